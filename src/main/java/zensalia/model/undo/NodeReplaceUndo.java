package zensalia.model.undo;

import zensalia.model.SVGModel;
import zensalia.util.NodeSelection;

import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

import org.w3c.dom.Node;

/**
 * Undo for replace node.
 *
 */
public class NodeReplaceUndo extends SVGUndoableEdit {
    /** Target where node changed.
     */
    protected NodeSelection target;
    /** Parent node list of replaced childnode.
     */
    protected NodeSelection parent;
    /** New node list replacing the target childnode.
     */
    protected NodeSelection reference;

    /** Constructor.
     * @param model SVG model to store
     * @param nodes nodes to operate
     * @param newNodes nodes to operate
     */
    public NodeReplaceUndo(SVGModel model, NodeSelection nodes, NodeSelection newNodes) {
        super(model);
        target = nodes;
        parent = new NodeSelection();
        reference = newNodes;
        Node t, p;
        for (int i = 0; i < target.getLength(); i++) {
            t = target.item(i);
            p = t.getParentNode();
            parent.add(p);
        }
        redo();
    }

    /** Redo the replace operation.
     * @throws CannotRedoException redo failed
     */
    public void redo() throws CannotRedoException {
        Node t, p, r = null;
        for (int i = 0; i < target.getLength(); i++) {
            p = parent.item(i);
            t = target.item(i);
            r = reference.item(i);
            p.replaceChild(r, t);
        }
        svgModel.setSelectedNodes(reference);
    }

    /** Undo the replace operation.
     * @throws CannotUndoException undo failed
     */
    public void undo() throws CannotUndoException {
        Node t, p, r;
        r = null;
        for (int i = 0; i < target.getLength(); i++) {
            p = parent.item(i);
            t = target.item(i);
            r = reference.item(i);
            p.replaceChild(t, r);
        }
        svgModel.setSelectedNodes(target);
    }
}
