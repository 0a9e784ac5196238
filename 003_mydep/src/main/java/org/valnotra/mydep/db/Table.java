package org.valnotra.mydep.db;

import java.util.ArrayList;
import java.util.List;

/**
 * Content of a database table: its column names and its rows.
 *
 */
public class Table {

	private String name;
	private Row fieldRow = new Row();
	private List<Row> rows = new ArrayList<Row>();

	public Table(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/**
	 * Row of the column names, id included.
	 */
	public Row getFieldRow() {
		return fieldRow;
	}

	public void setFieldRow(Row fieldRow) {
		this.fieldRow = fieldRow;
	}

	public void addRow(Row row) {
		rows.add(row);
	}

	/**
	 * Row by position in the table, not by id.
	 */
	public Row getRow(int index) {
		return rows.get(index);
	}

	public List<Row> getRows() {
		return rows;
	}

	public int getRowCount() {
		return rows.size();
	}
}
