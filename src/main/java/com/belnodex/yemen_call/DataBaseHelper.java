package com.belnodex.yemen_call;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

/**
 * cod_i.db: the international dialling codes, tcodc(F1 code, F2 Arabic name, F3 English name),
 * filled from assets/tcodc.txt. The call receivers only construct it, so it fills the table then.
 */
public class DataBaseHelper extends DataFileHelper {
	private final Context context;

	public DataBaseHelper(Context context) {
		super(context.getDatabasePath("cod_i.db"), "tcodc (F1 INTEGER, F2 TEXT, F3 TEXT)");
		this.context = context;
		try {
			createDataBase();
		} catch (IOException e) {
		}
	}

	@Override
	protected void fill(SQLiteDatabase db) throws IOException {
		// The table is filled only while it is empty, so building the helper again adds no
		// duplicate rows.
		if (DatabaseUtils.queryNumEntries(db, "tcodc") > 0)
			return;
		BufferedReader in = new BufferedReader(new InputStreamReader(context.getAssets().open("tcodc.txt"), "UTF-8"));
		// One transaction for the whole file: a first field that is not an integer throws, and
		// every row inserted so far is rolled back.
		db.beginTransaction();
		try {
			for (String line; (line = in.readLine()) != null;) {
				// Each line is code|Arabic name|English name. A line with fewer than three fields
				// is skipped, and extra fields are ignored.
				String[] f = line.split("\\|");
				if (f.length < 3)
					continue;
				ContentValues values = new ContentValues();
				values.put("F1", Integer.valueOf(f[0].trim()));
				values.put("F2", f[1].trim());
				values.put("F3", f[2].trim());
				db.insert("tcodc", null, values);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			in.close();
		}
	}
}
