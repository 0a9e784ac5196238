/*
 * Reads or writes a text file line by line through a buffered reader or writer opened on one path.
 * openRead or openWrite must come before read or write, and close releases whatever is open. I/O
 * failures surface as UncheckedIOException, except when closing the reader.
 */
package ampere.util.file;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UncheckedIOException;

public class SaveFile {
  File saveFile;
  BufferedReader r = null;
  BufferedWriter w = null;
  String truc = "\n";
  String newLine = new String(new char[]{'\n'});
  String separ = " ";
  
  public SaveFile(String fileName) {
    saveFile = new File(fileName);
  }
  
  /**
   * Until this runs, r is null and read throws NullPointerException.
   */
  public void openRead() throws IOException {
    FileReader fileReader = new FileReader(saveFile);
    r = new BufferedReader(fileReader);
  }

  public void openWrite() throws IOException {
    // FileWriter on a File overwrites any existing content instead of appending to it.
    FileWriter fileWriter = new FileWriter(saveFile);
    w = new BufferedWriter(fileWriter);
  }

  public void close() {
    if (r != null) {
      // Reader close errors are ignored; clearing r lets a later close skip it.
      try { r.close(); r = null;} catch(IOException e){}
    }
    if (w != null) {
      try{w.close();}catch(IOException e) {throw new UncheckedIOException(e);}
    }
  }

  /**
   * Returns null at end of file; a read error is thrown as an UncheckedIOException.
   */
  public String read() {
    try {
      return r.readLine();
    } catch(IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  /**
   * Write errors are thrown as an UncheckedIOException.
   */
  public void write(String string) {
    try{w.write(string);} catch(IOException e) {throw new UncheckedIOException(e);}
  }

  public void writeln(String string) {
    try{w.write(string + '\n');} catch(IOException e) {throw new UncheckedIOException(e);}
  }
  /**
   * A null array writes nothing; a null element is written as the text null followed by a newline.
   */
  public void writeln(String [] strings) {
    if(strings != null) {
      for(int i = 0; i < strings.length; i++) {
        try{w.write(strings[i] + '\n');} catch(IOException e) {throw new UncheckedIOException(e);}      
      }
    }
  }
}
