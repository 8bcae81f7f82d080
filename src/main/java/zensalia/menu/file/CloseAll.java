/*
 * Prepare runs the Close command once for each editor counted at entry and always returns -1.
 * Execute is empty. Enablement follows editor add and remove events.
 */
package zensalia.menu.file;

import zensalia.editor.SVGEditor;
import zensalia.editor.SVGEditorEvent;
import zensalia.menu.Menu;

public class CloseAll extends Menu {

    public int prepare() {
        SVGEditor[] frames = desktop().editors();
        for (int i = frames.length - 1; i >= 0; i--) {
            commands().getCommand(Close.class.getName()).actionPerformed(this);
        }
        return -1;
    }
    
    public void execute() throws Throwable {  

    }
    
    public void editorAdded(SVGEditorEvent evt) {
        super.setEnabled(evt.getEditable());
    }

    public void editorRemoved(SVGEditorEvent evt) {
        super.setEnabled(evt.getEditable());
    }

}
