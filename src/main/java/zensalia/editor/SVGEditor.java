/*
 * Internal frame editing one SVGModel through canvas, source and preview tabs whose indexes double
 * as the model's state values. Every tab change passes through updateDocument, which applies
 * edited source text and refuses the switch if it fails to parse; accepted changes set the model
 * state, activate the shown view and dispose the hidden ones. The editor also listens to its model
 * to refresh the title and canvas. setSVGModel must be called before any tab change, since
 * stateChanged uses the model.
 */
package zensalia.editor;

import core.swing.CommandManager;
import core.swing.ResourceManager;

import zensalia.editor.canvas.Canvas;
import zensalia.editor.preview.Preview;
import zensalia.editor.source.Source;
import zensalia.menu.MenuBar;
import zensalia.model.SVGModel;
import zensalia.model.SVGModelEvent;
import zensalia.model.SVGModelListener;
import zensalia.util.SVGBuilderWrapper;

import java.awt.BorderLayout;
import java.beans.PropertyVetoException;
import java.io.StringReader;

import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.w3c.dom.svg.SVGDocument;

///  ---------------------
///  S V G E d i t o r
///  ---------------------
public class SVGEditor extends JInternalFrame implements ChangeListener, SVGModelListener {
 
   private static String RESOURCES = "zensalia.editor.resources.SVGEditor";
   private static ResourceManager bundle = ResourceManager.getBundle(RESOURCES);
   private static CommandManager commands = CommandManager.getSystemBundle();

   protected SVGModel svgModel;
   protected JTabbedPane tab;
   protected Canvas canvas;
   protected Source source;
   protected Preview preview;

   public SVGEditor() {
      initializeComponent();
   }

   public ResourceManager resource() {
      return bundle;
   }

   public CommandManager commands() {
      return commands;
   }

   protected void initializeComponent() {
      JComponent contents = createContentsComponent();
      super.setResizable(true);
      super.setClosable(true);
      super.setMaximizable(true);
      super.setIconifiable(true);
      super.getContentPane().setLayout(new BorderLayout());
      super.getContentPane().add(contents, BorderLayout.CENTER);
   }

   protected JComponent createContentsComponent() {

      String canvasLabel = bundle.getString("CanvasTab.title");
      String sourceLabel = bundle.getString("SourceTab.title");
      String previewLabel = bundle.getString("PreviewTab.title");

      canvas = new Canvas();
      source = new Source();
      preview = new Preview();

      // Overriding setSelectedIndex catches user tab clicks and state(int) calls alike.
      tab = new JTabbedPane() {
         public void setSelectedIndex(int i) {
            // switch tabs only if the edited source could be applied
            if (updateDocument()) {
               super.setSelectedIndex(i);
            }
         }
      };
      tab.putClientProperty ("jgoodies.noContentBorder" , Boolean.TRUE);
      tab.addTab(canvasLabel, canvas.getExtComponent());
      tab.addTab(sourceLabel, source.getExtComponent());
      tab.addTab(previewLabel, preview.getExtComponent());
      tab.setSelectedIndex(0);
      // The listener is added after the initial selection so construction never reaches
      // stateChanged, which needs a model.
      tab.addChangeListener(this);

      return tab;
   }

   /**
    * The close box routes through the File Close command with this frame selected first, so the
    * command acts on this editor; a vetoed selection skips the command.
    */
   public void doDefaultCloseAction() {
      try {
         super.setSelected(true);
         commands.getCommand("zensalia.menu.file.Close").actionPerformed(this);
      } catch (PropertyVetoException e) {
         e.printStackTrace();
      }
   }

   public void dispose() {
      canvas.dispose();
      source.dispose();
      preview.dispose();
      super.dispose();
   }

   public void setSVGModel(SVGModel model) {
      svgModel = model;
      canvas.setSVGModel(svgModel);
      source.setSVGModel(svgModel);
      preview.setSVGModel(svgModel);
      svgModel.addSVGModelListener(this);
      canvas.active();
   }

   public SVGModel getSVGModel() {
      return svgModel;
   }

   /**
    * Returns the view of the current tab, or null when no tab is selected (index -1).
    */
   public JComponent getStateOwner() {
      int s = state();
      if (s == SVGModel.CANVAS) {
         return canvas;
      }
      if (s == SVGModel.SOURCE) {
         return source;
      }
      if (s == SVGModel.PREVIEW) {
         return preview;
      }
      return null;
   }

   public int state() {
      return tab.getSelectedIndex();
   }

   /**
    * Returns the index actually selected, which stays on the source tab when its text cannot be
    * applied.
    */
   public int state(int i) {
      tab.setSelectedIndex(i);
      return tab.getSelectedIndex();
   }

   public void tool(int index) {
      canvas.setTool(index);
   }

   /**
    * Picks the view by comparing the popup's title with the localized tab titles; any other title,
    * or a menu that is not a popup, is left untouched.
    */
   public void popup(MenuBar popup) {
      if (!(popup instanceof JPopupMenu)) {
         return;
      }
      JPopupMenu menu = (JPopupMenu)popup;
      String title = popup.getTitle();

      if (title.equals(bundle.getString("CanvasTab.title"))) {
         canvas.initPopup(menu);
      } else if (title.equals(bundle.getString("SourceTab.title"))) {
         source.initPopup(menu);
      } else if (title.equals(bundle.getString("PreviewTab.title"))) {
         preview.initPopup(menu);
      }
   }

   /**
    * Only the source tab with edited text does work: the text is parsed into a new document handed
    * to the model, and a parse failure shows its message in the source view and returns false.
    * Every other case returns true.
    */
   final boolean updateDocument() {
      if ((tab.getSelectedIndex() == SVGModel.SOURCE) && source.isSourceChanged()) {
         try {
            SVGDocument doc = SVGBuilderWrapper.parse(new StringReader(source.getText()));
            svgModel.changeDocument(doc);
            source.removeErrorMessage();
            return true;
         } catch (Exception e) {
            e.printStackTrace();
            source.setErrorMessage(e.getMessage());
            return false;
         }
      }
      return true;
   }

   /**
    * Keeps only the shown view live: the canvas tab disposes source and preview, the source tab
    * activates source and disposes preview, and any other index activates preview. The canvas
    * itself is never disposed here.
    */
   public void stateChanged(ChangeEvent e) {
      int i = tab.getSelectedIndex();
      svgModel.setState(i);
      if (i == SVGModel.CANVAS) {
         source.dispose();
         preview.dispose();
      } else if (i == SVGModel.SOURCE) {
         source.active();
         preview.dispose();
      } else {
         source.dispose();
          preview.active();
      }
   }

   public void stateChanged(SVGModelEvent evt) {
      super.setTitle(svgModel.getTitle());
   }

   /**
    * The canvas is reactivated after the document is replaced.
    */
   public void documentChanged(SVGModelEvent evt) {
      super.setTitle(svgModel.getTitle());
      canvas.active();
   }

   public void layerChanged(SVGModelEvent evt) {
   }

   /**
    * Overlay and refresh run only while the canvas tab is shown.
    */
   public void selectionChanged(SVGModelEvent evt) {
      if (state() == SVGModel.CANVAS) {
         canvas.overlay();
      }
   }

   public void zoomChanged(SVGModelEvent evt) {
      super.setTitle(svgModel.getTitle());
      canvas.zoom();
   }

   public void undoChanged(SVGModelEvent evt) {
      if (state() == SVGModel.CANVAS) {
         canvas.refresh();
      }
   }

}
