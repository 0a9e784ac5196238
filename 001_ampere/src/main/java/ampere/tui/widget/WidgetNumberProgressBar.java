/*
 * Shows a TuiNumberProgressBar as a label beside a JProgressBar whose range is fixed at 0 to 1000.
 * setValue maps the model value linearly onto that scale using the model's bounds. _updateWidget
 * also copies the painted text, the indeterminate mode and the enabled and visible state.
 */
package ampere.tui.widget;

import ampere.tui.TuiNumberProgressBar;

import java.text.DecimalFormat;

public class WidgetNumberProgressBar extends WidgetComponent
{
  static final long serialVersionUID = 0L;
  
  TuiNumberProgressBar tuiProgressBar;
  DecimalFormat format;

  private javax.swing.JLabel jLabel1;
  private javax.swing.JProgressBar jProgressBar;

  public WidgetNumberProgressBar(TuiNumberProgressBar tuiProgressBar,
      DecimalFormat format)
  {
    super(tuiProgressBar);
    this.tuiProgressBar = tuiProgressBar;
    this.format = format;

    // Panneau principal
    jComponent = new javax.swing.JPanel();
    jComponent.setLayout(new java.awt.BorderLayout());

    // Label
    jLabel1 = new javax.swing.JLabel();
    jLabel1.setText(tuiProgressBar.label);

    // Progression.
    jProgressBar = new javax.swing.JProgressBar(0, 1000);
    jProgressBar.setMinimum(0);
    jProgressBar.setMaximum(1000);

    jComponent.add(jLabel1, java.awt.BorderLayout.WEST);
    jComponent.add(jProgressBar, java.awt.BorderLayout.CENTER);
    setValues(tuiProgressBar.value, tuiProgressBar.valMin, tuiProgressBar.valMax);
  }

  public void setValue(Number value)
  {
    double newValue;
    // Without both bounds the bar keeps its previous position.
    if (tuiProgressBar.valMin != null && tuiProgressBar.valMax != null) {
      // Maps valMin to 0 and valMax to 1000. With bounds 10 and 20, value 15 gives 500, and
      // because the cast truncates, 15.0007 also gives 500.
      newValue = (value.doubleValue() - tuiProgressBar.valMin.doubleValue())
          / (tuiProgressBar.valMax.doubleValue() - tuiProgressBar.valMin
          .doubleValue()) * 1000.0d;
      final int intValue = (int) newValue;
      // The change is queued for the Swing event thread, so the bar moves after this method
      // returns.
      javax.swing.SwingUtilities.invokeLater(new Runnable()
      {
        public void run()
        {
          jProgressBar.setValue(intValue);
        }
      });
    }
  }

  public void setValues(Number value, Number valMin, Number valMax)
  {
    if (value != null) {
      setValue(value);
    }
  }

  public void _updateWidget()
  {
    setValues(tuiProgressBar.value, tuiProgressBar.valMin, tuiProgressBar.valMax);
    jProgressBar.setStringPainted(tuiProgressBar.stringPainted);
    jProgressBar.setIndeterminate(tuiProgressBar.indeterminate);
    if (tuiProgressBar.stringPainted) {
      // The painted text is the model value formatted as is, not the 0 to 1000 position; a null
      // value shows an empty string.
      jProgressBar.setString(tuiProgressBar.value == null ? "" : format.format(tuiProgressBar.value));
    }

    boolean bool = tuiProgressBar.isEnabled();
    setEnabled(bool);
    bool = tuiProgressBar.isVisible();
    setVisible(bool);
  }

  public void setEnabled(boolean bool)
  {
    jProgressBar.setEnabled(bool);
    jLabel1.setEnabled(bool);
  }

  public void setVisible(boolean bool)
  {
    jProgressBar.setVisible(bool);
    jLabel1.setVisible(bool);
  }

  public String getTitle()
  {
    return jLabel1.getText();
  }

  public void addComponent(WidgetComponent node)
  {
  }
}
