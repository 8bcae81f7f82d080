/*
 * Supplies the horizontal layout type to AbstractWindow's desktop reset.
 */
package zensalia.menu.window;

import zensalia.editor.SVGEditorDesktop;

public class Horizontally extends AbstractWindow {

    protected int getResetType() {
	return SVGEditorDesktop.HORIZONTALLY_TYPE;
    }
}
