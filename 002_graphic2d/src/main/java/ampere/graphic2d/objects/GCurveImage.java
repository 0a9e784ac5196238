/*
 * A Swing panel that paints a legend sample of a GCurve: a horizontal line across its width when
 * the curve draws lines, and a marker at its centre when the curve draws spots. setCurve builds
 * the shape in panel pixels, captures the colour and stroke once and resizes the panel to fit.
 * paintComponent only draws that cached result.
 */
package ampere.graphic2d.objects;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.Path2D;

import javax.swing.GroupLayout;
import javax.swing.JPanel;

public class GCurveImage extends JPanel {

    /**
     * Requested size; the panel becomes taller than this when the marker needs more room.
     */
    int width = 0;
    int height = 0;
    Shape imageShape;
    Color color;
    Stroke stroke;


    /** Creates new form GCurveImage */
    public GCurveImage(int width, int height) {
        initComponents();
        this.width = width;
        this.height = height;

        Dimension dim = new Dimension(width, height);
        setSize(dim);
        setPreferredSize(dim);
    }

    public GCurveImage(GCurve gCurve, int width, int height){
        this(width, height);
        setCurve(gCurve);
    }

    public void setCurve(GCurve gCurve){
        // Defaults to the selected stroke.
        setCurve(gCurve, true);
    }

    public void setCurve(GCurve gCurve, boolean selectedStroke){

        // A null curve clears the shape so nothing is painted, but the panel keeps its last size.
        if(gCurve==null){
            imageShape = null;
        }
        else {
            float height2 = height;
                    
            final Path2D.Double shape = new Path2D.Double();

            if(gCurve.spotMode){
                GCurveSpot spot = gCurve.getSpot();
                // Leaves two pixels of room for the marker: a spot of size 20 in a 16-pixel panel
                // raises the height to 22, with the line and marker centred at y = 11.
                if((spot.getSize() + 2)>height2){
                    height2 = spot.getSize() + 2;
                }
                spot.addToShape(shape, width/2f, height2/2);
            }

            if(gCurve.curveMode){
                shape.moveTo(0, height2/2);
                shape.lineTo(width, height2/2);
            }
            imageShape = shape;

            Dimension dim = new Dimension(width, (int) height2);
            setSize(dim);
            setPreferredSize(dim);

            // Colour and stroke are read now, so later style changes on the curve appear only
            // after setCurve is called again.
            color = gCurve.getLineNormalColor();
            if(selectedStroke){
                stroke = gCurve.getSelectedStroke();
            }
            else {
                stroke = gCurve.getNormalStroke();
            }
        }
    }

    @Override
    public void paintComponent(Graphics g) {
        // Nothing is drawn until shape, colour and stroke are all set, so a curve without a colour
        // or stroke leaves the panel blank.
        if(imageShape!=null && color != null && stroke !=null){
            Graphics2D g2 = (Graphics2D) g;
            g2.setColor(color);
            g2.setStroke(stroke);
            g2.draw(imageShape); 
        }
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {

        // The layout's preferred 400 by 300 gaps are overridden by the explicit preferred size set
        // in the constructor and in setCurve.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 400, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 300, Short.MAX_VALUE)
        );
    }

}
