package core.swing.table;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JTable;

/**
 * Cell editor that shows the cell value on a button. One click starts editing; pressing the
 * button calls actionPerformed() while the table is still editing, then ends the editing.
 */
public abstract class TableCellButtonEditor extends DefaultCellEditor
    implements ActionListener {

    private JButton button;
    private Object value;

    public TableCellButtonEditor() {
        super(new JCheckBox());
        button = new JButton();
        button.setHorizontalAlignment(JButton.LEFT);
        button.addActionListener(this);
    }

    public Component getTableCellEditorComponent(JTable table, Object value,
                                                 boolean isSelected, int row, int column) {
        this.value = value;
        button.setText(value == null ? "" : value.toString());
        return button;
    }

    public Object getCellEditorValue() {
        return value;
    }

    public void actionPerformed(ActionEvent e) {
        actionPerformed();
        fireEditingStopped();
    }

    /** Called when the button is pressed, while the table is still editing the cell. */
    protected abstract void actionPerformed();
}
