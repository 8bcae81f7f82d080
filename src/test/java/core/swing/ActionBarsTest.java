/*
 * Checks that an item whose icon cannot be found is still built, keeping its text and getting a
 * null icon. It checks this for both a menu bar and a popup bar parsed from the same item markup.
 */
package core.swing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import core.xml.DOMBuilderWrapper;

import java.io.StringReader;

import javax.swing.JMenuItem;

import org.junit.Test;

public class ActionBarsTest {

    /**
     * The same item markup feeds both bars, so any difference between them comes from the bar
     * classes and not from the input.
     */
    private static final String ITEM = "<item component=\"menuitem\" text=\"Open\" icon=\"no/such/icon.png\"/>";

    @Test
    public void anIconFoundNowhereLeavesTheItemWithoutOne() throws Exception {
        ActionMenuBar menuBar = new ActionMenuBar(DOMBuilderWrapper.parse(new StringReader(
            "<menubar><menu component=\"menu\" text=\"File\">" + ITEM + "</menu></menubar>")));
        JMenuItem item = menuBar.getMenu(0).getItem(0);
        assertEquals("Open", item.getText());
        assertNull(item.getIcon());

        ActionPopupBar popup = new ActionPopupBar(DOMBuilderWrapper.parse(new StringReader(
            "<popup>" + ITEM + "</popup>")));
        // A popup bar puts its items directly into itself, so the item is its first component
        // rather than an item of a submenu.
        item = (JMenuItem)popup.getComponent(0);
        assertEquals("Open", item.getText());
        assertNull(item.getIcon());
    }
}
