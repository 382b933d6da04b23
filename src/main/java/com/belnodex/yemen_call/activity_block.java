/*
 * Lists the numbers stored in the TABLOCK table of the app database mess.db and lets the user
 * delete one number or all of them. onCreate creates the database through DataMassHelper if the
 * file is missing, reads the rows through db and closes it. Each later change opens a second
 * handle, writableDb, by file path, runs one transactional insert or delete and closes it. A
 * successful change restarts the activity through ref, which rebuilds the list. The preference
 * "blocknumber" becomes "1" after an insert and "0" whenever the table is emptied.
 */
package com.belnodex.yemen_call;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class activity_block extends Activity {
	private SQLiteDatabase db;
	private SQLiteDatabase writableDb;
	/**
	 * Column names of TABLOCK: insertData puts the number in APB, the name in ANB and a type value
	 * in ATB.
	 */
	public static final String ANB = "ANB";
	public static final String ATB = "ATB";
	public static final String APB = "APB";
	/**
	 * Set by the dialogs and read by the insert and delete helpers, which take no parameters.
	 */
	String selectedNumber, selectedName;
	String clickedNumber, clickedName;
	/**
	 * Overwritten in onCreate with the parent folder of getDatabasePath("mess.db") plus a slash;
	 * openDatabaseb builds the full file path from it.
	 */
	String pathdata11= "/data/data/com.belnodex.yemen_call/databases/";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DataMassHelper myDbHelper = new DataMassHelper(this);
		pathdata11 = getDatabasePath("mess.db").getParent() + "/";
		File database1=new File(pathdata11+"/mess.db");
		// If the file is missing, crDatabase creates it before the read below. An IOException from
		// createDataBase there is rethrown as an Error, which this method does not catch.
		if (!database1.exists()) {
		crDatabase();
		}
		setContentView(R.layout.main_block);
		// useCursor1 copies every row into an in-memory list before db is closed below, so the
		// list stays filled after the close.
		try{
			openDatabase(); 
			this.useCursor1();
	    }catch(Exception e){System.out.println(e);}
		// db stays null if openDatabase failed.
		if (db != null)
			db.close();
	  }

	private void useCursor1() {
		
			try{
				String[] arg={APB,ANB,ATB};	
				// Reads all rows ordered by number, since the selection is null.
				Cursor c3 = db.query("TABLOCK", arg, null, null/*selectionArgs*/, null, null, APB);
				int idnCol3 = c3.getColumnIndex(APB);
				int namebCol2 = c3.getColumnIndex(ANB);
				int typCol2 = c3.getColumnIndex(ATB);
				int rowCount = c3.getCount();
				List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();
				// With no rows a toast is shown, and the list still gets an empty adapter below.
				if(rowCount == 0) {
				Toast.makeText(this, this.getResources().getString(R.string.s66), Toast.LENGTH_LONG).show();
				}else{
				    int rowsShown = 0;
					// This loop runs once; the inner while walks the cursor from before the first
					// row to past the last.
					for(int i = 0; i < 1; i++) {
					   while (c3.moveToNext()) {
						   
						   arg[0] = c3.getString(idnCol3);
						   arg[1] = c3.getString(namebCol2);
						   arg[2] = c3.getString(typCol2);
						   
							HashMap<String, String> hm = new HashMap<String, String>();
							// Only the number and name reach the list; the ATB value is read but
							// not shown.
							hm.put("txt", arg[0]);
							hm.put("cur", arg[1] );
							aList.add(hm);
					
						// increment rowsShown
						rowsShown++;
					    }	
					  }
				    }
				String[] from = { "txt","cur" };
				int[] to = { R.id.txt ,R.id.cur};
				SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), aList, R.layout.list_block, from, to);
				// get a reference to the list in our XML file
				ListView lv = (ListView) findViewById(R.id.listView1);
				// set the list to the new adapter
				lv.setAdapter(adapter);
				
				lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				      
		            
				    public void onItemClick(AdapterView<?> parent,
		                final View view, int position, long id) {
		    		
		    		   // The number and name are read back from the clicked row's text views
		    		   // rather than from aList, and then showCh1 offers the delete actions.
		    		   final TextView aClickedItem =(TextView)view.findViewById(R.id.txt);
		    		   clickedNumber = (String) aClickedItem.getText();
		    		   
		    		   final TextView aClickedItem2 =(TextView)view.findViewById(R.id.cur);
		    		   clickedName = (String) aClickedItem2.getText();
		  		    	
		    		   showCh1();	   	 
		    		    	
		    		    }
				    });
					
				
		    }catch(Exception e){}
			
			
		
	}
	
	/**
	 * The positive button deletes the clicked number through refdel, and the neutral button
	 * deletes every row through refdelall.
	 */
	private void showCh1() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    builder.setIcon(R.drawable.blockerc2);
        builder.setTitle(this.getResources().getString(R.string.s67));
        String message= String.valueOf(clickedNumber);
        builder.setMessage(message);
        builder.setPositiveButton(this.getResources().getString(R.string.s67), new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int whichButton) {
		 	    	selectedNumber=String.valueOf(clickedNumber);
		 	    	selectedName=String.valueOf(clickedNumber);
		 	    	refdel();
		 	      }
		  });
		    
	    builder.setNeutralButton(getResources().getString(R.string.s68), new DialogInterface.OnClickListener() {
				 public void onClick(DialogInterface dialog, int whichButton) {
                    refdelall();
			   }
			 });
	    builder.show();
		
		
	}
	
	/**
	 * Inflates mini_ins_block; on the positive button its two fields are copied into
	 * selectedNumber and selectedName before addBlockedNumber runs, and empty fields pass on as
	 * empty strings.
	 */
	@SuppressLint("NewApi")
	private void showCh3() {
		if (Build.VERSION.SDK_INT > 9) {
	        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
	        StrictMode.setThreadPolicy(policy);
	 	       }    
		
		 LayoutInflater factory = LayoutInflater.from(this);
         final View textEntryView = factory.inflate(R.layout.mini_ins_block, null);
         AlertDialog.Builder builder = new AlertDialog.Builder(this);
         builder.setIconAttribute(R.drawable.blockerc2);
         builder.setTitle(getResources().getString(R.string.s70));
         builder.setView(textEntryView);
		 builder.setPositiveButton(getResources().getString(R.string.b1), 
            new DialogInterface.OnClickListener() {
			    public void onClick(DialogInterface dialog, int whichButton) {
	                   EditText noedit = (EditText) textEntryView.findViewById(R.id.no_edit);
	 			       EditText naedit = (EditText) textEntryView.findViewById(R.id.name_edit);
	                   selectedNumber=String.valueOf(noedit.getText().toString());
	                   selectedName=String.valueOf(naedit.getText().toString());
	                   addBlockedNumber();
							}
				});
		builder.setNegativeButton(getResources().getString(R.string.s49), new DialogInterface.OnClickListener() {
		 public void onClick(DialogInterface dialog, int whichButton) {
                   // nothing to do
		}
           });
		
		
          builder.show();
		
	}
	
	/**
	 * Opens mess.db by name in the app database folder, the same file openDatabaseb reaches by
	 * full path; on failure db keeps its old value and the error text is toasted.
	 */
	private void openDatabase() {
		try {
			db = openOrCreateDatabase("mess.db", SQLiteDatabase.OPEN_READWRITE, null);		
	        Log.v("size of db", "" + db.getMaximumSize());
	        DataMassHelper myDbHelper = new DataMassHelper(this);
	        DataMassHelper myDbHelper2 = new DataMassHelper(this);
	    } catch (SQLiteException e) {
	    	Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
	   }
	}
	private void openDatabaseb() {
		String myPath1;
		myPath1 = pathdata11+"mess.db";
		try {
			writableDb = SQLiteDatabase.openDatabase(myPath1, null, SQLiteDatabase.OPEN_READWRITE);	
	    } catch (SQLiteException e) {
		    Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
	    }
	}

	
	/**
	 * Opens or creates mess.db, then calls createDataBase on a DataMassHelper. An SQLiteException
	 * only shows a toast, while an IOException ends in an Error.
	 */
	private void crDatabase() {
		try {
		    db = openOrCreateDatabase("mess.db", MODE_PRIVATE, null);		
	        Log.v("size of db", "" + db.getMaximumSize());
	        DataMassHelper myDbHelper = new DataMassHelper(this);
	    	DataMassHelper myDbHelper2 = new DataMassHelper(this);
	    	try {
    	 		     myDbHelper2.createDataBase();
    	 		 } catch (IOException ioe) {
    	 		   throw new Error("Unable to create database");
    	 		 }
	       } catch (SQLiteException e) {
	        	
	    	   Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
	       }
	}
	
	
	
	
	/**
	 * Counts every row of TABLOCK, not just matching ones. With 3 rows it only deletes, so the
	 * flag stays "1". With exactly 1 row the flag becomes "0" before the delete. With 0 rows
	 * nothing happens.
	 */
	private void Queryb3(){
		  try{
		    String valt = "TABLOCK";
			String argsb[] = {selectedNumber};
			String[] arg={APB,ANB,ATB};	
			Cursor c1 = writableDb.query(valt, arg, null, null, null, null, APB);
			int theTotal = c1.getCount();
			// The blocknumber flag is cleared only when the selected number is the last row of
			// the list.
			if(theTotal >1 ){
				deletData();
			}else{
				if(theTotal == 1){
					marEnab0();
					deletData();
				}
			}
	   }catch(Exception e){}	 
	}
	private void deletData(){
		// ref runs inside the transaction, but startActivity only schedules the new screen, so
		// endTransaction commits before the new list reads the table. A delete that matches no row
		// still counts as success.
		writableDb.beginTransaction();
		try {
		    String valt = "TABLOCK";
		    String argsb[] = {selectedNumber};
			writableDb.delete(valt, APB + "=?", argsb);
			writableDb.setTransactionSuccessful();
		    ref();
		} catch (SQLiteException e2) {
			    Toast.makeText(this, e2.getMessage(), Toast.LENGTH_LONG).show();
		} finally {
			writableDb.endTransaction();
	    }
		
	}
	/**
	 * A null where clause empties the table; the flag is cleared and the list restarted in the
	 * same step.
	 */
	private void deletDataAll(){
		writableDb.beginTransaction();
		try {
		    String vdel = "TABLOCK";
			writableDb.delete(vdel, null, null);
			writableDb.setTransactionSuccessful();
		    marEnab0();
		    ref();
		} catch (SQLiteException e2) {
			    Toast.makeText(this, e2.getMessage(), Toast.LENGTH_LONG).show();
		} finally {
			writableDb.endTransaction();
	    }
		
	}
	/**
	 * Inserts only when no row already has this number, so a duplicate leaves the table and the
	 * flag unchanged and shows no message.
	 */
	private void Queryb1(){
		  try{
		    String valt = "TABLOCK";
			String argsb[] = {selectedNumber};
			String[] arg={APB,ANB,ATB};	
			Cursor c1 = writableDb.query(valt, arg, APB + " = ?", argsb, null, null, null);
			int theTotal = c1.getCount();
			if(theTotal <= 0 ){
				insertData();
			}
	   }catch(Exception e){}	 
	}
	
	private void insertData(){
		
		writableDb.beginTransaction();
		try {
			String valt = "TABLOCK";
		    String value1 = selectedNumber;
			String value2 = selectedName;
			// Every row inserted here gets the type value "1".
			String value3 = "1";
			ContentValues values = new ContentValues();
			values.put(APB, value1);
			values.put(ANB, value2);
			values.put(ATB, value3);
			writableDb.insert(valt, null, values);
			writableDb.setTransactionSuccessful();
			ref();
			// ref does not stop this method, so the flag write and the success toast still run
			// after it.
			marEnab1();
			Toast.makeText(this, this.getResources().getString(R.string.s69), Toast.LENGTH_LONG).show();
		} catch (SQLiteException e2) {
			    Toast.makeText(this, e2.getMessage(), Toast.LENGTH_LONG).show();
		} finally {
			writableDb.endTransaction();
	    }
		
	}
	
	/**
	 * commit writes synchronously, so the flag is stored when this returns.
	 */
	private void marEnab1() {
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
	    SharedPreferences.Editor editor = sharedPrefs.edit();
	    editor.putString("blocknumber", "1");
	    editor.commit();
	}
	
	private void marEnab0() {
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
	    SharedPreferences.Editor editor = sharedPrefs.edit();
	    editor.putString("blocknumber", "0");
	    editor.commit();
	}
	/**
	 * The handle lives only for this call: open, check and insert, then close after the try block.
	 */
	private void addBlockedNumber(){
		

		try{
			openDatabaseb(); 
		    Queryb1();
	    }catch(Exception e){System.out.println(e);}
		writableDb.close();
		
	}
	/**
	 * Finishes this instance and starts a fresh one, so onCreate queries the table again and shows
	 * the updated list.
	 */
	private void ref(){
		try{
			finish();
     		Intent main_block = new Intent(this, activity_block.class);
     	    startActivity(main_block);         
	    }catch(Exception e){}
			
	}
	private void refdel(){
		

		try{
			openDatabaseb(); 
		    Queryb3();
	    }catch(Exception e){System.out.println(e);}
		writableDb.close();
		
	}
	private void refdelall(){
		

		try{
			openDatabaseb(); 
			deletDataAll();
	    }catch(Exception e){System.out.println(e);}
		writableDb.close();
		
	}
	/**
	 * Replaces the list's adapter with an empty one that uses the same row layout and keys as
	 * useCursor1.
	 */
	private void clearList() {
        List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();
        String[] from = { "txt", "cur" };
		int[] to = { R.id.txt, R.id.cur };
		aList.clear();
		SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), aList, R.layout.list_block, from, to);
		ListView lv = (ListView) findViewById(R.id.listView1);
		lv.setAdapter(adapter);
		
	    
	  }

}
