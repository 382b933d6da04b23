package com.belnodex.yemen_call;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.belnodex.chat.DATA_Adapter;

/**
 * What the tests prepare on the device: the directory files in the data folder.
 */
public class TestData {

	/** Forgets the chat store of an earlier test, whose files are gone. */
	public static void reset() throws Exception {
		// DBHelper is static, so set(null, null) clears it and the next chat call opens a new
		// store; a helper kept from an earlier test would point at that test's deleted files.
		Field helper = DATA_Adapter.class.getDeclaredField("DBHelper");
		helper.setAccessible(true);
		helper.set(null, null);
	}

	/** Runs what the main looper holds (Robolectric's looper is paused). */
	public static void idle() {
		// Posted work runs only when the paused main looper is idled here.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until done holds (background tasks run on their own threads), at most a minute. */
	public static void waitFor(BooleanSupplier done) throws InterruptedException {
		// 600 rounds of a 100 ms sleep is one minute; the sleeps let background threads progress,
		// and idle() runs what they post back.
		for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
			idle();
			Thread.sleep(100);
		}
		// One last idle runs callbacks posted after the final check, before the test fails with
		// "timed out".
		idle();
		assertTrue("timed out", done.getAsBoolean());
	}

	/** Starts the screen with the intent (or a plain one) and runs what it posts. */
	public static <T extends Activity> T open(Class<T> screen, Intent intent) {
		if (intent == null)
			intent = new Intent(RuntimeEnvironment.getApplication(), screen);
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		idle();
		return activity;
	}

	/** The text a view of the row shows. */
	public static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** The app's string. */
	public static String string(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	/** The default data folder, pref path_data1's default. */
	public static File dataDir() {
		return new File(Environment.getExternalStorageDirectory(), "com.belnodex.yemen_call");
	}

	/** A d-file in the data folder: table PHONE (CPHONE, CNAME, CADDRESS) with rows {number, name, address}. */
	public static void phoneFile(String file, String[]... rows) {
		File path = new File(dataDir(), file);
		path.getParentFile().mkdirs();
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(path, null);
		// No IF NOT EXISTS here, so a second call for the same file throws.
		db.execSQL("CREATE TABLE PHONE (CPHONE TEXT, CNAME TEXT, CADDRESS TEXT)");
		for (String[] row : rows)
			db.execSQL("INSERT INTO PHONE VALUES (?, ?, ?)", row);
		db.close();
	}

	/** A directory file in the data folder: table (AP, AN, AD) with rows {number, name, address}, at least mib MiB. */
	public static File directory(String file, String table, int mib, String[]... rows) {
		File path = new File(dataDir(), file);
		path.getParentFile().mkdirs();
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(path, null);
		db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (AP TEXT, AN TEXT, AD TEXT)");
		for (String[] row : rows)
			db.execSQL("INSERT INTO " + table + " VALUES (?, ?, ?)", row);
		if (mib > 0) {
			db.execSQL("CREATE TABLE pad (x BLOB)");
			// 64 KiB above the asked size keeps the file over mib MiB; for 2 that is a
			// 2,162,688-byte blob. A second padded call on one file throws, since pad already
			// exists.
			db.execSQL("INSERT INTO pad VALUES (zeroblob(" + (mib * 1024 * 1024 + 65536) + "))");
		}
		db.close();
		return path;
	}

	/** The five directory files that the start checks, each of 2 MiB. */
	public static void allGroups() {
		directory("aa.db", "TT", 2);
		directory("a77.db", "T77", 2);
		directory("a71.db", "T71", 2);
		directory("a73.db", "T73", 2);
		directory("a70.db", "T70", 2);
	}
}
