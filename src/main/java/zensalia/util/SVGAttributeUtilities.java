/*
 * Shifts an SVG node by an offset worked out from affine transforms, by editing the element's own
 * coordinate attributes rather than adding a transform attribute. The move method turns the window
 * translation, plus the node's own translation, into a point in the node's user space. It does
 * this with the inverse of the node transform combined with the coordinate transform. It then adds
 * that point to each absolute coordinate of the element type, chosen by an instanceof chain. Node
 * types outside the chain are left as they are.
 */
package zensalia.util;

import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;

import org.w3c.dom.Node;
import org.w3c.dom.svg.SVGCircleElement;
import org.w3c.dom.svg.SVGEllipseElement;
import org.w3c.dom.svg.SVGImageElement;
import org.w3c.dom.svg.SVGLength;
import org.w3c.dom.svg.SVGLineElement;
import org.w3c.dom.svg.SVGPathElement;
import org.w3c.dom.svg.SVGPathSeg;
import org.w3c.dom.svg.SVGPathSegArcAbs;
import org.w3c.dom.svg.SVGPathSegCurvetoCubicAbs;
import org.w3c.dom.svg.SVGPathSegCurvetoCubicSmoothAbs;
import org.w3c.dom.svg.SVGPathSegCurvetoQuadraticAbs;
import org.w3c.dom.svg.SVGPathSegCurvetoQuadraticSmoothAbs;
import org.w3c.dom.svg.SVGPathSegLinetoAbs;
import org.w3c.dom.svg.SVGPathSegLinetoHorizontalAbs;
import org.w3c.dom.svg.SVGPathSegLinetoVerticalAbs;
import org.w3c.dom.svg.SVGPathSegList;
import org.w3c.dom.svg.SVGPathSegMovetoAbs;
import org.w3c.dom.svg.SVGPathSegMovetoRel;
import org.w3c.dom.svg.SVGPoint;
import org.w3c.dom.svg.SVGPointList;
import org.w3c.dom.svg.SVGPolygonElement;
import org.w3c.dom.svg.SVGPolylineElement;
import org.w3c.dom.svg.SVGRectElement;
import org.w3c.dom.svg.SVGTextElement;

/**
 * Various SVG attribute utilities
 */
public class SVGAttributeUtilities {
    
    /**
     * Move node
     * @param n a node
     * @param ct coordiante transformation
     * @param at floating window transformation
     */
    public static void move(Node n, AffineTransform ct, AffineTransform at){
        // apply transform at
        
        double[] pos = new double[2];
        
        // Only the translation parts of at and of the node transform are summed; any scale,
        // rotation or shear they hold is not added into pos.
        try {
            AffineTransform nodeTransform = SVGTransformSupport.getTransform(n);
            pos[0] = at.getTranslateX() + nodeTransform.getTranslateX();
            pos[1] = at.getTranslateY() + nodeTransform.getTranslateY();
            // After concatenate, nodeTransform equals nodeTransform × ct, so a point goes through
            // ct first and then the node transform; the inverse maps back into the node's own
            // coordinates.
            nodeTransform.concatenate(ct); // coordinate projective transform
            nodeTransform = nodeTransform.createInverse();
            // This is a full point transform, translation included. Example: the node is
            // translated by (3, 0), ct is identity and at is translated by (10, 5); pos is (13,
            // 5), and the inverse takes off the 3, giving an offset of (10, 5).
            nodeTransform.transform(pos, 0, pos, 0, 1); // transform point
        } catch (NoninvertibleTransformException e) {
            // If the combined transform cannot be inverted, createInverse throws before the point
            // is transformed, so pos keeps the untransformed sums and they become the offset.
            e.printStackTrace();
        }
        
        // Narrowed to float because SVG DOM lengths, points and path segment coordinates are
        // floats.
        float dx = (float)pos[0];
        float dy = (float)pos[1];

        // move
        if(n instanceof SVGTextElement){
            System.out.println();
        } else if (n instanceof SVGImageElement) {
            SVGImageElement imageElement=(SVGImageElement)n;
            // Only the base value of x and y changes, which writes back to the attributes; width
            // and height stay as they are.
            SVGLength x=imageElement.getX().getBaseVal();
            SVGLength y=imageElement.getY().getBaseVal();
            x.setValue(x.getValue()+dx);
            y.setValue(y.getValue()+dy);
        } else if(n instanceof SVGRectElement){
            SVGRectElement rectElement = (SVGRectElement)n;
            SVGLength x=rectElement.getX().getBaseVal();
            SVGLength y=rectElement.getY().getBaseVal();
            x.setValue(x.getValue()+dx);
            y.setValue(y.getValue()+dy);
        } else if(n instanceof SVGEllipseElement){
            SVGEllipseElement ellipseElement = (SVGEllipseElement)n;
            // Ellipses and circles move by their centre only; their radii are untouched.
            SVGLength cx=ellipseElement.getCx().getBaseVal();
            SVGLength cy=ellipseElement.getCy().getBaseVal();
            cx.setValue(cx.getValue()+dx);
            cy.setValue(cy.getValue()+dy);
        } else if (n instanceof SVGCircleElement){
            SVGCircleElement circleElement = (SVGCircleElement)n;
            SVGLength cx=circleElement.getCx().getBaseVal();
            SVGLength cy=circleElement.getCy().getBaseVal();
            cx.setValue(cx.getValue()+dx);
            cy.setValue(cy.getValue()+dy);
        } else if(n instanceof SVGLineElement){
            SVGLineElement lineElement = (SVGLineElement)n;
            // Both endpoints get the same offset, so the line keeps its length and direction.
            SVGLength x1=lineElement.getX1().getBaseVal();
            SVGLength y1=lineElement.getY1().getBaseVal();
            SVGLength x2=lineElement.getX2().getBaseVal();
            SVGLength y2=lineElement.getY2().getBaseVal();            
            x1.setValue(x1.getValue()+dx);
            y1.setValue(y1.getValue()+dy);
            x2.setValue(x2.getValue()+dx);
            y2.setValue(y2.getValue()+dy);
        } else if(n instanceof SVGPolylineElement){
            SVGPolylineElement polylineElement = (SVGPolylineElement)n;
            SVGPointList points = polylineElement.getPoints();
            SVGPoint point;
            // Each point in the list is edited in place; an empty list leaves the element
            // unchanged.
            for(int i=0;i<points.getNumberOfItems();i++){
                point = points.getItem(i);
                point.setX(point.getX() + dx);
                point.setY(point.getY() + dy);
            }
        } else if(n instanceof SVGPolygonElement){
            SVGPolygonElement polygonElement=(SVGPolygonElement)n;
            SVGPointList points=polygonElement.getPoints();
            SVGPoint point;
            // Same per-point shift as the polyline branch.
            for(int i=0;i<points.getNumberOfItems();i++){
                point = points.getItem(i);
                point.setX(point.getX() + dx);
                point.setY(point.getY() + dy);
            }
        } else if(n instanceof SVGPathElement){
            // path: only absolute segments are shifted, and a relative moveto that starts the
            // path, which is read as absolute
            SVGPathElement pathElement = (SVGPathElement)n;
            SVGPathSegList segments = pathElement.getPathSegList();
            SVGPathSeg seg;
            // Segments are only edited, never added or removed, so the count stays fixed through
            // the loop. Relative segments hold offsets from the current point, so they follow the
            // shifted absolute points without edits. Types with no branch, such as closepath, pass
            // through unchanged.
            for(int i=0;i<segments.getNumberOfItems();i++){
                seg = segments.getItem(i);
                short segType = seg.getPathSegType();
                if(segType == SVGPathSeg.PATHSEG_MOVETO_ABS){
                    SVGPathSegMovetoAbs moveAbs=(SVGPathSegMovetoAbs)seg;
                    moveAbs.setX(moveAbs.getX()+dx);
                    moveAbs.setY(moveAbs.getY()+dy);
                } else if(segType==SVGPathSeg.PATHSEG_MOVETO_REL && i == 0){
                    SVGPathSegMovetoRel moveRel = (SVGPathSegMovetoRel)seg;
                    moveRel.setX(moveRel.getX()+dx);
                    moveRel.setY(moveRel.getY()+dy);
                } else if(segType==SVGPathSeg.PATHSEG_ARC_ABS){
                    // Only the arc's end point moves; radii, x-axis rotation and the flags
                    // describe its shape, not its position.
                    SVGPathSegArcAbs arcAbs=(SVGPathSegArcAbs)seg;
                    arcAbs.setX(arcAbs.getX()+dx);
                    arcAbs.setY(arcAbs.getY()+dy);
                } else if(segType==SVGPathSeg.PATHSEG_ARC_REL){
                    
                } else if(segType==SVGPathSeg.PATHSEG_CURVETO_CUBIC_ABS){
                    // End point and both control points move together, so the curve keeps its
                    // shape.
                    SVGPathSegCurvetoCubicAbs curveCubicAbs=(SVGPathSegCurvetoCubicAbs)seg;
                    curveCubicAbs.setX(curveCubicAbs.getX()+dx);
                    curveCubicAbs.setY(curveCubicAbs.getY()+dy);
                    curveCubicAbs.setX1(curveCubicAbs.getX1()+dx);
                    curveCubicAbs.setY1(curveCubicAbs.getY1()+dy);
                    curveCubicAbs.setX2(curveCubicAbs.getX2()+dx);
                    curveCubicAbs.setY2(curveCubicAbs.getY2()+dy);
                } else if(segType==SVGPathSeg.PATHSEG_CURVETO_CUBIC_REL){
                    
                } else if(segType==SVGPathSeg.PATHSEG_CURVETO_CUBIC_SMOOTH_ABS){
                    // A smooth cubic stores only its second control point; the first is reflected
                    // from the previous segment, so it follows automatically.
                    SVGPathSegCurvetoCubicSmoothAbs curveCubicSmoothAbs=(SVGPathSegCurvetoCubicSmoothAbs)seg;
                    curveCubicSmoothAbs.setX(curveCubicSmoothAbs.getX()+dx);
                    curveCubicSmoothAbs.setY(curveCubicSmoothAbs.getY()+dy);
                    curveCubicSmoothAbs.setX2(curveCubicSmoothAbs.getX2()+dx);
                    curveCubicSmoothAbs.setY2(curveCubicSmoothAbs.getY2()+dy);
                } else if(segType==SVGPathSeg.PATHSEG_CURVETO_CUBIC_SMOOTH_REL){

                } else if(segType==SVGPathSeg.PATHSEG_CURVETO_QUADRATIC_ABS){
                    // End point and the single control point move together.
                    SVGPathSegCurvetoQuadraticAbs curveQuadAbs=(SVGPathSegCurvetoQuadraticAbs)seg;
                    curveQuadAbs.setX(curveQuadAbs.getX()+dx);
                    curveQuadAbs.setY(curveQuadAbs.getY()+dy);
                    curveQuadAbs.setX1(curveQuadAbs.getX1()+dx);
                    curveQuadAbs.setY1(curveQuadAbs.getY1()+dy);
                } else if(segType==SVGPathSeg.PATHSEG_CURVETO_QUADRATIC_REL){
                    
                } else if(segType==SVGPathSeg.PATHSEG_CURVETO_QUADRATIC_SMOOTH_ABS){
                    // A smooth quadratic stores only its end point; its control point is reflected
                    // from the previous segment.
                    SVGPathSegCurvetoQuadraticSmoothAbs curveQuadSmoothAbs=(SVGPathSegCurvetoQuadraticSmoothAbs)seg;
                    curveQuadSmoothAbs.setX(curveQuadSmoothAbs.getX()+dx);
                    curveQuadSmoothAbs.setY(curveQuadSmoothAbs.getY()+dy);
                } else if(segType==SVGPathSeg.PATHSEG_CURVETO_QUADRATIC_SMOOTH_REL){
                    
                } else if(segType==SVGPathSeg.PATHSEG_LINETO_ABS){
                    SVGPathSegLinetoAbs lineAbs=(SVGPathSegLinetoAbs)seg;
                    lineAbs.setX(lineAbs.getX()+dx);
                    lineAbs.setY(lineAbs.getY()+dy);
                } else if(segType==SVGPathSeg.PATHSEG_LINETO_HORIZONTAL_ABS){
                    // A horizontal line stores only x, so only dx applies; a vertical line
                    // likewise takes only dy.
                    SVGPathSegLinetoHorizontalAbs lineHorizontal=(SVGPathSegLinetoHorizontalAbs)seg;
                    lineHorizontal.setX(lineHorizontal.getX()+dx);
                } else if(segType==SVGPathSeg.PATHSEG_LINETO_HORIZONTAL_REL){
                    
                } else if(segType==SVGPathSeg.PATHSEG_LINETO_REL){
                    
                } else if(segType==SVGPathSeg.PATHSEG_LINETO_VERTICAL_ABS){
                    SVGPathSegLinetoVerticalAbs lineVertical=(SVGPathSegLinetoVerticalAbs)seg;
                    lineVertical.setY(lineVertical.getY()+dy);
                } else if(segType==SVGPathSeg.PATHSEG_LINETO_VERTICAL_REL){
                    
                }
            }
        }
    }
    
    /**
     * Resize node
     * @param node a node
     * @param at floating window transformation
     */
    public static void resize(Node node, AffineTransform at){
        
    }
}
