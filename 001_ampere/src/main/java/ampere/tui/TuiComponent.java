/*
 * Builds a tree of form components, each holding a value, layout hints and a Swing widget that is
 * created on demand. addComponent attaches children and gives each one a ';'-separated path and a
 * depth, so getTuiComponent can walk down by name from any node. build creates the widget tree
 * top-down and must run before getJComponent. After that, changes to enabled, visible, selected or
 * sizes are stored on the component and pushed to the widgets by updateWidget. A value change,
 * from setValue or from a widget through process, re-runs constraints and refreshes widgets, and
 * only process also notifies change listeners.
 */
package ampere.tui;

import ampere.tui.widget.WidgetComponent;
import ampere.tui.widget.WidgetComponentListener;
import ampere.tui.widget.WidgetFocusListener;
import ampere.util.string.ParametersLine;

import java.awt.Dimension;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.border.Border;

/** format for component.
 * a component has a name and a type,  the name considered as unique
 */
public abstract class TuiComponent
implements WidgetComponentListener,WidgetFocusListener,TuiFocusListener
{
    //type defined component type
    public static int DIALOG = 1;
    public static int COMPOUND = 2;
    public static int PANEL = 3;
    public static int TAB_PANEL = 4;
    public static int LINE_AXIS_BOX_PANEL = 5;
    public static int PAGE_AXIS_BOX_PANEL = 6;
    public static int GRID_BAG_PANEL = 7;
    public static int BORDER_PANEL = 8;
    public static int GRID_PANEL = 9;
    //type defined component type
    public static int INTEGER = 10;
    public static int FLOAT = 11;
    public static int DOUBLE = 12;
    public static int BOOLEAN = 13;
    public static int STRING = 14;
    public static int LABEL = 15;
    public static int COMBO = 16;
    public static int SLIDER = 17;
    //type defined component type
    public static int GLUE = 18;
    public static int FILE = 19;
    //align type defined
    public static String CENTER = "Center";
    public static String SOUTH = "South";
    public static String EAST = "East";
    public static String WEST = "West";
    public static String NORTH = "North";

    //GridBagLayout constraints
    public static int BOTH = 1;
    public static int HORIZONTAL = 2;
    public static int VERTICAL = 3;

    //informations about component
    public int type;
    // le path = parent path + component name
    // this permit to access a component from its top
    // component
    public String path;
    // le nom du composant
    public String name;
    // le nom du parent permet de retrouver le widget parent
    String parentName;
    //état du composant
    boolean enabled = true;
    //contraintes de visibilité du composant
    boolean visible = true;
    //état de sélection du composant (selected signifie que le composant
    // est conservé pour utilisation, il permet de sauter des composants
    // sans pour autant les détruire).
    boolean selected = true;
    //dimension / size possibles
    public Dimension dim = null;
    public Dimension preferredDim = null;
    public Dimension minimumDim = null;
    public Dimension maximumDim = null;
    //profondeur du composant dans l'arborescence, sert à parcourir le path
    int index = 0;
    //liste des composants internes
    protected Vector<TuiComponent> vTuiComponents;
    //liste des contraintes associées au composant, ces contraintes sont évaluées lorsque le composant est modifié.
    Vector<TuiConstraint> vConstraint;
    //liste des composants auquels est associée une contrainte (la contrainte est implantée dans le composant associé).
    Vector<TuiComponent> vConstraintListeners;
    //liste des listeners associés aux modifications du composant
    Vector<TuiComponentListener> vComponentListeners;
    //focus listeners
    TuiFocusListener focusListener;
    //widget component
    WidgetComponent widgetComponent;

    /** border of the component. */
    public Border border;

    /** alignment specific information. */
    public float alignmentX = 0.5f;
    public float alignmentY = 0.5f;
    public String constraint;
    /** GridBaG specific information. */
    public int gridX = 0;
    public int gridY = 0;
    public int gridWidth =  1;
    public int gridHeight = 1;
    public float weightX = 0.0f;
    public float weightY = 0.0f;
    public int fill = 0;

    /**
     * Set to the component passed to focusHasGained and reset to null by focusHasLost; this
     * component's own widget focus events do not change it.
     */
    public TuiComponent focusComponent;

    /**
     * Applies a value carried by an event; setValue and process call it before any constraint
     * runs.
     */
    abstract public void _setValue(TuiEvent tuiEvt);
    /**
     * Parses text into the value; TuiConstraint feeds it the source's _getValue text, so both
     * sides must use the same text format.
     */
    abstract public void _setValue(String value);
    abstract public String _getValue();
    /**
     * Returns true when it changed this component, which is what makes evaluateConstraints refresh
     * the widgets.
     */
    abstract public boolean evaluateLocalConstraints();
    //compare the local value with value. return -1 if local value is smaller, +1 if local value is greater and 0 if equals.
    abstract public int compare(String value);
    /**
     * Creates the widget only; build calls it and then applies the stored sizes, the focus
     * listener and the children.
     */
    abstract public WidgetComponent buildWidget();
    /**
     * Writes only this component's own entry; _toParametersLine takes care of the children.
     */
    abstract public void addToParameterLine(ParametersLine pLine);

    /**
     * The path starts as the name alone and is rewritten by addComponent; a null or blank name
     * becomes root, so two unnamed children of one parent collide in the duplicate check.
     */
    public TuiComponent(int type,String path,String name)
    {
        if(name==null||name.trim().equals(""))
        {
            name="root";
        }
        this.type = type;
        this.path = name;
        this.name = name;
        vTuiComponents = new Vector<TuiComponent>();
        vConstraint = new Vector<TuiConstraint>();
        vConstraintListeners = new Vector<TuiComponent>();
        vComponentListeners = new Vector<TuiComponentListener>();
    }

    public void addComponent(TuiComponent component)
    throws TuiException
    {
        // Child names must be unique under one parent because getTuiComponent follows the first
        // child whose name matches a segment; a duplicate throws before anything is changed.
        for(int i=0;i<vTuiComponents.size();i++)
        {
            TuiComponent child = vTuiComponents.elementAt(i);
            if(child.name.equals(component.name))
            {
                throw new TuiException("component with same name exists");
            }
        }
        // The child takes this component's current path and depth; if this component is later
        // added elsewhere, _setPath and _setIndex recurse so the whole subtree is updated again.
        component.setPath(path);
        component.setIndex(index);
        vTuiComponents.addElement(component);
    }

    public void setPath(String path)
    {
        _setPath(path);
    }

    public void _setPath(String path)
    {
        // Example: parent path root and child name size give root;size, and a grandchild g then
        // gets root;size;g.
        this.path = path.concat(";"+name);
        for(int i=0;i<vTuiComponents.size();i++)
        {
            TuiComponent child = vTuiComponents.elementAt(i);
            child._setPath(this.path);
        }
    }

    public void setIndex(int index)
    {
        _setIndex(index);
    }

    public void _setIndex(int index)
    {
        // Depth is the parent's depth plus one: a root stays at 0 and its children get 1.
        this.index = index+1;
        for(int i=0;i<vTuiComponents.size();i++)
        {
            TuiComponent child = vTuiComponents.elementAt(i);
            child._setIndex(this.index);
        }
    }

    /** return the component associated with path*/
    public TuiComponent getTuiComponent(String path)
    {
        // The segments up to this component's own depth are skipped. Example: on a root at depth
        // 0, root;a;b splits into root, a, b; the search starts at a and then looks for b among
        // a's children.
        String[] components = path.split(";");
        return _getTuiComponent(components,index+1);
    }

    public TuiComponent _getTuiComponent(String [] components,int index)
    {
        // Running out of segments means the path names this component; a segment with no matching
        // child ends the walk with null.
        if(index>=components.length)
            return this;
        for(int i=0;i<vTuiComponents.size();i++)
        {
            TuiComponent child = vTuiComponents.elementAt(i);
            if(child.name.equals(components[index]))
            {
                return child._getTuiComponent(components,(index+1));
            }
        }
        return null;
    }

    // associe une bordure (vide, lineaire...) ou pas au composant
    public void setBorder(Border border)
    {
        this.border = border;
    }

    public void setConstraint(String constraint)
    {
        this.constraint = constraint;
    }

    public void setAlignmentX(float alignmentX)
    {
        this.alignmentX = alignmentX;
    }

    public void setAlignmentY(float alignmentY)
    {
        this.alignmentY = alignmentY;
    }

    public void setGridX(int gridX)
    {
        this.gridX = gridX;
    }

    public void setGridY(int gridY)
    {
        this.gridY = gridY;
    }

    public void setGridWidth(int gridWidth)
    {
        this.gridWidth = gridWidth;
    }

    public void setGridHeight(int gridHeight)
    {
        this.gridHeight = gridHeight;
    }

    public void setGridBagConstraints(int gridX,int gridY,
                                      int gridWidth,int gridHeight,
                                      float weightX,float weightY,
                                      int fill)
    {
        this.gridX = gridX;
        this.gridY = gridY;
        this.gridWidth = gridWidth;
        this.gridHeight = gridHeight;
        this.weightX = weightX;
        this.weightY = weightY;
        this.fill = fill;
    }

    public void setDimension(Dimension dim)
    {
        // The size is kept even before build so that build can apply it later; once the widget
        // exists it is also forwarded at once, and the three setters below work the same way.
        this.dim = dim;
        if(widgetComponent!=null)
            widgetComponent.setDimension(dim);
    }

    public void setPreferredDimension(Dimension dim)
    {
        this.preferredDim = dim;
        if(widgetComponent!=null)
            widgetComponent.setPreferredDimension(dim);
    }

    public void setMinimumDimension(Dimension dim)
    {
        this.minimumDim = dim;
        if(widgetComponent!=null)
            widgetComponent.setMinimumDimension(dim);
    }

    public void setMaximumDimension(Dimension dim)
    {
        this.maximumDim = dim;
        if(widgetComponent!=null)
            widgetComponent.setMaximumDimension(dim);
    }

    public void updateWidget()
    {
        _updateWidget();
    }

    private void _updateWidget()
    {
        // Refreshes this widget, then every descendant's; components not yet built are skipped by
        // the null check.
        if(widgetComponent!=null)
            widgetComponent.updateWidget();
        for(int i=0;i<vTuiComponents.size();i++)
        {
            TuiComponent child = vTuiComponents.elementAt(i);
            child._updateWidget();
        }
    }

    protected void setValue(TuiEvent evt)
    {
        // Programmatic path: the value is applied, constraints run, and the subtree's widgets are
        // refreshed even when no constraint changed anything; change listeners are not called
        // here.
        _setValue(evt);
        _evaluateConstraints();
        updateWidget();
    }

    /** use from widget to build tui event to setValue*/
    public void process(WidgetComponent source, TuiEvent evt)
    {
        // Widget path: widgets are refreshed only when a check or constraint changed something,
        // and listeners hear the event after constraints have run, so they see the constrained
        // values.
        _setValue(evt);
        evaluateConstraints();
        fireChangeListeners(evt);
    }

    public void fireChangeListeners(TuiEvent evt)
    {
        for(int i=0;i<vComponentListeners.size();i++)
        {
            TuiComponentListener componentListener = vComponentListeners.elementAt(i);
            componentListener.process(this,evt);
        }
    }

    public void widgetFocusHasGained(WidgetComponent widgetComponent)
    {
        fireTuiFocusGainedListener();
    }

    public void widgetFocusHasLost(WidgetComponent widgetComponent)
    {
        fireTuiFocusLostListener();
    }

    public void fireTuiFocusGainedListener()
    {
        // Only one focus listener is kept, because addTuiFocusListener replaces it; without one,
        // focus events stop here.
        if(focusListener!=null)
            focusListener.focusHasGained(this);
    }

    public void fireTuiFocusLostListener()
    {
        if(focusListener!=null)
            focusListener.focusHasLost(this);
    }

    public void focusHasGained(TuiComponent tuiComponent)
    {
        // Records which listened-to component has focus, then passes the event on to this
        // component's own listener.
        focusComponent=tuiComponent;
        fireTuiFocusGainedListener();
    }

    public void focusHasLost(TuiComponent tuiComponent)
    {
        focusComponent=null;
        fireTuiFocusLostListener();
    }

    public String getValue()
    {
        return _getValue();
    }

    public void setEnabled(boolean enabled)
    {
        _setEnabled(enabled);
        updateWidget();
    }

    private void _setEnabled(boolean enabled)
    {
        // The flag is set here and forced onto every descendant, overriding whatever state the
        // children had; setVisible and setSelected below follow the same pattern.
        if(this.enabled!=enabled)
        {
            this.enabled = enabled;
        }
        for(int i=0;i<vTuiComponents.size();i++)
        {
            TuiComponent child = vTuiComponents.elementAt(i);
            child._setEnabled(enabled);
        }
    }

    public boolean isEnabled()
    {
        return this.enabled;
    }

    public boolean isVisible()
    {
        return this.visible;
    }

    public boolean isSelected()
    {
        return this.selected;
    }

    public void setVisible(boolean visible)
    {
        _setVisible(visible);
        updateWidget();
    }

    private void _setVisible(boolean visible)
    {
        if(this.visible!=visible)
        {
            this.visible = visible;
        }
        for(int i=0;i<vTuiComponents.size();i++)
        {
            TuiComponent child = vTuiComponents.elementAt(i);
            child._setVisible(visible);
        }
    }

    public void setSelected(boolean selected)
    {
        _setSelected(selected);
        updateWidget();
    }

    protected void _setSelected(boolean selected)
    {
        this.selected = selected;
        for(int i=0;i<vTuiComponents.size();i++)
        {
            TuiComponent child = vTuiComponents.elementAt(i);
            child._setSelected(selected);
        }
    }

    public WidgetComponent build()
    {
        // The stored sizes and the focus listener are applied to the fresh widget before the
        // children are built, and each child widget is added to this one in child order.
        widgetComponent = buildWidget();
        if(dim!=null)
        {
            widgetComponent.setDimension(dim);
        }
        if(preferredDim!=null)
        {
            widgetComponent.setPreferredDimension(preferredDim);
        }
        if(minimumDim!=null)
        {
            widgetComponent.setMinimumDimension(minimumDim);
        }
        if(maximumDim!=null)
        {
            widgetComponent.setMaximumDimension(maximumDim);
        }
        widgetComponent.setFocusListener(this);
        // Children have no widget yet at this point, so only this widget is refreshed; each
        // child's own build refreshes its widget afterwards.
        updateWidget();
        for(int i=0;i<vTuiComponents.size();i++)
        {
            TuiComponent child = vTuiComponents.elementAt(i);
            // parentName is filled in only here, so it stays null until the parent has been built.
            child.parentName = name;
            WidgetComponent widgetChild = child.build();
            widgetComponent.addComponent(widgetChild);
        }

        return widgetComponent;
    }

    public JComponent getJComponent()
    {
        // Valid only after build; before that widgetComponent is null.
        return widgetComponent.getJComponent();
    }

    public void addTuiComponentListener(TuiComponentListener componentListener)
    {
        vComponentListeners.addElement(componentListener);
    }

    public void addTuiFocusListener(TuiFocusListener focusListener)
    {
        this.focusListener = focusListener;
    }


    public void addConstraint(TuiConstraint constraint)
    {
        vConstraint.addElement(constraint);
        // The constraint is stored on its target, this component, and the source records this
        // component as a dependent, so a change in the source re-runs it through
        // evaluateConstraint.
        constraint.getSource().addTuiConstraintListener(this);
    }

    public void addTuiConstraintListener(TuiComponent constraintTuiComponent)
    {
        vConstraintListeners.addElement(constraintTuiComponent);
    }

    public void evaluateConstraint(TuiComponent component)
    {
        for(int i=0;i<vConstraint.size();i++)
        {
            TuiConstraint constraint = vConstraint.elementAt(i);
            // Only the constraints whose source is the changed component run, and the widget is
            // refreshed after each of them whether or not it changed anything.
            if(constraint.getSource()==component)
            {
                constraint.execute(this);
                updateWidget();
            }
        }
    }

    public void evaluateConstraints()
    {
        // Widgets are refreshed only when the evaluation reports a change.
        if(_evaluateConstraints())
            updateWidget();
    }

    /**
     * Order: local checks, then constraints held here, then dependents watching this component,
     * then children depth first. The result counts the changes made by local checks and by the
     * constraints held here, in this component and in the children.
     */
    private boolean _evaluateConstraints()
    {
        boolean modified = false;
        if(evaluateLocalConstraints())
            modified = true;
        for(int i=0;i<vConstraint.size();i++)
        {
            TuiConstraint constraint = vConstraint.elementAt(i);
            if(constraint.execute(this))
                modified = true;
        }
        for(int i=0;i<vConstraintListeners.size();i++)
        {
            TuiComponent component = vConstraintListeners.elementAt(i);
            // Dependents refresh their own widgets inside evaluateConstraint, which is why their
            // changes are not counted in the result.
            component.evaluateConstraint(this);
        }
        for(int i=0;i<vTuiComponents.size();i++)
        {
            if(vTuiComponents.elementAt(i)._evaluateConstraints())
                modified = true;
        }
        return modified;
    }

    public String getParametersLine()
    {
        ParametersLine pLine = new ParametersLine();
        // Entries are written depth first: this component, then each child with its whole subtree,
        // in insertion order.
        pLine = _toParametersLine(pLine);
        return pLine.toString();
    }

    public ParametersLine _toParametersLine(ParametersLine pLine)
    {
        addToParameterLine(pLine);
        for(int i=0;i<vTuiComponents.size();i++)
        {
            TuiComponent child = vTuiComponents.elementAt(i);
            pLine=child._toParametersLine(pLine);
        }
        return pLine;
    }
}
