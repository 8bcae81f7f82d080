/*
 * Vertical, non-floatable drawing toolbar whose buttons are built from a resource document. Each
 * key in that document is resolved to an action in the shared system command bundle. Separators
 * are drawn horizontally to suit the vertical layout, and the listener methods are all empty.
 */
package zensalia.menu;

import core.swing.ActionToolBar;
import core.swing.Command;
import core.swing.CommandManager;
import core.swing.JToolbarSeparator;
import core.swing.ResourceManager;

import zensalia.editor.SVGEditorEvent;
import zensalia.model.SVGModelEvent;

import java.net.URI;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.SwingConstants;

import org.w3c.dom.Element;

public class UIDrawBar extends ActionToolBar implements MenuBar {
    private static String RESOURCES = "zensalia.menu.resources.UIDrawBar";
    /**
     * Resolved once when the class loads and handed to the toolbar in the constructor.
     */
    private static URI bundle = ResourceManager.getResourceURI(UIDrawBar.RESOURCES);
    private static CommandManager commands = CommandManager.getSystemBundle();
    
    public UIDrawBar() {
        super.setFloatable(false);
        super.setOrientation(SwingConstants.VERTICAL);
        super.setDocumentUri(UIDrawBar.bundle);
    }
    
    @Override
    protected Action findAction(String key) {
        return UIDrawBar.commands.getCommand(key);
    }
    
    @Override
    protected JComponent createJSeparator(Element e) {
        JToolbarSeparator separator = new JToolbarSeparator(SwingConstants.HORIZONTAL);
        return separator;
    }
    
    public ResourceManager resource() {
        // The bar has no resource bundle of its own and reports null.
        return null;
    }
    
    public CommandManager commands() {
        return UIDrawBar.commands;
    }
    
    public void editorAdded(SVGEditorEvent evt) {
    }
    
    public void editorRemoved(SVGEditorEvent evt) {
    }
    
    public void stateChanged(SVGModelEvent evt) {
    }
    
    public void documentChanged(SVGModelEvent evt) {
    }
    
    public void layerChanged(SVGModelEvent evt) {
    }
    
    public void selectionChanged(SVGModelEvent evt) {
    }
    
    public void zoomChanged(SVGModelEvent evt) {
    }
    
    public void undoChanged(SVGModelEvent evt) {
    }
    
    public void commandStarted(Command c) {
    }
    
    public void commandCompleted(Command c) {
    }
}
