/*
 * Checks the file import and export commands end to end through the running application. Each
 * import must open one new editor whose document holds the expected elements, and a failed import
 * or export must warn and leave the open editor in place. Import inputs are built in a temporary
 * folder: a PNG from ImageIO, a small metafile from raw bytes and a DXF text file. Exports write
 * PNG, JPG, BMP and PDF files, which are checked by their leading bytes, and the raster ones also
 * by their size. Dialogs are answered in the order the commands show them, and App.await blocks
 * until the command's latch is released.
 */
package zensalia.menu.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import core.swing.Dialogs;

import zensalia.App;
import zensalia.Main;
import zensalia.editor.canvas.Canvas;
import zensalia.util.FileFilter;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.CountDownLatch;

import javax.imageio.ImageIO;
import javax.swing.JFileChooser;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Element;

public class ImportExportTest {

    static final String XLINK = "http://www.w3.org/1999/xlink";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void closeDocuments() throws Exception {
        App.closeEditors();
    }

    /** Runs an import of the file and returns the root of the document it opens. */
    private Element importFile(String command, File f) throws Exception {
        Main main = App.start();
        int before = main.desktop().count();
        CountDownLatch done = App.run(command);
        Dialogs.answer(f.getPath(), "Open");
        Dialogs.answer(null, "OK");
        App.await(done);
        assertEquals(before + 1, main.desktop().count());
        return main.desktop().editor().getSVGModel().getRootElement();
    }

    /** A placeable metafile drawing a red rectangle with a black pen. */
    private File metafile() throws Exception {
        ByteBuffer b = ByteBuffer.allocate(120).order(ByteOrder.LITTLE_ENDIAN);
        b.putInt(0x9AC6CDD7).putShort((short)0);
        b.putShort((short)0).putShort((short)0).putShort((short)1000).putShort((short)500);
        b.putShort((short)1000).putInt(0);
        // XORs the first ten 16-bit words, bytes 0 to 19, and writes the result as the next word.
        int sum = 0;
        for (int i = 0; i < 20; i += 2)
            sum ^= b.getShort(i) & 0xffff;
        b.putShort((short)sum);
        // Marks where the records after the header start, so their size can be patched in later.
        int start = b.position();
        b.putShort((short)1).putShort((short)9).putShort((short)0x300).putInt(0).putShort((short)2).putInt(8)
            .putShort((short)0);
        b.putInt(8).putShort((short)0x02FA).putShort((short)0).putShort((short)1).putShort((short)0).putInt(0);
        b.putInt(4).putShort((short)0x012D).putShort((short)0);
        b.putInt(7).putShort((short)0x02FC).putShort((short)0).putInt(0x0000FF).putShort((short)0);
        b.putInt(4).putShort((short)0x012D).putShort((short)1);
        b.putInt(7).putShort((short)0x041B).putShort((short)400).putShort((short)900).putShort((short)100)
            .putShort((short)100);
        b.putInt(3).putShort((short)0);
        // Patches the 32-bit value at start+6 with the count of 16-bit words written since start;
        // here 84 bytes follow offset 22, so 42 is written.
        b.putInt(start + 6, (b.position() - start) / 2);
        File f = tmp.newFile("drawing.wmf");
        FileOutputStream out = new FileOutputStream(f);
        // Writes only the bytes put so far, not the whole 120-byte buffer.
        out.write(b.array(), 0, b.position());
        out.close();
        return f;
    }

    @Test
    public void importsOpenTheTranscodedDrawings() throws Exception {
        File png = tmp.newFile("picture.png");
        ImageIO.write(new BufferedImage(16, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        Element root = importFile("zensalia.menu.file.imports.Image", png);
        Element image = (Element)root.getElementsByTagNameNS("*", "image").item(0);
        // The image's xlink:href must name the imported PNG by its file URI.
        assertEquals(png.toURI(), new java.net.URI(image.getAttributeNS(XLINK, "href")));
        assertEquals("640", image.getAttribute("width"));

        root = importFile("zensalia.menu.file.imports.WMF", metafile());
        assertTrue(root.getElementsByTagNameNS("*", "rect").getLength() > 0);

        File dxf = tmp.newFile("drawing.dxf");
        FileWriter w = new FileWriter(dxf);
        w.write("0\nSECTION\n2\nENTITIES\n0\nLINE\n8\n0\n10\n0\n20\n0\n11\n100\n21\n50\n"
            + "0\nCIRCLE\n8\n0\n10\n50\n20\n25\n40\n20\n0\nENDSEC\n0\nEOF\n");
        w.close();
        root = importFile("zensalia.menu.file.imports.DXF", dxf);
        // Both DXF entities must come through: exactly one line, and a circle checked here by its
        // cy value.
        assertEquals(1, root.getElementsByTagNameNS("*", "line").getLength());
        Element circle = (Element)root.getElementsByTagNameNS("*", "circle").item(0);
        assertEquals("240", circle.getAttribute("cy"));
    }

    @Test
    public void failedImportOrExportWarnsAndClosesNothing() throws Exception {
        Main main = App.start();
        Object drawing = App.newEditor();
        File notImage = tmp.newFile("x.png");
        FileWriter w = new FileWriter(notImage);
        w.write("not an image");
        w.close();

        CountDownLatch done = App.run("zensalia.menu.file.imports.Image");
        Dialogs.answer(notImage.getPath(), "Open");
        Dialogs.answer(null, "OK");
        // The Open answer is followed by two OK answers for the dialogs that come after it;
        // afterwards only the first editor may be on the desktop.
        Dialogs.answer(null, "OK");
        App.await(done);
        assertEquals(1, main.desktop().count());
        assertSame(drawing, main.desktop().editor());

        // an export the transcoder cannot write warns too
        done = App.run("zensalia.menu.file.exports.Image");
        // The "missing" subfolder is never created in the temporary folder, so the export has no
        // directory to write into.
        Dialogs.answer(new File(tmp.getRoot(), "missing/out.png").getPath(), "Save");
        Dialogs.answer(null, "OK");
        Dialogs.answer(null, "OK");
        App.await(done);
        assertSame(drawing, main.desktop().editor());
    }

    /**
     * Runs an export, choosing the filter and typing the name, at width 320 and the default
     * height; returns the file written, named written.
     */
    private File export(String command, final javax.swing.filechooser.FileFilter filter, String name,
        String written) throws Exception {
        File f = new File(tmp.getRoot(), written);
        CountDownLatch done = App.run(command);
        // Waits for the export dialog and finds its JFileChooser, so the filter can be set on the
        // event thread before the name is typed.
        final JFileChooser chooser = (JFileChooser)App.find(Dialogs.waitForDialog(), JFileChooser.class);
        App.onEdt(new App.Task() {
            public void run() {
                chooser.setFileFilter(filter);
            }
        });
        Dialogs.answer(new File(tmp.getRoot(), name).getPath(), "Save");
        Dialogs.answer("320", "OK");
        App.await(done);
        // A zero length also covers a file that was never made, since File.length returns 0 for
        // it.
        assertTrue(name, f.length() > 0);
        return f;
    }

    private static String head(File f, int n) throws Exception {
        byte[] b = new byte[n];
        FileInputStream in = new FileInputStream(f);
        in.read(b);
        in.close();
        return new String(b, "ISO-8859-1");
    }

    @Test
    public void exportsWriteTheirFormatsAtTheRequestedSize() throws Exception {
        App.start();
        Canvas canvas = (Canvas)App.newEditor().getStateOwner();
        App.tool("Rect");
        App.drag(canvas, 0, new int[] { 10, 10, 60, 40 });
        App.tool("Select");

        // With the PNG filter chosen, the name "out" is expected to be written as out.png.
        File png = export("zensalia.menu.file.exports.Image", FileFilter.PNG, "out", "out.png");
        assertEquals("\u0089PNG", head(png, 4));
        File jpg = export("zensalia.menu.file.exports.Image", FileFilter.JPG, "out.jpg", "out.jpg");
        assertEquals("\u00ff\u00d8", head(jpg, 2));
        File bmp = export("zensalia.menu.file.exports.Image", FileFilter.BMP, "out.bmp", "out.bmp");
        assertEquals("BM", head(bmp, 2));
        File[] images = { png, jpg, bmp };
        for (int i = 0; i < images.length; i++) {
            BufferedImage image = ImageIO.read(images[i]);
            assertEquals(images[i].getName(), 320, image.getWidth());
            // Each raster is checked at the requested width of 320; 480 is the height these
            // exports are expected to get by default.
            assertEquals(images[i].getName(), 480, image.getHeight());
        }

        File pdf = export("zensalia.menu.file.exports.PDF", FileFilter.PDF, "out.pdf", "out.pdf");
        assertEquals("%PDF", head(pdf, 4));
    }
}
