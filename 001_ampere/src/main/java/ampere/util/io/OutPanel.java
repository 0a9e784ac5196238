/*
 * Swing panel that shows output text in a scrollable text pane, appending every write to one
 * styled document. All write and writeln methods share the endOfLine flag: one trailing newline is
 * cut off and remembered, then inserted in front of the next text. This way a final line break is
 * held back until more text arrives. Plain writes use the default style of the panel's own
 * StyleContext; the colored variants build fresh attributes on each call.
 */
package ampere.util.io;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;
import javax.swing.text.StyledDocument;

public class OutPanel extends JPanel implements OutStream {
	static final long serialVersionUID = 0;

	/**
	 * Holds all the shown text. It is built in the constructor on the context below and set on
	 * jTextPane1.
	 */
	StyledDocument document = null;
    StyleContext context = null;
	Style style;

	/**
	 * True when the last text written ended a line whose newline is not yet in the document. The
	 * next write prepends newLine and then sets the flag anew.
	 */
	boolean endOfLine = false;
	String newLine = new String(new char[] { '\n' });

    /** Creates new form OutPanel */
    public OutPanel() {
        // Must run first: it creates jTextPane1, which setDocument below needs.
        initComponents();

        context = new StyleContext();
        // Default style of this context, used by the uncolored writes.
        style = context.getStyle(StyleContext.DEFAULT_STYLE);
        
        document = new DefaultStyledDocument(context);
        jTextPane1.setDocument(document);
    }

    public void init() {
    }
    
    public void write(String string) {
       
    	boolean newEndOfLine = false;
        // Index of the last character. It is -1 for an empty string, so the guard skips the check
        // and nothing is stripped.
        int length = string.length()-1;
        // Char 10 is the newline. Only one trailing newline is cut, so "ab\n\n" stores "ab\n" and
        // sets the flag.
        if (length >= 0 && string.charAt(length) == 10) {
            newEndOfLine = true;
            string = string.substring(0,length);
        }
        
        // Inserts the newline held from the previous call: write("a\n") then write("b") stores "a"
        // and then "\nb".
        if (endOfLine) string = newLine.concat(string);
        endOfLine = newEndOfLine;
        
        try {
	        // Inserting at the current length appends to the end of the document.
	        document.insertString(document.getLength(), string, style);
	        setLastLineVisible();
        } catch (BadLocationException e) { }
    }

    /**
     * Same newline handling as write(String), but with attributes built for this call. The style
     * parameter hides the field of the same name.
     */
    public void write(String string, Color color, int style) {
       
    	boolean newEndOfLine = false;
        int length = string.length()-1;
        if (length >= 0 && string.charAt(length) == 10) {
            newEndOfLine = true;
            string = string.substring(0,length);
        }
        
        if (endOfLine) string = newLine.concat(string);
        endOfLine = newEndOfLine;
        
        SimpleAttributeSet attributes = new SimpleAttributeSet();
        // Only 1 gives italic; every other value leaves the text upright.
        if (style == 1)
        	StyleConstants.setItalic(attributes, true);
        StyleConstants.setForeground(attributes, color);

        try {
	        document.insertString(document.getLength(), string, attributes);
	        setLastLineVisible();
        } catch (BadLocationException e) { }
    }
    
    public void writeln(String string) {
       
        int length = string.length()-1;
        if (length >= 0 && string.charAt(length) == 10) {
            string = string.substring(0,length);
        }
        
    	if (endOfLine) string = newLine.concat(string);
        // Set even when the string had no newline, so writeln("x") then write("y") gives "x\ny".
        endOfLine = true;

        try {
	        document.insertString(document.getLength(), string, style);
	        setLastLineVisible();
        } catch (BadLocationException e) { }
    }

    public void writeln(String string, Color color, int style) {

        int length = string.length()-1;
        if (length >= 0 && string.charAt(length) == 10) {
            string = string.substring(0,length);
        }
        
    	if (endOfLine) string = newLine.concat(string);
        endOfLine = true;

        SimpleAttributeSet attributes = new SimpleAttributeSet();
        if (style == 1)
        	StyleConstants.setItalic(attributes, true);
        StyleConstants.setForeground(attributes, color);

        try {
	        document.insertString(document.getLength(), string, attributes);
	        setLastLineVisible();
        } catch (BadLocationException e) { }
    }

    public void write(String[] strings) {

        try {
        	for (int i=0; i<strings.length; i++) {
        		String string = strings[i];

        		// Only the first element can receive the held newline, and only the last is
        		// checked for a trailing one. Elements are joined with nothing between them, so
        		// {"a","b\n"} appends "ab" and sets the flag. An empty array leaves the flag
        		// unchanged.
        		if (i == 0 && endOfLine) string = newLine.concat(string);
        		if (i == strings.length - 1) {
        			endOfLine = false;
                    int length = string.length()-1;
                    if (length >= 0 && string.charAt(length) == 10) {
                        endOfLine = true;
                        string = string.substring(0,length);
                    }
        		}
        		
        		document.insertString(document.getLength(), string, style);
        	}
	        setLastLineVisible();
	    } catch (BadLocationException e) { }
    }
    
    public void writeln(String[] strings) {

        try {
        	for (int i=0; i<strings.length; i++) {
        		String string = strings[i];

        		// Same rules as write(String[]): endOfLine follows the last element's trailing
        		// newline rather than being set to true.
        		if (i == 0 && endOfLine) string = newLine.concat(string);
        		if (i == strings.length - 1) {
        			endOfLine = false;
                    int length = string.length()-1;
                    if (length >= 0 && string.charAt(length) == 10) {
                        endOfLine = true;
                        string = string.substring(0,length);
                    }
        		}
        		
        		document.insertString(document.getLength(), string, style);
        	}
	        setLastLineVisible();
	    } catch (BadLocationException e) { }
    }

    public void write(String[] strings, Color color, int style) {

    	// One attribute set is built per call and used for every element.
    	SimpleAttributeSet attributes = new SimpleAttributeSet();
        if (style == 1)
        	StyleConstants.setItalic(attributes, true);
        StyleConstants.setForeground(attributes, color);

        try {
        	for (int i=0; i<strings.length; i++) {
        		String string = strings[i];

        		if (i == 0 && endOfLine) string = newLine.concat(string);
        		if (i == strings.length - 1) {
        			endOfLine = false;
                    int length = string.length()-1;
                    if (length >= 0 && string.charAt(length) == 10) {
                        endOfLine = true;
                        string = string.substring(0,length);
                    }
        		}
        		
        		document.insertString(document.getLength(), string, attributes);
        	}
	        setLastLineVisible();
	    } catch (BadLocationException e) { }
    }
    
    private void setLastLineVisible() {
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        // The text pane sits inside a scroll pane that fills the center of the panel.
        jScrollPane1 = new javax.swing.JScrollPane();
        jTextPane1 = new javax.swing.JTextPane();

        setLayout(new java.awt.BorderLayout());

        jTextPane1.setDragEnabled(true);
        jScrollPane1.setViewportView(jTextPane1);

        add(jScrollPane1, java.awt.BorderLayout.CENTER);

    }//GEN-END:initComponents
    
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTextPane jTextPane1;
    // End of variables declaration//GEN-END:variables
    
}
