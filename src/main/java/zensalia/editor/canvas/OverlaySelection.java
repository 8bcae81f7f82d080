/*
 * Keeps a selection frame for the canvas: update reads the bounds of the model's selected outline
 * in canvas pixels and fills handle points and hit boxes in place, and paint draws the padded
 * frame, box 0, with a dashed black stroke. Boxes 1 to 9 are squares at the corners, edge
 * midpoints and centre. Hit tests and getters read these same objects, so update must run after
 * the selection or transform changes and before paint.
 */
package zensalia.editor.canvas;

import zensalia.model.SVGModel;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.HashMap;
import java.util.Map;

/**
 * Draws a dashed border around the selection area of the SVGModel
 * and keeps the handle points and handle bounds of that area.
 *
 */
public class OverlaySelection {
  private Canvas canvas;
  private boolean isVisible;
  /**
   * Padding in canvas pixels around the frame, and half the side of each handle box.
   */
  private double insets = 3;
  private Stroke stroke;
  private Paint paint;

  /**
   * Both maps are keyed by the strings 0 to 9; update mutates the stored objects instead of
   * replacing them, so references handed out stay current.
   */
  private Map border;
  private Map handle;

  /**
   * Constructor for OverlaySelection.
   */
  public OverlaySelection(Canvas canvas) {
    this.canvas = canvas;

    stroke = createStroke();
    paint = createPaint();

    border = createBorder();
    handle = createHandle();

    isVisible = true;
  }

  /**
   * Marker for the view
   */
  public boolean isVisible() {
    return this.isVisible;
  }

  /**
   * Marker for the view
   */
  public void setVisible(boolean isVisible) {
    this.isVisible = isVisible;
  }

  private Map createHandle() {
    HashMap m = new HashMap();
    for (int i = 0; i <= 9; i++) {
      Point2D r = new Point2D.Double();
      m.put(Integer.toString(i), r);
    }
    return m;
  }

  private Map createBorder() {
    HashMap m = new HashMap();
    for (int i = 0; i <= 9; i++) {
      Rectangle2D r = new Rectangle2D.Double();
      m.put(Integer.toString(i), r);
    }

    return m;
  }

  /**
   * TODO: make configurable eraser marker
   * (called only in constructor)
   * @return Stroke
   */
  private Stroke createStroke() {
    // One-pixel line whose single dash entry gives 4 pixels on and 4 off.
    return new BasicStroke(1f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f, new float[] { 4f }, 0f);
  }

  /**
   * TODO: make configurable eraser marker
   * (called only in constructor)
   * @return Paint
   */
  private Paint createPaint() {
    return Color.BLACK;
  }

  /**
   * Update
   */
  public void update() {
    if (!isVisible)
      return;

    SVGModel model = canvas.getSVGModel();
    AffineTransform at = canvas.getRenderingTransform();

    Rectangle2D area = model.getSelectedOutline(at).getBounds2D();

    Point2D p1 = (Point2D) handle.get(Integer.toString(1));
    Point2D p2 = (Point2D) handle.get(Integer.toString(2));
    Point2D p3 = (Point2D) handle.get(Integer.toString(3));
    Point2D p4 = (Point2D) handle.get(Integer.toString(4));
    Point2D p5 = (Point2D) handle.get(Integer.toString(5));
    Point2D p6 = (Point2D) handle.get(Integer.toString(6));
    Point2D p7 = (Point2D) handle.get(Integer.toString(7));
    Point2D p8 = (Point2D) handle.get(Integer.toString(8));
    Point2D p9 = (Point2D) handle.get(Integer.toString(9));

    Rectangle2D b0 = (Rectangle2D) border.get(Integer.toString(0));
    Rectangle2D b1 = (Rectangle2D) border.get(Integer.toString(1));
    Rectangle2D b2 = (Rectangle2D) border.get(Integer.toString(2));
    Rectangle2D b3 = (Rectangle2D) border.get(Integer.toString(3));
    Rectangle2D b4 = (Rectangle2D) border.get(Integer.toString(4));
    Rectangle2D b5 = (Rectangle2D) border.get(Integer.toString(5));
    Rectangle2D b6 = (Rectangle2D) border.get(Integer.toString(6));
    Rectangle2D b7 = (Rectangle2D) border.get(Integer.toString(7));
    Rectangle2D b8 = (Rectangle2D) border.get(Integer.toString(8));
    Rectangle2D b9 = (Rectangle2D) border.get(Integer.toString(9));

    double cx = area.getCenterX();
    double cy = area.getCenterY();
    double mx = area.getMaxX();
    double my = area.getMaxY();
    double nx = area.getMinX();
    double ny = area.getMinY();
    double w = area.getWidth();
    double h = area.getHeight();

    // Only when both width and height are zero do all points and boxes collapse to the origin,
    // where empty boxes contain no point; a zero-width line still gets a frame.
    if (w == 0.0 && h == 0.0) {
      p1.setLocation(0.0, 0.0);
      p2.setLocation(0.0, 0.0);
      p3.setLocation(0.0, 0.0);
      p4.setLocation(0.0, 0.0);
      p5.setLocation(0.0, 0.0);
      p6.setLocation(0.0, 0.0);
      p7.setLocation(0.0, 0.0);
      p8.setLocation(0.0, 0.0);
      p9.setLocation(0.0, 0.0);

      b0.setFrame(0.0, 0.0, 0.0, 0.0);

      b1.setFrame(0.0, 0.0, 0.0, 0.0);
      b2.setFrame(0.0, 0.0, 0.0, 0.0);
      b3.setFrame(0.0, 0.0, 0.0, 0.0);
      b4.setFrame(0.0, 0.0, 0.0, 0.0);
      b5.setFrame(0.0, 0.0, 0.0, 0.0);
      b6.setFrame(0.0, 0.0, 0.0, 0.0);
      b7.setFrame(0.0, 0.0, 0.0, 0.0);
      b8.setFrame(0.0, 0.0, 0.0, 0.0);
      b9.setFrame(0.0, 0.0, 0.0, 0.0);
    }
    else {
      // Handles run row by row from the top-left corner through the edge midpoints and centre to
      // the bottom-right corner.
      p1.setLocation(nx, ny);
      p2.setLocation(cx, ny);
      p3.setLocation(mx, ny);

      p4.setLocation(nx, cy);
      p5.setLocation(cx, cy);
      p6.setLocation(mx, cy);

      p7.setLocation(nx, my);
      p8.setLocation(cx, my);
      p9.setLocation(mx, my);

      // Example: an area at (10,20) sized 100 by 50 gives box 0 at (7,17) sized 106 by 56.
      b0.setRect(
        area.getX() - insets,
        area.getY() - insets,
        area.getWidth() + insets * 2,
        area.getHeight() + insets * 2);

      // Each box is a square twice insets wide around the given centre; corner centres sit insets
      // outside the area, so box 1 spans (4,14) to (10,20) in the example, touching the corner
      // from outside.
      b1.setFrameFromCenter(nx - insets, ny - insets, nx, ny);
      // Edge boxes straddle the midpoint along the edge and lie outside across it; box 2 spans 57
      // to 63 by 14 to 20 in the example.
      b2.setFrameFromCenter(cx, ny - insets, cx - insets, ny);
      b3.setFrameFromCenter(mx + insets, ny - insets, mx, ny);

      b4.setFrameFromCenter(nx - insets, cy, nx, cy + insets);
      b5.setFrameFromCenter(cx, cy, cx + insets, cy + insets);
      b6.setFrameFromCenter(mx + insets, cy, mx, cy + insets);

      b7.setFrameFromCenter(nx - insets, my + insets, nx, my);
      b8.setFrameFromCenter(cx, my + insets, cx + insets, my);
      b9.setFrameFromCenter(mx + insets, my + insets, mx, my);
    }

  }

  /**
   * Paint using the {@link Canvas Canvas}
   */
  public void paint(Graphics2D g2) {
    if (!isVisible)
      return;

    // The caller's paint and stroke are restored afterwards, so the Graphics2D is left as found.
    Paint orgPaint = g2.getPaint();
    Stroke orgStroke = g2.getStroke();

    g2.setPaint(paint);
    g2.setStroke(stroke);

    Rectangle2D b = (Rectangle2D) border.get(Integer.toString(0));
    g2.draw(b);

    g2.setStroke(orgStroke);
    g2.setPaint(orgPaint);
  }

  /**
   * Box 0 is tested first and covers the whole padded frame, so a point in both the frame and a
   * handle box returns 0; -1 means outside every box.
   */
  public int getHandleNumber(Point2D p) {
    for (int i = 0; i <= 9; i++) {
      Rectangle2D r = (Rectangle2D) border.get(Integer.toString(i));
      if (r.contains(p))
        return i;
    }
    return -1;
  }

  private int getHandleNumber(Point2D p, boolean includeArea) {
    if (includeArea) {
      for (int i = 0; i <= 9; i++) {
        Rectangle2D r = (Rectangle2D) border.get(Integer.toString(i));
        if (r.contains(p))
          return i;
      }
      return -1;
    }

    // Scanning from 9 down lets handle boxes win over the frame, so 0 means inside the frame but
    // on no handle.
    for (int i = 9; i >= 0; i--) {
      Rectangle2D r = (Rectangle2D) border.get(Integer.toString(i));
      if (r.contains(p))
        return i;
    }
    return -1;
  }

  /**
   * Returns the stored point, which later updates move; numbers outside 0 to 9 find no entry and
   * give null.
   */
  public Point2D getHandlePoint(int num) {
    try {
      Point2D p = (Point2D) handle.get(Integer.toString(num));
      return p;
    }
    catch (Exception e) {
      return null;
    }
  }

  public Rectangle2D getHandleBounds(int num) {
    try {
      Rectangle2D r = (Rectangle2D) border.get(Integer.toString(num));
      return r;
    }
    catch (Exception e) {
      return null;
    }
  }
}
