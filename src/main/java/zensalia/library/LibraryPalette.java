/*
 * Palette window that browses a folder of SVG files, with a file tree on the left, a preview
 * canvas on the right and a toolbar built from the tree's actions. Changes to the tree selection
 * drive the preview and are re-announced as palette changes. The palette listens to each editor's
 * model and passes that model to the tree only while the canvas is enabled, which is what lets the
 * tree insert files.
 */
package zensalia.library;

import core.swing.CommandManager;
import core.swing.ResourceManager;

import zensalia.editor.SVGEditorEvent;
import zensalia.editor.SVGPalette;
import zensalia.model.SVGModelEvent;

import java.awt.BorderLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

public class LibraryPalette extends SVGPalette implements PropertyChangeListener {

  private static CommandManager commands = CommandManager.getSystemBundle();

  /**
   * These fields have no initializers, so values assigned while the superclass constructor runs
   * are not reset afterwards.
   */
  protected LibraryPreview libPreview;
  protected LibraryTree libTree;
  protected LibraryTool libToolBar;

  public LibraryPalette (JFrame f) {
    super(f);
    // In this class libTree is assigned only in createContentsComponent, so this line needs the
    // superclass constructor to have called it already.
    super.setTitle(libTree.getTitle());
  }

  public ResourceManager resource() {
    return null;
  }

  public CommandManager commands() {
    return commands;
  }

  public void doCloseAction() {
    commands.getCommand("zensalia.menu.view.ViewLibrary").actionPerformed(this);
  }

  protected JComponent createContentsComponent() {
    libTree = new LibraryTree();
    libPreview = new LibraryPreview(libTree.getPreviewTitle());
    libToolBar = new LibraryTool(libTree.getActionMap());

    libTree.addPropertyChangeListener(this);
    JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,
    new JScrollPane(libTree), libPreview);
    split.setDividerSize(1);
    split.setDividerLocation(100);
    JPanel contents = new JPanel(new BorderLayout());
    contents.add(libToolBar, BorderLayout.NORTH);
    contents.add(split, BorderLayout.CENTER);
    return contents;
  }

  public void propertyChange (PropertyChangeEvent evt) {
    if ("leadSelectionPath".equals(evt.getPropertyName())) {
      File f = libTree.getSelectedFile();
      if (f != null && f.isFile()) {
        // Only regular files are previewed; a directory or an empty selection clears the canvas,
        // yet the change is still fired with f, which may be null.
        libPreview.setURI(f.toURI().toASCIIString());
      } else {
        libPreview.setURI(null);
      }
      super.firePaletteChange("leadSelectionPath", null, f);
    }
  }

  public void refresh(Object obj) {
    libTree.refresh();
  }

  public void editorAdded(SVGEditorEvent evt) {
    evt.getEditor().getSVGModel().addSVGModelListener(this);
  }

  public void editorRemoved(SVGEditorEvent evt) {
    evt.getEditor().getSVGModel().removeSVGModelListener(this);
  }

  public void stateChanged(SVGModelEvent evt) {
    // A null model here makes LibraryTree ignore double-click inserts.
    libTree.setSVGModel(evt.getEnableCanvas() ? evt.getSVGModel() : null);
  }
}
