/*
 * Sets up DXF import: the dialog is limited to the DXF filter and given a size title, and the
 * imhotepc DXFTranscoder class is named as the converter. A main method also runs that transcoder
 * from imhotepc.jar on a file chosen outside the editor.
 */
package zensalia.menu.file.imports;

import core.util.JarLauncher;

import zensalia.menu.file.AbstractImport;
import zensalia.util.FileFilter;

import java.io.File;
import java.io.IOException;

import javax.swing.JFileChooser;

public class DXF extends AbstractImport 
{
    protected void initDialog() {
        fileDialog.setExtension(FileFilter.DXF);
        dialog.setDialogTitle("DXF -> SVG size");
    }
    
    protected String getTranscoderClassName() {      
        return "imhotepc.transcoder.dxf.tosvg.DXFTranscoder";
    }
    
    

    /**
     * Cancelling the chooser leaves no selected file, so the program exits before any paths are
     * built.
     */
    public static void main(String[] args) throws  IOException, InterruptedException {
        JFileChooser dialog = new JFileChooser();
        dialog.showOpenDialog( null );
        File srcFile = dialog.getSelectedFile();
        if (srcFile == null) System.exit(0);

        // The output goes to user/temp under the working directory and keeps the full source name
        // plus .svg, so plan.dxf becomes plan.dxf.svg.
        File desFile = new File( "./user/temp/" + srcFile.getName() +".svg");

        JarLauncher launcher = new JarLauncher();
        launcher.setJarURI( "imhotepc.jar" );
        // Passes the transcoder, a width of 640 and a height of 480, then the input and output as
        // ASCII file URIs.
        launcher.addArgument( "-t imhotepc.transcoder.dxf.tosvg.DXFTranscoder" );
        launcher.addArgument( "-w 640" );
        launcher.addArgument( "-h 480" );
        launcher.addArgument( "-i " + srcFile.toURI().toASCIIString() );
        launcher.addArgument( "-o " + desFile.toURI().toASCIIString() );
        
        // Prints the launcher, the value execute returned, and the captured output and error text.
        int r = launcher.execute();
        System.out.println( launcher );
        System.out.println( r );
        System.out.println( launcher.getExecOutputText() );
        System.out.println( launcher.getExecErrorText() );
        
        System.exit(0);
    }
}
