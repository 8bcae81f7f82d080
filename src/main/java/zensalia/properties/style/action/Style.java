package zensalia.properties.style.action;

import zensalia.editor.SVGEditorEvent;
import zensalia.menu.Menu;
import zensalia.util.NodeSelection;
import zensalia.util.SVGStyleSupport;

import java.awt.Component;

import javax.swing.JOptionPane;

import org.w3c.dom.Node;

public class Style extends Menu {

	protected String key;

	private Node node;

	private String newValue;

	/**
	 * Takes the style key when the source is a string.
	 */
	public void actionPerformed(Object source) {

		if (source instanceof String) {
			key = (String) source;
		}

		super.actionPerformed(source);
	}

	/**
	 * Runs the command, then clears the key.
	 */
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

	/**
	 * Asks for a new value of the style property of the last selected node;
	 * vetoes when no key is set or the value is unchanged.
	 */
	public int prepare() {
		if (key != null) {
			NodeSelection ns = model().getSelectedNodes();
			node = ns.item(ns.getLength() - 1);

			Component comp = palette("zensalia.properties.PropertiesPalette");
			String oldValue = SVGStyleSupport.getProperty(node, key);

			newValue = JOptionPane.showInputDialog(comp, null, oldValue);

			if (newValue == null || oldValue.equals(newValue.trim())) {
				return -1;
			}

			return 0;

		}

		return -1;
	}

	public void execute() throws Throwable {
		model().styleEntities(new NodeSelection(node), key, newValue);
	}

}
