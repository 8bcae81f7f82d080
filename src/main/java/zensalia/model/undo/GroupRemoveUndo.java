package zensalia.model.undo;

import zensalia.model.SVGModel;
import zensalia.util.NodeSelection;

import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 *  This class ungroups SVG elements. 
 *  It extends SVGUndoableEdit class.
 *  In general, this class is used tu ungroup group items form SVG elements.
 */
public class GroupRemoveUndo extends SVGUndoableEdit {

	/**
	 * It constructs an undo and ungroups the children of the group right away.
	 * @param model SVGModel model.
	 * @param g Element group.
	 */
	public GroupRemoveUndo(SVGModel model, Element g) {
		super(model);

		group = g;

		target = new NodeSelection(group.getChildNodes());

		parent = new NodeSelection(group.getParentNode());

		reference = new NodeSelection(group.getNextSibling());

		//ungroup it
		redo();
	}

	/**
	 * It inserts nodes of a group before the group node.
	 * At the end of the insertions group node is removed.
	 * @throws CannotRedoException
	 */
	public void redo() throws CannotRedoException {

		for (int i=0; i<target.getLength(); i++) {
			Node t = target.item(i);
			Node p = parent.item(0);

			//move the node out of the group
			p.insertBefore(t, group);

			if (i == target.getLength()-1) {
				//remove the group
				p.removeChild(group);
			}
		}

		svgModel.setSelectedNodes(target);
	}

	/**
	 * Puts the group back at its old position and moves the nodes into it again.
	 * @throws CannotUndoException
	 */
	public void undo() throws CannotUndoException {

		Node r = null;
		for (int i=0; i<target.getLength(); i++) {
			Node t = target.item(i);
			Node p = parent.item(0);
			r = reference.item(0);

			if (i == 0){
				if (r != null) {
					//restore the group's position
					p.insertBefore(group, r);
				}
				else {
					p.appendChild(group);
				}

			}
			//move the target
			group.appendChild(t);
		}

		//set the group selected
		svgModel.setSelectedNodes(new NodeSelection(group));
	}


	protected NodeSelection target;
    protected NodeSelection parent;
    protected NodeSelection reference;
    protected Element group;

}
