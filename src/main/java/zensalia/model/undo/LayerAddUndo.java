package zensalia.model.undo;

import zensalia.model.SVGModel;
import zensalia.util.NodeSelection;

import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

import org.w3c.dom.svg.SVGSVGElement;

public class LayerAddUndo extends SVGUndoableEdit {

    protected SVGSVGElement parent;
    protected SVGSVGElement target;

    public LayerAddUndo(SVGModel svgModel, SVGSVGElement layer) {
        super(svgModel);
        this.target = layer;
        this.parent = svgModel.getRootElement();
        redo();
    }

    /**
     * Add the layer and select the layer.
     */
    public void redo() throws CannotRedoException {
        // add the layer
        parent.appendChild(target);
        // select the layer
        svgModel.setSelectedLayer(target);
        svgModel.setSelectedNodes(new NodeSelection());
    }

    /**
     * Remove the layer and select the root layer.
     */
    public void undo() throws CannotUndoException {
        // remove the layer
        parent.removeChild(target);
        // select the root layer
        svgModel.setSelectedLayer(parent);
        svgModel.setSelectedNodes(new NodeSelection());
    }

}
