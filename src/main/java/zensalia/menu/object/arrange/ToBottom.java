/*
 * Supplies the to-bottom type, so AbstractArrange's execute moves the selection to the back.
 */
package zensalia.menu.object.arrange;

import zensalia.model.SVGModel;

/**
 * 最後面に移動
 * 
 */
public class ToBottom extends AbstractArrange {
    
    /**
     * ４つの種類がある。
     * 
     * 最後面、最前面
     * 下のオブジェクトと入れ替え、上のオブジェクトと入れ替え
     * 
     */
    protected int getType() {
	return SVGModel.ARRANGE_TO_BOTTOM;
    }
}
