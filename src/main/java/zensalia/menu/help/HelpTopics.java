/*
 * Opens the JavaHelp viewer for the help set zensalia.hs packed in zensalia_help.jar. It can be
 * opened from the menu or run as a standalone program, and the two entry points differ only in
 * what closing the window does.
 */
package zensalia.menu.help;

import zensalia.menu.Menu;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;

import javax.help.HelpSet;
import javax.help.JHelp;
import javax.swing.JFrame;

public class HelpTopics extends Menu {

    public void execute() {
        // Disposing the window rather than exiting lets the editor keep running after the help
        // window is closed.
        showHelp(JFrame.DISPOSE_ON_CLOSE);
    }

    public static void main(String[] args) {
        // When run alone, closing the window ends the JVM.
        showHelp(JFrame.EXIT_ON_CLOSE);
    }

    /**
     * Shows the helpset zensalia.hs of zensalia_help.jar, in the working directory, in a frame
     * that closes as closeOperation says.
     */
    private static void showHelp(int closeOperation) {
        JFrame jframe = new JFrame();
        jframe.setTitle("도움말");
        try {
            String path = "zensalia_help.jar";
            String name = "zensalia.hs";
            File f = new File(path);
            // The jar path is resolved against the working directory, and this class loader is
            // what lets HelpSet.findHelpSet locate the .hs file inside it.
            URLClassLoader loader = new URLClassLoader(new URL[] { f.toURL() });
            URL url = HelpSet.findHelpSet(loader, name);
            HelpSet helpset = new HelpSet(loader, url);
            JHelp jhelp = new JHelp(helpset);
            jframe.setContentPane(jhelp);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        jframe.setDefaultCloseOperation(closeOperation);
        jframe.pack();
        jframe.setVisible(true);
    }
}
