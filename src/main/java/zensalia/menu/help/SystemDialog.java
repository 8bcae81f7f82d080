/*
 * Builds a dialog body that shows details of the Java runtime and the operating system.
 * createContentsPanel reads the JVM system properties, the default locale and the file system's
 * default directory. It lays them out as a seven-row HTML table under a localized heading, shows
 * the table in a centered label and also uses the heading as the dialog title. The other two hooks
 * are empty, so nothing refreshes the text once the panel is built.
 */
package zensalia.menu.help;

import core.swing.JFormDialog;
import core.swing.ResourceManager;

import java.util.Locale;
import java.util.Properties;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.filechooser.FileSystemView;

public class SystemDialog extends JFormDialog {
    /**
     ***************************************************************************
     * member
     ***************************************************************************
     */
    protected static String RESOURCES = "zensalia.menu.help.resources.SystemDialog";
    /**
     * Loaded once when the class is initialized and shared by every instance; it supplies the
     * Dialog.title heading.
     */
    protected static ResourceManager bundle = ResourceManager.getBundle(RESOURCES);

    private JLabel info;

    protected JComponent createContentsPanel() {
        /* data */
        String title = bundle.getString("Dialog.title");
        Properties prop = System.getProperties();

        String version = prop.getProperty("java.version");
        // A missing property is joined into the string as the literal text null.
        String vm = prop.getProperty("java.vm.name") + " " + prop.getProperty("java.vm.version");
        String vender = prop.getProperty("java.vm.vendor") + " " + prop.getProperty("java.vendor.url");
        String home = prop.getProperty("java.home");

        String os = prop.getProperty("os.name") + " " + prop.getProperty("os.version") + " "
                + prop.getProperty("os.arch");

        // Display names are given in the default locale; for example, en_US gives English(United
        // States).
        String locale = Locale.getDefault().getDisplayLanguage() + "(" + Locale.getDefault().getDisplayCountry() + ")";

        // Swing's file system view chooses this folder for each platform.
        String homedir = FileSystemView.getFileSystemView().getDefaultDirectory().toString();

        /* body */
        StringBuffer msg = new StringBuffer();
        // Swing renders a label's text as HTML when it starts with <html>, so these tags alone
        // produce the heading and the two-column table.
        msg.append("<html>");
        msg.append("<H2>");
        msg.append(title);
        msg.append("</H2>");
        msg.append("&nbsp;&nbsp;<TABLE>");
        msg.append("<TR>");
        msg.append("<TD>");
        msg.append("Java Version");
        msg.append("</TD>");
        msg.append("<TD>");
        msg.append(version);
        msg.append("</TD>");
        msg.append("</TR>");

        msg.append("<TR>");
        msg.append("<TD>");
        msg.append("Java VM");
        msg.append("</TD>");
        msg.append("<TD>");
        msg.append(vm);
        msg.append("</TD>");
        msg.append("</TR>");

        msg.append("<TR>");
        msg.append("<TD>");
        msg.append("Java Vander");
        msg.append("</TD>");
        msg.append("<TD>");
        msg.append(vender);
        msg.append("</TD>");
        msg.append("</TR>");

        msg.append("<TR>");
        msg.append("<TD>");
        msg.append("Java Home");
        msg.append("</TD>");
        msg.append("<TD>");
        msg.append(home);
        msg.append("</TD>");
        msg.append("</TR>");

        msg.append("<TR>");
        msg.append("<TD>");
        msg.append("Operating System");
        msg.append("</TD>");
        msg.append("<TD>");
        msg.append(os);
        msg.append("</TD>");
        msg.append("</TR>");

        msg.append("<TR>");
        msg.append("<TD>");
        msg.append("Locale");
        msg.append("</TD>");
        msg.append("<TD>");
        msg.append(locale);
        msg.append("</TD>");
        msg.append("</TR>");

        msg.append("<TR>");
        msg.append("<TD>");
        msg.append("Home Dir");
        msg.append("</TD>");
        msg.append("<TD>");
        msg.append(homedir);
        msg.append("</TD>");
        msg.append("</TR>");

        msg.append("</TABLE>");
        msg.append("</html>");

        // The label is kept in info and returned as the whole content, and the heading is reused
        // as the window title.
        info = new JLabel(msg.toString(), JLabel.CENTER);
        super.setDialogTitle(title);

        return info;
    }

    /**
     * There is nothing to set up or refresh here, since all the text is fixed when the panel is
     * created.
     */
    protected void initializeContents() {
    }

    protected void prepareContents() {
    }

}
// EOF
