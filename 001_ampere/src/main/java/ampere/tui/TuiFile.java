/*
 * Acts as a file or directory chooser entry, keeping the chosen path in dirPath alongside the
 * selected flag, and builds a WidgetFile. setFile sends a path through setValue, while an event
 * without a path sets the selected flag for the whole subtree. Constraints and _getValue work on
 * the flag, whereas the parameter line receives the path.
 */
package ampere.tui;

import ampere.tui.widget.WidgetComponent;
import ampere.tui.widget.WidgetFile;
import ampere.util.string.ParametersLine;

public class TuiFile extends TuiComponent
{
    public String label;
    public String dirPath;
    public String[] filters;
    public String[] descript;
    public boolean allowDir;
    /**
     * Holds one of the CREATE_, OPEN_ or SAVE_ codes below, passed as the constructor's type; the
     * component type itself is always FILE.
     */
    public int fileType;

    public static int CREATE_FILE = 1;
    public static int OPEN_FILE = 2;
    public static int SAVE_FILE = 3;
    public static int CREATE_DIR = 4;
    public static int OPEN_DIR = 5;
    public static int SAVE_DIR = 6;
    
    public TuiFile(
        String path, String name, String label,
        String dirPath,
        String[] filters,
        String[] descript,
        int type,
        boolean allowDir
    ) {
        super(TuiComponent.FILE,path,name);
        this.label = label;
        this.dirPath = dirPath;
        this.filters = filters;
        this.descript = descript;
        this.allowDir = allowDir;
        this.fileType = type;
    }

     public WidgetComponent buildWidget()
     {
        widgetComponent = new WidgetFile(this);
        return widgetComponent;
     }
     
     public String getFile()
     {
         return this.dirPath;
     }
     
     public void setFile(String dirPath)
     {
         setValue(new TuiEvent(-1,dirPath));
     }
     
     public Boolean getBoolean()
     {
         return selected;
     }
    
     public void _setValue(TuiEvent evt)
    {
        // A path event (setFile) stores the path; otherwise _setSelected passes the flag to the
        // whole subtree.
        if(evt.s!=null)
            dirPath = evt.s;
        else
            _setSelected(evt.b);
    }
    
    public void _setValue(String value)
    {
        // Sets only this component's flag, unlike the event path, which also passes it to the
        // children; Boolean.valueOf gives true only for "true" in any letter case.
        selected = Boolean.valueOf(value);
    }
    
    public String _getValue()
    {
        return Boolean.toString(selected);
    }
    
    public boolean evaluateLocalConstraints()
    {
        return false;
    }
    
    public int compare(String value)
    {
        try
        {
            boolean b = Boolean.valueOf(value);
            // Never returns -1, so LESS constraints never change this component, while EQUALS and
            // GREAT constraints copy the source flag whenever the two flags differ.
            if(b!=selected)
                return 1;
        }
        catch(Exception e)
        {
            return 1;
        }
        return 0;
    }
    
    public void addToParameterLine(ParametersLine pLine)
    {
        // Writes the path, not the selected flag that _getValue reports.
        pLine.addString(name,getFile());
    }
}
