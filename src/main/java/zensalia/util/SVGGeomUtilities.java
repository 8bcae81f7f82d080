package zensalia.util;

import java.awt.geom.Line2D;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * SVG Geometry Utilities: Java 2D geometry written as SVG attribute values.
 */
public class SVGGeomUtilities {

    /** Plain decimal with at most three fraction digits and no grouping. */
    private static DecimalFormat format =
        new DecimalFormat("0.###", new DecimalFormatSymbols(Locale.US));

    private SVGGeomUtilities() {
    }

    /**
     * A coordinate as an attribute value: 10.0 gives "10", 12.5 gives "12.5".
     */
    public static String doubleString(double v) {
        synchronized (format) {
            return format.format(v);
        }
    }

    /**
     * The first point of the path.
     */
    public static Point2D convertPoint2D(PathIterator pi) {
        double[] c = new double[6];
        pi.currentSegment(c);
        return new Point2D.Double(c[0], c[1]);
    }

    /**
     * The line from the first point of the path to the second.
     */
    public static Line2D convertLine2D(PathIterator pi) {
        double[] c = new double[6];
        pi.currentSegment(c);
        double x1 = c[0];
        double y1 = c[1];
        pi.next();
        pi.currentSegment(c);
        return new Line2D.Double(x1, y1, c[0], c[1]);
    }

    /**
     * The vertices of the path as a points attribute, "x,y x,y ...".
     */
    public static String toSVGPoints(PathIterator pi) {
        StringBuffer b = new StringBuffer();
        double[] c = new double[6];
        for (; !pi.isDone(); pi.next()) {
            int type = pi.currentSegment(c);
            if (type == PathIterator.SEG_CLOSE)
                continue;
            if (b.length() > 0)
                b.append(' ');
            b.append(doubleString(c[0])).append(',').append(doubleString(c[1]));
        }
        return b.toString();
    }

    /** The path data command of each PathIterator segment type, and its number of points. */
    private static final String COMMANDS = "MLQCZ";
    private static final int[] POINTS = { 1, 1, 2, 3, 0 };

    /**
     * The path as path data with the commands M, L, Q, C and Z.
     */
    public static String toSVGPathData(PathIterator pi) {
        StringBuffer b = new StringBuffer();
        double[] c = new double[6];
        for (; !pi.isDone(); pi.next()) {
            int type = pi.currentSegment(c);
            if (b.length() > 0)
                b.append(' ');
            b.append(COMMANDS.charAt(type));
            for (int i = 0; i < POINTS[type] * 2; i++)
                b.append(' ').append(doubleString(c[i]));
        }
        return b.toString();
    }
}
