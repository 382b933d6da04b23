/*
 * Lists contact-update entries that the local UPD table does not yet record, lets the user tick
 * some, and merges the rows of each ticked update file already on external storage into per-prefix
 * contact databases. onCreate reads the data type and target folder from shared preferences, loads
 * UPD into noval and builds the checkbox list. The update button runs downloadSelected, which
 * opens the first ticked file; Qurup copies its TP rows into parallel arrays and sorts them by
 * number prefix, and updaterun starts UpDateTask to write them on a background thread. That task's
 * onPostExecute moves on to the next ticked code, so files are merged one after another through
 * the shared fields INDB, currentPosition, CONTR and the row arrays.
 */
package com.belnodex.yemen_call;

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
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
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

public class activity_update_d extends Activity {

	
	/**
	 * updateDb is the update file being read (opened by openDatabaseu), and targetDb is the
	 * per-prefix contact database being written (opened through opdata); each is reopened for
	 * every file or prefix group.
	 */
	SQLiteDatabase updateDb,targetDb;
	/**
	 * pendingCount counts UPD rows whose STT is 0, and currentPosition is the index into
	 * selectedCodes of the update file now being merged.
	 */
	int counter1=0,pendingCount =0,rowCount=0,indexCounter=0,currentPosition=0;
	/**
	 * Per-prefix tallies for the current update file, reset and filled by Qurup or Qurup2;
	 * UpDateTask opens a prefix's target database only when its tally is above zero.
	 */
	int countPrefix71=0,countPrefix73=0,countPrefix77=0,countPrefix70=0,countOtherPrefix=0;
	/**
	 * Default for the typ_data1 preference; onCreate parses it into dataType, where 1 and 2 select
	 * the two table layouts.
	 */
	String tydata0 = "1";
	/**
	 * val33 is the table name used for every dataType 2 write; INDB holds the code of the update
	 * file being merged, val5 its full path, val3 and val4 the target table and prefix of the
	 * current group, and val55 the target file path built by opdata.
	 */
	String  INDB,val33="PHONE",val1 = null,val3 = null,val4 = null,val55 = null,val5 = null,selectedCode;
	MyCustomAdapter dataAdapter = null;
	private SQLiteDatabase mainDb;
	/**
	 * codes, names, addresses and prefixTypes are parallel arrays filled from the TP table and
	 * valid at 0 to rowTotal-1; a TP table with more than 1,000,000 rows raises
	 * ArrayIndexOutOfBoundsException, which Qurup's catch reports as a toast before updaterun is
	 * reached.
	 */
	String[] codes = new String[1000000];
	String[] names = new String[1000000];
	String[] addresses = new String[1000000];
	String[] prefixTypes = new String[1000000];
	static public final String NO = "NO";
	public static final String STT = "STT";
	/**
	 * noval, dtval and sttval hold UPD rows by cursor position, rowCount of them; urlval and
	 * indlval are indexed by position in the displayed list instead.
	 */
	String[] noval = new String[100000];
	String[] dtval = new String[100000];
	String[] sttval = new String[100000];
	String[] urlval = new String[100000];
	int[] indlval = new int[100000];
	/**
	 * Ticked entries in list order; only the first CONTR slots are valid for the current run.
	 */
	String[] selectedCodes = new String[100000];
	String[] selectedUrls = new String[100000];
	/**
	 * CONTR is the number of ticked entries, rowTotal the number of TP rows loaded into the row
	 * arrays.
	 */
	int CONTR=0,rowTotal=0;
	 int dataType;
	private final String AP = "AP";
	private final String AN = "AN";
	private final String AD = "AD";
	private final String CPHONE = "CPHONE";
	private final String CNAME = "CNAME";
	private final String CADDRESS = "CADDRESS";
	/**
	 * Set in onCreate from dataType: NTAB0 is the target table prefix, NDAT0 the target file-name
	 * prefix, and NTAB00 and NDAT00 the table and file suffix for numbers matching none of the
	 * four prefixes. With dataType 1 a 71 number goes to table T71 in a71.db and an unmatched one
	 * to table TT in aa.db.
	 */
	String NTAB0,NDAT0,NTAB00,NDAT00;
	 public static final int progress_bar_type = 0;
	     private ProgressDialog mProgressDialog;
	     /**
	      * Folder where onCreate looks for up_n.db to decide whether crDatabase must run.
	      */
	     String pathdata11 = "/data/data/com.belnodex.yemen_call/databases/";
	     /**
	      * Default folder of the per-prefix target databases, replaced in onCreate by the
	      * path_data1 preference when it is set.
	      */
	     String pathdata0 = Environment.getExternalStorageDirectory() + "/com.belnodex.yemen_call/";
	     private ProgressDialog pDialog;
	     /**
	      * Static field read by DownloadFileFromURL.doInBackground in place of its execute
	      * arguments; downloadSelected sets it to the first ticked entry's URL.
	      */
	     private static String file_url;
	     
	     
		/**
		 * Creates up_n.db when it is not found, loads the settings, reads UPD and builds the list.
		 * mainDb is closed before onCreate returns, so UPD is read only here at startup.
		 */
		@Override
		public void onCreate(Bundle savedInstanceState){
			super.onCreate(savedInstanceState);
			DataUpHelper myDbHelper = new DataUpHelper(this);
	 	 File localFile = new File(pathdata11 + "/up_n.db");
			 if (!localFile.exists()) {
				 crDatabase();
				 
			 }
			setContentView(R.layout.main_updata1);
			
			SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
			pathdata0 = sharedPrefs.getString("path_data1", pathdata0);
			tydata0 = sharedPrefs.getString("typ_data1", tydata0);
			// Integer.valueOf throws NumberFormatException for a non-numeric typ_data1, and
			// nothing here catches it.
			dataType=Integer.valueOf(tydata0);
			// For any dataType other than 1 or 2 both branches are skipped and the table and file
			// prefixes stay null, so UpDateTask builds names such as null71 and writes nothing,
			// since neither of its dataType branches matches either.
			if(dataType==1)
					{
						NTAB0="T"; 
						NTAB00="T";
						NDAT0="a";
						NDAT00="a";
					}
					else if(dataType==2)
						
					{ 
						// With dataType 2 every file uses the single table named by val33, so only
						// the file name varies by prefix, e.g. d71.db, with unmatched numbers
						// going to dXX.db.
						NTAB0=val33;  
						NTAB00="";
						NDAT0="d";
						NDAT00="XX";
					}
			Button UpButton = (Button) findViewById(R.id.b_up);
			UpButton.setOnClickListener(UpButtonOnClickListener);
			// useCursor1 relies on mainDb from openDatabase; an exception from either call is
			// printed and startup carries on.
			try {
				openDatabase();
				useCursor1();
			}catch (Exception e) 
			{System.out.println(e);}
			mainDb.close();
			}
			
			private void crDatabase()  {

				try {
					// openOrCreateDatabase makes the up_n.db file, then
					// DataUpHelper.createDataBase is called; an IOException from it is rethrown as
					// an Error, which the SQLiteException handler below does not catch.
					mainDb = this.openOrCreateDatabase("up_n"+".db", SQLiteDatabase.OPEN_READWRITE, null);
					
					
					Log.v("size of db", "" + mainDb.getMaximumSize());
					
					new DataUpHelper(this);
					DataUpHelper myDbHelper = new DataUpHelper(this);

					try {
						myDbHelper.createDataBase();
					} catch (IOException ioe) {
						throw new Error("Unable to create database");
					}

				} catch (SQLiteException e) {
					Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
					Toast.makeText(this, "Fulse", Toast.LENGTH_LONG).show();
					}
			}
			// open databases
			private void openDatabase() {
				try {
					
					// Leaves the open up_n.db in mainDb; on SQLiteException mainDb keeps its
					// earlier value and the message is shown as a toast.
					mainDb = this.openOrCreateDatabase("up_n"+".db", SQLiteDatabase.OPEN_READWRITE, null);
					
					
					Log.v("size of db", "" + mainDb.getMaximumSize());
					DataUpHelper myDbHelper = new DataUpHelper(this);
					DataUpHelper myDbHelper1 = new DataUpHelper(this);
				
				} catch (SQLiteException e) {
					Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
					}
			}
			
			
			private void useCursor1() {
				try {

                   String[] columns = {NO,"DT",STT};
                   // Reads every UPD row with the highest NO first, so noval[0] is the newest
                   // recorded update number.
                   Cursor c = mainDb.query("UPD",columns, null,null,null, null, NO+" DESC");

                   int idCol = c.getColumnIndex(NO);
	   		    int datCol = c.getColumnIndex("DT");
	   		    int statCol = c.getColumnIndex(STT);
	             
               // rowCount is the total row count of UPD; the loop below fills noval for every row.
               rowCount=c.getCount();
               

		        pendingCount=0;
		        int u = 0;
		        // The outer loop runs once; the inner while consumes the whole cursor.
		        for( int i=0; i < 1; i++ )
		        {
		        	while (c.moveToNext()) 
	                 {
		        	 noval[u]=Integer.toString(c.getInt(idCol));
		        	 dtval[u]=c.getString(datCol);
		        	 sttval[u]=c.getString(statCol);
		    	   		   // Rows come in NO descending order; rows whose STT is 0 are counted
		    	   		   // in pendingCount.
		    	   		   if(c.getInt(statCol)==0){
		    	   			pendingCount++;
		    	   		      }
		        	  u++;
		    	   		    }
				}
		       
		        // Both branches call displayListView because its entries are built locally; the
		        // offline branch only adds a toast first.
		        if(DetectConnection.checkInternetConnection(this)){
		            //Internet Available...
		        	displayListView();
		        	    }
		        else{
		        	Toast.makeText(this, "لا يوجد اتصال بالانترنت", Toast.LENGTH_LONG).show();
		        	displayListView();
		        }
		  
			} catch (Exception e) {}
				
			}
			
	private void showD1(){
				// Shows an alert saying updates were downloaded but not yet added; the positive
				// handler is empty, so pressing it only closes the dialog, and the neutral button
				// cancels it.
				AlertDialog.Builder b = new AlertDialog.Builder(this);

				  b.setIcon(R.drawable.call2);
				  b.setTitle("تنبية");

				b.setMessage("لديك تحديثات سبق تحميلها " +
						" و لم يتم اضافتها إلى قاعدة بيانات الدليل هل تريد اضافتها الان ");


				b.setPositiveButton("اضافتها", new DialogInterface.OnClickListener() {

				 @Override
				 public void onClick(DialogInterface dialog, int whichButton) 
				 {

				 }

				 
				 });

				b.setNeutralButton("تجاهل", new DialogInterface.OnClickListener() 
				 {

				 @Override
				 public void onClick(DialogInterface dialog, int whichButton) 
				 {

				 dialog.cancel();
				 
				 	}

				});

				b.show();
				
			
			}
			
			/**
			 * Parses the remote up_name.xml and sets the value attribute of its third word element
			 * to 2222 in the parsed Document only; nothing is stored or sent, and with fewer than
			 * three word elements nl.item(2) is null and the resulting exception is printed.
			 */
			private void doup()  {
				try {
					new ArrayList<Object>();
					URL url = new URL("https://updates.example/up_name.xml");
					URLConnection conn = url.openConnection();
					 
					DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
					DocumentBuilder builder =  dbf.newDocumentBuilder();
					
					Document doc = builder.parse(conn.getInputStream());

					NodeList nl = doc.getElementsByTagName("word");

					Node element = nl.item(2);
					element.getAttributes().getNamedItem("value").setTextContent("2222");
					
				} catch (Exception e) { e.printStackTrace();}
				
			}
			
			/**
			 * Builds a SimpleAdapter list from the remote up_n.xml: each word element supplies the
			 * number (value), date (value2) and download URL (value3), and urlval and indlval are
			 * filled by list position, as in displayListView.
			 */
			private void doRun() {

		    	  try {
		    		String [] from = {"noo","dt","ch1"};
		    		int [] to = {R.id.noo,R.id.dt,R.id.ch1};
		    		List<HashMap<String,String>> aList = new ArrayList<HashMap<String,String>>();
		    		
		    		URL url = new URL("https://updates.example/up_n.xml");
		    		URLConnection conn = url.openConnection();
		    		DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
		    		Document doc = builder.parse(conn.getInputStream());

		    		NodeList words = doc.getElementsByTagName("word");
		    		int listIndex = 0;
		    		for (int i = 0; i < words.getLength(); i++) {
		    			HashMap<String,String> hm = new HashMap<String,String>();
		    			int x = 0;
		    			// getAttribute returns an empty string for a missing value attribute, so
		    			// parseInt throws and the catch ends the whole method before the adapter
		    			// is set.
		    			int z = Integer.parseInt(((Element) words.item(i)).getAttribute("value"));
		    			// x counts local numbers that differ from z, so an entry is listed when at
		    			// least one differs: with noval {3, 1}, z=3 gives x=1 and is listed, and
		    			// with rowCount 0 x stays 0 and nothing is listed.
		    			for (int o = 0; o < rowCount; o++ ) {
		    				if(z != Integer.parseInt(noval[o])){x++;}
		    			}
		    			if(x > 0){
		    			
		    			hm.put("noo", ((Element) words.item(i)).getAttribute("value"));
		    			hm.put("dt", ((Element) words.item(i)).getAttribute("value2"));
		    			urlval[listIndex] = ((Element) words.item(i)).getAttribute("value3");
		    			indlval[listIndex] = 0;
		    			aList.add(hm);
		    			listIndex++;
		    			}
		    			
		    		}
		    		
		    		SimpleAdapter sa = new SimpleAdapter(getBaseContext(), aList, R.layout.list_update1,
		                from, to);

		    		ListView listView = (ListView) findViewById(R.id.listView1);

		    		listView.setAdapter(sa);

		    		OnItemClickListener listener = new OnItemClickListener() {

		    			@Override
		    			public void onItemClick(AdapterView<?> arg0, View selectedView,
		    					int index, long l) {
		                     }

		    		};

		    		listView.setOnItemClickListener(listener);

		    	} catch (Exception e1) {
		    		e1.printStackTrace();
		    	}
		    }

			
			
			
			/**
			 * Builds the checkbox list from five fixed entries, hiding each one whose number
			 * already appears in UPD whatever its STT; the adapter is kept in dataAdapter, which
			 * downloadSelected reads.
			 */
			private void displayListView() {
				try {

			ArrayList<Upnames> countryList = new ArrayList<Upnames>();

		String [] demo = {"1","2","3","4","5"};
		String [] demo2 = {"01/05/2013","02/05/2013","03/05/2013","04/05/2013","05/05/2013"};
		String [] demo3 = {"https://updates.example/n1.db","https://updates.example/n2.db",
		"https://updates.example/n3.db","https://updates.example/n4.db",
		"https://updates.example/n5.db"};
		
		int listIndex = 0;
		Upnames country;
		for (int i = 0; i < demo.length; i++) {
			// Example: with UPD numbers {5, 3}, entries 1, 2 and 4 are listed and urlval[0],
			// urlval[1] and urlval[2] get the n1, n2 and n4 URLs.
			int x = 0;
			int z = Integer.parseInt(demo[i]);
		for (int o = 0; o < rowCount; o++ ) {
			if(z == Integer.parseInt(noval[o])){x++;}
		}
		// urlval and indlval are indexed by listIndex, the position in countryList, not by i, so the URL
		// stays aligned with the row the user sees.
		if(x <= 0){
		country = new Upnames(demo[i],demo2[i],"",false);
		countryList.add(country);
		urlval[listIndex] = demo3[i];
		indlval[listIndex] = 0;
		listIndex++;
		}
		}

			
			// MyCustomAdapter holds the same Upnames objects, so checkbox changes are seen later
			// through dataAdapter.countryList.
			dataAdapter = new MyCustomAdapter(this,
					R.layout.list_update1, countryList);
			ListView listView = (ListView) findViewById(R.id.listView1);
			// Assign adapter to ListView
			listView.setAdapter(dataAdapter);
			
			
			// Row clicks do nothing; selection changes only through the checkbox listener set in
			// getView.
			listView.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
									}
			});

				} catch (Exception e) {
					e.printStackTrace();
				}
			

		}


		//b_up
		private Button.OnClickListener UpButtonOnClickListener = 
				new Button.OnClickListener(){

					@Override
					public void onClick(View arg0) {
					// Reading the update file's TP table happens here on the UI thread; only the
					// row writes move to UpDateTask.
					downloadSelected();
				}

					};
				
				
				/**
				 * Collects ticked entries in list order into selectedCodes and selectedUrls, then
				 * starts the merge chain with the first one. Only a file already present as
				 * n<code>.db in the external up_name folder is merged; when it is missing nothing
				 * further happens and no download is started here.
				 */
				private  void downloadSelected() {

	                try {
	                	
	                	CONTR = 0;
	                	
						ArrayList<Upnames> countryList = dataAdapter.countryList;
						for(int i=0;i<countryList.size();i++){
							selectedCode = null;
							Upnames country = countryList.get(i);
							// urlval[i] is taken by list position i, which is how displayListView
							// filled urlval, so each ticked code keeps its own URL.
							if(country.isSelected()){
								selectedCode = country.getCode();
								if(selectedCode!=null){
									selectedCodes[CONTR] = selectedCode;
									selectedUrls[CONTR] = urlval[i];
								CONTR++;
								}
							}
						}
						
						
						// currentPosition 0 and INDB form the shared cursor that
						// UpDateTask.onPostExecute advances to reach the remaining CONTR-1 codes.
						if(CONTR > 0){
							currentPosition = 0;
							INDB = selectedCodes[0];
							file_url = selectedUrls[0];
							
							
						String dataup1 = "/Android/yemencontacts/up_name/" + "n" + INDB + ".db";	
		                val5 = Environment.getExternalStorageDirectory() + dataup1;
		        		File localFile = new File(val5);
						 if (localFile.exists()) 
						 { 
							 openDatabaseu();
							 // Qurup copies every TP row into the arrays before starting
							 // UpDateTask, so closing updateDb right after it does not affect the
							 // background writes.
							 Qurup();
							 updateDb.close();
							 
						 }
						}
						
	                } catch (Exception e) {
	            		Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
	                	e.printStackTrace();	
				} 
	                
				}
				
				
				
				
				/**
				 * Same load-and-sort step as Qurup without its throws clause;
				 * UpDateTask.onPostExecute calls it for the second and later ticked files.
				 */
				private  void Qurup2() {

	                try {
	                	
	                	countPrefix71=0;
						countPrefix73=0;
						countPrefix77=0;
						countPrefix70=0;
						countOtherPrefix=0;
	                	
	                	
	                   // columns1 first names the query columns and is then reused to hold each
	                   // row's values.
	                   String[] columns1 = {"AAP","AAN","AAD"};
	                   Cursor c1 = updateDb.query("TP",columns1, null,null,null, null, null);
	             
	                   int theTotal=c1.getCount();

			   		    int idCol = c1.getColumnIndex("AAP");
			   		    int nameCol = c1.getColumnIndex("AAN");
			   		    int addCol = c1.getColumnIndex("AAD");
			   		    rowTotal = 0;
			   		    
			   		while (c1.moveToNext()) 
	                 {
			   			
	                     columns1[0] = Integer.toString(c1.getInt(idCol));
	                     columns1[1] = c1.getString(nameCol);
	                     columns1[2] = c1.getString(addCol);

	                 	codes[rowTotal] = columns1[0];
	                 	names[rowTotal] = columns1[1];
	                 	addresses[rowTotal] = columns1[2];
	                 	
	                 	if(columns1[0].startsWith("71")){
	                 		prefixTypes[rowTotal] = "1";
	                 		countPrefix71++;
	                 	}
	                 	else if(columns1[0].startsWith("73")){
	                 		prefixTypes[rowTotal] = "2";
	                 		countPrefix73++;
	                 	}
	                 	else if(columns1[0].startsWith("77")){
	                 		prefixTypes[rowTotal] = "3";
	                 		countPrefix77++;
	                 	}
	                 	else if(columns1[0].startsWith("70")){
	                 		prefixTypes[rowTotal] = "4";
	                 		countPrefix70++;
	                 	}
	                 	else{
	                 		prefixTypes[rowTotal] = "5";
	                 		countOtherPrefix++;
	                 	}
	                 	rowTotal++;
			   			
			   		}
			   		
			   		// With an empty TP table no UpDateTask runs, so nothing advances
			   		// currentPosition and the remaining ticked files are not processed.
			   		if(theTotal > 0){
						updaterun();
			   		}
			   		
			   		
				} catch (Exception e) {
            		// Any failure here, an array overflow included, skips updaterun and so also
            		// ends the chain of remaining files.
            		Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
                	Toast.makeText(this, "XXX11", Toast.LENGTH_LONG).show();	
				}
				
				}

				
				
				/**
				 * Loads the TP table of updateDb into codes, names and addresses, tags each row's
				 * prefix group in prefixTypes and counts each group, then starts the writer.
				 * updateDb must be open before the call.
				 */
				private  void Qurup() throws IOException {

	                try {
	                	
	                	countPrefix71=0;
						countPrefix73=0;
						countPrefix77=0;
						countPrefix70=0;
						countOtherPrefix=0;
	                	
	                	
	                   String[] columns1 = {"AAP","AAN","AAD"};
	                   Cursor c1 = updateDb.query("TP",columns1, null,null,null, null, null);
	             
	                   int theTotal=c1.getCount();

			   		    int idCol = c1.getColumnIndex("AAP");
			   		    int nameCol = c1.getColumnIndex("AAN");
			   		    int addCol = c1.getColumnIndex("AAD");
			   		    rowTotal = 0;
			   		    
			   		while (c1.moveToNext()) 
	                 {
			   			
	                     // AAP is read with getInt and turned back into text, so the stored code
	                     // is plain digits with no leading zeros; e.g. 771234567 starts with 77
	                     // and gets type 3.
	                     columns1[0] = Integer.toString(c1.getInt(idCol));
	                     columns1[1] = c1.getString(nameCol);
	                     columns1[2] = c1.getString(addCol);

	                 	codes[rowTotal] = columns1[0];
	                 	names[rowTotal] = columns1[1];
	                 	addresses[rowTotal] = columns1[2];
	                 	
	                 	// Prefix groups: 71 gives "1", 73 gives "2", 77 gives "3", 70 gives "4"
	                 	// and any other start gives "5"; UpDateTask matches these same literals to
	                 	// pick each row's target file.
	                 	if(columns1[0].startsWith("71")){
	                 		prefixTypes[rowTotal] = "1";
	                 		countPrefix71++;
	                 	}
	                 	else if(columns1[0].startsWith("73")){
	                 		prefixTypes[rowTotal] = "2";
	                 		countPrefix73++;
	                 	}
	                 	else if(columns1[0].startsWith("77")){
	                 		prefixTypes[rowTotal] = "3";
	                 		countPrefix77++;
	                 	}
	                 	else if(columns1[0].startsWith("70")){
	                 		prefixTypes[rowTotal] = "4";
	                 		countPrefix70++;
	                 	}
	                 	else{
	                 		prefixTypes[rowTotal] = "5";
	                 		countOtherPrefix++;
	                 	}
	                 	rowTotal++;
			   			
			   		}
			   		
			   		// Without rows no task starts, so the later ticked codes are not reached
			   		// either.
			   		if(theTotal > 0){
						updaterun();
			   		}
			   		
			   		
				} catch (Exception e) {
            		Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
                	Toast.makeText(this, "XXX11", Toast.LENGTH_LONG).show();	
				}
				
				}

				
				
				/**
				 * Array adapter over Upnames rows with one checkbox each. The click listener is
				 * attached only when a row view is inflated, but the checkbox tag is reset to the
				 * current Upnames on every getView, so a recycled row updates the item it now
				 * shows.
				 */
				private class MyCustomAdapter extends ArrayAdapter<Upnames> {
			 
					private ArrayList<Upnames> countryList = new ArrayList<Upnames>();
			 
					public MyCustomAdapter(Context context, int textViewResourceId,
							ArrayList<Upnames> countryList) {
						super(context, textViewResourceId, countryList);
						// addAll adds the same object references, so the selected flags the
						// checkboxes set are visible in this list and in the caller's list.
						this.countryList.addAll(countryList);
					}
			 
					private class ViewHolder {
						TextView code;
						TextView dt;
						CheckBox name;
					}
			 
					@Override
					public View getView(int position, View convertView, ViewGroup parent) {
			 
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
			 
						// The checkbox state is restored from the model on each bind, so a
						// recycled view does not carry over the previous row's tick.
						Upnames country = countryList.get(position);
						holder.code.setText(country.getCode());
						holder.dt.setText(country.getDt());
						holder.name.setChecked(country.isSelected());
						holder.name.setTag(country);
			 
						return convertView;
			 
					}
			 
				}
			
				
				
				
				/**
				 * Builds the horizontal 0-100 progress dialog for showDialog(progress_bar_type)
				 * and stores it in pDialog, where DownloadFileFromURL.onProgressUpdate sets the
				 * percentage; other ids get no dialog.
				 */
				@Override
				protected Dialog onCreateDialog(int id) {
					switch (id) {
					case progress_bar_type: // we set this to 0
						pDialog = new ProgressDialog(activity_update_d.this);
						pDialog.setMessage(getResources().getString(R.string.s53));
						pDialog.setIndeterminate(false);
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
				 * Downloads file_url into n<selectedCode>.db in the external up_name folder and
				 * reports progress in percent. onPreExecute must show the dialog first so pDialog
				 * exists before the first onProgressUpdate.
				 */
				class DownloadFileFromURL extends AsyncTask<String, String, String>
				{

					
					/**
					 * Before starting background thread Show Progress Bar Dialog
					 * */
					@Override
					protected void onPreExecute() {
						super.onPreExecute();
						showDialog(progress_bar_type);
					}
					
					
					
					
					/**
					 * Downloading file in background thread
					 * */
					@Override
					protected String doInBackground(String... f_url) {
						int count;
						try {
							// The execute arguments are ignored; the address comes from the static
							// file_url.
							URL url = new URL(file_url);
							HttpURLConnection conection = (HttpURLConnection) url
									.openConnection();
							conection.setRequestMethod("GET");
							conection.setDoOutput(false);
							conection.connect();

							// input stream to read file
							InputStream input = conection.getInputStream();
							// The file name is built from the field selectedCode, not from INDB.
							String str ="/Android/yemencontacts/up_name/" + "n" + selectedCode + ".db";

							// Output stream to write file
							OutputStream output = new BufferedOutputStream(
									new FileOutputStream(
											Environment.getExternalStorageDirectory()
											+ str));

							
							int lenghtOfFile = conection.getContentLength();

							byte data[] = new byte[8192];

							long total = 0;

							// Percent example: after 4096 of 8192 bytes, (4096*100)/8192 = 50;
							// total is a long, so total*100 stays in range for large files.
							while ((count = input.read(data)) > -1) {
								total += count;
								// publishing the progress....
								// After this onProgressUpdate will be called
								publishProgress("" + (int) ((total * 100) / lenghtOfFile));

								// writing data to file
								output.write(data, 0, count);
							}

							// flushing output
							output.flush();

							// closing streams
							output.close();
							input.close();

						} catch (Exception e) {
							// On failure the error is only logged, and onPostExecute still
							// dismisses the dialog.
							Log.e("Error: ", e.getMessage());
						}

						return null;
					}
							
					
					/**
					 * Updating progress bar
					 * */
					protected void onProgressUpdate(String... progress) {
						// Runs on the UI thread, where the dialog may be updated.
						pDialog.setProgress(Integer.parseInt(progress[0]));
					}
					/**
					 * After completing background task Dismiss the progress dialog
					 * **/
					@Override
					protected void onPostExecute(String file_url) {
						
							dismissDialog(progress_bar_type);
						}

				}
				
				
		/**
		 * Shows a spinner that cannot be cancelled and starts UpDateTask; that task's
		 * onPostExecute dismisses it and may call Qurup2, which calls updaterun again for the next
		 * file and replaces mProgressDialog.
		 */
		public void updaterun() throws IOException{
					
					
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage(getResources().getString(R.string.s53));
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
      
            UpDateTask task = new UpDateTask();
            task.execute();
            
		}
		
		
		
		/**
		 * Background writer for one update file that reads only the shared arrays and counters
		 * filled by Qurup; the fields val3, val4, val55 and targetDb are reused by each prefix
		 * group in turn.
		 */
		private class UpDateTask extends AsyncTask<String, String, String>
		{

		
			private void unzipEntry(ZipFile zipfile, ZipEntry entry, String outputDir) throws IOException {

			}
			
			
			
			/**
			 * Writes the rows read from the update file into the target
			 * database of each number prefix, updating rows that already
			 * exist and inserting the others
			 * */
			@Override
			protected String doInBackground(String... f_url) {
				try {
					
					String[] args = new String[1];
					// Each group below repeats the same steps for one prefix: choose table and
					// file, open it with opdata, scan all rowTotal rows for the group's type,
					// upsert each match, then close. For dataType 1 and prefix 71 that is table
					// T71 in pathdata0/a71.db.
					if(countPrefix71>0){
						val3=NTAB0+"71";
						val4="71";
					opdata();
						
					for(int iu=0;targetDb!=null && iu<rowTotal;iu++)
				 	{	
			    	String val11 = codes[iu];
		    	// prefixTypes entries are assigned only from string literals, and Java interns
		    	// literals, so == matches the same literal here.
		    	if(prefixTypes[iu] == "1"){	
		    		args[0] = val11;
				 	String label=codes[iu];
				 	String label2=names[iu];
				 	String label3=addresses[iu];

					if(dataType==1){
						String[] columns = {AP,AN,AD};
						// The code is joined into the WHERE text unquoted; it is digits from
						// Integer.toString, so it forms a numeric literal in the SQL.
						Cursor c2 = targetDb.query(val3,columns, AP + " = " + args[0],null,null, null, AP);

						int theTotal2=c2.getCount();
						c2.close();
						// Upsert: an existing row with this number is overwritten, otherwise a new
						// one is inserted. Each row has its own transaction, so an SQLiteException
						// rolls back only that row, since endTransaction then runs without
						// setTransactionSuccessful, and the loop goes on.
						if(theTotal2>0){
							targetDb.beginTransaction();
							try {
								ContentValues values = new ContentValues();
								values.put(AP,label);
								values.put(AN,label2);
								values.put(AD, label3);
								int rowsAffected = targetDb.update(val3, values, "AP=" + args[0], null);
								targetDb.setTransactionSuccessful();
							} catch (SQLiteException e) {
								
							} finally {
								targetDb.endTransaction();
								
							}
						
						}else{
							targetDb.beginTransaction();
							try {
								ContentValues values = new ContentValues();
								values.put(AP,label);
								values.put(AN,label2);
								values.put(AD, label3);
								targetDb.insert(val3, null, values);
								targetDb.setTransactionSuccessful();
							} catch (SQLiteException e) {
								
							} finally {
								targetDb.endTransaction();
								
							}
						
						}					
					}else if(dataType==2){
						// dataType 2 looks rows up by CPHONE in the table named by val33 instead
						// of val3.
						String[] columns = {CPHONE,CNAME,CADDRESS};
						Cursor c2 = targetDb.query(val33,columns, CPHONE + " = " + args[0],null,null, null, CPHONE);

						int theTotal2=c2.getCount();
						c2.close();
						if(theTotal2>0){
							targetDb.beginTransaction();
							try {
								ContentValues values = new ContentValues();
								values.put(CPHONE,label);
								values.put(CNAME,label2);
								values.put(CADDRESS, label3);
								// In this branch the lookup, update and insert all use val33
								// ("PHONE"), the table of whichever file opdata opened.
								int rowsAffected = targetDb.update(val33, values, CPHONE + "=" + args[0], null);
								targetDb.setTransactionSuccessful();
							} catch (SQLiteException e) {
								
							} finally {
								targetDb.endTransaction();
								
							}
						
						}else{
							targetDb.beginTransaction();
							try {
								ContentValues values = new ContentValues();
								values.put(CPHONE,label);
								values.put(CNAME,label2);
								values.put(CADDRESS, label3);
								targetDb.insert(val33, null, values);
								targetDb.setTransactionSuccessful();
							} catch (SQLiteException e) {
								
							} finally {
								targetDb.endTransaction();
								
							}
						
						}					
					}
					
		    	}		    
					}
				// Closed after each group so that opdata can open the next prefix's file into the
				// same field.
				if(targetDb!=null) targetDb.close();	
			}
					
					
		
				if(countPrefix73>0){
					val3=NTAB0+"73";
					val4="73";
					opdata();
					
				for(int iu=0;targetDb!=null && iu<rowTotal;iu++)
			 	{	
		    	String val11 = codes[iu];
	    	if(prefixTypes[iu] == "2"){	
	    		args[0] = val11;
			 	String label=codes[iu];
			 	String label2=names[iu];
			 	String label3=addresses[iu];

				if(dataType==1){
					String[] columns = {AP,AN,AD};
					Cursor c2 = targetDb.query(val3,columns, AP + " = " + args[0],null,null, null, AP);

					int theTotal2=c2.getCount();
					c2.close();
					if(theTotal2>0){
						targetDb.beginTransaction();
						try {
							ContentValues values = new ContentValues();
							values.put(AP,label);
							values.put(AN,label2);
							values.put(AD, label3);
							int rowsAffected = targetDb.update(val3, values, "AP=" + args[0], null);
							targetDb.setTransactionSuccessful();
						} catch (SQLiteException e) {
							
						} finally {
							targetDb.endTransaction();
							
						}
					
					}else{
						targetDb.beginTransaction();
						try {
							ContentValues values = new ContentValues();
							values.put(AP,label);
							values.put(AN,label2);
							values.put(AD, label3);
							targetDb.insert(val3, null, values);
							targetDb.setTransactionSuccessful();
						} catch (SQLiteException e) {
							
						} finally {
							targetDb.endTransaction();
							
						}
					
					}					
				}else if(dataType==2){
					String[] columns = {CPHONE,CNAME,CADDRESS};
					Cursor c2 = targetDb.query(val33,columns, CPHONE + " = " + args[0],null,null, null, CPHONE);

					int theTotal2=c2.getCount();
					c2.close();
					if(theTotal2>0){
						targetDb.beginTransaction();
						try {
							ContentValues values = new ContentValues();
							values.put(CPHONE,label);
							values.put(CNAME,label2);
							values.put(CADDRESS, label3);
							int rowsAffected = targetDb.update(val33, values, CPHONE + "=" + args[0], null);
							targetDb.setTransactionSuccessful();
						} catch (SQLiteException e) {
							
						} finally {
							targetDb.endTransaction();
							
						}
					
					}else{
						targetDb.beginTransaction();
						try {
							ContentValues values = new ContentValues();
							values.put(CPHONE,label);
							values.put(CNAME,label2);
							values.put(CADDRESS, label3);
							targetDb.insert(val33, null, values);
							targetDb.setTransactionSuccessful();
						} catch (SQLiteException e) {
							
						} finally {
							targetDb.endTransaction();
							
						}
					
					}					
				}
				
	    	}		    
				}
			if(targetDb!=null) targetDb.close();
			
				}
				
				
				
					if(countPrefix77>0){
						val3=NTAB0+"77";
						val4="77";
						opdata();
						
					for(int iu=0;targetDb!=null && iu<rowTotal;iu++)
				 	{	
			    	String val11 = codes[iu];
		    	if(prefixTypes[iu] == "3"){	
		    		args[0] = val11;
				 	String label=codes[iu];
				 	String label2=names[iu];
				 	String label3=addresses[iu];

					if(dataType==1){
						String[] columns = {AP,AN,AD};
						Cursor c2 = targetDb.query(val3,columns, AP + " = " + args[0],null,null, null, AP);

						int theTotal2=c2.getCount();
						c2.close();
						if(theTotal2>0){
							targetDb.beginTransaction();
							try {
								ContentValues values = new ContentValues();
								values.put(AP,label);
								values.put(AN,label2);
								values.put(AD, label3);
								int rowsAffected = targetDb.update(val3, values, "AP=" + args[0], null);
								targetDb.setTransactionSuccessful();
							} catch (SQLiteException e) {
								
							} finally {
								targetDb.endTransaction();
								
							}
						
						}else{
							targetDb.beginTransaction();
							try {
								ContentValues values = new ContentValues();
								values.put(AP,label);
								values.put(AN,label2);
								values.put(AD, label3);
								targetDb.insert(val3, null, values);
								targetDb.setTransactionSuccessful();
							} catch (SQLiteException e) {
								
							} finally {
								targetDb.endTransaction();
								
							}
						
						}					
					}else if(dataType==2){
						String[] columns = {CPHONE,CNAME,CADDRESS};
						Cursor c2 = targetDb.query(val33,columns, CPHONE + " = " + args[0],null,null, null, CPHONE);

						int theTotal2=c2.getCount();
						c2.close();
						if(theTotal2>0){
							targetDb.beginTransaction();
							try {
								ContentValues values = new ContentValues();
								values.put(CPHONE,label);
								values.put(CNAME,label2);
								values.put(CADDRESS, label3);
								int rowsAffected = targetDb.update(val33, values, CPHONE + "=" + args[0], null);
								targetDb.setTransactionSuccessful();
							} catch (SQLiteException e) {
								
							} finally {
								targetDb.endTransaction();
								
							}
						
						}else{
							targetDb.beginTransaction();
							try {
								ContentValues values = new ContentValues();
								values.put(CPHONE,label);
								values.put(CNAME,label2);
								values.put(CADDRESS, label3);
								targetDb.insert(val33, null, values);
								targetDb.setTransactionSuccessful();
							} catch (SQLiteException e) {
								
							} finally {
								targetDb.endTransaction();
								
							}
						
						}					
					}
					
		    	}		    
					}
				if(targetDb!=null) targetDb.close();
				
					}
					
					
					
					if(countPrefix70>0){
						val3=NTAB0+"70";
						val4="70";
						opdata();
						
					for(int iu=0;targetDb!=null && iu<rowTotal;iu++)
				 	{	
			    	String val11 = codes[iu];
		    	if(prefixTypes[iu] == "4"){	
		    		args[0] = val11;
				 	String label=codes[iu];
				 	String label2=names[iu];
				 	String label3=addresses[iu];

					if(dataType==1){
						String[] columns = {AP,AN,AD};
						Cursor c2 = targetDb.query(val3,columns, AP + " = " + args[0],null,null, null, AP);

						int theTotal2=c2.getCount();
						c2.close();
						if(theTotal2>0){
							targetDb.beginTransaction();
							try {
								ContentValues values = new ContentValues();
								values.put(AP,label);
								values.put(AN,label2);
								values.put(AD, label3);
								int rowsAffected = targetDb.update(val3, values, "AP=" + args[0], null);
								targetDb.setTransactionSuccessful();
							} catch (SQLiteException e) {
								
							} finally {
								targetDb.endTransaction();
								
							}
						
						}else{
							targetDb.beginTransaction();
							try {
								ContentValues values = new ContentValues();
								values.put(AP,label);
								values.put(AN,label2);
								values.put(AD, label3);
								targetDb.insert(val3, null, values);
								targetDb.setTransactionSuccessful();
							} catch (SQLiteException e) {
								
							} finally {
								targetDb.endTransaction();
								
							}
						
						}					
					}else if(dataType==2){
						String[] columns = {CPHONE,CNAME,CADDRESS};
						Cursor c2 = targetDb.query(val33,columns, CPHONE + " = " + args[0],null,null, null, CPHONE);

						int theTotal2=c2.getCount();
						c2.close();
						if(theTotal2>0){
							targetDb.beginTransaction();
							try {
								ContentValues values = new ContentValues();
								values.put(CPHONE,label);
								values.put(CNAME,label2);
								values.put(CADDRESS, label3);
								int rowsAffected = targetDb.update(val33, values, CPHONE + "=" + args[0], null);
								targetDb.setTransactionSuccessful();
							} catch (SQLiteException e) {
								
							} finally {
								targetDb.endTransaction();
								
							}
						
						}else{
							targetDb.beginTransaction();
							try {
								ContentValues values = new ContentValues();
								values.put(CPHONE,label);
								values.put(CNAME,label2);
								values.put(CADDRESS, label3);
								targetDb.insert(val33, null, values);
								targetDb.setTransactionSuccessful();
							} catch (SQLiteException e) {
								
							} finally {
								targetDb.endTransaction();
								
							}
						
						}					
					}
					
		    	}		    
					}
				if(targetDb!=null) targetDb.close();

					}
				
					
					
					if(countOtherPrefix>0){
						// Numbers outside the four prefixes go, for dataType 1, to table TT in
						// aa.db, and, for dataType 2, to table PHONE in dXX.db.
						val3=NTAB0+NTAB00;
						val4=NDAT00;
						opdata();
						
					for(int iu=0;targetDb!=null && iu<rowTotal;iu++)
				 	{	
			    	String val11 = codes[iu];
		    	if(prefixTypes[iu] == "5"){	
		    		args[0] = val11;
				 	String label=codes[iu];
				 	String label2=names[iu];
				 	String label3=addresses[iu];

					if(dataType==1){
						String[] columns = {AP,AN,AD};
						Cursor c2 = targetDb.query(val3,columns, AP + " = " + args[0],null,null, null, AP);

						int theTotal2=c2.getCount();
						c2.close();
						if(theTotal2>0){
							targetDb.beginTransaction();
							try {
								ContentValues values = new ContentValues();
								values.put(AP,label);
								values.put(AN,label2);
								values.put(AD, label3);
								int rowsAffected = targetDb.update(val3, values, "AP=" + args[0], null);
								targetDb.setTransactionSuccessful();
							} catch (SQLiteException e) {
								
							} finally {
								targetDb.endTransaction();
								
							}
						
						}else{
							targetDb.beginTransaction();
							try {
								ContentValues values = new ContentValues();
								values.put(AP,label);
								values.put(AN,label2);
								values.put(AD, label3);
								targetDb.insert(val3, null, values);
								targetDb.setTransactionSuccessful();
							} catch (SQLiteException e) {
								
							} finally {
								targetDb.endTransaction();
								
							}
						
						}					
					}else if(dataType==2){
						String[] columns = {CPHONE,CNAME,CADDRESS};
						Cursor c2 = targetDb.query(val33,columns, CPHONE + " = " + args[0],null,null, null, CPHONE);

						int theTotal2=c2.getCount();
						c2.close();
						if(theTotal2>0){
							targetDb.beginTransaction();
							try {
								ContentValues values = new ContentValues();
								values.put(CPHONE,label);
								values.put(CNAME,label2);
								values.put(CADDRESS, label3);
								int rowsAffected = targetDb.update(val33, values, CPHONE + "=" + args[0], null);
								targetDb.setTransactionSuccessful();
							} catch (SQLiteException e) {
								
							} finally {
								targetDb.endTransaction();
								
							}
						
						}else{
							targetDb.beginTransaction();
							try {
								ContentValues values = new ContentValues();
								values.put(CPHONE,label);
								values.put(CNAME,label2);
								values.put(CADDRESS, label3);
								targetDb.insert(val33, null, values);
								targetDb.setTransactionSuccessful();
							} catch (SQLiteException e) {
								
							} finally {
								targetDb.endTransaction();
								
							}
						
						}					
					}
					
		    	}		    
					}
				if(targetDb!=null) targetDb.close();
					}
					
				} catch (Exception e) {
					// An exception that escapes a group ends all later groups; doInBackground
					// still returns normally, so onPostExecute runs.
					Log.e("Error: ", e.getMessage());
				}
				return null;
			}
					
		
			/**
			 * After completing background task Dismiss the progress dialog
			 * **/
			@Override
			protected void onPostExecute(String file_url) {
				mProgressDialog.dismiss();
				try   
		        {  
					 
					
					 
					String path11 = "/Android/yemencontacts/up_name/"+"n"+INDB+".db";
					 
					File file = new File(path11);
					
					if(file.getAbsolutePath().contains("n"+INDB+".db")){
				        // Only a regular file is deleted; a directory or a missing path is left
				        // alone.
				        if (file.isFile()) 
				           {   
				                 file.delete();
				            }
					}
					 
		// With a single ticked code (CONTR 1) nothing further runs after the first file.
		if(CONTR > 1){
		currentPosition++;
		if(CONTR > currentPosition){
		INDB = selectedCodes[currentPosition];
		String URLR = selectedUrls[currentPosition];
					
		String dataup1 = "/Android/yemencontacts/up_name/" + "n" + INDB + ".db";	
		val5 = Environment.getExternalStorageDirectory() + dataup1;
		File localFile = new File(val5);
		// If the next code's file is missing the chain stops here and later ticked codes are not
		// processed.
		if (localFile.exists()) 
		 { 
			 openDatabaseu();
			 Qurup2();
			 updateDb.close();
		 }
		}
		}
		        }   
		    catch (Exception e)   
		        {
		         
		         System.out.println(e);
		        }  
			}

			
			/**
			 * Targets pathdata0/NDAT0+val4.db, e.g. d73.db for dataType 2 and prefix 73, and opens
			 * it through openDatabaseb.
			 */
			private void opdata() {
				try {
					val55=pathdata0+"/"+NDAT0+val4+".db";
					File localFile = new File(pathdata0 + "/" + NDAT0+val4+".db");
					// When the file does not exist targetDb stays null, so the block skips its rows.
					targetDb = null;
					if(localFile.exists())
					 {
						 openDatabaseb();
					 }
				}
				catch(SQLiteException e){}

			}
			
		}

			
/**
 * Sets STT to 1 for the UPD row whose NO equals INDB inside a transaction, so useCursor1 no longer
 * counts that row in pendingCount; mainDb must be open when this runs.
 */
private void upluk() {

		        mainDb.beginTransaction();

		        try {
		               
		                String[] args2 = {INDB};
		                 String label33="1";
		                 ContentValues values = new ContentValues();
		                 values.put(STT,label33);
		                                 
		                 int rowsAffected = mainDb.update("UPD", values, NO + "=" + args2[0], null);
		                 mainDb.setTransactionSuccessful();
		                 
		               }catch (SQLiteException e) {

		                } finally {

		                mainDb.endTransaction();

		                }

			}

			
			
			/**
			 * Opens the update file at val5; both callers check first that it exists, because
			 * CREATE_IF_NECESSARY would otherwise create an empty file. An SQLiteException leaves
			 * updateDb unchanged.
			 */
			private void openDatabaseu() {
				try {
					updateDb = SQLiteDatabase.openDatabase(val5, null, SQLiteDatabase.CREATE_IF_NECESSARY);
				}
				catch(SQLiteException e){}

			}
			/**
			 * Opens val55 into targetDb; on SQLiteException targetDb stays null as set by opdata,
			 * so the group's loop is skipped.
			 */
			private void openDatabaseb() {
				try {
					targetDb = SQLiteDatabase.openDatabase(val55, null, SQLiteDatabase.CREATE_IF_NECESSARY);
				}
				catch(SQLiteException e){}

			}
			
		}
