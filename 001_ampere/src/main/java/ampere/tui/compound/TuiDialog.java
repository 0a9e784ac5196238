package ampere.tui.compound;

import ampere.tui.TuiComponent;
import ampere.tui.TuiException;
import ampere.tui.TuiFinishedListener;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

/**
 * Dialog showing a built TUI tree above an OK and a Cancel button. A modal show() blocks until a
 * button or the window closes it, and throws a TuiException unless OK ended it. Finished listeners
 * are told first: true on OK, false on Cancel or close.
 */
public class TuiDialog
{
  Frame owner;
  boolean modal;
  String title, okLabel, cancelLabel;
  boolean completed = false;
  JDialog jDialog;
  Vector<TuiFinishedListener> vFinishedListeners = new Vector<TuiFinishedListener>();

  public TuiDialog( Frame owner, boolean modal, String title, String okLabel, String cancelLabel )
  {
    this.owner = owner;
    this.modal = modal;
    this.title = title;
    this.okLabel = okLabel;
    this.cancelLabel = cancelLabel;
  }

  public void addTuiFinishedListener( TuiFinishedListener listener )
  {
    vFinishedListeners.addElement(listener);
  }

  public void show( TuiComponent content ) throws TuiException
  {
    content.build();
    jDialog = new JDialog(owner, title, modal);
    jDialog.getContentPane().add(content.getJComponent(), BorderLayout.CENTER);

    JPanel buttons = new JPanel();
    JButton okButton = new JButton(okLabel);
    okButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        finish(true);
      }
    });
    buttons.add(okButton);
    JButton cancelButton = new JButton(cancelLabel);
    cancelButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        finish(false);
      }
    });
    buttons.add(cancelButton);
    jDialog.getContentPane().add(buttons, BorderLayout.SOUTH);

    // Closing the window counts as Cancel.
    jDialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    jDialog.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent evt) {
        finish(false);
      }
    });
    jDialog.pack();
    jDialog.setLocationRelativeTo(owner);
    // A modal dialog blocks here until finish() hides it; a non-modal one returns at once and its
    // result comes through the finished listeners.
    jDialog.setVisible(true);
    if (modal && !completed) throw new TuiException("dialog cancelled");
  }

  void finish( boolean completed )
  {
    this.completed = completed;
    for (int i = 0; i < vFinishedListeners.size(); i++) {
      vFinishedListeners.elementAt(i).hasFinished(completed);
    }
    jDialog.dispose();
  }
}
