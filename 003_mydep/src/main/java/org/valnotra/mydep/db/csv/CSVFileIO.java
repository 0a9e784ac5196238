/*
 * Base for the CSV parser and writer, holding the CSVFile they share and read from or write to.
 */
package org.valnotra.mydep.db.csv;

/**
 * Represents IO usage for CSVFile objects.
 */
public abstract class CSVFileIO {
  
  protected CSVFile csvFile;

  public CSVFileIO(CSVFile csvFile) {
    this.csvFile = csvFile;
  }
  
  public CSVFileIO(String path, String delimiter, String quotes) {
    this.csvFile = new CSVFile(path, delimiter, quotes);
  }
  
  /**
   * Copies the other object's CSVFile with the copy constructor, so record lists stay shared.
   */
  public CSVFileIO(CSVFileIO io) {
    this.csvFile = new CSVFile(io.getCSVFile());
  }
  
  public CSVFile getCSVFile() {
    return this.csvFile;
  }
  
  public void setCSVFile(CSVFile csvFile) {
    if(csvFile != null) {
      this.csvFile = csvFile;
    }
  }
  
}
// End CSVFileIO
