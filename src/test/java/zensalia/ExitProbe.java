package zensalia;

import core.swing.Dialogs;
import core.text.RectangleFormat;

import zensalia.editor.SVGPalette;

import java.awt.event.WindowEvent;
import java.util.concurrent.CountDownLatch;

import javax.swing.SwingUtilities;

/**
 * Starts the program in a JVM of its own for ExitTest. With "first" it opens a new document and
 * the layers palette before closing the window; with "second" it prints the layers palette's state
 * as the start restored it. Closing the window should end the JVM.
 */
public class ExitProbe {

    public static void main(String[] args) throws Exception {
        final Main main = App.start();
        SVGPalette layers = main.palette("zensalia.layer.LayerPalette");
        if ("first".equals(args[0])) {
            CountDownLatch done = App.run("zensalia.menu.file.New");
            Dialogs.answer(null, "OK");
            App.await(done);
            App.runAndWait("zensalia.menu.view.ViewLayer");
            layers.setBounds(111, 112, 250, 260);
        } else {
            System.out.println("layers " + layers.isVisible() + " " + RectangleFormat.format(layers.getBounds()));
        }
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                main.dispatchEvent(new WindowEvent(main, WindowEvent.WINDOW_CLOSING));
            }
        });
        if ("first".equals(args[0]))
            Dialogs.answer(null, "No");
        Thread.sleep(30000);
        System.exit(3);
    }
}
