/*
 * Tree model over a DOM tree: the root DomTreeNode wraps a DOM node, and rootNode keeps that DOM
 * node so setRootNode can replace both together.
 */
package core.swing.tree.dom;

import core.swing.tree.ObjectTreeModel;

public class DomTreeModel extends ObjectTreeModel {
    private org.w3c.dom.Node rootNode;

    public DomTreeModel(){
        // The cast selects the DomTreeNode constructor, because a bare null would match both
        // one-argument constructors.
        this((DomTreeNode)null);
    }

    public DomTreeModel(org.w3c.dom.Node n){
        this(new DomTreeNode(n));
    }

    public DomTreeModel(DomTreeNode n){
        super(n);
        rootNode = n != null ? (org.w3c.dom.Node)n.getUserObject() : null;
    }

    protected void setRootNode(org.w3c.dom.Node n){
        rootNode = n;
        super.setRoot(new DomTreeNode(rootNode));
    }

    protected org.w3c.dom.Node getRootNode(){
        return rootNode;
    }
}
