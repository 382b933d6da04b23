package com.belnodex.yemen_call;

import android.content.Context;

/**
 * up_n_m.db: which users' updates (source 1) were offered and applied.
 */
public class DataUpHelper_m extends DataFileHelper {

	/**
	 * Same UPD schema as DataUpHelper, kept in its own file.
	 */
	public DataUpHelper_m(Context context) {
		super(context.getDatabasePath("up_n_m.db"), "UPD (NO INTEGER, DT TEXT, STT INTEGER)");
	}
}
