/*
 * Turns the checked exceptions raised while building or parsing DOM documents into one IOException
 * subtype, so callers of the builder catch a single type. Each constructor keeps only the message
 * of the exception it wraps, not the exception itself as a cause. SAX parse errors also record a
 * line and a column, and DOM errors record the name of their code constant.
 */
package core.xml;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.DOMException;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * <code>DOMBuilderException</code> 는 <code>DOMBuilderWrapper</code>
 * 클래스에서 발생하는 예외들을 표현하는 표준 예외 객체이다.
 * 상위 예외 객체로서 세부적으로 발생한 예외를 감싸는 형태를 가진다.
 */

public class DOMBuilderException extends IOException {

	/**
	 * Column and line stay 0 unless the exception was built from a SAXParseException, which itself
	 * reports -1 where a position is unknown.
	 */
	private int col = 0;
	private int row = 0;
	/**
	 * Name of the DOMException code, or null for every other source and for any code not listed in
	 * the switch.
	 */
	private String code;

	public DOMBuilderException(ParserConfigurationException e) {
		super(e.getMessage());
	}

	public DOMBuilderException(IOException e) {
		super(e.getMessage());
	}

	public DOMBuilderException(SAXException e) {
		super(e.getMessage());

		if (e instanceof SAXParseException) {
			SAXParseException saxException = (SAXParseException) e;
			col = saxException.getColumnNumber();
			row = saxException.getLineNumber();
		}
	}  // SAXException 객체는 중첩된(nested) 예외 정보를 가질수 있다.(이 생성자는 이를 무시함.)

	public DOMBuilderException(DOMException e) {
		super(e.getMessage());

		// Maps the numeric code to its constant's name, so NOT_FOUND_ERR becomes the string
		// "NOT_FOUND_ERR", which getCodeDisplay returns.
		switch (e.code) {
		case DOMException.INDEX_SIZE_ERR:
			code = "INDEX_SIZE_ERR";
			break;
		case DOMException.DOMSTRING_SIZE_ERR:
			code = "DOMSTRING_SIZE_ERR";
			break;
		case DOMException.HIERARCHY_REQUEST_ERR:
			code = "HIERARCHY_REQUEST_ERR";
			break;
		case DOMException.WRONG_DOCUMENT_ERR:
			code = "WRONG_DOCUMENT_ERR";
			break;
		case DOMException.INVALID_CHARACTER_ERR:
			code = "INVALID_CHARACTER_ERR";
			break;
		case DOMException.NO_DATA_ALLOWED_ERR:
			code = "NO_DATA_ALLOWED_ERR";
			break;
		case DOMException.NO_MODIFICATION_ALLOWED_ERR:
			code = "NO_MODIFICATION_ALLOWED_ERR";
			break;
		case DOMException.NOT_FOUND_ERR:
			code = "NOT_FOUND_ERR";
			break;
		case DOMException.NOT_SUPPORTED_ERR:
			code = "NOT_SUPPORTED_ERR";
			break;
		case DOMException.INUSE_ATTRIBUTE_ERR:
			code = "INUSE_ATTRIBUTE_ERR";
			break;
		case DOMException.INVALID_STATE_ERR:
			code = "INVALID_STATE_ERR";
			break;
		case DOMException.SYNTAX_ERR:
			code = "SYNTAX_ERR";
			break;
		case DOMException.INVALID_MODIFICATION_ERR:
			code = "INVALID_MODIFICATION_ERR";
			break;
		case DOMException.NAMESPACE_ERR:
			code = "NAMESPACE_ERR";
			break;
		case DOMException.INVALID_ACCESS_ERR:
			code = "INVALID_ACCESS_ERR";
			break;
		}
	}

	public String getCodeDisplay() {
		return code;
	}

	public int getColumnNumber() {
		return col;
	}

	public int getLineNumber() {
		return row;
	}

}
