/*
 * Base for canvas mouse tools: it holds the canvas a tool works on and the press, drag and release
 * points of the current gesture, and gives empty handlers for every mouse event so a subclass
 * overrides only the ones it uses. Subclasses share a size check for drawn shapes and a cursor
 * loader that falls back to a crosshair.
 */
package zensalia.editor.canvas.tool;

import zensalia.editor.canvas.Canvas;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Shape;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import javax.swing.event.MouseInputListener;

import org.apache.batik.svggen.SVGSyntax;

public abstract class AbstractTool implements MouseInputListener, SVGSyntax {
    /**
     * Component coordinates from MouseEvent.getPoint; subclasses map them to document coordinates
     * themselves when they commit a change.
     */
    protected Point2D pressPoint;
    protected Point2D dragPoint;
    protected Point2D releasePoint;
    protected Canvas svgCanvas;
    protected String name;

    public AbstractTool(Canvas canvas) {
        svgCanvas = canvas;
    }

    public String getName() {
        return name;
    }

    public abstract void startTool();

    public abstract void endTool();

    public abstract void paint(Graphics2D g2);

    /**
     * Minimum extent a drawn shape must reach; it is static and not final, so one value is shared
     * by every tool.
     */
    protected static double VALIDATE_VALUE = 1;

    /**
     * A shape with one zero dimension, such as a horizontal line, passes if its other side reaches
     * VALIDATE_VALUE; otherwise both sides must reach it. So a 3 by 0 line passes, while a 0.5 by
     * 3 box fails.
     */
    protected boolean isValidateShape(Shape s) {
        Rectangle2D r = s.getBounds2D();
        double w = r.getWidth();
        double h = r.getHeight();
        if(w == 0 && h == 0) {
            return false;
        } else if(w == 0) {
            if(h >= VALIDATE_VALUE) {
                return true;
            } else {
                return false;
            }
        } else if(h == 0) {
            if(w >= VALIDATE_VALUE) {
                return true;
            } else {
                return false;
            }
        } else {
            if(w >= VALIDATE_VALUE && h >= VALIDATE_VALUE) {
                return true;
            } else {
                return false;
            }
        }
    }

    protected static Cursor createCursor(String url) {
        Cursor cursor;
        try {
            Toolkit toolkit = Toolkit.getDefaultToolkit();
            Dimension size = toolkit.getBestCursorSize(16, 16);
            // A zero best size means the platform offers no custom cursors; throwing here sends
            // control to the crosshair fallback, which also catches any failure while loading the
            // image.
            if (size.getWidth() == 0 || size.getHeight() == 0) {
                throw new RuntimeException("doesn't support custom cursor");
            }
            java.net.URL u = ClassLoader.getSystemClassLoader().getResource(url);
            Image img = toolkit.getImage(u);
            cursor = toolkit.createCustomCursor(img, new Point(11, 11), url);
        } catch (Exception e) {
            cursor = Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR);
        }
        return cursor;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
    }

    @Override
    public void mouseEntered(MouseEvent e) {
    }

    @Override
    public void mouseExited(MouseEvent e) {
    }

    @Override
    public void mousePressed(MouseEvent e) {
    }

    @Override
    public void mouseReleased(MouseEvent e) {
    }

    @Override
    public void mouseDragged(MouseEvent e) {
    }

    @Override
    public void mouseMoved(MouseEvent e) {
    }
}
