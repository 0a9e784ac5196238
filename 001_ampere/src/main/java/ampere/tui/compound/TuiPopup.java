package ampere.tui.compound;

import ampere.tui.TuiComponent;
import ampere.tui.TuiException;
import ampere.tui.TuiLabel;
import ampere.tui.TuiPanel;

import java.awt.Component;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * Message popup with a single button. Texts are added as lines to the panel named in the write
 * calls ("root" is the popup's own panel); run() shows them.
 */
public class TuiPopup
{
  String title, buttonLabel;
  Component owner;
  boolean modal;
  TuiPanel root = new TuiPanel(TuiComponent.PAGE_AXIS_BOX_PANEL, "root", "root", null);
  int nbLines = 0;

  public TuiPopup( String title, String buttonLabel, Component owner, boolean modal )
  {
    this.title = title;
    this.buttonLabel = buttonLabel;
    this.owner = owner;
    this.modal = modal;
  }

  public void writeHtml( String html )
  {
    addLine("root", html);
  }

  /**
   * Each "\n" starts a new line.
   */
  public void writeTextArea( String name, String string )
  {
    String[] lines = string.split("\n");
    for (int i = 0; i < lines.length; i++) addLine(name, lines[i]);
  }

  public void writeTextArea( String name, Vector<String> vStrings )
  {
    for (int i = 0; i < vStrings.size(); i++) writeTextArea(name, vStrings.elementAt(i));
  }

  void addLine( String name, String line )
  {
    try {
      root.getTuiComponent(name).addComponent(new TuiLabel("l" + nbLines, "l" + nbLines, line));
    } catch (TuiException e) {
      // cannot happen: every line gets its own name
    }
    nbLines++;
  }

  public void run()
  {
    root.build();
    JOptionPane pane = new JOptionPane(root.getJComponent(), JOptionPane.PLAIN_MESSAGE, JOptionPane.DEFAULT_OPTION,
                                       null, new Object[] { buttonLabel }, buttonLabel);
    // The dialog closes itself when its button is pressed.
    JDialog jDialog = pane.createDialog(owner, title);
    jDialog.setModal(modal);
    jDialog.setVisible(true);
  }
}
