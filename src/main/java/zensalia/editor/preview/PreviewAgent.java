package zensalia.editor.preview;

import org.apache.batik.swing.svg.SVGUserAgentGUIAdapter;

/**
 * The user agent of the preview: errors, messages, alerts, prompts and confirmations of the
 * previewed document and its scripts show as dialogs over the preview.
 */
public class PreviewAgent extends SVGUserAgentGUIAdapter {

    public PreviewAgent(Preview preview) {
        super(preview);
    }
}
