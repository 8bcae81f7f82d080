/*
 * Prepare runs CloseAll and returns the count of editors still open. Execute calls the main
 * frame's windowClosed with a null event.
 */
package zensalia.menu.file;

import zensalia.menu.Menu;

public class Exit extends Menu {

    public int prepare() {
        commands().getCommand(CloseAll.class.getName()).actionPerformed(this);
        return desktop().count();
    }
    
    public void execute() throws Throwable {  
        main().windowClosed(null);
    }

}
