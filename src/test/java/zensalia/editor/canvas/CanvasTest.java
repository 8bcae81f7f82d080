/*
 * Drives a Canvas bound to a fresh 200 by 200 SVGModel with synthetic mouse events. One tool must
 * draw a rectangle from a drag, then tool 0 must move the selection. The drag helper sends events
 * straight to the canvas, so the test needs no visible window.
 */
package zensalia.editor.canvas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import zensalia.model.SVGModel;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;

import org.junit.Test;
import org.w3c.dom.Element;

public class CanvasTest {

    /**
     * Sends one press, one drag and one release, all with the same timestamp; the release carries
     * no button mask, as a real button-up does.
     */
    static void drag(Canvas c, int x1, int y1, int x2, int y2) {
        long t = System.currentTimeMillis();
        c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, t, InputEvent.BUTTON1_DOWN_MASK,
            x1, y1, 1, false, MouseEvent.BUTTON1));
        c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_DRAGGED, t, InputEvent.BUTTON1_DOWN_MASK,
            x2, y2, 1, false, MouseEvent.BUTTON1));
        c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_RELEASED, t, 0,
            x2, y2, 1, false, MouseEvent.BUTTON1));
    }

    @Test
    public void rectToolDrawsAndBasicToolMoves() throws Exception {
        SVGModel model = new SVGModel("canvas");
        model.open("200", "200");
        Canvas canvas = new Canvas();
        canvas.setSVGModel(model);
        canvas.active();

        canvas.setTool(39);
        // From (10,20) to (60,50) the assertions expect x 10, y 20, width 60-10=50 and height
        // 50-20=30.
        drag(canvas, 10, 20, 60, 50);
        Element rect = (Element)model.getRootElement().getLastChild();
        assertSame(model.getSelectedLayer(), rect.getParentNode());
        assertEquals("rect", rect.getLocalName());
        assertEquals("10", rect.getAttribute("x"));
        assertEquals("20", rect.getAttribute("y"));
        assertEquals("50", rect.getAttribute("width"));
        assertEquals("30", rect.getAttribute("height"));
        assertSame(rect, model.getSelectedNodes().item(0));

        // the editor updates the selection box on the selection event
        canvas.overlay();
        canvas.setTool(0);
        // The drag shifts by (15,10), so the selection outline's origin should go from (10,20) to
        // (25,30).
        drag(canvas, 30, 30, 45, 40);
        Rectangle2D moved = model.getSelectedOutline(new AffineTransform()).getBounds2D();
        assertEquals(25, moved.getX(), 0.5);
        assertEquals(30, moved.getY(), 0.5);
        model.close();
    }
}
