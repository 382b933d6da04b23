/*
 * Searches a local SQLite file by name and lists the matching entries, then offers to call, save
 * or edit a picked entry. onCreate reads a data folder and a search type from the default shared
 * preferences, and these fix the table and file name prefixes. The search button checks the input
 * and opens a dialog that picks one of five table codes. startSearch then clears the list, and
 * runSearch builds the file path, opens the file, runs one of two queries and closes it. Each
 * query fills the list and wires its rows to showEntryOptions through the selectedEntry fields.
 */
package com.belnodex.yemen_call;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class activity_search2 extends Activity {

	EditText searchEdit;
	TextView resultCountView;
	/**
	 * The selectedEntry values are read from a clicked row; the plain ones are copies taken when a
	 * dialog button is pressed.
	 */
	String selectedNumber, selectedEntryNumber;
	String selectedName, selectedEntryName;
	String selectedAddress, selectedEntryAddress;
	/**
	 * Either 1 or 2, parsed from the typ_data1 preference; any other value leaves the four prefix
	 * fields null.
	 */
	int searchType;
	int flag = 0;
	int extraFlag = 0;
	/**
	 * When 1, displayed names are cut at the first "--"; in runSearch only choice 3 sets it.
	 */
	int stripSuffix = 0;
	int searchChoice = 0;
	/**
	 * Index of the picked dialog item as text, or null until an item is picked.
	 */
	String selectedChoice = null;
	
	CharSequence searchHint;

	// settings
	String dataPath = Environment.getExternalStorageDirectory()
			+ "/com.belnodex.yemen_call/";
	SQLiteDatabase database;
	/**
	 * Chosen in runSearch: for choice 0 it is dataPrefixSuffix, otherwise a fixed two-digit string
	 * that also names the file.
	 */
	String tableCode = null;
	String extraCode = null;
	String tableName = null;
	/**
	 * Full path of the .db file, built in runSearch and read by openDatabase.
	 */
	String databasePath = null;
	String fileCode = null;
	String typeSetting ="1";
	String dataPrefix;
	String dataPrefixSuffix;
	String tablePrefix;
	String tableSuffix;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_search2);

		// get the settings
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		// The stored path replaces the external-storage default only when the key exists.
		dataPath = prefs.getString("path_data1", dataPath);
		typeSetting = prefs.getString("typ_data1", typeSetting);

		// set search parameters
		searchType = Integer.valueOf(typeSetting);
		// Type 1 targets tables named T plus a code, in files a<code>.db; type 2 targets files
		// d<code>.db and uses XX as the code for choice 0.
		if (searchType == 1) {
			tablePrefix = "T";
			tableSuffix = "T";
			dataPrefix = "a";
			dataPrefixSuffix = "a";
			
		} else if (searchType == 2) {
			tablePrefix = "PHONE";
			tableSuffix = "";
			dataPrefix = "d";
			dataPrefixSuffix = "XX";
		}

		
		// show data for searching
		searchEdit = (EditText) findViewById(R.id.edit1);
		searchEdit.setHint("ادخل الاسم");
		resultCountView = (TextView) findViewById(R.id.textView11);
		// show dialog for error
		final AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);

		// search *************
		ImageButton button1 = (ImageButton) findViewById(R.id.imageButton2);
		button1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
					// Empty input shows an alert and stops; otherwise the choice dialog decides
					// whether a search runs.
					if ("".equals(searchEdit.getText())
							|| searchEdit.getText().length() == 0) {
						// alert field empty
						AlertDialog ad = alertBuilder.create();
						ad.setMessage("الاسم  المراد البحث عنه فارغ");
						ad.show();
					} else {
						// ask which network to search
						chooseSearchType();
					}
				} catch (Exception e) {
					// alert database problem
					AlertDialog ad = alertBuilder.create();
					ad.setMessage("فشل في الاتصال بقاعدة البيانات");
					ad.show();
				}
			}// end onClick
		});

	}

	/**
	 * Shows a single-choice list from R.array.priorities with nothing preselected. Clearing
	 * selectedChoice first means a pick from an earlier dialog cannot start a search.
	 */
	private void chooseSearchType() {
		selectedChoice = null;
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle("بحث في:");

		alert.setSingleChoiceItems(R.array.priorities, -1,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int item) {
						// Stores the item index as text, e.g. the third item gives "2", which
						// runSearch parses back.
						selectedChoice = ((Integer) item).toString();
					}
				});
		alert.setPositiveButton("بحث",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// Without a pick the dialog closes with a toast and no search runs.
						if (selectedChoice != null) {
							startSearch();
						} else {
							Toast.makeText(
									getApplicationContext(),
									"حدد الشبكة المراد البحث بها",
									Toast.LENGTH_SHORT).show();
						}
					}// end OK
				}).setNegativeButton("تراجع",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// Canceled.
						dialog.cancel();
					}
				});
		alert.show();
	}

	/**
	 * The keyboard is hidden and the old list and count are emptied before querying, so a search
	 * that finds no file leaves an empty list rather than stale rows.
	 */
	private void startSearch() {
		try {
			// message
			Toast.makeText(getApplicationContext(),
					"جاري البحث  الرجاء الانتظار", Toast.LENGTH_SHORT).show();
			// close keyboard
			hideKeyboard(getBaseContext(), searchEdit);
			// clear search
			clearResults();
			// run search
			runSearch();
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), "فشلت العملية ",
					Toast.LENGTH_SHORT).show();
		}
	}

	private void runSearch() {
		try {
			// get table code
			searchChoice = Integer.valueOf(selectedChoice);
			// Maps the index to a code and a table name. For example, type 1 with choice 2 gives
			// code 73 and table T73, while choice 0 gives code a and table TT.
			if (searchChoice == 0) {
				tableCode = dataPrefixSuffix;
				tableName = tablePrefix + tableSuffix;
				extraFlag = 0;
				stripSuffix = 0;
			} else if (searchChoice == 1) {
				tableCode = "77";
				tableName = tablePrefix + "77";
				extraFlag = 1;
				stripSuffix = 0;
			} else if (searchChoice == 2) {
				tableCode = "73";
				tableName = tablePrefix + "73";
				extraFlag = 1;
				stripSuffix = 0;
			} else if (searchChoice == 3) {
				tableCode = "71";
				tableName = tablePrefix + "71";
				extraFlag = 1;
				stripSuffix = 1;
			} else if (searchChoice == 4) {
				tableCode = "70";
				tableName = tablePrefix + "70";
				extraFlag = 1;
				stripSuffix = 0;
			}
			// With type 1 and choice 1, databasePath becomes dataPath + "/a77.db".
			fileCode = tableCode;
			// check existence and open file
			databasePath = dataPath + "/" + dataPrefix + fileCode + ".db";
			File f;
			// The same path is checked before opening. If the file is missing, nothing is opened
			// or queried and no message is shown.
			f = new File(dataPath + "/" + dataPrefix + fileCode + ".db");
			// only search if the file exists
			if (f.exists()) {
				// open file
				openDatabase();
				// run search
				if (searchType == 1) {
					// Type 1 queries tableName; type 2 queries a table named PHONE inside
					// whichever file was opened.
					queryByName();
				} else if (searchType == 2) {
					queryPhoneTable();
				}
				// close database
				database.close();
			}
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(),
					"فشل في الاتصال بقاعدة البيانات", Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Finds rows whose AN contains the typed words in order, sorted by AN, and shows the AN, AP
	 * and AD values in list rows.
	 */
	private void queryByName() {
		try {
			Toast.makeText(getApplicationContext(),
					"يرجى الانتظار", Toast.LENGTH_SHORT).show();
			List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();

			String[] from = { "nm", "nn", "nd" };
			int[] to = { R.id.nm, R.id.nn, R.id.nd };
			String sdv1 = "";
			// Example: "  Ali  Saleh " trims to "Ali  Saleh", the double space collapses to one,
			// and the next line turns the space into %. The query below then wraps it as
			// "%Ali%Saleh%", matching both words in that order with anything between them.
			sdv1 = searchEdit.getText().toString().trim().replace("  ", " ");
			sdv1 = sdv1.replace(" ", "%");// words match with anything between them
			String[] args = { sdv1 };

			// The array first names the selected columns and is then reused to hold each row's
			// values.
			String[] columns = new String[] { "AP", "AN", "AD" };
			// database query to select data
			Cursor c1 = database.query(tableName, columns, "AN LiKE ?",
					new String[] { "%" + args[0] + "%" }, null, null, "AN");
			// The total is shown as the result count before the rows are read.
			int theTotal = c1.getCount();
			int idCol = c1.getColumnIndex("AP");
			int nameCol = c1.getColumnIndex("AN");
			int addressCol = c1.getColumnIndex("AD");
			// record exist
			if (theTotal != 0) {
				resultCountView.setText("عدد النتائج :" + theTotal);
				// The outer loop runs once; the while loop walks every row from the start of the
				// cursor.
				for (int i = 0; i < 1; i++) {
					while (c1.moveToNext()) {
						HashMap<String, String> hm = new HashMap<String, String>();
						columns[0] = c1.getString(idCol);
						columns[1] = (c1.getString(nameCol));
						if (stripSuffix == 1) {
							// Example with stripSuffix 1: "Ahmed--2" is shown as "Ahmed", while
							// names without "--" are shown whole.
							if (c1.getString(nameCol).contains("--")) {
								columns[1] = c1.getString(nameCol)
										.substring(
												0,
												c1.getString(nameCol)
														.indexOf("--"));
							} else {
								columns[1] = (c1.getString(nameCol));
							}
						} else {
							columns[1] = (c1.getString(nameCol));
						}

						columns[2] = (c1.getString(addressCol));

						// The keys match from, so nm shows the name, nn the AP value and nd the AD
						// value.
						hm.put("nm", columns[1]);
						hm.put("nn", columns[0]);
						hm.put("nd", columns[2]);

						aList.add(hm);
					}
				}

				SimpleAdapter adapter = new SimpleAdapter(
						this.getBaseContext(), aList,
						R.layout.list_search2, from, to);
				ListView listView = (ListView) findViewById(R.id.listView1);
				listView.setAdapter(adapter);
				AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent,
							View view, int position, long id) {
						// Values are read back from the clicked row's TextViews, so they hold the
						// text as displayed, including a cut name.
						selectedEntryNumber = (String) ((TextView) view
								.findViewById(R.id.nn)).getText();
						selectedEntryName = (String) ((TextView) view
								.findViewById(R.id.nm)).getText();
						selectedEntryAddress = (String) ((TextView) view
								.findViewById(R.id.nd)).getText();
						showEntryOptions();
						
					}
				};
				listView.setOnItemClickListener(listener);

			} else {
				// When no rows match, the list stays as clearResults left it.
				Toast.makeText(this, "لم يتم العثور على أي بيانات",
						Toast.LENGTH_LONG).show();
			}
			c1.close();
		} catch (Exception e) {
			// Any error during the query, such as a missing table or column, is shown as its
			// message.
			Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Same flow as queryByName but over CPHONE, CNAME and CADDRESS. The local tableName hides the
	 * field, so every type 2 search reads PHONE.
	 */
	private void queryPhoneTable() {
		try {
			Toast.makeText(getApplicationContext(),
					"يرجى الانتظار", Toast.LENGTH_SHORT).show();
			String tableName = "PHONE";
			List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();

			String[] from = { "nm", "nn", "nd" };
			int[] to = { R.id.nm, R.id.nn, R.id.nd };
			String sdv1 = "";
			sdv1 = searchEdit.getText().toString().trim().replace("  ", " ");
			sdv1 = sdv1.replace(" ", "%");// words match with anything between them
			String[] args = { sdv1 };

			String[] columns = new String[] { "CPHONE", "CNAME",
					"CADDRESS" };
			// database query to select data
			Cursor c1 = database.query(tableName, columns, "CNAME LiKE ?",
					new String[] { "%" + args[0] + "%" }, null, null, "CNAME");
			int theTotal = c1.getCount();
			int idCol = c1.getColumnIndex("CPHONE");
			int nameCol = c1.getColumnIndex("CNAME");
			int addressCol = c1.getColumnIndex("CADDRESS");
			// record exist
			if (theTotal != 0) {
				resultCountView.setText("عدد النتائج :" + theTotal);
				for (int i = 0; i < 1; i++) {
					while (c1.moveToNext()) {
						HashMap<String, String> hm = new HashMap<String, String>();
						columns[0] = c1.getString(idCol);
						columns[1] = (c1.getString(nameCol));
						if (stripSuffix == 1) {
							if (c1.getString(nameCol).contains("--")) {
								columns[1] = c1.getString(nameCol)
										.substring(
												0,
												c1.getString(nameCol)
														.indexOf("--"));
							} else {
								columns[1] = (c1.getString(nameCol));
							}
						} else {
							columns[1] = (c1.getString(nameCol));
						}

						columns[2] = (c1.getString(addressCol));

						hm.put("nm", columns[1]);
						hm.put("nn", columns[0]);
						hm.put("nd", columns[2]);

						aList.add(hm);
					}
				}

				SimpleAdapter adapter = new SimpleAdapter(
						this.getBaseContext(), aList,
						R.layout.list_search2, from, to);
				ListView listView = (ListView) findViewById(R.id.listView1);
				listView.setAdapter(adapter);
				AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent,
							View view, int position, long id) {
						selectedEntryNumber = (String) ((TextView) view
								.findViewById(R.id.nn)).getText();
						selectedEntryName = (String) ((TextView) view
								.findViewById(R.id.nm)).getText();
						selectedEntryAddress = (String) ((TextView) view
								.findViewById(R.id.nd)).getText();
						showEntryOptions();
						
					}
				};
				listView.setOnItemClickListener(listener);

			} else {
				Toast.makeText(this, "لم يتم العثور على أي بيانات",
						Toast.LENGTH_LONG).show();
			}
			c1.close();
		} catch (Exception e) {
			Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Opens databasePath and creates it if absent; runSearch calls this only after the file check.
	 */
	private void openDatabase() {
		try {
			database = SQLiteDatabase.openDatabase(databasePath, null,
					SQLiteDatabase.CREATE_IF_NECESSARY);
		} catch (SQLiteException e) {
			Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Gives the list an adapter over an empty list and blanks the result count.
	 */
	private void clearResults() {
		List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();
		String[] from = { "nm", "nn", "nd" };
		aList.clear();
		SimpleAdapter adapter = new SimpleAdapter(this.getBaseContext(), aList,
				R.layout.list_search2, from, new int[] { R.id.nm, R.id.nn,
						R.id.nd });
		ListView listView = (ListView) findViewById(R.id.listView1);
		listView.setAdapter(adapter);
		resultCountView.setText("");
	}

	/**
	 * Static, so the context is passed in; hides the soft keyboard attached to the input's window.
	 */
	public static void hideKeyboard(Context context, EditText input) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(
				INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(input.getWindowToken(),0);
	}

	/**
	 * Shows the chosen number in a dialog with call, save and edit buttons; each button first
	 * copies the selectedEntry values it needs.
	 */
	private void showEntryOptions() {

		// show options dialog for the selected entry
		final AlertDialog.Builder localBuilder = new AlertDialog.Builder(this);

		localBuilder.setIcon(R.drawable.call2);
		localBuilder.setTitle("خيارات");
		localBuilder.setMessage(String.valueOf(selectedEntryNumber));

		// call
		localBuilder
				.setPositiveButton("اتصال",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {

								selectedNumber = String
										.valueOf(selectedEntryNumber);
								// ACTION_CALL places the call directly, without a dialer step.
								Intent localIntent2 = new Intent(
										"android.intent.action.CALL");
								localIntent2.setData(Uri.parse("tel:"
										+ selectedNumber));
								startActivity(localIntent2);
								Log.v("Call", selectedNumber);

							}
						});
		localBuilder.setNeutralButton("حفظ",
				new DialogInterface.OnClickListener() {
					// save
					public void onClick(DialogInterface dialog, int whichButton) {
						selectedNumber = String.valueOf(selectedEntryNumber);
						selectedName = String.valueOf(selectedEntryName);

						Intent insertContactIntent = new Intent(
								Intent.ACTION_INSERT_OR_EDIT);
						insertContactIntent
								.setType("vnd.android.cursor.item/contact");
						insertContactIntent.putExtra("name", selectedName);
						// Only the part before the first ";" goes to the contact form, so
						// "123;456" saves "123".
						insertContactIntent.putExtra("phone",
								selectedNumber.split(";")[0]);
						startActivity(insertContactIntent);
					}
				});

		localBuilder.setNegativeButton("تعديل",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						selectedNumber = String.valueOf(selectedEntryNumber);
						selectedName = String.valueOf(selectedEntryName);
						selectedAddress = String.valueOf(selectedEntryAddress);
						openEditActivity();
					}
				});
		localBuilder.show();
	}

	/**
	 * Passes the number and name as phoneNumber and phoneName extras to activity_et2.
	 */
	private void openEditActivity() {
		Intent main_et2 = new Intent(this, activity_et2.class);
		main_et2.putExtra("phoneNumber", selectedNumber);
		main_et2.putExtra("phoneName", selectedName);
		startActivity(main_et2);

	}

}
