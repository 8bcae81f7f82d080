/*
 * Header-style, non-floating toolbar for the DOM palette, laid out from a resource document and
 * resolving its action keys through the shared system command bundle.
 */
package zensalia.dom;

import core.swing.ActionToolBar;
import core.swing.CommandManager;
import core.swing.ResourceManager;

import java.net.URI;

import javax.swing.Action;
import javax.swing.ActionMap;

public class DomTool extends ActionToolBar {

   /**
    * Resolved once when the class loads and shared by every instance.
    */
   private static String RESOURCES = "zensalia.dom.resources.DomTool";
   private static URI uri = ResourceManager.getResourceURI(RESOURCES);
   private static CommandManager commands = CommandManager.getSystemBundle();

   public DomTool(ActionMap action) {
      super.setDocumentUri(uri);
      super.setHeaderStyle();
      super.setFloatable(false);
   }

   public Action findAction(String key) {
      return commands.getCommand(key);
   }
}
