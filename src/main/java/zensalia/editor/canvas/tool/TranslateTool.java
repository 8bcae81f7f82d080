/*
 * Moves the current selection by dragging the move handle, handle 0. mousePressed records the
 * selection's screen outline, mouseDragged paints it shifted by the pointer offset, and
 * mouseReleased applies the same offset to the model after converting it to document units. The
 * protected fields hold state for only one press-drag-release gesture, and release always clears
 * the preview.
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

public class TranslateTool extends AbstractTool {

    /**
     * Screen-space outline of the selection captured on press; shape is the shifted copy drawn by
     * paint.
     */
    protected Shape outline;
    protected Shape shape;
    // handle number under the press point; 0 is the move handle
    protected int mode = 0;

    public TranslateTool(Canvas canvas) {
        super(canvas);
    }

    public void startTool() {
    }

    public void endTool() {
    }

    public void paint(Graphics2D g2d) {
        if (shape != null) {
            g2d.draw(shape);
        }
    }

    public void mousePressed(MouseEvent event) {
        pressPoint = event.getPoint();
        mode = super.svgCanvas.getHandleNumber(pressPoint);
        if (mode == 0) {
            SVGModel svgmodel = super.svgCanvas.getSVGModel();
            AffineTransform afftrans = super.svgCanvas.getRenderingTransform();
            outline = svgmodel.getSelectedOutline(afftrans);
        }
    }

    public void mouseDragged(MouseEvent event) {
        dragPoint = event.getPoint();
        // The preview offset is in screen pixels, e.g. press (10,10) and drag (30,25) shift the
        // outline by 20 and 15.
        if (mode == 0) {
            double[] points = new double[]{
                    pressPoint.getX(), pressPoint.getY(),
                    dragPoint.getX(), dragPoint.getY()};
            double tx = points[2] - points[0];
            double ty = points[3] - points[1];
            AffineTransform affTrans = new AffineTransform();
            affTrans.translate(tx, ty);
            shape = affTrans.createTransformedShape(outline);
            super.svgCanvas.repaint();
        }
    }

    public void mouseReleased(MouseEvent event) {
        releasePoint = event.getPoint();
        if (mode == 0) {
            try {
                double points[] = new double[]{
                        pressPoint.getX(), pressPoint.getY(),
                        releasePoint.getX(), releasePoint.getY()};
                AffineTransform viewBoxTransform = super.svgCanvas.
                        getViewBoxTransform();
                AffineTransform inverseTransform =
                        viewBoxTransform.createInverse();
                // Both points pass through the inverse view-box transform in place before the
                // difference is taken, so any offset in that transform cancels out and the model
                // moves by document units; if the view box scales by 2, a 20-pixel drag becomes a
                // 10-unit move.
                inverseTransform.transform(points, 0, points, 0, 2);
                double tx = points[2] - points[0];
                double ty = points[3] - points[1];
                AffineTransform translate = new AffineTransform();
                translate.translate(tx, ty);
                SVGModel svgmodel = super.svgCanvas.getSVGModel();
                NodeSelection ns = svgmodel.getSelectedNodes();
                svgmodel.transformEntities(ns, translate);
            } catch (Exception e) {
                // A view-box transform with no inverse lands here and leaves the model untouched;
                // outline and shape are still cleared below.
                e.printStackTrace();
            }
        }
        outline = null;
        shape = null;
        super.svgCanvas.repaint();
    }

    public void mouseMoved(MouseEvent event) {
        Point2D p = event.getPoint();
        int num = super.svgCanvas.getHandleNumber(p);
        // Only handle 0 shows the move cursor, matching the only handle mousePressed acts on.
        if (num == 0) {
            super.svgCanvas.setCursor(
                    Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
        } else {
            super.svgCanvas.setCursor(
                    Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }

}
