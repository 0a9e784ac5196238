/*
 * Plots the modulus of the complex relative permittivity against frequency, with up to three
 * curves per data set: particle, medium and mixture. These are indexed 0, 1 and 2 throughout, and
 * curveVisible gates each index. addDatas turns a Datas' arrays into styled curves stored back on
 * that Datas, where deleteCurves, getCurve and the selection methods find them. computeMinMax
 * rescans every Datas in mydep to fit the vertical axis. getComponent rebuilds the legend and
 * records each row's Datas, which setSelectedIndexInGPanel needs to map the mouse to a Datas.
 */
package org.valnotra.mydep.curves;

import ampere.graphic2d.GMouseListener;
import ampere.graphic2d.GMouseMotionListener;
import ampere.graphic2d.GStyle;
import ampere.graphic2d.objects.GPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.valnotra.mydep.MyDEP;
import org.valnotra.mydep.datas.Datas;
import org.valnotra.mydep.sweep.Sweep;

public class CEpsiCurvePanel extends CurvePanel implements
        GMouseListener, GMouseMotionListener, ActionListener {

    /**
     * Wrapper holding the plot panel at its center and a titled Results box at its south edge.
     */
    JPanel jPanel;

    String leftLabel =
            "<html>|&epsilon;<sup>*</sup>|/&epsilon;<sub>0</sub>"
            + " (Modulus of the complex relative permittivity)</html>";

    String downLabel = "Frequency (Hz)";

    /**
     * Same object as the inherited resultsPanel, kept with its concrete type for getResultsPanel.
     */
    CEpsiResultsPanel cEpsiResultsPanel;
    BaseLine baseLine;
    /**
     * Parallel to datasIndex: entry k is the sample image of legend row k, and datasIndex[k] is
     * the position in mydep.getDatas() of that row's Datas. Both stay null until getComponent
     * first runs.
     */
    JComponent[] colorLabels = null;
    int[] datasIndex = null;

    public CEpsiCurvePanel(MyDEP mydep, Sweep sweep) {
        super(mydep, sweep);
        // The baseline's bounds of 1 to 10000 are the vertical range computeMinMax falls back to
        // when no visible curve exists.
        baseLine = new BaseLine(1, 10000);
        horizontalVarDescriptor = sweep;
        verticalVarDescriptor = baseLine;
        // The Y grid is logarithmic, so the default range spans four decades.
        setYGridLog(true);

        // One flag per curve index; all three start shown.
        curveVisible = new boolean[3];
        curveVisible[0] = true;
        curveVisible[1] = true;
        curveVisible[2] = true;

        setFormatHUnits(scientificFormat);
        setFormatVUnits(MyDEP.mydep.mydepFormat);
        setLegendLeft(leftLabel);
        setLegendDown(downLabel);

        jPanel = new JPanel();
          jPanel.setLayout(new BorderLayout());
          jPanel.add(getPanel(), BorderLayout.CENTER);
          JPanel jPanel1 = new JPanel();
          jPanel1.setBorder(BorderFactory.createTitledBorder("Results"));
          jPanel1.setLayout(new BoxLayout(jPanel1, BoxLayout.PAGE_AXIS));
           jPanel.add(jPanel1, BorderLayout. SOUTH);

        // curveOptions has to exist before addDatas or computeMinMax run, since both call into it.
        curveOptions = new CurveOptions(this, horizontalVarDescriptor,
                verticalVarDescriptor, CurveOptions.MIN_MAX_VERTICAL);

        cEpsiResultsPanel = new CEpsiResultsPanel();
        resultsPanel = cEpsiResultsPanel;

    }

    public CEpsiResultsPanel getResultsPanel() {
        return cEpsiResultsPanel;
    }

    public String getMinMaxName() {
        return "|&epsilon;<sup>*</sup>|/&epsilon;<sub>0</sub>";
    }

    /**
     * Returns the number of radio buttons under the plot
     *
     * @return number of radio buttons under the plot
     */
    public int getNumberOfButtons() {
        return 3;
    }

    /**
     * Returns the first label of radiobutton
     *
     * @return first label of radiobutton
     */
    public String getButton1Text() {
        return "<html>Particle</html>";
    }

    /**
     * Returns the second label of radiobutton
     *
     * @return second label of radiobutton
     */
    public String getButton2Text() {
        return "<html>Medium</html>";
    }

    /**
     * Returns the third label of radiobutton
     *
     * @return third label of radiobutton
     */
    public String getButton3Text() {
        return "<html>Mixture</html>";
    }

    /**
     * Returns the tooltip of the first radiobutton
     *
     * @return tooltip of the first radiobutton
     */
    public String getButton1Tooltip() {
        return
                "<html> Particle displays |&epsilon;<sub>eq</sub><sup>*</sup>|/&epsilon;<sub>0</sub> the modulus of"
                + " the equivalent complex relative permittivity of the particle</html>";
    }

    /**
     * Returns the tooltip of the second radiobutton
     *
     * @return tooltip of the second radiobutton
     */
    public String getButton2Tooltip() {
        return
                "<html> Medium displays |&epsilon;<sub>m</sub><sup>*</sup>|/&epsilon;<sub>0</sub> the modulus of"
                + " the complex relative permittivity of the medium</html>";
    }

    /**
     * Returns the tooltip of the third radiobutton
     *
     * @return tooltip of the third radiobutton
     */
    public String getButton3Tooltip() {
        return
                "<html> Mixture displays |&epsilon;<sub>mix</sub><sup>*</sup>|/&epsilon;<sub>0</sub> the modulus of"
                + " the equivalent complex relative permittivity of the particles in suspension"
                + " in the medium at the given volume fraction</html>";
    }

    /**
     * Forwards the sweep's current value to mydep as the new current frequency.
     */
    public void fireHorizontalValueHasChanged() {
        mydep.currentFrequencyHasChanged(horizontalVarDescriptor.getCurrentValue());
    }

    public void fireVerticalValueHasChanged() {
    }

    /**
     * Resets the baseline's current value to 0; addDatas does this before building curves.
     */
    public void initLinesValues() {
        verticalVarDescriptor.setCurrentValue(0.);
    }

    /**
     * Applies the same selection flag to each of the three curves this Datas has and to the
     * results panel, skipping absent curves.
     */
    public void setSelectedDatas(Datas datas, boolean selected) {
        if (datas.cepsi_curve != null) {
            datas.cepsi_curve.setSelected(selected);
        }
        if (datas.cepsi_medium_curve != null) {
            datas.cepsi_medium_curve.setSelected(selected);
        }
        if (datas.cepsi_susp_curve != null) {
            datas.cepsi_susp_curve.setSelected(selected);
        }
        resultsPanel.setSelectedDatas(datas, selected);
    }

    /**
     * All three curves share datas.xValues. A null y array means that curve is not created, and
     * the matching Datas field is not reassigned.
     */
    public void addDatas(Datas datas) {
        double[] xValues = datas.xValues;
        double[] y1Values = datas.cepsiValues;
        double[] y2Values = datas.cepsiMediumValues;
        double[] y3Values = datas.cepsiSuspValues;
        initLinesValues();
        curveOptions.updateIhm();
        if (y1Values != null) {
            MydepCurve g1Curve = new MydepCurve(datas, null, datas.CEPSI_CURVE, xValues,
                    y1Values, true, false, false);
            // New curves take the panel's current visibility for their index, so a curve type
            // hidden earlier stays hidden for new data.
            g1Curve.setVisible(curveVisible[0]);
            g1Curve.setSelectable(true);
            GStyle curve1Style = new GStyle(datas.color1A, datas.color1A, datas.color1B,
                    curve1Stroke, curve2Stroke, curve3Stroke);
            g1Curve.fillStyle(curve1Style);
            g1Curve.name = "Equivalent complex relative permitivity of the particle";
            // Storing the curve on the Datas is what lets deleteCurves, getCurve and the selection
            // methods reach it later.
            datas.cepsi_curve = g1Curve;
            add(g1Curve);
        }
        if (y2Values != null) {
            MydepCurve g2Curve = new MydepCurve(datas, null, datas.CEPSI_MEDIUM_CURVE, xValues, y2Values, true,
                    false, false);
            g2Curve.setVisible(curveVisible[1]);
            g2Curve.setSelectable(true);
            GStyle curve2Style = new GStyle(datas.color2A, datas.color2A, datas.color2B, curve1Stroke, curve2Stroke, curve3Stroke);
            g2Curve.fillStyle(curve2Style);
            g2Curve.name = "Relative complex permitivity of the medium";
            datas.cepsi_medium_curve = g2Curve;
            add(g2Curve);
        }
        if (y3Values != null) {
            MydepCurve g3Curve = new MydepCurve(datas, null, datas.CEPSI_SUSP_CURVE, xValues, y3Values, true,
                    false, false);
            g3Curve.setVisible(curveVisible[2]);
            g3Curve.setSelectable(true);
            GStyle curve3Style = new GStyle(datas.color3A, datas.color3A, datas.color3B,
                    curve1Stroke,
                    curve2Stroke, curve3Stroke);
            g3Curve.fillStyle(curve3Style);
            // Only the mixture's name carries the Datas' initial name.
            g3Curve.name = "Equivalent complex relative permitivity of the mixture : " + datas.getInitialName();
            datas.cepsi_susp_curve = g3Curve;
            add(g3Curve);
        }
        // The legend is shown according to mydep's global setting and flagged as changed, and then
        // the axes are recomputed to take in the new curves.
        gPanelLegend.setVisible(mydep.isLegendVisible());
        gPanelLegend.hasChanged();
        computeMinMax();

        // The results panel is pointed at curve index 2, the mixture, whether or not that curve
        // was created.
        resultsPanel.setCurrentCurve(datas, 2);
    }

    /**
     * Selects only the curve at the given index (0 particle, 1 medium, 2 mixture). Other curves
     * are not deselected, and any other index does nothing.
     */
    void setSelectedObject(Datas datas, int index) {
        if (index == 0) {
            if (datas.cepsi_curve != null) {
                datas.cepsi_curve.setSelected(true);
            }
        } else if (index == 1) {
            if (datas.cepsi_medium_curve != null) {
                datas.cepsi_medium_curve.setSelected(true);
            }
        } else if (index == 2) {
            if (datas.cepsi_susp_curve != null) {
                datas.cepsi_susp_curve.setSelected(true);
            }
        }
    }

    /**
     * Removes each existing curve of this Datas from the plot but leaves the fields on the Datas
     * set; the legend is then flagged and the axes recomputed.
     */
    public void deleteCurves(Datas datas) {
        if (datas.cepsi_curve != null) {
            remove(datas.cepsi_curve);
        }
        if (datas.cepsi_medium_curve != null) {
            remove(datas.cepsi_medium_curve);
        }
        if (datas.cepsi_susp_curve != null) {
            remove(datas.cepsi_susp_curve);
        }
        gPanelLegend.hasChanged();
        computeMinMax();
    }

    /**
     * Horizontal bounds always come from the sweep. Vertical bounds start at the baseline's, but
     * the first visible, existing curve overwrites both, and each later one only widens them:
     * curves spanning 2 to 50 and 5 to 80 give 2 to 80.
     */
    public void computeMinMax() {
        xMin = horizontalVarDescriptor.getValueMin();
        xMax = horizontalVarDescriptor.getValueMax();
        yMin = verticalVarDescriptor.getValueMin();
        yMax = verticalVarDescriptor.getValueMax();
        boolean first = true;
        Datas localDatas;
        Vector<Datas> vDatas = mydep.getDatas();
        // Every Datas held by mydep is scanned, checking the particle, medium and mixture curves
        // in turn against curveVisible.
        for (int i = 0; i < vDatas.size(); i++) {
            localDatas = vDatas.elementAt(i);
            if (curveVisible[0]) {
                if (localDatas.cepsi_curve != null) {
                    if (first || localDatas.cepsi_min < yMin) {
                        yMin = localDatas.cepsi_min;
                    }
                    if (first || localDatas.cepsi_max > yMax) {
                        yMax = localDatas.cepsi_max;
                    }
                    first = false;
                }
            }
            if (curveVisible[1]) {
                if (localDatas.cepsi_medium_curve != null) {
                    if (first || localDatas.cepsi_medium_min < yMin) {
                        yMin = localDatas.cepsi_medium_min;
                    }
                    if (first || localDatas.cepsi_medium_max > yMax) {
                        yMax = localDatas.cepsi_medium_max;
                    }
                    first = false;
                }
            }
            if (curveVisible[2]) {
                if (localDatas.cepsi_susp_curve != null) {
                    if (first || localDatas.cepsi_susp_min < yMin) {
                        yMin = localDatas.cepsi_susp_min;
                    }
                    if (first || localDatas.cepsi_susp_max > yMax) {
                        yMax = localDatas.cepsi_susp_max;
                    }
                    first = false;
                }
            }
        }

        // In automatic mode the axes take the scanned range; otherwise the vertical bounds come
        // from the values held in curveOptions.
        if (minMaxAuto) {
            setMinMax(xMin, xMax, yMin, yMax);
        } else {
            setMinMax(xMin, xMax, curveOptions.getYMin(), curveOptions.getYMax());
        }
        // The options' allowed vertical range runs from 0 to a thousand times the scanned maximum,
        // so a yMax of 80 allows up to 80000.
        curveOptions.setMinMaxRange(0, yMax * 1000);
        if (minMaxAuto) {
            // Only in automatic mode are the option fields synced to the plot's data limits.
            curveOptions.setMinMax(getYDataMin(), getYDataMax());
        }
        // The parent step runs last, after this panel's bounds are set.
        super.computeMinMax();
    }

    /**
     * Maps 0, 1 and 2 to the particle, medium and mixture curves; any other number, or a curve
     * never created, gives null.
     */
    public MydepCurve getCurve(Datas datas, int noCurve) {
        if (noCurve == 0) {
            return datas.cepsi_curve;
        }
        if (noCurve == 1) {
            return datas.cepsi_medium_curve;
        }
        if (noCurve == 2) {
            return datas.cepsi_susp_curve;
        }
        return null;
    }

    /**
     * Selects the Datas of the first legend sample under the mouse, found where getMousePosition
     * returns non-null; if no sample is under the mouse, nothing changes. Relies on colorLabels
     * and datasIndex from the latest getComponent call.
     */
    public void setSelectedIndexInGPanel() {
        Point point;
        Vector<Datas> vDatas = mydep.getDatas();
        for (int i = 0; i < colorLabels.length; i++) {
            point = colorLabels[i].getMousePosition();
            if (point != null) {
                mydep.setSelectedDatas(vDatas.elementAt(datasIndex[i]));
                break;
            }
        }
    }

    /**
     * Builds the legend in two passes over mydep's Datas: the first counts rows to size
     * colorLabels and datasIndex, and the second fills them. Both passes test the same three
     * conditions per curve, which keeps every row index inside the arrays. Returns null when no
     * row qualifies.
     */
    public JComponent getComponent(Graphics2D g2, GPanel gPanel) {
        Datas datas;
        JPanel jPanel = null;
        Vector<Datas> vDatas = mydep.getDatas();

        int nbCurves = 0;
        for (int i = 0; i < vDatas.size(); i++) {
            datas = vDatas.elementAt(i);
            if ((datas.legendVisible) && (datas.cepsi_curve != null) && (curveVisible[0])) {
                nbCurves++;
            }
            if ((datas.legendVisible) && (datas.cepsi_medium_curve != null) && (curveVisible[1])) {
                nbCurves++;
            }
            if ((datas.legendVisible) && (datas.cepsi_susp_curve != null) && (curveVisible[2])) {
                nbCurves++;
            }
        }
        colorLabels = new JComponent[nbCurves];
        datasIndex = new int[nbCurves];

        if (nbCurves > 0) {
            // The legend panel takes its opacity, foreground and background from the GPanel's
            // style.
            GStyle style = gPanel.getStyle();
            jPanel = new JPanel();
            jPanel.setBorder(BorderFactory.createCompoundBorder(
                    BorderFactory.createLineBorder(new Color(0, 0, 0)),
                    BorderFactory.createEmptyBorder(5, 0, 5, 0)));
            jPanel.setLayout(new GridBagLayout());
            jPanel.setOpaque(style.isFillMode());
            jPanel.setForeground(style.normalLineColor);
            jPanel.setBackground(style.normalFillColor);

            // noCurve is the current grid row; each row has the sample image in column 0 and the
            // legend text in column 1.
            int noCurve = 0;
            for (int i = 0; i < vDatas.size(); i++) {
                datas = vDatas.elementAt(i);
                JPanel jPanelA;
                JLabel labelB;
                String legend;
                Color color = Color.black;
                // drawing mode of the curve sample: 0 normal, 1 selected
                int mode;
                GridBagConstraints gridBagConstraints;
                if ((datas.legendVisible) && (curveVisible[0]) && (datas.cepsi_curve != null)) {
                    legend =
                            datas.getLegend(
                            "<html> |&epsilon;<sub>eq</sub><sup>*</sup>|/&epsilon;<sub>0</sub></html>",
                            null);
                    datas.cepsi_curve.setLegend(legend);
                    mode = 0;
                    if (datas.cepsi_curve.isSelected()) {
                        mode = 1;
                    }
                    jPanelA =
                            datas.cepsi_curve.getImage(30, 5, mode);
                    gridBagConstraints = new GridBagConstraints();
                    gridBagConstraints.gridx = 0;
                    gridBagConstraints.gridy = noCurve;
                    gridBagConstraints.anchor = GridBagConstraints.CENTER;
                    gridBagConstraints.insets = new Insets(0, 5, 0, 5);
                    jPanel.add(jPanelA, gridBagConstraints);
                    colorLabels[noCurve] = jPanelA;
                    // Recorded so setSelectedIndexInGPanel can map this row back to the i-th
                    // Datas.
                    datasIndex[noCurve] = i;

                    labelB = new JLabel();
                    labelB.setText(legend);
                    labelB.setFont(style.font);
                    labelB.setForeground(style.normalLineColor);
                    gridBagConstraints.gridx = 1;
                    // Post-increment puts the label on the same row as its sample and then moves
                    // to the next row.
                    gridBagConstraints.gridy = noCurve++;
                    gridBagConstraints.anchor = GridBagConstraints.WEST;
                    gridBagConstraints.insets = new Insets(0, 5, 0, 5);
                    jPanel.add(labelB, gridBagConstraints);
                }
                if ((datas.legendVisible) && (curveVisible[1]) && (datas.cepsi_medium_curve != null)) {
                    // The medium's legend is requested with an extra argument of 1, unlike the
                    // particle and mixture rows.
                    legend = datas.getLegend("<html> |&epsilon;<sub>m</sub><sup>*</sup>|/&epsilon;<sub>0</sub></html>",
                            null, 1);
                    datas.cepsi_medium_curve.setLegend(legend);
                    mode = 0;
                    if (datas.cepsi_medium_curve.isSelected()) {
                        mode = 1;
                    }
                    jPanelA =
                            datas.cepsi_medium_curve.getImage(30, 5, mode);
                    gridBagConstraints = new GridBagConstraints();
                    gridBagConstraints.gridx = 0;
                    gridBagConstraints.gridy = noCurve;
                    gridBagConstraints.anchor = GridBagConstraints.CENTER;
                    gridBagConstraints.insets = new Insets(0, 5, 0, 5);
                    jPanel.add(jPanelA, gridBagConstraints);
                    colorLabels[noCurve] = jPanelA;
                    datasIndex[noCurve] = i;

                    labelB = new JLabel();
                    labelB.setText(legend);
                    labelB.setFont(style.font);
                    labelB.setForeground(style.normalLineColor);
                    gridBagConstraints.gridx = 1;
                    gridBagConstraints.gridy = noCurve++;
                    gridBagConstraints.anchor = GridBagConstraints.WEST;
                    gridBagConstraints.insets = new Insets(0, 5, 0, 5);
                    jPanel.add(labelB, gridBagConstraints);
                }
                if ((datas.legendVisible) && (curveVisible[2]) && (datas.cepsi_susp_curve != null)) {
                    legend = datas.getLegend(
                            "<html> |&epsilon;<sub>mix</sub><sup>*</sup>|/&epsilon;<sub>0</sub></html>", null);
                    datas.cepsi_susp_curve.setLegend(legend);
                    mode = 0;
                    if (datas.cepsi_susp_curve.isSelected()) {
                        mode = 1;
                    }
                    jPanelA =
                            datas.cepsi_susp_curve.getImage(30, 5, mode);
                    gridBagConstraints = new GridBagConstraints();
                    gridBagConstraints.gridx = 0;
                    gridBagConstraints.gridy = noCurve;
                    gridBagConstraints.anchor = GridBagConstraints.CENTER;
                    gridBagConstraints.insets = new Insets(0, 5, 0, 5);
                    jPanel.add(jPanelA, gridBagConstraints);
                    colorLabels[noCurve] = jPanelA;
                    datasIndex[noCurve] = i;

                    labelB = new JLabel();
                    labelB.setText(legend);
                    labelB.setFont(style.font);
                    labelB.setForeground(style.normalLineColor);
                    gridBagConstraints.gridx = 1;
                    gridBagConstraints.gridy = noCurve++;
                    gridBagConstraints.anchor = GridBagConstraints.WEST;
                    gridBagConstraints.insets = new Insets(0, 5, 0, 5);
                    jPanel.add(labelB, gridBagConstraints);
                }
            }
        }
        return jPanel;
    }
}
