/*
 * Palette window showing the DOM tree of the active SVG document below a toolbar. As an editor
 * listener it subscribes to each added editor's model, and model events push that model into
 * DomTree, which rebuilds and then reselects; removing an editor empties the tree.
 */
package zensalia.dom;

import core.swing.CommandManager;
import core.swing.ResourceManager;

import zensalia.editor.SVGEditorEvent;
import zensalia.editor.SVGPalette;
import zensalia.model.SVGModelEvent;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

///  ----------------------
///  D o m P a l e t t e
///  ----------------------
public class DomPalette extends SVGPalette {

   private static CommandManager commands = CommandManager.getSystemBundle();

   protected DomTree domTree;
   protected DomTool domTool;

   /**
    * domTree is created in createContentsComponent, so that method must already have run when the
    * title is read here.
    */
   public DomPalette(JFrame f) {
      super(f);
      super.setTitle(domTree.getTitle());
   }

   public ResourceManager resource() {
      return null;
   }

   public CommandManager commands() {
      return commands;
   }

   /**
    * Closing runs the shared ViewDom command instead of hiding the window directly.
    */
   public void doCloseAction() {
      commands.getCommand("zensalia.menu.view.ViewDom").actionPerformed(this);
   }

   protected JComponent createContentsComponent() {
      domTree = new DomTree();
      domTool = new DomTool(domTree.getActionMap());

      JPanel contents = new JPanel(new BorderLayout());
      contents.add(domTool, BorderLayout.NORTH);
      contents.add(new JScrollPane(domTree), BorderLayout.CENTER);

      return contents;
   }

   ///---------------------------------- //
   /// ---[ SVGEditor Listener Methods]-- //
   ///---------------------------------- //
   public void editorAdded(SVGEditorEvent evt) {
      evt.getEditor().getSVGModel().addSVGModelListener(this);
   }

   public void editorRemoved(SVGEditorEvent evt) {
      evt.getEditor().getSVGModel().removeSVGModelListener(this);
      domTree.setSVGModel(null);
   }

   /**
    * State, document, layer and undo changes may alter the document or whether it is shown, so the
    * tree is rebuilt before the selection is reapplied.
    */
   public void stateChanged(SVGModelEvent evt) {
      domTree.setSVGModel(evt.getSVGModel());
      domTree.processSelection();
   }

   public void documentChanged(SVGModelEvent evt) {
      domTree.setSVGModel(evt.getSVGModel());
      domTree.processSelection();
   }

   public void layerChanged(SVGModelEvent evt) {
      domTree.setSVGModel(evt.getSVGModel());
      domTree.processSelection();
   }

   /**
    * A selection change leaves the tree's structure intact, so only the highlighted paths are
    * refreshed.
    */
   public void selectionChanged(SVGModelEvent evt) {
      domTree.processSelection();
   }

   /**
    * Zoom changes nothing the tree shows.
    */
   public void zoomChanged(SVGModelEvent evt) {
   }

   public void undoChanged(SVGModelEvent evt) {
      domTree.setSVGModel(evt.getSVGModel());
      domTree.processSelection();
   }

}
