package com.belnodex.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;
import static com.belnodex.yemen_call.TestData.idle;
import static com.belnodex.yemen_call.TestData.text;
import static com.belnodex.yemen_call.TestData.waitFor;
import static org.robolectric.Shadows.shadowOf;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.belnodex.yemen_call.R;
import com.belnodex.yemen_call.TestData;
import com.belnodex.yemen_call.activity_block;
import com.belnodex.yemen_call.activity_main;
import com.belnodex.yemen_call.activity_main_new;
import com.belnodex.yemen_call.activityaboutme;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = { ChatTest.RealTabHost.class, ChatTest.RealTabSpec.class, ChatTest.RealActivityGroup.class,
		ChatTest.RealTabActivity.class, ChatTest.TabActivities.class })
public class ChatTest {

	// The device id the TelephonyManager shadow reports; stored users and room intents use the
	// same value, so the "imeiuser" checks compare equal.
	static final String IMEI = "356938035643809";
	/** The chat server's base URL that the stub's config text names. */
	static final String BASE = "https://appserver.example/calls/";
	Application app;

	@Before
	public void setUp() throws Exception {
		TestData.reset();
		app = RuntimeEnvironment.getApplication();
		DATA_Adapter.init(app);
		// Both are granted so the device id and the account name can be read; one test withdraws
		// the phone-state read again.
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.GET_ACCOUNTS);
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(IMEI);
		// Connected on Wi-Fi by default; the offline cases switch it off themselves.
		online(true);
		// A static field outlives a test in the same JVM, so it is set back to 0 here.
		NetworkUtil.openactivitychat = 0;
	}

	/** Lets the AsyncTasks still under way (a poll of MyTimer2's) end in their own test, not write to the next one's store. */
	@After
	public void settle() throws Exception {
		// Waits until no AsyncTask runs and none is queued; the cast holds for this executor.
		ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		waitFor(() -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty());
	}

	// ---- jobs ----

	/** A registered chat user starts the app on the home tab; the header buttons and menu open their screens; MyTimer2 runs. */
	@Test
	public void mainScreenFromLauncherForChatUser() throws Exception {
		TestData.allGroups();
		user("Ali", 1);
		// The intent the launcher sends; activity_main forwards it to activity_main_new with
		// typopenchat "1".
		Activity main = Robolectric.buildActivity(activity_main.class,
				app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(activity_main_new.class.getName(), next.getComponent().getClassName());
		assertEquals("1", next.getStringExtra("typopenchat"));

		activity_main_new screen = Robolectric.buildActivity(activity_main_new.class, next).setup().get();
		// typopenchat "1" opens tab 1, the home tab; "0" opens the chat tab.
		assertEquals(1, screen.getTabHost().getCurrentTab());
		assertEquals(2, screen.getTabHost().getTabWidget().getTabCount());
		assertEquals(1, NetworkUtil.openactivitychat);
		// Opening the main screen stops MyTimer and starts MyTimer2.
		assertEquals(MyTimer.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		startedService(MyTimer2.class);

		screen.findViewById(R.id.b_mew).performClick();
		assertEquals(activityaboutme.class.getName(), nextActivity().getComponent().getClassName());
		screen.findViewById(R.id.b_helw).performClick();
		AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
		// The menu has four items; item 2 opens the block list.
		assertEquals(4, menu.getListView().getAdapter().getCount());
		shadowOf(menu).clickOnItem(2);
		assertEquals(activity_block.class.getName(), nextActivity().getComponent().getClassName());
	}

	/** The chat tab lists room 1 with the member's name and last message, then the notes; taps open the room, a note's dialog or its link. */
	@Test
	public void chatListOpensRoomAndNotes() throws Exception {
		user("Ali", 1);
		// A room 1 message gives the member row its last-message line.
		mess(0, 1, 0, "آخر رسالة", 1, 11, "u");
		// Notes are room 3. Type 11 is hidden after its first read; type 22 carries a link.
		mess(5, 3, 1, "صيانة الخادم", 1, 11, "");
		mess(6, 3, 1, "نسخة جديدة", 1, 22, "https://app-downloads.example/download");
		activity_chat chat = chatTab();
		ListView list = (ListView) chat.findViewById(R.id.chat_list_view);
		// Five rows: the three fixed rows plus the two notes.
		assertEquals(5, list.getAdapter().getCount());
		View room = row(list, 0);
		assertEquals("Ali", text(room, R.id.numr1));
		assertEquals("آخر رسالة", text(room, R.id.texc11));
		assertEquals("الإدارة", text(row(list, 3), R.id.usnamec1));

		room.performClick();
		Intent open = nextActivity();
		assertEquals(activity_ch1.class.getName(), open.getComponent().getClassName());
		assertEquals("Ali", open.getStringExtra("namech"));
		assertEquals(IMEI, open.getStringExtra("imeiuser"));

		row(list, 3).performClick();
		AlertDialog note = ShadowAlertDialog.getLatestAlertDialog();
		// The dialog puts two line breaks before the note's text.
		assertEquals("\n\nصيانة الخادم", shadowOf(note).getMessage().toString());
		// type 11: hidden after its first read
		assertEquals(1, DATA_Adapter.validateMess4("3", "0"));

		// The type 22 note's url becomes a URLSpan in numr1; clicking the span opens ACTION_VIEW.
		TextView link = (TextView) row(list, 4).findViewById(R.id.numr1);
		android.text.style.URLSpan[] spans = ((android.text.Spanned) link.getText()).getSpans(0, link.length(), android.text.style.URLSpan.class);
		spans[0].onClick(link);
		Intent view = nextActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("https://app-downloads.example/download", view.getDataString());
	}

	/** In the room the menu renames the user; the new name, quote and all, is what the chat list shows. */
	@Test
	public void roomMenuRenamesUser() throws Exception {
		user("Ali", 1);
		activity_ch1 room = room("Ali");
		room.findViewById(R.id.b_helw2).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		AlertDialog rename = ShadowAlertDialog.getLatestAlertDialog();
		// The rename dialog's view is a LinearLayout with the EditText as its first child.
		EditText name = (EditText) ((LinearLayout) shadowOf(rename).getView()).getChildAt(0);
		// The quote checks that the name reaches the store unchanged.
		name.setText("Ali's");
		rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the posted work on the main looper before the store is read.
		idle();
		assertEquals("Ali's", DATA_Adapter.getAllDataUser().get(0).getNAUSER());
		assertEquals("Ali's", text(row((ListView) chatTab().findViewById(R.id.chat_list_view), 0), R.id.numr1));
	}

	/** Leaving the room when the chat server cannot be reached keeps the membership and the room. */
	@Test
	public void leaveKeepsMembershipWhenServerFails() throws Exception {
		user("Ali", 1);
		// Nothing answers on port 9 of the loopback address, so the post fails fast and takes the
		// error branch.
		prefs("http://127.0.0.1:9/");
		activity_ch1 room = room("Ali");
		leave(room);
		// The progress dialog closes once the failed request has returned.
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertEquals(1, DATA_Adapter.getAllDataUser().get(0).getOKCH1());
		assertFalse(room.isFinishing());
	}

	/** Closing the room keeps as last id the highest received one, also once ids pass 99. */
	@Test
	public void roomKeepsHighestReceivedId() throws Exception {
		user("Ali", 1);
		// As text "99" sorts after "100"; the kept id must be the numeric highest, 100.
		mess(99, 1, 1, "a", 1, 1, "");
		mess(100, 1, 1, "b", 1, 1, "");
		// Pausing through destroying the room is when the last id is written to ANYST11.
		Robolectric.buildActivity(activity_ch1.class, roomIntent("Ali")).setup().pause().stop().destroy();
		assertEquals("100", DATA_Adapter.getAllDataUser().get(0).getANYST11());
	}

	/** The network coming up starts ExpCont and MyTimer (MyTimer2 while the main screen is open); its loss stops them. */
	@Test
	public void networkChangeStartsAndStopsServices() throws Exception {
		// While online, a connectivity broadcast starts ExpCont and then MyTimer.
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		idle();
		startedService(ExpCont.class);
		startedService(MyTimer.class);
		NetworkUtil.openactivitychat = 1;
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		idle();
		// Another start comes before MyTimer2's in this round; only MyTimer2's is checked.
		shadowOf(app).getNextStartedService();
		startedService(MyTimer2.class);

		online(false);
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		idle();
		// When offline, all three are stopped in this order.
		assertEquals(ExpCont.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		assertEquals(MyTimer.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		assertEquals(MyTimer2.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
	}

	/** ExpCont, started on connect, takes away an entitlement whose date has passed and leaves a running one. */
	@Test
	public void expContEndsPassedEntitlement() throws Exception {
		user("Ali", 1);
		// OKEXP 1, MUCHEXP 30, and an EXPDATE one second in the past.
		DATA_Adapter.editUserData("1", "30", Long.toString(System.currentTimeMillis() - 1000), "0");
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		idle();
		Intent start = shadowOf(app).getNextStartedService();
		// Robolectric does not run started services by itself, so the receiver's intent is run by
		// hand.
		Robolectric.buildService(ExpCont.class, start).create().startCommand(0, 1);
		assertEquals(0, DATA_Adapter.getAllDataUser().get(0).getOKEXP());

		// 86400000 ms is one day, so this entitlement is still running and must keep OKEXP at 1.
		DATA_Adapter.editUserData("1", "30", Long.toString(System.currentTimeMillis() + 86400000L), "0");
		Robolectric.buildService(ExpCont.class, start).create().startCommand(0, 2);
		assertEquals(1, DATA_Adapter.getAllDataUser().get(0).getOKEXP());
	}

	/** TGGG posts its announcement; the tap opens the main screen on its chat tab, with the screen's start complete. */
	@Test
	public void announcementOpensChatTab() throws Exception {
		// TGGG posts notification id 0.
		Robolectric.buildService(TGGG.class).create().startCommand(0, 1);
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification n = shadowOf(nm).getNotification(0);
		assertEquals("اهلا بكم", n.extras.getString(Notification.EXTRA_TITLE));
		Intent tap = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(activity_main_new.class.getName(), tap.getComponent().getClassName());
		// typopenchat "0" makes the tap open the chat tab.
		assertEquals("0", tap.getStringExtra("typopenchat"));
		activity_main_new screen = Robolectric.buildActivity(activity_main_new.class, tap).setup().get();
		assertEquals(0, screen.getTabHost().getCurrentTab());
		assertEquals(1, NetworkUtil.openactivitychat);
	}

	// ---- jobs against the stub server ----

	/** Registering from the chat list posts the name and device id; on the server's yes the user is stored, the room opens,
	 * and MyTimer2, started again, brings what others post into it. */
	@Test
	public void registerStoresUserAndOpensRoom() throws Exception {
		// This account name is what ends up as EMIUSER.
		shadowOf(AccountManager.get(app)).addAccount(new Account("ali@example.com", "com.google"));
		row((ListView) chatTab().findViewById(R.id.chat_list_view), 0).performClick();
		// started by the main screen while there is no member yet
		ServiceController<MyTimer2> poll = Robolectric.buildService(MyTimer2.class, startedService(MyTimer2.class)).create().startCommand(0, 1);
		Intent reg = nextActivity();
		assertEquals(activity_reg_ch1.class.getName(), reg.getComponent().getClassName());
		assertEquals("0", reg.getStringExtra("typedata"));
		activity_reg_ch1 screen = Robolectric.buildActivity(activity_reg_ch1.class, reg).setup().get();
		((EditText) screen.findViewById(R.id.eitd1ch1)).setText("Ali");
		screen.findViewById(R.id.buttlogoch1).performClick();
		// Registration posts in the background; the room start is its sign of success.
		waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
		Intent open = nextActivity();
		assertEquals(activity_ch1.class.getName(), open.getComponent().getClassName());
		assertEquals("Ali", open.getStringExtra("namech"));
		assertEquals(IMEI, open.getStringExtra("imeiuser"));
		UserDataUs user = DATA_Adapter.getAllDataUser().get(0);
		assertEquals("Ali", user.getNAUSER());
		assertEquals(IMEI, user.getIMEIUSER());
		assertEquals("ali@example.com", user.getEMIUSER());
		assertEquals(1, user.getOKCH1());
		// The server's config text names BASE, and registration stores it as urlservermysql.
		assertEquals(BASE, android.preference.PreferenceManager.getDefaultSharedPreferences(app).getString("urlservermysql", null));
		assertTrue(screen.isFinishing());

		ListView list = (ListView) Robolectric.buildActivity(activity_ch1.class, open).setup().get().findViewById(R.id.chat_list_view2);
		// Another device's post, followed by a new start of the same MyTimer2, must reach the open
		// room.
		post("Omar", "أهلا بك");
		startedService(MyTimer2.class);
		poll.startCommand(0, 2);
		// Received texts are shown with a trailing tab.
		waitFor(() -> shows(list, "أهلا بك\t"));
	}

	/** With the config's lock flag at 1, registration stops with its message and stores nobody. */
	@Test
	public void lockFlagStopsRegistration() throws Exception {
		// The lock flag is a system property of this JVM, so only a stub served here can see it.
		assumeTrue("the stub server is this run's", "here".equals(System.getProperty("stubs.serving")));
		System.setProperty("stub.lock", "1");
		try {
			activity_reg_ch1 screen = Robolectric.buildActivity(activity_reg_ch1.class,
					new Intent(app, activity_reg_ch1.class).putExtra("typedata", "0")).setup().get();
			((EditText) screen.findViewById(R.id.eitd1ch1)).setText("Ali");
			screen.findViewById(R.id.buttlogoch1).performClick();
			waitFor(() -> "Update YemenCall".equals(ShadowToast.getTextOfLatestToast()));
			assertEquals(0, DATA_Adapter.validateUser());
			assertNull(shadowOf(app).peekNextStartedActivity());
		} finally {
			// Cleared in finally so the following tests run with the lock off.
			System.clearProperty("stub.lock");
		}
	}

	/** A message sent in the room is stored as pending and shown; the server's 1 marks it delivered. */
	@Test
	public void roomSendsMessageAndMarksItDelivered() throws Exception {
		user("Ali", 1);
		prefs(BASE);
		activity_ch1 room = room("Ali");
		((EditText) room.findViewById(R.id.chat_text_edit2)).setText("مرحبا");
		room.findViewById(R.id.chat_send_button2).performClick();
		UserDataMess sent = DATA_Adapter.getAllDataMess1("1").get(0);
		// Stored with a trailing tab and state 1 (pending); state 2 means delivered.
		assertEquals("مرحبا\t", sent.getDATAMESS());
		assertEquals(1, sent.getSTATMESS());
		ListView list = (ListView) room.findViewById(R.id.chat_list_view2);
		assertEquals(1, list.getAdapter().getCount());
		waitFor(() -> DATA_Adapter.getAllDataMess1("1").get(0).getSTATMESS() == 2);
		// The row's comment6 follows the stored state.
		assertEquals(2, ((OneComment) list.getAdapter().getItem(0)).comment6);
	}

	/** While the main screen is open MyTimer2 polls every few seconds; what others post, and not the user's own, shows up
	 * live in the open room, and the last id kept is the highest (1000, not 999 as text order has it). */
	@Test
	public void myTimer2BringsOthersMessagesIntoRoom() throws Exception {
		user("Ali", 1);
		prefs(BASE);
		// In text order 999 comes after 1000; the kept last id must reach 1000.
		mess(999, 1, 1, "a", 1, 1, "");
		mess(1000, 1, 1, "b", 1, 1, "");
		activity_ch1 room = room("Ali");
		ListView list = (ListView) room.findViewById(R.id.chat_list_view2);
		((EditText) room.findViewById(R.id.chat_text_edit2)).setText("مني");
		room.findViewById(R.id.chat_send_button2).performClick();
		// The own message is delivered first, so the poll below could return it; the count then
		// shows that it does not.
		waitFor(() -> DATA_Adapter.getAllDataMess1("1").stream().anyMatch(m -> m.getSTATMESS() == 2));
		post("Omar", "صباح الخير");
		// A fresh instance; its cycle is the one the 11 s below advances.
		Robolectric.buildService(MyTimer2.class).create().startCommand(0, 1);
		waitFor(() -> shows(list, "صباح الخير\t"));
		// the poll does not hand back the user's own message
		assertEquals(1, count(list, "مني"));
		post("Omar", "كيف الحال");
		// Eleven seconds of main-looper time cover at least one more scheduled poll.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(11));
		waitFor(() -> shows(list, "كيف الحال\t"));
		assertTrue(Integer.parseInt(DATA_Adapter.getAllDataUser().get(0).getANYST11()) >= 1000);
	}

	/** Leaving the room, once the server has taken it, clears the membership and closes the room. */
	@Test
	public void leaveClearsMembershipOnServerSuccess() throws Exception {
		user("Ali", 1);
		prefs(BASE);
		activity_ch1 room = room("Ali");
		leave(room);
		waitFor(() -> room.isFinishing());
		assertEquals(0, DATA_Adapter.getAllDataUser().get(0).getOKCH1());
	}

	/** Once a day MyTimer fetches the notes and posts a notification; its tap opens the chat tab, which lists them. */
	@Test
	public void myTimerNotifiesNewNoteOpeningChatTab() throws Exception {
		long now = System.currentTimeMillis();
		// ANYST1 two days back makes MyTimer fetch the notes.
		userDueForNotes();
		prefs(BASE);
		Robolectric.buildService(MyTimer.class).create().startCommand(0, 1);
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		waitFor(() -> shadowOf(nm).size() > 0);
		Notification n = shadowOf(nm).getNotification(0);
		assertEquals(app.getString(R.string.title_activity_main), n.extras.getString(Notification.EXTRA_TITLE));
		// ANYST1 moves to the fetch time, which holds off the next fetch for a day.
		assertTrue(Long.parseLong(DATA_Adapter.getAllDataUser().get(0).getANYST1()) >= now);
		Intent tap = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals("0", tap.getStringExtra("typopenchat"));
		activity_main_new screen = Robolectric.buildActivity(activity_main_new.class, tap).setup().get();
		ListView list = (ListView) screen.getCurrentActivity().findViewById(R.id.chat_list_view);
		// Three fixed rows, plus one row per note counted by validateMess4.
		assertEquals(3 + DATA_Adapter.validateMess4("3", "0"), list.getAdapter().getCount());
		assertTrue(list.getAdapter().getCount() > 3);
		String note = n.extras.getString(Notification.EXTRA_TEXT);
		boolean listed = false;
		for (int i = 3; i < list.getAdapter().getCount(); i++)
			listed |= text(row(list, i), R.id.numr1).startsWith(note.substring(0, Math.min(40, note.length())));
		assertTrue(listed);
	}

	/** A note with an empty type is passed over: MyTimer and MyTimer2 go on to what follows it. */
	@Test
	public void pollsPassOverMessageWithEmptyType() throws Exception {
		userDueForNotes();
		prefs(BASE);
		// An empty type comes first, so the note and message after it show whether the polls went
		// on.
		post("الإدارة", "بلا نوع", "3", "0", "");
		post("الإدارة", "ملاحظة بعدها", "3", "0", "1");
		post("Omar", "رسالة بعدها", "1", "1", "1");
		Robolectric.buildService(MyTimer.class).create().startCommand(0, 1);
		waitFor(() -> DATA_Adapter.getAllDataMess3("3", "0").stream().anyMatch(m -> "ملاحظة بعدها".equals(m.getDATAMESS())));
		Robolectric.buildService(MyTimer2.class).create().startCommand(0, 1);
		waitFor(() -> DATA_Adapter.getAllDataMess1("1").stream().anyMatch(m -> "رسالة بعدها".equals(m.getDATAMESS())));
	}

	/** A second start of MyTimer2 replaces its polling cycle rather than adding one. */
	@Test
	public void myTimer2PollsOnceAfterTwoStarts() throws Exception {
		user("Ali", 1);
		// Two starts on one instance; the second must replace the first's cycle.
		CountingTimer2 timer = Robolectric.buildService(CountingTimer2.class).create().startCommand(0, 1).startCommand(0, 2).get();
		// Polls made during the starts are left out of the count.
		timer.polls = 0;
		// 10.5 s is one poll interval with room to spare; two cycles would give 2.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10500));
		assertEquals(1, timer.polls);
	}

	// readMessWeb is replaced so polls are only counted and nothing is sent.
	public static class CountingTimer2 extends MyTimer2 {
		int polls;

		@Override
		public void readMessWeb() {
			polls++;
		}
	}

	/** Without the device id the chat tab still lists its rows, and registration says why it stops. */
	@Test
	public void withoutDeviceIdChatTabListsAndRegistrationSaysSo() throws Exception {
		// The device id can no longer be read.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
		// Only the three fixed rows; no member and no notes.
		assertEquals(3, ((ListView) chatTab().findViewById(R.id.chat_list_view)).getAdapter().getCount());
		activity_reg_ch1 screen = Robolectric.buildActivity(activity_reg_ch1.class,
				new Intent(app, activity_reg_ch1.class).putExtra("typedata", "0")).setup().get();
		((EditText) screen.findViewById(R.id.eitd1ch1)).setText("Ali");
		screen.findViewById(R.id.buttlogoch1).performClick();
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals(0, DATA_Adapter.validateUser());
	}

	// ---- host: real tabs ----
	// Robolectric's own TabHost/TabActivity stand-ins keep the tabs off the TabWidget, so the main screen's
	// tab styling throws. These let the real TabHost run, and start each tab's activity the way
	// LocalActivityManager does (created and resumed, its window not attached).

	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	// These shadows have no @Implementation methods, so the real TabHost, TabSpec and tab activity
	// code runs.
	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	@Implements(ActivityGroup.class)
	public static class RealActivityGroup extends ShadowActivity {
	}

	@Implements(TabActivity.class)
	public static class RealTabActivity extends RealActivityGroup {
	}

	@Implements(LocalActivityManager.class)
	public static class TabActivities {
		/**
		 * One activity per tab id, created on the first request and reused after that.
		 */
		final Map<String, Activity> started = new HashMap<>();
		Activity current;

		@Implementation
		protected Window startActivity(String id, Intent intent) throws ClassNotFoundException {
			if (!started.containsKey(id))
				started.put(id, Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
						.create().start().postCreate(null).resume().get());
			current = started.get(id);
			// The window is returned unattached, as the header above describes.
			return current.getWindow();
		}

		@Implementation
		protected Activity getCurrentActivity() {
			return current;
		}
	}

	// ---- helpers ----

	void online(boolean up) {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Either a connected Wi-Fi network or no active network at all.
		shadowOf(cm).setActiveNetworkInfo(up ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
	}

	void prefs(String base) {
		// commit is synchronous, so the screen started next reads the URL.
		android.preference.PreferenceManager.getDefaultSharedPreferences(app).edit().putString("urlservermysql", base).commit();
	}

	static void user(String name, int inChat1) {
		long now = System.currentTimeMillis();
		// inChat1 becomes OKCH1. The notes fetch time is now, so MyTimer does not fetch the notes.
		DATA_Adapter.addUserNewData(new UserDataUs(name, "0", "967", "no", IMEI, 0, 0, now, inChat1, 0, now, "", now, 0, "" + now, "0"));
	}

	/** A room member whose notes were last fetched two days ago, so MyTimer fetches them. */
	static void userDueForNotes() {
		long now = System.currentTimeMillis();
		DATA_Adapter.addUserNewData(new UserDataUs("Ali", "0", "967", "no", IMEI, 0, 0, now, 1, 0, now, "", now, 0,
				Long.toString(now - 2 * 86400000L), "0"));
	}

	/** A TMESS row: id, room (3 = note), from (0 mine / 1 received), text, state, type, url. */
	static void mess(int id, int room, int from, String text, int state, int type, String url) {
		// One minute ago plus the id, so higher ids carry later times.
		String now = Long.toString(System.currentTimeMillis() - 60000 + id);
		DATA_Adapter.addNewMessCh1(new UserDataMess(id, room, from, now, room == 3 ? "الإدارة" : "Omar", text, "77", state, type, url, now, "172800000"));
	}

	/** Another device's message, posted to the chat server the way the room posts. */
	static void post(String name, String text) throws Exception {
		// Room 1, state 1, type 1: an ordinary room message.
		post(name, text, "1", "1", "1");
	}

	/** A post with its room (3 = note), state (0 = a note in the app's language) and type. */
	static void post(String name, String text, String rec, String stat, String type) throws Exception {
		HashMap<String, String> form = new HashMap<>();
		// A device id other than IMEI, so the polls treat the post as someone else's.
		form.put("userfrom", "861234567890123");
		form.put("nameuser", name);
		form.put("userto", "all");
		form.put("messtype", type);
		form.put("messrec", rec);
		form.put("messstat", stat);
		form.put("messdata", text);
		form.put("sendtimelong", Long.toString(System.currentTimeMillis()));
		// The server answers "1" once the post is stored.
		assertEquals("1", new RequestHandler().sendPostRequest(BASE + "sendMessCh1_YCall.php", form).trim());
	}

	static boolean shows(ListView list, String text) {
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (text.equals(((OneComment) list.getAdapter().getItem(i)).comment))
				return true;
		return false;
	}

	/** How many rows of the room show the text, tabs aside (a received copy of a sent text carries one more). */
	static int count(ListView list, String text) {
		int n = 0;
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (text.equals(((OneComment) list.getAdapter().getItem(i)).comment.trim()))
				n++;
		return n;
	}

	activity_chat chatTab() {
		Intent intent = new Intent(app, activity_main_new.class).putExtra("typopenchat", "0");
		activity_main_new screen = Robolectric.buildActivity(activity_main_new.class, intent).setup().get();
		// typopenchat "0" opens tab 0, whose activity is the chat list.
		assertEquals(0, screen.getTabHost().getCurrentTab());
		return (activity_chat) screen.getCurrentActivity();
	}

	Intent roomIntent(String name) {
		return new Intent(app, activity_ch1.class).putExtra("namech", name).putExtra("imeiuser", IMEI);
	}

	activity_ch1 room(String name) {
		return Robolectric.buildActivity(activity_ch1.class, roomIntent(name)).setup().get();
	}

	void leave(activity_ch1 room) {
		room.findViewById(R.id.b_helw2).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		// Confirms the leave question; idle lets the main looper run what the click posted.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	static View row(ListView list, int position) {
		// A fresh row from the adapter, with no recycled view.
		return list.getAdapter().getView(position, null, list);
	}

	/** The next started service, checked to be of the type. */
	Intent startedService(Class<?> type) {
		Intent next = shadowOf(app).getNextStartedService();
		assertEquals(type.getName(), next.getComponent().getClassName());
		return next;
	}

	Intent nextActivity() {
		return shadowOf(app).getNextStartedActivity();
	}

}
