package com.belnodex.yemen_call;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;

/** Users' updates and the messages inbox (issue 8, jobs 3 and 4), and the update screens nothing starts. */
@RunWith(RobolectricTestRunner.class)
public class UserUpdatesTest {

	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		TestData.reset();
	}

	private static <T extends Activity> T open(Class<T> c) {
		T a = Robolectric.buildActivity(c).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return a;
	}

	/** UPD rows {NO, STT} in the bookkeeping file of an update screen. */
	private void upd(String file, int[]... rows) throws Exception {
		new DataFileHelper(app.getDatabasePath(file), "UPD (NO INTEGER, DT TEXT, STT INTEGER)").createDataBase();
		SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath(file).getPath(), null, 0);
		for (int[] r : rows)
			db.execSQL("INSERT INTO UPD VALUES (?, '01/05/2013', ?)", new Object[] { r[0], r[1] });
		db.close();
	}

	private static String codes(Activity a) {
		ListAdapter list = ((ListView) a.findViewById(R.id.listView1)).getAdapter();
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < list.getCount(); i++)
			s.append(((Upnames) list.getItem(i)).getCode()).append(' ');
		return s.toString().trim();
	}

	/** A run that left an entry unapplied (STT 0) above an applied one no longer empties the list. */
	@Test
	public void listSkipsOnlyTheEntriesInUpdAfterAPartRun() throws Exception {
		upd("up_n.db", new int[] { 3, 0 }, new int[] { 2, 1 });
		assertEquals("1 4 5", codes(open(activity_update_d.class)));
		open(activity_sett.class);
		open(activity_updata1.class);
	}
}
