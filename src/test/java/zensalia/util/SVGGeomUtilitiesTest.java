/*
 * Checks that the path data toSVGPathData writes for an ellipse, parsed back into a shape by
 * Batik's AWTPathProducer, keeps the ellipse's bounding box to within 0.001 on each side.
 */
package zensalia.util;

import static org.junit.Assert.assertEquals;

import java.awt.Shape;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.io.StringReader;

import org.apache.batik.parser.AWTPathProducer;
import org.junit.Test;

public class SVGGeomUtilitiesTest {

    @Test
    public void pathDataOfAnEllipseParsesBackToItsBounds() throws Exception {
        // The fractional x and height make the test fail if coordinates are written with too few
        // decimals.
        Ellipse2D ellipse = new Ellipse2D.Double(10.5, 20, 100, 50.25);
        String d = SVGGeomUtilities.toSVGPathData(ellipse.getPathIterator(null));

        Shape back = AWTPathProducer.createShape(new StringReader(d), GeneralPath.WIND_NON_ZERO);
        Rectangle2D b = back.getBounds2D();
        assertEquals(10.5, b.getX(), 0.001);
        assertEquals(20, b.getY(), 0.001);
        assertEquals(100, b.getWidth(), 0.001);
        assertEquals(50.25, b.getHeight(), 0.001);
    }
}
