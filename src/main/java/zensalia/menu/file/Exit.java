package zensalia.menu.file;

import core.swing.CommandManager;

import zensalia.menu.Menu;

public class Exit extends Menu {

    static Class commandClass;

    public int prepare() {
        CommandManager manager = commands();
        Class type = commandClass;
        if (type == null) {
            try {
                type = Class.forName("zensalia.menu.file.CloseAll");
            } catch (ClassNotFoundException ex) {
                throw new NoClassDefFoundError(ex.getMessage());
            }
            commandClass = type;
        }
        manager.getCommand(type.getName()).actionPerformed(this);
        return desktop().count();
    }
    
    public void execute() throws Throwable {  
        main().windowClosed(null);
    }

}
