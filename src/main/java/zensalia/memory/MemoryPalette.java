/*
 * Palette window that shows a live memory monitor. Its title comes from a resource bundle loaded
 * once for the class. Closing it runs the ViewMemory command from the system bundle instead of
 * hiding the window directly.
 */
package zensalia.memory;

import core.swing.CommandManager;
import core.swing.JMemoryMonitor;
import core.swing.ResourceManager;

import zensalia.editor.SVGPalette;

import javax.swing.JComponent;
import javax.swing.JFrame;

public class MemoryPalette extends SVGPalette {
    private static String RESOURCES = "zensalia.memory.resources.UIMemoryPalette";
    private static ResourceManager resource = ResourceManager.getBundle(MemoryPalette.RESOURCES);
    private static CommandManager commands = CommandManager.getSystemBundle();
    
    protected JMemoryMonitor monitor;
    
    public MemoryPalette(JFrame f) {
        super(f);
        super.setTitle(MemoryPalette.resource.getString("Memory.title"));
    }
    
    @Override
    public ResourceManager resource() {
        return MemoryPalette.resource;
    }
    
    @Override
    public CommandManager commands() {
        return MemoryPalette.commands;
    }
    
    @Override
    protected JComponent createContentsComponent() {
        // The monitor is created with an interval of 1000L and started here, so it runs from the
        // moment the contents are built.
        this.monitor = new JMemoryMonitor(1000L);
        this.monitor.start();
        return this.monitor;
    }
    
    @Override
    public void doCloseAction() {
        MemoryPalette.commands.getCommand("zensalia.menu.view.ViewMemory").actionPerformed(this);
    }
}
