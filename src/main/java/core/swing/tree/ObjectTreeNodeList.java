package core.swing.tree;

import java.util.Iterator;
import java.util.List;

import javax.swing.tree.MutableTreeNode;

/**
 * A node of an ObjectTree with children. The children are made by rebuild(), which the tree
 * calls each time the node is expanded.
 */
public abstract class ObjectTreeNodeList extends ObjectTreeNode {

    public ObjectTreeNodeList(Object userObject){
        super(userObject);
        setAllowsChildren(true);
    }

    /** Makes the children anew from the user object, through updateList. */
    public abstract void rebuild();

    /** Replaces the children with the nodes of the list. */
    protected void updateList(List list){
        removeAllChildren();
        for(Iterator it = list.iterator(); it.hasNext(); )
            add((MutableTreeNode)it.next());
    }

    /** Index of the child equal to node, or -1. */
    public int indexOf(Object node){
        return (children == null) ? -1 : children.indexOf(node);
    }

    public Object elementAt(int i){ return getChildAt(i); }

    public int size(){ return getChildCount(); }

    protected void addElement(Object node){ add((MutableTreeNode)node); }

    protected void removeElement(Object node){ remove((MutableTreeNode)node); }
}
