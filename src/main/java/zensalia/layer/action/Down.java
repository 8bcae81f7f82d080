/*
 * Moves the selected layer one step down the layer list by asking the model to move it up the
 * drawing order; it does nothing when no layer is selected.
 */
package zensalia.layer.action;

import zensalia.model.SVGModel;
import zensalia.model.SVGModelEvent;

import org.w3c.dom.svg.SVGSVGElement;

public class Down extends AbstractAction {

  public Down() {
  }

 /**
  * Execute action.
  */
  public void execute() throws Throwable {
    SVGSVGElement layer = super.model().getSelectedLayer();
    if (layer == null) return;
    // down the list is up in the drawing order
    super.model().arrangeLayer(layer, SVGModel.ARRANGE_MOVE_UP);
  }

  /**
   * Enablement is recomputed from the event with the same argument on state, document and layer
   * changes.
   */
  public void stateChanged(SVGModelEvent evt) {
    super.setEnabled(evt.getDrawableLayer(1));
  }

  public void documentChanged(SVGModelEvent evt) {
    super.setEnabled(evt.getDrawableLayer(1));
  }

  public void layerChanged(SVGModelEvent evt) {
    super.setEnabled(evt.getDrawableLayer(1));
  }
}
