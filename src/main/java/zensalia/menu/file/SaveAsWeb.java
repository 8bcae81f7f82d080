/*
 * Exports the edited SVG for the web by copying the local files its images link to and rewriting
 * those links as relative paths. prepare asks for the target file, then fills SaveAsWebDialog with
 * the document's local images so the user can set a folder, name and copy choice for each one.
 * execute reads that table back row by row, copies each file whose option is the default, and
 * finally saves the document.
 */
package zensalia.menu.file;

import core.swing.JFileListChooser;

import zensalia.editor.SVGEditorEvent;
import zensalia.menu.Menu;
import zensalia.util.FileFilter;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URI;

import javax.swing.JFileChooser;

import org.apache.batik.dom.util.XLinkSupport;
import org.w3c.dom.Element;
import org.w3c.dom.svg.SVGDocument;

public class SaveAsWeb extends Menu {

  private JFileListChooser fileDialog;
  private SaveAsWebDialog dialog;

  private void initDialog() {
    fileDialog = new JFileListChooser();
    fileDialog.setExtension(FileFilter.SVG);
    dialog = new SaveAsWebDialog();
  }

  public int prepare() {
    if (fileDialog == null) {
      initDialog();
    }

    fileDialog.setSelectedFile(new File(model().getName()));
    int result = fileDialog.showSaveDialog(main());

    // Only an approved file choice continues, and cancel maps to ERROR_OPTION. When there are no
    // local images, the option dialog is skipped and the save counts as approved.
    if (result == JFileChooser.APPROVE_OPTION) {
      SVGDocument doc = model().getSVGDocument();
      File f = fileDialog.getSelectedFile().getParentFile();
      int count = dialog.initializeContents(doc, f);
      if (count > 0) {
        return dialog.showDialog(main());
      } else {
        return JFileChooser.APPROVE_OPTION;
      }
    } else {
      return JFileChooser.ERROR_OPTION;
    }
  }

  public void execute() throws IOException {
    SaveAsWebDialog.Model embeddedModel = dialog.getEmbeddedFileModel();
    File saveFile = fileDialog.getSelectedFile();
    File root = embeddedModel.getRootPath();
    Object key = embeddedModel.getDefaultValue();
    Element element = null;
    String elementHref = null;
    String name = null;
    String path = null;
    String option = null;

    for (int i = 0; i < embeddedModel.getRowCount(); i++) {
      element = embeddedModel.getElementAt(i);
      elementHref = embeddedModel.getHrefAt(i);
      name = embeddedModel.getNameAt(i);
      path = embeddedModel.getPathAt(i);
      option = embeddedModel.getOptionAt(i);
      // The default value is the dialog's copy label, so rows the user left unchanged are copied,
      // and any other option leaves the element and its link untouched.
      if (key.equals(option)) {
        File srcFile = null;
        File desFile = null;
        try {
          srcFile = new File(new URI(elementHref));
          // The row's path is a folder relative to root and may be empty. For example, root /site,
          // path img/ and name a.png give /site/img/a.png.
          desFile = new File(new File(root, path), name);

          BufferedInputStream in = new BufferedInputStream(new FileInputStream(srcFile));
          BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(desFile));
          int read;
          while (true) {
            byte[] buffer = new byte[2048];
            read = in.read(buffer);
            if (read == -1) {
              break;
            }
            out.write(buffer, 0, read);
          }
          out.flush();
          out.close();
          in.close();
          URI rootURI = root.toURI();
          URI desURI = desFile.toURI();
          // In that example the link becomes img/a.png. A target outside root is left as an
          // absolute URI by relativize.
          URI newHref = rootURI.relativize(desURI);
          model().setURLObject(saveFile.toURL());
          XLinkSupport.setXLinkHref(element, newHref.toASCIIString());

        } catch (Exception e) {
          // A failing row is only printed. The remaining rows still run and the document is still
          // saved, with that element's link unchanged.
          e.printStackTrace();
        }
      }
    }
    model().saveAs(saveFile);
  }

  public void editorAdded(SVGEditorEvent evt) {
    super.setEnabled(evt.getEditable());
  }

  public void editorRemoved(SVGEditorEvent evt) {
    super.setEnabled(evt.getEditable());
  }

}
