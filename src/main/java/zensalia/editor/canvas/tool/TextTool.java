/*
 * Adds a text element to the document at the clicked point. A click draws a short marker, asks for
 * the text in a modal dialog, and on confirmation builds an SVG text element at the click position
 * mapped into document coordinates, then hands it to the model. The marker is cleared once the
 * dialog closes, whether or not text was entered.
 */
package zensalia.editor.canvas.tool;

import zensalia.editor.canvas.Canvas;
import zensalia.model.SVGModel;
import zensalia.util.NodeSelection;
import zensalia.util.SVGGeomUtilities;
import zensalia.util.SVGRendererUtilities;

import java.awt.Cursor;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.Line2D;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;

import javax.swing.JOptionPane;

import org.w3c.dom.Element;
import org.w3c.dom.svg.SVGDocument;

public class TextTool extends AbstractTool {

    /**
     * Insertion marker painted while the dialog is open; null otherwise.
     */
    private Line2D shape;

    public TextTool(Canvas canvas) {
        super(canvas);
    }

    public void startTool() {
    }

    public void endTool() {
    }

    public void paint(Graphics2D g2d) {
        if (shape != null) {
            g2d.draw(shape);
        }
    }

    public void mouseClicked(MouseEvent event) {
        pressPoint = event.getPoint();
        // short vertical marker at the insertion point
        shape = new Line2D.Double(pressPoint.getX(), pressPoint.getY(),
                pressPoint.getX(), pressPoint.getY() - 10);
        // The repaint is requested before the dialog so the marker can show while showInputDialog
        // blocks.
        super.svgCanvas.repaint();

        try {
            String textString = JOptionPane.showInputDialog("Text");
            // Cancel returns null and adds nothing; an empty string still creates a text element
            // with empty content.
            if (textString != null) {
                AffineTransform vt = super.svgCanvas.
                        getViewBoxTransform().createInverse();
                // The marker's path is mapped through the inverse view-box transform, so x and y
                // are stored in document units rather than screen pixels.
                PathIterator pi = shape.getPathIterator(vt);
                Point2D point = SVGGeomUtilities.convertPoint2D(pi);
                SVGModel model = super.svgCanvas.getSVGModel();
                SVGDocument doc = model.getSVGDocument();
                Element ele = doc.createElementNS("http://www.w3.org/2000/svg",
                        "text");
                ele.setAttributeNS(null, "x",
                        SVGGeomUtilities.doubleString(point.getX()));
                ele.setAttributeNS(null, "y",
                        SVGGeomUtilities.doubleString(point.getY()));
                ele.setAttributeNS("http://www.w3.org/XML/1998/namespace",
                        "xml:space",
                        "preserve");
                ele.setAttributeNS(null, "style",
                        SVGRendererUtilities.TEXT_DEFAULT_STYLE);
                ele.removeAttributeNS("xml",
                        "space");
                ele.appendChild(doc.createTextNode(textString));
                model.addEntities(new NodeSelection(ele));
            }
        } catch (Exception e) {
            // Failures, such as a view-box transform with no inverse, are only printed; the marker
            // is still cleared below.
            e.printStackTrace();
        }
        shape = null;
        super.svgCanvas.repaint();
    }

    public void mouseMoved(MouseEvent event) {
        super.svgCanvas.setCursor(Cursor.getPredefinedCursor(
                Cursor.TEXT_CURSOR));
    }

}
