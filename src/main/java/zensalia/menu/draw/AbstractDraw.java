/*
 * Base for tool menu commands. Executing one passes the subclass key to the desktop's tool method.
 * The command registers on each added editor's model; state events then set enablement from the
 * canvas flag and reapply the key to the editor while selected.
 */
package zensalia.menu.draw;

import zensalia.editor.SVGEditorEvent;
import zensalia.menu.Menu;
import zensalia.model.SVGModelEvent;

public abstract class AbstractDraw extends Menu {

    protected abstract int getKey() ;
    
    public void execute() throws Throwable {
        desktop().tool(getKey());
    }    

    public void editorAdded(SVGEditorEvent evt) {
        evt.getEditor().getSVGModel().addSVGModelListener(this);
    }
    
    public void editorRemoved(SVGEditorEvent evt) {
        evt.getEditor().getSVGModel().removeSVGModelListener(this);
    }
    
    public void stateChanged(final SVGModelEvent evt) {
        super.setEnabled(evt.getEnableCanvas());
        if (evt.getEnableCanvas() && isSelected()) {
            editor().tool(getKey());
        }
    }

}
