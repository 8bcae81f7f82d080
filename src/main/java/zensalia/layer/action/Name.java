/*
 * Renames a layer: prepare asks for a new id in a dialog shown over the layer palette, and execute
 * writes that id through the model.
 */
package zensalia.layer.action;

import zensalia.util.SVGAttributeSupport;

import java.awt.Component;

import javax.swing.JOptionPane;

public class Name extends AbstractAction {

  private String key = "id";
  private String newValue;

  public Name() {
  }

 /**
  * Prepared action.
  */
  public int prepare() {
    if (layer != null) {
      Component comp = palette("zensalia.layer.LayerPalette");
      String oldValue = SVGAttributeSupport.getAttribute(layer, key);
      newValue = JOptionPane.showInputDialog(comp, null, oldValue);
      // A cancelled dialog, or a value equal to the old id after trimming, aborts with -1; the
      // stored value itself stays untrimmed.
      if (newValue == null || oldValue.equals(newValue.trim())) return -1;
      return 0;
    }
    return -1;
  }

 /**
  * Execute action.
  */
  public void execute() throws Throwable {
    model().attributeLayer(layer, key, newValue);
  }
}
