/*
 * Edit command forwarding the "find-next" action. It is enabled whenever the model event's
 * source-enable flag is set.
 */
package zensalia.menu.edit;

import zensalia.model.SVGModelEvent;

public class FindNext extends AbstractEdit {
     
    private static String actionKey = "find-next";    
    
    protected String getActionKey() {
        return actionKey;
    }
     
    public void stateChanged(SVGModelEvent evt) {
        super.setEnabled(evt.getEnableSource());
    }
  
}
