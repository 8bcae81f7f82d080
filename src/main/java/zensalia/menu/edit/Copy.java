/*
 * Edit command forwarding the "copy" action. It is enabled from the event's copy-or-cut flag on
 * both state and selection changes.
 */
package zensalia.menu.edit;

import zensalia.model.SVGModelEvent;

public class Copy extends AbstractEdit {
     
    private static String actionKey = "copy";
     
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
