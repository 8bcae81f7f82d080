package zensalia.model.undo;

import zensalia.model.SVGModel;
import zensalia.util.NodeSelection;
import zensalia.util.SVGStyleSupport;

import javax.swing.undo.CannotRedoException;

import org.w3c.dom.Node;

/**
 * Undo for change style.
 *
 */
public class NodeStyleUndo extends SVGUndoableEdit {
    /** Target where style changed.
     */
    protected NodeSelection target;
    /** New style name.
     */
    protected String key;
    /** New style value.
     */
    protected String newValue;
    /** Previous style as undo data.
     */
    protected String[] oldValue;

    /** Constructor.
     * @param svgModel SVG model to store
     * @param nodes nodes to operate
     * @param key new style name
     * @param value new style value
     */
    public NodeStyleUndo(SVGModel svgModel, NodeSelection nodes, String key, String value) {
        super(svgModel);
        this.target = nodes;
        this.key = key;
        this.newValue = value;
        oldValue = new String[nodes.getLength()];
        for (int i = 0; i < nodes.getLength(); i++) {
            oldValue[i] = SVGStyleSupport.getProperty(nodes.item(i), key);
        }
        redo();
    }

    /** Redo the style change operation.
     * @throws CannotRedoException redo failed
     */
    public void redo() throws CannotRedoException {
        Node t = null;
        for (int i = 0; i < target.getLength(); i++) {
            t = target.item(i);
                if ("".equals(newValue)) {
                    SVGStyleSupport.removeProperty(t, key);
                } else {
                    SVGStyleSupport.setProperty(t, key, newValue);
                }
        }

        svgModel.setSelectedNodes(target);
    }

    /** Undo the style change operation.
     * @throws CannotRedoException undo failed
     */
    public void undo() throws CannotRedoException {
        Node t = null;
        for (int i = 0; i < target.getLength(); i++) {
            t = target.item(i);
            if ("".equals(oldValue[i])) {
                SVGStyleSupport.removeProperty(t, key);
            } else {
                SVGStyleSupport.setProperty(t, key, oldValue[i]);
            }
        }
        svgModel.setSelectedNodes(target);
    }
}
