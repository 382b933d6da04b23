package com.belnodex.yemen_call;

import java.io.File;
import java.io.IOException;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

/**
 * Makes sure that a database file holds its tables, also when the caller has already created
 * the file empty.
 */
public class DataFileHelper {
	private final File file;
	private final String[] tables;

	/**
	 * Each table string is a table name with its column list, placed after CREATE TABLE IF NOT
	 * EXISTS.
	 */
	protected DataFileHelper(File file, String... tables) {
		this.file = file;
		this.tables = tables;
	}

	public void createDataBase() throws IOException {
		file.getParentFile().mkdirs();
		try {
			SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
			try {
				for (String table : tables)
					db.execSQL("CREATE TABLE IF NOT EXISTS " + table);
				fill(db);
			} finally {
				db.close();
			}
		} catch (SQLException e) {
			// SQLException is unchecked; wrapping it keeps the failure in the declared
			// IOException.
			throw new IOException(e);
		}
	}

	protected void fill(SQLiteDatabase db) throws IOException {
	}
}
