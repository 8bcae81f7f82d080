/*
 * Serializes a DOM node as XML text to a Writer. A document gets the XML declaration and the
 * configured DOCTYPE first. Element-only content is indented by the configured space, and
 * whitespace-only text is dropped while indenting. In unicoded mode every non-ASCII character of
 * text and attribute values is written as a character reference. Namespace declarations are
 * written wherever an element or attribute uses a namespace not yet declared in scope, so the
 * output parses back with its namespaces even when the DOM keeps its declarations only as default
 * attributes.
 */
package core.xml;

import java.io.IOException;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Attr;
import org.w3c.dom.DocumentType;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * <code>XMLWriter</code> 는 DOM 노드를 XML 문자열로 출력하는 클래스이다.
 * 
 * @see core.xml.DOMWriterWrapper
 */

public class XMLWriter {

	private static final String XMLNS_NAMESPACE_URI = "http://www.w3.org/2000/xmlns/";

	private static final String XML_NAMESPACE_URI = "http://www.w3.org/XML/1998/namespace";

	private String space;

	private String encodingName = "UTF-8";

	private boolean unicoded;

	private String qualifiedName;

	private String publicId;

	private String systemId;

	/**
	 * 들여쓰기 한 단계의 문자열. null 이나 "" 이면 들여쓰지 않는다.
	 */
	public void setSpace(String space) {
		this.space = space;
	}

	/**
	 * XML 선언에 쓰는 인코딩 이름
	 */
	public void setEncodingName(String encodingName) {
		this.encodingName = encodingName;
	}

	/**
	 * true 이면 ASCII 가 아닌 문자를 문자 참조로 쓴다.
	 */
	public void setUnicoded(boolean unicoded) {
		this.unicoded = unicoded;
	}

	/**
	 * 문서 앞에 쓰는 DOCTYPE. 설정하면 문서의 DocumentType 노드 대신 쓴다.
	 */
	public void setDocumentType(String qualifiedName, String publicId,
			String systemId) {
		this.qualifiedName = qualifiedName;
		this.publicId = publicId;
		this.systemId = systemId;
	}

	/**
	 * 노드를 XML 로 출력한다. writer 는 닫지 않는다.
	 * 
	 * @param n
	 * @param out
	 * @throws IOException
	 */
	public void writeXml(Node n, Writer out) throws IOException {
		if (n.getNodeType() == Node.DOCUMENT_NODE) {
			out.write("<?xml version=\"1.0\" encoding=\"" + encodingName
					+ "\"?>");
			newLine(out);
			if (qualifiedName != null) {
				writeDocumentType(qualifiedName, publicId, systemId, out);
			}
			for (Node c = n.getFirstChild(); c != null; c = c.getNextSibling()) {
				if (c.getNodeType() == Node.DOCUMENT_TYPE_NODE) {
					if (qualifiedName != null)
						continue;
					DocumentType t = (DocumentType) c;
					writeDocumentType(t.getName(), t.getPublicId(), t
							.getSystemId(), out);
				} else {
					writeNode(c, new HashMap(), 0, out);
					newLine(out);
				}
			}
		} else {
			writeNode(n, new HashMap(), 0, out);
		}
	}

	private boolean isIndented() {
		return space != null && space.length() > 0;
	}

	private void newLine(Writer out) throws IOException {
		if (isIndented())
			out.write("\n");
	}

	private void indent(int level, Writer out) throws IOException {
		if (!isIndented())
			return;
		out.write("\n");
		for (int i = 0; i < level; i++)
			out.write(space);
	}

	private void writeDocumentType(String name, String publicId,
			String systemId, Writer out) throws IOException {
		out.write("<!DOCTYPE " + name);
		if (publicId != null)
			out.write(" PUBLIC \"" + publicId + "\" \"" + systemId + "\"");
		else if (systemId != null)
			out.write(" SYSTEM \"" + systemId + "\"");
		out.write(">");
		newLine(out);
	}

	/**
	 * @param scope the namespace declarations in scope, prefix ("" for the default) to URI
	 */
	private void writeNode(Node n, Map scope, int level, Writer out)
			throws IOException {
		switch (n.getNodeType()) {
		case Node.ELEMENT_NODE:
			writeElement(n, scope, level, out);
			break;
		case Node.TEXT_NODE:
			out.write(escape(n.getNodeValue(), false));
			break;
		case Node.CDATA_SECTION_NODE:
			out.write("<![CDATA[" + n.getNodeValue() + "]]>");
			break;
		case Node.COMMENT_NODE:
			out.write("<!--" + n.getNodeValue() + "-->");
			break;
		case Node.PROCESSING_INSTRUCTION_NODE:
			out.write("<?" + n.getNodeName() + " " + n.getNodeValue() + "?>");
			break;
		case Node.ENTITY_REFERENCE_NODE:
			out.write("&" + n.getNodeName() + ";");
			break;
		default:
			break;
		}
	}

	private void writeElement(Node e, Map parentScope, int level, Writer out)
			throws IOException {
		Map scope = new HashMap(parentScope);
		StringBuffer attributes = new StringBuffer();
		NamedNodeMap map = e.getAttributes();

		// Declarations first, so the names below are checked against them.
		for (int i = 0; i < map.getLength(); i++) {
			Attr a = (Attr) map.item(i);
			String name = a.getName();
			if (name.equals("xmlns") || name.startsWith("xmlns:")) {
				String prefix = name.equals("xmlns") ? "" : name.substring(6);
				declare(prefix, a.getValue(), scope, attributes);
			}
		}
		declare(prefixOf(e.getNodeName()), e.getNamespaceURI(), scope,
				attributes);
		for (int i = 0; i < map.getLength(); i++) {
			Attr a = (Attr) map.item(i);
			String name = a.getName();
			if (name.equals("xmlns") || name.startsWith("xmlns:")
					|| !a.getSpecified())
				continue;
			if (a.getNamespaceURI() != null && name.indexOf(':') > 0)
				declare(prefixOf(name), a.getNamespaceURI(), scope, attributes);
			attributes.append(' ').append(name).append("=\"").append(
					escape(a.getValue(), true)).append('"');
		}

		out.write("<" + e.getNodeName() + attributes);
		if (!e.hasChildNodes()) {
			out.write("/>");
			return;
		}
		out.write(">");

		boolean elementOnly = true;
		for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling()) {
			short type = c.getNodeType();
			if ((type == Node.TEXT_NODE && c.getNodeValue().trim().length() > 0)
					|| type == Node.CDATA_SECTION_NODE
					|| type == Node.ENTITY_REFERENCE_NODE)
				elementOnly = false;
		}
		for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling()) {
			if (elementOnly) {
				if (c.getNodeType() == Node.TEXT_NODE)
					continue;
				indent(level + 1, out);
			}
			writeNode(c, scope, level + 1, out);
		}
		if (elementOnly)
			indent(level, out);
		out.write("</" + e.getNodeName() + ">");
	}

	/**
	 * Adds the declaration of prefix to the attributes unless it is declared in scope already.
	 */
	private void declare(String prefix, String uri, Map scope,
			StringBuffer attributes) throws IOException {
		if ("xml".equals(prefix) || XML_NAMESPACE_URI.equals(uri)
				|| XMLNS_NAMESPACE_URI.equals(uri))
			return;
		if (uri == null) {
			if (prefix.length() > 0 || scope.get("") == null
					|| "".equals(scope.get("")))
				return;
			uri = "";
		}
		if (uri.equals(scope.get(prefix)))
			return;
		scope.put(prefix, uri);
		attributes.append(prefix.length() == 0 ? " xmlns" : " xmlns:" + prefix)
				.append("=\"").append(escape(uri, true)).append('"');
	}

	private static String prefixOf(String qualifiedName) {
		int i = qualifiedName.indexOf(':');
		return (i < 0) ? "" : qualifiedName.substring(0, i);
	}

	private String escape(String s, boolean attribute) throws IOException {
		StringBuffer b = new StringBuffer();
		for (int i = 0; i < s.length(); i++) {
			int c = s.codePointAt(i);
			if (Character.isSupplementaryCodePoint(c))
				i++;
			if (c == '&')
				b.append("&amp;");
			else if (c == '<')
				b.append("&lt;");
			else if (c == '>' && !attribute)
				b.append("&gt;");
			else if (attribute && (c == '"' || c == '\t' || c == '\n' || c == '\r'))
				b.append(Unicode.encode(c));
			else if (unicoded && c > 0x7f)
				b.append(Unicode.encode(c));
			else
				b.appendCodePoint(c);
		}
		return b.toString();
	}

}
