/*
 * Tests open settings, the colour picker, About, the help keys and the older main screen and home
 * grid with Robolectric, checking where each tap leads. The started intent is read off the
 * application's shadow by next(), so starts from any activity are seen, each call taking one
 * intent. clickPref finds a preference's row by key in a PreferenceActivity's list and clicks it
 * by position, and ring() broadcasts a ringing phone state so that the caller-ID toast can be read
 * through callerText(). Settings are reached the way a user would, through the home grid's tile 5.
 */
package com.belnodex.yemen_call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static com.belnodex.yemen_call.TestData.idle;
import static com.belnodex.yemen_call.TestData.open;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TabActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/** Settings, the caller-ID colour, About, help and the old main screen (issue 8, jobs 1, 2, 5, 6). */
@RunWith(RobolectricTestRunner.class)
public class SettingsHelpTest {

	@Before
	public void setUp() throws Exception {
		TestData.reset();
	}


	/**
	 * getNextStartedActivity removes the intent it returns, so each tap is checked against its own
	 * intent and an older one cannot be read twice.
	 */
	static Intent next() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	private static String nextClass() {
		return next().getComponent().getClassName();
	}

	/**
	 * Each adapter item is a Preference; the click uses its position, with a null view, and the
	 * test fails if no item has the key.
	 */
	static void clickPref(PreferenceActivity a, String key) {
		ListView list = a.getListView();
		ListAdapter items = list.getAdapter();
		for (int i = 0; i < items.getCount(); i++)
			if (key.equals(((Preference) items.getItem(i)).getKey())) {
				list.performItemClick(null, i, i);
				idle();
				return;
			}
		fail("no preference " + key);
	}

	private static void tapTile(Activity a, int id, int position) {
		((GridView) a.findViewById(id)).performItemClick(null, position, position);
		idle();
	}

	private static Activity homeGrid() {
		// typopen "2" selects the home grid variant whose tile 5 starts SettPrefsActivity.
		return open(activity_gridnew.class, new Intent(RuntimeEnvironment.getApplication(),
				activity_gridnew.class).putExtra("typopen", "2"));
	}

	private static SettPrefsActivity settings() {
		Activity grid = homeGrid();
		tapTile(grid, R.id.gridViewnew2, 5); // R.string.s8
		Intent intent = next();
		assertEquals(SettPrefsActivity.class.getName(), intent.getComponent().getClassName());
		return open(SettPrefsActivity.class, intent);
	}

	private static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	/** Job 1: the lists show, and keep, the values the callers read by default; caller ID switched on shows at the next call. */
	@Test
	public void settingsHoldEveryKeyWithTheCallersDefaults() {
		SettPrefsActivity s = settings();
		// Each pair is a list key and the default value the callers read; once settings are opened
		// the stored value must equal it and the list must show a matching entry.
		String[][] lists = { { "updates_interval", "10000" }, { "updates_interval0", "16" },
				{ "updates_interval2", "14" }, { "updates_interval4", "1" }, { "typ_font", "1" },
				{ "typ_data1", "1" }, { "blocknumber", "0" } };
		for (String[] l : lists) {
			ListPreference p = (ListPreference) s.findPreference(l[0]);
			assertEquals(l[0], l[1], prefs().getString(l[0], null));
			assertNotNull(l[0], p.getEntry());
		}
		TestData.directory("a77.db", "T77", 0, new String[] { "771234567", "Ali", "Sanaa" });
		ring();
		// Caller ID is off until perform_updates is set, so the first ring shows no toast.
		assertNull(ShadowToast.getLatestToast());
		// Clicking the perform_updates preference switches caller ID on, and the second ring shows
		// the name and address.
		clickPref(s, "perform_updates");
		ring();
		assertEquals("Ali\nSanaa", callerText().getText().toString());
	}

	private static void ring() {
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
				.putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
				.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "+967771234567"));
		idle();
	}

	/** The caller-ID toast's name text. */
	private static TextView callerText() {
		return (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.textView1);
	}

	/** Job 2: the picked colour is stored as fontcolor, the next caller ID shows in it, and a reopened picker ticks it. */
	@Test
	public void pickedColourIsStoredAndTickedOnReopen() {
		SettPrefsActivity s = settings();
		clickPref(s, "colofont");
		ListView colours = colourList();
		colours.performItemClick(null, 7, 7); // أحمر
		idle();
		// The colour is stored as the decimal string of its signed ARGB int, and the caller-ID
		// text colour is then compared with the same int.
		assertEquals("-65536", prefs().getString("fontcolor", null));
		prefs().edit().putBoolean("perform_updates", true).commit();
		TestData.directory("a77.db", "T77", 0, new String[] { "771234567", "Ali", "Sanaa" });
		ring();
		assertEquals(-65536, callerText().getCurrentTextColor());
		clickPref(s, "colofont");
		// Reopening the picker checks the row of the stored colour, position 7 here.
		assertTrue(colourList().isItemChecked(7));
	}

	private static ListView colourList() {
		Dialog d = ShadowDialog.getLatestDialog();
		// The picker must be a showing ColorPickerDialog; its list is the first child of the
		// dialog's content view.
		assertTrue(d instanceof ColorPickerDialog && d.isShowing());
		return (ListView) ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** Job 5: About, from the help tab, opens its link in the browser and names the author on the image. */
	@Test
	public void aboutLinkOpensBrowser() {
		activity_hel hel = open(activity_hel.class, null);
		clickPref(hel, "ab_sys");
		Activity about = open(activityaboutme.class, next());
		TextView link = (TextView) about.findViewById(R.id.textView5);
		URLSpan[] spans = ((Spanned) link.getText()).getSpans(0, link.length(), URLSpan.class);
		// onClick is called on the span directly; it starts a VIEW intent for the span's URL, read
		// back by next().
		spans[0].onClick(link);
		Intent browser = next();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("https://contacts-directory.example/about", browser.getDataString());
		// Tapping the image fills textView4 with the author's name.
		about.findViewById(R.id.imageView1).performClick();
		assertEquals("خالد حسن السعدي", ((TextView) about.findViewById(R.id.textView4)).getText().toString());
	}

	/** Job 6: the old main screen's three tabs open; the services tab's tiles start their screens. */
	@Test
	public void oldMainScreenTabsAndServicesTiles() {
		TabActivity main1 = open(activity_main1.class, null);
		Class<?>[] tabs = { activity_grid.class, activity_any.class, activity_hel.class };
		Activity any = null;
		for (int i = 0; i < 3; i++) {
			// Each tab is made current so that getCurrentTabSpec returns its spec, whose intent is
			// then opened as an activity.
			main1.getTabHost().setCurrentTab(i);
			ShadowTabHost host = Shadow.extract(main1.getTabHost());
			ShadowTabHost.ShadowTabSpec spec = Shadow.extract(host.getCurrentTabSpec());
			assertEquals(tabs[i].getName(), spec.getContentAsIntent().getComponent().getClassName());
			Activity tab = open(tabs[i].asSubclass(Activity.class), spec.getContentAsIntent());
			// The second tab's activity is kept because its grid's tiles are tapped next.
			if (i == 1)
				any = tab;
		}
		Class<?>[] targets = { activity_tel0.class, activity_cod.class, activity_block.class };
		for (int i = 0; i < 3; i++) {
			tapTile(any, R.id.gridView1, i);
			assertEquals(targets[i].getName(), nextClass());
		}
	}

	/** Job 6: the old home grid's tiles; its update tile asks for the source and opens that screen. */
	@Test
	public void oldHomeGridTilesStartTheirScreens() {
		Activity grid = open(activity_grid.class, null);
		// Tile 4 starts no activity directly but shows a choice dialog, so its entry is null and
		// no intent is checked for it.
		Class<?>[] targets = { activity_s.class, activity_et.class, activity_cont.class, activity_call_log.class, null,
				SettPrefsActivity.class };
		for (int i = 0; i < 6; i++) {
			tapTile(grid, R.id.gridView1, i);
			if (targets[i] != null)
				assertEquals(targets[i].getName(), nextClass());
		}
		// The latest dialog is still the choice opened by tile 4, since tile 5 starts settings
		// without a dialog.
		AlertDialog choice = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// Item 1 of the choice, confirmed with the positive button, starts activity_update_m.
		shadowOf(choice).clickOnItem(1);
		choice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(activity_update_m.class.getName(), nextClass());
	}

	/** Job 1: the home grid's menu and the help screen's options menu open settings, as the grid's tile does. */
	@Test
	public void gridAndHelpMenusOpenSettings() {
		Activity grid = homeGrid();
		grid.findViewById(R.id.b_helw22).performClick();
		idle();
		// The b_helw22 button shows a list dialog whose item 0 starts settings.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // R.array.menusettarray: الإعدادات
		assertEquals(SettPrefsActivity.class.getName(), nextClass());
		// The help screen's options menu item with id 1 starts the same settings screen.
		shadowOf(open(activity_hel.class, null)).clickMenuItem(1); // R.string.s8
		assertEquals(SettPrefsActivity.class.getName(), nextClass());
	}

	/** Job 6: the help tab's keys open the inbox, the download page and (see job 5) About. */
	@Test
	public void helpKeysOpenInboxAndDownloadPage() {
		activity_hel hel = open(activity_hel.class, null);
		clickPref(hel, "mass_sys");
		assertEquals(activity_mass.class.getName(), nextClass());
		clickPref(hel, "set_sys");
		// set_sys starts an intent whose data is the download page.
		assertEquals("https://downloads.example/home/download", next().getDataString());
	}
}
