package zensalia.model.undo;

import zensalia.model.SVGModel;
import zensalia.util.NodeSelection;
import zensalia.util.SVGStyleSupport;

import javax.swing.undo.CannotRedoException;

import org.w3c.dom.svg.SVGSVGElement;

/**
 * Undoable edit an style on layer.
 *
 */
public class LayerStyleUndo extends SVGUndoableEdit {

    protected SVGSVGElement target;
    protected String key;
    protected String newValue;
    protected String oldValue;

    public LayerStyleUndo(SVGModel svgModel, SVGSVGElement layer, String key, String value) {
        super(svgModel);
        this.target = layer;
        this.key = key;
        this.newValue = value;
        this.oldValue = SVGStyleSupport.getProperty(layer, key);
        redo();
    }

    /**
     * Set the style new value and clear the node selection.
     */
    public void redo() throws CannotRedoException {
        // set the style value
        if ("".equals(newValue)) {
            SVGStyleSupport.removeProperty(target, key);
        }
        else {
            SVGStyleSupport.setProperty(target, key, newValue);
        }
        // clear the node selection
        svgModel.setSelectedNodes(new NodeSelection());
    }

    /**
     * Restore the style old value and clear the node selection.
     */
    public void undo() throws CannotRedoException {
        // set the style value
        if ("".equals(oldValue)) {
            SVGStyleSupport.removeProperty(target, key);
        }
        else {
            SVGStyleSupport.setProperty(target, key, oldValue);
        }
        // clear the node selection
        svgModel.setSelectedNodes(new NodeSelection());
    }

}
