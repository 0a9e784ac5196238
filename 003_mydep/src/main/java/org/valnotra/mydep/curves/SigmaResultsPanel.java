/*
 * Shows, for one selected data set, three conductivity values at the cursor frequency next to
 * small images of their curves, plus the data set's id and a Legend button. Callers pass a Datas
 * through setSelectedDatas or setCurrentCurve. Each call stores it and then runs updateCurveColor,
 * which sets the curve images, and updateIhm, which fills the read-only text fields. With no Datas
 * (null), the images and fields are blanked. The Legend button opens a ChooseLegend dialog for the
 * stored Datas and writes the chosen fields back to it.
 */
package org.valnotra.mydep.curves;

import ampere.graphic2d.objects.GCurveImage;
import ampere.util.desk.CompoundFormat;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.valnotra.mydep.MyDEP;
import org.valnotra.mydep.datas.Datas;

public class SigmaResultsPanel extends JPanel implements ResultsPanel {
	
    /**
     * The data set shown; null means nothing is selected, and every update method then blanks the
     * display.
     */
    Datas datas = null;
	/**
	 * Set by setCurrentCurve and reset to -1 by clearAll and clearDatas.
	 */
	int noCurve = 0;
	
	/**
	 * Curve images for sigma, medium and mixture, placed in grid columns 1, 4 and 7 of jPanel1,
	 * just left of their labels.
	 */
	GCurveImage jPanel12;
    GCurveImage jPanel22;
    GCurveImage jPanel32;
	
    NumberFormat doubleFormat;
    NumberFormat scientificFormat;
    /**
     * Formats all three displayed values; built in the constructor from the two formats above.
     */
    CompoundFormat mydepFormat;

    private Box.Filler filler1;
    private Box.Filler filler2;
    private JButton jButton1;
    private JLabel jLabel11;
    private JLabel jLabel21;
    private JLabel jLabel31;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JTextField jTextField1;
    private JTextField jTextField10;
    private JTextField jTextField20;
    private JTextField jTextField30;

    /** Creates new form SigmaResultsPanel */
    public SigmaResultsPanel() {
        // Must run first: it creates jPanel1 and the labels and fields that the rest of the
        // constructor adds to and relabels.
        initComponents();
	
		JLabel label = new JLabel ("<html>At f<sub>cursor</sub></html>");
		label.setHorizontalAlignment (JLabel.CENTER);
		label.setVerticalAlignment (JLabel.CENTER);
		
		// jPanel1 row 0 ends up as: caption at column 0, then an image, label and value per
		// quantity at columns 1-3, 4-6 and 7-9, and the stretching filler at column 10.
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0; gbc.gridy = 0; gbc.gridheight = 1;
		gbc.insets = new Insets (0, 0, 0, 20);
		gbc.anchor = GridBagConstraints.WEST;
		jPanel1.add (label, gbc);
		
		jPanel12 = new GCurveImage (20, 5);
		gbc = new GridBagConstraints();
		gbc.gridx = 1; gbc.gridy = 0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.insets = new Insets (0, 15, 0, 0);
		jPanel1.add (jPanel12, gbc);
		
		jPanel22 = new GCurveImage (20, 5);
		gbc = new GridBagConstraints();
		gbc.gridx = 4; gbc.gridy = 0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.insets = new Insets (0, 15, 0, 0);
		jPanel1.add (jPanel22, gbc);
		
		jPanel32 = new GCurveImage (20, 5);
		gbc = new GridBagConstraints();
		gbc.gridx = 7; gbc.gridy = 0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.insets = new Insets (0, 15, 0, 0);
		jPanel1.add (jPanel32, gbc);
		
		// Locale.US fixes '.' as the decimal separator whatever the default locale is.
		doubleFormat = NumberFormat.getInstance(Locale.US);
		// getInstance is typed as NumberFormat, so the pattern is applied only when it really is a
		// DecimalFormat; otherwise the locale default format is kept.
		if (doubleFormat instanceof DecimalFormat) {
			((DecimalFormat)doubleFormat).applyPattern ("0.#####");
		}
		// With pattern "0.#####E0", 123456.0 prints as "1.23456E5".
		scientificFormat = NumberFormat.getInstance(Locale.US);
		if (scientificFormat instanceof DecimalFormat) {
			((DecimalFormat)scientificFormat).applyPattern ("0.#####E0");
		}
		// Combines the plain format (up to 5 fraction digits, so 0.1234567 prints "0.12346") with
		// the scientific one, passing 0.1 and 1e4 as the two bounds.
		mydepFormat = new CompoundFormat (doubleFormat, scientificFormat, 0.1, 1e4);
		
		jLabel11.setText ("<html>&sigma;<sub>eq</sub></html>");
		jLabel21.setText ("<html>&sigma;<sub>m</sub></html>");
		jLabel31.setText ("<html>&sigma;<sub>mix</sub></html>");
		
		jTextField1.setToolTipText ("<html> Investigated curve </html>");
		jLabel11.setToolTipText ("<html> &sigma;<sub>eq</sub> is the equivalent electrical conductivity of the particle "
			+"at the investigated frequency f<sub>cursor</sub> </html>");
		jLabel21.setToolTipText ("<html> &sigma;<sub>m</sub> is the electrical conductivity of the medium at the investigated frequency "
			+"f<sub>cursor</sub> </html>");
		jLabel31.setToolTipText ("<html> &sigma;<sub>mix</sub> is the equivalent electrical conductivity of the mixture at the investigated "
			+"frequency f<sub>cursor</sub> </html>");		
    }

	/**
	 * Enables or disables the value field for curve 0, 1 or 2; any other index changes nothing.
	 */
	public void setCurveEnabled (int noCurve, boolean visible) {
		if (noCurve == 0) jTextField10.setEnabled (visible);
		if (noCurve == 1) jTextField20.setEnabled (visible);
		if (noCurve == 2) jTextField30.setEnabled (visible);
	}

	/**
	 * Deselecting clears the stored data set even if a different one was deselected, so the panel
	 * goes blank.
	 */
	public void setSelectedDatas (Datas datas, boolean selected) {
		if (selected) this.datas = datas;
		else this.datas = null;
		updateCurveColor();
		updateIhm ();
	}
	
	/**
	 * Replaces the stored data set and curve index, then refreshes images and fields in that
	 * order.
	 */
	public void setCurrentCurve (Datas datas, int noCurve) {
		this.datas = datas;
		this.noCurve = noCurve;
		updateCurveColor ();
		updateIhm ();
	}
		
	/**
	 * A null curve on the Datas gives an empty image in that slot, so stale curves are never left
	 * showing.
	 */
	public void updateCurveColor () {
		if (datas != null) {
			if (datas.sigma_curve != null) jPanel12.setCurve (datas.sigma_curve);
			else jPanel12.setCurve (null);
			if (datas.sigma_medium_curve != null) jPanel22.setCurve (datas.sigma_medium_curve);
			else jPanel22.setCurve (null);
			if (datas.sigma_susp_curve != null) jPanel32.setCurve (datas.sigma_susp_curve);
			else jPanel32.setCurve (null);
		}
		else {
			jPanel12.setCurve (null);
			jPanel22.setCurve (null);
			jPanel32.setCurve (null);
		}
		// The images may change size with their curve, so the row is laid out again before
		// repainting.
		jPanel1.doLayout();
		jPanel1.repaint();
	}
	
		
	/**
	 * Reads the current values through the Datas getters each time, so it must be called again
	 * whenever the cursor frequency moves.
	 */
	public void updateIhm () {
		
		if (datas != null) {
			jTextField1.setText (datas.idString);
			jTextField10.setText (mydepFormat.format(datas.getCurrent_sigma()));
			jTextField20.setText (mydepFormat.format(datas.getCurrent_sigma_medium()));
			jTextField30.setText (mydepFormat.format(datas.getCurrent_sigma_susp()));
		}
		else {
			jTextField1.setText ("");
			jTextField10.setText ("");
			jTextField20.setText ("");
			jTextField30.setText ("");
		}
	}
	
	/**
	 * Only resets the state; the fields keep their text until updateIhm or updateCurveColor runs.
	 */
	public void clearAll() {
		datas = null;
		noCurve = -1;
	}
	
	public void clearDatas() {
		datas = null;
		noCurve = -1;
	}
	
	
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        GridBagConstraints gridBagConstraints;

        jPanel2 = new JPanel();
        jButton1 = new JButton();
        jTextField1 = new JTextField();
        // Vertical-only filler under the button row, able to grow up to 32767 pixels tall.
        filler2 = new Box.Filler(new Dimension(0, 0), new Dimension(0, 0), new Dimension(0, 32767));
        jPanel1 = new JPanel();
        jLabel11 = new JLabel();
        jTextField10 = new JTextField();
        jLabel21 = new JLabel();
        jTextField20 = new JTextField();
        jLabel31 = new JLabel();
        jTextField30 = new JTextField();
        // Horizontal filler; in column 10 with weightx 1 it takes the spare width and keeps the
        // values packed to the left.
        filler1 = new Box.Filler(new Dimension(0, 0), new Dimension(0, 0), new Dimension(32767, 0));

        setBorder(BorderFactory.createEtchedBorder());
        setAlignmentX(0.0F);
        setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));

        jPanel2.setBorder(BorderFactory.createEtchedBorder());
        jPanel2.setAlignmentX(0.0F);
        jPanel2.setLayout(new GridBagLayout());

        jButton1.setText("Legend");
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        jPanel2.add(jButton1, gridBagConstraints);

        // The id field is display-only and is the only component in the top row given spare width.
        jTextField1.setEditable(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        jPanel2.add(jTextField1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        jPanel2.add(filler2, gridBagConstraints);

        add(jPanel2);

        jPanel1.setBorder(BorderFactory.createEtchedBorder());
        jPanel1.setAlignmentX(0.0F);
        jPanel1.setVerifyInputWhenFocusTarget(false);
        jPanel1.setLayout(new GridBagLayout());

        jLabel11.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel11.setText("jLabel1");
        jLabel11.setDoubleBuffered(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        jPanel1.add(jLabel11, gridBagConstraints);

        jTextField10.setEditable(false);
        jTextField10.setColumns(8);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        jPanel1.add(jTextField10, gridBagConstraints);

        jLabel21.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel21.setText("jLabel2");
        jLabel21.setDoubleBuffered(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        jPanel1.add(jLabel21, gridBagConstraints);

        jTextField20.setEditable(false);
        jTextField20.setColumns(8);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        jPanel1.add(jTextField20, gridBagConstraints);

        jLabel31.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel31.setText("jLabel3");
        jLabel31.setDoubleBuffered(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        jPanel1.add(jLabel31, gridBagConstraints);

        jTextField30.setEditable(false);
        jTextField30.setColumns(8);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        jPanel1.add(jTextField30, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 1.0;
        jPanel1.add(filler1, gridBagConstraints);

        add(jPanel1);

    }//GEN-END:initComponents

    private void jButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        setLegend();
    }//GEN-LAST:event_jButton1ActionPerformed
 
	/**
	 * Does nothing with no data set selected.
	 */
	void setLegend() {
		if (datas != null) {
			ChooseLegend setLegend = new ChooseLegend (MyDEP.mydep, "Choose legend components", true, datas);
			setLegend.setVisible(true);
			// isOkPressed is read right after setVisible returns; only on OK are the legend fields
			// copied into the Datas, the application told that the legend changed, and the fields
			// refreshed.
			if (setLegend.isOkPressed()) {
				datas.setLegendFields (setLegend);
				MyDEP.mydep.legendHasChanged();
				updateIhm ();
			}
		}
	}
    
} /** End SigmaResultsPanel */
