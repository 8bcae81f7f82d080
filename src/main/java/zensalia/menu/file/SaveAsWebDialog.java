/*
 * Lists each SVG image element whose link is a local file: URL, so the user can choose, for each
 * image, the folder under a root where it is copied, its file name, and whether it is copied at
 * all. Model walks the document to collect those elements and keeps one table row per element in
 * the same order. Selecting a row enables the three buttons and previews the image, and each
 * button opens a small prompt whose answer is written back into the model. Callers run
 * initializeContents(doc, root) before showing the dialog and read the outcome through
 * getEmbeddedFileModel.
 */
package zensalia.menu.file;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import core.swing.JButtonGroup;
import core.swing.JFileTreeChooser;
import core.swing.JFormDialog;
import core.swing.JImagePane;
import core.swing.ResourceManager;
import core.swing.tree.filesystem.FileTree;

import zensalia.model.SVGModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.WindowConstants;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import org.apache.batik.dom.util.XLinkSupport;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.svg.SVGDocument;

public class SaveAsWebDialog extends JFormDialog implements ListSelectionListener {

  // String constants
  protected static String RESOURCES = "zensalia.menu.file.resources.SaveAsWebDialog";
  protected static ResourceManager bundle = ResourceManager.getBundle(RESOURCES);

  // Table of embedded files
  private JTable table;
  // Image preview
  private JImagePane preview;
  // Bottom buttons
  private JButton name, path, option;
  // Model of the table
  private Model tableModel;
  /**
   * columns holds the headers for model columns 0, 1 and 2, and options holds the copy and no-copy
   * labels, whose first entry becomes the model's default.
   */
  private Object[] columns, options;

  protected JComponent createContentsPanel() {

    columns = new Object[]{
             bundle.getString("EmbededFileModel.path"),
             bundle.getString("EmbededFileModel.name"),
             bundle.getString("EmbededFileModel.option")
    };
    options = new Object[]{
             bundle.getString("EmbededFileModel.option.copy"),
             bundle.getString("EmbededFileModel.option.nocopy")
    };
    // options[0], the copy label, is the default, so every image starts marked for copying.
    tableModel = new Model(this, columns, options[0]);

    table = new JTable(tableModel);
    table.getSelectionModel().addListSelectionListener(this);
    // Single selection means every button action works on exactly one row, read from
    // getSelectedRow.
    table.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

    path = new JButton(bundle.getString("PathButton.text"));
    // The buttons start disabled because their actions read the selected row, which is -1 until
    // the user picks one.
    path.setEnabled(false);
    path.addActionListener(new ChangePathAction());
    name = new JButton(bundle.getString("NameButton.text"));
    name.setEnabled(false);
    name.addActionListener(new ChangeNameAction());
    option = new JButton(bundle.getString("OptionButton.text"));
    option.setEnabled(false);
    option.addActionListener(new ChangeOptionAction());

    preview = new JImagePane();

    JPanel previewPane = new JPanel(new BorderLayout());
    Border loweredetched = BorderFactory.createEtchedBorder(EtchedBorder.LOWERED);
    Border titled = BorderFactory.createTitledBorder(loweredetched, "preview");
    previewPane.setBorder(titled);
    previewPane.add(preview, BorderLayout.CENTER);

    JScrollPane tablePane = new JScrollPane(table);

    // The grid has seven columns and five rows: the table spans columns 1 to 5 over the first
    // three rows, the preview fills column 7 beside it, and the three buttons sit in row 5 under
    // the table.
    FormLayout layout = new FormLayout(
             "100px, 4dlu, 100px, 4dlu , 100px, 4dlu , 200px",
             "100px, 4dlu ,100px, 4dlu, p");
    JPanel contents = new JPanel(layout);
    CellConstraints cc = new CellConstraints();

    contents.add(tablePane, cc.xywh(1, 1, 5, 3));
    contents.add(previewPane, cc.xywh(7, 1, 1, 3));
    contents.add(path, cc.xy(1, 5));
    contents.add(name, cc.xy(3, 5));
    contents.add(option, cc.xy(5, 5));

    return contents;
  }

  protected void initializeContents() {
    String title = bundle.getString("Dialog.title");
    super.setDialogTitle(title);
  }

  protected void prepareContents() {
  }

  /**
   * Rebuilds the rows from the document and stores the root. The returned row count tells the
   * caller whether there is anything to ask about.
   */
  public int initializeContents(SVGDocument doc, File root) {
    tableModel.setSVGDocument(doc);
    tableModel.setRootPath(root);
    return tableModel.getRowCount();
  }

  public void valueChanged(ListSelectionEvent e) {
    int row = table.getSelectedRow();
    // Once enabled, the buttons stay enabled. A link that cannot become a file URL clears the
    // preview instead of propagating the error.
    if (row > -1) {
      name.setEnabled(true);
      path.setEnabled(true);
      option.setEnabled(true);
      try {
        File href = tableModel.getFileAt(row);
        preview.setURL(href.toURL());
      } catch (Exception ex) {
        preview.setURL(null);
      }
    }
  }

  public SaveAsWebDialog.Model getEmbeddedFileModel() {
    return tableModel;
  }


  // Inner Classes

  public class ChangePathAction implements ActionListener {

    public void actionPerformed(ActionEvent e) {
      int row = table.getSelectedRow();
      File root = tableModel.getRootPath();
      FileTree tree = new FileTree(root);

      JScrollPane treePane = new JScrollPane(tree);
      treePane.setPreferredSize(new Dimension(300, 200));

      String title = path.getText();
      int choice = JOptionPane.showConfirmDialog(SaveAsWebDialog.this,
               treePane,
               title,
               JOptionPane.OK_CANCEL_OPTION,
               JOptionPane.QUESTION_MESSAGE);
      if (choice == JOptionPane.OK_OPTION && tree.getSelectedFile() != null) {
        // The chosen entry is made relative to root and then URL-decoded. For example, the folder
        // /site/my img under root /site is stored as my img/ rather than my%20img/, and that text
        // is later joined to root as a folder.
        URI selectedURI = tree.getSelectedFile().toURI();
        URI rootURI = root.toURI();
        URI relativeURI = rootURI.relativize(selectedURI);
        String nValue = URLDecoder.decode(relativeURI.toString());
        tableModel.setValueAt(nValue, row, 0);
      }
    }
  }

  public class ChangeNameAction implements ActionListener {

    public void actionPerformed(ActionEvent e) {
      int row = table.getSelectedRow();
      String title = name.getText();
      String oldName = (String) tableModel.getValueAt(row, 1);
      String newName = (String) JOptionPane.showInputDialog(SaveAsWebDialog.this,
               null,
               title,
               JOptionPane.QUESTION_MESSAGE,
               null,
               null,
               oldName);
      // Cancel returns null and an unchanged name is skipped, so the table is rewritten only on a
      // real edit.
      if (newName != null && !oldName.equals(newName)) {
        tableModel.setValueAt(newName, row, 1);
      }
    }
  }

  public class ChangeOptionAction implements ActionListener {

    public void actionPerformed(ActionEvent e) {
      int row = table.getSelectedRow();
      String title = option.getText();
      Object oldValue = tableModel.getValueAt(row, 2);
      JButtonGroup optionGroup = new JButtonGroup(options);
      // The current label is preselected and the new one is stored only on OK. SaveAsWeb compares
      // this value with the default to decide whether to copy.
      optionGroup.setSelectedItem(oldValue);
      int choice = JOptionPane.showConfirmDialog(SaveAsWebDialog.this,
               optionGroup.getAllElements(),
               title,
               JOptionPane.OK_CANCEL_OPTION,
               JOptionPane.QUESTION_MESSAGE);
      if (choice == JOptionPane.OK_OPTION) {
        Object nValue = optionGroup.getSelectedItem();
        tableModel.setValueAt(nValue, row, 2);
      }
    }
  }

  /**
   * Table model whose row i describes element i of elements. Columns 0 to 2 hold the folder
   * relative to root, the target file name and the option label.
   */
  public static class Model extends DefaultTableModel {

    // Directory the embedded files are saved relative to
    private File root;
    // Image elements that reference local files
    private Vector elements;
    // Default value for setValueAt
    private Object defaultValue;

    final SaveAsWebDialog dialog;

    public Model(SaveAsWebDialog dialog, Object[] columns, Object defaultValue) {
      this.dialog = dialog;
      super.setColumnIdentifiers(columns);
      this.defaultValue = defaultValue;
      elements = new Vector();
    }

    /**
     * Configuration Methods
     */
    public void setRootPath(File root) {
      this.root = root;
    }

    public File getRootPath() {
      return root;
    }

    public void setDefaultValue(File defaultValue) {
      this.defaultValue = defaultValue;
    }

    public Object getDefaultValue() {
      return defaultValue;
    }

    public void setSVGDocument(SVGDocument doc) {
      // Clearing first lets the same model be refilled for another document without stale rows.
      elements.clear();
      appendFile(doc.getRootElement());

      super.setRowCount(elements.size());
      super.setColumnCount(3);
      Iterator it = elements.iterator();
      Element ele = null;
      String href = null;
      File file = null;
      int row = 0;
      while (it.hasNext()) {
        ele = (Element) it.next();
        href = XLinkSupport.getXLinkHref(ele);
        // Column 1 starts as the last segment of the href text, so file:/home/u/a.png gives a.png.
        // Column 0 starts empty, which means the root itself.
        file = new File(href);
        super.setValueAt("", row, 0);
        super.setValueAt(file.getName(), row, 1);
        super.setValueAt(defaultValue, row, 2);
        row++;
      }
      super.fireTableDataChanged();
    }

    /**
     * Walks depth-first with each parent before its children, so rows follow document order. The
     * tag test ignores case, and only hrefs beginning with file: qualify.
     */
    private void appendFile(Element ele) {
      String tag = ele.getTagName();
      String href = XLinkSupport.getXLinkHref(ele);
      if (tag.equalsIgnoreCase("image")
               && href != null
               && href.startsWith("file:")) {
        elements.add(ele);
      }
      for (Node n = ele.getFirstChild(); n != null; n = n.getNextSibling()) {
        if (n instanceof Element)
          appendFile((Element) n);
      }
    }

    /**
     * No cell is edited in place. Changes arrive only through the button actions, which call
     * setValueAt directly.
     */
    public boolean isCellEditable(int r, int c) {
      return false;
    }

    public String getPathAt(int i) {
      return (String) getValueAt(i, 0);
    }

    public String getNameAt(int i) {
      return (String) getValueAt(i, 1);
    }

    public String getOptionAt(int i) {
      return (String) getValueAt(i, 2);
    }

    public Element getElementAt(int index) {
      return (Element)elements.get(index);
    }

    /**
     * Throws URISyntaxException when the href is not a valid URI, and valueChanged catches this
     * for the preview.
     */
    public File getFileAt(int index) throws URISyntaxException {
      return new File(new URI(getHrefAt(index)));
    }

    public String getHrefAt(int row) {
      Element ele = getElementAt(row);
      String href = XLinkSupport.getXLinkHref(ele);
      return href;
    }
  }

  /**
   * Picks a file, opens it as an SVGModel and shows the dialog with that file's folder as root.
   */
  public static void main(String[] args) throws IOException, InterruptedException {
    JFrame f = new JFrame();
    f.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);

    f.pack();
    f.show();

    JFileTreeChooser c = new JFileTreeChooser();
    c.setFileSelectionMode(JFileChooser.FILES_ONLY);
    c.showOpenDialog(f);

    File newSVG = c.getSelectedFile();
    SVGModel model = new SVGModel(newSVG.getName());
    model.open(newSVG);

    SaveAsWebDialog d = new SaveAsWebDialog();
    d.initializeContents(model.getSVGDocument(), newSVG.getParentFile());

    d.showDialog(f);
  }
}
