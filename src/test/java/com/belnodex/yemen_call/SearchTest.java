/*
 * Tests drive the number search, name search, edit and add screens with Robolectric against SQLite
 * directory files written by TestData.directory, then read the outcome back from the views the
 * screens draw or from the files themselves. Each screen is built with
 * Robolectric.buildActivity(...).setup(), fed by typing into its fields and clicking, and idle()
 * is called after each click before anything is asserted. Tab contents are built from the intent
 * their TabHost spec holds. The helpers search, results and texts turn the drawn result block into
 * a list of strings, compared with label/value pairs such as s74 with the number, s75 with the
 * name and b2 with the address.
 */
package com.belnodex.yemen_call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.belnodex.yemen_call.TestData.idle;
import static com.belnodex.yemen_call.TestData.string;
import static com.belnodex.yemen_call.TestData.waitFor;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.belnodex.chat.DATA_Adapter;
import com.belnodex.chat.UserDataUs;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	/** The stub server's directory row for 771234567 (stubs/data/directory.txt). */
	private static final String SERVER_NAME = "عبدالرحمن ناجي الحكيمي";
	/**
	 * The second online search expects this value followed by " : " and s125, which is how a row
	 * read back from TPH is shown.
	 */
	private static final String SERVER_ADDRESS = "صنعاء - شارع هائل";

	@Before
	public void setUp() throws Exception {
		TestData.reset();
	}

	/** Job 1 and the join: the home grid's search tile opens activity_s, whose tab A finds a number. */
	@Test
	public void searchTileOpensNumberSearchThatDrawsTheEntry() throws Exception {
		// One row (number, name, address) in table T77 of a77.db, the file that the search for
		// 771234567 reads.
		TestData.directory("a77.db", "T77", 0, new String[] { "771234567", "Ali", "Sanaa" });
		// typopen "2" selects the home grid whose tile 0 starts activity_s.
		Activity grid = Robolectric.buildActivity(activity_gridnew.class,
				new Intent().putExtra("typopen", "2")).setup().get();
		((GridView) grid.findViewById(R.id.gridViewnew2)).performItemClick(null, 0, 0);
		Intent next = shadowOf(grid).getNextStartedActivity();
		assertEquals(activity_s.class.getName(), next.getComponent().getClassName());

		// Tab A is current without any tab being selected, so number search is the default.
		activity_s tabs = Robolectric.buildActivity(activity_s.class, next).setup().get();
		assertEquals("A", tabs.getTabHost().getCurrentTabTag());
		// The tab's content is built separately from its spec's intent, since Robolectric's
		// TabHost does not start it.
		activity_search search = Robolectric.buildActivity(activity_search.class, tab(tabs, "A")).setup().get();
		// An empty number draws no result and only shows an alert whose message is s59.
		search(search, "");
		assertEquals(string(R.string.s59), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

		// A number typed with the 00967 prefix still finds the row stored as 771234567, and the
		// result shows it without the prefix.
		search(search, "00967771234567");
		List<TextView> shown = results(search);
		assertEquals(texts(string(R.string.s74), "771234567", string(R.string.s75), "Ali", string(R.string.b2), "Sanaa"),
				texts(shown));
		// Index 4 is the b2 label; tapping it starts activity_et2 with the found number and name
		// as extras.
		shown.get(4).performClick();
		Intent edit = shadowOf(search).getNextStartedActivity();
		assertEquals(activity_et2.class.getName(), edit.getComponent().getClassName());
		assertEquals("771234567", edit.getStringExtra("phoneNumber"));
		assertEquals("Ali", edit.getStringExtra("phoneName"));
	}

	/** Job 2, offline: a miss in the group's file is looked up in aaphp.db's TPH, only with the entitlement. */
	@Test
	public void missIsLookedUpInImportedNumbersOnlyWhenEntitled() throws Exception {
		// The group file holds only another number, so 771234567 misses there and the fallback to
		// TPH is reached.
		TestData.directory("a77.db", "T77", 0, new String[] { "770000001", "Other", "x" });
		// createDataBase makes aaphp.db, which the next line opens under external storage at
		// Android/aaphp.db.
		new DataUpHelper_Imp(RuntimeEnvironment.getApplication()).createDataBase();
		SQLiteDatabase imp = SQLiteDatabase.openOrCreateDatabase(
				new File(Environment.getExternalStorageDirectory(), "Android/aaphp.db"), null);
		// The TPH row holds the number with its 967 prefix; the result later shows it as
		// 00967771234567.
		imp.execSQL("INSERT INTO TPH VALUES ('967771234567', 'Saleh', 'app', 'e', '1')");
		imp.close();
		activity_search search = Robolectric.buildActivity(activity_search.class).setup().get();
		// With only this user row, the miss shows the s105 toast and draws nothing.
		DATA_Adapter.addUserNewData(new UserDataUs("u", "0", "967", "m", "i", 0, 0, 1L, 1, 0, 1L, "", 1L, 0, "1", "0"));

		search(search, "771234567");
		assertEquals(string(R.string.s105), ShadowToast.getTextOfLatestToast());
		assertEquals(0, results(search).size());

		// After this edit of the user row, the same search reads TPH and draws its row, with s125
		// in the address place.
		DATA_Adapter.editUserData("1", "0", "0", "0");
		search(search, "771234567");
		assertEquals(texts(string(R.string.s74), "00967771234567", string(R.string.s75), "Saleh", string(R.string.b2),
				string(R.string.s125)), texts(results(search)));
	}

	/** Job 2, online: on a miss in TPH the button turns to s115 and asks the stub server, whose answer is shown and kept in TPH. */
	@Test
	public void serverAnswerIsShownAndKeptInImportedNumbers() throws Exception {
		TestData.directory("a77.db", "T77", 0, new String[] { "770000001", "Other", "x" });
		new DataUpHelper_Imp(RuntimeEnvironment.getApplication()).createDataBase();
		activity_search search = Robolectric.buildActivity(activity_search.class).setup().get();
		DATA_Adapter.addUserNewData(new UserDataUs("u", "0", "967", "m", "i", 0, 0, 1L, 1, 0, 1L, "", 1L, 0, "1", "0"));
		// The same user row and edit as the offline test, so a miss in TPH moves on to the server.
		DATA_Adapter.editUserData("1", "0", "0", "0");

		search(search, "771234567");
		// After a miss in TPH the search button's text becomes s115, and the next click asks the
		// server instead of searching again.
		TextView button = (TextView) search.findViewById(R.id.button1);
		assertEquals(string(R.string.s115), button.getText().toString());
		button.performClick();
		// The reply arrives asynchronously, so the test polls until the result block has children.
		waitFor(() -> !results(search).isEmpty());
		assertEquals(texts(string(R.string.s74), "771234567", string(R.string.s75), SERVER_NAME, string(R.string.b2),
				SERVER_ADDRESS), texts(results(search)));

		// The repeated search now finds the server's answer in TPH, shown with the 00967 prefix
		// and " : " plus s125 after the address.
		search(search, "771234567");
		assertEquals(texts(string(R.string.s74), "00967771234567", string(R.string.s75), SERVER_NAME, string(R.string.b2),
				SERVER_ADDRESS + " : " + string(R.string.s125)), texts(results(search)));

		// a reply without the "Android" array is shown as an error, not a crash
		search.new LongOperation().onPostExecute("{}");
		// onPostExecute is called directly with a JSON object lacking the "Android" array; the
		// screen reports it in a toast naming that key.
		assertTrue(ShadowToast.getTextOfLatestToast().contains("Android"));
	}

	/** The result text is textsize1 on any screen, not scaled by the density a second time. */
	@Test
	@Config(qualifiers = "xxhdpi")
	public void resultTextKeepsItsSizeOnDenseScreens() throws Exception {
		TestData.directory("a77.db", "T77", 0, new String[] { "771234567", "Ali", "Sanaa" });
		activity_search search = Robolectric.buildActivity(activity_search.class).setup().get();
		search(search, "771234567");
		// getDimensionPixelSize already applies the density once; the 0.5f delta allows for its
		// rounding to whole pixels.
		float size = search.getResources().getDimensionPixelSize(R.dimen.textsize1);
		for (TextView shown : results(search))
			assertEquals(size, shown.getTextSize(), 0.5f);
	}

	/** activity_show, which nothing live starts, opens on its layout. */
	@Test
	public void showScreenOpens() {
		// The phoneNumber extra is supplied because the test opens activity_show the way
		// activity_search would.
		Activity show = Robolectric.buildActivity(activity_show.class, new Intent().putExtra("phoneNumber", "771234567")).setup().get();
		assertTrue(show.findViewById(R.id.rlsealistshow) != null);
	}

	/** Job 3: tab B lists the rows of the chosen network whose name matches, and a tap offers edit. */
	@Test
	public void nameSearchListsMatchesOfChosenNetwork() throws Exception {
		// Two of the three names contain "ahmed" in another case, so the match ignores case and
		// the count label ends in 2.
		TestData.directory("a73.db", "T73", 0, new String[] { "731111111", "Ahmed Saleh", "Aden" },
				new String[] { "732222222", "Ahmed Ali", "Taiz" }, new String[] { "733333333", "Omar", "Ibb" });
		activity_s tabs = Robolectric.buildActivity(activity_s.class).setup().get();
		activity_search2 byName = Robolectric.buildActivity(activity_search2.class, tab(tabs, "B")).setup().get();
		// With the name field empty, the search button shows an alert instead of the network
		// choice.
		byName.findViewById(R.id.imageButton2).performClick();
		assertEquals("الاسم  المراد البحث عنه فارغ", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

		((EditText) byName.findViewById(R.id.edit1)).setText("ahmed");
		byName.findViewById(R.id.imageButton2).performClick();
		AlertDialog networks = ShadowAlertDialog.getLatestAlertDialog();
		// Item 2 of the network dialog selects the a73.db file written above; the positive button
		// then runs the query.
		shadowOf(networks).clickOnItem(2);
		networks.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("عدد النتائج :2", ((TextView) byName.findViewById(R.id.textView11)).getText().toString());
		ListView list = (ListView) byName.findViewById(R.id.listView1);
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		// Ahmed Ali is row 0 although Ahmed Saleh was inserted first, so the list does not keep
		// insertion order.
		assertEquals("Ahmed Ali", ((TextView) row.findViewById(R.id.nm)).getText().toString());
		list.performItemClick(row, 0, 0);
		AlertDialog options = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("732222222", shadowOf(options).getMessage());
		// The options dialog's message is the tapped number, and its negative button starts the
		// editor.
		options.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		Intent edit = shadowOf(byName).getNextStartedActivity();
		assertEquals(activity_et2.class.getName(), edit.getComponent().getClassName());
		assertEquals("732222222", edit.getStringExtra("phoneNumber"));
		assertEquals("Ahmed Ali", edit.getStringExtra("phoneName"));

		// the international file (choice 0) keeps numbers past 2^31
		TestData.directory("aa.db", "TT", 0, new String[] { "201234567890", "Ahmed Hany", "Cairo" });
		byName.findViewById(R.id.imageButton2).performClick();
		networks = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(networks).clickOnItem(0);
		networks.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		assertEquals("201234567890", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	/** Job 4: editing a found entry writes the name where the lookups read it; the next search and ringing call show it. */
	@Test
	public void editedNameIsShownByTheNextSearchAndCall() throws Exception {
		// The File is kept so that rows() can check afterwards that the edit added no row.
		File file = TestData.directory("a77.db", "T77", 0, new String[] { "771234567", "Ali", "Sanaa" });
		activity_search search = Robolectric.buildActivity(activity_search.class).setup().get();
		search(search, "771234567");
		results(search).get(4).performClick();
		Intent edit = shadowOf(search).getNextStartedActivity();

		activity_et2 editor = Robolectric.buildActivity(activity_et2.class, edit).setup().get();
		assertEquals("771234567", ((EditText) editor.findViewById(R.id.editText2)).getText().toString());
		((EditText) editor.findViewById(R.id.editText3)).setText("Ali Hassan");
		// b_eit writes the new name and finishes the editor.
		editor.findViewById(R.id.b_eit).performClick();
		assertTrue(editor.isFinishing());

		search(search, "771234567");
		assertEquals("Ali Hassan", texts(results(search)).get(3));
		// Still one row: the edit changed the existing row in T77 instead of adding another.
		assertEquals(1, rows(file, "T77"));

		// perform_updates switches on the caller ID that the ringing broadcast triggers.
		PreferenceManager.getDefaultSharedPreferences(search).edit().putBoolean("perform_updates", true).commit();
		// The incoming number carries +967, yet the lookup reaches the same row as 771234567.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
				.putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
				.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "+967771234567"));
		idle();
		// The caller-ID toast's textView1 shows the name and address on two lines, the name being
		// the edited one.
		assertEquals("Ali Hassan\nSanaa", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.textView1)).getText().toString());
	}

	/** Job 4, add: the home grid's add tile opens activity_et, which adds a new number to its group's file. */
	@Test
	public void addTileAddsANewEntryToItsGroupFile() throws Exception {
		// Only the empty table T73 is created, so any row found afterwards was added by the
		// editor.
		File file = TestData.directory("a73.db", "T73", 0);
		Activity grid = Robolectric.buildActivity(activity_gridnew.class,
				new Intent().putExtra("typopen", "2")).setup().get();
		((GridView) grid.findViewById(R.id.gridViewnew2)).performItemClick(null, 1, 1);
		Intent next = shadowOf(grid).getNextStartedActivity();
		activity_et editor = Robolectric.buildActivity(activity_et.class, next).setup().get();
		((EditText) editor.findViewById(R.id.editText2)).setText("0733333333");
		((EditText) editor.findViewById(R.id.editText3)).setText("Omar");
		editor.findViewById(R.id.b_eit).performClick();

		SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
		Cursor c = db.rawQuery("SELECT AN FROM T73 WHERE AP = 733333333", null);
		assertTrue(c.moveToFirst());
		assertEquals("Omar", c.getString(0));
		c.close();
		db.close();
	}

	/** The intent a tab of activity_s starts its content with (Robolectric's TabHost hosts no child activity). */
	private static Intent tab(activity_s tabs, String tag) {
		// Reads the intent from the tab spec's shadow; the activity it names is then built by the
		// caller.
		return shadowOf(shadowOf(tabs.getTabHost()).getSpecByTag(tag)).getContentAsIntent();
	}

	private static void search(activity_search search, String number) {
		((EditText) search.findViewById(R.id.eitd1)).setText(number);
		// The search runs on button1's click; idle() follows so its work is done before the result
		// block is read.
		search.findViewById(R.id.button1).performClick();
		idle();
	}


	/** The result blocks drawn in rlsealist: the TextViews, in the order they were added. */
	private static List<TextView> results(activity_search search) {
		// rlsealist can hold children other than TextViews; only TextViews are kept, in child
		// order, so positions such as 3 (name) and 4 (b2 label) line up.
		ViewGroup list = (ViewGroup) search.findViewById(R.id.rlsealist);
		List<TextView> views = new ArrayList<TextView>();
		for (int i = 0; i < list.getChildCount(); i++)
			if (list.getChildAt(i) instanceof TextView)
				views.add((TextView) list.getChildAt(i));
		return views;
	}

	private static List<String> texts(List<TextView> views) {
		List<String> texts = new ArrayList<String>();
		for (TextView v : views)
			texts.add(v.getText().toString());
		return texts;
	}

	private static List<String> texts(String... texts) {
		return java.util.Arrays.asList(texts);
	}

	private static int rows(File file, String table) {
		SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
		// The table name is concatenated into the SQL, so it must be one the test itself created.
		Cursor c = db.rawQuery("SELECT COUNT(*) FROM " + table, null);
		c.moveToFirst();
		int n = c.getInt(0);
		c.close();
		db.close();
		return n;
	}
}
