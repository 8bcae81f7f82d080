/*
 * Checks that adding internal frames to the desktop shows them and selects the one added last. It
 * then checks the three arrangements with two frames. Cascading gives them different bounds,
 * vertical tiling gives each half the width at full height, and horizontal tiling gives each full
 * width at half height.
 */
package core.swing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class JMDIDesktopPaneTest {

    @Test
    public void addShowsAndSelectsAndArrangementsSeparateFrames() throws Exception {
        final JMDIDesktopPane desktop = new JMDIDesktopPane();
        final JFrame frame = new JFrame();
        final JInternalFrame a = new JInternalFrame("a");
        final JInternalFrame b = new JInternalFrame("b");
        // Components are built and added on the event thread; the frame is shown first so the
        // desktop has a real size before any tiling is measured.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                frame.getContentPane().add(desktop);
                frame.setSize(800, 600);
                frame.setVisible(true);
                desktop.add(a);
                desktop.add(b);
            }
        });
        try {
            assertTrue(a.isVisible() && b.isVisible());
            // b was added last, so it is the frame expected to be selected.
            assertTrue(b.isSelected());
            assertSame(b, desktop.getSelectedFrame());

            desktop.cascadeFrames();
            assertFalse(a.getBounds().equals(b.getBounds()));

            desktop.verticalTileFrames();
            // With two frames the desktop width is split by integer division, so an odd width such
            // as 785 gives each frame 392.
            assertEquals(desktop.getWidth() / 2, a.getWidth());
            assertEquals(desktop.getHeight(), a.getHeight());
            // Equal sizes alone would also pass if both frames were stacked on each other, so the
            // differing x confirms they sit side by side.
            assertFalse(a.getX() == b.getX());

            desktop.horizontalTileFrames();
            assertEquals(desktop.getWidth(), a.getWidth());
            assertEquals(desktop.getHeight() / 2, a.getHeight());
            assertFalse(a.getY() == b.getY());
        } finally {
            // Disposing in finally closes the window even when an assertion fails.
            frame.dispose();
        }
    }
}
