/*
 * Limits the import dialog to the WMF filter and names Batik's WMFTranscoder class as the one to
 * run on the chosen file.
 */
package zensalia.menu.file.imports;

import zensalia.menu.file.AbstractImport;
import zensalia.util.FileFilter;

public class WMF extends AbstractImport {    
    protected void initDialog() {
        fileDialog.setExtension(FileFilter.WMF);
    }
    
    protected String getTranscoderClassName() {      
        return "org.apache.batik.transcoder.wmf.tosvg.WMFTranscoder";
    }
}
