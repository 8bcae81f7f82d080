/*
 * Shows message text in a wrapping, non-editable text area with a preferred size of 300 by 50
 * inside a scroll pane; setText and getText pass straight through to that area.
 */
package zensalia.editor.source;

import java.awt.Dimension;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * SourceMessage view.
 */
public class SourceMessage extends JScrollPane {

    protected JTextArea messagePane;

    /**
     * Constructs a new empty <tt>SourceMessage</tt>.
     */
    public SourceMessage(){
        super();
        messagePane = new JTextArea();
        messagePane.setEditable(false);
        messagePane.setEnabled(false);
        messagePane.setLineWrap(true);

        messagePane.setPreferredSize(new Dimension(300,50));
        super.setViewportView(messagePane);
    }

    public void setText(String txt){
        messagePane.setText(txt);
    }

    public String getText(){
        return messagePane.getText();
    }

}
