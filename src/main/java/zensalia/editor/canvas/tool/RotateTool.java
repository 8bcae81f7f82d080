/*
 * Rotates the selected entities about a movable anchor. A press away from every selection handle
 * captures the selection outline. Dragging previews that outline rotated by the angle from the
 * anchor's center to the pointer, and release applies the same rotation in user space through the
 * model. A click without dragging moves the anchor to the click point instead. paint always reads
 * the anchor, so startTool must run before the first paint.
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
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

public class RotateTool  extends AbstractTool
{
    /**
     * Anchor marker in screen coordinates; its center is the pivot for both the preview and the
     * commit.
     */
    private Rectangle2D anchor;
    private Shape outline;
    private Shape shape;
    /**
     * Handle number under the press; only 0, meaning no handle, leads to a rotation.
     */
    private int mode;

    public RotateTool(Canvas canvas)
    {
	super(canvas);
    }

    /**
     * The bounds are cloned so moving the anchor leaves the canvas's own handle rectangle
     * untouched.
     */
    public void startTool()
    {
	// Start with the rotation anchor on the center handle.
	this.anchor = (Rectangle2D) this.svgCanvas.getHandleBounds(5).clone();
    }

    public void endTool()
    {
    }

    public void paint(Graphics2D g2)
    {
	int x = (int) this.anchor.getX();
	int y = (int) this.anchor.getY();
	int w = (int) this.anchor.getWidth();
	int h = (int) this.anchor.getHeight();

	g2.draw(new Line2D.Double(x,y,x+w,y+h));
	g2.draw(new Line2D.Double(x,y+h,x+w,y));

	if (this.shape != null)
	    g2.draw(this.shape);
    }

    public void mousePressed(MouseEvent e)
    {
	super.pressPoint = e.getPoint();
	this.mode = super.svgCanvas.getHandleNumber(super.pressPoint);
	if (this.mode == 0) {
	    SVGModel m = this.svgCanvas.getSVGModel();
	    AffineTransform t = this.svgCanvas.getRenderingTransform();
	    this.outline = m.getSelectedOutline(t);
	}
    }

	public void mouseDragged(MouseEvent e)
	{
		super.dragPoint = e.getPoint();
		
		if (this.mode == 0) {
			double d[] = {
				this.anchor.getCenterX(),
				this.anchor.getCenterY(),
				super.dragPoint.getX(),
				super.dragPoint.getY()
			};
	    
			// The angle is absolute, measured from the positive x axis and not from the press
			// point: an anchor center at (100,100) with the pointer at (100,150) gives atan2(50,
			// 0), a quarter turn.
			double theta = Math.atan2(d[3]-d[1], d[2]-d[0]);
			AffineTransform at = new AffineTransform();
			at.rotate(theta, d[0], d[1]);
			this.shape = at.createTransformedShape(this.outline);
			super.svgCanvas.repaint();
		}
	}

  public void mouseReleased(MouseEvent e)
  {
      super.releasePoint = e.getPoint();

      // Without a drag, move the rotation anchor to the released point.
      if (super.dragPoint == null) {
	  // mouseDragged sets dragPoint and the commit path below clears it, so a null here means this
	  // press had no drag.
	  double ax = this.anchor.getCenterX();
	  double ay = this.anchor.getCenterY();
	  double nx = super.releasePoint.getX();
	  double ny = super.releasePoint.getY();
	  double tx = nx - ax;
	  double ty = ny - ay;

	  AffineTransform a = new AffineTransform();
	  a.translate(tx, ty);
	  // Translating by the offset from the old center to the release point centers the anchor
	  // there and keeps its size.
	  this.anchor.setFrame(a.createTransformedShape(this.anchor).getBounds2D());
	  super.svgCanvas.repaint();
	  return;
      }

      if (this.mode == 0) {
	  try {
	      double d[] = {
		  this.anchor.getCenterX(),
		  this.anchor.getCenterY(),
		  super.dragPoint.getX(),
		  super.dragPoint.getY()
	      };

	      // Transform from screen space to user space.
	      AffineTransform vt = super.svgCanvas.getViewBoxTransform().createInverse();
	      vt.transform(d, 0, d, 0, 2);  // transform the rotation center and the drag point


	      // The last drag point sets the angle, not the release point, so the commit matches the
	      // last preview.
	      double theta = Math.atan2(d[3]-d[1], d[2]-d[0]);
	      AffineTransform at = new AffineTransform();
	      at.rotate(theta, d[0], d[1]);  // set the rotation angle and the center point

	      SVGModel m = this.svgCanvas.getSVGModel();
	      NodeSelection ns = m.getSelectedNodes();
	      m.transformEntities(ns, at);  // transform the entities
	  } catch (Exception ex)
	  {
	      ex.printStackTrace();
	  }
      }

      this.outline = null;
      this.shape = null;
      // Clearing dragPoint lets the next press and release without a drag count as an anchor move.
      super.dragPoint = null;
      super.svgCanvas.repaint();
  }


	public void mouseMoved(MouseEvent e)
	{
		Point2D movePoint = e.getPoint();
		// Off every handle the rotate cursor shows, because that is where a press starts a
		// rotation.
		int num = super.svgCanvas.getHandleNumber(movePoint);

		if (num == 0) {
			super.svgCanvas.setCursor(rotateCursor);
		} else {
			super.svgCanvas.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
	}

	private static Cursor rotateCursor = AbstractTool.createCursor("zensalia/menu/resources/draw_rotate.gif");
}
