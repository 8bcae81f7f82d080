/*
 * Callback that ExUndoManager invokes after each change to its edits.
 */
package core.swing.undo;

import java.util.EventListener;

import javax.swing.undo.UndoManager;

public interface ExUndoManagerListener extends EventListener 
{
	public void undoableEditHappened(UndoManager u);
}
