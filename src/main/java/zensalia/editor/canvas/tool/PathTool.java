/*
 * Draws a freehand stroke and adds it to the model as an SVG path element. A press starts a
 * GeneralPath in screen coordinates, and each drag appends a straight segment to the pointer while
 * paint shows the growing stroke. Release maps the stroke into user space and inserts it.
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
import java.awt.geom.PathIterator;

import org.w3c.dom.Element;
import org.w3c.dom.svg.SVGDocument;

public class PathTool extends AbstractTool
{
	/**
	 * The stroke in screen coordinates, or null between gestures; paint and mouseDragged do
	 * nothing while it is null.
	 */
	private GeneralPath shape;

	public PathTool(Canvas canvas)
	{
		super(canvas);
	}

	public void startTool()
	{
	}

	public void endTool()
	{
 	}


  public void paint(Graphics2D g2)
  {
    if (shape != null)
      g2.draw(shape);
  }


	public void mousePressed(MouseEvent e)
	{
		super.pressPoint = e.getPoint();
		// Release always clears shape, so every press starts a new stroke at the press point.
		if (shape == null) {
			shape = new GeneralPath();
			shape.moveTo((float)super.pressPoint.getX(), (float)super.pressPoint.getY());
		}
	}


	public void mouseDragged(MouseEvent e)
	{
		super.dragPoint = e.getPoint();
		if (shape != null) {
			shape.lineTo((float)super.dragPoint.getX(), (float)super.dragPoint.getY());
			super.svgCanvas.repaint();
		}
	}


	public void mouseReleased(MouseEvent e)
	{
		super.releasePoint = e.getPoint();
		if ((shape != null) && (isValidateShape(shape))) {
			try {
				// Transform from screen space to user space.
				AffineTransform vt = super.svgCanvas.getViewBoxTransform().createInverse();
				// Iterating through the inverse transform yields user-space coordinates and leaves
				// the screen-space stroke unchanged.
				PathIterator pi = shape.getPathIterator(vt);

				SVGModel model = super.svgCanvas.getSVGModel();
				SVGDocument doc = model.getSVGDocument();
				Element ele = doc.createElementNS("http://www.w3.org/2000/svg", "path");
				ele.setAttributeNS(null, "d", SVGGeomUtilities.toSVGPathData(pi));

        ele.setAttributeNS(null, "style", SVGRendererUtilities.LINE_DEFAULT_STYLE);
				model.addEntities(new NodeSelection(ele));
			} catch (Exception ex)
			{
				ex.printStackTrace();
			}
		}

		// Cleared even when the stroke was rejected or insertion threw, so nothing carries into
		// the next press.
		shape = null;
		super.svgCanvas.repaint();
	}


	public void mouseMoved(MouseEvent e)
	{
		super.svgCanvas.setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
	}

}
