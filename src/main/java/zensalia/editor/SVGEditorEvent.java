package zensalia.editor;

import java.util.EventObject;

///  ---------------------------
///  S V G E d i t o r E v e n t
///  ---------------------------
/**
 * The event of an editor added to or removed from the desktop.
 */
public class SVGEditorEvent extends EventObject {

   private SVGEditorDesktop desktop;
   private SVGEditor editor;

   public SVGEditorEvent(SVGEditorDesktop source, SVGEditor editor) {
      super(source);
      this.desktop = source;
      this.editor = editor;
   }

   /**
    * The editor added or removed.
    */
   public SVGEditor getEditor() {
      return editor;
   }

   /**
    * True while the desktop still has an editor, after the change.
    */
   public boolean getEditable() {
      return desktop.count() > 0;
   }

}
