package ampere.tui;

import ampere.tui.widget.WidgetAnimation;
import ampere.tui.widget.WidgetComponent;
import ampere.util.string.ParametersLine;

// composant d'animation : mode immédiat, sliders ou animators

public class TuiAnimation extends TuiComponent implements TuiComponentListener {

    static final long serialVersionUID = 0;

    // avec ces constantes on choisit avec quel paramètre l'animation est cinématisée
    public static int DISABLED=0;
    /**
     * mode starts as DISABLED. setMode acts only on SLIDER, ANIMATOR and IMMEDIAT and ignores
     * every other value, DISABLED and ENABLED included.
     */
    public static int ENABLED=1;
    public static int SLIDER=2;
    public static int ANIMATOR=3;
    public static int IMMEDIAT=4;

    public String label;

    public int mode=DISABLED;
    /**
     * Start and stop values are kept per item, so switching the combo away and back restores what
     * was entered for that item.
     */
    public double[] sliderValueStart=null;
    public double[] animatorValueStart=null;
    public double[] sliderValueStop=null;
    public double[] animatorValueStop=null;
    /**
     * Ranges hold one min/max pair per item: index 2*i is the min and 2*i+1 the max of item i.
     * With {0,10,5,20}, item 1 moves between 5 and 20.
     */
    public double[] sliderRange=null;
    public double[] animatorRange=null;

    // les différents widgets pour le mode immédiat et les sliders
    TuiInteger tuiIntegerImmediatNbTimes;
    TuiDouble tuiDoubleImmediatTime;
    TuiBoolean tuiBooleanModal;
    TuiPanel tuiPanelImmediat;
    TuiBoolean tuiBooleanImmediat;
    TuiInteger tuiIntegernbTimes;
    TuiPanel tuiPanelSliders;
    TuiBoolean tuiBooleanSliders;
    TuiCombo tuiComboSliders;
    TuiInteger tuiIntegerSliderNbTimes;
    TuiDouble tuiDoubleSliderStart;
    TuiDouble tuiDoubleSliderStop;

    // les différents widgets pour les animators
    TuiPanel tuiPanelAnimators;
    TuiBoolean tuiBooleanAnimators;
    TuiCombo tuiComboAnimators;
    TuiInteger tuiIntegerAnimatorNbTimes;
    TuiDouble tuiDoubleAnimatorStart;
    TuiDouble tuiDoubleAnimatorStop;

    /**
     * Set while a mode or range change is in progress, so checkbox updates made by setMode cannot
     * switch the mode again through process().
     */
    boolean isBusy=false;

    /**
     * sliders and animators must be non-null, though either may be empty. Each range array needs
     * at least twice as many entries as its list, and may be null only when that list is empty.
     */
    public TuiAnimation(String path,
			String name,
			String label,
			double animationTime,
			boolean multiTimesAllowed,  // nb d'execution à plusieurs reprise autorisée
			int nbTimes,
			String[] sliders,
			double[] sliderRange,
			String[] animators,
			double[] animatorRange) throws TuiException {

	super(COMPOUND,path,name);
	this.label=label;
	this.sliderRange=sliderRange;
	this.animatorRange=animatorRange;


	// initialisation des valeurs de deplacement des sliders et animateurs
	sliderValueStart=new double[sliders.length];
	animatorValueStart=new double[animators.length];
	sliderValueStop=new double[sliders.length];
	animatorValueStop=new double[animators.length];

	for (int i=0;i<sliders.length;i++) {
	    // Each item starts over its whole range, with start at the min and stop at the max. With
	    // {0,10,5,20}, item 1 starts at 5 and stops at 20.
	    sliderValueStart[i]=sliderRange[2*i];
	    sliderValueStop[i]=sliderRange[(2*i)+1];
	}

	for (int i=0;i<animators.length;i++) {
	    animatorValueStart[i]=animatorRange[2*i];
	    animatorValueStop[i]=animatorRange[(2*i)+1];
	}

	// construction du panel relatif à la commande immédiate 
	tuiPanelImmediat = new TuiPanel(LINE_AXIS_BOX_PANEL,"panel3","panel3","");
	addComponent(tuiPanelImmediat);
	
	tuiBooleanImmediat = new TuiBoolean("b3","b3","Immediate", Boolean.FALSE);
	tuiPanelImmediat.addComponent(tuiBooleanImmediat);
	
	tuiDoubleImmediatTime = new TuiDouble("immediatTime","immediatTime","Duree (s) ",
					      (double) animationTime,
					      null,null,null,10);
	tuiPanelImmediat.addComponent(tuiDoubleImmediatTime);
	
	// Without multiTimesAllowed the cycle-count widgets are never built, and the matching getters
	// return 0.
	if (multiTimesAllowed) {
	    tuiIntegerImmediatNbTimes = new TuiInteger("immediatNbTimes","immediatNbTimes","Nb de cycles ",
								  new Integer(nbTimes),
								  new Integer(-1),
								  new Integer(100),
								  new Integer(1),
								  10);
	    tuiPanelImmediat.addComponent(tuiIntegerImmediatNbTimes);
	}
	
	tuiBooleanModal = new TuiBoolean("modal","modal","animation modale", Boolean.FALSE);
	tuiPanelImmediat.addComponent(tuiBooleanModal);

	// les sliders
	if (sliders!=null && sliders.length>0) {
	    // The slider panel, checkbox, combo, start and stop fields are built together. A non-null
	    // tuiPanelSliders therefore means they all exist, and the getters below rely on this.
	    tuiPanelSliders = new TuiPanel(LINE_AXIS_BOX_PANEL,"panel1","panel1","");
	    addComponent(tuiPanelSliders);

	    tuiBooleanSliders = new TuiBoolean("b1","b1","Sliders",true);
	    tuiBooleanSliders.addTuiComponentListener(this);
	    tuiPanelSliders.addComponent(tuiBooleanSliders);

	    tuiComboSliders = new TuiCombo("c1","c1","",sliders,new Integer(0));
	    tuiPanelSliders.addComponent(tuiComboSliders);
	    
	    // Start and stop open on item 0, bounded by item 0's range.
	    tuiDoubleSliderStart = new TuiDouble("sliderStart","sliderStart","D\u00e9part (s) ",
						 (double) sliderValueStart[0],
						 (double) sliderRange[0],
						 (double) sliderRange[1],
						 null,10);
	    tuiPanelSliders.addComponent(tuiDoubleSliderStart);

	    tuiDoubleSliderStop = new TuiDouble("cursorStop","cursorStop","   Fin (s) ",
						(double) sliderValueStop[0],
						(double) sliderRange[0],
						(double) sliderRange[1],
						null,10);
	    tuiPanelSliders.addComponent(tuiDoubleSliderStop);
	    
	    if (multiTimesAllowed) {
	    tuiIntegerSliderNbTimes = new TuiInteger("cursorNbTimes","cursorNbTimes","Nb de cycles ",
							   new Integer(nbTimes),
							   new Integer(-1),
							   new Integer(100),
							   null,
							   10);
		tuiPanelSliders.addComponent(tuiIntegerSliderNbTimes);
	    }

	    // Each bound is constrained against the other field: start LESS than stop, stop GREAT than
	    // start.
	    TuiConstraint constraint1 = new TuiConstraint("c1",TuiConstraint.LESS,tuiDoubleSliderStop);
	    tuiDoubleSliderStart.addConstraint(constraint1);
	    
	    TuiConstraint constraint2 = new TuiConstraint("c2",TuiConstraint.GREAT,tuiDoubleSliderStart);
	    tuiDoubleSliderStop.addConstraint(constraint2);
	    
	    tuiComboSliders.addTuiComponentListener(this);
	    tuiDoubleSliderStart.addTuiComponentListener(this);
	    tuiDoubleSliderStop.addTuiComponentListener(this);
	}

	// les animators
	if (animators!=null && animators.length>0) {
	    // Same rule as for sliders: a non-null tuiPanelAnimators means every animator widget
	    // except the cycle count exists.
	    tuiPanelAnimators = new TuiPanel(LINE_AXIS_BOX_PANEL,"panel2","panel2","");
	    addComponent(tuiPanelAnimators);

	    tuiBooleanAnimators = new TuiBoolean("b2","b2","Animators",true);
	    tuiBooleanAnimators.addTuiComponentListener(this);
	    tuiPanelAnimators.addComponent(tuiBooleanAnimators);

	    tuiComboAnimators = new TuiCombo("c2","c2","",animators,new Integer(0));
	    tuiPanelAnimators.addComponent(tuiComboAnimators);

	    tuiDoubleAnimatorStart = new TuiDouble("animatorStart","animatorStart","D\u00e9part (s) ",
						   (double) animatorValueStart[0],
						   (double) animatorRange[0],
						   (double) animatorRange[1],
						   null,10);
	    tuiPanelAnimators.addComponent(tuiDoubleAnimatorStart);

	    tuiDoubleAnimatorStop = new TuiDouble("animatorStop","animatorStop","   Fin (s) ",
						  (double) animatorValueStop[0],
						  (double) animatorRange[0],
						  (double) animatorRange[1],
						  null,10);
	    tuiPanelAnimators.addComponent(tuiDoubleAnimatorStop);

	    if (multiTimesAllowed) {
	    tuiIntegerAnimatorNbTimes = new TuiInteger("animatorNbTimes","animatorNbTimes","Nb de cycles ",
						       new Integer(nbTimes),
						       new Integer(-1),
						       new Integer(100),
						       null,
						       10);
		tuiPanelAnimators.addComponent(tuiIntegerAnimatorNbTimes);
	    }
	
	    TuiConstraint constraint3 = new TuiConstraint("c3",TuiConstraint.LESS,tuiDoubleAnimatorStop);
	    TuiConstraint constraint4 = new TuiConstraint("c4",TuiConstraint.GREAT,tuiDoubleAnimatorStart);
	    tuiDoubleAnimatorStart.addConstraint(constraint3);
	    tuiDoubleAnimatorStop.addConstraint(constraint4);
	    
	    tuiComboAnimators.addTuiComponentListener(this);
	    tuiDoubleAnimatorStart.addTuiComponentListener(this);
	    tuiDoubleAnimatorStop.addTuiComponentListener(this);
	}


	// These listeners are attached only after every panel exists, because process() then calls
	// setMode, which touches widgets of all panels.
	tuiBooleanImmediat.addTuiComponentListener(this);
	tuiBooleanModal.addTuiComponentListener(this);

	// The component opens in immediate mode. this.mode changes only through setMode, so it stays
	// DISABLED unless this change reaches process().
	tuiBooleanImmediat.setBoolean(true);

    }

    /**
     * Teste si l'animation est immediate
     * @return true si l'animation est immediate, fasle otherwise
     */
    public boolean isModeImmediat() {
	return tuiBooleanImmediat.getBoolean();
    }

    /**
     * Teste si le mode d'animation des sliders est actif
     * @return true si le mode de animation des sliders est activé, fasle otherwise
     */
    public boolean isModeCursor() {
	if (tuiPanelSliders!=null) {
	    return tuiBooleanSliders.getBoolean();
	}
	return false;
    }

    /**
     * Teste si le mode d'animation des animators est actif
     * @return true si le mode de animation des animators est activé, false otherwise
     */
    public boolean isModeAnimator() {
	if (tuiPanelAnimators!=null) {
	    return tuiBooleanAnimators.getBoolean();
	}
	return false;
    }

    /**
     * Teste si l'animation est modale
     * @return true si l'animation est modale, false otherwise
     */
    public boolean isModal() {
	return tuiBooleanModal.getBoolean();
    }

    /**
     * Renvoie la valeur initiale du slider
     * @return la valeur initiale du slider
     */
    public double getCursorStart() {
	if (tuiPanelSliders!=null) {
	    return tuiDoubleSliderStart.getDouble();
	}
	// 0.0 also stands for no sliders, so it cannot be told apart from a real start of 0.0.
	return 0.0;
    }

    /**
     * Renvoie la valeur finale du slider
     * @return la valeur finale du slider
     */
    public double getCursorStop() {
	if (tuiPanelSliders!=null) {
	    return tuiDoubleSliderStop.getDouble();
	}
	return 0.0;
    }

    /**
     * Renvoie la valeur du nombre de fois que l'animation est executée en cas de slider
     * @return le nombre de fois que l'animation est executée
     */
    public int getCursorNbTimes() {
	// The cycle-count field exists only with multiTimesAllowed; 0 means it is absent.
	if (tuiPanelSliders!=null && tuiIntegerSliderNbTimes!=null) {
	    return tuiIntegerSliderNbTimes.getInt();
	}
	return 0;
    }

    /**
     * Renvoie la valeur initiale de l'animator
     * @return la valeur initiale de l'animator
     */
    public double getAnimatorStart() {
	if (tuiPanelAnimators!=null) {
	    return tuiDoubleAnimatorStart.getDouble();
	}
	return 0.0;
    }

    /**
     * Renvoie la valeur finale de l'animator
     * @return la valeur finale de l'animator
     */
    public double getAnimatorStop() {
	if (tuiPanelAnimators!=null) {
	    return tuiDoubleAnimatorStop.getDouble();
	}
	return 0.0;
    }

    /**
     * Renvoie la valeur du nombre de fois que l'animation est executée en cas de animator
     * @return le nombre de fois que l'animation est executée
     */
    public int getAnimatorNbTimes() {
	if (tuiPanelAnimators!=null && tuiIntegerAnimatorNbTimes!=null) {
	    return tuiIntegerAnimatorNbTimes.getInt();
	}
	return 0;
    }

    /**
     * Renvoie la valeur du temps spécifié pour cette animation en mode immédiat
     * @return le temps de l'animation
     */
    public double getTime() {
	return tuiDoubleImmediatTime.getDouble();
    }

    /**
     * Renvoie la valeur du nombre de fois que l'action mode immédiat est executée
     * @return le nombre de fois que l'action mode immédiat est executée
     */
    public int getNbTimes() {
	if (tuiIntegerImmediatNbTimes!=null) {
	    return tuiIntegerImmediatNbTimes.getInt();
	}
	return 0;
    }

    /**
     * Renvoie le nom du slider sélectionné
     * @return le nom du slider sélectionné
     */
    public String getCursor() {
	if (tuiPanelSliders!=null) {
	    return tuiComboSliders.getItem();
	}
	return null;
    }

    /**
     * Renvoie le nom de l'animator sélectionné
     * @return le nom de l'animator sélectionné
     */
    public String getAnimator() {
	if (tuiPanelAnimators!=null) {
	    return tuiComboAnimators.getItem();
	}
	return null;
    }

/* --- Abstract Methods ---*/

    public void		_setValue(TuiEvent tuiEvent) {}
    /**
     * The compound holds no value of its own. Its string value is null, compare always reports
     * equal, and it adds nothing to the parameter line itself.
     */
    public void		_setValue(String value)      {}
    public String	_getValue()                  {return null;}

/* --- Constraint Management --- */

    public int		compare(String value) {
	return 0;
    }

    public boolean	evaluateLocalConstraints() { return false;}

/* --- WidgetComponent Management --- */

    public WidgetComponent	buildWidget() {
	widgetComponent = new WidgetAnimation(this);
	return widgetComponent;
    }

/* --- ParametersLine Management --- */

    public void addToParameterLine(ParametersLine parameterLine) {
    }

/* --- TuiComponentListener Management ---*/

    public void process(TuiComponent source, TuiEvent tuiEvent) {
	// Any event from a mode checkbox selects that mode, even one that unchecks it, so one mode
	// always stays checked. If setMode's own setBoolean calls come back here, isBusy makes them do
	// nothing.
	if (source==tuiBooleanSliders && !isBusy) { isBusy=true;
	    setMode(SLIDER);
	    isBusy=false;
	} else if (source==tuiBooleanAnimators && !isBusy) { isBusy=true;
	    setMode(ANIMATOR);
	    isBusy=false;
	} else if (source==tuiBooleanImmediat && !isBusy) { isBusy=true;
	    setMode(IMMEDIAT);
	    isBusy=false;
	
	// choix entre les divers items du slider
	} else if (source==tuiComboSliders) { isBusy=true;
	    // isBusy only keeps the mode branches out during the restore; the start/stop branches
	    // below do not test it.
	    setSliderRange();
	    isBusy=false;

        // choix entre les divers items de l'animator
	} else if (source==tuiComboAnimators) { isBusy=true;
	    setAnimatorRange();
	    isBusy=false;

        // changement de la valeur du départ du slider
	} else if (source==tuiDoubleSliderStart) {
	    // Stores the edited value under the currently selected item; n1 carries the new number.
	    int index=tuiComboSliders.getIndex();
	    sliderValueStart[index]=tuiEvent.n1.doubleValue();

        // changement de la valeur de fin du slider
	} else if (source==tuiDoubleSliderStop) {
	    int index=tuiComboSliders.getIndex();
	    sliderValueStop[index]=tuiEvent.n1.doubleValue();

        // changement de la valeur du départ de l'animator
	} else if (source==tuiDoubleAnimatorStart) {
	    int index=tuiComboAnimators.getIndex();
	    animatorValueStart[index]=tuiEvent.n1.doubleValue();

        // changement de la valeur de fin de l'animator
	} else if (source==tuiDoubleAnimatorStop) {
	    int index=tuiComboAnimators.getIndex();
	    animatorValueStop[index]=tuiEvent.n1.doubleValue();
	}
    }

/* --- Control Management ---*/

    public void setSliderRange() {
	if (tuiPanelSliders!=null) {
	    // Restores the item's remembered start and stop, then bounds both fields by that item's
	    // pair. With {0,10,5,20}, item 1 gets min 5 and max 20.
	    Integer index=tuiComboSliders.getIndex();
	    if (index!=null) {
		int noCursor=index.intValue();
		
		// restitution des valeurs de départ et de fin mémorisées pour cet item
		tuiDoubleSliderStart.setDouble(sliderValueStart[index.intValue()]);
		tuiDoubleSliderStop.setDouble(sliderValueStop[index.intValue()]);
		
		// setting de la range de mouvement
		tuiDoubleSliderStart.setMinRange((double) sliderRange[2*noCursor]);
		tuiDoubleSliderStop.setMinRange((double) sliderRange[2*noCursor]);
		tuiDoubleSliderStart.setMaxRange((double) sliderRange[2*noCursor+1]);
		tuiDoubleSliderStop.setMaxRange((double) sliderRange[2*noCursor+1]);
	    }
	}
    }
    
    /**
     * This method has no panel check, so calling it on a component built without animators throws
     * NullPointerException. process() calls it only for events from tuiComboAnimators, which
     * exists only with animators.
     */
    public void setAnimatorRange() {
	Integer index=tuiComboAnimators.getIndex();
	if (index!=null) {
	    int noCursor=index.intValue();
	    
	    // restitution des valeurs de départ et de fin mémorisées pour cet item
	    tuiDoubleAnimatorStart.setDouble(animatorValueStart[index.intValue()]);
	    tuiDoubleAnimatorStop.setDouble(animatorValueStop[index.intValue()]);
	    
	    // setting de la range de mouvement
	    tuiDoubleAnimatorStart.setMinRange((double) animatorRange[2*noCursor]);
	    tuiDoubleAnimatorStop.setMinRange((double) animatorRange[2*noCursor]);
	    tuiDoubleAnimatorStart.setMaxRange((double) animatorRange[2*noCursor+1]);
	    tuiDoubleAnimatorStop.setMaxRange((double) animatorRange[2*noCursor+1]);
	}
    }

    public int getMode() {
	return mode;
    }
    
    // active le mode choisi et désactive les panels des autres modes
    public void setMode(int mode) {
	if (mode!=DISABLED && mode!=ENABLED) {
	    if (mode==SLIDER) {
		this.mode=SLIDER;
		// The slider and animator checkboxes are null when their list was empty; the immediate
		// checkbox always exists.
		if (tuiBooleanSliders!=null) tuiBooleanSliders.setBoolean(Boolean.TRUE);
		if (tuiBooleanAnimators!=null) tuiBooleanAnimators.setBoolean(Boolean.FALSE);
		tuiBooleanImmediat.setBoolean(Boolean.FALSE);
		setSliderPanelEnabled(true);
		setAnimatorPanelEnabled(false);
		setImmediatPanelEnabled(false);
	    } else if (mode==ANIMATOR) {
		this.mode=ANIMATOR;
		if (tuiBooleanSliders!=null) tuiBooleanSliders.setBoolean(Boolean.FALSE);
		if (tuiBooleanAnimators!=null) tuiBooleanAnimators.setBoolean(Boolean.TRUE);
		tuiBooleanImmediat.setBoolean(Boolean.FALSE);
		setSliderPanelEnabled(false);
		setAnimatorPanelEnabled(true);
		setImmediatPanelEnabled(false);
	    } else if (mode==IMMEDIAT) {
		this.mode=IMMEDIAT;
		if (tuiBooleanSliders!=null) tuiBooleanSliders.setBoolean(Boolean.FALSE);
		if (tuiBooleanAnimators!=null) tuiBooleanAnimators.setBoolean(Boolean.FALSE);
		tuiBooleanImmediat.setBoolean(Boolean.TRUE);
		setSliderPanelEnabled(false);
		setAnimatorPanelEnabled(false);
		setImmediatPanelEnabled(true);
	    }
	}
    }

    /**
     * The mode checkbox itself stays enabled, so this panel can be reselected while it is off.
     */
    void setSliderPanelEnabled(boolean enabled) {
	if (tuiPanelSliders!=null) {
	    tuiComboSliders.setEnabled(enabled);
	    tuiDoubleSliderStart.setEnabled(enabled);
	    tuiDoubleSliderStop.setEnabled(enabled);
	    if (tuiIntegerSliderNbTimes!=null) tuiIntegerSliderNbTimes.setEnabled(enabled);
	}
    }

    void setAnimatorPanelEnabled(boolean enabled) {
	if (tuiPanelAnimators!=null) {
	    tuiComboAnimators.setEnabled(enabled);
	    tuiDoubleAnimatorStart.setEnabled(enabled);
	    tuiDoubleAnimatorStop.setEnabled(enabled);
	    if (tuiIntegerAnimatorNbTimes!=null) tuiIntegerAnimatorNbTimes.setEnabled(enabled);
	}
    }

    /**
     * This also covers the modal checkbox, which belongs to the immediate panel.
     */
    void setImmediatPanelEnabled(boolean enabled) {
	tuiDoubleImmediatTime.setEnabled(enabled);
	tuiBooleanModal.setEnabled(enabled);
	if (tuiIntegerImmediatNbTimes!=null) {
		tuiIntegerImmediatNbTimes.setEnabled(enabled);
	}
    }

}
