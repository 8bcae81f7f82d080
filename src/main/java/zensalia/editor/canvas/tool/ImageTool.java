/*
 * Lets the user drag a rectangle as in RectTool, then on release asks for an image file and
 * inserts an SVG image element over that rectangle. Only the release differs: the preview is
 * checked, a file is chosen, the rectangle is mapped to document coordinates, and the element
 * links to the file by URI.
 */
package zensalia.editor.canvas.tool;

import core.swing.JFileListChooser;

import zensalia.editor.canvas.Canvas;
import zensalia.model.SVGModel;
import zensalia.util.FileFilter;
import zensalia.util.NodeSelection;
import zensalia.util.SVGGeomUtilities;

import java.awt.Shape;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;

import org.w3c.dom.Element;
import org.w3c.dom.svg.SVGDocument;

public class ImageTool extends RectTool {
	private JFileListChooser dialog;
	/**
	 * Built on first use and then reused, so the chooser is created only once a valid rectangle
	 * has been released.
	 */
	private void initDialog() {
		dialog = new JFileListChooser();
		dialog.setExtension(FileFilter.LINKABLE_IMAGES);
	}	
    public ImageTool(Canvas canvas) {
        super(canvas);
    }

    @Override
    public void mouseReleased(MouseEvent e) {
		releasePoint = e.getPoint();
		if(shape != null && isValidateShape(shape)) {
			try {
				if(dialog == null) {
					initDialog();
				}
				int result = dialog.showOpenDialog(svgCanvas);
				// Only a result of 0 inserts the image; any other result leaves the document
				// unchanged, though the preview is still cleared below.
				if(result == JFileListChooser.APPROVE_OPTION) {
					String imgFile = dialog.getSelectedFile().toURI().toASCIIString();
					AffineTransform vt = svgCanvas.getViewBoxTransform().createInverse();
					Shape svgShape = vt.createTransformedShape(shape);
					Rectangle2D rect = new Rectangle2D.Double();
					rect.setFrame(svgShape.getBounds2D());
					SVGModel model = svgCanvas.getSVGModel();
					SVGDocument doc = model.getSVGDocument();
					Element ele = doc.createElementNS("http://www.w3.org/2000/svg", "image");
		            ele.setAttributeNS(null, "x", SVGGeomUtilities.doubleString(rect.getX()));
		            ele.setAttributeNS(null, "y", SVGGeomUtilities.doubleString(rect.getY()));
		            ele.setAttributeNS(null, "width", SVGGeomUtilities.doubleString(rect.getWidth()));
		            ele.setAttributeNS(null, "height", SVGGeomUtilities.doubleString(rect.getHeight()));
		            // The link is the file's absolute file URI in ASCII form, set in the XLink
		            // namespace.
		            ele.setAttributeNS("http://www.w3.org/1999/xlink", "xlink:href", imgFile);
		            model.addEntities(new NodeSelection(ele));
				}
				
			} catch(Exception ex) {
				ex.printStackTrace();
			}
		}
		shape = null;
		svgCanvas.repaint();    	
    }
}
