package org.valnotra.mydep.db;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Builds parameterised SQL statements.
 *
 */
public final class SQLQueryBuilder {

	private SQLQueryBuilder() {
	}

	/**
	 * DELETE FROM table WHERE id = ?
	 */
	public static String delete(String table) {
		return "DELETE FROM " + table + " WHERE id = ?";
	}

	/**
	 * INSERT INTO table (c1,...,cn) VALUES (?,...,?), values bound in column order.
	 */
	public static String insertValue(String table, List<String> columns) {
		return "INSERT INTO " + table + " (" + String.join(",", columns) + ") VALUES ("
				+ String.join(",", Collections.nCopies(columns.size(), "?")) + ")";
	}

	public static String insertValue(String table, String... columns) {
		return insertValue(table, Arrays.asList(columns));
	}
}
