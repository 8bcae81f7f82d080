/*
 * Menu item that shows or hides the palette registered under the library palette key.
 */
package zensalia.menu.view;

/**
 * ライブラリーパレット表示
 * 
 */
public class ViewLibrary extends AbstractView {

    private static String paletteKey = "zensalia.library.LibraryPalette";

    protected String getPaletteKey() {
	return paletteKey;
    }
}
