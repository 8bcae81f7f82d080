/*
 * Edit command forwarding the "select-all" action. It is enabled when either the canvas flag or
 * the source flag of a state event is set.
 */
package zensalia.menu.edit;

import zensalia.model.SVGModelEvent;

public class SelectAll extends AbstractEdit {
     
    private static String actionKey = "select-all";
    
    protected String getActionKey() {
        return actionKey;
    }
     
    public void stateChanged(SVGModelEvent evt) {
        super.setEnabled(evt.getEnableCanvas() || evt.getEnableSource());
    }
    
}
