/*
 * Tree node wrapping either a DOM node or a plain label object, with an enabled flag that DomTree
 * checks before a click changes the selection.
 */
package zensalia.dom;

import javax.swing.tree.DefaultMutableTreeNode;

import org.w3c.dom.Node;

///  ------------------
///  D o m N o d e
///  ------------------
public class DomNode extends DefaultMutableTreeNode {

   private boolean enabled = true;

   public DomNode(Object o) {
      super(o);
   }

   public DomNode(Node n) {
      super(n, true);
   }

   /**
    * Returns null for label nodes such as the placeholder root.
    */
   public Node getNode() {
      if (userObject instanceof Node) {
         return (Node)userObject;
      } 

      return null;
   }

   public void setEnabled(boolean enabled) {
      this.enabled = enabled;
   }

   public boolean isEnabled() {
      return enabled;
   }

}
