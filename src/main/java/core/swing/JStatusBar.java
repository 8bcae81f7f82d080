/*
 * Status bar with three text cells and a progress bar, all sharing one lowered bevel border. The
 * left cell, the center cell and the progress bar sit side by side in a west panel at their 100x20
 * preferred sizes. The right cell takes all the remaining width.
 */
package core.swing;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.border.BevelBorder;

public class JStatusBar extends JPanel {
    
    protected JProgressBar progress;
    protected JLabel leftLabel;
    protected JLabel centerLabel;
    protected JLabel rightLabel;
    
    public JStatusBar() {
        super(new BorderLayout(5, 5));
        BevelBorder bb = new BevelBorder(BevelBorder.LOWERED, getBackground().brighter().brighter(), getBackground(),
                getBackground().darker().darker(),getBackground());

        leftLabel = new JLabel();
        leftLabel.setPreferredSize(new Dimension(100,20));
        leftLabel.setBorder(bb);
        centerLabel = new JLabel();
        centerLabel.setPreferredSize(new Dimension(100,20));
        centerLabel.setBorder(bb);
        rightLabel = new JLabel();
        rightLabel.setPreferredSize(new Dimension(100,20));
        rightLabel.setBorder(bb);

        progress = new JProgressBar(0, 100);
        progress.setValue(0);
        progress.setStringPainted(false);
        progress.setPreferredSize(new Dimension(100,20));
        progress.setBorder(bb);

        JPanel p = new JPanel(new BorderLayout(0, 0));
        p.add("West", leftLabel);
        p.add("Center", centerLabel);
        p.add("East", progress);
        add("West", p);

        p = new JPanel(new BorderLayout(0, 0));
        p.add(rightLabel);
        // Added with no constraint, so BorderLayout places it in the center, where it stretches.
        add(p);
    }

    /**
     * Reaching exactly 100 resets the bar to 0 at once, so completion leaves the bar empty rather
     * than full. The progress model keeps values between 0 and 100, so a call with 150 is stored
     * as 100 and not reset, because the check compares the argument.
     */
    public void setProgressValue(int i) {
        progress.setValue(i);
        if (i == 100){
        	progress.setValue(0);        	
        }
    }
    public int getProgressValue() {
       return progress.getValue();
    }

    public void setLeftMessage(String s) {
        leftLabel.setText(s);
    }
    
    public void setCenterMessage(String s) {
        centerLabel.setText(s);
    }
    
    public void setRightMessage(String s) {
        rightLabel.setText(s);
    }
    
    public String getLeftMessage() {
        return leftLabel.getText();
    }
    
    public String getCenterMessage() {
        return centerLabel.getText();
    }
    
    public String getRightMessage() {
        return rightLabel.getText();
    }
}
