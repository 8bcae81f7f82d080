/*
 * Read-only SVG canvas for library previews: every zoom, pan, rotate and reset interactor is
 * switched off, and it gets a fixed grey background and a lowered etched border titled with the
 * given text.
 */
package zensalia.library;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;

import org.apache.batik.swing.JSVGCanvas;

public class LibraryPreview extends JSVGCanvas {

  public LibraryPreview(String title) {
    super();
    super.setEnableImageZoomInteractor(false);
    super.setEnablePanInteractor(false);
    super.setEnableResetTransformInteractor(false);
    super.setEnableRotateInteractor(false);
    super.setEnableZoomInteractor(false);
    super.setBackground(new Color(212, 208, 200));
    Border loweredetched = BorderFactory.createEtchedBorder(EtchedBorder.LOWERED);
    Border titled = BorderFactory.createTitledBorder(loweredetched, title);
    super.setBorder(titled);
  }
}
