/*
 * Thin etched divider for toolbars: a gray line with a white line beside it, drawn through the
 * middle of the component along its orientation.
 */
package core.swing;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.SwingConstants;

public class JToolbarSeparator extends JComponent
{
    private int orientation;
    
    public JToolbarSeparator() { this(SwingConstants.VERTICAL); }
    
    public JToolbarSeparator(int orientation) { 
        setOrientation(orientation); 
    }

    /**
     * Any value other than VERTICAL is treated as horizontal. The maximum size caps the thickness
     * at 16 pixels while leaving the length unbounded, so box-style layouts can stretch it only
     * lengthwise.
     */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
        if(orientation == SwingConstants.VERTICAL) {
            setMaximumSize(new Dimension(16, Integer.MAX_VALUE));
        } else {
            setMaximumSize(new Dimension(Integer.MAX_VALUE, 16));
        }
    }
    
    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        Dimension size = getSize();
        if(orientation == SwingConstants.VERTICAL) {
            // For a 16 pixel wide separator pos is 8: gray runs at x 8 and white at x 9, each
            // inset a few pixels from both ends, with short caps closing the top and bottom.
            int pos = size.width / 2;
            // paint gray line
            g.setColor(Color.gray);
            g.drawLine(pos, 3, pos, size.height - 5);
            g.drawLine(pos, 2, pos + 1, 2);
            // paint white line
            g.setColor(Color.white);
            g.drawLine(pos + 1, 3, pos + 1, size.height - 5);
            g.drawLine(pos, size.height - 4, pos + 1, size.height - 4);
        } else {
            int pos = size.height / 2;
            // paint gray line
            g.setColor(Color.gray);
            g.drawLine(2, pos, size.width - 4, pos);
            g.drawLine(1, pos, 1, pos + 1);
            // paint white line
            g.setColor(Color.white);
            g.drawLine(2, pos + 1, size.width - 4, pos + 1);
            g.drawLine(size.width - 3, pos, size.width - 3, pos + 1);
        }
    }
}
