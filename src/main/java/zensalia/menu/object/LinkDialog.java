/*
 * A form dialog with two labelled text fields, link and target, whose text Link reads in execute.
 * The fields are created in createContentsPanel, so the getters need that method to have run
 * first. prepareContents leaves the fields untouched, so their text is not cleared between uses.
 */
package zensalia.menu.object;

import com.jgoodies.forms.factories.ComponentFactory;
import com.jgoodies.forms.factories.DefaultComponentFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import core.swing.JFormDialog;
import core.swing.ResourceManager;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class LinkDialog extends JFormDialog {
    /**
     ***************************************************************************
     * member
     ***************************************************************************
     */
    protected static String RESOURCES = "zensalia.menu.object.resources.LinkDialog";
    protected static ResourceManager bundle = ResourceManager.getBundle(RESOURCES);

    private JTextField link;
    private JTextField target;

    protected JComponent createContentsPanel() {
        /* data */
        String linkText = bundle.getString("Link.text");
        String targetText = bundle.getString("Target.text");

        ComponentFactory cf = DefaultComponentFactory.getInstance();
        JLabel linkLabel = cf.createLabel(linkText);
        JLabel targetLabel = cf.createLabel(targetText);

        link = new JTextField();
        target = new JTextField();

        // The columns are a right-aligned label at preferred width, a 3px gap, then a 240px field.
        // The rows are two preferred-height rows split by a 3px gap, so the controls sit in
        // columns 1 and 3 of rows 1 and 3.
        FormLayout layout = new FormLayout("right:pref, 3px , 240px", "p         , 3px , p ");

        JPanel panel = new JPanel(layout);

        CellConstraints cc = new CellConstraints();

        panel.add(linkLabel,  cc.xy(1, 1));
        panel.add(link,       cc.xy(3, 1));
        panel.add(targetLabel,cc.xy(1, 3));
        panel.add(target,     cc.xy(3, 3));

        return panel;
    }

    protected void initializeContents() {
        // The title comes from the same bundle as the label texts.
        super.setDialogTitle(bundle.getString("Dialog.title"));
    }

    protected void prepareContents() {
    }

    public String getLinkText() {
        return link.getText();
    }

    public String getTargetText() {
        return target.getText();
    }
}
// EOF
