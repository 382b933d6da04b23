package com.belnodex.yemen_call;

import android.content.Context;

/**
 * mess.db: the messages inbox and the blocked numbers.
 */
public class DataMassHelper extends DataFileHelper {

	/**
	 * Both tables are created if missing; rows already in the file stay.
	 */
	public DataMassHelper(Context context) {
		super(context.getDatabasePath("mess.db"),
				"MESS (NO INTEGER, TYPM TEXT, DAT TEXT, TIT TEXT, MES TEXT, SIT TEXT, STAT INTEGER)",
				"TABLOCK (APB TEXT, ANB TEXT, ATB TEXT)");
	}
}
