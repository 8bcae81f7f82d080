/*
 * Wraps an I/O failure from writing a DOM node, keeping only its message and not the original
 * exception.
 */
package core.xml;

import java.io.IOException;

/**
 * <code>DOMWriterException</code> 는 <code>DOMWriterWrapper</code>
 * 클래스에서 발생하는 예외들을 표현하는 표준 예외 객체이다.
 * 상위 예외 객체로서 세부적으로 발생한 예외를 감싸는 형태를 가진다.
 */

public class DOMWriterException extends IOException {

	public DOMWriterException(IOException e) {
		super(e.getMessage());
	}

}
