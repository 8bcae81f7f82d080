/*
 * Menu item that shows or hides the palette registered under the memory palette key.
 */
package zensalia.menu.view;

public class ViewMemory extends AbstractView {

    private static String paletteKey = "zensalia.memory.MemoryPalette";

    protected String getPaletteKey() {
	return paletteKey;
    }

}
