/*
 * Extends the standard file chooser with extension filters built from extension strings and with
 * checks on approval. In file-only mode, a name that the current ExampleFileFilter rejects gets
 * that filter's extension appended. An open dialog then refuses a name that does not exist, while
 * other dialog types ask before overwriting an existing file. Messages for these checks come from
 * the shared resource bundle.
 */
package core.swing;

import core.swing.chooser.ExampleFileFilter;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;

/**
 * javax.swing.JFileChooserを拡張したコンポーネントです。<BR>
 * setExtension()メソッドでファイルの拡張子フィルタを設定できます。<BR>
 * <UL>
 * <LI>ファイル選択モードで、選択されたファイルがフィルタに合わない場合、
 * フィルタの拡張子をファイル名に追加する。<BR>
 * </UL>
 */
public class JFileListChooser extends JFileChooser {
	protected static String RESOURCES = "core.swing.resources.FileChooser";
	protected static ResourceManager bundle = ResourceManager
			.getBundle(RESOURCES);
	
	// ############################################################################################
	// Constructor
	// ############################################################################################
	/**
	 * 
	 * @param file current directory
	 */
	public JFileListChooser(File file) {
		super(file);
		
		// After construction the current filter is the accept-all one, so removing it leaves only
		// filters added later; clearExtension brings it back.
		super.removeChoosableFileFilter(super.getFileFilter());
	}

	public JFileListChooser() {
		super.removeChoosableFileFilter(super.getFileFilter());
	}

	/**
	 * Makes a new filter the current one; addExtension only adds a choice without selecting it.
	 */
	public void setExtension(String extension, String description) {
		ExampleFileFilter filter = new ExampleFileFilter(extension,
				description);
		super.setFileFilter(filter);
	}

	public void setExtension(String[] extensions, String description) {
		ExampleFileFilter filter = new ExampleFileFilter(extensions,
				description);
		super.setFileFilter(filter);
	}
	
	public void setExtension(FileFilter filter) {
		super.setFileFilter(filter);
	}

	/**
	 * javax.swing.filechooser.FileFilter を追加する
	 * @param extension
	 * @param description
	 */
	public void addExtension(String extension, String description) {
		ExampleFileFilter filter = new ExampleFileFilter(extension,
				description);
		super.addChoosableFileFilter(filter);
	}

	/**
	 * javax.swing.filechooser.FileFilter を追加する
	 * @param extensions
	 * @param description
	 */
	public void addExtension(String[] extensions, String description) {
		ExampleFileFilter filter = new ExampleFileFilter(extensions,
				description);
		super.addChoosableFileFilter(filter);
	}
	
	/**
	 * javax.swing.filechooser.FileFilter を追加する
	 * @param filter
	 */
	public void addExtension(FileFilter filter) {
		super.addChoosableFileFilter(filter);
	}

	/**
	 * ファイルフィルタを初期状態に戻す
	 * 
	 */
	public void clearExtension() {
		// Restores the chooser's starting filter list, including the accept-all filter that the
		// constructors removed.
		super.resetChoosableFileFilters();
	}
	
	/**
	 * 
	 * @return f がフィルタに合う場合はその拡張子、合わない場合は null
	 */
	public String getExtension(File f){
	  	// A plain FileFilter set through setExtension(FileFilter) yields null here, as only an
	  	// ExampleFileFilter has an extension.
	  	ExampleFileFilter filter = getExampleFileFilter();
	  	
	  	if(filter != null && filter.accept(f))
	  		return filter.getExtension();
	  	else return null;
	}
	
	/**
	 * @return the current filter when it is an ExampleFileFilter, else null
	 */
	private ExampleFileFilter getExampleFileFilter() {
		FileFilter filter = super.getFileFilter();
		return (filter instanceof ExampleFileFilter) ? (ExampleFileFilter) filter : null;
	}
	
	/**
	 * 拡張子の確認
	 * 
	 */
	public void approveSelection() {
		File file = this.getSelectedFile();
		ExampleFileFilter filter = getExampleFileFilter();

		if (super.getFileSelectionMode() == JFileChooser.FILES_ONLY) {

			// Example: with a current "svg" filter and the name drawing, the selection becomes
			// drawing.svg before the existence checks run; in the other selection modes no
			// extension is added.
			if (filter != null && (!filter.accept(file))) {
				file = new File(file.toString() + "." + filter.getExtension());
				this.setSelectedFile(file);
			}
		}

		if (this.getDialogType() == JFileChooser.OPEN_DIALOG) {
			
            if (file.exists()) {
                super.approveSelection();
                
            } else {
                // The dialog stays open after this warning, so the user can correct the name.
                String msg = bundle.getString(
                        "NoExistDialog.message", new Object[] { file });
                String title = this.getUI().getDialogTitle(this);
                JOptionPane.showMessageDialog(this, msg, title,
                                              JOptionPane.WARNING_MESSAGE);
            }
            
		} else {
            // Any dialog type other than open, custom ones included, takes this branch and asks
            // before replacing an existing file.
            if (file.exists()) {
            	
                String msg = bundle.getString(
                        "OverwriteDialog.message", new Object[] { file });
                String title = this.getUI().getDialogTitle(this);
                int r = JOptionPane.showConfirmDialog(this, msg, title,
                								JOptionPane.YES_NO_OPTION);
                // Answering no leaves the dialog open without approving.
                if (r == JOptionPane.YES_OPTION) {
                	this.setSelectedFile(file);
                    super.approveSelection();
                }
            } else {
                super.approveSelection();
            }
        }
	}
    
	/**
	 * Demonstration loop: each pass shows an open dialog and then a save dialog with an svg
	 * filter, and prints the chosen file and whether it exists, until the program exits.
	 */
	public static void main(String[] args) {
		JFrame f = new JFrame();
		f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		f.pack();
		f.show();

		JFileListChooser d = new JFileListChooser(new File(
				"D:/"));

		d.setCurrentDirectory(new File("D:/project-zensalia-rc1/user/library"));

		d.setExtension("svg", "svg");
				
		while(true){
			int result = d.showOpenDialog(f);
			result = d.showSaveDialog(f);
			File file = d.getSelectedFile();
			
			if(file != null)System.out.println(file + " : " + file.exists());
		}
	}
}
