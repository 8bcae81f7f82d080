package zensalia.editor;

import java.util.EventListener;

/**
 * The listener interface for receiving the changes a palette reports.
 */
public interface SVGPaletteListener extends EventListener {

   /**
    * Invoked after a property of the palette changes.
    */
   void paletteChange(String propertyName, Object oldValue, Object newValue);

}
