/*
 * A Swing bar that drives a normalized time between 0 and 1 through a slider whose positions run
 * from 0 to nbSteps. An optional label shows that time mapped onto [min,max]. Four DefaultButtons
 * report presses to actionPerformed, which turns each command and event id into a mode, applies it
 * with setMode and forwards it as a SET_MODE event. Slider moves go through jSlider1StateChanged,
 * which updates value and the label and notifies the change listener unless setValue is driving
 * the slider. The constructor must run initComponents before initOtherComponents, since the latter
 * uses the widgets the former creates.
 */
package ampere.util.desk;

import ampere.util.icon.Icone;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Composant d'animation. Ce composant comporte un ensemble de boutons/slider et dispose de 
 * plusieurs modes:
 *  - espace temps non initialisé
 *  - espace temps initialisé
 *  - simulation en cours
 *  - simulation en pause
 *  - simulation en pas à pas
 * 
 *  Le composant comporte toutes les commandes standard:
 *    - activation animation (on/off)
 *    - activation simulation (go/pause)
 *    - avance pas à pas
 *    - retour au temps zéro
 * 
 *  En sortie, le composant émet des événements de changement de valeur (ChangeListener)
 *  et de changement de mode (ActionListener).
 *  Le composant Slider assure la synchronisation avec le temps (indexé entre 0 et 1).
 * 
 * Il s'agit en fait d'un composant de communication d'états avec les buttons, les quels
 * déclenchent des actions à l'interaction.
 *  
 */
public class AnimationBar extends JPanel  implements ActionListener
{
  static final long serialVersionUID= 0L;

  // types de Visualizer
  public static int NONE		= 0;
  public static int INTEGER	= 1;
  public static int FLOAT		= 2;
  
  // mode de Animator
  public static int DISABLED	= 0;
  /**
   * Modes applied by setMode; actionPerformed also sends them to the action listener as the event
   * id, using -1 when no button combination matches.
   */
  public static int ENABLED	= 1;
  public static int RUNNING	= 2;
  public static int WAITING	= 3;
  public static int STEP		= 4;
  public static int RESET		= 5;
  
//  variables 
  int type= INTEGER;
  int mode= DISABLED;		
  DecimalFormat valueFormat;
  JLabel jLabel2= null;

  DefaultButton animButton;
  DefaultButton playButton;
  DefaultButton forwardButton;
  DefaultButton rewindButton;

  ChangeListener 	changeListener;
  ActionListener		actionListener;
  
	String		label, tooltip;
	float	min, max;
	/**
	 * Normalized time, expected between 0 and 1; min and max only affect what the label shows.
	 */
	float	value;
	/**
	 * Held as float so that slider position divided by nbSteps gives a fraction, e.g. 25/100 =
	 * 0.25 rather than 0.
	 */
	float	nbSteps;
	/**
	 * While true, slider changes are passed on to changeListener; setValue clears it during its
	 * own slider update so the caller's value is not echoed back.
	 */
	boolean	prevent= true;
	
  
  /** Creates new form AnimationBar */
  public AnimationBar(String label, String tooltip, ChangeListener changeListener, ActionListener actionListener, float value, float min, float max, int type, int nbSteps, int nbDigits) {
  	
  	this.label= label;
  	this.tooltip= tooltip;
  	this.min= min;
  	this.max= max;
  	this.nbSteps= nbSteps;
  
    initComponents();
    initOtherComponents();
    
    // Slider positions run from 0 to nbSteps, so position/nbSteps spans 0 to 1.
    jSlider1.setMaximum(nbSteps);
    
    if (nbDigits>0) {						// sinon on ne met pas un affichage numérique du temps 
    	
  		jLabel2= new JLabel();
  	
      // French locale formatting, so fractions are shown with a comma separator.
      valueFormat= (DecimalFormat) NumberFormat.getInstance(Locale.FRANCE);
      if (type==INTEGER) {
        // Fixed width: with nbDigits 3 a value of 7 prints as 007.
        valueFormat.setParseIntegerOnly(true);
        valueFormat.setMaximumIntegerDigits(nbDigits);
        valueFormat.setMinimumIntegerDigits(nbDigits);
      } else if (type==FLOAT) {
        // The index of '.' in the printed bound is its count of integer characters: min 0.0 gives
        // 1 and max 12.5 gives 2, so 2 integer digits are kept; with nbDigits 4 the remaining 2 go
        // to the fraction, so 12.5 shows as 12,50.
        String sMin 	= String.valueOf(min);
        int 	 index1 	= sMin.indexOf('.');
        String sMax  	= String.valueOf(max); 
        int 	 index2 	= sMax.indexOf('.'); 
        if (index2 > index1) index1= index2;
        index2= 0;
        if (nbDigits > index1) index2= nbDigits-index1;
        valueFormat.setMaximumIntegerDigits(index1);
        valueFormat.setMinimumIntegerDigits(index1);
        valueFormat.setMaximumFractionDigits(index2);
        valueFormat.setMinimumFractionDigits(index2);
      }
      
      add(jLabel2, BorderLayout.LINE_END);
    }
    
    // Listeners are assigned only afterwards, so the slider changes caused here and by setMode
    // reach no outside listener.
    _setValue(value);										// on met à jour slider et jLabel2
    setMode(DISABLED);
    
    this.changeListener= changeListener;
    this.actionListener= actionListener;
  }
  
  public void setValue(float value) {
  	
  	prevent= false;
  	_setValue(value);
  	prevent= true;
  }
  
  public void _setValue(float value) {
  	
  	this.value= value;
    
    // Truncates toward zero: 0.257 with nbSteps 100 gives position 25; if the position changes,
    // jSlider1StateChanged then resets value to 0.25 and refreshes the label.
    int iValue= (int)(value*nbSteps);
    jSlider1.setValue(iValue);
  }
  
  public void writeValue(float value) {
  	
    // Without a label (nbDigits 0 at construction) nothing is shown and valueFormat is never
    // created.
    if (jLabel2!=null) {
    	// Maps the normalized value linearly: min 0, max 10 and value 0.25 give 2.5.
    	float fValue= min+(max-min)*value;
      String sValue= valueFormat.format(fValue);
      jLabel2.setText(sValue);
  	}
  }
  
  public float getValue() {
  	
  	return value;
  }
 
  public void setMinMax(float min, float max, int nbSteps) {
  	
  	this.min= min;
  	this.max= max;
  	this.nbSteps= nbSteps;
  	
    // The slider position is kept and reinterpreted against the new step count: position 50 with
    // nbSteps 200 gives 0.25.
    int iValue = jSlider1.getValue();
    value= iValue/this.nbSteps;
    
    writeValue(value);
  }
  
  // gestion des actions sur les boutons
  public void actionPerformed(ActionEvent e) {
	  
  	// Buttons carry their behaviour in the event id. TOGGLE sends START or STOP and PUSH sends
  	// SET. The PUSH_CONTINUE step button sends SET on press, START once held past its timer, and
  	// STOP on release, giving STEP, then RUNNING, then WAITING.
  	String command	= e.getActionCommand();
  	int action 			= e.getID();
  	// Stays -1 when the pair matches nothing; setMode then stores -1 without touching the widgets,
  	// and it is still forwarded.
  	int mode				= -1;
  	
    if (command.equals("ANIMATE")) {
    	if (action==DefaultButton.STOP) {
    		mode= DISABLED;
    	} else if (action==DefaultButton.START) {
    		mode= ENABLED;
    	}
    } else if (command.equals("PLAY")) {
    	if (action==DefaultButton.STOP ) {
    		mode= WAITING;
    	} else if (action==DefaultButton.START) {
    		mode= RUNNING;
    	}
    } else if (command.equals("STEP")) {
    	if (action==DefaultButton.SET) {
    		mode= STEP;
  		} else if (action==DefaultButton.START) {
    		mode= RUNNING;
    	} else if (action==DefaultButton.STOP) {
    		mode= WAITING;
    	}
    } else if (command.equals("REWIND")) {
    	mode= RESET;
    }
    
    setMode(mode);
  	
  	// The new mode travels as the event id under the command SET_MODE.
  	if (actionListener != null) actionListener.actionPerformed(new ActionEvent(this, mode, "SET_MODE"));
  }
 
  // met à jour l'état des boutons et du slider selon le mode
  public void setMode(int mode) {
  	
  	this.mode= mode;
  	
  	// Turning animation off or on both return the slider to 0 and the label to min; since prevent
  	// is true, this slider move is reported to changeListener once listeners are set.
  	if (mode==DISABLED) {
  		animButton.setSelected(false);
  		playButton.setSelected(false);
  		playButton.setEnabled(false);
  		forwardButton.setEnabled(false);
  		rewindButton.setEnabled(false);
  		
  		jSlider1.setEnabled(false);
  		_setValue(0);
  		writeValue(0);
  	} if (mode==ENABLED) {
  		animButton.setSelected(true);
  		playButton.setSelected(false);
  		playButton.setEnabled(true);
  		forwardButton.setEnabled(true);
  		rewindButton.setEnabled(true);
  		
  		jSlider1.setEnabled(true);
  		_setValue(0);
  		writeValue(0);
    } else if (mode==WAITING) {
  		playButton.setSelected(false);
  		forwardButton.setEnabled(true);
  		
  		jSlider1.setEnabled(true);
    } else if (mode==RUNNING) {
  		// While running, the slider is locked and stepping is disabled so time cannot be moved by
  		// hand.
  		playButton.setSelected(true);
  		forwardButton.setEnabled(false);
  		
  		jSlider1.setEnabled(false);
    } else if (mode==RESET) {
  		// RESET only rewinds time and leaves the buttons as they are; STEP changes nothing but the
  		// stored mode.
  		_setValue(0);
  		writeValue(0);
    } else if (mode==STEP) {

    }
  }
  
  public boolean isEnabled() {
  	
  	// Overrides the component's enabled state so it depends only on the mode, DISABLED being the
  	// one disabled mode.
  	if (mode==DISABLED) return false; else return true;
  }
  
void initOtherComponents() {
    
  setBorder(new EmptyBorder(new Insets(1, 10, 1, 10)));
    
  jSlider1.setMaximumSize(new java.awt.Dimension(100, 50));
  jSlider1.setMinimumSize(new java.awt.Dimension(50, 10));
  jSlider1.setPreferredSize(new java.awt.Dimension(100, 10));
  
  setOpaque(false);
  
  setToolTipText(tooltip);
  jLabel1.setText(label);
    
  ImageIcon animIcon, playIcon, playIconPressed, playIconRollover, forwardIcon, forwardIconPressed, forwardIconRollover, rewindIcon, rewindIconPressed, rewindIconRollover;
  
  animIcon= (new Icone("anim")).getIcon();
  playIcon= (new Icone("play")).getIcon();;
  playIconPressed= (new Icone("play_selected")).getIcon();
  playIconRollover= (new Icone("play_rollover")).getIcon();
  forwardIcon= (new Icone("forward")).getIcon();
  forwardIconPressed= (new Icone("forward_selected")).getIcon();		
  forwardIconRollover= (new Icone("forward_rollover")).getIcon();
  rewindIcon= (new Icone("rewind")).getIcon();
  rewindIconPressed= (new Icone("rewind_selected")).getIcon();
  rewindIconRollover= (new Icone("rewind_rollover")).getIcon();
  
  // Each button reports to this panel's actionPerformed; the command strings here must match the
  // ones tested there.
  animButton= new DefaultButton(animIcon, animIcon, animIcon, "mode animation", "ANIMATE", DefaultButton.TOGGLE, this);
  playButton= new DefaultButton(playIcon, playIconPressed, playIconRollover, "Démarrer", "PLAY", DefaultButton.TOGGLE, this);
  forwardButton= new DefaultButton(forwardIcon, forwardIconPressed, forwardIconRollover, "pas a pas", "STEP", DefaultButton.PUSH_CONTINUE, this);
  rewindButton= new DefaultButton(rewindIcon, rewindIconPressed, rewindIconRollover, "Retour au temps 0", "REWIND", DefaultButton.PUSH, this);
  
  jPanel1.add(animButton);
  jPanel1.add(playButton);
  jPanel1.add(forwardButton);
  jPanel1.add(rewindButton);
}

    private void initComponents() {//GEN-BEGIN:initComponents
        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        jSlider1 = new JSlider();

        setBorder(BorderFactory.createEmptyBorder(1, 10, 1, 10));
        setOpaque(false);
        // BorderLayout places the title label and buttons at LINE_START, the slider in CENTER and
        // the optional numeric label at LINE_END.
        setLayout(new BorderLayout());

        // The buttons are laid out in a row.
        jPanel1.setLayout(new BoxLayout(jPanel1, BoxLayout.LINE_AXIS));

        jLabel1.setText("jLabel1");
        jPanel1.add(jLabel1);

        add(jPanel1, BorderLayout.LINE_START);

        jSlider1.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                jSlider1StateChanged(evt);
            }
        });

        add(jSlider1, BorderLayout.CENTER);

    }//GEN-END:initComponents

  private void jSlider1StateChanged(ChangeEvent evt) {//GEN-FIRST:event_jSlider1StateChanged
  	
  	JSlider source = (JSlider) evt.getSource();
    
    // Float division by nbSteps turns the position into a fraction from 0 to 1 when nbSteps equals
    // the slider maximum.
    value= source.getValue()/nbSteps;
    writeValue(value);
    
    if (changeListener!=null && prevent) changeListener.stateChanged(new ChangeEvent(this));
  }//GEN-LAST:event_jSlider1StateChanged
    
    private JLabel jLabel1;
    private JPanel jPanel1;
    private JSlider jSlider1;
    // End of variables declaration//GEN-END:variables
  
}
