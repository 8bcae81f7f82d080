/*
 * Checks how a save chooser with an extension filter adjusts the chosen name on approval. A bare
 * name gets the filter's first extension, a name with a matching extension is left alone, and with
 * the filter cleared nothing is appended.
 */
package core.swing;

import static org.junit.Assert.assertEquals;

import core.swing.chooser.ExampleFileFilter;

import java.io.File;

import javax.swing.JFileChooser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class JFileListChooserTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void appendsTheFirstExtensionOfTheFilter() throws Exception {
        JFileListChooser chooser = new JFileListChooser(tmp.getRoot());
        chooser.setDialogType(JFileChooser.SAVE_DIALOG);
        // jpeg is listed first, so it is the one appended: picture becomes picture.jpeg, not
        // picture.jpg.
        chooser.setExtension(new ExampleFileFilter(new String[] { "jpeg", "jpe", "jpg" }, "JPEG"));

        chooser.setSelectedFile(new File(tmp.getRoot(), "picture"));
        // The name is read back only after approveSelection, the step at which the extension is
        // applied.
        chooser.approveSelection();
        assertEquals(new File(tmp.getRoot(), "picture.jpeg"), chooser.getSelectedFile());

        // a name that already matches, in any letter case, keeps its extension
        chooser.setSelectedFile(new File(tmp.getRoot(), "photo.JPG"));
        chooser.approveSelection();
        assertEquals(new File(tmp.getRoot(), "photo.JPG"), chooser.getSelectedFile());

        // with the filters cleared, the name stays as it is
        chooser.clearExtension();
        // The same bare name as before is reused, so the result shows that clearExtension alone is
        // what stops the append.
        chooser.setSelectedFile(new File(tmp.getRoot(), "picture"));
        chooser.approveSelection();
        assertEquals(new File(tmp.getRoot(), "picture"), chooser.getSelectedFile());
    }
}
