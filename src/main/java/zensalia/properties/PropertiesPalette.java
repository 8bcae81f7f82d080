package zensalia.properties;

import core.swing.CommandManager;
import core.swing.ResourceManager;

import zensalia.editor.SVGEditorEvent;
import zensalia.editor.SVGPalette;
import zensalia.model.SVGModelEvent;
import zensalia.properties.attribute.AttributeTable;
import zensalia.properties.attribute.AttributeTool;
import zensalia.properties.style.StyleTable;
import zensalia.properties.style.StyleTool;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JTabbedPane;

/**
 * Property palette.
 *
 */
public class PropertiesPalette extends SVGPalette {
    /** Resourcebundle name.
     */
    private static String RESOURCES =
                "zensalia.properties.resources.PropertiesPalette";
    /** ResourceBundle for constructor of this class.
     */
    private static ResourceManager resource =
                ResourceManager.getBundle(RESOURCES);
    /** Get system control bundle.
     */
    private static CommandManager commands =
                CommandManager.getSystemBundle();

    /**
     * Attribute list table.
     */
    protected AttributeTable attr;
    /**
     * Editor tool of attribute table.
     */
    protected AttributeTool attrTool;
    /**
     * Style list table.
     */
    protected StyleTable style;
    /**
     * Editor tool of style table.
     */
    protected StyleTool styleTool;
 
    /** Constructor. */
    public PropertiesPalette(JFrame f) {
	super(f);
        super.setTitle(resource.getString("Properties.title"));
    }
    /** Called when the contents of this component is needed.
     *
     * @return contents of this component
     */
    protected JComponent createContentsComponent() {
        Icon attrIcon = resource.getIcon("Properties.attributeIcon");
        resource.getIcon("Properties.paintIcon");
        resource.getIcon("Properties.fontIcon");
        Icon styleIcon = resource.getIcon("Properties.styleIcon");
        String attrTip = resource.getString("Properties.attributeTip");
        resource.getString("Properties.paintTip");
        resource.getString("Properties.fontTip");
        String styleTip = resource.getString("Properties.styleTip");

	attr = new AttributeTable();
	attrTool = new AttributeTool(attr.getActionMap());
	style = new StyleTable();
	styleTool = new StyleTool(style.getActionMap());

	JTabbedPane contents = new JTabbedPane(JTabbedPane.TOP);
        contents.addTab("", attrIcon, attr.getExtComponent(), attrTip);
        contents.addTab("", styleIcon, style.getExtComponent(), styleTip);

        return contents;
    }

    /** Called when an editor is added.
     *
     * @param evt editor event
     */
    public void editorAdded(SVGEditorEvent evt) {
	evt.getEditor().getSVGModel().addSVGModelListener(this);
    }

    /** Called when an editor is removed.
     *
     * @param evt editor event
     */
    public void editorRemoved(SVGEditorEvent evt) {
	evt.getEditor().getSVGModel().removeSVGModelListener(this);
	attr.setSVGModel(null);
	style.setSVGModel(null);
    }

    /** Called when this palette is closed. */
    public void doCloseAction() {
        commands.getCommand("zensalia.menu.view.ViewProperties").actionPerformed(this);
    }

    /** Called when SVG model associated with the editor has been changed.
     *
     * @param evt SVG model event
     */
    public void stateChanged(SVGModelEvent evt) {
	attr.setSVGModel(evt.getSVGModel());
	style.setSVGModel(evt.getSVGModel());
    }

    /**
     * Called when svg document is changed.
     * @param evt event
     */
    public void documentChanged(SVGModelEvent evt) {
	attr.setSVGModel(evt.getSVGModel());
	style.setSVGModel(evt.getSVGModel());
    }

    /**
     * Called when layer is changed.
     * @param evt event
     */
    public void layerChanged(SVGModelEvent evt) {
	attr.setSVGModel(evt.getSVGModel());
	style.setSVGModel(evt.getSVGModel());
    }

    /**
     * Called when selection is changed.
     * @param evt event
     */
    public void selectionChanged(SVGModelEvent evt) {
	attr.setSVGModel(evt.getSVGModel());
	style.setSVGModel(evt.getSVGModel());
    }

    /**
     * Called when zoom is changed.
     * @param evt event
     */
    public void zoomChanged(SVGModelEvent evt) {
    }

    /**
     * Called when edit is changed.
     * @param evt event
     */
    public void undoChanged(SVGModelEvent evt) {
	attr.setSVGModel(evt.getSVGModel());
	style.setSVGModel(evt.getSVGModel());
    }
}
