/*
 * Inserts an SVG file chosen in the library palette into the current editor's model. The palette
 * reports its choice through paletteChange, which stores the file. prepare checks that file, and
 * execute parses it, imports it and adds the imported nodes as entities. Model state events enable
 * or disable the command.
 */
package zensalia.library.action;

import zensalia.editor.SVGEditorEvent;
import zensalia.menu.Menu;
import zensalia.model.SVGModelEvent;
import zensalia.util.NodeSelection;
import zensalia.util.SVGBuilderWrapper;

import java.io.File;

import org.w3c.dom.svg.SVGDocument;

public class Insert extends Menu {
    protected File file;

    @Override
    public int prepare() {
        // Returns -1 when no file has been chosen or the path is not a regular file, for example a
        // directory.
        if (this.file == null || this.file.isFile() == false) return -1;
        return 0;
    }

    @Override
    public void execute() throws Throwable {
        SVGDocument document = SVGBuilderWrapper.parse(this.file);
        NodeSelection selection = this.model().importDocument(document);
        if (selection.getLength() != 0) this.model().addEntities(selection);
    }

    @Override
    public void editorAdded(SVGEditorEvent evt) {
        evt.getEditor().getSVGModel().addSVGModelListener(this);
        this.palette("zensalia.library.LibraryPalette").addSVGPaletteListener(this);
    }

    @Override
    public void editorRemoved(SVGEditorEvent evt) {
        evt.getEditor().getSVGModel().removeSVGModelListener(this);
        this.palette("zensalia.library.LibraryPalette").addSVGPaletteListener(this);
    }

    @Override
    public void stateChanged(SVGModelEvent evt) {
        super.setEnabled(evt.getEnableCanvas());
    }

    @Override
    public void paletteChange(String propertyName, Object oldValue, Object newValue) {
        this.file = (File)newValue;
    }
}
