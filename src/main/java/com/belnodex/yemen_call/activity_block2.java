/*
 * Adds the phone number passed in the intent to a block list table in the app's mess.db and then
 * shows every blocked entry. onCreate first makes sure mess.db exists, building it through
 * DataMassHelper when it is missing. It then strips the number down to its local digits and opens
 * the database twice in turn: as blockDb to check for and insert the number, then as db to fill
 * the ListView. Each handle is closed before the next step, and each step catches its own
 * exceptions so the screen still appears.
 */
package com.belnodex.yemen_call;

import android.app.Activity;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class activity_block2 extends Activity {

	private SQLiteDatabase db, blockDb;
	String blockName, blockNumber, selectedName, selectedNumber,pendingName,pendingNumber;
	String pathdata11 = "/data/data/com.belnodex.yemen_call/databases/";
	/**
	 * Column names of the TABLOCK table: APB holds the stripped number, ANB the name, and ATB a
	 * type flag that insertData sets to "1".
	 */
	public static final String APB = "APB";
	public static final String ANB = "ANB";
	public static final String ATB = "ATB";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new DataMassHelper(this);
		// Replaces the hardcoded default with the real databases folder for this install, so the
		// existence check and openDatabaseb look where openOrCreateDatabase writes mess.db.
		pathdata11 = getDatabasePath("mess.db").getParent() + "/";
		File dbcx = new File(pathdata11 + "/mess.db");
		if (!dbcx.exists()) {
			crDatabase();
		}
		setContentView(R.layout.main_block);

		String phonen = getIntent().getStringExtra("phoneNumber");
		String namen = getIntent().getStringExtra("phoneName");

		// Separators and the plus sign are removed so the prefix checks below see plain digits;
		// "+967 71-234-5678" becomes "967712345678".
		phonen = phonen.replace("-", "");
		phonen = phonen.replace("#", "");
		phonen = phonen.replace("*", "");
		phonen = phonen.replace("(", "");
		phonen = phonen.replace(")", "");
		phonen = phonen.replace(" ", "");
		phonen = phonen.replace("+", "");

		// Strip the international and country prefixes
		if (phonen.startsWith("00")) {
			phonen = phonen.substring(2, phonen.length());
		}
		// The checks run in order on the shrinking string: "00967712345678" loses "00" and then
		// "967", leaving "712345678", while "0771234567" loses only the leading "0".
		if (phonen.startsWith("967")) {
			phonen = phonen.substring(3, phonen.length());
		}
		if (phonen.startsWith("0")) {
			phonen = phonen.substring(1, phonen.length());
		}
		if (phonen.startsWith("00967")) {
			phonen = phonen.substring(4, phonen.length());
		}
		
		blockNumber = phonen;
		blockName = namen;
			
		// Both databases are closed outside the try, each only if it was opened.
		try {
			openDatabaseb();
			Queryb1();
		} catch (Exception e) {
			System.out.println(e);
		}
		// blockDb stays null if openDatabaseb failed, hence the check; closing here releases this
		// handle before the same file is reopened as db below.
		if (blockDb != null)
			blockDb.close();

		try {
			openDatabase();
			useCursor1();
		} catch (Exception e) {
			System.out.println(e);
		}
		if (db != null)
			db.close();

		
	}   //end create

	
	
	/**
	 * Lists every TABLOCK row, sorted by number, mapping APB to the txt view and ANB to the cur
	 * view. An empty table shows a toast and an empty list. Any exception, including a null db
	 * after a failed open, is caught here and leaves the list without an adapter.
	 */
	private void useCursor1() {
		try {
			String valt = "TABLOCK";
			String[] columns = { APB, ANB, ATB };
			String sortOrder = APB;

			Cursor c3 = db.query(valt, columns, null, null, null, null,
					sortOrder);
			int intidnCol = c3.getColumnIndex(APB);
			int intnameb = c3.getColumnIndex(ANB);
			int inttyp = c3.getColumnIndex(ATB);

			String strName[] = new String[3];
			int theTotal3 = c3.getCount();

			List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();
			final SimpleAdapter adapter;

			if (theTotal3 != 0) {
				int i = 0;
				// The inner while drains the cursor on the first pass of the for loop, so later
				// passes find no rows and each record is added once.
				for (i = 0; i < theTotal3; i++) {
					while (c3.moveToNext()) {
						strName[0] = c3.getString(intidnCol);
						strName[1] = c3.getString(intnameb);
						strName[2] = c3.getString(inttyp);
						HashMap<String, String> hm = new HashMap<String, String>();
						hm.put("txt", strName[0]);
						hm.put("cur", strName[1]);
						aList.add(hm);
					}
				}
			} else {
				Toast.makeText(this, "سجل الارقام المحظورة فارغ", Toast.LENGTH_LONG)
						.show();
			}

			String[] from = { "txt", "cur" };
			int[] to = { R.id.txt, R.id.cur };
			adapter = new SimpleAdapter(getBaseContext(), aList,
					R.layout.list_block, from, to);
			final ListView listView = (ListView) findViewById(R.id.listView1);
			listView.setAdapter(adapter);

			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {

					selectedNumber = (String) (((TextView) view
							.findViewById(R.id.txt)).getText());
					selectedName = (String) (((TextView) view.findViewById(R.id.cur))
							.getText());

				}
			});

		} catch (Exception e) {

		}

	}

/////////////////////////////////////
	
	private void openDatabase() {
		// On failure db stays null and only toasts appear; useCursor1 then fails inside its own
		// catch.
		try {
			db = openOrCreateDatabase("mess.db",
					SQLiteDatabase.OPEN_READWRITE, null);
			Log.v("size of db", "" + db.getMaximumSize());
			DataMassHelper myDbHelper = new DataMassHelper(this);

			DataMassHelper myDbHelper00 = new DataMassHelper(this);

		} catch (SQLiteException se) {

			Toast.makeText(this, se.getMessage(), Toast.LENGTH_LONG).show();
			Toast.makeText(this, "Fulse", Toast.LENGTH_LONG).show();
		}

	}

	////////////////////////////////////
	
	private void openDatabaseb() {

		// OPEN_READWRITE without a create flag does not make the file, so this depends on onCreate
		// having ensured mess.db exists; on failure blockDb stays null.
		String currentDbPath = pathdata11 + "mess.db";
		try {
			blockDb = SQLiteDatabase.openDatabase(currentDbPath, null,
					SQLiteDatabase.OPEN_READWRITE);

		} catch (SQLiteException e) {
			Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
		}

	}

	
	/**
	 * Runs only when mess.db is missing: it opens or creates the file and then has
	 * DataMassHelper.createDataBase fill it. An IOException becomes an Error, which the
	 * SQLiteException handler does not catch, so it propagates out of onCreate.
	 */
	private void crDatabase() {
		try {
			db = openOrCreateDatabase("mess.db",
					SQLiteDatabase.OPEN_READWRITE, null);
			Log.v("size of db", "" + db.getMaximumSize());
			DataMassHelper myDbHelper00 = new DataMassHelper(this);
			DataMassHelper myDbHelper = new DataMassHelper(this);

			try {
				myDbHelper.createDataBase();

			} catch (IOException ioe) {
				throw new Error("Unable to create database");
			}

		} catch (SQLiteException se) {

			Toast.makeText(this, se.getMessage(), Toast.LENGTH_LONG).show();

		}

	}

	/////////////////////////////////////////////
	private void Queryb1() {
		// Calls insertData only when no TABLOCK row has APB equal to blockNumber, so a number
		// already in the table is neither duplicated nor announced; exceptions are swallowed.
		try {
			String valt = "TABLOCK";
			String[] argsb = { blockNumber };
			String[] columns = { APB, ANB, ATB };
			String sortOrder = APB;

			Cursor c1 = blockDb.query(valt, columns, APB + " = ?",
					argsb, null, null, sortOrder);


			int theTotal = c1.getCount();

			// Only add the number if it is not blocked yet
			if (theTotal <= 0) {
				insertData();
			}

		} catch (Exception e) {
		}
	}
	
	
	private void insertData() {

		// endTransaction in the finally block commits only if setTransactionSuccessful was reached
		// and otherwise rolls back; an SQLiteException before that point also skips markBlocked
		// and the success toast.
		blockDb.beginTransaction();

		try {
			String val = "TABLOCK";
			String valp = blockNumber;
			String valn = blockName;
			String valt = "1";

			ContentValues values = new ContentValues();
			values.put(APB, valp);
			values.put(ANB, valn);
			values.put(ATB, valt);
			blockDb.insert(val, null, values);

			blockDb.setTransactionSuccessful();
			markBlocked();
			Toast.makeText(this, "تمت عملة الحفظ بنجاح", Toast.LENGTH_LONG).show();

		} catch (SQLiteException se) {
			Toast.makeText(this, se.getMessage(), Toast.LENGTH_LONG).show();
		} finally {
			blockDb.endTransaction();
		}
	}
	
	
	private void markBlocked() {
		// Writes "1" under the default-preferences key "blocknumber"; commit saves synchronously
		// before returning.
		SharedPreferences myPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = myPrefs.edit();
		editor.putString("blocknumber", "1");
		editor.commit();
	}

	private void markUnblocked() {
		// Writes "0" under the same "blocknumber" key.
		SharedPreferences myPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = myPrefs.edit();
		editor.putString("blocknumber", "0");
		editor.commit();
	}
	
	
}//end
