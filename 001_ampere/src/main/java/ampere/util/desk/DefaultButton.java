package ampere.util.desk;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.Timer;
import javax.swing.border.EmptyBorder;

/**
 * La classe DefaultButton définit un bouton avec plusieurs configurations.
 * en particulier, le bouton, une fois activé peut:
 * - rester push (comportement ordinaire d'un bouton)
 * - rester toggle
 * - revenir au design de base après un temps fini
 * - ou à tout moment (un second clic)
 *   
 * Toutes les configurations peuvent ce différencier selon le bouton utilisé.
 */
public class DefaultButton extends JButton implements MouseListener, ActionListener {

  static final long   serialVersionUID   = 0;

  // pour le type de bouton et le comportement
  public static int    PUSH            	= 0;
  public static int    TOGGLE          	= 1;
  public static int    PUSH_CONTINUE   	= 2;             // on séjourne dans l'état push
  public static int    PUSH_CLICK      	= 3;             // un premier clic lance l'opération un second la interromt 

  // pour les modes
  public static int    SET            		= 0;
  public static int    START            	= 1;
  public static int    STOP            		= 2;
  
	public static int		DOUBLE_CLICK_TIME = 200;
	public static int		CONTINUE_TIME = 400;

  // variables
  int                  type;
  String               command;
  ActionListener       actionListener;
  /**
   * Both timers fire once. timer1 measures the gap between PUSH_CLICK presses. timer2 measures how
   * long a PUSH_CONTINUE press is held.
   */
  private Timer        timer1, timer2;
  int                  idButton;
  boolean            	 selected       	= false;

	/**
   * Constructeur
	 * @param buttonIcon1 icone
	 * @param buttonIcon2 icone sélectionnée
	 * @param buttonIcon3 icone au rollOver
	 * @param toolTip description de l'action associé
	 * @param command nom de l'action associé
	 * @param type type du bouton
	 * @param actionListener Listener associé au bouton
	 */
  public DefaultButton(ImageIcon buttonIcon1, ImageIcon buttonIcon2, ImageIcon buttonIcon3, String toolTip, String command, int type, ActionListener actionListener) {

    super();
    
    this.type= type;
    this.command= command;
    this.actionListener= actionListener;

    timer1= new Timer(DOUBLE_CLICK_TIME, this);
    timer1.setRepeats(false);
    
    timer2= new Timer(CONTINUE_TIME, this);
    timer2.setRepeats(false);

    this.setActionCommand(command);

    setLayout(new BorderLayout());
    setIcon(buttonIcon1);
    if (buttonIcon2 != null) {
      setPressedIcon(buttonIcon2);
      setSelectedIcon(buttonIcon2);
      setRolloverSelectedIcon(buttonIcon2);
    }
    if (buttonIcon3 != null) {
      setRolloverIcon(buttonIcon3);
    }
   	setToolTipText(toolTip);
   	setContentAreaFilled(false);
    setBorder(new EmptyBorder(new Insets(1, 1, 1, 1)));
    setBorderPainted(false);
    setMargin(new Insets(0, 2, 0, 2));

    addMouseListener(this);
  }

  // le mouseReleased n'est activé que pour les PUSH_CONTINUE
  public void mousePressed(MouseEvent evt) {

  	// Presses on a disabled button send nothing.
  	if (!isEnabled()) return;

		// The first matching mouse button wins. If none matches, idButton keeps its previous
		// value. It is sent as the event modifiers.
		if ((evt.getModifiers() & InputEvent.BUTTON1_MASK) == InputEvent.BUTTON1_MASK) idButton= 1;
    else if ((evt.getModifiers() & InputEvent.BUTTON2_MASK) == InputEvent.BUTTON2_MASK) idButton= 2;
    else if ((evt.getModifiers() & InputEvent.BUTTON3_MASK) == InputEvent.BUTTON3_MASK) idButton= 3;
    
  	if (type==PUSH) {
  		
  		actionListener.actionPerformed(new ActionEvent(this, SET, command, idButton));
  		
  	} else if (type==TOGGLE) {
  		
  		if (selected) {
  			setSelected(false);
  			actionListener.actionPerformed(new ActionEvent(this, STOP, command, idButton));
  		} else {
  			setSelected(true);
  			actionListener.actionPerformed(new ActionEvent(this, START, command, idButton));
  		}
  			
  	} else if (type==PUSH_CONTINUE) {
  		
  		// Sends SET at once. If the button is still held after CONTINUE_TIME ms, timer2 sends
  		// START.
  		actionListener.actionPerformed(new ActionEvent(this, SET, command, idButton));
  		timer2.start();
  		
  	} else if (type==PUSH_CLICK) {
  		
  		if (selected) {
  			setSelected(false);
  			actionListener.actionPerformed(new ActionEvent(this, STOP, command, idButton));
  		} else {
  			actionListener.actionPerformed(new ActionEvent(this, SET, command, idButton));
  		}
  		
  		// A press within DOUBLE_CLICK_TIME ms of the previous one also marks the button selected
  		// and sends STOP after the first event. The timer restarts on every press.
  		if (timer1.isRunning()) {
  			timer1.stop();
  			setSelected(true);
  			actionListener.actionPerformed(new ActionEvent(this, STOP, command, idButton));
  		}
  		timer1.start();
  		
  	}
  }
  
  public void mouseReleased(MouseEvent evt) { 
    	
  	// Sends STOP on every release, so a short press gives SET then STOP.
  	if (type==PUSH_CONTINUE) {
  		timer2.stop();
  		setSelected(false);
  		actionListener.actionPerformed(new ActionEvent(this, STOP, command, idButton));
  	}
	}
  
  public boolean getSelected() {
		
		return selected;
	}

  /**
   * The local flag is what mousePressed tests. The model state drives the selected icon, so both
   * must change together.
   */
  public void setSelected(boolean flag) {
  	
  	selected= flag;
  	super.setSelected(flag);
	}

  public void mouseEntered(MouseEvent evt) {
  }

  public void mouseExited(MouseEvent evt) {
  }
  
  public void mouseClicked(MouseEvent evt) {
  }
  
  // gère la fin du timer de maintien d'un bouton PUSH_CONTINUE
  public void actionPerformed(ActionEvent evt) {

    Object o= evt.getSource();

    // Expiry of timer1 does nothing here.
    if (o.equals(timer2)) {
      
    	if (type==PUSH_CONTINUE) {
    		setSelected(true);
    		actionListener.actionPerformed(new ActionEvent(this, START, command, idButton));
    	}
	    
    }
    
  }
  
}
