/*
 * Selection tool that picks, moves and resizes nodes of the SVG model. mousePressed sets a mode
 * from the handle under the pointer: -1 for none, which selects the clicked nodes or starts a
 * rubber band; 0 moves; and 1 to 9 resize from that handle. mouseDragged previews the change by
 * transforming the selection outline in screen space. mouseReleased rebuilds the same transform in
 * document coordinates through the inverse view box transform and applies it to the selected
 * nodes. paint draws the handles, the preview and the dashed band, and the release clears all
 * three.
 */
package zensalia.editor.canvas.tool;

import zensalia.editor.canvas.Canvas;
import zensalia.model.SVGModel;
import zensalia.util.NodeSelection;

import java.awt.BasicStroke;
import java.awt.Cursor;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

public class BasicTool extends AbstractTool {
    public BasicTool(Canvas canvas) {
        super(canvas);
    }

    @Override
    public void startTool() {
    }

    @Override
    public void endTool() {
    }

    public void paint(Graphics2D g2) {
        // Only handles 1 to 9 are filled; the 0 and -1 that getHandleNumber can return have
        // nothing drawn.
        for (int i = 1; i <= 9; i++) {
            g2.fill(super.svgCanvas.getHandleBounds(i));
        }
        if (shape != null) {
            g2.draw(shape);
        }
        if (area != null) {
            Stroke s = g2.getStroke();
            // The dashed stroke is used only for the band, and the previous stroke is restored so
            // handles and preview keep the caller's stroke.
            g2.setStroke(stroke);
            g2.draw(area);
            g2.setStroke(s);
        }
    }

    /**
     * Screen-space outline of the selection, captured on press; every preview is derived from it
     * rather than from the last preview, so transforms never accumulate while dragging.
     */
    protected Shape outline;
    protected Shape shape;
    protected Rectangle2D area;
    /**
     * -1 band select, 0 move, 1 to 9 resize by that handle; set on press and read by drag and
     * release.
     */
    protected int mode;

	@Override
	public void mousePressed(MouseEvent e) {
		super.pressPoint = e.getPoint();
		mode = super.svgCanvas.getHandleNumber(super.pressPoint);
		if(mode == -1) {
			SVGModel m = super.svgCanvas.getSVGModel();
			AffineTransform t = super.svgCanvas.getRenderingTransform();
			NodeSelection oldSelection = m.getSelectedNodes();
			NodeSelection newSelection = m.getNodesAt(t, super.pressPoint);
			if(newSelection.getLength() != 0) {
				// Pressing a node already in the selection keeps the whole selection so it moves
				// together; with Ctrl held, a new node is added to the old selection instead of
				// replacing it.
				if( !oldSelection.contains(newSelection.item(0))){
					if(e.isControlDown()){
						newSelection.addAll(0, oldSelection);
					}
					m.setSelectedNodes(newSelection);
				}
				// A press that hits a node becomes a move, so pressing and dragging moves the node
				// in one gesture.
				mode = 0;
				outline = m.getSelectedOutline(t);
			} else {
				area = new Rectangle2D.Double();
			}
		} else if(mode == 0) {
			SVGModel m = super.svgCanvas.getSVGModel();
			AffineTransform t = super.svgCanvas.getRenderingTransform();
			NodeSelection oldSelection = m.getSelectedNodes();
			NodeSelection newSelection = m.getNodesAt(t, super.pressPoint);
			if(newSelection.getLength() != 0) {
				if( !oldSelection.contains(newSelection.item(0))) {
					if(e.isControlDown()){
						newSelection.addAll(0, oldSelection);
					}
					m.setSelectedNodes(newSelection);
				}
				mode = 0;
			}
			// The outline is read after any selection change so the preview matches what the
			// release will move.
			outline = m.getSelectedOutline(t);
		} else {
			SVGModel m = super.svgCanvas.getSVGModel();
			AffineTransform t = super.svgCanvas.getRenderingTransform();
			outline = m.getSelectedOutline(t);
		}
	}

	@Override
	public void mouseDragged(MouseEvent e) {
		super.dragPoint = e.getPoint();
		if( mode == -1) {
			area.setFrameFromDiagonal(super.pressPoint, super.dragPoint);
			super.svgCanvas.repaint();
		} else if(mode == 0) {
			double[] d = {
				super.pressPoint.getX(), super.pressPoint.getY(),
				super.dragPoint.getX(), super.dragPoint.getY()
			};
			double tx = d[2] - d[0];
			double ty = d[3] - d[1];
			AffineTransform at = new AffineTransform();
			at.translate(tx, ty);
			shape = at.createTransformedShape(outline);
			super.svgCanvas.repaint();
		} else if(mode > 0) {
			// The basis is handle 10 minus the pressed one, so 1 pairs with 9 and 2 with 8; it
			// stays fixed while the pressed handle follows the pointer. Handle 5 pairs with
			// itself, which gives scale factors of 1.
			Point2D resizeBasis = super.svgCanvas.getHandlePoint(10 - mode);
			Point2D resizeStart = super.svgCanvas.getHandlePoint(mode);
			double[] d = {
				resizeBasis.getX(), resizeBasis.getY(),
				resizeStart.getX(), resizeStart.getY(),
				super.dragPoint.getX(), super.dragPoint.getY()
			};
			// Each factor is the pointer's distance from the basis divided by the handle's
			// distance from it. For example, basis (0,0), handle (100,50) and pointer (150,100)
			// give sx 1.5 and sy 2. Equal coordinates keep the factor at 1 instead of dividing by
			// zero.
			double sx = (d[0] == d[2]) ? 1 : (d[4] - d[0]) / (d[2] - d[0]);
			double sy = (d[1] == d[3]) ? 1 : (d[5] - d[1]) / (d[3] - d[1]);
			AffineTransform at = new AffineTransform();
			// Translating to the basis, scaling, and translating back scales about the basis
			// instead of the origin.
			at.translate(d[0], d[1]);
			at.scale(sx, sy);
			at.translate(-d[0], -d[1]);
			shape = at.createTransformedShape(outline);
			super.svgCanvas.repaint();
		}
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		super.releasePoint = e.getPoint();

	    if(mode == -1) {
	    	SVGModel m = super.svgCanvas.getSVGModel();
	    	AffineTransform t = super.svgCanvas.getRenderingTransform();
			// Nodes inside the band replace the selection outright; Ctrl is not checked here.
			NodeSelection newSelection = m.getNodesAt(t, area);
			m.setSelectedNodes(newSelection);
			area = null;
			super.svgCanvas.repaint();
	    } else if(mode == 0) {
	    	try {
				double[] d = {
					super.pressPoint.getX(), super.pressPoint.getY(),
					super.releasePoint.getX(), super.releasePoint.getY()
				};
				// Both points go through the inverse view box transform so the move is in document
				// units; if that transform scales by 2, a 20,15 pixel drag becomes 10,7.5.
				AffineTransform vt = super.svgCanvas.getViewBoxTransform().createInverse();
				vt.transform(d, 0, d, 0, 2);
				double tx = d[2] - d[0];
				double ty = d[3] - d[1];
				AffineTransform at = new AffineTransform();
				at.translate(tx, ty);
				SVGModel m = super.svgCanvas.getSVGModel();
				NodeSelection ns = m.getSelectedNodes();
				m.transformEntities(ns, at);
	    	} catch(Exception ex) {
	    		ex.printStackTrace();
	    	}
	    } else if( mode > 0  && isValidateShape()) {
			try {
				Point2D resizeBasis = super.svgCanvas.getHandlePoint(10 - mode);
				Point2D resizeStart = super.svgCanvas.getHandlePoint(mode);
				double[] d = {
					resizeBasis.getX(), resizeBasis.getY(),
					resizeStart.getX(), resizeStart.getY(),
					super.releasePoint.getX(), super.releasePoint.getY()
				};
				// The same three points as the preview, mapped to document coordinates so the
				// factors and the fixed basis are in model units.
				AffineTransform vt = super.svgCanvas.getViewBoxTransform().createInverse();
				vt.transform(d, 0, d, 0, 3);
				double sx = (d[0] == d[2]) ? 1 : (d[4] - d[0]) / (d[2] - d[0]);
				double sy = (d[1] == d[3]) ? 1 : (d[5] - d[1]) / (d[3] - d[1]);
				AffineTransform at = new AffineTransform();
				at.translate(d[0], d[1]);
				at.scale(sx, sy);
				at.translate(-d[0], -d[1]);
				SVGModel m = super.svgCanvas.getSVGModel();
				NodeSelection ns = m.getSelectedNodes();
				m.transformEntities(ns, at);
			} catch(Exception ex) {
				ex.printStackTrace();
			}
		}
		// Clearing the preview state whatever the mode means the next gesture starts fresh.
		area = null;
		outline = null;
		shape = null;
		super.svgCanvas.repaint();
	}

	/**
	 * A flat result is accepted only when the outline was already flat, so a resize cannot
	 * collapse a shape with area to zero width or height.
	 */
	private boolean isValidateShape() {
		// no drag happened since the handle was pressed
		if( shape == null ) {
			return false;
		}
		if( shape.getBounds().isEmpty() ) {
			if( outline.getBounds2D().isEmpty() ) {
				return true;
			} else {
				return false;
			}
		} else {
			return true;
		}
	}

	@Override
	public void mouseMoved(MouseEvent e) {
		Point2D movePoint = e.getPoint();
		int num = super.svgCanvas.getHandleNumber(movePoint);
		// The cursor follows the handle under the pointer: direction arrows for the outer handles
		// and a move cursor for 0 and 5. Away from the handles it shows a move cursor only over a
		// node.
		if(num == 0) {
			super.svgCanvas.setCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
		} else if(num == 1) {
			super.svgCanvas.setCursor(Cursor.getPredefinedCursor(Cursor.NW_RESIZE_CURSOR));
		} else if(num == 2) {
			super.svgCanvas.setCursor(Cursor.getPredefinedCursor(Cursor.N_RESIZE_CURSOR));
		} else if(num == 3) {
			super.svgCanvas.setCursor(Cursor.getPredefinedCursor(Cursor.NE_RESIZE_CURSOR));
		} else if(num == 4) {
			super.svgCanvas.setCursor(Cursor.getPredefinedCursor(Cursor.W_RESIZE_CURSOR));
		} else if(num == 5) {
			super.svgCanvas.setCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
		} else if(num == 6) {
			super.svgCanvas.setCursor(Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR));
		} else if(num == 7) {
			super.svgCanvas.setCursor(Cursor.getPredefinedCursor(Cursor.SW_RESIZE_CURSOR));
		} else if(num == 8) {
			super.svgCanvas.setCursor(Cursor.getPredefinedCursor(Cursor.S_RESIZE_CURSOR));
		} else if(num == 9) {
			super.svgCanvas.setCursor(Cursor.getPredefinedCursor(Cursor.SE_RESIZE_CURSOR));
		} else {
			AffineTransform t = super.svgCanvas.getRenderingTransform();
			NodeSelection ns = super.svgCanvas.getSVGModel().getNodesAt(t, movePoint);
			if(ns.getLength() > 0) {
				super.svgCanvas.setCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
			}else {
				super.svgCanvas.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}
		}
	}

    /**
     * One-pixel dashed stroke, 4 on and 4 off, used only for the rubber band.
     */
    private Stroke stroke = new BasicStroke(1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER,
            10, new float[]{4}, 0);
}
