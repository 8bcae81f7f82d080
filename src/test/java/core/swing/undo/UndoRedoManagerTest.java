/*
 * Checks that clear drops earlier edits but keeps the manager working: afterwards one new edit is
 * the only one held, and it can be undone and then redone.
 */
package core.swing.undo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.undo.AbstractUndoableEdit;

import org.junit.Test;

public class UndoRedoManagerTest {

    @Test
    public void editsPostedAfterClearCanBeUndone() {
        UndoRedoManager manager = new UndoRedoManager();
        manager.postEdit(new AbstractUndoableEdit());
        manager.clear();
        assertFalse(manager.canUndo());

        manager.postEdit(new AbstractUndoableEdit());
        assertEquals(1, manager.size());
        assertTrue(manager.canUndo());
        manager.undo();
        assertTrue(manager.canRedo());
    }
}
