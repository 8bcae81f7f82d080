/*
 * Builds a rollover JToolBar from a DOM document. setDocumentModel empties the bar and its groups,
 * walks the root's child elements and lets createJComponent choose a button, toggle, radio, check
 * box or separator from the component attribute; menu and menuitem are not handled here and are
 * dropped. Each button gets an Action from findAction, which prefers the map kept by the ActionMap
 * constructor and otherwise uses the component's own ActionMap, and then attributes override text,
 * tip, icon and mnemonic. Buttons are made non-focusable with zero margins, and groupMap joins
 * buttons sharing a group name.
 */
package core.swing;

import com.jgoodies.plaf.HeaderStyle;

import core.xml.DOMBuilderException;
import core.xml.DOMBuilderWrapper;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URL;
import java.util.HashMap;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JRadioButton;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.UIManager;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/** 
 * Class to build ToolBar from XML Model 
 */


public class ActionToolBar 
  extends JToolBar
  implements ActionBean {

  
  // Local-Handles
  
  protected Document doc;
  
  /**
   * Group name to ButtonGroup for the current document; emptied whenever a new document is set.
   */
  protected HashMap groupMap = new HashMap();
  
  /**
   * Set only by the ActionMap constructor; when it is non-null, findAction consults it instead of
   * the component's ActionMap.
   */
  protected ActionMap actionMap;
  
  // Constructors
  
  public ActionToolBar() {
    super();
    // Asks the look and feel to draw toolbar buttons with rollover borders; every other
    // constructor calls this() so they all get it.
    super.putClientProperty("JToolBar.isRollover", Boolean.TRUE);
  }
  
  public ActionToolBar(Document doc) {
    this();
    
    this.setDocumentModel(doc);
  }

  public ActionToolBar(ActionMap actionMap) {
    this();
    
    // Only kept in the field; the component's ActionMap gets no parent here, and findAction reads
    // this map directly.
    this.actionMap = actionMap;
  }

  public ActionToolBar(Document doc, ActionMap actionMap) {
    this();
    
    // This constructor uses the parent link instead of the field, so the field stays null; it must
    // come before setDocumentModel because actions are resolved during building.
    super.getActionMap().setParent(actionMap);
    
    this.setDocumentModel(doc);
  }
  
  // Methods
  
  public void setHeaderStyle() {
    // Sets the JGoodies header-style client property to SINGLE; it only has an effect under a look
    // and feel that reads it.
    super.putClientProperty(
      "jgoodies.headerStyle", 
      HeaderStyle.SINGLE);
  }
  
  public void setDocumentUri(URI uri) {
    try {
      // A failed parse is printed and ignored, leaving the current buttons in place.
      this.setDocumentModel(DOMBuilderWrapper.parse(uri));
    } catch (DOMBuilderException dbe) {
      dbe.printStackTrace();
    }
  }

  /** Returns title of ToolBar */
  public String getTitle() {
    // Throws NullPointerException with no document; an absent title attribute gives "".
    return doc.getDocumentElement().getAttribute(TITLE);
  }
  
  /** Return DOM storing the model. */
  public Document getDocumentModel() {
    return doc;
  }
  
  /** Set document for this ToolBar */
  public void setDocumentModel(Document doc) {
    
    this.doc = doc;
    // Clearing first makes repeated calls replace the buttons; a null document leaves the toolbar
    // empty.
    this.removeAll();
    this.groupMap.clear();
    if (doc != null) {
      this.initializeJToolBar(doc.getDocumentElement());
    }
  }
  
  /** Main Initializing construct for ToolBar */
  protected void initializeJToolBar(Node node) {

    Node child;
    JComponent comp;

    for (child = node.getFirstChild(); child != null; 
         child = child.getNextSibling()) {
          
      // Whitespace and other non-element nodes are skipped, as are elements that produce null.
      if (child instanceof Element) {
        comp = createJComponent((Element)child);
        if (comp != null) this.add(comp);
      }
    }
  }
  
  /** Create JComponent based on Element */
  protected JComponent createJComponent(Element e) {
    
    String type = e.getAttribute(COMPONENT);
    JComponent item = null;
    
         // Case-insensitive; unlike the menu builders there are no menu or menuitem cases, so
         // those values fall to createNullComponent and are dropped.
         if (type.equalsIgnoreCase(BUTTON_COMPONENT))   item = createJButton(e);
    else if (type.equalsIgnoreCase(TOGGLE_COMPONENT))   item = createJToggleButton(e);
    else if (type.equalsIgnoreCase(RADIO_COMPONENT))    item = createJRadioButton(e);
    else if (type.equalsIgnoreCase(CHECK_COMPONENT))    item = createJCheckBox(e);
    else if (type.equalsIgnoreCase(SEPARATOR_COMPONENT))item = createJSeparator(e);
    else item = createNullComponent(e);
    
    return item;
  } 
    

  protected JButton createJButton(Element e) {

    JButton comp = new JButton();
    this.initializeJComponent(comp, e);
      
    return comp;
  }


  protected JToggleButton createJToggleButton(Element e) {

    JToggleButton comp = new JToggleButton();
    initializeJComponent(comp, e);

    return comp;
  }
  

  protected JRadioButton createJRadioButton(Element e) {

    JRadioButton comp = new JRadioButton();
    initializeJComponent(comp, e);

    return comp;
  }
  

  protected JComponent createJSeparator(Element e) {
    // Element attributes play no part in building a separator.
    return new JToolbarSeparator();
  }
  
  protected JCheckBox createJCheckBox(Element e) {

    JCheckBox comp = new JCheckBox();
    initializeJComponent(comp, e);
    
    return comp;
  }
  

  protected JComponent createNullComponent(Element e) {

    String action = e.getAttribute(ACTION);
    // The lookup result is discarded, and the null return means nothing is added.
    this.findAction(action);
    return null;
  }

  
  protected void initializeJComponent(AbstractButton button, Element e) {
    
    // No accelerator is read for toolbar buttons; absent attributes come back as "" and are
    // treated as unset.
    String      action  = e.getAttribute(ACTION);
    String      enabled = e.getAttribute(ENABLED);
    String      text    = e.getAttribute(TEXT);
    String      mnemon  = e.getAttribute(MNEMONIC);
    String      tip     = e.getAttribute(TIP);
    String      icon    = e.getAttribute(ICON);
    String      name    = e.getAttribute(NAME);
    String      group   = e.getAttribute(GROUP);
    
    
    // Check to see if Element has action attribute
    if (!"".equals(action)) {
      Action a = findAction(action);
      if (a != null) {
        // Stores the button in the Action under the name attribute, then setAction copies the
        // action's properties, which the attribute settings below override.
        a.putValue(name, button);
        button.setAction(a);
        
        if (!"".equals(enabled)) {
          // Applied to the Action itself, so every button sharing it follows; only "true" in any
          // case enables, and a missing attribute disables.
          a.setEnabled(Boolean.valueOf(enabled).booleanValue());
        } else {
          a.setEnabled(false);
        }
      } else {
        // Unknown action keys still produce a button, but a disabled one.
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
      button.setIcon(findIcon(icon));
      
    // Mnemonic
    if (!"".equals(mnemon)) 
      button.setMnemonic(mnemon.charAt(0));
    
    // ButtonGroup
    if (!"".equals(group))
      initializeButtonGroup(button, group);
      
    // Clicking a toolbar button therefore never takes keyboard focus, and zero insets keep the
    // buttons tight around their icon or text.
    button.setFocusable(false);
    button.setRequestFocusEnabled(false);
    button.setMargin(new Insets(0,0,0,0));
  }

  
  protected void initializeButtonGroup(AbstractButton b, String groupName) {

    ButtonGroup group = null;
    
    if (this.groupMap.containsKey(groupName))
      group = (ButtonGroup)this.groupMap.get(groupName);
    else {
      group = new ButtonGroup();
      this.groupMap.put(groupName, group);
    }
    // The first button in an empty group starts selected, so a group of three radio buttons opens
    // with only the first one chosen.
    if (group.getButtonCount() == 0) b.setSelected(true);
    group.add(b);
  }
  
  // Methods to find default resources for toolbar
  
  /** Finds a icon associated with a String name */

  protected Icon findIcon(String key) {  
    // UIManager first, then the system class path; null means no icon.
    Icon icon = UIManager.getIcon(key);
    if (icon == null) {
      URL url = ClassLoader.getSystemResource(key);
      if (url != null) icon = new ImageIcon(url);
    }
    return icon;
  }
  
  /** 
   * Method to find Action based on String key. Uses the ActionMap given
   * to the constructor, or the component's own ActionMap if none was given.
   */
  protected Action findAction(String key) {
    // The field wins when set; otherwise the component's ActionMap and any parent it has are used.
    if (actionMap == null) return super.getActionMap().get(key);
    return actionMap.get(key);
  }
    
  
  // STANDALONE TEST CASE
  
  public static void main(String[] args) 
    throws ParserConfigurationException, SAXException, IOException { 
    
    // Stand-alone demo: the relative path resolves against the working directory, and the parsed
    // toolbar is shown at the top of a frame that exits on close.
    File f = new File("src/zensalia/resource/PaletteBar_en_US.xml");

    ActionToolBar b = new ActionToolBar();
    Document doc = DOMBuilderWrapper.parse(f);
    
    b.setDocumentModel(doc);
    
    JFrame frame = new JFrame();
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    frame.getContentPane().setLayout(new BorderLayout());
    frame.getContentPane().add(b, BorderLayout.NORTH);
    frame.pack();
    frame.show();
  }

}
