/*
 * Label that draws an image loaded from a URL, stretched to fill its current bounds without
 * keeping the aspect ratio. The label's own painting runs first, and the image is drawn on top
 * when one has loaded.
 */
package core.swing;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.JFrame;
import javax.swing.JLabel;

public class JImagePane extends JLabel
{
    private BufferedImage image;
    private AffineTransform imageTransform;
    
    public JImagePane() {
        super();
    }

    public JImagePane(URL url) {
        this();
        this.setURL(url);
    }
    
    /**
     * A failed read clears the image rather than keeping the previous one, so the pane then paints
     * as a plain label.
     */
    public void setURL(URL url) {
        try {
            this.image = ImageIO.read(url);
        } catch(IOException e) {
            this.image = null;
        }
        super.repaint();
    }
    
    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        if(image == null) {
            return;
        }
        
        Graphics2D g2 = (Graphics2D)g;
        double labelWidth = super.getWidth();
        double labelHeight = super.getHeight();
        int imageWidth = image.getWidth();
        int imageHeight = image.getHeight();
        // Width and height are scaled independently: a 600x150 image in a 300x300 pane gets sx 0.5
        // and sy 2.0.
        double sx = labelWidth / imageWidth;
        double sy = labelHeight / imageHeight;
        
        imageTransform = AffineTransform.getScaleInstance(sx, sy);
        g2.drawImage(image, imageTransform, this);
    }
    
    /**
     * Shows an empty 300x300 frame, since no URL is set.
     */
    public static void main(String[] args) {
        JImagePane pane = new JImagePane();
        pane.setPreferredSize(new Dimension(300, 300));
        
        JFrame frame = new JFrame();
        frame.getContentPane().add(pane);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.pack();
        frame.show();
    }
}
