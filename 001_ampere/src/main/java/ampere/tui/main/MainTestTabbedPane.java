package ampere.tui.main;

import ampere.tui.TuiBoolean;
import ampere.tui.TuiComponent;
import ampere.tui.TuiComponentListener;
import ampere.tui.TuiConstraint;
import ampere.tui.TuiEvent;
import ampere.tui.TuiFocusListener;
import ampere.tui.TuiInteger;
import ampere.tui.TuiPanel;
import ampere.tui.TuiString;
import ampere.tui.TuiTabPanel;
import ampere.tui.widget.WidgetComponent;

import java.awt.EventQueue;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JDialog;
import javax.swing.JFrame;

/**
 * Test window that builds a TUI tree with a row of four checkboxes above a tabbed panel of four
 * pages, then shows the built Swing tree in a separate dialog.
 */
public class MainTestTabbedPane
  extends JFrame
  implements MouseListener, TuiComponentListener, TuiFocusListener
{
  static final long serialVersionUID = 0;

  WidgetComponent  widgetComponent;

  /**
   * Holds the component that last gained focus; it is reset to null on any focus loss.
   */
  TuiComponent focusComponent = null;

  public MainTestTabbedPane() {
    // The frame is packed here while still empty, so it shows as a small always-on-top window
    // beside the dialog.
    initComponents();

    addMouseListener(this);

    try {
      // widgetComponent is assigned only at the end of createTui, so the dialog must be built
      // after it. If createTui throws, no dialog is created, the stack trace is printed, and the
      // frame still opens.
      createTui();


      JDialog jDialog = new JDialog();

      jDialog.getContentPane().add(widgetComponent.getJComponent());

      jDialog.pack();
      jDialog.setVisible(true);
    }
    catch (Exception ex) {
      // Prints the full stack trace, including the exception type and cause.
      ex.printStackTrace();
    }

  }

  /**
   * Configure une arborescence TUI de panneaux : il suffit d'ajouter en fils
   * ( appellation TUI ! ) les composants avec addComponent, puis de
   * construire l'arbre avec build().
   */
  public void createTui() throws Exception {
    //
    // Tui Panel : panneau principal
    // Page Axis place les Tuicomposants ajoutés les uns au dessous des autres
    TuiPanel mainPanel = new TuiPanel(TuiComponent.
                                      PAGE_AXIS_BOX_PANEL, "panel1",
                                      "panel1", "panel1");
    //
    // Tui Panel : panneau sélecteur d'onglets
    // Line Axis place les Tuicomposants les uns à côté des autres
    TuiPanel checkboxPanel = new TuiPanel(TuiComponent.
                                          LINE_AXIS_BOX_PANEL,
                                          "panel10", "panel10", "panel10");
    //
    // Tui booléen : sous-composant de checkboxPanel :
    // Onglets à cocher
    TuiBoolean tabBoolean1 = new TuiBoolean("b1", "b1", "onglet1", true);
    // All four checkboxes start selected, so the ENABLED_IF_SELECTED constraints below start with
    // every tab page enabled.
    TuiBoolean tabBoolean2 = new TuiBoolean("b2", "b2", "onglet2", true);
    TuiBoolean tabBoolean3 = new TuiBoolean("b3", "b3", "onglet3", true);
    TuiBoolean tabBoolean4 = new TuiBoolean("b4", "b4", "onglet4", true);
    //
    // Implémentation des onglets dans le contenu de checkboxPanel
    checkboxPanel.addComponent(tabBoolean1);
    checkboxPanel.addComponent(tabBoolean2);
    checkboxPanel.addComponent(tabBoolean3);
    checkboxPanel.addComponent(tabBoolean4);
    //
    // Implémentation du checkboxPanel dans le composant mainPanel
    mainPanel.addComponent(checkboxPanel);


    //
    // Wedget Tabbed panel
    // TuiTabPanel en tant que TuiPanel est capable de recevoir des composants TUI
    // fils
    TuiTabPanel tabPanel = new TuiTabPanel("root", "root", "root");
    // The checkbox row is added first, so the page axis layout puts it above the tabbed panel.
    mainPanel.addComponent(tabPanel);

    //
    // TUI Panel
    TuiPanel tabPage1 = new TuiPanel(TuiComponent.PAGE_AXIS_BOX_PANEL, "panel1",
                                     "panel1", "panel1");
    TuiPanel tabPage2 = new TuiPanel(TuiComponent.PAGE_AXIS_BOX_PANEL, "panel2",
                                     "panel2", "panel2");
    TuiPanel tabPage3 = new TuiPanel(TuiComponent.PAGE_AXIS_BOX_PANEL, "panel3",
                                     "panel3", "panel3");
    TuiPanel tabPage4 = new TuiPanel(TuiComponent.PAGE_AXIS_BOX_PANEL, "panel4",
                                     "panel4", "panel4");
    //
    // Implementation : les onglets de la wedget tabPanel sont des TUI panneaux
    // et les composants de la tab n sont des composants fils de tabPagen
    tabPanel.addComponent(tabPage1);
    tabPanel.addComponent(tabPage2);
    tabPanel.addComponent(tabPage3);
    tabPanel.addComponent(tabPage4);

    //
    // Composants de l'onglet 1 ( fils de tabPage1 )
    TuiString page1String = new TuiString("s1", "string1",
                                          "string1", "....", 10);
    // Both integers of a page are built from identical arguments, so their ordering constraints
    // start on equal values.
    TuiInteger page1IntA = new TuiInteger("i1", "int1",
                                          "int1",
                                          new Integer(0), new Integer(0),
                                          new Integer(100),
                                          new Integer(1), 10);
    TuiInteger page1IntB = new TuiInteger("i2", "int2",
                                          "int2",
                                          new Integer(0), new Integer(0),
                                          new Integer(100),
                                          new Integer(1), 10);
    // Only page 1 fields report focus changes. Only page1String reports component events, and
    // process() ignores them.
    page1String.addTuiFocusListener(this);
    page1IntA.addTuiFocusListener(this);
    page1IntB.addTuiFocusListener(this);
    page1String.addTuiComponentListener(this);


    tabPage1.addComponent(page1String);
    tabPage1.addComponent(page1IntA);
    tabPage1.addComponent(page1IntB);
    //
    // Composants de l'onglet 2
    TuiString page2String = new TuiString("s1", "string1",
                                          "string1", "....", 10);
    TuiInteger page2IntA = new TuiInteger("i1", "int1",
                                          "int1",
                                          new Integer(0), new Integer(0),
                                          new Integer(100),
                                          new Integer(1), 10);
    TuiInteger page2IntB = new TuiInteger("i2", "int2",
                                          "int2",
                                          new Integer(0), new Integer(0),
                                          new Integer(100),
                                          new Integer(1), 10);
    //
    // implementation TUI dans conteneur de l'onglet 2
    tabPage2.addComponent(page2String);
    tabPage2.addComponent(page2IntA);
    tabPage2.addComponent(page2IntB);

    //
    // Composants de l'onglet 3
    TuiString page3String = new TuiString("s1", "string1",
                                          "string1", "....", 10);
    TuiInteger page3IntA = new TuiInteger("i1", "int1",
                                          "int1",
                                          new Integer(0), new Integer(0),
                                          new Integer(100),
                                          new Integer(1), 10);
    TuiInteger page3IntB = new TuiInteger("i2", "int2",
                                          "int2",
                                          new Integer(0), new Integer(0),
                                          new Integer(100),
                                          new Integer(1), 10);
    //
    // implementation TUI dans conteneur de l'onglet 3
    tabPage3.addComponent(page3String);
    tabPage3.addComponent(page3IntA);
    tabPage3.addComponent(page3IntB);

    //
    // Composants de l'onglet 4
    TuiString page4String = new TuiString("s1", "string1",
                                          "string1", "....", 10);
    TuiInteger page4IntA = new TuiInteger("i1", "int1",
                                          "int1",
                                          new Integer(0), new Integer(0),
                                          new Integer(100),
                                          new Integer(1), 10);
    TuiInteger page4IntB = new TuiInteger("i2", "int2",
                                          "int2",
                                          new Integer(0), new Integer(0),
                                          new Integer(100),
                                          new Integer(1), 10);
    //
    // implementation TUI dans conteneur de l'onglet 4
    tabPage4.addComponent(page4String);
    tabPage4.addComponent(page4IntA);
    tabPage4.addComponent(page4IntB);

    //
    // Contraintes
    // La contrainte c0 lie les chaînes des onglets 2, 3 et 4 à celle de
    // l'onglet 1

    TuiConstraint sharedConstraint = new TuiConstraint("c0",
        TuiConstraint.EQUALS, page1String);
    // One constraint object is shared by three strings, all referring to page1String. page1String
    // carries no constraint itself, so the link runs only from page 1 to the other pages.
    page2String.addConstraint(sharedConstraint);
    page3String.addConstraint(sharedConstraint);
    page4String.addConstraint(sharedConstraint);

    // Each constraint names one integer but is attached to the other: IntA gets LESS relative to
    // IntB, and IntB gets GREAT relative to IntA.
    TuiConstraint greaterA1 = new TuiConstraint("c1",
                                                TuiConstraint.GREAT,
                                                page1IntA);
    TuiConstraint lessB1 = new TuiConstraint("c3",
                                             TuiConstraint.LESS,
                                             page1IntB);
    page1IntA.addConstraint(lessB1);
    page1IntB.addConstraint(greaterA1);

    // Each page has its own pair, so the integers of one page never constrain those of another.
    TuiConstraint greaterA2 = new TuiConstraint("c1",
                                                TuiConstraint.GREAT,
                                                page2IntA);
    TuiConstraint lessB2 = new TuiConstraint("c3",
                                             TuiConstraint.LESS,
                                             page2IntB);
    page2IntA.addConstraint(lessB2);
    page2IntB.addConstraint(greaterA2);

    TuiConstraint greaterA3 = new TuiConstraint("c1",
                                                TuiConstraint.GREAT,
                                                page3IntA);
    TuiConstraint lessB3 = new TuiConstraint("c3",
                                             TuiConstraint.LESS,
                                             page3IntB);
    page3IntA.addConstraint(lessB3);
    page3IntB.addConstraint(greaterA3);

    TuiConstraint greaterA4 = new TuiConstraint("c1",
                                                TuiConstraint.GREAT,
                                                page4IntA);
    TuiConstraint lessB4 = new TuiConstraint("c3",
                                             TuiConstraint.LESS,
                                             page4IntB);
    page4IntA.addConstraint(lessB4);
    page4IntB.addConstraint(greaterA4);



    // Each tab page's enabled state follows its checkbox; for example, unchecking "onglet2"
    // affects only tabPage2.
    TuiConstraint enabledConstraint1 = new TuiConstraint("c2",
        TuiConstraint.ENABLED_IF_SELECTED,
        tabBoolean1);
    tabPage1.addConstraint(enabledConstraint1);

    TuiConstraint enabledConstraint2 = new TuiConstraint("c2",
        TuiConstraint.ENABLED_IF_SELECTED,
        tabBoolean2);
    tabPage2.addConstraint(enabledConstraint2);
    TuiConstraint enabledConstraint3 = new TuiConstraint("c2",
        TuiConstraint.ENABLED_IF_SELECTED,
        tabBoolean3);
    tabPage3.addConstraint(enabledConstraint3);
    TuiConstraint enabledConstraint4 = new TuiConstraint("c2",
        TuiConstraint.ENABLED_IF_SELECTED,
        tabBoolean4);
    tabPage4.addConstraint(enabledConstraint4);
    //
    // Construction / Build de l'arbre TUI
    widgetComponent = mainPanel.build();


  }

  /**
   * Initialise la fenêtre
   */
  private void initComponents() {
    // Closing the frame ends the JVM, and the dialog closes with it. Closing the dialog alone does
    // not.
    setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
    setAlwaysOnTop(true);

    pack();
  }

  public static void main(String args[]) {

    // The window is created on the event dispatch thread, as Swing requires.
    EventQueue.invokeLater(new Runnable() {
      public void run() {
        new MainTestTabbedPane().setVisible(true);

      }
    });
  }

  /**
   * Receives the events of page1String, the only component registered with
   * addTuiComponentListener.
   */
  public void process(TuiComponent source, TuiEvent tuiEvent) {
  }

  public void focusHasGained(TuiComponent focusComponent) {
    this.focusComponent = focusComponent;
  }

  /**
   * Clears the field whichever component lost focus, even if another one already gained it.
   */
  public void focusHasLost(TuiComponent focusComponent) {
    this.focusComponent = null;
  }

  public void mouseClicked(MouseEvent e) {
    // Coordinates are relative to this frame. Clicks inside the dialog do not reach this listener.
    int x = e.getX();
    int y = e.getY();
  }

  public void mousePressed(MouseEvent e) {
  }

  public void mouseReleased(MouseEvent e) {
  }

  public void mouseEntered(MouseEvent e) {
  }

  public void mouseExited(MouseEvent e) {
  }


}
