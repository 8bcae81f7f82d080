/*
 * Shows or hides a palette looked up by a subclass-supplied key, and mirrors the new visibility in
 * the menu's selected mark.
 */
package zensalia.menu.view;

import zensalia.editor.SVGPalette;
import zensalia.menu.Menu;

public abstract class AbstractView extends Menu {

    /**
     * パレットのキーを返す。
     */
    protected abstract String getPaletteKey();
    
    public void execute() throws Throwable {
	SVGPalette palette = main().palette(getPaletteKey());
	// When no palette exists for the key, nothing changes.
	if(palette != null) {
	    boolean state = !palette.isVisible();
	    palette.setVisible(state);
	    super.setSelected(state);
	}
    }
}
