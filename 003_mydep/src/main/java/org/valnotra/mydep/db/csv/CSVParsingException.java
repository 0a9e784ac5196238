package org.valnotra.mydep.db.csv;

/**
 * Thrown when a CSV file cannot be read into values.
 */
@SuppressWarnings("serial")
public class CSVParsingException extends Exception {

  public CSVParsingException(String message) {
    super(message);
  }

}
// End CSVParsingException
