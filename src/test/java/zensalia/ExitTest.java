/*
 * Runs the probe program twice, each in a fresh JVM, both sharing one temporary preferences
 * folder. The first run shows the layers palette at set bounds and closes the window; the second
 * prints what start-up restored. Each run must end by itself with exit value 0 within a minute,
 * and between runs the stored preference file must hold the palette entries.
 */
package zensalia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ExitTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Uses the current JVM and classpath, with java.util.prefs.userRoot pointed at prefs so both
     * runs read and write the same store.
     */
    private String run(File prefs, String mode) throws Exception {
        ProcessBuilder pb = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
            "-cp", System.getProperty("java.class.path"),
            "-Djava.util.prefs.userRoot=" + prefs, "zensalia.ExitProbe", mode);
        // Merged output is read to its end before waitFor, so the child never stalls on a full
        // pipe.
        pb.redirectErrorStream(true);
        Process p = pb.start();
        StringBuffer out = new StringBuffer();
        BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()));
        for (String line = r.readLine(); line != null; line = r.readLine())
            out.append(line).append('\n');
        assertTrue(p.waitFor(60, TimeUnit.SECONDS));
        // The probe exits with 3 if closing the window did not end the JVM, so any nonzero value
        // fails here, with the output as the message.
        assertEquals(out.toString(), 0, p.exitValue());
        return out.toString();
    }

    private static String read(File f) throws Exception {
        StringBuffer b = new StringBuffer();
        BufferedReader r = new BufferedReader(new FileReader(f));
        for (String line = r.readLine(); line != null; line = r.readLine())
            b.append(line).append('\n');
        r.close();
        return b.toString();
    }

    @Test
    public void exitClosesTheEditorsStoresThePreferencesAndEnds() throws Exception {
        File prefs = tmp.newFolder("prefs");
        run(prefs, "first");
        String stored = read(new File(prefs, ".java/.userPrefs/zensalia/prefs.xml"));
        // The first run left the layers palette shown at the bounds the probe set, and the
        // overview palette hidden.
        assertTrue(stored, stored.contains("<entry key=\"Layer.visible\" value=\"true\"/>"));
        assertTrue(stored, stored.contains("<entry key=\"Layer.bounds\" value=\"rect(111,112,250,260)\"/>"));
        assertTrue(stored, stored.contains("<entry key=\"Overview.visible\" value=\"false\"/>"));

        String second = run(prefs, "second");
        // The second run prints visibility and bounds formatted as rect(x,y,w,h).
        assertTrue(second, second.contains("layers true rect(111,112,250,260)"));
    }
}
