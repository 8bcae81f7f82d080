/*
 * Swaps the model's whole SVG document for a new one as an undoable edit, applying it at
 * construction.
 */
package zensalia.model.undo;

import zensalia.model.SVGModel;
import zensalia.util.NodeSelection;

import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

import org.w3c.dom.svg.SVGDocument;

public class DocumentChangeUndo extends SVGUndoableEdit {

    protected SVGDocument oldDoc;
    protected SVGDocument newDoc;

    public DocumentChangeUndo(SVGModel model, SVGDocument newDoc) {
        super(model);
        // The old document must be read before redo() runs; otherwise oldDoc would already be
        // newDoc.
        oldDoc = model.getSVGDocument();
        this.newDoc = newDoc;
        redo();
    }

    public void undo() throws CannotUndoException {
        svgModel.setSVGDocument(oldDoc);
        // Each switch re-targets the root layer and empties the selection, since selected nodes
        // belong to the other document.
        svgModel.setSelectedLayer(oldDoc.getRootElement());
        svgModel.setSelectedNodes(new NodeSelection());
    }

    public void redo() throws CannotRedoException {
        svgModel.setSVGDocument(newDoc);
        svgModel.setSelectedLayer(newDoc.getRootElement());
        svgModel.setSelectedNodes(new NodeSelection());
    }

}
