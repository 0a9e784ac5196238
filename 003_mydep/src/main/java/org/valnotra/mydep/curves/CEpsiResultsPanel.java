package org.valnotra.mydep.curves;

//    This panel displays the modulus of the relative complex permittivity of the particle, of the
//    medium and of the suspension at the frequency cursor, for the currently investigated curve.
//    It is laid out as EpsiResultsPanel and shows the complex permittivity curves instead.

public class CEpsiResultsPanel extends EpsiResultsPanel
{
    // Creates new form CEpsiResultsPanel
    public CEpsiResultsPanel()
    {
        // Label texts
        getLabel(0).setText("<html>|&epsilon;*<sub>eq</sub>|/&epsilon;<sub>0</sub></html>");
        getLabel(1).setText("<html>|&epsilon;*<sub>m</sub>|/&epsilon;<sub>0</sub></html>");
        getLabel(2).setText("<html>|&epsilon;*<sub>mix</sub>|/&epsilon;<sub>0</sub></html>");
        
        // Display the tooltips
        getLabel(0).setToolTipText("<html> |&epsilon;*<sub>eq</sub>|/&epsilon;<sub>0</sub> is the modulus of the equivalent complex permittivity of the particle, relative to &epsilon;<sub>0</sub>, at the investigated frequency f<sub>cursor</sub> </html>");
        getLabel(1).setToolTipText("<html> |&epsilon;*<sub>m</sub>|/&epsilon;<sub>0</sub> is the modulus of the complex permittivity of the medium, relative to &epsilon;<sub>0</sub>, at the investigated frequency f<sub>cursor</sub> </html>");
        getLabel(2).setToolTipText("<html> |&epsilon;*<sub>mix</sub>|/&epsilon;<sub>0</sub> is the modulus of the equivalent complex permittivity of the mixture, relative to &epsilon;<sub>0</sub>, at the investigated frequency f<sub>cursor</sub> </html>");
    }
    
    // Updates the displays of the current colors of the curves
    public void updateCurveColor()
    {
        super.updateCurveColor();
        if(datas != null)
        {
            // A null curve leaves that swatch empty.
            jPanel12.setCurve(datas.cepsi_curve);
            jPanel22.setCurve(datas.cepsi_medium_curve);
            jPanel32.setCurve(datas.cepsi_susp_curve);
            getValuesPanel().doLayout();
            getValuesPanel().repaint();
        }
    }
    
    // Update the ihm values
    public void updateIhm()
    {
        super.updateIhm();
        if(datas != null)
        {
            // Values at the frequency cursor, formatted by mydepFormat.
            getTextField(0).setText( mydepFormat.format(datas.getCurrent_cepsi()) );
            getTextField(1).setText( mydepFormat.format(datas.getCurrent_cepsi_medium()) );
            getTextField(2).setText( mydepFormat.format(datas.getCurrent_cepsi_susp()) );
        }
    }
}
