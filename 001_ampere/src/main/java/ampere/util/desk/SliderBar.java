/*
 * A labelled Swing slider that maps an integer JSlider position in 0..nbSteps onto a float range
 * min..max, with an optional value label formatted in the French locale. setValue drives the
 * slider from outside; user moves go through jSlider1StateChanged, which recomputes value, the
 * 0..1 fraction alphaValue and its change deltaAlphaValue, updates the label and notifies the
 * ChangeListener, which then reads the getters.
 */
package ampere.util.desk;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class SliderBar extends JPanel {
	static final long serialVersionUID = 0L;
	
	/**
	 * HORIZONTAL and VERTICAL equal JSlider's own orientation constants, so setOrientation passes
	 * them straight through.
	 */
	public static int NONE = 0, INTEGER = 1, FLOAT = 2, HORIZONTAL = 0, VERTICAL = 1;
	ChangeListener listener;
	int type=INTEGER;
	int intValue;
	float min, max, value, alphaValue, deltaAlphaValue;
	int nbSteps;
	DecimalFormat valueFormat;
	JLabel jLabel2 = null;

	public SliderBar( String label, String tooltip, ChangeListener listener, float initialValue, float mini, float maxi, int type, int maxValue, int precision) {
		
		this.type=type; min=mini; max=maxi; value=initialValue; nbSteps=maxValue;
		
		initComponents();
		// maxValue becomes nbSteps and the slider's maximum; the minimum stays at JSlider's
		// default of 0.
		jSlider1.setMaximum( maxValue);
		if( precision > 0) {
			jLabel2 = new JLabel();
			valueFormat = (DecimalFormat)NumberFormat.getInstance( Locale.FRANCE);
			if( type == INTEGER ) {
				valueFormat.setParseIntegerOnly(true);
				valueFormat.setMaximumIntegerDigits( precision);
				valueFormat.setMinimumIntegerDigits( precision);
			} else if( type == FLOAT) {
				// Integer digits come from the position of the dot in each bound's string form,
				// the larger winning, and the rest of precision goes to fraction digits: mini 0.5
				// and maxi 10.0 give 2 integer digits and, with precision 4, 2 fraction digits, so
				// 3.5 shows as 03,50.
				String str = String.valueOf(mini);
				int iPosMiniMin = str.indexOf('.');
				str = String.valueOf(maxi);
				int iPosMaxMax = str.indexOf('.');
				if( iPosMaxMax >iPosMiniMin) iPosMiniMin=iPosMaxMax;
				int ideltaf=0;
				if( precision >iPosMiniMin ) ideltaf = precision-iPosMiniMin;
				valueFormat.setMaximumIntegerDigits( iPosMiniMin);
				valueFormat.setMinimumIntegerDigits( iPosMiniMin);
				valueFormat.setMaximumFractionDigits( ideltaf);
				valueFormat.setMinimumFractionDigits( ideltaf);
			}
			add( jLabel2, BorderLayout.LINE_END);
		}
		setBorder(new EmptyBorder(new Insets(1, 10, 1, 10)));
		setOpaque(false);
		setToolTipText(tooltip);
		jLabel1.setText( label);
		// Runs before listener is stored, so the slider change this triggers does not reach the
		// listener.
		setValue( initialValue);
		this.listener = listener;
	}
	
	public void setOrientation( int orientation) {
		jSlider1.setOrientation( orientation);
		if( orientation == SliderBar.HORIZONTAL) {
			jSlider1.setMaximumSize( new Dimension(100,50));
	        jSlider1.setMinimumSize( new Dimension( 50, 10));
	        jSlider1.setPreferredSize( new Dimension( 100, 10));
		} else {
			jSlider1.setMaximumSize( new Dimension(50,100));
	        jSlider1.setMinimumSize( new Dimension( 10, 50));
	        jSlider1.setPreferredSize( new Dimension( 10, 100));
			
		}
	}
	
	public void setValue( float value) {
		this.value = value;
		alphaValue = ( value-min)/(max-min);
		setSliderValue( value);
		if( jLabel2 != null) setTextFieldValue( value);
	}

	public void setSliderValue( float value) {
		// Truncates toward zero: min 0, max 10, nbSteps 100 and value 2.57 give position 25.
		intValue = (int)(( value-min)/(max-min)*nbSteps);
		jSlider1.setValue( intValue);
	}

	public void setTextFieldValue( float value) {
		jLabel2.setText( valueFormat.format( value));
	}
	
	public float getValue() {
		return value;
	}
	
	public float getDeltaValue() {
		return (max-min)*deltaAlphaValue;
	}

	public float getAlphaValue() {
		return alphaValue;
	}
	
	public float getDeltaAlphaValue() {
		return deltaAlphaValue;
	}
	
	public float getMin() {
		return min;
	}
	
	public float getMax() {
		return max;
	}
	
	public void setEnabled( boolean b) {
		jSlider1.setEnabled(b);
		// Disabling also resets to min, which moves the slider and, once a listener is set,
		// notifies it.
		if( !b) setValue( min);
	}
	
	/** Called from within the constructor to
	 * initialize the form.
	 */
	private void initComponents() {

		// Label at LINE_START and slider in the CENTER of a BorderLayout; the constructor adds the
		// optional value label at LINE_END afterwards.
		jLabel1 = new JLabel();
		jSlider1 = new JSlider();

		setBorder(BorderFactory.createEmptyBorder(1, 10, 1, 10));
		setOpaque(false);
		setLayout(new BorderLayout());
		add(jLabel1, BorderLayout.LINE_START);

		jSlider1.setMaximumSize(new java.awt.Dimension(200, 24));
		jSlider1.addChangeListener(new javax.swing.event.ChangeListener() {
			public void stateChanged(javax.swing.event.ChangeEvent evt) {
				jSlider1StateChanged(evt);
			}
		});

		add(jSlider1, BorderLayout.CENTER);

	}

	private void jSlider1StateChanged(javax.swing.event.ChangeEvent evt) {
		JSlider source = (JSlider)evt.getSource();
		// Position 25 of 100 with min 0 and max 10 gives alpha 0.25 and value 2.5; deltaAlphaValue
		// is the fraction moved since the last update, which getDeltaValue scales back to the
		// range.
		float newAlphaValue = (float)source.getValue()/nbSteps;
		deltaAlphaValue = newAlphaValue-alphaValue;
		alphaValue = newAlphaValue;
		value = min+(max-min)*alphaValue;
		if( jLabel2 != null) setTextFieldValue( value);
		if( listener != null) listener.stateChanged( new ChangeEvent(this));
	}

	private JLabel jLabel1;
	private JSlider jSlider1;
}
