/*
 * Subscribes an object menu item to an editor's SVG model when that editor is added, and
 * unsubscribes it when the editor is removed, so subclasses receive that model's events.
 */
package zensalia.menu.object;

import zensalia.editor.SVGEditorEvent;
import zensalia.menu.Menu;

abstract public class AbstractObject extends Menu {
    public void editorAdded(SVGEditorEvent evt) {
        evt.getEditor().getSVGModel().addSVGModelListener(this);
    }

    public void editorRemoved(SVGEditorEvent evt) {
        evt.getEditor().getSVGModel().removeSVGModelListener(this);
    }
}
