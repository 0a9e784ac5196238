package ampere.util.io;

import java.awt.Color;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * 
 * An output stream to file, it's a file version of OutPanel
 * 
 */
public class OutSpyFile extends File implements OutStream {
	static final long serialVersionUID = 0;
	
	BufferedWriter w;
	
	String newLine = new String(new char[] { '\n' });

	/**
	 * Creates an instance of <code>File</code> for the given path.
	 * Don't forget to use 'init()'.
	 * 
	 * @param dirPath
	 *            The result path.
	 */
	public OutSpyFile(File dirPath) {
		super(dirPath, "");
		try {
			// Opening in append mode and closing at once creates the file if it is missing,
			// without cutting existing contents. No writer stays open after construction.
			w = new BufferedWriter(new FileWriter(this, true));
			w.close();
		} catch (IOException e) {
		}
	}

	/**
	 * Creates an instance of <code>File</code> for the given path.
	 * Don't forget to use 'init()'.
	 * 
	 * @param dirPath
	 *            The result path.
	 */
	public OutSpyFile(String dirPath) {
		super(dirPath);
		try {
			w = new BufferedWriter(new FileWriter(this, true));
			w.close();
		} catch (IOException e) {
		}
	}

	/**
	 * Creates an instance of <code>File</code> that represents the file with
	 * the specified name in the specified directory. If the given directory path
	 * is <code>null</code> then the file name alone is used.
	 * Don't forget to use 'init()'.
	 * 
	 * @param dirPath
	 *            The name of directory result path.
	 * @param fileName
	 *            The name of result file.
	 */
	public OutSpyFile(String dirPath, String fileName) {
		super(dirPath, fileName);
		try {
			w = new BufferedWriter(new FileWriter(this, true));
			w.close();
		} catch (IOException e) {
		}
	}

	/**
	 * Creates an instance of <code>File</code> that represents the file with
	 * the specified name in the specified directory. If the given directory path
	 * is <code>null</code> then the file name alone is used.
	 * Don't forget to use 'init()'.
	 * 
	 * @param dirPath
	 *            The name of directory result path.
	 * @param fileName
	 *            The name of result file.
	 */
	public OutSpyFile(File dirPath, String fileName) {
		super(dirPath, fileName);
		try {
			w = new BufferedWriter(new FileWriter(this, true));
			w.close();
		} catch (IOException e) {
		}
	}

	public void init() {
		try {
			// Opening with append false truncates the file to zero length before any output.
			w = new BufferedWriter(new FileWriter(this, false));
			w.close();
		} catch (IOException e) {
		}
	}

	public void write(String string) {
		try {
			// Each call opens, appends and closes the file. The text therefore reaches the file
			// before the call returns, and no handle is held between calls. If the file cannot be
			// opened, nothing is written and no error is raised.
			w = new BufferedWriter(new FileWriter(this, true));
			w.write(string);
			w.close();
		} catch (IOException e) {
		}

	}

	public void writeln(String string) {
		try {
			w = new BufferedWriter(new FileWriter(this, true));
			w.write(string + newLine);
			w.close();
		} catch (IOException e) {
		}
	}

	public void write(String[] strings) {
		try {
			w = new BufferedWriter(new FileWriter(this, true));
			// Unlike the panel, each element gets its own line ending, so this writes the same as
			// writeln(String[]).
			for (int i = 0; i < strings.length; i++)
				w.write(strings[i] + newLine);
			w.close();
		} catch (IOException e) {
		}
	}

	public void writeln(String[] strings) {
		try {
			w = new BufferedWriter(new FileWriter(this, true));
			for (int i = 0; i < strings.length; i++)
				w.write(strings[i] + newLine);
			w.close();
		} catch (IOException e) {
		}
	}

	/**
	 * A plain file keeps no colour or style, so these arguments are ignored.
	 */
	public void write(String string, Color color, int style) {
		write(string);
	}

	public void writeln(String string, Color color, int style) {
		writeln(string);
	}

	public void write(String[] strings, Color color, int style) {
		write(strings);
	}
	
	public File getFile() {
		return (File) this;
	}
}
