package core.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Answers the modal dialogs that the code under test opens.
 */
public class Dialogs {

    /**
     * Waits for a modal dialog, types text into its first text field unless text is null, and
     * presses the button labelled button; then waits until the dialog is gone.
     */
    public static void answer(final String text, final String button) throws Exception {
        final Dialog dialog = waitForDialog();
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                if (text != null)
                    ((JTextField)find(dialog, JTextField.class, null)).setText(text);
                ((AbstractButton)find(dialog, AbstractButton.class, button)).doClick();
            }
        });
        for (int i = 0; i < 100 && dialog.isShowing(); i++)
            Thread.sleep(50);
        SwingUtilities.invokeAndWait(new Runnable() { public void run() { } });
    }

    /** The modal dialog on screen, waiting up to ten seconds for one. */
    public static Dialog waitForDialog() throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            Window[] windows = Window.getWindows();
            for (int j = 0; j < windows.length; j++) {
                if (windows[j] instanceof Dialog && windows[j].isShowing()
                    && ((Dialog)windows[j]).isModal())
                    return (Dialog)windows[j];
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no dialog appeared");
    }

    /** The first component of the type below c, with the given text when text is not null. */
    public static Component find(Container c, Class type, String text) {
        Component[] children = c.getComponents();
        for (int i = 0; i < children.length; i++) {
            if (type.isInstance(children[i]) && (text == null
                || text.equals(((AbstractButton)children[i]).getText())))
                return children[i];
            if (children[i] instanceof Container) {
                Component found = find((Container)children[i], type, text);
                if (found != null)
                    return found;
            }
        }
        return null;
    }
}
