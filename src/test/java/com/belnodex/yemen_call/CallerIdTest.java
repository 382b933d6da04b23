/*
 * Tests caller ID, call logs, the block list and contacts by driving the app with phone-state and
 * outgoing-call broadcasts and opening its screens under Robolectric. The device side is faked:
 * Device serves call-log and contact rows from a static map, and EndingTelecom records what the
 * app asks of the telecom service. setUp resets TestData, clears both static stores and installs
 * one directory file. Tests then read the caller toast, notifications, list rows, the TABLOCK
 * table in mess.db or preferences. Screens are chained by taking each activity's next started
 * intent and passing it to open.
 */
package com.belnodex.yemen_call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.belnodex.yemen_call.TestData.idle;
import static com.belnodex.yemen_call.TestData.text;
import static com.belnodex.yemen_call.TestData.waitFor;
import static org.robolectric.Shadows.shadowOf;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCloseGuard;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowTelecomManager;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import com.belnodex.chat.DATA_Adapter;
import com.belnodex.chat.UserDataUs;

/** Caller ID for incoming and outgoing calls, the call logs, the block list and the contacts. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CallerIdTest.EndingTelecom.class)
public class CallerIdTest {

	/** The device's call log and contacts: the test's rows, by the URI's first path segment. */
	public static class Device extends ContentProvider {
		/**
		 * The map is keyed by the URI's first path segment, such as "calls", "phone_lookup" or
		 * "data". It is static so every provider instance and the tests share it, which is why
		 * setUp clears it.
		 */
		static final Map<String, MatrixCursor> rows = new HashMap<>();

		/**
		 * Replaces any earlier cursor for the segment. Each values array is one row in column
		 * order, and with no arrays the cursor is empty.
		 */
		static void put(String segment, String[] columns, Object[]... values) {
			MatrixCursor c = new MatrixCursor(columns);
			for (Object[] v : values)
				c.addRow(v);
			rows.put(segment, c);
		}

		/**
		 * Projection, selection, arguments and order are ignored. Any segment but phone_lookup
		 * gets the stored cursor itself, or null if none was put.
		 */
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor all = rows.get(uri.getPathSegments().get(0));
			// For phone_lookup, only rows whose first column equals the URI's last segment exactly
			// are copied, by plain string equality with no number clean-up. Only the first two
			// columns are copied.
			if (all == null || !uri.getPathSegments().get(0).equals("phone_lookup"))
				return all;
			MatrixCursor found = new MatrixCursor(all.getColumnNames());
			for (all.moveToFirst(); !all.isAfterLast(); all.moveToNext())
				if (all.getString(0).equals(uri.getLastPathSegment()))
					found.addRow(new Object[] { all.getString(0), all.getString(1) });
			return found;
		}

		@Override public boolean onCreate() { return true; }
		@Override public String getType(Uri uri) { return null; }
		/**
		 * Only reads are served: insert, delete and update change nothing and report no rows.
		 */
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public int delete(Uri uri, String s, String[] a) { return 0; }
		@Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
	}

	/** The telecom service, telling what the app asked of it. */
	@Implements(TelecomManager.class)
	public static class EndingTelecom extends ShadowTelecomManager {
		/**
		 * Holds the app's requests in the order made: "silence", then "end".
		 */
		static final List<String> asked = new ArrayList<>();

		@Implementation
		@Override
		protected void silenceRinger() {
			asked.add("silence");
		}

		/**
		 * Reports success to the app without any call really ending.
		 */
		@Implementation
		@Override
		public boolean endCall() {
			asked.add("end");
			return true;
		}
	}

	/**
	 * Column order for call-log rows passed to Device.put: id, number, cached name, date as a
	 * string, call type.
	 */
	static final String[] CALLS = { "_id", "number", "name", "date", "type" };
	Application app;

	@Before
	public void setUp() throws Exception {
		TestData.reset();
		app = RuntimeEnvironment.getApplication();
		Device.rows.clear();
		EndingTelecom.asked.clear();
		// Registers Device under the call-log authority and a second instance under the contacts
		// authority. Both share the static rows.
		Robolectric.buildContentProvider(Device.class).create("call_log");
		Robolectric.buildContentProvider(Device.class).create("com.android.contacts");
		// Each test starts with one directory entry for 771234567, which several tests ring or
		// list in other forms, such as +967771234567 or 0771234567.
		TestData.directory("a77.db", "T77", 0, new String[] { "771234567", "Ali", "Sanaa" });
	}

	/** Caller ID switched on in the settings, as the user does. */
	private SharedPreferences.Editor callerId() {
		// Returned uncommitted so a test can chain further keys before commit().
		return PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("perform_updates", true);
	}

	/**
	 * Gives null when the key was never stored.
	 */
	private String pref(String key) {
		return PreferenceManager.getDefaultSharedPreferences(app).getString(key, null);
	}

	private String s(int id) {
		return app.getString(id);
	}


	/**
	 * A null number leaves out EXTRA_INCOMING_NUMBER, as when the caller is withheld. idle() runs
	 * the main looper so the receiver's toast and notification exist before any assertion.
	 */
	private void ring(String number) {
		Intent state = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
				.putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING);
		if (number != null)
			state.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number);
		app.sendBroadcast(state);
		idle();
	}

	private void dial(String number) {
		// dial(null) still sends the broadcast, with a null number extra.
		app.sendBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, number));
		idle();
	}

	/** The caller-ID toast on screen: its name/address text and its number. */
	private static String caller() {
		View v = ShadowToast.getLatestToast().getView();
		// Joins the name-and-address text and the number with "|". For example, ringing
		// +967771234567 gives the entry's name and address, then "|771234567".
		return ((TextView) v.findViewById(R.id.textView1)).getText() + "|"
				+ ((TextView) v.findViewById(R.id.textViewnump)).getText();
	}

	/** The caller-ID toast's background colour. */
	private static int background() {
		// Assumes the toast view's background is a ColorDrawable. The ARGB int is compared with
		// 0xEE1C1C1C.
		return ((ColorDrawable) ShadowToast.getLatestToast().getView().getBackground()).getColor();
	}

	/** The rows a list shows, each as the texts of the given views joined by "|". */
	private static List<String> shown(Activity a, int... ids) {
		ListView list = (ListView) a.findViewById(R.id.listView1);
		List<String> out = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Each row is built fresh with a null convertView, so every row is read, not just
			// those laid out on screen.
			View row = list.getAdapter().getView(i, null, list);
			StringBuilder b = new StringBuilder();
			for (int id : ids)
				b.append(b.length() == 0 ? "" : "|").append(text(row, id));
			out.add(b.toString());
		}
		return out;
	}

	/** Taps a list row, then the given button of the dialog it opens. */
	private static void choose(Activity a, int position, int button) {
		ListView list = (ListView) a.findViewById(R.id.listView1);
		// The row's click must open an AlertDialog. Otherwise getLatestAlertDialog may be null or
		// a dialog from an earlier click.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		idle();
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		idle();
	}

	private static <T extends Activity> T open(Class<T> type, Intent intent) {
		// Checks the intent really targets the expected screen; buildActivity would otherwise
		// build the type regardless of the intent.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private Activity home() {
		// typopen "2" is the extra the launcher passes to this screen, as AppStartTest checks.
		return Robolectric.buildActivity(activity_gridnew.class, new Intent().putExtra("typopen", "2")).setup().get();
	}

	/** Opens the home screen's menu item (1 contacts, 2 block list) and returns the screen it starts. */
	private <T extends Activity> T fromMenu(int item, Class<T> type) {
		Activity grid = home();
		grid.findViewById(R.id.b_helw22).performClick();
		idle();
		// Picks the item by its index in the menu dialog's list.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
		idle();
		return open(type, shadowOf(grid).getNextStartedActivity());
	}

	private SQLiteDatabase mess() throws Exception {
		// createDataBase puts mess.db in place before it is opened read-write. Callers must close
		// the handle.
		new DataMassHelper(app).createDataBase();
		return SQLiteDatabase.openDatabase(app.getDatabasePath("mess.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
	}

	private String blocked() throws Exception {
		SQLiteDatabase db = mess();
		// Gives the blocked numbers in APB order, joined by commas. ifnull turns an empty table's
		// NULL into "", so an empty list compares with "".
		String all = DatabaseUtils.stringForQuery(db, "SELECT ifnull(group_concat(APB), '') FROM (SELECT APB FROM TABLOCK ORDER BY APB)", null);
		db.close();
		return all;
	}

	private Notification onlyNotification() {
		// Fails the test unless exactly one notification was posted.
		List<Notification> all = shadowOf((NotificationManager) app.getSystemService(NotificationManager.class)).getAllNotifications();
		assertEquals(1, all.size());
		return all.get(0);
	}

	@Test
	public void incomingCallShowsDirectoryNameAndNotifies() {
		callerId().putBoolean("perform_updates0", true).commit();
		// The shown number drops the +967 prefix, and the directory gives name and address.
		ring("+967771234567");
		assertEquals("Ali\nSanaa|771234567", caller());
		assertEquals(0xEE1C1C1C, background());
		Notification n = onlyNotification();
		assertEquals("Ali", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals(activity_call_log2.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());

		// A number in the contacts but not the directory shows the contact's name with the s79
		// marker. A number in neither shows s71 with the same marker.
		Device.put("phone_lookup", new String[] { "number", "display_name" }, new Object[] { "771111111", "Salem" });
		ring("0771111111");
		assertEquals("Salem\n[" + s(R.string.s79) + "]|0771111111", caller());
		ring("0772222222");
		assertEquals(s(R.string.s71) + "\n[" + s(R.string.s79) + "]|0772222222", caller());
	}

	@Test
	public void ringingWithoutNumberSaysUnknown() {
		callerId().commit();
		// With no number, the toast is plain text, so getTextOfLatestToast is read instead of
		// caller().
		ring(null);
		assertEquals(s(R.string.s71), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void internationalCallersShowTheirCountry() {
		callerId().commit();
		String saudi = s(R.string.s117) + " : السعودية";
		ring("00966501234567");
		assertEquals(saudi, ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		// The same country is named for a call with a 00 prefix and for an outgoing call with a +
		// prefix.
		dial("+966501234567");
		assertEquals(saudi, ShadowToast.getTextOfLatestToast());
		// a longer code that only starts with the number's prefix (Isle of Man 441624, BVI 1284) is passed over
		ring("+442079460958");
		assertEquals(s(R.string.s117) + " : المملكة المتحدة", ShadowToast.getTextOfLatestToast());
		dial("+12125550147");
		// +1 is shared by more than one country, so either name is accepted.
		assertTrue(ShadowToast.getTextOfLatestToast().matches(s(R.string.s117) + " : (الولايات المتحدة|كندا)"));
	}

	@Test
	public void listedCallerIsCutOff() throws Exception {
		SQLiteDatabase db = mess();
		// One number is listed in TABLOCK, and "blocknumber" "1" turns blocking on.
		db.execSQL("INSERT INTO TABLOCK VALUES ('771234567', 'x', '1')");
		db.close();
		callerId().putString("blocknumber", "1").commit();
		ring("+967775555555");
		// An unlisted caller makes no telecom requests. The listed one, ringing in +967 form, is
		// silenced and then ended.
		assertEquals(Arrays.asList(), EndingTelecom.asked);
		ring("+967771234567");
		assertEquals(Arrays.asList("silence", "end"), EndingTelecom.asked);
	}

	@Test
	public void unknownCallerIsLookedUpOnTheNetworkOnlyWhenEntitled() throws Exception {
		ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		callerId().putBoolean("perform_updatesnet", true).commit();
		List<Runnable> lookups = new ArrayList<>();
		// AsyncTask work is collected instead of run, so the test can count lookups and run each
		// one by hand.
		ShadowPausedAsyncTask.overrideExecutor(lookups::add);
		DATA_Adapter.init(app);
		// The stored user is not yet entitled, so ringing an unknown number queues no lookup.
		DATA_Adapter.addUserNewData(new UserDataUs("User", "0", "967", "user@mail.example", "0", 0, 0, 0L, 1, 0, 0L, "", 0L, 0, "0", "0"));
		ring("+967772345678");
		assertEquals(0, lookups.size());

		// After the user's data is edited, the same ring queues exactly one lookup.
		DATA_Adapter.editUserData("1", "0", "0", "0");
		ring("+967772345678");
		assertEquals(1, lookups.size());
		lookups.get(0).run();
		idle();
		assertEquals("أروى محمد الشميري\nتعز - شارع جمال|967772345678", caller());

		// a reply without the list of callers shows nothing more
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", x -> { x.sendResponseHeaders(200, 2); x.getResponseBody().write("{}".getBytes()); x.close(); });
		server.start();
		// Points the app's lookup at the local server.
		callerId().putString("urlservermysql", "http://127.0.0.1:" + server.getAddress().getPort() + "/").commit();
		ring("+967772345678");
		lookups.get(1).run();
		server.stop(0);
		// No assertion follows: the test passes as long as handling the reply does not throw.
		idle();
	}

	@Test
	public void outgoingCallShowsDirectoryName() {
		TestData.directory("a73.db", "T73", 0, new String[] { "731234567", "Omar", "Taiz" });
		callerId().putBoolean("perform_updates0", true).commit();
		// dial(null) goes first; the directory caller is still shown for the call that follows.
		dial(null);
		dial("0771234567");
		assertEquals("Ali\nSanaa|0771234567", caller());
		assertEquals(0xEE1C1C1C, background());
		// each call's notification opens with its own caller
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		dial("0731234567");
		List<String> opened = new ArrayList<>();
		for (Notification n : shadowOf((NotificationManager) app.getSystemService(NotificationManager.class)).getAllNotifications())
			opened.add(shadowOf(n.contentIntent).getSavedIntent().getStringExtra("name"));
		Collections.sort(opened);
		assertEquals(Arrays.asList("Ali", "Omar"), opened);
	}

	@Test
	public void callLogShowsDirectoryNamesAndCalls() {
		TestData.directory("aa.db", "TT", 0, new String[] { "966501234567", "Riyadh Co", "KSA" });
		Device.put("calls", CALLS, new Object[] { 1, "0771234567", null, "1000", 1 },
				new Object[] { 2, "00966501234567", null, "2000", 3 }, new Object[] { 3, "+967771234567", "Ahmed", "3000", 2 });
		Activity grid = home();
		GridView tiles = (GridView) grid.findViewById(R.id.gridViewnew2);
		// Tile 2 of the home grid opens the call log.
		tiles.performItemClick(null, 2, 2);
		Activity log = open(activity_call_log.class, shadowOf(grid).getNextStartedActivity());

		String unsaved = s(R.string.s72);
		// Rows show the cached name, or s72 when it is null, and the directory name in nmn. The
		// number with a 00966 prefix is matched by the directory entry 966501234567.
		assertEquals(Arrays.asList(unsaved + "|0771234567|Ali", unsaved + "|00966501234567|Riyadh Co", "Ahmed|+967771234567|Ali"),
				shown(log, R.id.nm, R.id.nn, R.id.nmn));
		ListView list = (ListView) log.findViewById(R.id.listView1);
		View first = list.getAdapter().getView(0, null, list);
		// Call type 1 shows the cin drawable.
		assertEquals(R.drawable.cin, shadowOf(((android.widget.ImageView) first.findViewById(R.id.flag)).getDrawable()).getCreatedFromResId());
		assertTrue(text(first, R.id.tm).length() > 0);

		// The positive button calls the row's number as it appears in the log.
		choose(log, 0, AlertDialog.BUTTON_POSITIVE);
		Intent call = shadowOf(log).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:0771234567", call.getDataString());
	}

	@Test
	public void callLog2FromNotificationFindsEveryNumberForm() {
		TestData.directory("aa.db", "TT", 0, new String[] { "1234567", "Office", "Aden" });
		callerId().putBoolean("perform_updates0", true).commit();
		ring("771234567");
		// The notification's saved intent is reused to open the second call log, as a tap would.
		Intent fromNotification = shadowOf(onlyNotification().contentIntent).getSavedIntent();
		Device.put("calls", CALLS, new Object[] { 1, "0771234567", null, "3000", 1 },
				new Object[] { 2, "967771234567", null, "2000", 1 }, new Object[] { 3, "01234567", null, "1000", 1 });

		Activity log2 = open(activity_call_log2.class, fromNotification);
		// Three stored forms of the number all match the directory: with a leading 0, with 967,
		// and "01234567" against the entry "1234567".
		assertEquals(Arrays.asList("0771234567|Ali", "967771234567|Ali", "01234567|Office"), shown(log2, R.id.nn, R.id.nmn));
		// Opening the log from the notification leaves none posted.
		assertEquals(0, shadowOf((NotificationManager) app.getSystemService(NotificationManager.class)).size());
	}

	@Test
	public void blockListDeletesOneNumberThenAll() throws Exception {
		SQLiteDatabase db = mess();
		db.execSQL("INSERT INTO TABLOCK VALUES ('771234567', 'Ali', '1'), ('201234567890', 'Omar', '1')");
		db.close();
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("blocknumber", "1").commit();

		activity_block list = fromMenu(2, activity_block.class);
		// Rows appear in this order, and the positive button on row 0 deletes only that number.
		assertEquals(Arrays.asList("201234567890|Omar", "771234567|Ali"), shown(list, R.id.txt, R.id.cur));
		choose(list, 0, AlertDialog.BUTTON_POSITIVE);
		assertEquals("771234567", blocked());
		assertEquals("1", pref("blocknumber"));

		// After a delete the screen starts itself again, so the new instance is taken from its
		// next started activity.
		list = open(activity_block.class, shadowOf(list).getNextStartedActivity());
		assertEquals(Arrays.asList("771234567|Ali"), shown(list, R.id.txt, R.id.cur));
		// The neutral button empties the list and sets "blocknumber" back to "0".
		choose(list, 0, AlertDialog.BUTTON_NEUTRAL);
		assertEquals("", blocked());
		assertEquals("0", pref("blocknumber"));
	}

	@Test
	public void blockingFromTheCallLogCutsOffTheNextCall() {
		Device.put("calls", CALLS, new Object[] { 1, "+967771234567", "Ahmed", "1000", 1 },
				new Object[] { 2, "00201234567890", "Hany", "900", 1 });
		Activity log = Robolectric.buildActivity(activity_call_log.class).setup().get();
		// The negative button on a call-log row opens activity_block2, which adds that number;
		// both rows are added this way.
		choose(log, 1, AlertDialog.BUTTON_NEGATIVE);
		open(activity_block2.class, shadowOf(log).getNextStartedActivity());
		choose(log, 0, AlertDialog.BUTTON_NEGATIVE);
		Activity block = open(activity_block2.class, shadowOf(log).getNextStartedActivity());
		// The stored numbers lose their 00 and + prefixes, and the app itself sets "blocknumber"
		// to "1".
		assertEquals(Arrays.asList("201234567890|Hany", "771234567|Ahmed"), shown(block, R.id.txt, R.id.cur));
		assertEquals("1", pref("blocknumber"));

		callerId().commit();
		ring("+967771234567");
		assertEquals(Arrays.asList("silence", "end"), EndingTelecom.asked);
	}

	@Test
	public void contactsShowDirectoryNamesAndEdit() throws Exception {
		TestData.phoneFile("d71.db", new String[] { "712345678", "Hadi", "Ibb" });
		Device.put("data", new String[] { "contact_id", "display_name", "data1", "has_phone_number" },
				new Object[] { 1, "Ahmed", "+967 77-123 4567", 1 }, new Object[] { 2, "Bakr", "0772222222", 1 },
				new Object[] { 3, "Caller", "0712345678", 1 });
		// Clears earlier close-guard errors so only cursors leaked during this test are checked.
		ShadowCloseGuard.reset();
		activity_cont contacts = fromMenu(1, activity_cont.class);
		ListView list = (ListView) contacts.findViewById(R.id.listView1);
		// Contacts load off the main thread, so the test waits for the adapter before reading
		// rows.
		waitFor(() -> list.getAdapter() != null);
		// The number "+967 77-123 4567" is shown as 00967771234567. A contact with no directory
		// entry gets the s79 marker.
		assertEquals(Arrays.asList("Ahmed|00967771234567|Ali", "Bakr|0772222222|" + s(R.string.s79), "Caller|0712345678|Hadi"),
				shown(contacts, R.id.nm, R.id.nn, R.id.nmn));
		// the lookups close their cursors
		for (Throwable open : ShadowCloseGuard.getErrors())
			for (StackTraceElement at : open.getStackTrace())
				assertTrue(at.toString(), !at.getClassName().startsWith(activity_cont.class.getName()));

		// The negative button opens the edit screen with the shown number and directory name as
		// extras.
		choose(contacts, 0, AlertDialog.BUTTON_NEGATIVE);
		Intent edit = shadowOf(contacts).getNextStartedActivity();
		assertEquals(activity_et2.class.getName(), edit.getComponent().getClassName());
		assertEquals("00967771234567", edit.getStringExtra("phoneNumber"));
		assertEquals("Ali", edit.getStringExtra("phoneName"));
	}
}
