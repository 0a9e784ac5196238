/*
 * Writes the formatted records of a CSVFile to its path, one per line. A whole-file write either
 * truncates or appends, and appendLine adds a single record.
 */
package org.valnotra.mydep.db.csv;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Represents a class for writing in-memory CSVFile files to CSV format.
 */
public class CSVFileWriter extends CSVFileIO {

  public CSVFileWriter(CSVFile csvFile) {
    super(csvFile);
  }
  
  public CSVFileWriter(CSVFileIO io) {
    super(io);
  }
  
  /**
   * Does nothing if the CSVFile is null, fails isValid, or holds a null record at this index.
   */
  public void appendLine(int lineIndex) throws IOException {
    if(this.csvFile != null 
        && this.csvFile.isValid()
        && this.csvFile.getLines().get(lineIndex) != null) {
      try (BufferedWriter bw = new BufferedWriter(
          new FileWriter(this.csvFile.getPath(), true))) {
        bw.write(this.csvFile.getFormattedLine(lineIndex));
        bw.newLine();
      }
    }
  }
  
  public void writeLines() throws IOException {
    this.writeFile(false);
  }
  
  public void appendLines() throws IOException {
    this.writeFile(true);
  }
  
  /**
   * If false, append truncates the file first; an invalid CSVFile writes nothing.
   */
  private void writeFile(boolean append) throws IOException {
    if(this.csvFile.isValid()) {
      try (BufferedWriter bw = new BufferedWriter(
              new FileWriter(this.csvFile.getPath(), append))) {
        for(String s : this.csvFile.getFormattedLines()) {
          bw.write(s);
          bw.newLine();
        }
      }
    }
  }
  
}
// End CSVFileWriter
