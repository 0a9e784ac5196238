package ampere.tui;

/**
 * Event sent by a widget to its TUI node, then by the node to its listeners. The constructor used
 * tells which field holds the value: b, i1, n1 or s. An int sets both i1 and n1, and an Integer
 * given as a Number also sets i1.
 */
public class TuiEvent
{
  public int id;
  public Object source;
  public boolean b;
  public Integer i1;
  public Number n1;
  public String s;

  public TuiEvent( int id, boolean b )
  {
    this.id = id;
    this.b = b;
  }

  public TuiEvent( int id, int i )
  {
    this.id = id;
    this.i1 = i;
    this.n1 = i1;
  }

  public TuiEvent( int id, Number n )
  {
    this.id = id;
    this.n1 = n;
    if (n instanceof Integer) i1 = (Integer) n;
  }

  public TuiEvent( int id, String s )
  {
    this.id = id;
    this.s = s;
  }
}
