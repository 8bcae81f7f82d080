/*
 * Wraps a list of files for drag and drop or the clipboard, offering it only as
 * DataFlavor.javaFileListFlavor. getTransferData checks the flavor through isDataFlavorSupported
 * and hands back the list itself.
 */
package core.swing.dnd;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.util.List;

/**
 * Transferable of a list of files, offered as DataFlavor.javaFileListFlavor only.
 */
public class FileTransferable implements Transferable {

    /**
     * Held by reference, so later changes the caller makes to the list show in the transferred
     * data.
     */
    private List files;

    public FileTransferable(List files) {
        this.files = files;
    }

    public DataFlavor[] getTransferDataFlavors() {
        return new DataFlavor[] { DataFlavor.javaFileListFlavor };
    }

    public boolean isDataFlavorSupported(DataFlavor flavor) {
        return DataFlavor.javaFileListFlavor.equals(flavor);
    }

    public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
        if (!isDataFlavorSupported(flavor))
            throw new UnsupportedFlavorException(flavor);
        return files;
    }
}
