package zensalia.model.undo;

import zensalia.model.SVGModel;

import javax.swing.undo.AbstractUndoableEdit;

/**
 * The base of the model's undoable edits. A subclass makes its change in redo(), which its
 * constructor calls once, and takes it back in undo(). Neither calls the super method, so an
 * edit can be undone and redone for as long as it is alive; the undo manager keeps the order.
 */
public abstract class SVGUndoableEdit extends AbstractUndoableEdit {

    /**
     * The model the edit changes.
     */
    protected SVGModel svgModel;

    private boolean alive = true;

    public SVGUndoableEdit(SVGModel model) {
        svgModel = model;
    }

    public boolean canUndo() {
        return alive;
    }

    public boolean canRedo() {
        return alive;
    }

    public void die() {
        alive = false;
        super.die();
    }

}
