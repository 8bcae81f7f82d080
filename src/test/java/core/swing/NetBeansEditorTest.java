/*
 * Checks an editor component end to end. It loads SVG text through its HTML kit unchanged, then
 * drives its goto, find, undo and redo actions as a keystroke would: each action is posted to the
 * event thread while the test thread answers the dialog it opens.
 */
package core.swing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import core.swing.text.HTMLKit;

import java.io.StringReader;

import javax.swing.SwingUtilities;
import javax.swing.undo.UndoManager;

import org.junit.Test;

public class NetBeansEditorTest {

    private static final String SVG = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
        + "<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"10\" height=\"10\">\n"
        + "    <rect x=\"1\" y=\"1\" width=\"5\" height=\"5\"/>\n"
        + "</svg>\n";

    /**
     * Posts rather than calls the action, so the test thread stays free to answer a modal dialog
     * the action may open; the caller must answer or wait before checking results.
     */
    private static void run(final NetBeansEditor editor, final String key) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                editor.getActionMap().get(key).actionPerformed(ActionEventManager.newActionEvent(editor));
            }
        });
    }

    @Test
    public void keepsTheTextAndEditsItThroughItsActions() throws Exception {
        final NetBeansEditor editor = new NetBeansEditor();
        editor.setContentType("text/html");
        assertTrue(editor.getEditorKit() instanceof HTMLKit);
        editor.read(new StringReader(SVG), null);
        assertEquals(SVG, editor.getText());

        run(editor, "goto");
        Dialogs.answer("3", "OK");
        // Answering 3 puts the caret at the start of the third line, the indented rect line.
        assertEquals(SVG.indexOf("    <rect"), editor.getCaretPosition());

        // Caret at 0 so the search starts at the top and stops at the first match, inside the rect
        // element.
        editor.setCaretPosition(0);
        run(editor, "find");
        Dialogs.answer("rect", "OK");
        assertEquals("rect", editor.getSelectedText());
        assertEquals(SVG.indexOf("rect"), editor.getSelectionStart());

        UndoManager undo = new UndoManager();
        editor.getDocument().addUndoableEditListener(undo);
        // The manager both listens to the document and is stored under its undo-manager property.
        editor.getDocument().putProperty("undo-manager", undo);
        editor.getDocument().insertString(0, "x", null);
        run(editor, "undo");
        // An empty invokeAndWait returns only after the queued undo has run, because the event
        // queue runs tasks in order.
        SwingUtilities.invokeAndWait(new Runnable() { public void run() { } });
        assertEquals(SVG, editor.getText());
        run(editor, "redo");
        SwingUtilities.invokeAndWait(new Runnable() { public void run() { } });
        assertEquals("x" + SVG, editor.getText());
    }
}
