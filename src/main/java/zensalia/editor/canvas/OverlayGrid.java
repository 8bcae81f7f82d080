package zensalia.editor.canvas;

import java.awt.Graphics2D;

/**
 * <b>TODO:</b> A drawing aid for the canvas. Not implemented yet.
 *
 */
public class OverlayGrid {
  private Canvas canvas;
  private boolean isVisible;

  /**
   * Constructor for OverlayGrid.
   */
  public OverlayGrid(Canvas canvas) {
    this.canvas = canvas;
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

  /**
   * Update
   */
  public void update() {
    if (!isVisible)
      return;
  }

  /**
   * Paint
   */
  public void paint(Graphics2D g) {
    if (!isVisible)
      return;
  }
}
