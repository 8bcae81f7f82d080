/*
 * Supplies the cascade reset type to AbstractWindow's desktop reset.
 */
package zensalia.menu.window;

import zensalia.editor.SVGEditorDesktop;

public class Cascade extends AbstractWindow {

    protected int getResetType() {
	return SVGEditorDesktop.CASCADE_RESET_TYPE;
    }
}
