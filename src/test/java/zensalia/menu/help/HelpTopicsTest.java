/*
 * Opens help topics from the menu and finds the help frame among all showing frames. It checks
 * that help opens on the contents navigator at the overview page, then closes it with a
 * window-closing event. Closing help must dispose its frame while the main window stays showing.
 */
package zensalia.menu.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import zensalia.App;
import zensalia.Main;

import java.awt.Frame;
import java.awt.event.WindowEvent;

import javax.help.JHelp;
import javax.help.JHelpTOCNavigator;
import javax.swing.JFrame;

import org.junit.Test;

public class HelpTopicsTest {

    @Test
    public void helpTopicsShowsTheContentsAndThePage() throws Exception {
        final Main main = App.start();
        App.runAndWait("zensalia.menu.help.HelpTopics");

        JFrame help = null;
        Frame[] frames = Frame.getFrames();
        for (int i = 0; i < frames.length; i++) {
            // A frame counts only if it is showing and has a JHelp content pane; if several match,
            // the last one found is used.
            if (frames[i].isShowing() && frames[i] instanceof JFrame
                && ((JFrame)frames[i]).getContentPane() instanceof JHelp)
                help = (JFrame)frames[i];
        }
        assertNotNull(help);
        JHelp jhelp = (JHelp)help.getContentPane();
        assertTrue(jhelp.getCurrentNavigator() instanceof JHelpTOCNavigator);
        assertEquals("overview", jhelp.getModel().getCurrentID().id);
        assertTrue(jhelp.getModel().getCurrentURL().toString().endsWith("overview.html"));

        final JFrame frame = help;
        App.onEdt(new App.Task() {
            public void run() {
                // Dispatching on the event thread runs the frame's close handling as a real close
                // would.
                frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
            }
        });
        assertFalse(help.isDisplayable());
        assertTrue(main.isShowing());
    }
}
