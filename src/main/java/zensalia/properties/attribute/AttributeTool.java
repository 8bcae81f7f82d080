/*
 * Header-style, non-floating toolbar whose layout comes from a resource document and whose actions
 * are looked up by key in the system command bundle.
 */
package zensalia.properties.attribute;

import core.swing.ActionToolBar;
import core.swing.CommandManager;
import core.swing.ResourceManager;

import java.net.URI;

import javax.swing.Action;
import javax.swing.ActionMap;

public class AttributeTool extends ActionToolBar {

	private static String RESOURCES =
		"zensalia.properties.attribute.resources.AttributeTool";
	
	private static URI uri = ResourceManager.getResourceURI(RESOURCES);
	private static CommandManager commands = CommandManager.getSystemBundle();
	
	public AttributeTool(ActionMap action) {
		super.setDocumentUri(uri);
		super.setHeaderStyle();
		super.setFloatable(false);
	}

	/**
	 * Keys named in the resource document resolve here to the shared commands.
	 */
	public Action findAction(String key) {
		return commands.getCommand(key);
	}

}
