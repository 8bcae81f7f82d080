package zensalia.model.undo;

import zensalia.model.SVGModel;
import zensalia.util.NodeSelection;

import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

import org.w3c.dom.Node;

/**
 * Undo for arrange node.
 *
 */
public class NodeArrangeUndo extends SVGUndoableEdit {
    /** Target where node changed.
     */
    protected NodeSelection target;
    /** Parent node list of arranged childnode.
     */
    protected NodeSelection parent;
    /** For undo, sibling node list of arranged childnode.
     */
    protected NodeSelection reference;
    /** SVGModel.ARRANGE_TO_TOP, ARRANGE_MOVE_UP, ARRANGE_MOVE_DOWN or ARRANGE_TO_BOTTOM. */
    private int type;

    /** Constructor.
     * @param model SVG model to store
     * @param nodes nodes to operate
     * @param type flag of arrange behaviour
     */
    public NodeArrangeUndo(SVGModel model, NodeSelection nodes, int type) {
        super(model);
        this.type = type;
        target = nodes;
        parent = new NodeSelection();
        reference = new NodeSelection();
        Node t, p, r = null;
        for (int i = 0; i < target.getLength(); i++) {
            t = target.item(i);
            p = t.getParentNode();
            r = t.getNextSibling();
            reference.add(r);
            parent.add(p);
        }
        redo();
    }

    /** Redo the drawing operation.
     * @throws CannotRedoException redo failed
     */
    public void redo() throws CannotRedoException {
        Node t, p, r = null;
        int i;

	if (type == SVGModel.ARRANGE_TO_TOP) {
	    // Front Most
	    for (i = 0; i < target.getLength(); i++) {
		t = target.item(i);
		p = parent.item(i);
		p.appendChild(t);
	    }
	    return;
	}

	if (type == SVGModel.ARRANGE_MOVE_UP) {
	    // Front
	    for (i = target.getLength()-1; i >= 0; i--) {
		t = target.item(i);
		p = parent.item(i);
		r = t.getNextSibling();
		if (r != null) {
		    if (!target.contains(r)) {
			p.insertBefore(r, t);
		    }
		}
	    }
	    return;
	}

	if (type == SVGModel.ARRANGE_MOVE_DOWN) {
	    // back
	    for (i = 0; i < target.getLength(); i++) {
		t = target.item(i);
		p = parent.item(i);
		r = t.getPreviousSibling();
		if (r != null) {
		    if (!target.contains(r)) {
			p.insertBefore(t, r);
		    }
		}
	    }
	    return;
	}

	if (type == SVGModel.ARRANGE_TO_BOTTOM) {
	    // Back Most
	    for (i = target.getLength()-1; i >= 0; i--) {
		t = target.item(i);
		p = parent.item(i);
		r = p.getFirstChild();
		if (r != null) {
		    if (r != t) {
			p.insertBefore(t, r);
		    }
		}
	    }
	    return;
	}
    }

    /** Undo the drawing operation.
     * @throws CannotUndoException undo failed
     */
    public void undo() throws CannotUndoException {
        Node t, p, r = null;
        int i;

        for (i = target.getLength()-1; i > -1; i--) {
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
