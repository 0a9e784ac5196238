/*
 * Draws text placed by one anchor point in user coordinates, with a rectangle shape sized from the
 * text bounds each time it is scaled. Every constructor ends in the full one, which fixes shape
 * alignment to left/up and text anchor to center. The alignment and anchor setters are overridden
 * to ignore calls, so those values stay fixed. The rotation-locked and adjust-on-text flags are
 * kept opposite, and scale() uses them to choose the rectangle's size.
 */
package ampere.graphic2d.objects;

import ampere.graphic2d.GObject;
import ampere.graphic2d.GScene;

import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;

public class GText extends GObject {

    /**
     * The same object is assigned to the inherited shape field, so resizing it in scale() resizes
     * the drawn shape.
     */
    Rectangle rectangle;

    public GText(String text, Font font, double xText, double yText, int xTextAligment, int yTextAlignment, boolean visible, boolean selected, boolean rollover) {
        super(visible, selected, rollover);

        setText(text, font, xText, yText, xTextAligment, yTextAlignment);

        rectangle = new Rectangle();
        shape = rectangle;
        coordinateType = GObject.USER_COORDINATES;
        xShapeAlignment = GObject.LEFT;
        yShapeAlignment = GObject.UP;
        xTextAnchor = GObject.CENTER;
        yTextAnchor = GObject.CENTER;
        basedOnShape = false;
    }

    public GText(String text, boolean visible, boolean selected, boolean rollover) {
        this(text, GScene.annotationFont, 0, 0, CENTER, CENTER, visible, selected, rollover);
    }

    public GText(String text, double xText, double yText, boolean visible, boolean selected, boolean rollover) {
        this(text, GScene.annotationFont, xText, yText, CENTER, CENTER, visible, selected, rollover);
    }

    public GText(String text, double xText, double yText) {
        this(text, GScene.annotationFont, xText, yText, CENTER, CENTER, true, false, false);
    }

    public GText(double xText, double yText) {
        // Text starts empty; only the anchor and the default scene annotation font are set.
        this("", GScene.annotationFont, xText, yText, CENTER, CENTER, true, false, false);
    }

    public GText(double xText, double yText, Font font) {
        this("", font, xText, yText, CENTER, CENTER, true, false, false);
    }

    /**
     * Moves only the anchor, in user coordinates; text and font are left unchanged.
     */
    public void setText(double xText, double yText) {
        xAnchorUser = xText;
        yAnchorUser = yText;
    }

    @Override
    public Point getScreenOrigin() {
        // The double screen anchor is truncated toward zero by the casts, e.g. (12.7, 3.2) gives
        // Point(12, 3).
        return new Point((int) xAnchorScreen, (int) yAnchorScreen);
    }

    @Override
    public void setAnchorScreen(int x, int y) {
        // Converts the screen pixel back to user coordinates through gScene, so gScene must
        // already be set.
        setText(gScene.getXReal(x), gScene.getYReal(y));
    }

    public void buildShape() {
        buildTextBounds();
    }

    @Override
    public void setRotationLocked(boolean rotationLocked) {
        // Calls super for the other flag so the two overrides never call each other in a loop;
        // after either setter the two flags are opposite.
        super.setRotationLocked(rotationLocked);
        super.setAdjustOnText(!rotationLocked);
    }

    @Override
    public void setAdjustOnText(boolean adjust) {
        super.setAdjustOnText(adjust);
        super.setRotationLocked(!adjust);
    }

    @Override
    public void setShapeAlignment(int xShapeAligment, int yShapeAlignment) {
    }

    @Override
    public void setXShapeAlignment(int xShapeAligment) {
    }

    @Override
    public void setYShapeAlignment(int yShapeAlignment) {
    }

    @Override
    public void setTextAnchor(int xTextAnchor, int yTextAnchor) {
    }

    @Override
    public void setXTextAnchor(int xTextAnchor) {
    }

    @Override
    public void setYTextAnchor(int yTextAnchor) {
    }

    @Override
    public void scale(GScene gScene) {
        // Text bounds are rebuilt first because the shape bounds on the next line are derived from
        // the text width and height.
        buildTextBounds();

        buildShapeBounds(getTextWidth(), getTextHeight());

        // The scale, the constraint and afterScale all run on the bounds just built, in this
        // order.
        super.scale(gScene);
        constraintShape();
        super.afterScale(gScene);

        // Locked: the rectangle takes the plain text size. Adjust-on-text: it takes
        // rotateTextWidth2/rotateTextHeight2. With neither flag set, the rectangle keeps its
        // previous size.
        if (isRotationLocked()) {
            rectangle.setRect(xShape, yShape, getTextWidth(), getTextHeight());
        } else if (isAdjustOnText()) {
            rectangle.setRect(xShape, yShape, rotateTextWidth2, rotateTextHeight2);
        }
    }

}
