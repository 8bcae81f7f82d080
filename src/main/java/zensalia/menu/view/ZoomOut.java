/*
 * Each run lowers the model's zoom by 0.1, floored at SVGModel.MIN_ZOOM_VALUE. The item is enabled
 * from the event's zoom-out flag on both state and zoom changes.
 */
package zensalia.menu.view;

import zensalia.model.SVGModel;
import zensalia.model.SVGModelEvent;

/**
 * ズームアウト
 * 
 */
public class ZoomOut extends AbstractZoom {

    public void execute() throws Throwable {
	double oldScale = model().getZoomValue();
	double newScale = oldScale - 0.1d;
	// For example, 1.0 becomes 0.9, and any step below the minimum is clamped to it.
	if(newScale < SVGModel.MIN_ZOOM_VALUE) {
	    newScale = SVGModel.MIN_ZOOM_VALUE;
	}
	model().setZoomValue(newScale);
    }

    public void stateChanged(SVGModelEvent evt) {
	super.setEnabled(evt.getDrawableZoomOut());
    }

    /**
     * ズームイベントのハンドラ
     */
    public void zoomChanged(SVGModelEvent evt) {
	super.setEnabled(evt.getDrawableZoomOut());
    }
}
