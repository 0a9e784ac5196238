package ampere.tui.widget;

import ampere.tui.TuiFile;
import ampere.util.file.OFFileFilter;

import java.awt.BorderLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Shows a label above an embedded JFileChooser that has no approve or cancel buttons.
 */
public class WidgetFile
  extends WidgetComponent
{

  static final long serialVersionUID = 0;

  TuiFile  tuiFile;

  // composants
  private JLabel jLabel;
  JFileChooser  jFileChooser;

  public WidgetFile(TuiFile tuiFile) {
    super(tuiFile);

    this.tuiFile = tuiFile;

    jComponent = new JPanel();
    jComponent.setLayout(new BoxLayout(jComponent, BoxLayout.PAGE_AXIS));
    jComponent.setBorder(BorderFactory.createCompoundBorder(BorderFactory.
        createEtchedBorder(), BorderFactory.createEmptyBorder(0, 1, 0, 1)));

    jLabel = new JLabel();
    jLabel.setText(tuiFile.label);
    // BoxLayout ignores BorderLayout constraints, so the order of add() alone puts the label above
    // the chooser.
    jComponent.add(jLabel, BorderLayout.NORTH);

    jFileChooser = new JFileChooser();

    // dirPath must not be null: new File(null) throws NullPointerException.
    jFileChooser.setCurrentDirectory(new File(tuiFile.dirPath));

    // filters and descript are parallel arrays, so descript needs at least filters.length entries.
    // An empty filters array makes fileFilters[0] below throw ArrayIndexOutOfBoundsException.
    OFFileFilter[] fileFilters = new OFFileFilter[tuiFile.filters.length];
    for (int i = 0; i < tuiFile.filters.length; i++) {
      fileFilters[i] = new OFFileFilter(tuiFile.allowDir, tuiFile.filters[i],
                                        tuiFile.descript[i]);
      jFileChooser.addChoosableFileFilter(fileFilters[i]);
    }
    // The accept-all filter stays available, but the first custom filter is preselected.
    jFileChooser.setAcceptAllFileFilterUsed(true); // tous fichiers affichés
    jFileChooser.setFileFilter(fileFilters[0]); // le premier est sélectionné

    // With no control buttons, a choice is seen only through property change events.
    jFileChooser.setControlButtonsAreShown(false);
    jFileChooser.setDialogType(JFileChooser.CUSTOM_DIALOG);
    // The directory modes choose directories only.
    if (tuiFile.fileType == TuiFile.CREATE_DIR || tuiFile.fileType == TuiFile.OPEN_DIR
        || tuiFile.fileType == TuiFile.SAVE_DIR)
      jFileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

    jFileChooser.addPropertyChangeListener(new PropertyChangeListener() {
      public void propertyChange(PropertyChangeEvent evt) {
        propertiesHaveChanged(evt);
      }
    });

    jComponent.add(jFileChooser, BorderLayout.CENTER);
  }

  /**
   * Ci dessous les paramètres possibles
   * <ul>
   * <li>DIRECTORY_CHANGED_PROPERTY : Identifies the property from setCurrentDirectory.</li>
   * <li>SELECTED_FILE_CHANGED_PROPERTY : Identifies the property from setSelectedFile.</li>
   * <li>SELECTED_FILES_CHANGED_PROPERTY : Identifies the property from setSelectedFiles.</li>
   * <li>FILE_FILTER_CHANGED_PROPERTY : Identifies the property from addChoosableFileFilter, removeChoosableFileFilter, and setFileFilter.</li>
   * <li>FILE_SELECTION_MODE_CHANGED_PROPERTY : Identifies the property from setFileSelectionMode.</li>
   * <li>MULTI_SELECTION_ENABLED_CHANGED_PROPERTY : Identifies the property from setMultiSelectionEnabled.</li>
   * <li>FILE_SYSTEM_VIEW_CHANGED_PROPERTY : Identifies the property from setFileSystemView.</li>
   * <li>FILE_VIEW_CHANGED_PROPERTY : Identifies the property from setFileView.</li>
   * <li>FILE_HIDING_CHANGED_PROPERTY : Identifies the property from setFileHidingEnabled.</li>
   * <li>APPROVE_BUTTON_TEXT_CHANGED_PROPERTY : Identifies the property from setApproveButtonText.</li>
   * <li>APPROVE_BUTTON_TOOL_TIP_TEXT_CHANGED_PROPERTY : Identifies the property from setApproveButtonToolTipText.</li>
   * <li>APPROVE_BUTTON_MNEMONIC_CHANGED_PROPERTY : Identifies the property from setApproveButtonMnemonic.</li>
   * <li>CONTROL_BUTTONS_ARE_SHOWN_CHANGED_PROPERTY : Identifies the property from setControlButtonsAreShown.</li>
   * <li>ACCESSORY_CHANGED_PROPERTY : Identifies the property from setAccessory.</li>
   * <li>ACCEPT_ALL_FILE_FILTER_USED_CHANGED_PROPERTY : Identifies the property from setAcceptAllFileFilterUsed.</li>
   * <li>DIALOG_TITLE_CHANGED_PROPERTY : Identifies the property from setDialogTitle.</li>
   * <li>DIALOG_TYPE_CHANGED_PROPERTY : Identifies the property from setDialogType.</li>
   * </ul>
   **/
  private void propertiesHaveChanged(PropertyChangeEvent evt) {
    File file = null;
    boolean update = false;

    String prop = evt.getPropertyName();


    if (JFileChooser.FILE_VIEW_CHANGED_PROPERTY.equals(prop)) {
      int i = 2;
    }
    // The new value is the File now selected, or null when the selection is cleared.
    if (JFileChooser.SELECTED_FILE_CHANGED_PROPERTY.equals(prop))
      file = ((File) evt.getNewValue());

  }

  public void _updateWidget() {

    boolean enabled = tuiFile.isEnabled();
    // Only the chooser and label are hidden, never the panel.
    jFileChooser.setEnabled(enabled);
    jLabel.setEnabled(enabled);

    boolean visible = tuiFile.isVisible();
    jFileChooser.setVisible(visible);
    jLabel.setVisible(visible);
  }

  public void addComponent(WidgetComponent component) {
  }

}
