package ampere.graphic2d.objects;

import ampere.graphic2d.GObject;
import ampere.graphic2d.GScene;
import ampere.graphic2d.GStyle;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

/**
 * Rectangle that always covers the visible screen area of the scene; it has no anchor of its own.
 */
public class GContainer extends GObject {

    Rectangle2D.Float rectangle;

    /**
     * Hidden, not selectable and not translatable by default.
     */
    public GContainer(){
        super(false, false, false);
        rectangle = new Rectangle2D.Float();
        shape = rectangle;
    }

    public GContainer(boolean visible, boolean selectable, boolean translatable){
        super( visible, selectable, translatable);
        rectangle = new Rectangle2D.Float();
        shape = rectangle;
    }

    public GContainer(GStyle gStyle){
        super(false, false, false);
        rectangle = new Rectangle2D.Float();
        shape = rectangle;
        fillStyle(gStyle);
    }
    /**
     * pointe sur le coin gauche en haut
     * @return le point d'ancrage du rectangle
     */
    @Override
    public Point getScreenOrigin(){
        return new Point( (int) rectangle.x, (int) rectangle.y);
    }

    /**
     * pas d'ancre pour ce type d'objet
     * @param x
     * @param y
     */
    @Override
    public void setAnchorScreen(int x, int y){
    }

    public void buildShape(){
    }

    /*
     * mise a jour du chemin.
     * cette methode est invoquee lors d'un changement d'echelle
     */
    @Override
    public void scale(GScene gScene){
        // on recupere les limites visibles de la scene en coordonnees ecran
        double xLeft = gScene.getVisibleScreenLeft();
        // The visible bounds are read before super.scale, and the rectangle is set only after
        // afterScale.
        double xRight = gScene.getVisibleScreenRight();
        double yBottom = gScene.getVisibleScreenBottom();
        double yTop = gScene.getVisibleScreenTop();
        super.scale(gScene);
        // ajout des parametres de style lie
        super.afterScale(gScene);
        // Width and height are positive only when right exceeds left and top exceeds bottom in the
        // scene's screen values.
        rectangle.setRect(xLeft, yBottom , xRight-xLeft, yTop-yBottom);
    }
}
