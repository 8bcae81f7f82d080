/*
 * Exercises the library palette against the files under user/library: previewing and inserting a
 * symbol, making, renaming and deleting folders, and saving a drawing into the library. Setup
 * starts the application, opens a new editor and runs the view-library command before it reads the
 * palette and its tree; teardown runs that command again and closes the editors. Tree selection
 * changes are made on the event thread through App.onEdt. Dialogs are answered through
 * PalettesTest.press or Dialogs.answer, in the order they appear.
 */
package zensalia.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import core.swing.Dialogs;
import core.swing.tree.ObjectTreeNode;
import core.swing.tree.ObjectTreeNodeList;

import zensalia.App;
import zensalia.Main;
import zensalia.PalettesTest;
import zensalia.editor.SVGEditor;
import zensalia.editor.canvas.Canvas;
import zensalia.model.SVGModel;

import java.awt.event.MouseEvent;
import java.io.File;
import java.util.concurrent.CountDownLatch;

import javax.swing.tree.TreePath;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class LibraryPaletteTest {

    private Main main;
    private SVGEditor editor;
    private SVGModel model;
    private LibraryPalette palette;
    private LibraryTree tree;

    @Before
    public void newDocument() throws Exception {
        main = App.start();
        editor = App.newEditor();
        model = editor.getSVGModel();
        App.runAndWait("zensalia.menu.view.ViewLibrary");
        palette = (LibraryPalette)main.palette("zensalia.library.LibraryPalette");
        tree = palette.libTree;
    }

    @After
    public void closeDocuments() throws Exception {
        // Removes library folders with these names that the folder test may leave behind if it
        // stops before deleting; File.delete removes a directory only when it is empty.
        new File("user/library/NewFolder").delete();
        new File("user/library/shapes").delete();
        App.runAndWait("zensalia.menu.view.ViewLibrary");
        App.closeEditors();
    }

    /**
     * Searches only the root's direct children by file name, selects the match on the event thread
     * and returns its path; a name not found at that level fails the test with an AssertionError.
     */
    private TreePath select(String name) throws Exception {
        ObjectTreeNodeList root = (ObjectTreeNodeList)tree.getModel().getRoot();
        for (int i = 0; i < root.size(); i++) {
            ObjectTreeNode node = (ObjectTreeNode)root.elementAt(i);
            if (((File)node.getUserObject()).getName().equals(name)) {
                final TreePath path = new TreePath(node.getPath());
                App.onEdt(new App.Task() {
                    public void run() {
                        tree.setSelectionPath(path);
                    }
                });
                return path;
            }
        }
        throw new AssertionError(name + " is not in the library");
    }

    /**
     * Counts every child node of the drawing's root element, so each successful insert adds one.
     */
    private int shapes() {
        return model.getRootElement().getChildNodes().getLength();
    }

    @Test
    public void previewAndInsertBySymbolButtonDoubleClickAndDrag() throws Exception {
        TreePath star = select("star.svg");
        assertTrue(palette.libPreview.getURI().endsWith("/user/library/star.svg"));

        PalettesTest.press(palette.getContentPane(), "Insert", null, null);
        assertEquals(1, shapes());
        assertEquals("polygon", model.getRootElement().getLastChild().getLocalName());

        // This press stands for the double-click; once the event queue is idle it should have
        // inserted a second copy.
        PalettesTest.mouse(tree, MouseEvent.MOUSE_PRESSED, tree.getPathBounds(star), 0, 2);
        App.idle();
        assertEquals(2, shapes());

        Canvas canvas = (Canvas)editor.getStateOwner();
        // Builds the transferable the tree would hand to a drag and imports it into the canvas,
        // covering drag and drop without a real gesture; a third shape is expected.
        assertTrue(canvas.getTransferHandler().importData(canvas,
            ((LibraryTree.InsertHandler)tree.getTransferHandler()).createTransferable(tree)));
        assertEquals(3, shapes());
    }

    @Test
    public void foldersAreMadeRenamedAndDeletedInTheTree() throws Exception {
        ObjectTreeNodeList root = (ObjectTreeNodeList)tree.getModel().getRoot();
        int before = root.size();
        int rows = tree.getRowCount();
        // a new folder made while a file is selected shows in the file's folder
        select("star.svg");
        PalettesTest.press(palette.getContentPane(), "New Folder", null, null);
        File made = tree.getSelectedFile();
        assertTrue(made.isDirectory());
        // The root gains one child, so with star.svg at the top level the new folder lands at the
        // top level too.
        assertEquals(before + 1, root.size());
        assertEquals(rows + 1, tree.getRowCount());
        assertTrue(tree.getRowForPath(tree.getSelectionPath()) > 0);

        // Answers the rename prompt with "shapes" and OK; the renamed folder must stay selected.
        PalettesTest.press(palette.getContentPane(), "Rename", "shapes", "OK");
        File renamed = new File(made.getParentFile(), "shapes");
        assertTrue(renamed.isDirectory());
        assertEquals(renamed, tree.getSelectedFile());

        PalettesTest.press(palette.getContentPane(), "Delete", null, "Yes");
        assertFalse(renamed.exists());
        assertEquals(before, root.size());
    }

    @Test
    public void saveAsLibraryWritesIntoTheLibraryAndTheTreeShowsIt() throws Exception {
        File saved = new File("user/library/mine.svg");
        try {
            CountDownLatch done = App.run("zensalia.menu.file.SaveAsLibrary");
            Dialogs.answer("mine", "Save");
            App.await(done);
            assertTrue(saved.isFile());
            assertEquals("mine.svg [100%]", editor.getTitle());
            select("mine.svg");
        } finally {
            // Deleting in finally keeps mine.svg out of the library even when an assertion fails.
            saved.delete();
        }
    }
}
