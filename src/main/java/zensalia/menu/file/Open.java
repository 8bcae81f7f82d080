/*
 * Opens an SVG file. Prepare lazily creates a chooser limited to the SVG extension and shows it.
 * Execute builds a model named after the file's name and, unless the desktop already contains such
 * a model, opens the file into it and adds it. Failures show the Open.warning message in a warning
 * box.
 */
package zensalia.menu.file;

import core.swing.JFileListChooser;

import zensalia.menu.Menu;
import zensalia.model.SVGModel;
import zensalia.util.FileFilter;

import java.io.File;

import javax.swing.JOptionPane;

public class Open extends Menu {

    private JFileListChooser dialog;
    
    public int prepare() {
        if (dialog == null) {
            dialog = new JFileListChooser();
            dialog.setExtension(FileFilter.SVG);
        }
        return dialog.showOpenDialog(main());
    }    
    
    public void execute() throws Throwable {
        File file    = dialog.getSelectedFile();
        String name  = file.getName();        
        // The duplicate check uses only this name-built model, so the file is read only when the
        // model is new.
        SVGModel model = new SVGModel(name);
        if (!desktop().contains(model)) {
            model.open(file);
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
