/*
 * Each run raises the model's zoom by 0.1, capped at SVGModel.MAX_ZOOM_VALUE. The item is enabled
 * from the event's zoom-in flag on both state and zoom changes.
 */
package zensalia.menu.view;

import zensalia.model.SVGModel;
import zensalia.model.SVGModelEvent;

/**
 * ズームイン
 * 
 */
public class ZoomIn extends AbstractZoom {

    public void execute() throws Throwable {
	double oldScale = model().getZoomValue();
	double newScale = oldScale + 0.1d;
	// For example, 1.0 becomes 1.1, and any step past the maximum lands exactly on it.
	if(newScale > SVGModel.MAX_ZOOM_VALUE) {
	    newScale = SVGModel.MAX_ZOOM_VALUE;
	}
	model().setZoomValue(newScale);
    }

    /**
     * 選択が変化したときに呼ばれる。
     */
    public void stateChanged(SVGModelEvent evt) {
	super.setEnabled(evt.getDrawableZoomIn());
    }

    public void zoomChanged(SVGModelEvent evt) {
	super.setEnabled(evt.getDrawableZoomIn());
    }
}
