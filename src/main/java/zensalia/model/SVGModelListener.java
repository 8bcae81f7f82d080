package zensalia.model;

import java.util.EventListener;

/**
 * The listener interface for receiving model events.
 *
 */
public interface SVGModelListener extends EventListener {

    /**
     * Invoked after the model state changes.
     */

    void stateChanged(SVGModelEvent evt);


    /**
     * Invoked after some body changes the document actully.
     */
    void documentChanged(SVGModelEvent evt);

    /**
     * Invoked afte some body changes the currently active layer.
     */
    void layerChanged(SVGModelEvent evt);

    /**
     * Invoked after some body changes the selected svg nodes.
     */
    void selectionChanged(SVGModelEvent evt);

    /**
     * Invoked after some body changes the zoom level.
     */
    void zoomChanged(SVGModelEvent evt);

    /**
     * Invoked after the undo manager changes its pool of avalible undos/redos.
     */
    void undoChanged(SVGModelEvent evt);


}
