package zensalia.editor;

import java.util.EventListener;

/**
 * The listener interface for receiving editor events of the desktop.
 */
public interface SVGEditorListener extends EventListener {

   /**
    * Invoked after an editor is added to the desktop and activated.
    */
   void editorAdded(SVGEditorEvent evt);

   /**
    * Invoked after an editor is closed.
    */
   void editorRemoved(SVGEditorEvent evt);

}
