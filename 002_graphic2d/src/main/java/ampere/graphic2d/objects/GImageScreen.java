package ampere.graphic2d.objects;

import ampere.graphic2d.GObject;
import ampere.graphic2d.GScene;

import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

/**
 * This GObject draws an image.
 * It should be used to draw a background or an icon which do not 
 * depend on the logical dimensions of the world.
 * 
 * The dimension of the image are in the screen dimension.
 * Thus, the size of the image depend on the resolution of your screen.
 * 
 * So, this GObject is related only to the size of the screen.
 * You can:
 * -set the alignment of the image, you can use:
 * -setXImageAlignment() or setYImageAlignment(), or  
 * -setImageAlignment(int x, int y), with the values 
 * GObject.MIN, GObject.CENTER, GObject.CENTER_USABLE, 
 * GObject.MIN_USABLE, GObject.MAX_USABLE, GObject.MAX.
 * -set the anchor of the image, i.e. the position of the image relatively
 * to the whole size of the screen or the visible part of the screen.
 * You can use: 
 * -setAnchorScreen(int x, int y): This method set the position of the anchor
 * of the image. No alignment is performed.
 * -moveAnchorScreen(int x, int y) set a shift to the position of the anchor.
 * -and do not forget to set the reference of the anchor of the image, by using:
 * -setXImageAnchor() or setYImageAnchor(), or
 * -setImageAnchor(int x, int y), with the same values as for the alignment.
 * 
 * If the image should change: 
 * You can change the image with the method setImage(BufferedImage image).  
 * You can use the method hasChanged() to rebuild the image from its GImageBuilder.    
 */
public class GImageScreen extends GObject {
    /**
     * The configuration the current image was built for. rebuild compares it by reference.
     */
    GraphicsConfiguration gConfig;
    Rectangle rectangle;

    BufferedImage image;
    GImageBuilder imageBuilder;
    double        imageWidth=  0;
    double        imageHeight= 0;
    /**
     * Starts true so the first rebuild with a builder creates the image.
     */
    boolean       imageHasChanged= true;
    
    /**
     * Offsets in screen pixels from the reference point chosen by xImageAnchor and yImageAnchor.
     */
    int xAnchor= 0;
    int yAnchor= 0;
    int xImageAnchor= CENTER;
    int yImageAnchor= CENTER;

    

    public GImageScreen(GImageBuilder imageBuilder) {
        this(imageBuilder, 0, 0, GObject.CENTER, GObject.CENTER, GObject.CENTER, GObject.CENTER);
    }

    public GImageScreen(GImageBuilder imageBuilder, int x, int y) {
        this(imageBuilder, x, y, GObject.CENTER, GObject.CENTER, GObject.CENTER, GObject.CENTER);
    }

    public GImageScreen(GImageBuilder imageBuilder, int x, int y, int xImageAlignment, int yImageAlignment) {
        this(imageBuilder, x, y, GObject.CENTER, GObject.CENTER, xImageAlignment, yImageAlignment);
    }

    public GImageScreen(GImageBuilder imageBuilder, int x, int y, int xImageAnchor, int yImageAnchor,
            int xImageAlignment, int yImageAlignment) {
        super(true, false, false);
        
        this.imageBuilder= imageBuilder;
        
        // The anchor is held in screen pixels, so the image does not follow zoom or scroll of the
        // world.
        coordinateType= GObject.SCREEN_COORDINATES;
        
        init(x, y, xImageAnchor, yImageAnchor, xImageAlignment, yImageAlignment);
    }

    public GImageScreen(BufferedImage image) {
        this(image, 0, 0, GObject.CENTER, GObject.CENTER, GObject.CENTER, GObject.CENTER);
    }

    public GImageScreen(BufferedImage image, int x, int y) {
        this(image, x, y, GObject.CENTER, GObject.CENTER, GObject.CENTER, GObject.CENTER);
    }

    public GImageScreen(BufferedImage image, int x, int y, int xImageAlignment, int yImageAlignment) {
        this(image, x, y, GObject.CENTER, GObject.CENTER, xImageAlignment, yImageAlignment);
    }

    public GImageScreen(BufferedImage image, int x, int y, int xImageAnchor, int yImageAnchor,
            int xImageAlignment, int yImageAlignment) {
        super(true, false, false);
        
        this.image= image;
        
        coordinateType= GObject.SCREEN_COORDINATES;
        
        init(x, y, xImageAnchor, yImageAnchor, xImageAlignment, yImageAlignment);
    }

    /**
     * Set this image as the image which is drawn.
     * 
     * @param image
     */
    public void setImage(BufferedImage image) {
        this.image= image;
        if (image != null) {
            imageWidth= image.getWidth(null);
            imageHeight= image.getHeight(null);
        }
        shapeHasChanged();
    }

    @Override
    public void setAnchorScreen(int x, int y) {
        // Turns an absolute screen position into an offset from the anchor reference, the reverse
        // of computeAnchor. With CENTER and a screen width of 800, x = 500 gives xAnchor = 100.
        // Here MIN and MAX use the screen edges, as in computeAnchor. The += into an int
        // truncates, so a midpoint of 100.5 becomes 100.
        double xMinUsable= gScene.getVisibleScreenLeft();
        double xMaxUsable= gScene.getVisibleScreenRight();
        double yDownUsable= gScene.getVisibleScreenBottom2();
        double yUpUsable= gScene.getVisibleScreenTop2();
        
        int xAnchorRef= 0;
        if (xImageAnchor == CENTER) {
            xAnchorRef+= gScene.getScreenWidth()/2;
        } else if (xImageAnchor == CENTER_USABLE) {
            xAnchorRef+= (xMinUsable + xMaxUsable)/2;
        } else if (xImageAnchor == MIN_USABLE) {
            xAnchorRef+= xMinUsable;
        } else if (xImageAnchor == MAX_USABLE) {
            xAnchorRef+= xMaxUsable;
        } else if (xImageAnchor == MAX) {
            xAnchorRef+= gScene.getScreenWidth();
        }
        
        int yAnchorRef=0;
        if (yImageAnchor == CENTER) {
            yAnchorRef+= gScene.getScreenHeight()/2;
        } else if (yImageAnchor == CENTER_USABLE) {
            yAnchorRef+= (yUpUsable + yDownUsable)/2;
        } else if (yImageAnchor == MIN) {
            yAnchorRef+= gScene.getScreenHeight();
        } else if (yImageAnchor == MIN_USABLE) {
            yAnchorRef+= yDownUsable;
        } else if (yImageAnchor == MAX_USABLE) {
            yAnchorRef+= yUpUsable;
        }
        xAnchor= x - xAnchorRef;
        yAnchor= y - yAnchorRef;
        // Requests a rescale so the new offset reaches xShape and yShape.
        shapeHasChanged();
    }
    
    /**
     * shift the anchor of the image.
     * 
     * @param x                     x shift in screen pixels
     * @param y                     y shift in screen pixels
     */
    public void moveAnchorScreen(int x, int y) {
        // Only changes the offset. A rescale is requested afterwards.
        xAnchor+= x;
        yAnchor+= y;
        shapeHasChanged();
    }
    
    /**
     * set the reference of the anchor of the image.
     * 
     * @param xImageAnchor
     * @param yImageAnchor
     */
    public void setImageAnchor(int xImageAnchor, int yImageAnchor) {
        this.xImageAnchor= xImageAnchor;
        this.yImageAnchor= yImageAnchor;
        // Text bounds are rebuilt in scale only when this flag is set.
        textHasChanged= true;
        shapeHasChanged= true;
    }
    
    public void setXImageAnchor(int xImageAnchor) {
        this.xImageAnchor= xImageAnchor;
        textHasChanged= true;
        shapeHasChanged= true;
    }
    
    public void setYImageAnchor(int yImageAnchor) {
        this.yImageAnchor= yImageAnchor;
        textHasChanged= true;
        shapeHasChanged= true;
    }

    public int getXImageAnchor() {
        return xImageAnchor;
    }

    public int getYImageAnchor() {
        return yImageAnchor;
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
     * Allows positioning the image compared to the referent anchor (the position 
     * of the image compared to the screen)
     * 
     * @param xAnchor             x position of the anchor in screen pixels
     * @param yAnchor             y position of the anchor in screen pixels
     * @param xImageAnchor        MIN, CENTER, CENTER_USABLE, MIN_USABLE, MAX_USABLE, MAX
     * @param yImageAnchor        MIN, CENTER, CENTER_USABLE, MIN_USABLE, MAX_USABLE, MAX
     * @param xImageAlignment    MIN, CENTER, CENTER_USABLE, MIN_USABLE, MAX_USABLE, MAX
     * @param yImageAlignment    MIN, CENTER, CENTER_USABLE, MIN_USABLE, MAX_USABLE, MAX
     */
    public void init(int xAnchor, int yAnchor, int xImageAnchor, int yImageAnchor, int xImageAlignment, int yImageAlignment) {
        // Only a directly given image has a size here. A builder-based object keeps a 0 x 0 size
        // until rebuild.
        if (image != null) {
            imageWidth= image.getWidth(null);
            imageHeight= image.getHeight(null);
        }

        // This rectangle is the object's shape. scale sets its bounds to the drawn image.
        rectangle= new Rectangle();
        shape= rectangle;

        this.xAnchor= xAnchor;
        this.yAnchor= yAnchor;

        this.xImageAnchor= xImageAnchor;
        this.yImageAnchor= yImageAnchor;

        // Image alignment lives in the inherited shape alignment fields, which the image alignment
        // getters read.
        xShapeAlignment= xImageAlignment;
        yShapeAlignment= yImageAlignment;
    }
    
    @Override
    public void rebuild(Graphics2D g2, GScene gScene) {
        // Objects made from a fixed BufferedImage never rebuild their image.
        if (imageBuilder != null) {
            GraphicsConfiguration gConfig= g2.getDeviceConfiguration();
            // Rebuilds on the first call, when the device configuration object changes, or after
            // hasChanged().
            if (this.gConfig == null || this.gConfig != gConfig || imageHasChanged) {
                this.gConfig= gConfig;
                
                if (imageBuilder != null) {
                    image= imageBuilder.getImage(g2);
                }
                // On a null result the flag stays set, so the next rebuild asks the builder again.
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
    public Point getScreenOrigin() {
        return new Point((int)xAnchorScreen, (int)yAnchorScreen);
    }
    
   /**
    * Screen y grows downward. For y, MIN is the bottom edge (screenHeight) and MAX is 0. With a
    * height of 600 and yAnchor = -20, MIN gives 580.
    */
   public void computeAnchor() {
       double screenWidth= gScene.getScreenWidth();
       double screenHeight= gScene.getScreenHeight();
       double xMinUsable= gScene.getVisibleScreenLeft();
       double xMaxUsable= gScene.getVisibleScreenRight();
       double yDownUsable= gScene.getVisibleScreenBottom2();
       double yUpUsable= gScene.getVisibleScreenTop2();

      
       xAnchorScreen= xAnchor;
       if (xImageAnchor == CENTER) {
           xAnchorScreen+= screenWidth/2;
       } else if (xImageAnchor == CENTER_USABLE) {
           xAnchorScreen+= (xMinUsable + xMaxUsable)/2;
       } else if (xImageAnchor == MIN) {
           // no offset for MIN
       } else if (xImageAnchor == MIN_USABLE) {
           xAnchorScreen+= xMinUsable;
       } else if (xImageAnchor == MAX_USABLE) {
           xAnchorScreen+= xMaxUsable;
       } else if (xImageAnchor == MAX) {
           xAnchorScreen+= screenWidth;
       }
       yAnchorScreen= yAnchor;
       if (yImageAnchor == CENTER) {
           yAnchorScreen+= screenHeight/2;
       } else if (yImageAnchor == CENTER_USABLE) {
           yAnchorScreen+= (yUpUsable + yDownUsable)/2;
       } else if (yImageAnchor == MIN) {
           yAnchorScreen+= screenHeight;
       } else if (yImageAnchor == MIN_USABLE) {
               yAnchorScreen+= yDownUsable;
       } else if (yImageAnchor == MAX_USABLE) {
           yAnchorScreen+= yUpUsable;
       } else if (yImageAnchor == MAX) {
           // no offset for MAX
       }
    }
    
  @Override
   public void scale(GScene gScene) {
       // Unlike GImageUser, text bounds are rebuilt only when flagged.
       if (textHasChanged) {
           buildTextBounds();
       }
       // Order matters. The anchor must exist before bounds are built, and the rectangle is set
       // last from the final xShape and yShape.
       computeAnchor();
       buildShapeBounds(imageWidth, imageHeight);
       super.scale(gScene);
       constraintShape();
       super.afterScale(gScene);
       rectangle.setRect(xShape, yShape, imageWidth, imageHeight);               
   }

   @Override
   public void paintShape(Graphics2D g2) {
       super.paintShape(g2);
       // The transformation wraps only this drawing, and the saved transform is restored after it.
       if (transformation != null) {
           identity= g2.getTransform();
           g2.transform(transformation);
       }
       if (isVisible()) {
           // xShape and yShape are truncated to whole pixels.
           g2.drawImage(image, null, (int)xShape, (int)yShape);
       }
       if (transformation != null) {
           g2.setTransform(identity);
       }
   }
   
   /**
    * Only affects builder-based objects, because rebuild does nothing without a builder.
    */
   public void hasChanged() {
       imageHasChanged= true;
   }
}
