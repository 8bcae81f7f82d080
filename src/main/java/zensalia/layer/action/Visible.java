/*
 * Toggles a layer's visibility by rewriting its visibility style property through the model, once
 * a layer has been passed in.
 */
package zensalia.layer.action;

import zensalia.util.SVGStyleSupport;

public class Visible extends AbstractAction {

  public Visible() {
  }

 /**
  * Prepared action.
  */
  public int prepare() {
    if (layer != null) return 0;
    return -1;
  }

 /**
  * Execute action.
  */
  public void execute() throws Throwable {
    String key = "visibility";
    String oldValue = SVGStyleSupport.getProperty(layer, key);
    String newValue = null;
    // Only "hidden" turns into "visible"; any other value, an absent one included, becomes
    // "hidden".
    if ("hidden".equals(oldValue)) {
      newValue = "visible";
    } else {
      newValue = "hidden";
    }
    model().styleLayer(layer, key, newValue);
  }
}
