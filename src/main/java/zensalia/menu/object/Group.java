/*
 * Wraps the current selection in a new, empty g element through the model's addGroup. The item's
 * enabled state follows the event's group flag on both state and selection changes.
 */
package zensalia.menu.object;

import zensalia.model.SVGModelEvent;
import zensalia.util.NodeSelection;

import org.apache.batik.svggen.SVGSyntax;
import org.w3c.dom.Element;
import org.w3c.dom.svg.SVGDocument;

public class Group extends AbstractObject implements SVGSyntax {
    public void execute() throws Throwable {
        SVGDocument doc = model().getSVGDocument();
        Element g = doc.createElementNS(SVG_NAMESPACE_URI, SVG_G_TAG);
        NodeSelection ns = model().getSelectedNodes();
        model().addGroup(g, ns);
    }

    public void stateChanged(SVGModelEvent evt) {
        super.setEnabled(evt.getDrawableGroup());
    }

    public void selectionChanged(SVGModelEvent evt) {
        super.setEnabled(evt.getDrawableGroup());
    }
}
