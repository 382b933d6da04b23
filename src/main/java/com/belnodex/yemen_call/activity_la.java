/*
 * Reads a data folder path from the default shared preferences, falling back to a folder on
 * external storage, and counts the rows of one fixed table in each of five SQLite files found
 * there. onCreate handles the files one at a time: it sets the file path, opens the file (which
 * also sets the table name), runs the count query, then closes the handle. Each count lands in its
 * own field, and upto reads the five fields only after all files are done. upto then shows the
 * counts as a five-row list, each row pairing a count with a drawable.
 */
package com.belnodex.yemen_call;

import android.app.Activity;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class activity_la extends Activity {

	SQLiteDatabase db;
	/**
	 * db1 to db5 are each opened and closed within onCreate, so none stays open after the screen
	 * is built.
	 */
	SQLiteDatabase db1;
	SQLiteDatabase db2;
	SQLiteDatabase db3;
	SQLiteDatabase db4;
	SQLiteDatabase db5;

	String pathdata0 = Environment.getExternalStorageDirectory()
			+ "/com.belnodex.yemen_call/";

	/**
	 * A count stays 0 when its file is missing or its open or query fails, and upto then shows "0"
	 * for that row.
	 */
	int count1 = 0, count2 = 0, count3 = 0, count4 = 0, count5 = 0;

	String value5 = null;
	String path1 = null, path2 = null, path3 = null, path4 = null,
			path5 = null;
	String table1 = null, table2 = null, table3 = null, table4 = null,
			table5 = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_la);

		// Get Value from Shared Preferences Option

		SharedPreferences sharedPrefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		pathdata0 = sharedPrefs.getString("path_data1", pathdata0);

		// The path field must be set before the open call, because each openDatabase method reads
		// its path from the field rather than taking an argument.
		path2 = pathdata0 + "/aa.db";
		File file1 = new File(pathdata0 + "/aa.db");
		// Opening only files that already exist means CREATE_IF_NECESSARY does not make a new
		// empty database at this path.
		if (file1.exists()) {
			openDatabase2();
			Query2();
			// The handle is still null if the open threw, so the close is guarded.
			if (db2 != null) {
				db2.close();
			}
		}
		path1 = pathdata0 + "/a77.db";
		File file2 = new File(pathdata0 + "/a77.db");
		if (file2.exists()) {
			openDatabase1();
			Query1();
			if (db1 != null) {
				db1.close();
			}
		}
		path3 = pathdata0 + "/a71.db";
		File file3 = new File(pathdata0 + "/a71.db");
		if (file3.exists()) {
			openDatabase3();
			Query3();
			if (db3 != null) {
				db3.close();
			}
		}
		path4 = pathdata0 + "/a73.db";
		File file4 = new File(pathdata0 + "/a73.db");
		if (file4.exists()) {
			openDatabase4();
			Query4();
			if (db4 != null) {
				db4.close();
			}
		}
		path5 = pathdata0 + "/a70.db";
		File file5 = new File(pathdata0 + "/a70.db");
		if (file5.exists()) {
			openDatabase5();
			Query5();
			if (db5 != null) {
				db5.close();
			}
		}

		// Runs last so that every count field has its final value before the list is built.
		upto();
	}

	private void Query1() {
		try {
			// count(*) returns exactly one row, and moveToNext places the cursor on it. The
			// brackets quote the table name. If db1 is null because the open failed, the resulting
			// exception is caught below and shown as a toast, and count1 keeps 0.
			String mySQL = "select count(*) as Total from [" + table1 + "]";
			Cursor c1 = db1.rawQuery(mySQL, null);
			int index1 = c1.getColumnIndex("Total");
			c1.moveToNext();
			count1 = c1.getInt(index1);
			c1.close();
		} catch (Exception mye) {
			Toast toast = Toast.makeText(this, mye.getMessage(),
					Toast.LENGTH_LONG);
			toast.show();
		}
	}

	private void Query2() {
		try {
			String mySQL = "select count(*) as Total from [" + table2 + "]";
			Cursor c2 = db2.rawQuery(mySQL, null);
			int index2 = c2.getColumnIndex("Total");
			c2.moveToNext();
			count2 = c2.getInt(index2);
			c2.close();
		} catch (Exception mye) {
			Toast toast = Toast.makeText(this, mye.getMessage(),
					Toast.LENGTH_LONG);
			toast.show();
		}
	}

	private void Query3() {
		try {
			String mySQL = "select count(*) as Total from [" + table3 + "]";
			Cursor c3 = db3.rawQuery(mySQL, null);
			int index3 = c3.getColumnIndex("Total");
			c3.moveToNext();
			count3 = c3.getInt(index3);
			c3.close();
		} catch (Exception mye) {
			Toast toast = Toast.makeText(this, mye.getMessage(),
					Toast.LENGTH_LONG);
			toast.show();
		}
	}

	private void Query4() {
		try {
			String mySQL = "select count(*) as Total from [" + table4 + "]";
			Cursor c4 = db4.rawQuery(mySQL, null);
			int index4 = c4.getColumnIndex("Total");
			c4.moveToNext();
			count4 = c4.getInt(index4);
			c4.close();
		} catch (Exception mye) {
			Toast toast = Toast.makeText(this, mye.getMessage(),
					Toast.LENGTH_LONG);
			toast.show();
		}
	}

	private void Query5() {
		try {
			String mySQL = "select count(*) as Total from [" + table5 + "]";
			Cursor c5 = db5.rawQuery(mySQL, null);
			int index5 = c5.getColumnIndex("Total");
			c5.moveToNext();
			count5 = c5.getInt(index5);
			c5.close();
		} catch (Exception mye) {
			Toast toast = Toast.makeText(this, mye.getMessage(),
					Toast.LENGTH_LONG);
			toast.show();
		}
	}

	private void upto() {
		HashMap<String, String> hm;

		try {
			List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();
			String[] from = { "mch", "log" };
			int[] to = { R.id.textView1, R.id.imageView1 };

			// The index picks both the count and the image for each row. For example, i = 0 pairs
			// count1 (table T77 in a77.db) with R.drawable.yemmo, and i = 1 pairs count2 (table TT
			// in aa.db) with R.drawable.aw.
			for (int i = 0; i <= 4; i++) {
				// each row needs its own map
				hm = new HashMap<String, String>();
				if (i == 0) {
					hm.put("mch", Integer.toString(count1));
					// The drawable id is stored as a string, which SimpleAdapter parses back into
					// an integer resource id when it binds the ImageView.
					hm.put("log", Integer.toString(R.drawable.yemmo));
					aList.add(hm);
				} else if (i == 1) {
					hm.put("mch", Integer.toString(count2));
					hm.put("log", Integer.toString(R.drawable.aw));
					aList.add(hm);
				} else if (i == 2) {
					hm.put("mch", Integer.toString(count3));
					hm.put("log", Integer.toString(R.drawable.saba));
					aList.add(hm);
				} else if (i == 3) {
					hm.put("mch", Integer.toString(count4));
					hm.put("log", Integer.toString(R.drawable.mtn_g));
					aList.add(hm);
				} else if (i == 4) {
					hm.put("mch", Integer.toString(count5));
					hm.put("log", Integer.toString(R.drawable.y));
					aList.add(hm);
				}
			}
			// The from keys and to view ids are matched by position, so "mch" fills textView1 and
			// "log" fills imageView1 in each list_la row.
			SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), aList,
					R.layout.list_la, from, to);
			ListView listView = (ListView) findViewById(R.id.listView1);
			listView.setAdapter(adapter);

		} catch (SQLiteException se) {
			Toast toast1 = Toast.makeText(this, "Fulse", Toast.LENGTH_LONG);
			toast1.show();
		}
	}

	private void openDatabase1() {
		try {
			// The table name is set before the open, so it is already assigned even if the open
			// throws.
			table1 = "T77";
			db1 = SQLiteDatabase.openDatabase(path1, null,
					SQLiteDatabase.CREATE_IF_NECESSARY);
		} catch (SQLiteException sqle) {
			Toast t = Toast.makeText(this, sqle.getMessage(), Toast.LENGTH_LONG);
			t.show();
		}
	}

	private void openDatabase2() {
		try {
			table2 = "TT";
			db2 = SQLiteDatabase.openDatabase(path2, null,
					SQLiteDatabase.CREATE_IF_NECESSARY);
		} catch (SQLiteException sqle) {
			// Unlike openDatabase1, this handler shows fixed text rather than the exception
			// message.
			Toast t = Toast.makeText(this, "Fulse", Toast.LENGTH_LONG);
			t.show();
		}
	}

	private void openDatabase3() {
		try {
			table3 = "T71";
			db3 = SQLiteDatabase.openDatabase(path3, null,
					SQLiteDatabase.CREATE_IF_NECESSARY);
		} catch (SQLiteException sqle) {
			Toast t = Toast.makeText(this, "Fulse", Toast.LENGTH_LONG);
			t.show();
		}
	}

	private void openDatabase4() {
		try {
			table4 = "T73";
			db4 = SQLiteDatabase.openDatabase(path4, null,
					SQLiteDatabase.CREATE_IF_NECESSARY);
		} catch (SQLiteException sqle) {
			Toast t = Toast.makeText(this, "Fulse", Toast.LENGTH_LONG);
			t.show();
		}
	}

	private void openDatabase5() {
		try {
			table5 = "T70";
			db5 = SQLiteDatabase.openDatabase(path5, null,
					SQLiteDatabase.CREATE_IF_NECESSARY);
		} catch (SQLiteException sqle) {
			Toast t = Toast.makeText(this, "Fulse", Toast.LENGTH_LONG);
			t.show();
		}
	}

}
