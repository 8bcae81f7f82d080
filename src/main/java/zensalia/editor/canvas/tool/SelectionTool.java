/*
 * Lets the user pick nodes on the canvas, either by clicking a node or by dragging a rubber-band
 * rectangle over empty space. mousePressed decides the gesture from the handle under the pointer,
 * mouseDragged grows the rectangle held in area, and mouseReleased replaces the model's selection
 * with the nodes inside it. The area field is shared by these three calls and by paint, and it is
 * non-null only between a press on empty space and the matching release. mouseMoved only picks a
 * cursor from the handle or node under the pointer.
 */
package zensalia.editor.canvas.tool;

import zensalia.editor.canvas.Canvas;
import zensalia.model.SVGModel;
import zensalia.util.NodeSelection;

import java.awt.BasicStroke;
import java.awt.Cursor;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

public class SelectionTool extends AbstractTool {

    // rubber-band rectangle while dragging a selection area
    private Rectangle2D area;
    // handle number under the press point; -1 means area selection
    private int mode = 0;

    public SelectionTool(Canvas canvas) {
        super(canvas);
    }

    public void startTool() {
    }

    public void endTool() {
    }

    /**
     * Handles 1 to 9 are always filled, whether or not a drag is under way; handle 0 is not drawn
     * here.
     */
    public void paint(Graphics2D g2d) {
        for (int i = 1; i <= 9; i++) {
            g2d.fill(super.svgCanvas.getHandleBounds(i));
        }
        if (area != null) {
            // The dashed stroke is swapped in only for the rectangle and the previous stroke is
            // restored afterwards, so later painting keeps its own stroke.
            Stroke orgStroke = g2d.getStroke();
            g2d.setStroke(stroke);
            g2d.draw(area);
            g2d.setStroke(orgStroke);
        }
    }

    public void mousePressed(MouseEvent event) {
        pressPoint = event.getPoint();
        mode = svgCanvas.getHandleNumber(pressPoint);
        // A press away from every handle tries a node hit first, and falls back to area selection
        // only if nothing is under the point.
        if (mode == -1) {
            SVGModel svgmodel = svgCanvas.getSVGModel();
            AffineTransform rts = svgCanvas.getRenderingTransform();
            NodeSelection old = svgmodel.getSelectedNodes();
            NodeSelection selection = svgmodel.getNodesAt(rts, pressPoint);
            if (selection.getLength() != 0) {
                // Clicking a node that is already selected leaves the selection unchanged, so a
                // multi-selection survives a click on one of its members.
                if (!old.contains(selection.item(0))) {
                    // control extends the existing selection
                    if (event.isControlDown()) {
                        selection.addAll(0, old);
                    }
                    svgmodel.setSelectedNodes(selection);
                }
                // Resetting mode to 0 makes mouseDragged and mouseReleased ignore the rest of this
                // gesture, since both act only on -1.
                mode = 0;
            } else {
                // A fresh empty rectangle is what mouseDragged resizes; area stays null after any
                // other press, which is why dragging checks mode before touching it.
                area = new Rectangle2D.Double();
            }
        }
    }

    public void mouseDragged(MouseEvent event) {
        dragPoint = event.getPoint();
        if (mode == -1) {
            // The rectangle spans the press and current points in either direction, e.g. press
            // (40,40) and drag (10,60) give x 10, y 40, width 30 and height 20.
            area.setFrameFromDiagonal(pressPoint, dragPoint);
            svgCanvas.repaint();
        }
    }

    public void mouseReleased(MouseEvent event) {
        releasePoint = event.getPoint();
        if (mode == -1) {
            SVGModel svgmodel = svgCanvas.getSVGModel();
            AffineTransform rts = svgCanvas.getRenderingTransform();
            // The rectangle is in screen coordinates, so the rendering transform is passed for the
            // hit test; the result replaces the selection rather than extending it.
            NodeSelection selection = svgmodel.getNodesAt(rts, area);
            svgmodel.setSelectedNodes(selection);
            // Clearing area before the repaint removes the rubber band from the next paint.
            area = null;
            svgCanvas.repaint();
        }
    }

    public void mouseMoved(MouseEvent event) {
        Point2D p = event.getPoint();
        int i = svgCanvas.getHandleNumber(p);
        // Handles 0 and 5 show the move cursor and the others a resize direction; off every handle
        // the cursor shows move only over a node.
        if (i == 0) {
            svgCanvas.setCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
        } else if (i == 1) {
            svgCanvas.setCursor(Cursor.getPredefinedCursor(Cursor.NW_RESIZE_CURSOR));
        } else if (i == 2) {
            svgCanvas.setCursor(Cursor.getPredefinedCursor(Cursor.N_RESIZE_CURSOR));
        } else if (i == 3) {
            svgCanvas.setCursor(Cursor.getPredefinedCursor(Cursor.NE_RESIZE_CURSOR));
        } else if (i == 4) {
            svgCanvas.setCursor(Cursor.getPredefinedCursor(Cursor.W_RESIZE_CURSOR));
        } else if (i == 5) {
            svgCanvas.setCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
        } else if (i == 6) {
            svgCanvas.setCursor(Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR));
        } else if (i == 7) {
            svgCanvas.setCursor(Cursor.getPredefinedCursor(Cursor.SW_RESIZE_CURSOR));
        } else if (i == 8) {
            svgCanvas.setCursor(Cursor.getPredefinedCursor(Cursor.S_RESIZE_CURSOR));
        } else if (i == 9) {
            svgCanvas.setCursor(Cursor.getPredefinedCursor(Cursor.SE_RESIZE_CURSOR));
        } else {
            NodeSelection ns = svgCanvas.getSVGModel().getNodesAt
                    (svgCanvas.getRenderingTransform(), p);
            if (ns.getLength() > 0) {
                svgCanvas.setCursor(Cursor.getPredefinedCursor(
                        Cursor.MOVE_CURSOR));
            } else {
                svgCanvas.setCursor(Cursor.getPredefinedCursor(
                        Cursor.DEFAULT_CURSOR));
            }
        }
    }

    private Stroke stroke = new BasicStroke(1.0F, BasicStroke.CAP_BUTT,
            BasicStroke.JOIN_MITER, 10.0F, new float[]{4.0F}, 0.0F);


    private static Cursor copyCursor = createCursor
            ("zensalia/menu/resources/win32_CopyDrop32x32.gif");

}
