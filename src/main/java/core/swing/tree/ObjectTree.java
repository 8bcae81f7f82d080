package core.swing.tree;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.ExpandVetoException;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * Tree of ObjectTreeNodes. A list node makes its children anew each time it is expanded, so
 * collapsing and expanding a node shows its current children. Subclasses give the text and icon
 * of a node, and hear of each newly selected node before the "leadSelectionPath" property
 * change is fired.
 */
public class ObjectTree extends JTree {

    public ObjectTree(TreeModel m){
        super(m);
        setCellRenderer(new ObjectTreeCellRenderer());
    }

    /** Rebuilds a list node before it expands, also while JTree's constructor runs. */
    public void fireTreeWillExpand(TreePath path) throws ExpandVetoException {
        Object node = path.getLastPathComponent();
        if(node instanceof ObjectTreeNodeList && getModel() instanceof DefaultTreeModel){
            ((ObjectTreeNodeList)node).rebuild();
            ((DefaultTreeModel)getModel()).nodeStructureChanged((ObjectTreeNodeList)node);
        }
        super.fireTreeWillExpand(path);
    }

    /** Reports the new lead node through selectedNode, then fires the property change. */
    public void setLeadSelectionPath(TreePath path){
        if(path != null && path.getLastPathComponent() instanceof ObjectTreeNode)
            selectedNode((ObjectTreeNode)path.getLastPathComponent());
        super.setLeadSelectionPath(path);
    }

    /** Called with each newly selected node. */
    protected void selectedNode(ObjectTreeNode otn){ }

    protected String convertNodeToText(ObjectTreeNode otn){
        return String.valueOf(otn.getUserObject());
    }

    /** @return the node's icon, or null to keep the look and feel's */
    protected Icon convertNodeToIcon(ObjectTreeNode otn){ return null; }

    public String convertValueToText(Object value, boolean selected, boolean expanded,
                                     boolean leaf, int row, boolean hasFocus){
        if(value instanceof ObjectTreeNode)
            return convertNodeToText((ObjectTreeNode)value);
        return super.convertValueToText(value, selected, expanded, leaf, row, hasFocus);
    }

    protected class ObjectTreeCellRenderer extends DefaultTreeCellRenderer {
        public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel,
                                                      boolean expanded, boolean leaf, int row, boolean hasFocus){
            super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
            if(value instanceof ObjectTreeNode){
                Icon icon = convertNodeToIcon((ObjectTreeNode)value);
                if(icon != null) setIcon(icon);
            }
            return this;
        }
    }
}
