/*
 * Wraps one text field that displays a number through a NumberFormat and reads it back. Pressing
 * Enter or leaving the field calls valueHasChanged on the owning WidgetNumber, which parses the
 * text with getValue and forwards the result. Focus changes are also reported to that widget.
 * setValue only writes text and does not notify the widget.
 */
package ampere.tui.widget;

import ampere.tui.TuiNumber;

import java.awt.Toolkit;
import java.text.NumberFormat;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class WidgetNumberField extends javax.swing.JPanel
{
  static final long serialVersionUID = 0L;
  
  Number numberInit;
  Number numberCurrent;
  Number numberMin;
  Number numberMax;

  private Toolkit toolkit; // Default toolkit
  // Reference un WidgetNumber
  WidgetNumber numberWidget;
  // Format pour afficher les nombres et les lire
  NumberFormat format;

  FilterDocument filter; // Document filtre

  private javax.swing.JTextField jTextField1;

  public WidgetNumberField(TuiNumber tuiNumber, NumberFormat numberFormat,
      WidgetNumber widgetNumber)
  {
    this.format = numberFormat;
    initComponents();
    // A column count of zero or less leaves the field at its default width.
    if (tuiNumber.nbColumns > 0) {
      jTextField1.setColumns(tuiNumber.nbColumns);
    }

    toolkit = Toolkit.getDefaultToolkit();
    this.numberWidget = widgetNumber;
    // Runs after initComponents, which creates jTextField1. The value must be non-null because
    // setValue calls doubleValue on it.
    setValue(tuiNumber.value);
  }

  public void setValue(Number number)
  {
    double dNumber = number.doubleValue();
    String chaine;
    // Formatting the double means every Number type goes through the same pattern, so Integer 3
    // and Double 3.0 give the same text.
    chaine = format.format(dNumber);
    jTextField1.setText(chaine);
  }

  public void setEnabled(boolean enabled)
  {
    jTextField1.setEnabled(enabled);
  }

  public Number getValue() throws java.text.ParseException
  {
    Number value;
    value = readValue();
    return value;
  }

  public void tryToSetValue()
  {
    numberWidget.valueHasChanged();
  }

  public Number readValue() throws java.text.ParseException
  {
    String chaine;
    chaine = jTextField1.getText();
    // NumberFormat.parse reads from the start of the text and ignores trailing characters, so
    // "12abc" yields 12. It throws ParseException only when no number starts the text.
    Number number = format.parse(chaine);
    return number;
  }

  private void initComponents()
  {
    jTextField1 = new javax.swing.JTextField();

    // A centered FlowLayout with zero gaps lets the panel take the field's preferred size.
    setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.CENTER, 0, 0));

    jTextField1.setText("jTextField1");
    jTextField1.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(java.awt.event.ActionEvent evt)
      {
        jTextField1ActionPerformed(evt);
      }
    });

    jTextField1.addFocusListener(new java.awt.event.FocusAdapter()
    {
      public void focusGained(java.awt.event.FocusEvent evt)
      {
        jTextField1FocusGained(evt);
      }

      public void focusLost(java.awt.event.FocusEvent evt)
      {
        jTextField1FocusLost(evt);
      }
    });

    add(jTextField1);

  }

  private void jTextField1FocusGained(java.awt.event.FocusEvent evt)
  {
    numberWidget.focusHasGained();
  }

  private void jTextField1FocusLost(java.awt.event.FocusEvent evt)
  {
    // The value is submitted before the widget learns that focus was lost.
    tryToSetValue();
    numberWidget.focusHasLost();
  }

  private void jTextField1ActionPerformed(java.awt.event.ActionEvent evt)
  {
    tryToSetValue();
  }

  protected class FilterDocument extends PlainDocument
  {
    static final long serialVersionUID = 0L;
    
    int retVal;

    public void insertString(int offs, String str, AttributeSet a)
        throws BadLocationException
    {
      super.insertString(offs, str, a);
    }

  }
}
