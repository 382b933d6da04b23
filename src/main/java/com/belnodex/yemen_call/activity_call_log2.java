/*
 * Shows the newest device call-log entries in a list and tags each number with a name looked up in
 * local SQLite files. For each of at most 50 rows, onCreate strips the Yemen country prefix into
 * normalizedNumber and calls normalizeAndLookUp. That method picks a database file under
 * pathdata0, opens it into lookupDb through openDatabase77, and runs one of the two query methods,
 * which write the name into lookupResult. These steps share fields instead of parameters, so each
 * one must be set before the next is called. Tapping a row opens a dialog that dials, saves a
 * contact or starts another activity with the number and a name as extras.
 */
package com.belnodex.yemen_call;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.CallLog;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class activity_call_log2 extends Activity {
	String callTime = null;
	String callNumber = null;
	String contactName = null;
	String typedName = null;
	String selectedPhone = null;
	String selectedCallerName = null;
	String selectedLookupName = null;
	String lookupResult = null;
	int alertWidth;
	int maxCallRows;
	String NDAT0;
	String NDAT00;
	SQLiteDatabase lookupDb;
	String NTAB;
	String rawNumber;
	String normalizedNumber;
	String localNumber;
	String countryCode;
	String defaultLabel = "";
	String NDAT = null;
	String TYPP = null;
	String TYPP2 = null;
	String NDAT1 ="a";
	String NDAT2 ="d";
	String tydata0 ="1";
	/**
	 * Default data folder on external storage; onCreate replaces it with the "path_data1"
	 * preference when one is stored.
	 */
	String pathdata0 = Environment.getExternalStorageDirectory() + "/com.belnodex.yemen_call/";
	private List<String> mNameNumber = new ArrayList<String>();
	/**
	 * Indexed by list position: 1 when the call log had a cached name for that row, 0 otherwise;
	 * 51 slots cover the 50-row cap.
	 */
	int[] callerNamedFlags = new int[51];
	int[] typshow = new int[51];
	int typshow2 = 1;
	 /** Called when the activity is first created. */
	 @Override
	 public void onCreate(Bundle savedInstanceState) {
		      super.onCreate(savedInstanceState);
		      setContentView(R.layout.main_call_log);
              // Label put in the "nmn" column when no lookup result is available.
              defaultLabel = getResources().getString(R.string.s71);
              TextView txtSummary = (TextView) findViewById(R.id.tex1);
              SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
              pathdata0 = sharedPrefs.getString("path_data1", pathdata0);
              String  tfr = sharedPrefs.getString("typ_font", "1");
                  // A stored font preference of "2" switches the summary text to the bundled
                  // Aljazeera font; other values keep the default.
                  if (Integer.valueOf(tfr) == 2) {
              txtSummary.setTypeface(Typeface.createFromAsset(getAssets(),"Aljazeera.ttf"));
                  }
		      	  List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();
		      	  // The from keys and to view ids are parallel: key i fills view i; "flag" holds a
		      	  // drawable id as a string, which SimpleAdapter loads as the row's image.
		      	  String[] from = { "flag","nm", "nn","nmn","tm" };
		      	  int[] to = { R.id.flag,R.id.nm, R.id.nn,R.id.nmn,R.id.tm};
			      // A null projection returns all columns, and sorting by date descending puts the
			      // newest calls first.
			      Cursor c = this.getContentResolver().query(CallLog.Calls.CONTENT_URI, null, null, null, "date DESC");
			      int cnt=0;
			      if (c != null)
			      {
			     int idColumn = c.getColumnIndex(CallLog.Calls._ID);
			      int numberColumn = c.getColumnIndex(CallLog.Calls.NUMBER);
			      int nameColumn = c.getColumnIndex(CallLog.Calls.CACHED_NAME);
			      int dateColumn = c.getColumnIndex(CallLog.Calls.DATE);
			      int typeColumn = c.getColumnIndex(CallLog.Calls.TYPE);
			      int numRows = c.getCount();
			      // cnt is the row count capped at 50, so 120 calls give 50 rows and 7 calls give
			      // 7.
			      if(numRows<=50){
			      cnt=numRows;
			      }else if(numRows>50){
			       cnt=50;
			      }
			      for (int i = 0; i < cnt; i++) {
			          // The cursor starts before the first row, so it is advanced before each
			          // read.
			          c.moveToNext();
		      	  	HashMap<String, String> hm = new HashMap<String, String>();
		      	     // Reset for each row: if no database file exists for this number, nothing
		      	     // overwrites this label.
		      	     lookupResult = getResources().getString(R.string.s71);
		      	     // Reset for each row; the query methods set it to 2 when more than one record
		      	     // matches.
		      	     typshow2=1;
			         Date date = new Date();
			         // The DATE column holds epoch milliseconds, read as text and parsed.
			         date.setTime(Long.parseLong(c.getString(dateColumn)));
			         rawNumber =c.getString(numberColumn);

						// Strips the country prefix, so "00967771234567" and "+967771234567" both
						// become "771234567"; other numbers pass through unchanged.
						if (rawNumber.startsWith("00967")) {
							normalizedNumber = rawNumber.substring(5, rawNumber.length());
						} else if (rawNumber.startsWith("+967")) {
							normalizedNumber = rawNumber.substring(4, rawNumber.length());
						} else {
							normalizedNumber = rawNumber;
						}

						// Reads normalizedNumber and leaves its answer in lookupResult.
						normalizeAndLookUp() ;




					// A cached call-log name marks the row as named (flag 1); otherwise a
					// placeholder label is shown and the flag is 0, which later chooses the
					// dialog.
					if(c.getString(nameColumn) != null && c.getString(nameColumn) != " "){
			             hm.put("nm", c.getString(nameColumn));
			              callerNamedFlags[i] = 1;
			          }else{
			              hm.put("nm", getResources().getString(R.string.s72));
			              callerNamedFlags[i] = 0;
			          }
			          hm.put("nn", c.getString(numberColumn));

			          // Uses the lookup name when one was set, otherwise the default label.
			          if(lookupResult != null){
			        	  
			                hm.put("nmn", lookupResult);
			            }
			            else
			            {
                            hm.put("nmn", defaultLabel);

			            }
			         // Formatted with the device's default locale and time zone.
			         hm.put("tm", DateFormat.getDateTimeInstance().format(date));

					 // The icon follows the call type; any type other than incoming, outgoing or
					 // missed gets the generic c11 icon.
					 if(c.getInt(typeColumn) == CallLog.Calls.INCOMING_TYPE){
						 hm.put("flag",Integer.toString(R.drawable.cin));
					 }
					else if(c.getInt(typeColumn) == CallLog.Calls.OUTGOING_TYPE){ hm.put("flag",Integer.toString(R.drawable.cot));
					 }
					else if(c.getInt(typeColumn) == CallLog.Calls.MISSED_TYPE){
							hm.put("flag",Integer.toString(R.drawable.cms));

					}
					else{
						hm.put("flag",Integer.toString(R.drawable.c11));
					}

					 // Cleared so the next row's lookup starts from its own reset value.
					 lookupResult = null;
			          aList.add(hm);
			      }  
			      c.close();
			      }
			      SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), aList, R.layout.list_call_log, from, to);
			      ListView listView = (ListView) findViewById(R.id.listView1);  
			      listView.setAdapter (adapter);
			      AlertDialog.Builder builder = new AlertDialog.Builder(this);
			      AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
			    	  @Override

			    	  public void onItemClick (AdapterView <?> parent, View view, int position, long id) {
				    	  TextView nameTextView = (TextView) view.findViewById(R.id.nm);
				    	  selectedCallerName = (String) nameTextView.getText();
				    	  TextView phoneTextView = (TextView) view.findViewById(R.id.nn);
				    	  selectedPhone = (String) phoneTextView.getText();
				    	  TextView phoneTextView2 = (TextView) view.findViewById(R.id.nmn);
				    	  selectedLookupName = (String) phoneTextView2.getText();
				    	  // Rows were added to aList in the same order as callerNamedFlags was
				    	  // filled, so the position selects the matching flag.
				    	  if(callerNamedFlags[position] == 1){
				    	  		showCh2();
				    	  }else{
				    		     showCh1();
				    	  }
			    	  }
			      };
			     
			      listView.setOnItemClickListener (listener);


}
	 
	 /**
	  * Dialog for a caller without a call-log name: the positive button dials the number, the
	  * negative one opens the contacts insert-or-edit screen filled with the lookup name, and the
	  * neutral one opens activity_et2.
	  */
	 private void showCh1(){
	    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
	          builder.setIcon(R.drawable.call2);
	          builder.setTitle(getResources().getString(R.string.s73));
	          String messageText = String.valueOf(selectedPhone);
	          builder.setMessage(messageText);
	          builder.setPositiveButton(getResources().getString(R.string.s74), new DialogInterface.OnClickListener() {
		         	 public void onClick(DialogInterface dialog, int whichButton) {
		        		 callNumber = String.valueOf(selectedPhone);
		        		 Intent intent = new Intent(Intent.ACTION_CALL);
		        		 intent.setData(Uri.parse("tel:" + callNumber));
		        		 // ACTION_CALL places the call directly instead of opening the dialer,
		        		 // which Android allows only with the CALL_PHONE permission.
		        		 startActivity(intent);
		        		 Log.v("Call", callNumber);
		        		 }
	          });
	          builder.setNegativeButton(getResources().getString(R.string.s75), new DialogInterface.OnClickListener() {
	         	 public void onClick(DialogInterface dialog, int whichButton) {
	           		 callNumber = String.valueOf(selectedPhone);
	           		 contactName = String.valueOf(selectedLookupName);         		
	        		 typedName = String.valueOf(selectedCallerName);
	        		 Intent intent=new Intent(Intent.ACTION_INSERT_OR_EDIT);
	        		 intent.setType("vnd.android.cursor.item/contact");
	        		 intent.putExtra(android.provider.ContactsContract.Intents.Insert.NAME, contactName);
	        		 // Only the text before the first ";" is saved, so "771234567;1" is stored as
	        		 // "771234567".
	        		 intent.putExtra(android.provider.ContactsContract.Intents.Insert.PHONE, callNumber.split(";")[0]);
	        		 startActivity(intent);
	        		 }
	          });
	          builder.setNeutralButton(getResources().getString(R.string.b2), new DialogInterface.OnClickListener() {
	         	 public void onClick(DialogInterface dialog, int whichButton) {
	         		callNumber = String.valueOf(selectedPhone);
	      		 	contactName = String.valueOf(selectedLookupName);
	      		 	do1Menu();
	        		 }
	          });
	       builder.show();  
	    }
	 /**
	  * Same three actions as showCh1 with fixed Arabic labels, except that saving shows a toast
	  * instead of the contacts screen when the displayed caller name is longer than 3 characters.
	  */
	 private void showCh11(){
	    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
	          builder.setIcon(R.drawable.call2);
	          builder.setTitle("خيارات");
	          String messageText = String.valueOf(selectedPhone);
	          builder.setMessage(messageText);
	          builder.setPositiveButton("اتصال", new DialogInterface.OnClickListener() {
		         	 public void onClick(DialogInterface dialog, int whichButton) {
		        		 callNumber = String.valueOf(selectedPhone);
		        		 Intent intent = new Intent(Intent.ACTION_CALL);
		        		 intent.setData(Uri.parse("tel:" + callNumber));
		        		 startActivity(intent);
		        		 Log.v("Call", callNumber);
		        		 }
	          });
	          builder.setNegativeButton("حفظ", new DialogInterface.OnClickListener() {
	         	 public void onClick(DialogInterface dialog, int whichButton) {
	           		 callNumber = String.valueOf(selectedPhone);
	           		 contactName = String.valueOf(selectedLookupName);         		
	        		 typedName = String.valueOf(selectedCallerName);
	        		 if(typedName.length() > 3){
	        			 Toast.makeText(getBaseContext(),
	        	                 "الاسم محفوظ في دليل جهات الاتصال مسبقا", 
	        	                 Toast.LENGTH_SHORT).show();
	        		 }else{
	        		 Intent intent=new Intent(Intent.ACTION_INSERT_OR_EDIT);
	        		 intent.setType("vnd.android.cursor.item/contact");
	        		 intent.putExtra(android.provider.ContactsContract.Intents.Insert.NAME, contactName);
	        		 intent.putExtra(android.provider.ContactsContract.Intents.Insert.PHONE, callNumber.split(";")[0]);
	        		 startActivity(intent);
	        		 }
	        		 }
	          });
	          builder.setNeutralButton("عرض", new DialogInterface.OnClickListener() {
	         	 public void onClick(DialogInterface dialog, int whichButton) {
	         		callNumber = String.valueOf(selectedPhone);
	      		 	contactName = String.valueOf(selectedLookupName);
	      		 	do1Menu();
	        		 }
	          });
	       builder.show();  
	    }
	 /**
	  * Dialog for a caller with a call-log name: the negative button passes that cached name to
	  * activity_block2, and the neutral one passes the lookup name to activity_et2.
	  */
	 private void showCh2(){
	        AlertDialog.Builder builder = new AlertDialog.Builder(this);
	             builder.setIcon(R.drawable.call2);
	             builder.setTitle(getResources().getString(R.string.s73));
	             String messageText = String.valueOf(selectedPhone);
	             builder.setMessage(messageText);
	             builder.setPositiveButton(getResources().getString(R.string.s74), new DialogInterface.OnClickListener() {
			            	 public void onClick(DialogInterface dialog, int whichButton) {
			           		 callNumber = String.valueOf(selectedPhone);
			           		 Intent intent = new Intent(Intent.ACTION_CALL);
			           		 intent.setData(Uri.parse("tel:" + callNumber));
			           		 startActivity(intent);
			           		 Log.v("Call", callNumber);
			           		 }
	             });
	             builder.setNegativeButton(getResources().getString(R.string.s76), new DialogInterface.OnClickListener() {
	             		 public void onClick(DialogInterface dialog, int whichButton) {
	             		 callNumber = String.valueOf(selectedPhone);        		
	           		 	 // Takes the call-log name rather than the lookup name.
	           		 	 contactName = String.valueOf(selectedCallerName);
	           		 	 do2Menu();
	        		 }
	        		     });
	
	            	 builder.setNeutralButton(getResources().getString(R.string.b2), new DialogInterface.OnClickListener() {
	            		 public void onClick(DialogInterface dialog, int whichButton) {
	            		 callNumber = String.valueOf(selectedPhone);
	            		 contactName = String.valueOf(selectedLookupName);
	            		 do1Menu();
	       		 }
	       		     });
	          builder.show();
	    }
	 
	   /**
	    * Reads callNumber and contactName, so the button handlers set both before calling it.
	    */
	   private void do2Menu() {
	 	 Intent main_block = new Intent(this, activity_block2.class);
	 	 main_block.putExtra("phoneNumber", callNumber);
	 	 main_block.putExtra("phoneName", contactName);
	 	 startActivity(main_block);      
	  }
	   
	   public void getView(final int parent, final View view, final int position, final long id)
	   {
		 
	     final View row = getLayoutInflater().inflate(R.id.listView1, null);
	     final TextView tv_name = (TextView)row.findViewById(position);
	    
	    } 

		// Cleans the number and looks its name up in the local database file for its prefix
		private void normalizeAndLookUp() {
		// Any exception during the lookup leaves the default label as the result.
		try{
		// Numbers containing "*" or "#" get their own label and skip the database lookup.
		if (normalizedNumber.contains("*") || normalizedNumber.contains("#")) {
			lookupResult =  getResources().getString(R.string.s77);
		} else {
			// Removes separators, so "(077) 123-4567" becomes "0771234567".
			normalizedNumber = normalizedNumber.replace("-", "").replace("#", "")
					.replace("*", "").replace("(", "").replace(")", "").replace(" ",
					"");

			// The last matching prefix check wins, then the trunk "0" is dropped, so the key is
			// the one InCall uses: "0771234567" and "00967771234567" give "771234567".
			localNumber = normalizedNumber;
			if (normalizedNumber.startsWith("00")) {
				localNumber = normalizedNumber.substring(2);
			}
			if (normalizedNumber.startsWith("967")) {
				localNumber = normalizedNumber.substring(3);
			}
			if (normalizedNumber.startsWith("00967")) {
				localNumber = normalizedNumber.substring(5);
			}
			if (normalizedNumber.startsWith("+967")) {
				localNumber = normalizedNumber.substring(4);
			}
			if (localNumber.startsWith("0")) {
				localNumber = localNumber.substring(1);
			}
			// After trimming, only exactly 9 digits count as a local number.
			boolean validLocalNumber = localNumber.length() == 9 ? true : false;

			boolean mobiNumber = localNumber.startsWith("7");
			if (validLocalNumber & mobiNumber) {
				// The first two digits choose both the file and the table: "771234567" gives TYPP
				// "77", table "T77" and the file "a77.db".
				TYPP = localNumber.substring(0, 2);
				NTAB = "T" + localNumber.substring(0, 2);

				NDAT = pathdata0 + "/" + "/" + NDAT1 + TYPP + ".db";
				File file = new File(pathdata0 + "/"  + "/" + NDAT1 + TYPP + ".db");
				// The "a" file is preferred and queried with useSimpleQuery77; otherwise the "d"
				// file is queried with useSimpleQuery7x; if neither exists, no query runs and
				// lookupResult keeps its earlier value.
				if (!file.exists()) {
					NDAT = pathdata0 + "/" + "/" + NDAT2 + TYPP + ".db";
					File file2 = new File(pathdata0 + "/" + "/" + NDAT2 + TYPP + ".db");
				if (file2.exists()) {
				    openDatabase77();
				    useSimpleQuery7x();
				    lookupDb.close();
				}
				}else{
					openDatabase77();
					useSimpleQuery77();
					lookupDb.close();
				}
			} else {
				// Numbers that are not 9-digit mobile numbers use the shared "aa.db" file with
				// table TT, or fall back to "dXX.db".
				TYPP = "a";
				NTAB = "TT";
				TYPP2 = "XX";

				NDAT = pathdata0 + "/" + "/" + NDAT1 + TYPP + ".db";
				File file = new File(pathdata0 + "/" + NDAT1 + TYPP + ".db");
				if (!file.exists()) {
					NDAT = pathdata0 + "/" + "/" + NDAT2 + TYPP2 + ".db";
					File file2 = new File(pathdata0 + "/" + NDAT2 + TYPP2 + ".db");
				if (file2.exists()) {
				    openDatabase77();
				    useSimpleQuery7x();
				    lookupDb.close();
				}
				}else{
					openDatabase77();
					useSimpleQuery77();
					lookupDb.close();
				}
			}
			}
		}catch (Exception e) {
			lookupResult = getResources().getString(R.string.s71);

		}	

}
	/**
	 * Queries the fixed table PHONE for rows whose CPHONE equals localNumber, with the number
	 * written directly into the where clause.
	 */
	private void useSimpleQuery7x() {
		try {
			int Tot;
			String NTABXX="PHONE";
			String[] args = { localNumber };
			// the results column names
			String[] columns = {"CPHONE","CNAME","CADDRESS"};
			// the where clause
			String where = "CPHONE = " + args[0];
			String sortOrder = "CPHONE";
			Cursor c1 = lookupDb.query(NTABXX, columns, where, null, null, null,sortOrder);
			Tot = c1.getCount();
				if (Tot >1) {
					typshow2 = 2;
				}
							// No match gives the "not found" label from s78.
							if (Tot == 0) {
								lookupResult = getResources().getString(R.string.s78);
									}
									else {
									int nameCol = c1.getColumnIndex("CNAME");
				// Every matching row is read and the last one wins; any text from the first "--"
				// on is cut, so "Name--extra" gives "Name".
				while (c1.moveToNext()) {
				if (c1.getString(nameCol).contains("--")) {
				columns[1] = c1.getString(nameCol).substring(0,c1.getString(nameCol).indexOf("--"));
				}
					else
				{
				columns[1] = c1.getString(nameCol);
				}
				lookupResult = columns[1];
			}
		}

		} catch (Exception e) {
			lookupResult = getResources().getString(R.string.s79);


		}
	}

	/**
	 * Same matching rules as useSimpleQuery7x, but on table NTAB, where AP holds the number and AN
	 * the name.
	 */
	private void useSimpleQuery77() {
		try {

			String[] args = { localNumber };
			// the results column names
			String[] columns = { "AP", "AN", "AD" };
			// the where clause
			String where = "AP = " + args[0];
			String sortOrder = "AP";

			Cursor c1 = lookupDb.query(NTAB, columns, where, null, null, null, sortOrder);

			int Tot = c1.getCount();
			if (Tot > 1) {
				typshow2 = 2;
			}
			if (Tot == 0) {
				lookupResult = getResources().getString(R.string.s78);

			} else {
				int nameCol = c1.getColumnIndex("AN");
				while (c1.moveToNext()) {
					if (c1.getString(nameCol).contains("--")) {
						columns[1] = c1.getString(nameCol).substring(0,c1.getString(nameCol).indexOf("--"));
					} else {
						columns[1] = c1.getString(nameCol);
					}
					lookupResult = columns[1];

				}
			}
		} catch (Exception e) {
			lookupResult = getResources().getString(R.string.s79);
		}
		}
	/**
	 * Opens the file at NDAT, so NDAT must be set first; if opening fails, lookupResult gets the
	 * default label and lookupDb keeps its previous value.
	 */
	private void openDatabase77() {
		try {
			lookupDb = SQLiteDatabase.openDatabase(NDAT, null,
					SQLiteDatabase.CREATE_IF_NECESSARY);
		} catch (SQLiteException ex) {
			lookupResult = getResources().getString(R.string.s71);
		}
	}
	 /**
	  * Passes callNumber and contactName to activity_et2 as the "phoneNumber" and "phoneName"
	  * extras.
	  */
	 private void do1Menu() {
	 	 Intent main_et2 = new Intent(this, activity_et2.class);
	 	 main_et2.putExtra("phoneNumber", callNumber);
	 	 main_et2.putExtra("phoneName", contactName);
	 	 startActivity(main_et2);      
	  }
	   /**
	    * Passes only the number to activity_show.
	    */
	   private void do11Menu() {
		 	 Intent main_show = new Intent(this, activity_show.class);
		 	 main_show.putExtra("phoneNumber", callNumber);
		 	 startActivity(main_show);      
		  }
		    
	 @Override
	    public void onPause() {
	    super.onPause();
	    Log.i("Ring Activity", "Paused");
	    // cancelAll removes every notification this app has posted, both when the screen is left
	    // and when it returns.
	    NotificationManager nMgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
	    nMgr.cancelAll();
	    }
	 
	 @Override
	    public void onResume() {
	    super.onResume();
	    NotificationManager nMgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
	    nMgr.cancelAll();
	    }


}
