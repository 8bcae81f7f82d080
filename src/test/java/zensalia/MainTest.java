/*
 * Checks the start-up window through the shared program instance from App. It checks menu order,
 * the draw bar's toggles, and that every concrete command class in the compiled classes is
 * registered and bound to the main window. New must open an editor with three tabs, a popup per
 * tab and a Window menu item. Each View command and each palette close button must toggle the
 * palette and its check item together. Command classes are found by walking the class folder on
 * disk, so the classes must be compiled into a directory.
 */
package zensalia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import core.swing.CommandManager;
import core.swing.Dialogs;

import zensalia.editor.SVGEditor;
import zensalia.editor.SVGPalette;
import zensalia.menu.Menu;
import zensalia.menu.UIDrawBar;
import zensalia.menu.UIPopupBar;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.JToggleButton;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class MainTest {

    /** Every concrete command class compiled from the project's sources. */
    private static List commandClasses() throws Exception {
        List list = new ArrayList();
        // The code source location of Menu is the classes directory, turned into a File through
        // its URI; a jar location would not list as a folder.
        File classes = new File(Menu.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        collect(new File(classes, "zensalia"), "zensalia", list);
        return list;
    }

    /**
     * Recurses through dir, building the dotted package name from folder names. It skips names
     * with $ (nested and anonymous classes), loads each remaining class, and keeps the names of
     * concrete subclasses of Menu.
     */
    private static void collect(File dir, String pkg, List list) throws Exception {
        File[] files = dir.listFiles();
        for (int i = 0; i < files.length; i++) {
            String name = files[i].getName();
            if (files[i].isDirectory()) {
                collect(files[i], pkg + "." + name, list);
            } else if (name.endsWith(".class") && name.indexOf('$') < 0) {
                // Dropping the six characters of .class leaves the simple class name.
                Class c = Class.forName(pkg + "." + name.substring(0, name.length() - 6));
                if (Menu.class.isAssignableFrom(c) && !Modifier.isAbstract(c.getModifiers()))
                    list.add(c.getName());
            }
        }
    }

    /**
     * Searches each menu depth first and returns the first item whose text equals text, or null
     * when none does.
     */
    public static JMenuItem menuItem(JMenuBar bar, String text) {
        for (int i = 0; i < bar.getMenuCount(); i++) {
            JMenuItem item = menuItem(bar.getMenu(i), text);
            if (item != null)
                return item;
        }
        return null;
    }

    private static JMenuItem menuItem(JMenu menu, String text) {
        for (int i = 0; i < menu.getItemCount(); i++) {
            JMenuItem item = menu.getItem(i);
            if (item instanceof JMenu)
                item = menuItem((JMenu)item, text);
            if (item != null && text.equals(item.getText()))
                return item;
        }
        return null;
    }

    @Test
    public void startShowsTheWindowWithEveryBarAndCommand() throws Exception {
        Main main = App.start();
        assertTrue(main.isShowing());
        assertEquals("Zensalia", main.getTitle());

        JMenuBar bar = main.getJMenuBar();
        String[] menus = { "File", "Edit", "View", "Object", "Window", "Help" };
        assertEquals(menus.length, bar.getMenuCount());
        for (int i = 0; i < menus.length; i++)
            assertEquals(menus[i], bar.getMenu(i).getText());

        UIDrawBar draw = (UIDrawBar)App.find(main, UIDrawBar.class);
        int tools = 0;
        // Only toggle buttons count, so separators and other components do not change the 13.
        for (int i = 0; i < draw.getComponentCount(); i++) {
            if (draw.getComponent(i) instanceof JToggleButton)
                tools++;
        }
        assertEquals(13, tools);
        // The first component, a button, starts selected.
        assertTrue(((AbstractButton)draw.getComponent(0)).isSelected());

        List classes = commandClasses();
        // Adding or removing any concrete Menu subclass changes this count.
        assertEquals(76, classes.size());
        // Menu's main method is read by reflection to check that each registered command returns
        // this window.
        Method registered = Menu.class.getDeclaredMethod("main");
        registered.setAccessible(true);
        Object[] keys = CommandManager.getSystemBundle().allKeys();
        for (int i = 0; i < classes.size(); i++) {
            String name = (String)classes.get(i);
            // Commands are registered under their class names.
            assertTrue(name, java.util.Arrays.asList(keys).contains(name));
            assertSame(name, main, registered.invoke(App.command(name)));
        }
    }

    @Test
    public void newOpensAnEditorWithItsTabsPopupsAndWindowItem() throws Exception {
        Main main = App.start();
        // New is posted because it opens a size dialog; the answer 320 becomes the width, and the
        // height stays 480.
        CountDownLatch done = App.run("zensalia.menu.file.New");
        Dialogs.answer("320", "OK");
        App.await(done);
        // App.status is read from the status bar when the command completes, so it holds the
        // message shown while New ran.
        assertEquals("Running zensalia.menu.file.New", App.status);

        SVGEditor editor = main.desktop().editor();
        assertNotNull(editor);
        assertTrue(editor.isShowing());
        assertTrue(editor.getTitle().matches("Untitled\\d+ \\[100%\\]"));
        assertEquals("320", editor.getSVGModel().getRootElement().getAttribute("width"));
        assertEquals("480", editor.getSVGModel().getRootElement().getAttribute("height"));

        final JTabbedPane tabs = (JTabbedPane)App.find(editor, JTabbedPane.class);
        final String[] titles = { "Canvas", "Source", "Preview" };
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTitleAt(i));
            final int tab = i;
            final SVGEditor e = editor;
            // Switching the tab and sending a right-button press marked as a popup trigger happen
            // in one event task, so the popup is open once invokeAndWait returns.
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    e.state(tab);
                    JComponent owner = e.getStateOwner();
                    owner.dispatchEvent(new MouseEvent(owner, MouseEvent.MOUSE_PRESSED,
                        System.currentTimeMillis(), 0, 5, 5, 1, true, MouseEvent.BUTTON3));
                }
            });
            MenuElement[] path = MenuSelectionManager.defaultManager().getSelectedPath();
            assertEquals(titles[i], ((UIPopupBar)path[0]).getTitle());
            // Closes the popup before the next tab is tried.
            MenuSelectionManager.defaultManager().clearSelectedPath();
        }
        editor.state(0);

        // The Window menu lists each open editor by its title and checks the active one.
        JMenuItem item = menuItem(main.getJMenuBar(), editor.getTitle());
        assertNotNull(item);
        assertTrue(item.isSelected());

        App.closeEditors();
        assertEquals(0, main.desktop().count());
        // With no editor open, Close is disabled.
        assertFalse(menuItem(main.getJMenuBar(), "Close").isEnabled());
    }

    @Test
    public void viewCommandsAndCloseButtonsToggleThePalettes() throws Exception {
        final Main main = App.start();
        String[][] palettes = {
            { "zensalia.menu.view.ViewLayer", "zensalia.layer.LayerPalette", "Layers" },
            { "zensalia.menu.view.ViewDom", "zensalia.dom.DomPalette", "DOM Tree" },
            { "zensalia.menu.view.ViewProperties", "zensalia.properties.PropertiesPalette", "Properties" },
            { "zensalia.menu.view.ViewLibrary", "zensalia.library.LibraryPalette", "Library" },
            { "zensalia.menu.view.ViewMemory", "zensalia.memory.MemoryPalette", "Memory" },
            { "zensalia.menu.view.ViewOverview", "zensalia.overview.OverviewPalette", "Overview" },
        };
        // Each palette is assumed hidden at start, so no earlier test in the run may leave one
        // shown. The View command shows it and checks its item; a WINDOW_CLOSING event hides it
        // and unchecks the item.
        for (int i = 0; i < palettes.length; i++) {
            final SVGPalette palette = main.palette(palettes[i][1]);
            JMenuItem check = menuItem(main.getJMenuBar(), palettes[i][2]);
            assertFalse(palette.isVisible());

            App.runAndWait(palettes[i][0]);
            assertTrue(palettes[i][1], palette.isVisible());
            assertTrue(check.isSelected());

            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    palette.dispatchEvent(new WindowEvent(palette, WindowEvent.WINDOW_CLOSING));
                }
            });
            // The idle wait lets events queued by the close handler run before the checks.
            App.idle();
            assertFalse(palette.isVisible());
            assertFalse(check.isSelected());
        }
    }
}
