package org.valnotra.mydep.db.csv;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the columns of a parsed CSVFile into MyDEP values.
 */
public final class MydepCSVFormatter {

  private MydepCSVFormatter() {
  }

  /**
   * Reads one column as numbers. Blank lines are skipped, so every column of the
   * same file gives the same number of values.
   */
  public static double[] parseDoubles(int column, CSVFile csv) throws CSVParsingException {
    List<Double> values = new ArrayList<>();
    for (int i = 0; i < csv.getLineCount(); i++) {
      List<String> line = csv.getLine(i);
      if (line == null || String.join("", line).trim().isEmpty()) {
        continue;
      }
      if (column >= line.size()) {
        throw new CSVParsingException("Imported line " + (i + 1) + " has no column " + (column + 1) + ".");
      }
      try {
        values.add(Double.parseDouble(line.get(column)));
      } catch (NumberFormatException e) {
        throw new CSVParsingException("Imported line " + (i + 1) + ": \"" + line.get(column) + "\" is not a number.");
      }
    }
    if (values.isEmpty()) {
      throw new CSVParsingException("No values found.");
    }
    double[] result = new double[values.size()];
    for (int i = 0; i < result.length; i++) {
      result[i] = values.get(i);
    }
    return result;
  }

}
// End MydepCSVFormatter
