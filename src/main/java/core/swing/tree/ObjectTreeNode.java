package core.swing.tree;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A leaf of an ObjectTree. Two nodes are equal when their user objects are equal, whatever
 * their classes, so a node can be found again after its list is rebuilt.
 */
public class ObjectTreeNode extends DefaultMutableTreeNode {

    public ObjectTreeNode(Object userObject){
        super(userObject, false);
    }

    public boolean equals(Object o){
        if(!(o instanceof ObjectTreeNode)) return false;
        Object u = ((ObjectTreeNode)o).getUserObject();
        return (userObject == null) ? u == null : userObject.equals(u);
    }

    public int hashCode(){
        return (userObject == null) ? 0 : userObject.hashCode();
    }
}
