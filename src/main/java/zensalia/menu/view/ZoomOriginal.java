package zensalia.menu.view;

import zensalia.model.SVGModelEvent;

public class ZoomOriginal extends AbstractZoom {

    public void execute() throws Throwable {
	double oldScale = model().getZoomValue();
	double newScale = 1.0d;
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
