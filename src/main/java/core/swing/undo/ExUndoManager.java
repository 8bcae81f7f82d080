/*
 * Named undo manager that tells its registered listeners after every add, undo, redo or discard,
 * passing itself so they can read its new state. Each notice comes only after the superclass call
 * returns, so a call that throws, such as undo with nothing to undo, sends no notice.
 */
package core.swing.undo;

import javax.swing.event.EventListenerList;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.UndoManager;
import javax.swing.undo.UndoableEdit;

public class ExUndoManager extends UndoManager 
{
	private EventListenerList listenerList = new EventListenerList();
	private String name;


	public ExUndoManager(String name)
	{
		super();
		this.name = name;
	}


	public boolean addEdit(UndoableEdit anEdit)
	{
		boolean added= super.addEdit(anEdit);

		// Listeners hear even when the edit was not added, so they must read the state instead of
		// assuming a new edit.
		fireUndoableEditHappened();
		return added;
	}


	public void undo() 
		throws CannotUndoException
	{
		super.undo();

		fireUndoableEditHappened();
	}

	public void redo() 
		throws CannotRedoException
	{
		super.redo();

		fireUndoableEditHappened();
	}



	public String toString()
	{
		return name+" : "+super.toString();
	}

	public void discardAllEdits()
	{
		super.discardAllEdits();

		fireUndoableEditHappened();
	}


	public void addExUndoManagerListener(ExUndoManagerListener l)
	{
		listenerList.add(ExUndoManagerListener.class, l);
	}

	public void removeExUndoManagerListener(ExUndoManagerListener l)
	{
		listenerList.remove(ExUndoManagerListener.class, l);
	}

	public void fireUndoableEditHappened()
	{
		Object[] listeners = listenerList.getListenerList();
		// Walks the class and listener pairs from last to first, so the most recently added
		// listener is told first.
		for (int i = listeners.length-2; i>=0; i-=2 )
			if (listeners[i] == ExUndoManagerListener.class)
		((ExUndoManagerListener)listeners[i+1]).undoableEditHappened(this);
	}

}
