package core.swing;

import java.awt.Component;
import java.awt.Dimension;
import java.beans.PropertyVetoException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;

/**
 * JDesktopPane for MDI applications.<BR>
 * An added JInternalFrame is placed, shown and selected at once, and the frames can be
 * cascaded or tiled.
 */
public class JMDIDesktopPane extends JDesktopPane {

    /** Offset between cascaded frames. */
    protected static int CASCADE_OFFSET = 24;

    /** Frame size when the desktop has no size yet. */
    protected static Dimension DEFAULT_FRAME_SIZE = new Dimension(640, 480);

    /**
     * Adds a frame, cascaded after the frames already there, then shows and selects it.
     */
    public Component add(Component comp) {
        super.add(comp);
        if (comp instanceof JInternalFrame) {
            JInternalFrame frame = (JInternalFrame)comp;
            int offset = (getComponentCount() - 1) * CASCADE_OFFSET;
            Dimension size = frameSize();
            frame.setBounds(offset, offset, size.width, size.height);
            frame.setVisible(true);
            try {
                frame.setSelected(true);
            } catch (PropertyVetoException e) {
                e.printStackTrace();
            }
        }
        return comp;
    }

    /** Size of a new or cascaded frame: three quarters of the desktop. */
    protected Dimension frameSize() {
        if (getWidth() <= 0 || getHeight() <= 0)
            return DEFAULT_FRAME_SIZE;
        return new Dimension(getWidth() * 3 / 4, getHeight() * 3 / 4);
    }

    /** Places the open frames one after another, each offset down and right. */
    public void cascadeFrames() {
        JInternalFrame[] frames = openFrames();
        Dimension size = frameSize();
        for (int i = 0; i < frames.length; i++) {
            frames[i].setBounds(i * CASCADE_OFFSET, i * CASCADE_OFFSET, size.width, size.height);
        }
    }

    /** Places the open frames side by side in columns of the desktop's height. */
    public void verticalTileFrames() {
        tileFrames(true);
    }

    /** Places the open frames one below another in rows of the desktop's width. */
    public void horizontalTileFrames() {
        tileFrames(false);
    }

    private void tileFrames(boolean columns) {
        JInternalFrame[] frames = openFrames();
        for (int i = 0; i < frames.length; i++) {
            int w = columns ? getWidth() / frames.length : getWidth();
            int h = columns ? getHeight() : getHeight() / frames.length;
            frames[i].setBounds(columns ? i * w : 0, columns ? 0 : i * h, w, h);
        }
    }

    /**
     * Frames that are neither closed nor iconified, each restored from maximized.
     */
    private JInternalFrame[] openFrames() {
        JInternalFrame[] all = getAllFrames();
        List list = new ArrayList();
        for (int i = 0; i < all.length; i++) {
            if (all[i].isClosed() || all[i].isIcon())
                continue;
            try {
                all[i].setMaximum(false);
            } catch (PropertyVetoException e) {
                e.printStackTrace();
            }
            list.add(all[i]);
        }
        return (JInternalFrame[])list.toArray(new JInternalFrame[list.size()]);
    }
}
