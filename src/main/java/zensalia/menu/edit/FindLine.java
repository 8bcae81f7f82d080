/*
 * Edit command forwarding the "goto" action. It is enabled whenever the model event's
 * source-enable flag is set.
 */
package zensalia.menu.edit;

import zensalia.model.SVGModelEvent;

public class FindLine extends AbstractEdit {
     
    private static String actionKey = "goto";
    
    protected String getActionKey() {
        return actionKey;
    }
     
    public void stateChanged(SVGModelEvent evt) {
        super.setEnabled(evt.getEnableSource());
    }
  
}
