package ampere.graphic2d;

import ampere.util.primitives.Point2d;
import ampere.util.primitives.Tuple2d;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Vector;

public abstract class GObject {
	public static final int ROTATE_RIGHT = 1;
	public static final int DONT_ROTATE = 0;
	public static final int ROTATE_LEFT = -1;
	public static final int ROTATE_FREE = 2;

	// Constantes definissant la fermeture d'une forme.
	public static boolean FILLED = true;
	public static boolean NOT_FILLED = false;
	// Constantes definissant le trace d'une forme.
	public static boolean DRAWN = true;
	public static boolean NOT_DRAWN = false;
	// Constantes definissant la visibilite d'un texte.
	public static boolean VISIBLE = true;
	public static boolean NOT_VISIBLE = false;
	// Constantes definissant la selection d'un texte.
	public static boolean SELECTED = true;
	public static boolean NOT_SELECTED = false;
	// Constantes definissant le rollover d'un texte.
	public static boolean ROLLOVER = true;
	public static boolean NOT_ROLLOVER = false;
	// Constantes definissant la position d'un point.
	public static int AUTO = -2;
	public static int ABSOLUTE = -1;
	public static int CENTER = 0;
	public static int CENTER_USABLE = 1;
	public static int MIN = 2;
	public static int MIN_USABLE = 3;
	public static int MAX = 4;
	public static int MAX_USABLE = 5;
	public static int LEFT = 6;
	public static int RIGHT = 7;
	public static int DOWN = 8;
	public static int UP = 9;

	public static int[] LEFT__FLAGS =
		{MAX, MIN, MIN, MIN};
	public static int[] DOWN__FLAGS =
		{MIN, MIN, MIN, MAX};
	public static int[] CENTER_USABLE__FLAGS =
		{CENTER_USABLE, CENTER_USABLE, CENTER_USABLE, CENTER_USABLE};
	public static int[] LEFT__USABLE_FLAGS =
		{MAX_USABLE, MIN, MIN_USABLE, MIN};
	public static int[] LEFT__CENTER_FLAGS =
		{CENTER, MIN, CENTER, MIN};
	public static int[] LEFT_USABLE__USABLE_FLAGS =
		{MAX_USABLE, MIN_USABLE, MIN_USABLE, MIN_USABLE};
	public static int[] LEFT__ABSOLUTE_FLAGS =
		{ABSOLUTE, MIN, ABSOLUTE, MIN};
	public static int[] RIGHT__USABLE_FLAGS =
		{MAX_USABLE, MAX, MIN_USABLE, MAX};
	public static int[] RIGHT_USABLE__USABLE_FLAGS =
		{MAX_USABLE, MAX_USABLE, MIN_USABLE, MAX_USABLE};
	public static int[] RIGHT__CENTER_FLAGS =
		{CENTER, MAX, CENTER, MAX};
	public static int[] RIGHT__ABSOLUTE_FLAGS =
		{ABSOLUTE, MAX, ABSOLUTE, MAX};
	public static int[] UP__USABLE_FLAGS =
		{MAX, MIN_USABLE, MAX, MAX_USABLE};
	public static int[] MAX_USABLE__USABLE_FLAGS =
		{MAX_USABLE, MIN_USABLE, MAX_USABLE, MAX_USABLE};
	public static int[] UP__CENTER_FLAGS =
		{MAX, CENTER, MAX, CENTER};
	public static int[] UP__ABSOLUTE_FLAGS =
		{MAX, ABSOLUTE, MAX, ABSOLUTE};
	public static int[] DOWN__USABLE_FLAGS =
		{MIN, MIN_USABLE, MIN, MAX_USABLE};
	public static int[] DOWN_USABLE__USABLE_FLAGS =
		{MIN_USABLE, MIN_USABLE, MIN_USABLE, MAX_USABLE};
	public static int[] DOWN__CENTER_FLAGS =
		{MIN, CENTER, MIN, CENTER};
	public static int[] DOWN__ABSOLUTE_FLAGS =
		{MIN, ABSOLUTE, MIN, ABSOLUTE};
	public static int[] ALL_ABSOLUTE_FLAGS =
		{ABSOLUTE, ABSOLUTE, ABSOLUTE, ABSOLUTE};
	public static int[] ALL_USABLE =
		{MAX_USABLE, MIN_USABLE, MIN_USABLE, MAX_USABLE};

	public static int SCREEN_COORDINATES = 0;
	public static int USER_COORDINATES = 1;
	//Coordonnees du monde en reel (LOG pour les log)
	public static int REAL_COORDINATES = 2;

	protected GScene gScene;
	protected GObject parent;
	protected GObject root; //inutilise
	GObject[] children;
	String name;      //nom du GObject
	int index = -1;   //index dans le parent
	//boolean affichage toujours dans l'ecran
	boolean alwaysVisible = false;     //indicateur d'affichage permanent
	boolean oldAlwaysVisible = false;  //copie de sauvegarde
	//mode d'ancrage
	protected int coordinateType = -1; //type de reacalage des coordonnees (screen, user ou real)
	protected int oldCoordinateType = -1; //ancienne valeur

	//rotation des alignements en fonction de la rotation de la forme
	//permet de definir les ancrages texte et forme en fonction de la forme et non de l'ecran
	//par defaut tout est en repere ecran
	public boolean adjustShape = false;         //adapter les alignements a la rotation
	boolean rotationLocked = true;    //verrouille la rotation pour ne pas etre influencee suite a une rotation

	// Ancrage de l'objet graphique et deplacement.
	// Point d'ancrage dans l'espace terrain.
	public boolean basedOnShape = true; //ancrage relatif a la forme (sinon relatif au texte)
	public double xAnchorUser = 0;
	public double yAnchorUser = 0;
	// Point d'ancrage dans l'espace ecran.
	public double xAnchorScreen = 0;
	public double yAnchorScreen = 0;
	// Deplacement (translation) d'origine utilisateur.
	public double xMove = 0;
	public double yMove = 0;
	// Deplacement (translation) d'origine ecran.
	public double xOfset = 0;
	public double yOfset = 0;
	// Application dans le cas d'un objet unique avec son etat.
	//(via l'application par defaut dans la fenetre graphique)
	public AffineTransform transformation;
	public AffineTransform inverseTransformation;
	protected Shape shape = null;
	protected Shape strokeShape = null;
	public boolean shapeHasChanged = false; //indicateur

	// Ancrage de la forme (ligne polygone, polyline, rectangle)
	// Le point d'ancrage de lancrage y est different de l'ancrage du texte.
	boolean frameAnchorOnBounds = false; //prendre le bounding box de la forme rotatee pour calculer les alignements x et y
	boolean oldFrameAnchorOnBounds = false; //copie de sauvegarde
	// Ancrage X, Y de la forme, CENTER, LEFT, RIGHT, UP, DOWN.
	protected int xShapeAlignment = CENTER;
	protected int yShapeAlignment = CENTER;
	protected int oldXShapeAlignment;
	protected int oldYShapeAlignment;
	//point d'ancrage reference du shape
	double xLocalShapeAnchor = 0;
	double yLocalShapeAnchor = 0;
	//dimension du bounding box du shape de reference
	double shapeWidth;
	double shapeHeight;
	//bounding box du shape rotate de reference
	public double rotateShapeX = 0;
	public double rotateShapeY = 0;
	public double rotateShapeWidth = 0;
	public double rotateShapeHeight = 0;
	public double frameAlpha = 0;
	double oldFrameAlpha;

	//position du pt d'ancrage du shape par rapport au pt de references x=0, y=0
	public double ofsetShapeX = 0;
	public double ofsetShapeY = 0;
	// Attributs de placement en fonction du scale (alimentes par afterScale)
	public double xShape;
	public double yShape;
	public double xRealAnchorScreen;
	public double yRealAnchorScreen;

	// Texte de l'entite graphique.
	protected String text = null;
	String oldText;
	//indicateur precisant que le texte a change (necessitant un redimensionnement du shape+text)
	public boolean textHasChanged = false;
	//indicateur precisant que la position de l'ancrage prend les limites du bounding du shape pour la reference
	boolean textAnchorOnBounds = true;
	boolean oldTextAnchorOnBounds = true;
	//dimension du bounding box non rotate du texte de reference
	public double textWidth;
	public double textHeight;
	//ofset de position si le repere est un element du shape
	public double xOfsetShapeToTextAnchor = 0;
	public double yOfsetShapeToTextAnchor = 0;
	public double xOfsetTextToShapeAnchor = 0;
	public double yOfsetTextToShapeAnchor = 0;
	public double xOfsetToRealShapeAnchor = 0;
	public double yOfsetToRealShapeAnchor = 0;

	// Position du texte par rapport au point d'ancrage.
	// CENTER, LEFT, RIGHT, UP, DOWN.
	protected int xTextAnchor = CENTER;
	protected int yTextAnchor = CENTER;
	protected int oldXTextAnchor = CENTER;
	protected int oldYTextAnchor = CENTER;

	// Alignement du texte.
	// CENTER, LEFT, RIGHT, UP, DOWN.
	protected int xTextAlignment = CENTER;
	protected int yTextAlignment = CENTER;
	protected int oldXTextAlignment = CENTER;
	protected int oldYTextAlignment = CENTER;

	// Marge entre la forme et le texte.
	//  0 = haut, 1 = gauche, 2 = bas, 3 = droite.
	protected int[] textMargins = {0, 0, 0, 0};
	int[] oldTextMargins;

	// Rotation du texte en radians.
	public double alphaText = 0;
	public double oldTextAlpha = 0;

	//position du point d'ancrage texte de la reference texte de reference
	double xLocalTextAnchor = 0;
	double yLocalTextAnchor = 0;
	//position min max du texte rotate
	public double rotateTextX = 0;
	public double rotateTextY = 0;
	public double rotateTextWidth = 0;
	public double rotateTextHeight = 0;
	//position min max du texte rotate avec marges
	public double rotateTextX2 = 0;
	public double rotateTextY2 = 0;
	public double rotateTextWidth2 = 0;
	public double rotateTextHeight2 = 0;
	//position du texte par rapport au point d'ancrage texte
	public double ofsetTextX = 0;
	public double ofsetTextY = 0;
	// attributs de placement en fonction du scale (alimentes par afterScale)
	protected double xText = 0;
	protected double yText = 0;

	// Position du point d'ancrage dans la boite englobante du texte.
	public double anchorTextOfsetX = 0;
	public double anchorTextOfsetY = 0;
	//deplacement depuis le point d'ancrage au debut du texte pour son placement a l'ecran
	public double xFontTextOfset = 0;
	public double yFontTextOfset = 0;

	//transformation du texte
	public AffineTransform transformationText = null;

	//transformation du Graphics2D sauvegardee avant une rotation
	public static AffineTransform identity = new AffineTransform();

	/* Force l'affichage meme si l'objet n'est pas visible. */
	boolean rolloverAlwaysVisible = false;

	// Affichage.
	boolean visible = true;
	public boolean selected = false;
	public boolean rollover = false;
	boolean selectable = false;          //selectabilite du shape au verrouillage
	public boolean strokeSelectable = false; //le plus large de la forme gere la selectabilite
	boolean traversable = true;          //atteignabilite aux fils del'objet

	boolean transpEnabled = false;
	float transp = 0.0f;
	public GStyle gStyle = new GStyle();
	GStyle oldStyle;

	public boolean draw = true;
	public boolean fill = false;
	private Color lineColor = null;
	private Color fillColor = null;
	private Color fontColor;
	private Stroke stroke;
	private AlphaComposite composite;

	/**
	 * Methode abstrait qui doit etre etendue pas les classes etendues
	 * utilisees par screenOrigin (peut etre utilise pour changer la methode d'occupation du point d'ancrage).
	 **/
	public abstract Point getScreenOrigin();

	public abstract void setAnchorScreen(int xAnchor, int yAnchor);

	/**
	 * children starts as an empty array, so the child loops never meet a null array.
	 */
	public GObject() {
		children = new GObject[0];
	}

	public GObject(boolean visible, boolean selected, boolean rollover) {
		this();
		this.visible = visible;
		this.selected = selected;
		this.rollover = rollover;
	}

	public void setCoordinateType(int type) {
		coordinateType = type;
	}

	public void setAlwaysVisible(boolean alwaysVisible) {
		this.alwaysVisible = alwaysVisible;
	}

	public boolean isAlwaysVisible() {
		return alwaysVisible;
	}

	public void setFrameAnchorOnBounds(boolean frameAnchorOnBounds) {
		this.frameAnchorOnBounds = frameAnchorOnBounds;
		shapeHasChanged = true;
		textHasChanged = true;
	}

	public boolean isFrameAnchorOnBounds() {
		return frameAnchorOnBounds;
	}

	public void setTextAnchorOnBounds(boolean textAnchorOnBounds) {
		this.textAnchorOnBounds = textAnchorOnBounds;
	}

	public boolean isTextAnchorOnBounds() {
		return textAnchorOnBounds;
	}

	public void shapeHasChanged() {
		shapeHasChanged = true;
		textHasChanged = true;
	}

	/**
	 * Both flags are set because the shape-to-text offsets depend on the text box.
	 */
	public void textHasChanged() { //mise a jour essentielle apres modification du texte sinon boundings box faux.
		shapeHasChanged = true;
		textHasChanged = true;
	}

	public void setRotationLocked(boolean rotationLocked) {
		this.rotationLocked = rotationLocked;
	}

	public boolean isRotationLocked() {
		return rotationLocked;
	}

	public void setAdjustOnText(boolean adjust) {
		adjustShape = adjust;
	}

	public boolean isAdjustOnText() {
		return adjustShape;
	}

	/**
	 * Recomputes the shape geometry only while shapeHasChanged is set, then clears the flag. Width
	 * and height describe the unrotated shape box, with its origin at 0,0. The method fills the
	 * local shape anchor, the rotated bounding box and ofsetShapeX/Y.
	 */
	protected void buildShapeBounds(double width, double height) { //renseigne le shape boundings pour le rendu et le scaling
		if (shapeHasChanged) { 
			shapeWidth = width;
			shapeHeight = height;
            //------------------//
            //point d'ancrage forme (repere reference et correction pt d'ancrage)
			double xLocalTextAnchor = 0;
			double yLocalTextAnchor = 0;
			Point2D.Double localOrigin = new Point2D.Double(0, 0);
			// Only LEFT, CENTER and RIGHT set the anchor here; any other value keeps the anchor
			// from the previous call.
			if (xShapeAlignment == LEFT)
				xLocalShapeAnchor = 0;
			else if (xShapeAlignment == CENTER)
				xLocalShapeAnchor = width / 2.0;
			else if (xShapeAlignment == RIGHT)
				xLocalShapeAnchor = width;
			if (yShapeAlignment == UP)
				yLocalShapeAnchor = 0;
			else if (yShapeAlignment == CENTER)
				yLocalShapeAnchor = height / 2.0;
			else if (yShapeAlignment == DOWN)
				yLocalShapeAnchor = height;
	 		//point d'ancrage texte (correction pt d'ancrage)
			if (xTextAnchor == LEFT)
				xLocalTextAnchor = 0;
			else if (xTextAnchor == CENTER)
				xLocalTextAnchor = width / 2.0;
			else if (xTextAnchor == RIGHT)
				xLocalTextAnchor = width;
			if (yTextAnchor == UP)
				yLocalTextAnchor = 0;
			else if (yTextAnchor == CENTER)
				yLocalTextAnchor = height / 2.0;
			else if (yTextAnchor == DOWN)
				yLocalTextAnchor = height;
			Point2D.Double textAnchorPoint = new Point2D.Double(xLocalTextAnchor, yLocalTextAnchor);

			//-----------------//
			//Rotation du shape
			if (frameAlpha != 0) {
                //rotation autour du point d'ancrage forme
				AffineTransform rotate =
					AffineTransform.getRotateInstance(
                    frameAlpha,
						xLocalShapeAnchor,
						yLocalShapeAnchor);
                //definition des points avant transformation
                Point2D.Double bottomLeftPoint = new Point2D.Double(0, height);
                Point2D.Double bottomRightPoint = new Point2D.Double(width, height);
                Point2D.Double topRightPoint = new Point2D.Double(width, 0);
                //rotation
                rotate.transform(localOrigin, localOrigin);
                rotate.transform(bottomLeftPoint, bottomLeftPoint);
                rotate.transform(bottomRightPoint, bottomRightPoint);
                rotate.transform(topRightPoint, topRightPoint);
                rotate.transform(textAnchorPoint, textAnchorPoint);

                // The rotated box bounds the four rotated corners. In the pi/2 example it has x
                // 30, y -30, width 40 and height 100, so ofsetShapeX/Y become 20,-50.
                Rectangle2D rotateTextBounds = new Rectangle2D.Double(localOrigin.getX(), localOrigin.getY(), 0, 0);
                rotateTextBounds.add(bottomLeftPoint);
                rotateTextBounds.add(bottomRightPoint);
                rotateTextBounds.add(topRightPoint);

                rotateShapeWidth = rotateTextBounds.getWidth();
                rotateShapeHeight = rotateTextBounds.getHeight();
                rotateShapeX = rotateTextBounds.getX();
                rotateShapeY = rotateTextBounds.getY();

            } else {
                //rotation a zero
                rotateShapeWidth = (int) width;
                // Without rotation the box is the unrotated shape, with width and height truncated
                // to whole units, so 100.7 becomes 100.
                rotateShapeHeight = (int) height;
                rotateShapeX = 0;
                rotateShapeY = 0;
            }

			//position du pt d'ancrage forme basee sur le bounding box rotate
			if (frameAnchorOnBounds) {
				// The anchor is taken again from the rotated box only after the rotation, because
				// the rotation itself had to use the alignment anchor. In the pi/2 example CENTER
				// gives 30 + 20 = 50 and -30 + 50 = 20, the same point as before, while LEFT would
				// give x 30.
				if (xShapeAlignment == LEFT)
					xLocalShapeAnchor = rotateShapeX;
				else if (xShapeAlignment == CENTER)
					xLocalShapeAnchor = rotateShapeX + rotateShapeWidth / 2.0;
				else if (xShapeAlignment == RIGHT)
					xLocalShapeAnchor = rotateShapeX + rotateShapeWidth;
				if (yShapeAlignment == UP)
					yLocalShapeAnchor = rotateShapeY;
				else if (yShapeAlignment == CENTER)
					yLocalShapeAnchor = rotateShapeY + rotateShapeHeight / 2.0;
				else if (yShapeAlignment == DOWN)
					yLocalShapeAnchor = rotateShapeY + rotateShapeHeight;
			}
			           
			//ofset point d'ancrage shape et texte
			if (textAnchorOnBounds) {
				// The text sits at a point of the rotated shape box chosen by
				// xTextAnchor/yTextAnchor, measured from the shape anchor.
				if (xTextAnchor == LEFT)
					xOfsetShapeToTextAnchor = rotateShapeX - xLocalShapeAnchor;
				else if (xTextAnchor == CENTER)
					xOfsetShapeToTextAnchor =
						rotateShapeX - xLocalShapeAnchor + rotateShapeWidth / 2.0D;
				else if (xTextAnchor == RIGHT)
					xOfsetShapeToTextAnchor =
						rotateShapeX - xLocalShapeAnchor + rotateShapeWidth;
				if (yTextAnchor == UP)
					yOfsetShapeToTextAnchor = rotateShapeY - yLocalShapeAnchor;
				else if (yTextAnchor == CENTER)
					yOfsetShapeToTextAnchor =
						rotateShapeY - yLocalShapeAnchor + rotateShapeHeight / 2.0D;
				else if (yTextAnchor == DOWN)
					yOfsetShapeToTextAnchor =
						rotateShapeY - yLocalShapeAnchor + rotateShapeHeight;
			} else {//repere texte
				// Otherwise the text anchor is the shape-relative point, rotated with the shape
				// when frameAlpha is not zero.
				xOfsetShapeToTextAnchor = textAnchorPoint.getX() - xLocalShapeAnchor;
				yOfsetShapeToTextAnchor = textAnchorPoint.getY() - yLocalShapeAnchor;
			}
			//position de l'origine par rapport au pt d'ancrage
			ofsetShapeX = localOrigin.getX() - xLocalShapeAnchor;
			// This is the origin relative to the anchor; afterScale adds it to the screen anchor
			// to place the shape origin.
			ofsetShapeY = localOrigin.getY() - yLocalShapeAnchor;

			shapeHasChanged = false;
		}
	}

	/**
	 * Runs only when text is not null and textHasChanged is set. The text is measured with the
	 * font resolved through the parent chain and with GScene.frc. String bounds are relative to
	 * the baseline start, so yUp is the top of the text and is usually negative.
	 */
	protected void buildTextBounds() { //renseigne le texte
		if (textHasChanged && text != null) { 
			Rectangle2D textBounds =
				getFont().getStringBounds(text, GScene.frc);
			double xUp = textBounds.getX();
			double yUp = textBounds.getY();
			double textWidth = textBounds.getWidth();
			double textHeight = textBounds.getHeight();
			buildTextBounds(xUp, yUp, textWidth, textHeight);
		}
	}

	/**
	 * All coordinates are relative to the baseline start 0,0, which is where drawString writes.
	 * Margins are indexed 0 top, 1 left, 2 bottom and 3 right, so the array needs at least four
	 * entries. This overload does not check textHasChanged itself, but it clears the flag at the
	 * end.
	 */
	protected void buildTextBounds(
		double xUp,
		double yUp,
		double textWidth,
		double textHeight) { //renseigne le texte shape
		this.textWidth = textWidth;
		this.textHeight = textHeight;
		//------------------//
		//positionnement pt reference shape (pour le placement texte)
		double xLocalShapeOrigin = -textMargins[1];
		double yLocalShapeOrigin = yUp - textMargins[0]; //point 0x0 en haut de la shapebox

		/* Point d'ancrage texte (et repere texte). */
		if (xTextAlignment == LEFT)
			xLocalTextAnchor = -textMargins[1]; //bord gauche
		else if (xTextAlignment == CENTER)
			xLocalTextAnchor = (-textMargins[1] + textMargins[3] + textWidth) / 2; // centre en x
		else if (xTextAlignment == RIGHT)
			xLocalTextAnchor = textWidth + textMargins[3]; //bord droit
		// The x anchor above is a point of the margin box. For CENTER, textWidth 60 and margins
		// {2,4,2,6} give (-4 + 6 + 60) / 2 = 31, the middle of -4..66.
		if (yTextAlignment == UP)
			yLocalTextAnchor = yUp - textMargins[0];
		else if (yTextAlignment == CENTER)
			yLocalTextAnchor = yUp + textHeight / 2.0;
		else if (yTextAlignment == DOWN)
			yLocalTextAnchor = yUp + textHeight + textMargins[2];
 
		//initialisation des points d'ancrage du texte de reference
		double xTextOrigin = 0.0;
		double yTextOrigin = 0.0;
			
        //-----------------//
        //Rotation du texte

        if (alphaText != 0) {
            //rotation texte
            AffineTransform rotate =
                AffineTransform.getRotateInstance(
                alphaText,
                    xLocalTextAnchor,
                    yLocalTextAnchor);
            // points du repere ecran du bounding box sans les marges
            Point2D.Double textTopLeftPoint = new Point2D.Double(0, yUp);
            Point2D.Double textBottomLeftPoint = new Point2D.Double(0, yUp + textHeight);
            Point2D.Double textBottomRightPoint = new Point2D.Double(textWidth, yUp + textHeight);
            Point2D.Double textTopRightPoint = new Point2D.Double(textWidth, yUp);
            // points du repere ecran du bounding box avec les marges
            Point2D.Double marginTopLeftPoint = new Point2D.Double(-textMargins[1], yUp - textMargins[0]);
            Point2D.Double marginBottomLeftPoint = new Point2D.Double(-textMargins[1], yUp + textHeight + textMargins[2]);
            Point2D.Double marginBottomRightPoint = new Point2D.Double(textWidth + textMargins[3], yUp + textHeight + textMargins[2]);
            Point2D.Double marginTopRightPoint = new Point2D.Double(textWidth + textMargins[3], yUp - textMargins[0]);
            //point d'origine du texte
            Point2D.Double textOriginPoint = new Point2D.Double(0, 0);
            // The baseline start and the shape origin are rotated with the same transform as the
            // corners, about the text alignment anchor, so every offset stays in the rotated
            // frame.
            Point2D.Double shapeOriginPoint = new Point2D.Double(xLocalShapeOrigin, yLocalShapeOrigin);
            //rotation du texte
            rotate.transform(textTopLeftPoint, textTopLeftPoint);
            rotate.transform(textBottomLeftPoint, textBottomLeftPoint);
            rotate.transform(textBottomRightPoint, textBottomRightPoint);
            rotate.transform(textTopRightPoint, textTopRightPoint);
            rotate.transform(marginTopLeftPoint, marginTopLeftPoint);
            rotate.transform(marginBottomLeftPoint, marginBottomLeftPoint);
            rotate.transform(marginBottomRightPoint, marginBottomRightPoint);
            rotate.transform(marginTopRightPoint, marginTopRightPoint);
            rotate.transform(textOriginPoint, textOriginPoint); //pt origine du texte rotate
            rotate.transform(shapeOriginPoint, shapeOriginPoint);
            //recalcul de la shape box
            Rectangle2D rotateTextBounds = new Rectangle2D.Double(textTopLeftPoint.getX(), textTopLeftPoint.getY(), 0, 0);
            // Box without margins: the bounding box of the four rotated text corners.
            rotateTextBounds.add(textBottomLeftPoint);
            rotateTextBounds.add(textBottomRightPoint);
            rotateTextBounds.add(textTopRightPoint);
            //renseignement shape box
            rotateTextWidth = rotateTextBounds.getWidth();
            rotateTextHeight = rotateTextBounds.getHeight();
            rotateTextX = rotateTextBounds.getX();
            rotateTextY = rotateTextBounds.getY();
            //shape box avec marge
            rotateTextBounds = new Rectangle2D.Double(marginTopLeftPoint.getX(), marginTopLeftPoint.getY(), 0, 0);
            // The same box for the margin corners.
            rotateTextBounds.add(marginBottomLeftPoint);
            rotateTextBounds.add(marginBottomRightPoint);
            rotateTextBounds.add(marginTopRightPoint);
            //renseignement
            rotateTextWidth2 = rotateTextBounds.getWidth();
            rotateTextHeight2 = rotateTextBounds.getHeight();
            rotateTextX2 = rotateTextBounds.getX();
            rotateTextY2 = rotateTextBounds.getY();
            //renseignement points d'origine du texte
            xTextOrigin = textOriginPoint.getX();
            yTextOrigin = textOriginPoint.getY();
            xLocalShapeOrigin = shapeOriginPoint.getX();
            yLocalShapeOrigin = shapeOriginPoint.getY();

        } else {
            //rotation a zero
            rotateTextX = (int) xUp;
            rotateTextY = (int) yUp;
            rotateTextWidth = (int) textWidth;
            rotateTextHeight = (int) textHeight;
            // Without rotation the boxes stay axis aligned and are truncated to whole units. The
            // margin box grows by the left and right margins in width and by the top and bottom
            // margins in height.
            rotateTextX2 = (int) xUp - textMargins[1];
            rotateTextY2 = (int) yUp - textMargins[0];
            rotateTextWidth2 = (int) textWidth + textMargins[1] + textMargins[3];
            rotateTextHeight2 = (int) textHeight + textMargins[0] + textMargins[2];
        }
        //renseignement ofset shape/texte
		xOfsetToRealShapeAnchor = xLocalShapeOrigin - xLocalTextAnchor;
		// This is taken before the anchor can move onto the bounds, so it stays relative to the
		// alignment anchor. afterScale subtracts it from the shape position to get back the real
		// anchor.
		yOfsetToRealShapeAnchor = yLocalShapeOrigin - yLocalTextAnchor;

		//position solution du point d'ancrage texte
		if (textAnchorOnBounds) {
			// With textAnchorOnBounds the anchor moves onto the rotated margin box.
			if (xTextAlignment == LEFT) { //position min max (y compris marges)
				xLocalTextAnchor = rotateTextX2;
			} else if (xTextAlignment == CENTER) {
				xLocalTextAnchor = rotateTextX2 + rotateTextWidth2 / 2.0;
			} else if (xTextAlignment == RIGHT) {
				xLocalTextAnchor = rotateTextX2 + rotateTextWidth2;
			}
			if (yTextAlignment == UP) {
				yLocalTextAnchor = rotateTextY2;
			} else if (yTextAlignment == CENTER) {
				yLocalTextAnchor = rotateTextY2 + rotateTextHeight2 / 2.0;
			} else if (yTextAlignment == DOWN) {
				yLocalTextAnchor = rotateTextY2 + rotateTextHeight2;
			}
		}

		// This is the baseline start relative to the final anchor; afterScale adds it to the
		// screen anchor to get the drawString position.
		ofsetTextX = xTextOrigin - xLocalTextAnchor;
		ofsetTextY = yTextOrigin - yLocalTextAnchor;

		//ofset texte et shape
		if (rotationLocked) {
			// When rotation is locked, the offset goes to the rotated shape origin. Otherwise it
			// goes to the top-left of the rotated margin box's bounding box.
			xOfsetTextToShapeAnchor = xLocalShapeOrigin - xLocalTextAnchor;
			yOfsetTextToShapeAnchor = yLocalShapeOrigin - yLocalTextAnchor;
		} else {
			xOfsetTextToShapeAnchor = rotateTextX2 - xLocalTextAnchor;
			yOfsetTextToShapeAnchor = rotateTextY2 - yLocalTextAnchor;
		}
		textHasChanged = false;

	}

	/**
	 * Methode publique effectuant parcours des objets
	 * pour placer l'objet a tracer.
	 **/
	public void scale(GScene gScene) {
		// Derives one anchor from the other according to coordinateType. Any other value, such as
		// the initial -1, leaves both anchors unchanged, but the children are still scaled.
		if (coordinateType == SCREEN_COORDINATES) {
			// In screen mode the user anchor comes from the screen position minus ofset, then
			// minus move. On a log axis the world value is an exponent, so a world value of 2
			// gives 100 minus xMove.
			if (gScene.xGridLog) {
				xAnchorUser =
					Math.pow(
						10,
						gScene.getDXWorldCoordinates(xAnchorScreen - xOfset))
						- xMove;
			} else {
				xAnchorUser =
					gScene.getDXWorldCoordinates(xAnchorScreen - xOfset)
						- xMove;
			}
			if (gScene.yGridLog) {
				yAnchorUser =
					Math.pow(
						10,
						gScene.getDYWorldCoordinates(yAnchorScreen - yOfset))
						- yMove;
			} else {
				yAnchorUser =
					gScene.getDYWorldCoordinates(yAnchorScreen - yOfset)
						- yMove;
			}
		} else if (coordinateType == USER_COORDINATES) {
			// User mode maps linearly and never applies the log.
			xAnchorScreen = gScene.getDXLocalCoordinates(xAnchorUser + xMove);
			yAnchorScreen = gScene.getDYLocalCoordinates(yAnchorUser + yMove);
		} else if (coordinateType == REAL_COORDINATES) {
			// In real mode the log axes take log10 of anchor plus move. The sum must be positive:
			// 0 gives -Infinity and negatives give NaN.
			if (gScene.xGridLog) {
				xAnchorScreen =
					gScene.getDXLocalCoordinates(Math.log10(xAnchorUser + xMove));
			} else {
				xAnchorScreen = gScene.getDXLocalCoordinates(xAnchorUser + xMove);
			}
			if (gScene.yGridLog) {
				yAnchorScreen =
					gScene.getDYLocalCoordinates(Math.log10(yAnchorUser + yMove));
			} else {
				yAnchorScreen = gScene.getDYLocalCoordinates(yAnchorUser + yMove);
			}
		}
		// Children are scaled after this node, each by its own coordinateType.
		for (int i = 0; i < children.length; i++) {
			children[i].scale(gScene);
		}
	}

	/* Si l'entite graphique doit etre visible alors il faut faire un
	 * reposionnement a l'espace ecran disponible si necessaire.
	 * Pour l'instant, on ne tient pas du compte du scaling.
	 **/
	public void constraintShape() {
		
		// Acts only when alwaysVisible is set, and needs gScene to be set. x and y are the
		// left/top edge of the rotated shape box relative to the screen anchor. Example: max 800,
		// x -20, width 100 and anchor 750 reach 830, so the anchor becomes 720. Right/bottom is
		// clamped before left/top, so when the box is larger than the area, its left/top edge
		// wins.
		if (alwaysVisible) {
			double xMinUsable = gScene.getVisibleScreenLeft();
			double xMaxUsable = gScene.getVisibleScreenRight();
			double yDownUsable = gScene.getVisibleScreenBottom2();
			double yUpUsable = gScene.getVisibleScreenTop2();
			double x = rotateShapeX - xLocalShapeAnchor + xOfset;
			double y = rotateShapeY - yLocalShapeAnchor + yOfset;
			if (xAnchorScreen + x + rotateShapeWidth > xMaxUsable) {
				xAnchorScreen = xMaxUsable - x - rotateShapeWidth;
			}
			if (xAnchorScreen + x < xMinUsable) {
				xAnchorScreen = xMinUsable - x;
			}
			if (yAnchorScreen + y + rotateShapeHeight > yDownUsable) {
				yAnchorScreen = yDownUsable - y - rotateShapeHeight;
			}
			if (yAnchorScreen + y < yUpUsable) {
				yAnchorScreen = yUpUsable - y;
			}
		}
		
	}

	/* Si l'entite graphique doit etre visible alors il faut faire un
	 * reposionnement a l'espace ecran disponible si necessaire.
	 * Pour l'instant, on ne tient pas du compte du scaling.
	 **/
	public void constraintText() {
		if (alwaysVisible) {
			double xMinUsable = gScene.getVisibleScreenLeft();
			double xMaxUsable = gScene.getVisibleScreenRight();
			double yDownUsable = gScene.getVisibleScreenBottom2();
			double yUpUsable = gScene.getVisibleScreenTop2();
			// The same clamp, applied to the rotated text box with margins.
			double x = rotateTextX2 - xLocalTextAnchor + xOfset;
			double y = rotateTextY2 - yLocalTextAnchor + yOfset;
			if (xAnchorScreen + x + rotateTextWidth2 > xMaxUsable) {
				xAnchorScreen = xMaxUsable - x - rotateTextWidth2;
			}
			if (xAnchorScreen + x < xMinUsable) {
				xAnchorScreen = xMinUsable - x;
			}
			if (yAnchorScreen + y + rotateTextHeight2 > yDownUsable) {
				yAnchorScreen = yDownUsable - y - rotateTextHeight2;
			}
			if (yAnchorScreen + y < yUpUsable) {
				yAnchorScreen = yUpUsable - y;
			}
		}
	}

	/**
	 * Methode publique effectuant parcours des objets
	 * pour reaffecter les points d'ancrage de l'objet a tracer apres validation
	 * de la transformation courante.
	 **/
	public void afterScale(GScene gScene) {
		// Must run after buildShapeBounds, buildTextBounds and scale, because it combines their
		// results: screen anchor plus ofset plus the local offsets.
		xShape = xAnchorScreen + xOfset + ofsetShapeX;
		yShape = yAnchorScreen + yOfset + ofsetShapeY;
		xText = xAnchorScreen + xOfset + ofsetTextX;
		yText = yAnchorScreen + yOfset + ofsetTextY;
		//deplacement fonction de l'ancrage shape/texte
		if (basedOnShape) {
			// With basedOnShape the text follows the shape; otherwise the shape is moved to follow
			// the text.
			xText += xOfsetShapeToTextAnchor;
			yText += yOfsetShapeToTextAnchor;
		} else {
			xShape += xOfsetTextToShapeAnchor;
			yShape += yOfsetTextToShapeAnchor;
		}
		// The real anchor is taken back from the shape position only when the text is anchored on
		// bounds with rotation locked.
		if (textAnchorOnBounds && rotationLocked) {
			xRealAnchorScreen = xShape - xOfsetToRealShapeAnchor;
			yRealAnchorScreen = yShape - yOfsetToRealShapeAnchor;
		} else {
			xRealAnchorScreen = xAnchorScreen + xOfset;
			yRealAnchorScreen = yAnchorScreen + yOfset;
		}
		//appliquer la transformation si necessaire (seulement en cas de rotation)
		transformation = null;
		// Both transforms are rebuilt on every call, so a value given to setTransformation lasts
		// only until the next afterScale. They stay null when frameAlpha is 0. A pure rotation
		// always has an inverse.
		inverseTransformation = null;
		if (frameAlpha != 0) {
			transformation = AffineTransform.getRotateInstance(frameAlpha, xShape, yShape);
			try {inverseTransformation = transformation.createInverse();} catch (NoninvertibleTransformException e) {}
		}
		//transformation du texte
		if (text != null) {
			transformationText = null;
			if (alphaText != 0) {
				transformationText = AffineTransform.getRotateInstance(alphaText, xText, yText);
			}
		}
		//contour elargi pour la selection
		if (strokeSelectable) {
			// strokeShape is rebuilt from the current shape with GScene.intersectionStroke; hit
			// tests prefer it over shape.
			strokeShape = GScene.intersectionStroke.createStrokedShape(shape);
		}
	}

	private void _setScene(GScene gScene) {
		this.gScene = gScene;
	}

	public GScene getScene() {

		return gScene;
	}

	protected void setParent(GObject gObject) {
		// Marking both flags makes the next build recompute the geometry after attaching.
		_setParent(gObject);
		shapeHasChanged = true;
		textHasChanged = true;
	}

	private void _setParent(GObject gObject) {

		// The parent must not be null. Its scene, possibly null, is pushed down the whole subtree
		// at attach time.
		parent = gObject;
		_setScene(parent.getScene());
        
		for (int i = 0; i < children.length; i++)
			children[i]._setParent(this);
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return this.name;
	}

	/**
	 * Permet d'attacher un texte a un objet graphique.
	 **/
	public void setText(
        //texte avec fonte et position utilisateur
		String text,
		Font font,
		double xTextUser,
		double yTextUser,
		int xTextAlignment, //alignement
		int yTextAlignment) {
		this.text = text;
		gStyle.font = font;
		xAnchorUser = xTextUser;
		yAnchorUser = yTextUser;
		this.xTextAlignment = xTextAlignment;
		this.yTextAlignment = yTextAlignment;
		textHasChanged = true;
		shapeHasChanged = true;
	}

	public void setText(
        //texte avec ancrage et alignement
		String text,
		int xTextAnchor,
		int yTextAnchor,
		int xTextAlignment,
		int yTextAlignment) {
		this.text = text;
		this.xTextAnchor = xTextAnchor;
		this.yTextAnchor = yTextAnchor;
		this.xTextAlignment = xTextAlignment;
		this.yTextAlignment = yTextAlignment;
		textHasChanged = true;
		shapeHasChanged = true;
	}

	public void setText(String text) { //texte seul
		this.text = text;
		textHasChanged = true;
		shapeHasChanged = true;
	}

	public String getText() {
		return this.text;
	}
    
	public void setTextMargins(int[] textMargins) {//marge
		this.textMargins = textMargins;
		textHasChanged = true;
		shapeHasChanged = true;
		shapeHasChanged = true;
	}

	public int[] getTextMargins() {
		return this.textMargins;
	}

	public void setShapeAlignment(int xShapeAligment, int yShapeAlignment) {//alignement shape en un coup
		this.xShapeAlignment = xShapeAligment;
		this.yShapeAlignment = yShapeAlignment;
		shapeHasChanged = true;
		textHasChanged = true;
	}

	public void setXShapeAlignment(int xShapeAligment) { //alignement shape x
		this.xShapeAlignment = xShapeAligment;
		shapeHasChanged = true;
		textHasChanged = true;

	}

	public int getXShapeAlignment() {
		return this.xShapeAlignment;
	}

	public void setYShapeAlignment(int yShapeAlignment) { //alignement shape y
		this.yShapeAlignment = yShapeAlignment;
		shapeHasChanged = true;
		textHasChanged = true;

	}

	public int getYShapeAlignment() {
		return this.yShapeAlignment;
	}

	public void setTransformation(AffineTransform transformation) { //transformation a appliquer au shape
		this.transformation = transformation;
	}

	public AffineTransform getTransformation() {
		return this.transformation;
	}

	public void setTextRotation(double alpha) { //rotation du texte
		this.alphaText = alpha;
		textHasChanged = true;
		shapeHasChanged = true;
	}

	public void setFrameRotation(double alpha) { //rotation du shape
		this.frameAlpha = alpha;
		shapeHasChanged = true;
		textHasChanged = true;
	}

	public void setRotation(double alpha) { //rotation du shape et du texte
		this.frameAlpha = alpha;
		this.alphaText = alpha;
		shapeHasChanged = true;
		textHasChanged = true;
	}

	public double getTextRotation() {
		return this.alphaText;
	}

	public double getFrameRotation() {
		return this.frameAlpha;
	}

	public void setFont(Font font) { //fonte du style
		gStyle.font = font;
		textHasChanged = true;
	}

	public void setXTextAnchor(int xTextAnchor) { //ancrage texte X
		this.xTextAnchor = xTextAnchor;
		shapeHasChanged = true;
		textHasChanged = true;
	}

	public int getXTextAnchor() {
		return this.xTextAnchor;
	}

	public void setYTextAnchor(int yTextAnchor) { //ancrage texte Y
		this.yTextAnchor = yTextAnchor;
		shapeHasChanged = true;
		textHasChanged = true;
	}

	public int getYTextAnchor() {
		return this.yTextAnchor;
	}

	public void setTextAnchor(int xTextAnchor, int yTextAnchor) { //ancrage texte XY
		this.xTextAnchor = xTextAnchor;
		this.yTextAnchor = yTextAnchor;
		shapeHasChanged = true;
		textHasChanged = true;
	}

	public void setTextAlignment(int xTextAlignment, int yTextAlignment) { //alignement texte XY
		this.xTextAlignment = xTextAlignment;
		this.yTextAlignment = yTextAlignment;
		shapeHasChanged = true;
		textHasChanged = true;
	}

	public void setXTextAlignment(int xTextAlignment) { //alignement texte X
		this.xTextAlignment = xTextAlignment;
		shapeHasChanged = true;
		textHasChanged = true;
	}

	public int getXTextAlignment() {
		return this.xTextAlignment;
	}

	public void setYTextAlignment(int yTextAlignment) { //alignement texte Y
		this.yTextAlignment = yTextAlignment;
		shapeHasChanged = true;
		textHasChanged = true;
	}

	public int getYTextAlignment() {
		return this.yTextAlignment;
	}
	
	public int getRotatedTextWidth() { //largeur du texte rotate sans marge
		return (int) this.rotateTextWidth;
	}

	public int getRotatedTextHeight() { //hauteur du texte rotate sans marge
		return (int) this.rotateTextHeight;
	}

	/**
	 * Includes the left and right margins, with the text width truncated first.
	 */
	public int getTextWidth() {
		return (int) this.textWidth + this.textMargins[1] + this.textMargins[3];
	}

	/**
	 * Includes the top and bottom margins, with the text height truncated first.
	 */
	public int getTextHeight() {
		return (int) this.textHeight + this.textMargins[0] + this.textMargins[2];
	}

	/**
	 * Takes the snapshot used by _restore. The margins are copied element by element, so later
	 * changes to the array do not touch the snapshot. Text is kept only when not null.
	 */
	public void record() { //historisation methode
		if (this.getText() != null) {
			this.oldText = new String(this.getText());
		}
		this.oldStyle = new GStyle(this.getStyle());

		int[] margins = this.getTextMargins();
		this.oldTextMargins = new int[4];
		for (int i = 0; i < 4; i++) {
			this.oldTextMargins[i] = margins[i];
		}

		this.oldXTextAnchor = this.getXTextAnchor();
		this.oldYTextAnchor = this.getYTextAnchor();

		this.oldXTextAlignment = this.getXTextAlignment();
		this.oldYTextAlignment = this.getYTextAlignment();

		this.oldTextAnchorOnBounds = this.isTextAnchorOnBounds();

		this.oldTextAlpha = this.getTextRotation();

		this.oldXShapeAlignment = this.getXShapeAlignment();
		this.oldYShapeAlignment = this.getYShapeAlignment();

		this.oldFrameAnchorOnBounds = this.isFrameAnchorOnBounds();

		this.oldFrameAlpha = this.getFrameRotation();
		this.oldCoordinateType = coordinateType;
		this.oldAlwaysVisible = alwaysVisible;
	}

	/**
	 * The setters mark the geometry as changed; computeScale then recomputes the anchors when a
	 * scene is set.
	 */
	public void restore() {
		this._restore();
		this.computeScale();
	}

	/**
	 * record must have been called first. A null saved text leaves the current text in place.
	 */
	public void _restore() { //restaurer les attributs
		if (this.oldText != null) {
			this.setText(this.oldText);
		}
		getStyle().loadFrom(this.oldStyle);
        
		this.setTextMargins(this.oldTextMargins);
        
		this.setXTextAnchor(this.oldXTextAnchor);
		this.setYTextAnchor(this.oldYTextAnchor);
		this.setXTextAlignment(this.oldXTextAlignment);
		this.setYTextAlignment(this.oldYTextAlignment);
        
		this.setTextAnchorOnBounds(this.oldTextAnchorOnBounds);
		this.setTextRotation(this.oldTextAlpha);
        
		this.setXShapeAlignment(this.oldXShapeAlignment);
		this.setYShapeAlignment(this.oldYShapeAlignment);
        
		this.setFrameAnchorOnBounds(this.oldFrameAnchorOnBounds);

		this.setFrameRotation(this.oldFrameAlpha);
		coordinateType = oldCoordinateType;
		alwaysVisible = oldAlwaysVisible;
	}

	/**
	 * Permet d'ajouter un objet graphique au premier plan vis-a-vis de ce
	 * pere.
	 **/
	public void add(GObject gObject) {
		// A new child is appended last, so it paints above earlier siblings. Its index is its
		// position, and null is ignored.
		if (gObject != null) {
			GObject[] localObjects = new GObject[children.length + 1];
			int index = 0;
			for (int i = 0; i < children.length; i++)
				localObjects[index++] = children[i];
			gObject.setParent(this);
			gObject.setIndex(index);
			localObjects[index] = gObject;
			this.children = localObjects;
		}

	}

	/**
	 * Every element must be non-null; they are appended in array order.
	 */
	public void add(GObject[] gObjects) {
		if (gObjects != null) {
			GObject[] localObjects =
				new GObject[children.length + gObjects.length];
			int index = 0;
			for (int i = 0; i < children.length; i++)
				localObjects[index++] = children[i];
			for (int i = 0; i < gObjects.length; i++) {
				gObjects[i].setParent(this);
				gObjects[i].setIndex(index);
				localObjects[index++] = gObjects[i];
			}
			this.children = localObjects;
		}

	}

	/**
	 * Permet de supprimer un objet graphique vis-a-vis de ce pere.
	 **/
	public void remove(GObject gObject) {
		_remove(gObject);
		this.compactObjects();
	}

	/**
	 * Only the first matching slot is nulled, and the scene is asked to erase the object even if
	 * it was not a child. Call compactObjects afterwards, as remove does, because other loops
	 * dereference every slot.
	 */
	void _remove(GObject gObject) {
		for (int i = 0; i < children.length; i++) {
			if (children[i] == gObject) {
				children[i] = null;
				break;
			}
		}
		if (gScene != null) {
			gScene.eraseObject(gObject);
		}
	}

	/**
	 * Permet de supprimer un tableau d'objets graphiques vis-a-vis
	 * de ce pere.
	 **/
	public void remove(GObject[] gObjects) {
		_remove(gObjects);
		this.compactObjects();
	}

	public void removeAll() {
		_removeAll();
	}

	private void _remove(GObject[] gObjects) {
		for (int i = 0; i < gObjects.length; i++) {
			for (int j = 0; j < children.length; j++) {
				if (children[j] != null) {
					if (children[j] == gObjects[i]) {
						children[j] = null;
						break;
					}
				}
			}
			if (gScene != null) {
				gScene.eraseObject(gObjects[i]);
			}
		}
	}

	void _removeAll() {
		children = new GObject[0];
	}

	/**
	 * Drops the null slots and keeps the order of the remaining children.
	 */
	void compactObjects() {
		Vector<GObject> vchildren = new Vector<GObject>();
		for (int i = 0; i < children.length; i++) {
			if (children[i] != null) { children[i].index = vchildren.size(); vchildren.addElement(children[i]); }
		}
		children = new GObject[vchildren.size()];
		vchildren.copyInto(children);
	}

	/**
	 * Permet de deplacer l'objet graphique.
	 **/
	public void setOfset(double xOfset, double yOfset) {
		this.xOfset = xOfset;
		this.yOfset = yOfset;
	}

	public void setXOfset(double xOfset) {
		this.xOfset = xOfset;
	}

	public void setYOfset(double yOfset) {
		this.yOfset = yOfset;
	}

	public Tuple2d getOfset() {
		return new Tuple2d(xOfset, yOfset);
	}


	/**
	 * Recomputes only the anchors with scale; afterScale is not called here.
	 */
	public void move(double x, double y) {
		_move(x, y);
		if (gScene != null) {
			scale(gScene);
		}
	}

	public void move(int x, int y) {
		_move(x, y);
		if (gScene != null) {
			scale(gScene);
		}
	}

	/**
	 * Adds user units. The children are moved by the same amount first.
	 */
	public void _move(double x, double y) {
		for (int i = 0; i < children.length; i++)
			children[i]._move(x, y);
		xMove += x;
		yMove += y;
	}

	/**
	 * Pixels are converted to world units through gScene, which must be set.
	 */
	public void _move(int x, int y) {
		for (int i = 0; i < children.length; i++)
			children[i]._move(x, y);
		xMove += gScene.getDeltaXWorldSize(x);
		yMove += gScene.getDeltaYWorldSize(y);
	}

	//selectable (paintSlected=locked)
	public void setStrokeSelectable(boolean strokeSelectable) {
			this.strokeSelectable = strokeSelectable;
		}

	public void setSelectable(boolean selectable) {
			this.selectable = selectable;
			if (children != null) {
	            for (int i = 0; i < children.length; i++) {
	                children[i].setSelectable(selectable);
	            }
	        }
		}

	public void setTraversable(boolean traversable) {
			this.traversable = traversable;
			if (children != null) {
	            for (int i = 0; i < children.length; i++) {
	                children[i].setTraversable(traversable);
	            }
	        }
		}
     

	/**
	 * This object counts as its own ancestor when it matches the class.
	 */
	public GObject getAncestor(Class classe) {
		if (classe.isInstance(this)) {
			return this;
		} else {
			if (parent != null) {
				return parent.getAncestor(classe);
			}
		}
		return null;
	}

	/**
	 * Never counts this object itself. A null argument yields true once the root is reached.
	 */
	public boolean hasAncestor(GObject ancestor) {
		if (parent == ancestor)
			return true;
		if (parent != null)
			return parent.hasAncestor(ancestor);
		return false;
	}

	/**
	 * Recursing up raises each ancestor within its own parent, so the whole branch paints on top.
	 * This relies on index matching the real position.
	 */
	public void setFront() {
		if (parent != null) {
			parent._setLast(index);
			parent.setFront();
		}
	}

	public void setBack() {
		if (parent != null) {
			parent._setFirst(index);
			parent.setBack();
		}
	}
	
	//index
	public int getIndex() {
		return index;
	}

	protected void setIndex(int index) {
		this.index = index;
	}

	private void _setFirst(int index) {
		// Example: [A,B,C,D] with index 2 becomes [C,A,B,D]; every shifted child gets its new
		// index.
		if (children.length > 1) {
			GObject object = children[index];
			for (int i = index - 1; i >= 0; i--) {
				children[i + 1] = children[i];
				children[i + 1].index = i + 1;
			}
			children[0] = object;
			children[0].index = 0;
		}
	}

	private void _setLast(int index) {
		// Example: [A,B,C,D] with index 1 becomes [A,C,D,B].
		if (children.length > 1) {
			GObject object = children[index];
			for (int i = index + 1; i < children.length; i++) {
				children[i - 1] = children[i];
				children[i - 1].index = i - 1;
			}
			children[children.length - 1] = object;
			children[children.length - 1].index = children.length - 1;
		}
	}

	public void setStyle(GStyle gStyle) {
		this.gStyle = gStyle;
		textHasChanged = true;
	}

	public void fillStyle(GStyle gStyle) {
		_fillStyle(gStyle);
	}

	public void mergeStyle(GStyle gStyle) {
		_mergeStyle(gStyle);
	}

	public GStyle getStyle() {
		return gStyle;
	}

	/**
	 * Colors are copied even when null, so a null in the source clears the local value and the
	 * parent's value applies again. Composites, font and strokes are copied only when not null.
	 * xOrMode can only be switched on here; fill and draw are always copied.
	 */
	private void _fillStyle(GStyle gStyle) {

		if (gStyle != null) {
			if (gStyle.xOrMode)
				this.gStyle.xOrMode = gStyle.xOrMode;
			this.gStyle.fill = gStyle.fill;
			this.gStyle.draw = gStyle.draw;
			this.gStyle.normalLineColor = gStyle.normalLineColor;
			this.gStyle.normalFillColor = gStyle.normalFillColor;
			this.gStyle.selectedLineColor = gStyle.selectedLineColor;
			this.gStyle.selectedFillColor = gStyle.selectedFillColor;
			this.gStyle.rolloverLineColor = gStyle.rolloverLineColor;
			this.gStyle.rolloverFillColor = gStyle.rolloverFillColor;
			if (gStyle.fillComposite != null)
				this.gStyle.fillComposite = gStyle.fillComposite;
			if (gStyle.drawComposite != null)
				this.gStyle.drawComposite = gStyle.drawComposite;
			if (gStyle.font != null) this.gStyle.font = gStyle.font;
			if (gStyle.fontColor != null)
				this.gStyle.fontColor = gStyle.fontColor;
			if (gStyle.normalStroke != null)
				this.gStyle.normalStroke = gStyle.normalStroke;
			if (gStyle.selectedStroke != null)
				this.gStyle.selectedStroke = gStyle.selectedStroke;
			if (gStyle.rolloverStroke != null)
				this.gStyle.rolloverStroke = gStyle.rolloverStroke;
		}
	}

	/**
	 * Only non-null values override, so the local values win where the source has none; fill and
	 * draw are always copied.
	 */
	private void _mergeStyle(GStyle gStyle) {
		if (gStyle != null) {
			if (gStyle.xOrMode)
				this.gStyle.xOrMode = gStyle.xOrMode;
			this.gStyle.fill = gStyle.fill;
			this.gStyle.draw = gStyle.draw;
			if (gStyle.normalLineColor != null)
				this.gStyle.normalLineColor = gStyle.normalLineColor;
			if (gStyle.normalFillColor != null)
				this.gStyle.normalFillColor = gStyle.normalFillColor;
			if (gStyle.selectedLineColor != null)
				this.gStyle.selectedLineColor = gStyle.selectedLineColor;
			if (gStyle.selectedFillColor != null)
				this.gStyle.selectedFillColor = gStyle.selectedFillColor;
			if (gStyle.rolloverLineColor != null)
				this.gStyle.rolloverLineColor = gStyle.rolloverLineColor;
			if (gStyle.rolloverFillColor != null)
				this.gStyle.rolloverFillColor = gStyle.rolloverFillColor;
			if (gStyle.fillComposite != null)
				this.gStyle.fillComposite = gStyle.fillComposite;
			if (gStyle.drawComposite != null)
				this.gStyle.drawComposite = gStyle.drawComposite;
			if (gStyle.font != null) this.gStyle.font = gStyle.font;
			if (gStyle.fontColor != null)
				this.gStyle.fontColor = gStyle.fontColor;
			if (gStyle.normalStroke != null)
				this.gStyle.normalStroke = gStyle.normalStroke;
			if (gStyle.selectedStroke != null)
				this.gStyle.selectedStroke = gStyle.selectedStroke;
			if (gStyle.rolloverStroke != null)
				this.gStyle.rolloverStroke = gStyle.rolloverStroke;
		}
	}

	public void setXOrMode(boolean mode) {
		gStyle.xOrMode = mode;
	}

	public void setDrawComposite(AlphaComposite alphaComposite) {
		gStyle.drawComposite = alphaComposite;
	}

	public void setFillComposite(AlphaComposite alphaComposite) {
		gStyle.fillComposite = alphaComposite;
	}

	public void setNormalFillColor(Color color) {
		gStyle.normalFillColor = color;
	}

	public void setNormalLineColor(Color color) {
		gStyle.normalLineColor = color;
	}

	public void setSelectedFillColor(Color color) {
		gStyle.selectedFillColor = color;
	}

	public void setSelectedLineColor(Color color) {
		gStyle.selectedLineColor = color;
	}

	public void setRolloverFillColor(Color color) {
		gStyle.rolloverFillColor = color;
	}

	public void setRolloverLineColor(Color color) {
		gStyle.rolloverLineColor = color;
	}

	public void setNormalFontColor(Color color) {
		gStyle.fontColor = color;
	}

	public void setDash(float[] dash) { //ne fait rien
		
	}

	public void setNormalStroke(Stroke stroke) {
		gStyle.normalStroke = stroke;
	}

	public void setSelectedStroke(Stroke stroke) {
		gStyle.selectedStroke = stroke;
	}

	public void setRolloverStroke(Stroke stroke) {
		gStyle.rolloverStroke = stroke;
	}

	/**
	 * The value is always stored, but it reaches the fill composite only while transparency is
	 * enabled; otherwise it waits for setTransparent(true).
	 */
	public void setTransparent(float transp) {
		this.transp = transp;
		if (transpEnabled) {

			gStyle.fillComposite =
				AlphaComposite.getInstance(AlphaComposite.SRC_OVER, transp);
		}
	}

	public void setTransparent(boolean enabled) {
		transpEnabled = enabled;
		if (enabled) {

			gStyle.fillComposite =
				AlphaComposite.getInstance(AlphaComposite.SRC_OVER, transp);
		} else {

			// SRC makes the fill replace the destination pixels without blending.
			gStyle.fillComposite =
				AlphaComposite.getInstance(AlphaComposite.SRC);
		}
	}

	public float getTransparent() {
		return transp;
	}

	public boolean isTransparent() {
		return transpEnabled;
	}

	/**
	 * The event is fired once, for this object only, and children are updated without events.
	 * gScene must be set.
	 */
	public void setRollover(boolean rollover) {
		_setRollover(rollover);
		gScene.fireRolloverObject(this, rollover);
	}

	private void _setRollover(boolean rollover) {

		this.rollover = rollover;
		if (children != null) {
			for (int i = 0; i < children.length; i++) {
				children[i]._setRollover(rollover);
			}
		}
	}

	public void switchVisible() {
		setVisible(!visible);
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
		if (children != null) {
			for (int i = 0; i < children.length; i++) {
				children[i].setVisible(visible);
			}
		}
	}

	public boolean isVisible() {
		return visible;
	}

	public void setFilledMode(boolean filled) {
		gStyle.fill = GStyle.DISABLED;
		if (filled) gStyle.fill = GStyle.ENABLED;
	}
	
	public boolean isFilledMode() {
		return this.getFillMode();
	}

	public void setDrawMode(boolean drawed) {
		gStyle.draw = GStyle.DISABLED;
		if (drawed) gStyle.draw = GStyle.ENABLED;
	}
	
	public boolean isDrawMode() {
		return this.getDrawMode();
	}

	public void switchSelected() {
		setSelected(!selected);
	}

	/**
	 * The same rule as setRollover: one event for this object, with children updated without
	 * events.
	 */
	public void setSelected(boolean selected) {
		_setSelected(selected);
		gScene.fireSelectedObject(this, selected);
	}

	private void _setSelected(boolean selected) {

		this.selected = selected;
		if (children != null) {
			for (int i = 0; i < children.length; i++)
				children[i]._setSelected(selected);
		}
	}

	public boolean isSelected() {
		return selected;
	}

	public boolean getDrawMode() {
		if (_getDrawMode() == 1) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * A negative draw value means inherit from the parent. A root without a value yields -1, and
	 * getDrawMode is true only for a resolved value of 1.
	 */
	int _getDrawMode() {
		if (gStyle.draw >= 0) {
			return gStyle.draw;
		} else {
			if (parent != null) {
				return parent._getDrawMode();
			} else
				return -1;
		}
	}

	public boolean getFillMode() {
		if (_getFillMode() == 1) {
			return true;
		} else {
			return false;
		}
	}
	

	int _getFillMode() {
		if (gStyle.fill >= 0) {
			return gStyle.fill;
		} else {
			if (parent != null) {
				return parent._getFillMode();
			} else
				return -1;
		}
	}

	/**
	 * A null color inherits from the parent. A null at the root makes paintShape skip that fill or
	 * outline.
	 */
	public Color getLineSelectedColor() {
		if (gStyle.selectedLineColor != null) {
			return gStyle.selectedLineColor;
		} else {
			if (parent != null) {
				return parent.getLineSelectedColor();
			} else
				return null;
		}
	}

	public Color getLineRolloverColor() {
		if (gStyle.rolloverLineColor != null) {
			return gStyle.rolloverLineColor;
		} else {
			if (parent != null) {
				return parent.getLineRolloverColor();
			} else
				return null;
		}
	}

	public Color getLineNormalColor() {
		if (gStyle.normalLineColor != null) {
			return gStyle.normalLineColor;
		} else {
			if (parent != null) {
				return parent.getLineNormalColor();
			} else
				return null;
		}
	}

	public Color getFillSelectedColor() {
		if (gStyle.selectedFillColor != null) {
			return gStyle.selectedFillColor;
		} else {
			if (parent != null) {
				return parent.getFillSelectedColor();
			} else
				return null;
		}
	}

	public Color getFillRolloverColor() {
		if (gStyle.rolloverFillColor != null) {
			return gStyle.rolloverFillColor;
		} else {
			if (parent != null) {
				return parent.getFillRolloverColor();
			} else
				return null;
		}
	}

	public Color getFillNormalColor() {
		if (gStyle.normalFillColor != null) {
			return gStyle.normalFillColor;
		} else {
			if (parent != null) {
				return parent.getFillNormalColor();
			} else
				return null;
		}
	}

	/**
	 * Falls back to GScene.annotationFont at the root, so text measuring always has a font unless
	 * that is null.
	 */
	public Font getFont() {
		if (gStyle.font != null) {
			return gStyle.font;
		} else {
			if (parent != null) {
				return parent.getFont();
			} else
				return GScene.annotationFont;
		}
	}

	public Color getNormalFontColor() {
		if (gStyle.fontColor != null) {
			return gStyle.fontColor;
		} else {
			if (parent != null) {
				return parent.getNormalFontColor();
			} else
				return null;
		}
	}

	public AlphaComposite getFillComposite() {
		if (gStyle.fillComposite != null) {
			return gStyle.fillComposite;
		} else {
			if (parent != null) {
				return parent.getFillComposite();
			} else
				return null;
		}
	}

	public AlphaComposite getDrawComposite() {
		if (gStyle.drawComposite != null) {
			return gStyle.drawComposite;
		} else {
			if (parent != null) {
				return parent.getDrawComposite();
			} else
				return null;
		}
	}

	public Stroke getNormalStroke() {
		if (gStyle.normalStroke != null) {
			return gStyle.normalStroke;
		} else {
			if (parent != null) {
				return parent.getNormalStroke();
			} else
				return GScene.defaultStroke;
		}
	}

	/**
	 * The rollover stroke is not inherited from parents; the fallback is this object's normal
	 * stroke chain.
	 */
	public Stroke getRolloverStroke() {
		if (gStyle.rolloverStroke != null) {
			return gStyle.rolloverStroke;
		}
		return getNormalStroke();
	}

	public Stroke getSelectedStroke() {
		if (gStyle.selectedStroke != null) {
			return gStyle.selectedStroke;
		}
		return getNormalStroke();
	}

	public void computeScale() {
		if (gScene != null) {
			scale(gScene);
		}
	}

	public void rebuild(Graphics2D g2, GScene gScene) {
		if (children != null) {
			for (int i = 0; i < children.length; i++) {
				children[i].rebuild(g2, gScene);
			}
		}
	}

	/**
	 * Children are painted after this node, so they appear above it, and they are painted whatever
	 * this node's visibility.
	 */
	public void paint(Graphics2D g2) {
		/* Si l'objet graphique n'est pas visible il ne doit pas etre trace. */
		if (rolloverAlwaysVisible || visible) {
			paintShape(g2);
			paintText(g2);
		}
		if (children != null) {
			for (int i = 0; i < children.length; i++) {
				children[i].paint(g2);
			}
		}
	}

	public void paintShape(Graphics2D g2) {
		//Rotation.
		if (transformation != null) {
			// identity is a static field shared by every object. It holds a copy of the transform
			// taken by getTransform and is restored at the end of this same call.
			identity = g2.getTransform();
			g2.transform(transformation);
		}
		/* Remplissage de la forme. */
		fill = getFillMode();
		if (fill == true) {
			/* Choisit la bonne couleur. */
			if (rollover) {
				// Rollover takes precedence over selected.
				fillColor = getFillRolloverColor();
			} else if (selected) {
				fillColor = getFillSelectedColor();
			} else {
				fillColor = getFillNormalColor();
			}
			if (fillColor != null) {
				if (gStyle.xOrMode) {
					g2.setXORMode(fillColor);
				} else {
					// Paint and composite are compared by reference only to skip redundant state
					// changes.
					if (fillColor != g2.getPaint())
						g2.setPaint(fillColor);
					composite = getFillComposite();
					if (composite != null)
						if (composite != g2.getComposite())
							g2.setComposite(composite);
				}
				if (shape != null)
					g2.fill(shape);
			}
		}
		/* Trace de la forme. */
		draw = getDrawMode();
		if (draw == true) {
			/* Choisit le bon stroke et la bonne couleur du Graphics2D. */
			if (rollover) {
				lineColor = getLineRolloverColor();
				stroke = getRolloverStroke();
			} else if (selected) {
				lineColor = getLineSelectedColor();
				stroke = getSelectedStroke();
			} else {
				lineColor = getLineNormalColor();
				stroke = getNormalStroke();
			}
			if (lineColor != null) {

				if (gStyle.xOrMode) {
					// In XOR mode the outline uses the normal fill color, not the line color.
					fillColor = getFillNormalColor();
					g2.setXORMode(fillColor);
				} else {
					if (lineColor != null) {
						if (lineColor != g2.getPaint())
							g2.setPaint(lineColor);
					}
					composite = getDrawComposite();
					if (composite != null)
						if (composite != g2.getComposite())
							g2.setComposite(composite);
				}
				if (stroke != null) {
					if (stroke != g2.getStroke()) {
						g2.setStroke(stroke);
					}
				}
				if (shape != null)
					g2.draw(shape);
			}
		}
		/* Si rotation alors reset du graphics2D et bien s'il etait inialement transforme. */
		if (transformation != null) {

			g2.setTransform(identity);
		}
	}

	public void paintText(Graphics2D g2) {
		if (text != null) {

			//Rotation.
			if (transformationText != null) {
				identity = g2.getTransform();
				g2.transform(transformationText);
			}
			// Choisit la bonne couleur du font.
			// G2.setPaint definit la couleur utilisee par le renderer pour les tracya.
			Font font = getFont();
			if (font != null) {
				if (font != g2.getFont()) {
					// Positionne le font courant du Graphics.
					g2.setFont(font);
				}
			}
			//Text toujours en mode Normal (que le texte soit selectionnable ou pas.
			fontColor = getNormalFontColor();
			// Text is always drawn with the normal font color, whatever the selection or rollover
			// state.
			if (fontColor != null) {
				if (fontColor != g2.getPaint())
					g2.setPaint(fontColor);
			}
			// Ecriture du texte.
			g2.drawString(text, (int) xText, (int) yText);
			/* Si rotation alors reset du graphics2D et bien s'il etait inialement transforme. */
			if (transformationText != null) {

				g2.setTransform(identity);
			}
		}
	}

	/* Obtention du boundingBox de la forme **/

	public Rectangle2D getBounds() {
		// shape.getBounds gives an integer box; the result is null when there is no shape.
		Rectangle2D rect = null;
		if (shape != null) {
			rect = shape.getBounds();
		}

		return rect;
	}

	/* Obtention du boundingBox de la forme et de toutes les formes filles **/
	/* 	permet de traiter des cas speciaux
	  	getBounds doit etre redefinie dans la gestion de textboundings
	  */
	public Rectangle2D getAllBounds() {
		Rectangle2D rect2;
		Rectangle2D rect = null;
		// This is the union of this node's box and all descendant boxes; it is null when no object
		// in the subtree has a shape.
		rect = getBounds();
		if (children != null) {
			for (int i = 0; i < children.length; i++) {
				rect2 = children[i].getAllBounds();
				if (rect2 != null) {
					if (rect == null) {
						rect = rect2;
					} else {
						rect.add(rect2);
					}
				}
			}
		}
		return rect;
	}

	/* Renvoie vrai si le GObject est selectionnable et est dans la zone totalement.
	 * 	Cela permet de choisir la condition de la selection de la fleche (fleche
	  	completement dans le rectangle)
	 * */
	public boolean isFirstObjectIn(Rectangle2D rect) {
		// When selectable, shape must not be null here.
		if (selectable) {

			if (rect.contains(shape.getBounds2D())) {
				return true;
			}
		}
		return false;
	}

	/* Renvoie vrai si la boite englobante du GObject donne se trouve totalement dans la forme
	 * de cet objet ou de l'un de ses fils selectionnables.
	 * */

	public boolean contains(GObject gObject) {
		if (selectable && shape != null) {
			if (strokeShape != null) { //force le controle de la selectabilite sur l'objet le plus large
				if (strokeShape.contains(gObject.getBounds()))
					return true;
			} else {
				if (shape.contains(gObject.getBounds())) {
					return true;
				}
			}
		}
		if (traversable) {
			for (int i = 0; i < children.length; i++) {
				if (children[i].contains(gObject)) {
					return true;
				}
			}

		}
		return false;
	}

	/* Renvoie vrai si le point se trouve dans la forme.
	 * 	Permet de gerer les rollovers avec un deplacement de la souris point
	  	samere (on ne peut pas modifier le point comme n'importe quel
	  	autre obj car l'ancrage change (qq pixels).
	 * */

	public boolean contains(Point point) {
		//transformation geometrique des coordonnees entree (dans le cas d'une rotation)
		Point point2;
		// The point is mapped through the inverse rotation into the unrotated shape frame.
		// Children get the original point and apply their own inverse.
		if (selectable && shape != null) {
			point2 = new Point(point);
			if (inverseTransformation != null) {
				inverseTransformation.transform(point, point2);
			}
			if (strokeShape != null) { //force le controle de la selectabilite sur l'objet le plus large
				if (strokeShape.contains(point2))
					return true;
			} else {
				if (shape.contains(point2)) {
					return true;
				}
			}
		}
		if (traversable) {
			for (int i = 0; i < children.length; i++) {
				if (children[i].contains(point)) {

					return true;
				}
			}

		}
		return false;
	}

	/* Renvoie le premier GObject a se trouver dans la surface de travail et selectionnable  
	 * Permet de gerer les rollovers avec un deplacement de la souris point
	  	samere (on ne peut pas modifier le point comme n'importe quel
	  	autre obj car l'ancrage change (qq pixels).
	 * */

	protected GObject firstThatContains(Point point, boolean ui) {
		Point point2;
		GObject gObject;
		// Tests this node before its children, and the children from last to first. The most
		// recently added, topmost child therefore wins. With ui set, invisible objects are hit
		// too.
		if (selectable && ((this.visible || ui)) && shape != null) {
			point2 = new Point(point);
			if (inverseTransformation != null) {
				inverseTransformation.transform(point, point2);
			}
			if (strokeShape != null) { //force le controle de la selectabilite sur l'objet le plus large
				if (strokeShape.contains(point2))
					return this;
			} else {
				if (shape.contains(point2)) {
					return this;
				}
			}
		}
		if (traversable) {
			for (int i = children.length - 1; i >= 0; i--) {
				gObject = children[i].firstThatContains(point, ui);
				if (gObject != null) {
					return gObject;
				}
			}
		}
		return null;
	}
	
	/* Renvoie le dernier GObject a se trouver dans la surface de travail et selectionnable  
	 * Permet de gerer les rollovers avec un deplacement de la souris point
	  	samere (on ne peut pas modifier le point comme n'importe quel
	  	autre obj car l'ancrage change (qq pixels).
	 * */
	protected GObject lastThatContains(Point point, boolean ui) {
		Point point2;
		GObject gObject;
		// The reverse order: children from first to last, with this node only after all of them.
		if (traversable) {
			for (int i = 0; i < children.length; i++) {
				gObject = children[i].lastThatContains(point, ui);
				if (gObject != null) {
					return gObject;
				}
			}
		}
		if (selectable && ((this.visible || ui)) && shape != null) {
			point2 = new Point(point);
			if (inverseTransformation != null) {
				inverseTransformation.transform(point, point2);
			}
			if (strokeShape != null) { //force le controle de la selectabilite sur l'objet le plus large
				if (strokeShape.contains(point2))
					return this;
			} else {
				if (shape.contains(point2)) {
					return this;
				}
			}
		}
		return null;
	}

	/* Renvoie vrai si le point se trouve dans la forme.
	 * 	Permet de gerer les rollovers sans avoir a modifre les objets qui gardent
	  	ains un point utilisateur au lieu d'un point ecran (sevt corriger par le
	  	scaling) point avec des doubles.
	 * */

	public boolean contains(Point2d point, boolean ui) {
		Point2d point2d;
		// The same test as for Point, in doubles; ui lets invisible objects match.
		if (selectable && ((this.visible || ui)) && shape != null) {
			point2d = new Point2d(point);
			if (inverseTransformation != null) {
				point2d = point.transform(inverseTransformation);
			}
			if (strokeShape != null) { //force le controle de la selectabilite sur l'objet le plus large
				if (strokeShape.contains(point2d.x, point2d.y))
					return true;
			} else {
				if (shape.contains(point2d.x, point2d.y)) {
					return true;
				}
			}
		}
		if (traversable) {
			for (int i = 0; i < children.length; i++) {
				if (children[i].contains(point, ui))
					return true;
			}

		}
		return false;
	}

	public boolean contains(Point2d point) {
		Point2d point2d;
		if (selectable && shape != null) {
			point2d = new Point2d(point);
			if (inverseTransformation != null) {
				point2d = point.transform(inverseTransformation);
			}
			if (strokeShape != null) { //force le controle de la selectabilite sur l'objet le plus large
				if (strokeShape.contains(point2d.x, point2d.y))
					return true;
			} else {
				if (shape.contains(point2d.x, point2d.y)) {
					return true;
				}
			}
		}
		if (traversable) {
			for (int i = 0; i < children.length; i++) {
				if (children[i].contains(point))
					return true;
			}
		}
		return false;
	}

	/** 
	 	 Renvoie vrai si la boite rectangulaire se trouve dans la forme en
	 	selectant completement la forme de l'objet.
	 **/

	public boolean contains(Rectangle2D rectangle) {
		if (selectable && shape != null) {
			if (strokeShape != null) { //force le controle de la selectabilite sur l'objet le plus large
				if (strokeShape.contains(rectangle))
					return true;
			} else {
				if (shape.contains(rectangle)) {
					return true;
				}
			}
		}
		if (traversable) {
			for (int i = 0; i < children.length; i++) {
				if (children[i].contains(rectangle))
					return true;
			}

		}
		return false;
	}

	public Point2d getTransformedPoint(Point2d point) {
		return point;
	}

	public Point2d getInvertedTransformedPoint(Point2d point) {
		return point;
	}

	/* Permet de recuperer l'etat du graphe de scoe.
	 * */
	public String getString() {
		return new String("A implementer dans les GObject pour debug");
	}
	//publication des objets imbriquees.
	public GObject[] getChildren() {
		return children;
	}
	//publication de tous les objets imbriquees.
	public GObject[] getAllChildren() {
		Vector<GObject> vGObjects = new Vector<GObject>();
		vGObjects = getAllChildren(vGObjects);
		GObject[] gObjects = new GObject[vGObjects.size()];
		vGObjects.copyInto(gObjects);
		return gObjects;
	}

	/**
	 * Post-order: children come before their parent and this object comes last. Example: R with
	 * children A (whose child is A1) and B gives [A1, A, B, R].
	 */
	public Vector<GObject> getAllChildren(Vector<GObject> vGObjects) {
		for (int i = 0; i < children.length; i++) {
			children[i].getAllChildren(vGObjects);
		}
		vGObjects.addElement(this);
		return vGObjects;
	}

	//retourne le nombre d'elements imbriques
	public int getNumberOfChildren() {
		return children.length;
	}

}
