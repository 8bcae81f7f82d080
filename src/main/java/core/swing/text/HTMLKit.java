/*
 * Provides an editor kit under the "text/html" content type whose view factory makes a PlainView
 * for every element, so markup is shown just as typed. getActions merges the default editor
 * actions with seven static actions that every editor using this kit shares. Find, find-next,
 * find-previous and replace keep the last search string in one static field and search through the
 * private find helper. Undo and redo look up an UndoManager that the caller must store in the
 * document. install and deinstall add and remove one shared mouse listener.
 */
package core.swing.text;

import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.Action;
import javax.swing.JEditorPane;
import javax.swing.JOptionPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.JTextComponent;
import javax.swing.text.PlainView;
import javax.swing.text.TextAction;
import javax.swing.text.View;
import javax.swing.text.ViewFactory;
import javax.swing.undo.UndoManager;

/**
 * Editor kit for "text/html" that keeps and shows the text as it is written, with no HTML
 * parsing.<BR>
 * Besides the DefaultEditorKit actions it has the editor actions "undo" and "redo", which use
 * the UndoManager in the document property "undo-manager", and "find", "find-next",
 * "find-previous", "replace" and "goto".
 */
public class HTMLKit extends DefaultEditorKit {

    /**
     * If the document holds nothing under this key, or holds something other than an UndoManager,
     * undoManager returns null and undo and redo do nothing.
     */
    private static final String UNDO_MANAGER_PROPERTY = "undo-manager";

    /** The text searched last, shared by every editor. */
    private static String findText;

    /**
     * The order matters: FindNextAction runs actions[2], the FindAction, when nothing has been
     * searched yet, so inserting an action before it changes which action runs.
     */
    private static final Action[] actions = new Action[] {
        new UndoAction(), new RedoAction(), new FindAction(), new FindNextAction(true),
        new FindNextAction(false), new ReplaceAction(), new GotoAction()
    };

    public String getContentType() {
        return "text/html";
    }

    public Action[] getActions() {
        // TextAction.augmentList lets an action here replace a default action of the same name.
        return TextAction.augmentList(super.getActions(), actions);
    }

    /**
     * Gives the editor the keyboard focus when it is clicked, also when it asks the caret not to
     * take it.
     */
    public void install(JEditorPane c) {
        super.install(c);
        // The same listener instance is added here and removed in deinstall, which is why removal
        // works.
        c.addMouseListener(focusOnPress);
    }

    public void deinstall(JEditorPane c) {
        c.removeMouseListener(focusOnPress);
        super.deinstall(c);
    }

    /**
     * One listener serves every editor; it asks for focus only when the clicked component is
     * enabled.
     */
    private static final MouseListener focusOnPress = new MouseAdapter() {
        public void mousePressed(MouseEvent e) {
            if (e.getComponent().isEnabled())
                e.getComponent().requestFocusInWindow();
        }
    };

    /** Shows the text as plain lines. */
    public ViewFactory getViewFactory() {
        return new ViewFactory() {
            public View create(Element elem) {
                return new PlainView(elem);
            }
        };
    }

    private static UndoManager undoManager(JTextComponent c) {
        Object u = c.getDocument().getProperty(UNDO_MANAGER_PROPERTY);
        return (u instanceof UndoManager) ? (UndoManager)u : null;
    }

    /**
     * Selects the next match of text from the caret, going back to the other end when none is
     * left. Beeps when the text does not occur.
     */
    private static void find(JTextComponent c, String text, boolean forward) {
        // A cancelled dialog gives null, and an empty string is rejected too; in both cases
        // findText keeps its old value.
        if (text == null || text.length() == 0)
            return;
        findText = text;
        String all;
        try {
            all = c.getDocument().getText(0, c.getDocument().getLength());
        } catch (BadLocationException e) {
            return;
        }
        int i;
        if (forward) {
            // Searching from the selection end skips the current match. In "abab", finding "ab"
            // with 0 to 2 selected gives 2; with 2 to 4 selected nothing follows, so it wraps to
            // 0.
            i = all.indexOf(text, c.getSelectionEnd());
            if (i < 0)
                i = all.indexOf(text);
        } else {
            // Starting one before the selection start skips the current match: with 2 to 4
            // selected in "abab", lastIndexOf("ab", 1) gives 0. At selection start 0 the index is
            // -1, which finds nothing and wraps to the last match.
            i = all.lastIndexOf(text, c.getSelectionStart() - 1);
            if (i < 0)
                i = all.lastIndexOf(text);
        }
        if (i < 0) {
            Toolkit.getDefaultToolkit().beep();
            return;
        }
        // The caret ends at the match end, so the next forward search begins after this match.
        c.select(i, i + text.length());
    }

    private static class UndoAction extends TextAction {
        UndoAction() { super("undo"); }

        public void actionPerformed(ActionEvent e) {
            JTextComponent c = getTextComponent(e);
            UndoManager u = (c == null) ? null : undoManager(c);
            // The canUndo check keeps undo from being called with nothing to undo.
            if (u != null && u.canUndo())
                u.undo();
        }
    }

    private static class RedoAction extends TextAction {
        RedoAction() { super("redo"); }

        public void actionPerformed(ActionEvent e) {
            JTextComponent c = getTextComponent(e);
            UndoManager u = (c == null) ? null : undoManager(c);
            if (u != null && u.canRedo())
                u.redo();
        }
    }

    private static class FindAction extends TextAction {
        FindAction() { super("find"); }

        public void actionPerformed(ActionEvent e) {
            JTextComponent c = getTextComponent(e);
            if (c == null)
                return;
            // The dialog is filled in with the selection, or else with the last search text.
            String initial = (c.getSelectedText() != null) ? c.getSelectedText() : findText;
            String text = (String)JOptionPane.showInputDialog(c, "Find:", "Find",
                JOptionPane.QUESTION_MESSAGE, null, null, initial);
            find(c, text, true);
        }
    }

    /** "find-next" going forward, "find-previous" going back; with no text searched yet, asks as "find". */
    private static class FindNextAction extends TextAction {
        private boolean forward;

        FindNextAction(boolean forward) {
            super(forward ? "find-next" : "find-previous");
            this.forward = forward;
        }

        public void actionPerformed(ActionEvent e) {
            JTextComponent c = getTextComponent(e);
            if (c == null)
                return;
            // With no text searched yet, the same event goes to FindAction, which asks for the
            // text.
            if (findText == null)
                actions[2].actionPerformed(e);
            else
                find(c, findText, forward);
        }
    }

    /** Replaces every occurrence of a text with another. */
    private static class ReplaceAction extends TextAction {
        ReplaceAction() { super("replace"); }

        public void actionPerformed(ActionEvent e) {
            JTextComponent c = getTextComponent(e);
            if (c == null)
                return;
            String initial = (c.getSelectedText() != null) ? c.getSelectedText() : findText;
            String text = (String)JOptionPane.showInputDialog(c, "Find:", "Replace",
                JOptionPane.QUESTION_MESSAGE, null, null, initial);
            if (text == null || text.length() == 0)
                return;
            String replacement = (String)JOptionPane.showInputDialog(c, "Replace with:", "Replace",
                JOptionPane.QUESTION_MESSAGE, null, null, null);
            if (replacement == null)
                return;
            // findText changes only after both dialogs are confirmed.
            findText = text;
            Document doc = c.getDocument();
            try {
                // The text is read again after each replacement. Searching resumes after the
                // inserted text, so a replacement containing the search text is not matched again:
                // replacing "a" with "aa" in "a" inserts at 0, then searches from 2 and stops.
                int i = doc.getText(0, doc.getLength()).indexOf(text);
                while (i >= 0) {
                    doc.remove(i, text.length());
                    doc.insertString(i, replacement, null);
                    i = doc.getText(0, doc.getLength()).indexOf(text, i + replacement.length());
                }
            } catch (BadLocationException ex) {
                ex.printStackTrace();
            }
        }
    }

    /** Moves the caret to the start of the line asked for, counted from 1. */
    private static class GotoAction extends TextAction {
        GotoAction() { super("goto"); }

        public void actionPerformed(ActionEvent e) {
            JTextComponent c = getTextComponent(e);
            if (c == null)
                return;
            String line = JOptionPane.showInputDialog(c, "Line number:", "Go to Line",
                JOptionPane.QUESTION_MESSAGE);
            if (line == null)
                return;
            try {
                Element root = c.getDocument().getDefaultRootElement();
                // Input that is not a number falls to the NumberFormatException handler and beeps.
                int n = Integer.parseInt(line.trim());
                // Each child of the root element is one line, so valid numbers run from 1 to the
                // child count.
                if (n < 1 || n > root.getElementCount()) {
                    Toolkit.getDefaultToolkit().beep();
                    return;
                }
                // Elements are counted from 0, hence n - 1.
                int offset = root.getElement(n - 1).getStartOffset();
                c.setCaretPosition(offset);
                // modelToView can return null before the editor is laid out, so scrolling happens
                // only when there is a rectangle.
                Rectangle r = c.modelToView(offset);
                if (r != null)
                    c.scrollRectToVisible(r);
            } catch (NumberFormatException ex) {
                Toolkit.getDefaultToolkit().beep();
            } catch (BadLocationException ex) {
                ex.printStackTrace();
            }
        }
    }
}
