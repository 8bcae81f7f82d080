package zensalia.overview;

import core.swing.CommandManager;
import core.swing.ResourceManager;

import zensalia.editor.SVGEditorEvent;
import zensalia.editor.SVGPalette;
import zensalia.model.SVGModel;
import zensalia.model.SVGModelEvent;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.apache.batik.swing.JSVGCanvas;
import org.apache.batik.swing.svg.JSVGComponent;
import org.w3c.dom.svg.SVGDocument;

/**
 * Shows the active document scaled to fit the palette, and follows its changes.
 */
public class OverviewPalette extends SVGPalette {
    private static String RESOURCES = "zensalia.overview.resources.OverviewPalette";
    private static ResourceManager resource = ResourceManager.getBundle(OverviewPalette.RESOURCES);
    private static CommandManager commands = CommandManager.getSystemBundle();
    
    protected JSVGCanvas overview;
    
    public OverviewPalette(JFrame f) {
        super(f);
        super.setTitle(OverviewPalette.resource.getString("Overview.title"));
    }
    
    @Override
    protected JComponent createContentsComponent() {
        // a view only: no interactors, and no scripts run in the copy it shows
        this.overview = new JSVGCanvas();
        this.overview.setEnableImageZoomInteractor(false);
        this.overview.setEnablePanInteractor(false);
        this.overview.setEnableResetTransformInteractor(false);
        this.overview.setEnableRotateInteractor(false);
        this.overview.setEnableZoomInteractor(false);
        this.overview.setDocumentState(JSVGComponent.ALWAYS_STATIC);
        return this.overview;
    }
    
    @Override
    public void doCloseAction() {
        OverviewPalette.commands.getCommand("zensalia.menu.view.ViewOverview").actionPerformed(this);
    }
    
    @Override
    public void editorAdded(SVGEditorEvent evt) {
        evt.getEditor().getSVGModel().addSVGModelListener(this);
    }
    
    @Override
    public void editorRemoved(SVGEditorEvent evt) {
        evt.getEditor().getSVGModel().removeSVGModelListener(this);
        if (evt.getEditable() == false) this.display(null);
    }
    
    @Override
    public void stateChanged(SVGModelEvent evt) {
        this.show(evt.getSVGModel());
    }
    
    @Override
    public void documentChanged(SVGModelEvent evt) {
        this.show(evt.getSVGModel());
    }
    
    @Override
    public void undoChanged(SVGModelEvent evt) {
        this.show(evt.getSVGModel());
    }
    
    /**
     * Shows a copy of the document of the active model; an inactive one changes nothing.
     */
    private void show(SVGModel model) {
        if (model.getState() == SVGModel.DESTROY || model.getSVGDocument() == null) return;
        this.display((SVGDocument)model.getSVGDocument().cloneNode(true));
    }
    
    /**
     * Shows the document, or nothing for null, on the event thread: models also report from the
     * threads of the commands that run in their own.
     */
    private void display(final SVGDocument document) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                if (document == null) OverviewPalette.this.overview.setURI(null);
                else OverviewPalette.this.overview.setSVGDocument(document);
            }
        });
    }
}
