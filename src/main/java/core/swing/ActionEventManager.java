package core.swing;

import java.awt.event.ActionEvent;

/**
 * Creates the ActionEvents with which code runs an Action.<BR>
 * The event source is exactly the object given, so an action can tell which component it
 * works on.
 */
public class ActionEventManager {

    private ActionEventManager() {
    }

    /**
     * @param source the object the action works on; must not be null
     * @return an ACTION_PERFORMED event whose source is source
     */
    public static ActionEvent newActionEvent(Object source) {
        return new ActionEvent(source, ActionEvent.ACTION_PERFORMED, null);
    }
}
