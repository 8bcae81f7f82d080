/*
 * Draws an ellipse by dragging and adds it to the SVG document as an ellipse element. Press
 * creates the preview, drag reshapes it under the Shift and Ctrl modifiers, and paint outlines it.
 * Release maps the preview to document coordinates, writes the element with the default shape
 * style, and clears the preview.
 */
package zensalia.editor.canvas.tool;

import zensalia.editor.canvas.Canvas;
import zensalia.model.SVGModel;
import zensalia.util.NodeSelection;
import zensalia.util.SVGGeomUtilities;
import zensalia.util.SVGRendererUtilities;

import java.awt.Cursor;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;

import org.w3c.dom.Element;
import org.w3c.dom.svg.SVGDocument;

public class EllipseTool extends AbstractTool {
    public EllipseTool(Canvas canvas) {
        super(canvas);
    }

    @Override
    public void startTool() {
    }

    @Override
    public void endTool() {
    }

    public void paint(Graphics2D g2) {
        if (shape != null) {
            g2.draw(shape);
        }
    }

    /**
     * Preview in component coordinates; it is null between gestures, so a drag without a press is
     * ignored.
     */
    private Ellipse2D shape;

	@Override
	public void mousePressed(MouseEvent e) {
		super.pressPoint = e.getPoint();
		if(shape == null) {
			shape = new Ellipse2D.Double();
		}
	}

	@Override
	public void mouseDragged(MouseEvent e) {
		super.dragPoint = e.getPoint();
		if(shape != null) {
			double x1 = super.pressPoint.getX();
			double y1 = super.pressPoint.getY();
			double x2 = super.dragPoint.getX();
			double y2 = super.dragPoint.getY();
			double tx = x2 - x1;
			double ty = y2 - y1;
			// With Shift the frame is a square of side tm, the larger of the two distances, laid
			// toward the pointer. For example, press (10,10) and drag (40,25) give tx 30 and ty
			// 15, so the frame runs from (10,10) to (40,40); a drag to (40,-5) gives a frame
			// from (10,-20) to (40,10).
			double tm = Math.max(Math.abs(tx), Math.abs(ty));
			double mx = x1 + Math.copySign(tm, tx);
			double my = y1 + Math.copySign(tm, ty);
			if(e.isShiftDown() && e.isControlDown()) {
				shape.setFrameFromCenter(x1, y1, mx, my);
			} else if(e.isShiftDown()) {
				shape.setFrameFromDiagonal(x1, y1, mx, my);
			} else if(e.isControlDown()) {
				// Ctrl makes the press point the centre, so the same drag gives a frame from
				// (-20,-5) to (40,25).
				shape.setFrameFromCenter(x1, y1, x2, y2);
			} else {
				shape.setFrameFromDiagonal(x1, y1, x2, y2);
			}
			super.svgCanvas.repaint();
		}
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		super.releasePoint = e.getPoint();
		// A plain click, or a drag smaller than VALIDATE_VALUE, fails the check and adds nothing.
		if(shape != null && isValidateShape(shape)) {
			try {
				AffineTransform vt = super.svgCanvas.getViewBoxTransform().createInverse();
				Shape svgShape = vt.createTransformedShape(shape);
				Ellipse2D ellipse = new Ellipse2D.Double();
				// The element is built from the bounds of the transformed preview, so cx and cy
				// are its centre and rx and ry are half its width and height in document units.
				ellipse.setFrame(svgShape.getBounds2D());
				SVGModel model = super.svgCanvas.getSVGModel();
				SVGDocument doc = model.getSVGDocument();
				Element ele = doc.createElementNS("http://www.w3.org/2000/svg", "ellipse");
				ele.setAttributeNS(null, "cx", SVGGeomUtilities.doubleString(ellipse.getCenterX()));
	            ele.setAttributeNS(null, "cy", SVGGeomUtilities.doubleString(ellipse.getCenterY()));
	            ele.setAttributeNS(null, "rx", SVGGeomUtilities.doubleString(ellipse.getWidth() / 2));
	            ele.setAttributeNS(null, "ry", SVGGeomUtilities.doubleString(ellipse.getHeight() / 2));
	            ele.setAttributeNS(null, "style", SVGRendererUtilities.SHAPE_DEFAULT_STYLE);
				model.addEntities(new NodeSelection(ele));
			} catch(Exception ex) {
				ex.printStackTrace();
			}
		}
		shape = null;
		super.svgCanvas.repaint();
	}

	@Override
	public void mouseMoved(MouseEvent e) {
		super.svgCanvas.setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
	}
}
