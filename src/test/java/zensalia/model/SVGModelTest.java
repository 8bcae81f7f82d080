/*
 * Tests SVGModel on its own, without the application: a file round trip through open and saveAs,
 * and undo and redo of an added element. The describe helper reduces each child of the root to one
 * line, so two documents can be compared as strings.
 */
package zensalia.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import zensalia.util.NodeSelection;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileWriter;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class SVGModelTest {

    static final String SVG = "http://www.w3.org/2000/svg";
    static final String XLINK = "http://www.w3.org/1999/xlink";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Each child of the root is cast to Element, so the comparison holds only for roots whose
     * children are all elements; a missing attribute prints as nothing after its label.
     */
    private static String describe(SVGModel m) {
        StringBuffer b = new StringBuffer();
        NodeList list = m.getRootElement().getChildNodes();
        for (int i = 0; i < list.getLength(); i++) {
            Element e = (Element)list.item(i);
            b.append(e.getNamespaceURI()).append(' ').append(e.getLocalName())
                .append(" x=").append(e.getAttribute("x"))
                .append(" width=").append(e.getAttribute("width"))
                .append(" href=").append(e.getAttributeNS(XLINK, "href")).append('\n');
        }
        return b.toString();
    }

    @Test
    public void openSaveAndOpenAgainKeepsTheElements() throws Exception {
        // The PNG is written beside drawing.svg, so the relative href pic.png names a real file.
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", tmp.newFile("pic.png"));
        File f = tmp.newFile("drawing.svg");
        FileWriter w = new FileWriter(f);
        w.write("<?xml version=\"1.0\"?>\n"
            + "<svg xmlns=\"" + SVG + "\" xmlns:xlink=\"" + XLINK + "\" width=\"100\" height=\"80\">\n"
            + "  <rect x=\"5\" y=\"6\" width=\"20\" height=\"10\" style=\"fill:red\"/>\n"
            + "  <image x=\"30\" y=\"30\" width=\"4\" height=\"4\" xlink:href=\"pic.png\"/>\n"
            + "</svg>\n");
        w.close();

        SVGModel model = new SVGModel(f.getName());
        model.open(f);
        String opened = describe(model);
        assertEquals(SVG + " rect x=5 width=20 href=\n" + SVG + " image x=30 width=4 href=pic.png\n", opened);

        File saved = new File(tmp.getRoot(), "saved.svg");
        // Saving under a new name and reopening must give the same description, so the namespaces,
        // the attributes and the xlink:href must survive the round trip.
        model.saveAs(saved);
        SVGModel again = new SVGModel(saved.getName());
        again.open(saved);
        assertEquals(opened, describe(again));
        model.close();
        again.close();
    }

    @Test
    public void addUndoRedoFollowTheDocument() throws Exception {
        SVGModel model = new SVGModel("undo");
        model.open("100", "100");
        Element root = model.getRootElement();
        Element rect = model.getSVGDocument().createElementNS(SVG, "rect");
        // The event wraps the model and is read after each step to check whether undo and redo are
        // available.
        SVGModelEvent evt = new SVGModelEvent(model);

        model.addEntities(new NodeSelection(rect));
        assertSame(root, rect.getParentNode());
        assertTrue(evt.getEditableUndo());
        assertFalse(evt.getEditableRedo());

        // Undo must detach the rect entirely, leaving it with no parent, and make redo available.
        model.getCanvasUndoManager().undo();
        assertNull(rect.getParentNode());
        assertFalse(evt.getEditableUndo());
        assertTrue(evt.getEditableRedo());

        // Redo reattaches the same element object under root, not a copy, as assertSame shows.
        model.getCanvasUndoManager().redo();
        assertSame(root, rect.getParentNode());
        assertTrue(evt.getEditableUndo());
        assertFalse(evt.getEditableRedo());
        model.close();
    }
}
