/*
 * Base panel for modal OK/Cancel forms: a subclass supplies the form contents, and the panel
 * stacks them above a right-aligned approve/cancel button bar. A caller invokes showDialog, which
 * runs prepareContents, wraps the panel in a freshly built modal JDialog, blocks until that dialog
 * is hidden, then disposes it and returns returnValue. The buttons, and closing the window through
 * WindowCloseListener, set returnValue; the buttons also hide the dialog, and hiding it is what
 * ends the blocking show call.
 */
package core.swing;

import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

abstract public class JFormDialog extends JPanel 
{
    /**
     * Result codes returned by showDialog; ERROR_OPTION is what a caller gets if the dialog is
     * hidden by anything other than the buttons or the window's close control.
     */
    public final static int CANCEL_OPTION = 1;
    public final static int APPROVE_OPTION = 0;
    public final static int ERROR_OPTION = -1;
    
    protected JButton approveButton;
    protected JButton cancelButton;
    protected JDialog dialog;
    protected String dialogTitle;
    protected int returnValue = ERROR_OPTION;

    /**
     * Both panels are created first and initializeContents runs last, so a subclass's overridden
     * create methods and initializeContents execute inside this superclass constructor, before the
     * subclass's own field initializers have run.
     */
    public JFormDialog() {
        JComponent contents = createContentsPanel();
        JComponent buttons = createButtonsPanel();
        
        // A single column: row 1 holds the contents, row 2 is a fixed 4dlu gap and row 3 holds the
        // button bar.
        FormLayout layout = new FormLayout("p", "p, 4dlu, p");
        CellConstraints cc = new CellConstraints();
        
        super.setLayout(layout);
        super.setBorder(Borders.DIALOG_BORDER);
        super.add(contents, cc.xy(1, 1));
        super.add(buttons, cc.xy(1, 3));
        
        initializeContents();
    }
    
    /**
     * Template method to initialize contents (e.g. form models).
     */
    protected abstract void initializeContents();
    
    /**
     * Template method to create the contents panel. Must be provided.
     */
    protected abstract JComponent createContentsPanel();

    /**
     * Template method called before the dialog is shown.
     */
    protected abstract void prepareContents();
    
    /**
     * Besides returning the bar, this assigns approveButton and cancelButton, which the listener,
     * mnemonic and text methods below use. Labels and mnemonics come from the look and feel's
     * OptionPane keys, so they follow the active locale.
     */
    protected JComponent createButtonsPanel() {
        approveButton = new JButton();
        approveButton.setText(UIManager.getString("OptionPane.okButtonText", super.getLocale()));
        approveButton.setMnemonic(UIManager.getInt("OptionPane.okButtonMnemonic"));
        approveButton.setToolTipText(UIManager.getString("OptionPane.okButtonText", super.getLocale()));
        approveButton.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    approveSelection();
                }
            }
        );
        cancelButton = new JButton();
        cancelButton.setText(UIManager.getString("OptionPane.cancelButtonText", super.getLocale()));
        cancelButton.setMnemonic(UIManager.getInt("OptionPane.cancelButtonMnemonic"));
        cancelButton.setToolTipText(UIManager.getString("OptionPane.cancelButtonText", super.getLocale()));
        cancelButton.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    cancelSelection();
                }
            }
        );
        // The first column absorbs all spare width, which pushes both buttons to the right edge
        // with a 4 pixel gap between them.
        JPanel buttonBar = new JPanel(new FormLayout("0:grow, p, 4px, p", "p"));
        buttonBar.add(approveButton, "2, 1");
        buttonBar.add(cancelButton, "4, 1");
        return buttonBar;
    }
    
    /**
     * The same listener goes on both buttons, so it must tell them apart by event source or
     * command. It runs in addition to the internal approve and cancel handlers.
     */
    public void addActionListener(ActionListener l) {
        approveButton.addActionListener(l);
        cancelButton.addActionListener(l);
    }
    
    public void removeActionListener(ActionListener l) {
        approveButton.removeActionListener(l);
        cancelButton.removeActionListener(l);
    }
    
    /**
     * Sets the approve button's mnemonic using a character.
     */
    public void setApproveButtonMnemonic(char mnemonic) {
        approveButton.setMnemonic(mnemonic);
    }

    /**
     * Sets the approve button's mnemonic using a numeric keycode.
     */
    public void setApproveButtonMnemonic(int mnemonic) {
        approveButton.setMnemonic(mnemonic);
    }

    /**
     * Sets the text displayed in the approve button.
     */
    public void setApproveButtonText(String approveButtonText) {
        approveButton.setText(approveButtonText);
    }
    
    /**
     * Sets the text displayed by the approve button's tool tip.
     */
    public void setApproveButtonToolTipText(String toolTipText) {
        approveButton.setToolTipText(toolTipText);
    }
    
    public int getApproveButtonMnemonic() {
        return approveButton.getMnemonic();
    }
    
    public String getApproveButtonText() {
        return approveButton.getText();
    }

    public String getApproveButtonToolTipText() {
        return approveButton.getToolTipText();
    }
    
    /**
     * Only records the result and hides the dialog; hiding the modal dialog is what lets
     * showDialog return. Outside a showing, dialog is null and only returnValue changes.
     */
    public void approveSelection() {
        returnValue = APPROVE_OPTION;
        if(dialog != null) { dialog.setVisible(false); }
    }

    public void cancelSelection() {
        returnValue = CANCEL_OPTION;
        if(dialog != null) { dialog.setVisible(false); }
    }

    public void setDialogTitle(String dialogTitle) {
        this.dialogTitle = dialogTitle;
    }
    
    public String getDialogTitle() {
        return dialogTitle;
    }
    
    /**
     * Creates the modal dialog hosting this panel.
     */
    protected JDialog createDialog(Component parent) {
        // The owner is the parent itself when it is a Frame, otherwise the nearest enclosing
        // Frame, which is null for a parent not inside any frame.
        Frame frame;
        if (parent instanceof Frame) {
            frame = (Frame) parent;
        } else {
            frame = (Frame) SwingUtilities.getAncestorOfClass(Frame.class, parent);
        }

        // Modal, so showing it blocks the caller until it is hidden.
        JDialog dialog = new JDialog(frame, dialogTitle, true);
        Container contentPane = dialog.getContentPane();
        contentPane.setLayout(new BorderLayout());
        contentPane.add(this, BorderLayout.CENTER);

        // Look-and-feel window decorations are applied only when both the JDialog default and the
        // current look and feel allow them.
        if (JDialog.isDefaultLookAndFeelDecorated()) {
            boolean supportsWindowDecorations = UIManager.getLookAndFeel().getSupportsWindowDecorations();
            if (supportsWindowDecorations) {
                dialog.getRootPane().setWindowDecorationStyle(JRootPane.FILE_CHOOSER_DIALOG);
            }
        }
        dialog.setResizable(false);
        // Packing comes before positioning so the dialog is centered on the parent at its final
        // size.
        dialog.pack();
        dialog.setLocationRelativeTo(parent);
        return dialog;
    }
    
    public int showDialog(Component parent) {
        // Lets the subclass refresh its fields before the dialog is built and packed around them.
        prepareContents();
        dialog = createDialog(parent);
        dialog.addWindowListener(new WindowCloseListener(this));
        
        // Reset so that a value left over from an earlier showing is never returned.
        returnValue = ERROR_OPTION;
        // Blocks here until a button or the close control hides the dialog; JDialog's default
        // close operation hides it after WindowCloseListener has set CANCEL_OPTION.
        dialog.show();
        // The window is released and the field cleared, so each call builds a fresh dialog and
        // later approve or cancel calls do not touch a stale window.
        dialog.dispose();
        dialog = null;

        return returnValue;
    }
    
}
