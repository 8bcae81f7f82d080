/*
 * Moves a layer one step among the root element's children as an undoable edit, applying it at
 * construction. Redo and undo each do one insertBefore with the roles of layer and sibling
 * swapped, then select the layer and clear the node selection.
 */
package zensalia.model.undo;

import zensalia.model.SVGModel;
import zensalia.util.NodeSelection;

import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

import org.w3c.dom.Node;
import org.w3c.dom.svg.SVGSVGElement;

public class LayerArrangeUndo extends SVGUndoableEdit {

    protected SVGSVGElement parent;
    protected SVGSVGElement target;
    protected Node reference;
    // type == SVGModel.ARRANGE_MOVE_UP --> arrange forward
    // type == SVGModel.ARRANGE_MOVE_DOWN --> arrange backward
    protected int type;

    public LayerArrangeUndo(SVGModel model, SVGSVGElement layer, int type) {
        super(model);
        this.type = type;
        this.target = layer;
        this.parent = model.getRootElement();
        // Forward swaps the layer with its next sibling, backward with its previous one. For any
        // other type the reference stays null and redo and undo only change the selection.
        if (type == SVGModel.ARRANGE_MOVE_UP) {
            this.reference = layer.getNextSibling();
        }
        else if (type == SVGModel.ARRANGE_MOVE_DOWN) {
            this.reference = layer.getPreviousSibling();
        }
        redo();
    }

    /**
     * Arrange the layer order and select the layer.
     */
    public void redo() throws CannotRedoException {
        // forward
        if (type == SVGModel.ARRANGE_MOVE_UP) {
            // With children [A, L, B], the reference is B, and inserting B before L gives [A, B,
            // L]; undo's insertBefore(L, B) gives back [A, L, B].
            parent.insertBefore(reference, target);
        }
        // backward
        else if (type == SVGModel.ARRANGE_MOVE_DOWN) {
            // With [A, L, B], the reference is A, and inserting L before A gives [L, A, B]; undo's
            // insertBefore(A, L) restores [A, L, B].
            parent.insertBefore(target, reference);
        }
        // select the layer
        svgModel.setSelectedLayer(target);
        svgModel.setSelectedNodes(new NodeSelection());
    }

    /**
     * Restore the layer order and select the layer.
     */
    public void undo() throws CannotUndoException {
        // forward
        if (type == SVGModel.ARRANGE_MOVE_UP) {
            parent.insertBefore(target, reference);
        }
        // backward
        else if (type == SVGModel.ARRANGE_MOVE_DOWN) {
            parent.insertBefore(reference, target);
        }
        // select the layer
        svgModel.setSelectedLayer(target);
        svgModel.setSelectedNodes(new NodeSelection());
    }

}
