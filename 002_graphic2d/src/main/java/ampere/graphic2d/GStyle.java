/*
 * Holds a mutable set of public drawing attributes: whether a shape is stroked, filled or both;
 * line and fill colors for the normal, selected and rollover states; alpha composites; a font and
 * its color; and one stroke per state. Each constructor fills a different subset of fields, and
 * any field it does not assign stays null, or UNKNOWN for the draw and fill flags. Callers read
 * the fields directly or through isDrawMode and isFillMode, and change them with setters that
 * touch either one state or all three at once. The copy constructor and loadFrom copy references,
 * so two styles built that way share the same Color, Font, Stroke and AlphaComposite objects.
 */
package ampere.graphic2d;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Font;
import java.awt.Stroke;

/**
 * The <code>GStyle</code> class defines which graphical attributes will be selected
 * for drawing or filling of a shape.
 */
public class GStyle{
    /**
     * These are the three values the draw and fill flags take. UNKNOWN is the default when a
     * constructor leaves a flag unset, and isDrawMode and isFillMode report it as false, just as
     * they do DISABLED.
     */
    public static int UNKNOWN = -1;
    public static int ENABLED  =  1;
    public static int DISABLED =  0;
    
    /**
     * This flag is only stored, copied and set here; no method of this class reads it.
     */
    public boolean xOrMode = false;
    /**
     * Each flag normally holds ENABLED, DISABLED or UNKNOWN. The boolean setters write only the
     * first two, but the int constructors store whatever int they are given, and isFillMode and
     * isDrawMode are true only for exactly 1.
     */
    public int fill = UNKNOWN;
    public int draw = UNKNOWN;
    
    /**
     * There is one line and one fill color for each interaction state. A constructor that sets a
     * single color often copies it into all three states, so switching state changes nothing
     * visually.
     */
    public Color normalLineColor = null;
    public Color normalFillColor = null;
    
    public Color selectedLineColor = null;
    public Color selectedFillColor = null;
    
    public Color rolloverLineColor = null;
    public Color rolloverFillColor = null;
    
    /**
     * Constructors that set these use AlphaComposite.SRC, which writes source pixels over the
     * destination. Every other constructor leaves them null.
     */
    public AlphaComposite drawComposite = null;
    public AlphaComposite fillComposite = null;
                  
    public Font  font      = null;
    public Color fontColor = null;
    
    /**
     * There is one stroke per state, matching the color triples above.
     */
    public Stroke normalStroke    = null;
    public Stroke selectedStroke  = null;
    public Stroke rolloverStroke  = null;
    
    /**
     * All references are null, both flags are UNKNOWN and xOrMode is false, so every value must be
     * supplied through setters or loadFrom.
     */
    public GStyle(){}
    
    /**
     * The stroke parameters arrive in the order normal, rollover, selected, which differs from the
     * field order, but each one is assigned to the field of the same name.
     */
    public GStyle(boolean xOrMode, int fill,  int draw,
                        Color    normalLineColor, Color normalFillColor,
                        Color    selectedLineColor, Color selectedFillColor,
                        Color    rolloverLineColor, Color rolloverFillColor,
                        AlphaComposite drawComposite, AlphaComposite fillComposite,
                        Font  font, Color fontColor, 
                        Stroke normalStroke, 
                        Stroke rolloverStroke, 
                        Stroke selectedStroke){
        this.xOrMode = xOrMode;
        this.fill  = fill;
        this.draw  = draw;
        
        this.normalLineColor = normalLineColor;
        this.normalFillColor = normalFillColor;
        this.selectedLineColor = selectedLineColor;
        this.selectedFillColor = selectedFillColor;
        this.rolloverLineColor = rolloverLineColor;
        this.rolloverFillColor = rolloverFillColor;
        this.drawComposite  = drawComposite;
        this.fillComposite  = fillComposite;
                
        this.font      = font;
        this.fontColor = fontColor;        
        this.normalStroke    = normalStroke;
        this.selectedStroke  = selectedStroke;
        this.rolloverStroke  = rolloverStroke;
    }
    
    /**
     * Defines a style without fill and with one color and one stroke.
     * @param color
     * @param stroke 
     */
    public GStyle(Color color, Stroke stroke){
        
        // This builds a line-only style whose color and stroke are the same in every state. The
        // fill colors, composites and font stay null.
        this.draw = ENABLED;
        this.fill = DISABLED;
        
        this.normalLineColor   = color;
        this.selectedLineColor = color;
        this.rolloverLineColor = color;
        
        this.normalStroke   = stroke;
        this.selectedStroke = stroke;
        this.rolloverStroke = stroke;
    }
    
    /**
     * Defines a style without fill and with three colors and one stroke.
     * @param normalColor
     * @param selectedColor
     * @param rolloverColor
     * @param stroke 
     */
    public GStyle(Color normalColor, Color selectedColor, Color rolloverColor,Stroke stroke){
        
        this.draw = ENABLED;
        this.fill = DISABLED;
        
        this.normalLineColor   = normalColor;
        this.selectedLineColor = selectedColor;
        this.rolloverLineColor = rolloverColor;
        
        this.normalStroke   = stroke;
        this.selectedStroke = stroke;
        this.rolloverStroke = stroke;
    }
    
    /**
     * Defines a style without fill and with three colors, three strokes and one font.
     * @param normalColor
     * @param selectedColor
     * @param rolloverColor
     * @param defaultStroke
     * @param selectedStroke
     * @param rolloverStroke
     * @param font 
     */
    public GStyle(Color normalColor, Color selectedColor,
                        Color rolloverColor, Stroke defaultStroke, 
                        Stroke selectedStroke, Stroke rolloverStroke,
                        Font font){
        
        // This is like the three-stroke constructor below, but it also stores a font; fontColor
        // stays null.
        this.draw = ENABLED;
        this.fill = DISABLED;
        
        this.normalLineColor   = normalColor;
        this.selectedLineColor = selectedColor;
        this.rolloverLineColor = rolloverColor;
        
        this.normalStroke   = defaultStroke;
        this.selectedStroke = selectedStroke;
        this.rolloverStroke = rolloverStroke;
        
        this.font = font;
    }
    
    /**
     * Defines a style without fill and with three colors and three strokes.
     * @param normalColor
     * @param selectedColor
     * @param rolloverColor
     * @param defaultStroke
     * @param selectedStroke
     * @param rolloverStroke 
     */
    public GStyle(Color normalColor, Color selectedColor,
                        Color rolloverColor, Stroke defaultStroke, 
                        Stroke selectedStroke, Stroke rolloverStroke){
        this.draw = ENABLED;
        this.fill = DISABLED;
        this.normalLineColor   = normalColor;
        this.selectedLineColor = selectedColor;
        this.rolloverLineColor = rolloverColor;
        
        this.normalStroke   = defaultStroke;
        this.selectedStroke = selectedStroke;
        this.rolloverStroke = rolloverStroke;
    }
    
    public GStyle(Font font, Color fontColor){
        
        // This is a text-only style: both flags are DISABLED and every color, stroke and composite
        // is null, so only font and fontColor carry values.
        this.draw      = DISABLED;
        this.fill      = DISABLED;
        this.xOrMode   = false;
        
        this.font      = font;
        this.fontColor = fontColor;
        
    }
    
    /**
     * Defines a fill style only.
     * @param fill 
     */
    public GStyle(boolean fill){
        // The argument is not read: fill is ENABLED and draw DISABLED whatever is passed, and
        // every color stays null.
        this.draw  = DISABLED;
        this.fill  = ENABLED;
    }
    
    public GStyle(boolean filled,
                  Color normalFillColor, Color selectedFillColor,
                  Color rolloverFillColor,
                  Font  font, Color fontColor){
        
        this.draw = DISABLED;
        // Only the fill flag follows the argument, and draw is always DISABLED, so the three line
        // colors are left null.
        this.fill = filled ? ENABLED : DISABLED;
        this.xOrMode   = false;
        
        this.normalFillColor     = normalFillColor;
        this.selectedFillColor   = selectedFillColor;
        this.rolloverFillColor   = rolloverFillColor;
        
        this.drawComposite = AlphaComposite.getInstance(AlphaComposite.SRC);
        this.fillComposite = AlphaComposite.getInstance(AlphaComposite.SRC);
       
        this.font      = font;
        this.fontColor = fontColor;
    }
    
    
    public GStyle(boolean draw, boolean fill, Color lineColor,
                                              Color fillColor){
        
        // Each boolean maps to ENABLED or DISABLED, and the single line and fill colors are copied
        // into all three states. Strokes, composites and font stay null.
        this.draw = DISABLED;
        if(draw == true) this.draw = ENABLED;
        this.fill = DISABLED;
        if(fill == true) this.fill = ENABLED;
        
        this.normalLineColor     = lineColor;
        this.selectedLineColor   = lineColor;
        this.rolloverLineColor   = lineColor;
        
        this.normalFillColor     = fillColor;
        this.selectedFillColor   = fillColor;
        this.rolloverFillColor   = fillColor;
    }
    
    public GStyle(Color lineColor, Color fillColor){
        this.xOrMode = false;
        // Both drawing and filling are enabled, each with one color shared by every state.
        // Composites stay null here, unlike the six-color constructors.
        this.draw = ENABLED;
        this.fill = ENABLED;
        
        this.normalLineColor     = lineColor;
        this.selectedLineColor   = lineColor;
        this.rolloverLineColor   = lineColor;
        
        this.normalFillColor     = fillColor;
        this.selectedFillColor   = fillColor;
        this.rolloverFillColor   = fillColor;
    }
    
    public GStyle(Color normalLineColor, Color normalFillColor,
                                 Color selectedLineColor, Color selectedFillColor,
                                 Color rolloverLineColor, Color rolloverFillColor){
        // Six colors give a separate line and fill color per state, with SRC composites. The
        // strokes stay null, so the caller has to supply them separately.
        this.draw = ENABLED;
        this.fill = ENABLED;
        this.xOrMode = false;
        
        this.normalLineColor     = normalLineColor;
        this.normalFillColor     = normalFillColor;
        this.selectedLineColor   = selectedLineColor;
        this.selectedFillColor   = selectedFillColor;
        this.rolloverLineColor   = rolloverLineColor;
        this.rolloverFillColor   = rolloverFillColor;
        
        this.drawComposite = AlphaComposite.getInstance(AlphaComposite.SRC);
        this.fillComposite = AlphaComposite.getInstance(AlphaComposite.SRC);
    }
    
    public GStyle(Color normalLineColor, Color normalFillColor,
                                 Color selectedLineColor, Color selectedFillColor,
                                 Color rolloverLineColor, Color rolloverFillColor,
                                 Stroke normalStroke,
                                 Stroke selectedStroke,
                                 Stroke rolloverStroke){
        // This has the same content as the six-color constructor, plus one stroke per state.
        this.draw = ENABLED;
        this.fill = ENABLED;
        this.xOrMode = false;
        
        this.normalLineColor     = normalLineColor;
        this.normalFillColor     = normalFillColor;
        
        this.selectedLineColor   = selectedLineColor;
        this.selectedFillColor   = selectedFillColor;
        
        this.rolloverLineColor   = rolloverLineColor;
        this.rolloverFillColor   = rolloverFillColor;
        
        this.normalStroke = normalStroke;
        this.selectedStroke = selectedStroke;
        this.rolloverStroke = rolloverStroke;
        
        this.drawComposite = AlphaComposite.getInstance(AlphaComposite.SRC);
        this.fillComposite = AlphaComposite.getInstance(AlphaComposite.SRC);
    }
    
    public GStyle(Color normalLineColor, Color normalFillColor,
                             Color selectedLineColor, Color selectedFillColor,
                             Color rolloverLineColor, Color rolloverFillColor,
                             Color fontColor){
        // This stores a font color but no font, so font stays null and setFontSize would fail on
        // this style until setFont is called.
        this.xOrMode = false;
        this.draw = ENABLED;
        this.fill = ENABLED;
        
        this.normalLineColor     = normalLineColor;
        this.normalFillColor     = normalFillColor;
        this.selectedLineColor   = selectedLineColor;
        this.selectedFillColor   = selectedFillColor;
        this.rolloverLineColor   = rolloverLineColor;
        this.rolloverFillColor   = rolloverFillColor;
        
        this.drawComposite = AlphaComposite.getInstance(AlphaComposite.SRC);
        this.fillComposite = AlphaComposite.getInstance(AlphaComposite.SRC);
       
        this.fontColor = fontColor;
    }
    
    public GStyle(Color normalLineColor, Color normalFillColor,
                          Color selectedLineColor, Color selectedFillColor,
                          Color rolloverLineColor, Color rolloverFillColor,
                          Font font, Color fontColor){
        
        // This is the six-color style with SRC composites plus both font and font color; strokes
        // stay null.
        this.draw = ENABLED;
        this.fill = ENABLED;
        this.xOrMode = false;
        
        this.normalLineColor     = normalLineColor;
        this.normalFillColor     = normalFillColor;
        this.selectedLineColor   = selectedLineColor;
        this.selectedFillColor   = selectedFillColor;
        this.rolloverLineColor   = rolloverLineColor;
        this.rolloverFillColor   = rolloverFillColor;
        
        this.drawComposite = AlphaComposite.getInstance(AlphaComposite.SRC);
        this.fillComposite = AlphaComposite.getInstance(AlphaComposite.SRC);
        
        this.font      = font;
        this.fontColor = fontColor;
    }
    
    
    public GStyle(boolean draw, boolean fill, Color lineColor,
                                              Color fillColor, 
                                              Font  font){
        
        // Only the normal line and fill colors are set. The selected and rollover colors stay
        // null, so a state change finds no color for those states.
        this.draw = DISABLED;
        if(draw == true) this.draw = ENABLED;
        this.fill = DISABLED;
        if(fill == true) this.fill = ENABLED;
        
        this.normalLineColor    = lineColor;
        this.normalFillColor   = fillColor;
        this.font      = font;
    }
    
    public GStyle(Color lineColor, Color fillColor,
                        Color fontColor,
                        Stroke normalStroke, Font font){
        
        // Both flags are enabled but only the normal color, stroke and font are given. The
        // selected and rollover colors and strokes stay null, as do the composites.
        this.draw = ENABLED;
        this.fill = ENABLED;
        
        this.normalLineColor    = lineColor;
        this.normalFillColor   = fillColor;
        this.fontColor = fontColor;
        this.normalStroke = normalStroke;
        
        this.font      = font;
    }
    
    public GStyle(int draw, int fill, Color lineColor,
                                      Color fillColor, 
                                      Font  font){
        
        // The ints are stored unchecked. For example, passing 2 for draw makes isDrawMode return
        // false, because it tests for exactly 1.
        this.draw = draw;
        this.fill = fill;
        
        this.normalLineColor   = lineColor;
        this.normalFillColor   = fillColor;
        this.font = font;
    }
    
    
    public GStyle(boolean fill, 
                  Color lineColor, Color fillColor, 
                  Font  font){
        
        // The draw flag is never assigned here, so it stays UNKNOWN and isDrawMode returns false.
        this.fill = DISABLED;
        if(fill == true) this.fill = ENABLED;
        
        this.normalLineColor   = lineColor;
        this.normalFillColor   = fillColor;
        this.font = font;
    }
    
    public GStyle(int fill, 
                  Color lineColor, Color fillColor, 
                  Font  font){
        // The fill int is stored as given, and draw stays UNKNOWN, as in the boolean variant
        // above.
        this.fill = fill;
        
        this.normalLineColor   = lineColor;
        this.normalFillColor   = fillColor;
        this.font = font;
    }
    
    /**
     * This makes a field-by-field copy that shares every object reference with the source; a null
     * argument throws NullPointerException.
     */
    public GStyle(GStyle styleWorker){
        
        this.xOrMode = styleWorker.xOrMode;
        
        this.fill  = styleWorker.fill;
        this.draw  = styleWorker.draw;
        
        this.normalLineColor   = styleWorker.normalLineColor; 
        this.normalFillColor   = styleWorker.normalFillColor;
        
        this.selectedLineColor = styleWorker.selectedLineColor;
        this.selectedFillColor = styleWorker.selectedFillColor;
        
        this.rolloverLineColor = styleWorker.rolloverLineColor; 
        this.rolloverFillColor = styleWorker.rolloverFillColor;
        
        this.drawComposite     = styleWorker.drawComposite;
        this.fillComposite     = styleWorker.fillComposite;
        
        this.font      = styleWorker.font; 
        this.fontColor = styleWorker.fontColor;
        
        this.normalStroke   = styleWorker.normalStroke;
        this.selectedStroke = styleWorker.selectedStroke;
        this.rolloverStroke = styleWorker.rolloverStroke;
    }
    
    /**
     * This makes the same copy as the copy constructor, but into an existing instance. Every field
     * is overwritten, including with nulls from the source.
     */
    public void loadFrom(GStyle styleWorker){
        this.xOrMode = styleWorker.xOrMode;
        
        this.fill  = styleWorker.fill;
        this.draw  = styleWorker.draw;
        
        this.normalLineColor   = styleWorker.normalLineColor; 
        this.normalFillColor   = styleWorker.normalFillColor;
        
        this.selectedLineColor = styleWorker.selectedLineColor;
        this.selectedFillColor = styleWorker.selectedFillColor;
        
        this.rolloverLineColor = styleWorker.rolloverLineColor; 
        this.rolloverFillColor = styleWorker.rolloverFillColor;
        
        this.drawComposite     = styleWorker.drawComposite;
        this.fillComposite     = styleWorker.fillComposite;
        
        this.font      = styleWorker.font; 
        this.fontColor = styleWorker.fontColor;
        
        this.normalStroke   = styleWorker.normalStroke;
        this.selectedStroke = styleWorker.selectedStroke;
        this.rolloverStroke = styleWorker.rolloverStroke;
    }
    
    public void setXOrMode(boolean xOrMode){
        this.xOrMode = xOrMode;
    }
    
    public void setFillMode(boolean fill){
        // The boolean maps onto the two definite states, so after this call fill can no longer be
        // UNKNOWN.
        if(fill) this.fill = ENABLED;
        else  this.fill = DISABLED;
    }
    
    public boolean isDrawMode(){
        // This compares against 1, the value of ENABLED. UNKNOWN (-1) and DISABLED (0) both give
        // false.
        if(this.draw == 1) return(true);
        return(false);
    }
    
    public boolean isFillMode(){
        // This follows the same rule as isDrawMode: only exactly 1 counts as filling.
        if(this.fill == 1) return(true);
        return(false);
    }
    
    public void setDrawMode(boolean drawMode){
        if(drawMode) this.draw = ENABLED;
        else  this.draw = DISABLED;
    }
    
    /**
     * This sets the line color for all three states at once; the per-state setters below each
     * change just one.
     */
    public void setLineColor(Color lineColor){
        this.normalLineColor     = lineColor;
        this.selectedLineColor   = lineColor;
        this.rolloverLineColor   = lineColor;
    }
    
    public void setNormalLineColor(Color lineColor){
        this.normalLineColor  = lineColor;
    }
    
    public void setNormalFillColor(Color fillColor){
        this.normalFillColor    = fillColor;
    }
    
    public void setSelectedLineColor(Color lineColor){
        this.selectedLineColor  = lineColor;
    }
    
    public void setSelectedFillColor(Color fillColor){
        this.selectedFillColor    = fillColor;
    }
    
    public void setRolloverLineColor(Color lineColor){
        this.rolloverLineColor  = lineColor;
    }
    
    public void setRolloverFillColor(Color fillColor){
        this.rolloverFillColor    = fillColor;
    }
    
    public void setDrawComposite(AlphaComposite drawComposite){
        this.drawComposite  = drawComposite;
    }
    
    public void setFillComposite(AlphaComposite fillComposite){
        this.fillComposite = fillComposite;
    }
    
    /**
     * This builds a new Font from the current font's name and style, so font must not be null
     * here. For example, a bold 12-point font given 18 becomes the same family, still bold, at 18
     * points.
     */
    public void setFontSize(int fontSize){
        this.font = new Font(font.getName(),font.getStyle(),fontSize);
    }
    
    public void setFont(Font font){
        this.font = font;
    }
    
    public void setFontColor(Color fontColor){
        this.fontColor = fontColor;
    }
    
    /**
     * This assigns one stroke to every state; the three setters below each change a single state.
     */
    public void setStroke(Stroke stroke){
        this.normalStroke  = stroke;
        this.rolloverStroke = stroke;
        this.selectedStroke = stroke;
    }
    
    public void setNormalStroke(Stroke defaultStroke){
        this.normalStroke   = defaultStroke;
    }
    
    public void setRollOverStroke(Stroke rolloverStroke){
        this.rolloverStroke   = rolloverStroke;
    }
    
    public void setSelectedStroke(Stroke selectedStroke){
        this.selectedStroke   = selectedStroke;
    }
}
