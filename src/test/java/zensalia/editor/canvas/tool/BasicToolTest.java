/*
 * Builds two rectangles through the running application, then drives a new BasicTool directly to
 * check that dragging an unselected node builds a preview shape. The events go to the tool's
 * handlers, not through the canvas.
 */
package zensalia.editor.canvas.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import zensalia.App;
import zensalia.editor.SVGEditor;
import zensalia.editor.canvas.Canvas;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

import org.junit.After;
import org.junit.Test;

public class BasicToolTest {

    /**
     * Closes every editor after each test, so later tests don't see this test's documents.
     */
    @After
    public void closeDocuments() throws Exception {
        App.closeEditors();
    }

    private static MouseEvent event(Canvas c, int id, int x, int y) {
        return new MouseEvent(c, id, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false,
            MouseEvent.BUTTON1);
    }

    @Test
    public void dragFromAnUnselectedNodePreviewsTheMove() throws Exception {
        App.start();
        SVGEditor editor = App.newEditor();
        Canvas canvas = (Canvas)editor.getStateOwner();
        App.tool("Rect");
        App.drag(canvas, 0, new int[] { 10, 10, 60, 40 });
        App.drag(canvas, 0, new int[] { 100, 10, 150, 40 });
        App.tool("Select");

        // the second rect is selected; press on the first and drag it
        BasicTool tool = new BasicTool(canvas);
        tool.mousePressed(event(canvas, MouseEvent.MOUSE_PRESSED, 20, 20));
        // The drag moves by (10,30), so the first rect, spanning (10,10) to (60,40), previews at
        // (20,40) with its size of 50 by 30 unchanged.
        tool.mouseDragged(event(canvas, MouseEvent.MOUSE_DRAGGED, 30, 50));
        assertNotNull(tool.shape);
        assertEquals(new Rectangle2D.Double(20, 40, 50, 30), tool.shape.getBounds2D());
    }
}
