/*
 * Keeps the SVGModel listeners in a Swing EventListenerList and fans each kind of model change out
 * to them. Every fire method follows the same path: it prints a debug line with its own call
 * counter, walks the listener array from the end, creates one SVGModelEvent wrapping the model on
 * the first matching entry, and hands that same event to every matching listener. Listeners are
 * added and removed only by reference, through the add and remove methods.
 */
package zensalia.model;

import javax.swing.event.EventListenerList;

/**
 * A set of convenience methods for SVGModel helping the listener managing.
 */
public class SVGModelSupport {

    /**
     * Constructor with a ref to the model to support.
     */
    public SVGModelSupport(SVGModel model) {
        this.model = model;
        // The model reference is what each fired SVGModelEvent carries as its source, so listeners
        // can query state through it.
        listenerList = new EventListenerList();
    }

    /**
     * Delegates to the listener list.
     */
    public void addSVGModelListener(SVGModelListener l) {
        listenerList.add(SVGModelListener.class, l);
    }

    /**
     * Delegates to the listener list.
     */
    public void removeSVGModelListener(SVGModelListener l) {
        listenerList.remove(SVGModelListener.class, l);
    }

    /**
     * Counts the calls to fireDocumentChanged; the value only appears in the printed debug line,
     * and each fire method has its own counter.
     */
    int documentChangedCount = 0;
    /**
     * Fans the document change out to all listeners.
     */
    public void fireDocumentChanged() {

        //for debug
        System.out.println("\n\t\t\t\t### fireDocumentChanged " +
                           documentChangedCount++);

        // The event is built lazily, so no object is allocated when nobody is registered, and all
        // listeners of one call share a single event.
        SVGModelEvent evt = null;
        Object[] listeners = listenerList.getListenerList();
        // getListenerList returns flat pairs of class and listener, so stepping down by two from
        // length-2 visits the newest listener first. With A then B added the array is [class, A,
        // class, B], so i=2 notifies B and i=0 notifies A.
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            // An identity comparison on the class object, so only entries registered under
            // SVGModelListener.class are cast and called.
            if (listeners[i] == SVGModelListener.class) {
                if (evt == null) {
                    evt = new SVGModelEvent(model);
                }
                ((SVGModelListener)listeners[i+1]).documentChanged(evt);
            }
        }
    }


    int selectionChangedCount = 0;
    /**
     * Fans the selection change out to all listeners.
     */
    public void fireSelectionChanged() {

        //for debug
        System.out.println("\n\t\t\t\t### fireSelectionChanged " +
                           selectionChangedCount++);

        SVGModelEvent evt = null;
        Object[] listeners = listenerList.getListenerList();
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == SVGModelListener.class) {
                if (evt == null) {
                    evt = new SVGModelEvent(model);
                }
                ((SVGModelListener)listeners[i+1]).selectionChanged(evt);
            }
        }
    }


    int stateChangedCount = 0;
    /**
     * Fans the state change out to all listeners.
     */
    public void fireStateChanged() {

        //for debug
        System.out.println("\n\t\t\t\t### fireStateChanged " +
                           stateChangedCount++);

        SVGModelEvent evt = null;
        Object[] listeners = listenerList.getListenerList();
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == SVGModelListener.class) {
                if (evt == null) {
                    evt = new SVGModelEvent(model);
                }
                ((SVGModelListener)listeners[i+1]).stateChanged(evt);
            }
        }
    }

    int layerChangedCount = 0;
    /**
     * Same backward walk and shared lazy event as the other fire methods, calling layerChanged.
     */
    public void fireLayerChanged() {

        //for debug
        System.out.println("\n\t\t\t\t### fireLayerChanged " +
                           layerChangedCount++);

        SVGModelEvent evt = null;

        Object[] listeners = listenerList.getListenerList();
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == SVGModelListener.class) {
                if (evt == null) {
                    evt = new SVGModelEvent(model);
                }
                ((SVGModelListener)listeners[i+1]).layerChanged(evt);
            }
        }

    }

    int zoomChangedCount = 0;
    public void fireZoomChanged() {

        //for debug
        System.out.println("\n\t\t\t\t### fireZoomChanged " +
                           zoomChangedCount++);

        SVGModelEvent evt = null;
        Object[] listeners = listenerList.getListenerList();
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == SVGModelListener.class) {
                if (evt == null) {
                    evt = new SVGModelEvent(model);
                }
                ((SVGModelListener)listeners[i+1]).zoomChanged(evt);
            }
        }
    }

    int undoChangedCount = 0;
    /**
     * Same pattern, calling undoChanged on each listener.
     */
    public void fireUndoChanged() {

        //for debug
        System.out.println("\n\t\t\t\t### fireUndoChanged " +
                           undoChangedCount++);

        SVGModelEvent evt = null;
        Object[] listeners = listenerList.getListenerList();
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == SVGModelListener.class) {
                if (evt == null) {
                    evt = new SVGModelEvent(model);
                }
                ((SVGModelListener)listeners[i+1]).undoChanged(evt);
            }
        }
    }

    private SVGModel model;
    private EventListenerList listenerList;
}
