/*
 * Width and height entry dialog used by New, Import and Export. createContentsPanel builds two
 * labelled formatted fields, and initializeContents fills them with defaults. The getters return
 * the raw field text. Labels, number format, defaults and titles all come from the NewDialog
 * resource bundle; callers pick the title key through searchDialogTitle.
 */
package zensalia.menu.file;

import com.jgoodies.forms.factories.DefaultComponentFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import core.swing.JFormDialog;
import core.swing.ResourceManager;

import java.text.DecimalFormat;

import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class NewDialog extends JFormDialog {

      /**
       * ResourceRoot for loading resource.
       */
    protected static String RESOURCES = "zensalia.menu.file.resources.NewDialog";
      /**
       * Resource for getting message.
       */
    protected static ResourceManager bundle = ResourceManager.getBundle(RESOURCES);

    /**
     * To initialize the dialog title.
     */
    public void searchDialogTitle(String key) {
        super.setDialogTitle(bundle.getString(key));
    }

    /**
     * Both fields are assigned only in createContentsPanel, so the getters need that to have run
     * first.
     */
    private javax.swing.JFormattedTextField widthField;
    private javax.swing.JFormattedTextField heightField;
 
    // 画面構築メソッド.
    protected JComponent createContentsPanel() {
        // set up the widgets
        DefaultComponentFactory dcf = DefaultComponentFactory.getInstance();
        JLabel widthLabel  = dcf.createLabel(bundle.getString("WidthLabel.text"));
        JLabel heightLabel = dcf.createLabel(bundle.getString("HeightLabel.text"));
        // A single DecimalFormat, read from the WidthField.format key, is shared by both the width
        // and height fields.
        DecimalFormat format = new DecimalFormat(bundle.getString("WidthField.format"));
        widthField = new JFormattedTextField(format);
        heightField = new JFormattedTextField(format);
        // layout the contents panel with a panel builder
        FormLayout layout = new FormLayout("p, 4dlu, 100px", "p, 4dlu, p");
        CellConstraints cc = new CellConstraints();
        JPanel contents = new JPanel(layout);
        contents.add(widthLabel, cc.xy(1, 1));
        contents.add(widthField, cc.xy(3, 1));
        contents.add(heightLabel,  cc.xy(1, 3));
        contents.add(heightField, cc.xy(3, 3));
        return contents;
    }

    protected void initializeContents(){
        // The height default comes from its own key, while the format for both fields comes only
        // from the width key.
        widthField.setText(bundle.getString("WidthField.defaultValue"));
        heightField.setText(bundle.getString("HeightField.defaultValue"));
    }

    protected void prepareContents(){
        // No implementation.
    }

    /**
     * Returns the text exactly as shown, unparsed; callers pass it on as a string argument or as
     * an open size.
     */
    public String getWidthValue() {
        return widthField.getText();
    }

    public String getHeightValue() {
        return heightField.getText();
    }

}
