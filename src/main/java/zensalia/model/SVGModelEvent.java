package zensalia.model;

import zensalia.util.NodeSelection;
import zensalia.util.SVGNodeUtilities;

import java.util.EventObject;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.svg.SVGAElement;
import org.w3c.dom.svg.SVGGElement;
import org.w3c.dom.svg.SVGSVGElement;

/**
 * The state carrier of model events.
 * Use this class to view the model state.
 * Since there is only one event type here, the data name is unnecessary.
 *
 */
public class SVGModelEvent extends EventObject {

    private SVGModel model;

    public SVGModelEvent(SVGModel model) {
        super(model);
        this.model = model;
    }

    public SVGModel getSVGModel() {
        return model;
    }

    // true in the source state
    public boolean getEnableSource() {

        int state = model.getState();

        if (state == SVGModel.SOURCE) {
            return true;
        }
        return false;

    }

    // true in the canvas state
    public boolean getEnableCanvas() {

        int state = model.getState();

        if (state == SVGModel.CANVAS) {
            return true;
        }
        return false;

    }

    // true in the preview state
    public boolean getEnablePreview() {

        int state = model.getState();

        if (state == SVGModel.PREVIEW) {
            return true;
        }
        return false;

    }

    // canvas: some nodes selected and the root element not among them
    // source: some text selected
    public boolean getEditableCopyOrCut() {

        NodeSelection ns = model.getSelectedNodes();
        int state = model.getState();

        if (state == SVGModel.CANVAS) {
            if (ns.getLength() == 0 || ns.contains(model.getRootElement())) {
                return false;
            }
            return true;
        }
        else if (state == SVGModel.SOURCE) {
            if (model.getSelectedText() == null) {
                return false;
            }
            return true;
        }

        return false;
    }

    // canvas: some nodes selected and the root element not among them
    // source: always
    public boolean getEditableDelete() {

        NodeSelection ns = model.getSelectedNodes();
        int state = model.getState();

        if (state == SVGModel.CANVAS) {
            if (ns.getLength() == 0 || ns.contains(model.getRootElement())) {
                return false;
            }
            return true;
        }
        else if (state == SVGModel.SOURCE) {
            return true;
        }

        return false;
    }

    // asks the undo manager of the current state
    public boolean getEditableUndo() {

        int state = model.getState();

        if (state == SVGModel.CANVAS) {
            return model.getCanvasUndoManager().canUndo();
        }
        else if (state == SVGModel.SOURCE) {
            return model.getSourceUndoManager().canUndo();
        }
        return false;
    }

    // asks the undo manager of the current state
    public boolean getEditableRedo() {

        int state = model.getState();

        if (state == SVGModel.CANVAS) {
            return model.getCanvasUndoManager().canRedo();
        }
        else if (state == SVGModel.SOURCE) {
            return model.getSourceUndoManager().canRedo();
        }
        return false;

    }

    // zoom value below the maximum
    public boolean getDrawableZoomIn() {

        if (model.getState() == SVGModel.CANVAS &&
            model.getZoomValue() != SVGModel.MAX_ZOOM_VALUE) {
            return true;
        }
        return false;
    }

    // zoom value above the minimum
    public boolean getDrawableZoomOut() {

        if (model.getState() == SVGModel.CANVAS &&
            model.getZoomValue() != SVGModel.MIN_ZOOM_VALUE) {
            return true;
        }
        return false;
    }

    //model.getZoomValue() != SVGModel.DEFAULT_ZOOM_VALUE
    public boolean getDrawableZoomOrg() {

        if (model.getState() == SVGModel.CANVAS &&
            model.getZoomValue() != SVGModel.DEFAULT_ZOOM_VALUE) {
            return true;
        }
        return false;
    }

    //nodes.getLength() > 0
    public boolean getDrawableNode() {

        int state = model.getState();

        if (state != SVGModel.CANVAS) {
            return false;
        }

        NodeSelection ns = model.getSelectedNodes();

        if (ns.getLength() > 0) {
            return true;
        }
        return false;
    }

    //nodes.getLength() == 1 && SVGNodeUtilities.isDrawable(ns.item(0))
    public boolean getDrawableConvertPath() {

        int state = model.getState();

        if (state != SVGModel.CANVAS) {
            return false;
        }

        NodeSelection ns = model.getSelectedNodes();

        if (ns.getLength() == 1) {//only one node
            if (SVGNodeUtilities.isDrawable(ns.item(0))) {
                return true;
            }
        }

        return false;
    }

    //nodes.getLength() == 1 && ns.item(0) instanceof SVGGElement
    //should consider to reject the empty group
    public boolean getDrawableUngroup() {

        int state = model.getState();

        if (state != SVGModel.CANVAS) {
            return false;
        }

        NodeSelection ns = model.getSelectedNodes();

        if (ns.getLength() == 1) {
            if (ns.item(0) instanceof SVGGElement) {
                return true;
            }
        }

        return false;
    }

    //nodes.getLength() == 1 && ns.item(0) instanceof SVGAElement
    public boolean getDrawableUnlink() {

        int state = model.getState();

        if (state != SVGModel.CANVAS) {
            return false;
        }

        NodeSelection ns = model.getSelectedNodes();

        if (ns.getLength() == 1) {
            if (ns.item(0) instanceof SVGAElement) {
                return true;
            }
        }

        return false;

    }

    // some nodes selected, none of them the root element or an SVGSVGElement,
    // all with the same parent node
    public boolean getDrawableGroup() {

        int state = model.getState();

        if (state != SVGModel.CANVAS) {
            return false;
        }

        NodeSelection ns = model.getSelectedNodes();

        if (ns.getLength() == 0) {
            return false;
        }

        // if ns contains root element, return false
        if (ns.contains(model.getRootElement())) {
            return false;
        }

        Node n = null;
        Node oldparent = null;
        Node newParent = null;
        for (int i = 0; i < ns.getLength(); i++) {

            n = ns.item(i);

            // nodes contains svgsvgelement
            if (n instanceof SVGSVGElement) {
                return false;
            }

            // nodes not in the same parent node
            newParent = n.getParentNode();
            if (oldparent != null && !oldparent.equals(newParent)) {
                return false;
            }
            oldparent = newParent;
        }

        return true;

    }

    // only in the canvas state, with a selected layer
    // 0: selectedLayer != rootLayer
    // < 0: selectedLayer != firstLayer
    // > 0: selectedLayer != lastLayer
    public boolean getDrawableLayer(int i) {

        int state = model.getState();

        if (state != SVGModel.CANVAS) {
            return false;
        }

        SVGSVGElement selectedLayer = model.getSelectedLayer();

        NodeList layerList =
            model.getSVGDocument().getElementsByTagName("svg");

        Node rootLayer = layerList.item(0);
        Node firstLayer = layerList.item(1);
        Node lastLayer = layerList.item(layerList.getLength() - 1);

        // add layer
        if (i == 0) {
            if (selectedLayer != null && !selectedLayer.equals(rootLayer)) {
                return true;
            }
            return false;
        }
        // remove layer
        else if (i < 0) {
            if (selectedLayer != null && !selectedLayer.equals(firstLayer)) {
                return true;
            }
            return false;
        }
        // arrange forward, arrange backward
        else {
            if (selectedLayer != null && !selectedLayer.equals(lastLayer)) {
                return true;
            }
            return false;
        }
    }

}
