package zensalia.model.undo;

import zensalia.model.SVGModel;
import zensalia.util.NodeSelection;
import zensalia.util.SVGTransformSupport;

import java.awt.geom.AffineTransform;

import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

import org.w3c.dom.Node;

/**
 * Undo for change transform.
 *
 */
public class NodeTransformUndo extends SVGUndoableEdit {
    /** Target where transform changed.
     */
    protected NodeSelection target;
    /** Transform to apply.
     */
    protected AffineTransform transform;

    /** Constructor.
     * @param model SVG model to store
     * @param nodes nodes to operate
     * @param transform transform to apply
     */
    public NodeTransformUndo(SVGModel model, NodeSelection nodes, AffineTransform transform) {
        super(model);
        target = nodes;
        this.transform = transform;
        redo();
    }

    /** Redo the transform change operation.
     * @throws CannotRedoException redo failed
     */
    public void redo() throws CannotRedoException {
        Node t = null;
        for (int i = 0; i < target.getLength(); i++) {
            t = target.item(i);
            SVGTransformSupport.setTransform(t, transform);
        }

        svgModel.setSelectedNodes(target);
    }

    /** Undo the transform change operation.
     * @throws CannotUndoException undo failed
     */
    public void undo() throws CannotUndoException {
        Node t = null;
        for (int i = 0; i < target.getLength(); i++) {
            t = target.item(i);
            SVGTransformSupport.removeTransform(t, transform);
        }
        svgModel.setSelectedNodes(target);
    }
}
