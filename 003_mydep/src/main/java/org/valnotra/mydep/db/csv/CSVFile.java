/*
 * Holds a CSV document in memory as a list of records, each a list of string values, together with
 * the file path, the delimiter and the quote string. Records can be added, cleared or read back,
 * and each one can be joined into one line of delimited text with every value wrapped in the quote
 * string. The parser fills this object from the file at the path, the writer writes its formatted
 * lines there, and both call isValid first.
 */
package org.valnotra.mydep.db.csv;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Represents CSV document.
 */
public class CSVFile {
      //Lines are records,
      //Records have values
  private List<List<String>> lines;
  private String path;
  private String delimiter = ",";
  /**
   * An empty quote string means values are joined with no quoting.
   */
  private String quotes = "";
  
  /**
   * The outer list is new, but the inner record lists are shared with the source, so editing a
   * record changes both objects.
   */
  public CSVFile(CSVFile file) {
    this.path = file.getPath();
    this.delimiter = file.getDelimiter();
    this.quotes = file.getQuotes();
    this.lines = new ArrayList<>(file.getLines());
  }
  
  /**
   * The delimiter stays at its default comma and the quote string stays empty.
   */
  public CSVFile(String path) {
    this.path = path;
    this.lines = new ArrayList<>();
  }
  
  public CSVFile(String path, String delimiter, String quotes) {
    this.path = path;
    this.delimiter = delimiter;
    this.quotes = quotes;
    this.lines = new ArrayList<>();
  }
  
  public CSVFile(String path, String delimiter) {
    this.path = path;
    this.delimiter = delimiter;
    this.lines = new ArrayList<>();
  }
  
  public void clearLines() {
    this.lines.clear();
  }
  
  /**
   * Empties the record but keeps its slot, so the line count and later indexes stay the same.
   */
  public void clearLine(int index) {
    if(this.lines.get(index) != null) {
      this.lines.get(index).clear();
    }
  }
  
  public void addLine(List<String> values) {
    if(values != null) {
      this.lines.add(values);
    }
  }
  
  public void addLine(String[] values) {
    if(values != null) {
      // Arrays.asList gives a fixed-size list backed by the array.
      this.lines.add(Arrays.asList(values));
    }
  }
  
  public String getFormattedLine(int lineIndex) {
    String lineStr = "";
    
    // A null delimiter, a null quote string or a null record each give an empty string.
    if(    this.delimiter != null 
        && this.quotes != null
        && this.lines.get(lineIndex) != null) {
      
      List<String> line = this.lines.get(lineIndex);
      if(line.size() > 0) {
        // With quotes set to a double quote and record [a, b], the result is "a","b"; an empty
        // record gives an empty string.
        lineStr = this.quotes + line.get(0) + this.quotes;
        for(int i=1;i<line.size();i++) {
          lineStr += this.delimiter + this.quotes + line.get(i) + this.quotes;
        }
      }
    }
    
    return lineStr;
  }
  
  public List<String> getFormattedLines() {
    List<String> formattedLines = new ArrayList<>();
    
    if(this.lines != null && !this.lines.isEmpty()) {
      for(int i=0;i<this.lines.size();i++) {
        formattedLines.add(this.getFormattedLine(i));
      }
    }
    
    return formattedLines;
  }
  
  public String getDelimiter() {
    return delimiter;
  }

  public void setDelimiter(String delimiter) {
    this.delimiter = delimiter;
  }
  
  public String getQuotes() {
    return quotes;
  }

  public void setQuotes(String quotes) {
    this.quotes = quotes;
  }

  public String getPath() {
    return path;
  }

  public void setPath(String path) {
    this.path = path;
  }
  
  /**
   * Returns the live list, so changes made through it affect this object.
   */
  public List<List<String>> getLines() {
    return this.lines;
  }
  
  public List<String> getLine(int index) {
    return this.lines.get(index);
  }
  
  public int getLineCount() {
    return (this.lines == null) ? 0 : this.lines.size();
  }
  
  /**
   * Null records are skipped, and no records gives 0.
   */
  public int getMaxColumnCount() {
    int max = 0;
    boolean hasLines = (this.lines != null && !this.lines.isEmpty());
    if(hasLines) {
      for(List<String> values : this.lines) {
        if(values != null && values.size() > max) {
          max = values.size();
        }
      }
    }
    return max;
  }
  
  /**
   * A null record counts as 0 values.
   */
  public int getValueCount(int lineIndex) {
    return ((this.lines == null) ? 0 : (this.lines.get(lineIndex) == null) ? 
        0 : this.lines.get(lineIndex).size());
  }
  
  public int getTotalValueCount() {
    int count = 0;
    if(this.lines != null && !this.lines.isEmpty()) {
      for(List<String> values : this.lines) {
        if(values != null) {
          count += values.size();
        }
      }
    }
    
    return count;
  }
  
  /**
   * Collects the value at this index from each record in turn and stops at the first null value,
   * leaving out that record and all later ones.
   */
  public List<String> getColumn(int index) 
      throws ArrayIndexOutOfBoundsException {
    List<String> col = new ArrayList<>();
    
    if(this.lines != null && !this.lines.isEmpty()) {
      for(List<String> values : this.lines) {
        if(values.get(index) == null) {
          break;
        }
        col.add(values.get(index));
      }
    }
    
    return col;
  }
  
  /**
   * Stores the given list itself, not a copy.
   */
  public void setLines(List<List<String>> lines) {
    this.lines = lines;
  }
  
  public String getValue(int lineIndex, int valueIndex) {
    return ((this.lines.get(lineIndex) == null 
              || this.lines.get(lineIndex).get(valueIndex) == null)
            ? null 
            : this.lines.get(lineIndex).get(valueIndex)
           );
  }
  
  public void addValue(int lineIndex, String value) {
    if(this.lines.get(lineIndex) != null) {
      this.lines.get(lineIndex).add(value);
    }
  }
  
  /**
   * Path, delimiter, quotes and lines must all be non-null, and path and delimiter must be
   * non-empty; an empty quote string still passes.
   */
  public boolean isValid() {
    return ((this.lines == null || this.path == null 
        || this.delimiter == null || 
            this.quotes == null) ? false : (!"".equals(this.path) && 
                                            !"".equals(this.delimiter)));
  }
  
  /**
   * Also true when every record is present but empty.
   */
  public boolean isEmpty() {
    return this.lines.isEmpty();
  }
  
}
// End CSVFile
