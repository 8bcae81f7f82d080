/*
 * Main menu bar built from a resource document, with actions looked up in the system command
 * bundle. One menu marked with a non-empty dynamic attribute becomes the window menu. That menu
 * gains a check box item for each opened editor and loses it when the editor is removed. Each item
 * follows its editor's model for its text and checked state, and brings the editor to the front
 * when chosen.
 */
package zensalia.menu;

import core.swing.ActionMenuBar;
import core.swing.Command;
import core.swing.CommandManager;
import core.swing.ResourceManager;

import zensalia.editor.SVGEditor;
import zensalia.editor.SVGEditorEvent;
import zensalia.model.SVGModel;
import zensalia.model.SVGModelEvent;
import zensalia.model.SVGModelListener;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;
import java.net.URI;

import javax.swing.Action;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;

import org.w3c.dom.Element;

public class UIMenuBar extends ActionMenuBar implements MenuBar {
    private static String RESOURCES = "zensalia.menu.resources.UIMenuBar";
    private static URI bundle = ResourceManager.getResourceURI(UIMenuBar.RESOURCES);
    private static CommandManager commands = CommandManager.getSystemBundle();
    
    public static String DYNAMIC = "dynamic";
    
    // dynamic menu
    protected JMenu windowMenu;
    /**
     * Number of editor items currently in the window menu; the items sit at positions index to
     * index + windowItemCount - 1.
     */
    protected int windowItemCount = 0;
    /**
     * Position of the first editor item. It stays -1 until the first editorAdded, which fixes it
     * as the number of entries the menu held at that moment.
     */
    protected int index = -1;
    
    public UIMenuBar() {
        super.setDocumentUri(UIMenuBar.bundle);
    }
    
    @Override
    protected Action findAction(String key) {
        return UIMenuBar.commands.getCommand(key);
    }
    
    @Override
    protected JMenu createJMenu(Element e) {
        JMenu menu = super.createJMenu(e);
        String dynamic = e.getAttribute(UIMenuBar.DYNAMIC);
        // If several menus carry the attribute, the last one built wins. With none, windowMenu
        // stays null and all window menu handling does nothing.
        if ("".equals(dynamic) == false) this.windowMenu = menu;
        return menu;
    }
    
    public ResourceManager resource() {
        return null;
    }
    
    public CommandManager commands() {
        return UIMenuBar.commands;
    }
    
    private EditorMenuItem createWindowMenuItem(SVGEditor editor) {
        if (this.windowMenu == null) return null;
        EditorMenuItem menuItem = new EditorMenuItem(this, editor);
        return menuItem;
    }
    
    private EditorMenuItem findWindowMenuItem(SVGEditor editor) {
        if (this.windowMenu == null) return null;
        // Scans only the editor item range and compares by identity. It casts each entry, so the
        // range must contain only editor items.
        for (int i = this.index; i < this.index + this.windowItemCount; i++) {
            if (((EditorMenuItem)this.windowMenu.getMenuComponent(i)).frame == editor)
                return (EditorMenuItem)this.windowMenu.getMenuComponent(i);
        }
        return null;
    }
    
    public void editorAdded(SVGEditorEvent e) {
        if (this.windowMenu == null) return;

        // For example, a menu holding 5 static entries sets index to 5, so the first editor item
        // lands at position 5 and later ones follow it.
        if (this.index == -1) this.index = this.windowMenu.getMenuComponentCount();
        EditorMenuItem item = this.createWindowMenuItem(e.getEditor());
        this.windowMenu.add(item);
        this.windowItemCount++;
    }
    
    public void editorRemoved(SVGEditorEvent e) {
        if (this.windowMenu == null) return;

        EditorMenuItem item = this.findWindowMenuItem(e.getEditor());
        // An editor with no item is ignored, leaving the count unchanged.
        if (item != null) {
            this.windowMenu.remove(item);
            this.windowItemCount--;
        }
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
    
    private static class EditorMenuItem extends JCheckBoxMenuItem implements ActionListener, SVGModelListener {
        private JInternalFrame frame;
        final UIMenuBar menuBar;
        
        public EditorMenuItem(UIMenuBar bar, SVGEditor editor) {
            super();
            this.menuBar = bar;
            super.addActionListener(this);
            this.frame = editor;
            editor.getSVGModel().addSVGModelListener(this);
        }
        
        public void dispose() {
            this.frame = null;
        }
        
        public void actionPerformed(ActionEvent e) {
            // With fewer than two editors there is nothing to switch to, so the click only
            // restores the check mark the toggle just removed.
            if (this.menuBar.windowItemCount < 2) {
                super.setSelected(true);
                return;
            }
            
            try {
                this.frame.moveToFront();
                // Selecting the frame follows the checkbox's new state; a vetoed change is printed
                // and otherwise ignored.
                this.frame.setSelected(super.isSelected());
            } catch (PropertyVetoException ex) {
                ex.printStackTrace();
            }
        }
        
        public void stateChanged(SVGModelEvent evt) {
            // Checked while the model's state is above SVGModel.DESTROY; the component name
            // mirrors the title text.
            super.setSelected(evt.getSVGModel().getState() > SVGModel.DESTROY);
            super.setText(evt.getSVGModel().getTitle());
            super.setName(evt.getSVGModel().getTitle());
        }

        public void documentChanged(SVGModelEvent evt) {
            super.setText(evt.getSVGModel().getTitle());
            super.setName(evt.getSVGModel().getTitle());
        }

        public void layerChanged(SVGModelEvent evt) {
        }

        public void selectionChanged(SVGModelEvent evt) {
        }
        
        public void zoomChanged(SVGModelEvent evt) {
            super.setText(evt.getSVGModel().getTitle());
            super.setName(evt.getSVGModel().getTitle());
        }
        
        public void undoChanged(SVGModelEvent evt) {
        }
    }
}
