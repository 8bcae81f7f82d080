/*
 * Stand-in for the NetBeans editor library's EditorUI, written for Zensalia because no registry
 * serves that library. Its extended component shows the text component in a scroll pane with the
 * status bar below it.
 */
package org.netbeans.editor;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.text.JTextComponent;

public class EditorUI {

    private JTextComponent component;
    private StatusBar statusBar;
    private JComponent extComponent;

    public EditorUI(JTextComponent component) {
        this.component = component;
    }

    public StatusBar getStatusBar() {
        if (statusBar == null)
            statusBar = new StatusBar(this);
        return statusBar;
    }

    /** Returns the panel that shows the text component scrolled, with the status bar below. */
    public JComponent getExtComponent() {
        if (extComponent == null) {
            extComponent = new JPanel(new BorderLayout());
            extComponent.add(new JScrollPane(component), BorderLayout.CENTER);
            extComponent.add(getStatusBar().getPanel(), BorderLayout.SOUTH);
        }
        return extComponent;
    }
}
