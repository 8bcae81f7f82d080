/*
 * Contract for the application's bars: each one listens to editor, model and command events and
 * exposes its title, resources and commands.
 */
package zensalia.menu;

import core.swing.CommandListener;
import core.swing.CommandManager;
import core.swing.ResourceManager;

import zensalia.editor.SVGEditorListener;
import zensalia.model.SVGModelListener;

public interface MenuBar extends SVGEditorListener, SVGModelListener, CommandListener {
    public String getTitle();
    public ResourceManager resource();
    public CommandManager commands();
}
