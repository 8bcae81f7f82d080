/*
 * Subscribes zoom menu items to the model of each new editor, so subclass handlers such as
 * zoomChanged receive that model's events.
 */
package zensalia.menu.view;

import zensalia.editor.SVGEditorEvent;
import zensalia.menu.Menu;

public abstract class AbstractZoom extends Menu {

    /**
     * 新しいモデルが作成された時に実行されるメソッド。
     * 引数のSVGEditorEventインスタンスから、
     * 変化の原因となったモデルを取得できる。
     */
    public void editorAdded(SVGEditorEvent evt) {
	evt.getEditor().getSVGModel().addSVGModelListener(this);
    }

    /**
     * モデルが閉じられた時に実行されるメソッド。
     * 引数のSVGEditorEventインスタンスから、
     * 変化の原因となったモデルを取得できる。
     */
    public void editorRemoved(SVGEditorEvent evt) {
	// Unsubscribing stops events from a model whose editor has closed.
	evt.getEditor().getSVGModel().removeSVGModelListener(this);
    }

}
