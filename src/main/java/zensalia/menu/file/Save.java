/*
 * Saves the current model. When it has no save file yet, prepare runs the SaveAs command and
 * returns -1. Otherwise prepare returns 0 and execute saves in place. Enablement follows editor
 * add and remove events.
 */
package zensalia.menu.file;

import zensalia.editor.SVGEditorEvent;
import zensalia.menu.Menu;

public class Save extends Menu {

    public int prepare() {
        // 一度も保存されていないならば saveAs() を実行
        if (model().getSaveFile() == null) {
            commands().getCommand(SaveAs.class.getName()).actionPerformed(this);
            return -1;
        }
        return 0;
    }    

    public void execute() throws Throwable {  
        model().save();
    }

    public void editorAdded(SVGEditorEvent evt) {
        super.setEnabled(evt.getEditable());
    }

    public void editorRemoved(SVGEditorEvent evt) {
        super.setEnabled(evt.getEditable());
    }

}
