package org.valnotra.mydep.db.csv;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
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
      // Every quote occurrence is removed before splitting, so a quoted delimiter still splits:
      // "a,b",c becomes three values.
      noQ = line.replace(this.csvFile.getQuotes(), "");
    }
    return noQ;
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
            line = this.removeQuotes(line);
            // The delimiter is quoted, so "|" or "." split as plain text. Limit -1 keeps
            // trailing empties, so "a,," gives [a, "", ""].
            String[] values = line.split(Pattern.quote(this.csvFile.getDelimiter()), -1);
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
