/*
 * Creates a blank document. Prepare lazily builds the size dialog and returns its result. Execute
 * names a new model from the untitled pattern and the next untitled index. It then opens the model
 * at the entered width and height and adds it, unless the desktop already contains it.
 */
package zensalia.menu.file;

import zensalia.menu.Menu;
import zensalia.model.SVGModel;

public class New extends Menu {

    private NewDialog dialog;
    
    public int prepare() {      
        if (dialog == null) {
            dialog = new NewDialog();
            dialog.searchDialogTitle("Dialog.title");

        }
        return dialog.showDialog(main());
    }    

    public void execute() throws Throwable {
        String width  = dialog.getWidthValue();
        String height = dialog.getHeightValue();
        String name = resource().getString("Open.untitled",
                                            new Object[] {
                                                new Integer(SVGModel.getUntitledIndex())
                                            });
        SVGModel model = new SVGModel(name);
        if (!desktop().contains(model)) {
            model.open(width, height);
            desktop().addModel(model);
        }      
    }

    public boolean isRunnable() {
        return true;
    }

}
