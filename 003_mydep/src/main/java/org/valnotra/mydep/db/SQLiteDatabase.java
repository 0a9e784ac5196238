/*
 * Opens a JDBC connection to an SQLite database whose file path is stored in this class and set
 * before connect is called.
 */
package org.valnotra.mydep.db;

import java.sql.DriverManager;

/**
 * Database stored in an SQLite file.
 *
 */
public class SQLiteDatabase extends Database {

	protected String path = null;
	
	public SQLiteDatabase(SQLiteDatabase db) {
		super(db);
		this.path = db.getPath();
	}

	public SQLiteDatabase(String filepath) {
		super();
		path = filepath;
	}

	public SQLiteDatabase() {
		super();
	}

	public String getPath() {
		return path;
	}

	public void setPath(String filepath) {
		path = filepath;
	}

	@Override
	public void connect()throws Exception {
		try {
			// A null path gives the URL "jdbc:sqlite:null".
			String url = "jdbc:sqlite:" + path;
			conn = DriverManager.getConnection(url);
		} catch (Exception e) {
			throw new Exception();
		}
	}

}
