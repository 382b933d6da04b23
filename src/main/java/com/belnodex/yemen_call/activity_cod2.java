/*
 * Shows a searchable list built from table tcodc in the SQLite file cod_i.db, each row drawn as a
 * flag image, a display text and the F1 value with "00" in front. onCreate makes sure the file
 * exists, opens it, fills the ListView with every row through useCursor1, then closes it. A
 * TextWatcher on the edit field reopens the database after each change, runs a prefix search on
 * F1, F2 or F3 chosen from the typed text and the typlang resource, installs a new adapter and
 * closes the database again. The db field is the shared handle, and openDatabase must run before
 * any useCursor method.
 */
package com.belnodex.yemen_call;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Activity whose state is the four fields below. All database work runs inside onCreate and the
 * text-change callback, both on the main thread, so each query and list rebuild finishes before
 * the next input is handled. The four list builders share one pattern: query tcodc, turn each row
 * into a map with the keys flag, txt and cur, then bind those maps to the list_cod2 row layout
 * through a SimpleAdapter.
 */
public class activity_cod2 extends Activity {

	/**
	 * Prefix read only by useCursor22 for the F1 search. The listener writes it before each
	 * numeric search, with leading zeros removed when the digits begin with 0. The two text
	 * searches ignore it and read edit1 directly. It starts as null, but useCursor22 is called
	 * only after a digit string has been stored here, so that null value is never read.
	 */
	String searchText = null;
	/**
	 * Fixed directory used only for the existence check in onCreate. It already ends in a slash
	 * and onCreate appends "/cod_i.db", which adds a second one. java.io.File collapses the
	 * doubled separator, so the check looks at cod_i.db directly inside this directory.
	 */
	String pathdata11 = "/data/data/" + "com.belnodex.yemen_call" + "/databases/";

	/**
	 * Shared handle. crDatabase or openDatabase assigns it, and all four useCursor methods query
	 * it without opening it themselves. onCreate and the listener close it after each round, so
	 * any new caller must reopen it first, because SQLiteDatabase rejects queries on a closed
	 * handle.
	 */
	private SQLiteDatabase db;
	/**
	 * Search field. It is assigned after setContentView in onCreate, and the listener, useCursor2
	 * and useCursor2e read its text to build their patterns.
	 */
	EditText edit1;
	
	/**
	 * Runs once per creation of the activity. It prepares the file, builds the full list, then
	 * installs the listener that drives every later refresh. The order matters: useCursor1 and the
	 * listener look up views that exist only after setContentView, and the first fill needs the
	 * handle that openDatabase provides.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The superclass call has to run first. The framework throws if an Activity's onCreate
		// returns without calling it.
		super.onCreate(savedInstanceState);

		DataBaseHelper myDbHelper1 = new DataBaseHelper(this);
		// The file path is checked directly rather than asked of the framework, so this test only
		// works while pathdata11 names the directory that openOrCreateDatabase really uses.
		File dbFile1 = new File(pathdata11 + "/cod_i.db");
		// crDatabase runs only when the file is missing, and it leaves db open. When the file is
		// already present this branch is skipped, and openDatabase below opens it on its own.
		if (!dbFile1.exists()) {
			crDatabase();
		}

		// This must come before the findViewById calls here and in useCursor1. Without the
		// inflated layout those lookups return null and setting the adapter throws.
		setContentView(R.layout.main_cod2);
		// The listener attached below reads this view after each change, and the two text searches
		// read it again.
		edit1= (EditText) findViewById(R.id.editText1);
		

		// Any Exception from opening the file or from the first fill is printed and dropped. The
		// list then stays empty while the activity still starts. The Error thrown by openDatabase
		// when createDataBase fails is not an Exception, so this catch does not stop it.
		try {
			// This opens the file even when crDatabase has just opened it, and it replaces the
			// handle stored in db with a new one.
			openDatabase();
			// Fills listView1 with all rows sorted by F2, using the handle opened on the line
			// before.
			useCursor1();
		} catch (Exception e) {
			System.out.println(e);
		}
		
		// This sits outside the try, so it runs even when the first fill failed. From here until
		// the first text change the handle stays closed, and nothing in between may query db.
		this.db.close();
		
		// Each edit, whether one typed or deleted character, a paste or a full clear, triggers one
		// reopen, one query and one new adapter. Nothing batches or delays these rounds.
		edit1.addTextChangedListener(new TextWatcher() {


			// No work is done before a change. The search waits for afterTextChanged so that it
			// sees the final text.
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
				
			}

			// Also left empty. Only afterTextChanged refreshes the list, so each edit produces
			// exactly one search.
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				
			}

			// Chooses the search from the current text. Digits only go to an F1 prefix search.
			// Anything else, including empty text, goes to a text prefix search on F3 or F2. Each
			// search replaces the adapter, so the list shows the result of the last query that
			// actually ran.
			@Override
			public void afterTextChanged(Editable s) {
				// Exceptions from opening, from parsing typlang or from a query are printed and
				// dropped. The close after this block runs in every case where no Error escapes.
				try {
					// The body of this method is empty, so the list is not cleared first. If no
					// query runs below, the previous result stays on screen.
					emptyFormFields();
					
					// Reopens the handle that onCreate or the previous change closed. Through
					// openDatabase this also calls createDataBase again on each change.
					openDatabase();
					// This raw value is only provisional. Both numeric branches assign searchText
					// again before useCursor22 reads it, and the text branches never read it.
					searchText = edit1.getText().toString();
					String typedText;
					
					// This holds the same text as searchText; only the tests below use it.
					typedText = edit1.getText().toString();
					// Accepts digits only. "967" passes, while "", "+967" and "9 6" fail and go to
					// the text search instead. The single & evaluates both operands. A string
					// matching "[0-9]+" always has at least one character, so the length test
					// holds whenever the pattern does.
					if (typedText.matches("[0-9]+") & typedText.length()>0) {
						// Text that begins with "00" also begins with "0", so this condition is
						// true exactly when the first digit is 0.
						if (typedText.startsWith("0") ||typedText.startsWith("00") ) {
							// The text is read again because the stripping on the next step works
							// on this fresh copy.
							searchText = edit1.getText().toString();
							// strip the international dialling prefix
							searchText=searchText.replaceFirst("^0+", "");
							// Example: "00967" becomes "967" and searches F1 LIKE '967%'. Text
							// made only of zeros, such as "0" or "000", becomes empty. Then no
							// query runs and the list keeps whatever it showed before.
							if (searchText.length()>0) {
								// The prefix comes from searchText, so the zeros removed above do
								// not take part in the match.
								useCursor22();
							}
						}else{
							// With no leading zero the digits are used unchanged. "44" searches F1
							// LIKE '44%', which matches 44 and every value whose digits start with
							// 44.
							searchText = edit1.getText().toString();
							useCursor22();	
						}
						
						
						
					}else{
					
					 // For non-digit text the typlang string resource must parse as an int. If it
					 // does not, NumberFormatException is caught below and no search runs. The
					 // value 1 selects the F3 search, and any other value the F2 search. This is
					 // the same column useCursor1 displays for that setting.
					 if( Integer.valueOf(getResources().getString(R.string.typlang))==1){
			        	 
						 // Filters on F3, the column shown when typlang is 1.
						 useCursor2e();
					   }else{
			        	 
			        	 // Filters on F2. Empty text also ends up here or in useCursor2e and
			        	 // becomes the pattern '%'. That pattern matches every row whose column is
			        	 // not NULL, so clearing the field brings back the full list.
			        	 useCursor2();
					   }
					 
					}
				} catch (Exception e) {
					// Standard output is the only place these failures appear; the user sees no
					// message.
					System.out.println(e);
				}
				
				// Closes the handle after each refresh, whether or not a query ran. The next
				// change therefore has to reopen it, which the listener does at its start.
				db.close();
			}
		});

	}

	/**
	 * Reports whether Long.parseLong accepts the whole string. "123", "-5" and "+5" give true. "",
	 * null, "1.5", " 12" and values beyond the long range give false, because the parse throws and
	 * the empty catch leaves the flag unchanged.
	 */
	public static boolean isNumber(String string) {
		// The flag stays false unless the parse below completes.
		boolean isNumber = false;
		try {
			// Only the exception matters here; the parsed value is discarded.
			Long.parseLong(string);
			// This is reached only when parseLong returned normally, so true means the entire
			// string is a valid long.
			isNumber = true;
		} catch (Exception e) {

		}
		return isNumber;
	}

	/**
	 * Accepts an optional minus sign and a run of digits, optionally followed by one separator
	 * character and a second run of digits. "-12" and "1.5" pass, while "", "1." and ".5" fail.
	 * String.matches must cover the whole string, so "12 " with a trailing space fails. A null
	 * argument throws from matches.
	 */
	public static boolean isNumeric2(String str) {

		String pattern = "-?\\d+(.\\d+)?";
		if (str.matches(pattern)) {
			return true;
		}
		return false;
	}

	/**
	 * Uses the same pattern and gives the same results as isNumeric2, but as an instance method
	 * that returns the match result directly.
	 */
	private boolean isNumeric(String text) {
		return text.matches("-?\\d+(.\\d+)?");
	}

	/**
	 * Builds the full list. It queries every row of tcodc sorted by F2, turns each row into a map
	 * with the keys flag, txt and cur, and sets a new SimpleAdapter on listView1. It needs db open
	 * and the layout already set.
	 */
	private void useCursor1() {
		// These are the requested columns. The loop below reuses the array as scratch space for
		// each row's values, which is possible because query has already read the names by then.
		String[] columns = { "F1", "F2", "F3" };
		// No selection and no arguments, so every row is returned. Rows are ordered by F2
		// whichever column is displayed.
		Cursor cursor = this.db.query("tcodc", columns, null, null, null, null, "F2");

		// Column indexes are looked up once, before the loop. All three names are in the
		// projection, so none of these lookups returns -1.
		int iF1Index = cursor.getColumnIndex("F1");
		int iF2Index = cursor.getColumnIndex("F2");
		// -1 is only a starting value; both branches below replace it with a real index.
		int iF3Index = -1;
		// typlang decides which column gives the display text: F3 when it parses to 1, F2
		// otherwise. A value that is not an integer throws NumberFormatException, which the try in
		// onCreate catches, leaving the list empty.
		if( Integer.valueOf(getResources().getString(R.string.typlang))==1){
       	 iF3Index = cursor.getColumnIndex("F3");
		}else{
       	 // Any typlang value other than 1, such as 0 or 2, displays F2.
       	 iF3Index = cursor.getColumnIndex("F2");
		}
		// One map per row. The adapter is built from this list, so it must be complete before the
		// adapter is created.
		List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();
		// The row count of the result sets the number of outer passes.
		int k = cursor.getCount();
		// The inner while drains the cursor during the first outer pass, so later passes find
		// moveToNext false at once. With 3 rows, j=0 adds all three and j=1 and j=2 add none, so
		// each row appears once. With 0 rows neither loop body runs and the list is empty.
		for (int j=0; j< k;j++ ){
		// A new cursor sits before the first row, so the first moveToNext lands on row 0. The call
		// returns false after the last row.
		while (cursor.moveToNext()) {
			// getInt reads F1 as an integer, so the cur text and the flag tests work with its
			// numeric form. A value stored as text with leading zeros would lose them here.
			columns[0] = Integer.toString(cursor.getInt(iF1Index));		
			// The display text comes from the column chosen by typlang above. It may be null when
			// that column is NULL in this row.
			columns[1] = cursor.getString(iF3Index);
			// A fresh map is needed for each row. Reusing one map would make every list entry show
			// the last row.
			HashMap<String, String> hm = new HashMap<String, String>();
			hm.put("txt",columns[1]);
			// Example: F1 = 967 gives cur "00967". The prefix is a fixed string, not taken from
			// the query.
			hm.put("cur","00"+ columns[0]);
			// A first-match else-if chain maps the F1 value to a drawable id. The id is stored as
			// a decimal string because SimpleAdapter, given a String for an ImageView, treats it
			// as an image resource id. A value not listed falls to the final else and gets
			// flag_11. Each branch calls getInt again on the same row and gets the same value.
			if (cursor.getInt(iF1Index)==7) hm.put("flag",Integer.toString(R.drawable.flag_ru));
			else if (cursor.getInt(iF1Index)==93) hm.put("flag",Integer.toString(R.drawable.flag_af));
			else if (cursor.getInt(iF1Index)==355) hm.put("flag",Integer.toString(R.drawable.flag_al));
			else if (cursor.getInt(iF1Index)==213) hm.put("flag",Integer.toString(R.drawable.flag_dz));
			else if (cursor.getInt(iF1Index)==1684) hm.put("flag",Integer.toString(R.drawable.flag_as));
			else if (cursor.getInt(iF1Index)==376) hm.put("flag",Integer.toString(R.drawable.flag_ad));
			else if (cursor.getInt(iF1Index)==244) hm.put("flag",Integer.toString(R.drawable.flag_ao));
			else if (cursor.getInt(iF1Index)==1264) hm.put("flag",Integer.toString(R.drawable.flag_ai));
			else if (cursor.getInt(iF1Index)==6721) hm.put("flag",Integer.toString(R.drawable.flag_aq));
			else if (cursor.getInt(iF1Index)==1268) hm.put("flag",Integer.toString(R.drawable.flag_ag));
			else if (cursor.getInt(iF1Index)==54) hm.put("flag",Integer.toString(R.drawable.flag_ar));
			else if (cursor.getInt(iF1Index)==374) hm.put("flag",Integer.toString(R.drawable.flag_am));
			else if (cursor.getInt(iF1Index)==297) hm.put("flag",Integer.toString(R.drawable.flag_aw));
			else if (cursor.getInt(iF1Index)==247) hm.put("flag",Integer.toString(R.drawable.flag_sh));
			else if (cursor.getInt(iF1Index)==7377) hm.put("flag",Integer.toString(R.drawable.flag_ti));
			else if (cursor.getInt(iF1Index)==61) hm.put("flag",Integer.toString(R.drawable.flag_au));
			else if (cursor.getInt(iF1Index)==43) hm.put("flag",Integer.toString(R.drawable.flag_at));
			else if (cursor.getInt(iF1Index)==994) hm.put("flag",Integer.toString(R.drawable.flag_az));
			else if (cursor.getInt(iF1Index)==1242) hm.put("flag",Integer.toString(R.drawable.flag_bs));
			else if (cursor.getInt(iF1Index)==973) hm.put("flag",Integer.toString(R.drawable.flag_bh));
			else if (cursor.getInt(iF1Index)==880) hm.put("flag",Integer.toString(R.drawable.flag_bd));
			else if (cursor.getInt(iF1Index)==1246) hm.put("flag",Integer.toString(R.drawable.flag_bb));
			else if (cursor.getInt(iF1Index)==375) hm.put("flag",Integer.toString(R.drawable.flag_by));
			else if (cursor.getInt(iF1Index)==32) hm.put("flag",Integer.toString(R.drawable.flag_be));
			else if (cursor.getInt(iF1Index)==501) hm.put("flag",Integer.toString(R.drawable.flag_bz));
			else if (cursor.getInt(iF1Index)==229) hm.put("flag",Integer.toString(R.drawable.flag_bj));
			else if (cursor.getInt(iF1Index)==1441) hm.put("flag",Integer.toString(R.drawable.flag_bm));
			else if (cursor.getInt(iF1Index)==975) hm.put("flag",Integer.toString(R.drawable.flag_bt));
			else if (cursor.getInt(iF1Index)==591) hm.put("flag",Integer.toString(R.drawable.flag_bo));
			else if (cursor.getInt(iF1Index)==387) hm.put("flag",Integer.toString(R.drawable.flag_ba));
			else if (cursor.getInt(iF1Index)==267) hm.put("flag",Integer.toString(R.drawable.flag_bw));
			else if (cursor.getInt(iF1Index)==55) hm.put("flag",Integer.toString(R.drawable.flag_br));
			else if (cursor.getInt(iF1Index)==1284) hm.put("flag",Integer.toString(R.drawable.flag_vg));
			else if (cursor.getInt(iF1Index)==673) hm.put("flag",Integer.toString(R.drawable.flag_bn));
			else if (cursor.getInt(iF1Index)==359) hm.put("flag",Integer.toString(R.drawable.flag_bg));
			else if (cursor.getInt(iF1Index)==226) hm.put("flag",Integer.toString(R.drawable.flag_bf));
			else if (cursor.getInt(iF1Index)==257) hm.put("flag",Integer.toString(R.drawable.flag_bi));
			else if (cursor.getInt(iF1Index)==855) hm.put("flag",Integer.toString(R.drawable.flag_kh));
			else if (cursor.getInt(iF1Index)==237) hm.put("flag",Integer.toString(R.drawable.flag_cm));
			else if (cursor.getInt(iF1Index)==8) hm.put("flag",Integer.toString(R.drawable.flag_aw));
			else if (cursor.getInt(iF1Index)==238) hm.put("flag",Integer.toString(R.drawable.flag_cv));
			else if (cursor.getInt(iF1Index)==1345) hm.put("flag",Integer.toString(R.drawable.flag_ky));
			else if (cursor.getInt(iF1Index)==236) hm.put("flag",Integer.toString(R.drawable.flag_cf));
			else if (cursor.getInt(iF1Index)==235) hm.put("flag",Integer.toString(R.drawable.flag_td));
			else if (cursor.getInt(iF1Index)==56) hm.put("flag",Integer.toString(R.drawable.flag_cl));
			else if (cursor.getInt(iF1Index)==86) hm.put("flag",Integer.toString(R.drawable.flag_cn));
			else if (cursor.getInt(iF1Index)==57) hm.put("flag",Integer.toString(R.drawable.flag_co));
			else if (cursor.getInt(iF1Index)==269) hm.put("flag",Integer.toString(R.drawable.flag_km));
			else if (cursor.getInt(iF1Index)==242) hm.put("flag",Integer.toString(R.drawable.flag_cg));
			else if (cursor.getInt(iF1Index)==682) hm.put("flag",Integer.toString(R.drawable.flag_ck));
			else if (cursor.getInt(iF1Index)==506) hm.put("flag",Integer.toString(R.drawable.flag_cr));
			else if (cursor.getInt(iF1Index)==225) hm.put("flag",Integer.toString(R.drawable.flag_ci));
			else if (cursor.getInt(iF1Index)==385) hm.put("flag",Integer.toString(R.drawable.flag_hr));
			else if (cursor.getInt(iF1Index)==53) hm.put("flag",Integer.toString(R.drawable.flag_cu));
			else if (cursor.getInt(iF1Index)==357) hm.put("flag",Integer.toString(R.drawable.flag_cy));
			else if (cursor.getInt(iF1Index)==420) hm.put("flag",Integer.toString(R.drawable.flag_cz));
			else if (cursor.getInt(iF1Index)==243) hm.put("flag",Integer.toString(R.drawable.flag_cd));
			else if (cursor.getInt(iF1Index)==45) hm.put("flag",Integer.toString(R.drawable.flag_dk));
			else if (cursor.getInt(iF1Index)==253) hm.put("flag",Integer.toString(R.drawable.flag_dj));
			else if (cursor.getInt(iF1Index)==1767) hm.put("flag",Integer.toString(R.drawable.flag_dm));
			else if (cursor.getInt(iF1Index)==1809) hm.put("flag",Integer.toString(R.drawable.flag_do));
			else if (cursor.getInt(iF1Index)==593) hm.put("flag",Integer.toString(R.drawable.flag_ec));
			else if (cursor.getInt(iF1Index)==20) hm.put("flag",Integer.toString(R.drawable.flag_eg));
			else if (cursor.getInt(iF1Index)==503) hm.put("flag",Integer.toString(R.drawable.flag_sv));
			else if (cursor.getInt(iF1Index)==291) hm.put("flag",Integer.toString(R.drawable.flag_er));
			else if (cursor.getInt(iF1Index)==372) hm.put("flag",Integer.toString(R.drawable.flag_ee));
			else if (cursor.getInt(iF1Index)==251) hm.put("flag",Integer.toString(R.drawable.flag_et));
			else if (cursor.getInt(iF1Index)==298) hm.put("flag",Integer.toString(R.drawable.flag_fo));
			else if (cursor.getInt(iF1Index)==500) hm.put("flag",Integer.toString(R.drawable.flag_fk));
			else if (cursor.getInt(iF1Index)==679) hm.put("flag",Integer.toString(R.drawable.flag_fj));
			else if (cursor.getInt(iF1Index)==358) hm.put("flag",Integer.toString(R.drawable.flag_fi));
			else if (cursor.getInt(iF1Index)==33) hm.put("flag",Integer.toString(R.drawable.flag_fr));
			else if (cursor.getInt(iF1Index)==241) hm.put("flag",Integer.toString(R.drawable.flag_ga));
			else if (cursor.getInt(iF1Index)==220) hm.put("flag",Integer.toString(R.drawable.flag_gm));
			else if (cursor.getInt(iF1Index)==995) hm.put("flag",Integer.toString(R.drawable.flag_ge));
			else if (cursor.getInt(iF1Index)==49) hm.put("flag",Integer.toString(R.drawable.flag_de));
			else if (cursor.getInt(iF1Index)==233) hm.put("flag",Integer.toString(R.drawable.flag_gh));
			else if (cursor.getInt(iF1Index)==350) hm.put("flag",Integer.toString(R.drawable.flag_gi));
			else if (cursor.getInt(iF1Index)==30) hm.put("flag",Integer.toString(R.drawable.flag_gr));
			else if (cursor.getInt(iF1Index)==299) hm.put("flag",Integer.toString(R.drawable.flag_gl));
			else if (cursor.getInt(iF1Index)==1473) hm.put("flag",Integer.toString(R.drawable.flag_gd));
			else if (cursor.getInt(iF1Index)==1671) hm.put("flag",Integer.toString(R.drawable.flag_gu));
			else if (cursor.getInt(iF1Index)==502) hm.put("flag",Integer.toString(R.drawable.flag_gt));
			else if (cursor.getInt(iF1Index)==441481) hm.put("flag",Integer.toString(R.drawable.flag_gg));
			else if (cursor.getInt(iF1Index)==224) hm.put("flag",Integer.toString(R.drawable.flag_gn));
			else if (cursor.getInt(iF1Index)==245) hm.put("flag",Integer.toString(R.drawable.flag_gw));
			else if (cursor.getInt(iF1Index)==592) hm.put("flag",Integer.toString(R.drawable.flag_gy));
			else if (cursor.getInt(iF1Index)==509) hm.put("flag",Integer.toString(R.drawable.flag_ht));
			else if (cursor.getInt(iF1Index)==504) hm.put("flag",Integer.toString(R.drawable.flag_hn));
			else if (cursor.getInt(iF1Index)==852) hm.put("flag",Integer.toString(R.drawable.flag_hk));
			else if (cursor.getInt(iF1Index)==36) hm.put("flag",Integer.toString(R.drawable.flag_hu));
			else if (cursor.getInt(iF1Index)==354) hm.put("flag",Integer.toString(R.drawable.flag_is));
			else if (cursor.getInt(iF1Index)==91) hm.put("flag",Integer.toString(R.drawable.flag_in));
			else if (cursor.getInt(iF1Index)==62) hm.put("flag",Integer.toString(R.drawable.flag_id));
			else if (cursor.getInt(iF1Index)==98) hm.put("flag",Integer.toString(R.drawable.flag_ir));
			else if (cursor.getInt(iF1Index)==964) hm.put("flag",Integer.toString(R.drawable.flag_iq));
			else if (cursor.getInt(iF1Index)==353) hm.put("flag",Integer.toString(R.drawable.flag_ie));
			else if (cursor.getInt(iF1Index)==34) hm.put("flag",Integer.toString(R.drawable.flag_es));
			else if (cursor.getInt(iF1Index)==972) hm.put("flag",Integer.toString(R.drawable.flag_ps));
			else if (cursor.getInt(iF1Index)==39) hm.put("flag",Integer.toString(R.drawable.flag_it));
			else if (cursor.getInt(iF1Index)==1876) hm.put("flag",Integer.toString(R.drawable.flag_jm));
			else if (cursor.getInt(iF1Index)==81) hm.put("flag",Integer.toString(R.drawable.flag_jp));
			else if (cursor.getInt(iF1Index)==962) hm.put("flag",Integer.toString(R.drawable.flag_jo));
			else if (cursor.getInt(iF1Index)==254) hm.put("flag",Integer.toString(R.drawable.flag_ke));
			else if (cursor.getInt(iF1Index)==686) hm.put("flag",Integer.toString(R.drawable.flag_ki));
			else if (cursor.getInt(iF1Index)==850) hm.put("flag",Integer.toString(R.drawable.flag_kp));
			else if (cursor.getInt(iF1Index)==965) hm.put("flag",Integer.toString(R.drawable.flag_kw));
			else if (cursor.getInt(iF1Index)==996) hm.put("flag",Integer.toString(R.drawable.flag_kg));
			else if (cursor.getInt(iF1Index)==856) hm.put("flag",Integer.toString(R.drawable.flag_la));
			else if (cursor.getInt(iF1Index)==371) hm.put("flag",Integer.toString(R.drawable.flag_lv));
			else if (cursor.getInt(iF1Index)==961) hm.put("flag",Integer.toString(R.drawable.flag_lb));
			else if (cursor.getInt(iF1Index)==266) hm.put("flag",Integer.toString(R.drawable.flag_ls));
			else if (cursor.getInt(iF1Index)==231) hm.put("flag",Integer.toString(R.drawable.flag_lr));
			else if (cursor.getInt(iF1Index)==218) hm.put("flag",Integer.toString(R.drawable.flag_ly));
			else if (cursor.getInt(iF1Index)==423) hm.put("flag",Integer.toString(R.drawable.flag_li));
			else if (cursor.getInt(iF1Index)==370) hm.put("flag",Integer.toString(R.drawable.flag_lt));
			else if (cursor.getInt(iF1Index)==352) hm.put("flag",Integer.toString(R.drawable.flag_lu));
			else if (cursor.getInt(iF1Index)==853) hm.put("flag",Integer.toString(R.drawable.flag_mo));
			else if (cursor.getInt(iF1Index)==389) hm.put("flag",Integer.toString(R.drawable.flag_mk));
			else if (cursor.getInt(iF1Index)==261) hm.put("flag",Integer.toString(R.drawable.flag_mg));
			else if (cursor.getInt(iF1Index)==265) hm.put("flag",Integer.toString(R.drawable.flag_mw));
			else if (cursor.getInt(iF1Index)==60) hm.put("flag",Integer.toString(R.drawable.flag_my));
			else if (cursor.getInt(iF1Index)==960) hm.put("flag",Integer.toString(R.drawable.flag_mv));
			else if (cursor.getInt(iF1Index)==223) hm.put("flag",Integer.toString(R.drawable.flag_ml));
			else if (cursor.getInt(iF1Index)==356) hm.put("flag",Integer.toString(R.drawable.flag_mt));
			else if (cursor.getInt(iF1Index)==692) hm.put("flag",Integer.toString(R.drawable.flag_mh));
			else if (cursor.getInt(iF1Index)==222) hm.put("flag",Integer.toString(R.drawable.flag_mr));
			else if (cursor.getInt(iF1Index)==230) hm.put("flag",Integer.toString(R.drawable.flag_mu));
			else if (cursor.getInt(iF1Index)==52) hm.put("flag",Integer.toString(R.drawable.flag_mx));
			else if (cursor.getInt(iF1Index)==691) hm.put("flag",Integer.toString(R.drawable.flag_fm));
			else if (cursor.getInt(iF1Index)==373) hm.put("flag",Integer.toString(R.drawable.flag_md));
			else if (cursor.getInt(iF1Index)==377) hm.put("flag",Integer.toString(R.drawable.flag_mc));
			else if (cursor.getInt(iF1Index)==976) hm.put("flag",Integer.toString(R.drawable.flag_mn));
			else if (cursor.getInt(iF1Index)==382) hm.put("flag",Integer.toString(R.drawable.flag_me));
			else if (cursor.getInt(iF1Index)==1664) hm.put("flag",Integer.toString(R.drawable.flag_ms));
			else if (cursor.getInt(iF1Index)==212) hm.put("flag",Integer.toString(R.drawable.flag_ma));
			else if (cursor.getInt(iF1Index)==258) hm.put("flag",Integer.toString(R.drawable.flag_mz));
			else if (cursor.getInt(iF1Index)==95) hm.put("flag",Integer.toString(R.drawable.flag_mm));
			else if (cursor.getInt(iF1Index)==264) hm.put("flag",Integer.toString(R.drawable.flag_na));
			else if (cursor.getInt(iF1Index)==674) hm.put("flag",Integer.toString(R.drawable.flag_nr));
			else if (cursor.getInt(iF1Index)==977) hm.put("flag",Integer.toString(R.drawable.flag_np));
			else if (cursor.getInt(iF1Index)==31) hm.put("flag",Integer.toString(R.drawable.flag_nl));
			else if (cursor.getInt(iF1Index)==599) hm.put("flag",Integer.toString(R.drawable.flag_an));
			else if (cursor.getInt(iF1Index)==64) hm.put("flag",Integer.toString(R.drawable.flag_nz));
			else if (cursor.getInt(iF1Index)==505) hm.put("flag",Integer.toString(R.drawable.flag_ni));
			else if (cursor.getInt(iF1Index)==234) hm.put("flag",Integer.toString(R.drawable.flag_ng));
			else if (cursor.getInt(iF1Index)==227) hm.put("flag",Integer.toString(R.drawable.flag_ne));
			else if (cursor.getInt(iF1Index)==683) hm.put("flag",Integer.toString(R.drawable.flag_nu));
			else if (cursor.getInt(iF1Index)==672) hm.put("flag",Integer.toString(R.drawable.flag_nf));
			else if (cursor.getInt(iF1Index)==47) hm.put("flag",Integer.toString(R.drawable.flag_no));
			else if (cursor.getInt(iF1Index)==1670) hm.put("flag",Integer.toString(R.drawable.flag_mp));
			else if (cursor.getInt(iF1Index)==968) hm.put("flag",Integer.toString(R.drawable.flag_om));
			else if (cursor.getInt(iF1Index)==92) hm.put("flag",Integer.toString(R.drawable.flag_pk));
			else if (cursor.getInt(iF1Index)==680) hm.put("flag",Integer.toString(R.drawable.flag_pw));
			else if (cursor.getInt(iF1Index)==970) hm.put("flag",Integer.toString(R.drawable.flag_ps));
			else if (cursor.getInt(iF1Index)==507) hm.put("flag",Integer.toString(R.drawable.flag_pa));
			else if (cursor.getInt(iF1Index)==675) hm.put("flag",Integer.toString(R.drawable.flag_pg));
			else if (cursor.getInt(iF1Index)==595) hm.put("flag",Integer.toString(R.drawable.flag_py));
			else if (cursor.getInt(iF1Index)==51) hm.put("flag",Integer.toString(R.drawable.flag_pe));
			else if (cursor.getInt(iF1Index)==63) hm.put("flag",Integer.toString(R.drawable.flag_ph));
			else if (cursor.getInt(iF1Index)==48) hm.put("flag",Integer.toString(R.drawable.flag_pl));
			else if (cursor.getInt(iF1Index)==351) hm.put("flag",Integer.toString(R.drawable.flag_pt));
			else if (cursor.getInt(iF1Index)==1787) hm.put("flag",Integer.toString(R.drawable.flag_pr));
			else if (cursor.getInt(iF1Index)==974) hm.put("flag",Integer.toString(R.drawable.flag_qa));
			else if (cursor.getInt(iF1Index)==262) hm.put("flag",Integer.toString(R.drawable.flag_re));
			else if (cursor.getInt(iF1Index)==40) hm.put("flag",Integer.toString(R.drawable.flag_ro));
			else if (cursor.getInt(iF1Index)==250) hm.put("flag",Integer.toString(R.drawable.flag_rw));
			else if (cursor.getInt(iF1Index)==1758) hm.put("flag",Integer.toString(R.drawable.flag_lc));
			else if (cursor.getInt(iF1Index)==508) hm.put("flag",Integer.toString(R.drawable.flag_pm));
			else if (cursor.getInt(iF1Index)==1784) hm.put("flag",Integer.toString(R.drawable.flag_vc));
			else if (cursor.getInt(iF1Index)==685) hm.put("flag",Integer.toString(R.drawable.flag_ws));
			else if (cursor.getInt(iF1Index)==378) hm.put("flag",Integer.toString(R.drawable.flag_sm));
			else if (cursor.getInt(iF1Index)==239) hm.put("flag",Integer.toString(R.drawable.flag_st));
			else if (cursor.getInt(iF1Index)==966) hm.put("flag",Integer.toString(R.drawable.flag_sa));
			else if (cursor.getInt(iF1Index)==221) hm.put("flag",Integer.toString(R.drawable.flag_sn));
			else if (cursor.getInt(iF1Index)==381) hm.put("flag",Integer.toString(R.drawable.flag_rs));
			else if (cursor.getInt(iF1Index)==248) hm.put("flag",Integer.toString(R.drawable.flag_sc));
			else if (cursor.getInt(iF1Index)==232) hm.put("flag",Integer.toString(R.drawable.flag_sl));
			else if (cursor.getInt(iF1Index)==65) hm.put("flag",Integer.toString(R.drawable.flag_sg));
			else if (cursor.getInt(iF1Index)==421) hm.put("flag",Integer.toString(R.drawable.flag_sk));
			else if (cursor.getInt(iF1Index)==386) hm.put("flag",Integer.toString(R.drawable.flag_si));
			else if (cursor.getInt(iF1Index)==677) hm.put("flag",Integer.toString(R.drawable.flag_sb));
			else if (cursor.getInt(iF1Index)==252) hm.put("flag",Integer.toString(R.drawable.flag_so));
			else if (cursor.getInt(iF1Index)==27) hm.put("flag",Integer.toString(R.drawable.flag_za));
			else if (cursor.getInt(iF1Index)==82) hm.put("flag",Integer.toString(R.drawable.flag_kr));
			else if (cursor.getInt(iF1Index)==211) hm.put("flag",Integer.toString(R.drawable.flag_sd));
			else if (cursor.getInt(iF1Index)==34) hm.put("flag",Integer.toString(R.drawable.flag_es));
			else if (cursor.getInt(iF1Index)==94) hm.put("flag",Integer.toString(R.drawable.flag_lk));
			else if (cursor.getInt(iF1Index)==290) hm.put("flag",Integer.toString(R.drawable.flag_sh));
			else if (cursor.getInt(iF1Index)==1869) hm.put("flag",Integer.toString(R.drawable.flag_kn));
			else if (cursor.getInt(iF1Index)==249) hm.put("flag",Integer.toString(R.drawable.flag_sd));
			else if (cursor.getInt(iF1Index)==597) hm.put("flag",Integer.toString(R.drawable.flag_sr));
			else if (cursor.getInt(iF1Index)==268) hm.put("flag",Integer.toString(R.drawable.flag_sz));
			else if (cursor.getInt(iF1Index)==46) hm.put("flag",Integer.toString(R.drawable.flag_se));
			else if (cursor.getInt(iF1Index)==41) hm.put("flag",Integer.toString(R.drawable.flag_ch));
			else if (cursor.getInt(iF1Index)==963) hm.put("flag",Integer.toString(R.drawable.flag_sy));
			else if (cursor.getInt(iF1Index)==886) hm.put("flag",Integer.toString(R.drawable.flag_tw));
			else if (cursor.getInt(iF1Index)==992) hm.put("flag",Integer.toString(R.drawable.flag_tj));
			else if (cursor.getInt(iF1Index)==255) hm.put("flag",Integer.toString(R.drawable.flag_tz));
			else if (cursor.getInt(iF1Index)==66) hm.put("flag",Integer.toString(R.drawable.flag_th));
			else if (cursor.getInt(iF1Index)==670) hm.put("flag",Integer.toString(R.drawable.flag_tl));
			else if (cursor.getInt(iF1Index)==228) hm.put("flag",Integer.toString(R.drawable.flag_tg));
			else if (cursor.getInt(iF1Index)==676) hm.put("flag",Integer.toString(R.drawable.flag_to));
			else if (cursor.getInt(iF1Index)==1868) hm.put("flag",Integer.toString(R.drawable.flag_tt));
			else if (cursor.getInt(iF1Index)==684) hm.put("flag",Integer.toString(R.drawable.flag_us));
			else if (cursor.getInt(iF1Index)==216) hm.put("flag",Integer.toString(R.drawable.flag_tn));
			else if (cursor.getInt(iF1Index)==90) hm.put("flag",Integer.toString(R.drawable.flag_tr));
			else if (cursor.getInt(iF1Index)==993) hm.put("flag",Integer.toString(R.drawable.flag_tm));
			else if (cursor.getInt(iF1Index)==1649) hm.put("flag",Integer.toString(R.drawable.flag_tc));
			else if (cursor.getInt(iF1Index)==688) hm.put("flag",Integer.toString(R.drawable.flag_tv));
			else if (cursor.getInt(iF1Index)==256) hm.put("flag",Integer.toString(R.drawable.flag_ug));
			else if (cursor.getInt(iF1Index)==380) hm.put("flag",Integer.toString(R.drawable.flag_ua));
			else if (cursor.getInt(iF1Index)==971) hm.put("flag",Integer.toString(R.drawable.flag_ae));
			else if (cursor.getInt(iF1Index)==44) hm.put("flag",Integer.toString(R.drawable.flag_gb));
			else if (cursor.getInt(iF1Index)==598) hm.put("flag",Integer.toString(R.drawable.flag_uy));
			else if (cursor.getInt(iF1Index)==1) hm.put("flag",Integer.toString(R.drawable.flag_us));
			else if (cursor.getInt(iF1Index)==1907) hm.put("flag",Integer.toString(R.drawable.flag_us));
			else if (cursor.getInt(iF1Index)==1340) hm.put("flag",Integer.toString(R.drawable.flag_vi));
			else if (cursor.getInt(iF1Index)==998) hm.put("flag",Integer.toString(R.drawable.flag_uz));
			else if (cursor.getInt(iF1Index)==678) hm.put("flag",Integer.toString(R.drawable.flag_vu));
			else if (cursor.getInt(iF1Index)==379) hm.put("flag",Integer.toString(R.drawable.flag_va));
			else if (cursor.getInt(iF1Index)==58) hm.put("flag",Integer.toString(R.drawable.flag_ve));
			else if (cursor.getInt(iF1Index)==84) hm.put("flag",Integer.toString(R.drawable.flag_vn));
			else if (cursor.getInt(iF1Index)==967) hm.put("flag",Integer.toString(R.drawable.flag_ye));
			else if (cursor.getInt(iF1Index)==260) hm.put("flag",Integer.toString(R.drawable.flag_zm));
			else if (cursor.getInt(iF1Index)==263) hm.put("flag",Integer.toString(R.drawable.flag_zw));
			else hm.put("flag",Integer.toString(R.drawable.flag_11));
			
			// countries sharing a dialling code are told apart by name
			if (getResources().getString(R.string.s81).equals(cursor.getString(iF3Index))) hm.put("flag",Integer.toString(R.drawable.flag_kz));
			// These three name tests run after the chain and replace its choice when the display
			// text equals s81, s82 or s83. Each test is a separate if, so a later match overwrites
			// an earlier one. The text compared comes from the column typlang selects, so each
			// resource must hold exactly that column's text, case and spacing included.
			if (getResources().getString(R.string.s82).equals(cursor.getString(iF3Index))) hm.put("flag",Integer.toString(R.drawable.flag_ca));
			if (getResources().getString(R.string.s83).equals(cursor.getString(iF3Index))) hm.put("flag",Integer.toString(R.drawable.flag_ps));
			// The map is added whichever branch set its flag, so every entry carries all three
			// keys the adapter binds.
			aList.add(hm);	
		}}
		// The maps already hold the row values as Java strings, so the cursor can be closed before
		// the adapter is built.
		cursor.close();
		// from and to are parallel arrays: flag is bound to R.id.flag, txt to R.id.txt and cur to
		// R.id.cur in each list_cod2 row. Reordering one array without the other swaps what each
		// view shows.
		String[] from = { "flag","txt","cur" };
		int[] to = { R.id.flag,R.id.txt,R.id.cur};
		// A new adapter on each call replaces the list contents completely; nothing is appended to
		// earlier results.
		SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), aList,R.layout.list_cod2, from, to);
		// This needs setContentView(R.layout.main_cod2) to have run first. Otherwise the lookup
		// returns null and setAdapter throws, which the caller's catch turns into a printed
		// message.
		ListView listView=(ListView)findViewById(R.id.listView1);
		listView.setAdapter(adapter);
	}
	
	/**
	 * Called at the start of each text change. With this empty body it clears nothing, and the
	 * list changes only when a search installs a new adapter.
	 */
	private void emptyFormFields() {
		
	}
	
	/**
	 * Text search on F2. It lists rows whose F2 starts with the current text, sorted by F2. The
	 * listener calls it only when typlang is not 1, and in that case F2 is also the displayed
	 * column. It reads edit1 rather than searchText.
	 */
	private void useCursor2() {
		
				String sdv1;
				// The text is read again here rather than passed in, so it is the same text the
				// listener has just tested.
				sdv1 = edit1.getText().toString();
				String[] args = { sdv1 };
				String[] columns = { "F1", "F2", "F3" };
				// The ? is bound to the typed text plus "%", which makes it a LIKE prefix.
				// SQLite's LIKE ignores case for ASCII letters only, and any % or _ the user types
				// acts as a wildcard. Example: "ye" becomes "ye%" and matches F2 values beginning
				// with "Ye" or "ye".
				String str5 = "F2 like ?";
				// Passing the pattern through selectionArgs keeps quotes in the typed text from
				// altering the SQL statement.
				Cursor cursor = this.db.query("tcodc", columns,str5, new String[] { args[0] + "%" }, null, null,"F2");

				int iF1Index = cursor.getColumnIndex("F1");
				int iF2Index = cursor.getColumnIndex("F2");
				int iF3Index = -1;
				// This is the same typlang test as in useCursor1. The listener reaches this method
				// only when the value is not 1, so the display column here is F2, the one being
				// filtered.
				if( Integer.valueOf(getResources().getString(R.string.typlang))==1){
		        	 iF3Index = cursor.getColumnIndex("F3");
				}else{
		        	 iF3Index = cursor.getColumnIndex("F2");
				}
				List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();
				int k = cursor.getCount();
				// The same drain-once loop as in useCursor1: the first outer pass consumes every
				// matching row.
				for (int j=0; j< k;j++ ){
				while (cursor.moveToNext()) {
					columns[0] = Integer.toString(cursor.getInt(iF1Index));		
					columns[1] = cursor.getString(iF3Index);
					HashMap<String, String> hm = new HashMap<String, String>();
					hm.put("txt",columns[1]);
					// Matching rows are rendered exactly as in useCursor1; only the query differs.
					hm.put("cur","00"+ columns[0]);
					// This copies the F1-to-drawable chain from useCursor1, with flag_11 for
					// unlisted values. The same chain appears in all four list builders, so a
					// change made to one copy must be made to the others to keep the lists
					// consistent.
					if (cursor.getInt(iF1Index)==7) hm.put("flag",Integer.toString(R.drawable.flag_ru));
					else if (cursor.getInt(iF1Index)==93) hm.put("flag",Integer.toString(R.drawable.flag_af));
					else if (cursor.getInt(iF1Index)==355) hm.put("flag",Integer.toString(R.drawable.flag_al));
					else if (cursor.getInt(iF1Index)==213) hm.put("flag",Integer.toString(R.drawable.flag_dz));
					else if (cursor.getInt(iF1Index)==1684) hm.put("flag",Integer.toString(R.drawable.flag_as));
					else if (cursor.getInt(iF1Index)==376) hm.put("flag",Integer.toString(R.drawable.flag_ad));
					else if (cursor.getInt(iF1Index)==244) hm.put("flag",Integer.toString(R.drawable.flag_ao));
					else if (cursor.getInt(iF1Index)==1264) hm.put("flag",Integer.toString(R.drawable.flag_ai));
					else if (cursor.getInt(iF1Index)==6721) hm.put("flag",Integer.toString(R.drawable.flag_aq));
					else if (cursor.getInt(iF1Index)==1268) hm.put("flag",Integer.toString(R.drawable.flag_ag));
					else if (cursor.getInt(iF1Index)==54) hm.put("flag",Integer.toString(R.drawable.flag_ar));
					else if (cursor.getInt(iF1Index)==374) hm.put("flag",Integer.toString(R.drawable.flag_am));
					else if (cursor.getInt(iF1Index)==297) hm.put("flag",Integer.toString(R.drawable.flag_aw));
					else if (cursor.getInt(iF1Index)==247) hm.put("flag",Integer.toString(R.drawable.flag_sh));
					else if (cursor.getInt(iF1Index)==7377) hm.put("flag",Integer.toString(R.drawable.flag_ti));
					else if (cursor.getInt(iF1Index)==61) hm.put("flag",Integer.toString(R.drawable.flag_au));
					else if (cursor.getInt(iF1Index)==43) hm.put("flag",Integer.toString(R.drawable.flag_at));
					else if (cursor.getInt(iF1Index)==994) hm.put("flag",Integer.toString(R.drawable.flag_az));
					else if (cursor.getInt(iF1Index)==1242) hm.put("flag",Integer.toString(R.drawable.flag_bs));
					else if (cursor.getInt(iF1Index)==973) hm.put("flag",Integer.toString(R.drawable.flag_bh));
					else if (cursor.getInt(iF1Index)==880) hm.put("flag",Integer.toString(R.drawable.flag_bd));
					else if (cursor.getInt(iF1Index)==1246) hm.put("flag",Integer.toString(R.drawable.flag_bb));
					else if (cursor.getInt(iF1Index)==375) hm.put("flag",Integer.toString(R.drawable.flag_by));
					else if (cursor.getInt(iF1Index)==32) hm.put("flag",Integer.toString(R.drawable.flag_be));
					else if (cursor.getInt(iF1Index)==501) hm.put("flag",Integer.toString(R.drawable.flag_bz));
					else if (cursor.getInt(iF1Index)==229) hm.put("flag",Integer.toString(R.drawable.flag_bj));
					else if (cursor.getInt(iF1Index)==1441) hm.put("flag",Integer.toString(R.drawable.flag_bm));
					else if (cursor.getInt(iF1Index)==975) hm.put("flag",Integer.toString(R.drawable.flag_bt));
					else if (cursor.getInt(iF1Index)==591) hm.put("flag",Integer.toString(R.drawable.flag_bo));
					else if (cursor.getInt(iF1Index)==387) hm.put("flag",Integer.toString(R.drawable.flag_ba));
					else if (cursor.getInt(iF1Index)==267) hm.put("flag",Integer.toString(R.drawable.flag_bw));
					else if (cursor.getInt(iF1Index)==55) hm.put("flag",Integer.toString(R.drawable.flag_br));
					else if (cursor.getInt(iF1Index)==1284) hm.put("flag",Integer.toString(R.drawable.flag_vg));
					else if (cursor.getInt(iF1Index)==673) hm.put("flag",Integer.toString(R.drawable.flag_bn));
					else if (cursor.getInt(iF1Index)==359) hm.put("flag",Integer.toString(R.drawable.flag_bg));
					else if (cursor.getInt(iF1Index)==226) hm.put("flag",Integer.toString(R.drawable.flag_bf));
					else if (cursor.getInt(iF1Index)==257) hm.put("flag",Integer.toString(R.drawable.flag_bi));
					else if (cursor.getInt(iF1Index)==855) hm.put("flag",Integer.toString(R.drawable.flag_kh));
					else if (cursor.getInt(iF1Index)==237) hm.put("flag",Integer.toString(R.drawable.flag_cm));
					else if (cursor.getInt(iF1Index)==8) hm.put("flag",Integer.toString(R.drawable.flag_aw));
					else if (cursor.getInt(iF1Index)==238) hm.put("flag",Integer.toString(R.drawable.flag_cv));
					else if (cursor.getInt(iF1Index)==1345) hm.put("flag",Integer.toString(R.drawable.flag_ky));
					else if (cursor.getInt(iF1Index)==236) hm.put("flag",Integer.toString(R.drawable.flag_cf));
					else if (cursor.getInt(iF1Index)==235) hm.put("flag",Integer.toString(R.drawable.flag_td));
					else if (cursor.getInt(iF1Index)==56) hm.put("flag",Integer.toString(R.drawable.flag_cl));
					else if (cursor.getInt(iF1Index)==86) hm.put("flag",Integer.toString(R.drawable.flag_cn));
					else if (cursor.getInt(iF1Index)==57) hm.put("flag",Integer.toString(R.drawable.flag_co));
					else if (cursor.getInt(iF1Index)==269) hm.put("flag",Integer.toString(R.drawable.flag_km));
					else if (cursor.getInt(iF1Index)==242) hm.put("flag",Integer.toString(R.drawable.flag_cg));
					else if (cursor.getInt(iF1Index)==682) hm.put("flag",Integer.toString(R.drawable.flag_ck));
					else if (cursor.getInt(iF1Index)==506) hm.put("flag",Integer.toString(R.drawable.flag_cr));
					else if (cursor.getInt(iF1Index)==225) hm.put("flag",Integer.toString(R.drawable.flag_ci));
					else if (cursor.getInt(iF1Index)==385) hm.put("flag",Integer.toString(R.drawable.flag_hr));
					else if (cursor.getInt(iF1Index)==53) hm.put("flag",Integer.toString(R.drawable.flag_cu));
					else if (cursor.getInt(iF1Index)==357) hm.put("flag",Integer.toString(R.drawable.flag_cy));
					else if (cursor.getInt(iF1Index)==420) hm.put("flag",Integer.toString(R.drawable.flag_cz));
					else if (cursor.getInt(iF1Index)==243) hm.put("flag",Integer.toString(R.drawable.flag_cd));
					else if (cursor.getInt(iF1Index)==45) hm.put("flag",Integer.toString(R.drawable.flag_dk));
					else if (cursor.getInt(iF1Index)==253) hm.put("flag",Integer.toString(R.drawable.flag_dj));
					else if (cursor.getInt(iF1Index)==1767) hm.put("flag",Integer.toString(R.drawable.flag_dm));
					else if (cursor.getInt(iF1Index)==1809) hm.put("flag",Integer.toString(R.drawable.flag_do));
					else if (cursor.getInt(iF1Index)==593) hm.put("flag",Integer.toString(R.drawable.flag_ec));
					else if (cursor.getInt(iF1Index)==20) hm.put("flag",Integer.toString(R.drawable.flag_eg));
					else if (cursor.getInt(iF1Index)==503) hm.put("flag",Integer.toString(R.drawable.flag_sv));
					else if (cursor.getInt(iF1Index)==291) hm.put("flag",Integer.toString(R.drawable.flag_er));
					else if (cursor.getInt(iF1Index)==372) hm.put("flag",Integer.toString(R.drawable.flag_ee));
					else if (cursor.getInt(iF1Index)==251) hm.put("flag",Integer.toString(R.drawable.flag_et));
					else if (cursor.getInt(iF1Index)==298) hm.put("flag",Integer.toString(R.drawable.flag_fo));
					else if (cursor.getInt(iF1Index)==500) hm.put("flag",Integer.toString(R.drawable.flag_fk));
					else if (cursor.getInt(iF1Index)==679) hm.put("flag",Integer.toString(R.drawable.flag_fj));
					else if (cursor.getInt(iF1Index)==358) hm.put("flag",Integer.toString(R.drawable.flag_fi));
					else if (cursor.getInt(iF1Index)==33) hm.put("flag",Integer.toString(R.drawable.flag_fr));
					else if (cursor.getInt(iF1Index)==241) hm.put("flag",Integer.toString(R.drawable.flag_ga));
					else if (cursor.getInt(iF1Index)==220) hm.put("flag",Integer.toString(R.drawable.flag_gm));
					else if (cursor.getInt(iF1Index)==995) hm.put("flag",Integer.toString(R.drawable.flag_ge));
					else if (cursor.getInt(iF1Index)==49) hm.put("flag",Integer.toString(R.drawable.flag_de));
					else if (cursor.getInt(iF1Index)==233) hm.put("flag",Integer.toString(R.drawable.flag_gh));
					else if (cursor.getInt(iF1Index)==350) hm.put("flag",Integer.toString(R.drawable.flag_gi));
					else if (cursor.getInt(iF1Index)==30) hm.put("flag",Integer.toString(R.drawable.flag_gr));
					else if (cursor.getInt(iF1Index)==299) hm.put("flag",Integer.toString(R.drawable.flag_gl));
					else if (cursor.getInt(iF1Index)==1473) hm.put("flag",Integer.toString(R.drawable.flag_gd));
					else if (cursor.getInt(iF1Index)==1671) hm.put("flag",Integer.toString(R.drawable.flag_gu));
					else if (cursor.getInt(iF1Index)==502) hm.put("flag",Integer.toString(R.drawable.flag_gt));
					else if (cursor.getInt(iF1Index)==441481) hm.put("flag",Integer.toString(R.drawable.flag_gg));
					else if (cursor.getInt(iF1Index)==224) hm.put("flag",Integer.toString(R.drawable.flag_gn));
					else if (cursor.getInt(iF1Index)==245) hm.put("flag",Integer.toString(R.drawable.flag_gw));
					else if (cursor.getInt(iF1Index)==592) hm.put("flag",Integer.toString(R.drawable.flag_gy));
					else if (cursor.getInt(iF1Index)==509) hm.put("flag",Integer.toString(R.drawable.flag_ht));
					else if (cursor.getInt(iF1Index)==504) hm.put("flag",Integer.toString(R.drawable.flag_hn));
					else if (cursor.getInt(iF1Index)==852) hm.put("flag",Integer.toString(R.drawable.flag_hk));
					else if (cursor.getInt(iF1Index)==36) hm.put("flag",Integer.toString(R.drawable.flag_hu));
					else if (cursor.getInt(iF1Index)==354) hm.put("flag",Integer.toString(R.drawable.flag_is));
					else if (cursor.getInt(iF1Index)==91) hm.put("flag",Integer.toString(R.drawable.flag_in));
					else if (cursor.getInt(iF1Index)==62) hm.put("flag",Integer.toString(R.drawable.flag_id));
					else if (cursor.getInt(iF1Index)==98) hm.put("flag",Integer.toString(R.drawable.flag_ir));
					else if (cursor.getInt(iF1Index)==964) hm.put("flag",Integer.toString(R.drawable.flag_iq));
					else if (cursor.getInt(iF1Index)==353) hm.put("flag",Integer.toString(R.drawable.flag_ie));
					else if (cursor.getInt(iF1Index)==34) hm.put("flag",Integer.toString(R.drawable.flag_es));
					else if (cursor.getInt(iF1Index)==972) hm.put("flag",Integer.toString(R.drawable.flag_ps));
					else if (cursor.getInt(iF1Index)==39) hm.put("flag",Integer.toString(R.drawable.flag_it));
					else if (cursor.getInt(iF1Index)==1876) hm.put("flag",Integer.toString(R.drawable.flag_jm));
					else if (cursor.getInt(iF1Index)==81) hm.put("flag",Integer.toString(R.drawable.flag_jp));
					else if (cursor.getInt(iF1Index)==962) hm.put("flag",Integer.toString(R.drawable.flag_jo));
					else if (cursor.getInt(iF1Index)==254) hm.put("flag",Integer.toString(R.drawable.flag_ke));
					else if (cursor.getInt(iF1Index)==686) hm.put("flag",Integer.toString(R.drawable.flag_ki));
					else if (cursor.getInt(iF1Index)==850) hm.put("flag",Integer.toString(R.drawable.flag_kp));
					else if (cursor.getInt(iF1Index)==965) hm.put("flag",Integer.toString(R.drawable.flag_kw));
					else if (cursor.getInt(iF1Index)==996) hm.put("flag",Integer.toString(R.drawable.flag_kg));
					else if (cursor.getInt(iF1Index)==856) hm.put("flag",Integer.toString(R.drawable.flag_la));
					else if (cursor.getInt(iF1Index)==371) hm.put("flag",Integer.toString(R.drawable.flag_lv));
					else if (cursor.getInt(iF1Index)==961) hm.put("flag",Integer.toString(R.drawable.flag_lb));
					else if (cursor.getInt(iF1Index)==266) hm.put("flag",Integer.toString(R.drawable.flag_ls));
					else if (cursor.getInt(iF1Index)==231) hm.put("flag",Integer.toString(R.drawable.flag_lr));
					else if (cursor.getInt(iF1Index)==218) hm.put("flag",Integer.toString(R.drawable.flag_ly));
					else if (cursor.getInt(iF1Index)==423) hm.put("flag",Integer.toString(R.drawable.flag_li));
					else if (cursor.getInt(iF1Index)==370) hm.put("flag",Integer.toString(R.drawable.flag_lt));
					else if (cursor.getInt(iF1Index)==352) hm.put("flag",Integer.toString(R.drawable.flag_lu));
					else if (cursor.getInt(iF1Index)==853) hm.put("flag",Integer.toString(R.drawable.flag_mo));
					else if (cursor.getInt(iF1Index)==389) hm.put("flag",Integer.toString(R.drawable.flag_mk));
					else if (cursor.getInt(iF1Index)==261) hm.put("flag",Integer.toString(R.drawable.flag_mg));
					else if (cursor.getInt(iF1Index)==265) hm.put("flag",Integer.toString(R.drawable.flag_mw));
					else if (cursor.getInt(iF1Index)==60) hm.put("flag",Integer.toString(R.drawable.flag_my));
					else if (cursor.getInt(iF1Index)==960) hm.put("flag",Integer.toString(R.drawable.flag_mv));
					else if (cursor.getInt(iF1Index)==223) hm.put("flag",Integer.toString(R.drawable.flag_ml));
					else if (cursor.getInt(iF1Index)==356) hm.put("flag",Integer.toString(R.drawable.flag_mt));
					else if (cursor.getInt(iF1Index)==692) hm.put("flag",Integer.toString(R.drawable.flag_mh));
					else if (cursor.getInt(iF1Index)==222) hm.put("flag",Integer.toString(R.drawable.flag_mr));
					else if (cursor.getInt(iF1Index)==230) hm.put("flag",Integer.toString(R.drawable.flag_mu));
					else if (cursor.getInt(iF1Index)==52) hm.put("flag",Integer.toString(R.drawable.flag_mx));
					else if (cursor.getInt(iF1Index)==691) hm.put("flag",Integer.toString(R.drawable.flag_fm));
					else if (cursor.getInt(iF1Index)==373) hm.put("flag",Integer.toString(R.drawable.flag_md));
					else if (cursor.getInt(iF1Index)==377) hm.put("flag",Integer.toString(R.drawable.flag_mc));
					else if (cursor.getInt(iF1Index)==976) hm.put("flag",Integer.toString(R.drawable.flag_mn));
					else if (cursor.getInt(iF1Index)==382) hm.put("flag",Integer.toString(R.drawable.flag_me));
					else if (cursor.getInt(iF1Index)==1664) hm.put("flag",Integer.toString(R.drawable.flag_ms));
					else if (cursor.getInt(iF1Index)==212) hm.put("flag",Integer.toString(R.drawable.flag_ma));
					else if (cursor.getInt(iF1Index)==258) hm.put("flag",Integer.toString(R.drawable.flag_mz));
					else if (cursor.getInt(iF1Index)==95) hm.put("flag",Integer.toString(R.drawable.flag_mm));
					else if (cursor.getInt(iF1Index)==264) hm.put("flag",Integer.toString(R.drawable.flag_na));
					else if (cursor.getInt(iF1Index)==674) hm.put("flag",Integer.toString(R.drawable.flag_nr));
					else if (cursor.getInt(iF1Index)==977) hm.put("flag",Integer.toString(R.drawable.flag_np));
					else if (cursor.getInt(iF1Index)==31) hm.put("flag",Integer.toString(R.drawable.flag_nl));
					else if (cursor.getInt(iF1Index)==599) hm.put("flag",Integer.toString(R.drawable.flag_an));
					else if (cursor.getInt(iF1Index)==64) hm.put("flag",Integer.toString(R.drawable.flag_nz));
					else if (cursor.getInt(iF1Index)==505) hm.put("flag",Integer.toString(R.drawable.flag_ni));
					else if (cursor.getInt(iF1Index)==234) hm.put("flag",Integer.toString(R.drawable.flag_ng));
					else if (cursor.getInt(iF1Index)==227) hm.put("flag",Integer.toString(R.drawable.flag_ne));
					else if (cursor.getInt(iF1Index)==683) hm.put("flag",Integer.toString(R.drawable.flag_nu));
					else if (cursor.getInt(iF1Index)==672) hm.put("flag",Integer.toString(R.drawable.flag_nf));
					else if (cursor.getInt(iF1Index)==47) hm.put("flag",Integer.toString(R.drawable.flag_no));
					else if (cursor.getInt(iF1Index)==1670) hm.put("flag",Integer.toString(R.drawable.flag_mp));
					else if (cursor.getInt(iF1Index)==968) hm.put("flag",Integer.toString(R.drawable.flag_om));
					else if (cursor.getInt(iF1Index)==92) hm.put("flag",Integer.toString(R.drawable.flag_pk));
					else if (cursor.getInt(iF1Index)==680) hm.put("flag",Integer.toString(R.drawable.flag_pw));
					else if (cursor.getInt(iF1Index)==970) hm.put("flag",Integer.toString(R.drawable.flag_ps));
					else if (cursor.getInt(iF1Index)==507) hm.put("flag",Integer.toString(R.drawable.flag_pa));
					else if (cursor.getInt(iF1Index)==675) hm.put("flag",Integer.toString(R.drawable.flag_pg));
					else if (cursor.getInt(iF1Index)==595) hm.put("flag",Integer.toString(R.drawable.flag_py));
					else if (cursor.getInt(iF1Index)==51) hm.put("flag",Integer.toString(R.drawable.flag_pe));
					else if (cursor.getInt(iF1Index)==63) hm.put("flag",Integer.toString(R.drawable.flag_ph));
					else if (cursor.getInt(iF1Index)==48) hm.put("flag",Integer.toString(R.drawable.flag_pl));
					else if (cursor.getInt(iF1Index)==351) hm.put("flag",Integer.toString(R.drawable.flag_pt));
					else if (cursor.getInt(iF1Index)==1787) hm.put("flag",Integer.toString(R.drawable.flag_pr));
					else if (cursor.getInt(iF1Index)==974) hm.put("flag",Integer.toString(R.drawable.flag_qa));
					else if (cursor.getInt(iF1Index)==262) hm.put("flag",Integer.toString(R.drawable.flag_re));
					else if (cursor.getInt(iF1Index)==40) hm.put("flag",Integer.toString(R.drawable.flag_ro));
					else if (cursor.getInt(iF1Index)==250) hm.put("flag",Integer.toString(R.drawable.flag_rw));
					else if (cursor.getInt(iF1Index)==1758) hm.put("flag",Integer.toString(R.drawable.flag_lc));
					else if (cursor.getInt(iF1Index)==508) hm.put("flag",Integer.toString(R.drawable.flag_pm));
					else if (cursor.getInt(iF1Index)==1784) hm.put("flag",Integer.toString(R.drawable.flag_vc));
					else if (cursor.getInt(iF1Index)==685) hm.put("flag",Integer.toString(R.drawable.flag_ws));
					else if (cursor.getInt(iF1Index)==378) hm.put("flag",Integer.toString(R.drawable.flag_sm));
					else if (cursor.getInt(iF1Index)==239) hm.put("flag",Integer.toString(R.drawable.flag_st));
					else if (cursor.getInt(iF1Index)==966) hm.put("flag",Integer.toString(R.drawable.flag_sa));
					else if (cursor.getInt(iF1Index)==221) hm.put("flag",Integer.toString(R.drawable.flag_sn));
					else if (cursor.getInt(iF1Index)==381) hm.put("flag",Integer.toString(R.drawable.flag_rs));
					else if (cursor.getInt(iF1Index)==248) hm.put("flag",Integer.toString(R.drawable.flag_sc));
					else if (cursor.getInt(iF1Index)==232) hm.put("flag",Integer.toString(R.drawable.flag_sl));
					else if (cursor.getInt(iF1Index)==65) hm.put("flag",Integer.toString(R.drawable.flag_sg));
					else if (cursor.getInt(iF1Index)==421) hm.put("flag",Integer.toString(R.drawable.flag_sk));
					else if (cursor.getInt(iF1Index)==386) hm.put("flag",Integer.toString(R.drawable.flag_si));
					else if (cursor.getInt(iF1Index)==677) hm.put("flag",Integer.toString(R.drawable.flag_sb));
					else if (cursor.getInt(iF1Index)==252) hm.put("flag",Integer.toString(R.drawable.flag_so));
					else if (cursor.getInt(iF1Index)==27) hm.put("flag",Integer.toString(R.drawable.flag_za));
					else if (cursor.getInt(iF1Index)==82) hm.put("flag",Integer.toString(R.drawable.flag_kr));
					else if (cursor.getInt(iF1Index)==211) hm.put("flag",Integer.toString(R.drawable.flag_sd));
					else if (cursor.getInt(iF1Index)==34) hm.put("flag",Integer.toString(R.drawable.flag_es));
					else if (cursor.getInt(iF1Index)==94) hm.put("flag",Integer.toString(R.drawable.flag_lk));
					else if (cursor.getInt(iF1Index)==290) hm.put("flag",Integer.toString(R.drawable.flag_sh));
					else if (cursor.getInt(iF1Index)==1869) hm.put("flag",Integer.toString(R.drawable.flag_kn));
					else if (cursor.getInt(iF1Index)==249) hm.put("flag",Integer.toString(R.drawable.flag_sd));
					else if (cursor.getInt(iF1Index)==597) hm.put("flag",Integer.toString(R.drawable.flag_sr));
					else if (cursor.getInt(iF1Index)==268) hm.put("flag",Integer.toString(R.drawable.flag_sz));
					else if (cursor.getInt(iF1Index)==46) hm.put("flag",Integer.toString(R.drawable.flag_se));
					else if (cursor.getInt(iF1Index)==41) hm.put("flag",Integer.toString(R.drawable.flag_ch));
					else if (cursor.getInt(iF1Index)==963) hm.put("flag",Integer.toString(R.drawable.flag_sy));
					else if (cursor.getInt(iF1Index)==886) hm.put("flag",Integer.toString(R.drawable.flag_tw));
					else if (cursor.getInt(iF1Index)==992) hm.put("flag",Integer.toString(R.drawable.flag_tj));
					else if (cursor.getInt(iF1Index)==255) hm.put("flag",Integer.toString(R.drawable.flag_tz));
					else if (cursor.getInt(iF1Index)==66) hm.put("flag",Integer.toString(R.drawable.flag_th));
					else if (cursor.getInt(iF1Index)==670) hm.put("flag",Integer.toString(R.drawable.flag_tl));
					else if (cursor.getInt(iF1Index)==228) hm.put("flag",Integer.toString(R.drawable.flag_tg));
					else if (cursor.getInt(iF1Index)==676) hm.put("flag",Integer.toString(R.drawable.flag_to));
					else if (cursor.getInt(iF1Index)==1868) hm.put("flag",Integer.toString(R.drawable.flag_tt));
					else if (cursor.getInt(iF1Index)==684) hm.put("flag",Integer.toString(R.drawable.flag_us));
					else if (cursor.getInt(iF1Index)==216) hm.put("flag",Integer.toString(R.drawable.flag_tn));
					else if (cursor.getInt(iF1Index)==90) hm.put("flag",Integer.toString(R.drawable.flag_tr));
					else if (cursor.getInt(iF1Index)==993) hm.put("flag",Integer.toString(R.drawable.flag_tm));
					else if (cursor.getInt(iF1Index)==1649) hm.put("flag",Integer.toString(R.drawable.flag_tc));
					else if (cursor.getInt(iF1Index)==688) hm.put("flag",Integer.toString(R.drawable.flag_tv));
					else if (cursor.getInt(iF1Index)==256) hm.put("flag",Integer.toString(R.drawable.flag_ug));
					else if (cursor.getInt(iF1Index)==380) hm.put("flag",Integer.toString(R.drawable.flag_ua));
					else if (cursor.getInt(iF1Index)==971) hm.put("flag",Integer.toString(R.drawable.flag_ae));
					else if (cursor.getInt(iF1Index)==44) hm.put("flag",Integer.toString(R.drawable.flag_gb));
					else if (cursor.getInt(iF1Index)==598) hm.put("flag",Integer.toString(R.drawable.flag_uy));
					else if (cursor.getInt(iF1Index)==1) hm.put("flag",Integer.toString(R.drawable.flag_us));
					else if (cursor.getInt(iF1Index)==1907) hm.put("flag",Integer.toString(R.drawable.flag_us));
					else if (cursor.getInt(iF1Index)==1340) hm.put("flag",Integer.toString(R.drawable.flag_vi));
					else if (cursor.getInt(iF1Index)==998) hm.put("flag",Integer.toString(R.drawable.flag_uz));
					else if (cursor.getInt(iF1Index)==678) hm.put("flag",Integer.toString(R.drawable.flag_vu));
					else if (cursor.getInt(iF1Index)==379) hm.put("flag",Integer.toString(R.drawable.flag_va));
					else if (cursor.getInt(iF1Index)==58) hm.put("flag",Integer.toString(R.drawable.flag_ve));
					else if (cursor.getInt(iF1Index)==84) hm.put("flag",Integer.toString(R.drawable.flag_vn));
					else if (cursor.getInt(iF1Index)==967) hm.put("flag",Integer.toString(R.drawable.flag_ye));
					else if (cursor.getInt(iF1Index)==260) hm.put("flag",Integer.toString(R.drawable.flag_zm));
					else if (cursor.getInt(iF1Index)==263) hm.put("flag",Integer.toString(R.drawable.flag_zw));
					else hm.put("flag",Integer.toString(R.drawable.flag_11));
					
					// The name overrides run after the chain, as in useCursor1, so they take
					// precedence over it.
					if (getResources().getString(R.string.s81).equals(cursor.getString(iF3Index))) hm.put("flag",Integer.toString(R.drawable.flag_kz));
					if (getResources().getString(R.string.s82).equals(cursor.getString(iF3Index))) hm.put("flag",Integer.toString(R.drawable.flag_ca));
					if (getResources().getString(R.string.s83).equals(cursor.getString(iF3Index))) hm.put("flag",Integer.toString(R.drawable.flag_ps));
					aList.add(hm);	
				}}
				// The maps already hold the row values, so the cursor is closed before the adapter
				// is built.
				cursor.close();
				String[] from = { "flag","txt","cur" };
				int[] to = { R.id.flag,R.id.txt,R.id.cur};
				// The adapter is replaced, so the list shows only the matches. Zero matches leave
				// an empty list rather than the previous one.
				SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), aList,R.layout.list_cod2, from, to);
				ListView listView=(ListView)findViewById(R.id.listView1);
				listView.setAdapter(adapter);
	}
	
	/**
	 * Text search on F3, used when typlang is 1. The steps are those of useCursor2, with the LIKE
	 * applied to F3 and the sort still on F2.
	 */
	private void useCursor2e() {
		
				String sdv1;
				sdv1 = edit1.getText().toString();
				String[] args = { sdv1 };
				String[] columns = { "F1", "F2", "F3" };
				// Filters on F3. A row with NULL in F3 never matches LIKE, even for the empty-text
				// pattern '%', so such rows never appear in this search.
				String str5 = "F3 like ?";
				// Results are sorted by F2, not F3, so the list follows F2 order even though F3
				// text is shown.
				Cursor cursor = this.db.query("tcodc", columns,str5, new String[] { args[0] + "%" }, null, null,"F2");

				int iF1Index = cursor.getColumnIndex("F1");
				int iF2Index = cursor.getColumnIndex("F2");
				int iF3Index = -1;
				// On this path typlang is 1, so F3 is displayed, the same column the LIKE filters.
				if( Integer.valueOf(getResources().getString(R.string.typlang))==1){
		        	 iF3Index = cursor.getColumnIndex("F3");
				}else{
		        	 iF3Index = cursor.getColumnIndex("F2");
				}
				List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();
				int k = cursor.getCount();
				for (int j=0; j< k;j++ ){
				while (cursor.moveToNext()) {
					columns[0] = Integer.toString(cursor.getInt(iF1Index));		
					columns[1] = cursor.getString(iF3Index);
					HashMap<String, String> hm = new HashMap<String, String>();
					hm.put("txt",columns[1]);
					hm.put("cur","00"+ columns[0]);
					// The same F1-to-drawable chain as in useCursor1, ending in flag_11 for
					// unlisted values.
					if (cursor.getInt(iF1Index)==7) hm.put("flag",Integer.toString(R.drawable.flag_ru));
					else if (cursor.getInt(iF1Index)==93) hm.put("flag",Integer.toString(R.drawable.flag_af));
					else if (cursor.getInt(iF1Index)==355) hm.put("flag",Integer.toString(R.drawable.flag_al));
					else if (cursor.getInt(iF1Index)==213) hm.put("flag",Integer.toString(R.drawable.flag_dz));
					else if (cursor.getInt(iF1Index)==1684) hm.put("flag",Integer.toString(R.drawable.flag_as));
					else if (cursor.getInt(iF1Index)==376) hm.put("flag",Integer.toString(R.drawable.flag_ad));
					else if (cursor.getInt(iF1Index)==244) hm.put("flag",Integer.toString(R.drawable.flag_ao));
					else if (cursor.getInt(iF1Index)==1264) hm.put("flag",Integer.toString(R.drawable.flag_ai));
					else if (cursor.getInt(iF1Index)==6721) hm.put("flag",Integer.toString(R.drawable.flag_aq));
					else if (cursor.getInt(iF1Index)==1268) hm.put("flag",Integer.toString(R.drawable.flag_ag));
					else if (cursor.getInt(iF1Index)==54) hm.put("flag",Integer.toString(R.drawable.flag_ar));
					else if (cursor.getInt(iF1Index)==374) hm.put("flag",Integer.toString(R.drawable.flag_am));
					else if (cursor.getInt(iF1Index)==297) hm.put("flag",Integer.toString(R.drawable.flag_aw));
					else if (cursor.getInt(iF1Index)==247) hm.put("flag",Integer.toString(R.drawable.flag_sh));
					else if (cursor.getInt(iF1Index)==7377) hm.put("flag",Integer.toString(R.drawable.flag_ti));
					else if (cursor.getInt(iF1Index)==61) hm.put("flag",Integer.toString(R.drawable.flag_au));
					else if (cursor.getInt(iF1Index)==43) hm.put("flag",Integer.toString(R.drawable.flag_at));
					else if (cursor.getInt(iF1Index)==994) hm.put("flag",Integer.toString(R.drawable.flag_az));
					else if (cursor.getInt(iF1Index)==1242) hm.put("flag",Integer.toString(R.drawable.flag_bs));
					else if (cursor.getInt(iF1Index)==973) hm.put("flag",Integer.toString(R.drawable.flag_bh));
					else if (cursor.getInt(iF1Index)==880) hm.put("flag",Integer.toString(R.drawable.flag_bd));
					else if (cursor.getInt(iF1Index)==1246) hm.put("flag",Integer.toString(R.drawable.flag_bb));
					else if (cursor.getInt(iF1Index)==375) hm.put("flag",Integer.toString(R.drawable.flag_by));
					else if (cursor.getInt(iF1Index)==32) hm.put("flag",Integer.toString(R.drawable.flag_be));
					else if (cursor.getInt(iF1Index)==501) hm.put("flag",Integer.toString(R.drawable.flag_bz));
					else if (cursor.getInt(iF1Index)==229) hm.put("flag",Integer.toString(R.drawable.flag_bj));
					else if (cursor.getInt(iF1Index)==1441) hm.put("flag",Integer.toString(R.drawable.flag_bm));
					else if (cursor.getInt(iF1Index)==975) hm.put("flag",Integer.toString(R.drawable.flag_bt));
					else if (cursor.getInt(iF1Index)==591) hm.put("flag",Integer.toString(R.drawable.flag_bo));
					else if (cursor.getInt(iF1Index)==387) hm.put("flag",Integer.toString(R.drawable.flag_ba));
					else if (cursor.getInt(iF1Index)==267) hm.put("flag",Integer.toString(R.drawable.flag_bw));
					else if (cursor.getInt(iF1Index)==55) hm.put("flag",Integer.toString(R.drawable.flag_br));
					else if (cursor.getInt(iF1Index)==1284) hm.put("flag",Integer.toString(R.drawable.flag_vg));
					else if (cursor.getInt(iF1Index)==673) hm.put("flag",Integer.toString(R.drawable.flag_bn));
					else if (cursor.getInt(iF1Index)==359) hm.put("flag",Integer.toString(R.drawable.flag_bg));
					else if (cursor.getInt(iF1Index)==226) hm.put("flag",Integer.toString(R.drawable.flag_bf));
					else if (cursor.getInt(iF1Index)==257) hm.put("flag",Integer.toString(R.drawable.flag_bi));
					else if (cursor.getInt(iF1Index)==855) hm.put("flag",Integer.toString(R.drawable.flag_kh));
					else if (cursor.getInt(iF1Index)==237) hm.put("flag",Integer.toString(R.drawable.flag_cm));
					else if (cursor.getInt(iF1Index)==8) hm.put("flag",Integer.toString(R.drawable.flag_aw));
					else if (cursor.getInt(iF1Index)==238) hm.put("flag",Integer.toString(R.drawable.flag_cv));
					else if (cursor.getInt(iF1Index)==1345) hm.put("flag",Integer.toString(R.drawable.flag_ky));
					else if (cursor.getInt(iF1Index)==236) hm.put("flag",Integer.toString(R.drawable.flag_cf));
					else if (cursor.getInt(iF1Index)==235) hm.put("flag",Integer.toString(R.drawable.flag_td));
					else if (cursor.getInt(iF1Index)==56) hm.put("flag",Integer.toString(R.drawable.flag_cl));
					else if (cursor.getInt(iF1Index)==86) hm.put("flag",Integer.toString(R.drawable.flag_cn));
					else if (cursor.getInt(iF1Index)==57) hm.put("flag",Integer.toString(R.drawable.flag_co));
					else if (cursor.getInt(iF1Index)==269) hm.put("flag",Integer.toString(R.drawable.flag_km));
					else if (cursor.getInt(iF1Index)==242) hm.put("flag",Integer.toString(R.drawable.flag_cg));
					else if (cursor.getInt(iF1Index)==682) hm.put("flag",Integer.toString(R.drawable.flag_ck));
					else if (cursor.getInt(iF1Index)==506) hm.put("flag",Integer.toString(R.drawable.flag_cr));
					else if (cursor.getInt(iF1Index)==225) hm.put("flag",Integer.toString(R.drawable.flag_ci));
					else if (cursor.getInt(iF1Index)==385) hm.put("flag",Integer.toString(R.drawable.flag_hr));
					else if (cursor.getInt(iF1Index)==53) hm.put("flag",Integer.toString(R.drawable.flag_cu));
					else if (cursor.getInt(iF1Index)==357) hm.put("flag",Integer.toString(R.drawable.flag_cy));
					else if (cursor.getInt(iF1Index)==420) hm.put("flag",Integer.toString(R.drawable.flag_cz));
					else if (cursor.getInt(iF1Index)==243) hm.put("flag",Integer.toString(R.drawable.flag_cd));
					else if (cursor.getInt(iF1Index)==45) hm.put("flag",Integer.toString(R.drawable.flag_dk));
					else if (cursor.getInt(iF1Index)==253) hm.put("flag",Integer.toString(R.drawable.flag_dj));
					else if (cursor.getInt(iF1Index)==1767) hm.put("flag",Integer.toString(R.drawable.flag_dm));
					else if (cursor.getInt(iF1Index)==1809) hm.put("flag",Integer.toString(R.drawable.flag_do));
					else if (cursor.getInt(iF1Index)==593) hm.put("flag",Integer.toString(R.drawable.flag_ec));
					else if (cursor.getInt(iF1Index)==20) hm.put("flag",Integer.toString(R.drawable.flag_eg));
					else if (cursor.getInt(iF1Index)==503) hm.put("flag",Integer.toString(R.drawable.flag_sv));
					else if (cursor.getInt(iF1Index)==291) hm.put("flag",Integer.toString(R.drawable.flag_er));
					else if (cursor.getInt(iF1Index)==372) hm.put("flag",Integer.toString(R.drawable.flag_ee));
					else if (cursor.getInt(iF1Index)==251) hm.put("flag",Integer.toString(R.drawable.flag_et));
					else if (cursor.getInt(iF1Index)==298) hm.put("flag",Integer.toString(R.drawable.flag_fo));
					else if (cursor.getInt(iF1Index)==500) hm.put("flag",Integer.toString(R.drawable.flag_fk));
					else if (cursor.getInt(iF1Index)==679) hm.put("flag",Integer.toString(R.drawable.flag_fj));
					else if (cursor.getInt(iF1Index)==358) hm.put("flag",Integer.toString(R.drawable.flag_fi));
					else if (cursor.getInt(iF1Index)==33) hm.put("flag",Integer.toString(R.drawable.flag_fr));
					else if (cursor.getInt(iF1Index)==241) hm.put("flag",Integer.toString(R.drawable.flag_ga));
					else if (cursor.getInt(iF1Index)==220) hm.put("flag",Integer.toString(R.drawable.flag_gm));
					else if (cursor.getInt(iF1Index)==995) hm.put("flag",Integer.toString(R.drawable.flag_ge));
					else if (cursor.getInt(iF1Index)==49) hm.put("flag",Integer.toString(R.drawable.flag_de));
					else if (cursor.getInt(iF1Index)==233) hm.put("flag",Integer.toString(R.drawable.flag_gh));
					else if (cursor.getInt(iF1Index)==350) hm.put("flag",Integer.toString(R.drawable.flag_gi));
					else if (cursor.getInt(iF1Index)==30) hm.put("flag",Integer.toString(R.drawable.flag_gr));
					else if (cursor.getInt(iF1Index)==299) hm.put("flag",Integer.toString(R.drawable.flag_gl));
					else if (cursor.getInt(iF1Index)==1473) hm.put("flag",Integer.toString(R.drawable.flag_gd));
					else if (cursor.getInt(iF1Index)==1671) hm.put("flag",Integer.toString(R.drawable.flag_gu));
					else if (cursor.getInt(iF1Index)==502) hm.put("flag",Integer.toString(R.drawable.flag_gt));
					else if (cursor.getInt(iF1Index)==441481) hm.put("flag",Integer.toString(R.drawable.flag_gg));
					else if (cursor.getInt(iF1Index)==224) hm.put("flag",Integer.toString(R.drawable.flag_gn));
					else if (cursor.getInt(iF1Index)==245) hm.put("flag",Integer.toString(R.drawable.flag_gw));
					else if (cursor.getInt(iF1Index)==592) hm.put("flag",Integer.toString(R.drawable.flag_gy));
					else if (cursor.getInt(iF1Index)==509) hm.put("flag",Integer.toString(R.drawable.flag_ht));
					else if (cursor.getInt(iF1Index)==504) hm.put("flag",Integer.toString(R.drawable.flag_hn));
					else if (cursor.getInt(iF1Index)==852) hm.put("flag",Integer.toString(R.drawable.flag_hk));
					else if (cursor.getInt(iF1Index)==36) hm.put("flag",Integer.toString(R.drawable.flag_hu));
					else if (cursor.getInt(iF1Index)==354) hm.put("flag",Integer.toString(R.drawable.flag_is));
					else if (cursor.getInt(iF1Index)==91) hm.put("flag",Integer.toString(R.drawable.flag_in));
					else if (cursor.getInt(iF1Index)==62) hm.put("flag",Integer.toString(R.drawable.flag_id));
					else if (cursor.getInt(iF1Index)==98) hm.put("flag",Integer.toString(R.drawable.flag_ir));
					else if (cursor.getInt(iF1Index)==964) hm.put("flag",Integer.toString(R.drawable.flag_iq));
					else if (cursor.getInt(iF1Index)==353) hm.put("flag",Integer.toString(R.drawable.flag_ie));
					else if (cursor.getInt(iF1Index)==34) hm.put("flag",Integer.toString(R.drawable.flag_es));
					else if (cursor.getInt(iF1Index)==972) hm.put("flag",Integer.toString(R.drawable.flag_ps));
					else if (cursor.getInt(iF1Index)==39) hm.put("flag",Integer.toString(R.drawable.flag_it));
					else if (cursor.getInt(iF1Index)==1876) hm.put("flag",Integer.toString(R.drawable.flag_jm));
					else if (cursor.getInt(iF1Index)==81) hm.put("flag",Integer.toString(R.drawable.flag_jp));
					else if (cursor.getInt(iF1Index)==962) hm.put("flag",Integer.toString(R.drawable.flag_jo));
					else if (cursor.getInt(iF1Index)==254) hm.put("flag",Integer.toString(R.drawable.flag_ke));
					else if (cursor.getInt(iF1Index)==686) hm.put("flag",Integer.toString(R.drawable.flag_ki));
					else if (cursor.getInt(iF1Index)==850) hm.put("flag",Integer.toString(R.drawable.flag_kp));
					else if (cursor.getInt(iF1Index)==965) hm.put("flag",Integer.toString(R.drawable.flag_kw));
					else if (cursor.getInt(iF1Index)==996) hm.put("flag",Integer.toString(R.drawable.flag_kg));
					else if (cursor.getInt(iF1Index)==856) hm.put("flag",Integer.toString(R.drawable.flag_la));
					else if (cursor.getInt(iF1Index)==371) hm.put("flag",Integer.toString(R.drawable.flag_lv));
					else if (cursor.getInt(iF1Index)==961) hm.put("flag",Integer.toString(R.drawable.flag_lb));
					else if (cursor.getInt(iF1Index)==266) hm.put("flag",Integer.toString(R.drawable.flag_ls));
					else if (cursor.getInt(iF1Index)==231) hm.put("flag",Integer.toString(R.drawable.flag_lr));
					else if (cursor.getInt(iF1Index)==218) hm.put("flag",Integer.toString(R.drawable.flag_ly));
					else if (cursor.getInt(iF1Index)==423) hm.put("flag",Integer.toString(R.drawable.flag_li));
					else if (cursor.getInt(iF1Index)==370) hm.put("flag",Integer.toString(R.drawable.flag_lt));
					else if (cursor.getInt(iF1Index)==352) hm.put("flag",Integer.toString(R.drawable.flag_lu));
					else if (cursor.getInt(iF1Index)==853) hm.put("flag",Integer.toString(R.drawable.flag_mo));
					else if (cursor.getInt(iF1Index)==389) hm.put("flag",Integer.toString(R.drawable.flag_mk));
					else if (cursor.getInt(iF1Index)==261) hm.put("flag",Integer.toString(R.drawable.flag_mg));
					else if (cursor.getInt(iF1Index)==265) hm.put("flag",Integer.toString(R.drawable.flag_mw));
					else if (cursor.getInt(iF1Index)==60) hm.put("flag",Integer.toString(R.drawable.flag_my));
					else if (cursor.getInt(iF1Index)==960) hm.put("flag",Integer.toString(R.drawable.flag_mv));
					else if (cursor.getInt(iF1Index)==223) hm.put("flag",Integer.toString(R.drawable.flag_ml));
					else if (cursor.getInt(iF1Index)==356) hm.put("flag",Integer.toString(R.drawable.flag_mt));
					else if (cursor.getInt(iF1Index)==692) hm.put("flag",Integer.toString(R.drawable.flag_mh));
					else if (cursor.getInt(iF1Index)==222) hm.put("flag",Integer.toString(R.drawable.flag_mr));
					else if (cursor.getInt(iF1Index)==230) hm.put("flag",Integer.toString(R.drawable.flag_mu));
					else if (cursor.getInt(iF1Index)==52) hm.put("flag",Integer.toString(R.drawable.flag_mx));
					else if (cursor.getInt(iF1Index)==691) hm.put("flag",Integer.toString(R.drawable.flag_fm));
					else if (cursor.getInt(iF1Index)==373) hm.put("flag",Integer.toString(R.drawable.flag_md));
					else if (cursor.getInt(iF1Index)==377) hm.put("flag",Integer.toString(R.drawable.flag_mc));
					else if (cursor.getInt(iF1Index)==976) hm.put("flag",Integer.toString(R.drawable.flag_mn));
					else if (cursor.getInt(iF1Index)==382) hm.put("flag",Integer.toString(R.drawable.flag_me));
					else if (cursor.getInt(iF1Index)==1664) hm.put("flag",Integer.toString(R.drawable.flag_ms));
					else if (cursor.getInt(iF1Index)==212) hm.put("flag",Integer.toString(R.drawable.flag_ma));
					else if (cursor.getInt(iF1Index)==258) hm.put("flag",Integer.toString(R.drawable.flag_mz));
					else if (cursor.getInt(iF1Index)==95) hm.put("flag",Integer.toString(R.drawable.flag_mm));
					else if (cursor.getInt(iF1Index)==264) hm.put("flag",Integer.toString(R.drawable.flag_na));
					else if (cursor.getInt(iF1Index)==674) hm.put("flag",Integer.toString(R.drawable.flag_nr));
					else if (cursor.getInt(iF1Index)==977) hm.put("flag",Integer.toString(R.drawable.flag_np));
					else if (cursor.getInt(iF1Index)==31) hm.put("flag",Integer.toString(R.drawable.flag_nl));
					else if (cursor.getInt(iF1Index)==599) hm.put("flag",Integer.toString(R.drawable.flag_an));
					else if (cursor.getInt(iF1Index)==64) hm.put("flag",Integer.toString(R.drawable.flag_nz));
					else if (cursor.getInt(iF1Index)==505) hm.put("flag",Integer.toString(R.drawable.flag_ni));
					else if (cursor.getInt(iF1Index)==234) hm.put("flag",Integer.toString(R.drawable.flag_ng));
					else if (cursor.getInt(iF1Index)==227) hm.put("flag",Integer.toString(R.drawable.flag_ne));
					else if (cursor.getInt(iF1Index)==683) hm.put("flag",Integer.toString(R.drawable.flag_nu));
					else if (cursor.getInt(iF1Index)==672) hm.put("flag",Integer.toString(R.drawable.flag_nf));
					else if (cursor.getInt(iF1Index)==47) hm.put("flag",Integer.toString(R.drawable.flag_no));
					else if (cursor.getInt(iF1Index)==1670) hm.put("flag",Integer.toString(R.drawable.flag_mp));
					else if (cursor.getInt(iF1Index)==968) hm.put("flag",Integer.toString(R.drawable.flag_om));
					else if (cursor.getInt(iF1Index)==92) hm.put("flag",Integer.toString(R.drawable.flag_pk));
					else if (cursor.getInt(iF1Index)==680) hm.put("flag",Integer.toString(R.drawable.flag_pw));
					else if (cursor.getInt(iF1Index)==970) hm.put("flag",Integer.toString(R.drawable.flag_ps));
					else if (cursor.getInt(iF1Index)==507) hm.put("flag",Integer.toString(R.drawable.flag_pa));
					else if (cursor.getInt(iF1Index)==675) hm.put("flag",Integer.toString(R.drawable.flag_pg));
					else if (cursor.getInt(iF1Index)==595) hm.put("flag",Integer.toString(R.drawable.flag_py));
					else if (cursor.getInt(iF1Index)==51) hm.put("flag",Integer.toString(R.drawable.flag_pe));
					else if (cursor.getInt(iF1Index)==63) hm.put("flag",Integer.toString(R.drawable.flag_ph));
					else if (cursor.getInt(iF1Index)==48) hm.put("flag",Integer.toString(R.drawable.flag_pl));
					else if (cursor.getInt(iF1Index)==351) hm.put("flag",Integer.toString(R.drawable.flag_pt));
					else if (cursor.getInt(iF1Index)==1787) hm.put("flag",Integer.toString(R.drawable.flag_pr));
					else if (cursor.getInt(iF1Index)==974) hm.put("flag",Integer.toString(R.drawable.flag_qa));
					else if (cursor.getInt(iF1Index)==262) hm.put("flag",Integer.toString(R.drawable.flag_re));
					else if (cursor.getInt(iF1Index)==40) hm.put("flag",Integer.toString(R.drawable.flag_ro));
					else if (cursor.getInt(iF1Index)==250) hm.put("flag",Integer.toString(R.drawable.flag_rw));
					else if (cursor.getInt(iF1Index)==1758) hm.put("flag",Integer.toString(R.drawable.flag_lc));
					else if (cursor.getInt(iF1Index)==508) hm.put("flag",Integer.toString(R.drawable.flag_pm));
					else if (cursor.getInt(iF1Index)==1784) hm.put("flag",Integer.toString(R.drawable.flag_vc));
					else if (cursor.getInt(iF1Index)==685) hm.put("flag",Integer.toString(R.drawable.flag_ws));
					else if (cursor.getInt(iF1Index)==378) hm.put("flag",Integer.toString(R.drawable.flag_sm));
					else if (cursor.getInt(iF1Index)==239) hm.put("flag",Integer.toString(R.drawable.flag_st));
					else if (cursor.getInt(iF1Index)==966) hm.put("flag",Integer.toString(R.drawable.flag_sa));
					else if (cursor.getInt(iF1Index)==221) hm.put("flag",Integer.toString(R.drawable.flag_sn));
					else if (cursor.getInt(iF1Index)==381) hm.put("flag",Integer.toString(R.drawable.flag_rs));
					else if (cursor.getInt(iF1Index)==248) hm.put("flag",Integer.toString(R.drawable.flag_sc));
					else if (cursor.getInt(iF1Index)==232) hm.put("flag",Integer.toString(R.drawable.flag_sl));
					else if (cursor.getInt(iF1Index)==65) hm.put("flag",Integer.toString(R.drawable.flag_sg));
					else if (cursor.getInt(iF1Index)==421) hm.put("flag",Integer.toString(R.drawable.flag_sk));
					else if (cursor.getInt(iF1Index)==386) hm.put("flag",Integer.toString(R.drawable.flag_si));
					else if (cursor.getInt(iF1Index)==677) hm.put("flag",Integer.toString(R.drawable.flag_sb));
					else if (cursor.getInt(iF1Index)==252) hm.put("flag",Integer.toString(R.drawable.flag_so));
					else if (cursor.getInt(iF1Index)==27) hm.put("flag",Integer.toString(R.drawable.flag_za));
					else if (cursor.getInt(iF1Index)==82) hm.put("flag",Integer.toString(R.drawable.flag_kr));
					else if (cursor.getInt(iF1Index)==211) hm.put("flag",Integer.toString(R.drawable.flag_sd));
					else if (cursor.getInt(iF1Index)==34) hm.put("flag",Integer.toString(R.drawable.flag_es));
					else if (cursor.getInt(iF1Index)==94) hm.put("flag",Integer.toString(R.drawable.flag_lk));
					else if (cursor.getInt(iF1Index)==290) hm.put("flag",Integer.toString(R.drawable.flag_sh));
					else if (cursor.getInt(iF1Index)==1869) hm.put("flag",Integer.toString(R.drawable.flag_kn));
					else if (cursor.getInt(iF1Index)==249) hm.put("flag",Integer.toString(R.drawable.flag_sd));
					else if (cursor.getInt(iF1Index)==597) hm.put("flag",Integer.toString(R.drawable.flag_sr));
					else if (cursor.getInt(iF1Index)==268) hm.put("flag",Integer.toString(R.drawable.flag_sz));
					else if (cursor.getInt(iF1Index)==46) hm.put("flag",Integer.toString(R.drawable.flag_se));
					else if (cursor.getInt(iF1Index)==41) hm.put("flag",Integer.toString(R.drawable.flag_ch));
					else if (cursor.getInt(iF1Index)==963) hm.put("flag",Integer.toString(R.drawable.flag_sy));
					else if (cursor.getInt(iF1Index)==886) hm.put("flag",Integer.toString(R.drawable.flag_tw));
					else if (cursor.getInt(iF1Index)==992) hm.put("flag",Integer.toString(R.drawable.flag_tj));
					else if (cursor.getInt(iF1Index)==255) hm.put("flag",Integer.toString(R.drawable.flag_tz));
					else if (cursor.getInt(iF1Index)==66) hm.put("flag",Integer.toString(R.drawable.flag_th));
					else if (cursor.getInt(iF1Index)==670) hm.put("flag",Integer.toString(R.drawable.flag_tl));
					else if (cursor.getInt(iF1Index)==228) hm.put("flag",Integer.toString(R.drawable.flag_tg));
					else if (cursor.getInt(iF1Index)==676) hm.put("flag",Integer.toString(R.drawable.flag_to));
					else if (cursor.getInt(iF1Index)==1868) hm.put("flag",Integer.toString(R.drawable.flag_tt));
					else if (cursor.getInt(iF1Index)==684) hm.put("flag",Integer.toString(R.drawable.flag_us));
					else if (cursor.getInt(iF1Index)==216) hm.put("flag",Integer.toString(R.drawable.flag_tn));
					else if (cursor.getInt(iF1Index)==90) hm.put("flag",Integer.toString(R.drawable.flag_tr));
					else if (cursor.getInt(iF1Index)==993) hm.put("flag",Integer.toString(R.drawable.flag_tm));
					else if (cursor.getInt(iF1Index)==1649) hm.put("flag",Integer.toString(R.drawable.flag_tc));
					else if (cursor.getInt(iF1Index)==688) hm.put("flag",Integer.toString(R.drawable.flag_tv));
					else if (cursor.getInt(iF1Index)==256) hm.put("flag",Integer.toString(R.drawable.flag_ug));
					else if (cursor.getInt(iF1Index)==380) hm.put("flag",Integer.toString(R.drawable.flag_ua));
					else if (cursor.getInt(iF1Index)==971) hm.put("flag",Integer.toString(R.drawable.flag_ae));
					else if (cursor.getInt(iF1Index)==44) hm.put("flag",Integer.toString(R.drawable.flag_gb));
					else if (cursor.getInt(iF1Index)==598) hm.put("flag",Integer.toString(R.drawable.flag_uy));
					else if (cursor.getInt(iF1Index)==1) hm.put("flag",Integer.toString(R.drawable.flag_us));
					else if (cursor.getInt(iF1Index)==1907) hm.put("flag",Integer.toString(R.drawable.flag_us));
					else if (cursor.getInt(iF1Index)==1340) hm.put("flag",Integer.toString(R.drawable.flag_vi));
					else if (cursor.getInt(iF1Index)==998) hm.put("flag",Integer.toString(R.drawable.flag_uz));
					else if (cursor.getInt(iF1Index)==678) hm.put("flag",Integer.toString(R.drawable.flag_vu));
					else if (cursor.getInt(iF1Index)==379) hm.put("flag",Integer.toString(R.drawable.flag_va));
					else if (cursor.getInt(iF1Index)==58) hm.put("flag",Integer.toString(R.drawable.flag_ve));
					else if (cursor.getInt(iF1Index)==84) hm.put("flag",Integer.toString(R.drawable.flag_vn));
					else if (cursor.getInt(iF1Index)==967) hm.put("flag",Integer.toString(R.drawable.flag_ye));
					else if (cursor.getInt(iF1Index)==260) hm.put("flag",Integer.toString(R.drawable.flag_zm));
					else if (cursor.getInt(iF1Index)==263) hm.put("flag",Integer.toString(R.drawable.flag_zw));
					else hm.put("flag",Integer.toString(R.drawable.flag_11));
					
					// The overrides compare F3 text here, because F3 is the display column on this
					// path.
					if (getResources().getString(R.string.s81).equals(cursor.getString(iF3Index))) hm.put("flag",Integer.toString(R.drawable.flag_kz));
					if (getResources().getString(R.string.s82).equals(cursor.getString(iF3Index))) hm.put("flag",Integer.toString(R.drawable.flag_ca));
					if (getResources().getString(R.string.s83).equals(cursor.getString(iF3Index))) hm.put("flag",Integer.toString(R.drawable.flag_ps));
					aList.add(hm);	
				}}
				cursor.close();
				String[] from = { "flag","txt","cur" };
				int[] to = { R.id.flag,R.id.txt,R.id.cur};
				// An empty result gives an empty adapter, so a failed search empties the list
				// instead of keeping the old rows.
				SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), aList,R.layout.list_cod2, from, to);
				ListView listView=(ListView)findViewById(R.id.listView1);
				listView.setAdapter(adapter);
	}
	
	/**
	 * Code search on F1. It lists rows whose F1, read as text, starts with searchText, sorted by
	 * F1. It reads the field rather than edit1, so the leading zeros the listener stripped stay
	 * stripped.
	 */
	private void useCursor22() {
		
				// The listener calls this only after storing a non-empty string of digits with no
				// leading zero in searchText.
				String sdv2=searchText;
				String[] args2 = { sdv2 };
				String[] columns = { "F1", "F2", "F3" };
				// LIKE compares the text form of F1. "96" becomes "96%" and matches 96 itself and
				// any value whose digits begin with 96, such as 961 or 967, but not 9 or 196.
				String str52 = "F1 like ?";
				// Results are sorted by F1 rather than F2. Integer values sort numerically, while
				// values stored as text sort character by character.
				Cursor cursor = this.db.query("tcodc", columns,str52, new String[] { args2[0] + "%" }, null, null,"F1");

				int iF1Index = cursor.getColumnIndex("F1");
				int iF2Index = cursor.getColumnIndex("F2");
				int iF3Index = -1;
				// The display column still follows typlang even though this filter ignores it, so
				// the same rows show F3 or F2 text depending on that resource.
				if( Integer.valueOf(getResources().getString(R.string.typlang))==1){
		        	 iF3Index = cursor.getColumnIndex("F3");
				}else{
		        	 iF3Index = cursor.getColumnIndex("F2");
				}
				List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();
				int k = cursor.getCount();
				// The same drain-once loop: all matching rows are added while j is 0.
				for (int j=0; j< k;j++ ){
				while (cursor.moveToNext()) {
					columns[0] = Integer.toString(cursor.getInt(iF1Index));		
					columns[1] = cursor.getString(iF3Index);
					HashMap<String, String> hm = new HashMap<String, String>();
					hm.put("txt",columns[1]);
					// cur is rebuilt from the stored F1, not from the typed text. Typing "0967" or
					// "00967" both search 967 and both show "00967".
					hm.put("cur","00"+ columns[0]);
					// The same F1-to-drawable chain as the other builders. It tests the stored
					// value, so a short prefix such as "96" still gives each matching row its own
					// flag.
					if (cursor.getInt(iF1Index)==7) hm.put("flag",Integer.toString(R.drawable.flag_ru));
					else if (cursor.getInt(iF1Index)==93) hm.put("flag",Integer.toString(R.drawable.flag_af));
					else if (cursor.getInt(iF1Index)==355) hm.put("flag",Integer.toString(R.drawable.flag_al));
					else if (cursor.getInt(iF1Index)==213) hm.put("flag",Integer.toString(R.drawable.flag_dz));
					else if (cursor.getInt(iF1Index)==1684) hm.put("flag",Integer.toString(R.drawable.flag_as));
					else if (cursor.getInt(iF1Index)==376) hm.put("flag",Integer.toString(R.drawable.flag_ad));
					else if (cursor.getInt(iF1Index)==244) hm.put("flag",Integer.toString(R.drawable.flag_ao));
					else if (cursor.getInt(iF1Index)==1264) hm.put("flag",Integer.toString(R.drawable.flag_ai));
					else if (cursor.getInt(iF1Index)==6721) hm.put("flag",Integer.toString(R.drawable.flag_aq));
					else if (cursor.getInt(iF1Index)==1268) hm.put("flag",Integer.toString(R.drawable.flag_ag));
					else if (cursor.getInt(iF1Index)==54) hm.put("flag",Integer.toString(R.drawable.flag_ar));
					else if (cursor.getInt(iF1Index)==374) hm.put("flag",Integer.toString(R.drawable.flag_am));
					else if (cursor.getInt(iF1Index)==297) hm.put("flag",Integer.toString(R.drawable.flag_aw));
					else if (cursor.getInt(iF1Index)==247) hm.put("flag",Integer.toString(R.drawable.flag_sh));
					else if (cursor.getInt(iF1Index)==7377) hm.put("flag",Integer.toString(R.drawable.flag_ti));
					else if (cursor.getInt(iF1Index)==61) hm.put("flag",Integer.toString(R.drawable.flag_au));
					else if (cursor.getInt(iF1Index)==43) hm.put("flag",Integer.toString(R.drawable.flag_at));
					else if (cursor.getInt(iF1Index)==994) hm.put("flag",Integer.toString(R.drawable.flag_az));
					else if (cursor.getInt(iF1Index)==1242) hm.put("flag",Integer.toString(R.drawable.flag_bs));
					else if (cursor.getInt(iF1Index)==973) hm.put("flag",Integer.toString(R.drawable.flag_bh));
					else if (cursor.getInt(iF1Index)==880) hm.put("flag",Integer.toString(R.drawable.flag_bd));
					else if (cursor.getInt(iF1Index)==1246) hm.put("flag",Integer.toString(R.drawable.flag_bb));
					else if (cursor.getInt(iF1Index)==375) hm.put("flag",Integer.toString(R.drawable.flag_by));
					else if (cursor.getInt(iF1Index)==32) hm.put("flag",Integer.toString(R.drawable.flag_be));
					else if (cursor.getInt(iF1Index)==501) hm.put("flag",Integer.toString(R.drawable.flag_bz));
					else if (cursor.getInt(iF1Index)==229) hm.put("flag",Integer.toString(R.drawable.flag_bj));
					else if (cursor.getInt(iF1Index)==1441) hm.put("flag",Integer.toString(R.drawable.flag_bm));
					else if (cursor.getInt(iF1Index)==975) hm.put("flag",Integer.toString(R.drawable.flag_bt));
					else if (cursor.getInt(iF1Index)==591) hm.put("flag",Integer.toString(R.drawable.flag_bo));
					else if (cursor.getInt(iF1Index)==387) hm.put("flag",Integer.toString(R.drawable.flag_ba));
					else if (cursor.getInt(iF1Index)==267) hm.put("flag",Integer.toString(R.drawable.flag_bw));
					else if (cursor.getInt(iF1Index)==55) hm.put("flag",Integer.toString(R.drawable.flag_br));
					else if (cursor.getInt(iF1Index)==1284) hm.put("flag",Integer.toString(R.drawable.flag_vg));
					else if (cursor.getInt(iF1Index)==673) hm.put("flag",Integer.toString(R.drawable.flag_bn));
					else if (cursor.getInt(iF1Index)==359) hm.put("flag",Integer.toString(R.drawable.flag_bg));
					else if (cursor.getInt(iF1Index)==226) hm.put("flag",Integer.toString(R.drawable.flag_bf));
					else if (cursor.getInt(iF1Index)==257) hm.put("flag",Integer.toString(R.drawable.flag_bi));
					else if (cursor.getInt(iF1Index)==855) hm.put("flag",Integer.toString(R.drawable.flag_kh));
					else if (cursor.getInt(iF1Index)==237) hm.put("flag",Integer.toString(R.drawable.flag_cm));
					else if (cursor.getInt(iF1Index)==8) hm.put("flag",Integer.toString(R.drawable.flag_aw));
					else if (cursor.getInt(iF1Index)==238) hm.put("flag",Integer.toString(R.drawable.flag_cv));
					else if (cursor.getInt(iF1Index)==1345) hm.put("flag",Integer.toString(R.drawable.flag_ky));
					else if (cursor.getInt(iF1Index)==236) hm.put("flag",Integer.toString(R.drawable.flag_cf));
					else if (cursor.getInt(iF1Index)==235) hm.put("flag",Integer.toString(R.drawable.flag_td));
					else if (cursor.getInt(iF1Index)==56) hm.put("flag",Integer.toString(R.drawable.flag_cl));
					else if (cursor.getInt(iF1Index)==86) hm.put("flag",Integer.toString(R.drawable.flag_cn));
					else if (cursor.getInt(iF1Index)==57) hm.put("flag",Integer.toString(R.drawable.flag_co));
					else if (cursor.getInt(iF1Index)==269) hm.put("flag",Integer.toString(R.drawable.flag_km));
					else if (cursor.getInt(iF1Index)==242) hm.put("flag",Integer.toString(R.drawable.flag_cg));
					else if (cursor.getInt(iF1Index)==682) hm.put("flag",Integer.toString(R.drawable.flag_ck));
					else if (cursor.getInt(iF1Index)==506) hm.put("flag",Integer.toString(R.drawable.flag_cr));
					else if (cursor.getInt(iF1Index)==225) hm.put("flag",Integer.toString(R.drawable.flag_ci));
					else if (cursor.getInt(iF1Index)==385) hm.put("flag",Integer.toString(R.drawable.flag_hr));
					else if (cursor.getInt(iF1Index)==53) hm.put("flag",Integer.toString(R.drawable.flag_cu));
					else if (cursor.getInt(iF1Index)==357) hm.put("flag",Integer.toString(R.drawable.flag_cy));
					else if (cursor.getInt(iF1Index)==420) hm.put("flag",Integer.toString(R.drawable.flag_cz));
					else if (cursor.getInt(iF1Index)==243) hm.put("flag",Integer.toString(R.drawable.flag_cd));
					else if (cursor.getInt(iF1Index)==45) hm.put("flag",Integer.toString(R.drawable.flag_dk));
					else if (cursor.getInt(iF1Index)==253) hm.put("flag",Integer.toString(R.drawable.flag_dj));
					else if (cursor.getInt(iF1Index)==1767) hm.put("flag",Integer.toString(R.drawable.flag_dm));
					else if (cursor.getInt(iF1Index)==1809) hm.put("flag",Integer.toString(R.drawable.flag_do));
					else if (cursor.getInt(iF1Index)==593) hm.put("flag",Integer.toString(R.drawable.flag_ec));
					else if (cursor.getInt(iF1Index)==20) hm.put("flag",Integer.toString(R.drawable.flag_eg));
					else if (cursor.getInt(iF1Index)==503) hm.put("flag",Integer.toString(R.drawable.flag_sv));
					else if (cursor.getInt(iF1Index)==291) hm.put("flag",Integer.toString(R.drawable.flag_er));
					else if (cursor.getInt(iF1Index)==372) hm.put("flag",Integer.toString(R.drawable.flag_ee));
					else if (cursor.getInt(iF1Index)==251) hm.put("flag",Integer.toString(R.drawable.flag_et));
					else if (cursor.getInt(iF1Index)==298) hm.put("flag",Integer.toString(R.drawable.flag_fo));
					else if (cursor.getInt(iF1Index)==500) hm.put("flag",Integer.toString(R.drawable.flag_fk));
					else if (cursor.getInt(iF1Index)==679) hm.put("flag",Integer.toString(R.drawable.flag_fj));
					else if (cursor.getInt(iF1Index)==358) hm.put("flag",Integer.toString(R.drawable.flag_fi));
					else if (cursor.getInt(iF1Index)==33) hm.put("flag",Integer.toString(R.drawable.flag_fr));
					else if (cursor.getInt(iF1Index)==241) hm.put("flag",Integer.toString(R.drawable.flag_ga));
					else if (cursor.getInt(iF1Index)==220) hm.put("flag",Integer.toString(R.drawable.flag_gm));
					else if (cursor.getInt(iF1Index)==995) hm.put("flag",Integer.toString(R.drawable.flag_ge));
					else if (cursor.getInt(iF1Index)==49) hm.put("flag",Integer.toString(R.drawable.flag_de));
					else if (cursor.getInt(iF1Index)==233) hm.put("flag",Integer.toString(R.drawable.flag_gh));
					else if (cursor.getInt(iF1Index)==350) hm.put("flag",Integer.toString(R.drawable.flag_gi));
					else if (cursor.getInt(iF1Index)==30) hm.put("flag",Integer.toString(R.drawable.flag_gr));
					else if (cursor.getInt(iF1Index)==299) hm.put("flag",Integer.toString(R.drawable.flag_gl));
					else if (cursor.getInt(iF1Index)==1473) hm.put("flag",Integer.toString(R.drawable.flag_gd));
					else if (cursor.getInt(iF1Index)==1671) hm.put("flag",Integer.toString(R.drawable.flag_gu));
					else if (cursor.getInt(iF1Index)==502) hm.put("flag",Integer.toString(R.drawable.flag_gt));
					else if (cursor.getInt(iF1Index)==441481) hm.put("flag",Integer.toString(R.drawable.flag_gg));
					else if (cursor.getInt(iF1Index)==224) hm.put("flag",Integer.toString(R.drawable.flag_gn));
					else if (cursor.getInt(iF1Index)==245) hm.put("flag",Integer.toString(R.drawable.flag_gw));
					else if (cursor.getInt(iF1Index)==592) hm.put("flag",Integer.toString(R.drawable.flag_gy));
					else if (cursor.getInt(iF1Index)==509) hm.put("flag",Integer.toString(R.drawable.flag_ht));
					else if (cursor.getInt(iF1Index)==504) hm.put("flag",Integer.toString(R.drawable.flag_hn));
					else if (cursor.getInt(iF1Index)==852) hm.put("flag",Integer.toString(R.drawable.flag_hk));
					else if (cursor.getInt(iF1Index)==36) hm.put("flag",Integer.toString(R.drawable.flag_hu));
					else if (cursor.getInt(iF1Index)==354) hm.put("flag",Integer.toString(R.drawable.flag_is));
					else if (cursor.getInt(iF1Index)==91) hm.put("flag",Integer.toString(R.drawable.flag_in));
					else if (cursor.getInt(iF1Index)==62) hm.put("flag",Integer.toString(R.drawable.flag_id));
					else if (cursor.getInt(iF1Index)==98) hm.put("flag",Integer.toString(R.drawable.flag_ir));
					else if (cursor.getInt(iF1Index)==964) hm.put("flag",Integer.toString(R.drawable.flag_iq));
					else if (cursor.getInt(iF1Index)==353) hm.put("flag",Integer.toString(R.drawable.flag_ie));
					else if (cursor.getInt(iF1Index)==34) hm.put("flag",Integer.toString(R.drawable.flag_es));
					else if (cursor.getInt(iF1Index)==972) hm.put("flag",Integer.toString(R.drawable.flag_ps));
					else if (cursor.getInt(iF1Index)==39) hm.put("flag",Integer.toString(R.drawable.flag_it));
					else if (cursor.getInt(iF1Index)==1876) hm.put("flag",Integer.toString(R.drawable.flag_jm));
					else if (cursor.getInt(iF1Index)==81) hm.put("flag",Integer.toString(R.drawable.flag_jp));
					else if (cursor.getInt(iF1Index)==962) hm.put("flag",Integer.toString(R.drawable.flag_jo));
					else if (cursor.getInt(iF1Index)==254) hm.put("flag",Integer.toString(R.drawable.flag_ke));
					else if (cursor.getInt(iF1Index)==686) hm.put("flag",Integer.toString(R.drawable.flag_ki));
					else if (cursor.getInt(iF1Index)==850) hm.put("flag",Integer.toString(R.drawable.flag_kp));
					else if (cursor.getInt(iF1Index)==965) hm.put("flag",Integer.toString(R.drawable.flag_kw));
					else if (cursor.getInt(iF1Index)==996) hm.put("flag",Integer.toString(R.drawable.flag_kg));
					else if (cursor.getInt(iF1Index)==856) hm.put("flag",Integer.toString(R.drawable.flag_la));
					else if (cursor.getInt(iF1Index)==371) hm.put("flag",Integer.toString(R.drawable.flag_lv));
					else if (cursor.getInt(iF1Index)==961) hm.put("flag",Integer.toString(R.drawable.flag_lb));
					else if (cursor.getInt(iF1Index)==266) hm.put("flag",Integer.toString(R.drawable.flag_ls));
					else if (cursor.getInt(iF1Index)==231) hm.put("flag",Integer.toString(R.drawable.flag_lr));
					else if (cursor.getInt(iF1Index)==218) hm.put("flag",Integer.toString(R.drawable.flag_ly));
					else if (cursor.getInt(iF1Index)==423) hm.put("flag",Integer.toString(R.drawable.flag_li));
					else if (cursor.getInt(iF1Index)==370) hm.put("flag",Integer.toString(R.drawable.flag_lt));
					else if (cursor.getInt(iF1Index)==352) hm.put("flag",Integer.toString(R.drawable.flag_lu));
					else if (cursor.getInt(iF1Index)==853) hm.put("flag",Integer.toString(R.drawable.flag_mo));
					else if (cursor.getInt(iF1Index)==389) hm.put("flag",Integer.toString(R.drawable.flag_mk));
					else if (cursor.getInt(iF1Index)==261) hm.put("flag",Integer.toString(R.drawable.flag_mg));
					else if (cursor.getInt(iF1Index)==265) hm.put("flag",Integer.toString(R.drawable.flag_mw));
					else if (cursor.getInt(iF1Index)==60) hm.put("flag",Integer.toString(R.drawable.flag_my));
					else if (cursor.getInt(iF1Index)==960) hm.put("flag",Integer.toString(R.drawable.flag_mv));
					else if (cursor.getInt(iF1Index)==223) hm.put("flag",Integer.toString(R.drawable.flag_ml));
					else if (cursor.getInt(iF1Index)==356) hm.put("flag",Integer.toString(R.drawable.flag_mt));
					else if (cursor.getInt(iF1Index)==692) hm.put("flag",Integer.toString(R.drawable.flag_mh));
					else if (cursor.getInt(iF1Index)==222) hm.put("flag",Integer.toString(R.drawable.flag_mr));
					else if (cursor.getInt(iF1Index)==230) hm.put("flag",Integer.toString(R.drawable.flag_mu));
					else if (cursor.getInt(iF1Index)==52) hm.put("flag",Integer.toString(R.drawable.flag_mx));
					else if (cursor.getInt(iF1Index)==691) hm.put("flag",Integer.toString(R.drawable.flag_fm));
					else if (cursor.getInt(iF1Index)==373) hm.put("flag",Integer.toString(R.drawable.flag_md));
					else if (cursor.getInt(iF1Index)==377) hm.put("flag",Integer.toString(R.drawable.flag_mc));
					else if (cursor.getInt(iF1Index)==976) hm.put("flag",Integer.toString(R.drawable.flag_mn));
					else if (cursor.getInt(iF1Index)==382) hm.put("flag",Integer.toString(R.drawable.flag_me));
					else if (cursor.getInt(iF1Index)==1664) hm.put("flag",Integer.toString(R.drawable.flag_ms));
					else if (cursor.getInt(iF1Index)==212) hm.put("flag",Integer.toString(R.drawable.flag_ma));
					else if (cursor.getInt(iF1Index)==258) hm.put("flag",Integer.toString(R.drawable.flag_mz));
					else if (cursor.getInt(iF1Index)==95) hm.put("flag",Integer.toString(R.drawable.flag_mm));
					else if (cursor.getInt(iF1Index)==264) hm.put("flag",Integer.toString(R.drawable.flag_na));
					else if (cursor.getInt(iF1Index)==674) hm.put("flag",Integer.toString(R.drawable.flag_nr));
					else if (cursor.getInt(iF1Index)==977) hm.put("flag",Integer.toString(R.drawable.flag_np));
					else if (cursor.getInt(iF1Index)==31) hm.put("flag",Integer.toString(R.drawable.flag_nl));
					else if (cursor.getInt(iF1Index)==599) hm.put("flag",Integer.toString(R.drawable.flag_an));
					else if (cursor.getInt(iF1Index)==64) hm.put("flag",Integer.toString(R.drawable.flag_nz));
					else if (cursor.getInt(iF1Index)==505) hm.put("flag",Integer.toString(R.drawable.flag_ni));
					else if (cursor.getInt(iF1Index)==234) hm.put("flag",Integer.toString(R.drawable.flag_ng));
					else if (cursor.getInt(iF1Index)==227) hm.put("flag",Integer.toString(R.drawable.flag_ne));
					else if (cursor.getInt(iF1Index)==683) hm.put("flag",Integer.toString(R.drawable.flag_nu));
					else if (cursor.getInt(iF1Index)==672) hm.put("flag",Integer.toString(R.drawable.flag_nf));
					else if (cursor.getInt(iF1Index)==47) hm.put("flag",Integer.toString(R.drawable.flag_no));
					else if (cursor.getInt(iF1Index)==1670) hm.put("flag",Integer.toString(R.drawable.flag_mp));
					else if (cursor.getInt(iF1Index)==968) hm.put("flag",Integer.toString(R.drawable.flag_om));
					else if (cursor.getInt(iF1Index)==92) hm.put("flag",Integer.toString(R.drawable.flag_pk));
					else if (cursor.getInt(iF1Index)==680) hm.put("flag",Integer.toString(R.drawable.flag_pw));
					else if (cursor.getInt(iF1Index)==970) hm.put("flag",Integer.toString(R.drawable.flag_ps));
					else if (cursor.getInt(iF1Index)==507) hm.put("flag",Integer.toString(R.drawable.flag_pa));
					else if (cursor.getInt(iF1Index)==675) hm.put("flag",Integer.toString(R.drawable.flag_pg));
					else if (cursor.getInt(iF1Index)==595) hm.put("flag",Integer.toString(R.drawable.flag_py));
					else if (cursor.getInt(iF1Index)==51) hm.put("flag",Integer.toString(R.drawable.flag_pe));
					else if (cursor.getInt(iF1Index)==63) hm.put("flag",Integer.toString(R.drawable.flag_ph));
					else if (cursor.getInt(iF1Index)==48) hm.put("flag",Integer.toString(R.drawable.flag_pl));
					else if (cursor.getInt(iF1Index)==351) hm.put("flag",Integer.toString(R.drawable.flag_pt));
					else if (cursor.getInt(iF1Index)==1787) hm.put("flag",Integer.toString(R.drawable.flag_pr));
					else if (cursor.getInt(iF1Index)==974) hm.put("flag",Integer.toString(R.drawable.flag_qa));
					else if (cursor.getInt(iF1Index)==262) hm.put("flag",Integer.toString(R.drawable.flag_re));
					else if (cursor.getInt(iF1Index)==40) hm.put("flag",Integer.toString(R.drawable.flag_ro));
					else if (cursor.getInt(iF1Index)==250) hm.put("flag",Integer.toString(R.drawable.flag_rw));
					else if (cursor.getInt(iF1Index)==1758) hm.put("flag",Integer.toString(R.drawable.flag_lc));
					else if (cursor.getInt(iF1Index)==508) hm.put("flag",Integer.toString(R.drawable.flag_pm));
					else if (cursor.getInt(iF1Index)==1784) hm.put("flag",Integer.toString(R.drawable.flag_vc));
					else if (cursor.getInt(iF1Index)==685) hm.put("flag",Integer.toString(R.drawable.flag_ws));
					else if (cursor.getInt(iF1Index)==378) hm.put("flag",Integer.toString(R.drawable.flag_sm));
					else if (cursor.getInt(iF1Index)==239) hm.put("flag",Integer.toString(R.drawable.flag_st));
					else if (cursor.getInt(iF1Index)==966) hm.put("flag",Integer.toString(R.drawable.flag_sa));
					else if (cursor.getInt(iF1Index)==221) hm.put("flag",Integer.toString(R.drawable.flag_sn));
					else if (cursor.getInt(iF1Index)==381) hm.put("flag",Integer.toString(R.drawable.flag_rs));
					else if (cursor.getInt(iF1Index)==248) hm.put("flag",Integer.toString(R.drawable.flag_sc));
					else if (cursor.getInt(iF1Index)==232) hm.put("flag",Integer.toString(R.drawable.flag_sl));
					else if (cursor.getInt(iF1Index)==65) hm.put("flag",Integer.toString(R.drawable.flag_sg));
					else if (cursor.getInt(iF1Index)==421) hm.put("flag",Integer.toString(R.drawable.flag_sk));
					else if (cursor.getInt(iF1Index)==386) hm.put("flag",Integer.toString(R.drawable.flag_si));
					else if (cursor.getInt(iF1Index)==677) hm.put("flag",Integer.toString(R.drawable.flag_sb));
					else if (cursor.getInt(iF1Index)==252) hm.put("flag",Integer.toString(R.drawable.flag_so));
					else if (cursor.getInt(iF1Index)==27) hm.put("flag",Integer.toString(R.drawable.flag_za));
					else if (cursor.getInt(iF1Index)==82) hm.put("flag",Integer.toString(R.drawable.flag_kr));
					else if (cursor.getInt(iF1Index)==211) hm.put("flag",Integer.toString(R.drawable.flag_sd));
					else if (cursor.getInt(iF1Index)==34) hm.put("flag",Integer.toString(R.drawable.flag_es));
					else if (cursor.getInt(iF1Index)==94) hm.put("flag",Integer.toString(R.drawable.flag_lk));
					else if (cursor.getInt(iF1Index)==290) hm.put("flag",Integer.toString(R.drawable.flag_sh));
					else if (cursor.getInt(iF1Index)==1869) hm.put("flag",Integer.toString(R.drawable.flag_kn));
					else if (cursor.getInt(iF1Index)==249) hm.put("flag",Integer.toString(R.drawable.flag_sd));
					else if (cursor.getInt(iF1Index)==597) hm.put("flag",Integer.toString(R.drawable.flag_sr));
					else if (cursor.getInt(iF1Index)==268) hm.put("flag",Integer.toString(R.drawable.flag_sz));
					else if (cursor.getInt(iF1Index)==46) hm.put("flag",Integer.toString(R.drawable.flag_se));
					else if (cursor.getInt(iF1Index)==41) hm.put("flag",Integer.toString(R.drawable.flag_ch));
					else if (cursor.getInt(iF1Index)==963) hm.put("flag",Integer.toString(R.drawable.flag_sy));
					else if (cursor.getInt(iF1Index)==886) hm.put("flag",Integer.toString(R.drawable.flag_tw));
					else if (cursor.getInt(iF1Index)==992) hm.put("flag",Integer.toString(R.drawable.flag_tj));
					else if (cursor.getInt(iF1Index)==255) hm.put("flag",Integer.toString(R.drawable.flag_tz));
					else if (cursor.getInt(iF1Index)==66) hm.put("flag",Integer.toString(R.drawable.flag_th));
					else if (cursor.getInt(iF1Index)==670) hm.put("flag",Integer.toString(R.drawable.flag_tl));
					else if (cursor.getInt(iF1Index)==228) hm.put("flag",Integer.toString(R.drawable.flag_tg));
					else if (cursor.getInt(iF1Index)==676) hm.put("flag",Integer.toString(R.drawable.flag_to));
					else if (cursor.getInt(iF1Index)==1868) hm.put("flag",Integer.toString(R.drawable.flag_tt));
					else if (cursor.getInt(iF1Index)==684) hm.put("flag",Integer.toString(R.drawable.flag_us));
					else if (cursor.getInt(iF1Index)==216) hm.put("flag",Integer.toString(R.drawable.flag_tn));
					else if (cursor.getInt(iF1Index)==90) hm.put("flag",Integer.toString(R.drawable.flag_tr));
					else if (cursor.getInt(iF1Index)==993) hm.put("flag",Integer.toString(R.drawable.flag_tm));
					else if (cursor.getInt(iF1Index)==1649) hm.put("flag",Integer.toString(R.drawable.flag_tc));
					else if (cursor.getInt(iF1Index)==688) hm.put("flag",Integer.toString(R.drawable.flag_tv));
					else if (cursor.getInt(iF1Index)==256) hm.put("flag",Integer.toString(R.drawable.flag_ug));
					else if (cursor.getInt(iF1Index)==380) hm.put("flag",Integer.toString(R.drawable.flag_ua));
					else if (cursor.getInt(iF1Index)==971) hm.put("flag",Integer.toString(R.drawable.flag_ae));
					else if (cursor.getInt(iF1Index)==44) hm.put("flag",Integer.toString(R.drawable.flag_gb));
					else if (cursor.getInt(iF1Index)==598) hm.put("flag",Integer.toString(R.drawable.flag_uy));
					else if (cursor.getInt(iF1Index)==1) hm.put("flag",Integer.toString(R.drawable.flag_us));
					else if (cursor.getInt(iF1Index)==1907) hm.put("flag",Integer.toString(R.drawable.flag_us));
					else if (cursor.getInt(iF1Index)==1340) hm.put("flag",Integer.toString(R.drawable.flag_vi));
					else if (cursor.getInt(iF1Index)==998) hm.put("flag",Integer.toString(R.drawable.flag_uz));
					else if (cursor.getInt(iF1Index)==678) hm.put("flag",Integer.toString(R.drawable.flag_vu));
					else if (cursor.getInt(iF1Index)==379) hm.put("flag",Integer.toString(R.drawable.flag_va));
					else if (cursor.getInt(iF1Index)==58) hm.put("flag",Integer.toString(R.drawable.flag_ve));
					else if (cursor.getInt(iF1Index)==84) hm.put("flag",Integer.toString(R.drawable.flag_vn));
					else if (cursor.getInt(iF1Index)==967) hm.put("flag",Integer.toString(R.drawable.flag_ye));
					else if (cursor.getInt(iF1Index)==260) hm.put("flag",Integer.toString(R.drawable.flag_zm));
					else if (cursor.getInt(iF1Index)==263) hm.put("flag",Integer.toString(R.drawable.flag_zw));
					else hm.put("flag",Integer.toString(R.drawable.flag_11));
					
					// The name overrides are checked last, as in the other list builders, so they
					// replace the flag chosen by the chain.
					if (getResources().getString(R.string.s81).equals(cursor.getString(iF3Index))) hm.put("flag",Integer.toString(R.drawable.flag_kz));
					if (getResources().getString(R.string.s82).equals(cursor.getString(iF3Index))) hm.put("flag",Integer.toString(R.drawable.flag_ca));
					if (getResources().getString(R.string.s83).equals(cursor.getString(iF3Index))) hm.put("flag",Integer.toString(R.drawable.flag_ps));
					aList.add(hm);	
				}}
				// All values are copied into maps by now, so the cursor is no longer needed.
				cursor.close();
				String[] from = { "flag","txt","cur" };
				int[] to = { R.id.flag,R.id.txt,R.id.cur};
				// Each numeric edit replaces the adapter with this new one, holding only the rows
				// that start with the prefix.
				SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), aList,R.layout.list_cod2, from, to);
				ListView listView=(ListView)findViewById(R.id.listView1);
				listView.setAdapter(adapter);
	}
	
	/**
	 * Opens cod_i.db in private mode, then asks DataBaseHelper to create the database.
	 */
	private void openDatabase() {

		// Only SQLiteException is caught here. Any other RuntimeException goes to the caller's
		// catch, and the Error below escapes both.
		try {
			// Opens the file in the app's private databases directory, creating an empty one if it
			// is absent. The handle goes into db for the useCursor methods and the closes that
			// follow them.
			this.db = openOrCreateDatabase("cod_i.db",MODE_PRIVATE, null);
			// Diagnostic output only: it logs the maximum size the handle reports, under the tag
			// "size of db".
			Log.v("size of db", "" + this.db.getMaximumSize());
			DataBaseHelper dbHelper = new DataBaseHelper(this);
		    DataBaseHelper myDbHelper = new DataBaseHelper(this);
		    // The inner try converts only IOException. An SQLiteException thrown by createDataBase
		    // reaches the outer catch and is shown as a toast.
		    try  {
		            // This runs on every call, including each text change, because the listener
		            // reopens through this method. What it does with the file is up to
		            // DataBaseHelper.
		            myDbHelper.createDataBase();
		
		        }  catch (IOException ioe)  {
		            // The IOException becomes an Error, which is not an Exception. Neither this
		            // method nor the catch (Exception) blocks in onCreate and the listener stop
		            // it, so it leaves the callback uncaught.
		            throw new Error("Unable to create database");
		        }

		} catch (SQLiteException e) {
			// On an SQLiteException, db keeps whatever value it had before.
			Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
			// The second toast is queued behind the exception message, and the two appear one
			// after the other.
			Toast.makeText(this, "Fulse", Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Performs the same steps as openDatabase. onCreate calls it only when the file checked
	 * through pathdata11 is missing, before openDatabase runs, and it leaves db open and assigned.
	 */
	private void crDatabase() {

		try {
			// On first start this call creates the file, so after it the existence check in
			// onCreate would pass.
			this.db = openOrCreateDatabase("cod_i.db",MODE_PRIVATE, null);
			Log.v("size of db", "" + this.db.getMaximumSize());
			DataBaseHelper dbHelper = new DataBaseHelper(this);
		    DataBaseHelper myDbHelper = new DataBaseHelper(this);
		    try  {
		            // Called with the file that the previous open has just created already
		            // present.
		            myDbHelper.createDataBase();
		
		        }  catch (IOException ioe)  {
		            // The same Error wrapping as in openDatabase. onCreate calls crDatabase
		            // outside its try, so nothing there intercepts this either.
		            throw new Error("Unable to create database");
		        }

		} catch (SQLiteException e) {
			// An SQLiteException is reported by toast, and onCreate then continues on to
			// openDatabase.
			Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
			Toast.makeText(this, "Fulse", Toast.LENGTH_LONG).show();
		}
	}
	

}
