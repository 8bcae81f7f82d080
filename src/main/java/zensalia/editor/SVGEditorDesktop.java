/*
 * Desktop pane holding one SVGEditor per open SVGModel. An editor enters the frames list the first
 * time it is activated, not when it is added, and leaves when it is closed; SVGEditorListeners are
 * told at those two points. Activation and deactivation set the model's state and selectedModel,
 * and dropped file lists open each file as a new editor unless an editor with that file name is
 * already known.
 */
package zensalia.editor;

import core.swing.CommandManager;
import core.swing.JMDIDesktopPane;
import core.swing.ResourceManager;

import zensalia.model.SVGModel;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.InputEvent;
import java.beans.PropertyVetoException;
import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.TransferHandler;
import javax.swing.event.EventListenerList;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

///  ------------------------------
///  S V G E d i t o r D e s k t o p
///  ------------------------------
public class SVGEditorDesktop extends JMDIDesktopPane implements InternalFrameListener {

   /**
    * Model of the active frame; null between a deactivation and the next activation.
    */
   protected SVGModel selectedModel;
   /**
    * Editors in first-activation order; updateSelectedFrame and getAllFrames rely on this order.
    */
   protected Vector frames;
   protected EventListenerList listenerList = new EventListenerList();

   public static int CASCADE_RESET_TYPE = 0;
   public static int VERTICALLY_TYPE = 1;
   public static int HORIZONTALLY_TYPE = 2;

   public SVGEditorDesktop() {
      frames = new Vector();
      super.setTransferHandler(new DnDHandler(this));
   }

   public ResourceManager resource() {
      return null;
   }

   public CommandManager commands() {
      return null;
   }

   /**
    * Returns a new array, so changing it does not alter frames.
    */
   public SVGEditor[] editors() {
      SVGEditor[] editors = new SVGEditor[frames.size()];
      frames.copyInto(editors);
      return editors;
   }

   public SVGEditor editor() {
      return (SVGEditor)super.getSelectedFrame();
   }

   /**
    * The chosen tool is applied to every editor in frames.
    */
   public void tool(int index) {
      for (int i = 0; i < frames.size(); i++) {
         ((SVGEditor)frames.get(i)).tool(index);
      }
   }

   /**
    * The new editor joins frames only once it is activated.
    */
   public void addModel(SVGModel model) {
      SVGEditor pane = new SVGEditor();
      pane.setSVGModel(model);
      pane.addInternalFrameListener(this);
      super.add(pane);
   }

   /**
    * Expects a selected frame. JInternalFrame.dispose fires internalFrameClosed, so the editor has
    * already left frames when updateSelectedFrame picks the next one.
    */
   public void removeModel() {
      SVGEditor pane = (SVGEditor)super.getSelectedFrame();
      pane.dispose();
      super.remove(pane);
      updateSelectedFrame();
      super.revalidate();
      super.repaint();
   }

   public void removeModel(SVGModel model) {
      setSelectedModel(model);
      removeModel();
   }

   /**
    * Compares file names only, among activated editors: a/x.svg and b/x.svg count as the same
    * model.
    */
   public boolean contains(SVGModel model) {
      Iterator it = frames.iterator();
      String newName = model.getName();
      String name = null;
      while (it.hasNext()) {
         name = ((SVGEditor)it.next()).getSVGModel().getName();
         if (newName.equals(name)) {
            return true;
         }
      }
      return false;
   }

   public int count() {
      return frames.size();
   }

   /**
    * Values other than the three type constants do nothing.
    */
   public void reset(int type) {
      if (type == CASCADE_RESET_TYPE) {
         super.cascadeFrames();
      } else if (type == VERTICALLY_TYPE) {
         super.verticalTileFrames();
      } else if (type == HORIZONTALLY_TYPE) {
         super.horizontalTileFrames();
      }
   }

   /**
    * Selecting the first editor whose model is equal fires internalFrameActivated, which updates
    * selectedModel; with no match nothing changes.
    */
   public void setSelectedModel(SVGModel model) {
      Iterator it = frames.iterator();
      SVGEditor f = null;
      while (it.hasNext()) {
         f = (SVGEditor)it.next();
         if (f.getSVGModel().equals(model)) {
            try {
               f.setSelected(true);
            } catch (PropertyVetoException e) {
               e.printStackTrace();
            }
            break;
         }
      }
   }

   public SVGModel getSelectedModel() {
      return selectedModel;
   }

   /**
    * A name already open is skipped silently; an IOException from open propagates before any
    * editor is added.
    */
   public  void dropFile(File f) throws IOException {
      // opens the file as File > Open does
      SVGModel model = new SVGModel(f.getName());
      if (!contains(model)) {
         model.open(f);
         addModel(model);
      }
   }

   public void addSVGEditorListener(SVGEditorListener l) {
      listenerList.add(SVGEditorListener.class, l);
   }

   public void removeSVGEditorListener(SVGEditorListener l) {
      listenerList.remove(SVGEditorListener.class, l);
   }

   /**
    * Lists editors in first-activation order, so frames added but never activated are left out;
    * the desktop's own list is used only if copying fails.
    */
   public JInternalFrame[] getAllFrames() {
      try {
         JInternalFrame[] results = new JInternalFrame[frames.size()];
         frames.copyInto(results);
         return results;
      } catch (Exception e) {
         return super.getAllFrames();
      }
   }

   /**
    * Selects the most recently registered remaining editor; an empty list or a vetoed selection is
    * ignored, leaving nothing newly selected.
    */
   protected void updateSelectedFrame() {
      try {
         SVGEditor selected = (SVGEditor)frames.lastElement();
         selected.setSelected(true);
      } catch (Exception e) {
      }
   }

   /**
    * Listeners such as palettes first hear of an editor here, on its first activation; the model's
    * state is then set from the shown tab.
    */
   public void internalFrameActivated(InternalFrameEvent e) {
      SVGEditor pane = (SVGEditor)e.getInternalFrame();
      if (!frames.contains(pane)) {
         frames.add(pane);
         fireEditorAdded(pane);
      }
      SVGModel model = pane.getSVGModel();
      model.setState(pane.state());
      selectedModel = model;
   }

   public void internalFrameDeactivated(InternalFrameEvent e) {
      SVGEditor pane = (SVGEditor)e.getInternalFrame();
      SVGModel model = pane.getSVGModel();
      // marks the model as having no active document view
      model.setState(SVGModel.DESTROY);
      selectedModel = null;
   }

   public void internalFrameOpened(InternalFrameEvent e) {
   }

   /**
    * Only registered editors fire editorRemoved, so a frame closed before its first activation
    * notifies no one.
    */
   public void internalFrameClosed(InternalFrameEvent e) {
      SVGEditor pane = (SVGEditor)e.getInternalFrame();
      if (frames.contains(pane)) {
         frames.remove(pane);
         fireEditorRemoved(pane);
         // the editor still selected shows its model again, as on activation
         SVGEditor selected = editor();
         if (selected != null) {
            selected.getSVGModel().setState(selected.state());
         }
      }
   }

   public void internalFrameClosing(InternalFrameEvent e) {
   }

   public void internalFrameIconified(InternalFrameEvent e) {
   }

   public void internalFrameDeiconified(InternalFrameEvent e) {
   }

   ///---------------------------- //
   /// ---[ Listener Methods]---- //
   ///---------------------------- //
   protected void fireEditorAdded(SVGEditor editor) {
      // Walks the class/listener pairs from last to first, so the latest listener hears first, and
      // builds one shared event on the first match; it also prints a trace line.
      System.out.println("\n\t\t### fireEditorAdded");
      SVGEditorEvent evt = null;
      Object[] listeners = listenerList.getListenerList();
      for (int i = listeners.length - 2; i >= 0; i -= 2) {
         if (listeners[i] == SVGEditorListener.class) {
            if (evt == null) {
               evt = new SVGEditorEvent(this, editor);
            }
            ((SVGEditorListener)listeners[i + 1]).editorAdded(evt);
         }
      }
   }

   protected void fireEditorRemoved(SVGEditor editor) {
      // Same walk as fireEditorAdded, calling editorRemoved instead.
      System.out.println("\n\t\t### fireEditorRemoved");
      SVGEditorEvent evt = null;
      Object[] listeners = listenerList.getListenerList();
      for (int i = listeners.length - 2; i >= 0; i -= 2) {
         if (listeners[i] == SVGEditorListener.class) {
            if (evt == null) {
               evt = new SVGEditorEvent(this, editor);
            }
            ((SVGEditorListener)listeners[i + 1]).editorRemoved(evt);
         }
      }
   }

   ///-------------------- //
   /// ---[ Inner Class ]-- //
   ///-------------------- //
   public static class DnDHandler extends TransferHandler {
      /**
       * Desktop that dropped files are opened into.
       */
      final SVGEditorDesktop desktop;

      public DnDHandler(SVGEditorDesktop desktop) {
         this.desktop = desktop;
      }

      /**
       * Accepts any drop that offers a file list, whatever else it carries.
       */
      public boolean canImport(JComponent comp, DataFlavor[] transferFlavors) {
         for (int i = 0; i < transferFlavors.length; i++) {
            if (DataFlavor.javaFileListFlavor.equals(transferFlavors[i])) {
               return true;
            }
         }
         return false;
      }

      /**
       * Opens files in list order; the first failure stops the loop and returns false, while files
       * opened before it stay open.
       */
      public boolean importData(JComponent comp, Transferable t) {
         List files = null;
         try {
            files = (List)t.getTransferData(DataFlavor.javaFileListFlavor);
            Iterator it = files.iterator();
            File f = null;
            while (it.hasNext()) {
               f = (File)it.next();
               desktop.dropFile(f);
            }
            return true;
         } catch (Exception e) {
            e.printStackTrace();
         }
         return false;
      }

      /**
       * The export methods do nothing, so the handler only imports.
       */
      public void exportAsDrag(JComponent comp, InputEvent e, int action) {
      }

      public void exportToClipboard(JComponent comp, Clipboard clip, int action) {
      }

      public int getSourceActions(JComponent c) {
         return TransferHandler.COPY;
      }

      protected Transferable createTransferable(JComponent comp) {
         return null;
      }

      protected void exportDone(JComponent comp, Transferable data, int action) {
      }

   }  // end of DnDHandler class

}
