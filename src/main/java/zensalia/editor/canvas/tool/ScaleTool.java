/*
 * Resizes the selected entities by dragging one of eight selection handles. The handles are
 * numbered like a keypad, 1 at top left through 9 at bottom right with 5 at the center, so 10
 * minus a handle's number is the opposite handle, which stays fixed as the scale origin. A press
 * on a handle captures the selection outline, and each drag previews it scaled in screen space.
 * Release recomputes the scale in user space from the release point and applies it through the
 * model.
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

public class ScaleTool  extends AbstractTool
{
	/**
	 * Selection outline captured at press; every preview is derived from it, never from the
	 * previous preview, so scales do not compound during a drag.
	 */
	protected Shape outline;
	protected Shape shape;
	/**
	 * Handle under the press; any value above 0 starts a resize.
	 */
	protected int mode;

	public ScaleTool(Canvas canvas)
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
	  // Fill every handle except the center one (5).
	  g2.fill(super.svgCanvas.getHandleBounds(1));
	  g2.fill(super.svgCanvas.getHandleBounds(2));
	  g2.fill(super.svgCanvas.getHandleBounds(3));
	  g2.fill(super.svgCanvas.getHandleBounds(4));
	  g2.fill(super.svgCanvas.getHandleBounds(6));
	  g2.fill(super.svgCanvas.getHandleBounds(7));
	  g2.fill(super.svgCanvas.getHandleBounds(8));
	  g2.fill(super.svgCanvas.getHandleBounds(9));

	if (this.shape != null)
		g2.draw(this.shape);
  }


	public void mousePressed(MouseEvent e)
	{
		super.pressPoint = e.getPoint();
		this.mode = super.svgCanvas.getHandleNumber(super.pressPoint);
		if (this.mode > 0) {
			SVGModel m = this.svgCanvas.getSVGModel();
			AffineTransform t = this.svgCanvas.getRenderingTransform();
			this.outline = m.getSelectedOutline(t);
		}
	}


  public void mouseDragged(MouseEvent e)
  {
	super.dragPoint = e.getPoint();
	if (this.mode > 0) {
      // Scale about the handle opposite the dragged one.
      Point2D resizeBasis = super.svgCanvas.getHandlePoint(10 - mode);
      Point2D resizeStart = super.svgCanvas.getHandlePoint(mode);
      double d[] = {
		  resizeBasis.getX(),  resizeBasis.getY(),
          resizeStart.getX(),  resizeStart.getY(),
		  super.dragPoint.getX(), super.dragPoint.getY()
      };

	  // Each factor is the pointer's distance from the fixed handle divided by the grabbed
	  // handle's distance: a fixed x of 0, a grabbed x of 100 and a pointer x of 150 give sx 1.5.
	  // When both handles share a coordinate, as the middle handles 2 and 8 do in x, the factor
	  // stays 1, so only the other axis scales.
	  double sx;
	  double sy;

	  // Make horizontal/vertical scales   
      sx = (d[0] == d[2]) ?  1 : (d[4] - d[0]) / (d[2] - d[0]);
      sy = (d[1] == d[3]) ?  1 : (d[5] - d[1]) / (d[3] - d[1]);
	  
      AffineTransform at = new AffineTransform();
      // Translating to the fixed point, scaling, then translating back keeps that point in place:
      // with a fixed x of 20 and sx 2, x 20 stays at 20 and x 100 moves to 180.
      at.translate(d[0], d[1]);
      at.scale(sx,  sy);
      at.translate(-d[0], -d[1]);
      this.shape = at.createTransformedShape(this.outline);
      super.svgCanvas.repaint();
    }
  }

  public void mouseReleased(MouseEvent e)
  {
	super.releasePoint = e.getPoint();

    if ((this.mode > 0) && isValidateShape()) {
      try {
        Point2D resizeBasis = super.svgCanvas.getHandlePoint(10 - mode);
        Point2D resizeStart = super.svgCanvas.getHandlePoint(mode);
        double d[] = {
			resizeBasis.getX(), resizeBasis.getY(),
            resizeStart.getX(), resizeStart.getY(),
			super.releasePoint.getX(), super.releasePoint.getY()
        };

        // Transform from screen space to user space.
        AffineTransform vt = super.svgCanvas.getViewBoxTransform().createInverse();
        vt.transform(d, 0, d, 0, 3);  // transform scale baseline point, start point and release point

		// The release point plays the part the last drag point had in the preview, and the factors
		// are rebuilt from user-space points so the model gets a transform in its own coordinates.
		double sx;
	    double sy;
		
		// Make horizontal/vertical scales
        sx = (d[0] == d[2]) ?  1 : (d[4] - d[0]) / (d[2] - d[0]);
        sy = (d[1] == d[3]) ?  1 : (d[5] - d[1]) / (d[3] - d[1]);

        AffineTransform at = new AffineTransform();
        at.translate(d[0], d[1]);
        at.scale(sx,  sy);
        at.translate(-d[0], -d[1]);
        SVGModel m = this.svgCanvas.getSVGModel();
        NodeSelection ns = m.getSelectedNodes();
        m.transformEntities(ns, at);  // transform the entities.
      } catch (Exception ex)
      {
        ex.printStackTrace();
      }
    }

    // Cleared on every release, so a press that misses the handles leaves no stale preview.
    this.outline = null;
    this.shape = null;
    super.svgCanvas.repaint();
  }

  /**
   * Decides whether a release commits. A preview with empty integer bounds, such as one squashed
   * to zero width, is accepted only if the captured outline was already empty; any non-empty
   * preview is accepted.
   */
  private boolean isValidateShape()
  {
    // No drag happened, so there is nothing to scale.
    if (this.shape == null)
      return false;
    if (this.shape.getBounds().isEmpty()) {
      if  (this.outline.getBounds2D().isEmpty())
        return true;
      else
        return false;
    } else {
      return true;
    }
  }


	public void mouseMoved(MouseEvent e)
	{
		Point2D movePoint = e.getPoint();
		int num = super.svgCanvas.getHandleNumber(movePoint);

		// Corner handles get diagonal resize cursors and edge handles straight ones, matching the
		// axes each can scale; the center handle and empty space get the default cursor.
		if (num == 1)
			super.svgCanvas.setCursor(Cursor.getPredefinedCursor(Cursor.NW_RESIZE_CURSOR));
		else if (num == 3)
			super.svgCanvas.setCursor(Cursor.getPredefinedCursor(Cursor.NE_RESIZE_CURSOR));
		else if (num == 7)
			super.svgCanvas.setCursor(Cursor.getPredefinedCursor(Cursor.SW_RESIZE_CURSOR));
		else if (num == 9)
			super.svgCanvas.setCursor(Cursor.getPredefinedCursor(Cursor.SE_RESIZE_CURSOR));
		else if (num == 2)
			super.svgCanvas.setCursor(Cursor.getPredefinedCursor(Cursor.N_RESIZE_CURSOR));
		else if (num == 6)
			super.svgCanvas.setCursor(Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR));
		else if (num == 8)
			super.svgCanvas.setCursor(Cursor.getPredefinedCursor(Cursor.S_RESIZE_CURSOR));
		else if (num == 4)
			super.svgCanvas.setCursor(Cursor.getPredefinedCursor(Cursor.W_RESIZE_CURSOR));
		else
			super.svgCanvas.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}
}
