package com.belnodex.yemen_call;

import java.io.File;

import android.content.Context;
import android.os.Environment;

/**
 * aaphp.db on external storage: numbers found on the server, kept for the next search.
 */
public class DataUpHelper_Imp extends DataFileHelper {

	/**
	 * The file sits under the external storage root, not the database folder; createDataBase makes
	 * /Android if needed.
	 */
	public DataUpHelper_Imp(Context context) {
		super(new File(Environment.getExternalStorageDirectory() + "/Android/aaphp.db"),
				"TPH (AP TEXT, AN TEXT, AD TEXT, AE TEXT, AT TEXT)");
	}
}
