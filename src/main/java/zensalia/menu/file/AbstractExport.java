/*
 * Base for export commands. Prepare shows a save-file chooser and, if approved, a width and height
 * dialog. Execute updates the model's temp file and runs imhotepc.jar with the subclass's
 * transcoder class, the entered size, and the temp and chosen files as input and output URIs.
 * Subclasses supply initDialog, which configures the dialogs before each showing, and the
 * transcoder class name. Enablement follows editor add and remove events.
 */
package zensalia.menu.file;

import core.swing.JFileListChooser;
import core.util.JarLauncher;

import zensalia.editor.SVGEditorEvent;
import zensalia.menu.Menu;

import java.io.File;
import java.io.IOException;

import javax.swing.JOptionPane;

public abstract class AbstractExport extends Menu {

    protected JFileListChooser fileDialog;
    protected NewDialog dialog;

    protected abstract void initDialog();
     
    /**
     * Both dialogs are created once on first use and then reused for every later export.
     */
    protected void createDialog() {  
        if (fileDialog == null) {
            fileDialog = new JFileListChooser();
        }
        if (dialog == null) {
            dialog = new NewDialog();
            dialog.searchDialogTitle("Export.title");
        }    
    }
     
    /**
     * If the chooser is not approved, its own result is returned; otherwise the size dialog's
     * result is returned.
     */
    public int prepare() {
        createDialog();
        initDialog();
        int result = fileDialog.showSaveDialog(main());
        if (result == JFileListChooser.APPROVE_OPTION) {
            System.out.println(fileDialog.getSelectedFile());
            return dialog.showDialog(main());
        } 
        return result;
    }
    
    protected abstract String getTranscoderClassName();
    
    public void execute() throws Throwable {  
        // The temp file is updated before it is read, so the launched process gets the model's
        // current contents.
        model().updateTempFile();
        String width = dialog.getWidthValue();
        String height = dialog.getHeightValue();
        File srcFile = model().getTempFile();
        File desFile = fileDialog.getSelectedFile();
        JarLauncher launcher = new JarLauncher();
        launcher.setJarURI("imhotepc.jar");
        launcher.addArgument("-t "+getTranscoderClassName());
        launcher.addArgument("-w "+width);
        launcher.addArgument("-h "+height);
        launcher.addArgument("-i "+srcFile.toURI().toASCIIString());
        launcher.addArgument("-o "+desFile.toURI().toASCIIString());
        // A non-zero exit code is turned into an IOException carrying the launcher's error text,
        // which warning then reports.
        if (launcher.execute() != 0) {
            throw new IOException(launcher.getExecErrorText());
        }
    }

    /**
     * The stack trace is printed before the user is shown the Open.warning message box.
     */
    public void warning(Throwable e) {
        e.printStackTrace();
        JOptionPane.showMessageDialog(main(), resource().getString("Open.warning"),
                                      main().title(), JOptionPane.WARNING_MESSAGE);
    }

    public boolean isRunnable() {
        return true;
    }

    public void editorAdded(SVGEditorEvent evt) {
        super.setEnabled(evt.getEditable());
    }

    public void editorRemoved(SVGEditorEvent evt) {
        super.setEnabled(evt.getEditable());
    }

}
