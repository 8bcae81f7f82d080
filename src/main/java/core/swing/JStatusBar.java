package core.swing;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.border.BevelBorder;

public class JStatusBar extends JPanel {
    
    protected JProgressBar progress;
    protected JLabel leftLable;
    protected JLabel centerLable;
    protected JLabel rightLable;
    
    public JStatusBar() {
        super(new BorderLayout(5, 5));
        BevelBorder bb = new BevelBorder(BevelBorder.LOWERED, getBackground().brighter().brighter(), getBackground(),
                getBackground().darker().darker(),getBackground());

        leftLable = new JLabel();
        leftLable.setPreferredSize(new Dimension(100,20));
        leftLable.setBorder(bb);
        centerLable = new JLabel();
        centerLable.setPreferredSize(new Dimension(100,20));
        centerLable.setBorder(bb);
        rightLable = new JLabel();
        rightLable.setPreferredSize(new Dimension(100,20));
        rightLable.setBorder(bb);

        progress = new JProgressBar(0, 100);
        progress.setValue(0);
        progress.setStringPainted(false);
        progress.setPreferredSize(new Dimension(100,20));
        progress.setBorder(bb);

        JPanel p = new JPanel(new BorderLayout(0, 0));
        p.add("West", leftLable);
        p.add("Center", centerLable);
        p.add("East", progress);
        add("West", p);

        p = new JPanel(new BorderLayout(0, 0));
        p.add(rightLable);
        add(p);
    }

    public void setProgressValue(int i) {
        progress.setValue(i);
        if (i == 100){
        	progress.setValue(0);        	
        }
    }
    public int getProgressValue() {
       return progress.getValue();
    }

    public void setLeftMassage(String s) {
        leftLable.setText(s);
    }
    
    public void setCenterMassage(String s) {
        centerLable.setText(s);
    }
    
    public void setRightMassage(String s) {
        rightLable.setText(s);
    }
    
    public String getLeftMassage() {
        return leftLable.getText();
    }
    
    public String getCenterMassage() {
        return centerLable.getText();
    }
    
    public String getRightMassage() {
        return rightLable.getText();
    }
}
