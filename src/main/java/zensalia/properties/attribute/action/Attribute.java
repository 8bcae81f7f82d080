/*
 * Menu command that prompts for a new value of one attribute on the last selected node and applies
 * it through the SVG model. The key arrives as the String source of actionPerformed. prepare shows
 * the input dialog and decides whether to go on, execute applies the change, and run clears the
 * key afterwards.
 */
package zensalia.properties.attribute.action;

import zensalia.editor.SVGEditorEvent;
import zensalia.menu.Menu;
import zensalia.util.NodeSelection;
import zensalia.util.SVGAttributeSupport;

import java.awt.Component;

import javax.swing.JOptionPane;

import org.w3c.dom.Node;

public class Attribute extends Menu {

	protected String key;
	private Node node;
	private String newValue;
	
	public void actionPerformed(Object source) {
		if (source instanceof String) {
			key = (String)source;
		}
		super.actionPerformed(source);
	}
	
	public void run() {
		super.run();
		key = null;
	}
    
	public void editorAdded(SVGEditorEvent evt) {
		evt.getEditor().getSVGModel().addSVGModelListener(this);
	}
	public void editorRemoved(SVGEditorEvent evt) {
		evt.getEditor().getSVGModel().removeSVGModelListener(this);
	}

	public int prepare() {
		if (key != null) {
			NodeSelection ns = model().getSelectedNodes();
			node = ns.item(ns.getLength()-1);
			Component comp = palette("zensalia.properties.PropertiesPalette");
			String oldValue = SVGAttributeSupport.getAttribute(node, key);
			newValue = JOptionPane.showInputDialog(comp, null, oldValue);
			// Returns -1 and changes nothing when the dialog is cancelled, the trimmed input
			// equals the old value, or the value fails validation.
			if ((newValue == null) || oldValue.equals(newValue.trim())
					|| !SVGAttributeSupport.validateAttribute(key, newValue)) {
				return -1;
			}
			return 0;
		}
		return -1;
	}

	public void execute() throws Throwable {
		model().attributeEntities(new NodeSelection(node), key, newValue);
	}



}
