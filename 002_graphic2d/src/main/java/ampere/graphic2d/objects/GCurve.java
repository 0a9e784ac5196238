/*
 * Holds a curve as parallel arrays of world coordinates and rebuilds it as a single screen path on
 * each scale call. scale maps every point through the scene. It applies log10 on any axis whose
 * grid is logarithmic, and it adds the xMove/yMove shift and the xOfset/yOfset offset. When
 * curveMode is on it links the points, and when spotMode is on it appends one GCurveSpot marker
 * per point to the same path, so one draw strokes both. The marker screen arrays are sized by
 * setGCoords or setSpotMode. nearest snaps a query to the closest vertex, record/restore save and
 * restore the display modes, and getImage builds a legend sample.
 */
package ampere.graphic2d.objects;

import ampere.graphic2d.GObject;
import ampere.graphic2d.GScene;
import ampere.util.primitives.Point2d;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.Path2D;

import javax.swing.JPanel;

public class GCurve extends GObject {
    /**
     * Assigned to shape in the constructor, so this path is the geometry the parent class works
     * with.
     */
    Path2D.Double path;

    // Dans les coordonnees monde
    double[] xCoords;
    double[] yCoords;

    // Dans les coordonnees ecran
    double[] xScreen;
    /**
     * Screen positions used to place the markers; these arrays exist only once spot mode has been
     * switched on, and scale fills them.
     */
    double[] yScreen;

    /**
     * Default marker; setSpot replaces it and rescales.
     */
    GCurveSpot spot = new GCurveSpot(GCurveSpot.OPENED_CROSS, 10f, 2f);
    GCurveSpot oldSpot;

    boolean curveMode = true;
    boolean oldModeCurve;

    // mode spot desactive par defaut
    boolean spotMode = false;
    boolean oldModeSpot;

    // Legend
    String legend;
    
    public GCurve(){
        this(null,null,false, false, false);
    }

    public GCurve( double[] xCoords, double[] yCoords){
        this(xCoords,yCoords,false, false, false);
    }

    public GCurve( boolean visible, boolean selectable, boolean rollover){
        this(null,null,visible, selectable, rollover);
    }

    public GCurve(double[] xCoords, double[] yCoords, boolean visible, boolean selectable, boolean rollover){
        super( visible, selectable, rollover);
        path = new Path2D.Double();
        shape = path;
        // Coordinates may be null here, in which case scale leaves the path empty.
        setGCoords(xCoords,yCoords);
        setStrokeSelectable(true);
    }

    public void setGCoords(double[] xCoords, double[] yCoords){
        this.xCoords = xCoords;
        this.yCoords = yCoords;
        // The screen arrays are sized only if spot mode is already on; otherwise setSpotMode sizes
        // them when spot mode is switched on.
        if(spotMode){
            xScreen = new double[xCoords.length];
            yScreen = new double[xCoords.length];
        }
    }

    public double[] getXCoords(){
        return xCoords;
    }

    public double[] getYCoords(){
        return yCoords;
    }

    public void setCurveMode(boolean curveMode){
        this.curveMode = curveMode;
    }

    public void setSpotMode(boolean spotMode){
        this.spotMode = spotMode;
        if(spotMode && xCoords != null){
            xScreen = new double[xCoords.length];
            yScreen = new double[xCoords.length];
        }
        // Rescales immediately once attached to a scene so that the path shows the new mode;
        // before that, the first scale call applies it.
        if(gScene!=null){
            scale(gScene);
        }
    }

    public boolean getCurveMode(){
        return curveMode;
    }
    public boolean getSpotMode(){
        return spotMode;
    }

    public void setSpot(GCurveSpot spot){
        this.spot = spot;
        if(gScene!=null){
            scale(gScene);
        }
    }

    public GCurveSpot getSpot(){
        return spot;
    }

    /**
     * pointe sur le premier sommet
     * @return le point d'ancrage de la courbe
     */
    @Override
    public Point getScreenOrigin(){
        // Casts the first stored coordinate pair to int and requires a non-empty xCoords.
        return new Point( (int) xCoords[0], (int) yCoords[0]);
    }

    /**
     * pas d'ancre pour ce type d'objet
     * @param x
     * @param y
     */
    @Override
    public void setAnchorScreen(int x, int y){
    }

    public String getLegend(){
        return legend;
    }

    public void setLegend(String legend){
        this.legend = legend;
    }

    
    /**
     * recherche le point le plus proche de la coordonnee en parametre
     *  @param x
     *  @param y
     *  @return 
     */
    public Point2d nearest(int x, int y){

        // The screen point is converted to world units so it can be compared with the stored
        // coordinates.
        double fx = gScene.getXReal(x);
        double fy = gScene.getYReal(y);

        double dist = 0;
        int index = -1;

        for(int i=0; i<xCoords.length; i++){
            double deltax = xCoords[i]-fx;
            double deltay = yCoords[i]-fy;            
            // Squared distance is enough for ordering and avoids a square root. The strict
            // comparison keeps the earliest vertex on ties: for points (0,0) and (2,0) queried at
            // (1,0), both distances are 1 and (0,0) is returned. At least one vertex is needed,
            // otherwise index stays -1.
            double _dist = deltax*deltax+deltay*deltay;
            if(i==0 || _dist<dist){
                dist = _dist;
                index = i;
            }
        }
        return new Point2d(xCoords[index],yCoords[index]);
    }

    /**
     * recherche le point le plus proche de la coordonnee en parametre
     *  @param x
     *  @param y
     *  @return 
     */
    public Point2d nearest(double x, double y){

        // Same search as the screen-point version, with the query already in world units.
        double dist = 0;
        int index = -1;

        for(int i=0; i<xCoords.length; i++){
            double deltax = xCoords[i]-x;
            double deltay = yCoords[i]-y;            
            double _dist = deltax*deltax+deltay*deltay;
            if(i==0 || _dist<dist){
                dist = _dist;
                index = i;
            }
        }
        return new Point2d(xCoords[index],yCoords[index]);
    }

     @Override
    public boolean contains(GObject gObject){
        // A curve is never reported as containing another object.
        return false;
    }
     /**
     * memorise l'etat de la courbe dans l'instance
     */
    @Override
    public void record() {
        oldModeCurve = getCurveMode();
        oldModeSpot = getSpotMode();
        // Keeps a reference to the spot object itself, so restore brings back that object in
        // whatever state it has at that time.
        oldSpot = getSpot();
        super.record();
    }

    @Override
    public void restore() {
        // Curve mode is restored first because setSpotMode rescales and that rescale must see it;
        // setSpot then rescales again with the restored marker.
        setCurveMode(oldModeCurve);
        setSpotMode(oldModeSpot);
        setSpot(oldSpot);
        super._restore();
    }

    /*
     * mise a jour du chemin.
     * cette methode est invoquee lors d'un changement d'echelle
     */
    @Override
    public void scale(GScene gScene){
        path.reset();

        // With no coordinates or only one point, the path stays empty but afterScale still runs.
        if(xCoords!=null && xCoords.length>=2){
            //- transformations des coordonnes monde en donnees ecran
            for(int i=0; i<xCoords.length; i++){
                double x,y;
                
                if(gScene.xGridLog){
                    // A log axis takes log10 of the shifted value before mapping: a value of 100
                    // with no shift maps like a linear value of 2. Zero gives negative infinity
                    // and negative values give NaN.
                    x = gScene.getDXLocalCoordinates(Math.log10(xCoords[i]+xMove))+xOfset;
                }
                else {
                    x = gScene.getDXLocalCoordinates(xCoords[i]+xMove)+xOfset;
                }

                if(gScene.yGridLog){
                    y = gScene.getDYLocalCoordinates(Math.log10(yCoords[i]+yMove))+yOfset;
                }
                else {
                    y = gScene.getDYLocalCoordinates(yCoords[i]+yMove)+yOfset;
                }

                // The first point starts the subpath and each later point extends it.
                if(curveMode){
                    if(i==0){
                        path.moveTo(x, y);
                    }
                    else {
                        path.lineTo(x, y);
                    }
                }
                if(spotMode){
                    xScreen[i] = x;
                    yScreen[i] = y;
                }
            }
            // Markers are appended after the line as additional subpaths of the same path.
            if(spotMode){
                for(int i=0; i<xScreen.length; i++){
                    spot.addToShape(path, xScreen[i], yScreen[i]);
                }
            }
        }
        super.afterScale(gScene);
    }



    /**
     * Fonction qui assure le dessin de l'objet sur une surface graphique.
     * @param g2
     */
    @Override
    public void paint(Graphics2D g2){
        super.paint(g2);
    }


    /**
     * retourne un panneau vide aux dimensions demandees
     * @param width
     * @param height
     * @return 
     */
    public static JPanel getImage( int width, int height){
        // A blank panel of the requested size, with no drawing of its own.
        JPanel jPanel = new JPanel();
        Dimension dim = new Dimension(width, height);
        jPanel.setSize(dim);
        jPanel.setPreferredSize(dim);
        return jPanel;
    }

    /**
     * image symbolique de la courbe pour la legende :
     * le symbole et/ou la droite suivant les modes choisis.
     * mode 0 : trait normal, mode 1 : trait selectionne, negatif : rien
     */
    public JPanel getImage(int width, int height, int mode){
        final Path2D.Double shape = new Path2D.Double();
        Color color = getLineNormalColor();

        float height2 = height;

        if(spotMode){
            GCurveSpot spot = getSpot();
            // The sample grows taller when the marker does not fit: a height of 10 with a spot
            // size of 12 becomes 14, and both the marker and the line are centred at y = 7.
            if((spot.getSize() + 2)>height2){
                height2 = spot.getSize() + 2;
            }
            spot.addToShape(shape, ((float)width)/2, height2/2);
        }

        if(curveMode){
            shape.moveTo((double)0, (double)height2/2);
            shape.lineTo(width, (double)height2/2);
        }


        // A negative mode paints nothing; 0 uses the normal stroke, 1 the selected stroke, and any
        // other non-negative value keeps the graphics' current stroke.
        final int fmode = mode;
        JPanel jPanel = new JPanel(){
            @Override
            public void paintComponent(Graphics g) {
                if(fmode>=0 && shape != null){
                    Graphics2D g2 = (Graphics2D) g;
                    // The colour was captured when the panel was built, but the strokes are read
                    // each time it paints.
                    g2.setColor(color);
                    if(fmode==0){
                        g2.setStroke(getNormalStroke());
                    }
                    else if(fmode==1){
                        g2.setStroke(getSelectedStroke());
                    }
                    g2.draw(shape);
                }
            }
        };
        Dimension dim = new Dimension(width, (int) height2);
        jPanel.setSize(dim);
        jPanel.setPreferredSize(dim);
        return jPanel;
    }
    
}
