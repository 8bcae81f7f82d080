/*
 * Builds an SVG polyline one vertex at a time. The first press sets the start point. Each later
 * press, drag and release moves a rubber-band segment from the last vertex, and release appends
 * that segment's end to the path. A double-click, or leaving the tool, converts the path to user
 * space and adds it to the model as a polyline element.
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
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.PathIterator;

import org.w3c.dom.Element;
import org.w3c.dom.svg.SVGDocument;

public class PolylineTool extends AbstractTool
{
	/**
	 * Vertices placed so far, in screen coordinates; protected so the polygon tool can close and
	 * commit it.
	 */
	protected GeneralPath shape;
	/**
	 * Preview segment from the last vertex to the pointer; release appends its end point.
	 */
	private Line2D line;

	public PolylineTool(Canvas canvas)
	{
		super(canvas);
	}

	public void startTool()
	{
	}


	public void endTool()
	{
		if (shape != null) {
			// Finish the pending shape as if it had been double-clicked.
			MouseEvent e = new MouseEvent(super.svgCanvas, MouseEvent.MOUSE_CLICKED, 0L, 0, 0, 0, 2, false);
			mouseClicked(e);
		}
	}


  public void paint(Graphics2D g2)
  {
    if (shape != null)
      g2.draw(shape);
    if (this.line != null)
      g2.draw(this.line);
  }


	public void mousePressed(MouseEvent e)
	{
		super.pressPoint = e.getPoint();
		if (shape == null) {
			shape = new GeneralPath();
			line = new Line2D.Double();
		}

		// With no current point, this press becomes the start vertex. The press point becomes a
		// candidate vertex, so a click without dragging still adds it on release; for the start
		// vertex that repeats it rather than adding a point at the origin.
		if (shape.getCurrentPoint() == null)
			shape.moveTo((float)super.pressPoint.getX(), (float)super.pressPoint.getY());
		line.setLine(shape.getCurrentPoint(), super.pressPoint);

		super.svgCanvas.repaint();
	}


	public void mouseDragged(MouseEvent e)
	{
		super.dragPoint = e.getPoint();
		if (shape != null) {
			double x1 = shape.getCurrentPoint().getX();
			double y1 = shape.getCurrentPoint().getY();
			double x2 = super.dragPoint.getX();
			double y2 = super.dragPoint.getY();
			double tx = x2 - x1;
			double ty = y2 - y1;

			// With Shift the segment snaps to the axis that moved more: from (10,10) to the
			// pointer at (40,18), tx 30 beats ty 8, so the preview ends at (40,10).
			if (e.isShiftDown()) {
				if (Math.abs(tx) > Math.abs(ty))
					line.setLine(x1, y1,  x2, y1);
				else
					line.setLine(x1, y1,  x1, y2);
			} else {
				line.setLine(x1, y1,  x2, y2);
			}

			super.svgCanvas.repaint();
		}
	}


	public void mouseReleased(MouseEvent e)
	{
		super.releasePoint = e.getPoint();
		if (shape != null) {
			shape.lineTo((float)line.getX2(), (float)line.getY2());
			// Zeroing the preview hides it until the next press sets it again.
			line.setLine(0.0, 0.0, 0.0, 0.0);
		}
	}

	public void mouseClicked(MouseEvent e)
	{
		if ((e.getClickCount() == 2) && (shape != null) && isValidateShape(shape)) {
			try {
				// Transform from screen space to user space.
				AffineTransform vt = super.svgCanvas.getViewBoxTransform().createInverse();
				PathIterator pi = shape.getPathIterator(vt);

				SVGModel model = super.svgCanvas.getSVGModel();
				SVGDocument doc = model.getSVGDocument();
				Element ele = doc.createElementNS("http://www.w3.org/2000/svg", "polyline");
				ele.setAttributeNS(null, "points", SVGGeomUtilities.toSVGPoints(pi));

        ele.setAttributeNS(null, "style", SVGRendererUtilities.LINE_DEFAULT_STYLE);
				model.addEntities(new NodeSelection(ele));
			} catch (Exception ex)
			{
				ex.printStackTrace();
			}

			shape = null;
			line = null;
			super.svgCanvas.repaint();
		}
	}


	public void mouseMoved(MouseEvent e)
	{
		super.svgCanvas.setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
	}
}
