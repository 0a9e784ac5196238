package ampere.tui;

/**
 * Links a source component to the target that holds the constraint; execute copies the source's
 * state or value onto the target.
 */
public class TuiConstraint
{
    public static int ENABLED_IF_ENABLED = 1;
    public static int ENABLED_IF_SELECTED = 2;
    public static int VISIBLE_IF_ENABLED = 3;
    public static int VISIBLE_IF_SELECTED = 4;
    public static int EQUALS = 5;
    public static int LESS = 6;
    public static int GREAT = 7;
    public static int LESS_OR_EQUALS = 8;
    public static int GREAT_OR_EQUALS = 9;
    
    String name = null;
    int type = 0;
    TuiComponent source;
    
    public TuiConstraint(String name,int type,TuiComponent source)
    {
        this.name = name;
        this.type = type;
        this.source = source;
    }
    
    public String getName()
    {
        return name;
    }

    public TuiComponent getSource()
    {
        return source;
    }
    
    public int getType()
    {
        return type;
    }

    /** execute la contrainte en fonction des paramètres de la source
     * applique les nouveaux paramètres sur le composant target.
     * renvoie true si le composant target a été modifié.
     */
    public boolean execute(TuiComponent target)
    {
        boolean modified = false;
        if(type==ENABLED_IF_ENABLED)
        {
            // Comparing first means setEnabled, which refreshes the whole subtree's widgets, runs
            // only on a real change.
            if(target.isEnabled()!=source.isEnabled())
            {
                target.setEnabled(source.isEnabled());
                modified = true;
            }
        }
        else if(type==ENABLED_IF_SELECTED)
        {
            if(target.isEnabled()!=source.isSelected())
            {
                target.setEnabled(source.isSelected());
                modified = true;
            }
        }
        else if(type==VISIBLE_IF_ENABLED)
        {
            if(target.isVisible()!=source.isEnabled())
            {
                target.setVisible(source.isEnabled());
                modified = true;
            }
        }
        else if(type==VISIBLE_IF_SELECTED)
        {
            if(target.isVisible()!=source.isSelected())
            {
                target.setVisible(source.isSelected());
                modified = true;
            }
        }
        else if(type==EQUALS)
        {
            // _setValue is called directly, not setValue, so the target's own constraints are not
            // re-evaluated from here.
            if(target.compare(source._getValue())!=0)
            {
                target._setValue(source._getValue());
                modified=true;
            }
        }
        else if(type==LESS || type==LESS_OR_EQUALS)
        {
            // Lowers the target to the source value, so the target never stays above it. Example:
            // target 5.0, source 2.0 gives compare -1, and the target becomes 2.0.
            if(target.compare(source._getValue())<0)
            {
                target._setValue(source._getValue());
                modified=true;
            }
        }
        else if(type==GREAT || type==GREAT_OR_EQUALS)
        {
            // Raises the target to the source value, so the target never stays below it.
            if(target.compare(source._getValue())>0)
            {
                target._setValue(source._getValue());
                modified=true;
            }
        }
        return modified;
    }
}
