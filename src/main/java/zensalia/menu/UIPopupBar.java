/*
 * Context menus for an editor, built from one of three resource documents: canvas, source or
 * preview. Each variant is a nested subclass that passes its own document to the private
 * constructor, so no other class can add a variant. Actions come from the system command bundle,
 * and each new editor is handed the popup when it is added.
 */
package zensalia.menu;

import core.swing.ActionPopupBar;
import core.swing.Command;
import core.swing.CommandManager;
import core.swing.ResourceManager;

import zensalia.editor.SVGEditorEvent;
import zensalia.model.SVGModelEvent;

import java.net.URI;

import javax.swing.Action;

public abstract class UIPopupBar extends ActionPopupBar implements MenuBar {
    private static String CANVAS_RESOURCES = "zensalia.menu.resources.UIPopupBar_Canvas";
    /**
     * Each document URI is resolved once when the class loads, before any variant is built.
     */
    private static URI canvasBundle = ResourceManager.getResourceURI(UIPopupBar.CANVAS_RESOURCES);
    private static String SOURCE_RESOURCES = "zensalia.menu.resources.UIPopupBar_Source";
    private static URI sourceBundle = ResourceManager.getResourceURI(UIPopupBar.SOURCE_RESOURCES);
    private static String PREVIEW_RESOURCES = "zensalia.menu.resources.UIPopupBar_Preview";
    private static URI previewBundle = ResourceManager.getResourceURI(UIPopupBar.PREVIEW_RESOURCES);
    private static CommandManager commands = CommandManager.getSystemBundle();
    
    public static class Canvas extends UIPopupBar {
        public Canvas() {
            super(UIPopupBar.canvasBundle);
        }
    }
    
    public static class Source extends UIPopupBar {
        public Source() {
            super(UIPopupBar.sourceBundle);
        }
    }
    
    public static class Preview extends UIPopupBar {
        public Preview() {
            super(UIPopupBar.previewBundle);
        }
    }
    
    /**
     * Private, so only the nested Canvas, Source and Preview classes can create instances.
     */
    private UIPopupBar(URI uri) {
        super.setDocumentUri(uri);
    }
    
    @Override
    protected Action findAction(String key) {
        return UIPopupBar.commands.getCommand(key);
    }
    
    public ResourceManager resource() {
        return null;
    }
    
    public CommandManager commands() {
        return UIPopupBar.commands;
    }
    
    public void editorAdded(SVGEditorEvent evt) {
        // Only editor addition is acted on: the popup is passed to the new editor through popup.
        // Removal does nothing.
        evt.getEditor().popup(this);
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
