/*
 * Shows and edits one single-shell cell model in a Swing panel, while keeping a list of such
 * models that the user picks from in a combo box. The text fields never edit a list entry
 * directly: each is bound through a JTextFieldOf adapter to the working copy currentSingleShell.
 * Picking a combo entry copies that entry into the working copy, and Save copies the working copy
 * back into its ancestor. Every accepted field edit goes through modelHasChanged, which notifies
 * MyDEP and then calls updateIhm to redraw values and enable states. Membrane values exist in a
 * classical form (th_cm, σ_cm, ε_cm) or an electrical form (G_cm, C_cm), and convert, okIsPressed
 * and the radio buttons move between the two.
 */
package org.valnotra.mydep.models;

import ampere.tui.TuiComponent;
import ampere.tui.TuiException;
import ampere.tui.TuiLabel;
import ampere.tui.TuiPanel;
import ampere.tui.compound.TuiDialog;
import ampere.tui.compound.TuiStringAndGlue;
import ampere.util.desk.CompoundFormat;
import ampere.util.io.ErrorMsg;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

import javax.swing.JComboBox;
import javax.swing.JPanel;

import org.valnotra.mydep.MyDEP;
import ampere.util.desk.JTextFieldOf;

/**
 * The single-shell model panel.
 * 
 */
public class SingleShellPanel extends JPanel implements ModelPanel{

	
	/**
	 * Owning application; this panel notifies it through modelHasChanged and databaseHasChanged,
	 * and asks it whether the user is a super user before showing the Validate button.
	 */
	MyDEP mydep;
	ModelGeometryPanel modelGeometryPanel;
	/**
	 * All loaded models, in the same order as the combo items after initCombo. Stays null until
	 * the first addModel, and each add or remove swaps in a new array.
	 */
	SingleShell [] singleShells;
	/**
	 * Index of the selected combo entry, or -1 when nothing is selected. updateIhm skips
	 * everything except the Validate button while it is negative, and deleteSingleShell removes
	 * the entry at this index.
	 */
	int noSingleShell=-1;
	
    /**
     * Working copy that the panel edits. It is created once and later refilled through loadFrom,
     * never replaced, so the anonymous field adapters built in the constructor keep pointing at
     * the right object.
     */
    SingleShell currentSingleShell;

    /** format */
	CompoundFormat mydepFormat;
	/**
	 * Plain number format, also used on its own for ε_cm in updateIhm so that value never switches
	 * to scientific notation.
	 */
	NumberFormat doubleFormat;
	/**
	 * One adapter per numeric text field; each pairs its JTextField with a validity rule and a
	 * getter and setter on currentSingleShell.
	 */
	JTextFieldOf jTextFieldSigmaCpOf;
	JTextFieldOf jTextFieldEpsilonCpOf;
	JTextFieldOf jTextFieldThCmOf;
	JTextFieldOf jTextFieldSigmaCmOf;
	JTextFieldOf jTextFieldEpsilonCmOf;
	JTextFieldOf jTextFieldGCmOf;
	JTextFieldOf jTextFieldCCmOf;

	int mode = 0;
	/**
	 * Copy of currentSingleShell.converted, taken when a combo entry is loaded; updateIhm reads
	 * the model's own flag, not this one.
	 */
	boolean converted=false;
	/**
	 * Size captured once at the end of construction and returned as preferred, minimum and maximum
	 * size, so the layout cannot stretch or shrink this panel.
	 */
	Dimension preferredSize;
	/**
	 * Set to true while loadModelInIhm changes the combo selection from code, so that
	 * currentModelHasChanged does not reload the list entry over values that were just copied in.
	 */
	boolean changing=false;

	/**
	 * True from a Convert press in electrical mode until OK is pressed or the model mode changes;
	 * while true, updateIhm unlocks th_cm and the OK button so a thickness can be entered before
	 * the conversion runs.
	 */
	boolean isConvertingToClassicalModel=false;
	
	/** simple shell constructor. Create empty model. */
	public SingleShellPanel(MyDEP mydep) {
		this.mydep = mydep;
		// The working copy has to exist before the field adapters and the final updateIhm use it;
		// it starts empty and editable.
		currentSingleShell = new SingleShell(Model.EDITABLE);
		initComponents();
		mydep.initComboBox(jComboBoxSingle); 
		// The geometry panel goes into grid row 2 of this panel, between the combo box (row 1) and
		// the parameter block (row 3) placed by initComponents.
		modelGeometryPanel = new ModelGeometryPanel(this);
		GridBagConstraints constraint = new GridBagConstraints();
		constraint.gridx=0;
		constraint.gridy=2;
		constraint.fill=GridBagConstraints.HORIZONTAL;
		add(modelGeometryPanel,constraint);

		// Replaces the plain placeholder label texts set in initComponents with HTML, so Greek
		// letters, subscripts and unit exponents render.
		jLabelSigmaCp.setText("<html>\u03c3<sub>cp</sub></html>");
		jLabelEpsilonCp.setText("<html>\u03b5<sub>cp</sub></html>");
		jLabelSigmaCp2.setText("<html>S/m</html>");
		jLabelThCm.setText("<html>th<sub>cm</sub></html>");
		jLabelSigmaCm.setText("<html>\u03c3<sub>cm</sub></html>");
		jLabelEpsilonCm.setText("<html>\u03b5<sub>cm</sub></html>");
		jLabelThCm2.setText("<html>nm</html>");
		jLabelSigmaCm2.setText("<html>S/m</html>");
		jLabelGCm.setText("<html>G<sub>cm</sub></html>");
		jLabelCCm.setText("<html>C<sub>cm</sub></html>");
		jLabelGCm2.setText("<html>S/m<sup>2</sup></html>");
		jLabelCCm2.setText("<html>mF/m<sup>2</sup></html>");
		jButton2.setToolTipText("Save the parameters of the model in user database");
		jButton3.setToolTipText("Delete displayed model");
		jButton4.setToolTipText("Create a new model with the displayed parameters");
		jButton5.setToolTipText("Edit model references");
		jLabelSigmaCp.setToolTipText("<html> &sigma;<sub>cp</sub> is the electrical conductivity of the cytoplasm </html>");
		jLabelEpsilonCp.setToolTipText("<html> &epsilon;<sub>cp</sub> is the relative permittivity of the cytoplasm </html>");
		jLabelThCm.setToolTipText("<html> th<sub>cm</sub> is the thickness of the cell membrane </html>");
		jLabelSigmaCm.setToolTipText("<html> &sigma;<sub>cm</sub> is the electrical conductivity of the cell membrane </html>");
		jLabelEpsilonCm.setToolTipText("<html> &epsilon;<sub>cm</sub> is the relative permittivity of the cell membrane </html>");
		jButton1.setToolTipText("<html> Convert the cell membrane parameters to obtain G<sub>cm</sub> and C<sub>cm</sub> </html>");
		jLabelGCm.setToolTipText("<html> G<sub>cm</sub> is the specific membrane conductance of the cell membrane (&sigma;<sub>cm</sub>/th<sub>cm</sub>) </html>");
		jLabelCCm.setToolTipText("<html> C<sub>cm</sub> is the specific membrane capacitance of the cell membrane (&epsilon;<sub>cm</sub>/th<sub>cm</sub>) </html>");
		jRadioButtonSingleShell2.setToolTipText("<html> Electrical Model uses G<sub>cm</sub> and C<sub>cm</sub> instead of th<sub>cm</sub>, &sigma;<sub>cm</sub> and &epsilon;<sub>cm</sub> </html>");
		jRadioButtonSingleShell1.setToolTipText("<html> Classical model uses th<sub>cm</sub>, &sigma;<sub>cm</sub> and &epsilon;<sub>cm</sub> </html> ");

		// Taken after every child, including the geometry panel, has been added, and copied so
		// later layout changes cannot alter the stored size.
		preferredSize = new Dimension(super.getPreferredSize());

		// Doubles
		doubleFormat = NumberFormat.getInstance(Locale.US);
		// Locale.US makes the decimal separator a point whatever the user's locale; "0.#####"
		// keeps at most five decimals, so 0.123456 prints as 0.12346 and 2.0 prints as 2.
		if (doubleFormat instanceof DecimalFormat)
			((DecimalFormat) doubleFormat).applyPattern("0.#####");
		// Scientific pattern with up to five decimals in the mantissa, so 0.0012345678 prints as
		// 1.23457E-3.
		NumberFormat scientificFormat = NumberFormat.getInstance(Locale.US);
		if (scientificFormat instanceof DecimalFormat) {
			((DecimalFormat) scientificFormat).applyPattern("0.#####E0");
		}
		// mydepFormat is a compound format : when < 0.01 or > 10000, use scientificFormat
		mydepFormat = new CompoundFormat(doubleFormat,scientificFormat,0.01,10000);
		// Binds the cytoplasm conductivity field to the working copy; every override here acts on
		// currentSingleShell, never on a list entry.
		jTextFieldSigmaCpOf = new JTextFieldOf(jTextFieldSigmaCp,"<html> &sigma;<sub>cp</sub></html>") {
			
			// σ_cp must be strictly positive, so 0 and any negative value are refused.
			public boolean isValid(Number value) {
			    if (value.doubleValue()<=0)
			    	return false;
				return true;
			}
			// Stores the number as given; this field uses no scale factor.
			public void setValue(Number value) {
				currentSingleShell.setSigmacp(value.doubleValue());
			    
			}

			
			public Number getValue() {
				return currentSingleShell.getSigmacp();
			}
	
			// Routes every accepted edit through modelHasChanged, which notifies MyDEP and then
			// redraws all fields from the working copy.
			public void redraw() {
				SingleShellPanel.this.modelHasChanged();
				
			}
		};
			
		jTextFieldEpsilonCpOf = new JTextFieldOf(jTextFieldEpsilonCp,"<html> &epsilon;<sub>cp</sub></html>") {
			
			// ε_cp has the same strictly positive rule as σ_cp.
			public boolean isValid(Number value) {
			    if (value.doubleValue()<=0)
			    	return false;
				return true;
			}
			public void setValue(Number value) {
				currentSingleShell.setEpsilonrcp(value.doubleValue());
			    
			}

			
			public Number getValue() {
				return currentSingleShell.getEpsilonrcp();
			}
	
			public void redraw() {
				SingleShellPanel.this.modelHasChanged();
				
			}
		};
			
			
			// The 1e-9 matches the factor updateIhm divides by when showing th_cm, so the field
			// shows nanometres while the model holds metres: 5 shown means 5e-9 stored.
			jTextFieldThCmOf = new JTextFieldOf(jTextFieldThCm,"<html> th<sub>cm</sub></html>",1e-9) {
				
				// Thickness must be strictly positive.
				public boolean isValid(Number value) {
			        if (value.doubleValue()<=0)
			        	return false;
					return true;
				}
				public void setValue(Number value) {
					currentSingleShell.setThcm(value.doubleValue());
					
					
				}

				
				public Number getValue() {
					return currentSingleShell.getThcm();
				}

				public void redraw() {
					SingleShellPanel.this.modelHasChanged();
					
				}
			};


				
				jTextFieldSigmaCmOf = new JTextFieldOf(jTextFieldSigmaCm,"<html> &sigma;<sub>cm</sub></html>") {
					
					// σ_cm must be strictly positive.
					public boolean isValid(Number value) {
				        if (value.doubleValue()<=0)
				        	return false;
						return true;
					}
					public void setValue(Number value) {
						currentSingleShell.setSigmacm(value.doubleValue());
					    
					}

					
					public Number getValue() {
						return currentSingleShell.getSigmacm();
					}

					public void redraw() {
						SingleShellPanel.this.modelHasChanged();
						
					}
				};

					
					jTextFieldEpsilonCmOf = new JTextFieldOf(jTextFieldEpsilonCm,"<html> &epsilon;<sub>cm</sub></html>") {
						
						// ε_cm must be strictly positive.
						public boolean isValid(Number value) {
					        if (value.doubleValue()<=0)
					        	return false;
							return true;
						}
						public void setValue(Number value) {
							currentSingleShell.setEpsilonrcm(value.doubleValue());
						    
						}

						
						public Number getValue() {
							return currentSingleShell.getEpsilonrcm();
						}
 
						public void redraw() {
							SingleShellPanel.this.modelHasChanged();
							
						}
					};


						// G_cm is the only field that accepts zero, because its test is < 0 rather
						// than <= 0: 0 is accepted and -1 is refused.
						jTextFieldGCmOf = new JTextFieldOf(jTextFieldGCm,"<html> G<sub>cm</sub></html>") {
							
							public boolean isValid(Number value) {
						        if (value.doubleValue()<0)
						        	return false;
								return true;
							}
							public void setValue(Number value) {
								currentSingleShell.setGCm(value.doubleValue());
							    
							}

							
							public Number getValue() {
								return currentSingleShell.getGCm();
							}

							public void redraw() {
								SingleShellPanel.this.modelHasChanged();
								
							}
						};


						// The 1e-3 matches updateIhm, which divides C_cm by 1e-3 for display in
						// mF/m²: a stored 0.01 shows as 10.
						jTextFieldCCmOf = new JTextFieldOf(jTextFieldCCm,"<html> C<sub>cm</sub></html>",1e-3) {
							
							// C_cm must be strictly positive, so unlike G_cm it refuses zero.
							public boolean isValid(Number value) {
						        if (value.doubleValue()<=0)
						        	return false;
								return true;
							}
							public void setValue(Number value) {
								currentSingleShell.setCCm(value.doubleValue());
							    
							}

							
							public Number getValue() {
								return currentSingleShell.getCCm();
							}

							public void redraw() {
								SingleShellPanel.this.modelHasChanged();
								
							}
						};
		
		// noSingleShell is still -1 here, so this first refresh only sets the Validate button's
		// visibility; values and enable states wait until a combo entry is selected.
		this.updateIhm();	
		
	}
	


	/**
	 * Returns a fixed HTML label in place of Component.getName, whatever model is shown; the
	 * one-argument getName below is a separate method that asks the user for a name.
	 */
	@Override
	public String getName() {
		return "<html>f<sub>cursor</sub></html>";
	}

	@Override
	public void setRext(double rext) {
		// The geometry setters only forward to the geometry panel; that panel holds the shape
		// values.
		modelGeometryPanel.setRext(rext);
		
	}

	@Override
	public void setAext(double aext) {
		modelGeometryPanel.setAext(aext);
		
	}

	@Override
	public void setBext(double bext) {
		modelGeometryPanel.setBext(bext);
		
	}

	@Override
	public void setCext(double cext) {
		modelGeometryPanel.setCext(cext);
		
	}
	
	/**
	 * Define the sigma cp of the cytoplasm
	 * @param sigmacp
	 */
	public void setSigmacp(double sigmacp) {
		// Goes through the adapter's setValue, which writes straight into the working copy; it
		// neither redraws the text field nor calls modelHasChanged.
		this.jTextFieldSigmaCpOf.setValue(sigmacp);
	}
	
	/**
	 * Define the relative permittivity of the cytoplasm
	 * @param epsilonrcp
	 */
	public void setEpsiloncp(double epsilonrcp) {
		this.jTextFieldEpsilonCpOf.setValue(epsilonrcp);
	}
	
	/**
	 * Define the th cm of the cell membrane
	 * (in nm)
	 * @param thcm
	 */
	public void setThcm(double thcm) {
		// Takes nanometres and stores metres, matching the field's 1e-9 factor: setThcm(7) stores
		// 7e-9.
		this.jTextFieldThCmOf.setValue(thcm*1e-9);
	}
	
	/**
	 * Define the conductivity of the cell membrane
	 * @param sigmacm
	 */
	public void setSigmacm(double sigmacm) {
		this.jTextFieldSigmaCmOf.setValue(sigmacm);
	}
	
	/**
	 * Define the relative permittivity of the cell membrane
	 * @param epsilonrcm
	 */
	public void setEpsiloncm(double epsilonrcm) {
		this.jTextFieldEpsilonCmOf.setValue(epsilonrcm);
	}
	
	/**
	 * Define the Gcm of the cell membrane
	 * @param gcm
	 */
	public void setGcm(double gcm) {
		// No scaling here, so the caller passes G_cm in the unit the model stores.
		this.jTextFieldGCmOf.setValue(gcm);
	}
	
	/**
	 * Define the Ccm of the cell membrane
	 * @param ccm
	 */
	public void setCcm(double ccm) {
		// Unlike setThcm this applies no scaling, so the caller passes F/m² as stored; only the
		// display divides by 1e-3.
		this.jTextFieldCCmOf.setValue(ccm);
	}
	
	/**
	 * Get preferred dimension
	 */
	public Dimension getPreferredSize() {
		// Returns the same Dimension captured in the constructor, also used by getMinimumSize and
		// getMaximumSize.
		return preferredSize;
	}

	public Dimension getMinimumSize() {
		return preferredSize;
	}

	
	 /**
     * Maximum size is prefferd size
     */
    
	public Dimension getMaximumSize() {
		return preferredSize;
	}

	
	  /** 
     * Add a new  single shell model in current database. editable is true if the model is editable
     */
    public void loadModel(String fileName, boolean editable) throws Exception {
    	// Exceptions from reading the file propagate to the caller. The model is only appended to
    	// the list, so initCombo must run before it appears in the combo box.
    	SingleShell singleShell = new SingleShell(fileName,editable);
    	this.addModel(singleShell);
    }

    /**
     * Load this model in the IHM
     */
  public void loadModelInIhm(Model model) {
	 // Copies the values first, then selects the combo entry whose name equals the model's name. A
	 // match is required for the selection to change, and if several names match, the last one
	 // stays selected.
	 currentSingleShell.loadFrom(model);
	 for (int i=0; i<singleShells.length; i++) {
			if (singleShells[i].name.equals(model.name)) {
				// The guard makes the action event from setSelectedIndex update noSingleShell
				// without reloading the list entry over the values copied in above.
				changing=true;
				jComboBoxSingle.setSelectedIndex(i);
				changing=false;
			}
		}
	 
  }
    
    /**
	 * Save in a Strings the models.
	 * 
	 * @param editable save editable models ? 
	 * @return saved string
	
	 */
	public String[] saveModels(boolean editable) {
		// Returns null when no model was ever added; otherwise slot 0 always holds the field
		// header, even when no model matches.
		if (singleShells != null) {
			int nbModels = 0;
			// First pass only counts the matching models, to size the array: with three models of
			// which two are editable, saveModels(true) returns three strings, the header and two
			// models.
			for (int i = 0; i < singleShells.length; i++) {
				if (editable == singleShells[i].isEditable()) {
					nbModels++;
				}
			}
			String[] strings = new String[nbModels + 1];
			strings[0] = SingleShell.getFieldsString();
			nbModels = 0;
			for (int i = 0; i < singleShells.length; i++) {
				if (editable == singleShells[i].isEditable()) {
					// The post-increment puts the first match in slot 1 and the next in slot 2,
					// leaving slot 0 for the header.
					strings[nbModels++ + 1] = singleShells[i].save();
				}
			}
			return strings;
		}
		return null;
	}
    
    
	  /**
	   * Builds an array one longer, copies the old entries and puts the new model last. The combo
	   * box is not touched, so callers refresh it with initCombo.
	   */
	  public void addModel(SingleShell singleShell) {
	    	SingleShell [] newSingleShells;
	    	if (singleShells==null) {
	    		newSingleShells = new SingleShell[1];
	    	} else {
	    		newSingleShells = new SingleShell[singleShells.length+1];
	    		for (int i=0; i<singleShells.length; i++) {
	    			newSingleShells[i]=singleShells[i];
	    		}
	    	}
	    	newSingleShells[newSingleShells.length-1]=singleShell;
	    	singleShells=newSingleShells;
	    }
	  
	    public void removeModel(int indexModel) {
	    	// A null list or an index outside 0..length-1 is ignored. Removing index 1 from [A, B,
	    	// C] gives [A, C], and removing the only entry leaves an empty array rather than null.
	    	if (singleShells!=null && indexModel>=0 && indexModel<singleShells.length) {
	    		SingleShell [] newSingleShells = new SingleShell[singleShells.length-1];
	    		for (int i=0; i<indexModel; i++) {
	    			newSingleShells[i]=singleShells[i];
	    		}
	    		for (int i=indexModel; i<newSingleShells.length; i++) {
	    			newSingleShells[i]=singleShells[i+1];
	    		}

	    		singleShells = newSingleShells;
	    	}
	    	
	    }

	    /**
	     * init combo box with single shell models
	     */
	    public void initCombo() {
	    	// Rebuilds the items from the array in order, so combo indices equal array indices.
	    	// Swing can fire action events during these calls, and each one reaches
	    	// currentModelHasChanged.
	    	jComboBoxSingle.removeAllItems();
	    	if (singleShells!=null) {
	    		for (int i=0; i<singleShells.length; i++) {
	    			jComboBoxSingle.addItem(singleShells[i]);
	    		}
	    	}
	    	
	    }

    public void loadModel(String fileName) {
    	
    }
    
    /**
     * Get the current single shell
     * @return
     */
    public SingleShell getCurrentSingleShell() {
    	// Returns the working copy, not the list entry it came from; changes made through it stay
    	// out of the list until saveSingleShell.
    	return currentSingleShell;
    }

	@Override
	public Model getCurrentModel() {
		return currentSingleShell;
	}


	@Override
	public void modelHasChanged() {
		// MyDEP is told first, then this panel redraws its own fields from the working copy.
		mydep.modelHasChanged();
		this.updateIhm();
	}


	/**
	 * Save the current single shell
	 */
	public void saveSingleShell() {
        
		    // When getAncestor returns a model, that model receives the working copy's values;
		    // when it returns null the call does nothing. Nothing is written to a file here.
		    SingleShell singleShell = currentSingleShell.getAncestor();
		    if (singleShell != null ) {
		    	singleShell.loadFrom(currentSingleShell);
		    
		    }
		

	}


	/**
	 * Create a new single shell
	 */
	public void createSingleShell() {
		 // isOkPressed is read right after setVisible returns; the new model starts from the
		 // working copy's current parameter values.
		 NewModelDescription newModel = new NewModelDescription (mydep, "Create a new Single-shell model",true,new SingleShell(true));
	        newModel.setVisible(true);
	        if (newModel.isOkPressed()){
	            // test if name already exists
	        	String newName = newModel.getModelName();
	        	// When the name is accepted, the working copy gets the new description and a new
	        	// SingleShell built from it is appended. Selecting the last combo entry then loads
	        	// that new model back into the working copy.
	        	if (this.isValidName(newName)) {
	            	currentSingleShell.setModelValues(newName, newModel.getAuthor(), newModel.getYear(), newModel.getJournal(), newModel.getTitle(), newModel.getDoi(), newModel.getRemark(),"",true);
	    			SingleShell singleShell = new SingleShell(currentSingleShell,true);
	    	        this.addModel(singleShell);
	    	        this.initCombo();
	    	        jComboBoxSingle.setSelectedIndex(singleShells.length-1);
	        	} else {
	        		// A blank name, or one equal to an existing name after trimming, is reported
	        		// and nothing is created.
	        		ErrorMsg.write("New name is empty or already used ");
	        	}
	        }
	}


	/**
	 * Delete this single shell
	 */
	public void deleteSingleShell() {
		try {
			TuiDialog tuiDialog = new TuiDialog(MyDEP.mydep,true,"","ok","cancel");
			TuiPanel tuiPanel = new TuiPanel(TuiComponent.PAGE_AXIS_BOX_PANEL,"panel1","panel1", "Delete current Single-shell model");
			TuiLabel tuiLabel = new TuiLabel("s1","","Ok to delete current Single-shell model "+currentSingleShell.getName());
			tuiPanel.addComponent(tuiLabel); 
			tuiDialog.show(tuiPanel);
	        // The entry at the selected index is removed and the combo is rebuilt. Deleting index
	        // 2 then selects index 1, while deleting index 0 leaves whatever selection the rebuild
	        // gave.
	        int deletedIndex = noSingleShell;
	        this.removeModel(deletedIndex);
	        this.initCombo();
	        if (deletedIndex>0) {
	        	jComboBoxSingle.setSelectedIndex(deletedIndex-1);
	        }

		} catch (TuiException e) {

		}
	}


	/**
	 * check is name is valid : not empty nor not already exist.
	 * 
	 * @param newName
	 * @return
	 */
	boolean isValidName(String newName) {
	     // A null or blank name is refused. Otherwise both sides are trimmed before the
	     // case-sensitive comparison, so " A " clashes with an existing "A" but "a" does not. The
	     // list must be non-null.
	     if (newName==null)
	    	 return false;
	     newName=newName.trim();
	     if (newName.equals(""))
	    	 return false;
	     for (int i=0; i<singleShells.length ; i++) {
	    	 if (singleShells[i].name.trim().equals(newName))
	    		 return false;
	     }
	     return true;
	}


	/**
	 * Ask to user a name for this new model.
	 * @param name
	 * @return
	 */
	public String getName(String name) {
		// Shows a dialog with the given name filled in and returns the text entered, or null if
		// the Tui library throws.
		try {

			TuiDialog tuiDialog = new TuiDialog(MyDEP.mydep,true,name,"ok","cancel");
			TuiPanel tuiPanel = new TuiPanel(TuiComponent.PAGE_AXIS_BOX_PANEL,"panel1","panel1", "Create a new Single-shell model");
			TuiStringAndGlue tuiString = new TuiStringAndGlue("s1","","Single-shell model name: ", name,50);
			tuiPanel.addComponent(tuiString); 
			tuiDialog.show(tuiPanel);
			name = tuiString.getString();

		} catch (TuiException e) {
			name = null;
		}
		return name;
	}


	/**
	 * Update current Single shell ihms.
	 */
	public void updateIhm() {
		// The Validate button is shown or hidden first, whether or not a model is selected; every
		// later step runs only when a combo entry is selected.
		jButtonValidate.setVisible(mydep.isSuperUser());
		if (noSingleShell>=0) {
			// Save and Delete work only on editable models. The same button reads Validate on an
			// editable model and Unvalidate on one that is not, and processValidate flips the flag
			// either way.
			if (this.currentSingleShell.isEditable()) {
				jButton2.setEnabled(true);
				jButton3.setEnabled(true);
				jButton5.setText("Edit references");
				jButtonValidate.setText("Validate");
			} else {
				jButton2.setEnabled(false);
				jButton3.setEnabled(false);
				jButton5.setText("View references");
				jButtonValidate.setText("Unvalidate");
			}
		modelGeometryPanel.updateIhm();  
		
		// The radio selection follows the model's mode, and the Convert tooltip names the
		// direction the conversion will go; Convert is enabled in both modes.
		if (currentSingleShell.electricalModel==false) {
			jRadioButtonSingleShell1.setSelected(true);
			jButton1.setToolTipText("<html> Convert the cell membrane parameters to obtain G<sub>cm</sub> and C<sub>cm</sub> </html>");
			jButton1.setEnabled(true);
		} else {
			jRadioButtonSingleShell2.setSelected(true);
			jButton1.setToolTipText("<html> Convert the cell membrane parameters to obtain th<sub>cm</sub>, &sigma;<sub>cm</sub> and &epsilon;<sub>cm</sub> </html>");
			jButton1.setEnabled(true);
		}
		
		// Classical mode: the three membrane fields are editable and G_cm and C_cm are locked. The
		// Electrical radio unlocks only once converted is true, since before that the electrical
		// values were never computed.
		if (currentSingleShell.electricalModel==false) {
			// classical model is true, hence electrical model is false
			jButton6.setEnabled(false);
			jTextFieldThCm.setEnabled(true);
			jTextFieldSigmaCm.setEnabled(true);
			jTextFieldEpsilonCm.setEnabled(true);
			jTextFieldGCm.setEnabled(false);
			jTextFieldCCm.setEnabled(false);
			jRadioButtonSingleShell1.setEnabled(true);
			if (currentSingleShell.converted) {
				jRadioButtonSingleShell2.setEnabled(true);
			} else {
				jRadioButtonSingleShell2.setEnabled(false);
			}
		} else {
			// electrical Model is true
			if (isConvertingToClassicalModel) {
				jTextFieldThCm.setEnabled(true);
				jButton6.setEnabled(true);
			} else { 
				jTextFieldThCm.setEnabled(false);
				jButton6.setEnabled(false);
			}
			jTextFieldSigmaCm.setEnabled(false);
			jTextFieldEpsilonCm.setEnabled(false);
			jTextFieldGCm.setEnabled(true);
			jTextFieldCCm.setEnabled(true);
			// The Classical radio unlocks only after a conversion, for the same reason as the
			// Electrical radio above.
			if (currentSingleShell.converted) {
				jRadioButtonSingleShell1.setEnabled(true);
			} else {
				jRadioButtonSingleShell1.setEnabled(false);
			}
			jRadioButtonSingleShell2.setEnabled(true);
		}
		
		
       if (noSingleShell>=0) {
    	   double value = currentSingleShell.getSigmacp();
    	   jTextFieldSigmaCp.setText(mydepFormat.format(value));
    	   value = currentSingleShell.getEpsilonrcp();
    	   jTextFieldEpsilonCp.setText(mydepFormat.format(value));
    	   // th_cm is shown in nanometres: a stored 5e-9 prints as 5.
    	   value = currentSingleShell.getThcm()/1e-9;
    	   jTextFieldThCm.setText(mydepFormat.format(value));
    	   // An electrical model that was never converted has no σ_cm and ε_cm to show, so those
    	   // fields are blanked instead.
    	   if (currentSingleShell.electricalModel && !currentSingleShell.converted) {
    		   jTextFieldSigmaCm.setText("");
    		   jTextFieldEpsilonCm.setText("");
    	   } else {
    		   value = currentSingleShell.getSigmacm();
    		   jTextFieldSigmaCm.setText(mydepFormat.format(value));
    		   value = currentSingleShell.getEpsilonrcm();
    		   // ε_cm uses the plain format rather than the compound one, so it never switches to
    		   // scientific notation.
    		   jTextFieldEpsilonCm.setText(doubleFormat.format(value));
    	   }
    	   // A classical model that was never converted has no G_cm and C_cm to show, so those
    	   // fields are blanked.
    	   if (!currentSingleShell.electricalModel && !currentSingleShell.converted) {
    		   jTextFieldGCm.setText("");
    		   jTextFieldCCm.setText("");
    	   } else {
    		   value = currentSingleShell.getGCm();
        	   jTextFieldGCm.setText(mydepFormat.format(value));
        	   // C_cm is shown in mF/m²: a stored 0.01 F/m² prints as 10.
        	   value = currentSingleShell.getCCm()/1e-3;
        	   jTextFieldCCm.setText(mydepFormat.format(value));
    	   }
    	   
       }

		}}


	/** edit description : name et references */
	public void editDescription() {
		 // The dialog is filled from the working copy itself, so the same dialog serves editing
		 // and, for locked models, viewing.
		 NewModelDescription newModel = new NewModelDescription (mydep, "Edit current Single-shell model",true,currentSingleShell);
	        newModel.setVisible(true);
	        if (newModel.isOkPressed()){
	           String newName = newModel.getModelName();
	           // Keeping the current name is accepted, and so is any other name that passes
	           // isValidName; otherwise the dialog's changes are dropped without a message.
	           if (newName.equals(currentSingleShell.getName())||this.isValidName(newName))
					currentSingleShell.setModelValues(newName, newModel.getAuthor(), newModel.getYear(), newModel.getJournal(), newModel.getTitle(), newModel.getDoi(), newModel.getRemark(),"",true);
			}	
	}


	/** is ok to calculate the dispersion ? */
	@Override
	public boolean isReadyToCalculate() {
		// All is allways ready to calculate
		return true;
	}

    /**
     * Convert the parameters of the cell membrane.
     * 
     */
    public void convert() {
        // electrical = true => convertion to classical
        if (currentSingleShell.electricalModel==false) {
            // a convertir en modèle electrique
            this.currentSingleShell.convertToElectricalModel();
            this.updateIhm();
        } else {
        	isConvertingToClassicalModel=true;
            // th_cm becomes editable until OK is pressed
            this.updateIhm();
        }
    	
    }
    
    public void okIsPressed () {
    	// The flag is cleared before the redraw, so updateIhm locks th_cm and OK again once the
    	// conversion is done.
    	isConvertingToClassicalModel=false;
    	this.currentSingleShell.convertToClassicalModel();
        this.updateIhm();
    }

	/**
	  * The current model has changed in the list. Change it in the ihm.
	 */
	public void currentModelHasChanged() {
		// The index is stored even while changing is true, so noSingleShell tracks the combo
		// during updates made from code; it is -1 when the combo is empty.
		noSingleShell = jComboBoxSingle.getSelectedIndex();
		if (changing==false && noSingleShell>=0) {
			// Copies the list entry into the working copy, so later edits leave the entry
			// unchanged until Save.
			this.currentSingleShell.loadFrom(singleShells[noSingleShell]);
			converted=currentSingleShell.converted;
			// The order here is the reverse of modelHasChanged: this panel redraws first, then
			// MyDEP is told.
			this.updateIhm();
			this.mydep.modelHasChanged();
		}
		
	}


	/**
	 * The electrical papameter has changed. 
	 */
	public void electricalModelHasChanged() {
		// Both radio handlers come here, and the mode is read from the Electrical radio's state.
		// Choosing either mode also cancels any conversion still waiting for OK.
		boolean electricalModel = jRadioButtonSingleShell2.isSelected();
		if (electricalModel) {
			currentSingleShell.setElectricalModel(true);
		} else {
			currentSingleShell.setElectricalModel(false);
		}
		isConvertingToClassicalModel=false;
		mydep.modelHasChanged();
		this.updateIhm();
		
	}


	@Override
	public void dimensionHasChanged() {
		
	}

	/**
	 * Returns the working copy's orientation; the panel's own mode field is not read here.
	 */
	public int getMode() {
		return currentSingleShell.orientation;
	}


	public SingleShell[] getSingleShells() {
		return singleShells;
	}

	public JComboBox getjComboBoxSingle() {
		return jComboBoxSingle;
	}

	   /** 
     * Add a new  single shell model in current database. editable is true if the model is editable
     */
    public void loadModel(String [] line,boolean lines) throws Exception {
    	// Builds the model from the given lines and appends it, with the same rule as the file
    	// loader: callers must run initCombo afterwards.
    	SingleShell singleShell = new SingleShell(line,lines);
    	this.addModel(singleShell);
    }


	public void processValidate() {
		// Flips the editable flag on the working copy and lets MyDEP redraw and mark the database
		// as changed. saveSingleShell runs last so the ancestor list entry also receives the new
		// flag.
		currentSingleShell.setEditable(!currentSingleShell.isEditable());
		mydep.updateIhm();
		mydep.databaseHasChanged(true);
		this.repaint();
 	   this.saveSingleShell();
	}

    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        buttonGroup1 = new javax.swing.ButtonGroup();
        buttonGroup2 = new javax.swing.ButtonGroup();
        jPanelButtons = new javax.swing.JPanel();
        jButton2 = new javax.swing.JButton();
        jButton3 = new javax.swing.JButton();
        jButton4 = new javax.swing.JButton();
        jButtonValidate = new javax.swing.JButton();
        filler4 = new javax.swing.Box.Filler(new java.awt.Dimension(0, 0), new java.awt.Dimension(0, 0), new java.awt.Dimension(32767, 0));
        jButton5 = new javax.swing.JButton();
        jComboBoxSingle = new javax.swing.JComboBox<>();
        jPanel5 = new javax.swing.JPanel();
        jPanelCytoplasme1 = new javax.swing.JPanel();
        jLabelSigmaCp = new javax.swing.JLabel();
        jLabelEpsilonCp = new javax.swing.JLabel();
        jLabelSigmaCp2 = new javax.swing.JLabel();
        jTextFieldSigmaCp = new javax.swing.JTextField();
        jTextFieldEpsilonCp = new javax.swing.JTextField();
        jPanelMembrane = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        jRadioButtonSingleShell1 = new javax.swing.JRadioButton();
        filler1 = new javax.swing.Box.Filler(new java.awt.Dimension(0, 0), new java.awt.Dimension(0, 0), new java.awt.Dimension(32767, 0));
        jButton1 = new javax.swing.JButton();
        filler2 = new javax.swing.Box.Filler(new java.awt.Dimension(0, 0), new java.awt.Dimension(0, 0), new java.awt.Dimension(32767, 0));
        jRadioButtonSingleShell2 = new javax.swing.JRadioButton();
        jPanel4 = new javax.swing.JPanel();
        jPanel1 = new javax.swing.JPanel();
        jLabelThCm = new javax.swing.JLabel();
        jLabelSigmaCm = new javax.swing.JLabel();
        jLabelEpsilonCm = new javax.swing.JLabel();
        jLabelThCm2 = new javax.swing.JLabel();
        jLabelSigmaCm2 = new javax.swing.JLabel();
        jTextFieldThCm = new javax.swing.JTextField();
        jTextFieldSigmaCm = new javax.swing.JTextField();
        jTextFieldEpsilonCm = new javax.swing.JTextField();
        jButton6 = new javax.swing.JButton();
        jPanel3 = new javax.swing.JPanel();
        jLabelGCm = new javax.swing.JLabel();
        jLabelCCm = new javax.swing.JLabel();
        jLabelGCm2 = new javax.swing.JLabel();
        jLabelCCm2 = new javax.swing.JLabel();
        jTextFieldGCm = new javax.swing.JTextField();
        jTextFieldCCm = new javax.swing.JTextField();
        filler3 = new javax.swing.Box.Filler(new java.awt.Dimension(0, 0), new java.awt.Dimension(0, 0), new java.awt.Dimension(0, 0));

        // This panel's grid rows are 0 for the buttons, 1 for the combo box, 2 for the geometry
        // panel added by the constructor, 3 for the parameter block and 4 for a filler that takes
        // the spare height.
        setBorder(javax.swing.BorderFactory.createEtchedBorder());
        setInheritsPopupMenu(true);
        setLayout(new java.awt.GridBagLayout());

        jPanelButtons.setAlignmentX(0.0F);
        jPanelButtons.setLayout(new javax.swing.BoxLayout(jPanelButtons, javax.swing.BoxLayout.LINE_AXIS));

        jButton2.setText("Save");
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        jPanelButtons.add(jButton2);

        jButton3.setText("Delete");
        jButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });
        jPanelButtons.add(jButton3);

        jButton4.setText("Create");
        jButton4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });
        jPanelButtons.add(jButton4);

        jButtonValidate.setText("Validate");
        jButtonValidate.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonValidateActionPerformed(evt);
            }
        });
        jPanelButtons.add(jButtonValidate);
        jPanelButtons.add(filler4);

        jButton5.setText("Edit references");
        jButton5.setAutoscrolls(true);
        jButton5.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jButton5.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
        jButton5.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton5ActionPerformed(evt);
            }
        });
        jPanelButtons.add(jButton5);

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        add(jPanelButtons, gridBagConstraints);

        jComboBoxSingle.setAlignmentX(0.0F);
        jComboBoxSingle.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jComboBoxSingleActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        add(jComboBoxSingle, gridBagConstraints);

        jPanel5.setAlignmentX(0.0F);
        jPanel5.setLayout(new javax.swing.BoxLayout(jPanel5, javax.swing.BoxLayout.PAGE_AXIS));

        jPanelCytoplasme1.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Cytoplasm", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.TOP));
        jPanelCytoplasme1.setLayout(new java.awt.GridBagLayout());

        // These label texts are placeholders; the constructor replaces them with HTML text.
        jLabelSigmaCp.setText("sigmaCp");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 10);
        jPanelCytoplasme1.add(jLabelSigmaCp, gridBagConstraints);

        jLabelEpsilonCp.setText("epsilonCp");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 10);
        jPanelCytoplasme1.add(jLabelEpsilonCp, gridBagConstraints);

        jLabelSigmaCp2.setText("sigmaCp");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        jPanelCytoplasme1.add(jLabelSigmaCp2, gridBagConstraints);

        jTextFieldSigmaCp.setColumns(6);
        jTextFieldSigmaCp.setMinimumSize(new java.awt.Dimension(54, 30));
        // Each numeric field listens to three events: losing focus and pressing Enter call the
        // adapter's hasChanged, and each key release calls controlValue.
        jTextFieldSigmaCp.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                jTextFieldSigmaCpFocusLost(evt);
            }
        });
        jTextFieldSigmaCp.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldSigmaCpActionPerformed(evt);
            }
        });
        jTextFieldSigmaCp.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jTextFieldSigmaCpKeyReleased(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        jPanelCytoplasme1.add(jTextFieldSigmaCp, gridBagConstraints);

        jTextFieldEpsilonCp.setColumns(6);
        jTextFieldEpsilonCp.setMinimumSize(new java.awt.Dimension(54, 30));
        jTextFieldEpsilonCp.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                jTextFieldEpsilonCpFocusLost(evt);
            }
        });
        jTextFieldEpsilonCp.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldEpsilonCpActionPerformed(evt);
            }
        });
        jTextFieldEpsilonCp.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jTextFieldEpsilonCpKeyReleased(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        jPanelCytoplasme1.add(jTextFieldEpsilonCp, gridBagConstraints);

        jPanel5.add(jPanelCytoplasme1);

        jPanelMembrane.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Cell membrane", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.TOP));
        jPanelMembrane.setLayout(new java.awt.BorderLayout());

        jPanel2.setLayout(new javax.swing.BoxLayout(jPanel2, javax.swing.BoxLayout.LINE_AXIS));

        // Both mode radios share buttonGroup1, so only one can be selected. The Electrical radio
        // starts disabled until updateIhm decides otherwise.
        buttonGroup1.add(jRadioButtonSingleShell1);
        jRadioButtonSingleShell1.setSelected(true);
        jRadioButtonSingleShell1.setText("Classical Model");
        jRadioButtonSingleShell1.setToolTipText("");
        jRadioButtonSingleShell1.setMargin(new java.awt.Insets(2, 10, 2, 2));
        jRadioButtonSingleShell1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButtonSingleShell1ActionPerformed(evt);
            }
        });
        jPanel2.add(jRadioButtonSingleShell1);
        jPanel2.add(filler1);

        // Convert calls convert, whose direction depends on the working copy's current mode.
        jButton1.setText("Convert");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jPanel2.add(jButton1);
        jPanel2.add(filler2);

        buttonGroup1.add(jRadioButtonSingleShell2);
        jRadioButtonSingleShell2.setText("Electrical Model");
        jRadioButtonSingleShell2.setEnabled(false);
        jRadioButtonSingleShell2.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jRadioButtonSingleShell2.setMargin(new java.awt.Insets(2, 2, 2, 10));
        jRadioButtonSingleShell2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButtonSingleShell2ActionPerformed(evt);
            }
        });
        jPanel2.add(jRadioButtonSingleShell2);

        jPanelMembrane.add(jPanel2, java.awt.BorderLayout.NORTH);

        jPanel4.setLayout(new javax.swing.BoxLayout(jPanel4, javax.swing.BoxLayout.LINE_AXIS));

        jPanel1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel1.setLayout(new java.awt.GridBagLayout());

        jLabelThCm.setText("thCm");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 10);
        jPanel1.add(jLabelThCm, gridBagConstraints);

        jLabelSigmaCm.setText("sigmaCm");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 10);
        jPanel1.add(jLabelSigmaCm, gridBagConstraints);

        jLabelEpsilonCm.setText("epsilonCm");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 10);
        jPanel1.add(jLabelEpsilonCm, gridBagConstraints);

        jLabelThCm2.setText("thCm");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        jPanel1.add(jLabelThCm2, gridBagConstraints);

        jLabelSigmaCm2.setText("sigmaCm");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        jPanel1.add(jLabelSigmaCm2, gridBagConstraints);

        jTextFieldThCm.setColumns(6);
        jTextFieldThCm.setMinimumSize(new java.awt.Dimension(54, 30));
        jTextFieldThCm.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                jTextFieldThCmFocusLost(evt);
            }
        });
        jTextFieldThCm.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldThCmActionPerformed(evt);
            }
        });
        jTextFieldThCm.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jTextFieldThCmKeyReleased(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        jPanel1.add(jTextFieldThCm, gridBagConstraints);

        jTextFieldSigmaCm.setColumns(6);
        jTextFieldSigmaCm.setMinimumSize(new java.awt.Dimension(54, 30));
        jTextFieldSigmaCm.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                jTextFieldSigmaCmFocusLost(evt);
            }
        });
        jTextFieldSigmaCm.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldSigmaCmActionPerformed(evt);
            }
        });
        jTextFieldSigmaCm.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jTextFieldSigmaCmKeyReleased(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        jPanel1.add(jTextFieldSigmaCm, gridBagConstraints);

        jTextFieldEpsilonCm.setColumns(6);
        jTextFieldEpsilonCm.setMinimumSize(new java.awt.Dimension(54, 30));
        jTextFieldEpsilonCm.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                jTextFieldEpsilonCmFocusLost(evt);
            }
        });
        jTextFieldEpsilonCm.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldEpsilonCmActionPerformed(evt);
            }
        });
        jTextFieldEpsilonCm.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jTextFieldEpsilonCmKeyReleased(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        jPanel1.add(jTextFieldEpsilonCm, gridBagConstraints);

        // OK sits beside th_cm in row 0 and is enabled only while a conversion to the classical
        // model waits for a thickness.
        jButton6.setText("OK");
        jButton6.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 10);
        jPanel1.add(jButton6, gridBagConstraints);

        jPanel4.add(jPanel1);

        jPanel3.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel3.setLayout(new java.awt.GridBagLayout());

        jLabelGCm.setText("gCm");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 10);
        jPanel3.add(jLabelGCm, gridBagConstraints);

        jLabelCCm.setText("cCm");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 10);
        jPanel3.add(jLabelCCm, gridBagConstraints);

        jLabelGCm2.setText("gCm");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        jPanel3.add(jLabelGCm2, gridBagConstraints);

        jLabelCCm2.setText("cCm");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        jPanel3.add(jLabelCCm2, gridBagConstraints);

        jTextFieldGCm.setColumns(6);
        jTextFieldGCm.setMinimumSize(new java.awt.Dimension(54, 30));
        jTextFieldGCm.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                jTextFieldGCmFocusLost(evt);
            }
        });
        jTextFieldGCm.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldGCmActionPerformed(evt);
            }
        });
        jTextFieldGCm.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jTextFieldGCmKeyReleased(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        jPanel3.add(jTextFieldGCm, gridBagConstraints);

        jTextFieldCCm.setColumns(6);
        jTextFieldCCm.setMinimumSize(new java.awt.Dimension(54, 30));
        jTextFieldCCm.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                jTextFieldCCmFocusLost(evt);
            }
        });
        jTextFieldCCm.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldCCmActionPerformed(evt);
            }
        });
        jTextFieldCCm.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jTextFieldCCmKeyReleased(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        jPanel3.add(jTextFieldCCm, gridBagConstraints);

        jPanel4.add(jPanel3);

        jPanelMembrane.add(jPanel4, java.awt.BorderLayout.CENTER);

        jPanel5.add(jPanelMembrane);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        add(jPanel5, gridBagConstraints);

        // The filler's weighty of 1 takes all spare vertical space, keeping the other rows at the
        // top.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weighty = 1.0;
        add(filler3, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Runs for user picks and for selections made from code alike, such as in loadModelInIhm,
     * createSingleShell and deleteSingleShell.
     */
    private void jComboBoxSingleActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jComboBoxSingleActionPerformed
        currentModelHasChanged();
    }//GEN-LAST:event_jComboBoxSingleActionPerformed

    /**
     * Enter in a field hands the typed text to the adapter, just as losing focus does.
     */
    private void jTextFieldSigmaCpActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldSigmaCpActionPerformed
    	jTextFieldSigmaCpOf.hasChanged();
     }//GEN-LAST:event_jTextFieldSigmaCpActionPerformed

    private void jTextFieldEpsilonCpActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldEpsilonCpActionPerformed
    	jTextFieldEpsilonCpOf.hasChanged();
    }//GEN-LAST:event_jTextFieldEpsilonCpActionPerformed

    private void jTextFieldThCmActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldThCmActionPerformed
    	jTextFieldThCmOf.hasChanged();
    }//GEN-LAST:event_jTextFieldThCmActionPerformed

    private void jTextFieldSigmaCmActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldSigmaCmActionPerformed
    	jTextFieldSigmaCmOf.hasChanged();
    }//GEN-LAST:event_jTextFieldSigmaCmActionPerformed

    private void jTextFieldEpsilonCmActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldEpsilonCmActionPerformed
    	jTextFieldEpsilonCmOf.hasChanged();
    }//GEN-LAST:event_jTextFieldEpsilonCmActionPerformed

    private void jTextFieldGCmActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldGCmActionPerformed
    	jTextFieldGCmOf.hasChanged();
    }//GEN-LAST:event_jTextFieldGCmActionPerformed

    private void jTextFieldCCmActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldCCmActionPerformed
    	jTextFieldCCmOf.hasChanged();
   }//GEN-LAST:event_jTextFieldCCmActionPerformed

    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        convert();
    }//GEN-LAST:event_jButton1ActionPerformed

    /**
     * Both radios share one handler, which reads the Electrical radio's state rather than the
     * event.
     */
    private void jRadioButtonSingleShell1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioButtonSingleShell1ActionPerformed
    	electricalModelHasChanged();
   }//GEN-LAST:event_jRadioButtonSingleShell1ActionPerformed

    private void jRadioButtonSingleShell2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioButtonSingleShell2ActionPerformed
    	electricalModelHasChanged();
    }//GEN-LAST:event_jRadioButtonSingleShell2ActionPerformed

    private void jTextFieldThCmFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jTextFieldThCmFocusLost
    	jTextFieldThCmOf.hasChanged();
    }//GEN-LAST:event_jTextFieldThCmFocusLost

    private void jTextFieldSigmaCmFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jTextFieldSigmaCmFocusLost
    	jTextFieldSigmaCmOf.hasChanged();
    }//GEN-LAST:event_jTextFieldSigmaCmFocusLost

    private void jTextFieldEpsilonCmFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jTextFieldEpsilonCmFocusLost
    	jTextFieldEpsilonCmOf.hasChanged();
    }//GEN-LAST:event_jTextFieldEpsilonCmFocusLost

    private void jTextFieldGCmFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jTextFieldGCmFocusLost
    	jTextFieldGCmOf.hasChanged();
    }//GEN-LAST:event_jTextFieldGCmFocusLost

    private void jTextFieldCCmFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jTextFieldCCmFocusLost
    	jTextFieldCCmOf.hasChanged();
    }//GEN-LAST:event_jTextFieldCCmFocusLost

    private void jTextFieldSigmaCpFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jTextFieldSigmaCpFocusLost
 	jTextFieldSigmaCpOf.hasChanged();
   }//GEN-LAST:event_jTextFieldSigmaCpFocusLost

    private void jTextFieldEpsilonCpFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jTextFieldEpsilonCpFocusLost
    	jTextFieldEpsilonCpOf.hasChanged();
    }//GEN-LAST:event_jTextFieldEpsilonCpFocusLost

    /**
     * Button roles: jButton4 creates, jButton3 deletes, jButton2 saves, jButton5 edits or views
     * references and jButton6 is the conversion OK.
     */
    private void jButton4ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton4ActionPerformed
       this.createSingleShell();
    }//GEN-LAST:event_jButton4ActionPerformed

    private void jButton3ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton3ActionPerformed
       this.deleteSingleShell();
    }//GEN-LAST:event_jButton3ActionPerformed

    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
       this.saveSingleShell();
    }//GEN-LAST:event_jButton2ActionPerformed

    private void jButton5ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton5ActionPerformed
       this.editDescription();
    }//GEN-LAST:event_jButton5ActionPerformed

    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
    	this.okIsPressed();
    }//GEN-LAST:event_jButton6ActionPerformed

    /**
     * Each key release only runs the adapter's controlValue; the value is applied on Enter or
     * focus loss.
     */
    private void jTextFieldSigmaCpKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jTextFieldSigmaCpKeyReleased
        this.jTextFieldSigmaCpOf.controlValue();
    }//GEN-LAST:event_jTextFieldSigmaCpKeyReleased

    private void jTextFieldEpsilonCpKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jTextFieldEpsilonCpKeyReleased
        this.jTextFieldEpsilonCpOf.controlValue();
    }//GEN-LAST:event_jTextFieldEpsilonCpKeyReleased

    private void jTextFieldThCmKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jTextFieldThCmKeyReleased
        this.jTextFieldThCmOf.controlValue();
    }//GEN-LAST:event_jTextFieldThCmKeyReleased

    private void jTextFieldSigmaCmKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jTextFieldSigmaCmKeyReleased
        this.jTextFieldSigmaCmOf.controlValue();
    }//GEN-LAST:event_jTextFieldSigmaCmKeyReleased

    private void jTextFieldEpsilonCmKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jTextFieldEpsilonCmKeyReleased
        this.jTextFieldEpsilonCmOf.controlValue();
    }//GEN-LAST:event_jTextFieldEpsilonCmKeyReleased

    private void jTextFieldGCmKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jTextFieldGCmKeyReleased
        this.jTextFieldGCmOf.controlValue();
    }//GEN-LAST:event_jTextFieldGCmKeyReleased

    private void jTextFieldCCmKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jTextFieldCCmKeyReleased
        this.jTextFieldCCmOf.controlValue();
    }//GEN-LAST:event_jTextFieldCCmKeyReleased

    /**
     * Toggles the working copy between editable and locked through processValidate.
     */
    private void jButtonValidateActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonValidateActionPerformed
        this.processValidate();
    }//GEN-LAST:event_jButtonValidateActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.ButtonGroup buttonGroup2;
    private javax.swing.Box.Filler filler1;
    private javax.swing.Box.Filler filler2;
    private javax.swing.Box.Filler filler3;
    private javax.swing.Box.Filler filler4;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JButton jButton3;
    private javax.swing.JButton jButton4;
    private javax.swing.JButton jButton5;
    private javax.swing.JButton jButton6;
    private javax.swing.JButton jButtonValidate;
    private javax.swing.JComboBox jComboBoxSingle;
    private javax.swing.JLabel jLabelCCm;
    private javax.swing.JLabel jLabelCCm2;
    private javax.swing.JLabel jLabelEpsilonCm;
    private javax.swing.JLabel jLabelEpsilonCp;
    private javax.swing.JLabel jLabelGCm;
    private javax.swing.JLabel jLabelGCm2;
    private javax.swing.JLabel jLabelSigmaCm;
    private javax.swing.JLabel jLabelSigmaCm2;
    private javax.swing.JLabel jLabelSigmaCp;
    private javax.swing.JLabel jLabelSigmaCp2;
    private javax.swing.JLabel jLabelThCm;
    private javax.swing.JLabel jLabelThCm2;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanelButtons;
    private javax.swing.JPanel jPanelCytoplasme1;
    private javax.swing.JPanel jPanelMembrane;
    private javax.swing.JRadioButton jRadioButtonSingleShell1;
    private javax.swing.JRadioButton jRadioButtonSingleShell2;
    private javax.swing.JTextField jTextFieldCCm;
    private javax.swing.JTextField jTextFieldEpsilonCm;
    private javax.swing.JTextField jTextFieldEpsilonCp;
    private javax.swing.JTextField jTextFieldGCm;
    private javax.swing.JTextField jTextFieldSigmaCm;
    private javax.swing.JTextField jTextFieldSigmaCp;
    private javax.swing.JTextField jTextFieldThCm;
    // End of variables declaration//GEN-END:variables
}
