/*
 * Fills the export file dialog with BMP, JPEG and PNG filters and names the transcoder class to
 * use for the chosen file, picked by the file's extension.
 */
package zensalia.menu.file.exports;

import zensalia.menu.file.AbstractExport;
import zensalia.util.FileFilter;

import java.io.File;

public class Image extends AbstractExport 
{        
    protected void initDialog() 
    {
        fileDialog.addExtension(FileFilter.BMP);
        fileDialog.addExtension(FileFilter.JPG);
        fileDialog.addExtension(FileFilter.PNG);
    }

    /**
     * Picks the transcoder by the extension of the selected file.
     */
    protected String getTranscoderClassName()   
    {
        File f = fileDialog.getSelectedFile();
        
        // The checks run PNG, then JPEG, then BMP, and the first filter that accepts the file
        // decides the class name.
        if (FileFilter.PNG.accept(f))
        {
            return "org.apache.batik.transcoder.image.PNGTranscoder";
        }
        
        if (FileFilter.JPG.accept(f))
        {
            return "org.apache.batik.transcoder.image.JPEGTranscoder";
        }
        if (FileFilter.BMP.accept(f))               
        {
            return "imhotepc.transcoder.image.BMPTranscoder";
        }

        // Reached when the file matches none of the three filters, for example a name ending in
        // .gif; no default transcoder is chosen.
        return null;
    }
}
