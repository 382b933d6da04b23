package com.belnodex.yemen_call;

import static com.belnodex.yemen_call.TestData.idle;
import static com.belnodex.yemen_call.TestData.waitFor;
import static com.belnodex.yemen_call.SettingsHelpTest.next;
import static com.belnodex.yemen_call.TestData.open;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.widget.ListAdapter;
import android.widget.ListView;

/** Users' updates and the messages inbox (issue 8, jobs 3 and 4) against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class UserUpdatesTest {

	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		TestData.reset();
		// made by activity_main at the app's start
		new File(Environment.getExternalStorageDirectory(), "Android/obb/com.belnodex.yemen_call/up_name").mkdirs();
	}

	/** Settings' update_data2: the source dialog's item, then its screen. */
	private static <T extends Activity> T fromSettings(int source, Class<T> screen) throws Exception {
		SettPrefsActivity settings = open(SettPrefsActivity.class, null);
		SettingsHelpTest.clickPref(settings, "update_data2");
		AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(choice).clickOnItem(source);
		choice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		Intent intent = next();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		T activity = open(screen, intent);
		waitFor(() -> list(activity).getAdapter() != null); // the list comes from the server off the UI thread
		return activity;
	}

	private static ListView list(Activity a) {
		return (ListView) a.findViewById(R.id.listView1);
	}

	private static String codes(Activity a) {
		ListAdapter list = list(a).getAdapter();
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < list.getCount(); i++)
			s.append(((Upnames) list.getItem(i)).getCode()).append(' ');
		return s.toString().trim();
	}

	private String query(File file, String sql, String arg) {
		SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, 0);
		try {
			return DatabaseUtils.stringForQuery(db, sql, new String[] { arg });
		} finally {
			db.close();
		}
	}

	private String applied(String updFile, String no) {
		// max() always returns one row, and ifnull makes it "" when NO has no UPD entry, so
		// stringForQuery never sees null and waitFor keeps polling.
		return query(app.getDatabasePath(updFile), "SELECT ifnull(max(STT), '') FROM UPD WHERE NO = ?", no);
	}

	private String name(String file, String sql, String number) {
		return query(new File(TestData.dataDir(), file), sql, number);
	}

	/** Ticks the row and presses b_up. */
	private static void press(Activity screen, int row) {
		ListView list = list(screen);
		list.getAdapter().getView(row, null, list).findViewById(R.id.ch1).performClick();
		screen.findViewById(R.id.b_up).performClick();
		idle();
	}

	/** Presses b_up for the row, continues in the warning, and waits until its update is marked applied. */
	private void apply(Activity screen, int row, String updFile) throws Exception {
		// The code is read before pressing, because applying an update changes the list.
		final String no = codes(screen).split(" ")[row];
		press(screen, row);
		// The positive button of the warning that b_up shows.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> applied(updFile, no).equals("1"));
	}

	/** Presses b_up for the row, continues, and waits until the number is in aa.db and the downloads are cleared. */
	private void applyTo(Activity screen, int row, String number) throws Exception {
		press(screen, row);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		File downloads = new File(Environment.getExternalStorageDirectory(), "Android/obb/com.belnodex.yemen_call/up_name");
		// setUp creates the downloads folder; list() would give null without it.
		waitFor(() -> name("aa.db", "SELECT count(*) FROM TT WHERE AP = ?", number).equals("1") && downloads.list().length == 0);
	}

	/** Job 3, source 0: ticked updates go into the a-files by prefix (other prefixes into aa.db) and leave the list. */
	@Test
	public void usersUpdatesAreMergedByPrefixAndLeaveTheList() throws Exception {
		// Size 0 means no padding; only the rows from the server's updates go in.
		for (String g : new String[] { "77", "73", "70" })
			TestData.directory("a" + g + ".db", "T" + g, 0);
		TestData.directory("aa.db", "TT", 0);
		Activity screen = fromSettings(0, activity_update1.class);
		// The stub server offers updates 1 and 2 from source 0, in this order.
		assertEquals("1 2", codes(screen));
		apply(screen, 0, "up_n.db");
		assertEquals("رشاد منير الأصبحي", name("a77.db", "SELECT AN FROM T77 WHERE AP = ?", "771112233"));
		assertEquals("تعز - المسبح", name("a73.db", "SELECT AD FROM T73 WHERE AP = ?", "733221100"));

		screen = fromSettings(0, activity_update1.class); // the unticked 2 is still offered
		assertEquals("2", codes(screen));
		apply(screen, 0, "up_n.db");
		assertEquals("شركة النور للاتصالات", name("a70.db", "SELECT AN FROM T70 WHERE AP = ?", "700998877"));
		assertEquals("فندق الإخوة", name("aa.db", "SELECT AN FROM TT WHERE AP = ?", "4556677"));
		assertEquals("", codes(fromSettings(0, activity_update1.class)));
		// Downloaded update files are removed once applied.
		assertEquals(0, new File(Environment.getExternalStorageDirectory(),
				"Android/obb/com.belnodex.yemen_call/up_name").list().length);
	}

	/** Job 3, source 1: into the d-files' PHONE tables when there is no a-file (other prefixes into dXX.db). */
	@Test
	public void adminUpdatesGoToPhoneFilesAndTheRestStaysOffered() throws Exception {
		// Empty PHONE tables; the rows come only from the update.
		TestData.phoneFile("d71.db");
		TestData.phoneFile("dXX.db");
		Activity screen = fromSettings(1, activity_update_m.class);
		assertEquals("1 2", codes(screen));
		apply(screen, 0, "up_n_m.db");
		assertEquals("كمال شوقي الحبيشي", name("d71.db", "SELECT CNAME FROM PHONE WHERE CPHONE = ?", "711998877"));
		assertEquals("مكتبة الجيل الجديد", name("dXX.db", "SELECT CNAME FROM PHONE WHERE CPHONE = ?", "1445566"));
		assertEquals("2", codes(fromSettings(1, activity_update_m.class)));
	}

	/** A prefix without a data file (70, 71) is left out: the other numbers still go in, and the update stays offered. */
	@Test
	public void updateWithAMissingDataFileStaysOffered() throws Exception {
		TestData.directory("aa.db", "TT", 0);
		// Row 1 is update 2. With no a70 or a71 file, update 2 stays listed even though its aa
		// number went in.
		applyTo(fromSettings(0, activity_update1.class), 1, "4556677");
		assertEquals("1 2", codes(fromSettings(0, activity_update1.class)));
		applyTo(fromSettings(1, activity_update_m.class), 0, "1445566");
		assertEquals("1 2", codes(fromSettings(1, activity_update_m.class)));
	}

	/** Demo source with typ_data1 2: into the d-files' PHONE tables, past a prefix (73) that has no file. */
	@Test
	public void demoUpdateFillsPhoneTablesPastAMissingFile() throws Exception {
		// commit() writes at once, so the screen already reads typ_data1 as 2.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("typ_data1", "2").commit();
		File update = new File(Environment.getExternalStorageDirectory(), "Android/yemencontacts/up_name/n1.db");
		update.getParentFile().mkdirs();
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(update, null);
		// Same shape as the server's update files: table TP with an integer number.
		db.execSQL("CREATE TABLE TP (AAP INTEGER, AAN TEXT, AAD TEXT)");
		db.execSQL("INSERT INTO TP VALUES (711998877, 'a', ''), (733221100, 'b', ''), (1445566, 'c', '')");
		db.close();
		TestData.phoneFile("d71.db");
		TestData.phoneFile("dXX.db");
		press(open(activity_update_d.class, null), 0);
		// 733221100 has no d73 file; waiting on the aa number in dXX.db shows the run got past it.
		waitFor(() -> name("dXX.db", "SELECT count(*) FROM PHONE WHERE CPHONE = ?", "1445566").equals("1"));
		assertEquals("a", name("d71.db", "SELECT CNAME FROM PHONE WHERE CPHONE = ?", "711998877"));
	}

	/** A run that left an entry unapplied (STT 0) above an applied one no longer empties the list. */
	@Test
	public void demoListSkipsOnlyTheEntriesInUpd() throws Exception {
		// Creates up_n.db with its UPD table (NO, date, STT).
		new DataUpHelper(app).createDataBase();
		SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("up_n.db").getPath(), null, 0);
		db.execSQL("INSERT INTO UPD VALUES (3, '03/05/2013', 0), (2, '02/05/2013', 1)");
		db.close();
		// Both 2 and 3 are left out, whatever their STT; 1, 4 and 5 stay.
		assertEquals("1 4 5", codes(open(activity_update_d.class, null)));
		// activity_updata1 must still fill its list with these UPD rows present.
		open(activity_sett.class, null);
		Activity updata = open(activity_updata1.class, null);
		waitFor(() -> list(updata).getAdapter() != null);
	}

	private static String inbox(Activity a) {
		ListAdapter rows = list(a).getAdapter();
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < rows.getCount(); i++) {
			Map<?, ?> row = (Map<?, ?>) rows.getItem(i);
			// The flag is stored as the drawable id in text; smsinl marks an unread row, shown
			// here as " *".
			s.append(row.get("txt")).append(row.get("flag").equals(Integer.toString(R.drawable.smsinl)) ? " *" : "").append('|');
		}
		return s.toString();
	}

	private static void refresh(Activity a) throws Exception {
		a.findViewById(R.id.b_up).performClick();
		idle();
		// b_up must have shown a dialog, or getLatestDialog gives null here.
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
	}

	private static void tap(Activity a, int row) {
		ListView list = list(a);
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
		idle();
	}

	/** Job 4: b_up adds the server's messages once, newest first and unread; a text opens in a dialog, a link in the browser; both are then read. */
	@Test
	public void inboxAddsMessagesOnceAndMarksThemRead() throws Exception {
		Activity inbox = open(activity_mass.class, null);
		refresh(inbox);
		// Newest first, all unread after the first refresh.
		assertEquals("تحديث البيانات *|نسخة جديدة *|مرحبا بكم *|", inbox(inbox));

		tap(inbox, 0);
		AlertDialog text = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("تحديث البيانات", shadowOf(text).getTitle().toString());
		assertEquals("تمت إضافة أرقام جديدة، قوموا بتحديث البيانات من الإعدادات", shadowOf(text).getMessage().toString());
		text.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		tap(inbox, 1);
		Intent browser = next();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("https://app-downloads.example/download", browser.getDataString());

		refresh(inbox);
		// A second refresh adds nothing again; only the two opened messages became read.
		assertEquals("تحديث البيانات|نسخة جديدة|مرحبا بكم *|", inbox(inbox));
	}
}
