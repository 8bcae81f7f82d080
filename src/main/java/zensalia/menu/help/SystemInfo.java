/*
 * Shows the system information dialog from the menu. The dialog is created on first use and reused
 * after that, and execute does nothing because showing the dialog is the whole action.
 */
package zensalia.menu.help;

import zensalia.menu.Menu;

public class SystemInfo extends Menu {
    /**
     ***************************************************************************
     * private member
     ***************************************************************************
     */
    private SystemDialog dialog;

    /**
     ***************************************************************************
     * menu processing
     ***************************************************************************
     */
    public int prepare() {
        if (dialog == null)
            dialog = new SystemDialog();

        // Returns the result of showDialog unchanged for the caller to act on.
        return dialog.showDialog(main());
    }

    public void execute() throws Throwable {
    }

}
// EOF
