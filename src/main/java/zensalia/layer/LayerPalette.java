/*
 * Palette window with a layer toolbar above a scrolling LayerTable, which it keeps in step with
 * the current editor's SVGModel. When an editor is added the palette listens to that editor's
 * model. State, document, layer and undo events each hand the model to the table to rebuild it,
 * while selection and zoom events are ignored. Removing an editor stops the listening and empties
 * the table, and closing runs the view-layer command from the system command bundle.
 */
package zensalia.layer;

import core.swing.CommandManager;
import core.swing.ResourceManager;

import zensalia.editor.SVGEditorEvent;
import zensalia.editor.SVGPalette;
import zensalia.model.SVGModelEvent;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * LayerPalette.
 */
public class LayerPalette extends SVGPalette {

    private static CommandManager commands = CommandManager.getSystemBundle();


    /**
     * layer table
     */
    protected LayerTable layerTable;

    /**
     * toolbar
     */
    protected LayerTool layerTool;


    public LayerPalette(JFrame f){
        super(f);
	// layerTable is only assigned in createContentsComponent, so that method must have run inside
	// super(f) or this line throws.
	super.setTitle(layerTable.getTitle());
    }

    protected JComponent createContentsComponent(){
	layerTable = new LayerTable();
	layerTool  = new LayerTool(layerTable.getActionMap());

	JPanel contents = new JPanel(new BorderLayout());
	contents.add(layerTool, BorderLayout.NORTH);
	contents.add(new JScrollPane(layerTable), BorderLayout.CENTER);
	return contents;
    }

    public ResourceManager resource(){
        return null;
    }

    public CommandManager commands(){
        return commands;
    }

    public void doCloseAction(){
        commands.getCommand("zensalia.menu.view.ViewLayer").actionPerformed(this);
    }

    public void editorAdded(SVGEditorEvent evt){
	evt.getEditor().getSVGModel().addSVGModelListener(this);
    }

    public void editorRemoved(SVGEditorEvent evt){
	evt.getEditor().getSVGModel().removeSVGModelListener(this);
	layerTable.setSVGModel(null);
    }

    public void stateChanged(SVGModelEvent evt){
	layerTable.setSVGModel(evt.getSVGModel());
    }

    public void documentChanged(SVGModelEvent evt){
        layerTable.setSVGModel(evt.getSVGModel());
    }
    public void layerChanged(SVGModelEvent evt){
        layerTable.setSVGModel(evt.getSVGModel());
    }
    public void selectionChanged(SVGModelEvent evt){
    }
    public void zoomChanged(SVGModelEvent evt){
    }

    public void undoChanged(SVGModelEvent evt){
	layerTable.setSVGModel(evt.getSVGModel());
    }

}
