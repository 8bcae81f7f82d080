/*
 * Menu action whose execute does nothing; it subscribes to each added editor's model and on every
 * state change sets its enabled state from the event's canvas flag.
 */
package zensalia.dom.action;

import zensalia.editor.SVGEditorEvent;
import zensalia.menu.Menu;
import zensalia.model.SVGModelEvent;

public class Comment extends Menu {

   public Comment() {
   }

   public int prepare() {
      return -1;
   }

   public void execute() throws Throwable {
   }

   public void editorAdded(SVGEditorEvent evt) {
      evt.getEditor().getSVGModel().addSVGModelListener(this);
   }

   public void editorRemoved(SVGEditorEvent evt) {
      evt.getEditor().getSVGModel().removeSVGModelListener(this);
   }

   public void stateChanged(SVGModelEvent evt) {
      super.setEnabled(evt.getEnableCanvas());
   }

}
