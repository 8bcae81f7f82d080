/*
 * Builds a file dialog on JFormDialog whose content is a file-system tree with an action toolbar
 * and a file-name field. Selecting in the tree fills the field through propertyChange, while
 * getSelectedFile combines the tree selection with the field's text. The selection mode picks
 * which kind of root node the tree gets. The dialog type, set by showOpenDialog or showSaveDialog,
 * picks the title and button texts, and whether approval demands an existing file or confirms an
 * overwrite.
 */
package core.swing;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import core.swing.chooser.ExampleFileFilter;
import core.swing.chooser.FileManager;
import core.swing.tree.filesystem.FileTree;
import core.swing.tree.filesystem.FileTreeNodeList;
import core.swing.tree.filesystem.FolderTreeNodeList;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;
import java.net.URI;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.UIManager;

/**
 * JFormDialog を使ったファイルチューザです。
 * ツリーで選択されたファイルを表示します。
 *
 */
public class JFileTreeChooser extends JFormDialog implements PropertyChangeListener {

    /**
     * The bundle supplies the approval messages, and the URI of the same resource is handed to the
     * toolbar.
     */
    protected static String RESOURCES = "core.swing.resources.FileChooser";
    protected static ResourceManager bundle = ResourceManager
            .getBundle(RESOURCES);
    protected static URI uri = ResourceManager
            .getResourceURI(RESOURCES);
    /**
     * ファイルのみ選択するモード。
     */
	public static final int FILES_ONLY = 0;
	/**
	 * ディレクトリのみ選択するモード。
	 */
	public static final int DIRECTORIES_ONLY = 1;
	/**
	 * ファイルを開くダイアログ。
	 */
	public static final int OPEN_DIALOG = 0;
	/**
	 * ファイルを保存するダイアログ。
	 */
	public static final int SAVE_DIALOG = 1;

	/**
	 * ツリーのアクションを表示するツールバー。
	 */
	protected ActionToolBar bar;
	/**
	 * ファイルシステムを表示するツリー。
	 */
	protected FileTree tree;
	protected JLabel fileNameLabel;
	protected JTextField fileName;
	/**
	 * Left at its default of 0, the dialog type equals OPEN_DIALOG until a show method sets it.
	 */
	protected int dialogType;
	protected int selectionMode;
	protected File rootFile;
	protected ExampleFileFilter filter;

	/**
	 * Starts in directory-only mode at FileManager's default directory; the tree is not built
	 * here, so calls that touch it need createContentsPanel to have run.
	 */
	public JFileTreeChooser() {

	    this.rootFile = FileManager.getDefaultDirectory();
		this.selectionMode = DIRECTORIES_ONLY;
	}

	/**
	 * パネルを構成するメソッド
	 * 
	 */
	protected JComponent createContentsPanel() {

		fileNameLabel = new JLabel();
		fileName = new JTextField();
		tree = new FileTree();
		// The tree's property events drive updateFileFieldText, which keeps the name field in step
		// with the selection.
		tree.addPropertyChangeListener(this);
		bar = new ActionToolBar(tree.getActionMap());
        bar.setDocumentUri(uri);
		bar.setFloatable(false);
				
		JScrollPane treePanel = new JScrollPane();
		treePanel.setViewportView(tree);
		treePanel.setColumnHeaderView(bar);
		
		// The label column is right-aligned and the field column is 320px wide, with a 3px gap
		// between them; the tree spans all three columns of the first row, and the label and field
		// share the last row.
		FormLayout layout = new FormLayout(
				"right:pref, 3px , 320px", "p , 3px , p");
		JPanel content = new JPanel(layout);
		CellConstraints cc = new CellConstraints();
		content.add(treePanel, cc.xyw(1, 1, 3));
		content.add(fileNameLabel, cc.xy(1, 3));
		content.add(fileName, cc.xy(3, 3));
		
		return content;
	}

	protected void initializeContents(){}

	protected void prepareContents() {
		
        // These labels follow the dialog type at the time of the call, so the type must be set
        // beforehand.
        super.setDialogTitle(getDefaultDialogTitle());
        super.setApproveButtonText(getDefaultApproveButtonText());
        super.setApproveButtonMnemonic(getDefaultApproveButtonMnemonic());
        super.setApproveButtonToolTipText(getDefaultApproveButtonToolTipText());
        fileNameLabel.setText(getDefaultFileNameLabelText());

        tree.refresh();

		updateFileFieldText();
	}

	/**
	 * 選択モードに応じたルートノードモデルを生成して返す。
	 * @return ルートノードデータ・モデル
	 */
	public FileTreeNodeList createNewRootNode() {

		// Any mode other than DIRECTORIES_ONLY, FILES_ONLY included, gets a FileTreeNodeList root
		// instead of a FolderTreeNodeList.
		if (selectionMode == DIRECTORIES_ONLY)
			return new FolderTreeNodeList(
					rootFile);

		return new FileTreeNodeList(rootFile);
	}

	/**
	 * A current-directory is set up.
	 * 
	 * @param rootFile
	 *            current-directory
	 */
	public void setCurrentDirectory(File rootFile) {

		// The path is made absolute before the root is replaced, so both the new root and
		// getCurrentDirectory see the absolute form.
		this.rootFile = rootFile.getAbsoluteFile();
		tree.getFileTreeModel().setRoot(createNewRootNode());
	}

	/**
	 * current-directory is returned.
	 * 
	 * @return current-directory
	 */
	public File getCurrentDirectory() {

		return this.rootFile;
	}

	/**
	 * 選択モードを設定し、ルートノードを作り直す。
	 * @param selectionMode FILES_ONLY / DIRECTORIES_ONLY
	 */
	public void setFileSelectionMode(int selectionMode){

		this.selectionMode = selectionMode;
		// The root is rebuilt because the mode decides which node list it uses; the mode is also
		// read when the field is filled and on approval.
		tree.getFileTreeModel().setRoot(createNewRootNode());
	}

    public int getFileSelectionMode() {

        return this.selectionMode;
    }

	/**
	 * ダイアログタイプをセットする。
	 * 
	 * @param dialogType
	 *            OPEN_DIALOG / SAVE_DIALOG
	 */
	public void setDialogType(int dialogType){

		this.dialogType = dialogType;
	}

	/**
	 * ダイアログタイプを返す。
	 * 
	 * @return OPEN_DIALOG / SAVE_DIALOG
	 */
	public int getDialogType(){

		return this.dialogType;
	}

	private String getDefaultDialogTitle() {

		if (this.dialogTitle != null)
			return this.dialogTitle;

		return (dialogType == JFileTreeChooser.OPEN_DIALOG) ? UIManager
				.getString("FileChooser.openDialogTitleText")
				: UIManager.getString("FileChooser.saveDialogTitleText");
	}

	private String getDefaultApproveButtonText() {

		return (dialogType == JFileTreeChooser.OPEN_DIALOG) ? UIManager
				.getString("FileChooser.openButtonText") : UIManager
				.getString("FileChooser.saveButtonText");
	}

	private int getDefaultApproveButtonMnemonic() {

		return (dialogType == JFileTreeChooser.OPEN_DIALOG) ? UIManager
				.getInt("FileChooser.openButtonMnemonic") : UIManager
				.getInt("FileChooser.saveButtonMnemonic");
	}

	private String getDefaultApproveButtonToolTipText() {

		return (dialogType == JFileTreeChooser.OPEN_DIALOG) ? UIManager
				.getString("FileChooser.openButtonToolTipText") : UIManager
				.getString("FileChooser.saveButtonToolTipText");
	}

	private String getDefaultFileNameLabelText() {

		return UIManager.getString("FileChooser.fileNameLabelText");
	}

	// ############################################################################################
	// Extension
	// ############################################################################################

	public void setExtension(String extension, String description) {
		setExtension(new ExampleFileFilter(extension, description));
	}

	public void setExtension(String[] extensions, String description) {
		setExtension(new ExampleFileFilter(extensions, description));
	}

	/**
	 * Within this class the filter is consulted only on approval, to append its extension to a
	 * rejected name; it is not passed to the tree here.
	 */
	public void setExtension(ExampleFileFilter filter) {
		this.filter = filter;
	}

	private ExampleFileFilter getFileFilter() {

		return filter;
	}

	/**
	 * 選択されたファイルを返す。<BR>
	 * ファイル名欄の文字列がツリーで選択されたファイルの名前と異なる場合は、
	 * その文字列を名前とするファイルを返す。
	 * @return selected file, or null if the file name field is empty.
	 */
	public File getSelectedFile() {

		File file = tree.getSelectedFile();
		String text = fileName.getText();

		// An empty name field means no selection, whatever the tree shows.
		if (text == null || "".equals(text))
			return null;

		String name = FileManager.getSystemDisplayName(file);

		// Example: with folder docs selected and a.txt typed, the result is docs/a.txt; with file
		// docs/b.txt selected and a.txt typed, it is also docs/a.txt, since the name is resolved
		// in the file's parent.
		if (name.equals(text))
			return file;

		else if (file.isDirectory())
			return new File(file, text);

		else
			return new File(file.getParentFile(), text);
	}

	/**
	 * 拡張子の確認
	 * 
	 */
	public void approveSelection() {

		File file = this.getSelectedFile();
		ExampleFileFilter filter = this.getFileFilter();
		String text = this.fileName.getText();

		// The extension is added only in file mode with a non-empty name, and both the field and
		// the file are updated so that they stay consistent.
		if (this.selectionMode == JFileTreeChooser.FILES_ONLY) {

			if (text != null && !"".equals(text)) {

				if (filter != null && (!filter.accept(file))) {
					String name = fileName.getText() + "."
							+ filter.getExtension();
					fileName.setText(name);
					file = new File(file.toString() + "." + filter.getExtension());
				}
			}
		}

		// An empty name field yields no file, so approval is skipped and the dialog stays as it
		// is.
		if (file == null)
			return;
		
		// Opening needs an existing file; otherwise a warning is shown and the dialog is not
		// approved.
		if (this.dialogType == JFileTreeChooser.OPEN_DIALOG) {

			if (file.exists()) {
				super.approveSelection();

			} else {
				String msg = bundle.getString("NoExistDialog.message",
						new Object[] { file });
				String title = this.getDefaultDialogTitle();
				JOptionPane.showMessageDialog(this, msg, title,
						JOptionPane.WARNING_MESSAGE);
			}

		} else {
			// Saving over an existing file asks first; answering no leaves the dialog open.
			if (file.exists()) {

				String msg = bundle.getString("OverwriteDialog.message",
						new Object[] { file });
				String title = this.getDefaultDialogTitle();
				int r = JOptionPane.showConfirmDialog(this, msg, title,
						JOptionPane.YES_NO_OPTION);

				if (r == JOptionPane.YES_OPTION) {

					super.approveSelection();
				}

			} else {
				super.approveSelection();
			}
		}
	}

	/**
	 * ファイルを開くダイアログを表示する。
	 * 
	 * @param parent
	 *            the parent component of the dialog
	 * @return the return state of the dialog
	 */
	public int showOpenDialog(Component parent) {

		// The type is stored before showing because the title, the button texts and the approval
		// branch all read it.
		this.setDialogType(OPEN_DIALOG);

		return super.showDialog(parent);
	}

	/**
	 * ファイルを保存するダイアログを表示する。
	 * 
	 * @param parent
	 *            the parent component of the dialog
	 * @return the return state of the dialog
	 */
	public int showSaveDialog(Component parent) {

		this.setDialogType(SAVE_DIALOG);

		return super.showDialog(parent);
	}

	/**
	 * ファイル名欄にツリーで選択されたファイルの名前をセットする。
	 */
	private void updateFileFieldText() {
		File f = tree.getSelectedFile();

		if (f != null) {

			String name = FileManager.getSystemDisplayName(f);

			// With no tree selection the field keeps its text; otherwise the name is shown only
			// when the selected kind matches the mode, so selecting a folder in file mode empties
			// the field.
			if (selectionMode == DIRECTORIES_ONLY) {
				fileName.setText(f.isDirectory() ? name : null);
			} else {
				fileName.setText(f.isFile() ? name : null);
			}
		}
	}

	/**
	 * ツリーの選択が変わったとき、ファイル名欄を更新する。
     *
	 */
	public void propertyChange(PropertyChangeEvent evt) {

		// JTree reports a change of its lead selection under this property name, which is how a
		// new selection reaches the field.
		if ("leadSelectionPath"
				.equals(evt.getPropertyName())) {

			updateFileFieldText();
		}
	}

    /**
     * Demonstration loop: each pass shows an open dialog and then a save dialog in file mode, and
     * prints the result and the chosen file, until the program exits.
     */
    public static void main(String[] args) throws IOException, InterruptedException {
		JFrame f = new JFrame();
		f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		f.pack();
		f.show();

		JFileTreeChooser t = new JFileTreeChooser();
		t.setCurrentDirectory(new File("D:/project-zensalia-rc1/user/library"));
		t.setFileSelectionMode(FILES_ONLY);

		while (true) {

			int result = t.showOpenDialog(f);
			result = t.showSaveDialog(f);
			System.out.println(result + " " + t.getSelectedFile());
		}
	}
}
