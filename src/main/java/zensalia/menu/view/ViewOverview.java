/*
 * Menu item that shows or hides the palette registered under the overview palette key.
 */
package zensalia.menu.view;

/**
 * オーバービューパレット表示
 * 
 */
public class ViewOverview extends AbstractView {

    private static String paletteKey = "zensalia.overview.OverviewPalette";

    protected String getPaletteKey() {
	return paletteKey;
    }
}
