package zensalia.model.undo;

import zensalia.model.SVGModel;
import zensalia.util.NodeSelection;

import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

import org.w3c.dom.Node;
import org.w3c.dom.svg.SVGSVGElement;

public class LayerRemoveUndo extends SVGUndoableEdit {

    protected SVGSVGElement target;
    protected SVGSVGElement parent;
    protected Node reference;

    public LayerRemoveUndo(SVGModel svgModel, SVGSVGElement layer) {
        super(svgModel);
        this.target = layer;
        this.parent = svgModel.getRootElement();
        this.reference = layer.getNextSibling();
        redo();
    }

    /**
     * Remove the layer and select the root layer.
     */
    public void redo() throws CannotRedoException {
        // remove the layer
        parent.removeChild(target);
        // select the layer
        svgModel.setSelectedLayer(parent);
        // set selected nodes
        svgModel.setSelectedNodes(new NodeSelection());
    }

    /**
     * Add the layer and select the layer.
     */
    public void undo() throws CannotUndoException {
        // add the layer back at its old position
        if (reference != null) {
            parent.insertBefore(target, reference);
        }
        else {
            parent.appendChild(target);
        }
        // select the layer
        svgModel.setSelectedLayer(target);
        // set selected nodes
        svgModel.setSelectedNodes(new NodeSelection());
    }

}
