/*
 * Holds a text file's lines in memory as editable settings. openReadWrite loads every line not
 * starting with "//", read returns them one by one, write replaces or adds an entry keyed on the
 * text before its last colon, and closeReadWrite rewrites the file with any header lines first.
 * The lines and the read cursor are shared fields, so the calls are meant to run in that order.
 */
package ampere.util.file;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Vector;

public class ConfigFile
{
    File saveFile;

    String[] header = null;

    Vector<String> vString = new Vector<String>();
    /**
     * Index of the line last returned by read; -1 means nothing has been read yet, so the first
     * read yields index 0.
     */
    int noLine = -1;

    public ConfigFile(String fileName)
    {
	saveFile = new File(fileName);
    }

    public ConfigFile(String fileName, String[] header)
    {
	saveFile = new File(fileName);
	this.header = header;
    }

    public void openReadWrite()
    {
	FileReader fileReader = null;
	BufferedReader r = null;

	try
	{
	    fileReader = new FileReader(saveFile);
	    r = new BufferedReader(fileReader);

	    String line;
	    while((line = r.readLine()) != null)
	    {
		// Skipped lines are not kept, so closeReadWrite does not write them back unless they are
		// passed in again as header.
		if (line.startsWith("//"))
		    continue;
		vString.addElement(line);
	    }
	    noLine = -1;
	}
	catch(FileNotFoundException e)
	{
	}
	catch(IOException e)
	{
	}
	finally
	{
	    try {if (fileReader != null) fileReader.close();} catch(IOException e) {}
	}
    }

    public String read()
    {
	noLine++;
	if ((noLine < 0) || (noLine >= vString.size()))
	    return (null);

	return ((String) vString.elementAt(noLine));
    }

    /**
     * For line "port: 80" and champ "port:", returns "80"; returns null when the line is null or
     * lacks the prefix.
     */
    public String contains(String line, String champ)
    {
	String value = null;
	if ((line != null) && (line.startsWith(champ)))
	    value = line.substring(champ.length()).trim();
	
	return (value);
    }

    public void write(String string)
    {
	if ((string == null) || (string.equals("")))
	    return;

	boolean found = false;
	// The first matching line is overwritten and later matches are set to null, leaving one line
	// per key; the nulls are then removed walking backward, so removals don't shift indices still
	// to be checked.
	for(int i=0; i < vString.size(); i++)
	{
	    String line = (String)vString.elementAt(i);
	    if(sameAs(line, string))
	    {
		if(!found)
		{
		    vString.setElementAt(string, i);
		    found = true;
		}
		else
		{
		    vString.setElementAt(null, i);
		}
	    }
	}
	if (!found)
	    vString.addElement(string);

	for(int i= vString.size()-1; i >= 0; i--)
	{
	    if (vString.elementAt(i) == null)
		vString.removeElementAt(i);
	}
    }

    public void closeReadWrite()
    {
	FileWriter fileWriter = null;
	BufferedWriter w = null;

	try
	{
	    fileWriter = new FileWriter(saveFile);
	    w = new BufferedWriter(fileWriter);

	    if (header != null)
	    {
		for(int i=0; i < header.length; i++)
		{
		    w.write(header[i] + '\n');
		}
	    }

	    for(int i=0; i < vString.size(); i++)
	    {
		String line = (String) vString.elementAt(i);
		w.write(line + '\n');
	    }
	}
	catch(IOException e)
	{
	}
	finally
	{
	    try {if (w != null) w.close();} catch(IOException e) {}
	}
    }

    public boolean sameAs(String line, String string)
    {
	// The key comes from the stored line: in "port: 80" the last colon is at 4, so "port" is
	// compared with the new string's first four characters; a line without a colon must match the
	// whole string.
	int index = line.lastIndexOf(":");

	if (index >= 0)
	{
	    if (string.length() > index)
		if (line.substring(0, index).equals(string.substring(0, index)))
		    return (true);
	}
	else
	{
	    if (line.equals(string))
		return (true);
	}

	return (false);
    }
}
