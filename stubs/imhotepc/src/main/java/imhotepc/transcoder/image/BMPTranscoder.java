/*
 * Part of the stand-in for the imhotepc transcoder program, written for Zensalia. It renders an
 * SVG document at the requested width and height and writes the picture as a BMP file, on white
 * because BMP has no transparency.
 */
package imhotepc.transcoder.image;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.apache.batik.transcoder.TranscoderException;
import org.apache.batik.transcoder.TranscoderOutput;
import org.apache.batik.transcoder.image.ImageTranscoder;

public class BMPTranscoder extends ImageTranscoder {

    public BufferedImage createImage(int width, int height) {
        return new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
    }

    public void writeImage(BufferedImage image, TranscoderOutput output) throws TranscoderException {
        BufferedImage rgb = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = rgb.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, rgb.getWidth(), rgb.getHeight());
        g.drawImage(image, 0, 0, null);
        g.dispose();
        try {
            if (!ImageIO.write(rgb, "bmp", output.getOutputStream()))
                throw new TranscoderException("no BMP writer");
        } catch (IOException e) {
            throw new TranscoderException(e);
        }
    }
}
