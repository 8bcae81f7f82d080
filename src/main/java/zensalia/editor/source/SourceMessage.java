package zensalia.editor.source;

import java.awt.Dimension;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * SourceMessage view.
 */
public class SourceMessage extends JScrollPane {

    protected JTextArea mssagePane;

    /**
     * Constructs a new empty <tt>SourceMessage</tt>.
     */
    public SourceMessage(){
        super();
        mssagePane = new JTextArea();
        mssagePane.setEditable(false);
        mssagePane.setEnabled(false);
        mssagePane.setLineWrap(true);

        mssagePane.setPreferredSize(new Dimension(300,50));
        super.setViewportView(mssagePane);
    }

    public void setText(String txt){
        mssagePane.setText(txt);
    }

    public String getText(){
        return mssagePane.getText();
    }

}
