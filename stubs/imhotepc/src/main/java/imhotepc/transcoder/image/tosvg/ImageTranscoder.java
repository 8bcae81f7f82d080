/*
 * Part of the stand-in for the imhotepc transcoder program, written for Zensalia. It turns a
 * raster image file into an SVG document of the requested width and height that shows the file
 * through an image element linking to its absolute file: URI.
 */
package imhotepc.transcoder.image.tosvg;

import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;

import org.apache.batik.anim.dom.SVGDOMImplementation;
import org.apache.batik.svggen.SVGGraphics2D;
import org.apache.batik.transcoder.ToSVGAbstractTranscoder;
import org.apache.batik.transcoder.TranscoderException;
import org.apache.batik.transcoder.TranscoderInput;
import org.apache.batik.transcoder.TranscoderOutput;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ImageTranscoder extends ToSVGAbstractTranscoder {

    public void transcode(TranscoderInput input, TranscoderOutput output) throws TranscoderException {
        String uri = input.getURI();
        if (uri == null)
            throw new TranscoderException("no input file");
        try {
            if (ImageIO.read(new URL(uri)) == null)
                throw new TranscoderException(uri + " is not a readable image");
        } catch (IOException e) {
            throw new TranscoderException(e);
        }
        String width = String.valueOf(((Float)hints.get(KEY_WIDTH)).intValue());
        String height = String.valueOf(((Float)hints.get(KEY_HEIGHT)).intValue());

        Document doc = SVGDOMImplementation.getDOMImplementation().createDocument(SVG_NAMESPACE_URI, SVG_SVG_TAG, null);
        Element root = doc.getDocumentElement();
        root.setAttributeNS(null, SVG_WIDTH_ATTRIBUTE, width);
        root.setAttributeNS(null, SVG_HEIGHT_ATTRIBUTE, height);
        root.setAttributeNS(null, SVG_VIEW_BOX_ATTRIBUTE, "0 0 " + width + " " + height);
        Element image = doc.createElementNS(SVG_NAMESPACE_URI, SVG_IMAGE_TAG);
        image.setAttributeNS(null, SVG_X_ATTRIBUTE, "0");
        image.setAttributeNS(null, SVG_Y_ATTRIBUTE, "0");
        image.setAttributeNS(null, SVG_WIDTH_ATTRIBUTE, width);
        image.setAttributeNS(null, SVG_HEIGHT_ATTRIBUTE, height);
        image.setAttributeNS(XLINK_NAMESPACE_URI, "xlink:href", uri);
        root.appendChild(image);
        writeSVGToOutput(new SVGGraphics2D(doc), root, output);
    }
}
