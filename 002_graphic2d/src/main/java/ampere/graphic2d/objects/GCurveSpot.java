/*
 * Appends a small marker glyph centred on a point to a caller's Path2D, for marking spots on a
 * curve. The three-argument constructor stores the outer size and the inner gap size ("center"),
 * then precomputes their halves, plus diagonal versions. addToShape picks the glyph from the
 * current type code and adds its strokes around (x, y). The overload that takes a type stores it
 * before drawing.
 */
package ampere.graphic2d.objects;

import java.awt.Color;
import java.awt.geom.Path2D;

/**
 * Curve Spot of a Curve and CurveUser.
 */
public class GCurveSpot {
    /**
     * Type codes are compared with == in addToShape, so any value outside 0 to 7 adds nothing to
     * the path.
     */
    public static int CROSS= 0;
    public static int OPENED_CROSS= 1;
    public static int PLUS= 2;
    public static int OPENED_PLUS= 3;
    public static int SQUARE= 4;
    public static int CIRCLE= 5;
    public static int STAR= 6;
    public static int ASTERIX= 7;
    /**
     * Display names in the same order as the codes, so types[CROSS] is "Cross".
     */
    public static String[] types= {"Cross", "Opened cross", "Plus sign", "Opened plus sign", "Square", "Circle", "Star", "Asterisk"};
    
    int type= 0;
    float size;
    float center;
    Color color;
    
    float halfSize= 10;
    float halfCenter;
    float halfSizeDiag;
    float halfCenterDiag;
    
    public GCurveSpot(int type, int size) {
        
    }
    
    public GCurveSpot(int type, float size, float center) {
        this.type= type;
        this.size= size;
        this.center= center;
        halfSize= size/2;
        halfCenter= center/2;
        // Dividing by 1.41 makes a diagonal arm about as long as a straight one. For size 10:
        // halfSize 5, halfSizeDiag ≈ 3.55, and 3.55 × 1.41 ≈ 5 from the centre.
        halfSizeDiag= size/1.41f/2;
        halfCenterDiag= center/1.41f/2;
    }
    
    /**
     * The type is kept, so later three-argument calls draw this glyph too.
     */
    public void addToShape(int type, Path2D.Double path, double x, double y) {
        this.type= type;
        addToShape(path, x, y);
    }
    
    /**
     * Each glyph starts with moveTo, so it never joins earlier content of the path or other spots.
     */
    public void addToShape(Path2D.Double path, double x, double y) {
        if (type == CROSS) {
            path.moveTo(x-halfSizeDiag, y+halfSizeDiag);
            path.lineTo(x+halfSizeDiag, y-halfSizeDiag);
            path.moveTo(x-halfSizeDiag, y-halfSizeDiag);
            path.lineTo(x+halfSizeDiag, y+halfSizeDiag);
        } else if (type == OPENED_CROSS) {
            // Each arm runs from its outer corner only to the inner gap distance, leaving the
            // middle open.
            path.moveTo(x-halfSizeDiag, y-halfSizeDiag);
            path.lineTo(x-halfCenterDiag, y-halfCenterDiag);

            path.moveTo(x+halfCenterDiag, y+halfCenterDiag);
            path.lineTo(x+halfSizeDiag, y+halfSizeDiag);

            path.moveTo(x-halfSizeDiag, y+halfSizeDiag);
            path.lineTo(x-halfCenterDiag, y+halfCenterDiag);

            path.moveTo(x+halfCenterDiag, y-halfCenterDiag);
            path.lineTo(x+halfSizeDiag, y-halfSizeDiag);
        } else if (type == PLUS) {
            path.moveTo(x-halfSize, y);
            path.lineTo(x+halfSize, y);
            path.moveTo(x, y-halfSize);
            path.lineTo(x, y+halfSize);
        } else if (type == OPENED_PLUS) {
            path.moveTo(x-halfSize, y);
            path.lineTo(x-halfCenter, y);

            path.moveTo(x+halfCenter, y);
            path.lineTo(x+halfSize, y);

            path.moveTo(x, y-halfSize);
            path.lineTo(x, y-halfCenter);

            path.moveTo(x, y+halfCenter);
            path.lineTo(x, y+halfSize);
        } else if (type == SQUARE) {
            // The corners sit at the diagonal half-size, so they lie about halfSize from the
            // centre.
            path.moveTo(x-halfSizeDiag, y-halfSizeDiag);
            path.lineTo(x+halfSizeDiag, y-halfSizeDiag);
            path.lineTo(x+halfSizeDiag, y+halfSizeDiag);
            path.lineTo(x-halfSizeDiag, y+halfSizeDiag);
            path.lineTo(x-halfSizeDiag, y-halfSizeDiag);
        } else if (type == CIRCLE) {
            // The circle is an octagon: axis points at halfSize and diagonal points at
            // halfSizeDiag, all about the same distance from the centre, closed by returning to
            // the first point.
            path.moveTo(x-halfSize, y);
            path.lineTo(x-halfSizeDiag, y-halfSizeDiag);
            
            path.lineTo(x, y-halfSize);
            path.lineTo(x+halfSizeDiag, y-halfSizeDiag);
            
            path.lineTo(x+halfSize, y);
            path.lineTo(x+halfSizeDiag, y+halfSizeDiag);
            
            path.lineTo(x, y+halfSize);
            path.lineTo(x-halfSizeDiag, y+halfSizeDiag);
            
            path.lineTo(x-halfSize, y);
        } else if (type == STAR) {
            // Same outline as the circle, but the diagonal points are pulled in to halfCenterDiag,
            // which gives a four-pointed star.
            path.moveTo(x-halfSize, y);
            path.lineTo(x-halfCenterDiag, y-halfCenterDiag);
            
            path.lineTo(x, y-halfSize);
            path.lineTo(x+halfCenterDiag, y-halfCenterDiag);
            
            path.lineTo(x+halfSize, y);
            path.lineTo(x+halfCenterDiag, y+halfCenterDiag);
            
            path.lineTo(x, y+halfSize);
            path.lineTo(x-halfCenterDiag, y+halfCenterDiag);
            
            path.lineTo(x-halfSize, y);
        } else if (type == ASTERIX) {
            path.moveTo(x-halfSize, y);
            path.lineTo(x+halfSize, y);
            
            path.moveTo(x-halfSizeDiag, y-halfSizeDiag);
            path.lineTo(x+halfSizeDiag, y+halfSizeDiag);
            
            path.moveTo(x, y-halfSize);
            path.lineTo(x, y+halfSize);
            
            path.moveTo(x-halfSizeDiag, y+halfSizeDiag);
            path.lineTo(x+halfSizeDiag, y-halfSizeDiag);
        }
    }
    
    public int getType() {
        return type;
    }

    public float getSize() {
        return size;
    }

    public float getCenter() {
        return center;
    }
}
