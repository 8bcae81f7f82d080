package zensalia.menu.file;

import core.swing.CommandManager;

import zensalia.editor.SVGEditor;
import zensalia.editor.SVGEditorEvent;
import zensalia.menu.Menu;

public class CloseAll extends Menu {

    static Class commandClass;

    public int prepare() {
        SVGEditor[] frames = desktop().editors();
        for (int i = frames.length - 1; i >= 0; i--) {
            CommandManager manager = commands();
            Class type = commandClass;
            if (type == null) {
                try {
                    type = Class.forName("zensalia.menu.file.Close");
                } catch (ClassNotFoundException ex) {
                    throw new NoClassDefFoundError(ex.getMessage());
                }
                commandClass = type;
            }
            manager.getCommand(type.getName()).actionPerformed(this);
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
