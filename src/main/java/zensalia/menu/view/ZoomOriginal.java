/*
 * Resets the model's zoom to SVGModel.DEFAULT_ZOOM_VALUE whatever the current value is. The item
 * is enabled from the event's zoom-original flag on both state and zoom changes.
 */
package zensalia.menu.view;

import zensalia.model.SVGModel;
import zensalia.model.SVGModelEvent;

public class ZoomOriginal extends AbstractZoom {

    public void execute() throws Throwable {
	double newScale = SVGModel.DEFAULT_ZOOM_VALUE;
	model().setZoomValue(newScale);
    }

    /**
     * 選択が変化したときに呼ばれる。
     */
    public void stateChanged(SVGModelEvent evt) {
	super.setEnabled(evt.getDrawableZoomOrg());
    }

    public void zoomChanged(SVGModelEvent evt) {
	super.setEnabled(evt.getDrawableZoomOrg());
    }
}
