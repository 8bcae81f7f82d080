/*
 * Supplies shared drawing defaults: inline style strings for shapes, lines and text, plus one
 * dashed stroke and a black colour for tool outlines, built once when the class loads.
 */
package zensalia.util;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Stroke;

/**
 * SVG Renderer Utilities
 */
public class SVGRendererUtilities {
    public static String SHAPE_DEFAULT_STYLE = "fill:rgb(255,255,255);stroke:rgb(0,0,0);stroke-width:1";
    public static String LINE_DEFAULT_STYLE = "fill:none;stroke:rgb(0,0,0);stroke-width:1";
    public static String TEXT_DEFAULT_STYLE = "fill:rgb(0,0,0);font-size:24;";
    /**
     * Dashed stroke used for drawing tool outlines.
     */
    private static Stroke dashStroke;
    static{
        // A single dash length of 4 means 4 units drawn and 4 skipped from phase 0, at width 1.
        float dash1[] = {4.0f};
        dashStroke =
            new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER,
                            10.0f, dash1, 0.0f);
    }
    
    public static Stroke getDashStroke(){
        return dashStroke;
    }
    
    public static Color getToolColor() {
        return Color.BLACK;
    }
}
