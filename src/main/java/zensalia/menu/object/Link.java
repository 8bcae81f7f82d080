/*
 * Wraps the selection in an SVG a element built from the link dialog. prepare shows the dialog,
 * which is created once and reused, and execute reads its two fields. Enabling follows the same
 * group flag that Group uses.
 */
package zensalia.menu.object;

import zensalia.model.SVGModelEvent;
import zensalia.util.NodeSelection;

import org.apache.batik.svggen.SVGSyntax;
import org.w3c.dom.Element;
import org.w3c.dom.svg.SVGDocument;

public class Link extends AbstractObject implements SVGSyntax {
    private LinkDialog dialog;

    public int prepare() {
        if (dialog == null)
            dialog = new LinkDialog();

        return dialog.showDialog(main());
    }

    public void execute() throws Throwable {
        String link = dialog.getLinkText();
        String target = dialog.getTargetText();

        SVGDocument doc = model().getSVGDocument();
        Element a = doc.createElementNS(SVG_NAMESPACE_URI, SVG_A_TAG);

        // With an empty link the a element stays bare. The target is written only when a link
        // exists: link x.svg with target _blank sets xlink:href, xlink:show and target, while an
        // empty link sets none of them.
        if (link != null && link.length() > 0) {
            a.setAttributeNS(XLINK_NAMESPACE_URI, "xlink:href", link);
            if (target != null && target.length() > 0) {
                a.setAttributeNS(XLINK_NAMESPACE_URI, "xlink:show", target);
                a.setAttributeNS(null, "target", target);
            }
        }

        NodeSelection ns = model().getSelectedNodes();
        model().addGroup(a, ns);
    }

    public void stateChanged(SVGModelEvent evt) {
        super.setEnabled(evt.getDrawableGroup());
    }

    public void selectionChanged(SVGModelEvent evt) {
        super.setEnabled(evt.getDrawableGroup());
    }
}
