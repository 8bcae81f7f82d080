/*
 * Base class for the editor's commands. register stores the application object and subscribes the
 * command to desktop editor events. Every accessor then delegates through that object, so register
 * must run before any of them is called. The empty listener methods let a subclass override only
 * the events it needs.
 */
package zensalia.menu;

import core.swing.Command;
import core.swing.CommandManager;
import core.swing.ResourceManager;

import zensalia.Main;
import zensalia.editor.SVGEditor;
import zensalia.editor.SVGEditorDesktop;
import zensalia.editor.SVGEditorEvent;
import zensalia.editor.SVGEditorListener;
import zensalia.editor.SVGPalette;
import zensalia.editor.SVGPaletteListener;
import zensalia.model.SVGModel;
import zensalia.model.SVGModelEvent;
import zensalia.model.SVGModelListener;

public abstract class Menu extends Command implements SVGEditorListener, SVGModelListener, SVGPaletteListener {
    private Main main;
    
    protected Menu() {
    }
    
    /**
     * Subscribing here means editorAdded and editorRemoved reach the command for each editor
     * opened or closed after registration.
     */
    public void register(Main main) {
        this.main = main;
        main.desktop().addSVGEditorListener(this);
    }
    
    protected Main main() {
        return this.main;
    }
    
    protected ResourceManager resource() {
        return this.main.resource();
    }
    
    protected CommandManager commands() {
        return this.main.commands();
    }
    
    protected SVGEditorDesktop desktop() {
        return this.main.desktop();
    }
    
    protected SVGEditor editor() {
        return this.main.desktop().editor();
    }
    
    /**
     * Goes through the desktop's current editor, so the result follows whichever editor is active
     * at the time of the call.
     */
    protected SVGModel model() {
        return this.main.desktop().editor().getSVGModel();
    }
    
    protected SVGPalette palette(String key) {
        return this.main.palette(key);
    }
    
    @Override
    public void editorAdded(SVGEditorEvent evt) {
    }
    
    @Override
    public void editorRemoved(SVGEditorEvent evt) {
    }
    
    @Override
    public void stateChanged(SVGModelEvent evt) {
    }
    
    @Override
    public void documentChanged(SVGModelEvent evt) {
    }
    
    @Override
    public void layerChanged(SVGModelEvent evt) {
    }
    
    @Override
    public void selectionChanged(SVGModelEvent evt) {
    }

    @Override
    public void zoomChanged(SVGModelEvent evt) {
    }
    
    @Override
    public void undoChanged(SVGModelEvent evt) {
    }
    
    @Override
    public void paletteChange(String propertyName, Object oldValue, Object newValue) {
    }
}
