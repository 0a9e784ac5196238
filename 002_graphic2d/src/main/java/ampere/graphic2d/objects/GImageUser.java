package ampere.graphic2d.objects;

import ampere.graphic2d.GObject;
import ampere.graphic2d.GScene;

import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

/**
 * This GObject draws an image whose anchor is in real world coordinates.
 * 
 * The dimension of the image are in the screen dimension.
 * Thus, the size of the image depend on the resolution of your screen.
 * 
 * You can set:
 * the alignment of the image, you can use:
 * setXImageAlignment() or setYImageAlignment(), or  
 * setImageAlignment(int x, int y), with the values 
 * MIN, CENTER, CENTER_USABLE, MIN_USABLE, MAX_USABLE, MAX.
 * 
 * If the image should change: 
 * You can change the image with the method setImage(BufferedImage image), 
 * or provide a GImageBuilder which draws the image with the Graphics2D 
 * given to it.
 * 
 * The image of a GImageBuilder is built at the first rebuild and if there 
 * is a change of graphic configuration: the previous image data cannot be 
 * reused and a rebuilding of the image is needed.
 */
public class GImageUser extends GObject {
    /**
     * The configuration the current image was built for, compared by reference in rebuild.
     */
    GraphicsConfiguration gConfig;
    Rectangle rectangle;

    BufferedImage image= null;
    GImageBuilder imageBuilder;
    double        imageWidth=  0;
    double        imageHeight= 0;
    boolean       imageHasChanged= true;
    

    public GImageUser(GImageBuilder imageBuilder) {
        this(imageBuilder, 0, 0, GObject.CENTER, GObject.CENTER);
    }
    
    /**
     * the default alignment is the center of the image.
     * 
     * @param imageBuilder
     * @param x
     * @param y
     */
    public GImageUser(GImageBuilder imageBuilder, double x, double y) {
        this(imageBuilder, x, y, GObject.CENTER, GObject.CENTER);
    }
    
    public GImageUser(GImageBuilder imageBuilder, double x, double y, int xAlignment, int yAlignment) {
        super(true, false, false);
        
        this.imageBuilder= imageBuilder;
        
        // The anchor is held in world units, so the image follows pan and zoom while keeping its
        // pixel size.
        coordinateType= GObject.REAL_COORDINATES;
        
        init(x, y, xAlignment, yAlignment);
    }
    
    /**
     * the default alignment is the center of the image.
     * 
     * @param image
     */
    public GImageUser(BufferedImage image) {
        this(image, 0, 0, GObject.CENTER, GObject.CENTER);
    }
    
    /**
     * the default alignment is the center of the image.
     * 
     * @param image
     * @param x
     * @param y
     */
    public GImageUser(BufferedImage image, double x, double y) {
        this(image, x, y, GObject.CENTER, GObject.CENTER);
    }
    
    public GImageUser(BufferedImage image, double xUserOrigin, double yUserOrigin, int xAlignment, int yAlignment) {
        super(true, false, false);
        
        this.image= image;
        
        coordinateType= GObject.REAL_COORDINATES;

        init(xUserOrigin, yUserOrigin, xAlignment, yAlignment);
    }

    public void setImage(BufferedImage image) {
        this.image= image;
        if (image != null) {
            imageWidth= image.getWidth(null);
            imageHeight= image.getHeight(null);
        }
        shapeHasChanged();
    }

    public void setAnchorUser(double xOrigin, double yOrigin) {
        xAnchorUser= xOrigin;
        yAnchorUser= yOrigin;
        shapeHasChanged();
    }
    
    @Override
    public void setAnchorScreen(int xOrigin, int yOrigin) {
        // Converts screen pixels to world units through the scene, so the stored anchor stays in
        // world coordinates.
        setAnchorUser(gScene.getXReal(xOrigin), gScene.getYReal(yOrigin));
    }
    
    /**
     * shift the anchor of the image by a distance given in screen pixels.
     * 
     * @param x                     x shift in screen pixels
     * @param y                     y shift in screen pixels
     */
    public void moveAnchorUser(double x, double y) {
        // The (int) cast drops fractions, so a shift of 2.7 pixels moves 2. A rescale is
        // requested afterwards.
        xAnchorUser+= gScene.getDeltaXWorldSize((int)x);
        yAnchorUser+= gScene.getDeltaYWorldSize((int)y);
        shapeHasChanged();
    }
    
    /**
     * allows positioning the origin of the image relative to the shape (anchor)
     * Useful when you load the background of a scene: put the origin of
     * the image to MIN_USABLE.
     * 
     * @param xImageAlignment        MIN, CENTER, CENTER_USABLE, MIN_USABLE, MAX_USABLE, MAX
     * @param yImageAlignment        MIN, CENTER, CENTER_USABLE, MIN_USABLE, MAX_USABLE, MAX
     */
    public void setImageAlignment(int xImageAlignment, int yImageAlignment) {
        super.setShapeAlignment(xImageAlignment, yImageAlignment);
    }
    
    /**
     * allows positioning the origin of the image relative to the shape (anchor)
     * Useful when you load the background of a scene: put the origin of
     * the image to MIN_USABLE.
     * 
     * @param xImageAlignment        MIN, CENTER, CENTER_USABLE, MIN_USABLE, MAX_USABLE, MAX
     */
    public void setXImageAlignment(int xImageAlignment) {
        super.setXShapeAlignment(xImageAlignment);
    }
    
    /**
     * allows positioning the origin of the image relative to the shape (anchor)
     * Useful when you load the background of a scene: put the origin of
     * the image to MIN_USABLE.
     * 
     * @param yImageAlignment        MIN, CENTER, CENTER_USABLE, MIN_USABLE, MAX_USABLE, MAX
     */
    public void setYImageAlignment(int yImageAlignment) {
        super.setYShapeAlignment(yImageAlignment);
    }
    /**
     * Return the x alignment of the image.
     * 
     * @return the x alignment
     */
    public int getXImageAlignment() {
        return xShapeAlignment;
    }
    
    /**
     * Return the y alignment of the image.
     * 
     * @return the y alignment
     */
    public int getYImageAlignment() {
        return yShapeAlignment;
    }
    
    /**
     * Sets the anchor of the image in real world coordinates and its alignment.
     * 
     * @param xUserOrigin        x position of the anchor in real world
     * @param yUserOrigin        y position of the anchor in real world
     * @param xAlignment         MIN, CENTER, CENTER_USABLE, MIN_USABLE, MAX_USABLE, MAX
     * @param yAlignment         MIN, CENTER, CENTER_USABLE, MIN_USABLE, MAX_USABLE, MAX
     */
    public void init(double xUserOrigin, double yUserOrigin, int xAlignment, int yAlignment) {
        // A builder-based object has a 0 x 0 size until rebuild obtains its image.
        if (image != null) {
            imageWidth= image.getWidth(null);
            imageHeight= image.getHeight(null);
        }

        rectangle= new Rectangle();
        shape= rectangle;

        xAnchorUser= xUserOrigin;
        yAnchorUser= yUserOrigin;

        xShapeAlignment= xAlignment;
        yShapeAlignment= yAlignment;
    }
    
    
    /**
     * Returns 0 until scale has set the rectangle.
     */
    public int getWidth() {
        return rectangle.width;
    }

    public int getHeight() {
        return rectangle.height;
    }
    
    @Override
    public Point getScreenOrigin() {
        return new Point((int)xAnchorScreen, (int)yAnchorScreen);
    }
    
    @Override
    public void rebuild(Graphics2D g2, GScene gScene) {
        if (imageBuilder != null) {
            GraphicsConfiguration gConfig= g2.getDeviceConfiguration();
            // Rebuilds on the first call, on a different configuration object, or while a previous
            // result was null.
            if (this.gConfig == null || this.gConfig != gConfig || imageHasChanged) {
                this.gConfig= gConfig;
                
                if (imageBuilder != null) {
                    image= imageBuilder.getImage(g2);
                }
                if (image != null) {
                    imageWidth= image.getWidth(null);
                    imageHeight= image.getHeight(null);
                    scale(gScene);
                    imageHasChanged= false;
                }
                scale(gScene);
            }
        }
    }
       
  @Override
   public void scale(GScene gScene) {
       // Text bounds are rebuilt on every scale here.
       buildTextBounds();
       buildShapeBounds(imageWidth, imageHeight);
       super.scale(gScene);
       constraintShape();
       super.afterScale(gScene);
       // Set last so the shape matches the position after constraintShape and afterScale.
       rectangle.setRect(xShape, yShape, imageWidth, imageHeight);               
   }

   @Override
   public void paintShape(Graphics2D g2) {
       super.paintShape(g2);
       // The saved transform is restored after drawing, so later objects are unaffected.
       if (transformation != null) {
           identity= g2.getTransform();
           g2.transform(transformation);
       }
       if (isVisible()) {
           g2.drawImage(image, null, (int)xShape, (int)yShape);
       }
       if (transformation != null) {
           g2.setTransform(identity);
       }
   }
}
