/*
 * Records the press, drag and release points and repaints on each, but draws nothing and changes
 * no model state; starting, ending and mouse moves do nothing.
 */
package zensalia.editor.canvas.tool;

import zensalia.editor.canvas.Canvas;

import java.awt.Graphics2D;
import java.awt.event.MouseEvent;

public class EditTool extends AbstractTool {
    public EditTool(Canvas canvas) {
        super(canvas);
    }

	@Override
	public void mousePressed(MouseEvent e) {
		super.pressPoint = e.getPoint();
		super.svgCanvas.repaint();
	}

	@Override
	public void mouseDragged(MouseEvent e) {
		super.dragPoint = e.getPoint();
		super.svgCanvas.repaint();
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		super.releasePoint = e.getPoint();
		super.svgCanvas.repaint();
	}

	@Override
	public void mouseMoved(MouseEvent e) {
	}

    @Override
    public void paint(Graphics2D g2) {
    }

    @Override
    public void startTool() {
    }

    @Override
    public void endTool() {
    }
}
