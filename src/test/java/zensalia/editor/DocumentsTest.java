/*
 * Exercises the editor's document-level commands end to end: opening, saving and closing files,
 * the Source and Preview tabs, window arrangement, dropped files, samples and system information.
 * Each test starts the application, drives it by command names through App, answers file and
 * message dialogs through Dialogs, and then checks the desktop, the editor titles, the SVG model
 * or the written files. Commands that open a dialog are started without blocking, the dialog is
 * answered from the test thread, and the returned latch is then awaited. The After hook closes
 * every editor so that each test starts with an empty desktop.
 */
package zensalia.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import core.swing.Dialogs;
import core.swing.dnd.FileTransferable;

import zensalia.App;
import zensalia.Main;
import zensalia.MainTest;
import zensalia.editor.canvas.Canvas;
import zensalia.editor.preview.Preview;
import zensalia.editor.source.Source;
import zensalia.util.NodeSelection;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

import javax.imageio.ImageIO;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Element;

public class DocumentsTest {

    static final String SVG = "http://www.w3.org/2000/svg";
    static final String XLINK = "http://www.w3.org/1999/xlink";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The main window returned by App.start; tests read the desktop and the menu bar through it.
     */
    private Main main;

    @Before
    public void start() throws Exception {
        main = App.start();
    }

    @After
    public void closeDocuments() throws Exception {
        App.closeEditors();
    }

    /**
     * The opening svg tag is deliberately left unclosed, so body must begin with ">" or with extra
     * root attributes followed by ">", as the script test does with onload. The root always
     * declares the SVG and XLink namespaces and a 200 by 100 size.
     */
    private File svg(String name, String body) throws Exception {
        File f = new File(tmp.getRoot(), name);
        FileWriter w = new FileWriter(f);
        w.write("<svg xmlns=\"" + SVG + "\" xmlns:xlink=\"" + XLINK + "\" width=\"200\" height=\"100\""
            + body + "</svg>");
        w.close();
        return f;
    }

    /**
     * The buffer is sized from the file length and the text is cut to the count that the single
     * read call reports.
     */
    private static String read(File f) throws Exception {
        char[] b = new char[(int)f.length()];
        FileReader r = new FileReader(f);
        int n = r.read(b);
        r.close();
        return new String(b, 0, n);
    }

    /** Runs a command that asks for a file, answering with path and the button. */
    private static void runWithFile(String command, String path, String button) throws Exception {
        // App.run returns before the command finishes, which leaves the test thread free to answer
        // the dialog that the command opens.
        CountDownLatch done = App.run(command);
        Dialogs.answer(path, button);
        App.await(done);
    }

    /**
     * Polls up to 200 times at 50 ms, about ten seconds, then asserts the condition once more so a
     * timeout fails with the given message.
     */
    private static void waitFor(String what, Condition c) throws Exception {
        for (int i = 0; i < 200 && !c.holds(); i++)
            Thread.sleep(50);
        assertTrue(what, c.holds());
    }

    interface Condition {
        boolean holds() throws Exception;
    }

    @Test
    public void fileCommandsOpenSaveAndClose() throws Exception {
        File f = svg("drawing.svg", "><rect x=\"1\" y=\"2\" width=\"3\" height=\"4\"/>");
        runWithFile("zensalia.menu.file.Open", f.getPath(), "Open");
        // Opening a file makes it the only editor, and the title shows the file name followed by
        // the zoom.
        assertEquals(1, main.desktop().count());
        assertEquals("drawing.svg [100%]", main.desktop().editor().getTitle());
        // Opening the same file a second time does not add another editor.
        runWithFile("zensalia.menu.file.Open", f.getPath(), "Open");
        assertEquals(1, main.desktop().count());

        // Save As adds the extension, and the title follows the new name
        runWithFile("zensalia.menu.file.SaveAs", new File(tmp.getRoot(), "copy").getPath(), "Save");
        File copy = new File(tmp.getRoot(), "copy.svg");
        assertTrue(read(copy).contains("<rect"));
        assertEquals("copy.svg [100%]", main.desktop().editor().getTitle());

        Element circle = main.desktop().editor().getSVGModel().getSVGDocument().createElementNS(SVG, "circle");
        circle.setAttribute("r", "5");
        main.desktop().editor().getSVGModel().addEntities(new NodeSelection(circle));
        // Adding an entity marks the model unsaved, which makes the plain Save below write into
        // copy.svg.
        assertFalse(main.desktop().editor().getSVGModel().isSaved());
        App.runAndWait("zensalia.menu.file.Save");
        assertTrue(read(copy).contains("<circle r=\"5\"/>"));

        // an unsaved document asks before it closes; Cancel keeps it
        circle.setAttribute("r", "6");
        // The added group leaves the document unsaved again, so Close has to ask before it closes.
        main.desktop().editor().getSVGModel().addEntities(new NodeSelection(
            main.desktop().editor().getSVGModel().getSVGDocument().createElementNS(SVG, "g")));
        CountDownLatch done = App.run("zensalia.menu.file.Close");
        Dialogs.answer(null, "Cancel");
        // After Cancel the test waits for the event queue to go idle instead of awaiting the
        // latch, then checks that the editor is still open.
        App.idle();
        assertEquals(1, main.desktop().count());
        done = App.run("zensalia.menu.file.Close");
        // Answering No closes the document without saving it.
        Dialogs.answer(null, "No");
        App.await(done);
        assertEquals(0, main.desktop().count());

        runWithFile("zensalia.menu.file.Open", f.getPath(), "Open");
        runWithFile("zensalia.menu.file.Open", copy.getPath(), "Open");
        assertEquals(2, main.desktop().count());
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // CloseAll is invoked directly on the event thread with the main window as its
                // argument, and both editors are expected to be gone once it returns.
                App.command("zensalia.menu.file.CloseAll").actionPerformed(main);
            }
        });
        assertEquals(0, main.desktop().count());
    }

    @Test
    public void saveAsWebCopiesLocalImagesBesideTheFile() throws Exception {
        File images = tmp.newFolder("images");
        File png = new File(images, "picture.png");
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", png);
        SVGEditor editor = App.newEditor();
        Element image = editor.getSVGModel().getSVGDocument().createElementNS(SVG, "image");
        image.setAttributeNS(null, "width", "4");
        image.setAttributeNS(null, "height", "4");
        // The href starts out as an absolute file URI pointing into the separate images folder.
        image.setAttributeNS(XLINK, "xlink:href", png.toURI().toASCIIString());
        editor.getSVGModel().addEntities(new NodeSelection(image));

        File web = tmp.newFolder("web");
        CountDownLatch done = App.run("zensalia.menu.file.SaveAsWeb");
        // The first answer is the file chooser. The OK that follows dismisses a second dialog that
        // the command shows after saving.
        Dialogs.answer(new File(web, "page.svg").getPath(), "Save");
        Dialogs.answer(null, "OK");
        App.await(done);

        // The image is copied next to page.svg, and both the live element and the saved file now
        // refer to it by its bare name.
        assertTrue(new File(web, "picture.png").length() > 0);
        assertEquals("picture.png", image.getAttributeNS(XLINK, "href"));
        assertTrue(read(new File(web, "page.svg")).contains("xlink:href=\"picture.png\""));
        assertEquals("page.svg [100%]", editor.getTitle());
    }

    @Test
    public void sourceTabShowsEditsAndAppliesTheText() throws Exception {
        runWithFile("zensalia.menu.file.Open", svg("text.svg", "><rect width=\"10\" height=\"10\"/>").getPath(), "Open");
        final SVGEditor editor = main.desktop().editor();
        // Switching to state 1 makes a Source view the state owner, which the cast below relies
        // on.
        SwingUtilities.invokeAndWait(new Runnable() { public void run() { editor.state(1); } });
        final Source source = (Source)editor.getStateOwner();
        assertEquals(read(editor.getSVGModel().getTempFile()), source.getText());
        assertNotNull(source.modelToView(0));

        final String text = source.getText();
        App.onEdt(new App.Task() {
            public void run() throws Exception {
                // A circle is inserted just before the rect, so the circle becomes the root's
                // first child. The final checks depend on that order.
                source.getDocument().insertString(text.indexOf("<rect"), "<circle r=\"3\"/>", null);
            }
        });
        App.runAndWait("zensalia.menu.edit.Undo");
        assertEquals(text, source.getText());
        App.runAndWait("zensalia.menu.edit.Redo");
        assertTrue(source.getText().contains("<circle r=\"3\"/>"));

        App.onEdt(new App.Task() {
            public void run() {
                source.select(0, 5);
            }
        });
        App.runAndWait("zensalia.menu.edit.Cut");
        // The cut removed the first five characters, "<?xml", and Paste puts them back.
        assertFalse(source.getText().startsWith("<?xml"));
        App.runAndWait("zensalia.menu.edit.Paste");
        assertTrue(source.getText().startsWith("<?xml"));
        App.onEdt(new App.Task() {
            public void run() {
                source.select(0, 5);
            }
        });
        App.runAndWait("zensalia.menu.edit.Copy");
        App.onEdt(new App.Task() {
            public void run() {
                source.setCaretPosition(5);
            }
        });
        // With no selection, Delete removes the single character after the caret at offset 5,
        // which is the space after "<?xml".
        App.runAndWait("zensalia.menu.edit.Delete");
        assertTrue(source.getText().startsWith("<?xmlversion"));
        // Undo restores that space, so the Find steps below run on the full text.
        App.runAndWait("zensalia.menu.edit.Undo");
        App.runAndWait("zensalia.menu.edit.SelectAll");
        assertEquals(source.getText(), source.getSelectedText());

        App.onEdt(new App.Task() {
            public void run() {
                source.setCaretPosition(0);
            }
        });
        CountDownLatch done = App.run("zensalia.menu.edit.Find");
        // The search starts at the caret at offset 0, so the first match is selected, Next moves
        // to the second match and Previous returns to the first.
        Dialogs.answer("width", "OK");
        App.await(done);
        int first = source.getText().indexOf("width");
        assertEquals(first, source.getSelectionStart());
        App.runAndWait("zensalia.menu.edit.FindNext");
        int second = source.getText().indexOf("width", first + 1);
        assertEquals(second, source.getSelectionStart());
        App.runAndWait("zensalia.menu.edit.FindPrevious");
        assertEquals(first, source.getSelectionStart());
        done = App.run("zensalia.menu.edit.FindLine");
        Dialogs.answer("2", "OK");
        App.await(done);
        assertEquals(source.getText().indexOf('\n') + 1, source.getCaretPosition());
        // the Replace accelerator pressed in the text reaches Replace, not a binding of the text
        final String before = source.getText();
        // The key event is posted with invokeLater so that the test thread is free to answer the
        // two Replace dialogs, the search text and then its replacement.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                source.dispatchEvent(new KeyEvent(source, KeyEvent.KEY_PRESSED, System.currentTimeMillis(),
                    InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_R, KeyEvent.CHAR_UNDEFINED));
            }
        });
        Dialogs.answer("circle r=\"3\"", "OK");
        Dialogs.answer("circle r=\"4\"", "OK");
        App.idle();
        // Only the circle's radius changes, so the expected text is the earlier text with that one
        // element replaced.
        assertEquals(before.replace("<circle r=\"3\"/>", "<circle r=\"4\"/>"), source.getText());

        // a parse error keeps the Source tab and shows the message
        final String good = source.getText();
        App.onEdt(new App.Task() {
            public void run() throws Exception {
                source.getDocument().insertString(source.getDocument().getLength(), "<", null);
                // The stray "<" makes the text unparseable, so the request to return to state 0 is
                // refused: the editor stays in state 1 and the Source view shows the error.
                editor.state(0);
            }
        });
        assertEquals(1, editor.state());
        assertTrue(source.isShownErrorMessage());

        App.onEdt(new App.Task() {
            public void run() {
                source.setText(good);
                editor.state(0);
            }
        });
        assertEquals(0, editor.state());
        // After the good text is applied, the model's root begins with the circle, now with radius
        // 4 from the replacement.
        Element root = editor.getSVGModel().getRootElement();
        assertEquals("circle", ((Element)root.getFirstChild()).getLocalName());
        assertEquals("4", ((Element)root.getFirstChild()).getAttribute("r"));
    }

    @Test
    public void previewRunsTheScriptsOfACopyAndIsReleasedOnLeaving() throws Exception {
        File f = svg("script.svg", " onload=\"document.getElementById('r').setAttribute('width', '77')\">"
            + "<rect id=\"r\" width=\"10\" height=\"10\"/>");
        runWithFile("zensalia.menu.file.Open", f.getPath(), "Open");
        final SVGEditor editor = main.desktop().editor();
        // State 2 makes a Preview the state owner.
        SwingUtilities.invokeAndWait(new Runnable() { public void run() { editor.state(2); } });
        final Preview preview = (Preview)editor.getStateOwner();
        // The onload script changes the width only in the preview's document. The editor's model
        // still holds 10, which shows that the preview works on a copy.
        waitFor("the script ran in the preview", new Condition() {
            public boolean holds() {
                return preview.getSVGDocument() != null
                    && "77".equals(preview.getSVGDocument().getElementById("r").getAttribute("width"));
            }
        });
        assertEquals("10", editor.getSVGModel().getSVGDocument().getElementById("r").getAttribute("width"));

        SwingUtilities.invokeAndWait(new Runnable() { public void run() { editor.state(0); } });
        // Leaving the preview makes it drop its document, which the test waits for asynchronously.
        waitFor("the preview released its document", new Condition() {
            public boolean holds() {
                return preview.getSVGDocument() == null;
            }
        });
    }

    @Test
    public void windowCommandsArrangeAndTheWindowMenuSwitches() throws Exception {
        SVGEditor first = App.newEditor();
        SVGEditor second = App.newEditor();
        // The most recently created editor is the active one.
        assertSame(second, main.desktop().editor());

        App.runAndWait("zensalia.menu.window.Cascade");
        assertFalse(first.getBounds().equals(second.getBounds()));
        App.runAndWait("zensalia.menu.window.Vertically");
        assertEquals(first.getY(), second.getY());
        // Vertically puts the two windows side by side at the same y, each half the desktop width.
        // Horizontally stacks them at the same x, each half the desktop height.
        assertEquals(main.desktop().getWidth() / 2, first.getWidth());
        App.runAndWait("zensalia.menu.window.Horizontally");
        assertEquals(first.getX(), second.getX());
        assertEquals(main.desktop().getHeight() / 2, first.getHeight());

        // Each open editor has a Window menu item labelled with its title. Clicking the first one
        // activates it and leaves the second model in state -1.
        MainTest.menuItem(main.getJMenuBar(), first.getTitle()).doClick();
        App.idle();
        assertSame(first, main.desktop().editor());
        assertEquals(-1, second.getSVGModel().getState());

        // removing the model of the window behind closes that window
        App.onEdt(new App.Task() {
            public void run() {
                main.desktop().removeModel(second.getSVGModel());
            }
        });
        assertEquals(1, main.desktop().count());
        assertSame(first, main.desktop().editors()[0]);
    }

    @Test
    public void filesDroppedOnTheDesktopOpen() throws Exception {
        File a = svg("a.svg", ">");
        File b = svg("b.svg", ">");
        // The transfer handler is called directly with both files, and then the queue is drained.
        // The last file dropped, b.svg, ends up as the active editor.
        assertTrue(main.desktop().getTransferHandler().importData(main.desktop(),
            new FileTransferable(Arrays.asList(new File[] { a, b }))));
        App.idle();
        assertEquals(2, main.desktop().count());
        assertEquals("b.svg [100%]", main.desktop().editor().getTitle());
    }

    @Test
    public void samplesOpenAndSystemInformationShows() throws Exception {
        // The Samples command asks for a file, answered here with just the sample's name, and the
        // sample opens with a non-empty root.
        runWithFile("zensalia.menu.help.Samples", "shapes.svg", "Open");
        assertEquals("shapes.svg [100%]", main.desktop().editor().getTitle());
        assertTrue(main.desktop().editor().getSVGModel().getRootElement().hasChildNodes());

        App.run("zensalia.menu.help.SystemInfo");
        // The dialog is found once it appears, and its label must include the running Java version
        // and the operating system name.
        JLabel info = (JLabel)App.find(Dialogs.waitForDialog(), JLabel.class);
        assertTrue(info.getText().contains(System.getProperty("java.version")));
        assertTrue(info.getText().contains(System.getProperty("os.name")));
        Dialogs.answer(null, "OK");
    }
}
