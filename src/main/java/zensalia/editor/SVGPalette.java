/*
 * Base dialog for the main frame's non-modal palettes. A subclass supplies the contents component
 * and the close action, and overrides only the editor and model callbacks it needs, since all of
 * them are empty here. A subclass reports its own property changes to registered palette listeners
 * through firePaletteChange.
 */
package zensalia.editor;

import core.swing.CommandManager;
import core.swing.ResourceManager;

import zensalia.model.SVGModelEvent;
import zensalia.model.SVGModelListener;

import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.event.EventListenerList;

///  ---------------------
///  S V G P a l e t t e
///  ---------------------
/**
 * A floating palette window of the main frame. It builds its contents when it is created, and
 * its close button runs doCloseAction.
 */
public abstract class SVGPalette extends JDialog implements SVGEditorListener, SVGModelListener {

   protected EventListenerList listenerList = new EventListenerList();

   public SVGPalette(JFrame owner) {
      // The false flag makes the dialog non-modal, so the owner frame stays usable while the
      // palette is shown.
      super(owner, false);
      // This calls createContentsComponent from inside the constructor, before the subclass's
      // field initializers run; a subclass field given an initializer would overwrite what that
      // method stored.
      initializeComponent();
   }

   protected void initializeComponent() {
      JComponent contents = createContentsComponent();
      super.getContentPane().setLayout(new BorderLayout());
      super.getContentPane().add(contents, BorderLayout.CENTER);
      // With the default hiding switched off, closing the window does nothing on its own; the
      // listener below leaves the whole response to doCloseAction.
      super.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
      super.addWindowListener(new WindowAdapter() {
         public void windowClosing(WindowEvent e) {
            doCloseAction();
         }
      });
   }

   protected abstract JComponent createContentsComponent();

   public abstract void doCloseAction();

   public ResourceManager resource() {
      return null;
   }

   public CommandManager commands() {
      return CommandManager.getSystemBundle();
   }

   public void refresh(Object obj) {
   }

   public void addSVGPaletteListener(SVGPaletteListener l) {
      // Removing first means adding a listener that is already registered keeps a single entry, so
      // it is notified once per change.
      listenerList.remove(SVGPaletteListener.class, l);
      listenerList.add(SVGPaletteListener.class, l);
   }

   public void removeSVGPaletteListener(SVGPaletteListener l) {
      listenerList.remove(SVGPaletteListener.class, l);
   }

   protected void firePaletteChange(String propertyName, Object oldValue, Object newValue) {
      Object[] listeners = listenerList.getListenerList();
      // The listener list holds class and listener pairs, so the loop steps by two from the last
      // pair; the listener added last is called first.
      for (int i = listeners.length - 2; i >= 0; i -= 2) {
         if (listeners[i] == SVGPaletteListener.class) {
            ((SVGPaletteListener)listeners[i + 1]).paletteChange(propertyName, oldValue, newValue);
         }
      }
   }

   public void editorAdded(SVGEditorEvent evt) {
   }

   public void editorRemoved(SVGEditorEvent evt) {
   }

   public void stateChanged(SVGModelEvent evt) {
   }

   public void documentChanged(SVGModelEvent evt) {
   }

   public void layerChanged(SVGModelEvent evt) {
   }

   public void selectionChanged(SVGModelEvent evt) {
   }

   public void zoomChanged(SVGModelEvent evt) {
   }

   public void undoChanged(SVGModelEvent evt) {
   }

}
