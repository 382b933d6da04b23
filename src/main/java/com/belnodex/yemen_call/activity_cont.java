/*
 * Lists the device's phone contacts, each with a caller name looked up in local SQLite files, and
 * offers call and follow-up actions when a row is tapped. onCreate applies the font preference and
 * starts the listfull2 task. That task reads every phone row off the UI thread, cleans and
 * de-duplicates the numbers, and calls lookupCallerName for each kept one. lookupCallerName picks
 * a database file and table from the number's first digits and hands off to useSimpleQuery77 or
 * useSimpleQuery7x, which leave their answer in the shared lookupResult field. When the task
 * finishes, the rows are bound to the list, and a tap stores the row's texts in the clicked fields
 * before showCh1 opens the action dialog.
 */
package com.belnodex.yemen_call;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class activity_cont extends Activity {

	private List<String> mNameNumber = new ArrayList<String>();

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_cont);
		TextView t11 = (TextView) findViewById(R.id.tex1);
		// unknownLabel is read before the task starts because the row builders fall back to it
		// whenever lookupResult is null.
		unknownLabel = getResources().getString(R.string.s71);
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
		// The lookup files live under dataPath; the path_data1 preference overrides the
		// external-storage default declared with the fields.
		dataPath = settings.getString("path_data1", dataPath);
		String typefont = settings.getString("typ_font", "1");
		
			// Integer.valueOf throws NumberFormatException if the stored preference is not
			// numeric; only the value 2 switches the heading to the bundled font.
			if (Integer.valueOf(typefont) == 2) {
				Typeface tf = Typeface.createFromAsset(this.getAssets(),
						"Aljazeera.ttf");
			    t11.setTypeface(tf);   // changing Texview font to Al_Jazeera
			}

		// listfull2 queries the phone table directly, rather than contact by contact as listfull
		// does.
		listfull2();

	}

	// hashmap list
	private void listfull() {

		// Per-contact variant of the list loader: for every contact flagged with a phone number it
		// runs a second query for that contact's phone rows, so it issues one extra query per
		// contact.
		class listfull extends AsyncTask<Void, Void, Void> {
			
			// bind list
			String[] from = { "nm", "nn", "nmn" };
			int[] to = { R.id.nm, R.id.nn, R.id.nmn };
			String Errorr;
			List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();
			ProgressDialog loading;
			

			
			
			public listfull() {
				super();
				Errorr="";

			}
			
			
			
			protected void onPreExecute() {
				super.onPreExecute();
				loading = ProgressDialog
						.show(activity_cont.this, getResources()
								.getString(R.string.s53), getResources()
								.getString(R.string.con_name), true, true);
			}
			
			

			protected void onPostExecute(Void s) {

				super.onPostExecute(s);
				loading.dismiss();
				SimpleAdapter adapter = new SimpleAdapter(activity_cont.this.getBaseContext(), aList, R.layout.list_cont, from, to);
				// bind list
				ListView listV = (ListView) findViewById(R.id.listView1);
				listV.setAdapter(adapter);

				AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {

                       clickedNumber =(String) ((TextView) view.findViewById(R.id.nn)).getText();
 							clickedLabel =(String) ((TextView) view.findViewById(R.id.nmn)).getText();
 					    	clickedDisplayName = (String) ((TextView) view.findViewById(R.id.nm)).getText();

						showCh1();
					}

					

				};
				listV.setOnItemClickListener(itemClickListener);
			}
			

			protected Void doInBackground(Void... attr) {

				try {
				try {

					ContentResolver cr = getContentResolver();
					Cursor cur = cr.query(ContactsContract.Contacts.CONTENT_URI,
							null, null, null, "DISPLAY_NAME");
					
					if (cur != null) {
						int id_index = cur
								.getColumnIndex(ContactsContract.Contacts._ID);
						int hasnumber_index = cur
								.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER);
						int name_index = cur
								.getColumnIndex(Phone.DISPLAY_NAME);
						// lookupResult is reset to the s71 string for each contact before its
						// phone rows are looked up.
						while (cur.moveToNext()) {
							lookupResult = getResources().getString(R.string.s71);
							if (cur.getInt(hasnumber_index) > 0) {

								String name = cur.getString(name_index);
								String phoneid = cur.getString(id_index);
								Cursor pCur = getContentResolver().query(
										Phone.CONTENT_URI, null, Phone.CONTACT_ID
												+ " = ?", new String[] { phoneid },
										null);

								while (pCur.moveToNext()) {
									HashMap<String, String> hm = new HashMap<String, String>();
									String phoneNo = pCur
											.getString(pCur
													.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

									currentNumber = phoneNo;
																	
									// Only the 00967 and +967 prefixes are removed here, so
									// +967771234567 becomes 771234567, which lookupCallerName then
									// treats as a nine-digit mobile number.
									normalizedNumber = currentNumber.replace("00967",
											"").replace("+967", "");
									lookupCallerName();

									hm.put("nm", name);
									hm.put("nn", phoneNo);

									if (lookupResult != null) {
										hm.put("nmn", lookupResult);
									} else {
										hm.put("nmn", unknownLabel);
									}
									// Cleared after each row so the next lookup does not inherit
									// this result.
									lookupResult = "";
									aList.add(hm);
								}
								

							}

						}

						cur.close();

						return null;
					}

				} catch (Exception e) {
					// The inner handler catches every exception from the loop, so rows already
					// added to aList are still shown; Errorr is set only if this handler itself
					// throws.
					lookupResult = getResources().getString(R.string.s71);
				}
				} catch (Exception e) {
					   Errorr = e.getMessage();
						
				}
 

			
				return null;
			}

			

		}

		listfull mm = new listfull();
		mm.execute(null, null, null);
	}

	// simple list
	private void updateView(int index) {

	}

		private void listfull2() {

		// Background loader that builds one list row per distinct cleaned phone number; the
		// contact-provider query and file lookups run in doInBackground, and the views are touched
		// only in onPostExecute.
		class listfull2 extends AsyncTask<Void, Void, Void> {
			
			// bind list
			String[] from = { "nm", "nn", "nmn" };
			int[] to = { R.id.nm, R.id.nn, R.id.nmn };
			String Errorr;
			List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();
			ProgressDialog loading;
			

			public listfull2() {
				super();
				Errorr="";

			}
			
			
			
			/**
			 * Runs on the UI thread before doInBackground; the dialog is indeterminate and
			 * cancelable by the user, and onPostExecute dismisses it.
			 */
			protected void onPreExecute() {
				super.onPreExecute();
				loading = ProgressDialog
						.show(activity_cont.this, getResources()
								.getString(R.string.s53), getResources()
								.getString(R.string.con_name), true, true);
			}
			
			

			protected void onPostExecute(Void s) {

				super.onPostExecute(s);
				loading.dismiss();
				// SimpleAdapter copies each map's nm, nn and nmn values into the matching
				// TextViews of list_cont, pairing the from and to arrays by position.
				SimpleAdapter adapter = new SimpleAdapter(activity_cont.this.getBaseContext(), aList, R.layout.list_cont, from, to);
				// bind list
				ListView listV = (ListView) findViewById(R.id.listView1);
				listV.setAdapter(adapter);

				AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {

                       // The tapped row's texts are copied into activity fields because showCh1
                       // and its button handlers read them from there, not from the adapter.
                       clickedNumber =(String) ((TextView) view.findViewById(R.id.nn)).getText();
 							clickedLabel =(String) ((TextView) view.findViewById(R.id.nmn)).getText();
 					    	clickedDisplayName = (String) ((TextView) view.findViewById(R.id.nm)).getText();

						showCh1();
					}

					

				};
				listV.setOnItemClickListener(itemClickListener);
			}
			

			protected Void doInBackground(Void... attr) {

				try {
				try {

					
					// Starts as the s71 string; after each row is built it is cleared to null.
					lookupResult = getResources().getString(R.string.s71);
					// Queries every phone row on the device, sorted by display name, instead of
					// walking contacts one at a time.
					Cursor pCur = getContentResolver().query(
							Phone.CONTENT_URI,
							null, 
							null, 
							null, 
							"DISPLAY_NAME"
							);
				
					if (pCur != null) {
						
						// Arrays are sized to the row count plus one, so index i, which advances
						// only for accepted rows, never runs past them.
						numberValues = new String[pCur.getCount() + 1];
						 nameValues = new String[pCur.getCount() + 1];
						 
						 nameAliases = new String[pCur.getCount() + 1];
						 occurrenceTypes = new String[pCur.getCount() + 1];
						 numberDisplays = new String[pCur.getCount() + 1];
						
						// i stays at -1 until a row is accepted, so it always points at the last
						// filled slot; if no row qualifies, lastIndex is -1 and both later loops
						// are skipped.
						int i = -1;

						pCur.getColumnIndex(Phone.CONTACT_ID);
						int hasnumber_index = pCur.getColumnIndex(Contacts.HAS_PHONE_NUMBER);
						pCur.getColumnIndex(Contacts.DISPLAY_NAME);

						while (pCur.moveToNext()) {
							
							// The cleaned copy is used only to test the row: "+967 (77) 123-4567"
							// becomes "00967771234567", which passes because the contact has a
							// number and the string is more than six characters, all digits.
							String isnumber =(pCur.getString(pCur.getColumnIndex(Phone.NUMBER))).replace(" ", "");
							
							isnumber = isnumber.replace(" ", "");
							isnumber = isnumber.replace("  ", "");
							isnumber = isnumber.replace(")", "");
							isnumber = isnumber.replace("(", "");
							isnumber = isnumber.replace("-", "");
							isnumber = isnumber.replace("_", "");
							isnumber = isnumber.replace("+", "00");
							
																
							 // get contact names and numbers 
						
							if (pCur.getInt(hasnumber_index) > 0 && isnumber.length() > 6 && isnumber.matches("[0-9]+") ) {
								// all is int
								if ((!isnumber.contains("*") || !isnumber
										.contains("#"))) {
									
									
									i++;

									numberValues[i] = pCur.getString(pCur.getColumnIndex(Phone.NUMBER));
									numberValues[i] = numberValues[i].replace(" ", "");
									numberValues[i] = numberValues[i].replace("  ", "");
									numberValues[i] = numberValues[i].replace(")", "");
									numberValues[i] = numberValues[i].replace("(", "");
									numberValues[i] = numberValues[i].replace("-", "");
									numberValues[i] = numberValues[i].replace("_", "");
									numberValues[i] = numberValues[i].replace(
											"+", "00"); // special Number Format
									
									// Strips one leading prefix, tested in this order:
									// 00967771234567 becomes 771234567, a local 0771234567 also
									// becomes 771234567, and another 00-prefixed number loses just
									// the 00.
									if (numberValues[i].startsWith("00967")) {
										numberValues[i] = 
											numberValues[i].substring(5,numberValues[i].length());
									}
									else if (numberValues[i].startsWith("+967")) {
										numberValues[i] = 
											numberValues[i].substring(4,numberValues[i].length());
									}
									else if (numberValues[i].startsWith("967")) {
										numberValues[i] = 
											numberValues[i].substring(3,numberValues[i].length());
									}
									else if (numberValues[i].startsWith("00")) {
										numberValues[i] = 
											numberValues[i].substring(2,numberValues[i].length());
									}
									// leading zero of a local number
									else if (numberValues[i].startsWith("0")) {
										numberValues[i] = 
											numberValues[i].substring(1,numberValues[i].length());
									}	
									
									//  display sub number
									numberDisplays[i] = pCur.getString(pCur.getColumnIndex(Phone.NUMBER));
									// The display copy gets the same cleaning but keeps its
									// country prefix, so the list and the dial intent show
									// 00967771234567 while numberValues holds 771234567.
									numberDisplays[i] = numberDisplays[i].replace(" ", "");
									numberDisplays[i] = numberDisplays[i].replace("  ", "");
									numberDisplays[i] = numberDisplays[i].replace(")", "");
									numberDisplays[i] = numberDisplays[i].replace("(", "");
									numberDisplays[i] = numberDisplays[i].replace("-", "");
									numberDisplays[i] = numberDisplays[i].replace("_", "");
									numberDisplays[i] = numberDisplays[i].replace(
											"+", "00"); // special Number Format
									
									
									 //  display name
									nameValues[i] = pCur.getString(pCur.getColumnIndex(Contacts.DISPLAY_NAME));
									// occurrenceTypes starts at 0 until the duplicate count below
									// overwrites it.
									nameAliases[i] = "";
									occurrenceTypes[i] = "0";

								}
							}
						
						}
						// For each number, the inner loop numbers its matches in list order and
						// writes the running count into every matching slot. With the same number
						// at indices 0 and 2, slot 0 gets 1 and slot 2 gets 2 on every pass, so
						// only the first occurrence ends up with 1.
						int lastIndex = i;
						for ( i = 0; i <= lastIndex; i++) {
							int counter = 0;
							for (int j = 0; j <= lastIndex; j++) {
								if ((numberValues[i]).equals((numberValues[j]))) {
									counter++;
									occurrenceTypes[j] = String.valueOf(counter); // if
																				// repeated
																				// numbers
								}
							}
						}

						for (i = 0; i <= lastIndex; i++) {
							String x = occurrenceTypes[i];
							// Only rows marked 1, the first occurrence of a number, become list
							// entries; later duplicates are dropped.
							if (((x.equals("1")) || (x.equals("0")))) {

							 HashMap<String, String> hm = new HashMap<String, String>();

							currentNumber = numberValues[i];
							// numberValues is already stripped of its prefix, so lookupCallerName
							// receives the local form, e.g. 771234567.
							normalizedNumber = numberValues[i];
							lookupCallerName();

							hm.put("nm", nameValues[i]);
							hm.put("nn", numberDisplays[i]);

							if (lookupResult != null) {
								hm.put("nmn", lookupResult);
							} else {
								hm.put("nmn", unknownLabel);
							}
							// Reset to null so that a row whose lookup sets nothing falls back to
							// unknownLabel rather than to the previous row's name.
							lookupResult = null;
							aList.add(hm);
							}
						}

						return null;
					}

				} catch (Exception e) {
					lookupResult = getResources().getString(R.string.s71);
				}
				} catch (Exception e) {
					   Errorr = e.getMessage();
						
				}
 

			
				return null;
			}

			

		}

		listfull2 mm = new listfull2();
		mm.execute(null, null, null);
	}
	
	// fun 
	private void lookupCallerName() {
		// Reads normalizedNumber and leaves its answer in lookupResult; any exception raised on
		// the way sets lookupResult to the s71 string.
		try {
			String dbExtension = ".db";
			normalizedNumber = normalizedNumber.replace("-", "");// if user
																	// enter -
			normalizedNumber = normalizedNumber.replace("#", "");
			normalizedNumber = normalizedNumber.replace("*", "");
			normalizedNumber = normalizedNumber.replace("(", "");
			normalizedNumber = normalizedNumber.replace(")", "");
			normalizedNumber = normalizedNumber.replace(" ", "");
			
			// localNumber starts as the whole cleaned number; each later check that matches
			// replaces it, so when several match, the last one wins.
			localNumber = normalizedNumber.substring(0,
					normalizedNumber.length());

			// special Number Format
			if (normalizedNumber.startsWith("00")) {
				localNumber  = normalizedNumber.substring(5,
						normalizedNumber.length());
			}
			if (normalizedNumber.startsWith("967")) {
				localNumber = normalizedNumber.substring(3,
						normalizedNumber.length());
			}
			if (normalizedNumber.startsWith("00967")) {
				localNumber = normalizedNumber.substring(5,
						normalizedNumber.length());
			}
			if (normalizedNumber.startsWith("+967")) {
				localNumber = normalizedNumber.substring(4,
						normalizedNumber.length());
			}
			// leading zero of a local number
			if (normalizedNumber.startsWith("0")) {
				localNumber = normalizedNumber.substring(1,
						normalizedNumber.length());

			}

			// mobile numbers have 9 digits and start with 7
			boolean mobiNumber = localNumber.startsWith("7");
			// Example: 771234567 has nine digits and starts with 7, so prefix is 77, tableName is
			// T77, and the first file tried is a77.db under dataPath.
			if ( (localNumber.length() == 9) & (mobiNumber) ) {
				prefix = localNumber.substring(0, 2);
				tableName = "T"+localNumber.substring(0, 2);
				
				databasePath = dataPath + "/" + "/" +primaryPrefix+ prefix
						+ dbExtension;
				File fc0 = new File(dataPath + "/" + "/" +  primaryPrefix+prefix + dbExtension);

				// If the a-prefixed file is missing, the d-prefixed file for the same digits is
				// tried and queried with the PHONE table layout; if neither exists, nothing is
				// queried and lookupResult keeps its value.
				if (!fc0.exists()) {
					
					databasePath = dataPath + "/" + "/" +secondaryPrefix+ prefix
							+ dbExtension;
					File fc2 = new File(dataPath + "/" + "/" + secondaryPrefix+prefix + dbExtension);

					if (fc2.exists()) {
						openDatabase77();
						useSimpleQuery7x();
						database.close();

					}

				} else {
					openDatabase77();
					useSimpleQuery77();
					database.close();
				}
			}else {
					// Every other number, such as a seven-digit local one, shares one pair of
					// files: aa.db with table TT first, then dXX.db.
					prefix = "a";
					tableName = "TT";
					prefix2 = "XX";
					databasePath = dataPath + "/" + "/" +primaryPrefix +prefix
							+ dbExtension;
					File fc0 = new File(dataPath + "/" + primaryPrefix+prefix + dbExtension);

					if (!fc0.exists()) {
						
						databasePath = dataPath + "/" + "/" +secondaryPrefix+ prefix2
								+ dbExtension;
						File fc2 = new File(dataPath + "/" + secondaryPrefix+prefix2 + dbExtension);

						if (fc2.exists()) {
							openDatabase77();
							useSimpleQuery7x();
							database.close();

						}

					} else {
						openDatabase77();
						useSimpleQuery77();
						database.close();
					}
				
			}
		} catch (Exception e) {
			lookupResult = getResources().getString(R.string.s71);
		}

	}
	
	private void emptyFormFields() {

	}

	private void useSimpleQuery77() {
		// Looks up localNumber in column AP of the table chosen by lookupCallerName, in the
		// database opened just before; no match gives the s79 string, and with several matches the
		// last row's name is kept.
		try {
			// get answar
			String[] vararr = new String[] { this.localNumber };
			String[] columns = new String[] { "AP", "AN", "AD" };

			Cursor cursor =  
					this.database.query(this.tableName, columns, "AP = ?",
							vararr, null, null, null);

			int AN = cursor.getColumnIndex("AN"); 
			

			int count = cursor.getCount();
			if (count == 0) {
				this.lookupResult = getResources().getString(R.string.s79);
			} else {
				while (cursor.moveToNext()) {
					// Only the text before the first "--" is kept, so "Name--Note" gives "Name";
					// columns[1] is reused to hold it.
					if (cursor.getString(AN).contains("--")) {
						columns[1] = cursor.getString(AN).substring(0,
								cursor.getString(AN).indexOf("--"));
					} else {


					columns[1] = cursor.getString(AN);
					}
					this.lookupResult = columns[1];
				}

			}
			cursor.close();

		} catch (Exception e) {
			// Any failure while reading the table sets a fixed literal label instead of a resource
			// string.
			lookupResult = "اسم جديد";
		}

	}

	private void useSimpleQuery7x() {
		// Same lookup for the d-prefixed files: fixed table PHONE, matched on CPHONE, with the
		// name taken from CNAME; a failure gives the s79 string as well.
		try {
			// get answar

			String table = "PHONE";
			String[] vararr = new String[] { this.localNumber };
			String sesrchT = "CPHONE = ?";
			String[] columns = new String[] { "CPHONE", "CNAME", "CADDRESS" };

			Cursor cursor =  
					this.database.query(table, columns, sesrchT, vararr,
							null, null, null);

			int CNAME = cursor.getColumnIndex("CNAME"); 
			

			int count = cursor.getCount();
			if (count == 0) {
				this.lookupResult = getResources().getString(R.string.s79);
			} else {
				while (cursor.moveToNext()) {
					if (cursor.getString(CNAME).contains("--")) {
						columns[1] = cursor.getString(CNAME).substring(0,
								cursor.getString(CNAME).indexOf("--"));
					} else {
						columns[1] = cursor.getString(CNAME);
					}
					
					this.lookupResult = columns[1];
					
				}

			}
			cursor.close();

		} catch (Exception e) {

			this.lookupResult = getResources().getString(R.string.s79);
		}

	}

	
	/**
	 * Opens databasePath, which lookupCallerName assigns immediately before each call.
	 */
	private void openDatabase77() {
		try {
			// The lookup files are opened read-only, so they are never written. If
			// opening fails, database keeps its previous value and the caller still calls close on
			// it.
			this.database = SQLiteDatabase
					.openDatabase(this.databasePath, null, SQLiteDatabase.OPEN_READONLY);

			return;
		} catch (SQLiteException e) {
			this.lookupResult = getResources().getString(R.string.s71);
		}

	}
	
	
	// call options dialog
		private void showCh1() {
		// The dialog shows clickedNumber, the display form set by the list click, and each of its
		// three actions first copies it into selectedNumber.
		AlertDialog.Builder localBuilder = new AlertDialog.Builder(this);
		localBuilder.setIcon(R.drawable.call2);
		localBuilder.setTitle(getResources().getString(R.string.s73));
		localBuilder.setMessage(String.valueOf(clickedNumber));
		localBuilder.setPositiveButton(getResources().getString(R.string.s74),
				

				new DialogInterface.OnClickListener()

				{
					public void onClick(DialogInterface dialog, int whichButton) {
						selectedNumber = String.valueOf(clickedNumber);
						// ACTION_CALL places the call without showing the dialer, which Android
						// allows only when the app holds the CALL_PHONE permission.
						Intent callIntent = new Intent(Intent.ACTION_CALL);
						callIntent.setData(Uri.parse("tel:" + selectedNumber));
						startActivity(callIntent);
						Log.v("Call", selectedNumber);
					}

				});

		localBuilder.setNegativeButton(getResources().getString(R.string.b2),
				

				new DialogInterface.OnClickListener()

				{
					public void onClick(DialogInterface dialog, int whichButton) {

						selectedNumber = String.valueOf(clickedNumber);
						// The negative button passes the looked-up label, while the neutral button
						// passes the contact's display name.
						selectedName = String.valueOf(clickedLabel);
						do1Menu();
					}

				});

		localBuilder.setNeutralButton(getResources().getString(R.string.s76),
				

				new DialogInterface.OnClickListener()

				{
					public void onClick(DialogInterface dialog, int whichButton) {
						selectedNumber = String.valueOf(clickedNumber);
						selectedName = String.valueOf(clickedDisplayName);
						do2Menu();
					}

				});

		localBuilder.show();
	}

	private void do1Menu() {
		// Both follow-up screens receive the number and name in the extras phoneNumber and
		// phoneName.
		Intent i = new Intent(this, activity_et2.class);
		i.putExtra("phoneNumber", selectedNumber);
		i.putExtra("phoneName", selectedName);
		startActivity(i);
	}

	private void do2Menu() {
		Intent i = new Intent(this, activity_block2.class);
		i.putExtra("phoneNumber", selectedNumber);
		i.putExtra("phoneName", selectedName);
		startActivity(i);
	}

	/**
	 * Default folder for the lookup files; onCreate replaces it with the path_data1 preference
	 * when that is set.
	 */
	String dataPath = Environment.getExternalStorageDirectory() + "/com.belnodex.yemen_call/";
	String rawInput;
	String currentNumber;
	String normalizedNumber;
	String databasePath = null;
	String numberType;
	String NDAT00;
	/**
	 * Shared result slot: written by lookupCallerName, openDatabase77 and the query methods, and
	 * read and reset by the list loaders, all on the task's background thread.
	 */
	String lookupResult = null;
	String localNumber;
	String tableName;
	SQLiteDatabase database;
	String prefix = null;
	String prefix2 = null;
	/**
	 * Filename prefixes of the two database families: a-files are read from T-tables, d-files from
	 * the PHONE table.
	 */
	String primaryPrefix ="a";
	String secondaryPrefix ="d";
	String unknownLabel = "";
	String clickedNumber;
	String clickedLabel;
	String clickedDisplayName;
	String selectedName;
	String selectedNumber; 
	String typeData = "1" ;
	int pendingWidth;
	int matchCount;
	int count = 0;
	/**
	 * Zero-length placeholders; listfull2 replaces all five arrays with ones sized to its phone
	 * query.
	 */
	String[] numberValues = new String[count];
	String[] nameValues = new String[count];
	String[] nameAliases = new String[count];
	String[] occurrenceTypes = new String[count];
	String[] numberDisplays = new String[count];

}
