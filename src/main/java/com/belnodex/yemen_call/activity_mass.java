/*
 * Stores downloaded messages in a local SQLite table MESS inside mess.db, lists them newest first,
 * and refreshes them from a remote XML feed. On creation the database file is set up through
 * DataMassHelper if it is absent, then useCursor1 reads every row into a ListView plus parallel
 * arrays indexed by list position. Tapping a row either opens its link in a browser or shows its
 * text in a dialog, and flips an unread row's STAT to 1. The update button clears the list and
 * starts an AsyncTask that parses the feed, inserts each new element through Query1 and
 * insertData, then reloads the list. All database methods share the db field, which callers open
 * with openDatabase right before a unit of work and close right after.
 */
package com.belnodex.yemen_call;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class activity_mass extends Activity {

	/**
	 * Shared handle reassigned by openDatabase and crDatabase; useCursor1, readMess, Query1 and
	 * insertData assume it is already open.
	 */
	private SQLiteDatabase db;
	/**
	 * Column names of MESS, used as ContentValues keys by insertData and readMess.
	 */
	public static final String NO = "NO"; 
	public static final String SIT = "SIT";
	public static final String STAT = "STAT";
	public static final String MES = "MES";
	public static final String TYPM = "TYPM";
	public static final String TIT = "TIT";
	public static final String DAT = "DAT";
	
	/**
	 * NO value of the feed element being processed; Query1 binds it as the lookup key.
	 */
	String newNo    ="0";
	/**
	 * Fields of the row last tapped, filled by the list click handler and read by showMess, opUll
	 * and readMess; SIT2 starts as the base site address until a row is chosen.
	 */
	String NO2    ="0";
	String MES2    ="";
	String TIT2    ="";
	int    TYP2    =1;
    String  SIT2   ="https://messages.example/"; 
    int     STT2 =0;
    
/**
 * Seven attributes of the current feed element, in the order valno, valyp, valdt, valtit, valmas,
 * valur, valmch; insertData reads slots 0 to 5.
 */
String [] newval =new String [7] ;
/**
 * Row fields stored by cursor position, so index n matches ListView position n; only the first
 * rowCount entries of the last load are meaningful, and a row past index 99999 throws inside
 * useCursor1, whose catch ends the load before the adapter is bound.
 */
String [] mesval =new String [100000];
String [] noval =new String [100000];
String [] tyval =new String [100000];
String [] sitval =new String [100000];
String [] statval =new String [100000];
private ProgressDialog mProgressDialog;
  String pathdata11 = "/data/data/com.belnodex.yemen_call/databases/";
 
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
 		// Database directory of this package; File collapses the doubled slash produced when
 		// "/mess.db" is appended.
 		DataMassHelper myDbHelper1 = new DataMassHelper(activity_mass.this);
		File checkmess = new File(pathdata11+"/mess.db");
		// The helper's createDataBase runs only when mess.db is not on disk yet, normally the
		// first launch.
		if (checkmess.exists()){
		 
		}
		else {
			crDatabase(); 
		}
		 
		
		// The layout must be set before findViewById can return the button and list.
		setContentView(R.layout.main_mass);
		Button UpButton = (Button) findViewById( R.id.b_up);
		UpButton.setOnClickListener(UpButtonOnClickListener);
		  
    	try {
    		openDatabase();  
			useCursor1();  
    	}	
    	catch(Exception e)
    	{
    		 System.out.println(e);
    	}
    	db.close();
	}

	/**
	 * Queries all rows ordered NO DESC, builds one map per row with keys flag, txt and tm for the
	 * adapter, and fills the parallel arrays the click handler relies on.
	 */
	private void useCursor1() {
		try{  
			// The array is reused after the query as scratch space, with slots 0 to 2 overwritten
			// per row by NO, TIT and DAT.
			String[] columns = {      "NO","TYPM","DAT","TIT","MES","SIT","STAT" }; 
			Cursor c = db.query("MESS", columns,           null, null, 
		     	     null, null, "NO DESC"  );
			
	   int idCol = c.getColumnIndex("NO");
			 
	   int titCol = c.getColumnIndex("TIT");
	   int datCol = c.getColumnIndex("DAT");
	   int masCol = c.getColumnIndex("MES");
	   int sitCol = c.getColumnIndex("SIT");
	   int typmCol = c.getColumnIndex("TYPM");
	   int statCol = c.getColumnIndex("STAT");
	   
	   int rowCount =	 c.getCount();
 	 

 	   List<HashMap<String,String>> aList = new ArrayList<HashMap<String,String>>();
 		   	
 
 	   // With no rows the list stays empty, and the adapter bound below still replaces any rows
 	   // shown earlier.
 	   if ( rowCount   == 0 )
		   
       {    
     	  Toast.makeText(this, "لا توجد رسائل لعرضها قم بعملية التحديث "  , Toast.LENGTH_LONG).show();
   	           
      }
 	   else
 		   
 	   {
 	   
	// Single pass; u restarts at 0 so the arrays line up with aList.
	for (int i=0; i<1; i++)
		{	int u=0;
			while (c.moveToNext())
			{
				
				columns[0]=Integer.toString(c.getInt(idCol));
				noval[u]=Integer.toString(c.getInt(idCol));
				columns[1]=c.getString(titCol);
				columns[2]=c.getString(datCol);
				mesval[u]=c.getString(masCol);
				tyval[u]=c.getString(typmCol);
				sitval[u]=c.getString(sitCol);
				statval[u]=c.getString(statCol);
			 	HashMap<String,String> hm = new HashMap<String,String>();
				  
				hm.put("txt", columns[1]);
				hm.put("tm", columns[2]);
				// STAT 0 marks an unread row; any other value gets the read icon.
				if ( c.getInt(statCol) == 0)
				 {
			     // SimpleAdapter parses a numeric string into a drawable resource id for an
			     // ImageView.
			     hm.put("flag", Integer.toString(R.drawable.smsinl));
			     }
				else
				 {
				 hm.put("flag", Integer.toString(R.drawable.read_mess));

				 }
				aList.add(hm);
				u++;
			}
		}	 
 		   	   
 	   }
 	  // Keys of each map paired by index with the row views they fill.
 	  String[] from = { "flag", "txt", "tm" };
    int[] to = { R.id.flag, R.id.txt,  R.id.tm };
   SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), aList, R.layout.list_mess, from, to);
    ListView listView = (ListView) findViewById(R.id.listView1);
    	 listView.setAdapter(adapter);
         listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
         @Override
         public void onItemClick(AdapterView<?> parent, View view,
    	     int position, long id){
    	     // Get the title from the clicked row
    	     
    	     TIT2 = (String) ((TextView) view.findViewById(R.id.txt)).getText();
    	     ImageView img = (ImageView)view.findViewById(R.id.flag);
    	     // Only the visible row's icon changes here; the stored STAT, which the next load
    	     // reads, is updated separately below.
    	     img.setImageResource(R.drawable.read_mess);
    	     // position indexes the parallel arrays because both follow the cursor order.
    	     MES2 =   mesval   [position];
    	     NO2 =    noval   [position];
    	     TYP2 = Integer.valueOf(tyval   [position]);
    	     SIT2 = sitval   [position];
    	     STT2 = Integer.valueOf(statval   [position]);
    	     // Type 2 rows open their SIT link in a browser and need a connection; all other types
    	     // show the text in a dialog.
    	     if ( TYP2 == 2 )
    	     {
    	    	 if (DetectConnection.checkInternetConnection(activity_mass.this)) {
    	    		
    	    		 opUll() ;
    	    		 // STT2 was read when the list loaded, so tapping the same row again repeats
    	    		 // the update, which only writes 1 again.
    	    		 if ( STT2 == 0)
        	    	  {
        	    		
          	    		 try {
          	           		openDatabase();  
          	           		readMess() ;
          	        	}	
          	        	catch(Exception e)
          	        	{
          	        		 System.out.println(e);
          	        	}
          		        	db.close();
        	    		 
        	    	  }
    	         }
    	    	 else {
    	 	    		Toast.makeText(activity_mass.this, "لا يوجد اتصال بالانترنت"  , Toast.LENGTH_LONG).show();
    	    		}
    	    	 
    	     }
    	     else
    	     {
    	    	 showMess();
    	     }
    	     
    	   }  
         });

	}
		catch(Exception e)
{
    
}
	}

	/**
	 * Shows the chosen row's title and text; only the close button marks an unread row read, so
	 * dismissing with back leaves STAT unchanged.
	 */
	private void showMess() {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity_mass.this);
    	
		builder.setIcon(R.drawable.read_mess);
    	builder.setTitle(TIT2);
    	// Concatenation turns a null MES2 into the text "null" instead of throwing.
    	String message  = "" + MES2 + "" ;
    	builder.setMessage(message);

    	builder.setPositiveButton("اغلاق", new DialogInterface.OnClickListener() { 
   			public void onClick(DialogInterface dialog, int whichButton) { 
   	    		 
   				if ( STT2 == 0)
	    	  {
	    		
   	    		 try {
   	           		openDatabase();  
   	           		readMess() ;
   	        	}	
   	        	catch(Exception e)
   	        	{
   	        		 System.out.println(e);
   	        	}
   		        	db.close();
	    		 
	    	  }
   	    		
   				dialog.cancel();
   			} });
    	
    	
    	
    	
    	 builder.show();
    	 
		}

	/**
	 * Opens SIT2 with ACTION_VIEW; if no app handles it, ActivityNotFoundException is turned into
	 * a toast.
	 */
	private void opUll()  {
		  try {
			    Intent i = new Intent(Intent.ACTION_VIEW);
			    i.setData(Uri.parse(SIT2));
			    startActivity(i);
		        
		    }


		    catch  (ActivityNotFoundException e) {  
		      Toast.makeText(this,"لا يوجد متصفح نت" , Toast.LENGTH_LONG).show();  
		    } 
	}

	/**
	 * Sets STAT to "1" for the row whose NO equals NO2. A SQLiteException leaves the transaction
	 * unmarked, so endTransaction rolls it back.
	 */
	private void readMess() {
		
		 db.beginTransaction();
	        try {
					        
	        
	        String[] args2 = { NO2    };
	        String label2 = "1";
	     
	        ContentValues values = new ContentValues();
	         // ** Add the data for each column to ContentValues
	        values.put(STAT, label2 );
 	        // ** Mark the row as read
	        db.update("MESS", values,  "NO = ?"  , args2);
 	        db.setTransactionSuccessful();
	      } catch (SQLiteException e) {
	 	       
           
	      } finally {
	        db.endTransaction();
	      }
	     
	     
		
	}


	/**
	 * Requires a connection; the list is emptied first so old rows are not shown while the
	 * download runs, then readulrdown shows the spinner and starts the task.
	 */
	private View.OnClickListener UpButtonOnClickListener = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				if (DetectConnection.checkInternetConnection(activity_mass.this)) {
		     
					emptyFormFields();
			        try {
						readulrdown();
					} catch (IOException e) {
						e.printStackTrace();
					}
				 }
			       else {
			   		Toast.makeText(activity_mass.this, "لا يوجد اتصال بالانترنت"  , Toast.LENGTH_LONG).show();
			}
			}
		}; 
	/**
	 * Opens or creates mess.db in the app's database directory with mode 0, which is private; on
	 * SQLiteException it only shows toasts and leaves db as it was.
	 */
	private void openDatabase() {
 		try {
           
         	db = openOrCreateDatabase("mess.db",  0, null);
			Log.v("size of db", "" + db.getMaximumSize());
        	DataMassHelper myDbHelper = new DataMassHelper(activity_mass.this);
        	DataMassHelper myDbHelper1 = new DataMassHelper(activity_mass.this);
         }
        catch(SQLiteException se)
         {
            Toast.makeText(activity_mass.this, se.getMessage(), Toast.LENGTH_LONG).show();
            Toast.makeText(activity_mass.this, "Fulse", Toast.LENGTH_LONG).show();                 
 
         }
		
	}
	
	/**
	 * Same open as openDatabase, followed by createDataBase; an IOException there is rethrown as
	 * an Error, which the SQLiteException catch does not handle, so it leaves onCreate.
	 */
	private void crDatabase() {
 		try {
           
         	db = openOrCreateDatabase("mess.db",   0, null);
			Log.v("size of db", "" + db.getMaximumSize());
        	DataMassHelper myDbHelper = new DataMassHelper(activity_mass.this);
        	DataMassHelper myDbHelper2 = new DataMassHelper(activity_mass.this);
        	try 
               { 
        		myDbHelper2.createDataBase();
               }  catch (IOException e) 
 		     
               {
                throw new Error("Unable to create database");
               } 
        		
         }
        catch(SQLiteException se)
         {
            Toast.makeText(activity_mass.this, se.getMessage(), Toast.LENGTH_LONG).show();
            Toast.makeText(activity_mass.this, "Fulse", Toast.LENGTH_LONG).show();                 
 
         }
		
	}
	/**
	 * Binds an adapter over an empty list so the ListView shows nothing until onPostExecute
	 * reloads it.
	 */
	private void emptyFormFields() { 
		List<HashMap<String,String>> aList = new ArrayList<HashMap<String,String>>();

		String[] from = { "flag", "txt", "tm" };
	    int[] to = { R.id.flag, R.id.txt,  R.id.tm };
		        aList.clear();
				   
		    SimpleAdapter  adapter = new SimpleAdapter(getBaseContext(), aList, R.layout.list_mess, from, to);
		    ListView        listView = (ListView) findViewById(R.id.listView1);
		    	 listView.setAdapter(adapter);
		
		     
		      }

	/**
	 * Downloads and stores the feed on the calling thread, in the same steps as readData.
	 */
	@SuppressLint({ "NewApi", "NewApi", "NewApi" })
	private void doUpMess() {
		try {
			 // StrictMode exists only from API 9, so it is touched on API 10 and up; permitAll
			 // lets this thread do network I/O without a policy violation.
			 if(android.os.Build.VERSION.SDK_INT>9)
	         {
	          StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
	          StrictMode.setThreadPolicy(policy);
	         }
		
		 URL url = new URL("https://messages.example/mess.xml");
	     URLConnection conn = url.openConnection();
	     DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
	     // refuse DTDs and entity expansion in the downloaded XML where the parser allows it
	     factory.setExpandEntityReferences(false);
	     try {
	    	 factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
	     } catch (ParserConfigurationException pce) {
	     }
		     DocumentBuilder builder = factory.newDocumentBuilder();
		     Document doc = builder.parse(conn.getInputStream());
		    
		      // Every element named word anywhere in the document, in document order.
		      NodeList words = doc.getElementsByTagName("word");
		    
      for (int i = 0; i < words.getLength(); i++) {
		     newval[0]="";	       
		     newval[1]="";	       
		     newval[2]="";	       
		     newval[3]="";	       
		     newval[4]="";	       
		     newval[5]="";	       
		     newval[6]="";	       
		        newval[0]=((org.w3c.dom.Element) words.item(i)).getAttribute("valno");
		        newval[1]=((org.w3c.dom.Element) words.item(i)).getAttribute("valyp");
		        newval[2]=((org.w3c.dom.Element) words.item(i)).getAttribute("valdt");
		        newval[3]=((org.w3c.dom.Element) words.item(i)).getAttribute("valtit");
		        newval[4]=((org.w3c.dom.Element) words.item(i)).getAttribute("valmas");
		        newval[5]=((org.w3c.dom.Element) words.item(i)).getAttribute("valur");
		        newval[6]=((org.w3c.dom.Element) words.item(i)).getAttribute("valmch");
		     
		        // newNo is the key that Query1 checks. newval must already hold this element's
		        // values, because insertData reads them.
		        newNo    =((org.w3c.dom.Element) words.item(i)).getAttribute("valno");
		        // Each element opens and closes the database on its own; a failure is printed and
		        // the loop moves on to the next element.
		        try {
                	openDatabase();  
		        	Query1() ;
	         	}	
	         	catch(Exception e)
	         	{
	         		 System.out.println(e);
	         	}
		           	db.close();
		        
		    }
		 }
		 catch (Exception e) {
		     e.printStackTrace();

		 }
		
	}
	/**
	 * Inserts the current newval only when no MESS row has NO = newNo, so repeated downloads do not
	 * duplicate rows. Errors are swallowed.
	 */
	private void Query1() {
     try{
			
		
		 
			 String[] args = { newNo  };
		
		     String[] columns = { 
			 "NO","DAT" };
			 
			
		 Cursor c1 = db.query("MESS", columns, 
			 "NO = ?", args,  null, null, 
		    		       "NO");
		    	 // For example, a first download of an element with valno 5 finds 0 rows and
		    	 // inserts it, and the next download finds 1 row and skips it.
		    	 int theTotal = c1.getCount();
		    	 c1.close();
		    	 
	 
			if (theTotal > 0) {
				// already stored
			} else {

				// insert
				insertData();
			}
		}
        catch(Exception e)
	      {
      }
		
	}
	
	/**
	 * Copies newval slots 0 to 5 into NO, TYPM, DAT, TIT, MES and SIT.
	 */
	private void insertData() {    db.beginTransaction();
    try {
        // ** Get the downloaded values
	 
         String label1 = newval  [0];
         String label = newval  [1];
         String label2 = newval  [2];
         String label3 = newval  [3];
         String label4 = newval  [4];
         String label5 = newval  [5];
         // Every inserted row starts with STAT 0, so it is listed with the unread icon.
         String label6 = "0" ;
         ContentValues values = new ContentValues();
         // ** Add the data for each column to ContentValues
          values.put(NO, label1 );
          values.put(TYPM, label );
          values.put(DAT, label2 );
          values.put(TIT, label3 );
          values.put(MES, label4 );
          values.put(SIT, label5 );
          values.put(STAT, label6 );
        
        // ** Insert the row
          db.insert("MESS",  null, values);

          // insert returns -1 instead of throwing when a row is rejected, so the transaction is
          // still committed in that case.
          db.setTransactionSuccessful();
      } catch (SQLiteException e) {
     } finally {
        db.endTransaction();
    }
  }

	/**
	 * Runs readData off the UI thread, then reloads the list on the UI thread; the Double result
	 * is always null.
	 */
	private  class readulrdown extends  AsyncTask<String, Integer, Double> {

		protected Double doInBackground(String... params) {

			readData(params[0]);
			return null;

		}

		protected void onPostExecute(Double result) {
			
			// mProgressDialog was created by readulrdown() before the task started, so it is set
			// by the time this runs.
			mProgressDialog.dismiss();
	    	try {
          		openDatabase();  
    			useCursor1();  
	    	}	
	    	catch(Exception e)
	    	{
	    		 System.out.println(e);
	    	}
		    	db.close();

		}

		protected void onProgressUpdate(Integer... progress) {

		}
		/**
		 * Fetches the fixed feed address and, for each word element, loads newval and newNo, then
		 * calls Query1 with the database freshly opened.
		 */
		@SuppressLint({ "NewApi", "NewApi", "NewApi" })
		public  void readData(String valueIWantToSend) {

			try {  
			 if(android.os.Build.VERSION.SDK_INT>9)
	         {
	          StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
	          StrictMode.setThreadPolicy(policy);
	         }
		
		 URL url = new URL("https://messages.example/mess.xml");
	     URLConnection conn = url.openConnection();
	     DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
	     // refuse DTDs and entity expansion in the downloaded XML where the parser allows it
	     factory.setExpandEntityReferences(false);
	     try {
	    	 factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
	     } catch (ParserConfigurationException pce) {
	     }
		     DocumentBuilder builder = factory.newDocumentBuilder();
		     Document doc = builder.parse(conn.getInputStream());
		    
		      NodeList words = doc.getElementsByTagName("word");
		    
			for (int i = 0; i < words.getLength(); i++) {
		     newval[0]="";	       
		     newval[1]="";	       
		     newval[2]="";	       
		     newval[3]="";	       
		     newval[4]="";	       
		     newval[5]="";	       
		     newval[6]="";	       
		        newval[0]=((org.w3c.dom.Element) words.item(i)).getAttribute("valno");
		        newval[1]=((org.w3c.dom.Element) words.item(i)).getAttribute("valyp");
		        newval[2]=((org.w3c.dom.Element) words.item(i)).getAttribute("valdt");
		        newval[3]=((org.w3c.dom.Element) words.item(i)).getAttribute("valtit");
		        newval[4]=((org.w3c.dom.Element) words.item(i)).getAttribute("valmas");
		        newval[5]=((org.w3c.dom.Element) words.item(i)).getAttribute("valur");
		        newval[6]=((org.w3c.dom.Element) words.item(i)).getAttribute("valmch");
		     
		        newNo    =((org.w3c.dom.Element) words.item(i)).getAttribute("valno");
		        try {
	                	openDatabase();  
			        	Query1() ;
		         	}	
		         	catch(Exception e)
		         	{
		         		 System.out.println(e);
		         	}
			           	db.close();
			}
		 }
		 catch (Exception e) {
		     e.printStackTrace();
		 }
			

		}

	}
	
	/**
	 * Shows a spinner that cannot be cancelled, so the screen stays blocked until onPostExecute
	 * dismisses it; the method shares its name with the inner task class.
	 */
	public  void readulrdown() throws IOException 	 {
        
        mProgressDialog = new ProgressDialog(activity_mass.this);
        mProgressDialog.setMessage("الرجاء الانتظار..");
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();

		// An AsyncTask instance can be executed only once, so each click builds a new one.
		final  readulrdown task = new  readulrdown();

  		task.execute(new String[] { "https://messages.example/mess.xml" }); 

	}
}
