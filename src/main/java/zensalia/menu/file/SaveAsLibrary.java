/*
 * Saves the current editor model as an SVG file inside the user's library folder, then refreshes
 * the library palette so the new entry shows up. prepare must run before execute: it builds the
 * chooser once, points it at the library folder and shows it, and execute reads the file chosen
 * there.
 */
package zensalia.menu.file;

import core.swing.JFileTreeChooser;

import zensalia.Main;
import zensalia.editor.SVGEditorEvent;
import zensalia.editor.SVGPalette;
import zensalia.menu.Menu;
import zensalia.util.FileFilter;

import java.io.File;
import java.util.prefs.Preferences;

import javax.swing.JFileChooser;

public class SaveAsLibrary extends Menu {

  private JFileTreeChooser dialog;

  private void initDialog() {
    dialog = new JFileTreeChooser();
    dialog.setFileSelectionMode(JFileChooser.FILES_ONLY);
    dialog.setExtension(FileFilter.SVG);
  }

  private File findLibraryPath() {
    Preferences pref = Preferences.userNodeForPackage(Main.class);
    // The folder comes from the user preferences key Library.path, falling back to the relative
    // path user/library, which resolves against the working directory.
    String path = pref.get("Library.path", "user/library");
    File f = new File(path);
    if (!f.exists()) {
      f.mkdir();
    }
    return f;
  }


  public int prepare() {
    if (dialog == null) {
      initDialog();
    }
    dialog.setCurrentDirectory(findLibraryPath());
    return dialog.showSaveDialog(main());
  }

  public void execute() throws Throwable {
    File saveFile = dialog.getSelectedFile();
    model().saveAs(saveFile);

    SVGPalette palette = palette("zensalia.library.LibraryPalette");

    palette.refresh(null);
  }

  public void editorAdded(SVGEditorEvent evt) {
    super.setEnabled(evt.getEditable());
  }

  public void editorRemoved(SVGEditorEvent evt) {
    super.setEnabled(evt.getEditable());
  }
}
