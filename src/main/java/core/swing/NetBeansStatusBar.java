/*
 * Editor status bar with three named cells, for caret position, mode and a free message, each
 * exposed through its own setter and getter.
 */
package core.swing;

import javax.swing.JComponent;

import org.netbeans.editor.StatusBar;

/**
 * NetBeans Status Bar 
 *
 */
public class NetBeansStatusBar extends StatusBar {
    
    protected static String CELL_INDEX = "index";
    protected static String CELL_MODE = "mode";
    protected static String CELL_MESSAGE = "main";
    
    /**
     * Sample widest strings used to size the cells; the message cell is given none.
     */
    protected static String[] INDEX_MAX_STRINGS = new String[] { "99999:999" };
    protected static String[] MODE_MAX_STRINGS = new String[] { "999" };
    
    public NetBeansStatusBar() {
        // The bar is bound to the EditorUI of a fresh, unfocusable text/html editor pane built by
        // NetBeansEditor.createEditorUI.
        super(NetBeansEditor.createEditorUI());
    }
    
    /**
     * Overrides the superclass hook that fills the panel; the cell names added here are the keys
     * the setters and getters use.
     */
    protected void initPanel() {
        super.addCell(CELL_INDEX, INDEX_MAX_STRINGS);    
        super.addCell(CELL_MODE, MODE_MAX_STRINGS);
        super.addCell(CELL_MESSAGE, null);
    }
    
    public void setIndexText(String txt) {
        super.setText(CELL_INDEX, txt);
    }
    
    public void setModeText(String txt) {
        super.setText(CELL_MODE, txt);
    }
    
    public void setMessageText(String txt) {
        super.setText(CELL_MESSAGE, txt);
    }
    
    public String getIndexText() {
        return super.getText(CELL_INDEX);
    }
        
    public String getModeText() {
        return super.getText(CELL_MODE);
    }
    
    public String getMessageText() {
        return super.getText(CELL_MESSAGE);
    }

    public JComponent getExtComponent() {
        return super.getPanel();
    }
}
