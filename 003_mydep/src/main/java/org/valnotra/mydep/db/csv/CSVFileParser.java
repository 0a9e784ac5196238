package org.valnotra.mydep.db.csv;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * This class parses CSV files into CSVFile objects.
 */
public class CSVFileParser extends CSVFileIO {
  
  public CSVFileParser(CSVFile csvFile) {
    super(csvFile);
  }

  public CSVFileParser(String path, String delimiter, String quotes) {
    super(path, delimiter, quotes);
  }
  
  public CSVFileParser(CSVFileIO io) {
    super(io);
  }
  
  private String removeQuotes(String line) {
    String noQ = line;
    if(this.csvFile.getQuotes() != null 
        && !this.csvFile.getQuotes().isEmpty()) {
      // Every quote occurrence is removed from a value after splitting, so "a,b",c
      // becomes two values.
      noQ = line.replace(this.csvFile.getQuotes(), "");
    }
    return noQ;
  }

  private String[] splitLine(String line) {
    String q = this.csvFile.getQuotes();
    String d = this.csvFile.getDelimiter();
    if(q == null || q.isEmpty() || d.isEmpty()) {
      return line.split(Pattern.quote(d), -1);
    }
    List<String> values = new ArrayList<>();
    boolean inQuotes = false;
    int start = 0;
    int i = 0;
    while(i < line.length()) {
      if(line.startsWith(q, i)) {
        inQuotes = !inQuotes;
        i += q.length();
      } else if(!inQuotes && line.startsWith(d, i)) {
        values.add(this.removeQuotes(line.substring(start, i)));
        i += d.length();
        start = i;
      } else {
        i++;
      }
    }
    values.add(this.removeQuotes(line.substring(start)));
    return values.toArray(new String[0]);
  }
  
  /**
   * append is whether or not to append new data to already existing data.
   * startLine is used to start parsing from a certain line in the CSV. The 
   * first line in the CSV is line 1.
   */
  public void parse(boolean append, int startLine) throws IOException, 
      CSVParsingException {
    String line = "";
    if(this.csvFile.isValid()) {
      if(!append) {
        // Rows are cleared before the file is opened, so a failed open still leaves the CSVFile
        // with no rows.
        this.csvFile.clearLines();
      }
      try (BufferedReader br = new BufferedReader(
          new FileReader(this.csvFile.getPath()))) {
        int currentLine = 1;
        while((line = br.readLine()) != null) {
          if(currentLine >= startLine) {
            // Delimiters inside quotes do not split, "|" or "." split as plain text, and
            // trailing empties are kept, so "a,," gives [a, "", ""].
            String[] values = this.splitLine(line);
            if(values.length > 0) {
              this.csvFile.addLine(values);
            }
          }
          currentLine++;
        }
      }
    } else {
      throw new CSVParsingException("Invalid CSV File.");
    }
  }
  
  public void parse(boolean append) throws IOException, CSVParsingException {
    this.parse(append, 1);
  }

}
// End CSVFileParser
