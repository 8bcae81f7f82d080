/*
 * Drives each palette against a fresh document, opened by New before every test and closed
 * afterwards with the Select tool restored. Palette buttons and table cell editors are clicked on
 * the event thread while the test thread answers the dialogs they open. Mouse events are
 * dispatched straight to components. The program instance is shared across tests, so each test
 * shows its palette through a View command and runs that same command at its end to hide it again.
 */
package zensalia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import core.swing.Dialogs;
import core.swing.JMemoryMonitor;

import zensalia.dom.DomNode;
import zensalia.dom.DomTree;
import zensalia.editor.SVGEditor;
import zensalia.editor.canvas.Canvas;
import zensalia.layer.LayerTable;
import zensalia.model.SVGModel;
import zensalia.properties.attribute.AttributeTable;
import zensalia.properties.style.StyleTable;
import zensalia.util.NodeSelection;
import zensalia.util.SVGLayerUtilities;

import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.CountDownLatch;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.tree.TreePath;

import org.apache.batik.swing.JSVGCanvas;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.svg.SVGSVGElement;

public class PalettesTest {

    static final String SVG = "http://www.w3.org/2000/svg";

    private Main main;
    private SVGEditor editor;
    private SVGModel model;
    private Canvas canvas;

    @Before
    public void newDocument() throws Exception {
        // App.start gives the same window to every test, and each test gets its own new document
        // of default size.
        main = App.start();
        editor = App.newEditor();
        model = editor.getSVGModel();
        // While the first tab is shown, the state owner is the canvas, which the drawing gestures
        // target.
        canvas = (Canvas)editor.getStateOwner();
    }

    @After
    public void closeDocuments() throws Exception {
        // Select is chosen before closing so a drawing tool left on by one test does not carry
        // into the next.
        App.tool("Select");
        App.closeEditors();
    }

    /**
     * Presses the button labelled text in the container, and answers the dialog it opens with
     * answer and the button labelled button, when button is not null.
     */
    public static void press(final Container c, final String text, String answer, String button)
        throws Exception {
        javax.swing.SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                ((AbstractButton)Dialogs.find(c, AbstractButton.class, text)).doClick();
            }
        });
        // A null button means the press opens no dialog; the idle wait still lets the click run
        // before returning.
        if (button != null)
            Dialogs.answer(answer, button);
        App.idle();
    }

    /** Starts editing a cell of the table and presses its editor's button, answering the dialog. */
    public static void editCell(final JTable table, final int row, final int column, String answer) throws Exception {
        // editCellAt and doClick run in one event task, so the editor component exists when it is
        // clicked; a null answer means only waiting.
        javax.swing.SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                table.editCellAt(row, column);
                ((AbstractButton)table.getEditorComponent()).doClick();
            }
        });
        if (answer != null)
            Dialogs.answer(answer, "OK");
        App.idle();
    }

    /**
     * Dispatches one event with button 1 held at the centre of r; for r at (0,0) sized 100 by 20
     * that is (50,10).
     */
    public static void mouse(final java.awt.Component c, final int id, final Rectangle r, final int modifiers,
        final int clickCount) throws Exception {
        App.onEdt(new App.Task() {
            public void run() {
                c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(),
                    modifiers | InputEvent.BUTTON1_DOWN_MASK, r.x + r.width / 2, r.y + r.height / 2, clickCount,
                    false, MouseEvent.BUTTON1));
            }
        });
    }

    /**
     * Adds the element through the model rather than the DOM alone, then waits so the palettes
     * have caught up.
     */
    private Element add(String name) throws Exception {
        Element e = model.getSVGDocument().createElementNS(SVG, name);
        model.addEntities(new NodeSelection(e));
        App.idle();
        return e;
    }

    @Test
    public void layersAddRenameHideLockAndArrange() throws Exception {
        App.runAndWait("zensalia.menu.view.ViewLayer");
        final LayerTable table = (LayerTable)App.find(main.palette("zensalia.layer.LayerPalette"), LayerTable.class);
        Container palette = main.palette("zensalia.layer.LayerPalette").getContentPane();
        // A new document has one row, its root layer.
        assertEquals(1, table.getRowCount());

        // Add creates a layer under the root and selects it, and drawn shapes go into the selected
        // layer, so the rect is its last child.
        press(palette, "Add", null, null);
        assertEquals(2, table.getRowCount());
        SVGSVGElement layer = model.getSelectedLayer();
        assertSame(model.getRootElement(), layer.getParentNode());
        App.tool("Rect");
        // Points are x,y pairs: the press is at (10,10) and the release at (60,40).
        App.drag(canvas, 0, new int[] { 10, 10, 60, 40 });
        Element rect = (Element)layer.getLastChild();
        assertEquals("rect", rect.getLocalName());

        // Column 2 edits the id through a dialog; columns 0 and 1 toggle visibility and lock with
        // no dialog.
        editCell(table, 1, 2, "Sky");
        assertEquals("Sky", layer.getAttribute("id"));

        editCell(table, 1, 0, null);
        assertFalse(SVGLayerUtilities.getLayerVisible(layer));
        // The visibility toggle is undoable through the canvas undo manager.
        model.getCanvasUndoManager().undo();
        assertTrue(SVGLayerUtilities.getLayerVisible(layer));

        // a locked layer's shapes cannot be picked
        editCell(table, 1, 1, null);
        assertTrue(SVGLayerUtilities.getLayerLock(layer));
        App.tool("Select");
        // The click at (300,300) on empty space clears any selection. The click at (20,20) lands
        // inside the rect drawn from (10,10) to (60,40), but picks nothing while the layer is
        // locked.
        App.click(canvas, 300, 300, 1, 0, true);
        App.click(canvas, 20, 20, 1, 0, true);
        assertEquals(0, model.getSelectedNodes().getLength());
        // Unlocking lets the same click pick the rect.
        editCell(table, 1, 1, null);
        App.click(canvas, 20, 20, 1, 0, true);
        assertSame(rect, model.getSelectedNodes().item(0));

        // choosing the root row selects the root layer; new shapes go there
        mouse(table, MouseEvent.MOUSE_PRESSED, table.getCellRect(0, 2, true), 0, 1);
        mouse(table, MouseEvent.MOUSE_RELEASED, table.getCellRect(0, 2, true), 0, 1);
        assertSame(model.getRootElement(), model.getSelectedLayer());

        // Up and Down swap the selected layer with its neighbour
        mouse(table, MouseEvent.MOUSE_PRESSED, table.getCellRect(1, 2, true), 0, 1);
        mouse(table, MouseEvent.MOUSE_RELEASED, table.getCellRect(1, 2, true), 0, 1);
        assertSame(layer, model.getSelectedLayer());
        press(palette, "Add", null, null);
        SVGSVGElement second = model.getSelectedLayer();
        // Add inserts the new layer directly after the selected one.
        assertSame(second, layer.getNextSibling());
        press(palette, "Up", null, null);
        assertSame(second, layer.getPreviousSibling());
        press(palette, "Down", null, null);
        assertSame(second, layer.getNextSibling());
        // a row chosen in one final event, as the arrow keys choose it, selects its layer too
        App.onEdt(new App.Task() {
            public void run() {
                table.getSelectionModel().setSelectionInterval(1, 1);
            }
        });
        assertSame(layer, model.getSelectedLayer());

        // Removing the selected layer leaves two rows, and undo brings back the third.
        press(palette, "Remove", null, null);
        assertEquals(2, table.getRowCount());
        model.getCanvasUndoManager().undo();
        assertEquals(3, table.getRowCount());
        // Hides the layers palette again.
        App.runAndWait("zensalia.menu.view.ViewLayer");
    }

    /** Opens, through File > Open, a document whose root has no viewBox and holds one layer. */
    private SVGModel openWithoutViewBox() throws Exception {
        // The file is written to the working directory and deleted when the JVM exits. Its root
        // has width and height but no viewBox, plus a rect and one nested svg that counts as a
        // layer, so the table shows two rows.
        File f = new File("target-layers.svg");
        f.deleteOnExit();
        java.io.Writer w = new java.io.FileWriter(f);
        w.write("<svg xmlns=\"" + SVG + "\" width=\"400\" height=\"300\"><rect width=\"9\" height=\"9\"/>"
            + "<svg id=\"LayerA\"><ellipse rx=\"5\" ry=\"5\"/></svg></svg>");
        w.close();
        // Open is posted because it shows a file chooser, into which the absolute path is typed.
        CountDownLatch done = App.run("zensalia.menu.file.Open");
        Dialogs.answer(f.getAbsolutePath(), "Open");
        App.await(done);
        return main.desktop().editor().getSVGModel();
    }

    @Test
    public void closingTheActiveDocumentShowsTheOtherInThePalettes() throws Exception {
        App.runAndWait("zensalia.menu.view.ViewLayer");
        LayerTable table = (LayerTable)App.find(main.palette("zensalia.layer.LayerPalette"), LayerTable.class);
        // Opening makes a new editor active, with a model distinct from the one made before the
        // test.
        assertFalse(openWithoutViewBox() == model);
        assertEquals(2, table.getRowCount());
        // Closing the opened document must hand the palette back to the remaining editor's model,
        // which has a single root row.
        App.runAndWait("zensalia.menu.file.Close");
        assertSame(model, main.desktop().editor().getSVGModel());
        assertSame(model, table.getSVGModel());
        assertEquals(1, table.getRowCount());
        App.runAndWait("zensalia.menu.view.ViewLayer");
    }

    @Test
    public void layerAddCopiesNoViewBoxTheRootLacks() throws Exception {
        App.runAndWait("zensalia.menu.view.ViewLayer");
        SVGModel opened = openWithoutViewBox();
        press(main.palette("zensalia.layer.LayerPalette").getContentPane(), "Add", null, null);
        SVGSVGElement layer = opened.getSelectedLayer();
        // The new layer copies the root's width of 400, but no viewBox, because the root has none.
        assertEquals("400", layer.getAttribute("width"));
        assertFalse(layer.hasAttribute("viewBox"));
        App.runAndWait("zensalia.menu.view.ViewLayer");
    }

    @Test
    public void domTreeAndCanvasShareTheSelection() throws Exception {
        App.runAndWait("zensalia.menu.view.ViewDom");
        final DomTree tree = (DomTree)App.find(main.palette("zensalia.dom.DomPalette"), DomTree.class);
        Element a = add("rect");
        Element b = add("circle");
        DomNode root = (DomNode)tree.getModel().getRoot();
        assertSame(model.getRootElement(), root.getNode());
        assertEquals(2, root.getChildCount());

        // the canvas selection shows in the tree
        TreePath pathB = new TreePath(((DomNode)root.getChildAt(1)).getPath());
        // Each add selects the added element, so b, added last, shows selected in the tree.
        assertTrue(tree.isPathSelected(pathB));

        // a click in the tree selects on the canvas, and Ctrl adds
        TreePath pathA = new TreePath(((DomNode)root.getChildAt(0)).getPath());
        // A release event alone is enough for the tree to select on the canvas.
        mouse(tree, MouseEvent.MOUSE_RELEASED, tree.getPathBounds(pathA), 0, 1);
        assertEquals(1, model.getSelectedNodes().getLength());
        assertSame(a, model.getSelectedNodes().item(0));
        // With Ctrl held, b joins after a, so it is the second selected node.
        mouse(tree, MouseEvent.MOUSE_RELEASED, tree.getPathBounds(pathB), InputEvent.CTRL_DOWN_MASK, 1);
        assertEquals(2, model.getSelectedNodes().getLength());
        assertSame(b, model.getSelectedNodes().item(1));
        App.runAndWait("zensalia.menu.view.ViewDom");
    }

    /**
     * Joins the first-column value of every row, which is the attribute or style name, with
     * spaces.
     */
    private static String keys(JTable table) {
        StringBuffer b = new StringBuffer();
        for (int i = 0; i < table.getRowCount(); i++)
            b.append(table.getValueAt(i, 0)).append(' ');
        return b.toString().trim();
    }

    /**
     * Returns the row whose first column equals key, or -1 when none does.
     */
    private static int row(JTable table, String key) {
        for (int i = 0; i < table.getRowCount(); i++) {
            if (key.equals(table.getValueAt(i, 0)))
                return i;
        }
        return -1;
    }

    @Test
    public void propertiesListAndEditAttributesAndStyle() throws Exception {
        App.runAndWait("zensalia.menu.view.ViewProperties");
        Container palette = main.palette("zensalia.properties.PropertiesPalette");
        AttributeTable attributes = (AttributeTable)App.find(palette, AttributeTable.class);
        StyleTable style = (StyleTable)App.find(palette, StyleTable.class);

        File png = new File("target-picture.png");
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", png);
        png.deleteOnExit();
        // Expected attribute names per element type, in table order; types with no special
        // attributes show only id.
        String[][] types = {
            { "rect", "id x y width height rx ry" }, { "ellipse", "id cx cy rx ry" },
            { "line", "id x1 y1 x2 y2" }, { "text", "id x y" }, { "g", "id" },
            { "a", "id xlink:href xlink:show target" }, { "svg", "id" }, { "path", "id" },
            { "polyline", "id" }, { "polygon", "id" }, { "image", "id xlink:href x y width height" },
            { "script", "id xlink:href" } };
        for (int i = 0; i < types.length; i++) {
            Element e = model.getSVGDocument().createElementNS(SVG, types[i][0]);
            // The image gets an href to the PNG written above.
            if ("image".equals(types[i][0]))
                e.setAttributeNS("http://www.w3.org/1999/xlink", "xlink:href", png.toURI().toString());
            model.addEntities(new NodeSelection(e));
            App.idle();
            // The element type is the message, so a failure names its case.
            assertEquals(types[i][0], types[i][1], keys(attributes));
        }

        App.tool("Rect");
        App.drag(canvas, 0, new int[] { 10, 10, 60, 40 });
        Element rect = (Element)model.getRootElement().getLastChild();
        // Column 1 holds the value, edited through the dialog.
        editCell(attributes, row(attributes, "x"), 1, "25");
        assertEquals("25", rect.getAttribute("x"));
        // a size that is no integer is not written
        String width = rect.getAttribute("width");
        // Text that is not an integer is refused, so the width keeps its value.
        editCell(attributes, row(attributes, "width"), 1, "abc");
        assertEquals(width, rect.getAttribute("width"));
        editCell(attributes, row(attributes, "width"), 1, "95");
        assertEquals("95", rect.getAttribute("width"));
        // Undo goes back to the width from before the edit to 95.
        model.getCanvasUndoManager().undo();
        assertEquals(width, rect.getAttribute("width"));

        int fill = row(style, "fill");
        assertTrue(fill >= 0);
        // Values are shown in rgb form: blue is written into the style attribute as fill: blue but
        // shows as rgb(0, 0, 255).
        assertEquals("rgb(255, 255, 255)", style.getValueAt(fill, 1));
        editCell(style, fill, 1, "blue");
        assertTrue(rect.getAttribute("style"), rect.getAttribute("style").contains("fill: blue"));
        assertEquals("rgb(0, 0, 255)", style.getValueAt(row(style, "fill"), 1));
        model.getCanvasUndoManager().undo();
        assertEquals("rgb(255, 255, 255)", style.getValueAt(row(style, "fill"), 1));
        App.runAndWait("zensalia.menu.view.ViewProperties");
    }

    @Test
    public void memoryMonitorRunsWhileShown() throws Exception {
        App.runAndWait("zensalia.menu.view.ViewMemory");
        // The finally block hides the palette even when a check fails, so later tests find it
        // closed.
        try {
            JMemoryMonitor monitor = (JMemoryMonitor)App.find(main.palette("zensalia.memory.MemoryPalette"),
                JMemoryMonitor.class);
            assertTrue(monitor.isShowing());
            // The monitor's repaint thread must be alive while the palette is shown.
            assertTrue(monitor.getRepaintThread().isAlive());
        } finally {
            App.runAndWait("zensalia.menu.view.ViewMemory");
        }
    }

    @Test
    public void overviewShowsTheActiveDocumentAndFollowsIt() throws Exception {
        App.runAndWait("zensalia.menu.view.ViewOverview");
        final JSVGCanvas overview = (JSVGCanvas)App.find(main.palette("zensalia.overview.OverviewPalette"),
            JSVGCanvas.class);
        try {
            assertTrue(overview.isShowing());
            assertTrue(MainTest.menuItem(main.getJMenuBar(), "Overview").isSelected());
            App.tool("Rect");
            App.drag(canvas, 0, new int[] { 10, 10, 60, 40 });
            // The overview renders on its own schedule, so this polls up to 100 times every 50 ms,
            // about 5 seconds, for the document and its last child.
            for (int i = 0; i < 100 && (overview.getSVGDocument() == null
                || overview.getSVGDocument().getRootElement().getLastChild() == null); i++)
                Thread.sleep(50);
            Element shown = (Element)overview.getSVGDocument().getRootElement().getLastChild();
            assertEquals("rect", shown.getLocalName());
            // The overview shows a separate copy of the document, not the editor's own element.
            assertFalse(shown == model.getRootElement().getLastChild());
        } finally {
            App.runAndWait("zensalia.menu.view.ViewOverview");
        }
        // Once hidden, the overview canvas is no longer showing.
        assertFalse(overview.isShowing());
    }
}
