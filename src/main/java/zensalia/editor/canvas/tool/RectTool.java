/*
 * Drags out a rectangle and adds it to the model as an SVG rect element. The press point stays
 * fixed as one corner, or as the center when Control is held. Each drag recomputes the frame in
 * screen coordinates for paint. Release converts the frame to user space and writes its position
 * and size.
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
import java.awt.geom.Rectangle2D;

import org.w3c.dom.Element;
import org.w3c.dom.svg.SVGDocument;

public class RectTool  extends AbstractTool
{
	/**
	 * Preview rectangle in screen coordinates, or null between gestures.
	 */
	protected Rectangle2D shape;

	public RectTool(Canvas canvas)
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
    if (this.shape != null)
      g2.draw(this.shape);
  }


	public void mousePressed(MouseEvent e)
	{
		super.pressPoint = e.getPoint();
		if (this.shape == null) {
			this.shape = new Rectangle2D.Double();
		}
	}


  public void mouseDragged(MouseEvent e)
  {
	super.dragPoint = e.getPoint();
    if (this.shape != null) {
      double x1 = super.pressPoint.getX();
      double y1 = super.pressPoint.getY();
	  double x2 = super.dragPoint.getX();
	  double y2 = super.dragPoint.getY();
      double tx = x2 - x1;
      double ty = y2 - y1;
      // Shift uses the larger distance for both sides to force a square, laid toward the
      // pointer: a press at (10,10) and a drag to (40,25) give tm 30 and a square from (10,10)
      // to (40,40); a drag to (40,-5) gives one from (10,-20) to (40,10).
      double tm = Math.max(Math.abs(tx), Math.abs(ty));
      double mx = x1 + Math.copySign(tm, tx);
      double my = y1 + Math.copySign(tm, ty);

      if (e.isShiftDown() && e.isControlDown()) {
        // Here the press point is the center and the computed point a corner, so the same drag
        // gives a frame from (-20,-20) to (40,40), 60 units across.
        shape.setFrameFromCenter(x1, y1,  mx, my);
      } else if (e.isShiftDown()) {
        shape.setFrameFromDiagonal(x1, y1,  mx, my);
      } else if (e.isControlDown()) {
        shape.setFrameFromCenter(x1, y1,  x2, y2);
      } else {
        shape.setFrameFromDiagonal(x1, y1,  x2, y2);
      }

      super.svgCanvas.repaint();
    }
  }

  public void mouseReleased(MouseEvent e)
  {
	super.releasePoint = e.getPoint();
    if ((shape != null) && isValidateShape(shape)) {
      try {
        // Transform from screen space to user space.
        AffineTransform vt = super.svgCanvas.getViewBoxTransform().createInverse();
        // The transformed rectangle is a general shape, so its bounding box supplies the x, y,
        // width and height a rect element needs; a rotated result is replaced by its axis-aligned
        // bounds.
        Shape svgShape = vt.createTransformedShape(this.shape);
        Rectangle2D rect = new Rectangle2D.Double();
        rect.setFrame(svgShape.getBounds2D());
		SVGModel model = super.svgCanvas.getSVGModel();
        SVGDocument doc = model.getSVGDocument();
		Element ele = doc.createElementNS("http://www.w3.org/2000/svg", "rect");
        ele.setAttributeNS(null, "x", SVGGeomUtilities.doubleString(rect.getX()));
        ele.setAttributeNS(null, "y", SVGGeomUtilities.doubleString(rect.getY()));
        ele.setAttributeNS(null, "width", SVGGeomUtilities.doubleString(rect.getWidth()));
        ele.setAttributeNS(null, "height", SVGGeomUtilities.doubleString(rect.getHeight()));

        ele.setAttributeNS(null, "style", SVGRendererUtilities.SHAPE_DEFAULT_STYLE);
        model.addEntities(new NodeSelection(ele));
      } catch (Exception ex)
      {
        ex.printStackTrace();
      }
    }

    // Reset even when nothing was added, so a press without a drag leaves no preview behind.
    this.shape = null;
    super.svgCanvas.repaint();
  }

  public void mouseMoved(MouseEvent e)
  {
	  super.svgCanvas.setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
  }
}
