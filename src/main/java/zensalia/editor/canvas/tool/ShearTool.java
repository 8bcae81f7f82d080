/*
 * Shears the current selection by dragging one of four edge handles: handles 2 and 8 shear along
 * x, handles 4 and 6 along y. mousePressed captures the selection's screen outline, mouseDragged
 * draws a sheared copy of it as a preview, and mouseReleased applies a shear to the model in
 * document coordinates. The outline, shape and mode fields carry state across one
 * press-drag-release sequence, and release always clears the first two. In both steps the shear is
 * taken about the top-left corner of handle 0's bounds, so that point stays fixed.
 */
package zensalia.editor.canvas.tool;

import zensalia.editor.canvas.Canvas;
import zensalia.model.SVGModel;
import zensalia.util.NodeSelection;

import java.awt.Cursor;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

public class ShearTool extends AbstractTool {

    /**
     * Outline of the selection in screen coordinates, captured on press and sheared for the
     * preview.
     */
    private Shape outline;
    /**
     * Sheared preview drawn by paint; null when no drag is under way.
     */
    private Shape shape;
    // handle number under the press point
    private int mode = 0;

    public ShearTool(Canvas canvas) {
        super(canvas);
    }

    public void startTool() {
    }

    public void endTool() {
    }

    public void paint(Graphics2D g2d) {
        g2d.fill(super.svgCanvas.getHandleBounds(2));
        g2d.fill(super.svgCanvas.getHandleBounds(4));
        g2d.fill(super.svgCanvas.getHandleBounds(6));
        g2d.fill(super.svgCanvas.getHandleBounds(8));
        if (shape != null) {
            g2d.draw(shape);
        }
    }

    public void mousePressed(MouseEvent event) {
        pressPoint = event.getPoint();
        // Any handle above 0 loads the outline, but only the four edge handles are acted on
        // afterwards; a press off every handle loads nothing.
        mode = super.svgCanvas.getHandleNumber(pressPoint);
        if (mode > 0) {
            SVGModel svgmodel = super.svgCanvas.getSVGModel();
            AffineTransform afftrans = super.svgCanvas.getRenderingTransform();
            outline = svgmodel.getSelectedOutline(afftrans);
        }
    }

    public void mouseDragged(MouseEvent event) {
        dragPoint = event.getPoint();
        if (mode == 2 || mode == 4 || mode == 6 || mode == 8) {
            Rectangle2D rect = super.svgCanvas.getHandleBounds(0);
            double[] points = new double[]
                    {pressPoint.getX(), pressPoint.getY(),
                            dragPoint.getX(), dragPoint.getY(),
                            rect.getX(), rect.getY()};
            double sx = 0;
            double sy = 0;
            // top/bottom handles shear horizontally, left/right vertically
            if (mode == 2 || mode == 8) {
                // Each pixel of pointer travel adds 0.01 to the shear factor, e.g. dragging handle
                // 2 by 50 pixels to the right gives sx 0.5, so each point moves in x by half its
                // vertical offset from the pivot.
                sx = (points[2] - points[0]) * 0.01;
                sy = 0;
            } else if (mode == 4 || mode == 6) {
                sx = 0;
                sy = (points[3] - points[1]) * 0.01;
            }
            // Points are translated to the pivot, sheared and translated back, because
            // AffineTransform applies the last concatenated step first; without the outer
            // translations the shear would be about the screen origin.
            AffineTransform at = new AffineTransform();
            at.translate(points[4], points[5]);
            at.shear(sx, sy);
            at.translate(-points[4], -points[5]);
            shape = at.createTransformedShape(outline);
            super.svgCanvas.repaint();

        }
    }

    public void mouseReleased(MouseEvent event) {
        releasePoint = event.getPoint();
        if (mode == 2 || mode == 4 || mode == 6 || mode == 8) {
            try {
                Rectangle2D rect = super.svgCanvas.getHandleBounds(0);
                double[] points = new double[]
                        {pressPoint.getX(), pressPoint.getY(),
                                releasePoint.getX(), releasePoint.getY(),
                                rect.getX(), rect.getY()};
                // Inverting the view-box transform maps the pivot into document units; if the
                // transform has no inverse, the exception is printed and the model is left
                // unchanged.
                AffineTransform vt = super.svgCanvas.
                        getViewBoxTransform().createInverse();
                // Only the pivot is converted to document units. The factor stays in pixels, as in
                // the preview: a shear factor is the same at every uniform zoom.
                vt.transform(points, 4, points, 4, 1);
                double sx = 0;
                double sy = 0;
                if (mode == 2 || mode == 8) {
                    sx = (points[2] - points[0]) * 0.01;
                    sy = 0;
                } else if (mode == 4 || mode == 6) {
                    sx = 0;
                    sy = (points[3] - points[1]) * 0.01;
                }
                AffineTransform at = new AffineTransform();
                at.translate(points[4], points[5]);
                at.shear(sx, sy);
                at.translate(-points[4], -points[5]);
                SVGModel svgmodel = super.svgCanvas.getSVGModel();
                NodeSelection ns = svgmodel.getSelectedNodes();
                svgmodel.transformEntities(ns, at);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Cleared on every release, including presses off the edge handles, so the preview never
        // outlives the gesture.
        outline = null;
        shape = null;
        super.svgCanvas.repaint();
    }

    public void mouseMoved(MouseEvent event) {
        Point2D p = event.getPoint();
        int num = super.svgCanvas.getHandleNumber(p);
        // Handles 2 and 8 share one shear cursor and handles 4 and 6 the other; anywhere else gets
        // the default cursor.
        if (num == 2) {
            super.svgCanvas.setCursor(shearYCursor);
        } else if (num == 4) {
            super.svgCanvas.setCursor(shearXCursor);
        } else if (num == 6) {
            super.svgCanvas.setCursor(shearXCursor);
        } else if (num == 8) {
            super.svgCanvas.setCursor(shearYCursor);
        } else {
            super.svgCanvas.setCursor(Cursor.getPredefinedCursor(
                    Cursor.DEFAULT_CURSOR));
        }
    }

    private static Cursor shearXCursor = createCursor
            ("zensalia/menu/resources/draw_shear_x.png");

    private static Cursor shearYCursor = createCursor
            ("zensalia/menu/resources/draw_shear_y.png");
}
