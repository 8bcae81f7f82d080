package zensalia.model.undo;

import zensalia.model.SVGModel;
import zensalia.util.NodeSelection;

import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * To use this class, call the constructor with an SVGModel,
 * the group element and the nodes to be grouped together;
 * the grouping is applied right away.
 */
public class GroupAddUndo extends SVGUndoableEdit {

    public GroupAddUndo(SVGModel model, Element g, NodeSelection nodes) {

        super(model);

        group = g;
        target = nodes;

        parent = new NodeSelection();
        reference = new NodeSelection();
        Node r = null;

        for (int i=0; i<target.getLength(); i++) {
            Node t = target.item(i);
            Node p = t.getParentNode();
            r = t.getNextSibling();

            reference.add(r);
            parent.add(p);
        }

        //group it
        redo();
    }

    public void redo() throws CannotRedoException {

        for (int i=0; i<target.getLength(); i++) {
            Node t = target.item(i);
            Node p = parent.item(i);

            if (i == 0) {
                //insert group in the position of the first target
                p.insertBefore(group, t);
            }
            //move the target
            group.appendChild(t);
        }

        //set seletedNode to the new group
        svgModel.setSelectedNodes(new NodeSelection(group));
    }

    public void undo() throws CannotUndoException {

        Node r = null;

        for (int i=target.getLength()-1; i>-1; i--) {
            Node t = target.item(i);
            Node p = parent.item(i);
            r = reference.item(i);

            if (r != null) {
                //restore the node's position
                p.insertBefore(t, r);
            }
            else {
                p.appendChild(t);
            }

            if (i == 0) {
                //after restore the last target, remove the new group
                p.removeChild(group);
            }
        }

        //set the nodes selected
        svgModel.setSelectedNodes(target);

    }


    protected NodeSelection target;
    protected NodeSelection parent;
    protected NodeSelection reference;
    protected Element group;

}
