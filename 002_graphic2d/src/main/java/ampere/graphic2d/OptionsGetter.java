/*
 * Declares five boolean queries that any implementing class must answer, named after rendering
 * options.
 */
package ampere.graphic2d;

public interface OptionsGetter {
    
    public boolean isRoot();
    public boolean isAntiAlias();
    public boolean isTextAntiAlias();
    public boolean isStrokeControlPure();
    public boolean isRenderingQuality();
    
}
