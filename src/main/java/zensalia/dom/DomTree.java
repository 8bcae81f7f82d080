/*
 * Shows a DomModel and keeps its selection in step with an SVGModel in both directions. Mouse
 * releases on enabled nodes build a new NodeSelection and hand it to the model, while
 * processSelection copies the model's selection back into tree paths. The tree also acts as a
 * Comparator that orders DOM nodes by their displayed row, so selections follow tree order.
 */
package zensalia.dom;

import core.swing.CommandManager;
import core.swing.ResourceManager;

import zensalia.model.SVGModel;
import zensalia.util.NodeSelection;
import zensalia.util.SVGNodeUtilities;

import java.awt.event.MouseEvent;
import java.util.Comparator;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

import org.w3c.dom.Node;
import org.w3c.dom.svg.SVGDocument;

///  --------------------
///  D o m  T r e e
///  --------------------
public class DomTree extends JTree implements Comparator {

   private static String RESOURCES = "zensalia.dom.resources.DomTree";
   private static ResourceManager resource = ResourceManager.getBundle(RESOURCES);
   private static CommandManager commands = CommandManager.getSystemBundle();

   private DomModel domModel;
   private SVGModel svgModel;

   private String title;

   public DomTree() {
      domModel = new DomModel();
      super.setModel(domModel);
      // Discontiguous mode lets ctrl-clicks select nodes that are not adjacent.
      super.getSelectionModel().setSelectionMode(javax.swing.tree.TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
      title = resource.getString("Dom.title");
   }

   /**
    * A DESTROY state shows the placeholder root; the tree is enabled only in the canvas state, so
    * clicks edit the selection only while the canvas tab is shown.
    */
   public void setSVGModel(SVGModel model) {
      svgModel = model;
      if (svgModel != null) {
         int state = model.getState();
         SVGDocument data = (state == SVGModel.DESTROY) ? null : model.getSVGDocument();
         domModel.setData(data);
         super.setEnabled(state == SVGModel.CANVAS);
      } else {
         domModel.setData(null);
         super.setEnabled(false);
      }

      super.revalidate();
      super.repaint();
   }

   public SVGModel getSVGModel() {
      return svgModel;
   }

   public String getTitle() {
      return title;
   }

   /**
    * Nodes wrapping a DOM node are labelled by SVGNodeUtilities.getName; label nodes use their own
    * text.
    */
   public String convertValueToText(Object value, boolean selected, boolean expanded, 
      boolean leaf, int row, boolean hasFocus) {

      String stringValue = null;

      if (value instanceof DomNode) {
         DomNode node = (DomNode)value;
         if (node.getNode() != null) {
            stringValue = SVGNodeUtilities.getName(node.getNode());
         } else  {
            stringValue = node.toString();
         }
      } else {
         stringValue = super.convertValueToText(value, selected, expanded, leaf, row, hasFocus);
      }

      return stringValue;
   }

   protected void processMouseEvent(MouseEvent evt) {

      if (isEnabled() && evt.getID() == MouseEvent.MOUSE_RELEASED) {
         TreePath path = super.getPathForLocation(evt.getX(), evt.getY());
         if (path != null) {
            DomNode node = (DomNode)path.getLastPathComponent();
            // A disabled node is not selectable: the tree selection is cleared and redrawn from
            // the model, so the tree shows only what the model holds.
            if (node.isEnabled()) {

               Node n = node.getNode();
               NodeSelection ns = svgModel.getSelectedNodes();

               // Ctrl toggles the clicked node in a copy of the current selection, sorting
               // additions into tree order; a plain click replaces the selection with that node
               // alone.
               if (evt.isControlDown()) {
                  if (!ns.contains(n)) {
                     NodeSelection newSelection = new NodeSelection(ns);
                     newSelection.add(n);
                     newSelection.sort(this);
                     svgModel.setSelectedNodes(newSelection);
                  } else {
                     NodeSelection newSelection = new NodeSelection(ns);
                     newSelection.remove(n);
                     svgModel.setSelectedNodes(newSelection);
                  }
               } else {
                  NodeSelection newSelection = new NodeSelection(n);
                  svgModel.setSelectedNodes(newSelection);
               }
               super.revalidate();
               super.repaint();
            } else {
               super.clearSelection();
               processSelection();
            }
         }
      }

      // Default handling still runs for every event, after any selection change.
      super.processMouseEvent(evt);
   }

   /**
    * Does nothing without a model or a selection; otherwise rebuilds the tree selection, skipping
    * nodes with no tree node such as whitespace text, and scrolls each path into view so the last
    * one ends up visible.
    */
   public void processSelection() {

      if (svgModel == null) {
         return;
      }

      NodeSelection ns = svgModel.getSelectedNodes();
      if (ns == null) {
         return;
      }

      ns.sort(this);

      DomNode objNode;
      TreePath path = null;
      super.clearSelection();
      for (int i = 0; i < ns.getLength(); i++) {
         objNode = domModel.findNode(ns.item(i));
         if (objNode != null) {
            path = new TreePath(objNode.getPath());
            super.addSelectionPath(path);
            super.scrollPathToVisible(path);
         }
      }
   }

   /**
    * Orders by row difference: rows 3 and 7 give -4, so the first node sorts earlier. Any failure,
    * such as a node missing from the map, yields 0 and the pair counts as equal.
    */
   public int compare(Object o1, Object o2) {
      try {
         Node n1 = (Node)o1;
         Node n2 = (Node)o2;
         DomNode dn1 = domModel.findNode(n1);
         DomNode dn2 = domModel.findNode(n2);
         TreePath path1 = new TreePath(dn1.getPath());
         TreePath path2 = new TreePath(dn2.getPath());
         // rows count only shown nodes, and the selection shows both anyway
         makeVisible(path1);
         makeVisible(path2);
         int index1 = getRowForPath(path1);
         int index2 = getRowForPath(path2);
         return index1 - index2;
      } catch (Exception e) {
      }
      return 0;
   }

}
