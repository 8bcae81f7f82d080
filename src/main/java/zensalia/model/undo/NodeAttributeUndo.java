package zensalia.model.undo;

import zensalia.model.SVGModel;
import zensalia.util.NodeSelection;
import zensalia.util.SVGAttributeSupport;

import javax.swing.undo.CannotRedoException;

import org.w3c.dom.Node;

/**
 * Undo for change attribute.
 *
 */
public class NodeAttributeUndo extends SVGUndoableEdit {
    /** Target where attribute changed.
     */
    protected NodeSelection target;
    /** New attribute name.
     */
    protected String key;
    /** New attribute value.
     */
    protected String newValue;
    /** Previous attribute as undo data.
     */
    protected String[] oldValue;

    /** Constructor.
     * @param svgModel SVG model to store
     * @param nodes nodes to operate
     * @param key new attribute name
     * @param value new attribute value
     */
    public NodeAttributeUndo(SVGModel svgModel, NodeSelection nodes, String key, String value) {
        super(svgModel);
        this.target = nodes;
        this.key = key;
        this.newValue = value;
        oldValue = new String[nodes.getLength()];
        for (int i = 0; i < nodes.getLength(); i++) {
            oldValue[i] = SVGAttributeSupport.getAttribute(nodes.item(i), key);
        }
        redo();
    }

    /** Redo the property change operation.
     * @throws CannotRedoException redo failed
     */
    public void redo() throws CannotRedoException {
        Node t = null;
        for (int i = 0; i < target.getLength(); i++) {
            t = target.item(i);
                if ("".equals(newValue)) {
                    SVGAttributeSupport.removeAttribute(t, key);
                } else {
                    SVGAttributeSupport.setAttribute(t, key, newValue);
                }
        }

        svgModel.setSelectedNodes(target);
    }

    /** Undo the property change operation.
     * @throws CannotRedoException undo failed
     */
    public void undo() throws CannotRedoException {
        Node t = null;
        for (int i = 0; i < target.getLength(); i++) {
            t = target.item(i);
            if ("".equals(oldValue[i])) {
                SVGAttributeSupport.removeAttribute(t, key);
            } else {
                SVGAttributeSupport.setAttribute(t, key, oldValue[i]);
            }
        }
        svgModel.setSelectedNodes(target);
    }
}
