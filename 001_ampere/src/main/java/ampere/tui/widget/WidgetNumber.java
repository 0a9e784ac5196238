/*
 * Edits a TuiNumber in one row holding a label, a formatted text field and two arrow buttons.
 * Typed values reach the model when the field calls valueHasChanged. The arrows step the model
 * value, send it through process and then refresh the display. Holding an arrow starts a repeating
 * Swing timer whose ticks step in the direction held in sens. compteur counts those ticks so that
 * the first ones use the fine increment and later ones the coarse increment, both derived by
 * setValues or evaluateStep.
 */
package ampere.tui.widget;

import ampere.tui.TuiEvent;
import ampere.tui.TuiNumber;
import ampere.util.icon.Icone;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.DecimalFormat;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Timer;

public abstract class WidgetNumber extends WidgetComponent implements ActionListener
{
  static final long serialVersionUID = 0L;
  
  TuiNumber tuiNumber;

  private WidgetNumberField numberField;
  private JButton jButton1;
  private JButton jButton2;
  private JLabel jLabel1;
  /**
   * Fires actionPerformed every 100 ms after a 300 ms initial delay; the press handlers start it
   * and the release handlers stop it.
   */
  Timer timerButton;
  /**
   * sens is 1 while up is held, -1 while down is held and 0 otherwise.
   */
  int compteur, sens;
  /**
   * Steps taken while compteur runs from 0 to this value use firstIncrement, so six fine steps
   * come before the switch to secondIncrement.
   */
  final int nbClockForFirstIncrement = 5;
  double firstIncrement, secondIncrement;

  public WidgetNumber(TuiNumber tuiNumber, DecimalFormat format)
  {
    super(tuiNumber);
    this.tuiNumber = tuiNumber;

    timerButton = new Timer(100, this);
    timerButton.setInitialDelay(300);

    // Panneau principal
    jComponent = new JPanel()
    {
      static final long serialVersionUID = 0L;
      
      // Pinning the minimum and maximum size to the preferred size keeps a BoxLayout parent from
      // stretching or squeezing the row.
      public Dimension getMaximumSize()
      {
        return getPreferredSize();
      }

      public Dimension getMinimumSize()
      {
        return getPreferredSize();
      }
    };
    jComponent.setLayout(new BoxLayout(jComponent, BoxLayout.LINE_AXIS));
    jComponent
        .setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), BorderFactory
            .createEmptyBorder(0, 1, 0, 1)));
    jComponent.setFocusable(false);

    // Label
    jLabel1 = new JLabel();
    jLabel1.setText("label");
    jLabel1.setAlignmentY(0.5F);
    jComponent.add(jLabel1);

    // Champ de texte
    if (tuiNumber.format != null) {
      numberField = new WidgetNumberField(tuiNumber, tuiNumber.format, this);
    } else {
      numberField = new WidgetNumberField(tuiNumber, format, this);
    }
    numberField.setAlignmentY(0.5F);
    jComponent.add(numberField);

    // Panneau des boutons fleches
    JPanel panelButtons = new JPanel();
    panelButtons.setLayout(new BoxLayout(panelButtons, BoxLayout.PAGE_AXIS));
    jComponent.add(panelButtons);

    // Fleche supérieure
    ImageIcon upButtonIcon = (new Icone("up_4")).getIcon();
    jButton1 = new JButton(upButtonIcon);

    jButton1.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), BorderFactory
        .createEmptyBorder(1, 1, 1, 1)));
    jButton1.setMargin(new Insets(0, 0, 0, 0));

    jButton1.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        incValue(evt);
      }
    });

    jButton1.addMouseListener(new MouseAdapter()
    {
      public void mousePressed(MouseEvent evt)
      {
        upIsPressed(evt);
      }

      public void mouseReleased(MouseEvent evt)
      {
        upIsReleased(evt);
      }

    });

    panelButtons.add(jButton1);

    // Fleche inférieure
    ImageIcon downButtonIcon = (new Icone("down_4")).getIcon();
    jButton2 = new JButton(downButtonIcon);
    jButton2.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), BorderFactory
        .createEmptyBorder(1, 1, 1, 1)));

    jButton2.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        decValue(evt);
      }
    });
    jButton2.addMouseListener(new MouseAdapter()
    {
      public void mousePressed(MouseEvent evt)
      {
        downIsPressed(evt);
      }

      public void mouseReleased(MouseEvent evt)
      {
        downIsReleased(evt);
      }
    });

    panelButtons.add(jButton2);

    jLabel1.setText(tuiNumber.label);

    // Runs last because setValue writes into numberField, which must already exist.
    setValues(tuiNumber.value, tuiNumber.valMin, tuiNumber.valMax, tuiNumber.step);
  }

  public void setValue(Number value)
  {
    numberField.setValue(value);
  }

  /**
   * With a step, the fine increment is the step and the coarse one is five times it. With both
   * bounds, they are a hundredth and a twentieth of the range, each raised to at least 1 when
   * value is an Integer; otherwise they are 1 and 5. Example: an Integer value with bounds 0 and
   * 50 gives 0.5, raised to 1, and 2.5, which stays. A null value leaves the field untouched and
   * never counts as an Integer.
   */
  public void setValues(Number value, Number valMin, Number valMax, Number step)
  {
    if (value != null) {
      setValue(value);
    }
    if (step != null) {
      firstIncrement = step.doubleValue();
      secondIncrement = step.doubleValue() * 5;
    } else if (valMin != null && valMax != null) {
      double inc1, inc2;
      double diff;
      diff = valMax.doubleValue() - valMin.doubleValue();
      inc1 = diff / 100.0d;
      inc2 = diff / 20.0d;
      if (value instanceof Integer) {
        if (inc1 < 1) {
          inc1 = 1;
        }
        if (inc2 < 1) {
          inc2 = 1;
        }
      }
      firstIncrement = inc1;
      secondIncrement = inc2;
    } else {
      firstIncrement = 1;
      secondIncrement = 5;
    }
  }

  /**
   * Same rules as setValues, but step, bounds and value are read from the TuiNumber itself.
   */
  public void evaluateStep()
  {
    if (tuiNumber.step != null) {
      firstIncrement = tuiNumber.step.doubleValue();
      secondIncrement = tuiNumber.step.doubleValue() * 5;
      return;
    }
    if (tuiNumber.valMin != null && tuiNumber.valMax != null) {
      double diff;
      double inc1, inc2;
      diff = tuiNumber.valMax.doubleValue() - tuiNumber.valMin.doubleValue();
      inc1 = diff / 100.0d;
      inc2 = diff / 20.0d;
      if (tuiNumber.value instanceof Integer) {
        if (inc1 < 1) {
          inc1 = 1;
        }
        if (inc2 < 1) {
          inc2 = 1;
        }
      }
      firstIncrement = inc1;
      secondIncrement = inc2;
    } else {
      firstIncrement = 1;
      secondIncrement = 5;
    }
  }

  public void _updateWidget()
  {
    numberField.setValue(tuiNumber.value);
    boolean bool = tuiNumber.isEnabled();
    setEnabled(bool);
    bool = tuiNumber.isVisible();
    setVisible(bool);
  }

  public void setEnabled(boolean bool)
  {
    numberField.setEnabled(bool);
    jButton1.setEnabled(bool);
    jButton2.setEnabled(bool);
    jLabel1.setEnabled(bool);
  }

  public void setVisible(boolean bool)
  {
    numberField.setVisible(bool);
    jButton1.setVisible(bool);
    jButton2.setVisible(bool);
    jLabel1.setVisible(bool);
  }

  /**
   * The counter is reset by a mouse press, a release and the button action. Ticks 0..5 use the fine
   * increment and later ticks the coarse one. The release fires the button action, which steps only
   * if no tick ran.
   */
  private void decrValue()
  {
    Number value;
    double inc;
    if (compteur <= nbClockForFirstIncrement) {
      inc = firstIncrement;
    } else {
      inc = secondIncrement;
    }
    // The new value is always a Double, even for an Integer model, and it is not clamped to the
    // bounds here. tuiNumber.value must be non-null.
    value = new Double(((Number) tuiNumber.value).doubleValue() - inc);
    this.process(this, new TuiEvent(-1, value));
    updateWidget();
    compteur++;
  }

  /**
   * Mirror of decrValue that adds the increment: with increments 1 and 5, six held ticks add 1
   * each and each later tick adds 5.
   */
  private void incrValue()
  {
    Number value;
    double inc;
    if (compteur <= nbClockForFirstIncrement) {
      inc = firstIncrement;
    } else {
      inc = secondIncrement;
    }
    value = new Double(((Number) tuiNumber.value).doubleValue() + inc);
    this.process(this, new TuiEvent(-1, value));
    updateWidget();
    compteur++;
  }

  public void valueHasChanged()
  {
    try {
      // Text the format cannot parse is dropped silently, so the model stays unchanged.
      this.process(this, new TuiEvent(-1, numberField.getValue()));
    } catch (java.text.ParseException exc) {
    }
  }

  public void actionPerformed(ActionEvent evt)
  {
    Object object = evt.getSource();
    // Only ticks from timerButton are handled here; clicks on the arrows go to their own
    // listeners.
    if (object.equals(timerButton)) {
      if (sens > 0) {
        incrValue();
      } else {
        decrValue();
      }
    }
  }

  private void decValue(ActionEvent evt)
  {
    // Steps only when compteur is 0, then puts it back to 0 so that this single step does not
    // count as a held tick.
    if (compteur == 0) {
      decrValue();
      compteur = 0;
    }
  }

  private void incValue(ActionEvent evt)
  {
    if (compteur == 0) {
      incrValue();
      compteur = 0;
    }
  }

  private void downIsPressed(MouseEvent evt)
  {
    // A disabled JButton still receives mouse events, so this check keeps a disabled arrow from
    // starting the repeat.
    if (jButton2.isEnabled()) {
      timerButton.start();
      sens = -1;
      compteur = 0;
    }
  }

  private void downIsReleased(MouseEvent evt)
  {
    // Stopping the timer and clearing sens and compteur ends the repeat; compteur 0 also lets the
    // next click step once.
    timerButton.stop();
    sens = 0;
    compteur = 0;
  }

  private void upIsReleased(MouseEvent evt)
  {
    timerButton.stop();
    sens = 0;
    compteur = 0;
  }

  private void upIsPressed(MouseEvent evt)
  {
    if (jButton1.isEnabled()) {
      timerButton.start();
      sens = 1;
      compteur = 0;
    }
  }

  public void addComponent(WidgetComponent component)
  {
  }

  private void initComponents()
  {
  }
}
