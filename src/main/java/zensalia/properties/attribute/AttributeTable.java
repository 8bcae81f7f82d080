/*
 * Swing table that shows the attributes of the last selected SVG element in an SVGModel and passes
 * value edits to the system command bundle. setSVGModel fills the AttributeModel and enables the
 * table only in the canvas state. When a value cell is edited, ValueEditor calls back into the
 * table, which looks up that row's key and fires the Attribute command with it.
 */
package zensalia.properties.attribute;

import core.swing.CommandManager;
import core.swing.table.TableCellButtonEditor;

import zensalia.model.SVGModel;
import zensalia.util.NodeSelection;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.svg.SVGElement;

public class AttributeTable extends JTable {

	private static CommandManager commands = 
		CommandManager.getSystemBundle();
	
	private SVGModel svgModel;
	private AttributeModel attrModel = new AttributeModel();
	
	public AttributeTable() {
		super.setModel(attrModel);
		super.getColumnModel().getColumn(1).setCellEditor(new ValueEditor(this));
		super.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		super.setRowHeight(20);
	}
	
	public void setSVGModel(SVGModel model) {
		svgModel = model;
		// Reset first, so a null model, an empty selection or a non-SVG node all leave an empty,
		// disabled table.
		attrModel.setData(null);
		super.setEnabled(false);
		
		if (svgModel != null) {
			int state = svgModel.getState();
			NodeSelection ns = svgModel.getSelectedNodes();
			int size = ns.getLength();
			if (size > 0) {
				// With several nodes selected the last one is shown, the same index the Attribute
				// command reads when it applies an edit.
				Node n = ns.item(size-1);
				if (n instanceof SVGElement) {
					attrModel.setData((Element)n);
					super.setEnabled(state == SVGModel.CANVAS);
				}
			}	
		}
		super.revalidate();
		super.repaint();
	}

	public SVGModel getSVGModel() {
		return svgModel;
	}

	public JComponent getExtComponent() {
		return new JScrollPane(this);
	}
	
	private void attributeActionPerformed() {
		String key = (String)getValueAt(getEditingRow(), 0);
		if (key == null) { return; }
		commands.getCommand(
			"zensalia.properties.attribute.action.Attribute").actionPerformed(key);
	}
	
	public static class ValueEditor extends TableCellButtonEditor {

		final AttributeTable attributeTable;
		
		public ValueEditor(AttributeTable table) {
			attributeTable = table;
		}
		
		protected void actionPerformed() {
			attributeTable.attributeActionPerformed();
		}
		
	}
	
}
