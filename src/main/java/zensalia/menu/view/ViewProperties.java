/*
 * Menu item that shows or hides the palette registered under the properties palette key.
 */
package zensalia.menu.view;

public class ViewProperties extends AbstractView {

    private static String paletteKey = "zensalia.properties.PropertiesPalette";

    protected String getPaletteKey() {
	return paletteKey;
    }
}
