/*
 * Runs a converter jar copied into a folder whose name has a space, as do the image file names.
 * The first run has a full argument set and must exit 0 and write a non-empty SVG. The second
 * lacks one option and must exit 1 with captured error text holding both the message and a stack
 * trace line.
 */
package core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class JarLauncherTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void runsAJarWhosePathsHoldSpacesAndKeepsAllItsOutput() throws Exception {
        // imhotepc.jar lies in the program's working directory
        File dir = tmp.newFolder("a folder");
        File jar = new File(dir, "imhotepc.jar");
        // The source jar is read relative to the working directory, so the test must run where
        // that jar lies.
        Files.copy(new File("imhotepc.jar").toPath(), jar.toPath());
        File png = new File(dir, "a picture.png");
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", png);
        File svg = new File(dir, "the picture.svg");

        JarLauncher launcher = new JarLauncher();
        launcher.setJarURI(jar.getPath());
        launcher.addArgument("-t imhotepc.transcoder.image.tosvg.ImageTranscoder");
        launcher.addArgument("-w 40");
        launcher.addArgument("-h 30");
        launcher.addArgument("-i " + png.getPath());
        launcher.addArgument("-o " + svg.getPath());
        // The launcher's error text is the assertion message, so a failing run shows what the jar
        // printed.
        assertEquals(launcher.getExecErrorText(), 0, launcher.execute());
        assertTrue(svg.length() > 0);

        // a failed run's whole message is there once execute returns
        launcher.clearArguments();
        launcher.addArgument("-w 40");
        assertEquals(1, launcher.execute());
        String error = launcher.getExecErrorText();
        // Both parts must be present right after execute returns, not only the first lines of the
        // error output.
        assertTrue(error, error.contains("missing -t") && error.contains("at imhotepc.Main.main"));
    }
}
