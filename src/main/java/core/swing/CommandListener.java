package core.swing;

import java.util.EventListener;

/**
 * A listener notified when a Command starts and completes.
 * 
 */
public interface CommandListener extends EventListener {

    /**
     * This method is called by a Command object before it calls
     * execute().
     */
    public void commandStarted(Command command);

    /**
     * This method is called by a Command object after it calls
     * execute().
     */
    public void commandCompleted(Command command);

}
