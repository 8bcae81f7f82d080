/*
 * Marks the owning form dialog as cancelled when the user closes its window through the window's
 * close control.
 */
package core.swing;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class WindowCloseListener extends WindowAdapter 
{
    final JFormDialog owner;
    
    WindowCloseListener(JFormDialog owner) {
        this.owner = owner;
    }
    
    public void windowClosing(WindowEvent e) {
        owner.returnValue = JFormDialog.CANCEL_OPTION;
    }
    
}
