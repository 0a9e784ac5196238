/*
 * Renders combo box entries that are Model objects: the default list renderer sets up the cell,
 * and the font comes from the combo box's own renderer. Editable models are italic, and when the
 * application reports a super user, editable models are orange and others dark green.
 */
package org.valnotra.mydep.db;

/**
 * <P>
 * Combo box renderer that shows editable models in italics and, for super
 * users, colours models by whether they are editable.
 * </P>
 * 
 * 
 */
public class FormattedModelComboBoxRenderer extends javax.swing.DefaultListCellRenderer {

    /**
     * The renderer the combo box had at construction; it is used only for its label's font, which
     * is the base for the italic font.
     */
    private final javax.swing.ListCellRenderer renderer;
    private int row;

    private boolean superUser = false;

    public FormattedModelComboBoxRenderer(javax.swing.JComboBox comboBox) {
        renderer = comboBox.getRenderer();
    }

    @Override
    public java.awt.Component getListCellRendererComponent(javax.swing.JList list, Object value,
            int index, boolean isSelected, boolean cellHasFocus) {

        super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

        javax.swing.JLabel ren = (javax.swing.JLabel) renderer.getListCellRendererComponent(list, value, row, isSelected, cellHasFocus);

        if (value instanceof org.valnotra.mydep.models.Model) {
            if (((org.valnotra.mydep.models.Model) value).isEditable()) {
                // editable models are shown in italics
                setFont(ren.getFont().deriveFont(java.awt.Font.ITALIC));
                if (org.valnotra.mydep.MyDEP.mydep.isSuperUser()) {
                    // Orange color
                    setForeground(new java.awt.Color(255, 102, 0));
                }
            } else {
                if (org.valnotra.mydep.MyDEP.mydep.isSuperUser()) {
                    // Dark green color
                    setForeground(new java.awt.Color(0, 100, 0));
                }
            }
        }
        
        // If the selected value is not a Model, or is null, the cast or the call throws; the
        // exception is swallowed, so the list keeps its previous tooltip.
        try {
            if (isSelected) {
                list.setToolTipText(((org.valnotra.mydep.models.Model) value).getTooltip());
            }
        } catch (Exception exc) {}
            
        // This renderer is returned, not the wrapped label, so only the text, font and colours set
        // on it appear.
        return this;
    }

    public boolean isSuperUser() {
        return superUser;
    }

    public void setSuperUser(boolean superUser) {
        this.superUser = superUser;
    }

}
