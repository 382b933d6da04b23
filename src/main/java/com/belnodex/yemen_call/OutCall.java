/*
 * Shows caller-ID details for an outgoing call: it handles the new-outgoing-call broadcast, reads
 * display settings from the default SharedPreferences, and normalizes the dialed number. A leading
 * 967 country code is stripped. Any other "00" or "+" prefix first triggers a country-name toast
 * through getCODcountry. GoToNum picks a table and database file from the number's leading digits.
 * Query1 or Query11 then looks the number up and shows a custom toast, which a CountDownTimer
 * re-shows until the timeout ends or the toast is touched, and may post a notification. All steps
 * pass their data through instance fields set earlier in the same onReceive call, so the methods
 * must run in that order.
 */
package com.belnodex.yemen_call;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.BaseColumns;
import android.provider.ContactsContract.PhoneLookup;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

public class OutCall extends BroadcastReceiver {
    /**
     * Static, so it is overwritten on each broadcast and shared by every instance; the lookup and
     * notification helpers read it instead of taking a Context parameter.
     */
    static Context context;
    NotificationManager  myNotificationManager;
    String defaultTable;
    private CountDownTimer mCountDownTimer;
 	SQLiteDatabase database;
 	private SQLiteDatabase codDatabase;
     private static final int NOTIFICATION_ID = 1;
	String number;
	String normalizedNumber;
	String localNumber;
	String prefix;
	String originalNumber;
	String callerTable;
	/**
	 * dbPrefix1 and dbPrefix2 start the two candidate database file names, for example "a77.db"
	 * and then "d77.db".
	 */
	String dbPrefix1 = "a";
	String dbPrefix2 = "d";
	 String pendingTag = null;
	int fontType = 1;
	int callMode = 1;
     String dbSuffix;
     int carrierType;
     String fontColor;
     int toastGravity;
     String zooo;
     String dbPath;
     String query_local;
     String query_global;
     String defaultType;
     long toastTimeoutMillis;
     int textSizeSp;
     String  tableNamex = "PHONE";
     String  dataSetName0 = "1";
     String dataSetName1;
    boolean notificationEnabled;
  /**
   * Default folder for the lookup databases; onReceive replaces it with the "path_data1"
   * preference when that is set.
   */
  String dataPath = Environment.getExternalStorageDirectory() + "/com.belnodex.yemen_call/";
   int  xlookup = 0;
   int displayOffset;
   long parsedNumber = 0;
   String lastPhone;
   String lastName;
   String lastAddress;
   int pendingCount; 
   /**
    * Set to 1 when normalizedNumber starts with "71"; the query methods then cut each name at its
    * first "--".
    */
   int specialPrefixFlag = 0;
   /**
    * Shared by the touch listener and the timer, so a touch also stops the periodic re-showing on
    * the next tick.
    */
   private boolean isCanceled = false;

@Override
public void onReceive(Context paramContext, Intent paramIntent)
{
   context = paramContext;
   // The preferences are stored as strings and parsed below; each must hold a decimal integer, or
   // Integer.valueOf throws NumberFormatException, and onReceive has no catch.
   SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
   dataPath = sharedPrefs.getString("path_data1", dataPath );
   boolean updatesEnabled = sharedPrefs.getBoolean("perform_updates", false);

   notificationEnabled = sharedPrefs.getBoolean("perform_updates0", false);
   String str_toastgravity = sharedPrefs.getString("updates_interval0","16");
   String str_toasttimeoutmillis = sharedPrefs.getString("updates_interval","10000");
   String str_textsizesp = sharedPrefs.getString("updates_interval2","14");
   // 0xFFCACB00 is a negative int, so the default is stored as a signed decimal string, and
   // Integer.parseInt in the query methods turns it back into the same ARGB color.
   fontColor = sharedPrefs.getString("fontcolor",Integer.toString(0xFFCACB00));
   String str_callmode = sharedPrefs.getString("updates_interval4","1");
   String str_fonttype = sharedPrefs.getString("typ_font","1");
    toastGravity = Integer.valueOf(str_toastgravity);
    toastTimeoutMillis = Integer.valueOf(str_toasttimeoutmillis);
    textSizeSp = Integer.valueOf(str_textsizesp);
    callMode = Integer.parseInt(str_callmode);
    fontType = Integer.valueOf(str_fonttype);

 // Lookups run only when "perform_updates" is on and the call mode is 1 or 3; in every other case
 // the broadcast is ignored.
 if (updatesEnabled && (callMode == 1 || callMode ==3) ) {

   number = paramIntent.getExtras().getString("android.intent.extra.PHONE_NUMBER");
   // Removes separators and the percent-encoded "#" (%23), so "(077) 123-4567" becomes
   // "0771234567".
   if (number != null) number = number.replace("-","").replace("(", "").replace(")", "").replace(" ", "").replace("%23", "");
	// Dialed strings that contain "#" or "*" are never looked up.
	if( number == null ||  number.contains("#") || number.contains("*")) {
         return;
     }
	// Strips the 967 country code in any of its three forms; for example "+967771234567",
	// "00967771234567" and "967771234567" all become "771234567".
	if(number.startsWith("00967") || number.startsWith("+967") || number.startsWith("967")) {
	if( number.startsWith("00967") ) { normalizedNumber = number.substring(5, number.length()); }
 		else if (number.startsWith("+967")){
 			normalizedNumber = number.substring(4, number.length());
 		}else if ( number.startsWith("967")){
 			normalizedNumber = number.substring(3, number.length());
 		}
	GoToNum();
	return;
	}
	
	// Any other international number: the country name is shown first, then the "00" or "+" is
	// dropped, so "+966501234567" goes on as "966501234567".
	if(number.startsWith("00") || number.startsWith("+") ) {
		if( number.startsWith("00967") &&  number.startsWith("+967") &&  number.startsWith("967") ) return;
		getCODcountry(number);
		if( number.startsWith("00") ) { normalizedNumber = number.substring(2, number.length()); }
		else if (number.startsWith("+")){
 			normalizedNumber = number.substring(1, number.length());
 		}
				GoToNum();
				return;
	} // end number.startwith 00 or +
	
	// Local numbers longer than 14 characters are ignored.
	if (	number.length() > 14 || number.contains("#") || number.contains("*"))
        return;
	normalizedNumber = number;
	normalizedNumber = normalizedNumber.replace("-", "").replace("+", "").replace("#", "").replace("*", "").replace("(", "").replace(")", "").replace(" ", "");
 		GoToNum();
			 	}
}

  private void GoToNum() {

	    try {
	        // Long.parseLong throws on anything that is not a number; the catch below turns that
	        // into an error toast.
	        parsedNumber = Long.parseLong(normalizedNumber);
	    // Numbers of 100000 or less are skipped silently, so short codes such as "12345" get no
	    // lookup.
	    if (parsedNumber > 100000) {
	    	
	// Drops one leading zero, so "0771234567" gives localNumber "771234567".
	if (normalizedNumber.startsWith("0")) { localNumber = normalizedNumber.substring(1, normalizedNumber.length()); }
		else { localNumber = normalizedNumber; }
		localNumber =  localNumber.replace("+", "").replace("-", "").replace("#", "").replace("*", "").replace("(", "").replace(")", "").replace(" ", "");
		
		// Tests normalizedNumber, not localNumber, so "0711234567" leaves the flag at 0 even
		// though localNumber starts with "71".
		if (normalizedNumber.startsWith("71")) {
			specialPrefixFlag = 1;
		}
		else {
			specialPrefixFlag = 0;} 	  
		   originalNumber = normalizedNumber;	
		  
		   	// These defaults stay in place when no known prefix matches; for example
		   	// "966501234567" keeps table "TT", prefix "a", suffix "XX" and carrierType 2.
		   	callerTable = "TT";
		   	prefix = "a";
		   	defaultTable = tableNamex;
		   	dbSuffix = "XX";
		   	carrierType = 2;
		  			
		   		if ((localNumber.startsWith("71"))) {
		   		    carrierType = 3;
		   			callerTable = "T71";
		   			prefix = "71";
		   			dbSuffix  = prefix;
		   				}
		   			else if ((localNumber.startsWith("70"))) {
		   				carrierType = 5;
		   			callerTable = "T70";
		   			prefix = "70";
		   			dbSuffix  = prefix;
		   		
		   		}
		   			else if ((localNumber.startsWith("77"))) {
		   				carrierType = 1;
		   			callerTable = "T77";
		   			prefix = "77";
          			dbSuffix  = prefix;
		   			
		   		}
		   			else if ((localNumber.startsWith("73"))) {
		   			callerTable = "T73";
		   			carrierType = 4;
		   			prefix = "73";
		   			dbSuffix  = prefix;
		   			 			
		   		}
		   	
		   		else if ((localNumber.startsWith("0"))) {
		   		 carrierType = 2;
		   		callerTable = "TT";
		   		 prefix = "a";
		   		 dbSuffix = "XX";

		   			
		   		}
		   		 // For "771234567" this gives dataPath + "/a77.db", and the fallback below is
		   		 // dataPath + "/d77.db"; with the defaults the names are "aa.db" and "dXX.db".
		   		 dbPath = dataPath + "/" + dbPrefix1 + prefix + ".db";
		         File  mfiledb1 = new File(dataPath + "/" + dbPrefix1 + prefix + ".db");
   // The "a" file is read with Query1 and per-prefix tables; the "d" file is read with Query11 and
   // its fixed PHONE table. When neither file exists, nothing is shown.
   if (!mfiledb1.exists()) {
   	dbPath = dataPath + "/" + dbPrefix2 + dbSuffix + ".db";
       File  mfiledb2 = new File(dataPath + "/" + dbPrefix2 + dbSuffix + ".db");
       if (!mfiledb2.exists()) {
           return;
       }
       else {
           openDatabase();
           Query11();
           // The query methods close their own cursors, and the database is closed here once the
           // lookup is done.
           database.close();
       }

   }
   else
   {
   openDatabase();
   Query1();
   database.close();
   }

		
	}
	    } catch (Exception e) {
	    	// Any exception in GoToNum, including a number that does not parse, ends in this error
	    	// toast at the top of the screen.
	    	Toast msg = Toast.makeText(context,context.getString(R.string.s71),Toast.LENGTH_LONG);
			msg.setGravity(Gravity.TOP, 0, 0);
			msg.setDuration(Toast.LENGTH_LONG);
			msg.show();
			return;
	    }
 
  }
  public String getContactDisplayNameByNumber(String number) {
	    // PhoneLookup matches the number against the device contacts, with the number URL-encoded
	    // into the path.
	    Uri uri = Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI,
	            Uri.encode(number));
	    // Returned unchanged when there is no match or the cursor is null.
	    String name = "غير معروف";

	    ContentResolver contentResolver = context.getContentResolver();
	    Cursor contactLookup = contentResolver.query(uri, new String[] {
	            BaseColumns._ID, PhoneLookup.DISPLAY_NAME }, null, null, null);

	    try {
	        if (contactLookup != null && contactLookup.getCount() > 0) {
	            // Only the first matching contact's display name is used.
	            contactLookup.moveToNext();
	            name = contactLookup.getString(contactLookup
	                    .getColumnIndex(PhoneLookup.DISPLAY_NAME));
	        }
	    } finally {
	        // The cursor is closed in finally, so it is released even if reading the name throws.
	        if (contactLookup != null) {
	            contactLookup.close();
	        }
	    }

	    return name;
	}
  /**
   * Looks up localNumber in a per-prefix table with columns AP (number), AN (name) and AD (address).
   * The table name is bracketed because it is built at run time.
   */
  private void Query1() {
	 
	try {

 		 LayoutInflater inflater = LayoutInflater.from(context);
	       View layout = inflater.inflate(R.layout.toast_call_new,null);
	        layout.setBackgroundResource(R.color.background);
		        
          ImageView image = (ImageView)layout.findViewById(R.id.imageView1);
           // carrierType, set by GoToNum from the number prefix, chooses the icon; for example 1
           // (prefix 77) shows tel12.
           if ((carrierType == 1)) {
           image.setImageResource(R.drawable.tel12);
       }
          else if ((carrierType == 2)) {
              image.setImageResource(R.drawable.tel2);
          }
          else if ((carrierType == 3)) {
              image.setImageResource(R.drawable.tel3);
          }
          else if ((carrierType == 4)) {
              image.setImageResource(R.drawable.tel4);
          }
          else if ((carrierType == 5)) {
              image.setImageResource(R.drawable.tel5);
          }
    	  TextView text = (TextView)layout.findViewById(R.id.textView1);
    	  // textSizeSp comes from the "updates_interval2" preference and fontColor from
    	  // "fontcolor", both read in onReceive.
    	  text.setTextSize(textSizeSp);
    	  text.setTextColor(Integer.parseInt(fontColor));
    	  TextView textnu = (TextView)layout.findViewById(R.id.textViewnump);
    	  textnu.setTextSize(textSizeSp);
    	  textnu.setTextColor(Color.WHITE);

	        String [] args = {localNumber}; 		
 	        String table = "["+callerTable+"]";
 	        String [] columns = {"AP", "AN", "AD"};			
 	        // localNumber is written into the selection without quotes. This works only because GoToNum
 	        // has already checked that the number is digits-only, so AP is compared as a number.
 	        Cursor cursor = database.query(table, columns, "AP = " + args[0] , null, null, null, "AP");
 	        int theTotal = cursor.getCount();
 	        // No row found: falls back to the device contact name, tagged with the s79 string. No
 	        // notification is posted in this branch.
 	        if (theTotal == 0){
             cursor.close();
             String data = getContactDisplayNameByNumber(localNumber);
         	text.setText(data + '\n' +"["+ context.getString(R.string.s79)+"]");
         textnu.setText(originalNumber);
											
 			final Toast	toast0 = new Toast(context.getApplicationContext());
            // The preference gravity is OR'ed with FILL_HORIZONTAL, so the toast spans the screen
            // width.
            toast0.setGravity( toastGravity |Gravity.FILL_HORIZONTAL, 0, 0);
 			toast0.setDuration(Toast.LENGTH_SHORT);
 			 toast0.setView(layout);
			toast0.show();
            isCanceled = false;
            layout.setOnTouchListener(new View.OnTouchListener()
            {
                @Override
                public boolean onTouch(View arg0, MotionEvent arg1)
                {
                    // Touching the toast stops the timer, hides the toast and sets isCanceled, so
                    // a tick already queued also stops.
                    mCountDownTimer.cancel();
                    toast0.cancel();
                    isCanceled = true;
                    return false;
                }
            });

            // keep re-showing the toast until the timeout ends or it is touched
            mCountDownTimer = new CountDownTimer(toastTimeoutMillis, 1000) {
                public void onTick(long millisUntilFinished) {

                    toast0.show();
                    if(isCanceled) cancel();
                }


                public void onFinish() {

                    toast0.show();

                }
            }.start();
	        return;
	        	
				
	          }
	        
	 else {
	          	 	
	int mId = cursor.getColumnIndex("AP");
	int mName = cursor.getColumnIndex("AN");
	int mAddress = cursor.getColumnIndex("AD");

// Each matching row builds its own toast and timer, replacing mCountDownTimer and the last*
// fields, so with several rows the last row's values are the ones kept.
while (cursor.moveToNext()) {															
			// The columns array is reused as a buffer for the row's values once the query has been
			// built.
			columns[0] = Long.toString(cursor.getLong(mId));
if (	specialPrefixFlag == 1) {
   	   // Keeps the text before the first "--", so "Name--extra" shows as "Name".
   	   if (cursor.getString(mName).contains("--")) {
   			columns[1] = cursor.getString(mName).substring(0,cursor.getString(mName).indexOf("--"));
   		} else {
   			columns[1] = cursor.getString(mName);
   		}
  }
			else 
				columns[1] = cursor.getString(mName);
			columns[2] = cursor.getString(mAddress);	
			String theEntry = columns[1] + '\n' + columns[2];
           // lastPhone, lastName and lastAddress hold the shown entry so that GeneratNotification
           // can read them.
           lastPhone = originalNumber;
	        lastName = columns[1];
	        lastAddress = columns[2];
            if (fontType == 2 ) {
				// Font type 2 loads the bundled font from assets for this row's text.
				Typeface tf = Typeface.createFromAsset(context.getAssets(), "Aljazeera.ttf");
				text.setTypeface(tf);				
			}
             text.setText(theEntry);
             textnu.setText(originalNumber);

    		final	Toast	toast = new Toast(context.getApplicationContext());
           toast.setGravity( toastGravity |Gravity.FILL_HORIZONTAL, 0, 0);
          toast.setDuration(Toast.LENGTH_SHORT);
 			toast.setView(layout);
			toast.show();
            isCanceled = false;
            layout.setOnTouchListener(new View.OnTouchListener()
            {
                @Override
                public boolean onTouch(View arg0, MotionEvent arg1)
                {
                    mCountDownTimer.cancel();
                    toast.cancel();
                    isCanceled = true;
                    return false;
                }
            });

            mCountDownTimer = new CountDownTimer(toastTimeoutMillis, 1000) {
                public void onTick(long millisUntilFinished) {

                    toast.show();
                    if(isCanceled) cancel();
                }

                public void onFinish() {

                    toast.show();

                }
            }.start();
            // A notification is posted for each matching row, and only when "perform_updates0" is
            // on.
            if (notificationEnabled) {
                GeneratNotification();
            }
  		}
  		cursor.close();
	}
}catch (Exception e) {        
 	// Any exception during the lookup or display shows the s79 string at the top of the screen.
 	Toast msg = Toast.makeText(context,context.getString(R.string.s79),Toast.LENGTH_LONG);
		msg.setGravity(Gravity.TOP, 0, 0);
		msg.setDuration(Toast.LENGTH_LONG);
		msg.show();
		return;
}
  }
  
  
  /**
   * Does the same as Query1, but against the fallback "d" database file, whose rows sit in a fixed
   * PHONE table with CPHONE, CNAME and CADDRESS columns.
   */
  private void Query11() {
		 
try {

	   LayoutInflater inflater = LayoutInflater.from(context);
   View layout = inflater.inflate(R.layout.toast_call_new,null);
       layout.setBackgroundResource(R.color.background);
       
    ImageView image = (ImageView)layout.findViewById(R.id.imageView1);
     if ((carrierType == 1)) {
     image.setImageResource(R.drawable.tel12);
 }
    else if ((carrierType == 2)) {
        image.setImageResource(R.drawable.tel2);
    }
    else if ((carrierType == 3)) {
        image.setImageResource(R.drawable.tel3);
    }
    else if ((carrierType == 4)) {
        image.setImageResource(R.drawable.tel4);
    }
    else if ((carrierType == 5)) {
        image.setImageResource(R.drawable.tel5);
    }
TextView text = (TextView)layout.findViewById(R.id.textView1);
text.setTextSize(textSizeSp);;
text.setTextColor(Integer.parseInt(fontColor));;
TextView textnu = (TextView)layout.findViewById(R.id.textViewnump);
textnu.setTextSize(textSizeSp);
textnu.setTextColor(Color.WHITE);

      String [] args = {localNumber};
String table = "PHONE";
String [] columns = { "CPHONE", "CNAME", "CADDRESS" };			
// As in Query1, localNumber goes into the selection unquoted, so CPHONE is compared as a number.
Cursor cursor = database.query(table, columns, "CPHONE = " + args[0] , null, null, null, "CPHONE");
int theTotal = cursor.getCount();
// No row: shows the contact name tagged with s79, and no notification.
if (theTotal == 0){
cursor.close();

 final String dataz = getContactDisplayNameByNumber(localNumber);
  text.setText(dataz + '\n' +"["+ context.getString(R.string.s79)+"]");
     textnu.setText(originalNumber);
final Toast	toast0 = new Toast(context.getApplicationContext());
toast0.setGravity( toastGravity |Gravity.FILL_HORIZONTAL, 0, 0);
toast0.setDuration(Toast.LENGTH_SHORT);
 toast0.setView(layout);
toast0.show();
    isCanceled = false;
    layout.setOnTouchListener(new View.OnTouchListener()
    {
        @Override
        public boolean onTouch(View arg0, MotionEvent arg1)
        {
            mCountDownTimer.cancel();
            toast0.cancel();
            isCanceled = true;
            return false;
        }
    });

    mCountDownTimer = new CountDownTimer(toastTimeoutMillis, 1000) {
        public void onTick(long millisUntilFinished) {

            toast0.show();
            if(isCanceled) cancel();
        }


        public void onFinish() {

            toast0.show();

        }
    }.start();

return;
	
		
  }

else {
			   	
int mId = cursor.getColumnIndex("CPHONE");
int mName = cursor.getColumnIndex("CNAME");
int mAddress = cursor.getColumnIndex("CADDRESS");
while (cursor.moveToNext()) {															
columns[0] = Long.toString(cursor.getLong(mId));
// The "--" trimming follows the same rule as in Query1.
if (	specialPrefixFlag == 1) {
	   if (cursor.getString(mName).contains("--")) {
			columns[1] = cursor.getString(mName).substring(0,cursor.getString(mName).indexOf("--"));
		} else {
			columns[1] = cursor.getString(mName);
		}
	} 
	else 
	columns[1] = cursor.getString(mName);
columns[2] = cursor.getString(mAddress);	
String theEntry = columns[1] + '\n' + columns[2];
lastPhone = originalNumber;
lastName = columns[1];
lastAddress = columns[2];
if (fontType == 2 ) {
	Typeface tf = Typeface.createFromAsset(context.getAssets(), "Aljazeera.ttf");
	text.setTypeface(tf);				
}
text.setText(theEntry);
 textnu.setText(originalNumber);
final Toast toast = new Toast(context.getApplicationContext());
toast.setGravity( toastGravity |Gravity.FILL_HORIZONTAL, 0, 0);
toast.setDuration(Toast.LENGTH_SHORT);
 toast.setView(layout);
	toast.show();
    isCanceled = false;
    layout.setOnTouchListener(new View.OnTouchListener()
    {
        @Override
        public boolean onTouch(View arg0, MotionEvent arg1)
        {
            mCountDownTimer.cancel();
            toast.cancel();
            isCanceled = true;
            return false;
        }
    });

    mCountDownTimer = new CountDownTimer(toastTimeoutMillis, 1000) {
        public void onTick(long millisUntilFinished) {

            toast.show();
            if(isCanceled) cancel();
        }

        public void onFinish() {

            toast.show();

        }
    }.start();
    // One notification for each matching row when notifications are enabled.
    if (notificationEnabled) {
        GeneratNotification();
    }
		}
cursor.close();
}
}catch (Exception e) {        

// Lookup or display errors end in the s79 toast at the top of the screen.
Toast msg = Toast.makeText(context,context.getString(R.string.s79),Toast.LENGTH_LONG);
	msg.setGravity(Gravity.TOP, 0, 0);
	msg.setDuration(Toast.LENGTH_LONG);
	msg.show();
	return;
}
}
  

  private void openDatabase() {
	      try {
	    	// GoToNum has already checked that the file exists. If opening fails, the exception is
	    	// swallowed and the caller continues with whatever database already holds.
	    	database  = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.CREATE_IF_NECESSARY);        
		       } catch(SQLiteException e)
		       {	       
		    	   return;
		       }
	 }
  
  private void GeneratNotification()
  {
	  NotificationManager nm = ( NotificationManager ) context.getSystemService( Context.NOTIFICATION_SERVICE ); 

      // The icon and ticker text are set here; the title and text come from setLatestEventInfo
      // below.
      Notification notif = new Notification( R.drawable.outcall, "النجم للبرمجيات", System.currentTimeMillis() );

      String name =  lastName;
      String phone = lastPhone;
      Intent virintent = new Intent(context, activity_call_log2.class);
             
          virintent.putExtra("name", name.toString());
          // Only the part of the phone before the first ";" is passed to the activity.
          virintent.putExtra("phone", lastPhone.split(";")[0]);
         // The current time is used as the request code, so each notification gets its own
         // PendingIntent with its own extras.
         notif.setLatestEventInfo(context, name, context.getString(R.string.s118)+":"+phone, PendingIntent.getActivity(context, (int) System.currentTimeMillis(), virintent, 0));
          long when =System.currentTimeMillis(); 
          // The id also comes from the current time, so each call adds a new notification instead
          // of replacing the last one.
          nm.notify((int) when, notif);

  }
  private void doNothing() {
	}
  private void openDatabasecod() {
      try {
          // Opens the app-private country-code database "cod_i.db" into codDatabase, which
          // getCODcountry queries and closes.
          codDatabase  = context.openOrCreateDatabase("cod_i.db", Context.MODE_PRIVATE, null);
      	  Log.v("size of dbc", ""+codDatabase.getMaximumSize());
      	  @SuppressWarnings("unused")
          DataBaseHelper myDbHelper0 = new DataBaseHelper(context);
           myDbHelper0 = new DataBaseHelper(context);
       } catch(SQLiteException e)
       {
           return;
       }
 }
 public void getCODcountry(String numx){

 try {
       	  // Must run first, because codDatabase is used below.
       	  openDatabasecod();
             String dbString = "";
             int max_len = 7;
             // Drops the "00" or "+" and keeps the next 7. For example, "00966501234567" and
             // "+966501234567" give "9665012". Shorter inputs throw here; the exception is caught
             // and no toast is shown.
             String digits = numx.substring(numx.startsWith("+") ? 1 : 2, numx.length());
             String numx1 = digits.substring(0, max_len);
             String [] args = { numx1 };
             String [] q = { "F1", "F2" };
             String query = "tcodc";
             // A prefix LIKE match, with the value bound as an argument. Results are ordered by
             // F1, and the last matching row whose code the number starts with is the one kept.
             Cursor cursor = codDatabase.query(query, q, "F1 like ?", new String[] { args[0] + "%" }, null, null, "F1");
             // The column indexes from this first cursor are reused for the later queries, which
             // select the same two columns.
             int theTotal = cursor.getCount();
             int mCode = cursor.getColumnIndex("F1");
             int mCountry = cursor.getColumnIndex("F2");
              if (theTotal > 0) {
             while (cursor.moveToNext()) {
              // A row counts only if the number really starts with its code; F1 is read as an int
              // and turned back into digits for the comparison.
              if (digits.startsWith(Integer.toString(cursor.getInt(mCode))))
             dbString = cursor.getString(mCountry);
                   }
                 }
              if (dbString.length() == 0) {
             // drop one digit at a time until some country code matches
             for (int ui = max_len - 1; ui >= 0; ui--) {
             numx1 = numx1.substring(0, ui);
             args[0] = numx1;
             cursor = codDatabase.query(query, q, "F1 like ?", new String[] { args[0] + "%" }, null, null, "F1");
             if (cursor.getCount() > 0) {
             while (cursor.moveToNext()) {
              if (digits.startsWith(Integer.toString(cursor.getInt(mCode))))
             dbString = cursor.getString(mCountry);
                   }
             if (dbString.length() > 0)
             break;
             }
                }
            }
             // The toast is shown even when no code matched, with an empty country name after the
             // s117 label.
             Toast msg = Toast.makeText(context,context.getString(R.string.s117)+" "+":"+" "+ dbString,Toast.LENGTH_LONG);
             msg.setGravity(Gravity.TOP, 0, 0);
             msg.setDuration(Toast.LENGTH_LONG);
             msg.show();
         	  // Closed only on success; when an exception jumps to the catch, the database is left
         	  // open.
         	  codDatabase.close();
         } catch(Exception e) {
 	  return ;
           }
 		}
   }
