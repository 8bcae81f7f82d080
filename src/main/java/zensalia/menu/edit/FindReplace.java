/*
 * Edit command forwarding the "replace" action. It is enabled whenever the model event's
 * source-enable flag is set.
 */
package zensalia.menu.edit;

import zensalia.model.SVGModelEvent;

public class FindReplace extends AbstractEdit {
     
    private static String actionKey = "replace"; 
    
    protected String getActionKey() {
        return actionKey;
    }
     
    public void stateChanged(SVGModelEvent evt) {
        super.setEnabled(evt.getEnableSource());
    }
  
}
