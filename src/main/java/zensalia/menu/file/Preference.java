package zensalia.menu.file;

import zensalia.menu.Menu;

/**
 * Preference menu command; its execute performs no action.
 */
public class Preference extends Menu {

    public void execute() throws Throwable {
    }

}
