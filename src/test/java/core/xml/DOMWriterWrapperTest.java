/*
 * Builds an SVG document in memory, writes it to a string and parses it back. The document has an
 * xlink attribute holding an ampersand, and text holding a less-than sign, accented letters and a
 * character outside the basic plane. The test checks that the root namespace, the attribute, the
 * xlink prefix declaration and the text all survive the round trip.
 */
package core.xml;

import static org.junit.Assert.assertEquals;

import java.io.StringReader;
import java.io.StringWriter;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class DOMWriterWrapperTest {

    private static final String SVG = "http://www.w3.org/2000/svg";
    private static final String XLINK = "http://www.w3.org/1999/xlink";

    @Test
    public void writtenDocumentParsesBackWithItsNamespaces() throws Exception {
        Document doc = DOMBuilderWrapper.create(SVG, "svg");
        Element image = doc.createElementNS(SVG, "image");
        image.setAttributeNS(XLINK, "xlink:href", "a&b.png");
        doc.getDocumentElement().appendChild(image);
        Element text = doc.createElementNS(SVG, "text");
        text.appendChild(doc.createTextNode("caf\u00e9 <\u00ab\ud834\udd1e\u00bb>"));
        doc.getDocumentElement().appendChild(text);

        StringWriter w = new StringWriter();
        DOMWriterWrapper.write(doc, w);
        Document back = DOMBuilderWrapper.parse(new StringReader(w.toString()));

        Element root = back.getDocumentElement();
        assertEquals("svg", root.getTagName());
        assertEquals(SVG, root.getAttribute("xmlns"));
        Element image2 = (Element)root.getElementsByTagName("image").item(0);
        assertEquals("a&b.png", image2.getAttribute("xlink:href"));
        // the xlink prefix is declared where the attribute needs it
        String xlink = root.getAttribute("xmlns:xlink").length() > 0
            ? root.getAttribute("xmlns:xlink") : image2.getAttribute("xmlns:xlink");
        assertEquals(XLINK, xlink);
        assertEquals("caf\u00e9 <\u00ab\ud834\udd1e\u00bb>",
            root.getElementsByTagName("text").item(0).getTextContent());
    }
}
