/*
 * Lists the directory updates offered by a remote XML index, lets the user tick some, downloads
 * each ticked update as an SQLite file and merges its rows into local databases chosen by number
 * prefix. The activity starts by reading the local UPD log (codes with a status of "0" queued or
 * "1" applied), then fetches the index on a background task and lists only the codes not yet
 * applied. Confirming queues every listed code in UPD and starts the first ticked download. Each
 * finished download is read into field arrays, merged by UpDateTask, marked applied, deleted, and
 * then the next ticked download is started. Steps pass data through instance fields, so each step
 * depends on the one before it having set them.
 */
package com.belnodex.yemen_call;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Nearly all working state is held in instance fields rather than passed as arguments. The async
 * tasks below read and overwrite the same tableName, tableSuffix, dbMode, currentDbCode, record
 * arrays and database handles, so each step depends on the step before it having set them.
 */
public class activity_update_m extends Activity {

	 /**
	  * Column names of the local UPD table. NO holds an update code and DT its date. STT holds the
	  * status: insertNewRecord writes "0" when a code is queued, and markDownloaded writes "1"
	  * once its rows have been merged.
	  */
	 public static final String NO = "NO";
	 public static final String DT = "DT";
	 public static final String STT = "STT";
	 String unusedDataName0;
	 String unusedTableName0;
	 String unusedDataName1;
	 String unusedTableName1;
	 /**
	  * Set for one list item at a time in saveAndDownload, just before insertNewRecord reads them.
	  */
	 String newRecordCode;
	 int spareCount = 0;
	 /**
	  * unreadCount is the number of UPD rows whose status is 0. loadedCount is the total number of
	  * UPD rows, and it bounds every loop over recordIds and dbStatuses.
	  */
	 int unreadCount = 0;
	 int loadedCount = 0;
	 int indexCounter = 0;
	 /**
	  * Number of entries built by displayListView. saveAndDownload queues exactly this many codes
	  * from pendingCodes and pendingDates.
	  */
	 int newCount = 0;

	 /**
	  * URL of the first ticked download, taken from dbUrls in downloadSelected.
	  */
	 private static String file_url;
	 /**
	  * Stays null until displayListView posts its adapter on the UI thread. downloadSelected reads
	  * the tick state from this adapter's own list.
	  */
	 MyCustomAdapter dataAdapter = null;
	 String typeSetting = "1";
	 String phoneTable = "PHONE";
	 /**
	  * File name prefixes used by prepareDatabases. For suffix "71" and dataPath "/x", the account
	  * file is "/x/a71.db" and the phone file is "/x/d71.db".
	  */
	 String accountFilePrefix = "a";
	 String phoneFilePrefix = "d";
	 String unusedTag = null;
	 String tableSuffixSaved = null;
	 /**
	  * Selects the target schema for the group being merged. 1 means columns AP/AN/AD in
	  * tableName, and 2 means CPHONE/CNAME/CADDRESS in the PHONE table. prepareDatabases sets it
	  * again before each prefix group.
	  */
	 int dbMode = 1;
	 boolean upFailed; // a prefix had no data file or a write failed: the update is not marked applied
	private ProgressDialog pDialog;

	 /**
	  * Index into dbNames and dbUrls of the download now in progress. It starts at 0 and is
	  * advanced only in UpDateTask.onPostExecute.
	  */
	 int downloadIndex = 0;

	 /**
	  * Number of downloaded rows whose code starts with 71, 73, 77 or 70, or with anything else.
	  * queryUpdateRecords computes them, and UpDateTask handles a group only when its counter is
	  * above zero.
	  */
	 int count71 = 0;
	 int count73 = 0;
	 int count77 = 0;
	 int count70 = 0;
	 int countOther = 0;
	 String newRecordDate = null;
	 String selectedDbName;
	 /**
	  * Filled by displayListView at the same index as the matching list row, so row i of the
	  * adapter maps to pendingCodes[i] and pendingDates[i]. Each array holds at most 100000
	  * entries.
	  */
	 String[] pendingDates = new String[100000];
	 String[] pendingCodes = new String[100000];//pending downloads
	 String spareText1 = null;
	 String tableName = null;
	 String tableSuffix = null;
	 String baseDbPath = null;
	 String updateDbPath = null;
	 /**
	  * Rows of the downloaded TP table, kept in parallel at the same index for the first
	  * recordCount entries. recordTypes holds "1" to "5" to name the prefix group each row belongs
	  * to.
	  */
	 String[] recordCodes = new String[1000000];
	 String[] recordNames = new String[1000000];
	 String[] recordAddresses = new String[1000000];
	 String[] recordTypes = new String[1000000];

	 /**
	  * loadUpdateRecords fills these three arrays at matching indexes, newest code first. Only the
	  * first loadedCount entries belong to the current UPD contents.
	  */
	 String[] recordIds = new String[100000];//records read from the UPD table
	 String[] dbDates = new String[100000];
	 String[] dbStatuses = new String[100000];
	 /**
	  * URL from the index for each list row, at the same index as pendingCodes.
	  */
	 String[] pendingUrls = new String[100000];
	 int[] pendingFlags = new int[100000];
	 /**
	  * Codes and URLs of the ticked rows, packed from index 0. Only the first selectedCount
	  * entries belong to the current run.
	  */
	 String[] dbNames = new String[100000];//selected downloads
	 String[] dbUrls = new String[100000];
	 /**
	  * Code of the update being downloaded and merged. It builds the download URL and the local
	  * file name, and it is the NO value that markDownloaded sets to applied.
	  */
	 String currentDbCode;
	 int selectedCount = 0;

	 /**
	  * Number of valid entries in the record arrays after queryUpdateRecords.
	  */
	 int recordCount = 0;
	 /**
	  * Dialog id handed to showDialog and onCreateDialog for the horizontal download progress bar.
	  */
	 public static final int progress_bar_type = 0;
    /**
     * Column names of the account schema (AP/AN/AD) and the phone schema (CPHONE/CNAME/CADDRESS),
     * used for both the lookup query and the written values.
     */
    private final String colAccountCode = ("AP");
    private final  String colAccountName = ("AN");
    private final  String colAccountAddress = ("AD");
    private final String colPhone = ("CPHONE");
    private final String colName = ("CNAME");
    private final String colAddress = ("CADDRESS");

	  private ProgressDialog mProgressDialog;
	  private SQLiteDatabase db;
	  SQLiteDatabase updateDb;
  	  SQLiteDatabase baseDb;
  	  /**
  	   * The app's private databases directory, where onCreate checks for up_n_m.db before opening
  	   * it.
  	   */
  	  String dbDirPath = "/data/data/com.belnodex.yemen_call/databases/";
	 /**
	  * Default folder for the local account and phone databases. onCreate replaces it with the
	  * path_data1 preference when that preference is set.
	  */
	 String dataPath = Environment.getExternalStorageDirectory()+"/com.belnodex.yemen_call/";


	/**
	 * Builds the update screen, then reads the UPD log and starts the background listing. It
	 * returns before the listing arrives.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        	//Create or open up_n_m.db
		new DataUpHelper_m(this);
		// The log database is created only when its file is absent, so an existing log keeps its
		// rows across launches.
		File db_up = new File(dbDirPath + "/up_n_m.db");

		if (!db_up.exists()) 
			createDatabase();
	
		//Create main_update layout
		setContentView(R.layout.main_updata1);

        //Apply settings
        TextView title = (TextView) findViewById(R.id.tex1);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);     
        // The path_data1 preference decides where prepareDatabases looks for the a*.db and d*.db
        // files.
        this.dataPath = prefs.getString("path_data1", this.dataPath );
		String typeSettingText = prefs.getString("typ_font", "1");
		// The typ_font preference must hold an integer. A value of 2 loads the bundled font for
		// the title, and any other value keeps the default typeface.
		int settingValue = Integer.valueOf(typeSettingText).intValue();

        if (settingValue == 2)
        	title.setTypeface(Typeface.createFromAsset(getAssets(),"Aljazeera.ttf"));
        
        //Add button event listener for the Activity
        final Button UpButton = (Button) findViewById(R.id.b_up);
        UpButton.setOnClickListener(UpButtonOnClickListener);
		// openDatabase must run first because loadUpdateRecords queries db. loadUpdateRecords also
		// starts the listing task when a connection is present.
		try {
			this.openDatabase();
			this.loadUpdateRecords();
		} catch (Exception e) {
			System.out.println(e);
		}
		// The listing task never touches db, so the handle can be closed here. Later writes reopen
		// it through openDatabase.
		db.close();

	}
	// (function) createDatabase
	private void createDatabase() {
		try {
			db = openOrCreateDatabase("up_n_m.db", SQLiteDatabase.OPEN_READWRITE, null);
			Log.v("size of db", db.getMaximumSize() + "");
			new DataUpHelper_m(this);
			DataUpHelper_m myDbHelper = new DataUpHelper_m(this); 
	          // An IOException from the helper is rethrown as an unchecked Error. onCreate calls
	          // this method outside its try block, so that Error ends the activity start.
	          try { myDbHelper.createDataBase(); }
	        catch (IOException ioe) { throw new Error("Unable to create database"); }

		} catch(SQLiteException se ) {
			Toast.makeText(this, "Fulse", Toast.LENGTH_LONG).show();
		}
	}


	// (function) openDatabase
	private void openDatabase() {
		// Opens up_n_m.db read-write into db. On SQLiteException it shows the message and leaves
		// db holding its previous value. Every caller closes db itself once its work is done.
		try {
			db = openOrCreateDatabase("up_n_m.db", SQLiteDatabase.OPEN_READWRITE, null);
			Log.v("size of db", db.getMaximumSize() + "");
			new DataUpHelper_m(this);
			new DataUpHelper_m(this);
		} catch(SQLiteException se ) {
			Toast.makeText(this, se.getMessage(), Toast.LENGTH_LONG).show();
		}
	}



	// (function) loadUpdateRecords
	 private void loadUpdateRecords() {

		 // Copies the whole UPD table into recordIds, dbDates and dbStatuses and counts the rows
		 // still at status 0. It then starts the listing, or closes the screen when there is no
		 // connection. Any exception, such as a missing UPD table or more than 100000 rows, is
		 // swallowed, and then no listing starts.
		 try {
			 String[] columns = new String[] {NO, DT, STT};
			 // Sorting by NO descending puts the newest code at index 0 of the arrays.
			 Cursor c = db.query("UPD",columns, null, null, null, null,NO + " DESC");
			 
			 int iNo = c.getColumnIndex(NO);
			 int iDt = c.getColumnIndex(DT);
			 int iStt = c.getColumnIndex(STT);
			 
			 loadedCount = c.getCount();
			 int i;
			 int j = 0;
			 unreadCount = 0;
			 // This outer loop runs exactly once, and the cursor is drained by the inner while.
			 for (i = 0; i < 1; i++){ 


				 while (c.moveToNext()){

					 recordIds[j] = (Integer.toString(c.getInt(iNo)));
					 dbDates[j] = (c.getString(iDt));
					 dbStatuses[j] = (c.getString(iStt));
					 // STT is read as an integer here, so both "0" and 0 count as unread. For
					 // example, three rows with statuses 1, 0 and 0 leave unreadCount at 2.
					 if  (c.getInt(iStt) == 0) {
						 unreadCount++;
					 }
					 j++;
					 
						
				 }
			 }
			 		

		   
		   // Without a connection the activity shows string s58 and finishes. Otherwise readup
		   // shows a spinner and fetches the index.
		   if (!DetectConnection.checkInternetConnection(this)) {
		        Toast.makeText(this, this.getResources().getString(R.string.s58),
			              Toast.LENGTH_LONG).show();
		        finish();
		      } else
		   	readup();
		 }catch (Exception e) {
		   }

	 }
	 /**
	  * The confirm dialog is offered only while a connection is present. Otherwise the same s58
	  * message as at startup is shown.
	  */
	 private View.OnClickListener UpButtonOnClickListener =
		      new View.OnClickListener() {
		         @Override
		         public void onClick(View v) {
		        	  
		        	  if (DetectConnection.checkInternetConnection(activity_update_m.this)) 
				        	showConfirmDialog();
				        else
				        	Toast.makeText(activity_update_m.this, activity_update_m.this.getResources().getString(R.string.s58),
						              Toast.LENGTH_LONG).show(); 
		     	      
		     }
		  };

		//(function) showNotice
	 private void showNotice(){
		 
	 	// Builds an alert about downloaded updates that have not been added yet, with an add
	 	// button and a dismiss button.
	 	final AlertDialog.Builder alert = new AlertDialog.Builder(this);
		
		 alert.setIcon(R.drawable.call2);
		 alert.setTitle("تنبية");
		 alert.setMessage("لديك تحديثات سبق تحميلها  و لم يتم اضافتها إلى قاعدة بيانات الدليل هل تريد اضافتها الان ");
		 alert.setPositiveButton("اضافتها" , new DialogInterface.OnClickListener() {
			 public void onClick(DialogInterface dialog, int whichButton) {
				
			}
			
		
	       });

	 			
		 // The neutral button only cancels the dialog.
		 alert.setNeutralButton("تجاهل",new DialogInterface.OnClickListener() { 
			public void onClick(DialogInterface dialog, int whichButton) { 
							dialog.cancel();  
						  } 
					}); 
		 alert.show(); 
		 

	 }	 
	 //(function) doRun lists the updates from the xml file in a simple adapter
	 private void doRun() {
		    // Builds a plain two-column list from the mirror index using a SimpleAdapter keyed by
		    // noo, dt and ch1. It runs its network call on the calling thread.
		    try {
		      //Setup the From and To values of the keys and values of the hash map 
		    String[] from = { "noo", "dt", "ch1" };
      int[] to = { R.id.noo, R.id.dt, R.id.ch1 };
      
      List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();
			URL url = new URL("https://mirror.example/up_n_m.xml");
	      URLConnection conn = url.openConnection();
	      
	      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
	      DocumentBuilder builder = factory.newDocumentBuilder();
	      Document doc = builder.parse(conn.getInputStream());
	      NodeList words = doc.getElementsByTagName("word");
	      
	        int x = 0;
            int listIndex = 0;

	      // Each word element contributes its value (code), value2 (date) and value3 (URL)
	      // attributes.
	      for(int i=0;i<words.getLength();i++){
	    	  HashMap<String, String> hm = new HashMap<String, String>();
                x = 0;
              int  z = Integer.parseInt(((Element)words.item(i)).getAttribute("value"));
              // x counts how many loaded UPD ids differ from this code. With ids 5 and 7 loaded,
              // code 5 gives x = 1 and code 9 gives x = 2. With no UPD rows, x stays 0.
              for(int o=0; o<loadedCount; o++)
              {
            	  if (z!=Integer.parseInt(recordIds[o]))
            	  {
            		  x++;
            	  }
              }
            // An entry is listed when at least one loaded id differs from it. Its URL is stored in
            // pendingUrls at the same index as the list row.
            if (x>0) 
                 {
  	    	  hm.put("noo", ((Element)words.item(i)).getAttribute("value"));
            
            hm.put("dt", ((Element)words.item(i)).getAttribute("value2")); 
             pendingUrls[listIndex] = ((Element)words.item(i)).getAttribute("value3");
            pendingFlags[listIndex] = 0;
            aList.add(hm);
             listIndex++;
                 }
	      }

	  // Adapter keys from and view ids to are matched by position: noo goes into R.id.noo, dt into
	  // R.id.dt and ch1 into R.id.ch1.
	  SimpleAdapter adapter = new SimpleAdapter(this.getBaseContext(), aList, R.layout.list_update1, from, to);
	   
    final ListView listView = (ListView)findViewById(R.id.listView1);
		listView.setAdapter(adapter);

		AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener(){
	        @Override
	        public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

	        }
	        };

			listView.setOnItemClickListener(itemClickListener);

	    }
		catch (Exception e1) {
		      e1.printStackTrace();
		     }
	  }

	 //(function) displayListView
	  @SuppressLint("NewApi")
	  private void displayListView()
	    {
		  // Fetches the update index and keeps each entry that has no UPD row at status 1. It
		  // records each kept entry's code, date and URL at the index it will take in the list,
		  // then installs a checkbox list on the UI thread. readupp calls it from a background
		  // thread.
		  try {
			  // The thread policy applies to the calling thread. Permitting everything stops
			  // network access on that thread from being rejected when StrictMode is active.
			  if (Build.VERSION.SDK_INT > 9) {
					StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
					StrictMode.setThreadPolicy(policy);
				}
	    	 URL url = null;
	    	  final ArrayList<Upnames> countryList = new ArrayList<Upnames>();
	    	 
	 Upnames country;
		      url = new URL("https://updates.example/up_n_m.xml");
		      URLConnection conn = url.openConnection();
		      
		      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		  
		      DocumentBuilder builder = factory.newDocumentBuilder();
		      Document doc; 
		    
		        doc = builder.parse(conn.getInputStream());
		      

		      // Each word element is one update: value is a numeric code, value2 its date and
		      // value3 its download URL.
		      NodeList words = doc.getElementsByTagName("word");

		        int x = 0;


            int listIndex = 0;
            newCount = 0;
		        // Every word element is checked against every loaded UPD row, so the cost grows
		        // with words times loadedCount.
		        for(int i=0;i<words.getLength();i++){
		             x = 0;
		           // A non-numeric value attribute throws and jumps to the catch below. Then no
		           // adapter is posted, the list stays empty, and newCount keeps the entries
		           // counted so far.
		           int z = Integer.parseInt(((Element)words.item(i)).getAttribute("value"));

		          // x counts UPD rows that carry this code and status 1. Code 5 with UPD row (5,
		          // status 1) is skipped, while code 5 with only (5, status 0) is listed again.
		          for(int o=0; o<loadedCount; o++)
		          {
                if (z==Integer.parseInt(recordIds[o]) ) {
                  if (Integer.parseInt(dbStatuses[o]) == 1){
				        x++;
			              }}
		          }
		          
                  if (x>0) 
                  {
                	  continue;//update was already applied
                  }
			        else
			        { 
			              // Each new entry starts unticked, with an empty name and the code and
			              // date from the index.
			              country = new Upnames(((Element)words.item(i)).getAttribute("value"),((Element)words.item(i)).getAttribute("value2"),
											"",false);
			          countryList.add(country);
			          // pendingUrls, pendingDates and pendingCodes use the same listIndex as
			          // countryList.add just above. downloadSelected relies on row i of the list
			          // matching index i of these arrays.
			          pendingUrls[listIndex] = ((Element)words.item(i)).getAttribute("value3");
			        pendingDates[listIndex] = ((Element)words.item(i)).getAttribute("value2");
			          pendingFlags[listIndex] = 0;
                      pendingCodes[listIndex] = ((Element)words.item(i)).getAttribute("value");
                      listIndex++;
                      // newCount ends equal to the number of listed entries, which is also the
                      // number of codes saveAndDownload will queue.
                      newCount++;

                  }
                  
	 
		        }
		        
		      // readupp runs this off the UI thread; the list is filled on it
		      runOnUiThread(new Runnable() {
		       // Views may only be changed on the UI thread, so the adapter is built and attached
		       // inside this Runnable.
		       public void run() {
		      // The adapter copies the item list. downloadSelected later reads that copy, whose
		      // order matches the pending arrays.
		      dataAdapter = new MyCustomAdapter(activity_update_m.this,
		              R.layout.list_update1, countryList);

		      final ListView listView = (ListView)findViewById(R.id.listView1);
		      listView.setAdapter(dataAdapter);
		
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
		        @Override
		        public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		          }
		        });
		       }
		      });

		  }
		  catch (Exception e1) {
		      e1.printStackTrace();
		     }
		  
            
         }
    
    // class readupp (AsyncTask)
   private class readupp extends AsyncTask<String, Integer, Double>{

        /**
         * Runs the network fetch and XML parse off the UI thread. The returned value is always
         * null and is not used.
         */
        @Override
        protected Double doInBackground(String... params) {
        	readData(params[0]);
            return null;
        }

        @Override
        protected void onPostExecute(Double result){
            // Closes the spinner opened by readup whether or not the listing succeeded, since
            // displayListView catches its own exceptions.
            mProgressDialog.dismiss();
        }

        @Override
        protected void onProgressUpdate(Integer... progress){

        }
        //(function) readData
        public void readData(String valueIWantToSend){
        	

            // displayListView posts its results back to the UI thread itself, so nothing is passed
            // back through this task.
            try {
            	displayListView();

			} catch (Exception e) {
				e.printStackTrace();
			}
           
        }
    }

  // (function) readup
  public void readup() throws IOException{

    // A non-cancelable spinner blocks the screen until readupp.onPostExecute dismisses it.
    mProgressDialog = new ProgressDialog(this);
    mProgressDialog.setMessage(getResources().getString(R.string.s53));
    mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    mProgressDialog.setCancelable(false);
    mProgressDialog.show();
    new readupp().execute("https://updates.example/up_n_m.xml");
}
   //(function) updateWordAttribute changes an attribute value of the parsed xml document
    private void updateWordAttribute()
{
        // Parses the word list from the mirror and changes the value attribute of its third word
        // element. The change stays in the parsed in-memory document. Fewer than three word
        // elements make item(2) null, and the resulting exception is caught and printed.
        try {
           new ArrayList<Upnames>();
        URL url = new URL("https://mirror.example/up_name.xml");
             URLConnection conn = url.openConnection();
	         
          DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
          DocumentBuilder builder = factory.newDocumentBuilder();
          Document doc;
          doc = builder.parse(conn.getInputStream());
          Node rootElement = doc.getElementsByTagName("word").item(2);
        rootElement.getAttributes().getNamedItem("value").setTextContent("2222");

        } catch (Exception e) {
            e.printStackTrace();
        }

}

    //(function) showConfirmDialog Display user confirmation before saving records
    private void showConfirmDialog(){
         	
        	// Asks for confirmation before queuing and downloading. Only the positive button
        	// starts saveAndDownload, and the negative button just cancels.
        	final AlertDialog.Builder alert = new AlertDialog.Builder(this);
	
        	alert.setIcon(R.drawable.ic_launcher);

            alert.setTitle(this.getResources().getString(R.string.title_activity_main));
            alert.setMessage("هل تريد متابعة نسخ التحديثات");
        	
            alert.setPositiveButton("متابعة" ,new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {

					saveAndDownload();
				}
			});

            alert.setNegativeButton(this.getResources().getString(R.string.s49) , new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,
					int whichButton) {
		                    
					dialog.cancel(); 
					
						} 
			});
          alert.show(); 
     }

	 //(function) saveAndDownload
	 private void saveAndDownload(){
		 // Writes one UPD row at status 0 for every listed entry, ticked or not, then starts the
		 // downloads for the ticked ones. For example, with 3 entries listed and 1 ticked, UPD
		 // gains 3 rows and only 1 download begins. The two unticked codes stay at status 0 and
		 // are listed again on the next visit.
		 try{
	        for (int iu = 0; iu < newCount; iu++) {
	        	newRecordCode = pendingCodes[iu];
	        	newRecordDate = pendingDates[iu];
	        	// The log is opened and closed around each single insert, so a failure on one code
	        	// does not leave db open for the next.
	        	this.openDatabase();
	        	this.insertNewRecord();
	        	
	        	db.close();
	  		      
	  		    }
	        // If the listing never produced an adapter, dataAdapter is null here. The resulting
	        // exception is caught below, and nothing is downloaded.
	        this.downloadSelected();
		 } catch (Exception e) {
		       e.printStackTrace();
		      }
	 }

	 //(function) downloadSelected

	private void downloadSelected(){

		// Packs the codes and URLs of the ticked rows into dbNames and dbUrls, then starts the
		// first download. Later downloads are started one at a time from UpDateTask.onPostExecute.
		try{

			selectedCount = 0;
          // This is the adapter's own copy of the item list. The checkbox listeners in getView
          // flip the selected flag on these same Upnames objects.
          ArrayList<Upnames> countryList = dataAdapter.countryList;

            for(int i=0; i < countryList.size(); i++){ 
			    selectedDbName = null;
			Upnames country = countryList.get(i);
			if(country.isSelected()){
				selectedDbName = country.getCode();			
			if (selectedDbName != null) {
				dbNames[selectedCount] = selectedDbName;
				// The row index i doubles as the pendingUrls index, which holds because
				// displayListView filled both in the same order.
				dbUrls[selectedCount] = pendingUrls[i];
				selectedCount++;
			  }
			
			

			}
			  
			}
			
		    // With nothing ticked, no download starts, but the codes queued by saveAndDownload
		    // remain in UPD at status 0.
		    if (selectedCount > 0) {
downloadIndex = 0;
	    	  currentDbCode = dbNames[downloadIndex];
	    	  file_url = dbUrls[downloadIndex];
		  // DownloadFileFromURL builds its address and local file name from currentDbCode, so that
		  // field must be set before execute.
		  new DownloadFileFromURL().execute(file_url);
	        }

		} catch (Exception e) {
		       e.printStackTrace();
		      }

	}
    //(function) onCreateDialog
    @Override
    protected Dialog onCreateDialog(int id) {
        // Activity calls this the first time showDialog is used with progress_bar_type. pDialog is
        // kept so DownloadFileFromURL.onProgressUpdate can move its bar.
        switch (id) {
        case progress_bar_type: // we set this to 0
            pDialog = new ProgressDialog(this);
            pDialog.setMessage("جاري تحميل التحديثات يرجى الانتظار ..");
            pDialog.setIndeterminate(false);
            // The bar runs from 0 to 100 because onProgressUpdate receives percentages.
            pDialog.setMax(100);
            pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            pDialog.setCancelable(true);
            pDialog.show();
            return pDialog;
        default:
            return null;
        }
    }

    /**
     * Shows each pending update with its code, its date and a checkbox that records whether it is
     * ticked.
     */
    private class MyCustomAdapter extends ArrayAdapter<Upnames> {

        private ArrayList<Upnames> countryList;

        public MyCustomAdapter(Context context, int textViewResourceId,
                ArrayList<Upnames> countryList) {
            super(context, textViewResourceId, countryList);
            // The list passed to super and this copy hold the same Upnames references, so ticking
            // a row updates the item that downloadSelected later reads.
            this.countryList = new ArrayList<Upnames>();
            this.countryList.addAll(countryList);
        }

        private class ViewHolder {
            TextView code;
            TextView dt;
            CheckBox name;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Inflates list_update1 only when no recycled row is given. Recycled rows reuse their
            // ViewHolder from the view tag, so each row's child views are looked up once.
            ViewHolder holder = null;
            Log.v("ConvertView", String.valueOf(position));
            if (convertView == null) {
                LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = vi.inflate(R.layout.list_update1, null);

                holder = new ViewHolder();
                holder.code = (TextView) convertView.findViewById(R.id.noo);
                holder.dt = (TextView) convertView.findViewById(R.id.dt);
                holder.name = (CheckBox) convertView.findViewById(R.id.ch1);
                convertView.setTag(holder);

                // The listener is attached once per inflated row. It finds the current item
                // through the checkbox tag, which the bind step below replaces on every call.
                holder.name.setOnClickListener( new View.OnClickListener() {
                    public void onClick(View v) {
                        CheckBox cb = (CheckBox) v ;
                        Upnames country = (Upnames) cb.getTag();
                        country.setSelected(cb.isChecked());
                    }
                });
            } 
            else {
                holder = (ViewHolder) convertView.getTag();
            }

			Upnames country = countryList.get(position);
            holder.code.setText(country.getCode());
            holder.dt.setText(country.getDt());
            holder.name.setChecked(country.isSelected());
            // Re-tagging on each bind matters because a recycled checkbox would otherwise update
            // the item it showed before.
            holder.name.setTag(country);

            return convertView;

        }

    }

	 //(function) queryUpdateRecords
	private void queryUpdateRecords() throws IOException{

		 // Copies every row of the TP table in the just-downloaded database into the record arrays
		 // and sorts each row into a prefix group. It then starts the merge task when there is at
		 // least one row. Any exception is swallowed, and then nothing is merged and the download
		 // chain stops.
		 try{
			 count71 = 0;
			 count73 = 0;
			 count77 = 0;
			 count70 = 0;
			 countOther = 0;
			 String[] columns = new String[] {"AAP", "AAN", "AAD"};
			 // updateDb must already be open on the downloaded file. Rows come back ordered by
			 // AAP.
			 Cursor c = updateDb.query("TP",columns, null, null, null, null,"AAP");

			 int total = c.getCount();
			 int iCode = c.getColumnIndex("AAP");
			 int iName = c.getColumnIndex("AAN");
			 int iAddr = c.getColumnIndex("AAD");

            recordCount = 0;
			 while (c.moveToNext()){
				 // The code is read as an integer and turned back into text, so any leading zero
				 // is lost before the prefix checks below.
				 columns[0] = (Integer.toString(c.getInt(iCode)));
				 columns[1] = (c.getString(iName));
				 columns[2] = (c.getString(iAddr));
				 recordCodes[recordCount] = columns[0];
				 recordNames[recordCount] = columns[1];
				 recordAddresses[recordCount] = columns[2];
				 // The first matching prefix wins. 71234567 becomes type "1", 73… becomes "2", 77…
				 // becomes "3", 70… becomes "4", and anything else, such as 1234, becomes "5".
				 if (recordCodes[recordCount].startsWith("71")){
					 recordTypes[recordCount] = "1";
					 count71++;
				 }
				else if (recordCodes[recordCount].startsWith("73")){
					 recordTypes[recordCount] = "2";
					 count73++;
				 }
				else if (recordCodes[recordCount].startsWith("77")){
					 recordTypes[recordCount] = "3";
					 count77++;
				 }
				else if (recordCodes[recordCount].startsWith("70")){
					recordTypes[recordCount] = "4";
					count70++;
				 }
				else{
					recordTypes[recordCount] = "5"; // mark the unlisted prefixes
					countOther++;
				}
	
recordCount++;			 
			 }
			 // An empty TP table starts no merge. Then markDownloaded and the next download in the
			 // chain never run, and the code stays at status 0.
			 if (total>0)
				 updaterun();
			 	 

			 }catch (Exception e) {
		   }

	 }

	//(function) updaterun
	public void updaterun() throws IOException{

		// A non-cancelable spinner stays up while UpDateTask writes, and its onPostExecute
		// dismisses it.
		mProgressDialog = new ProgressDialog(this);
		    mProgressDialog.setMessage("الرجاء الانتظار...جاري اضافة التحديثات الى قاعدة البيانات لديك ... ");
		    mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		    mProgressDialog.setCancelable(false);
		    mProgressDialog.show();
		    new UpDateTask().execute();
		}
	//class UpDateTask Update client records
		private class UpDateTask extends AsyncTask<String, String, String> {
		 	      
			 @Override
				protected String doInBackground(String... f_url) {
			// Merges the rows loaded by queryUpdateRecords, one prefix group at a time. Each group
			// opens its own target database, updates rows whose code exists, inserts the rest, and
			// closes the database. A query error, such as a missing table, jumps to the catch
			// below and skips every later group.
			int iu;
			int total;
			// The flag is reset per merge. prepareDatabases sets it when a group finds no
			// database, and the catch sets it on any exception.
			upFailed = false;
	             try {

                 String codeValue;
                 String nameValue;
                 String addressValue;
				 String[] key = new String[1];
				 Cursor c = null;

				 // Group 71 writes to table T71 in a71.db, or to PHONE in d71.db when a71.db is
				 // absent.
				 if(count71 > 0){
					//get database file name before looping through all records


					 tableName = "T71";
					 tableSuffix = "71";
					 // tableSuffixSaved names the phone file. It equals tableSuffix for the
					 // numbered groups and differs only for the last group.
					 tableSuffixSaved = tableSuffix;
					  
					 // Sets baseDb and dbMode for this group. A null baseDb makes the loop below
					 // run zero times.
					 prepareDatabases();
					
						// Every loaded record is visited, but only those tagged with this group's
						// type are written.
						for (iu = 0; baseDb != null && iu < recordCount; iu++) {
				        key[0] = recordCodes[iu];
				        // recordTypes entries are assigned these same literals in
				        // queryUpdateRecords, so this picks exactly the rows with the 71 prefix.
				        if (recordTypes[iu] == "1") {
				        	//make decision here of update or insert in the for of a transaction

				        	codeValue = recordCodes[iu];
				        	nameValue = recordNames[iu];
				        	addressValue = recordAddresses[iu];
				        	
				        	// dbMode was just chosen by prepareDatabases, according to whether the
				        	// account file exists.
				        	if (dbMode == 1){
				        		
					        	 String[] columnsx = new String[] {colAccountCode, colAccountName, colAccountAddress};
						    // The code is placed unquoted into the selection, so it is compared as
						    // a number. For example, key 71234567 gives "AP = 71234567". A count
						    // above zero means the row already exists.
						    c = baseDb.query(tableName,columnsx, colAccountCode + " = " + key[0], null, null, null, colAccountCode);
	                          total = c.getCount();
	                          c.close();
					        	  if (total > 0){
					        	     // Each row gets its own transaction. If update throws
					        	     // SQLiteException, setTransactionSuccessful is skipped and
					        	     // endTransaction rolls back only this row.
					        	     baseDb.beginTransaction();	
					     	    try  
					     	    {
					     	         ContentValues cvi = new ContentValues();
					     	         cvi.put(colAccountCode, codeValue);
					     	         cvi.put(colAccountName, nameValue);
					     	         cvi.put(colAccountAddress, addressValue);
                                     baseDb.update(tableName, cvi, colAccountCode + "=" + key[0], null);
					     	   	         baseDb.setTransactionSuccessful(); 
					     	    }
					     	    catch (SQLiteException e) 
					     	    {
					     	    }
					     	    finally
					     	    {
					     	         baseDb.endTransaction();  
					     	    }
					        	  }
					    else {
						        	   baseDb.beginTransaction();	
					     	    try  
					     	    {
					     	         ContentValues cvi = new ContentValues();
					     	         cvi.put(colAccountCode, codeValue);
					     	         cvi.put(colAccountName, nameValue);
					     	         cvi.put(colAccountAddress, addressValue);
                                    // A code that was not found is inserted with all three
                                    // columns.
                                    baseDb.insert(tableName, null, cvi);
					     	   	         baseDb.setTransactionSuccessful(); 
					     	    }
					     	    catch (SQLiteException e) 
					     	    {
					     	    }
					     	    finally
					     	    {
					     	         baseDb.endTransaction();  
					     	    }
					        	   } 
					}else if (dbMode == 2) {

				    // This phone-schema branch does the same lookup and update-or-insert against
				    // the PHONE table with the CPHONE/CNAME/CADDRESS columns.
				    String[] columnsx2 = new String[] {colPhone, colName, colAddress};      
            c = baseDb.query(phoneTable,columnsx2, colPhone + " = " + key[0], null, null, null, colPhone);
             total = c.getCount();
             c.close();
	        	  if (total > 0){
	        	     baseDb.beginTransaction();	
     	    try  
     	    {
     	         ContentValues cvi = new ContentValues();
     	         cvi.put(colPhone, codeValue);
     	         cvi.put(colName, nameValue);
     	         cvi.put(colAddress, addressValue);
                 baseDb.update(phoneTable, cvi, colPhone + "=" + key[0], null);
     	   	         baseDb.setTransactionSuccessful(); 
     	    }
     	    catch (SQLiteException e) 
     	    {
     	    }
     	    finally
     	    {
     	         baseDb.endTransaction();  
     	    }
	        	  }
	    else {
	        	   baseDb.beginTransaction();	
     	    try  
     	    {
     	         ContentValues cvi = new ContentValues();
     	         cvi.put(colPhone, codeValue);
     	         cvi.put(colName, nameValue);
     	         cvi.put(colAddress, addressValue);
                baseDb.insert(phoneTable, null, cvi);
     	         baseDb.setTransactionSuccessful(); 
     	    }
     	    catch (SQLiteException e) 
     	    {
     	    }
     	    finally
     	    {
     	         baseDb.endTransaction();  
     	    }
	        	   } 
}
				         }
					}
						// The group's database is closed before the next group reopens baseDb for
						// another file.
						if (baseDb != null) baseDb.close();
				 }
				 // Group 73 writes to table T73 in a73.db, or to PHONE in d73.db, using the same
				 // lookup and update-or-insert as group 71.
				 if(count73 > 0){
					 tableName = "T73";
					 tableSuffix = "73";
					 tableSuffixSaved = tableSuffix;
						
	                prepareDatabases();
					for (iu = 0; baseDb != null && iu < recordCount; iu++) {
	        key[0] = recordCodes[iu];
	        // Only rows tagged "2" by queryUpdateRecords, meaning the 73 prefix, are written in
	        // this pass.
	        if (recordTypes[iu] == "2") {
	        	//make decision here of update or insert in the for of a transaction
	        	codeValue = recordCodes[iu];
	        	nameValue = recordNames[iu];
	        	addressValue = recordAddresses[iu];
	        	
	        	if (dbMode == 1){
	        		  
	        	 String[] columnsy = new String[] {colAccountCode, colAccountName, colAccountAddress};
		    c = baseDb.query(tableName,columnsy, colAccountCode + " = " + key[0], null, null, null, colAccountCode);
             total = c.getCount();
             c.close();
	        	  if (total > 0){
	        	     baseDb.beginTransaction();	
     	    try  
     	    {
     	         ContentValues cvi = new ContentValues();
     	         cvi.put(colAccountCode, codeValue);
     	         cvi.put(colAccountName, nameValue);
     	         cvi.put(colAccountAddress, addressValue);
                 baseDb.update(tableName, cvi, colAccountCode + "=" + key[0], null);
     	   	         baseDb.setTransactionSuccessful(); 
     	    }
     	    catch (SQLiteException e) 
     	    {
     	    }
     	    finally
     	    {
     	         baseDb.endTransaction();  
     	    }
	        	  }
	    else {
	        	   baseDb.beginTransaction();	
     	    try  
     	    {
     	         ContentValues cvi = new ContentValues();
     	         cvi.put(colAccountCode, codeValue);
     	         cvi.put(colAccountName, nameValue);
     	         cvi.put(colAccountAddress, addressValue);
                baseDb.insert(tableName, null, cvi);
     	   	         baseDb.setTransactionSuccessful(); 
     	    }
     	    catch (SQLiteException e) 
     	    {
     	    }
     	    finally
     	    {
     	         baseDb.endTransaction();  
     	    }
	        	   } 
}else if (dbMode == 2) {

				String[] columnsz = new String[] {colPhone, colName, colAddress};      
          c = baseDb.query(phoneTable,columnsz, colPhone + " = " + key[0], null, null, null, colPhone);
             total = c.getCount();
             c.close();
	        	  if (total > 0){
	        	     baseDb.beginTransaction();	
     	    try  
     	    {
     	         ContentValues cvi = new ContentValues();
     	         cvi.put(colPhone, codeValue);
     	         cvi.put(colName, nameValue);
     	         cvi.put(colAddress, addressValue);
                 baseDb.update(phoneTable, cvi, colPhone + "=" + key[0], null);
     	   	         baseDb.setTransactionSuccessful(); 
     	    }
     	    catch (SQLiteException e) 
     	    {
     	    }
     	    finally
     	    {
     	         baseDb.endTransaction();  
     	    }
	        	  }
	    else {
	        	   baseDb.beginTransaction();	
     	    try  
     	    {
     	         ContentValues cvi = new ContentValues();
     	         cvi.put(colPhone, codeValue);
     	         cvi.put(colName, nameValue);
     	         cvi.put(colAddress, addressValue);
                baseDb.insert(phoneTable, null, cvi);
     	         baseDb.setTransactionSuccessful(); 
     	    }
     	    catch (SQLiteException e) 
     	    {
     	    }
     	    finally
     	    {
     	         baseDb.endTransaction();  
     	    }
	        	   } 
}
        }
	}
		if (baseDb != null) baseDb.close();
				 }
				 // Group 77 writes to table T77 in a77.db, or to PHONE in d77.db.
				 if(count77 > 0){
					  
					 tableName = "T77";
					 tableSuffix = "77";
					 tableSuffixSaved = tableSuffix;				
	                prepareDatabases();
					for (iu = 0; baseDb != null && iu < recordCount; iu++) {
	        key[0] = recordCodes[iu];
	        // Only rows tagged "3", meaning the 77 prefix, are written in this pass.
	        if (recordTypes[iu] == "3") {
	        	//make decision here of update or insert in the for of a transaction
	        	codeValue = recordCodes[iu];
	        	nameValue = recordNames[iu];
	        	addressValue = recordAddresses[iu];
	        	
	        	if (dbMode == 1){
	        		  
	        	 String[] columnsy = new String[] {colAccountCode, colAccountName, colAccountAddress};
		    c = baseDb.query(tableName,columnsy, colAccountCode + " = " + key[0], null, null, null, colAccountCode);
             total = c.getCount();
             c.close();
	        	  if (total > 0){
	        	     baseDb.beginTransaction();	
     	    try  
     	    {
     	         ContentValues cvi = new ContentValues();
     	         cvi.put(colAccountCode, codeValue);
     	         cvi.put(colAccountName, nameValue);
     	         cvi.put(colAccountAddress, addressValue);
                 baseDb.update(tableName, cvi, colAccountCode + "=" + key[0], null);
     	   	         baseDb.setTransactionSuccessful(); 
     	    }
     	    catch (SQLiteException e) 
     	    {
     	    }
     	    finally
     	    {
     	         baseDb.endTransaction();  
     	    }
	        	  }
	    else {
	        	   baseDb.beginTransaction();	
     	    try  
     	    {
     	         ContentValues cvi = new ContentValues();
     	         cvi.put(colAccountCode, codeValue);
     	         cvi.put(colAccountName, nameValue);
     	         cvi.put(colAccountAddress, addressValue);
                baseDb.insert(tableName, null, cvi);
     	   	         baseDb.setTransactionSuccessful(); 
     	    }
     	    catch (SQLiteException e) 
     	    {
     	    }
     	    finally
     	    {
     	         baseDb.endTransaction();  
     	    }
	        	   } 
}else if (dbMode == 2) {

				String[] columnsz = new String[] {colPhone, colName, colAddress};      
          c = baseDb.query(phoneTable,columnsz, colPhone + " = " + key[0], null, null, null, colPhone);
             total = c.getCount();
             c.close();
	        	  if (total > 0){
	        	     baseDb.beginTransaction();	
     	    try  
     	    {
     	         ContentValues cvi = new ContentValues();
     	         cvi.put(colPhone, codeValue);
     	         cvi.put(colName, nameValue);
     	         cvi.put(colAddress, addressValue);
                 baseDb.update(phoneTable, cvi, colPhone + "=" + key[0], null);
     	   	         baseDb.setTransactionSuccessful(); 
     	    }
     	    catch (SQLiteException e) 
     	    {
     	    }
     	    finally
     	    {
     	         baseDb.endTransaction();  
     	    }
	        	  }
	    else {
	        	   baseDb.beginTransaction();	
     	    try  
     	    {
     	         ContentValues cvi = new ContentValues();
     	         cvi.put(colPhone, codeValue);
     	         cvi.put(colName, nameValue);
     	         cvi.put(colAddress, addressValue);
                baseDb.insert(phoneTable, null, cvi);
     	         baseDb.setTransactionSuccessful(); 
     	    }
     	    catch (SQLiteException e) 
     	    {
     	    }
     	    finally
     	    {
     	         baseDb.endTransaction();  
     	    }
	        	   } 
}
        }
	}
		if (baseDb != null) baseDb.close();
				 }
				 // Group 70 writes to table T70 in a70.db, or to PHONE in d70.db.
				 if(count70 > 0){
					 tableName = "T70";
					 tableSuffix = "70";
					 tableSuffixSaved = tableSuffix;	
	                prepareDatabases();
					for (iu = 0; baseDb != null && iu < recordCount; iu++) {
	        key[0] = recordCodes[iu];
	        // Only rows tagged "4", meaning the 70 prefix, are written in this pass.
	        if (recordTypes[iu] == "4") {
	        	//make decision here of update or insert in the for of a transaction
	        	codeValue = recordCodes[iu];
	        	nameValue = recordNames[iu];
	        	addressValue = recordAddresses[iu];
	        	
	        	if (dbMode == 1){
	        		 
	        	 String[] columnsy = new String[] {colAccountCode, colAccountName, colAccountAddress};
		    c = baseDb.query(tableName,columnsy, colAccountCode + " = " + key[0], null, null, null, colAccountCode);
             total = c.getCount();
             c.close();
	        	  if (total > 0){
	        	     baseDb.beginTransaction();	
     	    try  
     	    {
     	         ContentValues cvi = new ContentValues();
     	         cvi.put(colAccountCode, codeValue);
     	         cvi.put(colAccountName, nameValue);
     	         cvi.put(colAccountAddress, addressValue);
                 baseDb.update(tableName, cvi, colAccountCode + "=" + key[0], null);
     	   	         baseDb.setTransactionSuccessful(); 
     	    }
     	    catch (SQLiteException e) 
     	    {
     	    }
     	    finally
     	    {
     	         baseDb.endTransaction();  
     	    }
	        	  }
	    else {
	        	   baseDb.beginTransaction();	
     	    try  
     	    {
     	         ContentValues cvi = new ContentValues();
     	         cvi.put(colAccountCode, codeValue);
     	         cvi.put(colAccountName, nameValue);
     	         cvi.put(colAccountAddress, addressValue);
                baseDb.insert(tableName, null, cvi);
     	   	         baseDb.setTransactionSuccessful(); 
     	    }
     	    catch (SQLiteException e) 
     	    {
     	    }
     	    finally
     	    {
     	         baseDb.endTransaction();  
     	    }
	        	   } 
}else if (dbMode == 2) {

				String[] columnsz = new String[] {colPhone, colName, colAddress};      
          c = baseDb.query(phoneTable,columnsz, colPhone + " = " + key[0], null, null, null, colPhone);
             total = c.getCount();
             c.close();
	        	  if (total > 0){
	        	     baseDb.beginTransaction();	
     	    try  
     	    {
     	         ContentValues cvi = new ContentValues();
     	         cvi.put(colPhone, codeValue);
     	         cvi.put(colName, nameValue);
     	         cvi.put(colAddress, addressValue);
                 baseDb.update(phoneTable, cvi, colPhone + "=" + key[0], null);
     	   	         baseDb.setTransactionSuccessful(); 
     	    }
     	    catch (SQLiteException e) 
     	    {
     	    }
     	    finally
     	    {
     	         baseDb.endTransaction();  
     	    }
	        	  }
	    else {
	        	   baseDb.beginTransaction();	
     	    try  
     	    {
     	         ContentValues cvi = new ContentValues();
     	         cvi.put(colPhone, codeValue);
     	         cvi.put(colName, nameValue);
     	         cvi.put(colAddress, addressValue);
                baseDb.insert(phoneTable, null, cvi);
     	         baseDb.setTransactionSuccessful(); 
     	    }
     	    catch (SQLiteException e) 
     	    {
     	    }
     	    finally
     	    {
     	         baseDb.endTransaction();  
     	    }
	        	   } 
}
        }
	}
		if (baseDb != null) baseDb.close();
				 }
				 
				 // Rows with any other prefix go to table TT.
				 if(countOther > 0){
					 tableName = "TT";
					 tableSuffix = "a";
					 // Here the two file names differ. The account file is dataPath + "/aa.db",
					 // and the phone file is dataPath + "/dXX.db".
					 tableSuffixSaved = "XX";
	                prepareDatabases();
					for (iu = 0; baseDb != null && iu < recordCount; iu++) {
	        key[0] = recordCodes[iu];
	        // Only rows tagged "5", with no listed prefix, are written in this pass.
	        if (recordTypes[iu] == "5") {
	        	//make decision here of update or insert in the for of a transaction
	        	codeValue = recordCodes[iu];
	        	nameValue = recordNames[iu];
	        	addressValue = recordAddresses[iu];
	        	
	        	if (dbMode == 1){
	        		  
	        	 String[] columnsy = new String[] {colAccountCode, colAccountName, colAccountAddress};
		    c = baseDb.query(tableName,columnsy, colAccountCode + " = " + key[0], null, null, null, colAccountCode);
             total = c.getCount();
             c.close();
	        	  if (total > 0){
	        	     baseDb.beginTransaction();	
     	    try  
     	    {
     	         ContentValues cvi = new ContentValues();
     	         cvi.put(colAccountCode, codeValue);
     	         cvi.put(colAccountName, nameValue);
     	         cvi.put(colAccountAddress, addressValue);
                 baseDb.update(tableName, cvi, colAccountCode + "=" + key[0], null);
     	   	         baseDb.setTransactionSuccessful(); 
     	    }
     	    catch (SQLiteException e) 
     	    {
     	    }
     	    finally
     	    {
     	         baseDb.endTransaction();  
     	    }
	        	  }
	    else {
	        	   baseDb.beginTransaction();	
     	    try  
     	    {
     	         ContentValues cvi = new ContentValues();
     	         cvi.put(colAccountCode, codeValue);
     	         cvi.put(colAccountName, nameValue);
     	         cvi.put(colAccountAddress, addressValue);
                baseDb.insert(tableName, null, cvi);
     	   	         baseDb.setTransactionSuccessful(); 
     	    }
     	    catch (SQLiteException e) 
     	    {
     	    }
     	    finally
     	    {
     	         baseDb.endTransaction();  
     	    }
	        	   } 
}else if (dbMode == 2) {

				String[] columnsz = new String[] {colPhone, colName, colAddress};      
          c = baseDb.query(phoneTable,columnsz, colPhone + " = " + key[0], null, null, null, colPhone);
             total = c.getCount();
             c.close();
	        	  if (total > 0){
	        	     baseDb.beginTransaction();	
     	    try  
     	    {
     	         ContentValues cvi = new ContentValues();
     	         cvi.put(colPhone, codeValue);
     	         cvi.put(colName, nameValue);
     	         cvi.put(colAddress, addressValue);
                 baseDb.update(phoneTable, cvi, colPhone + "=" + key[0], null);
     	   	         baseDb.setTransactionSuccessful(); 
     	    }
     	    catch (SQLiteException e) 
     	    {
     	    }
     	    finally
     	    {
     	         baseDb.endTransaction();  
     	    }
	        	  }
	    else {
	        	   baseDb.beginTransaction();	
     	    try  
     	    {
     	         ContentValues cvi = new ContentValues();
     	         cvi.put(colPhone, codeValue);
     	         cvi.put(colName, nameValue);
     	         cvi.put(colAddress, addressValue);
                baseDb.insert(phoneTable, null, cvi);
     	         baseDb.setTransactionSuccessful(); 
     	    }
     	    catch (SQLiteException e) 
     	    {
     	    }
     	    finally
     	    {
     	         baseDb.endTransaction();  
     	    }
	        	   } 
}
        }
	}
		if (baseDb != null) baseDb.close();
				 }

			}catch (Exception e) {
			    // Any failure marks the whole merge as failed, so onPostExecute leaves the code at
			    // status 0.
			    upFailed = true;
			    Log.e("Error: ", e.getMessage());
			   
			   }

			    return null;
			   }
		  /**
		     * After completing background task
		     * **/
		    @Override
		    protected void onPostExecute(String file_url) {
		    	          // Runs on the UI thread after the merge. It marks the code applied only
		    	          // when every group succeeded, always deletes the downloaded files, then
		    	          // starts the next ticked download if one remains.
		    	          mProgressDialog.dismiss();   
	   
	      try {
	    	   // markDownloaded writes through db, which was closed after the last log access, so
	    	   // the log is reopened here.
	    	   openDatabase();
	        if (!upFailed)
	        markDownloaded();
	        // This is the folder DownloadFileFromURL writes into. Its files are removed whether or
	        // not the merge succeeded.
	        String FILE_TO_DELETE = Environment.getExternalStorageDirectory() + "/Android/obb/com.belnodex.yemen_call/up_name/";
			File fileOrDirectory = new File(FILE_TO_DELETE);
	        DeleteRecursive(fileOrDirectory);
	        db.close();
	    	    	//If there is more than one file to download
	    	        int remaining = selectedCount;
	    	        // The chain advances one download per finished merge. With selectedCount 3,
	    	        // downloadIndex goes 0→1 (start second), then 1→2 (start third), then 2→3, and
	    	        // at 3 the check below stops the chain. With a single selection nothing
	    	        // further starts.
	    	        if(remaining > 1){
	    	        	downloadIndex++;
	    	        	if(remaining > downloadIndex){
	    	  	        	// currentDbCode must change before execute because the download, the
	    	  	        	// file name and the next markDownloaded all read it.
	    	  	        	currentDbCode = dbNames[downloadIndex];
	    	    	  new DownloadFileFromURL().execute(dbUrls[downloadIndex]);
	    	        
	    	        	}
	    	        }
	       } catch (Exception e) {
		        
		        System.out.println(e);
	    	   		       }
		    }

			   private void unzipEntry(ZipFile zipfile, ZipEntry entry, 
				         String outputDir) throws IOException {
				        }

			   private void delete(File f) {
				      if(f.isDirectory()){
				         f.list();
				         new File(f, Environment.getExternalStorageDirectory() + "/Android/obb/com.belnodex.yemen_call/up_name/m" + currentDbCode + ".db").delete();
				     }
			   }
			   /**
			    * Deletes every file under dir and walks into subdirectories. The directories
			    * themselves are not deleted. A path that is not a directory leaves everything as
			    * it is.
			    */
			   void DeleteRecursive(File dir)
			  	 {
			  		 Log.d("DeleteRecursive", "DELETEPREVIOUS TOP" + dir.getPath());
			  		 if (dir.isDirectory())
			  		 {
			  		   String[] children = dir.list();
			  		   for (int i = 0; i < children.length; i++)
			  		   {
			  		     File temp = new File(dir, children[i]);
			  		     if(temp.isDirectory())
			  		     {
			  		       Log.d("DeleteRecursive", "Recursive Call" + temp.getPath());
			  		       DeleteRecursive(temp);
			  		     }
			  		     else
			  		     {
			  		       Log.d("DeleteRecursive", "Delete File" + temp.getPath());
			  		       // A failed delete is only logged, and the walk goes on with the next
			  		       // entry.
			  		       boolean b = temp.delete();
			  		       if(b == false)
			  		       {
			  		         Log.d("DeleteRecursive", "DELETE FAIL");
			  		       }
			  		     }
			  		   }
			  		 }
			  	 }
			   /**
			    * Picks the target database for the current group. It prefers
			    * dataPath/a<tableSuffix>.db with dbMode 1, and otherwise uses
			    * dataPath/d<tableSuffixSaved>.db with dbMode 2 when that file exists. baseDb stays
			    * null when neither file can be opened.
			    */
			   private void prepareDatabases() {
					
				   try {
						    	baseDb = null;
						    	baseDbPath = dataPath + "/" + accountFilePrefix + tableSuffix + ".db";
				 		        File tsdb = new File(dataPath +  "/" + accountFilePrefix + tableSuffix + ".db");
				 		        
				 		        // The account file takes priority. For example, with both a71.db
				 		        // and d71.db present, rows go to T71 in a71.db.
				 		        if (!tsdb.exists()) 
				 		        {
				 		        	
                                    // dbMode becomes 2 even when the phone file is also absent. In
                                    // that case baseDb stays null and the group's loop does
                                    // nothing.
                                    dbMode = 2;// phone numbers
				 		        	baseDbPath = dataPath + "/" + phoneFilePrefix + tableSuffixSaved + ".db";
	 		        	    		        	
					 		        File tsdb2 = new File(dataPath +  "/" + phoneFilePrefix + tableSuffixSaved + ".db");
					 		        if (tsdb2.exists()) 
					 		        openBaseDatabase();
				 		        
				 		        }
				 		        else
				 		        {
				 		         //Open account database
                                dbMode = 1;
				 		         openBaseDatabase();
				 		         
				 		        }
				 	       			   
						

					    
				} catch(SQLiteException e) {  
				          }
				   // A missing or unopenable database makes the whole merge count as failed, while
				   // later groups still run.
				   if (baseDb == null)
					   upFailed = true;
				}
		   }

		// (function) openBaseDatabase
		private void openBaseDatabase() {

			// Opens baseDbPath read-write, creating the file if necessary. An SQLiteException
			// leaves baseDb null, which prepareDatabases then reports through upFailed.
			try {
				baseDb = SQLiteDatabase.openDatabase(baseDbPath, null,
						SQLiteDatabase.CREATE_IF_NECESSARY);

			} catch (SQLiteException ex) {
				
			}

		}
		// (function) openUpdateDatabase
		private void openUpdateDatabase() {

			// Opens the downloaded update file at updateDbPath, creating it if necessary. On
			// SQLiteException, updateDb keeps its previous value. The caller checks that the file
			// exists first.
			try {
				updateDb = SQLiteDatabase.openDatabase(updateDbPath, null,
						SQLiteDatabase.CREATE_IF_NECESSARY);

			} catch (SQLiteException ex) {
				
			}

		}

	// (function) markDownloaded
	  private void markDownloaded(){
		     // Sets STT to "1" for the UPD row whose NO equals currentDbCode, so displayListView
		     // skips that code from then on. db must be open, and no matching row means nothing
		     // changes.
		     String whereClause;
		     String codeValue = currentDbCode;
		     String statusValue = "1";
		     db.beginTransaction();	
		     try {
		     ContentValues values = new ContentValues();
		     values.put(STT, statusValue);
		     // The code is placed unquoted, so NO is compared as a number, for example "NO=1234".
		     whereClause = "NO" + "=" + codeValue;
		     db.update("UPD", values, whereClause, null);
		     db.setTransactionSuccessful();
		      }
		     catch (SQLiteException e) {
		     }
		     finally {
		         	     db.endTransaction();  
		     }
		      
		     
		     
		 }

	// (function) insertNewRecord
	 private void insertNewRecord(){
		     
		     
			    // Queues newRecordCode with date newRecordDate at status "0". db must be open, and
			    // the caller closes it afterwards.
			    db.beginTransaction();	
			    try  
			    {
			          
			      ContentValues cv = new ContentValues();
				            cv.put(NO, newRecordCode);
				            cv.put(DT, newRecordDate);
				            cv.put(STT, "0");
				                  
				            // db.insert returns -1 instead of throwing on a failed insert, so the
				            // transaction still commits.
				            db.insert("UPD", null, cv);
				           db.setTransactionSuccessful(); //commit your changes
			    }
			    catch (SQLiteException e) 
			    {
			    }
			    finally
			    {
			         db.endTransaction();  
         }
	 	   
	 } 





/**
 * Background Async Task to download file
 * */
class DownloadFileFromURL extends AsyncTask<String, String, String> {
	
    /**
     * Set by doInBackground to "true" only after the whole file has been written. onPostExecute
     * merges only in that case.
     */
    String result = "";
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
		
        showDialog(progress_bar_type);
     
    }

    @Override
    protected String doInBackground(String... f_url) {
       
	   try { 
			// The address depends only on currentDbCode. For code 1234 it ends in "/m1234.db", and
			// the local copy gets the same name.
			URL url = new URL("https://updates.example/m" + currentDbCode + ".db");
			HttpURLConnection c = (HttpURLConnection) url.openConnection();
			c.setRequestMethod("GET");
			// A plain GET with no request body.
			c.setDoOutput(false);
			c.connect();

			InputStream input = c.getInputStream();
			// The path is relative to external storage. The up_name directory must already exist,
			// otherwise FileOutputStream throws and result becomes "false".
			String outputFile = "/Android/obb/com.belnodex.yemen_call/up_name/m" + currentDbCode + ".db";  
			OutputStream output = new BufferedOutputStream(new FileOutputStream(Environment.getExternalStorageDirectory() 
                    + outputFile));
                    // The server's Content-Length, or -1 when it sends none.
                    int lengthOfFile = c.getContentLength();

                    byte data[] = new byte[8192];
 
                    long total = 0;

 
			int count;
			while ((count = input.read(data)) != -1)
			{
			total += count;
			// Progress is a percentage of the reported length. After 4096 of 16384 bytes it is 25.
			// A length of 0 makes the division throw, which lands in the catch and sets result to
			// "false".
			publishProgress("" + (int) ((total * 100) / lengthOfFile));

			output.write(data, 0, count);
			}

			output.flush();
			output.close();
			input.close();
			// Reached only after the last chunk is written and both streams are closed.
			result = "true";
	    
		} catch (Exception e) {
		    // On any failure no merge runs, the code stays at status 0 in UPD, and no further
		    // ticked downloads are started.
		    result = "false";
			Log.e("Error: ", e.getMessage());
		}

		return null;

		}
		
		/**
		 * Runs on the UI thread with the percentage from publishProgress. pDialog was created by
		 * onCreateDialog when onPreExecute called showDialog.
		 */
		@Override
		protected void onProgressUpdate(String... progress) 
		{
			// Updating progress bar
			pDialog.setProgress(Integer.parseInt(progress[0]));

		}

	/**
	 * Closes the progress dialog and, after a complete download, reads the file's rows and starts
	 * the merge.
	 */
	@Override 
		protected void onPostExecute(String file_url) {
		// dismiss the dialog after the file was downloaded
			dismissDialog(progress_bar_type);
			if (result.equalsIgnoreCase("true"))
			{
			try {
				String localPath = "/Android/obb/com.belnodex.yemen_call/up_name/m" + currentDbCode + ".db";
				
					updateDbPath  = Environment.getExternalStorageDirectory() + localPath;
				File tsdb3 = new File(updateDbPath);
		        // The merge runs only when the downloaded file exists. Otherwise the chain stops
		        // here.
		        if (tsdb3.exists()) 
		        {
					openUpdateDatabase();
						 // Reads all rows synchronously on the UI thread, then starts UpDateTask
						 // with the copied arrays.
						 queryUpdateRecords();
						 // All rows have already been copied into the record arrays, so the
						 // downloaded database can be closed before the merge task runs.
						 updateDb.close();
						 
		        }
		      } 
			catch (IOException e) {
				e.printStackTrace();
			}
			}

		}
	}
}
