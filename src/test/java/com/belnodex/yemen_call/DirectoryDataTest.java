package com.belnodex.yemen_call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.belnodex.yemen_call.TestData.idle;
import static com.belnodex.yemen_call.TestData.string;
import static com.belnodex.yemen_call.TestData.waitFor;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

/** The directory data: the start's check, the folder search, restoring from archives, downloading, the counts. */
@RunWith(RobolectricTestRunner.class)
public class DirectoryDataTest {

	/** Where the archives and parts are kept (each test has its own external storage). */
	static File archives() {
		return new File(Environment.getExternalStorageDirectory(), "Android/yemencontacts");
	}

	@Before
	public void setUp() throws Exception {
		TestData.reset();
		// This static field keeps its value between tests in the same process, so it is reset
		// before each one.
		activity_dir_se2.dirse = "";
	}

	@After
	public void tearDown() {
		// The seven-part mode is a system property, so it is cleared here to keep it from reaching
		// the next test.
		System.clearProperty("stub.downmode");
	}

	// ---------------------------------------------------------------- job 1: start with data missing

	/** With a71.db missing the start offers search (s21), restore (s111, int33 = "1") and later (s112). */
	@Test
	public void startWithoutA71OffersSearchRestoreOrLater() throws Exception {
		TestData.allGroups();
		new File(TestData.dataDir(), "a71.db").delete();

		// Each call starts a new main screen, so each of the three buttons is pressed on its own
		// dialog.
		assertEquals(activity_dir_se.class.getName(), startAndPress(DialogInterface.BUTTON_NEUTRAL, R.string.s21).getComponent().getClassName());
		Intent unzip = startAndPress(DialogInterface.BUTTON_POSITIVE, R.string.s111);
		assertEquals(activity_unzip.class.getName(), unzip.getComponent().getClassName());
		// Only int33 is "1": the archive flags of the five groups, in extras int11 to int55.
		assertEquals(Arrays.asList("0", "0", "1", "0", "0"), Arrays.asList(unzip.getStringExtra("int11"), unzip.getStringExtra("int22"),
				unzip.getStringExtra("int33"), unzip.getStringExtra("int44"), unzip.getStringExtra("int55")));
		assertEquals(activity_gridnew.class.getName(), startAndPress(DialogInterface.BUTTON_NEGATIVE, R.string.s112).getComponent().getClassName());
	}

	// ---------------------------------------------------------------- job 2: find the data folder

	/** button1 finds aa.db in /sdcard/x/ and shows that folder; button2 saves it as path_data1 and says so. */
	@Test
	public void searchFindsTheFolderAndSavesIt() throws Exception {
		File folder = new File(Environment.getExternalStorageDirectory(), "x");
		folder.mkdirs();
		new File(folder, "aa.db").createNewFile();
		activity_dir_se screen = Robolectric.buildActivity(activity_dir_se.class).setup().get();
		TextView found = screen.findViewById(R.id.textv1);
		View save = screen.findViewById(R.id.button2);
		// The save button stays hidden until a folder is found.
		assertEquals(View.INVISIBLE, save.getVisibility());

		screen.findViewById(R.id.button1).performClick();
		waitFor(() -> found.getText().length() > 0);
		// The folder is shown with a trailing slash, and it is saved that way.
		assertEquals(folder + "/", found.getText().toString());
		assertEquals(View.VISIBLE, save.getVisibility());

		save.performClick();
		assertEquals(folder + "/", prefs().getString("path_data1", null));
		AlertDialog said = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(string(R.string.s85), shadowOf(said).getTitle().toString());
		assertEquals(string(R.string.s86), shadowOf(said).getMessage().toString());
	}

	/** Nothing found shows s84; button3 opens the download page online and toasts s58 offline. */
	@Test
	public void searchWithNothingFoundAndTheDownloadPage() throws Exception {
		activity_dir_se screen = Robolectric.buildActivity(activity_dir_se.class).setup().get();
		TextView found = screen.findViewById(R.id.textv1);
		screen.findViewById(R.id.button1).performClick();
		waitFor(() -> found.getText().length() > 0);
		assertEquals(string(R.string.s84), found.getText().toString());
		assertEquals(View.INVISIBLE, screen.findViewById(R.id.button2).getVisibility());

		screen.findViewById(R.id.button3).performClick();
		Intent page = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals("https://app-downloads.example/download", page.getDataString());

		offline();
		screen.findViewById(R.id.button3).performClick();
		assertEquals(string(R.string.s58), ShadowToast.getTextOfLatestToast());
		// Offline the page is not opened.
		assertEquals(null, shadowOf(screen).getNextStartedActivity());
	}

	// ---------------------------------------------------------------- job 3: restore from local archives

	/** From the start's s111: a tap on the flagged 70 tile joins f70/a70.zip.001..007 into a70.db; the tile is marked done. */
	@Test
	public void restoreJoinsTheSevenParts() throws Exception {
		split(archive70(8, "700000001"));
		activity_unzip screen = Robolectric.buildActivity(activity_unzip.class, startAndPress(DialogInterface.BUTTON_POSITIVE, R.string.s111)).setup().get();
		GridView tiles = screen.findViewById(R.id.grid_view);
		// Tile 4 is group 70; before the tap it must show it still to be done.
		assertEquals(string(R.string.s94), info(tiles, 4));
		tap(tiles, 4);
		waitFor(() -> string(R.string.s69).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("واي", name("a70.db", "T70", "700000001"));
		assertEquals(string(R.string.s90), info(tiles, 4));
	}

	/** From Settings' down_data (activity_up): a tap on the 70 tile extracts a70.zip; the tile is marked done. */
	@Test
	public void restoreExtractsTheSingleArchive() throws Exception {
		byte[] zip = archive70(7, "700000002");
		Files.write(new File(archives(), "a70.zip").toPath(), zip);
		activity_up up = Robolectric.buildActivity(activity_up.class).setup().get();

		activity_unzip screen = Robolectric.buildActivity(activity_unzip.class, shadowOf(up).getNextStartedActivity()).setup().get();
		GridView tiles = screen.findViewById(R.id.grid_view);
		tap(tiles, 4);
		waitFor(() -> string(R.string.s90).equals(info(tiles, 4)));
		assertEquals("واي", name("a70.db", "T70", "700000002"));
	}

	/** A cut part: s62 and the tile stays to do (s69 and done were shown); the sound parts of a zip with a folder and a file in it (as macOS makes): joined (they stopped it). */
	@Test
	public void restoreReportsABadJoinAndMakesFolders() throws Exception {
		File last = new File(split(archive70(8, "700000003", "__MACOSX/", "__MACOSX/._a70.db")), "a70.zip.007");
		byte[] sound = Files.readAllBytes(last.toPath());
		// Half of the last part is kept, so the join must fail; the whole part is written back
		// further down.
		Files.write(last.toPath(), Arrays.copyOf(sound, sound.length / 2));
		activity_unzip screen = Robolectric.buildActivity(activity_unzip.class, startAndPress(DialogInterface.BUTTON_POSITIVE, R.string.s111)).setup().get();
		GridView tiles = screen.findViewById(R.id.grid_view);
		tap(tiles, 4);
		waitFor(() -> string(R.string.s62).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(string(R.string.s94), info(tiles, 4));

		Files.write(last.toPath(), sound);
		tap(tiles, 4);
		waitFor(() -> string(R.string.s69).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("واي", name("a70.db", "T70", "700000003"));
	}

	/** A cut a70.zip: s62 and the tile stays to do (the error was only printed and the tile marked done). */
	@Test
	public void restoreReportsABadArchive() throws Exception {
		byte[] zip = archive70(8, "700000004");
		// 7 << 20 is 7,340,032 bytes, less than the zip of at least 8 MiB, so the end of the
		// archive is cut off.
		Files.write(new File(archives(), "a70.zip").toPath(), Arrays.copyOf(zip, 7 << 20));
		activity_up up = Robolectric.buildActivity(activity_up.class).setup().get();
		activity_unzip screen = Robolectric.buildActivity(activity_unzip.class, shadowOf(up).getNextStartedActivity()).setup().get();
		GridView tiles = screen.findViewById(R.id.grid_view);
		tap(tiles, 4);
		waitFor(() -> string(R.string.s62).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(string(R.string.s94), info(tiles, 4));
		// no half-written file is left for the next tap to skip
		assertFalse(new File(TestData.dataDir(), "a70.db").exists());
	}

	/** With an archive missing the screen sends the user on to the download screen, or toasts s58 offline. */
	@Test
	public void restoreWithAnArchiveMissingGoesToDownload() throws Exception {
		Intent flags = startAndPress(DialogInterface.BUTTON_POSITIVE, R.string.s111);
		activity_unzip screen = Robolectric.buildActivity(activity_unzip.class, flags).setup().get();
		Intent down = shadowOf(screen).getNextStartedActivity();
		assertEquals(activity_down2.class.getName(), down.getComponent().getClassName());
		assertEquals("1", down.getStringExtra("int50"));
		assertEquals("1", down.getStringExtra("iint50"));
		assertEquals("1", down.getStringExtra("izu"));
		// The restore screen closes once it has passed the user on.
		assertTrue(screen.isFinishing());

		offline();
		screen = Robolectric.buildActivity(activity_unzip.class, flags).setup().get();
		assertEquals(string(R.string.s58), ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(screen).getNextStartedActivity());
	}

	// ---------------------------------------------------------------- job 4: download from the server

	/** Settings' update_data with a70.db missing: the tiles show the server's versions; a tap on 70 downloads a70.zip and extracts a70.db; b_sel, b_fin. */
	@Test
	public void downloadTheZip() throws Exception {
		TestData.allGroups();
		new File(TestData.dataDir(), "a70.db").delete();
		Robolectric.buildActivity(activity_main.class).setup();
		Intent down = shadowOf(Robolectric.buildActivity(activity_up_z.class).setup().get()).getNextStartedActivity();
		activity_down2 screen = Robolectric.buildActivity(activity_down2.class, down).setup().get();
		GridView tiles = serverAnswers(screen);
		// Tile 0 is a group whose database exists, tile 4 is 70, whose database was deleted.
		assertEquals(string(R.string.s89), info(tiles, 0));
		assertEquals(string(R.string.s94), info(tiles, 4));

		tap(tiles, 4);
		// The info line changing from s94 shows the download and extraction finished.
		waitFor(() -> !string(R.string.s94).equals(info(tiles, 4)));
		assertEquals("ياسر عبده الشرعبي", name("a70.db", "T70", "700123456"));

		screen.findViewById(R.id.b_sel).performClick();
		// b_sel toasts the data folder with a trailing slash.
		assertEquals(TestData.dataDir() + "/", ShadowToast.getTextOfLatestToast());
		assertEquals(activity_file.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		screen.findViewById(R.id.b_fin).performClick();
		assertEquals(activity_dir_se.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertTrue(screen.isFinishing());
	}

	/** In the seven-part mode, from the start's s111 through the restore screen (no archives): a tap on 70 downloads f70/a70.zip.001..007, joins them into a70.db and toasts s69. */
	@Test
	public void downloadTheSevenParts() throws Exception {
		sevenPartMode();
		TestData.allGroups();
		new File(TestData.dataDir(), "a70.db").delete();
		Activity unzip = Robolectric.buildActivity(activity_unzip.class, startAndPress(DialogInterface.BUTTON_POSITIVE, R.string.s111)).setup().get();
		activity_down2 screen = Robolectric.buildActivity(activity_down2.class, shadowOf(unzip).getNextStartedActivity()).setup().get();
		GridView tiles = serverAnswers(screen);
		assertEquals(string(R.string.s94), info(tiles, 4));

		tap(tiles, 4);
		waitFor(() -> string(R.string.s69).equals(ShadowToast.getTextOfLatestToast()));
		// The part folder holds only the seven downloaded parts.
		assertEquals(7, new File(archives(), "f70").list().length);
		assertEquals("ياسر عبده الشرعبي", name("a70.db", "T70", "700123456"));
	}

	/** Updating 70 in the seven-part mode with no parts kept: confirming downloads the parts anew (the emptied part folder was deleted, and every part failed and was retried without end). */
	@Test
	public void updateInSevenPartsRemakesThePartFolder() throws Exception {
		sevenPartMode();
		TestData.allGroups();
		Robolectric.buildActivity(activity_main.class).setup();
		Intent down = shadowOf(Robolectric.buildActivity(activity_up_z.class).setup().get()).getNextStartedActivity();
		GridView tiles = serverAnswers(Robolectric.buildActivity(activity_down2.class, down).setup().get());
		assertEquals(string(R.string.s89), info(tiles, 4));

		tap(tiles, 4);
		// 70's database exists here, so the tap asks first and the positive button confirms.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> string(R.string.s69).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("ياسر عبده الشرعبي", name("a70.db", "T70", "700123456"));
	}

	/** In the seven-part mode a part the server lacks stops the download with s62 (it was retried without end); a new tap ends it. */
	@Test
	public void downloadStopsOnAPartTheServerLacks() throws Exception {
		sevenPartMode();
		TestData.allGroups();
		new File(TestData.dataDir(), "a70.db").delete();
		GridView tiles = serverAnswers(Robolectric.buildActivity(activity_down2.class, intent70(activity_down2.class, "1")).setup().get());
		tapWithoutServerPart(tiles, string(R.string.s62));
		tap(tiles, 4);
		waitFor(() -> string(R.string.s69).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("ياسر عبده الشرعبي", name("a70.db", "T70", "700123456"));
	}

	/** "Continue" (item 0) with the parts or zip on disk and a70.db missing: a cut part or zip shows s62 (s69, or nothing); with a part missing the rest is fetched (nothing was) and all joined once (again at each level, dialogs left). */
	@Test
	public void continueReportsBadFilesAndFetchesMissingParts() throws Exception {
		sevenPartMode();
		TestData.allGroups();
		File parts = new File(archives(), "f70");
		parts.mkdirs();
		// The folder is new for each test, so the copies cannot clash with files already there.
		for (int i = 1; i <= 7; i++)
			Files.copy(serverFile("a70.zip.00" + i).toPath(), new File(parts, "a70.zip.00" + i).toPath());
		File last = new File(parts, "a70.zip.007");
		// The last part is cut to half its length, so the join must fail in step 0.
		Files.write(last.toPath(), Arrays.copyOf(Files.readAllBytes(last.toPath()), (int) last.length() / 2));
		GridView tiles = serverAnswers(Robolectric.buildActivity(activity_down2.class, intent70(activity_down2.class, "0")).setup().get());
		String[] ends = { string(R.string.s62), string(R.string.s62), string(R.string.s69) };
		for (int step = 0; step < 3; step++) {
			new File(TestData.dataDir(), "a70.db").delete();
			if (step == 1) {
				for (File f : parts.listFiles())
					f.delete();
				// 3 << 20 keeps the first 3 MiB of the server's zip, so the archive on disk is
				// cut.
				Files.write(new File(archives(), "a70.zip").toPath(), Arrays.copyOf(Files.readAllBytes(serverFile("a70.zip").toPath()), 3 << 20));
			} else if (step == 2) {
				new File(archives(), "a70.zip").delete();
				// Part 001 was deleted above and is not put back, so only that part is missing;
				// the copies need no replace option because the folder was emptied in step 1.
				for (int i = 2; i <= 7; i++)
					Files.copy(serverFile("a70.zip.00" + i).toPath(), new File(parts, "a70.zip.00" + i).toPath());
			}
			// Toasts are cleared at each step, so the count below holds only the last step's
			// toasts: one s69 means the parts were joined once.
			ShadowToast.reset();
			tap(tiles, 4);
			ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			String end = ends[step];
			// Waiting also until no dialog shows means the next step does not tap while this one
			// is still running.
			waitFor(() -> end.equals(ShadowToast.getTextOfLatestToast()) && ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing()));
		}
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals("ياسر عبده الشرعبي", name("a70.db", "T70", "700123456"));
	}

	/** The older download screen (activity_down), 70 in parts on a fresh device: a part the server lacks is told (nothing was);
	 * then the parts go into the new f70 (never made) and are joined; a cut part is told (success was); a missing part is fetched (nothing was). */
	@Test
	public void olderDownloadScreen() throws Exception {
		Assume.assumeTrue("the stub server answering is another process's", "here".equals(System.getProperty("stubs.serving")));
		TestData.allGroups();
		new File(TestData.dataDir(), "a70.db").delete();
		String failed = "تعذر تحميل قاعدة البيانات، حاول مرة أخرى", done = "تمت عملية التحميل و فتح الملفات بنجاح";
		activity_down screen = Robolectric.buildActivity(activity_down.class, intent70(activity_down.class, "1")).setup().get();
		// The tiles are tapped only once the screen has set ulrdown04.
		waitFor(() -> screen.ulrdown04 != null);
		GridView tiles = screen.findViewById(R.id.grid_view);
		tapWithoutServerPart(tiles, failed);
		tap(tiles, 4);
		waitFor(() -> done.equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("ياسر عبده الشرعبي", name("a70.db", "T70", "700123456"));

		new File(TestData.dataDir(), "a70.db").delete();
		File last = new File(archives(), "f70/a70.zip.007");
		Files.write(last.toPath(), Arrays.copyOf(Files.readAllBytes(last.toPath()), (int) last.length() / 2));
		activity_down again = Robolectric.buildActivity(activity_down.class, intent70(activity_down.class, "0")).setup().get();
		waitFor(() -> again.ulrdown04 != null);
		GridView tiles2 = again.findViewById(R.id.grid_view);
		tap(tiles2, 4);
		// The cut last part stops the join with this message.
		waitFor(() -> "تعذر فتح الملفات، حاول مرة أخرى".equals(ShadowToast.getTextOfLatestToast()));

		new File(TestData.dataDir(), "a70.db").delete();
		// With the last part gone the screen fetches it again and joins the seven.
		last.delete();
		tap(tiles2, 4);
		waitFor(() -> done.equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("ياسر عبده الشرعبي", name("a70.db", "T70", "700123456"));
	}

	/** Settings' update_data with the data in place: offline, the download screen toasts s58 and closes (it crashed reading the server's versions). */
	@Test
	public void downloadScreenOffline() throws Exception {
		TestData.allGroups();
		Intent down = shadowOf(Robolectric.buildActivity(activity_up_z.class).setup().get()).getNextStartedActivity();
		// "0" because a70.db is in place.
		assertEquals("0", down.getStringExtra("iint50"));
		offline();
		Activity screen = Robolectric.buildActivity(activity_down2.class, down).setup().get();
		assertEquals(string(R.string.s58), ShadowToast.getTextOfLatestToast());
		assertTrue(screen.isFinishing());
	}

	// ---------------------------------------------------------------- job 5: record counts

	/** One row per group in the order 77, aa, 71, 73, 70, with its count and logo; 0 for a missing file. */
	@Test
	public void countsPerGroup() throws Exception {
		TestData.directory("a77.db", "T77", 0, new String[] { "771", "a", "b" }, new String[] { "772", "c", "d" }, new String[] { "773", "e", "f" });
		TestData.directory("aa.db", "TT", 0, new String[] { "1", "a", "b" });
		TestData.directory("a73.db", "T73", 0, new String[] { "731", "a", "b" }, new String[] { "732", "c", "d" });
		ListView rows = Robolectric.buildActivity(activity_la.class).setup().get().findViewById(R.id.listView1);
		int[] logos = { R.drawable.yemmo, R.drawable.aw, R.drawable.saba, R.drawable.mtn_g, R.drawable.y };
		// The missing a71.db and a70.db count 0, in the row order 77, aa, 71, 73, 70.
		String[] counts = { "3", "1", "0", "2", "0" };
		assertEquals(5, rows.getAdapter().getCount());
		for (int i = 0; i < 5; i++) {
			View row = rows.getAdapter().getView(i, null, rows);
			assertEquals(counts[i], ((TextView) row.findViewById(R.id.textView1)).getText().toString());
			assertEquals(logos[i], shadowOf(((ImageView) row.findViewById(R.id.imageView1)).getDrawable()).getCreatedFromResId());
		}
	}

	// ---------------------------------------------------------------- helpers

	/** Starts the app with the data as it is, presses the data dialog's button (checking its word) and gives what it starts. */
	private Intent startAndPress(int button, int word) {
		Activity main = Robolectric.buildActivity(activity_main.class).setup().get();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(string(word), dialog.getButton(button).getText().toString());
		dialog.getButton(button).performClick();
		// Idling runs the work the click posts, so the finish and the started screen can be
		// checked.
		idle();
		assertTrue(main.isFinishing());
		return shadowOf(main).getNextStartedActivity();
	}

	/** A download screen's extras for 70 alone: its DB missing, its archive missing ("1") or there ("0"), as activity_unzip sends them after making upd.xml. */
	private static Intent intent70(Class<?> screen, String archive) {
		archives().mkdirs();
		new activity_cr_xmlup().crdir0("");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
		// Groups 10 to 40 get "0" in both extras; only group 50, which is 70, is asked for.
		for (int g = 10; g < 50; g += 10)
			intent.putExtra("int" + g, "0").putExtra("iint" + g, "0");
		return intent.putExtra("int50", archive).putExtra("iint50", "1").putExtra("izu", "1");
	}

	/** A file the stub server serves. */
	private static File serverFile(String name) {
		// The stub server's files sit in a files folder next to the trust store, so
		// javax.net.ssl.trustStore must be set.
		return new File(new File(System.getProperty("javax.net.ssl.trustStore")).getParentFile(), "files/" + name);
	}

	/** Taps the 70 tile while the stub server lacks a70.zip.003, and waits for the message. */
	private static void tapWithoutServerPart(GridView tiles, String message) throws Exception {
		File part = serverFile("a70.zip.003"), away = serverFile("away");
		// The rename must succeed, or the server would still hold the part and the expected
		// message would never come.
		assertTrue(part.renameTo(away));
		try {
			tap(tiles, 4);
			waitFor(() -> message.equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			away.renameTo(part);
		}
	}

	/** Cuts the zip into f70/a70.zip.001..007 and gives that folder. */
	private static File split(byte[] zip) throws Exception {
		File parts = new File(archives(), "f70");
		parts.mkdirs();
		// Integer division puts each cut where the next part starts, so the seven parts cover the
		// zip with no gap or overlap; for 100 bytes the cuts fall at 0, 14, 28, 42, 57, 71, 85 and
		// 100. The product i * zip.length stays an int, which holds for zips up to about 306 MB.
		for (int i = 0; i < 7; i++)
			Files.write(new File(parts, "a70.zip.00" + (i + 1)).toPath(),
					Arrays.copyOfRange(zip, i * zip.length / 7, (i + 1) * zip.length / 7));
		return parts;
	}

	/** ulrdown.xml's seven-part mode: a setting of the stub server, so only when this run serves it (else skipped). */
	private static void sevenPartMode() {
		// The mode is a system property, which reaches the stub server only when it runs in this
		// process.
		Assume.assumeTrue("the stub server answering is another process's", "here".equals(System.getProperty("stubs.serving")));
		System.setProperty("stub.downmode", "2");
	}

	/** Waits for the server's answers on the download screen: its tiles shown, no progress dialog left. */
	static GridView serverAnswers(Activity screen) throws InterruptedException {
		GridView tiles = screen.findViewById(R.id.grid_view);
		waitFor(() -> tiles.getAdapter() != null && !ShadowDialog.getLatestDialog().isShowing());
		return tiles;
	}

	/** Taps a shown tile. */
	static void tap(GridView tiles, int position) {
		// Idling first lets the adapter lay out its tiles, because getChildAt gives only a tile
		// that is shown.
		idle();
		// The position is given as the id as well.
		tiles.performItemClick(tiles.getChildAt(position), position, position);
		idle();
	}

	/** The data but a70.db, which is in the zip given (of at least mib MiB, number's name "واي"), and the other groups' archives. */
	private static byte[] archive70(int mib, String number, String... folders) throws Exception {
		TestData.allGroups();
		// The file is deleted so that directory builds a new a70.db holding only the given number.
		new File(TestData.dataDir(), "a70.db").delete();
		byte[] zip = zipOf(TestData.directory("a70.db", "T70", mib, new String[] { number, "واي", "صنعاء" }), folders);
		// The file is removed again, leaving a70.db in the zip alone.
		new File(TestData.dataDir(), "a70.db").delete();
		// the four other archives at their least usable sizes (sparse: only their sizes are read)
		String[] names = { "aa.zip", "a77.zip", "a71.zip", "a73.zip" };
		int[] sizes = { 20, 60, 80, 100 };
		archives().mkdirs();
		for (int i = 0; i < 4; i++)
			try (RandomAccessFile f = new RandomAccessFile(new File(archives(), names[i]), "rw")) {
				// The length is a long: 100 gives 104,857,600 bytes.
				f.setLength(sizes[i] * 1024L * 1024);
			}
		return zip;
	}

	/** A zip holding the file as a top-level entry, stored (so its size stays that of the file), then the empty entries given (a folder's ends in /). */
	static byte[] zipOf(File db, String... folders) throws Exception {
		byte[] data = Files.readAllBytes(db.toPath());
		ZipEntry entry = new ZipEntry(db.getName());
		CRC32 crc = new CRC32();
		crc.update(data);
		// A stored entry must have its size and CRC set before putNextEntry, or ZipOutputStream
		// throws; storing keeps the archive at least as big as the database, which archive70's
		// size depends on.
		entry.setMethod(ZipEntry.STORED);
		entry.setSize(data.length);
		entry.setCrc(crc.getValue());
		java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
		try (ZipOutputStream out = new ZipOutputStream(bytes)) {
			out.putNextEntry(entry);
			out.write(data);
			// Each putNextEntry closes the entry before it, so the trailing names become empty
			// entries; a name ending in / is read as a folder.
			for (String folder : folders)
				out.putNextEntry(new ZipEntry(folder));
		}
		return bytes.toByteArray();
	}

	/** The name (AN) of a number in a directory file of the data folder. */
	static String name(String file, String table, String number) {
		SQLiteDatabase db = SQLiteDatabase.openDatabase(new File(TestData.dataDir(), file).getPath(), null, SQLiteDatabase.OPEN_READONLY);
		// The number is bound as a parameter; the table name comes from the test itself.
		try (android.database.Cursor c = db.rawQuery("SELECT AN FROM " + table + " WHERE AP = ?", new String[] { number })) {
			// A number not in the table gives null.
			return c.moveToFirst() ? c.getString(0) : null;
		} finally {
			db.close();
		}
	}

	/** The info line of a grid tile. */
	static String info(GridView tiles, int position) {
		View tile = tiles.getAdapter().getView(position, null, tiles);
		return ((TextView) tile.findViewById(R.id.textView2)).getText().toString();
	}

	static void offline() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network is what the screens read as offline.
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	static android.content.SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

}
