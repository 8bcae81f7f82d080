/*
 * File tree rooted at the library folder that lets the user place library files into the current
 * drawing by double-clicking or dragging. A double-click on a regular file runs the shared Insert
 * command with that File, but only while a model is set; LibraryPalette sets the model when the
 * canvas is enabled and clears it otherwise. Dragging exports the selected files as a copy.
 */
package zensalia.library;

import core.swing.CommandManager;
import core.swing.ResourceManager;
import core.swing.dnd.FileTransferable;
import core.swing.tree.filesystem.FileTree;
import core.swing.tree.filesystem.FileTreeNodeList;

import zensalia.Main;
import zensalia.model.SVGModel;

import java.awt.datatransfer.Transferable;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.List;
import java.util.Vector;
import java.util.prefs.Preferences;

import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.TransferHandler;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

public class LibraryTree extends FileTree {

  public static File LIBRARY_FILE_PATH;

  static {
    Preferences pref = Preferences.userNodeForPackage(Main.class);
    // A relative path such as the default "user/library" resolves against the process working
    // directory; the folder is created at class load if it is absent.
    String path = pref.get("Library.path", "user/library");
    LIBRARY_FILE_PATH = new File(path);
    if (!LIBRARY_FILE_PATH.exists()) LIBRARY_FILE_PATH.mkdirs();
  }

  private static String RESOURCES = "zensalia.library.resources.LibraryTree";
  private static ResourceManager resource = ResourceManager.getBundle(RESOURCES);
  private static CommandManager commands = CommandManager.getSystemBundle();

  private SVGModel svgModel;
  private String title;
  private String preview;

  public LibraryTree () {
    super(new FileTreeNodeList(LIBRARY_FILE_PATH));
    super.setDragEnabled(true);
    super.setTransferHandler(new InsertHandler(this));
    super.addMouseListener(new InsertListener(this));
    title = resource.getString("Library.title");
    preview = resource.getString("Library.preview");
  }

  public SVGModel getSVGModel() {
    return svgModel;
  }

  public void setSVGModel(SVGModel svgModel) {
    this.svgModel = svgModel;
  }

  public String getTitle() {
    return title;
  }

  public String getPreviewTitle() {
    return preview;
  }

  private void insertActionPerformed() {
    File f = getSelectedFile();
    // Directories, an empty selection and a missing model each make the double-click a no-op.
    if (f != null && f.isFile() && svgModel != null) {
      commands.getCommand("zensalia.library.action.Insert").actionPerformed(f);
    }
  }

  public static class InsertListener extends MouseAdapter {

    final LibraryTree tree;

    public InsertListener (LibraryTree tree) {
      this.tree = tree;
    }

    public void mousePressed (MouseEvent e) {
      // This fires on the second press of a double-click; a third press in the same burst reports
      // 3 and is ignored.
      if (e.getClickCount() == 2) {
        tree.insertActionPerformed();
      }
    }
  }

  public static class InsertHandler extends TransferHandler {

    final LibraryTree tree;

    public InsertHandler (LibraryTree tree) {
      this.tree = tree;
    }

    public int getSourceActions(JComponent c) {
      return COPY;
    }

    protected Transferable createTransferable(JComponent comp) {
      // An empty selection makes getSelectionPaths return null, and a node whose user object is
      // not a File fails the cast; either way the exception is swallowed and null is returned, so
      // nothing is exported.
      try {
        JTree tree = (JTree)comp;
        List files = new Vector();
        TreePath[] path = tree.getSelectionPaths();
        for (int i = 0; i < path.length; i++) {
          DefaultMutableTreeNode node = (DefaultMutableTreeNode)path[i].getLastPathComponent();
          File f = (File)node.getUserObject();
          files.add(f);
        }
        Transferable t = new FileTransferable(files);
        return t;
      } catch (Exception e) {
      }
      return null;
    }
  }
}
