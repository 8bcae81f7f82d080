/*
 * Base for import commands. Prepare shows an open-file chooser and, if approved, a width and
 * height dialog. Execute runs imhotepc.jar with the subclass's transcoder class, the entered size,
 * the chosen file as input and a fresh temp file as output. It then opens that output as a new
 * untitled model on the desktop. Subclasses supply initDialog and the transcoder class name, and
 * warning shows the Open.warning message on failure.
 */
package zensalia.menu.file;

import core.swing.JFileListChooser;
import core.util.JarLauncher;

import zensalia.menu.Menu;
import zensalia.model.SVGModel;
import zensalia.util.FileFilter;

import java.io.File;

import javax.swing.JOptionPane;

public abstract class AbstractImport extends Menu {

    protected JFileListChooser fileDialog;
    protected NewDialog dialog;

    protected abstract void initDialog();
     
    protected void createDialog() {  
        if (fileDialog == null) {
            fileDialog = new JFileListChooser();
        }
        if (dialog == null) {
            dialog = new NewDialog();
            dialog.searchDialogTitle("Import.title");
        }    
    }
     
    /**
     * Returns the chooser's result if it is not approved; otherwise returns the size dialog's
     * result.
     */
    public int prepare() {
        createDialog();
        initDialog();
        int result = fileDialog.showOpenDialog(main());
        if (result == JFileListChooser.APPROVE_OPTION) {
            return dialog.showDialog(main());
        } 
        return result;
    }
    
    protected abstract String getTranscoderClassName();
    
    public void execute() throws Throwable {  
        String width = dialog.getWidthValue();
        String height = dialog.getHeightValue();
        File srcFile = fileDialog.getSelectedFile();
        // The output temp file is created with the working directory "." passed as its location.
        File desFile = FileFilter.createTempFile(new File("."));
        JarLauncher launcher = new JarLauncher();
        launcher.setJarURI("imhotepc.jar");
        launcher.addArgument("-t "+getTranscoderClassName());
        launcher.addArgument("-w "+width);
        launcher.addArgument("-h "+height);
        launcher.addArgument("-i "+srcFile.toURI().toASCIIString());
        launcher.addArgument("-o "+desFile.toURI().toASCIIString());
        launcher.execute();
        
        // The untitled resource pattern is filled with the next index from SVGModel. The converted
        // file is opened and added only if the desktop does not already contain an equal model.
        String name = resource().getString("Open.untitled",
                                            new Object[] {
                                                new Integer(SVGModel.getUntitledIndex())
                                            });
        SVGModel model = new SVGModel(name);
        if (!desktop().contains(model)) {
            model.openAs(desFile);
            desktop().addModel(model);
        }  
    }

    public void warning(Throwable e) {
        JOptionPane.showMessageDialog(main(), resource().getString("Open.warning"),
                                      main().title(), JOptionPane.WARNING_MESSAGE);
    }

    public boolean isRunnable() {
        return true;
    }

}
