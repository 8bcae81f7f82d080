/*
 * Undo manager that takes edits through its own UndoableEditSupport and passes each event on to
 * its listeners. postEdit hands an edit to the support, which calls undoableEditHappened here;
 * that stores the edit and then forwards the event, so listeners always see the stored state.
 */
package core.swing.undo;

import javax.swing.event.EventListenerList;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.undo.UndoManager;
import javax.swing.undo.UndoableEdit;
import javax.swing.undo.UndoableEditSupport;

public class UndoRedoManager extends UndoManager 
{
	protected EventListenerList listenerList = new EventListenerList();
	protected UndoableEditSupport undoSupport = new UndoableEditSupport();

	public UndoRedoManager()
	{
		super();
		// This registration is what makes postEdit store edits; without it a posted edit would
		// reach nothing.
		undoSupport.addUndoableEditListener(this);
	}

	public void addUndoableEditListener(UndoableEditListener l)
	{
		listenerList.add(UndoableEditListener.class, l);
	}

	public void removeUndoableEditListener(UndoableEditListener l)
	{
		listenerList.remove(UndoableEditListener.class, l);

	}

	public void postEdit(UndoableEdit e)
	{
		undoSupport.postEdit(e);
	}

	public int size()
	{
		// edits is the list inherited from CompoundEdit, so this counts both undoable and redoable
		// edits.
		return edits.size();
	}

	public void clear()
	{
		super.discardAllEdits();
		super.die();
	}

	public void undo()
	{
		super.undo();

		// The event names the support as source and this manager as the edit, not the edit that
		// was undone.
		fireUndoableEditHappened(new UndoableEditEvent(undoSupport,this));
	}


	public void redo()
	{
		super.redo();

		fireUndoableEditHappened(new UndoableEditEvent(undoSupport,this));
	}



	public void undoableEditHappened(UndoableEditEvent evt)
	{
		super.addEdit(evt.getEdit());

		fireUndoableEditHappened(evt);
	}

	protected void fireUndoableEditHappened(UndoableEditEvent evt)
	{
		Object[] listeners = listenerList.getListenerList();
		for (int i = listeners.length-2; i>=0; i-=2 )
			if (listeners[i] == UndoableEditListener.class)
		((UndoableEditListener)listeners[i+1]).undoableEditHappened(evt);
	}

}
