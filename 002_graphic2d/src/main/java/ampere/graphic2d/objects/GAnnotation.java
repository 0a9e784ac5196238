/*
 * Draws a label joined to the point it annotates by a leader polyline. The vertices are stored in
 * world coordinates in xLine/yLine, and the last entry is also the label anchor, so moving the
 * label moves the end of the leader. setOrigin must run before scale, move or setAnchorScreen,
 * because it supplies the arrays and creates the path and the origin marker. scale turns the
 * vertices into a screen path and decides whether the annotation is hidden, and paint and
 * paintShape use that result. record and _restore copy the arrays for undo.
 */
package ampere.graphic2d.objects;

import ampere.graphic2d.GScene;

import java.awt.Color;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Path2D;

public class GAnnotation extends GLabelUser {
    //- definitions des formes
    Path2D.Double path;
    /**
     * Small circle around the first vertex, drawn only during rollover.
     */
    Ellipse2D.Double origine;

    /**
     * World x of the leader vertices: index 0 is the annotated point and the last index matches
     * the label anchor.
     */
    double[] xLine;
    double[] yLine;

    /**
     * Element-wise copies made by record and read back by _restore; null until record has run.
     */
    double[] oldXLine;
    double[] oldYLine;

    boolean lineVisible = true;
    boolean oldLineVisible = true;

    boolean autoHidden = true;
    /**
     * Recomputed by each scale call: true when autoHidden is set and the first vertex lies outside
     * the scene, in which case paint draws nothing.
     */
    boolean hidden = false;

    public GAnnotation(Container printArea){
        super(printArea);
        setTextAnchorOnBounds(false);
    }

    public GAnnotation(Container printArea, boolean visible, boolean selected, boolean rollover) {
        super(printArea, visible, selected, rollover);
        setTextAnchorOnBounds(false);
    }

    /**
     * modifie la position de l'origine (le point qui pointe l'objet)
     * @param xLine
     * @param yLine
     */
    public void setOrigin(double[] xLine, double[] yLine){
        // The arrays are kept as given, so later move and setAnchorScreen calls write into the
        // caller's arrays. Each array needs at least one element, because the last one is read
        // immediately to place the label.
        this.xLine = xLine;
        this.yLine = yLine;
        super.setAnchorUser(xLine[xLine.length-1], yLine[yLine.length-1]);
        path = new Path2D.Double();
        origine = new Ellipse2D.Double();
    }

    @Override
    public void setAnchorScreen(int x, int y){
        // Converting to world units keeps the leader end attached to the label after a zoom.
        double xWorld = gScene.getXReal(x);
        double yWorld = gScene.getYReal(y);
        xLine[xLine.length-1] = xWorld;
        yLine[yLine.length-1] = yWorld;
        super.setAnchorUser(xWorld,yWorld);
    }

    @Override
    public void move(double xWorld, double yWorld) {
        xLine[xLine.length-1] = xWorld;
        yLine[yLine.length-1] = yWorld;
        super.setAnchorUser(xWorld,yWorld);
    }

    public void setLineVisible(boolean visible){
        lineVisible = visible;
    }
    
    public boolean isLineVisible(){
    	return lineVisible;
    }

    public void setAutoHidden(boolean autoHidden){
        this.autoHidden = autoHidden;
    }

    /*
     * true : la ligne vers l'origine est tracee
     */
    public void setLineMode(boolean lineMode){
        // Writes the same flag as setLineVisible.
        this.lineVisible = lineMode;
    }

    /*
     * mise a jour du chemin.
     * cette methode est invoquee lors d'un changement d'echelle
     */
    @Override
    public void scale(GScene gScene){
        super.scale(gScene);
        //- transformations des coordonnes monde en donnees ecran
        //- si necessaire
        double xOrigin = 0;
        double yOrigin = 0;

        // The path is rebuilt from scratch on each call, so no segments from the previous scale
        // remain.
        path.reset();

        // The loop stops before the last vertex: the leader ends at the screen anchor computed by
        // super.scale, so that call has to come first.
        for(int i=0; i<xLine.length-1; i++){
            double x = gScene.getDXLocalRealCoordinates(xLine[i]);
            double y = gScene.getDYLocalRealCoordinates(yLine[i]);

            if(i==0){
                path.moveTo(x, y);
                xOrigin = x;
                yOrigin = y;

                // calcul de l'affichage automatique de l'annotation
                hidden = false;
                // Only the first vertex is tested, so the annotation is hidden whenever its target
                // point is off-scene, even if the rest of the leader is visible.
                if( autoHidden && !gScene.isInside(x, y)){
                    hidden = true;
                }
            } else {
                path.lineTo(x, y);
            }
        }
        path.lineTo(xRealAnchorScreen, yRealAnchorScreen);

        // A 4-pixel box centred on the target: a first vertex at screen (100, 50) gives a frame at
        // (98, 48) that is 4 by 4.
        origine.setFrame( xOrigin-2, yOrigin-2, 4, 4);
    }

    /*
     * memorisation de l'etat de l'objet
     * pour dessin et/ou undo
     */
    @Override
    public void record(){
        oldLineVisible = lineVisible;
        
        oldXLine = new double[xLine.length];
        for(int i=0;i<xLine.length;i++){
            oldXLine[i] = xLine[i];
        }

        oldYLine = new double[yLine.length];
        for(int i=0;i<yLine.length;i++){
            oldYLine[i] = yLine[i];
        }
        
        super.record();
    }

    @Override
    public void restore() {
        _restore();
    }
    /*
     * retablit l'etat de l'objet
     */
    @Override
    public void _restore(){
        lineVisible = oldLineVisible;

        // Fresh arrays are built, so after a restore the annotation no longer shares arrays with
        // the caller of setOrigin. A prior record call is required.
        xLine = new double[oldXLine.length];
        for(int i=0;i<oldXLine.length;i++){
            xLine[i] = oldXLine[i];
        }

        yLine = new double[oldYLine.length];
        for(int i=0;i<oldYLine.length;i++){
            yLine[i] = oldYLine[i];
        }

        super._restore();
    }

    //********************************************************************
    /**
     * Fonction qui assure le dessin de l'objet sur une surface graphique.
     * Rien n'est dessine si l'annotation est masquee.
     * @param g2
     */
    @Override
    public void paint(Graphics2D g2){
        // optimisation auto
        if(hidden){
            return;
        }
        // gestion du style de l'objet
        super.paint(g2);
    }

    @Override
    public void paintShape(Graphics2D g2){
        super.paintShape(g2);
        if(rollover){
            // Drawn with whatever paint and stroke super.paintShape left, because the line colour
            // is applied only afterwards.
            g2.draw(origine);
        }
        if( lineVisible ){
            Color color = getLineNormalColor();
            // This is a reference comparison: the paint is replaced only when a different object
            // is currently set.
            if( color !=null && color!=g2.getPaint()){
                g2.setPaint(color);
            }
            Stroke stroke = getNormalStroke();
            if( stroke !=null && stroke!=g2.getStroke()){
                g2.setStroke(stroke);
            }
            g2.draw(path);
        }
    }

}
