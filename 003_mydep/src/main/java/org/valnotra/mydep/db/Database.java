/*
 * Holds a JDBC Connection, which subclasses open in connect, plus an in-memory snapshot of every
 * user table found in the SQLite catalogue. updateTables rebuilds that snapshot. getTable,
 * existsTable, getTablesNameToString and deleteAllEntries consult the snapshot rather than the
 * database, so it must be refreshed after tables are created or dropped. close releases the
 * connection and clears the reference.
 */
package org.valnotra.mydep.db;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

/**
 * Database reached through a JDBC connection, with a cached copy of its tables.
 *
 */
public abstract class Database implements AutoCloseable {

	protected Connection conn = null;
	/**
	 * The user tables in creation order. sqlite_sequence is left out.
	 */
	protected List<Table> tables = new ArrayList<Table>();

	public Database() {
	}

	/**
	 * Shares the connection, so closing either object closes it for both. The table list is a new
	 * list holding the same Table objects.
	 */
	public Database(Database db) {
		conn = db.conn;
		tables = new ArrayList<Table>(db.tables);
	}

	public abstract void connect() throws Exception;

	/**
	 * Reads every table again. Without a connection the list stays empty.
	 */
	public void updateTables() {
		List<Table> list = new ArrayList<Table>();
		if (conn != null) {
			// ORDER BY rowid gives catalogue order. All names are collected first, then each table
			// is read by readTable with its own statement.
			try (Statement st = conn.createStatement();
					ResultSet rs = st.executeQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name <> 'sqlite_sequence' ORDER BY rowid")) {
				List<String> names = new ArrayList<String>();
				while (rs.next()) {
					names.add(rs.getString(1));
				}
				for (String name : names) {
					list.add(readTable(name));
				}
			} catch (SQLException e) {
				// Any SQL failure leaves the list empty rather than partly filled.
				list.clear();
			}
		}
		// Assigned once at the end, so getTable sees either the old list or the complete new one.
		tables = list;
	}

	private Table readTable(String name) throws SQLException {
		Table table = new Table(name);
		try (Statement st = conn.createStatement(); ResultSet rs = st.executeQuery("SELECT * FROM \"" + name + "\"")) {
			ResultSetMetaData md = rs.getMetaData();
			Row fields = new Row();
			for (int i = 1; i <= md.getColumnCount(); i++) {
				fields.addItem(new RowItem(md.getColumnName(i)));
			}
			table.setFieldRow(fields);
			while (rs.next()) {
				Row row = new Row();
				for (int i = 1; i <= md.getColumnCount(); i++) {
					String value = rs.getString(i);
					// SQL NULL is stored as "", so a NULL and an empty string read the same.
					row.addItem(new RowItem(value == null ? "" : value));
				}
				table.addRow(row);
			}
		}
		return table;
	}

	public boolean existsTable(String name) {
		return getTable(name) != null;
	}

	public Table getTable(String name) {
		// The first exact, case-sensitive name match wins. null is returned when there is none.
		for (Table t : tables) {
			if (t.getName().equals(name)) {
				return t;
			}
		}
		return null;
	}

	public String getTablesNameToString() {
		List<String> names = new ArrayList<String>();
		for (Table t : tables) {
			names.add(t.getName());
		}
		return String.join(", ", names);
	}

	public PreparedStatement preparedStatementQuery(String sql) throws SQLException {
		return conn.prepareStatement(sql);
	}

	/**
	 * Empties the table. A table that does not exist is skipped.
	 */
	public void deleteAllEntries(String table) throws SQLException {
		// The test uses the snapshot, so a table created since the last updateTables is skipped.
		if (existsTable(table)) {
			try (Statement st = conn.createStatement()) {
				st.execute("DELETE FROM \"" + table + "\"");
			}
		}
	}

	public Connection getConnection() {
		return conn;
	}

	@Override
	public void close() throws SQLException {
		if (conn != null) {
			conn.close();
			// Clearing conn makes a second close do nothing and makes a later updateTables yield
			// an empty list.
			conn = null;
		}
	}
}
