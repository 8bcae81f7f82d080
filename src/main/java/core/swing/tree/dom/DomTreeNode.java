/*
 * Tree node over a DOM node whose children are built on demand: rebuild wraps each child of the
 * DOM node in a new DomTreeNode and passes the list to updateList.
 */
package core.swing.tree.dom;

import core.swing.tree.ObjectTreeNodeList;

import java.util.ArrayList;

public class DomTreeNode extends ObjectTreeNodeList {
    private org.w3c.dom.Node node;

    public DomTreeNode(org.w3c.dom.Node n){
        super(n);
        node = n;
    }

    public org.w3c.dom.Node getFile(){ return node; }

    public void rebuild(){
        ArrayList arraylist = new ArrayList();
        org.w3c.dom.Node n = (org.w3c.dom.Node)super.getUserObject();
        try {
            org.w3c.dom.NodeList list = n.getChildNodes();
            int size = list.getLength();
            org.w3c.dom.Node child = null;
            for(int i=0;i<size;i++) {
                child = list.item(i);
                arraylist.add(new DomTreeNode(child));
            }
        }
        catch(Exception e) { }

        super.updateList(arraylist);
    }
}
