package com.belnodex.yemen_call;

import android.content.Context;

/**
 * up_n.db: which users' updates (source 0) were offered and applied.
 */
public class DataUpHelper extends DataFileHelper {

	/**
	 * Same UPD schema as DataUpHelper_m, kept in its own file.
	 */
	public DataUpHelper(Context context) {
		super(context.getDatabasePath("up_n.db"), "UPD (NO INTEGER, DT TEXT, STT INTEGER)");
	}
}
