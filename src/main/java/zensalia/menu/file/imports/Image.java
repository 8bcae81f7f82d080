/*
 * Limits the import dialog to the general image filter and names the imhotepc ImageTranscoder
 * class as the one to run on the chosen file.
 */
package zensalia.menu.file.imports;

import zensalia.menu.file.AbstractImport;
import zensalia.util.FileFilter;

public class Image extends AbstractImport {
    protected void initDialog() {
        fileDialog.setExtension(FileFilter.IMAGES);
    }
    
    protected String getTranscoderClassName() {      
        return "imhotepc.transcoder.image.tosvg.ImageTranscoder";
    }
}
