/*
 * Memory monitor panel whose background repaint thread runs only while the panel is visible:
 * showing it starts or resumes the thread, and hiding it suspends the thread.
 */
package core.swing;

import org.apache.batik.util.gui.MemoryMonitor;

public class JMemoryMonitor extends MemoryMonitor.Panel
{
    protected int interval;

    public JMemoryMonitor() {
        this(1000);
    }

    public JMemoryMonitor(long intervalTime) {
        super(intervalTime);
        this.interval = (int)intervalTime;
    }

    public void setVisible(boolean isVisible) {
        if(isVisible) { start(); }
        else { stop(); }
        super.setVisible(isVisible);
    }

    public void start() {
        // The thread is started only on first use; later calls resume it instead.
        if(!repaintThread.isAlive()) { repaintThread.start(); }
        else { repaintThread.safeResume(); }
    }

    public void stop() { repaintThread.safeSuspend(); }
    
    public int getIntervalTime() { 
        return this.interval;       
    }
}
