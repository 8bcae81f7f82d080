/*
 * Window-layout menu item: execute asks the desktop to reset using the layout type a subclass
 * supplies. The item is enabled only while editor add and remove events report an editable state,
 * so it follows whether any editor remains.
 */
package zensalia.menu.window;

import zensalia.editor.SVGEditorEvent;
import zensalia.menu.Menu;

public abstract class AbstractWindow extends Menu {

    /**
     * メニューが伝達されるとこのメソッドがコールされる。
     * 
     */
    public void execute() {
	desktop().reset(getResetType());
    }

    protected abstract int getResetType();

    /**
     * 新しいモデルが作成された時に実行されるメソッド。
     * 引数のSVGEditorEventインスタンスから、
     * 変化の原因となったモデルを取得できる。
     */
    public void editorAdded(SVGEditorEvent evt) {
	super.setEnabled(evt.getEditable());
    }

    /**
     * モデルが閉じられた時に実行されるメソッド。
     * 引数のSVGEditorEventインスタンスから、
     * 変化の原因となったモデルを取得できる。
     */
    public void editorRemoved(SVGEditorEvent evt) {
	super.setEnabled(evt.getEditable());	// エディタがなくなれば無効
    }
}
