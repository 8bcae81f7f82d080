/*
 * Displays a deep copy of an SVGModel's document on a Batik canvas kept in dynamic mode, inside a
 * scroll pane that callers get from getExtComponent. active loads the copy and sizes the canvas
 * from the model, and dispose clears it. The dispose flag links the two, since setSVGDocument
 * ignores null documents except between dispose and the next active. A popup menu passed to
 * initPopup is shown by the mouse listener on the platform's popup trigger.
 */
package zensalia.editor.preview;

import zensalia.model.SVGModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;

import org.apache.batik.swing.JSVGCanvas;
import org.apache.batik.swing.svg.JSVGComponent;
import org.w3c.dom.svg.SVGDocument;

public class Preview extends JSVGCanvas {

    private JComponent extComponent;

    public JPopupMenu popup;
    private SVGModel model;
    private boolean dispose;
    private MouseListener mouseListener;

    public Preview(){
        super();
        mouseListener = new MouseListenerImpl(this);

        // Dynamic mode gives the canvas an update manager, which refresh relies on.
        super.setDocumentState(JSVGComponent.ALWAYS_DYNAMIC);
        svgUserAgent = new PreviewAgent(this);
        initExtComponent();
    }

    public void setSVGDocument(SVGDocument d){
        // a null document is only accepted while disposing
        if(dispose || d != null){
            super.setSVGDocument(d);
        }
    }

    public void setSVGModel(SVGModel m){
        model = m;
    }

    public SVGModel getSVGModel(){
        return model;
    }

    public void active(){
        SVGDocument doc;
        // Deep clone, so changes made to the displayed document do not reach the model's own
        // document.
        doc = (SVGDocument)model.getSVGDocument().cloneNode(true);

        this.setSVGDocument(doc);
	super.setPreferredSize((Dimension)model.getSVGSize());
	super.revalidate();

        dispose = false;
    }

    public void refresh(){
        // getUpdateManager is null until a dynamic document has been loaded, so before that
        // refresh does nothing.
        if(super.getUpdateManager() != null)
            super.getUpdateManager().getUpdateRunnableQueue()
                .invokeLater(new Runnable(){
                public void run(){
                }
            });
    }

    public void dispose(){
        dispose = true;
        // The flag is set first so that a null document reaching setSVGDocument while the URI is
        // cleared passes the check there.
        super.setURI(null);
    }

    protected void initExtComponent(){
        extComponent = new JPanel(new BorderLayout());
        extComponent.add(new JScrollPane(this), BorderLayout.CENTER);
    }

    public JComponent getExtComponent(){
        return extComponent;
    }

    public void initPopup(JPopupMenu b){
	popup = b;
	super.addMouseListener(mouseListener);
    }

    protected static class MouseListenerImpl extends MouseAdapter {
        final Preview preview;

        protected MouseListenerImpl(Preview preview){
            this.preview = preview;
        }

	private void maybeShowPopup(MouseEvent e) {
            if(preview.popup == null)
                return;
            // Checked on both press and release because platforms differ in which of the two
            // events is the popup trigger.
            if (e.isPopupTrigger()) {
                preview.popup.show(e.getComponent(),
                                   e.getX(), e.getY());
	    }
	}

	public void mousePressed(MouseEvent e) {
	    maybeShowPopup(e);
	}

	public void mouseReleased(MouseEvent e) {
	    maybeShowPopup(e);
	}
    }
}
