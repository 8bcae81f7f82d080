/*
 * Draws a straight line by dragging and adds it to the SVG document as a line element. Press
 * creates the preview, drag places its end points with Shift snapping and Ctrl mirroring, and
 * paint strokes it. Release maps the line to document coordinates, writes it with the default line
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
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.Line2D;
import java.awt.geom.PathIterator;

import org.w3c.dom.Element;
import org.w3c.dom.svg.SVGDocument;

public class LineTool extends AbstractTool {
	public LineTool(Canvas canvas) {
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
    private Line2D shape;

	@Override
	public void mousePressed(MouseEvent e) {
		super.pressPoint = e.getPoint();
		if(shape == null) {
			shape = new Line2D.Double();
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
			// Press (10,10) and drag (40,20) give tx 30 and ty 10. A plain drag gives
			// (10,10)-(40,20); Shift snaps to the larger axis, giving (10,10)-(40,10); Ctrl
			// mirrors around the press point, giving (-20,0)-(40,20); both together give
			// (-20,10)-(40,10). Equal deltas snap to vertical.
			if(e.isShiftDown() && e.isControlDown()) {
				if(Math.abs(tx) > Math.abs(ty)) {
					shape.setLine(x1 - tx, y1, x2, y1);
				} else {
					shape.setLine(x1, y1 - ty, x1, y2);
				}
			} else if(e.isShiftDown()) {
				if(Math.abs(tx) > Math.abs(ty)) {
					shape.setLine(x1, y1, x2, y1);
				} else {
					shape.setLine(x1, y1, x1, y2);
				}
			} else if(e.isControlDown()) {
				shape.setLine(x1 - tx, y1 - ty, x2, y2);
			} else {
				shape.setLine(x1, y1, x2, y2);
			}
			super.svgCanvas.repaint();
		}
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		super.releasePoint = e.getPoint();
		// A horizontal or vertical line has one zero bound and still passes if its length reaches
		// VALIDATE_VALUE.
		if(shape != null && isValidateShape(shape)) {
			try {
				AffineTransform vt = super.svgCanvas.getViewBoxTransform().createInverse();
				// The iterator applies the inverse view box transform to both end points, and the
				// Line2D that convertLine2D returns supplies the document-unit coordinates below.
				PathIterator pi = shape.getPathIterator(vt);
				Line2D line = SVGGeomUtilities.convertLine2D(pi);
				SVGModel model = super.svgCanvas.getSVGModel();
				SVGDocument doc = model.getSVGDocument();
				Element ele = doc.createElementNS("http://www.w3.org/2000/svg", "line");
				ele.setAttributeNS(null, "x1", SVGGeomUtilities.doubleString(line.getX1()));
	            ele.setAttributeNS(null, "y1", SVGGeomUtilities.doubleString(line.getY1()));
	            ele.setAttributeNS(null, "x2", SVGGeomUtilities.doubleString(line.getX2()));
	            ele.setAttributeNS(null, "y2", SVGGeomUtilities.doubleString(line.getY2()));
	            ele.setAttributeNS(null, "style", SVGRendererUtilities.LINE_DEFAULT_STYLE);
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
