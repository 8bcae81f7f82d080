/*
 * Edit command forwarding the "paste" action. It is enabled when either the canvas flag or the
 * source flag of a state event is set.
 */
package zensalia.menu.edit;

import zensalia.model.SVGModelEvent;

public class Paste extends AbstractEdit {
     
    private static String actionKey = "paste";
    
    protected String getActionKey() {
        return actionKey;
    }
     
    public void stateChanged(SVGModelEvent evt) {
        super.setEnabled(evt.getEnableCanvas() || evt.getEnableSource());
    }
    
}
