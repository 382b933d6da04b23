/*
 * Looks up who owns a phone number or which numbers match a name, first in SQLite files on
 * external storage and then through an HTTP server. Typed digits are normalized, and their leading
 * prefix picks a database file and table. Matches are drawn as stacked view blocks inside
 * rlselist, not through the ListView. When no local row matches, the search falls back to a cache
 * table in a second database, then offers an online search by switching selm to 1. The button
 * handler reads selm to choose the route, and typing resets it to 0. LongOperation posts the
 * number and writes returned entries into the cache table, and UrlSerGet2 refreshes the stored
 * server address when that request fails.
 */
package com.belnodex.yemen_call;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.provider.ContactsContract.Intents;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.belnodex.chat.DATA_Adapter;
import com.belnodex.chat.UserDataSearch;
import com.belnodex.chat.UserDataUs;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class activity_search extends Activity {

	/**
	 * Index of the last result block drawn. The query methods set it to -1 before drawing, and
	 * vewlist111 fills slot rowIndex. clrlist111 removes slots 0..rowIndex, so the value must keep
	 * matching what is on screen.
	 */
	int rowIndex = 0;
	int AW;
	protected AdView adView;
	EditText Eidt1;
	TextView countText;
	Button button1;
	SQLiteDatabase db, db2;
	/**
	 * remoteUrl, remoteCode and remoteFlag start with these defaults and are overwritten by
	 * UrlSerGet2 from the marker-delimited configuration reply.
	 */
	String remoteUrl = "http://ycall.example/ycall/";
	String remoteCode = "16";
	String remoteFlag = "0";
	RelativeLayout rlselist;
	String searchNumber, firstDigit;
	/**
	 * These parallel arrays hold the seven views of each drawn result block, indexed by row
	 * number. A row index of 100000 or more falls outside them, and vewlist111 catches that and
	 * shows it in a toast.
	 */
	final TextView[] nText = new TextView[100000];
	final TextView[] nmText = new TextView[100000];
	final TextView[] dText = new TextView[100000];
	final TextView[] bcallText = new TextView[100000];
	final TextView[] bsavText = new TextView[100000];
	final TextView[] beditText = new TextView[100000];
	final ImageView[] imgback = new ImageView[100000];
	String contactName, contactAddress, dialNumber, contactNumber,
			dialogNumber, dialogName, dialogAddress,
			savedNumber, savedName, savedAddress, contactNameSel,
			contactAddressSel;
	/**
	 * Filled from the last user record returned by DATA_Adapter. It is prepended to numbers that
	 * were dialled with a single leading 0 before they are searched in the cache or online.
	 */
	String userCode = null;
	String tableName = null;
	String networkPrefix = null, networkPrefixAlt = null, dbPath = null,
			tableNameAlt = null;
	String networkCode = null;
	String networkCodeAlt = null;
	String networkCodeN = null;
	String dbName, dbNameAlt, tableNameN, tableNameNAlt;
	int BBB = 0;
	/**
	 * descriptionFlag is 1 only for choice 3 ("71") in Runsea. It makes Query2 and Query22 cut
	 * each name at its first "--".
	 */
	int networkFlag = 0, descriptionFlag = 0;
	int choice = 0;
	String chosenNetwork = null;

	String lastInput = null;
	/**
	 * Set by showSh when the normalized number starts with "71". Query1 and Query11 then show each
	 * name only up to its first "--".
	 */
	int suffixStripFlag = 0;

	/**
	 * Static, so the value that shearchnet assigns from UrlServerGet stays shared by every
	 * instance of this activity.
	 */
	private static String SERVER_URL_YCALL = "http://ycall.example/ycall/";
	private static String SERVERGET_URL = "getNum_YCall.php";
	String dbPrefixA = "a";
	String dbPrefixD = "d";

	String dataType = "1";
	CharSequence PickedValue;
	/**
	 * Default folder of the per-network database files. onCreate replaces it with the "path_data1"
	 * preference when that preference is set.
	 */
	String dataPath = Environment.getExternalStorageDirectory() + "/"
			+ "com.belnodex.yemen_call" + "/";
	/**
	 * Path of the cache database whose TPH table stores numbers found online. The local fallback
	 * in Query1 and Query11 runs only if this file exists.
	 */
	String importDbPath = Environment.getExternalStorageDirectory() + "/"
			+ "Android" + "/" + "aaphp.db";
	/**
	 * Search mode for the button: 0 runs the local lookup (showSh) and 1 runs the online lookup
	 * (shearchnet). The no-result paths set it to 1 only when a connection is detected.
	 */
	int selm = 0;

	public void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.main_search);

			TextView text = (TextView) findViewById(R.id.tex1);
			rlselist = (RelativeLayout) findViewById(R.id.rlsealist);

			SharedPreferences prefs = PreferenceManager
					.getDefaultSharedPreferences(activity_search.this);
			// The stored preference wins over the external-storage default built in the field
			// initializer.
			dataPath = prefs.getString("path_data1", dataPath);

			SharedPreferences prefs2 = PreferenceManager
					.getDefaultSharedPreferences(this);
			String typFont = prefs2.getString("typ_font", "1");

			// A "typ_font" value of "2" switches the header text to the bundled Aljazeera.ttf
			// asset. Any other number keeps the default typeface.
			int kef = Integer.valueOf(typFont);
			if (kef == 2) {
				Typeface tf = Typeface.createFromAsset(getAssets(),
						"Aljazeera.ttf");
				text.setTypeface(tf);
			}

			selm = 0;
			countText = (TextView) findViewById(R.id.textView11);
			Eidt1 = (EditText) findViewById(R.id.eitd1);
			Eidt1.setHint(getResources().getString(R.string.c303));
			Eidt1.requestFocus();
			AlertDialog.Builder Adialog = new AlertDialog.Builder(activity_search.this);
			button1 = (Button) findViewById(R.id.button1);
			button1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						// The Editable is not a String, so the length test is what catches empty
						// input and shows the s59 message.
						if ("".equals(Eidt1.getText())
								|| Eidt1.getText().length() == 0) {
							AlertDialog alert = Adialog.create();
							alert.setMessage(getResources().getString(
									R.string.s59));
							alert.show();
						} else {
							// lastInput keeps the submitted text. Input with anything other than
							// the digits 0-9 falls through without running a search.
							lastInput = Eidt1.getText().toString();
							String ET = Eidt1.getText().toString();
							if (ET.matches("[0-9]+") && ET.length() > 0) {
								if(selm==0){
									showSh();
								}else if(selm==1){
									shearchnet();
								}								
							} 
						}
					} catch (Exception e) {
						
					}
				}
			});
			
			// Any edit sends the button back to local mode (selm 0, label c4). A switch to online
			// mode therefore lasts only until the text changes.
			Eidt1.addTextChangedListener(new TextWatcher() {
				@Override
				public void afterTextChanged(Editable arg0) {

					try {
						selm = 0;
						button1.setText(getResources().getString(
								R.string.c4));
					} catch (Exception e) {
						System.out.println(e);
					}
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {

				}

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {

				}
			});
			button1.setText(getResources().getString(
					R.string.c4));

			// DATA_Adapter must be initialised here, before the user and search-history calls that
			// later methods make.
			DATA_Adapter.init(activity_search.this);
			this.adView = (AdView) this.findViewById(R.id.adnew222);
			adView.loadAd(new AdRequest());

		} catch (Exception e) {
			Log.e("ERROR", e.toString());
			e.printStackTrace();
		}
	}

	/**
	 * Online lookup. It checks the registered user, normalizes the typed number to international
	 * form, then starts LongOperation against the server address. If the user check fails, nothing
	 * happens.
	 */
	private void shearchnet() {
		int okus2 = 0, serv=0;
		try {
			// A positive count means at least one user record exists. The loop below keeps only
			// the last record's values.
			int vDeviceme = DATA_Adapter.validateUser();
			if (vDeviceme > 0) {
				userCode = null;
				List<UserDataUs> data1 = DATA_Adapter.getAllDataUser();

				for (UserDataUs cnt1 : data1) {
					userCode = cnt1.getCODUSER();
					okus2 = cnt1.getOKEXP();
					serv = cnt1.getANYINT1();

				}
				// The request goes ahead only when a user code exists, getOKEXP is nonzero and
				// getANYINT1 is not 1.
				if (userCode == null || okus2 == 0 || serv==1 ) {
					
				} else {
					
					String numsearch = Eidt1.getText().toString();
					// Separators are removed and "+" becomes "00". For example, "+967771234567"
					// becomes "00967771234567", and the next branch strips the "00" to give
					// "967771234567".
					numsearch = numsearch.replace(" ", "").replace("  ", "")
							.replace("   ", "").replace("-", "")
							.replace("_", "").replace(")", "").replace("(", "")
							.replace("+", "00");
					// "0771234567" loses its 0 and gets userCode in front. A bare 9-digit number
					// starting 77, 73, 71 or 70 gets userCode in front unchanged. Any other shape
					// shows s124 and stops.
					if (numsearch.startsWith("00")) {
						numsearch = numsearch.substring(2, numsearch.length());
					} else if (numsearch.startsWith("0"))

					{
						numsearch = numsearch.substring(1, numsearch.length());
						numsearch = userCode + numsearch;
					} else if ((numsearch.startsWith("77") && numsearch.length() == 9)
							|| (numsearch.startsWith("73") && numsearch
									.length() == 9)
							|| (numsearch.startsWith("71") && numsearch
									.length() == 9)
							|| (numsearch.startsWith("70") && numsearch
									.length() == 9)) {
						numsearch = userCode + numsearch;
					} else {
						Toast.makeText(activity_search.this,
								getResources().getString(R.string.s124),
								Toast.LENGTH_LONG).show();
						return;
					}
					// The server base comes from UrlServerGet on each search, and the fixed script
					// name is appended to it.
					UrlServerGet uGet = new UrlServerGet(
							activity_search.this);
					SERVER_URL_YCALL = uGet.urlservmysql;
					String serverAddress = SERVER_URL_YCALL + SERVERGET_URL;
					LongOperation longOp = new LongOperation();
					// Arguments are the URL and then data1..data3. Empty strings tell
					// LongOperation to leave that field out of the POST body.
					longOp.execute(serverAddress, numsearch, "", "");
				}
			}
		} catch (Exception e) {
		Toast.makeText(activity_search.this,e.toString(),Toast.LENGTH_LONG).show();
		}
		

	}

	/**
	 * Local lookup by number. It normalizes the input, picks the network table from the prefix,
	 * and queries the "a" file or falls back to the "d" file. Each database is closed right after
	 * its query.
	 */
	private void showSh() {
		try {
			hideKeyboard(getBaseContext(), Eidt1);
			String sd = Eidt1.getText().toString();
			firstDigit = sd.substring(0, 1);
			tableName = "TT";
			tableNameAlt = "PHONE";
			networkPrefix = "a";
			networkPrefixAlt = "XX";
			// These defaults remain for numbers that match no known prefix. In that case the files
			// tried are dataPath/aa.db with table TT, then dataPath/dXX.db.
			searchNumber = sd.replace("+", "").replace("-", "").replace("#", "")
					.replace("*", "").replace("(", "").replace(")", "");
			// The three strips run in order. For example, "00967771234567" becomes "967771234567",
			// then "771234567", and the 0 step does not apply.
			if (searchNumber.startsWith("00"))

			{
				searchNumber = searchNumber.substring(2, searchNumber.length());
			}
			if (searchNumber.startsWith("967"))

			{
				searchNumber = searchNumber.substring(3, searchNumber.length());
			}
			if (searchNumber.startsWith("0"))

			{
				searchNumber = searchNumber.substring(1,
						searchNumber.length());
			}
			if (searchNumber.startsWith("71"))

			{
				suffixStripFlag = 1;
			} else {
				suffixStripFlag = 0;
			}
			// A number that begins with 71, 70, 77 or 73 selects table T<prefix> and database
			// files a<prefix>.db and d<prefix>.db. For example, "771234567" uses T77 in a77.db.
			if (searchNumber.startsWith("71"))

			{
				tableName = "T71";
				networkPrefix = "71";
				networkPrefixAlt = networkPrefix;
			} else if (searchNumber.startsWith("70"))

			{
				tableName = "T70";
				networkPrefix = "70";
				networkPrefixAlt = networkPrefix;
			} else if (searchNumber.startsWith("77"))

			{
				tableName = "T77";
				networkPrefix = "77";
				networkPrefixAlt = networkPrefix;
			} else if (searchNumber.startsWith("73"))

			{
				tableName = "T73";
				networkPrefix = "73";
				networkPrefixAlt = networkPrefix;
			} else if (searchNumber.startsWith("0")) {
				tableName = "TT";
				networkPrefix = "a";
				networkPrefixAlt = "XX";
			}
			dbPath = dataPath + "/" + dbPrefixA + networkPrefix + ".db";
			File dbFile = new File(dataPath + "/" + dbPrefixA
					+ networkPrefix + ".db");

			// The "a" file is preferred, and the query uses AP/AN/AD columns. Without it, the "d"
			// file is tried with table PHONE and CPHONE/CNAME/CADDRESS columns through Query11. If
			// neither file exists, nothing is shown.
			if (!dbFile.exists()) {
				dbPath = dataPath + "/" + dbPrefixD + networkPrefixAlt + ".db";
				File dbFilea = new File(dataPath + "/" + dbPrefixD
						+ networkPrefixAlt + ".db");
				if (dbFilea.exists()) {
					openDatabase();
					Query11();
					db.close();
				}
			} else {
				openDatabase();
				Query1();
				db.close();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Dialog for choosing which network to search by name. The chosen item index is stored as text
	 * in chosenNetwork, and search proceeds only if an item was picked.
	 */
	private void showCh11() {
		chosenNetwork = null;
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle("بحث في:");
		alert.setSingleChoiceItems(R.array.priorities, -1,
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int item) {
						chosenNetwork = Integer.valueOf(item).toString();
					}
				});
		alert.setPositiveButton("بحث", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialogx, int id) {
				if (chosenNetwork != null) {
					// Runsea0 hides the keyboard first, then runs the search. A failure shows a
					// generic toast.
					Runsea0();
				} else {
					Toast.makeText(getApplicationContext(),
							"حدد الشبكة المراد البحث بها", Toast.LENGTH_SHORT)
							.show();
				}
			}
		}).setNegativeButton("تراجع",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
		alert.show();
	}

	private void Runsea0() {
		try {
			hideKeyboard(getBaseContext(), Eidt1);
			Runsea();

		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), "فشلت العملية ",
					Toast.LENGTH_SHORT).show();

		}
	}

	/**
	 * Name search over a chosen network. It sets the same prefix, table and file fields as showSh,
	 * then runs Query2 on the "a" file or Query22 on the "d" file.
	 */
	private void Runsea() {
		try {

			// Item 0 maps to "a"/"XX" with table TT. Items 1 to 4 map to 77, 73, 71 and 70. Only
			// item 3 (71) sets descriptionFlag to 1.
			choice = Integer.valueOf(chosenNetwork);
			if (choice == 0) {
				networkCode = "a";
				networkCodeAlt = "XX";
				tableName = "TT";
				networkFlag = 0;
				descriptionFlag = 0;
			} else if (choice == 1) {
				networkCode = "77";
				networkCodeAlt = networkCode;
				tableName = "T77";

				networkFlag = 1;
				descriptionFlag = 0;
			} else if (choice == 2) {
				networkCode = "73";
				networkCodeAlt = networkCode;
				tableName = "T73";

				networkFlag = 1;
				descriptionFlag = 0;
			} else if (choice == 3) {
				networkCode = "71";
				networkCodeAlt = networkCode;
				tableName = "T71";

				networkFlag = 1;
				descriptionFlag = 1;
			} else if (choice == 4) {
				networkCode = "70";
				networkCodeAlt = networkCode;
				tableName = "T70";

				networkFlag = 1;
				descriptionFlag = 0;
			}
			networkPrefix = networkCode;
			networkPrefixAlt = networkCodeAlt;
			dbPath = dataPath + "/" + dbPrefixA + networkPrefix + ".db";
			File dbFile = new File(dataPath + "/" + dbPrefixA
					+ networkPrefix + ".db");

			if (!dbFile.exists()) {
				dbPath = dataPath + "/" + dbPrefixD + networkPrefixAlt + ".db";
				File dbFilea = new File(dataPath + "/" + dbPrefixD
						+ networkPrefixAlt + ".db");
				if (dbFilea.exists()) {
					openDatabase();
					Query22();
					db.close();
				}
			} else {
				openDatabase();
				Query2();
				db.close();
			}
		} catch (Exception e) {
		}

	}

	/**
	 * Exact-number query on the "a" database. It draws each matching row. When nothing matches, it
	 * tries the cache table, or offers the online search.
	 */
	private void Query1() {
		try {
			clrlist111();
			String S1 = "[" + tableName + "]";
			String P2 = "AP";
			String P3 = "AN";
			String P4 = "AD";
			String[] p1 = { searchNumber };
			String[] columns = new String[] { P2, P3, P4 };
			// The number is placed directly into the WHERE text as a numeric literal compared with
			// AP, so no selection arguments are passed.
			String CD = P2 + " = " + p1[0];
			Cursor cursor = db.query(S1, columns, CD, null, null, null, P2);

			int numRows = cursor.getCount();
			// With no local row, the cache database is searched only if that file exists and the
			// user checks pass. Otherwise s105 is shown.
			if (numRows == 0) {
				File dbFile2 = new File(importDbPath);
				if (dbFile2.exists()) {
					int okus = 0, serv = 0;
					int vDeviceme0 = DATA_Adapter.validateUser();
					if (vDeviceme0 > 0) {
						userCode = null;
						List<UserDataUs> data1 = DATA_Adapter
								.getAllDataUser();

						for (UserDataUs cnt1 : data1) {
							userCode = cnt1.getCODUSER();
							okus = cnt1.getOKEXP();
							serv = cnt1.getANYINT1();

						}
						if (userCode == null || okus == 0 || serv == 1) {
							Toast.makeText(
									activity_search.this,
									getResources()
											.getString(R.string.s105),
									Toast.LENGTH_LONG).show();
						} else {
							String numsearch = searchNumber;
							numsearch = numsearch
									.replace(" ", "")
									.replace("  ", "")
									.replace("   ", "")
									.replace("-", "")
									.replace("_", "")
									.replace(")", "")
									.replace("(", "").replace("+", "00");

							// searchNumber has already had 00, 967 and 0 stripped, so the usual
							// case is the 9-digit branch. There, "771234567" becomes
							// "967771234567" for the TPH lookup.
							if (numsearch.startsWith("00"))

							{
								numsearch = numsearch.substring(2,
										numsearch.length());
							} else if (numsearch.startsWith("0"))

							{
								numsearch = numsearch.substring(1,
										numsearch.length());
								numsearch = userCode + numsearch;
							} else if ((numsearch.startsWith("77") && numsearch
									.length() == 9) || (numsearch.startsWith("73") && numsearch.length() == 9)
									|| (numsearch.startsWith("71") && numsearch
											.length() == 9)
									|| (numsearch.startsWith("70") && numsearch
											.length() == 9)) {
								numsearch = "967" + numsearch;
							} else {
								Toast.makeText(
										activity_search.this,
										getResources().getString(
												R.string.s124),
										Toast.LENGTH_LONG).show();
								return;
							}
							// The cache database is opened for just this lookup and closed right
							// after Query101 returns.
							openDatabase2();
							Query101(numsearch);
							db2.close();
						}
					} else {
						Toast.makeText(activity_search.this, getResources()
								.getString(R.string.s105),
								Toast.LENGTH_LONG).show();
					}
				} else {
					Toast.makeText(activity_search.this, getResources()
							.getString(R.string.s105), Toast.LENGTH_LONG)
							.show();
					// With no cache file, the button becomes an online search (s115) only when
					// DetectConnection reports a connection.
					boolean connectiond = DetectConnection.checkInternetConnection(this);
					if (connectiond) {
						selm = 1;
						button1.setText(getResources().getString(
								R.string.s115));
					} else {
						selm = 0;
						button1.setText(getResources().getString(
								R.string.c4));
					}

				}
			} else {

				// Before drawing starts, rowIndex is -1, so the first increment gives slot 0.
				rowIndex = -1;
				int anIndex;
				int bnIndex;
				int cnIndex;
				anIndex = cursor.getColumnIndex(P2);
				bnIndex = cursor.getColumnIndex(P3);
				cnIndex = cursor.getColumnIndex(P4);
				Map<String, String> datum;
				while (cursor.moveToNext()) {
					datum = new HashMap<String, String>();
					columns[0] = Long.toString(cursor.getLong(anIndex));
					// For example, a stored name "Name--extra" is shown as "Name" when the
					// searched number starts with 71.
					if (suffixStripFlag == 1) {
						if (cursor.getString(bnIndex).contains("--")) {
							columns[1] = cursor.getString(bnIndex).substring(
									0,
									cursor.getString(bnIndex).indexOf("--"));
						} else {
							columns[1] = cursor.getString(bnIndex);
						}
					} else {
						columns[1] = cursor.getString(bnIndex);
					}
					columns[2] = cursor.getString(cnIndex);
					rowIndex++;
					vewlist111(columns[0], columns[1], columns[2], rowIndex);

				}
			}
			// Results live in rlselist, so the ListView is hidden and ends up GONE.
			ListView list = (ListView) findViewById(R.id.listView1);
			list.setVisibility(View.INVISIBLE);
			list.setVisibility(View.GONE);
		} catch (Exception e) {
			Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Looks up a normalized international number in the TPH cache table of db2. It uses a bound
	 * parameter and shows rows with "00" in front of the stored number.
	 */
	private void Query101(String numser) {
		try {
			clrlist111();
			String tableName = "TPH";
			String S1 = "[" + tableName + "]";
			String P2 = "AP";
			String P3 = "AN";
			String P4 = "AD";
			String[] p1 = { numser };
			String[] columns = new String[] { P2, P3, P4 };
			String CD = P2 + " = ?";
			Cursor cursor = db2.query(S1, columns, CD, p1, null, null, P2);

			int numRows = cursor.getCount();
			// An empty cache result behaves like Query1's: s105 is shown, and the button switches
			// to online mode only when a connection is available.
			if (numRows == 0) {
				Toast.makeText(activity_search.this,
						getResources().getString(R.string.s105),
						Toast.LENGTH_LONG).show();
				boolean connectiond = DetectConnection.checkInternetConnection(this);
				if (connectiond) {
					selm = 1;
					button1.setText(getResources().getString(
							R.string.s115));
				} else {
					selm = 0;
					button1.setText(getResources().getString(
							R.string.c4));
				}

			} else {

				rowIndex = -1;
				int anIndex;
				int bnIndex;
				int cnIndex;
				anIndex = cursor.getColumnIndex(P2);
				bnIndex = cursor.getColumnIndex(P3);
				cnIndex = cursor.getColumnIndex(P4);
				while (cursor.moveToNext()) {
					columns[0] = Long.toString(cursor.getLong(anIndex));
					columns[1] = cursor.getString(bnIndex);
					columns[2] = cursor.getString(cnIndex);
					String addph = columns[2];
					String addph0 = null;
					// An address equal to "app" is replaced by the s125 text alone. Any other
					// address is shown as "address : s125".
					if (addph.equals("app")) {
						addph0 = getResources().getString(R.string.s125);
					} else {
						addph0 = columns[2] + " " + ":" + " "
								+ getResources().getString(R.string.s125);
					}
					rowIndex++;
					vewlist111("00" + columns[0], columns[1], addph0,
							rowIndex);

				}
			}
			ListView list = (ListView) findViewById(R.id.listView1);
			list.setVisibility(View.INVISIBLE);
			list.setVisibility(View.GONE);
		} catch (Exception e) {
			Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Writes an entry that came from the server into TPH, but only when no row with that AP number
	 * exists yet, so repeated results are not duplicated.
	 */
	private void QueryImp1(String numimp, String namimp, String addimp) {
		try {
			String P2 = "AP";
			String P3 = "AN";
			String P4 = "AD";
			String[] p1 = { numimp };
			p1[0] = numimp;
			String[] columns = new String[] { P2, P3, P4 };
			String CD = P2 + " = ?";
			String PT = "TPH";
			Cursor cursor1 = db2.query(PT, columns, CD, p1, null, null, P2);

			int numRows1 = cursor1.getCount();

			if (numRows1 == 0) {
				insertDataImp(numimp, namimp, addimp);
			}
		} catch (Exception e) {

		}

	}

	/**
	 * Inserts one TPH row inside a transaction. AE is set to "e" and AT to the current time in
	 * milliseconds as text.
	 */
	private void insertDataImp(String numimp2, String namimp2, String addimp2) {

		db2.beginTransaction();
		try {
			long n1 = System.currentTimeMillis();
			String ap = "AP", an = "AN", ad = "AD", ae = "AE", at = "AT";
			String vap = numimp2, van = namimp2, vad = addimp2, vae = "e", vat = Long
					.toString(n1);
			ContentValues insertValuesQ = new ContentValues();
			insertValuesQ.put(ap, vap);
			insertValuesQ.put(an, van);
			insertValuesQ.put(ad, vad);
			insertValuesQ.put(ae, vae);
			insertValuesQ.put(at, vat);
			db2.insert("TPH", null, insertValuesQ);
			// If insert throws SQLiteException, this line is skipped, so endTransaction in finally
			// rolls the insert back.
			db2.setTransactionSuccessful();

		} catch (SQLiteException e) {

		} finally {
			db2.endTransaction();
		}

	}

	/**
	 * Removes the drawn result blocks 0..rowIndex from rlselist and clears the count label. A
	 * negative rowIndex is clamped to 0 first.
	 */
	private void clrlist111() {
		try {
			if (rowIndex < 0) {
				rowIndex = 0;
			}
			for (int x = 0; x <= rowIndex; x++) {
				rlselist.removeView(imgback[x]);
				rlselist.removeView(nText[x]);
				rlselist.removeView(nmText[x]);
				rlselist.removeView(dText[x]);
				rlselist.removeView(bcallText[x]);
				rlselist.removeView(bsavText[x]);
				rlselist.removeView(beditText[x]);
			}
			countText.setText("");
		} catch (Exception e) {

		}

	}

	/**
	 * Builds one result block at row exdn from absolute margins in the RelativeLayout. The left
	 * column holds the call, save and edit buttons, and the right column holds the number, name
	 * and address. Each button gets a click listener bound to this row's views.
	 */
	private void vewlist111(String numm, String namm, String addd, final int exdn) {
		try {
			// The block pitch is three text heights plus five paddings. For example, with height
			// 40 and padding 5 the pitch is 145, so row 1 starts 145 px below row 0.
			int tsi1 = getResources().getDimensionPixelSize(R.dimen.height_text1) * 3 + getResources().getDimensionPixelSize(R.dimen.pading_text1) * 5;
			int t = exdn * tsi1;
			imgback[exdn] = new ImageView(this);
			// The background is one padding shorter than the pitch, which leaves a gap of one
			// padding between consecutive blocks.
			LayoutParams params0 = new LayoutParams(
					LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.height_text1)*3
							+ getResources().getDimensionPixelSize(R.dimen.pading_text1) * 4);
			params0.leftMargin = getResources().getDimensionPixelSize(R.dimen.pading_text1);
			params0.rightMargin = getResources().getDimensionPixelSize(R.dimen.pading_text1);
			params0.topMargin = getResources().getDimensionPixelSize(R.dimen.pading_text1) + t;
			imgback[exdn].setBackgroundResource(R.drawable.bac07);
			imgback[exdn].setBackgroundResource(R.drawable.textview_border);
			imgback[exdn].setLayoutParams(params0);
			rlselist.addView(imgback[exdn]);

			bcallText[exdn] = new TextView(this);
			LayoutParams params1 = new LayoutParams(
					getResources().getDimensionPixelSize(R.dimen.width_text1),
					getResources().getDimensionPixelSize(R.dimen.height_text1));
			params1.leftMargin = getResources().getDimensionPixelSize(R.dimen.pading_text1);
			// The three lines of a block sit at tops of 2p, 3p+h and 4p+2h plus the row offset t.
			// Each button and its matching text field share the same top.
			params1.topMargin = getResources().getDimensionPixelSize(R.dimen.pading_text1)*2 + t;
			bcallText[exdn].setCompoundDrawablesWithIntrinsicBounds(R.drawable.call22, 0,
					0, 0);
			bcallText[exdn].setText(getResources().getString(R.string.s74));
			bcallText[exdn].setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelSize(R.dimen.textsize1));
			bcallText[exdn].setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
			bcallText[exdn].setShadowLayer(1, 1, 1, Color.parseColor("#CCCCCC"));
			bcallText[exdn].setPadding(0, 0, getResources().getDimensionPixelSize(R.dimen.pading_text1), 0);
			bcallText[exdn].setBackgroundColor(Color.parseColor("#BDE4AA"));
			bcallText[exdn].setLayoutParams(params1);
			rlselist.addView(bcallText[exdn]);

			nText[exdn] = new TextView(this);
			LayoutParams params2 = new LayoutParams(
					LayoutParams.MATCH_PARENT,
					getResources().getDimensionPixelSize(R.dimen.height_text1));
			// Text fields start after the button column: one padding, the button width, then
			// another padding.
			params2.leftMargin = getResources().getDimensionPixelSize(R.dimen.pading_text1)*2
					+ getResources().getDimensionPixelSize(R.dimen.width_text1);
			params2.topMargin = getResources().getDimensionPixelSize(R.dimen.pading_text1)*2 + t;
			params2.rightMargin = getResources().getDimensionPixelSize(R.dimen.pading_text1);
			nText[exdn].setBackgroundColor(Color.parseColor("#E2F4AD"));
			nText[exdn].setTextColor(Color.parseColor("#6D8A19"));
			nText[exdn].setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelSize(R.dimen.textsize1));
			nText[exdn].setText(numm);
			nText[exdn].setGravity(Gravity.CENTER);
			nText[exdn].setLayoutParams(params2);
			rlselist.addView(nText[exdn]);

			bsavText[exdn] = new TextView(this);
			LayoutParams params3 = new LayoutParams(
					getResources().getDimensionPixelSize(R.dimen.width_text1), getResources().getDimensionPixelSize(R.dimen.height_text1));
			params3.leftMargin = getResources().getDimensionPixelSize(R.dimen.pading_text1);
			params3.topMargin = getResources().getDimensionPixelSize(R.dimen.pading_text1)*3
					+ getResources().getDimensionPixelSize(R.dimen.height_text1) + t;
			bsavText[exdn].setCompoundDrawablesWithIntrinsicBounds(R.drawable.sav22, 0,
					0, 0);
			bsavText[exdn].setText(getResources().getString(R.string.s75));
			bsavText[exdn].setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelSize(R.dimen.textsize1));
			bsavText[exdn].setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
			bsavText[exdn].setShadowLayer(1, 1, 1, Color.parseColor("#CCCCCC"));
			bsavText[exdn].setBackgroundColor(Color.parseColor("#C4D3F6"));
			bsavText[exdn].setPadding(0, 0,getResources().getDimensionPixelSize(R.dimen.pading_text1), 0);
			bsavText[exdn].setLayoutParams(params3);
			rlselist.addView(bsavText[exdn]);

			nmText[exdn] = new TextView(this);
			LayoutParams params4 = new LayoutParams(
					LayoutParams.MATCH_PARENT,
					getResources().getDimensionPixelSize(R.dimen.height_text1));
			params4.leftMargin = getResources().getDimensionPixelSize(R.dimen.pading_text1)*2
					+ getResources().getDimensionPixelSize(R.dimen.width_text1);
			params4.topMargin = getResources().getDimensionPixelSize(R.dimen.pading_text1)*3
					+ getResources().getDimensionPixelSize(R.dimen.height_text1) + t;
			params4.rightMargin = getResources().getDimensionPixelSize(R.dimen.pading_text1);
			nmText[exdn].setBackgroundColor(Color.parseColor("#E2F4AD"));
			nmText[exdn].setTextColor(Color.parseColor("#6D8A19"));
			nmText[exdn].setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelSize(R.dimen.textsize1));
			nmText[exdn].setText(namm);
			nmText[exdn].setGravity(Gravity.CENTER);
			nmText[exdn].setLayoutParams(params4);
			rlselist.addView(nmText[exdn]);

			beditText[exdn] = new TextView(this);
			LayoutParams params5 = new LayoutParams(
					getResources().getDimensionPixelSize(R.dimen.width_text1), getResources().getDimensionPixelSize(R.dimen.height_text1));
			params5.leftMargin = getResources().getDimensionPixelSize(R.dimen.pading_text1);
			params5.topMargin = getResources().getDimensionPixelSize(R.dimen.pading_text1)*4
					+ getResources().getDimensionPixelSize(R.dimen.height_text1)*2
					+ t;
			beditText[exdn].setCompoundDrawablesWithIntrinsicBounds(R.drawable.edit22,
					0, 0, 0);
			beditText[exdn].setText(getResources().getString(R.string.b2));
			beditText[exdn].setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelSize(R.dimen.textsize1));
			beditText[exdn].setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
			beditText[exdn].setShadowLayer(1, 1, 1, Color.parseColor("#CCCCCC"));
			beditText[exdn].setPadding(0, 0,getResources().getDimensionPixelSize(R.dimen.pading_text1), 0);
			beditText[exdn].setBackgroundColor(Color.parseColor("#FFC8BE"));
			beditText[exdn].setLayoutParams(params5);
			rlselist.addView(beditText[exdn]);

			dText[exdn] = new TextView(this);
			LayoutParams params6 = new LayoutParams(
					LayoutParams.MATCH_PARENT,
					getResources().getDimensionPixelSize(R.dimen.height_text1));
			params6.leftMargin = getResources().getDimensionPixelSize(R.dimen.pading_text1)*2
					+ getResources().getDimensionPixelSize(R.dimen.width_text1);
			params6.topMargin = getResources().getDimensionPixelSize(R.dimen.pading_text1)*4
					+ getResources().getDimensionPixelSize(R.dimen.height_text1)*2 + t;
			params6.rightMargin = getResources().getDimensionPixelSize(R.dimen.pading_text1);
			dText[exdn].setBackgroundColor(Color.parseColor("#E2F4AD"));
			dText[exdn].setTextColor(Color.parseColor("#6D8A19"));
			dText[exdn].setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelSize(R.dimen.textsize1));
			dText[exdn].setText(addd);
			dText[exdn].setGravity(Gravity.CENTER);
			dText[exdn].setLayoutParams(params6);
			rlselist.addView(dText[exdn]);

			bcallText[exdn].setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					// The number is dialled as shown when it starts with 77, 73, 71 or 70 and has
					// more than 6 digits, or when it has more than 7 characters. Otherwise a 0 is
					// prepended, so "1234567" is dialled as "01234567".
					contactNumber = String.valueOf(nText[exdn].getText().toString());
					if ((contactNumber.startsWith("77") || contactNumber.startsWith("73")
							|| contactNumber.startsWith("71") || contactNumber.startsWith("70"))
							&& contactNumber.length() > 6) {
						contactNumber = String.valueOf(nText[exdn].getText()
								.toString());
					} else if (contactNumber.length() > 7) {

					} else {
						contactNumber = "0" + String.valueOf(nText[exdn].getText().toString());
					}

					Intent callIntent = new Intent(Intent.ACTION_CALL);
					callIntent.setData(Uri.parse("tel:" + contactNumber));
					startActivity(callIntent);
					Log.v("Call", contactNumber);
				}
			});

			// Opens the contacts insert-or-edit screen prefilled with the row's name and number.
			// The number follows the same 0-prefix rule as the call button.
			bsavText[exdn].setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					contactNumber = String.valueOf(nText[exdn].getText().toString());
					if ((contactNumber.startsWith("77") || contactNumber.startsWith("73")
							|| contactNumber.startsWith("71") || contactNumber.startsWith("70"))
							&& contactNumber.length() > 6) {
						contactNumber = String.valueOf(nText[exdn].getText()
								.toString());
					} else if (contactNumber.length() > 7) {

					} else {
						contactNumber = "0" + String.valueOf(nText[exdn].getText().toString());
					}
					contactName = String.valueOf(nmText[exdn].getText()
							.toString() );
					Intent contacts = new Intent(
							Intent.ACTION_INSERT_OR_EDIT);
					contacts.setType(ContactsContract.Contacts.CONTENT_ITEM_TYPE);
					contacts.putExtra(Intents.Insert.NAME, contactName);
					// Only the text before the first ";" is passed as the phone number.
					contacts.putExtra(Intents.Insert.PHONE,
							contactNumber.split(";")[0]);
					startActivity(contacts);

				}
			});

			// Copies the row's number, name and address into the selection fields, then opens the
			// edit activity through do0Menu.
			beditText[exdn].setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					dialNumber = String.valueOf(nText[exdn].getText()
							.toString());
					contactNameSel = String.valueOf(nmText[exdn].getText()
							.toString());
					contactAddressSel = String.valueOf(dText[exdn].getText()
							.toString());
					do0Menu();
				}
			});

		} catch (Exception e) {
			Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Same flow as Query1, but for the "d" database layout. It reads table PHONE, which showSh
	 * sets in tableNameAlt, with CPHONE/CNAME/CADDRESS columns, and uses the same cache and online
	 * fallbacks.
	 */
	private void Query11() {
		try {
			clrlist111();
			String S1 = "[" + tableNameAlt + "]";
			String P2 = "CPHONE";
			String P3 = "CNAME";
			String P4 = "CADDRESS";
			String[] p1 = { searchNumber };
			String[] columns = new String[] { P2, P3, P4 };
			// Like Query1, it puts the digits directly into the WHERE text as a numeric comparison
			// with CPHONE.
			String CD = P2 + " = " + p1[0];
			Cursor cursor = db.query(S1, columns, CD, null, null, null, P2);

			int numRows = cursor.getCount();
			
			if (numRows == 0) {
				File dbFile2 = new File(importDbPath);
				if (dbFile2.exists()) {
					int okus = 0, serv = 0;
					int vDeviceme0 = DATA_Adapter.validateUser();
					if (vDeviceme0 > 0) {
						userCode = null;
						List<UserDataUs> data1 = DATA_Adapter
								.getAllDataUser();

						for (UserDataUs cnt1 : data1) {
							userCode = cnt1.getCODUSER();
							okus = cnt1.getOKEXP();
							serv = cnt1.getANYINT1();

						}
						if (userCode == null || okus == 0 || serv == 1) {
							Toast.makeText(
									activity_search.this,
									getResources()
											.getString(R.string.s105),
									Toast.LENGTH_LONG).show();
						} else {
							String numsearch = searchNumber;
							numsearch = numsearch
									.replace(" ", "")
									.replace("  ", "")
									.replace("   ", "")
									.replace("-", "")
									.replace("_", "")
									.replace(")", "")
									.replace("(", "").replace("+", "00");

							if (numsearch.startsWith("00"))

							{
								numsearch = numsearch.substring(2,
										numsearch.length());
							} else if (numsearch.startsWith("0"))

							{
								numsearch = numsearch.substring(1,
										numsearch.length());
								numsearch = userCode + numsearch;
							} else if ((numsearch.startsWith("77") && numsearch
									.length() == 9) || (numsearch.startsWith("73") && numsearch.length() == 9)
									|| (numsearch.startsWith("71") && numsearch
											.length() == 9)
									|| (numsearch.startsWith("70") && numsearch
											.length() == 9)) {
								numsearch = "967" + numsearch;
							} else {
								Toast.makeText(
										activity_search.this,
										getResources().getString(
												R.string.s124),
										Toast.LENGTH_LONG).show();
								return;
							}
							openDatabase2();
							Query101(numsearch);
							db2.close();
						}
					} else {
						Toast.makeText(activity_search.this, getResources()
								.getString(R.string.s105),
								Toast.LENGTH_LONG).show();
					}
				} else {
					Toast.makeText(activity_search.this, getResources()
							.getString(R.string.s105), Toast.LENGTH_LONG)
							.show();
					boolean connectiond = DetectConnection.checkInternetConnection(this);
					if (connectiond) {
						selm = 1;
						button1.setText(getResources().getString(
								R.string.s115));
					} else {
						selm = 0;
						button1.setText(getResources().getString(
								R.string.c4));
					}

				}
			} else {
				rowIndex = -1;
				int anIndex;
				int bnIndex;
				int cnIndex;
				anIndex = cursor.getColumnIndex(P2);
				bnIndex = cursor.getColumnIndex(P3);
				cnIndex = cursor.getColumnIndex(P4);
				Map<String, String> datum;
				while (cursor.moveToNext()) {
					datum = new HashMap<String, String>();
					columns[0] = Long.toString(cursor.getLong(anIndex));
					if (suffixStripFlag == 1) {
						if (cursor.getString(bnIndex).contains("--")) {
							columns[1] = cursor.getString(bnIndex).substring(0,
									cursor.getString(bnIndex).indexOf("--"));
						} else {
							columns[1] = cursor.getString(bnIndex);
						}
					} else {
						columns[1] = cursor.getString(bnIndex);
					}
					columns[2] = cursor.getString(cnIndex);
					rowIndex++;
					vewlist111(columns[0], columns[1], columns[2], rowIndex);

				}
			}
			ListView list = (ListView) findViewById(R.id.listView1);
			list.setVisibility(View.INVISIBLE);
			list.setVisibility(View.GONE);
		} catch (Exception e) {
			Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Name search in the "a" database of the chosen network. It shows the number of hits in
	 * countText and one block per row, sorted by name.
	 */
	private void Query2() {
		try {
			clrlist111();
			Toast.makeText(getApplicationContext(),
					"يرجى الانتظار", Toast.LENGTH_SHORT).show();
			// Spaces become SQL wildcards. For example, "ali ahmed" becomes "ali%ahmed" and is
			// matched as "%ali%ahmed%", so both words must appear in that order.
			String sdv1 = Eidt1.getText().toString().trim()
					.replace("  ", " ").replace(" ", "%");

			String P2 = "AP";
			String P3 = "AN";
			String P4 = "AD";
			String[] p1 = { sdv1 };
			String[] columns = new String[] { P2, P3, P4 };
			String CA = P3 + " LiKE ?";
			Cursor cursor = db.query(tableName, columns, CA,
					new String[] { "%" + p1[0] + "%" }, null, null, P3);
			int numRows = cursor.getCount();
			if (numRows != 0) {
				rowIndex = -1;
				int anIndex;
				int bnIndex;
				int cnIndex;
				anIndex = cursor.getColumnIndex(P2);
				bnIndex = cursor.getColumnIndex(P3);
				cnIndex = cursor.getColumnIndex(P4);

				Map<String, String> datum;
				countText.setText("عدد النتائج :" + numRows);
				// This outer loop runs exactly once, and the cursor is read to the end inside it.
				for (int i = 0; i < 1; ++i) {
					while (cursor.moveToNext()) {
						datum = new HashMap<String, String>();
						columns[0] = Long.toString(cursor.getLong(anIndex));
						columns[1] = cursor.getString(bnIndex);
						if (descriptionFlag == 1) {
							if (cursor.getString(bnIndex).contains("--")) {
								columns[1] = cursor.getString(bnIndex)
										.substring(
												0,
												cursor.getString(bnIndex)
														.indexOf("--"));
							} else {
								columns[1] = cursor.getString(bnIndex);
							}
						} else {
							columns[1] = cursor.getString(bnIndex);
						}
						columns[2] = cursor.getString(cnIndex);

						rowIndex++;
						vewlist111(columns[0], columns[1], columns[2],
								rowIndex);

					}
				}
				ListView list = (ListView) findViewById(R.id.listView1);
				list.setVisibility(View.INVISIBLE);
				list.setVisibility(View.GONE);
			} else {
				Toast.makeText(
						this,
						"لم يتم العثور على أي بيانات",
						Toast.LENGTH_LONG).show();

			}

		} catch (Exception e) {
			Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Same name search as Query2, but against the fixed PHONE table and C-prefixed columns of the
	 * "d" database.
	 */
	private void Query22() {
		try {
			Toast.makeText(getApplicationContext(),
					"يرجى الانتظار", Toast.LENGTH_SHORT).show();
			String NTABXX = "PHONE";
			clrlist111();
			String sdv1 = Eidt1.getText().toString().trim()
					.replace("  ", " ").replace(" ", "%");
			String P2 = "CPHONE";
			String P3 = "CNAME";
			String P4 = "CADDRESS";

			String[] p1 = { sdv1 };
			String[] columns = new String[] { P2, P3, P4 };
			String CA = P3 + " LiKE ?";
			Cursor cursor = db.query(NTABXX, columns, CA,
					new String[] { "%" + p1[0] + "%" }, null, null, P3);

			int numRows = cursor.getCount();
			if (numRows != 0) {
				rowIndex = -1;
				int anIndex;
				int bnIndex;
				int cnIndex;
				anIndex = cursor.getColumnIndex(P2);
				bnIndex = cursor.getColumnIndex(P3);
				cnIndex = cursor.getColumnIndex(P4);

				Map<String, String> datum;
				countText.setText("عدد النتائج :" + numRows);
				for (int i = 0; i < 1; ++i) {
					while (cursor.moveToNext()) {
						datum = new HashMap<String, String>();
						columns[0] = Long.toString(cursor.getLong(anIndex));
						columns[1] = cursor.getString(bnIndex);
						if (descriptionFlag == 1) {
							if (cursor.getString(bnIndex).contains("--")) {
								columns[1] = cursor.getString(bnIndex)
										.substring(
												0,
												cursor.getString(bnIndex)
														.indexOf("--"));
							} else {
								columns[1] = cursor.getString(bnIndex);
							}
						} else {
							columns[1] = cursor.getString(bnIndex);
						}
						columns[2] = cursor.getString(cnIndex);
						rowIndex++;
						vewlist111(columns[0], columns[1], columns[2],
								rowIndex);

					}
				}
				ListView list = (ListView) findViewById(R.id.listView1);
				list.setVisibility(View.INVISIBLE);
				list.setVisibility(View.GONE);
			} else {
				Toast.makeText(
						this,
						"لم يتم العثور على أي بيانات",
						Toast.LENGTH_LONG).show();

			}

		} catch (Exception e) {
			Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Dialog with call, save and edit actions for dialogNumber, dialogName and dialogAddress. The
	 * edit action goes to do0Menu.
	 */
	private void showCh1() {
		AlertDialog.Builder alert = new AlertDialog.Builder(activity_search.this);
		alert.setIcon(R.drawable.call2);
		alert.setTitle("خيارات");
		alert.setMessage(String.valueOf(dialogNumber));
		alert.setPositiveButton("اتصال",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialNumber = String.valueOf(dialogNumber);
						Intent callIntent = new Intent(Intent.ACTION_CALL);
						callIntent.setData(Uri.parse("tel:" + dialNumber));
						startActivity(callIntent);
						Log.v("Call", dialNumber);
					}
				});
		alert.setNeutralButton("حفظ",
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int whichButton) {
						dialNumber = String.valueOf(dialogNumber);
						contactNameSel = String.valueOf(dialogName);
						Intent contacts = new Intent(
								Intent.ACTION_INSERT_OR_EDIT);
						contacts.setType(ContactsContract.Contacts.CONTENT_ITEM_TYPE);
						contacts.putExtra(Intents.Insert.NAME, contactNameSel);
						contacts.putExtra(Intents.Insert.PHONE,
								dialNumber.split(";")[0]);
						startActivity(contacts);

					}
				});
		alert.setNegativeButton("تعديل",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialNumber = String.valueOf(dialogNumber);
						contactNameSel = String.valueOf(dialogName);
						contactAddressSel = String.valueOf(dialogAddress);
						do0Menu();
					}
				});

		alert.show();
	}

	/**
	 * Starts activity_et2 with the selected number and name as the "phoneNumber" and "phoneName"
	 * extras. The selected address is not passed.
	 */
	private void do0Menu() {
		Intent devolucion = new Intent(this, activity_et2.class);

		devolucion.putExtra("phoneNumber", dialNumber);
		devolucion.putExtra("phoneName", contactNameSel);
		startActivity(devolucion);
		return;
	}

	/**
	 * Opens dbPath read-only. On failure it only shows a toast and db is not reassigned, so the
	 * caller's query throws and the caller's catch handles it.
	 */
	private void openDatabase() {
		try {
			db = SQLiteDatabase.openDatabase(dbPath, null,
					SQLiteDatabase.OPEN_READONLY);

		} catch (SQLiteException e) {
			Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Opens the cache file read-write and creates it if it is missing. The result replaces db2.
	 */
	private void openDatabase2() {
		try {
			db2 = SQLiteDatabase.openDatabase(importDbPath, null,
					SQLiteDatabase.CREATE_IF_NECESSARY);

		} catch (SQLiteException e) {
			Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Attaches an empty SimpleAdapter that maps keys nm/nmn/dm to the list_search1 row layout, and
	 * clears the count label.
	 */
	private void resetAdapterSearchColumns() {
		List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();
		String[] from = { "nm", "nmn", "dm" };
		aList.clear();
		@SuppressWarnings({ "rawtypes", "unchecked" })
		SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), aList,
				R.layout.list_search1, from, new int[] { R.id.nm, R.id.nmn,
						R.id.dm });
		ListView list = (ListView) findViewById(R.id.listView1);
		list.setAdapter(adapter);
		countText.setText("");
	}

	/**
	 * Same reset as above, but with keys nm/nn/nd and the list_search2 row layout.
	 */
	private void resetAdapterAltColumns() {
		List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();
		String[] from = { "nm", "nn", "nd" };
		aList.clear();
		@SuppressWarnings({ "rawtypes", "unchecked" })
		SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), aList,
				R.layout.list_search2, from, new int[] { R.id.nm, R.id.nn,
						R.id.nd });
		ListView list = (ListView) findViewById(R.id.listView1);
		list.setAdapter(adapter);
		countText.setText("");
	}

	/**
	 * Hides the soft keyboard using the window token of the given field. The field must be
	 * attached to a window for the token to be valid.
	 */
	public static void hideKeyboard(Context ctx, EditText searchView) {
		InputMethodManager imm = (InputMethodManager) ctx
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
	}

	/**
	 * Same three-action dialog as showCh1, but built from savedNumber, savedName and savedAddress.
	 * Its edit action goes to do1Menu.
	 */
	private void showCh2() {
		AlertDialog.Builder alert = new AlertDialog.Builder(activity_search.this);
		alert.setIcon(R.drawable.call2);
		alert.setTitle("خيارات");
		alert.setMessage(String.valueOf(savedNumber));
		alert.setPositiveButton("اتصال",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						contactNumber = String.valueOf(savedNumber);
						Intent callIntent = new Intent(Intent.ACTION_CALL);
						callIntent.setData(Uri.parse("tel:" + contactNumber));
						startActivity(callIntent);
						Log.v("Call", contactNumber);
					}
				});
		alert.setNeutralButton("حفظ",
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int whichButton) {
						contactNumber = String.valueOf(savedNumber);
						contactName = String.valueOf(savedName);
						Intent contacts = new Intent(
								Intent.ACTION_INSERT_OR_EDIT);
						contacts.setType(ContactsContract.Contacts.CONTENT_ITEM_TYPE);
						contacts.putExtra(Intents.Insert.NAME, contactName);
						contacts.putExtra(Intents.Insert.PHONE,
								contactNumber.split(";")[0]);
						startActivity(contacts);

					}
				});
		alert.setNegativeButton("تعديل",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						contactNumber = String.valueOf(savedNumber);
						contactName = String.valueOf(savedName);
						contactAddress = String.valueOf(savedAddress);
						do1Menu();
					}
				});

		alert.show();

	}

	/**
	 * Same as do0Menu, but it passes contactNumber and contactName.
	 */
	private void do1Menu() {
		Intent devolucion2 = new Intent(this, activity_et2.class);

		devolucion2.putExtra("phoneNumber", contactNumber);
		devolucion2.putExtra("phoneName", contactName);
		startActivity(devolucion2);

		return;
	}

	/**
	 * Updates the saved search entry for this number if DATA_Adapter finds one. Otherwise it adds
	 * a new entry stamped with the current time, 1 and an empty string. Errors are ignored.
	 */
	private void addsearchtosqlite(final String numb1, String nam1, String add1) {
		try{
			int vDeviceme1c = DATA_Adapter.validateSearchContact(numb1);
			if (vDeviceme1c > 0) {
				DATA_Adapter.editNumSearch(numb1, nam1, add1);
			} else {
				long n2 = System.currentTimeMillis();

				UserDataSearch userdatam = new UserDataSearch(numb1, nam1,
						add1, n2, 1, "");
				DATA_Adapter.addNewNumSearch(userdatam);
						}
		}catch(Exception e){
			
		}
	}

	/**
	 * Redraws the saved search entries that DATA_Adapter returns for the number. After spaces are
	 * removed, an address of "app" is shown as a blank.
	 */
	private void searchinsqlite(String numb1) {
		try {
			clrlist111();
			ListView list1 = (ListView) findViewById(R.id.listView1);
			list1.setVisibility(View.INVISIBLE);
			list1.setVisibility(View.GONE);
	
			rowIndex = -1;
			List<UserDataSearch> data1 = DATA_Adapter
					.getAllDataSearch(numb1);
	
			for (UserDataSearch cnt1 : data1) {
				String num1 = cnt1.getNUMSERCH();
				String nam1 = cnt1.getNAMSERCH();
				String add1 = cnt1.getADDSERCH();
				String addph = add1.replace(" ", "");
				String addph0 = add1;
				if (addph.equals("app")) {
					addph0 = " ";
				} else {
					addph0 = add1;
				}
				rowIndex++;
				// The block shows the text in the input field as its number, not the stored num1.
				vewlist111(Eidt1.getText().toString(), nam1, addph0, rowIndex);
			}
		} catch (Exception e) {

		}
	}

	/**
	 * Fetches the remote configuration in the background, splits it into remoteUrl, remoteCode and
	 * remoteFlag, then updates the user record from the flag on the UI thread.
	 */
	private void UrlSerGet2() {
		class UrlSerGet2 extends AsyncTask<Void, Void, Void> {

			String Errorr = null;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();

			}

			@Override
			protected void onPostExecute(Void result) {
				super.onPostExecute(result);
				try {

					// Errorr is set when the fetch or the marker parsing throws. In that case the
					// fields keep their previous values and nothing is updated.
					if (Errorr == null) {
						remoteFlag = remoteFlag.replace(" ", "").replace("  ",
								"").replace("   ", "").replace("*", "")
								.replace("%", "").replace("_", "");
						int j = 0;
						// A flag of 1 stores "1" through editUserData6 when a user exists. Any
						// other number stores "0" and also saves remoteUrl through UrlServerGet.
						// Text that is not a number throws here and is ignored.
						j = Integer.valueOf(remoteFlag);
						if (j == 1) {
							int vDeviceme = DATA_Adapter
									.validateUser();
							if (vDeviceme > 0) {
								DATA_Adapter.editUserData6("1");
							} else {
							}
						} else {
							int vDeviceme = DATA_Adapter
									.validateUser();
							if (vDeviceme > 0) {
								DATA_Adapter.editUserData6("0");
							} else {
							}
							UrlServerGet uGet = new UrlServerGet(
									getApplicationContext());
							uGet.urlserversav(remoteUrl, getApplicationContext());
						}
					}
				} catch (Exception e) {
				}
			}

			@Override
			protected Void doInBackground(Void... params) {

				try {

					DefaultHttpClient httpclient = new DefaultHttpClient(
							new BasicHttpParams());
					HttpPost httppost = new HttpPost(
							"https://config.example/ycall/ulr_ycall_php.txt");
					
					httppost.setHeader("Content-type", "application/json");

					HttpResponse rp;

					rp = httpclient.execute(httppost);
					HttpEntity entity = rp.getEntity();

					InputStream inputStream = entity.getContent();

					BufferedReader bm;

					bm = new BufferedReader(new InputStreamReader(inputStream,
							"UTF-8"), 8);

					StringBuilder stringBuilder = new StringBuilder();
					String bufferedStrChunk;
					while ((bufferedStrChunk = bm.readLine()) != null) {
						stringBuilder.append(bufferedStrChunk + "\n");
					}
					// the reply holds the server url, a version code and a flag, each closed by a marker
					String x00 = stringBuilder.toString();
					// For example, a reply of "A%_#16%_*1%_$" gives remoteUrl "A", remoteCode "16"
					// and remoteFlag "1". If a marker is missing, substring throws and the failure
					// is stored in Errorr.
					remoteUrl = x00.substring(0, x00.indexOf("%_#"));
					remoteUrl = remoteUrl.replace("%_#", "").replace(" ", "");
					remoteCode = x00.substring(x00.indexOf("%_#"),
							x00.indexOf("%_*"));
					remoteCode = remoteCode.replace("%_#", "")
							.replace("%_*", "").replace(" ", "");
					remoteFlag = x00.substring(x00.indexOf("%_*"),
							x00.indexOf("%_$"));
					remoteFlag = remoteFlag.replace("%_*", "").replace(" ", "");
					x00.toString();
				} catch (Exception e) {
					Errorr = e.getMessage();

				}
				return null;
			}
		}

		UrlSerGet2 robUrl11 = new UrlSerGet2();
		robUrl11.execute(null, null, null);
	}

	/**
	 * Posts search fields to a URL in the background with a progress dialog. It parses the JSON
	 * reply into result blocks and copies each returned entry into the TPH cache.
	 */
	public class LongOperation extends AsyncTask<String, Void, String> {
		private String Error = null;
		private ProgressDialog Dialog = new ProgressDialog(activity_search.this);
		String data = "";
		int sizeData = 0;

		protected void onPreExecute() {
			Dialog.setMessage(getResources().getString(R.string.s53));
			Dialog.show();
		}

		// Call after onPreExecute method
		protected String doInBackground(String... urls) {
			BufferedReader reader = null;
			// Send data
			try {
				// Defined URL where to send data
				URL url = new URL(urls[0]);

				// Send POST data request
				if (!urls[1].equals("")) {
					// Only the field name is URL-encoded. The value is appended as given, so
					// searching "967771234567" posts the body "&data1=967771234567".
					data += "&"
							+ URLEncoder.encode("data1", "UTF-8")
							+ "="
							+ urls[1].toString();
				}

				if (!urls[2].equals("")) {
					data += "&"
							+ URLEncoder.encode("data2", "UTF-8")
							+ "="
							+ urls[2].toString();
				}

				if (!urls[3].equals("")) {
					data += "&"
							+ URLEncoder.encode("data3", "UTF-8")
							+ "="
							+ urls[3].toString();
				}
				Log.i("GCM", data);
				// setDoOutput makes this connection send the body as a POST. Reading the input
				// stream then returns the whole reply, and its lines are joined with "\n".
				URLConnection conn = url.openConnection();
				conn.setDoOutput(true);
				OutputStreamWriter wr = new OutputStreamWriter(conn
						.getOutputStream());
				wr.write(data);
				wr.flush();

				reader = new BufferedReader(new InputStreamReader(
						conn.getInputStream()));
				StringBuilder sb = new StringBuilder();
				String line = null;

				// Read Server Response
				while ((line = reader.readLine()) != null) {
					// Append server response in string
					sb.append(line + "\n");
				}

				// return result
				return sb.toString();
			} catch (Exception e) {
				Error = e.getMessage();
			} finally {
				try {
					// When the connection fails before the reader exists, reader is null here, and
					// the resulting exception is caught and ignored.
					reader.close();
				} catch (Exception ex) {
				}
			}

			return null;
		}

		protected void onPostExecute(String result) {
			Dialog.dismiss();
			if (Error != null) {

				Toast.makeText(getApplicationContext(),
						getResources().getString(R.string.s62),
						Toast.LENGTH_LONG).show();
				// After a failed request, UrlSerGet2 refreshes the stored server address that
				// later searches use.
				UrlSerGet2();

			} else {
				/****************** Start Parse Response JSON Data *************/

				try {
					clrlist111();
					rowIndex = -1;
					// The body must be a JSON object holding an "Android" array. If the key is
					// missing, getJSONArray throws a JSONException, which this catch shows.
					JSONObject jsonResponseResult = new JSONObject(result);

					JSONArray jsonMainNode = jsonResponseResult
							.getJSONArray("Android");

					int lengthJsonArr = jsonMainNode.length();

					for (int i = 0; i < lengthJsonArr; i++) {
						JSONObject jsonChildNode = jsonMainNode
								.getJSONObject(i);
						String Status = jsonChildNode.optString("status")
								.toString();

						String appstatus = "update";
						Log.i("GCM", "---" + Status);
						// Only entries whose status is "update" are shown and cached. The block
						// shows the typed text as the number, and "app" as a blank address. An
						// "install" status shows s105 instead.
						if (Status.equals(appstatus)) {
							String numbmobilep = jsonChildNode.optString(
									"numbmobile").toString();
							String namemobp = jsonChildNode
									.optString("namemob").toString();
							String addmobp = jsonChildNode
									.optString("addmob").toString();

							String addph = addmobp;
							String addph0 = null;
							if (addph.equals("app")) {
								addph0 = " ";
							} else {
								addph0 = addmobp;
							}
							rowIndex++;
							vewlist111(Eidt1.getText().toString(), namemobp,
									addph0, rowIndex);
							ListView list = (ListView) findViewById(R.id.listView1);
							list.setVisibility(View.INVISIBLE);
							list.setVisibility(View.GONE);
							// openDatabase2 runs once for each "update" entry, so db2 refers to
							// the handle opened last when it is closed after the loop.
							openDatabase2();
							QueryImp1(numbmobilep, namemobp, addmobp);
							Log.i("GCM", "---" + numbmobilep);
						} else if (Status.equals("install")) {
							Toast.makeText(
									getApplicationContext(),
									getResources().getString(R.string.s105),
									Toast.LENGTH_LONG).show();
						}

					}
					if (db2 != null) {
						db2.close();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(getApplicationContext(), e.toString(),
							Toast.LENGTH_LONG).show();
				}
				/****************** End Parse Response JSON Data *************/

			}
		}
	}
}
