package zensalia.model.undo;

import zensalia.model.SVGModel;
import zensalia.util.NodeSelection;

import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

import org.w3c.dom.Node;

/**
 * Undo for delete node.
 *
 */
public class NodeRemoveUndo extends SVGUndoableEdit {
    /** Target where node changed.
     */
    protected NodeSelection target;
    /** Parent node list of removed childnode.
     */
    protected NodeSelection parent;
    /** For undo, sibling node list of removed childnode.
     */
    protected NodeSelection reference;

    /** Constructor.
     * @param model SVG model to store
     * @param nodes nodes to operate
     */
    public NodeRemoveUndo(SVGModel model, NodeSelection nodes) {
        super(model);
        target = nodes;
        parent = new NodeSelection();
        reference = new NodeSelection();
        Node t, p, r;
        for (int i = 0; i < target.getLength(); i++) {
            t = target.item(i);
            p = t.getParentNode();
            r = t.getNextSibling();
            reference.add(r);
            parent.add(p);
        }
        redo();
    }

    /** Redo the remove operation.
     * @throws CannotRedoException redo failed
     */
    public void redo() throws CannotRedoException {
        Node t, p;

        for (int i = 0; i < target.getLength(); i++) {
            t = target.item(i);
            p = parent.item(i);
            p.removeChild(t);
        }
        svgModel.setSelectedNodes(new NodeSelection());
    }

    /** Undo the remove operation.
     * @throws CannotUndoException undo failed
     */
    public void undo() throws CannotUndoException {
        Node t, p, r;
        for (int i = target.getLength()-1; i > -1; i--) {
            t = target.item(i);
            p = parent.item(i);
            r = reference.item(i);
            if (r != null) {
                p.insertBefore(t, r);
            } else {
                p.appendChild(t);
            }
        }
        svgModel.setSelectedNodes(target);
    }
}
