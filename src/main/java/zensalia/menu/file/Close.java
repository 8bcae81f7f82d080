/*
 * Closes the current document. Prepare returns -1 to stop when the editor state is not CANVAS. For
 * an unsaved model it asks yes, no or cancel: yes runs Save and proceeds only if the model is then
 * saved, no proceeds, and cancel or dismissing the dialog stops. Execute removes the model from
 * the desktop before closing it.
 */
package zensalia.menu.file;

import zensalia.editor.SVGEditorEvent;
import zensalia.menu.Menu;
import zensalia.model.SVGModel;

import javax.swing.JOptionPane;

public class Close extends Menu {

    public int prepare() {
        // 文書を修正中ならば保存要求を出す
        if (editor().state(SVGModel.CANVAS) != SVGModel.CANVAS) {
            return -1;
        }
        if (!model().isSaved()) {
            beep();
            String msg = resource().getString("Close.message",
                                              new Object[] { 
                                                model().getName()
                                              });
            int choice = JOptionPane.showConfirmDialog(main(), msg, main().title(), 
                                                       JOptionPane.YES_NO_CANCEL_OPTION);
            if (choice == JOptionPane.YES_OPTION) {
                commands().getCommand(Save.class.getName()).actionPerformed(this);
                // Save may hand off to SaveAs, which the user can cancel, so the saved flag is
                // rechecked rather than assumed.
                return model().isSaved() ? 0 : -1;
            } else if (choice == JOptionPane.NO_OPTION) {
                return 0;
            } else if (choice == JOptionPane.CANCEL_OPTION || choice == JOptionPane.CLOSED_OPTION) {
                return -1;
            }
        }

        return 0;
    }
    
    public void execute() throws Throwable {  
        SVGModel model = model();
        desktop().removeModel(model);
        model.close();
    }

    public void editorAdded(SVGEditorEvent evt) {
        super.setEnabled(evt.getEditable());
    }

    public void editorRemoved(SVGEditorEvent evt) {
        super.setEnabled(evt.getEditable());
    }

}
