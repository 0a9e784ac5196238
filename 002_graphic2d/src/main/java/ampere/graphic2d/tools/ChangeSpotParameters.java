/*
 * Lets a user restyle a group of spots through a dialog whose controls write straight into the
 * spots' styles and modes. The constructor first has the listener snapshot the spots, then builds
 * the controls and seeds them while the starting flag holds back their events. From then on the
 * color chooser drives stateChanged and both check boxes drive spotLookHasChanged; each updates
 * every spot and asks the listener for one redraw. Ok just closes, while Cancel and a title-bar
 * close both go through cancelIsPressed, which has the listener restore and redraw before the
 * window is disposed.
 */
package ampere.graphic2d.tools;

import ampere.graphic2d.GSceneRessources;
import ampere.graphic2d.GStyle;
import ampere.graphic2d.objects.GSpotUser;
import ampere.util.graphic.Tools;

import java.awt.Color;

import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Edits the style of several spots at once: color, opaque and frame. The controls are seeded from
 * gSpots[0] when there is one (the array may be empty), and every change is applied to all spots
 * and redrawn at once. Cancel restores the snapshot taken when the dialog opens. The size of the
 * spots is not part of their record, so it is left alone.
 */
public class ChangeSpotParameters extends javax.swing.JDialog implements ChangeListener {

    /**
     * Receives the save, restore and redraw calls; the dialog keeps no copy of the old styles
     * itself, so Cancel depends on this listener.
     */
    ChangeSpotParametersListener target;
    GSceneRessources gSceneRessources;
    /**
     * The same array is passed to every listener call, so save, restore and redraw always work on
     * the spots being edited.
     */
    GSpotUser[] gSpots;
    /**
     * This stays true while the constructor fills the controls, whose events are then ignored.
     */
    boolean starting = true;
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.JCheckBox jCheckBoxOpaque;
    private javax.swing.JCheckBox jCheckBoxFrame;
    private javax.swing.JColorChooser jColorChooser1;
    private javax.swing.JLabel jLabelName;
    private javax.swing.JLabel jLabelText;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel8;
    private javax.swing.JToggleButton jToggleButton1;
    private javax.swing.JToggleButton jToggleButton2;

    /**
     * Creates new form ChangeSpotParameters
     */
    public ChangeSpotParameters(java.awt.Frame parent, boolean modal, String title, String spotName, ChangeSpotParametersListener target, GSceneRessources gSceneRessources, GSpotUser[] gSpots) {
        super(parent, modal);
        this.target = target;
        this.gSceneRessources = gSceneRessources;
        this.gSpots = gSpots;

        // Taken before initComponents, so the snapshot holds the spots exactly as they were before
        // any control could touch them.
        target.saveGSpotsParameters(gSpots);

        initComponents();

        setTitle(title);

        jLabelText.setText(spotName);

        // With an empty array the boxes stay unticked and the chooser keeps its default color; the
        // later loops then do nothing, but the listener is still asked to redraw an empty array.
        if (gSpots.length > 0) {
            jCheckBoxOpaque.setSelected(gSpots[0].isFilledMode());
            jCheckBoxFrame.setSelected(gSpots[0].isDrawMode());
        }

        //*** color
        jColorChooser1.setPreviewPanel(new JPanel());
        // The listener is on the selection model, so it fires on every color change, including the
        // seeding setColor just below; starting is still true then, so that call does not repaint
        // the spots.
        jColorChooser1.getSelectionModel().addChangeListener(this);
        jColorChooser1.setLocale(java.util.Locale.US);
        // A null fill color leaves the chooser on its default color, which reaches the spots only
        // if the user picks a color.
        if (gSpots.length > 0 && gSpots[0].getStyle().normalFillColor != null) {
            jColorChooser1.setColor(gSpots[0].getStyle().normalFillColor);
        }

        // Packed again now that the label text and the color are set, since both can change the
        // preferred size.
        pack();

        // From here on, control events reach the spots.
        starting = false;
    }

    /**
     * OK keeps the changes, which are already applied live.
     */
    void okIsPressed() {
        dispose();
    }

    /**
     * Restore comes before redraw so that the repaint shows the snapshot, and dispose comes last.
     * A title-bar close also ends here.
     */
    void cancelIsPressed() {
        target.restoreGSpotsParameters(gSpots);
        target.redrawGSpots(gSpots);
        dispose();
    }

    /**
     * Normal and selected lines and fills follow the choice. The rollover line uses the opposite
     * color so that hovering stays visible.
     */
    @Override
    public void stateChanged(ChangeEvent e) {
        // Every spot gets the same color in four slots, whatever its own colors were, and the
        // redraw is requested once after the loop rather than once per spot.
        if (!starting) {
            Color newColor = jColorChooser1.getColor();
            Color color2 = Tools.getOppositeColor(newColor);
            for (int i = 0; i < gSpots.length; i++) {
                GStyle gStyle = gSpots[i].getStyle();
                gStyle.setNormalLineColor(newColor);
                gStyle.setNormalFillColor(newColor);
                gStyle.setSelectedLineColor(newColor);
                gStyle.setSelectedFillColor(newColor);
                gStyle.setRolloverLineColor(color2);
            }
            target.redrawGSpots(gSpots);
        }
    }

    /**
     * Both boxes are read on every click, so ticking either one gives all spots both current
     * states; spots that began with different fill or draw modes end up alike.
     */
    public void spotLookHasChanged() {
        if (!starting) {
            for (int i = 0; i < gSpots.length; i++) {
                gSpots[i].setFilledMode(jCheckBoxOpaque.isSelected());
                gSpots[i].setDrawMode(jCheckBoxFrame.isSelected());
            }
            target.redrawGSpots(gSpots);
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {

        buttonGroup1 = new javax.swing.ButtonGroup();
        jPanel2 = new javax.swing.JPanel();
        jLabelName = new javax.swing.JLabel();
        jLabelText = new javax.swing.JLabel();
        jPanel3 = new javax.swing.JPanel();
        jCheckBoxOpaque = new javax.swing.JCheckBox();
        jCheckBoxFrame = new javax.swing.JCheckBox();
        jPanel5 = new javax.swing.JPanel();
        jColorChooser1 = new javax.swing.JColorChooser();
        jPanel8 = new javax.swing.JPanel();
        jToggleButton1 = new javax.swing.JToggleButton();
        jToggleButton2 = new javax.swing.JToggleButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // This listener runs cancelIsPressed when the title bar closes the window, so that close
        // undoes the changes as Cancel does; DISPOSE_ON_CLOSE then closes the window.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent e) {
                cancelIsPressed();
            }
        });
        // Replaced by the title passed to the constructor, which calls setTitle after
        // initComponents.
        setTitle("Change spot parameters");
        getContentPane().setLayout(new javax.swing.BoxLayout(getContentPane(), javax.swing.BoxLayout.PAGE_AXIS));

        jPanel2.setBorder(javax.swing.BorderFactory.createEmptyBorder(20, 10, 20, 10));
        jPanel2.setLayout(new javax.swing.BoxLayout(jPanel2, javax.swing.BoxLayout.LINE_AXIS));

        jLabelName.setText("Spots : ");
        jLabelName.setAlignmentY(0.0F);
        jPanel2.add(jLabelName);

        jLabelText.setAlignmentY(0.0F);
        jPanel2.add(jLabelText);

        getContentPane().add(jPanel2);

        jPanel3.setBorder(javax.swing.BorderFactory.createTitledBorder("Look of spots"));
        jPanel3.setLayout(new javax.swing.BoxLayout(jPanel3, javax.swing.BoxLayout.LINE_AXIS));

        jCheckBoxOpaque.setText("Opaque");
        // Action events come from user clicks, not from setSelected, so seeding the boxes in the
        // constructor does not reach spotLookHasChanged; the starting check guards it anyway.
        jCheckBoxOpaque.addActionListener(evt -> spotLookHasChanged());
        jPanel3.add(jCheckBoxOpaque);

        jCheckBoxFrame.setText("Frame");
        jCheckBoxFrame.addActionListener(evt -> spotLookHasChanged());
        jPanel3.add(jCheckBoxFrame);

        getContentPane().add(jPanel3);

        jPanel5.setBorder(javax.swing.BorderFactory.createTitledBorder("Color of spots"));
        jPanel5.setLayout(new java.awt.BorderLayout());
        jPanel5.add(jColorChooser1, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel5);

        jPanel8.setLayout(new javax.swing.BoxLayout(jPanel8, javax.swing.BoxLayout.LINE_AXIS));

        buttonGroup1.add(jToggleButton1);
        jToggleButton1.setText("Ok");
        jToggleButton1.addActionListener(evt -> okIsPressed());
        jPanel8.add(jToggleButton1);

        buttonGroup1.add(jToggleButton2);
        jToggleButton2.setText("Cancel");
        jToggleButton2.addActionListener(evt -> cancelIsPressed());
        jPanel8.add(jToggleButton2);

        getContentPane().add(jPanel8);

        pack();
    }

}
