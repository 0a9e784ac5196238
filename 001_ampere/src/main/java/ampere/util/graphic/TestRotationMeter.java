/*
 * Opens a window holding one FullRotationMeter and animates it. A background thread sweeps a value
 * from -5 to 5 and back in 0.01 steps, pausing 10 ms between steps, and hands each value to the
 * meter on the Swing event thread.
 */
package ampere.util.graphic;

import java.awt.Dimension;
import java.awt.EventQueue;
import java.text.DecimalFormat;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFrame;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

public class TestRotationMeter extends JFrame {
  /**
   * Shared static format: with one fraction digit as both minimum and maximum, the labels read
   * like -5,0, with a French comma separator.
   */
  static DecimalFormat fFloat = (DecimalFormat) DecimalFormat.getInstance(Locale.FRANCE);
  FullRotationMeter rotationMeter;
  
  public TestRotationMeter() {
    initComponents();
    fFloat.setMaximumFractionDigits(1);
    fFloat.setMinimumFractionDigits(1);

    // The negative label count makes Circle run the scale in reverse with 11 labels. The label
    // step is (5 - (-5)) / (11 - 1) = 1.0.
    rotationMeter = new FullRotationMeter(0.02, 11, -2.0943951023931953, -1.0471975511965976, 
        -11, -5, 5, fFloat, true);
    rotationMeter.setText("x1000 t/mn");

    getContentPane().add("Center", rotationMeter);

    rotationMeter.setPreferredSize(new Dimension(120, 120 ));
    rotationMeter.setMinimumSize(new Dimension(120, 120));
    rotationMeter.setMaximumSize(new Dimension(120, 120));
    
    pack();
    // Started from the constructor; the loop never ends, so exit relies on EXIT_ON_CLOSE.
    new Animate().start();
  }
  
  public class Animate extends Thread {
    public synchronized void run() {
      double value = -5;
      int sens = 1;
      while(true) {
        // The copy is final because the anonymous Runnable cannot capture value while it keeps
        // changing.
        final double v = value;
        EventQueue.invokeLater(new Runnable() {
          public void run() {
            rotationMeter.setValue(v);
          }
        });
        if(sens == 1) {
          value += 0.01;
          // Clamping fixes the drift left by repeated 0.01 additions; one sweep is about 1000
          // steps, or at least 10 s.
          if(value >= 5) {
            value = 5;
            sens = -1;
          }
        }
        else {
          value -= 0.01;
          if(value <= -5) {
            value = -5;
            sens = 1;
          }
        }
        try {
          // An interrupt is ignored and the loop carries on.
          sleep(10);
        } catch (InterruptedException ie) {
        }
      }
    }
  }
  
  private void initComponents() {
    setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);

    pack();
  }

  /**
   * @param args the command line arguments
   */
  public static void main(String args[]) {
    try {
			// Nimbus is used only if it is installed; otherwise the default look and feel stays,
			// and any failure is only logged.
			for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
				if ("Nimbus".equals(info.getName())) {
					UIManager.setLookAndFeel(info.getClassName());
					break;
				}
			}
		}
		catch (ClassNotFoundException ex) {
				Logger.getLogger(TestRotationMeter.class.getName()).log(Level.SEVERE, null,	ex);
			}
		catch (InstantiationException ex) {
				Logger.getLogger(TestRotationMeter.class.getName()).log(Level.SEVERE, null,	ex);
			}
		catch (IllegalAccessException ex) {
				Logger.getLogger(TestRotationMeter.class.getName()).log(Level.SEVERE, null,	ex);
			}
		catch (UnsupportedLookAndFeelException ex) {
				Logger.getLogger(TestRotationMeter.class.getName()).log(Level.SEVERE, null,	ex);
			}

    /* Create and display the form */
    EventQueue.invokeLater(new Runnable() {
      public void run() {
        new TestRotationMeter().setVisible(true);
      }
    });
  }

}
