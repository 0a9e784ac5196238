/*
 * Wraps one string cell; toString returns that value, so Swing lists and tables display it
 * directly.
 */
package org.valnotra.mydep.db;

/**
 * One cell of a table row.
 *
 */
public class RowItem {

	private String value;

	public RowItem(String value) {
		this.value = value;
	}

	public RowItem(RowItem item) {
		this.value = item.value;
	}

	public String getValue() {
		return value;
	}

	@Override
	public String toString() {
		return value;
	}
}
