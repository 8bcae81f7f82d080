package core.swing.tree;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

/**
 * Model of an ObjectTree. A node is a leaf when it allows no children, so a list whose children
 * are not made yet can still be expanded.
 */
public class ObjectTreeModel extends DefaultTreeModel {

    public ObjectTreeModel(TreeNode root){
        super(root, true);
    }
}
