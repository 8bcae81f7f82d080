/*
 * Edit command forwarding the "undo" action. Its enablement follows the event's undo flag on both
 * state changes and undoChanged events.
 */
package zensalia.menu.edit;

import zensalia.model.SVGModelEvent;

public class Undo extends AbstractEdit {
     
    private static String actionKey = "undo";
     
    protected String getActionKey() {
        return actionKey;
    }
     
    public void stateChanged(SVGModelEvent evt) {
        super.setEnabled(evt.getEditableUndo());
    }

    public void undoChanged(SVGModelEvent evt) {
        super.setEnabled(evt.getEditableUndo());
    }
    
}
