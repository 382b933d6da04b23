/*
 * Shows the most recent calls from the system call log, up to 50. Each row holds the name the call
 * log cached, the raw number, a name looked up in local directory databases, the time and a type
 * icon. For each call, onCreate strips the country prefix into normalizedNumber.
 * normalizeAndLookup then derives localNumber, picks a database file and table, opens contactDb
 * and runs one of two queries that leave a name in lookupResult. A tap opens a dialog chosen by
 * whether the call log had a cached name; its buttons dial, add a contact, or pass the number and
 * a name to activity_et2 or activity_block2.
 */
package com.belnodex.yemen_call;

import android.app.Activity;
import android.app.AlertDialog;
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
import android.view.LayoutInflater;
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

public class activity_call_log extends Activity {
	
	/**
	 * Opened for each lookup by openDatabase77 and closed by normalizeAndLookup right after the
	 * query.
	 */
	SQLiteDatabase contactDb;
	String selectedLabel,dialNumber,dialName,pendingText,selectedNumber;
	int pendingCount, maxCallCount;
	String NDAT0,NDAT00,NTAB,localNumber,normalizedNumber,rawNumber,countryCode;
	String lookupResult, unknownLabel = "",selectedDisplayName,selectedLookupName;
	/**
	 * NDAT is the full path of the directory file to open, TYPP the two-digit prefix or "a" that
	 * names it, and TYPP2 the "XX" suffix for the non-mobile fallback; NDAT1 and NDAT2 are the
	 * file-name prefixes tried first and second.
	 */
	String NDAT=null;
	String TYPP=null;
	String TYPP2=null;
	String NDAT1="a";
	String NDAT2="d";
	/**
	 * Default folder for the directory files; onCreate replaces it with the "path_data1"
	 * preference when that is set.
	 */
	String pathdata0 = Environment.getExternalStorageDirectory()+"/com.belnodex.yemen_call/";
	private String tydata0 ="1";
	private List<String> mNameNumber = new ArrayList<String>();
	/**
	 * Indexed by list position, with 1 when the call log had a cached name and 0 otherwise; the
	 * loop stops at 50 rows, so 51 slots are enough.
	 */
	int[] callTypes = new int[51];
			
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
		setContentView(R.layout.main_call_log);
		final TextView localTex1 = (TextView) findViewById(R.id.tex1);
		
		
		
		try {
			this.unknownLabel = getResources().getString(R.string.s71);
			
			SharedPreferences mypprefs = PreferenceManager.getDefaultSharedPreferences(activity_call_log.this);
				
				this.pathdata0 = mypprefs.getString("path_data1",this.pathdata0);
				
				String fontSetting = mypprefs.getString("typ_font","1");
				

				// A non-numeric "typ_font" makes valueOf throw, which the outer catch turns into a
				// toast with no list shown.
				if (Integer.valueOf(fontSetting).intValue() == 2) {
				    Typeface localTypeface = Typeface.createFromAsset(getAssets(), "Aljazeera.ttf");
				    localTex1.setTypeface(localTypeface);
				  }
			
				List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();
				final SimpleAdapter adapter;
				String[] from = { "flag",  "nm","nn","nmn","tm" };
				int[] to = { R.id.flag,  R.id.nm,R.id.nn,R.id.nmn,R.id.tm};
				// DEFAULT_SORT_ORDER is newest first, so the rows read below are the latest calls.
				Cursor callList = getContentResolver().query(android.provider.CallLog.Calls.CONTENT_URI, null, null, null, android.provider.CallLog.Calls.DEFAULT_SORT_ORDER);
		       
			
				if (callList != null) {
		              int c1 = callList.getColumnIndex(android.provider.CallLog.Calls._ID);
		              int c2 = callList.getColumnIndex(android.provider.CallLog.Calls.NUMBER);
		              int c3 = callList.getColumnIndex(android.provider.CallLog.Calls.CACHED_NAME);
		              int c4 = callList.getColumnIndex(android.provider.CallLog.Calls.DATE);
		              int c5 = callList.getColumnIndex(android.provider.CallLog.Calls.TYPE);
		              int c6 = callList.getCount();

		              // Show at most the 50 latest calls
		              int loopTimes = (c6 <= 50) ? c6: (c6 > 50 ? 50: 0);
		            
		              for (int i1 = 0; i1 < loopTimes; i1 ++){
		                  
		                  callList.moveToNext();
		                  
		                  HashMap<String, String> hm = new HashMap<String, String>(); 
		                  // Reset for each call so every row starts from s71; normalizeAndLookup
		                  // replaces it only when it reaches a query, a service-code check or its
		                  // catch.
		                  lookupResult = getResources().getString(R.string.s71);
		                  
		                  Date callDate = new Date();
		                  // DATE holds epoch milliseconds as text.
		                  callDate.setTime( Long.parseLong( callList.getString(c4)));
		                  
		                  rawNumber = callList.getString(c2);
				          
				          // Only the international forms are cut here: "+967712345678" becomes
				          // "712345678", while "0771234567" passes unchanged for
				          // normalizeAndLookup to finish.
				          if ( rawNumber.startsWith("00967") ) {
					    	  normalizedNumber = rawNumber.substring(5,rawNumber.length());
					      } else if ( rawNumber.startsWith("+967") ) {
					    	  normalizedNumber = rawNumber.substring(4,rawNumber.length());
					      } else{
						       normalizedNumber = rawNumber;
					      }
				          
				          normalizeAndLookup();
						 
				          // A row with a cached name is flagged 1, so a tap opens showCh2 with a
				          // block button; otherwise it shows the s72 label, and a tap opens
				          // showCh1 with an add-contact button.
				          if (callList.getString(c3) !=null && callList.getString(c3) !=" "){
							hm.put("nm", callList.getString(c3));
							callTypes[i1] = 1;
				          }else{
								hm.put("nm", getResources().getString(R.string.s72));
								callTypes[i1] = 0;
				          }
						 
						  // The row keeps the number exactly as the call log stored it; the
						  // dialogs dial and pass on this text, not localNumber.
						  hm.put("nn", callList.getString(c2));
						  
						  if (lookupResult != null) {							  
							    hm.put("nmn", lookupResult);							
						 } else {
							 hm.put("nmn", unknownLabel);
						 }
						  
						  hm.put("tm",  DateFormat.getDateTimeInstance().format(callDate));
						  // The icon is stored as a resource id string, which SimpleAdapter loads
						  // as an image resource when the target view is an ImageView; types other
						  // than incoming, outgoing and missed get c11.
						  if (callList.getInt(c5) == CallLog.Calls.INCOMING_TYPE) {
								 hm.put("flag",Integer.toString(R.drawable.cin));
							 } else if(callList.getInt(c5) == CallLog.Calls.OUTGOING_TYPE) {
								 hm.put("flag",Integer.toString(R.drawable.cot));
							 } else if(callList.getInt(c5) == CallLog.Calls.MISSED_TYPE)  {
								 hm.put("flag",Integer.toString(R.drawable.cms));
							 } else {
								 hm.put("flag",Integer.toString(R.drawable.c11));
							 }
						 
						 // Cleared so no name carries over to the next row.
						 lookupResult = null;
						 aList.add(hm);
		          } 
		              
				   callList.close();
		        }
			
			adapter = new SimpleAdapter(getBaseContext(), aList, R.layout.list_call_log, from, to);
			final ListView listView = (ListView) findViewById(R.id.listView1);
			listView.setAdapter(adapter);
			 
			AlertDialog.Builder builder = new AlertDialog.Builder(this);

			AdapterView.OnItemClickListener localOnItemClickListener = new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {

					selectedDisplayName = (String) (((TextView) view
							.findViewById(R.id.nm)).getText());
					selectedNumber = (String) (((TextView) view
							.findViewById(R.id.nn)).getText());
					
					selectedLookupName = (String) (((TextView) view
							.findViewById(R.id.nmn)).getText());
					// aList gets exactly one entry per loop pass, so list positions match
					// callTypes indices.
					if (callTypes[position] ==1){
						showCh2();
					}else{
						showCh1();
					}
					
				}
			};
	        
	        listView.setOnItemClickListener(localOnItemClickListener);
		
	          
		} catch (Exception err) {
			Toast.makeText(this, err.toString(), Toast.LENGTH_LONG).show();
			
		} 
			
		
     } 
	

	/**
	 * Dialog for a call with no cached name: dial, add to contacts under the directory name, or
	 * open activity_et2.
	 */
	private void showCh1() {
		AlertDialog.Builder localBuilder = new AlertDialog.Builder(this);

		localBuilder.setIcon(R.drawable.call2);

		localBuilder
				.setTitle(getResources().getString(R.string.s73));
		localBuilder.setMessage(String.valueOf(this.selectedNumber));

		DialogInterface.OnClickListener callListener = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,
					int whichButton) {

				activity_call_log.this.dialNumber = String
						.valueOf(activity_call_log.this.selectedNumber);
				// ACTION_CALL places the call directly instead of opening the dialer and needs the
				// CALL_PHONE permission.
				Intent localIntent2 = new Intent("android.intent.action.CALL");
				localIntent2.setData(Uri
						.parse("tel:" + activity_call_log.this.dialNumber));
				activity_call_log.this.startActivity(localIntent2);

				Log.v("Call", activity_call_log.this.dialNumber);
			}
		};
		localBuilder.setPositiveButton(
				getResources().getString(R.string.s74), callListener);

		DialogInterface.OnClickListener addContactListener = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,
					int whichButton) {

				activity_call_log.this.dialNumber = String
						.valueOf(activity_call_log.this.selectedNumber);
				
				activity_call_log.this.dialName = String.valueOf(activity_call_log.this.selectedLookupName); 
				activity_call_log.this.selectedLabel = String.valueOf(activity_call_log.this.selectedDisplayName);
				
				final Intent localIntent2 = new Intent("android.intent.action.INSERT_OR_EDIT");
				localIntent2.setType("vnd.android.cursor.item/contact");
				localIntent2.putExtra("name", activity_call_log.this.dialName);
				// Only the part before the first ";" is offered as the phone; a number with no ";"
				// passes whole.
				localIntent2.putExtra("phone",activity_call_log.this.dialNumber.split(";")[0] );
				activity_call_log.this.startActivity(localIntent2);
							
			}
		};
		localBuilder.setNegativeButton(
				getResources().getString(R.string.s75), addContactListener);

		DialogInterface.OnClickListener editListener = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,
					int whichButton) {

				activity_call_log.this.dialNumber = String
						.valueOf(activity_call_log.this.selectedNumber);
				activity_call_log.this.dialName = String.valueOf(activity_call_log.this.selectedLookupName);
				
				activity_call_log.this.do1Menu();
			}
		};
		localBuilder.setNeutralButton(getResources().getString(R.string.b2),
				editListener);

		localBuilder.show();
	}//end show dialog

	/**
	 * Dialog for a call with a cached name; it matches showCh1, except that the negative button
	 * sends the number and cached name to activity_block2 through do2Menu.
	 */
	private void showCh2() {
		AlertDialog.Builder localBuilder = new AlertDialog.Builder(this);

		localBuilder.setIcon(R.drawable.call2);

		localBuilder
				.setTitle(getResources().getString(R.string.s73));
		localBuilder.setMessage(String.valueOf(this.selectedNumber));

		DialogInterface.OnClickListener callListener = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,
					int whichButton) {

				activity_call_log.this.dialNumber = String
						.valueOf(activity_call_log.this.selectedNumber);
				Intent localIntent2 = new Intent("android.intent.action.CALL");
				localIntent2.setData(Uri
						.parse("tel:" + activity_call_log.this.dialNumber));
				activity_call_log.this.startActivity(localIntent2);

				Log.v("Call", activity_call_log.this.dialNumber);
			}
		};
		localBuilder.setPositiveButton(
				getResources().getString(R.string.s74), callListener);

		DialogInterface.OnClickListener blockListener = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,
					int whichButton) {

				activity_call_log.this.dialNumber = String
						.valueOf(activity_call_log.this.selectedNumber);			
				activity_call_log.this.dialName = String.valueOf(activity_call_log.this.selectedDisplayName);			
				activity_call_log.this.do2Menu();
							
			}
		};
		localBuilder.setNegativeButton(
				getResources().getString(R.string.s76), blockListener);

		DialogInterface.OnClickListener editListener = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,
					int whichButton) {

				activity_call_log.this.dialNumber = String
						.valueOf(activity_call_log.this.selectedNumber);
				activity_call_log.this.dialName = String.valueOf(activity_call_log.this.selectedLookupName);
				
				activity_call_log.this.do1Menu();
			}
		};
		localBuilder.setNeutralButton(getResources().getString(R.string.b2),
				editListener);

		localBuilder.show();
	}//end show dialog


	
	private void do2Menu() {
		// Uses the phoneNumber and phoneName extras that activity_block2 reads in its onCreate.
		Intent main_block = new Intent(this, activity_block2.class);
		main_block.putExtra("phoneNumber", dialNumber);
		main_block.putExtra("phoneName", dialName);
		startActivity(main_block);
	}

	
     public void getView(int groupPosition, View convertView,
                           int position, long selectedname_id) {
         LayoutInflater inflater = getLayoutInflater();
         View localView3 = inflater.inflate(R.id.listView1, null);
         TextView localTextView1 = (TextView)localView3.findViewById(position); 
     }
	
     
	// Normalizes the number and looks up its owner in the directory databases
	private void normalizeAndLookup() {
		try {
			// Reads normalizedNumber and leaves its output in lookupResult; numbers with "*" or
			// "#" are treated as service codes and get s77 with no lookup.
			if ((normalizedNumber.contains("*")) || (normalizedNumber.contains("#")))  {
					lookupResult = getResources().getString(R.string.s77);
			} else {
				// "+" is not removed here, so the "+967" check below can still match.
				normalizedNumber = normalizedNumber.replace("-", "");
				normalizedNumber = normalizedNumber.replace("#", "");
				normalizedNumber = normalizedNumber.replace("*", "");
				normalizedNumber = normalizedNumber.replace("(", "");
				normalizedNumber = normalizedNumber.replace(")", "");
				normalizedNumber = normalizedNumber.replace(" ", "");

				// The prefix checks test normalizedNumber and the last matching one wins; the trunk
				// "0" is then dropped from the result. "00967712345678" gives "712345678",
				// "00966501234567" gives "966501234567" and "0771234567" gives "771234567".
				localNumber = normalizedNumber.substring(0,normalizedNumber.length());
							
				if (normalizedNumber.startsWith("00")) {
					localNumber = normalizedNumber.substring(2,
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
				if (localNumber.startsWith("0")) {
					localNumber = localNumber.substring(1,
							localNumber.length());
				}
				

				// A local mobile number starts with 7 and has nine digits: "712345678" gives TYPP
				// "71" and table "T71", and tries a71.db under pathdata0 before d71.db; the
				// doubled slash in these paths names the same file.
				boolean mobiNumber = localNumber.startsWith("7");
				boolean validMobileNumber = mobiNumber
						& (localNumber.length() == 9 ? true : false);

				if (validMobileNumber) {
					TYPP = localNumber.substring(0, 2);
					NTAB ="T"+ localNumber.substring(0, 2);
					NDAT = pathdata0 + "/" + "/"+NDAT1 + TYPP + ".db";
					File dbcx = new File(pathdata0 + "/" +"/" +NDAT1 + TYPP + ".db");
							
					// The "d" files hold a PHONE table, so the fallback uses useSimpleQuery7x;
					// when neither file exists, lookupResult keeps its s71 value.
					if (!dbcx.exists()) {
						
						NDAT = pathdata0 + "/" + "/"+NDAT2+TYPP + ".db";
						File dbcy = new File(pathdata0 + "/" + "/"+NDAT2 + TYPP + ".db");
						 if ( dbcy.exists() ){			 
							 openDatabase77();
							  useSimpleQuery7x();
							  contactDb.close();
							  
						}
					} else {
						   openDatabase77();
						   useSimpleQuery77();
						   contactDb.close();
					}
					
				} else {

					// Every other number is looked up in aa.db under table TT, with dXX.db as the
					// fallback.
					TYPP = "a";
					TYPP2 = "XX";
					NTAB = "TT";
					NDAT = pathdata0 + "/" + "/"+NDAT1 + TYPP + ".db";
		
					File dbcx = new File(pathdata0 + "/" +NDAT1 + TYPP + ".db");
					
					if (!dbcx.exists()) {
						NDAT = pathdata0 + "/" + "/"+NDAT2 + TYPP2 + ".db";
						File dbcx2 = new File(pathdata0 + "/" + NDAT2 + TYPP2 + ".db");
						if (dbcx2.exists()) {
							openDatabase77();
							useSimpleQuery7x();
							contactDb.close();
						}
					} else {
						openDatabase77();
						useSimpleQuery77();
						contactDb.close();
					}
				  
				}
			}

		}catch (Exception e)
	    {
	      // Any exception replaces whatever name was found with s71.
	      this.lookupResult = getResources().getString(R.string.s71);
	    }
   
	}

////////////////////////////////////////
	private void useSimpleQuery77() {
		// Looks up localNumber in table NTAB. No match gives s78; a match keeps the name up to its
		// first "--", so "NAME--EXTRA" yields "NAME", and with several matches the last row wins.
		// columns[1] is reused as scratch, and any exception, including a null name, gives s79.
		try {
			String[] columns = { "AP","AN","AD" };
			String[] args = { localNumber };
			
			String where = "AP = ?";
			String sortOrder = "AP";

			Cursor c1 = contactDb.query(NTAB, columns, where, args, null, null, sortOrder);

			int Tot = c1.getCount();

			if (Tot == 0) {
				lookupResult = getResources().getString(R.string.s78);
			} else {
				int nameCol = c1.getColumnIndex("AN");
				while (c1.moveToNext()) {
					if (c1.getString(nameCol).contains("--")) {
						columns[1] = c1.getString(nameCol).substring(0,
								c1.getString(nameCol).indexOf("--"));
					} else {
						columns[1] = c1.getString(nameCol);
					}

					lookupResult = columns[1];

				}
			}
			c1.close();

		} catch (Exception e) {
			lookupResult = getResources().getString(R.string.s79);
		}
	}

	private void useSimpleQuery7x() {
		// Same lookup against the PHONE table of the "d" files, keyed on CPHONE and reading CNAME,
		// with the same s78, "--" and s79 handling.
		try {
			String NTABXX = "PHONE";
			String[] columns = { "CPHONE", "CNAME", "CADDRESS" };
			String[] args = { localNumber };
			String where = "CPHONE = ?";
			String sortOrder = "CPHONE";
			Cursor c1 = contactDb.query(NTABXX, columns, where, args, null,
					null, sortOrder);

			int Tot = c1.getCount();

			if (Tot == 0) {
				lookupResult = getResources().getString(R.string.s78);
			} else {
				int nameCol = c1.getColumnIndex("CNAME");
				while (c1.moveToNext()) {
					if (c1.getString(nameCol).contains("--")) {
						columns[1] = c1.getString(nameCol).substring(0,
								c1.getString(nameCol).indexOf("--"));
					} else {
						columns[1] = c1.getString(nameCol);
					}

					lookupResult = columns[1];
				}
			}
			c1.close();

		} catch (Exception e) {
			lookupResult = getResources().getString(R.string.s79);
		}
	}

	/////////////////////////////////////
	private void openDatabase77() {

		// CREATE_IF_NECESSARY could make an empty file, but each caller reaches here only after
		// finding the file exists; on failure lookupResult becomes s71 and contactDb keeps its
		// previous value.
		try {
			contactDb = SQLiteDatabase.openDatabase(NDAT, null,
					SQLiteDatabase.CREATE_IF_NECESSARY);
		} catch (SQLiteException se) {
			lookupResult = getResources().getString(R.string.s71);
		}

	}

	private void do1Menu() {
		// Passes the number and the chosen name to activity_et2 under the same extra keys that
		// do2Menu uses.
		Intent main_et2 = new Intent(this, activity_et2.class);
		main_et2.putExtra("phoneNumber", dialNumber);
		main_et2.putExtra("phoneName", dialName);
		startActivity(main_et2);
	}
	
} //------------------end------------------------------------
