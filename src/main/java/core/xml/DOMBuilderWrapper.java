/*
 * Creates empty DOM documents and parses XML from a URI string, a URI, a file, a reader or a byte
 * stream into a Document. Every parse overload wraps its input in an InputSource and passes it to
 * one private parse method. That method builds a new factory on each call, switches off loading of
 * external entities, external DTDs and XIncludes, and turns every configuration, parse or I/O
 * failure into DOMBuilderException. normalizeDocument then removes whitespace-only text nodes from
 * a document in place.
 */
package core.xml;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URI;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.Text;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.NodeIterator;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * <code>DOMBuilderWrapper</code> 는 DOM 문서를 처리하기 위한 유틸리티성 클래스로서
 * 다른 클래스에서 상속하기 위해 제공한다. 이 클래스에서는 DOM 문서를 생성을 위한 생성자와
 * 기존 문서를 읽는 역할을 한다.
 * 
 * <p>
 * 
 *     <CODE>DOMBuilderWrapper</CODE> 계열의 라이브러리는 DOM 을 사용하는 것의 복잡성을
 * 제거하기 위해 추상 래퍼를 사용한다.
 * 
 *     <CODE>DOMBuilderWrapper</CODE> 프로그램 컴포넌트는 {@link javax.xml.parsers.DocumentBuilder} 를
 * 캡슐화 하는 역할을 한다.
 * 
 * </p>
 * 
 * @see org.w3c.dom
 * @see org.w3c.dom.traversal
 * @see org.xml.sax
 * @see core.xml.DOMWriterWrapper
 */

public class DOMBuilderWrapper {

	/**
	 * 상속을 위한 생성자
	 */
	protected DOMBuilderWrapper() {
	}

	/**
	 * Builds and returns DOM Document
	 * 
	 * @return DOM document
	 */
	public static Document create() throws DOMBuilderException {
		// Returns a document with no nodes at all, so the caller must append the root element.
		try {
			DocumentBuilderFactory builderFactory = DocumentBuilderFactory
					.newInstance();
			DocumentBuilder builder = builderFactory.newDocumentBuilder();
			Document doc = builder.newDocument();
			return doc;
		} catch (ParserConfigurationException e) {
			throw new DOMBuilderException(e);
		}

	}

	/**
	 * Builds and returns DOM Document
	 * 
	 * @return DOM document
	 */
	public static Document create(String namespaceURI, String qualifiedName)
		throws DOMBuilderException {
		try {
			DocumentBuilderFactory builderFactory = DocumentBuilderFactory
					.newInstance();
			DocumentBuilder builder = builderFactory.newDocumentBuilder();
			DOMImplementation impl = builder.getDOMImplementation();
			// Unlike create(), this document already holds a root element named qualifiedName in
			// namespaceURI, and the null argument means no doctype is attached.
			Document doc = impl.createDocument(namespaceURI, qualifiedName,
					null);
			return doc;
		} catch (ParserConfigurationException e) {
			throw new DOMBuilderException(e);
		}
	}

	/**
	 * Parses XML Source
	 * 
	 * @return DOM document
	 */
	private static Document parse(InputSource source) throws DOMBuilderException {
		try {
			DocumentBuilderFactory builderFactory = DocumentBuilderFactory
					.newInstance();
			// 외부 일반/파라미터 엔티티와 외부 DTD 는 읽지 않는다.
			disableFeature(builderFactory,
					"http://xml.org/sax/features/external-general-entities");
			disableFeature(builderFactory,
					"http://xml.org/sax/features/external-parameter-entities");
			disableFeature(builderFactory,
					"http://apache.org/xml/features/nonvalidating/load-external-dtd");
			builderFactory.setXIncludeAware(false);
			// The features are set before newDocumentBuilder is called because a builder takes its
			// settings from the factory when it is created.
			DocumentBuilder builder = builderFactory.newDocumentBuilder();
			Document doc = builder.parse(source);
			return doc;
		} catch (ParserConfigurationException e) {
			throw new DOMBuilderException(e);
		} catch (SAXException e) {
			// A SAXParseException passes its line and column into the wrapper, so callers can
			// locate the malformed input.
			throw new DOMBuilderException(e);
		} catch (IOException e) {
			throw new DOMBuilderException(e);
		}
	}

	private static void disableFeature(DocumentBuilderFactory factory, String name) {
		try {
			factory.setFeature(name, false);
		} catch (ParserConfigurationException e) {
			// 지원하지 않는 파서에서는 기본 설정을 사용한다.
		}
	}

	/**
	 * Parses XML Source
	 * 
	 * @return DOM document
	 */
	public static Document parse(String uri) throws DOMBuilderException {
		// The string is a system ID, a location the parser resolves and reads, not XML text, so
		// markup passed here is treated as a location.
		InputSource source = new InputSource(uri);
		return parse(source);
	}

	/**
	 * Parses XML Source
	 * 
	 * @return DOM document
	 */
	public static Document parse(URI uri) throws DOMBuilderException {
		InputSource source = new InputSource(uri.toString());
		return parse(source);
	}

	/**
	 * Parses XML Source
	 * 
	 * @return DOM document
	 */
	public static Document parse(File file) throws DOMBuilderException {
		// Converting the file to a file: URI gives the parser a system ID, so relative references
		// in the document resolve against the file's directory.
		InputSource source = new InputSource(file.toURI().toString());
		return parse(source);
	}

	/**
	 * Parses XML Source
	 * 
	 * @return DOM document
	 */
	public static Document parse(Reader reader) throws DOMBuilderException {
		// A Reader source has no system ID, so relative references cannot resolve against the
		// input's location, and its characters are already decoded, so the parser does no encoding
		// detection.
		InputSource source = new InputSource(reader);
		return parse(source);
	}

	/**
	 * Parses XML Source
	 * 
	 * @return DOM document
	 */
	public static Document parse(InputStream stream) throws DOMBuilderException {
		// The parser decodes the bytes itself, detecting the encoding from the XML declaration or
		// a byte order mark.
		InputSource source = new InputSource(stream);
		return parse(source);
	}

	/**
	 * Normalize Document. 텍스트 노드 중에서 공백만 있는 노드를 삭제한다.
	 */
	public static void normalizeDocument(Document document) {
		ArrayList nodes = new ArrayList();
		DocumentTraversal traversal = (DocumentTraversal) document;
		// SHOW_TEXT visits plain text nodes only, so CDATA sections and comments are never
		// removed, and false means text inside entity reference nodes is not visited.
		NodeIterator iterator = traversal.createNodeIterator(document,
				NodeFilter.SHOW_TEXT, null, false);
		for (Node node = iterator.nextNode(); node != null; node = iterator
				.nextNode()) {
			if (node instanceof Text) {
				Text text = (Text) node;
				// trim drops every char up to U+0020, so a node holding "\n\t  " is collected
				// while one holding a non-breaking space is kept.
				String value = text.getNodeValue().trim();
				if (value.length() == 0)
					nodes.add(node);
			}
		}
		// Removal waits until the walk has finished, so the tree does not change while the
		// iterator is still moving through it.
		for (int i = 0; i < nodes.size(); i++) {
			Node node = (Node) nodes.get(i);
			Node parent = node.getParentNode();
			parent.removeChild(node);
		}
	}

}
