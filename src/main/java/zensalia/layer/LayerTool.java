/*
 * Toolbar for the layer palette, configured from a document at the URI of the LayerTool resource
 * bundle and fixed in place so it cannot float. findAction resolves each action key to a command
 * in the system command bundle.
 */
package zensalia.layer;

import core.swing.ActionToolBar;
import core.swing.CommandManager;
import core.swing.ResourceManager;

import java.net.URI;

import javax.swing.Action;
import javax.swing.ActionMap;

/**
 * LayerTool.
 *
 */
public class LayerTool extends ActionToolBar {

    /**
     * Resources
     */
    private static String RESOURCES =
        "zensalia.layer.resources.LayerTool";

    /**
     * URI
     */
    private static URI uri = ResourceManager.getResourceURI(RESOURCES);

    private static CommandManager commands =
	CommandManager.getSystemBundle();

    /**
     * Constructs a <tt>LayerTool</tt>.
     */
    public LayerTool(ActionMap action){
        super();
        super.setDocumentUri(uri);
	super.setHeaderStyle();
	super.setFloatable(false);
    }

    public Action findAction(String key){
        return commands.getCommand(key);
    }

}
