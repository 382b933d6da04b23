package com.belnodex.yemen_call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.belnodex.yemen_call.TestData.idle;
import static com.belnodex.yemen_call.TestData.open;
import static com.belnodex.yemen_call.TestData.text;
import static org.robolectric.Shadows.shadowOf;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ZoomControls;

/** The home grid's "numbers" and "services" screens: dialling codes, area codes, map, service numbers, operator codes. */
@RunWith(RobolectricTestRunner.class)
public class NumbersTest {

	@Before
	public void setUp() throws Exception {
		TestData.reset();
	}

	/** Number hub: its four tiles open the codes, area codes, inquiry and emergency screens. */
	@Test
	public void hubTilesOpenTheirScreens() {
		// Home grid tile 4 is the numbers hub. This relies on the grid being opened with typopen
		// "1" in fromHome.
		activity_cod hub = open(activity_cod.class, fromHome(4));
		// Listed in tile order 0..3. hubTile(i) in the other tests relies on the same order.
		Class<?>[] screens = { activity_cod2.class, activity_cod1.class, activity_rec.class, activity_ser.class };
		for (int i = 0; i < screens.length; i++)
			assertEquals(screens[i].getName(), click(hub, (AbsListView) hub.findViewById(R.id.gridView1), i).getComponent().getClassName());
	}

	/** Dialling codes: all rows with flag, Arabic name and 00+code; digits filter by code (zeros dropped), letters by name. */
	@Test
	public void diallingCodesListAndFilter() {
		activity_cod2 codes = open(activity_cod2.class, hubTile(0));
		ListView list = (ListView) codes.findViewById(R.id.listView1);
		EditText field = (EditText) codes.findViewById(R.id.editText1);
		assertEquals(239, list.getCount());
		// Both the full "00967" and the bare "967" must match only Yemen, so leading zeros are
		// dropped before the code is compared.
		for (String typed : new String[] { "00967", "967" }) {
			field.setText(typed);
			assertEquals(1, list.getCount());
			assertEquals("اليمن 00967 " + R.drawable.flag_ye, row(list, 0));
		}
		// A partial code matches several rows: "96" matches 9 of them.
		field.setText("96");
		assertEquals(9, list.getCount());
		// Arabic letters switch the filter to names, and a partial name such as "كند" is enough.
		field.setText("كند");
		assertEquals(1, list.getCount());
		assertEquals("كندا 001 " + R.drawable.flag_ca, row(list, 0));
		field.setText("");
		assertEquals(239, list.getCount());
	}

	/** s81..s83 are the data's names, so countries that share a code still get their own flag. */
	@Test
	public void sharedCodesGetFlagsByName() {
		activity_cod2 codes = open(activity_cod2.class, hubTile(0));
		ListView list = (ListView) codes.findViewById(R.id.listView1);
		Map<String, String> rows = new HashMap<String, String>();
		for (int i = 0; i < list.getCount(); i++) {
			String row = row(list, i);
			// Keyed by the first space-separated word, which is the name. The names looked up
			// below are all single words.
			rows.put(row.split(" ")[0], row);
		}
		// Kazakhstan and Russia both show 007, so each row must pick its flag by name and not by
		// code. The s81..s83 keys are read from resources so the test follows the data's spelling.
		assertEquals("كازاخستان 007 " + R.drawable.flag_kz, rows.get(codes.getString(R.string.s81)));
		assertEquals("روسيا 007 " + R.drawable.flag_ru, rows.get("روسيا"));
		assertEquals("كندا 001 " + R.drawable.flag_ca, rows.get(codes.getString(R.string.s82)));
		assertEquals("فلسطين 00970 " + R.drawable.flag_ps, rows.get(codes.getString(R.string.s83)));
	}

	/** Area codes: a governorate's row opens its image on the map, and the zoom controls grow and shrink it. */
	@Test
	public void areaCodesOpenGovernorateMapWithZoom() {
		activity_cod1 areas = open(activity_cod1.class, hubTile(1));
		ListView list = (ListView) areas.findViewById(R.id.listView1);
		assertEquals(20, list.getCount());
		// Position 7 is Hadramout, and its area code "05" is shown on the row.
		View hadramot = list.getAdapter().getView(7, null, list);
		assertEquals("حضرموت", text(hadramot, R.id.nm));
		assertEquals("05", text(hadramot, R.id.cd));
		Intent toMap = click(areas, list, 7);
		// The extra carries the list position as a string ("7"), not the area code "05".
		assertEquals("7", toMap.getStringExtra("cod11"));

		activity_map1 map = open(activity_map1.class, toMap);
		ImageView image = (ImageView) map.findViewById(R.id.imageView1);
		assertEquals(R.drawable.hadramot, shadowOf(image.getDrawable()).getCreatedFromResId());
		ZoomControls zoom = (ZoomControls) map.findViewById(R.id.zoomControls1);
		// The image must already be laid out, because zoom changes the width by a fixed step from
		// this value.
		int width = image.getWidth();
		assertTrue(width > 0);
		// The ZoomControls buttons only have framework ids, so they are looked up by name in the
		// "android" package.
		zoom.findViewById(map.getResources().getIdentifier("zoomIn", "id", "android")).performClick();
		// The resize only shows after pending main-thread work runs.
		idle();
		// Each zoom-in adds 20 px to the width and each zoom-out takes 20 away, so one of each
		// gives back the starting width.
		assertEquals(width + 20, image.getWidth());
		zoom.findViewById(map.getResources().getIdentifier("zoomOut", "id", "android")).performClick();
		idle();
		assertEquals(width, image.getWidth());
	}

	/** Inquiry and emergency numbers: a tap dials the number shown. */
	@Test
	public void serviceNumbersDialTheNumberShown() {
		activity_rec inquiry = open(activity_rec.class, hubTile(2));
		ListView list = (ListView) inquiry.findViewById(R.id.listView1);
		// The dialled value is the row's number unchanged, whether short (155) or a full landline
		// number.
		assertEquals("155", dialled(click(inquiry, list, 0)));
		assertEquals("02282016", dialled(click(inquiry, list, 8)));
		activity_ser emergency = open(activity_ser.class, hubTile(3));
		assertEquals("199", dialled(click(emergency, (ListView) emergency.findViewById(R.id.listView1), 0)));
	}

	/** Operator grid: the registered network's screen opens directly, another one after its confirm dialog. */
	@Test
	public void operatorGridOpensRegisteredNetworkDirectly() {
		// Set before the grid opens, because the grid reads the operator at creation. The value
		// "42103" is toasted as "YemenMobile".
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setNetworkOperator("42103");
		activity_tel0 grid = open(activity_tel0.class, fromHome(3));
		assertEquals("YemenMobile", ShadowToast.getTextOfLatestToast());
		ViewGroup tiles = (ViewGroup) grid.findViewById(R.id.grid_view);
		assertEquals(activity_tel_m.class.getName(), click(grid, (AbsListView) tiles, 0).getComponent().getClassName());
		// The registered network's tile asks nothing, so no dialog may exist at this point.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// Another network's tile starts nothing until its confirm dialog's positive button is
		// pressed.
		assertNull(click(grid, (AbsListView) tiles, 1));
		press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals(activity_tel_s.class.getName(), next(grid).getComponent().getClassName());
	}

	/** Each operator's rows dial their codes with the typed numbers (# as %23), or send their SMS. */
	@Test
	public void operatorRowsDialTheirCodesOrSendSms() {
		// The operator screens need no intent extras.
		activity_tel_m m = open(activity_tel_m.class, null);
		child(m.getExpandableListView(), 0, 1);
		press(dialog("777123456"), DialogInterface.BUTTON_POSITIVE);
		// The code wraps the typed number: *72 + 777123456 + #.
		assertEquals("*72777123456#", dialled(next(m)));

		activity_tel_s s = open(activity_tel_s.class, null);
		child((ExpandableListView) s.findViewById(R.id.ExpandableListView), 1, 1);
		// Fields are filled in dialog order (number, amount, PIN), but the code puts the PIN
		// first: *123*4321*711000000*500#.
		press(dialog("711000000", "500", "4321"), DialogInterface.BUTTON_POSITIVE);
		assertEquals("*123*4321*711000000*500#", dialled(next(s)));

		activity_tel_t t = open(activity_tel_t.class, null);
		child((ExpandableListView) t.findViewById(R.id.ExpandableListView), 1, 3);
		press(dialog("733000000"), DialogInterface.BUTTON_POSITIVE);
		// This row sends an SMS instead of dialling. The shadow keeps the last message sent.
		ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		// The destination and body are joined with a space, so one assert checks both. The body is
		// the number followed by "*".
		assertEquals("2255 733000000*", sms.getDestinationAddress() + " " + sms.getText());

		activity_tel_y y = open(activity_tel_y.class, null);
		child(y.getExpandableListView(), 1, 0);
		press(dialog("9876"), DialogInterface.BUTTON_POSITIVE);
		assertEquals("*333*9876#", dialled(next(y)));
	}

	/** A forwarding row's cancel erases only that forwarding (on busy: ##67#), not all of them. */
	@Test
	public void forwardingCancelErasesOnlyItsRow() {
		for (Class<? extends Activity> screen : java.util.Arrays.asList(activity_tel_s.class, activity_tel_t.class)) {
			Activity operator = open(screen, null);
			// On both screens, group 0 child 4 is the forwarding-on-busy row. Its dialog's neutral
			// button cancels it.
			child((ExpandableListView) operator.findViewById(R.id.ExpandableListView), 0, 4);
			press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEUTRAL);
			// Exactly ##67#, so a row that dials a code cancelling every forwarding fails here.
			assertEquals("##67#", dialled(next(operator)));
		}
	}

	/** A required field left empty gets its toast and nothing is dialled. */
	@Test
	public void emptyRequiredFieldDialsNothing() {
		activity_tel_y y = open(activity_tel_y.class, null);
		child(y.getExpandableListView(), 1, 1);
		// The first field is left empty while the second is filled, so the check covers each field
		// and not just the last one.
		press(dialog("", "100"), DialogInterface.BUTTON_POSITIVE);
		assertEquals("أحد البيانات المطلوبة فارغة", ShadowToast.getTextOfLatestToast());
		// null means startActivity was never called.
		assertNull(next(y));
	}

	/** MTN's customer care from another network dials the 733333111 its row shows. */
	@Test
	public void mtnCustomerCareDialsTheNumberShown() {
		activity_tel_t t = open(activity_tel_t.class, null);
		ExpandableListView list = (ExpandableListView) t.findViewById(R.id.ExpandableListView);
		// Tapping the row already placed the call. Its second line must end with the same number
		// that is dialled.
		assertTrue(text(child(list, 3, 1), android.R.id.text2).endsWith("733333111"));
		assertEquals("733333111", dialled(next(t)));
	}

	/** Y's balance row dials *222# with its #, not *222. */
	@Test
	public void yBalanceKeepsItsHash() {
		activity_tel_y y = open(activity_tel_y.class, null);
		// The balance row's dialog has no fields, only a confirm button.
		child(y.getExpandableListView(), 1, 2);
		press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals("*222#", dialled(next(y)));
	}

	/** The older operator tabs, which nothing starts, still open, and so do their two tabs' screens. */
	@Test
	public void olderOperatorTabsOpen() {
		// Robolectric hosts no child activity in a TabHost, so each tab's content intent is read
		// and opened by hand.
		ShadowTabHost host = shadowOf(open(activity_tel.class, null).getTabHost());
		Intent prepaid = shadowOf(host.getSpecByTag("A")).getContentAsIntent();
		Intent billing = shadowOf(host.getSpecByTag("B")).getContentAsIntent();
		assertEquals(activity_tel1.class.getName(), prepaid.getComponent().getClassName());
		assertEquals(activity_tel2.class.getName(), billing.getComponent().getClassName());
		assertFalse(((ListView) open(activity_tel1.class, prepaid).findViewById(R.id.listView1)).getAdapter().isEmpty());
		assertEquals(3, open(activity_tel2.class, billing).getExpandableListAdapter().getGroupCount());
	}

	// ---- helpers


	private static Intent next(Activity activity) {
		// getNextStartedActivity removes the intent it returns, so each call yields the next
		// start, or null once none is left.
		return shadowOf(activity).getNextStartedActivity();
	}

	/** The intent that the home grid's tile starts. */
	private static Intent fromHome(int tile) {
		// typopen "1" selects the tile set used here. The other test classes use "2", where the
		// same positions start other screens.
		Intent home = new Intent(RuntimeEnvironment.getApplication(), activity_gridnew.class).putExtra("typopen", "1");
		activity_gridnew grid = open(activity_gridnew.class, home);
		return click(grid, (AbsListView) grid.findViewById(R.id.gridViewnew2), tile);
	}

	/** The intent that the numbers hub's tile starts. */
	private static Intent hubTile(int tile) {
		activity_cod hub = open(activity_cod.class, fromHome(4));
		return click(hub, (AbsListView) hub.findViewById(R.id.gridView1), tile);
	}

	/** Taps item i of a list or grid, and returns what the screen started (or null). */
	private static Intent click(Activity activity, AbsListView list, int i) {
		// No layout pass puts rows on screen, so the clicked view is built from the adapter at the
		// same position.
		list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getItemIdAtPosition(i));
		// Lets the listener's posted work and startActivity run before the started intent is read.
		idle();
		return next(activity);
	}

	/** Opens a group and taps one of its rows; returns the row's view. */
	private static View child(ExpandableListView list, int group, int child) {
		// A child has a flat position only while its group is expanded.
		list.expandGroup(group);
		// The flat list counts group headers too. For example, with only group 1 expanded, group 1
		// child 1 is flat position 3 (header 0, header 1, child 0, child 1).
		int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
		View row = list.getAdapter().getView(flat, null, list);
		list.performItemClick(row, flat, list.getItemIdAtPosition(flat));
		idle();
		return row;
	}

	/** The latest dialog, with its fields filled in order. */
	private static AlertDialog dialog(String... typed) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The dialog's custom view holds its EditTexts in on-screen order. Values are set by
		// index, and fields without a value are left as they are.
		ViewGroup fields = (ViewGroup) shadowOf(dialog).getView();
		for (int i = 0; i < typed.length; i++)
			((EditText) fields.getChildAt(i)).setText(typed[i]);
		return dialog;
	}

	private static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		idle();
	}

	/** What an ACTION_CALL intent dials. */
	private static String dialled(Intent call) {
		// Checks for a direct call, not a dial screen. The tel URI carries # as %23, but
		// getSchemeSpecificPart returns it decoded, so expected codes are written with '#'.
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel", call.getData().getScheme());
		return call.getData().getSchemeSpecificPart();
	}

	/** A dialling-code row as shown: "name code flag-resource". */
	private static String row(ListView list, int i) {
		// The flag is compared by drawable resource id, so expected rows end in
		// R.drawable.flag_xx.
		View row = list.getAdapter().getView(i, null, list);
		return text(row, R.id.txt) + " " + text(row, R.id.cur) + " "
				+ shadowOf(((ImageView) row.findViewById(R.id.flag)).getDrawable()).getCreatedFromResId();
	}
}
