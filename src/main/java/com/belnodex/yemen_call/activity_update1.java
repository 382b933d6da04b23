/*
 * Lets the user pick phone-directory updates listed in a remote XML feed, download each chosen one
 * as an SQLite file, and merge its rows into local directory databases. On start it loads the
 * update log (table UPD in up_n.db). When online, it fetches the feed on a background task and
 * lists, each with a checkbox, every entry not yet marked applied. After the user confirms, each
 * listed entry is logged with status 0 and the checked ones are downloaded one at a time:
 * DownloadFileFromURL saves the file, Qurup reads its TP rows into shared arrays grouped by number
 * prefix, and UpDateTask updates or inserts each group into the matching a- or d-prefixed database
 * under dataDir. When a merge ends the entry is marked applied, the downloaded files are deleted
 * and the next checked entry's download starts. The steps pass data only through instance fields
 * (currentDb, downloadIndex, the parallel arrays and counters), so they must run in exactly this
 * order.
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
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Background tasks and UI callbacks exchange data only through the fields below, none of which are
 * synchronized, so each step assumes the previous one has finished writing them.
 */
public class activity_update1 extends Activity {
	/**
	 * Handle on the update log up_n.db; it is opened and closed around each use rather than held
	 * open, so it is only usable between an openDatabase call and the matching close.
	 */
	private SQLiteDatabase db;
	/**
	 * Directory database currently being merged into, opened by opdata for one prefix group at a
	 * time; null when neither the a- nor the d-prefixed file could be opened.
	 */
	SQLiteDatabase targetDb;
	 /**
	  * The downloaded update file, open only while Qurup copies its TP rows into the arrays.
	  */
	 SQLiteDatabase updateDb;
	int counter1=0;		
	/**
	 * Number of UPD rows whose STT is 0, meaning logged but not yet applied, counted by
	 * useCursor1.
	 */
	int pendingCount=0;
	/**
	 * Rows loaded from UPD into existingNos, dates and statuses; the feed filters compare each
	 * feed entry against only this many rows.
	 */
	int loadedCount=0;
	/**
	 * Date and number of the UPD row that insertNew_n writes next; startUpdates sets both before
	 * each call.
	 */
	String pendingDate;
	String pendingNo;
	int selectedIndex = 0;
	/**
	 * Count of feed entries listed by displayListView; slots 0 to newCount-1 of newCodes, dates2
	 * and urls hold them in list order.
	 */
	int newCount=0;
	 /**
	  * Set on the UI thread once the feed has been listed; downloadSelected reads the checked
	  * state through it, so it stays null until a listing succeeds.
	  */
	 MyCustomAdapter dataAdapter = null;
	 String typeData="1";
	 String phoneTable="PHONE"; // The name of table 
	 String prefixA="a"; //  The name of prefix of mata data files a  or d
	 String prefixB="d"; //  The name of prefix of mata data files a  or d
	 String dataName0; // The Name of data file
	 String dataName00;// The Name of data file
	 String tableName0; // The Name of table in data base
	 String tableName00;// The Name of table in data base
	 /**
	  * Feed number of the update being downloaded and merged; it names both the remote and the
	  * local file n<number>.db, and upluk uses it as the NO to mark applied.
	  */
	 String currentDb; 
	 private ProgressDialog pDialog;// The download file progress
	 String unusedText=null;
	 String typec=null; // type code used for the d-prefixed data file
	 String typeCode=null;
	 /**
	  * Set by opdata for each group: 1 writes AP/AN/AD into the group's own table, 2 writes
	  * CPHONE/CNAME/CADDRESS into the PHONE table.
	  */
	 int dbMode=1;// the target db mode inside database first a second d
	 boolean upFailed; // a prefix had no data file or a write failed: the update is not marked applied
	 /**
	  * Position in selectedDbNames and selectedUrls of the download in progress; it only advances
	  * in UpDateTask.onPostExecute.
	  */
	 int downloadIndex=0;
	 /**
	  * Per-prefix row counts from the last Qurup run; UpDateTask skips any group whose count is 0,
	  * so no target database is opened for it.
	  */
	 int count71=0;
	 int count73=0;
	 int count77=0;
	 int count70=0;
	 int countOther=0;
	 // File url to download 
		 private static String fileUrl;
// Progress dialog type (0 - for Horizontal progress bar)
public static final int progress_bar_type = 0; 
public static final String NO = "NO";
public static final String DT = "DT";
public static final String STT = "STT";
String pendingDate1=null;
/**
 * Sized for at most 100000 log rows; a larger UPD table throws inside useCursor1's loop, and its
 * catch then skips the feed load.
 */
String[] dates =new String[100000];
String[] newCodes =new String[100000];
private ProgressDialog mProgressDialog;
@Override
public void onCreate(Bundle savedInstanceState) {
super.onCreate(savedInstanceState);
// Only a missing up_n.db in the fixed database directory triggers crDatabase; an existing file is
// kept as it is.
DataUpHelper mainDb1 = new DataUpHelper(this) ;// create variable to refer to the dbHelper class
File dbFile1 = new File(dbDir+"/up_n.db"); 
if (!dbFile1.exists()) // database does not exist
{
	 crDatabase();    
}
setContentView(R.layout.main_updata1);

TextView textview1 = (TextView) findViewById(R.id.tex1);

// path_data1 replaces the default folder where opdata looks for the directory databases; the
// default stays when the preference is absent.
SharedPreferences preference1 =  PreferenceManager.getDefaultSharedPreferences(activity_update1.this);
dataDir = preference1.getString("path_data1", dataDir);
String typeFont=preference1.getString("typ_font", "1");
// Font choice "2" switches the title to the bundled Aljazeera font; the stored value must be
// numeric for Integer.valueOf.
if(Integer.valueOf(typeFont)==2)
{
	Typeface font = Typeface.createFromAsset(getAssets(), "Aljazeera.ttf");
	textview1.setTypeface(font);
	
}



Button b_down=(Button)findViewById(R.id.b_up);
b_down.setOnClickListener(UpButtonOnClickListener); 

// Loads the log and, when online, starts the feed task; the close below runs right away, because
// the feed task works from the loaded arrays and not from db.
try {
	openDatabase();
	 useCursor1();  
} catch (Exception e) {
	System.out.println(e);
}
db.close();

}

/**
 * Creates up_n.db in the app database directory and lets DataUpHelper.createDataBase fill it. An
 * IOException there is rethrown as an Error that nothing here catches, while an SQLiteException
 * only shows toasts.
 */
private void crDatabase()
{
	try {
	 db = openOrCreateDatabase("up_n.db",0, null); 
	 Log.v("size of db",""+db.getMaximumSize());
	 DataUpHelper mainDb=new DataUpHelper(this);

     // create variable to refer to the dbHelper class
     DataUpHelper myDbHelper = new DataUpHelper(this);
     
     try {
     myDbHelper.createDataBase();
     } catch (IOException ioe) {
     throw new Error("Unable to create database");
     }
	} catch (SQLiteException se) {
		Toast.makeText(this, se.getMessage(), Toast.LENGTH_LONG).show();
		Toast.makeText(this, "Fulse", Toast.LENGTH_LONG).show();
	}
     
}

/**
 * Opens or creates up_n.db into db; on SQLiteException it only shows the message, and db keeps
 * whatever value it had before.
 */
private void openDatabase() {
try {

	db = openOrCreateDatabase("up_n.db",0, null); 
	Log.v("size of db",""+db.getMaximumSize());
	DataUpHelper mainDb=new DataUpHelper(this);

    // create variable to refer to the dbHelper class
    DataUpHelper myDbHelper = new DataUpHelper(this);


 	

} catch (SQLiteException se) {
	Toast.makeText(this, se.getMessage(), Toast.LENGTH_LONG).show();
}
}
String[] codes =new String[1000000];
String[] names =new String[1000000];
String[] addresses =new String[1000000];
String[] types =new String[1000000];
String[] existingNos =new String[100000];
String[] dates2 =new String[100000];
String[] statuses =new String[100000];
String[] urls =new String[100000];
int[] checkedFlags=new int[100000];
String selectedCode;

/**
 * Loads every UPD row, highest number first, into existingNos, dates and statuses and counts the
 * unapplied ones. It then starts the feed download, or closes the screen when there is no
 * connection.
 */
private void useCursor1() {
try {
String[] columns1 = { NO,DT,STT };
Cursor noCursor = db.query("UPD",columns1, null, null, null,null, "NO DESC"); // do the query
int no = noCursor.getColumnIndex(NO);
int dat = noCursor.getColumnIndex(DT);
int stat = noCursor.getColumnIndex(STT);

loadedCount=noCursor.getCount();
pendingCount=0;
int k = 0;
 
// Runs once; the inner while does the actual walk over the cursor.
for(int i=0;i<1;i++)
 {
	 while (noCursor.moveToNext()) {
	// NO is read as an int and stored as text, which the feed filters turn back with
	// Integer.parseInt.
	existingNos[k] = Integer.toString(noCursor.getInt(no));
	dates[k] = noCursor.getString(dat);
	statuses[k] =noCursor.getString(stat);
	if(noCursor.getInt(stat)==0) // count the updates not applied yet
	{
		++ pendingCount;
		
	}
	 k++;	
     }	
    
 }

 // Offline, a toast says there is no internet connection and the activity finishes without listing
 // anything.
 if (DetectConnection.checkInternetConnection(this)) {
	 readup();
} else {
	Toast.makeText(this, "لا يوجد اتصال بالانترنت", Toast.LENGTH_LONG).show();
	finish();
}

} catch (Exception e) {

// If it didn't work...
}
}
/**
 * Warns that downloaded updates have not yet been added to the directory database and offers add
 * and ignore buttons; ignore cancels the dialog.
 */
private void showD1(){
	AlertDialog.Builder dialog = new AlertDialog.Builder(this);
	dialog.setIcon(R.drawable.call2);
	dialog.setTitle("تنبية");
	dialog.setMessage("لديك تحديثات سبق تحميلها " +
			 " و لم يتم اضافتها إلى قاعدة بيانات الدليل هل تريد اضافتها الان ");
	dialog.setPositiveButton("اضافتها", new DialogInterface.OnClickListener() {
		
		@Override
		public void onClick(DialogInterface dialog, int which) {

		}
	});
	
	dialog.setNeutralButton("تجاهل", new DialogInterface.OnClickListener() {
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.cancel();
		}
	});
	dialog.show();

}

/**
 * Fetches the feed from the first host on the calling thread and shows it through a plain
 * SimpleAdapter. An entry is listed when at least one loaded UPD number differs from it: with
 * stored 5 and 7, feed value 5 gives p1=1 and is listed, and with no stored rows p1 stays 0 so
 * nothing is listed.
 */
private void doRun()
{

	try {
		final String[] columns = { "noo","dt","ch1" };
		final int[] textViewIDs = { R.id.noo,R.id.dt,R.id.ch1 };


		List<HashMap<String,String>> aList = new ArrayList<HashMap<String,String>>();
		URL url = new URL("https://updates-a.example/up_n.xml");
		URLConnection conn = url.openConnection();
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		try {
			// Refusing DOCTYPE declarations keeps the parser from expanding entities; a parser
			// without this feature throws, the exception is ignored and parsing goes on with
			// defaults.
			dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		} catch (ParserConfigurationException pce) {
			// the parser does not support this feature
		}
		DocumentBuilder db = dbf.newDocumentBuilder();
		Document doc = db.parse(conn.getInputStream());
		NodeList items = doc.getElementsByTagName("word");        
		int ip=0;
		for (int i = 0; i < items.getLength(); ++i)
		{
			HashMap<String,String> hm = new HashMap<String,String>();
			int p1=0;
			int value = Integer.parseInt(((Element)items.item(i)).getAttribute("value"));
			for (int j = 0; j < loadedCount; j++)
			{ 

				if(value!=Integer.parseInt(existingNos[j]))
				{
					p1++;
				}


			}// end for j
		
				
			
			if(p1>0)
			{ 
				hm.put("noo",((Element)items.item(i)).getAttribute("value"));
				hm.put("dt", ((Element)items.item(i)).getAttribute("value2"));
	
				// urls and checkedFlags are indexed by ip, the row's position in aList, not by its
				// feed position i.
				urls[ip]=((Element)items.item(i)).getAttribute("value3");
				checkedFlags[ip]=0;
				aList.add(hm);
			
			ip++;}
			


		}// end for loop

	SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), aList, R.layout.list_update1, columns, textViewIDs);	
	ListView listView = (ListView) findViewById(R.id.listView1);
	listView.setAdapter(adapter);
	AdapterView.OnItemClickListener listener=new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {
		
			
		}
		};
		listView.setOnItemClickListener(listener);

		
	} catch (Exception e1) {
		e1.printStackTrace();
	}
}
/**
 * Runs on the readupp background thread: it fetches the feed, keeps the entries not yet applied,
 * and attaches the checkbox list on the UI thread. It also refills newCodes, dates2 and urls for
 * startUpdates and downloadSelected.
 */
@SuppressLint("NewApi") 
private void displayListView()
{

	try {
		
		// Replaces the current thread's strict-mode policy with one that permits all operations,
		// network access included, before the synchronous request below.
		if (android.os.Build.VERSION.SDK_INT > 9) {
		      StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		      StrictMode.setThreadPolicy(policy);
		     } 
		final ArrayList<Upnames> countryList = new ArrayList<Upnames>();
		  
		
		
	URL url = new URL("https://updates-b.example/up_n.xml");
	URLConnection conn = url.openConnection();
	DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
	try {
		dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
	} catch (ParserConfigurationException pce) {
		// the parser does not support this feature
	}
	DocumentBuilder db = dbf.newDocumentBuilder();
	Document doc = db.parse(conn.getInputStream());
	NodeList items = doc.getElementsByTagName("word");
	int ip=0;
	newCount=0;
	for (int i = 0; i < items.getLength(); ++i)
	{
	int p1=0;
	// Every feed value must parse as an int; one bad entry throws to the outer catch, so no
	// adapter is set and newCount keeps only the entries counted so far.
	int value = Integer.parseInt(((Element)items.item(i)).getAttribute("value"));
	// p1 counts stored rows with this number and STT 1. Example: with stored (12, status 1) and
	// (13, status 0), feed value 12 gives p1=1 and is hidden, while 13 gives 0 and is listed
	// again, as is any number never stored.
	for (int j = 0; j < loadedCount; j++)
	{ 

		if(value==Integer.parseInt(existingNos[j]))
		{
			if(Integer.parseInt(statuses[j])==1)
			{
				
			
				
			p1++;
			}
		}
	}// end loop
	if(p1<=0)
	{
		Upnames country =new Upnames(((Element)items.item(i)).getAttribute("value"),
				((Element)items.item(i)).getAttribute("value2")
				,"",false);
		countryList.add(country);
		

		// ip equals the entry's position in countryList; downloadSelected relies on this when it
		// takes urls[i] for adapter row i.
		urls[ip]=((Element)items.item(i)).getAttribute("value3");
		dates2[ip]=((Element)items.item(i)).getAttribute("value2");
		checkedFlags[ip]=0;
		newCodes[ip]=((Element)items.item(i)).getAttribute("value");
	
		ip++;
		newCount+=1;
		
	}
	
	}
	
	
	// readupp runs this off the UI thread; the list is filled on it
	runOnUiThread(new Runnable() {
	// countryList is complete before this is posted, so the UI thread sees the whole list.
	public void run() {
	//create an ArrayAadpter from the String Array
	 dataAdapter = new MyCustomAdapter(activity_update1.this,
	R.layout.list_update1, countryList);
	ListView listView = (ListView) findViewById(R.id.listView1);
	// Assign adapter to ListView
	listView.setAdapter(dataAdapter);	

	listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}
	});
	}
	});
	
	} catch (Exception e1) {
	e1.printStackTrace();
	}
	}



/**
 * Keeps its own list holding the same Upnames objects it was given; checkbox state lives on those
 * objects, and downloadSelected reads the selection through this list.
 */
private class MyCustomAdapter extends ArrayAdapter<Upnames> {

	private ArrayList<Upnames> countryList;

	public MyCustomAdapter(Context context, int textViewResourceId,
		ArrayList<Upnames> countryList) {
	super(context, textViewResourceId, countryList);
	this.countryList = new ArrayList<Upnames>();
	this.countryList.addAll(countryList);
	}

	private class ViewHolder {
	TextView code;
	CheckBox name;
	TextView dt;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	// Reuses rows through ViewHolder. The checkbox listener is attached once per inflated row and
	// finds its item through the tag, which is reset to the current item on every call, so a
	// reused row always updates the right entry.
	ViewHolder holder = null;
	Log.v("ConvertView", String.valueOf(position));

	if (convertView == null) {
	LayoutInflater vi = (LayoutInflater)getSystemService(
		Context.LAYOUT_INFLATER_SERVICE);
	convertView = vi.inflate(R.layout.list_update1, null);
	
	holder = new ViewHolder();
	holder.code = (TextView) convertView.findViewById(R.id.noo);
	holder.dt = (TextView) convertView.findViewById(R.id.dt);
	
	holder.name = (CheckBox) convertView.findViewById(R.id.ch1);
	  convertView.setTag(holder);



	holder.name.setOnClickListener(new View.OnClickListener()
	{
	public void onClick(View v) 
	{
	CheckBox cb = (CheckBox) v;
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
	
	// Restores the stored state so a reused checkbox does not keep the check of the row it showed
	// before.
	holder.name.setChecked(country.isSelected());

	holder.name.setTag(country);

	return convertView;

	}

}


		
		
/**
 * Shows a spinner the user cannot cancel and starts readupp; readData catches everything, so
 * onPostExecute always dismisses the spinner, whether or not the listing worked.
 */
public void readup() throws IOException  
{

	mProgressDialog = new ProgressDialog(this);// Set your progress dialog Message
	mProgressDialog.setMessage("الرجاء الانتظار..");
	mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	mProgressDialog.setCancelable(false);
	mProgressDialog.show();	
	new readupp().execute("https://updates-b.example/up_n.xml");
}
    
/**
 * Runs the feed listing off the main thread; doInBackground always returns null and no progress is
 * published.
 */
private class readupp extends AsyncTask<String, Integer, Double>
{
	@Override
	protected Double doInBackground(String... params) {
	  readData(params[0]);
		return null;
		
	}
	protected void onPostExecute(Double result)
	{
		mProgressDialog.dismiss();
		
	}
	
protected void onProgressUpdate(Integer... progress) {
    }
/**
 * Exceptions from the listing are printed and swallowed here.
 */
public void readData(String valueIWantToSend) {
	    
    try {
       
 	  displayListView(); 

     } catch (Exception e) {
         e.printStackTrace();
     }
	 
	    
}
		       		          

}

/**
 * Parses the name feed from the first host and sets the value attribute of its third word element
 * to 2222, but only in the parsed document; nothing is sent or saved. With fewer than three
 * elements n is null and the error is printed.
 */
private void doup()
{
	try {
		List<HashMap<String,String>> aList = new ArrayList<HashMap<String,String>>();
		URL url = new URL("https://updates-a.example/up_name.xml");
		URLConnection conn = url.openConnection();
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		try {
			dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		} catch (ParserConfigurationException pce) {
			// the parser does not support this feature
		}
		DocumentBuilder db = dbf.newDocumentBuilder();
		Document doc = db.parse(conn.getInputStream());
		NodeList items = doc.getElementsByTagName("word");        

		Node n =items.item(2);
		n.getAttributes().getNamedItem("value").setTextContent("2222");
		
	} catch (Exception e) {
		e.printStackTrace();
	}
	
	
}

private void showCh00() // confirm before downloading the selected updates
{
	AlertDialog.Builder dialog = new AlertDialog.Builder(this);
	dialog.setIcon(R.drawable.ic_launcher);
	dialog.setTitle("يمن كول");
	// The message says these updates are edits made by users over the net and that their accuracy
	// is not guaranteed; Continue runs startUpdates and Back cancels.
	String text= "هذه التحديثات تمثل تعديلات مستخدمي النظام عبر النت\n"+"نحن غير مسؤولين عن صحة التعديلات" ;

	dialog.setMessage(text);
	dialog.setPositiveButton("متابعة", new DialogInterface.OnClickListener() {
		
		public void onClick(DialogInterface dialog, int whichButton) {

			startUpdates();
		}
	});
	dialog.setNegativeButton("تراجع", new DialogInterface.OnClickListener() {
		
		
		
		public void onClick(DialogInterface dialog, int whichButton) {
		dialog.cancel();
						}
	});
	dialog.show();
	
} 

/**
 * Logs every listed entry, checked or not, in UPD with status 0, reopening up_n.db for each
 * insert. It then starts the download chain for the checked entries.
 */
private void startUpdates() {
	
	try {
		for (int i = 0; i < newCount; i++) // loop for insert new_n
		{
		
			
			 pendingNo=newCodes[i]; //the new no.
			 pendingDate=dates2[i]; // the date of new_ n 
			 openDatabase();
			 insertNew_n();
			 db.close();
		}
		
		
		
		// download the selected updates one after another
		downloadSelected();
	
	} catch (Exception e) {
		e.printStackTrace();
	}
	
	


}
String[] selectedDbNames=new String[100000];

String[] selectedUrls=new String[100000];
int checkedCount=0;
/**
 * Collects the checked entries, in list order, into selectedDbNames and selectedUrls and starts
 * the first download; later ones start one by one from UpDateTask.onPostExecute. With no checked
 * entry nothing is downloaded.
 */
private void downloadSelected()
{

	try {
		checkedCount=0;
		// Throws, printed below, if the list was never built and dataAdapter is still null.
		ArrayList<Upnames> countryList =dataAdapter. countryList;
		for(int i=0;i<countryList.size();i++){
			selectedCode=null;
			Upnames country = countryList.get(i);
			if(country.isSelected()){
			selectedCode=country.getCode();
			if(selectedCode!=null)
				{  
				selectedDbNames[checkedCount]=selectedCode; 
				
				// urls shares the adapter list's index, so i picks this entry's feed url.
				selectedUrls[checkedCount]=urls[i];
			checkedCount+=1;}
			
			
		}
		}
		
		if(checkedCount>0)
		{
			
			downloadIndex=0;
			
			
			currentDb=selectedDbNames[0];
			fileUrl =selectedUrls[0];
			
	  new DownloadFileFromURL().execute(fileUrl);		
		}
		
	} catch (Exception e) {
		e.printStackTrace();
	}
	
}



/**
 * Builds the horizontal download dialog, running from 0 to 100 percent, for
 * showDialog(progress_bar_type); any other id gives no dialog.
 */
@Override
protected Dialog onCreateDialog(int id) {
    switch (id) {
    case progress_bar_type: // we set this to 0
       pDialog = new ProgressDialog(this);
        pDialog.setMessage("جاري تحميل التحديثات يرجى الانتظار ..");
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
 * Downloads n<currentDb>.db into the up_name folder on external storage and merges it when that
 * worked. The result field carries success from the background thread to onPostExecute.
 */
class DownloadFileFromURL extends AsyncTask<String, String, String> {
    
	String result="";
    /**
     * Before starting background thread
     * Show Progress Bar Dialog
     */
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
            // The file name comes from currentDb, not from the url argument, so currentDb must be
            // set before execute.
            URL url = new URL("https://updates-b.example/n"+ currentDb+".db");
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            connection.setDoOutput(false);
            connection.connect();
            
            // input stream to read file
            InputStream input = connection.getInputStream();
            
            // Output stream to write file			
         	 String path = "/Android/obb/com.belnodex.yemen_call/up_name/";
             String filename ="n"+ currentDb+".db";
			String outputFile = path +filename;
            
            
            // The up_name folder must already exist; otherwise opening the file throws, result
            // becomes false and the chain stops here.
            OutputStream output = new BufferedOutputStream(new FileOutputStream(Environment.getExternalStorageDirectory()+ outputFile));
            
            // might be -1 if the server did not report the length
            final int lenghtOfFile = connection.getContentLength();

            byte data[] = new byte[8192];

            long total = 0;
            // Percent is total*100/length: 4096 of 8192 bytes gives 50. An unknown length (-1)
            // yields negative values, and a length of 0 throws ArithmeticException, which marks
            // the download as failed.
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
            // Set only after both streams close, so any failure before this point leaves result at
            // false.
            result="true";
        } catch (Exception e) {
        	result="false";
            Log.e("Error: ", e.getMessage());
           
        }
		return null;
        
    }
    protected void onProgressUpdate(String... progress) {
        // setting progress percentage
    	pDialog.setProgress(Integer.parseInt(progress[0]));
        
    }
    @Override
    protected void onPostExecute(String file_url) {
        // dismiss the dialog after the file was downloaded
        dismissDialog(progress_bar_type);
    // On failure nothing else runs: the entry stays at status 0 and no later download starts.
    if(result.equalsIgnoreCase("true"))	{
    	 try {
			 String path = "/Android/obb/com.belnodex.yemen_call/up_name/";
             String filename ="n"+ currentDb+".db";
		 String	 localPath = path +filename;
		       updatePath= Environment.getExternalStorageDirectory()  + localPath;
		       File dbFile = new File(updatePath); 
				// Qurup copies every row out before it returns, so the file can be closed right
				// after even while the merge task is still running.
				if (dbFile.exists())
				{
						openDatabaseu();
						Qurup();
						 updateDb.close();
					 
				}
		} catch (IOException e) {
			e.printStackTrace();
		}
    }
   
   
    }
    }
String updatePath=null;
/**
 * Reads every TP row of the downloaded file into codes, names and addresses and tags each row by
 * its first two digits: 71→1, 73→2, 77→3, 70→4, others→5, counting each group. Example: 771234567
 * is tagged 3 and adds one to count77. The merge starts only when TP has rows; otherwise the chain
 * stops and the entry stays unapplied.
 */
private void Qurup() throws IOException 
{
try {
	count71=0;
			 count73=0;
			 count77=0;
			 count70=0;
			 countOther=0;
    String[] columns = { "AAP","AAN","AAD" };
    Cursor apCursor = updateDb.query("TP",columns, null, null, null,null,"AAP"); // do the query
    int returnValue = apCursor.getCount();
    int ap = apCursor.getColumnIndex("AAP");
    int an = apCursor.getColumnIndex("AAN");
    int ad = apCursor.getColumnIndex("AAD");
     int k=0;
while(apCursor.moveToNext())
{
	// The number is read as an int and turned back into text, so each code is plain digits that
	// can go unquoted into UpDateTask's WHERE clauses; any leading zero is dropped.
	columns[0]= Integer.toString(apCursor.getInt(ap));
	 columns[1]= apCursor.getString(an);
	 columns[2]= apCursor.getString(ad);
	 
		codes[k]=columns[0];
		names[k]=columns[1];
		addresses[k]=columns[2];
		if (codes[k].startsWith("71"))
		{
			types[k]="1";
			count71+=1;
		}
		
		else if (codes[k].startsWith("73"))
		{
			types[k]="2";
			count73+=1;
		}
		else if (codes[k].startsWith("77"))
		{
			types[k]="3";
			count77+=1;
		}
		else if (codes[k].startsWith("70"))
		{
			types[k]="4";
			count70+=1;
		}
		else
		{
			types[k]="5";
			countOther+=1;
		}
		 k++;
	
}
// Bounds the row loops of every group in UpDateTask.
phoneRecordCount=k;

  if(returnValue>0)
  {
	 updaterun();  
  }
    
} catch (Exception e) {

// If it didn't work...
}
}
int phoneRecordCount=0;
/**
 * Shows a spinner the user cannot cancel and starts the merge; UpDateTask.onPostExecute dismisses
 * it.
 */
public void updaterun() throws IOException  
{

	mProgressDialog = new ProgressDialog(this);// Set your progress dialog Message
	mProgressDialog.setMessage("الرجاء الانتظار...جاري اضافة التحديثات الى قاعدة البيانات لديك ... ");
	mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	mProgressDialog.setCancelable(false);
	mProgressDialog.show();	
	new UpDateTask().execute();
}
  
/**
 * Merges the arrays into the directory databases one prefix group at a time: opdata opens the
 * group's file, each row in the group is updated if its number exists and inserted otherwise, and
 * the file is closed. upFailed starts false and is set when a group's file is missing or a non-SQL
 * exception stops the run.
 */
private class UpDateTask extends AsyncTask<String, String, String>
{
	@Override
	protected String doInBackground(String... f_url) {
		upFailed=false;
		try {		
			String ap;
			String an;
			String ad;
			 String	tableName="T71";

			
			
			int i;
			if(count71>0)
			{
				tableName="T71";
				typeCode="71";
				typec=typeCode;
				opdata();
				// The null check ends the loop at once when opdata found no file; upFailed is
				// already set in that case.
				for (i = 0; targetDb!=null && i < phoneRecordCount; i++) { // Loop through all rows...
					ap=codes[i]; 
					 // == compares references. It matches because types holds the same "1" to "5"
					 // literals, which Java interns; strings from any other source would need
					 // interning too.
					 if(types[i]=="1")
					 {
				    	
				    	 
				    	 String[] aArgs = {ap};
				    	 ap=codes[i]; 
				    	 an=names[i];
				    	 ad=addresses[i];
				    	 // Mode 1 (a-prefixed file) writes to the group table with AP/AN/AD; mode
				    	 // 2 (d-prefixed file) writes to the single PHONE table with
				    	 // CPHONE/CNAME/CADDRESS.
				    	 if(dbMode==1)
				    	 {
				    		 String[] columns = { AP,AN,AD };
				    		 // The number goes into the selection unquoted, which works because
				    		 // Qurup made it plain digits.
				    		 Cursor apCursor = targetDb.query(tableName,columns, "AP = "+aArgs[0], null, null,null,AP); // do the query
				    		 int checkMainData= apCursor.getCount();
				    		 apCursor.close();
				    		 if(checkMainData>0) // update table
				    		 {

				    			 // Each row gets its own transaction; an SQLiteException leaves
				    			 // that row uncommitted and the loop goes on with the next row
				    			 // without setting upFailed.
				    			 targetDb.beginTransaction();
				    				try {
				    					ContentValues values = new ContentValues();
				    					values.put(AP,ap);
				    					values.put(AN,an);
				    					values.put(AD,ad);
				    					targetDb.update(tableName,values,"AP=" + aArgs[0],null);
				    					targetDb.setTransactionSuccessful();
				    				} catch (SQLiteException se) {
				    				
				    				} finally {
				    					targetDb.endTransaction();
				    				}					
				    		 }
				    		 else  
				    		 {// insert to table

				    			 targetDb.beginTransaction();
				    				try {
				    					ContentValues values = new ContentValues();
				    					values.put(AP,ap);
				    					values.put(AN,an);
				    					values.put(AD,ad);
				    					targetDb.insert(tableName, null, values);
				    					targetDb.setTransactionSuccessful();
				    				} catch (SQLiteException se) {
				    					
				    				} finally {
				    					targetDb.endTransaction();
				    				}					
				    		 }


				    	 } // end if check mode 1
				    	  else  if(dbMode==2)
				    	  {
				    		  
				    		  String CPHONE="CPHONE";
				    		  String CNAME="CNAME";
				    		  String CADDRESS="CADDRESS";
				    		  
				    		  
				    		  String[] columns = { CPHONE,CNAME,CADDRESS };
				    		 Cursor apCursor = targetDb.query(phoneTable,columns, "CPHONE = "+aArgs[0], null, null,null,CPHONE); // do the query
				    		 int checkMainData= apCursor.getCount();
				    		 apCursor.close();
				    		 if(checkMainData>0) // update table
				    		 {

				    			 targetDb.beginTransaction();
				    				try {
				    					ContentValues values = new ContentValues();
				    					values.put(CPHONE,ap);
				    					values.put(CNAME,an);
				    					values.put(CADDRESS,ad);
				    					targetDb.update(phoneTable,values,CPHONE+"="+ aArgs[0],null);
				    					targetDb.setTransactionSuccessful();
				    				} catch (SQLiteException se) {
				    				
				    				} finally {
				    					targetDb.endTransaction();
				    				}					
				    		 }
				    		 else  
				    		 {// insert to table

				    			 targetDb.beginTransaction();
				    				try {
				    					ContentValues values = new ContentValues();
				    					values.put(CPHONE,ap);
				    					values.put(CNAME,an);
				    					values.put(CADDRESS,ad);
				    					targetDb.insert(phoneTable, null, values);
				    					targetDb.setTransactionSuccessful();
				    				} catch (SQLiteException se) {
				    					
				    				} finally {
				    					targetDb.endTransaction();
				    				}					
				    		 }
				    		  
				    		  
							  
				    	  }// end mode 2
				     } // check 71
					 
				} // end for loop
				
				// Closes the group's file before the next group opens its own through the same
				// field.
				if(targetDb!=null) targetDb.close();
			}
			//end if
			
			
			
			if(count73>0)
			{
				// Same steps as the 71 group, for rows tagged 2, in table T73 of a73.db or in
				// PHONE of d73.db.
				tableName="T73";
				typeCode="73";
				typec=typeCode;
				opdata();
				for (i = 0; targetDb!=null && i < phoneRecordCount; i++) { // Loop through all rows...
					ap=codes[i]; 
					 if(types[i]=="2")
					 {
				    	
				    	 
				    	 String[] aArgs = {ap};
				    	 ap=codes[i]; 
				    	 an=names[i];
				    	 ad=addresses[i];
				    	 if(dbMode==1)
				    	 {
				    		 String[] columns = { AP,AN,AD };
				    		 Cursor apCursor = targetDb.query(tableName,columns, "AP = "+aArgs[0], null, null,null,AP); // do the query
				    		 int checkMainData= apCursor.getCount();
				    		 apCursor.close();
				    		 if(checkMainData>0) // update table
				    		 {

				    			 targetDb.beginTransaction();
				    				try {
				    					ContentValues values = new ContentValues();
				    					values.put(AP,ap);
				    					values.put(AN,an);
				    					values.put(AD,ad);
				    					targetDb.update(tableName,values,"AP=" + aArgs[0],null);
				    					targetDb.setTransactionSuccessful();
				    				} catch (SQLiteException se) {
				    				
				    				} finally {
				    					targetDb.endTransaction();
				    				}					
				    		 }
				    		 else  
				    		 {// insert to table

				    			 targetDb.beginTransaction();
				    				try {
				    					ContentValues values = new ContentValues();
				    					values.put(AP,ap);
				    					values.put(AN,an);
				    					values.put(AD,ad);
				    					targetDb.insert(tableName, null, values);
				    					targetDb.setTransactionSuccessful();
				    				} catch (SQLiteException se) {
				    					
				    				} finally {
				    					targetDb.endTransaction();
				    				}					
				    		 }


				    	 } // end if check mode 1
				    	  else  if(dbMode==2)
				    	  {
				    		  
				    		  String CPHONE="CPHONE";
				    		  String CNAME="CNAME";
				    		  String CADDRESS="CADDRESS";
				    		  
				    		  
				    		  String[] columns = { CPHONE,CNAME,CADDRESS };
				    		 Cursor apCursor = targetDb.query(phoneTable,columns, "CPHONE = "+aArgs[0], null, null,null,CPHONE); // do the query
				    		 int checkMainData= apCursor.getCount();
				    		 apCursor.close();
				    		 if(checkMainData>0) // update table
				    		 {

				    			 targetDb.beginTransaction();
				    				try {
				    					ContentValues values = new ContentValues();
				    					values.put(CPHONE,ap);
				    					values.put(CNAME,an);
				    					values.put(CADDRESS,ad);
				    					targetDb.update(phoneTable,values,CPHONE+"="+ aArgs[0],null);
				    					targetDb.setTransactionSuccessful();
				    				} catch (SQLiteException se) {
				    				
				    				} finally {
				    					targetDb.endTransaction();
				    				}					
				    		 }
				    		 else  
				    		 {// insert to table

				    			 targetDb.beginTransaction();
				    				try {
				    					ContentValues values = new ContentValues();
				    					values.put(CPHONE,ap);
				    					values.put(CNAME,an);
				    					values.put(CADDRESS,ad);
				    					targetDb.insert(phoneTable, null, values);
				    					targetDb.setTransactionSuccessful();
				    				} catch (SQLiteException se) {
				    					
				    				} finally {
				    					targetDb.endTransaction();
				    				}					
				    		 }
				    		  
				    		  
							  
				    	  }// end mode 2
				     } // check 73
					 
				} // end for loop
				
				if(targetDb!=null) targetDb.close();
			}
			//end if
			
			
			if(count77>0)
			{
				// Same steps for rows tagged 3, in table T77 of a77.db or in PHONE of d77.db.
				tableName="T77";
				typeCode="77";
				typec=typeCode;
				opdata();
				for (i = 0; targetDb!=null && i < phoneRecordCount; i++) { // Loop through all rows...
					ap=codes[i]; 
					 if(types[i]=="3")
					 {
				    	
				    	 
				    	 String[] aArgs = {ap};
				    	 ap=codes[i]; 
				    	 an=names[i];
				    	 ad=addresses[i];
				    	 if(dbMode==1)
				    	 {
				    		 String[] columns = { AP,AN,AD };
				    		 Cursor apCursor = targetDb.query(tableName,columns, "AP = "+aArgs[0], null, null,null,AP); // do the query
				    		 int checkMainData= apCursor.getCount();
				    		 apCursor.close();
				    		 if(checkMainData>0) // update table
				    		 {

				    			 targetDb.beginTransaction();
				    				try {
				    					ContentValues values = new ContentValues();
				    					values.put(AP,ap);
				    					values.put(AN,an);
				    					values.put(AD,ad);
				    					targetDb.update(tableName,values,"AP=" + aArgs[0],null);
				    					targetDb.setTransactionSuccessful();
				    				} catch (SQLiteException se) {
				    				
				    				} finally {
				    					targetDb.endTransaction();
				    				}					
				    		 }
				    		 else  
				    		 {// insert to table

				    			 targetDb.beginTransaction();
				    				try {
				    					ContentValues values = new ContentValues();
				    					values.put(AP,ap);
				    					values.put(AN,an);
				    					values.put(AD,ad);
				    					targetDb.insert(tableName, null, values);
				    					targetDb.setTransactionSuccessful();
				    				} catch (SQLiteException se) {
				    					
				    				} finally {
				    					targetDb.endTransaction();
				    				}					
				    		 }


				    	 } // end if check mode 1
				    	  else  if(dbMode==2)
				    	  {
				    		  
				    		  String CPHONE="CPHONE";
				    		  String CNAME="CNAME";
				    		  String CADDRESS="CADDRESS";
				    		  
				    		  
				    		  String[] columns = { CPHONE,CNAME,CADDRESS };
				    		 Cursor apCursor = targetDb.query(phoneTable,columns, "CPHONE = "+aArgs[0], null, null,null,CPHONE); // do the query
				    		 int checkMainData= apCursor.getCount();
				    		 apCursor.close();
				    		 if(checkMainData>0) // update table
				    		 {

				    			 targetDb.beginTransaction();
				    				try {
				    					ContentValues values = new ContentValues();
				    					values.put(CPHONE,ap);
				    					values.put(CNAME,an);
				    					values.put(CADDRESS,ad);
				    					targetDb.update(phoneTable,values,CPHONE+"="+ aArgs[0],null);
				    					targetDb.setTransactionSuccessful();
				    				} catch (SQLiteException se) {
				    				
				    				} finally {
				    					targetDb.endTransaction();
				    				}					
				    		 }
				    		 else  
				    		 {// insert to table

				    			 targetDb.beginTransaction();
				    				try {
				    					ContentValues values = new ContentValues();
				    					values.put(CPHONE,ap);
				    					values.put(CNAME,an);
				    					values.put(CADDRESS,ad);
				    					targetDb.insert(phoneTable, null, values);
				    					targetDb.setTransactionSuccessful();
				    				} catch (SQLiteException se) {
				    					
				    				} finally {
				    					targetDb.endTransaction();
				    				}					
				    		 }
				    		  
				    		  
							  
				    	  }// end mode 2
				     } // check 77
					 
				} // end for loop
				
				if(targetDb!=null) targetDb.close();
			}
			//end if
			
			if(count70>0)
			{
				// Same steps for rows tagged 4, in table T70 of a70.db or in PHONE of d70.db.
				tableName="T70";
				typeCode="70";
				typec=typeCode;
				opdata();
				for (i = 0; targetDb!=null && i < phoneRecordCount; i++) { // Loop through all rows...
					ap=codes[i]; 
					 if(types[i]=="4")
					 {
				    	
				    	 
				    	 String[] aArgs = {ap};
				    	 ap=codes[i]; 
				    	 an=names[i];
				    	 ad=addresses[i];
				    	 if(dbMode==1)
				    	 {
				    		 String[] columns = { AP,AN,AD };
				    		 Cursor apCursor = targetDb.query(tableName,columns, "AP = "+aArgs[0], null, null,null,AP); // do the query
				    		 int checkMainData= apCursor.getCount();
				    		 apCursor.close();
				    		 if(checkMainData>0) // update table
				    		 {

				    			 targetDb.beginTransaction();
				    				try {
				    					ContentValues values = new ContentValues();
				    					values.put(AP,ap);
				    					values.put(AN,an);
				    					values.put(AD,ad);
				    					targetDb.update(tableName,values,"AP=" + aArgs[0],null);
				    					targetDb.setTransactionSuccessful();
				    				} catch (SQLiteException se) {
				    				
				    				} finally {
				    					targetDb.endTransaction();
				    				}					
				    		 }
				    		 else  
				    		 {// insert to table

				    			 targetDb.beginTransaction();
				    				try {
				    					ContentValues values = new ContentValues();
				    					values.put(AP,ap);
				    					values.put(AN,an);
				    					values.put(AD,ad);
				    					targetDb.insert(tableName, null, values);
				    					targetDb.setTransactionSuccessful();
				    				} catch (SQLiteException se) {
				    					
				    				} finally {
				    					targetDb.endTransaction();
				    				}					
				    		 }


				    	 } // end if check mode 1
				    	  else  if(dbMode==2)
				    	  {
				    		  
				    		  String CPHONE="CPHONE";
				    		  String CNAME="CNAME";
				    		  String CADDRESS="CADDRESS";
				    		  
				    		  
				    		  String[] columns = { CPHONE,CNAME,CADDRESS };
				    		 Cursor apCursor = targetDb.query(phoneTable,columns, "CPHONE = "+aArgs[0], null, null,null,CPHONE); // do the query
				    		 int checkMainData= apCursor.getCount();
				    		 apCursor.close();
				    		 if(checkMainData>0) // update table
				    		 {

				    			 targetDb.beginTransaction();
				    				try {
				    					ContentValues values = new ContentValues();
				    					values.put(CPHONE,ap);
				    					values.put(CNAME,an);
				    					values.put(CADDRESS,ad);
				    					targetDb.update(phoneTable,values,CPHONE+"="+ aArgs[0],null);
				    					targetDb.setTransactionSuccessful();
				    				} catch (SQLiteException se) {
				    				
				    				} finally {
				    					targetDb.endTransaction();
				    				}					
				    		 }
				    		 else  
				    		 {// insert to table

				    			 targetDb.beginTransaction();
				    				try {
				    					ContentValues values = new ContentValues();
				    					values.put(CPHONE,ap);
				    					values.put(CNAME,an);
				    					values.put(CADDRESS,ad);
				    					targetDb.insert(phoneTable, null, values);
				    					targetDb.setTransactionSuccessful();
				    				} catch (SQLiteException se) {
				    					
				    				} finally {
				    					targetDb.endTransaction();
				    				}					
				    		 }
				    		  
				    		  
							  
				    	  }// end mode 2
				     } // check 70
					 
				} // end for loop
				
				if(targetDb!=null) targetDb.close();
			}
			//end if
			
			
			
			if(countOther>0)
			{
				// Rows with no known prefix: typeCode "a" and typec "XX" make opdata look for
				// aa.db first and then dXX.db; table TT is used in mode 1.
				tableName="TT";
				typeCode="a";
				typec="XX";
				opdata();
				for (i = 0; targetDb!=null && i < phoneRecordCount; i++) { // Loop through all rows...
					ap=codes[i]; 
					 if(types[i]=="5")
					 {
				    	
				    	 
				    	 String[] aArgs = {ap};
				    	 ap=codes[i]; 
				    	 an=names[i];
				    	 ad=addresses[i];
				    	 if(dbMode==1)
				    	 {
				    		 String[] columns = { AP,AN,AD };
				    		 Cursor apCursor = targetDb.query(tableName,columns, "AP = "+aArgs[0], null, null,null,AP); // do the query
				    		 int checkMainData= apCursor.getCount();
				    		 apCursor.close();
				    		 if(checkMainData>0) // update table
				    		 {

				    			 targetDb.beginTransaction();
				    				try {
				    					ContentValues values = new ContentValues();
				    					values.put(AP,ap);
				    					values.put(AN,an);
				    					values.put(AD,ad);
				    					targetDb.update(tableName,values,"AP=" + aArgs[0],null);
				    					targetDb.setTransactionSuccessful();
				    				} catch (SQLiteException se) {
				    				
				    				} finally {
				    					targetDb.endTransaction();
				    				}					
				    		 }
				    		 else  
				    		 {// insert to table

				    			 targetDb.beginTransaction();
				    				try {
				    					ContentValues values = new ContentValues();
				    					values.put(AP,ap);
				    					values.put(AN,an);
				    					values.put(AD,ad);
				    					targetDb.insert(tableName, null, values);
				    					targetDb.setTransactionSuccessful();
				    				} catch (SQLiteException se) {
				    					
				    				} finally {
				    					targetDb.endTransaction();
				    				}					
				    		 }


				    	 } // end if check mode 1
				    	  else  if(dbMode==2)
				    	  {
				    		  
				    		  String CPHONE="CPHONE";
				    		  String CNAME="CNAME";
				    		  String CADDRESS="CADDRESS";
				    		  
				    		  
				    		  String[] columns = { CPHONE,CNAME,CADDRESS };
				    		 Cursor apCursor = targetDb.query(phoneTable,columns, "CPHONE = "+aArgs[0], null, null,null,CPHONE); // do the query
				    		 int checkMainData= apCursor.getCount();
				    		 apCursor.close();
				    		 if(checkMainData>0) // update table
				    		 {

				    			 targetDb.beginTransaction();
				    				try {
				    					ContentValues values = new ContentValues();
				    					values.put(CPHONE,ap);
				    					values.put(CNAME,an);
				    					values.put(CADDRESS,ad);
				    					targetDb.update(phoneTable,values,CPHONE+"="+ aArgs[0],null);
				    					targetDb.setTransactionSuccessful();
				    				} catch (SQLiteException se) {
				    				
				    				} finally {
				    					targetDb.endTransaction();
				    				}					
				    		 }
				    		 else  
				    		 {// insert to table

				    			 targetDb.beginTransaction();
				    				try {
				    					ContentValues values = new ContentValues();
				    					values.put(CPHONE,ap);
				    					values.put(CNAME,an);
				    					values.put(CADDRESS,ad);
				    					targetDb.insert(phoneTable, null, values);
				    					targetDb.setTransactionSuccessful();
				    				} catch (SQLiteException se) {
				    					
				    				} finally {
				    					targetDb.endTransaction();
				    				}					
				    		 }
				    		  
				    		  
							  
				    	  }// end mode 2
				     } // check Other
					 
				} // end for loop
				
				if(targetDb!=null) targetDb.close();
			}
			//end if
				
		} catch (Exception e) {
			// Any other exception skips the remaining groups and keeps the entry from being marked
			// applied.
			upFailed=true;
			Log.e("Error: ", e.getMessage());
		} 
		return null;
	  
		}
	/**
	 * Marks the entry applied only when upFailed is clear, empties the up_name folder and, if more
	 * entries were checked, starts the next download. Example with three checked: downloadIndex
	 * goes from 0 to 1 (second download), 1 to 2 (third), then 2 to 3 and the chain stops.
	 */
	@Override
	protected void onPostExecute(String file_url) {
		// dismiss the update progress dialog
		  mProgressDialog.dismiss();
	   
try {
	openDatabase();
	if(!upFailed)
		upluk();
	 String path = "/Android/obb/com.belnodex.yemen_call/up_name/";
    
	 File file = new File(Environment.getExternalStorageDirectory()  +path);
	 // Deletes the files in the folder and its subfolders, the downloaded file among them; the
	 // folders themselves remain.
	 DeleteRecursive(file);
	db.close();
	int totalUps = checkedCount;
	
	// With one checked entry the chain ends after the first merge.
	if(totalUps>1)
	{
		downloadIndex+=1; 
		if (totalUps>downloadIndex)
		{
			currentDb=selectedDbNames[downloadIndex];
		  new DownloadFileFromURL().execute(selectedUrls[downloadIndex]);		
		}
		
	}	
} catch (Exception e) {
	System.out.println(e);
}


	}
private void unzipEntry(ZipFile zipfile, ZipEntry entry, String outputDir) throws IOException {
	   
}

private void delete(File file) {

	if(file.isDirectory()) {
		file.list();
		new File(file, Environment.getExternalStorageDirectory()  +"/Android/obb/com.belnodex.yemen_call/up_name/"+ "n" + currentDb+".db").delete();
	}
	 

	
} // end delete

/**
 * Deletes every file under dir, depth first, logging each step and any delete that fails;
 * directories are left in place, and an argument that is not a directory does nothing.
 */
void DeleteRecursive(File dir){
    Log.d("DeleteRecursive", "DELETEPREVIOUS TOP" + dir.getPath());
    if (dir.isDirectory())
    {
        String[] children = dir.list();
        for (int i = 0; i < children.length; i++)
        {
            File temp = new File(dir, children[i]);
            if(temp.isDirectory()){
                Log.d("DeleteRecursive", "Recursive Call" + temp.getPath());
                DeleteRecursive(temp);
            }
            else{
                Log.d("DeleteRecursive", "Delete File" + temp.getPath());

                boolean b = temp.delete();
                if(b == false){
                    Log.d("DeleteRecursive", "DELETE FAIL");
                }

            }

        }

    }
}


}

/**
 * Picks the target for the current group: dataDir/a<typeCode>.db in mode 1 if it exists, otherwise
 * dataDir/d<typec>.db in mode 2. Example: typeCode 71 tries a71.db, then d71.db. When neither
 * opens, targetDb stays null and upFailed is set, so the group is skipped and the entry is not
 * marked applied.
 */
private void opdata() 
{
	try {
		
		targetDb=null;
		 // targetPath must be set before openDatabaseb reads it.
		 targetPath=dataDir+"/"+prefixA+typeCode+".db";
	 	 File dbFile = new File(dataDir+"/"+prefixA+typeCode+".db"); 
		 
			if (dbFile.exists())
			{
				dbMode=1;openDatabaseb();
				

			}
		 
			else // type D
			{ dbMode=2;
				 targetPath=dataDir+"/"+prefixB+typec+".db";
			 	 File d2bFile = new File(dataDir+"/"+prefixB+typec+".db"); 
				 
				 if (d2bFile.exists())
					{
					 openDatabaseb();
					}
			} 
		 

	
		 
	 } catch (SQLiteException se) {
	 }
	if(targetDb==null)
		upFailed=true;
	
	}
/**
 * Sets STT to 1 for the UPD row whose NO equals currentDb, inside a transaction. db must already
 * be open, and SQL errors are swallowed, so the row simply stays at 0.
 */
private void upluk() 
{
	
	db.beginTransaction();
		try {
			String[] whereArgs1 ={currentDb};
			String STTNO="1";
			ContentValues valueRE= new ContentValues();	
			valueRE.put(STT,STTNO);
			db.update("UPD",valueRE,NO+"="+ whereArgs1[0],null);
			db.setTransactionSuccessful();
		} 
		catch (SQLiteException se) {
		
		} 
		finally {
			db.endTransaction();
		}	
	
	
	}
String targetPath; 
/**
 * Opens the downloaded file at updatePath; on SQLiteException updateDb keeps its previous value.
 */
private void openDatabaseu() 
{
	try {
		updateDb=SQLiteDatabase.openDatabase(updatePath,null,SQLiteDatabase.CREATE_IF_NECESSARY);
		
	} catch (SQLiteException se) {
	}
	
	
	}	
/**
 * Opens targetPath; CREATE_IF_NECESSARY would create an empty file, but opdata only calls this
 * after checking that the file exists.
 */
private void openDatabaseb() 
{
	try {
		targetDb=SQLiteDatabase.openDatabase(targetPath,null,SQLiteDatabase.CREATE_IF_NECESSARY);
		
		
	} catch (SQLiteException se) {
	}
	
	
	}
/**
 * Appends one UPD row with pendingNo, pendingDate and status 0 in its own transaction; db must be
 * open, and on an SQLiteException the row is dropped without notice.
 */
private void insertNew_n() 
	{
		db.beginTransaction();
		try {

			String no = pendingNo;
			String dat = pendingDate;
			String stat = "0";
			ContentValues values = new ContentValues();
			values.put(NO, no);
values.put(DT, dat);
values.put(STT, stat);
			db.insert("UPD", null, values);
			db.setTransactionSuccessful();
		} catch (SQLiteException se) {
		} finally {
			db.endTransaction();
		}	
	}
	
	/**
	 * Column names of the per-prefix tables in a-prefixed files.
	 */
	private final String AP="AP";
	private final String AN="AN";
	private final String AD="AD";



/**
 * Column names of the PHONE table in d-prefixed files; UpDateTask declares local copies with the
 * same values.
 */
private final String CPHONE="CPHONE";
private final String CNAME="CNAME";
private final String CADDRESS="CADDRESS";

/**
 * Fixed directory where onCreate checks for up_n.db.
 */
String dbDir="/data/data/com.belnodex.yemen_call/databases/";
/**
 * Default folder of the directory databases, read when the activity is constructed and replaced
 * from preferences in onCreate.
 */
String dataDir=Environment.getExternalStorageDirectory() +"/com.belnodex.yemen_call/";
/**
 * Rechecks connectivity before showing the disclaimer; when offline it shows an "internet
 * connection lost" toast and starts nothing.
 */
private View.OnClickListener UpButtonOnClickListener = new View.OnClickListener()
{
	@Override
	public void onClick(View v) 	    
	{

		if(DetectConnection.checkInternetConnection(activity_update1.this))
		{
		showCh00();
		}
		else
		{
			Toast.makeText(activity_update1.this, "انقطع الاتصال بالانترنت", Toast.LENGTH_LONG).show();
		}
		
   			}
		 }; 
}
