package zensalia.properties.style;

import zensalia.util.SVGStyleSupport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import org.w3c.dom.Element;
import org.w3c.dom.css.CSSStyleDeclaration;
import org.w3c.dom.css.ViewCSS;

/**
 * Table model listing the computed style properties of an element as
 * key/value rows.
 */
public class StyleModel extends AbstractTableModel {

	private CSSStyleDeclaration style;

	private List styles = new ArrayList();

	public String getColumnName(int column) {
		if (column == 0) {
			return "KEY";
		}

		return "VALUE";
	}

	/**
	 * Loads the sorted computed style property names of the element. Any
	 * failure leaves the model without a style.
	 */
	public void setData(Element element) {

		style = null;
		styles.clear();

		if (element == null) {
			return;
		}

		try {
			ViewCSS view = (ViewCSS) element.getOwnerDocument().getDocumentElement();
			style = view.getComputedStyle(element, null);
			for (int i = 0; i < style.getLength(); i++) {
				styles.add(style.item(i));
			}
			Collections.sort(styles);
		} catch (Exception e) {
			style = null;
		}

	}

	public int getRowCount() {

		return styles.size();
	}

	public int getColumnCount() {

		return 2;
	}

	public boolean isCellEditable(int rowIndex, int columnIndex) {

		if (columnIndex == 1) {
			return true;
		}

		return false;
	}

	public Object getValueAt(int rowIndex, int columnIndex) {

		if (style == null) {
			return null;
		}

		String name = styles.get(rowIndex).toString();

		if (columnIndex == 0) {
			return name;
		}

		return SVGStyleSupport.getProperty(style, name);
	}

}
