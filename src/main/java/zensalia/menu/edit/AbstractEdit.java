/*
 * Base for edit commands that forward to Swing actions. Execute takes the editor's state owner,
 * looks up the subclass's key in its ActionMap and fires that action with an event built for the
 * component. It does nothing if either the owner or the action is missing. The command listens to
 * each added editor's model and stops listening on removal.
 */
package zensalia.menu.edit;

import core.swing.ActionEventManager;

import zensalia.editor.SVGEditorEvent;
import zensalia.menu.Menu;

import javax.swing.Action;
import javax.swing.JComponent;

public abstract class AbstractEdit extends Menu {
     
    public void execute() throws Throwable {
        JComponent focusOwner = getFocusOwner();
        if (focusOwner != null) {
            Action action = focusOwner.getActionMap().get(getActionKey());
            if (action != null) {
                action.actionPerformed(ActionEventManager.newActionEvent(focusOwner));
            }
        }
    }
     
    protected abstract String getActionKey();
     
    /**
     * Subclasses may override this to route actions to another component.
     */
    protected JComponent getFocusOwner() {
        return editor().getStateOwner();
    }
    
    public void editorAdded(SVGEditorEvent evt) {
        evt.getEditor().getSVGModel().addSVGModelListener(this);
    }

    public void editorRemoved(SVGEditorEvent evt) {
        evt.getEditor().getSVGModel().removeSVGModelListener(this);
    }
    
}
