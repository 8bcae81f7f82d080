/*
 * Edit command forwarding the "redo" action. Its enablement follows the event's redo flag on both
 * state changes and undoChanged events.
 */
package zensalia.menu.edit;

import zensalia.model.SVGModelEvent;

public class Redo extends AbstractEdit {
     
    private static String actionKey = "redo";
     
    protected String getActionKey() {
        return actionKey;
    }
     
    public void stateChanged(SVGModelEvent evt) {
        super.setEnabled(evt.getEditableRedo());
    }
   
    public void undoChanged(SVGModelEvent evt) {
        super.setEnabled(evt.getEditableRedo());
    }
  
}
