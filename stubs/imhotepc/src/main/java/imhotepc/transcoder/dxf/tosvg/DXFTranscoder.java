/*
 * Part of the stand-in for the imhotepc transcoder program, written for Zensalia. It reads the
 * LINE, CIRCLE, ARC, LWPOLYLINE and TEXT entities of an ASCII DXF drawing and writes them as an
 * SVG document of the requested width and height: the drawing is scaled to fit, centred, and its y
 * axis turned downwards.
 */
package imhotepc.transcoder.dxf.tosvg;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.batik.anim.dom.SVGDOMImplementation;
import org.apache.batik.svggen.SVGGraphics2D;
import org.apache.batik.transcoder.ToSVGAbstractTranscoder;
import org.apache.batik.transcoder.TranscoderException;
import org.apache.batik.transcoder.TranscoderInput;
import org.apache.batik.transcoder.TranscoderOutput;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class DXFTranscoder extends ToSVGAbstractTranscoder {

    private static final String STROKE = "fill:none;stroke:rgb(0,0,0);stroke-width:1";

    private DecimalFormat format = new DecimalFormat("0.###", new DecimalFormatSymbols(Locale.US));

    /** An entity: its type and its group codes with their values, in file order. */
    static class Entity {
        String type;
        List codes = new ArrayList();
        List values = new ArrayList();

        Entity(String type) {
            this.type = type;
        }

        String text(int code) {
            int i = codes.indexOf(new Integer(code));
            return (i < 0) ? null : (String)values.get(i);
        }

        double number(int code) {
            String value = text(code);
            return (value == null) ? 0 : Double.parseDouble(value);
        }

        /** The points given by the group codes 10 and 20, in order. */
        List points() {
            List points = new ArrayList();
            for (int i = 0; i < codes.size(); i++) {
                if (((Integer)codes.get(i)).intValue() == 10) {
                    double x = Double.parseDouble((String)values.get(i));
                    double y = (i + 1 < codes.size() && ((Integer)codes.get(i + 1)).intValue() == 20)
                        ? Double.parseDouble((String)values.get(i + 1)) : 0;
                    points.add(new Point2D.Double(x, y));
                }
            }
            return points;
        }
    }

    /** Reads the entities of the ENTITIES section. */
    static List read(URL url) throws IOException {
        List entities = new ArrayList();
        BufferedReader r = new BufferedReader(new InputStreamReader(url.openStream(), "ISO-8859-1"));
        try {
            boolean inEntities = false;
            String section = null;
            Entity entity = null;
            for (String code = r.readLine(); code != null; code = r.readLine()) {
                String value = r.readLine();
                if (value == null)
                    break;
                int c = Integer.parseInt(code.trim());
                value = value.trim();
                if (c == 0) {
                    entity = null;
                    if ("SECTION".equals(value))
                        section = value;
                    else if ("ENDSEC".equals(value))
                        inEntities = false;
                    else if (inEntities) {
                        entity = new Entity(value);
                        entities.add(entity);
                    }
                } else if (c == 2 && section != null) {
                    inEntities = "ENTITIES".equals(value);
                    section = null;
                } else if (entity != null) {
                    entity.codes.add(new Integer(c));
                    entity.values.add(value);
                }
            }
        } finally {
            r.close();
        }
        return entities;
    }

    /** The area the entity covers in drawing units, or null for an entity not drawn. */
    static Rectangle2D bounds(Entity e) {
        Rectangle2D b = null;
        if ("CIRCLE".equals(e.type) || "ARC".equals(e.type)) {
            double r = e.number(40);
            b = new Rectangle2D.Double(e.number(10) - r, e.number(20) - r, 2 * r, 2 * r);
        } else if ("LINE".equals(e.type) || "LWPOLYLINE".equals(e.type) || "TEXT".equals(e.type)) {
            List points = e.points();
            if ("LINE".equals(e.type))
                points.add(new Point2D.Double(e.number(11), e.number(21)));
            if ("TEXT".equals(e.type))
                points.add(new Point2D.Double(e.number(10), e.number(20) + e.number(40)));
            for (int i = 0; i < points.size(); i++) {
                Point2D p = (Point2D)points.get(i);
                if (b == null)
                    b = new Rectangle2D.Double(p.getX(), p.getY(), 0, 0);
                else
                    b.add(p);
            }
        }
        return b;
    }

    public void transcode(TranscoderInput input, TranscoderOutput output) throws TranscoderException {
        List entities;
        try {
            entities = read(new URL(input.getURI()));
        } catch (Exception e) {
            throw new TranscoderException(e);
        }
        float width = ((Float)hints.get(KEY_WIDTH)).floatValue();
        float height = ((Float)hints.get(KEY_HEIGHT)).floatValue();

        Rectangle2D area = null;
        for (int i = 0; i < entities.size(); i++) {
            Rectangle2D b = bounds((Entity)entities.get(i));
            if (b == null)
                continue;
            if (area == null)
                area = b;
            else
                area.add(b);
        }
        if (area == null)
            area = new Rectangle2D.Double(0, 0, width, height);
        double scale = Math.min(area.getWidth() > 0 ? width / area.getWidth() : 1,
            area.getHeight() > 0 ? height / area.getHeight() : 1);
        double dx = (width - area.getWidth() * scale) / 2 - area.getMinX() * scale;
        double dy = (height - area.getHeight() * scale) / 2 + area.getMaxY() * scale;

        Document doc = SVGDOMImplementation.getDOMImplementation().createDocument(SVG_NAMESPACE_URI, SVG_SVG_TAG, null);
        Element root = doc.getDocumentElement();
        root.setAttributeNS(null, SVG_WIDTH_ATTRIBUTE, number(width));
        root.setAttributeNS(null, SVG_HEIGHT_ATTRIBUTE, number(height));
        root.setAttributeNS(null, SVG_VIEW_BOX_ATTRIBUTE, "0 0 " + number(width) + " " + number(height));
        for (int i = 0; i < entities.size(); i++) {
            Element element = element(doc, (Entity)entities.get(i), scale, dx, dy);
            if (element != null)
                root.appendChild(element);
        }
        writeSVGToOutput(new SVGGraphics2D(doc), root, output);
    }

    private String number(double v) {
        return format.format(v);
    }

    /** The SVG element of an entity, in document units: x scaled and moved, y also flipped. */
    private Element element(Document doc, Entity e, double s, double dx, double dy) {
        Element element = null;
        double x = e.number(10) * s + dx;
        double y = dy - e.number(20) * s;
        if ("LINE".equals(e.type)) {
            element = doc.createElementNS(SVG_NAMESPACE_URI, SVG_LINE_TAG);
            element.setAttributeNS(null, SVG_X1_ATTRIBUTE, number(x));
            element.setAttributeNS(null, SVG_Y1_ATTRIBUTE, number(y));
            element.setAttributeNS(null, SVG_X2_ATTRIBUTE, number(e.number(11) * s + dx));
            element.setAttributeNS(null, SVG_Y2_ATTRIBUTE, number(dy - e.number(21) * s));
        } else if ("CIRCLE".equals(e.type)) {
            element = doc.createElementNS(SVG_NAMESPACE_URI, SVG_CIRCLE_TAG);
            element.setAttributeNS(null, SVG_CX_ATTRIBUTE, number(x));
            element.setAttributeNS(null, SVG_CY_ATTRIBUTE, number(y));
            element.setAttributeNS(null, SVG_R_ATTRIBUTE, number(e.number(40) * s));
        } else if ("ARC".equals(e.type)) {
            // counter-clockwise from the start angle to the end angle, in degrees
            double r = e.number(40) * s;
            double a1 = Math.toRadians(e.number(50));
            double a2 = Math.toRadians(e.number(51));
            double sweep = Math.toDegrees(a2 - a1);
            while (sweep <= 0)
                sweep += 360;
            element = doc.createElementNS(SVG_NAMESPACE_URI, SVG_PATH_TAG);
            element.setAttributeNS(null, SVG_D_ATTRIBUTE, "M " + number(x + r * Math.cos(a1)) + " "
                + number(y - r * Math.sin(a1)) + " A " + number(r) + " " + number(r) + " 0 "
                + (sweep > 180 ? 1 : 0) + " 0 " + number(x + r * Math.cos(a2)) + " "
                + number(y - r * Math.sin(a2)));
        } else if ("LWPOLYLINE".equals(e.type)) {
            boolean closed = (((int)e.number(70)) & 1) != 0;
            element = doc.createElementNS(SVG_NAMESPACE_URI, closed ? SVG_POLYGON_TAG : SVG_POLYLINE_TAG);
            StringBuffer points = new StringBuffer();
            List vertices = e.points();
            for (int i = 0; i < vertices.size(); i++) {
                Point2D p = (Point2D)vertices.get(i);
                if (i > 0)
                    points.append(' ');
                points.append(number(p.getX() * s + dx)).append(',').append(number(dy - p.getY() * s));
            }
            element.setAttributeNS(null, SVG_POINTS_ATTRIBUTE, points.toString());
        } else if ("TEXT".equals(e.type)) {
            element = doc.createElementNS(SVG_NAMESPACE_URI, SVG_TEXT_TAG);
            element.setAttributeNS(null, SVG_X_ATTRIBUTE, number(x));
            element.setAttributeNS(null, SVG_Y_ATTRIBUTE, number(y));
            element.setAttributeNS(null, SVG_STYLE_ATTRIBUTE, "fill:rgb(0,0,0);font-size:" + number(e.number(40) * s));
            element.appendChild(doc.createTextNode(e.text(1) == null ? "" : e.text(1)));
            return element;
        }
        if (element != null)
            element.setAttributeNS(null, SVG_STYLE_ATTRIBUTE, STROKE);
        return element;
    }
}
