/*
 * Holds the string keys shared by the XML-driven menu bar, popup and toolbar builders: the
 * attribute names each builder reads from an element, and the values of the component attribute
 * that choose which Swing widget gets built.
 */
package core.swing;

/** Constants to describe tags uses in other components. */ 
public interface ActionBean {

  // Base Attributes
  
  public static final String TITLE     = "title";
  
  /**
   * Its value is compared case-insensitively with the *_COMPONENT values below, and any other
   * value makes a builder drop the element.
   */
  public static final String COMPONENT = "component";

  public static final String ACTION    = "action";

  public static final String TEXT      = "text";

  public static final String MNEMONIC  = "mnemonic";

  public static final String ACCELERATOR = "accelerator";
  
  public static final String TIP       = "tip";

  public static final String ICON      = "icon";

  public static final String ENABLED   = "enabled";
  
  public static final String GROUP     = "group";
  
  public static final String NAME      = "name";
  
  // Base Menu Components

  public static final String MENU_COMPONENT       = "menu";

  public static final String MENUITEM_COMPONENT   = "menuitem";

  public static final String BUTTON_COMPONENT     = "button";

  public static final String TOGGLE_COMPONENT     = "toggle";

  public static final String RADIO_COMPONENT     = "radio";

  public static final String CHECK_COMPONENT     = "check";
  
  public static final String SEPARATOR_COMPONENT = "separator";
  
  
}
