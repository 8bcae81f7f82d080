package zensalia.menu.file;

import core.swing.CommandManager;

import zensalia.editor.SVGEditorEvent;
import zensalia.menu.Menu;

public class Save extends Menu {
    
    static Class commandClass;

    public int prepare() {
        // 一度も保存されていないならば saveAs() を実行
        if (model().getSaveFile() == null) {
            CommandManager manager = commands();
            Class type = commandClass;
            if (type == null) {
                try {
                    type = Class.forName("zensalia.menu.file.SaveAs");
                } catch (ClassNotFoundException ex) {
                    throw new NoClassDefFoundError(ex.getMessage());
                }
                commandClass = type;
            }
            manager.getCommand(type.getName()).actionPerformed(this);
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
