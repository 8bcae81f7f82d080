/*
 * Saves the current model to a chosen file. Prepare lazily creates an SVG-filtered chooser,
 * preselects the model's name and shows the save dialog. Execute records the file's URL on the
 * model and then saves to that file. Enablement follows editor add and remove events.
 */
package zensalia.menu.file;

import core.swing.JFileListChooser;

import zensalia.editor.SVGEditorEvent;
import zensalia.menu.Menu;
import zensalia.util.FileFilter;

import java.io.File;

public class SaveAs extends Menu {

    private JFileListChooser dialog;
    
    private void initDialog() {
        dialog = new JFileListChooser();
        dialog.setExtension(FileFilter.SVG);
    }

    public int prepare() {
        if (dialog == null) {
            initDialog();
        }
        // The preselected name is reset on every call, so the chooser starts from the current
        // model rather than the last file picked.
        dialog.setSelectedFile(new File(model().getName()));
        return dialog.showSaveDialog(main());
    }   
    
    public void execute() throws Throwable {  
        File saveFile = dialog.getSelectedFile();
        model().setURLObject(saveFile.toURL());
        model().saveAs(saveFile);
    }

    public void editorAdded(SVGEditorEvent evt) {
        super.setEnabled(evt.getEditable());
    }

    public void editorRemoved(SVGEditorEvent evt) {
        super.setEnabled(evt.getEditable());
    }

}
