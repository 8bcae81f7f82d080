/*
 * Supplies the move-up type, so AbstractArrange's execute swaps the selection with the node above
 * it.
 */
package zensalia.menu.object.arrange;

import zensalia.model.SVGModel;

/**
 * 上の順序と入れ替える。
 * 
 */
public class MoveUp extends AbstractArrange {
    
    /**
     * ４つの種類がある。
     * 
     * 最後面、最前面
     * 下のオブジェクトと入れ替え、上のオブジェクトと入れ替え
     * 
     */
    protected int getType() {
	return SVGModel.ARRANGE_MOVE_UP;
    }
}
