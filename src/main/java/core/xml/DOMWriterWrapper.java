/*
 * Serializes a DOM node as XML to a file path, a file URI, a File, a Writer or an OutputStream.
 * Every overload ends in the private writeByXMLWriter. That method hands the node to one shared
 * XMLWriter, flushes the writer and turns any IOException into DOMWriterException.
 */
package core.xml;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.URI;

import org.w3c.dom.Node;

/**
 * <code>DOMWriterWrapper</code> 는 DOM 문서를 처리하기 위한 유틸리티성 클래스로 DOM 문서를
 * 쓰기 위한 생성자와 쓰기 역할을 한다.
 * 
 * <p>
 * 
 *     <CODE>DOMWriterWrapper</CODE> 계열의 라이브러리는 DOM 을 사용하는 것의 복잡성을
 * 제거하기 위해 추상 래퍼를 사용한다.
 * 
 *     <CODE>DOMWriterWrapper</CODE> 프로그램 컴포넌트는 <code>XMLWriter</code> 를
 * 캡슐화 하는 역할을 한다.
 * 
 * </p>
 * 
 * @see org.w3c.dom
 * @see core.xml.DOMBuilderWrapper
 */

public class DOMWriterWrapper {

	/**
	 * Created on the first write and reused for every later write.
	 */
	private static XMLWriter xmlWriter;

	/**
	 * DOM 문서를 출력 스트림을 통해서 저장
	 * 
	 * @param n
	 * @param out
	 * @throws DOMWriterException
	 */
	private static void writeByXMLWriter(Node n, Writer out)
		throws DOMWriterException {
		try {
			if (xmlWriter == null)
				xmlWriter = new XMLWriter();
			xmlWriter.writeXml(n, out);
			out.flush();
		} catch (IOException e) {
			throw new DOMWriterException(e);
		}
	}

	/**
	 * DOM 문서를 출력 스트림을 통해서 저장
	 * 
	 * @param n
	 * @param uri
	 * @throws DOMWriterException
	 */
	public static void write(Node n, String uri) throws DOMWriterException {
		// Here the string is a file path, not a URI as it is in DOMBuilderWrapper.parse(String).
		File f = new File(uri);
		write(n, f);
	}

	/**
	 * DOM 문서를 출력 스트림을 통해서 저장
	 * 
	 * @param n
	 * @param u
	 * @throws DOMWriterException
	 */
	public static void write(Node n, URI u) throws DOMWriterException {
		// File(URI) accepts only an absolute, hierarchical file: URI and throws
		// IllegalArgumentException for anything else.
		File f = new File(u);
		write(n, f);
	}

	/**
	 * DOM 문서를 출력 스트림을 통해서 저장
	 * 
	 * @param n
	 * @param file
	 * @throws DOMWriterException
	 */
	public static void write(Node n, File file) throws DOMWriterException {
		try {
			// FileWriter replaces any existing file and encodes with the platform default charset,
			// and the finally block closes it even when writing fails.
			BufferedWriter writer = new BufferedWriter(new FileWriter(file));
			try {
				write(n, writer);
			} finally {
				writer.close();
			}
		} catch (IOException e) {
			throw new DOMWriterException(e);
		}
	}

	/**
	 * DOM 문서를 출력 스트림을 통해서 저장
	 * 
	 * @param n
	 * @param out
	 * @throws DOMWriterException
	 */
	public static void write(Node n, Writer out) throws DOMWriterException {
		writeByXMLWriter(n, out);
	}

	/**
	 * DOM 문서를 출력 스트림을 통해서 저장
	 * 
	 * @param n
	 * @param out
	 * @throws DOMWriterException
	 */
	public static void writeByXMLWriter(Node n, OutputStream out)
		throws DOMWriterException {
		// The stream is flushed through this writer but never closed, so the caller keeps
		// ownership of it, and characters are encoded with the platform default charset.
		BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(out));
		write(n, writer);
	}

}
