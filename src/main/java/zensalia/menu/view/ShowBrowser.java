/*
 * Opens the current drawing in an external browser. If the canvas changed, the model first
 * rewrites its temp file. The file's URI is then passed to a fixed executable path. Enablement
 * follows the editor event's editable flag.
 */
package zensalia.menu.view;

import zensalia.editor.SVGEditorEvent;
import zensalia.menu.Menu;

public class ShowBrowser extends Menu {

    private static String cmd = "C:\\Program Files\\Internet Explorer\\IEXPLORE.EXE";

    public void execute() throws Throwable {
	if(model().isCanvasUndoManagerUpdated()) {	// キャンバスが更新されていたら一時ファイルに出力する
	    model().updateTempFile();
	}
	Runtime rt = Runtime.getRuntime();
	String arg = model().getTempFile().toURI().toString();
	// The array form passes the URI as a single argument, even if the path contains spaces.
	rt.exec(new String [] { cmd, arg });
    }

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
