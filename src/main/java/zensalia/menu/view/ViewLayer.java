/*
 * Menu item that shows or hides the palette registered under the layer palette key.
 */
package zensalia.menu.view;

/**
 * レイヤーパレット表示
 * 
 */
public class ViewLayer extends AbstractView {

    private static String paletteKey = "zensalia.layer.LayerPalette";

    protected String getPaletteKey() {
	return paletteKey;
    }
}
