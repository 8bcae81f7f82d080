package zensalia.util;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SVGAttributeSupport {

	private SVGAttributeSupport() {
	}

	/**
	 * A non-Element node yields null instead of an attribute value.
	 */
	public static String getAttribute(Node n, String key) {
		if (n instanceof Element) {
			return getAttribute((Element) n, key);
		}

		return null;
	}

	public static void setAttribute(Node n, String key, String value) {
		if (n instanceof Element) {
			setAttribute((Element) n, key, value);
		}
	}

	public static void removeAttribute(Node n, String key) {
		if (n instanceof Element) {
			removeAttribute((Element) n, key);
		}
	}

	/**
	 * Strips out namespaces as needed...
	 */
	public static String getAttribute(Element ele, String key) {

		// Any prefix is mapped to the XLink namespace. For example, "xlink:href" becomes the XLink
		// namespace with local name "href", while "width" stays "width" with no namespace. A key
		// that starts with ':' has i == 0, so it is kept whole with no namespace.
		int i = key.indexOf(':');
		String localName = (i > 0) ? key.substring(i + 1) : key;
		String namespaceURI = (i > 0) ? "http://www.w3.org/1999/xlink" : null;

		return ele.getAttributeNS(namespaceURI, localName);
	}

	public static void setAttribute(Element ele, String key, String value) {

		// A null or empty value removes the attribute instead of storing an empty one.
		if (value == null || "".equals(value)) {
			removeAttribute(ele, key);
			return;
		}

		int i = key.indexOf(':');
		String localName = (i > 0) ? key.substring(i + 1) : key;
		String namespaceURI = (i > 0) ? "http://www.w3.org/1999/xlink" : null;

		ele.setAttributeNS(namespaceURI, localName, value);
	}

	public static void removeAttribute(Element ele, String key) {

		int i = key.indexOf(':');
		String localName = (i > 0) ? key.substring(i + 1) : key;
		String namespaceURI = (i > 0) ? "http://www.w3.org/1999/xlink" : null;

		ele.removeAttributeNS(namespaceURI, localName);
	}

	public static boolean validateAttribute(String key, String value) {
		/*
		 * coordinate and size attributes must hold integer values; all other
		 * attributes are accepted as they are.
		 */
		if ("x".equalsIgnoreCase(key) || "y".equalsIgnoreCase(key) || "x1".equalsIgnoreCase(key)
				|| "y1".equalsIgnoreCase(key) || "x2".equalsIgnoreCase(key) || "y2".equalsIgnoreCase(key)
				|| "cx".equalsIgnoreCase(key) || "cy".equalsIgnoreCase(key) || "rx".equalsIgnoreCase(key)
				|| "ry".equalsIgnoreCase(key) || "width".equalsIgnoreCase(key) || "height".equalsIgnoreCase(key)) {
			// Only whole numbers within the long range pass. For example, "10" and "-3" pass,
			// while "10.5", "10px" and a null value throw and fail.
			try {
				Long.parseLong(value);
				return true;
			} catch (Exception e) {
				return false;
			}
		}

		// Any other key, including a null key, is accepted whatever its value.
		return true;
	}

}
