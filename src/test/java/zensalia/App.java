package zensalia;

import static org.junit.Assert.assertTrue;

import core.swing.Command;
import core.swing.CommandListener;
import core.swing.CommandManager;
import core.swing.Dialogs;

import zensalia.editor.SVGEditor;
import zensalia.menu.UIDrawBar;
import zensalia.menu.UIStatusBar;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

/**
 * The program as its start builds it, shared by the tests of one run, and ways to run its
 * commands as the menus do.
 */
public class App {

    private static Main main;

    /** Starts the program with -US once, and returns its frame. */
    public static synchronized Main start() throws Exception {
        if (main == null) {
            Main.main(new String[] { "-US" });
            Frame[] frames = Frame.getFrames();
            for (int i = 0; i < frames.length; i++) {
                if (frames[i] instanceof Main && frames[i].isShowing())
                    main = (Main)frames[i];
            }
        }
        return main;
    }

    public static Command command(String name) {
        return CommandManager.getSystemBundle().getCommand(name);
    }

    /** The text the status bar showed when the last command completed. */
    public static String status;

    /**
     * Runs a command on the event thread as its menu item does, without waiting for it; the
     * latch opens when the command has completed.
     */
    public static CountDownLatch run(String name) {
        final Command c = command(name);
        final CountDownLatch done = new CountDownLatch(1);
        c.addCommandListener(new CommandListener() {
            public void commandStarted(Command command) {
            }

            public void commandCompleted(Command command) {
                c.removeCommandListener(this);
                status = ((UIStatusBar)find(main, UIStatusBar.class)).getRightMessage();
                done.countDown();
            }
        });
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                c.actionPerformed(main);
            }
        });
        return done;
    }

    /**
     * Waits for a command started by run, then until the command manager, which hears of the
     * completion after the listener of run, lets commands run again, then for the event thread.
     */
    public static void await(CountDownLatch done) throws Exception {
        assertTrue("command did not complete", done.await(30, TimeUnit.SECONDS));
        CommandManager commands = CommandManager.getSystemBundle();
        Object[] keys = commands.allKeys();
        for (int k = 0; k < keys.length; k++) {
            for (int i = 0; i < 250 && !commands.getCommand(keys[k]).isExecutable(); i++)
                Thread.sleep(20);
        }
        idle();
    }

    /** Runs a command that opens no dialog, and waits for it. */
    public static void runAndWait(String name) throws Exception {
        await(run(name));
    }

    /** Waits until the event thread has handled what is queued. */
    public static void idle() throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() { public void run() { } });
    }

    /** Closes every editor, answering No where one asks to save. */
    public static void closeEditors() throws Exception {
        while (main.desktop().count() > 0) {
            boolean saved = main.desktop().editor().getSVGModel().isSaved();
            CountDownLatch done = run("zensalia.menu.file.Close");
            if (!saved)
                Dialogs.answer(null, "No");
            await(done);
        }
    }

    /** Runs New with the default size, and returns the new editor. */
    public static SVGEditor newEditor() throws Exception {
        CountDownLatch done = run("zensalia.menu.file.New");
        Dialogs.answer(null, "OK");
        await(done);
        return main.desktop().editor();
    }

    /** Presses the toggle of the draw bar labelled text. */
    public static void tool(final String text) throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                ((AbstractButton)Dialogs.find((Container)find(main, UIDrawBar.class), AbstractButton.class, text)).doClick();
            }
        });
    }

    /**
     * Sends a mouse gesture to c on the event thread: a press at the first point, a drag through
     * each further point and a release at the last, with the given modifiers.
     */
    public static void drag(final Component c, final int modifiers, final int[] points) throws Exception {
        drag(c, modifiers, points, true);
    }

    /** As drag, but without waiting for the event thread unless wait is true. */
    public static void drag(final Component c, final int modifiers, final int[] points, boolean wait)
        throws Exception {
        Runnable r = new Runnable() {
            public void run() {
                long t = System.currentTimeMillis();
                int n = points.length;
                c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, t,
                    modifiers | InputEvent.BUTTON1_DOWN_MASK, points[0], points[1], 1, false, MouseEvent.BUTTON1));
                for (int i = 2; i < n; i += 2)
                    c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_DRAGGED, t,
                        modifiers | InputEvent.BUTTON1_DOWN_MASK, points[i], points[i + 1], 1, false, MouseEvent.BUTTON1));
                c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_RELEASED, t,
                    modifiers, points[n - 2], points[n - 1], 1, false, MouseEvent.BUTTON1));
            }
        };
        if (wait)
            SwingUtilities.invokeAndWait(r);
        else
            SwingUtilities.invokeLater(r);
    }

    /** Sends a click, the clickCount-th of a series, to c on the event thread, or later if wait is false. */
    public static void click(final Component c, final int x, final int y, final int clickCount,
        final int modifiers, boolean wait) throws Exception {
        Runnable r = new Runnable() {
            public void run() {
                long t = System.currentTimeMillis();
                c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, t,
                    modifiers | InputEvent.BUTTON1_DOWN_MASK, x, y, clickCount, false, MouseEvent.BUTTON1));
                c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_RELEASED, t,
                    modifiers, x, y, clickCount, false, MouseEvent.BUTTON1));
                c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, t,
                    modifiers, x, y, clickCount, false, MouseEvent.BUTTON1));
            }
        };
        if (wait)
            SwingUtilities.invokeAndWait(r);
        else
            SwingUtilities.invokeLater(r);
    }

    /** Work for the event thread. */
    public interface Task {
        void run() throws Exception;
    }

    /** Does the task on the event thread and waits for it, passing on what it throws. */
    public static void onEdt(final Task task) throws Exception {
        final Exception[] thrown = new Exception[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                try {
                    task.run();
                } catch (Exception e) {
                    thrown[0] = e;
                }
            }
        });
        if (thrown[0] != null)
            throw thrown[0];
    }

    /** The first component of the type in c. */
    public static Component find(Container c, Class type) {
        Component[] children = c.getComponents();
        for (int i = 0; i < children.length; i++) {
            if (type.isInstance(children[i]))
                return children[i];
            if (children[i] instanceof Container) {
                Component found = find((Container)children[i], type);
                if (found != null)
                    return found;
            }
        }
        return null;
    }
}
