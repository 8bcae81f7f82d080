/*
 * Menu action that reorders the selected nodes: execute passes the current selection and the
 * subclass's arrange type to the model's arrangeEntities.
 */
package zensalia.menu.object.arrange;

import zensalia.menu.object.AbstractObject;
import zensalia.model.SVGModelEvent;
import zensalia.util.NodeSelection;

public abstract class AbstractArrange extends AbstractObject {
    
    public void execute() throws Throwable {
	NodeSelection ns = model().getSelectedNodes();
	model().arrangeEntities(ns, getType());
    }
    
    /**
     * ４つの種類がある。
     * 
     * 最後面、最前面
     * 下のオブジェクトと入れ替え、上のオブジェクトと入れ替え
     * 
     */
    protected abstract int getType();

    /**
     * 選択が変化したときに呼ばれる。
     */
    public void stateChanged(SVGModelEvent evt) {
	// Both this handler and selectionChanged set enablement from the event's drawable-node flag.
	super.setEnabled(evt.getDrawableNode());
    }

    /**
     * 選択が入れ替わったときに呼ばれる。
     */
    public void selectionChanged(SVGModelEvent evt) {
	super.setEnabled(evt.getDrawableNode());
    }
}
