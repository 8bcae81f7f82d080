/*
 * Toggles whether a layer reacts to pointer events by switching its pointer-events attribute
 * through the model.
 */
package zensalia.layer.action;

import zensalia.util.SVGAttributeSupport;

public class Lock extends AbstractAction {

  public Lock() {
  }

 /**
  * Prepared action.
  */
  public int prepare() {
    // Proceeds only when actionPerformed supplied a layer element; -1 cancels the action.
    if (layer != null) return 0;
    return -1;
  }

 /**
  * Execute action.
  */
  public void execute() throws Throwable {
    String key = "pointer-events";
    String oldValue = SVGAttributeSupport.getAttribute(layer, key);
    String newValue = null;
    // Any value other than "none", including an absent one, becomes "none"; only "none" is
    // switched back to the empty string.
    if ("none".equals(oldValue)) {
      newValue = "";
    } else {
      newValue = "none";
    }
    model().attributeLayer(layer, key, newValue);
  }
}
