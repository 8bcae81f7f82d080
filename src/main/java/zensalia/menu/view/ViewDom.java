/*
 * Menu item that shows or hides the palette registered under the DOM palette key.
 */
package zensalia.menu.view;

/**
 * DOMパレット表示
 * 
 */
public class ViewDom extends AbstractView {

    private static String paletteKey = "zensalia.dom.DomPalette";

    protected String getPaletteKey() {
	return paletteKey;
    }
}
