/*
 * Edits the SVG source text of an SVGModel. active fills the editor from the model's temporary
 * file, regenerating that file first when the model reports canvas undo changes, and hooks the
 * model's source UndoManager and a one-shot change listener onto the document. isSourceChanged
 * tells whether the text was edited since the last active, and dispose detaches the undo manager
 * and clears the text. Caret moves forward changed selections to the model, and the editor sits in
 * a panel that can also show an error message above it.
 */
package zensalia.editor.source;

import core.swing.NetBeansEditor;

import zensalia.model.SVGModel;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.BufferedReader;
import java.io.FileReader;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;
import javax.swing.undo.UndoManager;

public class Source extends NetBeansEditor {

    private JComponent   extComponent;
    private SourceMessage message;

    private JPopupMenu popup;

    private SVGModel model;
    private boolean  dispose;

    private MouseListener  mouseListener;
    private DocTextChangedInvoker docTextChangedInvoker;
    private SelectedTextChangedInvoker selectedTextChangedInvoker;
    private boolean sourceChangedFlag = false;

    /**
     * Last selection seen by the caret listener, used to skip forwarding a selection that has not
     * changed.
     */
    private String oldSelectedText;

    public Source(){
        super();
        message = new SourceMessage();
        docTextChangedInvoker = new DocTextChangedInvoker();
        selectedTextChangedInvoker = new SelectedTextChangedInvoker();
        mouseListener = new MouseListenerImpl(this);

	super.addCaretListener(selectedTextChangedInvoker);
        super.setRequestFocusEnabled(false);
	super.setContentType("text/html");
	initExtComponent();
    }

    public void setSVGModel(SVGModel m){
        model = m;
    }

    public SVGModel getSVGModel(){
        return model;
    }

    public void active(){
        try {
            // The temp file is regenerated only when the model reports canvas undo changes, so the
            // text read below includes them.
            if(model.isCanvasUndoManagerUpdated()){
                model.updateTempFile();
            }

            BufferedReader r = new BufferedReader(new FileReader(model.getTempFile()));
            super.read(r, null);
            r.close();

            UndoManager u = model.getSourceUndoManager();
            // Edits from here on are recorded in the model's source undo manager, and the property
            // makes that manager reachable from the document.
            super.getDocument().addUndoableEditListener(u);
            super.getDocument().putProperty("undo-manager", u);

            // Added after the text is loaded, so loading does not count as a change; it removes
            // itself on the first edit, so the flag flips at most once per activation.
            super.getDocument().addDocumentListener(docTextChangedInvoker);
            sourceChangedFlag = false;
        } catch(Exception e){
            // On any read failure the editor is emptied and the error printed; dispose is still
            // cleared below.
            super.setText(null);
            e.printStackTrace();
        }
        dispose = false;
    }

    public void dispose(){
        if(popup != null)
            popup.setVisible(false);

        // Stops recording edits and drops the history, so undo after the next active cannot reach
        // text from before this point.
        UndoManager u = model.getSourceUndoManager();
            super.getDocument().removeUndoableEditListener(u);
            u.discardAllEdits();

        super.setText("");
	dispose = true;
    }

    public void refresh(){
    }

    public void setEnabled(boolean b){
        System.out.println("setEnabled " + b);
        super.setEnabled(b);
    }

    protected void initExtComponent(){
        extComponent = new JPanel(new BorderLayout());
        extComponent.add(BorderLayout.CENTER, super.getExtComponent());
    }

    public JComponent getExtComponent(){
        return extComponent;
    }

    public void     initPopup(JPopupMenu b){
	popup = b;
	super.addMouseListener(mouseListener);
    }

    public void setErrorMessage(String msg){
        message.setText(msg);
        // A repeated call re-adds the same component at NORTH, so one message stays shown with the
        // latest text.
        extComponent.add(BorderLayout.NORTH, message);
        extComponent.revalidate();
    }

    public void removeErrorMessage(){
        message.setText(null);
        extComponent.remove(message);
        extComponent.revalidate();
    }

    public boolean isShownErrorMessage(){
        // The panel holds only the editor at CENTER unless a message was added, so more than one
        // child means a message is shown.
        if(extComponent.getComponentCount() > 1){
            return true;
        } else {
            return false;
        }
    }

    public boolean isSourceChanged(){
        return sourceChangedFlag;
    }

    protected class DocTextChangedInvoker implements DocumentListener {
        private void markChanged(DocumentEvent evt){
            Document doc = evt.getDocument();
            doc.putProperty("modified", Boolean.TRUE);
            // Removing itself here means later edits skip this work until active attaches the
            // listener again.
            doc.removeDocumentListener(this);
            sourceChangedFlag = true;
        }

        public void changedUpdate(DocumentEvent e){
        }

        public void insertUpdate(DocumentEvent e){
            markChanged(e);
        }

        public void removeUpdate(DocumentEvent e){
            markChanged(e);
        }
    }

    protected class SelectedTextChangedInvoker implements CaretListener {

        public void caretUpdate(CaretEvent e) {
            String select = Source.this.getSelectedText();
            // Only a changed selection is forwarded: old "abc" followed by null forwards null,
            // while null followed by null forwards nothing.
            if(Source.this.oldSelectedText != null){
                if(!Source.this.oldSelectedText.equals(select))
                    Source.this.model.setSelectedText(select);
            }else{
                if(select != null)
                    Source.this.model.setSelectedText(select);
            }
            Source.this.oldSelectedText = select;
	}
    }

    protected static class MouseListenerImpl extends MouseAdapter {
        final Source source;

        protected MouseListenerImpl(Source source){
            this.source = source;
        }

	private void maybeShowPopup(MouseEvent e) {
            if(source.popup == null)
                return;
            if (e.isPopupTrigger()) {
                source.popup.show(e.getComponent(),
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
