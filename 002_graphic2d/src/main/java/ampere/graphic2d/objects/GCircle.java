package ampere.graphic2d.objects;

import ampere.graphic2d.GObject;
import ampere.graphic2d.GScene;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Ellipse2D;

/**
 * Ellipse around an anchor, sized by radii either in world units (xRayon, yRayon) or in screen
 * pixels (ixRayon, iyRayon).
 */
public class GCircle extends GObject {
    // Dans les coordonnees monde
    
    Ellipse2D.Float ellipse;
    
    public double xRayon = 0;
    public double yRayon = 0;
    double oldXRayon;
    double oldYRayon;

    // Dans les coordonnees ecran
    public double ixRayon = 0;
    public double iyRayon = 0;
    double oldIxRayon;
    double oldIyRayon;

    double xRayOfset = 0;
    double yRayOfset = 0;

    
    public GCircle(){
        init();
    }

    public GCircle(boolean visible, boolean selectable, boolean translatable){
        super( visible, selectable, translatable);
        init();
    }

    public GCircle(double x0, double y0){
        init();
        setGLocation(x0, y0);
    }
    
    public GCircle(int xScreen, int yScreen, int xRayon, int yRayon){
        init();
        setGLocation(xScreen, yScreen);
        setGSize(xRayon, yRayon);
    }

    public GCircle(double xWorld, double yWorld, double xRayon, double yRayon){
        init();
        setGLocation(xWorld, yWorld);
        setGSize(xRayon, yRayon);
    }

    public GCircle( double xWorld, double yWorld, int xRayon, int yRayon){
        init();
        setGLocation(xWorld, yWorld);
        setGSize(xRayon, yRayon);
    }

    void init(){
        ellipse = new Ellipse2D.Float();
        shape = ellipse;
    }

    /**
     * position en coordonnees monde
     * @param xWorld
     * @param yWorld
     */
    public void setGLocation(double xWorld, double yWorld){
        xAnchorUser = xWorld; yAnchorUser = yWorld;
        coordinateType = GObject.REAL_COORDINATES;
        shapeHasChanged();
    }
    
    public void setGLocation(int xScreen, int yScreen){
        xAnchorScreen = xScreen;
        yAnchorScreen = yScreen;
        coordinateType = GObject.SCREEN_COORDINATES;
        shapeHasChanged();
    }

    @Override
    public void setAnchorScreen(int xScreen, int yScreen){
        // Keeps the current coordinate type, so a circle placed in world coordinates stays
        // world-based after being dragged.
        if(coordinateType == GObject.REAL_COORDINATES){
            // conversion donnee ecran en coordonnes monde
            setGLocation(gScene.getXReal(xScreen), gScene.getYReal(yScreen));
        }
        else {
            setGLocation(xScreen, yScreen);
        }
    }
    
    /**
     * The double and int overloads fill different fields; scale decides from coordinateType which
     * pair drives the drawn size.
     */
    public void setGSize(double xRayon, double yRayon){
        this.xRayon = xRayon;
        this.yRayon = yRayon;
        shapeHasChanged();
    }

    public void setGSize(int xRayon, int yRayon){
        this.ixRayon = xRayon;
        this.iyRayon = yRayon;
        shapeHasChanged();
    }

    /**
     * cette methode elargi les rayons du cercle
     * de x et y.
     * @param xRayOfset
     * @param yRayOfset
     */
    public void setRayOfset(int xRayOfset, int yRayOfset){
        // Pixel amounts added to each radius, so the diameter grows by twice the offset: radius 10
        // with offset 3 gives width 26.
        this.xRayOfset = xRayOfset;
        this.yRayOfset = yRayOfset;
        shapeHasChanged();
    }

    /*
     * memorisation de l'etat du cercle
     * pour dessin et/ou undo
     */
    @Override
    public void record(){
        oldXRayon = xRayon;
        oldYRayon = yRayon;
        oldIxRayon = ixRayon;
        oldIyRayon = iyRayon;
        super.record();
    }
    /*
     * retablit l'etat de l'objet
     */
    @Override
    public void restore(){
        _restore();
        // Unlike _restore, rebuilds the shape right away from the restored radii.
        computeScale();
    }
    
    /*
     * retablit l'etat de l'objet
     */
    @Override
    public void _restore(){
        xRayon = oldXRayon;
        yRayon = oldYRayon;
        ixRayon = oldIxRayon;
        iyRayon = oldIyRayon;
        super._restore();
    }

    /**
     * cette methode retourne le point d'ancrage du cercle en coordonnes ecran
     * @return 
     */
    @Override
    public Point getScreenOrigin(){
        // The casts truncate toward zero.
        return new Point((int) xAnchorScreen, (int) yAnchorScreen);
    }

    public double getMinX(){
        return ellipse.getMinX();
    }
    public double getMaxX(){
        return ellipse.getMaxX();
    }
    public double getMinY(){
        return ellipse.getMinY();
    }
    public double getMaxY(){
        return ellipse.getMaxY();
    }


    /*
     * mise a jour du chemin.
     * cette methode est invoquee lors d'un changement d'echelle
     */
    @Override
    public void scale(GScene gScene) {
        // Screen radii are derived from world radii only for USER_COORDINATES; otherwise the int
        // radii set directly are kept.
        if(coordinateType == GObject.USER_COORDINATES){
            //- transformations des coordonnes monde en donnees ecran
            //- si necessaire
            ixRayon = gScene.getDeltaXLocalSize(xRayon);
            iyRayon = -gScene.getDeltaYLocalSize(yRayon);
        }
        double ellipseWidth = 2*(ixRayon+xRayOfset);
        double ellipseHeight = 2*(iyRayon+yRayOfset); 
        // Order matters: bounds are built before super.scale, and the ellipse frame is set last,
        // from xShape and yShape as they are after constraintShape and afterScale.
        buildShapeBounds(ellipseWidth,ellipseHeight);
        buildTextBounds();
        super.scale(gScene);
        constraintShape();
        // ajout des parametres de style
        super.afterScale(gScene);
        // mise a jour de la position du cercle
        ellipse.setFrame( xShape, yShape, ellipseWidth, ellipseHeight);
    }

    public double getXWorldCoord(int xScreen){
        // The offset is truncated to int before being removed from the screen value.
        return gScene.getXWorldCoordinates(xScreen-(int)xOfset);
    }
    public double getYWorldCoord(int yScreen){
        return gScene.getYWorldCoordinates(yScreen-(int)yOfset);
    }

    /**
     * @return la position et l'etendue de l'objet
     */
    @Override
    public Rectangle getBounds(){
        if(shape != null){
            return shape.getBounds();
        }
        else {
            // With no shape the result is null, not an empty rectangle.
            return null;
        }
    }

}
