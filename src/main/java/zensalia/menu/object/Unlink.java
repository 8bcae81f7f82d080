/*
 * Removes the first selected element through the same removeGroup call that Ungroup uses, but its
 * enabled state follows the event's unlink flag instead.
 */
package zensalia.menu.object;

import zensalia.model.SVGModelEvent;
import zensalia.util.NodeSelection;

import org.w3c.dom.Element;

public class Unlink extends AbstractObject {
    public void execute() throws Throwable {
        NodeSelection ns = model().getSelectedNodes();
        // Only item 0 is used, and it must be an Element or the cast fails.
        model().removeGroup((Element) ns.item(0));
    }

    public void stateChanged(SVGModelEvent evt) {
        super.setEnabled(evt.getDrawableUnlink());
    }

    public void selectionChanged(SVGModelEvent evt) {
        super.setEnabled(evt.getDrawableUnlink());
    }
}
