/*
 * Edit command forwarding the "cut" action. It is enabled from the event's copy-or-cut flag on
 * both state and selection changes.
 */
package zensalia.menu.edit;

import zensalia.model.SVGModelEvent;

public class Cut extends AbstractEdit {
     
    private static String actionKey = "cut";
     
    protected String getActionKey() {
        return actionKey;
    }
     
    public void stateChanged(SVGModelEvent evt) {
        super.setEnabled(evt.getEditableCopyOrCut());
    }
     
    public void selectionChanged(SVGModelEvent evt) {
        super.setEnabled(evt.getEditableCopyOrCut());
    }
     
}
