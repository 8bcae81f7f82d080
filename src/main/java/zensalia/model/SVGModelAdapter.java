/*
 * Provides empty bodies for six SVGModelListener callbacks, so a subclass overrides only the
 * events it needs.
 */
package zensalia.model;

public abstract class SVGModelAdapter implements SVGModelListener {

	public void stateChanged(SVGModelEvent evt) {
    }

    public void documentChanged(SVGModelEvent evt) {
    }
		
	public void layerChanged(SVGModelEvent evt) {
	}

	public void selectionChanged(SVGModelEvent evt) {
	}
	
	public void zoomChanged(SVGModelEvent evt) {
	}

	public void undoChanged(SVGModelEvent evt) {
	}

}
