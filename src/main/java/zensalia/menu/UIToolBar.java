/*
 * Non-floatable main toolbar whose buttons are built from a resource document. Each key is
 * resolved to an action in the shared system command bundle. It has no resource bundle of its own
 * and ignores all editor, model and command events.
 */
package zensalia.menu;

import core.swing.ActionToolBar;
import core.swing.Command;
import core.swing.CommandManager;
import core.swing.ResourceManager;

import zensalia.editor.SVGEditorEvent;
import zensalia.model.SVGModelEvent;

import java.net.URI;

import javax.swing.Action;

public class UIToolBar extends ActionToolBar implements MenuBar {
    private static String RESOURCES = "zensalia.menu.resources.UIToolBar";
    /**
     * Resolved once when the class loads and set as the bar's document in the constructor.
     */
    private static URI bundle = ResourceManager.getResourceURI(UIToolBar.RESOURCES);
    private static CommandManager commands = CommandManager.getSystemBundle();
    
    public UIToolBar() {
        super.setFloatable(false);
        super.setDocumentUri(UIToolBar.bundle);
    }
    
    @Override
    protected Action findAction(String key) {
        // The menu, draw and popup bars use the same system bundle, so a given key names the same
        // action in each of them.
        return UIToolBar.commands.getCommand(key);
    }
    
    public ResourceManager resource() {
        return null;
    }
    
    public CommandManager commands() {
        return UIToolBar.commands;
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
