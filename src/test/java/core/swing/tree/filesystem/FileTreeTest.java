/*
 * Exercises a file tree over a temporary folder. It checks the listing order, with folders first
 * and then names, and row counts as refresh picks up a file made outside the tree. It also drives
 * the newFolder, rename and delete actions. Rename and delete run on the event thread while the
 * test thread answers their dialog, and every row count includes the root row.
 */
package core.swing.tree.filesystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import core.swing.Dialogs;
import core.swing.tree.ObjectTreeNode;
import core.swing.tree.ObjectTreeNodeList;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileTreeTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Joins the file names of the list's direct children with single spaces, in the order the node
     * holds them.
     */
    private static String names(ObjectTreeNodeList list) {
        StringBuffer b = new StringBuffer();
        for (int i = 0; i < list.size(); i++)
            b.append(((File)((ObjectTreeNode)list.elementAt(i)).getUserObject()).getName()).append(' ');
        return b.toString().trim();
    }

    /**
     * Posts the action so it can block on its dialog while this thread answers with text and the
     * named button.
     */
    private static void run(final FileTree tree, final String action, String text, String button)
        throws Exception {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                tree.getActionMap().get(action).actionPerformed(new ActionEvent(tree, 0, action));
            }
        });
        Dialogs.answer(text, button);
    }

    @Test
    public void listsRefreshesAndManagesFiles() throws Exception {
        File root = tmp.newFolder("library");
        new File(root, "b.svg").createNewFile();
        new File(root, "folder").mkdir();
        final FileTree tree = new FileTree(new FileTreeNodeList(root));
        ObjectTreeNodeList rootNode = (ObjectTreeNodeList)tree.getModel().getRoot();

        // folders first, and the selected root is reported before anything else listens
        assertEquals("folder b.svg", names(rootNode));
        // Three rows are the root plus its two entries, so the root starts expanded.
        assertEquals(3, tree.getRowCount());
        assertEquals(root, tree.getSelectedFile());

        // Made behind the tree's back, the file shows only after refresh, and it sorts between
        // folder and b.svg.
        new File(root, "a.svg").createNewFile();
        tree.refresh();
        assertEquals("folder a.svg b.svg", names(rootNode));
        assertEquals(4, tree.getRowCount());

        // new folder in the selected root
        tree.getActionMap().get("newFolder").actionPerformed(new ActionEvent(tree, 0, "newFolder"));
        assertEquals(5, tree.getRowCount());
        File made = tree.getSelectedFile();
        assertTrue(made.isDirectory());
        assertEquals(root, made.getParentFile());

        // rename a.svg to c.svg
        tree.setSelectionPath(new TreePath(((ObjectTreeNode)rootNode.elementAt(2)).getPath()));
        assertEquals("a.svg", tree.getSelectedFile().getName());
        run(tree, "rename", "c.svg", "OK");
        assertTrue(new File(root, "c.svg").exists());
        assertEquals("c.svg", tree.getSelectedFile().getName());
        // The renamed node is re-sorted, so c.svg now follows b.svg.
        assertTrue(names(rootNode).endsWith("b.svg c.svg"));

        // delete it
        run(tree, "delete", null, "Yes");
        assertFalse(new File(root, "c.svg").exists());
        assertFalse(names(rootNode).contains("c.svg"));
        // Back to four rows: root, two folders and b.svg.
        assertEquals(4, tree.getRowCount());
    }
}
