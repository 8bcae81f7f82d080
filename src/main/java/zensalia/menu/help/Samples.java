/*
 * Opens an SVG sample file in the editor. prepare builds the tree file chooser once, points it at
 * the samples folder taken from user preferences, and shows it. execute then loads the selected
 * file into a new model and adds that model to the desktop, unless the desktop already contains
 * one.
 */
package zensalia.menu.help;

import core.swing.JFileTreeChooser;

import zensalia.Main;
import zensalia.menu.Menu;
import zensalia.model.SVGModel;
import zensalia.util.FileFilter;

import java.io.File;
import java.util.prefs.Preferences;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

public class Samples extends Menu {
    /**
     ***************************************************************************
     * private members
     ***************************************************************************
     */
    private JFileTreeChooser dialog;

    /**
     ***************************************************************************
     * initializer
     ***************************************************************************
     */
    private void initDialog() {
        dialog = new JFileTreeChooser();
        dialog.setFileSelectionMode(JFileChooser.FILES_ONLY);
        dialog.setExtension(FileFilter.SVG);
    }

    /* find samples path */
    private File findSamplesPath() {
        // Reads the key Samples.path from the preferences node for Main's package, defaulting to
        // the relative path user/samples; a missing folder is created with mkdir.
        Preferences pref = Preferences.userNodeForPackage(Main.class);
        String path = pref.get("Samples.path", "user/samples");
        File f = new File(path);
        if (!f.exists())
            f.mkdir();
        return f;
    }

    /**
     ***************************************************************************
     * menu processing
     ***************************************************************************
     */
    public int prepare() {
        if (dialog == null)
            initDialog();

        // The chooser is pointed at the samples folder again on every call, so browsing elsewhere
        // does not carry over to the next open.
        dialog.setCurrentDirectory(findSamplesPath());
        return dialog.showOpenDialog(main());
    }

    public void execute() throws Throwable {
        File file = dialog.getSelectedFile();

        String name = file.getName();
        // The model is named by the file name alone, and contains decides whether it is already
        // open. The file is opened before addModel, so an exception from open leaves the desktop
        // unchanged.
        SVGModel model = new SVGModel(name);
        if (!desktop().contains(model)) {
            model.open(file);
            desktop().addModel(model);
        }
    }

    /**
     * Prints the trace, then shows the bundle's Open.warning text in a warning box titled with the
     * main window's title.
     */
    public void warning(Throwable e) {
        e.printStackTrace();
        JOptionPane.showMessageDialog(main(), resource().getString("Open.warning"), main().title(),
                JOptionPane.WARNING_MESSAGE);
    }

    /**
     * Returns true whatever the current state.
     */
    public boolean isRunnable() {
        return true;
    }
}
