/*
 * Edits a TuiNumberSlider with a label, a JSlider on a fixed 0 to 1000 scale and a text field
 * showing the value. Values are mapped linearly between the model's bounds and the slider scale in
 * both directions. Moving the slider updates the text and sends the mapped value through process.
 * Pressing Enter in the text field parses the text and sends that value instead. The slider's end
 * labels show the formatted bounds.
 */
package ampere.tui.widget;

import ampere.tui.TuiEvent;
import ampere.tui.TuiNumberSlider;

import java.awt.event.ActionEvent;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.Hashtable;

import javax.swing.JLabel;

public class WidgetNumberSlider extends WidgetComponent
{
  static final long serialVersionUID = 0L;
  
  TuiNumberSlider tuiSlider;
  DecimalFormat format;

  private javax.swing.JLabel jLabel1;
  private javax.swing.JSlider jSlider1;
  private javax.swing.JTextField jTextField1;
  /**
   * These are placeholders for the end labels at positions 0 and 1000; setValues replaces their
   * text with the formatted bounds when those are set.
   */
  JLabel label0 = new JLabel("0");
  JLabel label100 = new JLabel("1000");

  public WidgetNumberSlider(TuiNumberSlider tuiSlider, DecimalFormat format)
  {
    super(tuiSlider);
    this.tuiSlider = tuiSlider;
    this.format = format;

    // Panneau principal.
    jComponent = new javax.swing.JPanel();
    jComponent.setLayout(new java.awt.BorderLayout());

    // Label
    jLabel1 = new javax.swing.JLabel();
    jLabel1.setText(tuiSlider.label);

    // Slider
    jSlider1 = new javax.swing.JSlider(0, 1000);
    jSlider1.setMinimum(0);
    jSlider1.setMaximum(1000);
    jSlider1.addChangeListener(new javax.swing.event.ChangeListener()
    {
      public void stateChanged(javax.swing.event.ChangeEvent evt)
      {
        jSlider1StateChanged(evt);
      }
    });

    // Champ de texte
    jTextField1 = new javax.swing.JTextField();
    jTextField1.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(java.awt.event.ActionEvent evt)
      {
        jTextFieldChanged(evt);
      }
    });
    jTextField1.setColumns(10);
    jTextField1.setText("jTextField1");

    // Placement dans le panneau principal.
    jComponent.add(jLabel1, java.awt.BorderLayout.WEST);
    jComponent.add(jSlider1, java.awt.BorderLayout.CENTER);
    jComponent.add(jTextField1, java.awt.BorderLayout.EAST);

    Hashtable<Integer, JLabel> labelTable = new Hashtable<Integer, JLabel>();
    labelTable.put(new Integer(0), label0);
    labelTable.put(new Integer(1000), label100);
    jSlider1.setLabelTable(labelTable);
    setValues(tuiSlider.value, tuiSlider.valMin, tuiSlider.valMax, tuiSlider.step);
  }

  public Number getTextfieldValue() throws ParseException
  {
    Number value;
    String chaine = jTextField1.getText();
    value = format.parse(chaine);
    return value;
  }

  public Number getSliderValue()
  {
    // Inverse of the mapping in setValue: with bounds 0 and 10, position 250 gives 2.5. Both
    // bounds must be set.
    return new Double(tuiSlider.valMin.doubleValue()
        + (tuiSlider.valMax.doubleValue() - tuiSlider.valMin.doubleValue())
        * jSlider1.getValue() / 1000.0d);
  }

  public void setValue(Number value)
  {
    int intValue;
    double newValue;
    // Both bounds must be set here. With bounds 0 and 10, value 2.5 lands on position 250, and
    // 2.5004 also gives 250 after truncation.
    newValue = (value.doubleValue() - tuiSlider.valMin.doubleValue())
        / (tuiSlider.valMax.doubleValue() - tuiSlider.valMin
        .doubleValue()) * 1000.0d;
    intValue = (int) newValue;
    final int i = intValue;
    // The slider moves later on the event thread, while the text is set now. If the position
    // changes, the change listener then rewrites the text from that position and sends it through
    // process.
    javax.swing.SwingUtilities.invokeLater(new Runnable()
    {
      public void run()
      {
        jSlider1.setValue(i);
      }
    });
    String chaine = format.format(value);
    jTextField1.setText(chaine);
  }

  public void setValues(Number value, Number valMin, Number valMax, Number step)
  {
    // Null bounds keep the previous end labels; the step argument is not used by this widget.
    if (valMin != null) {
      label0.setText(format.format(valMin));
    }
    if (valMax != null) {
      label100.setText(format.format(valMax));
    }
    if (value != null) {
      setValue(value);
    }
  }

  public void _updateWidget()
  {
    setValues(tuiSlider.value, tuiSlider.valMin, tuiSlider.valMax, tuiSlider.step);
    boolean bool = tuiSlider.isEnabled();
    setEnabled(bool);
    bool = tuiSlider.isVisible();
    setVisible(bool);
  }

  public void setEnabled(boolean bool)
  {
    jSlider1.setEnabled(bool);
    jTextField1.setEnabled(bool);
    jLabel1.setEnabled(bool);
  }

  public void setVisible(boolean bool)
  {
    jSlider1.setVisible(bool);
    jTextField1.setVisible(bool);
    jLabel1.setVisible(bool);
  }

  public String getTitle()
  {
    return jLabel1.getText();
  }

  private void jSlider1StateChanged(javax.swing.event.ChangeEvent evt)
  {
    Number value;
    value = getSliderValue();
    String chaine = format.format(value);
    jTextField1.setText(chaine);
    // While the user drags, events are sent only when changeWhenAjusting is set; otherwise only
    // the final position is sent, though the text follows every move.
    if (tuiSlider.changeWhenAjusting || !jSlider1.getValueIsAdjusting()) {
      this.process(this, new TuiEvent(-1, value));
    }
  }

  public void jTextFieldChanged(ActionEvent evt)
  {
    try {
      Number value;
      value = getTextfieldValue();
      // Text the format cannot parse is ignored. A parsed value is sent without any bounds check
      // here.
      this.process(this, new TuiEvent(-1, value));
    } catch (ParseException exc) {
    }
  }
  
  public void addComponent(WidgetComponent node)
  {
  }

  private void initComponents()
  {
  }
}
