/*
 * Builds a non-floating header tool bar from a resource document whose URI is resolved once, when
 * the class loads. Actions named by that document are looked up by key in the system command
 * bundle.
 */
package zensalia.properties.style;

import core.swing.ActionToolBar;
import core.swing.CommandManager;
import core.swing.ResourceManager;

import java.net.URI;

import javax.swing.Action;
import javax.swing.ActionMap;

/**
 * Tool bar of the style properties, built from its resource document.
 */
public class StyleTool extends ActionToolBar {

	private static String RESOURCES = "zensalia.properties.style.resources.StyleTool";

	private static URI uri = ResourceManager.getResourceURI(RESOURCES);

	private static CommandManager commands = CommandManager.getSystemBundle();

	public StyleTool(ActionMap action) {

		super.setDocumentUri(uri);
		super.setHeaderStyle();
		super.setFloatable(false);
	}

	/**
	 * Each key resolves to a command in the shared bundle.
	 */
	public Action findAction(String key) {
		return commands.getCommand(key);
	}

}
