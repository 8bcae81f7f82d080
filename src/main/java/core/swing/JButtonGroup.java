package core.swing;

import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;

/**
 * A ButtonGroup extension for more easy using.<BR>
 */
public class JButtonGroup extends ButtonGroup {
	public static final String ITEM = "ITEM";

	private Vector items = new Vector();

	/**
	 * Default constructor
	 */
	public JButtonGroup() {
	}

	/**
	 * 
	 * @param elements items to add as radio buttons
	 */
	public JButtonGroup(Vector elements) {
		this();

		int size = elements.size();
		Object item = null;

		for (int i = 0; i < size; i++) {
			item = elements.get(i);
			this.add(item);
		}
	}

	/**
	 * 
	 * @param array items to add as radio buttons
	 */
	public JButtonGroup(Object[] array) {
		this();

		int size = array.length;
		Object item = null;

		for (int i = 0; i < size; i++) {
			item = array[i];
			this.add(item);
		}
	}

	/**
	 * Use toString() method to get value of item and make a JRadioButton as
	 * element.
	 * @param item
	 */
	public void add(Object item) {
		this.add(new JRadioButton(item.toString()), item);
	}

	/**
	 * 
	 * <UL>
	 * <LI> correct button instance。<BR>
	 * <LI> item instance is value. <BR>
	 * </UL>
	 * @param b
	 *            added button
	 */
	public void add(AbstractButton b, Object item) {

		b.putClientProperty(ITEM, item);
		super.add(b);
		items.add(item);
	}

	/**
	 * remove the button whose item equals the given item.
	 * @param item
	 */
	public void remove(Object item) {
		int size = buttons.size();
		AbstractButton b = null;
		Object obj = null;

		for (int i = 0; i < size; i++) {
			b = buttons.get(i);
			obj = b.getClientProperty(ITEM);

			if (item.equals(obj)) {
				super.remove(b);
				items.remove(item);
				break;
			}
		}
	}

	/**
	 * select the button whose item equals obj.
	 * @param obj
	 */
	public void setSelectedItem(Object obj) {
		int size = buttons.size();
		AbstractButton b = null;
		Object item = null;

		for (int i = 0; i < size; i++) {
			b = buttons.get(i);
			item = b.getClientProperty(ITEM);
			if (obj.equals(item)) {
				b.setSelected(true);
				return;
			}
		}
	}

	/**
	 * 選択された項目を返す。
	 * 
	 * @return
	 * @see #add(AbstractButton, Object)
	 */
	public Object getSelectedItem() {
		int size = buttons.size();
		AbstractButton b = null;

		for (int i = 0; i < size; i++) {
			b = buttons.get(i);
			if (b.isSelected()) {

				return b.getClientProperty(ITEM);
			}
		}

		return null;
	}

	/**
	 * item's コンポーネントを返す。
	 * 
	 * @return
	 */
	public Object[] getAllElements() {

		int size = buttons.size();
		Object[] ele = new Object[size];
		buttons.toArray(ele);
		return ele;
	}

	/**
	 * item's アイテムを返す。
	 * 
	 * @return
	 */
	public Object[] getAllItems() {

		int size = items.size();
		Object[] ele = new Object[size];
		items.toArray(ele);
		return ele;
	}
}
