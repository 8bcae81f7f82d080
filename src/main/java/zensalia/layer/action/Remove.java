/*
 * Removes the currently selected layer through the model and does nothing when none is selected;
 * enablement is refreshed from each state, document and layer event with the same argument.
 */
package zensalia.layer.action;

import zensalia.model.SVGModelEvent;

import org.w3c.dom.svg.SVGSVGElement;

public class Remove extends AbstractAction {

  public Remove() {
  }

 /**
  * Execute action.
  */
  public void execute() throws Throwable {
    SVGSVGElement layer = super.model().getSelectedLayer();
    if (layer == null) return;
    super.model().removeLayer(layer);
  }

  public void stateChanged(SVGModelEvent evt) {
    super.setEnabled(evt.getDrawableLayer(0));
  }

  public void documentChanged(SVGModelEvent evt) {
    super.setEnabled(evt.getDrawableLayer(0));
  }

  public void layerChanged(SVGModelEvent evt) {
    super.setEnabled(evt.getDrawableLayer(0));
  }
}
