package zensalia.model.undo;

import zensalia.model.SVGModel;
import zensalia.util.NodeSelection;
import zensalia.util.SVGAttributeSupport;

import javax.swing.undo.CannotRedoException;

import org.w3c.dom.svg.SVGSVGElement;

/**
 * Undoable edit an attribute on layer.
 *
 */
public class LayerAttributeUndo extends SVGUndoableEdit {

    protected SVGSVGElement target;
    protected String key;
    protected String newValue;
    protected String oldValue;

    public LayerAttributeUndo(SVGModel svgModel, SVGSVGElement layer, String key, String value) {
        super(svgModel);
        this.target = layer;
        this.key = key;
        this.newValue = value;
        this.oldValue = SVGAttributeSupport.getAttribute(layer, key);
        redo();
    }

    /**
     * Set the attribute new value and clear the node selection.
     */
    public void redo() throws CannotRedoException {
        // set the attribute value
        if ("".equals(newValue)) {
            SVGAttributeSupport.removeAttribute(target, key);
        }
        else {
            SVGAttributeSupport.setAttribute(target, key, newValue);
        }
        // clear the node selection
        svgModel.setSelectedNodes(new NodeSelection());
    }

    /**
     * Restore the attribute old value and clear the node selection.
     */
    public void undo() throws CannotRedoException {
        // set the attribute value
        if ("".equals(oldValue)) {
            SVGAttributeSupport.removeAttribute(target, key);
        }
        else {
            SVGAttributeSupport.setAttribute(target, key, oldValue);
        }
        // clear the node selection
        svgModel.setSelectedNodes(new NodeSelection());
    }

}
