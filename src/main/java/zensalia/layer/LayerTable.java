/*
 * Table of the layers in an SVGModel's document, with three columns per layer: a visibility icon
 * button, a lock icon button and the layer name. setSVGModel rebuilds the rows through LayerModel,
 * selects the model's selected layer and enables the table only in the model's CANVAS state, while
 * choosing a row sends that layer back to the model. Clicking an icon, or double-clicking a name,
 * opens a button editor whose action runs the matching command from the system command bundle on
 * the edited layer and then ends editing. Icons, tooltips and the title come from a resource
 * bundle.
 */
package zensalia.layer;

import core.swing.CommandManager;
import core.swing.ResourceManager;

import zensalia.model.SVGModel;
import zensalia.util.SVGLayerUtilities;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultCellEditor;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import org.w3c.dom.Element;
import org.w3c.dom.svg.SVGSVGElement;

/**
 * LayerTable control.
 */
public class LayerTable extends JTable {

    /**
     * Resources
     */
    private static String RESOURCES =
	"zensalia.layer.resources.LayerTable";

    /**
     * Resources Bundle
     */
    private static ResourceManager resource = 
	ResourceManager.getBundle(RESOURCES);

    private static CommandManager commands = 
	CommandManager.getSystemBundle();


    /**
     * SVG Model (I/F)
     */
    private SVGModel svgModel;

    /**
     * LayerModel (TableModel I/F)
     */
    private LayerModel layerModel = new LayerModel();

    /**
     * Visible column icons and tooltip
     */
    private Icon visibleOn;
    private Icon visibleOff;
    private String visibleTip;

    /**
     * Like the visibility fields, these are read by the nested lock renderer and editor through
     * their layerTable reference.
     */
    private Icon lockOn;
    private Icon lockOff;
    private String lockTip;
    private String title;

    /**
     * Constructs a empty <tt>LayerTable</tt>.
     */
    public LayerTable(){
        super();
        super.setModel(layerModel);
        // Columns are built explicitly so each gets its own renderer and editor; all three read
        // the same layer element from the model.
        super.setColumnModel(createTableColumnModel());
	super.setTableHeader(null);
        super.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	super.setRowHeight(20);

	visibleOn   = resource.getIcon("Layer.viewOnIcon");
	visibleOff  = resource.getIcon("Layer.viewOffIcon");
	visibleTip  = resource.getString("Layer.viewTip");

	lockOn  = resource.getIcon("Layer.lockOnIcon");
	lockOff = resource.getIcon("Layer.lockOffIcon");
	lockTip  = resource.getString("Layer.lockTip");

	title = resource.getString("Layer.title");
    }

    /**
     * creates TableColumnModel.
     */
    protected TableColumnModel createTableColumnModel(){

        TableColumnModel tcm = new DefaultTableColumnModel();

        // Each TableColumn takes a model index, a width, a renderer and an editor; since every
        // model column returns the same element, the index only orders them.
        TableColumn c0 = new TableColumn(0, 20,
                                         new VisibleRenderer(this),
                                         new VisibleEditor (this));
        TableColumn c1 = new TableColumn(1, 20,
                                         new LockRenderer(this),
                                         new LockEditor (this));
        TableColumn c2 = new TableColumn(2, 140,
                                         new NameRenderer(this),
                                         new NameEditor (this));
        // Both icon columns are pinned to 20 pixels, so only the name column can change width.
        c0.setPreferredWidth(20);// visible
        c0.setMaxWidth(20);
        c0.setMinWidth(20);

        c1.setPreferredWidth(20);// lock
        c1.setMaxWidth(20);
        c1.setMinWidth(20);

        tcm.addColumn(c0);
        tcm.addColumn(c1);
        tcm.addColumn(c2);

        return tcm;
    }

    /**
     * Set Model
     */
    public void setSVGModel(SVGModel model){
	// svgModel is assigned before the selection is set because setting the selection fires
	// valueChanged, which writes the chosen layer back to svgModel.
	svgModel = model;
	if(svgModel != null){
	    int state = model.getState();
            layerModel.setData(model.getSVGDocument());

            // indexOf gives -1 when the model's selected layer is not among the rows.
            int selected = layerModel.indexOf(model.getSelectedLayer());
            super.getSelectionModel().setSelectionInterval(selected, selected);

	    // Only the CANVAS state allows layer edits; in any other state the rows still show, but
	    // disabled.
	    super.setEnabled(state == SVGModel.CANVAS);
	}	else {
	    // With no model the rows are cleared and the table disabled.
	    layerModel.setData(null);
	    super.setEnabled(false);
	}
	super.revalidate();
	super.repaint();
    }

    /**
     * Get Model
     */
    public SVGModel getSVGModel(){
	return svgModel;
    }

    /**
     * Get Title
     */
    public String getTitle(){
	return title;
    }

    private void visibleActionPerformed(){
	// Every column holds the layer, so column 0 is read for the row being edited; a row outside
	// the model yields null and no command runs.
	SVGSVGElement layer = (SVGSVGElement)getValueAt(getEditingRow(), 0);
        if(layer == null)
            return;

	commands.getCommand("zensalia.layer.action.Visible").actionPerformed(layer);
    }

    private void lockActionPerformed(){
	SVGSVGElement layer = (SVGSVGElement)getValueAt(getEditingRow(), 0);
        if(layer == null)
            return;

	commands.getCommand("zensalia.layer.action.Lock").actionPerformed(layer);
    }

    private void nameActionPerformed(){
	SVGSVGElement layer = (SVGSVGElement)getValueAt(getEditingRow(), 0);
        if(layer == null)
            return;

	commands.getCommand("zensalia.layer.action.Name").actionPerformed(layer);
    }

    public void valueChanged(ListSelectionEvent e){
        if (!e.getValueIsAdjusting()) {
            // Acts only once the selection has settled: the chosen row's layer becomes the model's
            // selected layer, or null when nothing is selected, because getSelectedRow returns -1
            // and getValueAt gives null for it.
            int i = super.getSelectedRow();
            SVGSVGElement layer = (SVGSVGElement)layerModel.getValueAt(i, 0);
            svgModel.setSelectedLayer(layer);
        }
        // The base handling still runs so the table repaints the changed selection.
        super.valueChanged(e);
    }

    /**
     * Clicks in the visibility or lock columns leave the selected row as it is, so toggling a
     * layer's icon does not move the layer selection.
     */
    public void changeSelection(int rowIndex, int columnIndex, 
				boolean toggle, boolean extend){
	// only the name column changes the selection
	if(columnIndex > 1)
	    super.changeSelection(rowIndex, columnIndex, toggle, extend);
    }


    /**
     * Cell editor for column 0; the base class is given a check box, but the component actually
     * returned is a borderless button showing the current visibility icon.
     */
    public static class VisibleEditor extends DefaultCellEditor
	implements ActionListener {

	private boolean isPushed;
        private JButton button;
	final LayerTable layerTable;

	public VisibleEditor(LayerTable table){
	    super(new JCheckBox());
	    this.layerTable = table;

	    button = new JButton();
	    button.setOpaque(true);
	    button.setBorderPainted(false);
	    button.addActionListener(this);
	}

	public Component getTableCellEditorComponent
	    (JTable table, Object value,
	     boolean isSelected, int row, int column){

	    Element layer = (Element)value;
	    boolean isVisible = SVGLayerUtilities.getLayerVisible(layer);

	    // The icon reflects the layer's state when editing starts; clicking the button runs the
	    // visibility command.
	    button.setIcon(isVisible ? layerTable.visibleOn : layerTable.visibleOff);
	    isPushed = true;

	    return button;
	}

	public Object getCellEditorValue(){
	    isPushed = false;
	    return super.getCellEditorValue();
	}

	/**
	 * The command runs while the table is still editing, since visibleActionPerformed needs
	 * getEditingRow; fireEditingStopped afterwards closes the editor.
	 */
	public void actionPerformed(ActionEvent e){
	    layerTable.visibleActionPerformed();
	    fireEditingStopped();
	}

	public boolean stopCellEditing(){
	    isPushed = false;
	    return super.stopCellEditing();
	}
    }

    /**
     * Same pattern as VisibleEditor for column 1, showing the lock state and running the lock
     * command.
     */
    public static class LockEditor extends DefaultCellEditor 
	implements ActionListener {

	private boolean isPushed;
        private JButton button;
	final LayerTable layerTable;

	public LockEditor(LayerTable table){
	    super(new JCheckBox());
	    this.layerTable = table;

	    button = new JButton();
	    button.setOpaque(true);
	    button.setBorderPainted(false);
	    button.addActionListener(this);
	}

	public Component getTableCellEditorComponent
	    (JTable table, Object value,
	     boolean isSelected, int row, int column){

	    Element layer = (Element)value;
	    boolean isLock = SVGLayerUtilities.getLayerLock(layer);

	    button.setIcon(isLock ? layerTable.lockOn : layerTable.lockOff);
	    isPushed = true;

	    return button;
	}

	public Object getCellEditorValue(){
	    isPushed = false;
	    return super.getCellEditorValue();
	}

	public void actionPerformed(ActionEvent e){
	    layerTable.lockActionPerformed();
	    fireEditingStopped();
	}

	public boolean stopCellEditing(){
	    isPushed = false;
	    return super.stopCellEditing();
	}
    }

    /**
     * Same pattern for the name column, except that the button shows the layer name.
     */
    public static class NameEditor extends DefaultCellEditor 
	implements ActionListener {

	private boolean isPushed;
        private JButton button;
	final LayerTable layerTable;

	public NameEditor(LayerTable table){
	    super(new JCheckBox());
	    this.layerTable = table;
	    // Editing, and so the name command, starts only on a double click; a single click just
	    // selects the row.
	    clickCountToStart = 2;

	    button = new JButton();
	    button.setOpaque(true);
	    button.setBorderPainted(false);
	    button.addActionListener(this);
	}

	public Component getTableCellEditorComponent
	    (JTable table, Object value,
	     boolean isSelected, int row, int column){

	    Element layer = (Element)value;
	    String name = SVGLayerUtilities.getLayerName(layer);
	    button.setText(name);
	    isPushed = true;

	    return button;
	}

	public Object getCellEditorValue(){
	    isPushed = false;
	    return super.getCellEditorValue();
	}

	public void actionPerformed(ActionEvent e){
	    layerTable.nameActionPerformed();
	    fireEditingStopped();
	}

	public boolean stopCellEditing(){
	    isPushed = false;
	    return super.stopCellEditing();
	}
    }

    /**
     * One button instance serves every cell of the column, so each call resets the icon, tooltip
     * and enabled state from the current layer and table.
     */
    public static class VisibleRenderer extends JButton implements TableCellRenderer  {

	final LayerTable layerTable;

        public VisibleRenderer(LayerTable table) {
	    super();
	    this.layerTable = table;
            setOpaque(true);
        }

        public Component getTableCellRendererComponent(JTable table, Object value,
                                                       boolean isSelected, boolean hasFocus,
                                                       int row, int column) {

	    Element layer = (Element)value;
	    boolean isVisible = SVGLayerUtilities.getLayerVisible(layer);

	    super.setFont(table.getFont());
	    super.setIcon(isVisible ? layerTable.visibleOn : layerTable.visibleOff);
	    super.setToolTipText(layerTable.visibleTip); 
	    // Follows the table, so the icons look disabled outside the CANVAS state.
	    super.setEnabled(table.isEnabled());
            return this;
        }
    }

    /**
     * Column 1 counterpart of VisibleRenderer, showing the lock icon and tooltip.
     */
    public static class LockRenderer extends JButton implements TableCellRenderer  {

	final LayerTable layerTable;

        public LockRenderer(LayerTable table) {
	    super();
	    this.layerTable = table;
            setOpaque(true);
        }

        public Component getTableCellRendererComponent(JTable table, Object value,
                                                       boolean isSelected, boolean hasFocus,
                                                       int row, int column) {

	    Element layer = (Element)value;
	    boolean isLock = SVGLayerUtilities.getLayerLock(layer);

	    super.setIcon(isLock ? layerTable.lockOn : layerTable.lockOff);
	    super.setEnabled(table.isEnabled());
	    super.setToolTipText(layerTable.lockTip); 
            return this;
        }
    }

    public static class NameRenderer extends JLabel implements TableCellRenderer  {

	final LayerTable layerTable;

        public NameRenderer(LayerTable table) {
	    super();
	    this.layerTable = table;
            // Opaque so the background chosen per cell below is actually painted.
            setOpaque(true);
	    this.setBorder(new EmptyBorder(1,1,1,1));
        }

        public Component getTableCellRendererComponent(JTable table, Object value,
                                                       boolean isSelected, boolean hasFocus,
                                                       int row, int column) {

	    Element layer = (Element)value;
	    String name = SVGLayerUtilities.getLayerName(layer);

	    // The label instance is shared, so colors are reset on every call: selection colors for
	    // the selected row, table colors otherwise.
	    super.setForeground(isSelected ? 
                           table.getSelectionForeground() :
				table.getForeground());
            super.setBackground(isSelected ?
                           table.getSelectionBackground() :
				table.getBackground());

	    super.setFont(table.getFont());
	    super.setText(name);
	    super.setEnabled(table.isEnabled());

            return this;
        }
    }
}
