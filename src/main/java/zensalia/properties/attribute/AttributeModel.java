/*
 * Backs a two-column key/value table for one DOM element. setData asks the shared SVGViewAttribute
 * for the attribute names declared for the element's kind and stores them as rows. getValueAt then
 * reads each value live from the element through SVGAttributeSupport, so only the names are
 * cached.
 */
package zensalia.properties.attribute;

import zensalia.properties.attribute.declaration.AttributeDeclaration;
import zensalia.properties.attribute.declaration.SVGViewAttribute;
import zensalia.properties.attribute.declaration.ViewAttribute;
import zensalia.util.SVGAttributeSupport;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import org.w3c.dom.Element;

public class AttributeModel extends AbstractTableModel {

	private Element elt;
	/**
	 * Attribute names, one per row, in declaration order; cleared on every setData call.
	 */
	private List attributes = new ArrayList();
	
	public AttributeModel() {
		setData(elt);
	}
	
	public void setData(Element elt) {
		this.elt = elt;
		
		attributes.clear();
		// A null element leaves zero rows; an element kind with no declaration gets null from
		// getComputedAttribute, and the resulting exception is caught, also leaving zero rows.
		if (elt == null) return;
		
		try {
			ViewAttribute view = SVGViewAttribute.getInstance();
			AttributeDeclaration declaration = view.getComputedAttribute(elt, null);

			for (int i=0; i<declaration.getLength(); i++) {
				attributes.add(declaration.item(i));
			}
		} catch (Exception ex) {}
	}
	
	public String getColumnName(int i) {
		if (i == 0) return "KEY";
		return "VALUE";
	}

	public int getRowCount() {
		return attributes.size();
	}

	public int getColumnCount() {
		return 2;
	}

	public boolean isCellEditable(int rowIndex, int columnIndex) {
		if (columnIndex == 1) return true;
		return false;
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		if (elt == null) return null;
		String name = (String)attributes.get(rowIndex);
		if (columnIndex == 0) {
			return name;
		}
		return SVGAttributeSupport.getAttribute(elt, name);
	}
	
}
