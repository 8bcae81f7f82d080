/*
 * Swing tree that shows a file system with single selection, taking each node's text and icon from
 * FileManager. The no-argument constructor starts at FileManager's default directory as a
 * folder-only tree; the other constructors accept any FileTreeNodeList or model. Key bindings run
 * three actions (new folder, delete, rename). Each reads the current selection, asks FileManager
 * to change the disk, rebuilds the parent node, collapses and re-expands the parent's path to
 * redisplay it, then selects and scrolls to the resulting node. selectedNode records the File of a
 * node passed to it for getSelectedFile.
 */
package core.swing.tree.filesystem;

import core.swing.ResourceManager;
import core.swing.chooser.FileManager;
import core.swing.tree.ObjectTree;
import core.swing.tree.ObjectTreeNode;
import core.swing.tree.ObjectTreeNodeList;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class FileTree extends ObjectTree {
    protected static String RESOURCES = "core.swing.tree.filesystem.resources.FileTree";
    /**
     * Shared by all trees; supplies the delete and rename dialog texts by key.
     */
    protected static ResourceManager bundle = ResourceManager.getBundle(RESOURCES);

    protected FileTreeModel fileTreeModel;
    protected File selectedFile;

    public FileTree(){
        // Uses a FolderTreeNodeList, so this default tree shows folders only.
        this(FileManager.getDefaultDirectory());
    }

    public FileTree(File file){
        this(new FolderTreeNodeList(file));
    }

    public FileTree(FileTreeNodeList n){
        this(new FileTreeModel(n));
    }

    public FileTree(FileTreeModel m){
        super(m);
        fileTreeModel = m;

        // Single selection matters because each action reads only getSelectionPath.
        super.getSelectionModel().setSelectionMode( TreeSelectionModel.SINGLE_TREE_SELECTION );

        installActions();
    }

    public void setModel(TreeModel m){
        super.setModel(m);
        // After the model is swapped, the root row is redisplayed and selected.
        refresh();
    }

    public void refresh(){
        // Collapsing and then re-expanding row 0 redisplays the root's children; the actions use
        // the same pair on a parent after rebuild.
        collapseRow(0);
        expandRow(0);
        setSelectionRow(0);
    }

    public FileTreeModel getFileTreeModel(){ return fileTreeModel; }

    public File getSelectedFile() { return selectedFile; }

    protected void selectedNode(ObjectTreeNode otn) {
        // Assumes every node holds a File; an equal File already stored is left in place.
        File sel = (File)otn.getUserObject();
        if(selectedFile==null || !selectedFile.equals(sel))
            selectedFile = sel;
    }

    protected String convertNodeToText(ObjectTreeNode otn){
        // Falls back to the superclass text when the user object is not a File or FileManager
        // throws.
        try {
            File f = (File)otn.getUserObject();
            return FileManager.getSystemDisplayName(f);
        }
        catch(Exception e){ return super.convertNodeToText(otn); }
    }

    protected Icon convertNodeToIcon(ObjectTreeNode otn){
        // Falls back to the superclass icon on any exception, as convertNodeToText does.
        try {
            File f = (File)otn.getUserObject();
            return FileManager.getSystemIcon(f);
        }
        catch(Exception e){ return super.convertNodeToIcon(otn); }
    }

    protected void installActions() {
        // Alt+N, Delete and Alt+M map to action names, which the action map below ties to the
        // three action classes.
        getInputMap().put(KeyStroke.getKeyStroke("alt N"), "newFolder");
        getInputMap().put(KeyStroke.getKeyStroke("DELETE"), "delete");
        getInputMap().put(KeyStroke.getKeyStroke("alt M"), "rename");

        getActionMap().put("newFolder", new NewFolderAction(this));
        getActionMap().put("delete", new DeleteAction(this));
        getActionMap().put("rename", new RenameAction(this));
    }

    /**
     * Creates a folder next to or inside the selection; the fields keep the paths and nodes of the
     * last run between calls.
     */
    protected static class NewFolderAction extends AbstractAction {
        private TreePath targetPath,parentPath,childPath;
        private ObjectTreeNodeList parent;
        private ObjectTreeNode target,child;
        private File targetFile,parentFile,childFile;
        private int indexof;
        final FileTree fileTree;

        protected NewFolderAction(FileTree tree){
            fileTree = tree;
        }

        public void actionPerformed(ActionEvent e) {
            targetPath = fileTree.getSelectionPath();
            target = (ObjectTreeNode)targetPath.getLastPathComponent();
            targetFile = (File)target.getUserObject();

            // A selected folder node receives the new folder; for a leaf node, its parent does.
            parent = (target instanceof FileTreeNodeList)?(FileTreeNodeList)target:(FileTreeNodeList)target.getParent();
            parentPath = new TreePath(parent.getPath());
            parentFile = (File)parent.getUserObject();

            // A null result means no folder was made, and the tree is then left unchanged.
            childFile = FileManager.newFolder(parentFile);
            if(childFile!=null){
                // rebuild re-reads the directory so the new folder becomes a child before the view
                // is collapsed and re-expanded.
                parent.rebuild();
                fileTree.collapsePath(parentPath);
                fileTree.expandPath(parentPath);
                // Finds the new child's position with a fresh node wrapping the same File, then
                // selects the node the parent actually holds.
                indexof = parent.indexOf(new FileTreeNodeList(childFile));
                child = (FileTreeNodeList)parent.elementAt(indexof);
                childPath = new TreePath(child.getPath());
                fileTree.setSelectionPath(childPath);
                fileTree.scrollPathToVisible(childPath);
            }
        }
    }

    /**
     * Deletes the selected non-root entry after a yes/no confirmation, then selects the node that
     * took its place, or the parent.
     */
    protected static class DeleteAction extends AbstractAction {
        private TreePath targetPath,parentPath,childPath;
        private ObjectTreeNodeList parent;
        private ObjectTreeNode target,child;
        private File targetFile,parentFile,childFile;
        private int indexof;
        final FileTree fileTree;

        protected DeleteAction(FileTree tree){
            fileTree = tree;
        }

        public void actionPerformed(ActionEvent e) {
            targetPath = fileTree.getSelectionPath();
            target = (ObjectTreeNode)targetPath.getLastPathComponent();
            targetFile = (File)target.getUserObject();

            // The root is never deleted.
            if(target.isRoot()) return;

            // The target File is formatted into the bundle message.
            String msg = bundle.getString("DeleteDialog.message", new Object[] {targetFile});
            String title = bundle.getString("DeleteDialog.title");

            int i = JOptionPane.showConfirmDialog(fileTree, msg, title, JOptionPane.YES_NO_OPTION);

            if(i==JOptionPane.YES_OPTION) {
                File deleteFile = FileManager.deleteFile(targetFile);
                if(deleteFile!=null){
                    parent = (ObjectTreeNodeList)target.getParent();
                    parentPath = new TreePath(parent.getPath());

                    // The index is read before rebuild, so the old position is still known after
                    // the child list changes.
                    indexof = parent.indexOf(target);

                    parent.rebuild();
                    fileTree.collapsePath(parentPath);
                    fileTree.expandPath(parentPath);

                    // Example: deleting index 4 of 5 children leaves 4, so size-1 is 3, which is
                    // below 4, and the parent is selected; deleting index 1 instead selects the
                    // node now at index 1.
                    if((parent.size()-1)<indexof){
                        fileTree.setSelectionPath(parentPath);
                        fileTree.scrollPathToVisible(parentPath);
                    }
                    else {
                        child = (ObjectTreeNode)parent.elementAt(indexof);
                        childPath = new TreePath(child.getPath());
                        fileTree.setSelectionPath(childPath);
                        fileTree.scrollPathToVisible(childPath);
                    }
                }
                else {
                    // FileManager returned null, so the failure is reported and the tree is not
                    // rebuilt.
                    msg = bundle.getString("DeleteErrorDialog.message", new Object[] {targetFile});
                    title = bundle.getString("DeleteErrorDialog.title");
                    JOptionPane.showMessageDialog(fileTree, msg, title , JOptionPane.WARNING_MESSAGE);
                }

            }
        }
    }
    
    /**
     * Renames the selected non-root entry through an input dialog pre-filled with its display
     * name.
     */
    protected static class RenameAction extends AbstractAction {
        private TreePath targetPath,parentPath,childPath;
        private ObjectTreeNodeList parent;
        private ObjectTreeNode target,child;
        private File targetFile,parentFile,childFile;
        private int indexof;
        final FileTree fileTree;

        protected RenameAction(FileTree tree){
            fileTree = tree;
        }

        public void actionPerformed(ActionEvent e) {
            targetPath = fileTree.getSelectionPath();
            target = (ObjectTreeNode)targetPath.getLastPathComponent();
            targetFile = (File)target.getUserObject();

            if(target.isRoot()) return;

            String oldName = FileManager.getSystemDisplayName(targetFile);
            // The dialog title is the bundle's rename message; the body text is null.
            String newName = (String)JOptionPane.showInputDialog(fileTree, null, bundle.getString("RenameDialog.message"),
                                                                 JOptionPane.QUESTION_MESSAGE, null, null, oldName);

            // Cancel yields null; a name that differs only in letter case counts as unchanged, so
            // renaming a.txt to A.TXT does nothing.
            if(newName!=null && !oldName.equalsIgnoreCase(newName)){
                childFile = FileManager.renameFile(targetFile, newName);
                // A null result means the rename failed, and nothing is rebuilt or reselected.
                if(childFile!=null){
                    parent = (FileTreeNodeList)target.getParent();
                    parentPath = new TreePath(parent.getPath());

                    parent.rebuild();
                    fileTree.collapsePath(parentPath);
                    fileTree.expandPath(parentPath);
                    // The renamed File is located in the rebuilt parent by wrapping it in a plain
                    // ObjectTreeNode, and the node the parent holds at that index is selected.
                    indexof = parent.indexOf(new ObjectTreeNode(childFile));
                    child = (ObjectTreeNode)parent.elementAt(indexof);
                    childPath = new TreePath(child.getPath());
                    fileTree.setSelectionPath(childPath);
                    fileTree.scrollPathToVisible(childPath);
                }
            }
        }
    }

    /**
     * Shows a FileTree of the default directory in a scrolling frame that exits the program on
     * close.
     */
    public static void main(String[] arg) throws InterruptedException {
        FileTree t = new FileTree();
        JFrame f = new JFrame();
        f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        f.getContentPane().setLayout(new BorderLayout());
        f.getContentPane().add(new JScrollPane(t), BorderLayout.CENTER);
        f.pack();
        f.show();
    }
}
