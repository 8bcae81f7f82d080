/*
 * Turns a code value, a char, or each char of a string into a hexadecimal XML character reference,
 * such as "&#x41;" for 'A'.
 */
package core.xml;

import java.io.IOException;

/**
 * <code>Unicode</code> 는 입력한 문자열을 유니코드로 변환하여 제공하는 유틸리티 라이브러리 클래스
 * 이다.
 */

public class Unicode {

	/**
	 * These fields are public and not final, so changing them changes the output of every encode
	 * call.
	 */
	public static String UNICODE_HEAD = "&#x";
	public static String UNICODE_TAIL = ";";
	public static String UNICODE_BLANK = "";

	/**
	 * int 타입을 유니코드 문자열로 변환한다.
	 *
	 * @param c int 타입 문자
	 * @return 유니코드 문자열
	 * @throws IOException
	 */
	public static String encode(int c) throws IOException {
		try {
			StringBuffer b = new StringBuffer();
			b.append(UNICODE_HEAD);
			// toHexString treats the int as unsigned, so -1 becomes "&#xffffffff;".
			b.append(Integer.toHexString(c));
			b.append(UNICODE_TAIL);
			return b.toString();
		} catch (Exception e) {
			throw new IOException(e.getMessage());
		}
	}

	/**
	 * char 타입을 유니코드 문자열로 변환해주는 함수
	 *
	 * @param c char 타입 문자
	 * @return 유니코드 문자열
	 * @throws IOException
	 */
	public static String encode(char c) throws IOException {
		try {
			StringBuffer b = new StringBuffer();
			b.append(UNICODE_HEAD);
			b.append(Integer.toHexString(c));
			b.append(UNICODE_TAIL);
			return b.toString();
		} catch (Exception e) {
			throw new IOException(e.getMessage());
		}
	}

	/**
	 * String 타입을 유니코드 문자열로 변환해주는 함수
	 *
	 * @param txt 문자열
	 * @return 유니코드 문자열
	 * @throws IOException
	 */
	public static String encode(String txt) throws IOException {
		try {
			StringBuffer b = new StringBuffer();
			char[] chars = txt.toCharArray();
			int length = chars.length;
			// Works one UTF-16 char at a time, so "Hi" gives "&#x48;&#x69;", and a character
			// outside the Basic Multilingual Plane yields two surrogate references.
			for (int i = 0; i < length; i++) {
				b.append(UNICODE_HEAD);
				b.append(Integer.toHexString(chars[i]));
				b.append(UNICODE_TAIL);
			}
			return b.toString();
		} catch (Exception e) {
			// A null string fails at toCharArray, and that NullPointerException comes out as an
			// IOException carrying only its message.
			throw new IOException(e.getMessage());
		}
	}

	/**
	 * Prints false twice, because Boolean(String) and valueOf are true only for "true" in any
	 * letter case, so both null and "t" give false.
	 */
	public static void main(String[] args) {
		Boolean b = new Boolean(null);
		System.out.println(b.booleanValue());
		System.out.println(Boolean.valueOf("t").booleanValue());
	}

}
