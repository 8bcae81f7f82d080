/*
 * Toolbar for the library palette, laid out from a resource document and not floatable, which
 * resolves its action keys against the tree's actions first.
 */
package zensalia.library;

import core.swing.ActionToolBar;
import core.swing.CommandManager;
import core.swing.ResourceManager;

import java.net.URI;

import javax.swing.Action;
import javax.swing.ActionMap;

public class LibraryTool extends ActionToolBar {

  private static String RESOURCES = "zensalia.library.resources.LibraryTool";
  private static URI uri = ResourceManager.getResourceURI(RESOURCES);
  private static CommandManager commands = CommandManager.getSystemBundle();

  private ActionMap actions;

  public LibraryTool(ActionMap actions) {
    this.actions = actions;
    super.setDocumentUri(uri);
    super.setHeaderStyle();
    super.setFloatable(false);
  }

  public Action findAction(String key) {
    Action action = actions.get(key);
    // Keys missing from the tree's ActionMap fall back to the shared command bundle, so a tree
    // action shadows a command with the same name.
    if (action == null) action = commands.getCommand(key);
    return action;
  }
}
