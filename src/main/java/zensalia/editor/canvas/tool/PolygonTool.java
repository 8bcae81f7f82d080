/*
 * Builds a closed SVG polygon from the same press, drag and release vertex input as the polyline
 * tool, and replaces only the double-click step that turns the vertices into a model element.
 */
package zensalia.editor.canvas.tool;

import zensalia.editor.canvas.Canvas;
import zensalia.model.SVGModel;
import zensalia.util.NodeSelection;
import zensalia.util.SVGGeomUtilities;
import zensalia.util.SVGRendererUtilities;

import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.PathIterator;

import org.w3c.dom.Element;
import org.w3c.dom.svg.SVGDocument;

public class PolygonTool extends PolylineTool
{
	public PolygonTool(Canvas canvas)
	{
		super(canvas);
	}


	public void mouseClicked(MouseEvent e)
	{
		if ((e.getClickCount() == 2) && (shape != null) && isValidateShape(shape)) {
			try {
				// Closing adds a segment back to the first vertex before the points are read out.
				shape.closePath();

				// Transform from screen space to user space.
				AffineTransform vt = super.svgCanvas.getViewBoxTransform().createInverse();
				PathIterator pi = shape.getPathIterator(vt);

				SVGModel model = super.svgCanvas.getSVGModel();
				SVGDocument doc = model.getSVGDocument();
				Element ele = doc.createElementNS("http://www.w3.org/2000/svg", "polygon");
				ele.setAttributeNS(null, "points", SVGGeomUtilities.toSVGPoints(pi));

        // The closed shape gets the shape style, where the polyline tool writes the line style.
        ele.setAttributeNS(null, "style", SVGRendererUtilities.SHAPE_DEFAULT_STYLE);
				model.addEntities(new NodeSelection(ele));
			} catch (Exception ex)
			{
				ex.printStackTrace();
			}

			// Cleared whether or not insertion threw, so the next press starts a new polygon.
			shape = null;
			super.svgCanvas.repaint();
		}
	}
}
