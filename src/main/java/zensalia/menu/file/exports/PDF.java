/*
 * Sets up PDF export: the dialog shows only the PDF filter, and the transcoder named is FOP's
 * PDFTranscoder.
 */
package zensalia.menu.file.exports;

import zensalia.menu.file.AbstractExport;
import zensalia.util.FileFilter;

public class PDF extends AbstractExport 
{        
    protected void initDialog() {
        fileDialog.setExtension(FileFilter.PDF);
    }
    
    protected String getTranscoderClassName() {
        return "org.apache.fop.svg.PDFTranscoder";
    }
}
