/*
 * Supplies the vertical layout type to AbstractWindow's desktop reset.
 */
package zensalia.menu.window;

import zensalia.editor.SVGEditorDesktop;

public class Vertically extends AbstractWindow {

    protected int getResetType() {
	return SVGEditorDesktop.VERTICALLY_TYPE;
    }
}
