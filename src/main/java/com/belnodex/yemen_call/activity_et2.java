package com.belnodex.yemen_call;

import android.app.Activity;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.io.File;

/**
 * Add or edit one directory entry. Started with the String extras "phoneNumber" and "phoneName"
 * (call logs, contacts, searches). Save writes the name into the data file that InCall reads for
 * that number: a<prefix>.db table T<prefix> (AP, AN, AD), else d<prefix>.db table PHONE (CPHONE,
 * CNAME, CADDRESS); other numbers go to aa.db table TT, else dXX.db table PHONE.
 */
public class activity_et2 extends Activity {

	EditText numEdit;
	EditText nameEdit;
	String dataPath = Environment.getExternalStorageDirectory()
			+ "/com.belnodex.yemen_call/";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayout());

		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
		// The path saved by activity_file ends in "/". The "/a" and "/d" joins below then give a
		// double slash, which the file system treats as one.
		dataPath = preferences.getString("path_data1", dataPath);

		numEdit = (EditText) findViewById(R.id.editText2);
		nameEdit = (EditText) findViewById(R.id.editText3);
		numEdit.setHint("رقم الهاتف");
		nameEdit.setHint("الاسم");
		Button SaveButton = (Button) findViewById(R.id.b_eit);
		SaveButton.setText("حفظ");
		SaveButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				saveEntry();
			}
		});

		String number = getIntent().getStringExtra("phoneNumber");
		String name = getIntent().getStringExtra("phoneName");
		if (number != null)
			numEdit.setText(number.split(";")[0]);
		// the callers pass a "not found" label when the directory has no name
		int[] labels = { R.string.s71, R.string.s72, R.string.s77, R.string.s78, R.string.s79 };
		for (int label : labels)
			if (getString(label).equals(name))
				name = null;
		// The text "null" counts as no name, like the not-found labels above.
		if (name != null && !"null".equals(name))
			nameEdit.setText(name);
	}

	protected int getLayout() {
		return R.layout.main_et2;
	}

	private void saveEntry() {
		String name = nameEdit.getText().toString().trim();
		String localNumber = getLocalNumber(numEdit.getText().toString());
		if (localNumber == null) {
			Toast.makeText(this, "رقم غير صحيح", Toast.LENGTH_SHORT).show();
			return;
		}
		if (name.length() == 0) {
			Toast.makeText(this, "أدخل الاسم", Toast.LENGTH_SHORT).show();
			return;
		}
		// Cannot throw: localNumber is the output of Long.toString.
		long numberKey = Long.parseLong(localNumber);

		// file and table by prefix, as InCall.GoToNum picks them
		String dbPrefix = "a";
		String val44 = "XX";
		String table = "TT";
		// Only these four prefixes get their own files. For example, 771234567 goes to a77.db
		// table T77, else d77.db. Any other number goes to aa.db table TT, else dXX.db.
		if (localNumber.startsWith("71") || localNumber.startsWith("70")
				|| localNumber.startsWith("77") || localNumber.startsWith("73")) {
			dbPrefix = localNumber.substring(0, 2);
			val44 = dbPrefix;
			table = "T" + dbPrefix;
		}
		String colNum = "AP", colName = "AN", colAddress = "AD";
		File dbFile = new File(dataPath + "/a" + dbPrefix + ".db");
		// If the a-file is missing, the d-file is used with the PHONE column names.
		if (!dbFile.exists()) {
			dbFile = new File(dataPath + "/d" + val44 + ".db");
			table = "PHONE";
			colNum = "CPHONE";
			colName = "CNAME";
			colAddress = "CADDRESS";
		}
		if (!dbFile.exists()) {
			Toast.makeText(this, "ملف البيانات غير موجود", Toast.LENGTH_LONG).show();
			return;
		}

		try {
			SQLiteDatabase db = SQLiteDatabase.openDatabase(dbFile.getPath(), null,
					SQLiteDatabase.OPEN_READWRITE);
			try {
				// CAST matches the number whether the column holds it as integer or text; it is
				// written back as an integer, the way InCall's "AP = <number>" finds it
				ContentValues values = new ContentValues();
				values.put(colName, name);
				values.put(colNum, numberKey);
				int rows = db.update(table, values, colNum + " = CAST(? AS INTEGER)",
						new String[] { Long.toString(numberKey) });
				// The update runs first, and an insert follows only when no row matched. An
				// existing entry keeps its address; a new one gets "".
				if (rows == 0) {
					values.put(colAddress, "");
					db.insertOrThrow(table, null, values);
				}
			} finally {
				db.close();
			}
		} catch (SQLiteException e) {
			Toast.makeText(this, "تعذر الحفظ", Toast.LENGTH_LONG).show();
			return;
		}
		Toast.makeText(this, "تم الحفظ", Toast.LENGTH_SHORT).show();
		finish();
	}

	/**
	 * The number as InCall looks it up: without 00967/+967, 00/+ or one trunk 0, or null if it is
	 * not a number above 100000.
	 */
	private String getLocalNumber(String number) {
		String num = number.replace("-", "").replace("#", "").replace("*", "")
				.replace("(", "").replace(")", "").replace(" ", "");
		// The 967 forms are checked before the general 00 and +. For example, "+967 77-123 4567"
		// becomes "771234567".
		if (num.startsWith("00967"))
			num = num.substring(5);
		else if (num.startsWith("+967"))
			num = num.substring(4);
		else if (num.startsWith("00"))
			num = num.substring(2);
		else if (num.startsWith("+"))
			num = num.substring(1);
		try {
			// Checked before the trunk 0 is dropped, so "0771234567" passes as 771234567. More
			// than 19 digits fails the parse and gives null.
			if (Long.parseLong(num) <= 100000)
				return null;
		} catch (NumberFormatException e) {
			return null;
		}
		// Only one trunk 0 is dropped here. Long.toString below also removes any further leading
		// zeros.
		if (num.startsWith("0"))
			num = num.substring(1);
		// ASCII digits, so the prefix checks work on any digits typed in
		return Long.toString(Long.parseLong(num));
	}
}
