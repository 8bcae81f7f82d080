/*
 * Status bar that reports command activity. When a command starts, it shows a message naming the
 * command's class and starts a 500 ms timer that advances the progress value. When the command
 * completes, the timer stops, the progress is set to 100 and then reset to 0, and the message is
 * cleared.
 */
package zensalia.menu;

import core.swing.Command;
import core.swing.CommandManager;
import core.swing.JStatusBar;
import core.swing.ResourceManager;

import zensalia.editor.SVGEditorEvent;
import zensalia.model.SVGModelEvent;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

public class UIStatusBar extends JStatusBar implements MenuBar, ActionListener {
    private static String RESOURCES = "zensalia.menu.resources.UIStatusBar";
    private static ResourceManager bundle = ResourceManager.getBundle(UIStatusBar.RESOURCES);
    private static CommandManager commands = CommandManager.getSystemBundle();
    
    protected Timer timer = new Timer(500, this);
    /**
     * Tick counter behind the progress value, reset to 2 each time a command starts.
     */
    protected int timerCount;
    
    public UIStatusBar() {
    }
    
    public String getTitle() {
        return null;
    }
    
    public ResourceManager resource() {
        return null;
    }
    
    public CommandManager commands() {
        return UIStatusBar.commands;
    }
    
    public void actionPerformed(ActionEvent e) {
        // Post-increment uses the old count, so after a reset to 2 the ticks set 4, 6, 8 and so
        // on. The value reaches 100 on the 49th tick and keeps rising past that if the command
        // runs on.
        int progressValue = this.timerCount++ * 2;
        super.setProgressValue(progressValue);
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
        super.setRightMessage(UIStatusBar.bundle.getString("Command.message", new Object[] { c.getClass().getName()}));
        this.timerCount = 2;
        this.timer.start();
    }
    
    public void commandCompleted(Command c) {
        this.timer.stop();
        super.setProgressValue(100);
        super.setRightMessage("");
        super.setProgressValue(0);
    }
}
