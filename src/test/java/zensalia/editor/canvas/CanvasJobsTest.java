/*
 * Drives the drawing canvas of a fresh editor with simulated mouse and keyboard input and checks
 * the SVG elements and attributes that result. Every test starts from a new editor whose state
 * owner is a Canvas, and the After hook puts back the Select tool before closing all editors. The
 * tests pick a tool by name, drag or click in canvas pixels, then read the model's last root
 * child, the bounds of the selected outline, or the consolidated transform matrix. Commands run
 * through App by name, and whether a menu item is enabled is read from the main menu bar.
 */
package zensalia.editor.canvas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import core.swing.Dialogs;
import core.swing.dnd.FileTransferable;
import core.xml.DOMWriterWrapper;

import zensalia.App;
import zensalia.MainTest;
import zensalia.editor.SVGEditor;
import zensalia.model.SVGModel;

import java.awt.Point;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileWriter;
import java.io.StringWriter;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;

import javax.imageio.ImageIO;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.MenuSelectionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.svg.SVGMatrix;
import org.w3c.dom.svg.SVGTransformable;

public class CanvasJobsTest {

    static final String XLINK = "http://www.w3.org/1999/xlink";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private SVGEditor editor;
    private SVGModel model;
    private Canvas canvas;

    @Before
    public void newDocument() throws Exception {
        App.start();
        editor = App.newEditor();
        model = editor.getSVGModel();
        // A new editor opens on the canvas, so the state owner can be cast directly.
        canvas = (Canvas)editor.getStateOwner();
    }

    @After
    public void closeDocuments() throws Exception {
        App.tool("Select");
        App.closeEditors();
    }

    /**
     * Drawn and pasted shapes are appended to the root, so its last child is the newest one.
     */
    private Element last() {
        return (Element)model.getRootElement().getLastChild();
    }

    /**
     * With the identity transform the bounds come out in document units, unaffected by zoom.
     */
    private Rectangle2D bounds() {
        return model.getSelectedOutline(new AffineTransform()).getBounds2D();
    }

    /**
     * Consolidating folds the whole transform list into one matrix, so a, b and c can be compared
     * with single numbers.
     */
    private static SVGMatrix matrix(Node n) {
        return ((SVGTransformable)n).getTransform().getBaseVal().consolidate().getMatrix();
    }

    private static boolean enabled(String text) throws Exception {
        // The menu bar is found again through App.start each time, and the item is located by its
        // visible text.
        JMenuItem item = MainTest.menuItem(App.start().getJMenuBar(), text);
        return item.isEnabled();
    }

    private void assertAdded(String name) {
        Element e = last();
        assertEquals(name, e.getLocalName());
        // A new element must sit in the selected layer and be the first selected node.
        assertSame(model.getSelectedLayer(), e.getParentNode());
        assertSame(e, model.getSelectedNodes().item(0));
    }

    private void polyClicks(String tool) throws Exception {
        App.tool(tool);
        App.click(canvas, 100, 300, 1, 0, true);
        App.click(canvas, 150, 300, 1, 0, true);
        App.click(canvas, 150, 350, 1, 0, true);
        App.click(canvas, 200, 350, 1, 0, true);
        // The final double click on the last point ends the shape, so the points end at 200,350.
        App.click(canvas, 200, 350, 2, 0, true);
    }

    @Test
    public void drawToolsAddTheirElementsToTheSelectedLayer() throws Exception {
        App.tool("Rect");
        App.drag(canvas, 0, new int[] { 10, 10, 60, 40 });
        assertAdded("rect");
        // A plain drag from 10,10 to 60,40 gives x 10, y 10, width 50, height 30.
        assertEquals("10 10 50 30", last().getAttribute("x") + " " + last().getAttribute("y") + " "
            + last().getAttribute("width") + " " + last().getAttribute("height"));
        App.drag(canvas, InputEvent.SHIFT_DOWN_MASK, new int[] { 100, 10, 140, 20 });
        // With Shift, the larger side wins: the drag is 40 wide by 10 tall, so the result is a 40
        // by 40 square.
        assertEquals("40 40", last().getAttribute("width") + " " + last().getAttribute("height"));
        // a square drawn up and left lies between the press and the pointer
        App.drag(canvas, InputEvent.SHIFT_DOWN_MASK, new int[] { 200, 100, 170, 60 });
        // The drag goes 30 left and 40 up, so the side is 40, x is 200 - 40 = 160 and y is 100 -
        // 40 = 60.
        assertEquals("160 60 40 40", last().getAttribute("x") + " " + last().getAttribute("y") + " "
            + last().getAttribute("width") + " " + last().getAttribute("height"));

        App.tool("Ellipse");
        App.drag(canvas, 0, new int[] { 10, 100, 50, 130 });
        assertAdded("ellipse");
        // The box from 10,100 to 50,130 gives centre 30,115 and radii 20 and 15.
        assertEquals("30 115 20 15", last().getAttribute("cx") + " " + last().getAttribute("cy") + " "
            + last().getAttribute("rx") + " " + last().getAttribute("ry"));
        App.drag(canvas, InputEvent.SHIFT_DOWN_MASK, new int[] { 100, 150, 120, 110 });
        // With Shift the circle has radius 20 and reaches from the press at 100,150 toward the
        // pointer, to 140,110, which puts its centre at 120,130.
        assertEquals("120 130 20 20", last().getAttribute("cx") + " " + last().getAttribute("cy") + " "
            + last().getAttribute("rx") + " " + last().getAttribute("ry"));

        App.tool("Line");
        App.drag(canvas, InputEvent.SHIFT_DOWN_MASK, new int[] { 10, 200, 60, 210 });
        assertAdded("line");
        // With Shift the line snaps to the horizontal through the press point, so y2 stays 200
        // while x2 follows the pointer to 60.
        assertEquals("10 200 60 200", last().getAttribute("x1") + " " + last().getAttribute("y1") + " "
            + last().getAttribute("x2") + " " + last().getAttribute("y2"));
        App.drag(canvas, InputEvent.CTRL_DOWN_MASK, new int[] { 100, 200, 120, 210 });
        // With Ctrl the press point is the midpoint: the offset of 20,10 is mirrored, so x1 is 100
        // - 20 = 80 and y1 is 200 - 10 = 190.
        assertEquals("80 190 120 210", last().getAttribute("x1") + " " + last().getAttribute("y1") + " "
            + last().getAttribute("x2") + " " + last().getAttribute("y2"));

        // clicks without drags: no vertex at the origin
        polyClicks("Polyline");
        assertAdded("polyline");
        String points = last().getAttribute("points");
        assertTrue(points, points.startsWith("100,300 "));
        assertTrue(points, points.contains("150,300 150,350 200,350"));
        assertFalse(points, points.contains("0,0 "));
        polyClicks("Polygon");
        assertAdded("polygon");
        assertFalse(last().getAttribute("points").contains("0,0 "));

        App.tool("Path");
        App.drag(canvas, 0, new int[] { 300, 10, 310, 20, 320, 15 });
        assertAdded("path");
        // Each point of the drag becomes a vertex, with a move to the first point and a line to
        // each later one.
        assertEquals("M 300 10 L 310 20 L 320 15", last().getAttribute("d"));

        App.tool("Text");
        // The click is not waited for, because it opens a dialog asking for the text.
        App.click(canvas, 300, 200, 1, 0, false);
        Dialogs.answer("Hello", "OK");
        assertAdded("text");
        assertEquals("300 200 Hello", last().getAttribute("x") + " " + last().getAttribute("y") + " "
            + last().getTextContent());

        File png = tmp.newFile("picture.png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        App.tool("Image");
        // The image box comes from the drag, 40 by 30 at 300,300. The file chooser that follows
        // sets the href to the file's URI.
        App.drag(canvas, 0, new int[] { 300, 300, 340, 330 }, false);
        Dialogs.answer(png.getPath(), "Open");
        assertAdded("image");
        assertEquals(png.toURI().toASCIIString(), last().getAttributeNS(XLINK, "href"));
        assertEquals("300 300 40 30", last().getAttribute("x") + " " + last().getAttribute("y") + " "
            + last().getAttribute("width") + " " + last().getAttribute("height"));
    }

    @Test
    public void basicToolSelectsMovesAndResizes() throws Exception {
        App.tool("Rect");
        App.drag(canvas, 0, new int[] { 10, 10, 60, 40 });
        Element a = last();
        App.drag(canvas, 0, new int[] { 100, 10, 150, 40 });
        Element b = last();
        App.tool("Select");

        App.click(canvas, 20, 20, 1, 0, true);
        assertEquals(1, model.getSelectedNodes().getLength());
        assertSame(a, model.getSelectedNodes().item(0));
        // Ctrl-click adds the second rect to the selection.
        App.click(canvas, 110, 20, 1, InputEvent.CTRL_DOWN_MASK, true);
        assertEquals(2, model.getSelectedNodes().getLength());

        // A marquee that touches no shape clears the selection. The next marquee covers both rects
        // and selects them.
        App.drag(canvas, 0, new int[] { 5, 200, 300, 250 });
        assertEquals(0, model.getSelectedNodes().getLength());
        App.drag(canvas, 0, new int[] { 0, 0, 200, 60 });
        assertEquals(2, model.getSelectedNodes().getLength());

        App.drag(canvas, 0, new int[] { 30, 25, 40, 35 });
        // Dragging a selected shape moves both by 10,10, so the union of 10,10 to 150,40 becomes
        // 20,20 with size 140 by 30.
        assertEquals(new Rectangle2D.Double(20, 20, 140, 30), bounds());

        // handle 9 at the bottom right corner, dragged to double the size about handle 1
        App.drag(canvas, 0, new int[] { 164, 54, 300, 80 });
        Rectangle2D r = bounds();
        assertEquals(20, r.getX(), 0.01);
        assertEquals(300, r.getMaxX(), 0.01);
        assertEquals(80, r.getMaxY(), 0.01);

        model.getCanvasUndoManager().undo();
        assertEquals(new Rectangle2D.Double(20, 20, 140, 30), bounds());

        // a click on a shape of a layer above picks that shape alone
        App.runAndWait("zensalia.layer.action.Add");
        App.tool("Rect");
        App.drag(canvas, 0, new int[] { 30, 20, 80, 50 });
        Node top = model.getSelectedLayer().getLastChild();
        App.tool("Select");
        App.click(canvas, 40, 30, 1, 0, true);
        assertEquals(1, model.getSelectedNodes().getLength());
        assertSame(top, model.getSelectedNodes().item(0));
    }

    @Test
    public void transformToolsCommitWhatUndoReverses() throws Exception {
        App.tool("Rect");
        App.drag(canvas, 0, new int[] { 100, 100, 200, 150 });
        Rectangle2D start = bounds();

        App.tool("Move");
        App.drag(canvas, 0, new int[] { 150, 120, 170, 130 });
        // The drag moves by 20,10, so bounds 100,100,100,50 become 120,110,100,50.
        assertEquals(new Rectangle2D.Double(120, 110, 100, 50), bounds());
        model.getCanvasUndoManager().undo();
        assertEquals(start, bounds());

        // the anchor starts at the middle; the angle is measured from it
        App.tool("Rotate");
        App.drag(canvas, 0, new int[] { 150, 125, 150, 135 });
        // The drag starts at the middle of the rect and goes straight down. An entry b of 1 is the
        // sine of a quarter turn in a rotation matrix.
        assertEquals(1, matrix(last()).getB(), 0.0001);
        model.getCanvasUndoManager().undo();
        assertEquals(0, matrix(last()).getB(), 0.0001);

        App.tool("Scale");
        // The press is 4 pixels outside the bottom-right corner at 200,150, and the drag to
        // 300,200 is expected to give an x scale of 2.
        App.drag(canvas, 0, new int[] { 204, 154, 300, 200 });
        assertEquals(2, matrix(last()).getA(), 0.0001);
        model.getCanvasUndoManager().undo();
        assertEquals(start, bounds());

        App.tool("Shear");
        App.drag(canvas, 0, new int[] { 150, 95, 200, 95 });
        assertEquals(0.5, matrix(last()).getC(), 0.0001);
        model.getCanvasUndoManager().undo();
        assertEquals(start, bounds());
        // Redo puts back the same shear that undo removed.
        model.getCanvasUndoManager().redo();
        assertEquals(0.5, matrix(last()).getC(), 0.0001);
    }

    @Test
    public void shearCommitsWhatItPreviewsAtAnyZoom() throws Exception {
        App.tool("Rect");
        App.drag(canvas, 0, new int[] { 100, 100, 200, 150 });
        // Ten ZoomIn steps show two pixels per document unit in the zoom test below, so the rect's
        // top edge lies at 200 pixels.
        for (int i = 0; i < 10; i++)
            App.runAndWait("zensalia.menu.view.ZoomIn");
        App.tool("Shear");
        // handle 2 sits above the top edge, now at y 200 - 5 in pixels
        App.drag(canvas, 0, new int[] { 300, 195, 350, 195 });
        // The expected shear is the same as in the unzoomed test.
        assertEquals(0.5, matrix(last()).getC(), 0.0001);
    }

    @Test
    public void editCommandsActOnTheSelection() throws Exception {
        // A fresh document has nothing to undo and nothing selected to copy.
        assertFalse(enabled("Undo"));
        assertFalse(enabled("Copy"));
        App.tool("Rect");
        App.drag(canvas, 0, new int[] { 10, 10, 60, 40 });
        Element rect = last();
        assertTrue(enabled("Undo"));
        assertFalse(enabled("Redo"));
        assertTrue(enabled("Copy"));

        App.runAndWait("zensalia.menu.edit.Copy");
        App.runAndWait("zensalia.menu.edit.Paste");
        Element copy = last();
        assertFalse(copy == rect);
        assertSame(copy, model.getSelectedNodes().item(0));
        // The pasted copy is offset by 5,5 from the original at 10,10 and becomes the selection.
        assertEquals(new Rectangle2D.Double(15, 15, 50, 30), bounds());

        App.runAndWait("zensalia.menu.edit.Cut");
        // Cut detaches the copy and empties the selection, which disables Cut.
        assertNull(copy.getParentNode());
        assertEquals(0, model.getSelectedNodes().getLength());
        assertFalse(enabled("Cut"));
        App.runAndWait("zensalia.menu.edit.Paste");
        // Pasting after the cut brings the root back to two shapes.
        assertEquals(2, model.getRootElement().getChildNodes().getLength());

        App.runAndWait("zensalia.menu.edit.Delete");
        assertEquals(1, model.getRootElement().getChildNodes().getLength());
        App.runAndWait("zensalia.menu.edit.SelectAll");
        assertSame(rect, model.getSelectedNodes().item(0));

        App.runAndWait("zensalia.menu.edit.Undo");
        assertEquals(2, model.getRootElement().getChildNodes().getLength());
        assertTrue(enabled("Redo"));
        App.runAndWait("zensalia.menu.edit.Redo");
        assertEquals(1, model.getRootElement().getChildNodes().getLength());
        // Redo repeats the delete, and the redo history is then empty.
        assertFalse(enabled("Redo"));
    }

    @Test
    public void zoomScalesTheCanvasAndDrawingWritesDocumentUnits() throws Exception {
        App.runAndWait("zensalia.menu.view.ZoomIn");
        assertTrue(editor.getTitle(), editor.getTitle().endsWith("[110%]"));
        // The preferred width follows the zoom. At 110% it is expected to be 704 pixels, and after
        // ten ZoomIn steps 1280.
        assertEquals(704, canvas.getPreferredSize().width, 1);
        App.runAndWait("zensalia.menu.view.ZoomOriginal");
        assertTrue(editor.getTitle().endsWith("[100%]"));
        App.runAndWait("zensalia.menu.view.ZoomOut");
        assertTrue(editor.getTitle().endsWith("[90%]"));
        App.runAndWait("zensalia.menu.view.ZoomOriginal");
        for (int i = 0; i < 10; i++)
            App.runAndWait("zensalia.menu.view.ZoomIn");
        assertEquals(1280, canvas.getPreferredSize().width, 1);

        App.tool("Rect");
        App.drag(canvas, 0, new int[] { 20, 20, 120, 80 });
        // At this zoom, pixels are halved into document units: 20,20 to 120,80 becomes x 10, y 10,
        // width 50, height 30.
        assertEquals("10 10 50 30", last().getAttribute("x") + " " + last().getAttribute("y") + " "
            + last().getAttribute("width") + " " + last().getAttribute("height"));
        // the selection box follows the zoom: the rect plus 3 pixels on each side
        Rectangle2D box = canvas.getHandleBounds(0);
        // The box is in pixels: x is 10 * 2 - 3 = 17 and width is 50 * 2 + 6 = 106.
        assertEquals(17, box.getX(), 0.01);
        assertEquals(106, box.getWidth(), 0.01);
    }

    /** Draws two rects and selects both with the select tool. */
    private void selectTwoRects() throws Exception {
        App.tool("Rect");
        App.drag(canvas, 0, new int[] { 10, 10, 60, 40 });
        App.drag(canvas, 0, new int[] { 100, 10, 150, 40 });
        App.tool("Select");
        App.drag(canvas, 0, new int[] { 0, 0, 200, 60 });
    }

    @Test
    public void objectCommandsGroupLinkAndConvert() throws Exception {
        selectTwoRects();

        App.runAndWait("zensalia.menu.object.Group");
        assertEquals("g", last().getLocalName());
        assertEquals(2, last().getChildNodes().getLength());
        App.runAndWait("zensalia.menu.object.Ungroup");
        assertEquals(2, model.getRootElement().getChildNodes().getLength());

        App.drag(canvas, 0, new int[] { 0, 0, 200, 60 });
        CountDownLatch done = App.run("zensalia.menu.object.Link");
        Dialogs.answer("http://example.org/", "OK");
        App.await(done);
        assertEquals("a", last().getLocalName());
        assertEquals("http://example.org/", last().getAttributeNS(XLINK, "href"));
        assertTrue(enabled("Unlink"));
        App.runAndWait("zensalia.menu.object.Unlink");
        assertEquals("rect", last().getLocalName());

        App.click(canvas, 300, 300, 1, 0, true);
        App.click(canvas, 110, 20, 1, 0, true);
        assertTrue(enabled("Convert to Path"));
        App.runAndWait("zensalia.menu.object.ConvertPath");
        assertEquals("path", last().getLocalName());
        String d = last().getAttribute("d");
        assertTrue(d, d.startsWith("M 100 10 L 150 10 L 150 40 L 100 40 ") && d.endsWith("Z"));
    }

    /** The document as it is written out. */
    private String text() throws Exception {
        StringWriter w = new StringWriter();
        DOMWriterWrapper.write(model.getSVGDocument(), w);
        return w.toString();
    }

    @Test
    public void popupButtonShowsThePopupAndLeavesTheDocument() throws Exception {
        selectTwoRects();
        String before = text();

        App.onEdt(new App.Task() {
            public void run() {
                long t = System.currentTimeMillis();
                // A right-button press and release at an empty spot. The popup must open with the
                // canvas as its invoker, and the document text and the two-shape selection must be
                // unchanged.
                canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_PRESSED, t,
                    InputEvent.BUTTON3_DOWN_MASK, 300, 200, 1, true, MouseEvent.BUTTON3));
                canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_RELEASED, t,
                    0, 300, 200, 1, false, MouseEvent.BUTTON3));
            }
        });
        // The open popup is the first element of the menu selection path.
        final JPopupMenu popup = (JPopupMenu)MenuSelectionManager.defaultManager().getSelectedPath()[0];
        assertSame(canvas, popup.getInvoker());
        assertEquals(before, text());
        assertEquals(2, model.getSelectedNodes().getLength());

        App.onEdt(new App.Task() {
            public void run() {
                popup.setVisible(false);
            }
        });
        // With the popup hidden, Group still acts on both shapes that were kept selected.
        App.runAndWait("zensalia.menu.object.Group");
        assertEquals(2, last().getChildNodes().getLength());
    }

    @Test
    public void arrangeCommandsChangeTheOrder() throws Exception {
        App.tool("Rect");
        App.drag(canvas, 0, new int[] { 10, 10, 60, 40 });
        Element a = last();
        App.drag(canvas, 0, new int[] { 100, 10, 150, 40 });
        Element b = last();
        App.drag(canvas, 0, new int[] { 200, 10, 250, 40 });
        Element c = last();
        App.tool("Select");
        // Clicking at 20,20 selects only a, and the order starts as a, b, c.
        App.click(canvas, 20, 20, 1, 0, true);

        App.runAndWait("zensalia.menu.object.arrange.ToTop");
        assertSame(a, model.getRootElement().getLastChild());
        App.runAndWait("zensalia.menu.object.arrange.MoveDown");
        // ToTop gives b, c, a. MoveDown then gives b, a, c, ToBottom gives a, b, c, and MoveUp
        // gives b, a, c.
        assertSame(a, c.getPreviousSibling());
        App.runAndWait("zensalia.menu.object.arrange.ToBottom");
        assertSame(a, model.getRootElement().getFirstChild());
        App.runAndWait("zensalia.menu.object.arrange.MoveUp");
        assertSame(a, b.getNextSibling());

        // two shapes sent to the back keep their order there
        App.click(canvas, 110, 20, 1, 0, true);
        App.click(canvas, 210, 20, 1, InputEvent.CTRL_DOWN_MASK, true);
        App.runAndWait("zensalia.menu.object.arrange.ToBottom");
        assertSame(b, model.getRootElement().getFirstChild());
        // With b and c selected, ToBottom gives b, c, a, keeping their relative order.
        assertSame(c, b.getNextSibling());
    }

    @Test
    public void droppedFileLandsAtTheDropPoint() throws Exception {
        File f = tmp.newFile("circle.svg");
        FileWriter w = new FileWriter(f);
        w.write("<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"20\" height=\"20\">"
            + "<circle cx=\"10\" cy=\"10\" r=\"10\"/></svg>");
        w.close();

        DnDHandler handler = (DnDHandler)canvas.getTransferHandler();
        // dragOver records 200,150 as the drop point before the import.
        handler.dragOver(new DropTargetDragEvent(canvas.getDropTarget().getDropTargetContext(),
            new Point(200, 150), DnDConstants.ACTION_COPY, DnDConstants.ACTION_COPY));
        assertTrue(handler.importData(canvas, new FileTransferable(Collections.singletonList(f))));
        App.idle();

        assertEquals("circle", last().getLocalName());
        assertSame(last(), model.getSelectedNodes().item(0));
        // The 20 by 20 circle is placed with its bounds starting at the drop point.
        assertEquals(new Rectangle2D.Double(200, 150, 20, 20), bounds());
    }
}
