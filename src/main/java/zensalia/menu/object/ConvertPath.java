/*
 * Replaces the current selection with a single SVG path that traces the selection's outline and
 * keeps the first selected element's style. The item is enabled only while model events report
 * convert-path as drawable.
 */
package zensalia.menu.object;

import zensalia.editor.canvas.Canvas;
import zensalia.model.SVGModelEvent;
import zensalia.util.NodeSelection;
import zensalia.util.SVGGeomUtilities;

import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.PathIterator;

import org.apache.batik.svggen.SVGSyntax;
import org.apache.batik.util.SVGConstants;
import org.w3c.dom.Element;
import org.w3c.dom.svg.SVGDocument;

public class ConvertPath extends AbstractObject implements SVGSyntax {
    public void execute() throws Throwable {
        Canvas c = (Canvas)editor().getStateOwner();
        AffineTransform at = c.getRenderingTransform();

        // The outline is computed through the rendering transform, and iterating it through the
        // inverted view-box transform undoes the view-box mapping before the path data is written.
        Shape outline = model().getSelectedOutline(at);
        // createInverse throws if the view-box transform cannot be inverted, for example at zero
        // scale, and execute then fails before the document changes.
        AffineTransform vt = c.getViewBoxTransform().createInverse();
        PathIterator pi = outline.getPathIterator(vt);

        Element target = (Element)model().getSelectedNodes().item(0);
        SVGDocument doc = model().getSVGDocument();

        Element replacement = doc.createElementNS(SVG_NAMESPACE_URI, SVG_PATH_TAG);
        replacement.setAttributeNS(null, SVGConstants.SVG_D_ATTRIBUTE, SVGGeomUtilities.toSVGPathData(pi));
        // Only the first node's style is copied; if it has none, getAttribute returns an empty
        // string and the new path gets an empty style.
        replacement.setAttributeNS(null, SVGConstants.SVG_STYLE_ATTRIBUTE, target.getAttribute(SVGConstants.SVG_STYLE_ATTRIBUTE));

        // The whole selection, not just item 0, is swapped for this one path.
        model().replaceEntities( model().getSelectedNodes(), new NodeSelection(replacement) );
    }

    public void stateChanged(SVGModelEvent evt) {
        super.setEnabled(evt.getDrawableConvertPath());
    }

    public void selectionChanged(SVGModelEvent evt) {
        super.setEnabled(evt.getDrawableConvertPath());
    }
}
