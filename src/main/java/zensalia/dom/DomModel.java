/*
 * Mirrors an SVG document's element tree as Swing tree nodes for display in a JTree. setData
 * rebuilds everything from the document element, wrapping each DOM node in a DomNode and recording
 * the pair in a map that findNode reads; whitespace-only text nodes are left out. A null document
 * gives a lone placeholder root.
 */
package zensalia.dom;

import java.util.HashMap;

import javax.swing.tree.DefaultTreeModel;

import org.w3c.dom.Node;
import org.w3c.dom.svg.SVGDocument;

public class DomModel extends DefaultTreeModel {
   private DomNode rootTreeNode;
   private String noActiveTitle = "[No Active Document]";
   /**
    * Maps each DOM node to its tree node; it is cleared on every setData so lookups never reach a
    * previous document.
    */
   private HashMap map;

   public DomModel() {
      super(null);
      map = new HashMap();
   }

   public void setData(SVGDocument doc) {
      map.clear();

      if (doc != null) {
         rootTreeNode = createNode(doc.getDocumentElement());
      } else {
         rootTreeNode = new DomNode(noActiveTitle);
      }

      super.setRoot(rootTreeNode);
   }

   private DomNode createNode(Node node) {
      if (node == null) {
         return null;
      }

      Node n;
      DomNode result = new DomNode(node);
      map.put(node, result);

      for (n = node.getFirstChild(); n != null; n = n.getNextSibling()) {
         if (isValidateNode(n)) {
            result.add(createNode(n));
         }
      }

      return result;
   }

   private boolean isValidateNode(Node node) {
      if (node == null) {
         return false;
      }

      if (node.getNodeType() == Node.TEXT_NODE) {
         if ("".equals(node.getNodeValue().trim())) {
            return false;
         }
      }

      return true;
   }

   public DomNode findNode(Node node) {
      return (DomNode)map.get(node);
   }

}
