/*
 * Binds a JTextField to a numeric value held elsewhere, with subclasses supplying getValue,
 * setValue, isValid and redraw. Text is parsed as an int or a double and scaled by factor;
 * controlValue only colors the field red or black, while hasChanged commits a valid, different
 * value and redraws, or shows a warning and writes the old value back.
 */
package ampere.util.desk;

import ampere.util.io.ErrorMsg;
import ampere.util.string.Html;

import java.awt.Color;
import java.text.NumberFormat;

import javax.swing.JTextField;

public abstract class JTextFieldOf {
	static public int TYPE_DOUBLE = 0, TYPE_INTEGER = 1;
	int type = TYPE_DOUBLE;
	JTextField jTextField;
	String name = "";
	double factor = 1.0;
	boolean isChanging = false;
	String errorMsg = null;
	NumberFormat format = null;
	
	abstract public void setValue( Number value);
	abstract public Number getValue();
	abstract public boolean isValid( Number value);
	abstract public void redraw();
	
	public JTextFieldOf( JTextField jTextField, String name, int type) {
		this.jTextField = jTextField;
		this.name = name;
		this.type = type;
	}
	
	public JTextFieldOf( JTextField jTextField, String name) {
		this( jTextField, name, TYPE_DOUBLE);
	}
	
	public JTextFieldOf( JTextField jTextField, String name, double factor) {
		this( jTextField, name, TYPE_DOUBLE, factor);
	}
	
	public JTextFieldOf( JTextField jTextField, String name, int type, double factor) {
		this.jTextField = jTextField;
		this.name = name;
		this.type = type;
		this.factor = factor;
	}
	
	public void setErrorMsg( String errorMsg) {
		this.errorMsg = errorMsg;
	}
	
	public void setFormat( NumberFormat format) {
		this.format = format;
	}
	
	public void writeValue( Number value) {
		if( format != null) {
			jTextField.setText( format.format( value));
		} else jTextField.setText( String.valueOf( value));
		jTextField.setForeground( Color.black);
	}
	
	public Number readValue() {
		Number value = null;
		try {
			if( type == TYPE_INTEGER) {
				// In integer mode the factor is cast to int before multiplying, so 2.5 scales by
				// 2; any parse failure, including empty text, yields null.
				int _value = Integer.parseInt( jTextField.getText())*(int)factor;
				value = Integer.valueOf( _value);
			} else {
				double _value = Double.parseDouble( jTextField.getText())*factor;	
				value = Double.valueOf( _value);
			}
		} catch (Exception e) {
			return null;
		}
		return value;
	}
	
	public void controlValue() {
		boolean valid = false;
		Number value = readValue();
		if( value != null) {
			valid = isValid( value);
			if( valid) {
				jTextField.setForeground( Color.black);
				return;
			}
		}
		jTextField.setForeground( Color.red);
	}

	public void hasChanged() {
		// isChanging blocks re-entry while this method writes text or redraws, in case those lead
		// back here.
		if( !isChanging) {
			isChanging = true;
			boolean valid = false;
			Number value = readValue();
			if( value != null) {
				valid = isValid( value);
				if( valid) {
					Number oldValue = getValue();
					// Values are compared as doubles, and equal ones are skipped, so neither
					// setValue nor redraw runs when nothing changed.
					if( value.doubleValue() != oldValue.doubleValue()) {
						setValue( value);
						jTextField.setForeground( Color.black);
						redraw();
					}
				} 
			} 
			if( !valid) {
				String msg;
				if( errorMsg != null) {
					msg = Html.concatHtml( errorMsg, "\"<html><br />It will be replaced by old value </html>");
					ErrorMsg.writeHtml( "Warning", "Ok", msg);
				}
				else {
					msg = Html.concatHtml( "Data ", name, " not valid is replaced by old value ");
					ErrorMsg.writeHtml( "Warning", "Ok", msg);
				}
				// Invalid or unparsable input is replaced by the value the model still holds.
				Number oldValue = getValue();
				writeValue( oldValue);
				redraw();
			}
			isChanging=false;
		}
	}
}
