/*
 * Edit command forwarding the "delete-next" action. It is enabled from the event's delete flag on
 * both state and selection changes.
 */
package zensalia.menu.edit;

import zensalia.model.SVGModelEvent;

public class Delete extends AbstractEdit {
     
    private static String actionKey = "delete-next";    
    
    protected String getActionKey() {
        return actionKey;
    }
  
    public void stateChanged(SVGModelEvent evt) {
        super.setEnabled(evt.getEditableDelete());
    }
     
    public void selectionChanged(SVGModelEvent evt) {
        super.setEnabled(evt.getEditableDelete());
    }
     
}
