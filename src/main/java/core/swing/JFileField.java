/*
 * Pairs a text field with a "..." button that opens a file chooser; an approved choice becomes the
 * selected file, and its absolute path is shown in the field.
 */
package core.swing;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * A component which combines text-field to easily choose the file.<BR>
 */
public class JFileField extends JPanel implements ActionListener {
	private JTextField fileField;
	private JButton fileChoice;
	private JFileChooser fileChooser;
	private File selectedFile;


	/**
	 * Default constructor
	 */
	public JFileField() {
		super(new BorderLayout());
		
		this.fileChooser = new JFileChooser();
		
		this.fileField = new JTextField();
		
		this.fileChoice = new JButton("...");
		this.fileChoice.setBorder(null);
		this.fileChoice.setMargin(null);
		this.fileChoice.addActionListener(this);

		super.add(this.fileField, BorderLayout.CENTER);
		super.add(this.fileChoice, BorderLayout.EAST);
	}

	/**
	 * ボタンが押されたときイベントの処理を行う。
	 */
	public void actionPerformed(ActionEvent e) {

		int result = this.fileChooser.showOpenDialog(this);

		// Cancel or an error leaves both the stored file and the text unchanged.
		if (result == JFileChooser.APPROVE_OPTION) {

			this.setSelectedFile(fileChooser.getSelectedFile());
			this.fileField.setText(this.getSelectedFile().getAbsolutePath());
		}
	}

	/**
	 * テキストフィールドの選択されたファイルを返す。
	 * @return selectedFile 選択されたファイル
	 */
	public File getSelectedFile() {

		// Returns only what setSelectedFile or the dialog stored; text typed into the field is not
		// read back.
		return selectedFile;
	}

	/**
	 * テキストフィールドの選択されたファイルを設定する。
	 * @param file 選択されたファイル
	 */
	public void setSelectedFile(File file) {

		File oldFile = this.selectedFile;
		
		this.selectedFile = file;

		// Listeners get this under the name "setSelectedFile"; Swing skips the event when the old
		// and new files are equal and non-null, so choosing the same file twice notifies only
		// once.
		super.firePropertyChange("setSelectedFile", oldFile, file);
	}
}
