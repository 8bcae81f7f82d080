/*
 * Builds a JPopupMenu from a DOM document the same way the menu bar builder does. setDocumentModel
 * empties the popup and its groups, walks the root's child elements and lets createJComponent
 * choose a factory from the component attribute, recursing into nested menus. Actions resolve
 * through the popup's own ActionMap and any parent given to a constructor, and element attributes
 * then override what each Action supplies. groupMap links items that share a group name into one
 * ButtonGroup.
 */
package core.swing;

import core.xml.DOMBuilderException;
import core.xml.DOMBuilderWrapper;

import java.net.URI;
import java.net.URL;
import java.util.HashMap;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JSeparator;
import javax.swing.KeyStroke;
import javax.swing.UIManager;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** 
 * Class to build Popup MenuBar from XML Model 
 */


public class ActionPopupBar 
  extends JPopupMenu
  implements ActionBean {

  // Local-Handles
  
  protected Document doc;
  
  /**
   * Group name to ButtonGroup, rebuilt from scratch for each document.
   */
  protected HashMap groupMap = new HashMap();

  // Constructors
  
  public ActionPopupBar() {
    super();
  }
  
  public ActionPopupBar(Document doc) {
    super();
    
    this.setDocumentModel(doc);
  }
  
  public ActionPopupBar(ActionMap actionMap) {
    super();
    
    // The supplied map becomes the fallback for keys the popup's own ActionMap lacks; no separate
    // field keeps it.
    super.getActionMap().setParent(actionMap);
  }

  public ActionPopupBar(Document doc, ActionMap actionMap) {
    super();
    
    // Set before building, since every item's action is resolved during setDocumentModel and a
    // miss disables the item.
    super.getActionMap().setParent(actionMap);
    
    this.setDocumentModel(doc);
  }
  
  // Methods
  
  public void setDocumentUri(URI uri) {
    try {
      // Parse errors are only printed; the popup keeps its earlier content.
      this.setDocumentModel(DOMBuilderWrapper.parse(uri));
    } catch (DOMBuilderException dbe) {
      dbe.printStackTrace();
    }
  }

  /** Set document for this MenuBar */
  public void setDocumentModel(Document doc) {
    
    this.doc = doc;
    // Emptying items and groups first lets a document be swapped in repeatedly without duplicates;
    // null leaves the popup empty.
    this.removeAll();
    this.groupMap.clear();
    if (doc != null) {
      this.initializeJMenuBar(doc.getDocumentElement());
    }
  }

  /** Returns main Document */
  public Document getDocumentModel() {
    return doc; 
  }

  /** Returns title of MenuBar */
  public String getTitle() {
    // Throws NullPointerException until a document is set; a missing title attribute yields "".
    return doc.getDocumentElement().getAttribute(TITLE);
  }

  /** Main Initializing construct for MenuBar */
  protected void initializeJMenuBar(Node node) {
    
    Node child;
    JComponent comp;

    for (child = node.getFirstChild(); child != null; 
         child = child.getNextSibling()) {
          
      // Non-element nodes such as whitespace are ignored, and elements that yield null are not
      // added.
      if (child instanceof Element) {
        comp = this.createJComponent((Element)child);
        if (comp != null) this.add(comp);
      }
    }
  }
  
  /** Create JComponent based on Element */
  protected JComponent createJComponent(Element e) {
    
    String type = e.getAttribute(COMPONENT);
    JComponent item = null;
    
         // Case-insensitive dispatch; button and toggle map to a plain JMenuItem, and an absent or
         // unrecognised component value returns null.
         if (type.equalsIgnoreCase(MENU_COMPONENT))    item = createJMenu(e);
    else if (type.equalsIgnoreCase(MENUITEM_COMPONENT))item = createJMenuItem(e);
    else if (type.equalsIgnoreCase(BUTTON_COMPONENT))  item = createJMenuItem(e);
    else if (type.equalsIgnoreCase(TOGGLE_COMPONENT))  item = createJMenuItem(e);
    else if (type.equalsIgnoreCase(RADIO_COMPONENT))   item = createJRadioButtonMenuItem(e);
    else if (type.equalsIgnoreCase(CHECK_COMPONENT))   item = createJCheckBoxMenuItem(e);
    else if (type.equalsIgnoreCase(SEPARATOR_COMPONENT))item = createJSeparator(e);
    else item = createNullComponent(e);
    
    return item;
  } 
    
  /** Custom methods for creating MenuBar Components */
  protected JMenu createJMenu(Element e) {

    JMenu comp = new JMenu();
    // The submenu is configured from its element before its children are built and added in
    // document order.
    this.initializeJComponent(comp, e);

    JComponent c;
    Node child;
    
    for (child = e.getFirstChild(); child != null; 
         child = child.getNextSibling()) {

      if (child instanceof Element) {
        c = createJComponent((Element)child);
        if (c != null) comp.add(c);
      }
    }
    
    return comp;
  }


  protected JMenuItem createJMenuItem(Element e) {

    JMenuItem comp = new JMenuItem();
    this.initializeJComponent(comp, e);
    return comp;
  }
  

  protected JRadioButtonMenuItem createJRadioButtonMenuItem(Element e) {

    JRadioButtonMenuItem comp = new JRadioButtonMenuItem();
    initializeJComponent(comp, e);
    return comp;
  }
  

  protected JCheckBoxMenuItem createJCheckBoxMenuItem(Element e) {

    JCheckBoxMenuItem comp = new JCheckBoxMenuItem();
    initializeJComponent(comp, e);
    return comp;
  }
  

  protected JComponent createJSeparator(Element e) {

    // All attributes of the element are ignored for separators.
    return new JSeparator();
  }

  
  protected JComponent createNullComponent(Element e) {

    // Only the lookup happens here; returning null drops the element.
    String action = e.getAttribute(ACTION);
    this.findAction(action);
    return null;
  }

  
  protected void initializeJComponent(JMenuItem button, Element e) {

    // Every missing attribute comes back as "", which is why each step below tests against the
    // empty string.
    String      action  = e.getAttribute(ACTION);
    String      enabled = e.getAttribute(ENABLED);
    String      text    = e.getAttribute(TEXT);
    String      mnemon  = e.getAttribute(MNEMONIC);
    String      accel   = e.getAttribute(ACCELERATOR);
    String      tip     = e.getAttribute(TIP);
    String      icon    = e.getAttribute(ICON);
    String      name    = e.getAttribute(NAME);
    String      group   = e.getAttribute(GROUP);

    
    // Check to see if Element has action attribute
    if (!"".equals(action)) {
      Action a = this.findAction(action);
      if (a != null) {
        // The item is stored in the Action keyed by the name attribute, and setAction copies its
        // properties before the attribute overrides below run.
        a.putValue(name, button);
        button.setAction(a);
        
        if (!"".equals(enabled)) {
          // The enabled state lands on the shared Action; only "true", ignoring case, enables it,
          // and any other value or no attribute disables it.
          a.setEnabled(Boolean.valueOf(enabled).booleanValue());
        } else {
          a.setEnabled(false);
        }
      } else {
        // Without a matching action the item is still built, but disabled.
        button.setEnabled(false);
      }
    }
    
    // Setting has priority over action
    
    // Name
    if (!"".equals(name))
      button.setName(name);

    // Text
    if (!"".equals(text)) 
      button.setText(text);

    // Tool Tip
    if (!"".equals(tip)) 
      button.setToolTipText(tip);
      
    // Icon
    if (!"".equals(icon)) 
      button.setIcon(this.findIcon(icon));
      
    // Mnemonic
    if (!"".equals(mnemon)) 
      button.setMnemonic(mnemon.charAt(0));
      
    // Accelerator
    if (!"".equals(accel)) 
      button.setAccelerator(KeyStroke.getKeyStroke(accel));
    
    // ButtonGroup
    if (!"".equals(group))
      this.initializeButtonGroup(button, group);
     
  }

  
  protected void initializeButtonGroup(AbstractButton b, String groupName) {

    ButtonGroup group = null;
    
    if (this.groupMap.containsKey(groupName))
      group = (ButtonGroup)this.groupMap.get(groupName);
    else {
      group = new ButtonGroup();
      this.groupMap.put(groupName, group);
    }
    // Selecting the first member of an empty group gives each group a starting selection; later
    // members are added unselected.
    if (group.getButtonCount() == 0) b.setSelected(true);
    group.add(b);
  }
  
  // Methods to find default resources for menubar
  
  /** Finds a icon associated with a String name */

  protected Icon findIcon(String key) {  
    // UIManager icon under the key, else an image from the system class path, else null.
    Icon icon = UIManager.getIcon(key);
    if (icon == null) {
      URL url = ClassLoader.getSystemResource(key);
      if (url != null) icon = new ImageIcon(url);
    }
    return icon;
  }
  
  /** 
   * Method to find Action based on String key in the component's ActionMap.
   */
  protected Action findAction(String key) {
    // Missing keys resolve through the parent ActionMap set by a constructor, if any.
    return super.getActionMap().get(key);
  }
    
  
}
