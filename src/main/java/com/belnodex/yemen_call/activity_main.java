/*
 * Startup screen that prepares storage folders, checks five database slots under the data
 * directory and then picks the next screen. onCreate creates the folders and builds the import
 * database if it is absent. It then resets the static flags int1..int5 and calls Dirdata, which
 * sets a flag to "1" for each slot whose database is missing or too small. If any flag is set,
 * showCh1 lets the user search for files, extract through activity_unzip (which receives the flags
 * as extras) or continue. Otherwise sleep reads the stored user record from DATA_Adapter and opens
 * activity_gridnew or activity_main_new.
 */
package com.belnodex.yemen_call;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteException;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;

import com.belnodex.chat.DATA_Adapter;
import com.belnodex.chat.TGGG;
import com.belnodex.chat.UserDataUs;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class activity_main extends Activity {

	/**
	 * Holds the path that saveDataPath writes to the "path_data1" preference.
	 */
	private String mDataString;
    private String typeDataString;
    
    
    /**
     * Set by MyTask.onPostExecute to the directory it found, shown by showCh2 and saved by
     * saveDataPath.
     */
    String datpath = "";
   
	
	/**
	 * Five folder names; the loop in onCreate walks indexes 0..4 and creates one folder per name
	 * under /Android/yemencontacts/.
	 */
	String [] fileNamesd = { "f71" , "f73" , "f77" , "f70" , "faa" };
	/**
	 * Default data directory; onCreate replaces it with the saved "path_data1" preference when one
	 * exists, so Dirdata looks wherever saveDataPath last pointed.
	 */
	String  pathdata0 = Environment.getExternalStorageDirectory() + "/com.belnodex.yemen_call/";
	private String tydata0 = "1";
	
	/**
	 * Set to "1" only when aa.db is absent but dXX.db is at least 100 MB; onCreate does not reset
	 * it, unlike int1..int5.
	 */
	static String int11 = "0";
	/**
	 * Per-slot flags where "1" marks a database that still needs creating. They are static, so
	 * their values outlive this activity instance, and openunzip passes them on as extras.
	 */
	static String int1 = "0";
	static String int2 = "0";
	static String int3 = "0";
	static String int4 = "0";
	static String int5 = "0";
		
	    @Override
	    public void onCreate(Bundle savedInstanceState) {
	    	super.onCreate(savedInstanceState);
	    	setContentView(R.layout.main);
	    	
	    	// DATA_Adapter is initialised here before sleep or openmain1 call validateUser and
	    	// getAllDataUser.
	    	DATA_Adapter.init(this); 
	    	SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);   
	    	// A path saved earlier overrides the default, so every later path built from pathdata0
	    	// uses it.
	    	pathdata0 = sharedPrefs.getString("path_data1", pathdata0);
	    	
	    	String zipdata0 = Environment.getExternalStorageDirectory() + "/Android/obb/com.belnodex.yemen_call/";
        	String updata0 = Environment.getExternalStorageDirectory() + "/Android/obb/com.belnodex.yemen_call/up_name/";
	    	
	    	File localFile_Imp;
			String dataimp;
        	
			// Directories are created before the file checks; the boolean results are ignored, and
			// a failure is only logged.
			createDir(pathdata0);
        	createDir2(zipdata0);
        	createDir3(updata0);
        	
        	// j runs 0..4, matching the five entries of fileNamesd.
        	for(int j =0;j<5;j++){
        		
        		String pathup = Environment.getExternalStorageDirectory() + "/Android/yemencontacts/" + fileNamesd[j];
				createDir4(pathup);
        		
        	}
        	
        	dataimp = Environment.getExternalStorageDirectory() + "/Android/aaphp.db";
            localFile_Imp = new File(dataimp);
        		
        	// The import database is built only when aaphp.db is absent, in practice on the first
        	// launch.
        	if (!localFile_Imp.exists()) {
        		crDatabase_imp();
        	}
        	

        	// Resetting is needed before Dirdata, which only ever raises int2..int5 to "1";
        	// without it, flags from an earlier launch would persist in the static fields.
        	int1 = "0"; 
			int2 = "0";
			int3 = "0";
			int4 = "0";
			int5 = "0";
			
	    	Dirdata();
	    	
	    }
	    
	    /**
	     * Returns true when the directory already exists or mkdirs creates it along with any
	     * missing parents, and false, with a log line, when creation fails.
	     */
	    public static boolean createDir(String Path) {        
	    	boolean ret = true;            

	    	File file = new File(Path);            
	    	if (!file.exists()) {                
	    		if (!file.mkdirs()) {                    
	    			Log.e("FILE", "InputFile not available");                    
	    			ret = false;                
	    		}            
	    	}            
	    	return ret;        
	    } 
	    
	    
	    /**
	     * Same logic as createDir, used for the obb folder.
	     */
	    public static boolean createDir2(String Path) {        
	    	boolean ret = true;            

	    	File file = new File(Path);            
	    	if (!file.exists()) {                
	    		if (!file.mkdirs()) {                    
	    			Log.e("FILE", "InputFile not available");                    
	    			ret = false;                
	    		}            
	    	}        
	    	
	    	return ret;        
	    
	    } 
	    
	    
	    /**
	     * Same logic as createDir, used for the up_name folder.
	     */
	    public static boolean createDir3(String Path) {        
	    	boolean ret = true;            

	    	File file = new File(Path);            
	    	if (!file.exists()) {                
	    		if (!file.mkdirs()) {                    
	    			Log.e("FILE", "InputFile not available");                    
	    			ret = false;                
	    		}            
	    	}            
	    	return ret;        
	    } 
	    
	    
	    /**
	     * Same logic as createDir, used for each contacts folder.
	     */
	    public static boolean createDir4(String Path) {        
	    	boolean ret = true;            

	    	File file = new File(Path);            
	    	if (!file.exists()) {                
	    		if (!file.mkdirs()) {                    
	    			Log.e("FILE", "InputFile not available");                    
	    			ret = false;                
	    		}            
	    	}            
	    	return ret;        
	    }
	    
	    
	    /**
	     * Checks each of five slots. If the "a" file exists, the slot is flagged when that file is
	     * under 2 MB. If it is absent, the "d" file of the same slot is checked instead, and the
	     * slot is flagged when that file is also absent or too small. Sizes are whole megabytes by
	     * integer division, so a file of 1,900,000 bytes counts as 1 MB and is treated as too
	     * small.
	     */
	    private void Dirdata(){
	    	String data1;
	    	String data2;
	    	String data3;
	    	String data4;
	    	String data5;
	    	
	    	String data11;
	    	String data22;
	    	String data33;
	    	String data44;
	    	String data55;
	    	
	    	data1 = pathdata0+"/aa.db";
	    	data2 = pathdata0+"/a77.db";
	    	data3 = pathdata0+"/a71.db";
	    	data4 = pathdata0+"/a73.db";
	    	data5 = pathdata0+"/a70.db";
	    	
	    	data11 = pathdata0+"/dXX.db";
	    	data22 = pathdata0+"/d77.db";
	    	data33 = pathdata0+"/d71.db";
	    	data44 = pathdata0+"/d73.db";
	    	data55 = pathdata0+"/d70.db";
	    	
	    	long sizeInMb =0;
	    	long sizeInMb2 =0;
	    	long sizeInMb3 =0;
	    	long sizeInMb4 =0;
	    	long sizeInMb5 =0;
	    	
	    	long sizeInMb11 =0;
	    	long sizeInMb22 =0;
	    	long sizeInMb33 =0;
	    	long sizeInMb44 =0;
	    	long sizeInMb55 =0;
    		
	    	File localFile = new File(data1);
	    	// length() gives 0 for a missing file, so this size only matters in the branch where
	    	// the file exists.
	    	sizeInMb = localFile.length() / (1024 * 1024); 
	    	
	    	if (!localFile.exists() ){
	    		
	    		File localFile11 = new File(data11);
	    		sizeInMb11 = localFile11.length() / (1024 * 1024);
	    		if (!localFile11.exists() ){
		    		// Slot 1 falls back to dXX.db with a 100 MB threshold instead of 2 MB.
		    		int1 = "1";
	    		}else if(sizeInMb11 < 100){ 
	    			
		    		int1 = "1";
		    		
		    	}else{
		    		// For example, with aa.db absent and dXX.db at 150 MB, int11 becomes "1" and
		    		// int1 stays "0".
		    		int11 = "1";
		    		int1 = "0";
		    	}
	        }else if(sizeInMb < 2){ 
	        	
	        	// For example, 1,500,000 bytes / 1,048,576 = 1, which is below 2, so the slot is
	        	// flagged.
	        	int1 = "1";
	        }
			
				
			File localFile2 = new File(data2);
			sizeInMb2 = localFile2.length() / (1024 * 1024); 	
				
	        // Slots 2 to 5 follow the same pattern. When the fallback file exists at 2 MB or more,
	        // the flag keeps the "0" set in onCreate.
	        if (!localFile2.exists() ){
	    		
	        	File localFile22 = new File(data22);
	    		sizeInMb22 = localFile22.length() / (1024 * 1024);
	    		if (!localFile22.exists() ){
		    		int2 = "1";
	    		}else if(sizeInMb22 < 2){ 	
		    		
		    		int2 = "1";
		    		
		    	}
	    	}else if(sizeInMb2 < 2){ 
	        	
	    		int2 = "1";
	        }
	        	
	        	
	        File localFile3 = new File(data3);
			sizeInMb3 = localFile3.length() / (1024 * 1024); 	
			
			if (!localFile3.exists() ){
	    		
				File localFile33 = new File(data33);
	    		sizeInMb33 = localFile33.length() / (1024 * 1024);
	    		if (!localFile33.exists() ){
		    		int3 = "1";
	    		}else if(sizeInMb33 < 2){ 	
		    		
		    		int3 = "1";
		    		
		    	}
	        }else if(sizeInMb3 < 2){ 
	        	
				int3 = "1";
	        }
	        	
			File localFile4 = new File(data4);
			sizeInMb4 = localFile4.length() / (1024 * 1024); 	
			
			if (!localFile4.exists() ){
	    		
				File localFile44 = new File(data44);
	    		sizeInMb44 = localFile44.length() / (1024 * 1024);
	    		if (!localFile44.exists() ){
		    		int4 = "1";
	    		}else if(sizeInMb44 < 2){ 	
		    		
		    		int4 = "1";
		    		
		    	}
	        }else if(sizeInMb4 < 2){ 
	        	
	        	int4 = "1";
	        }
			
			File localFile5 = new File(data5);
			sizeInMb5 = localFile5.length() / (1024 * 1024); 	

			if (!localFile5.exists() ){
	    		
				File localFile55 = new File(data55);
	    		sizeInMb55 = localFile55.length() / (1024 * 1024);
	    		if (!localFile55.exists() ){
		    		int5 = "1";
	    		}else if(sizeInMb55 < 2){ 	
		    		
		    		int5 = "1";
		    		
		    	}
	        }else if(sizeInMb5 < 2){ 
	        	
	        	int5 = "1";
	        }
			
	        // The non-short-circuit & evaluates all five comparisons, and resultdata is true only
	        // when every slot is flagged.
	        boolean resultdata = (int1 == "1" &
	        		int2 == "1" & int3 == "1" & 
	        		int4 == "1" & int5 == "1");
			
	        
	        // Both the all-flagged case and the any-flagged case lead to showCh1.
	        if ( resultdata ) {
	        	showCh1();  
	        }else{
	        	 
	        	if ( int1 == "1" |int2 == "1" | int3 == "1" | 
	        			int4 == "1" | int5 == "1" )
	        	{
	        		showCh1();  
	        		
	        	}else{
	        		// Reached only when no slot is flagged, meaning every database was found at or
	        		// above its threshold.
	        		openmain();
	        	}
	        }
			
	        
		}
	    
	    private void openmain() {
			  
			  // sleep does not read the 2000 value; it performs the routing.
			  sleep(2000);
			 
		  }

	     /**
	      * Routing: when validateUser returns 0 or less, the defaults 0,0,0,1 are used and the
	      * TGGG service is started. If all three OK values are 0 or below, activity_gridnew opens
	      * with typopen "2". Otherwise luckser 0 opens activity_main_new with typopenchat "1", and
	      * any other value opens activity_gridnew. For example, okexpcon 5 with luckser 0 goes to
	      * activity_main_new.
	      */
	     private void sleep(long miliseconds){
   		    int okinch1 = 0,okinch2 = 0,okexpcon = 0,luckser = 1;
   		    	
   		    try{
   		    	
				int vDeviceme = DATA_Adapter.validateUser();
				if (vDeviceme > 0) {
					List<UserDataUs> data = DATA_Adapter.getAllDataUser();
					// Each record overwrites the four values, so the last record wins; an empty
					// list leaves the defaults, which route to activity_gridnew.
					for (UserDataUs dt : data) {
						okexpcon = dt.getOKEXP();
				        okinch1 = dt.getOKCH1();
						okinch2 = dt.getOKCH2();
						luckser = dt.getANYINT1();
						
					}
					
				}else{
						okexpcon = 0;
				        okinch1 = 0;
						okinch2 = 0;
						luckser = 1;
						startService(new Intent(activity_main.this, TGGG.class));
				}
   	    	
				if (okexpcon <= 0 & okinch1 <= 0 & okinch2 <= 0) {
		    		  Intent main_grid_new2 = new Intent(activity_main.this, activity_gridnew.class);
			    	  main_grid_new2.putExtra("typopen","2");
			    	  startActivity(main_grid_new2);  	   
			      }else{
			    	if (luckser == 0){  
			    	Intent main_new = new Intent(activity_main.this, activity_main_new.class);
		    	    main_new.putExtra("typopenchat","1");
		    	    startActivity(main_new);
			    	}else{
			    	Intent main_grid_new2 = new Intent(activity_main.this, activity_gridnew.class);
			    	main_grid_new2.putExtra("typopen","2");
			    	startActivity(main_grid_new2);  	
			    	}
				}
			}catch(Exception e){}
   		    // finish runs even after a swallowed exception, so this activity closes whether or not
   		    // a next screen was started.
   		    finish();

             
        }
	     
	     
	     
	     //=================================================================
		    //تعريف رمز الشارع للواجهة الرئيسية
		    //=================================================================
			    
			    @SuppressWarnings("unused")
				private void addShortcut() {
			     // Adding shortcut for MainActivity 
			     //on Home screen
		        try{ 
			     // Builds a launcher install-shortcut broadcast that targets this activity with
			     // ACTION_MAIN. The "duplicate" extra set to false asks the launcher not to add a
			     // second copy, and any exception is swallowed.
			     Intent shortcutIntent = new Intent(getApplicationContext(),activity_main.class);
			      
			     shortcutIntent.setAction(Intent.ACTION_MAIN);
			      
			     Intent addIntent = new Intent();
			     addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT,
			                        shortcutIntent);
			     addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "يمن كول");
			     addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
			         Intent.ShortcutIconResource.fromContext(
			                      getApplicationContext(),
			                        R.drawable.ic_launcher));
			
			     addIntent.putExtra("duplicate", false);  
			     addIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
			     getApplicationContext().sendBroadcast(addIntent);
			    }catch(Exception e){}
		    }
		    
			    /**
			     * Sends the same install-shortcut broadcast, but setClassName overwrites the
			     * target that the constructor set, and the NEW_TASK and CLEAR_TOP flags are added.
			     */
			    private void createShortcut() {
			     //Adding shortcut for MainActivity 
			     //on Home screen              
			     Intent shortcutIntent = new Intent(this,
			                            activity_main.class);
			      
			     shortcutIntent.setClassName("com.belnodex", "com.belnodex.yemen_call");
			     shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			     shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			      
			     Intent intent = new Intent();
			     intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
			     intent.putExtra(Intent.EXTRA_SHORTCUT_NAME,  "يمن كول");
			     intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(this, R.drawable.ic_launcher));
			     intent.putExtra("duplicate", false);
			     intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
			     sendBroadcast(intent);
		    }
	    
	    
	    
	    /**
	     * Three-choice dialog whose message is s84 followed by two dashed lines. Neutral opens
	     * activity_dir_se through openhel, positive extracts through openunzip and negative
	     * continues through openmain1; each choice finishes this activity.
	     */
	    private void showCh1() {
	        
	    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    	builder.setIcon(R.drawable.ic_launcher);
	    	builder.setTitle(getResources().getString(R.string.title_activity_main));
	    	String firstLine;
	    	firstLine = getResources().getString(R.string.s84);
	    	String message = String.valueOf(new StringBuilder(firstLine).append('\n').append(
	    			  "- ").append(getResources().getString(R.string.s27)).append('\n').append(
	    					  "- ").append(getResources().getString(R.string.s110)));
	    			  
	    	builder.setMessage(message);	  
	        builder.setNeutralButton(getResources().getString(R.string.s21),
	                new DialogInterface.OnClickListener() {
	                    public void onClick(DialogInterface dialog, int whichButton) {
	                    	openhel();
	                    }
	        });
	    	
	    	builder.setPositiveButton(getResources().getString(R.string.s111),
	                new DialogInterface.OnClickListener() {
	                    public void onClick(DialogInterface dialog, int whichButton) {
	                    	
	                    	openunzip();
	                    	
	                         } 
	     
	        
	        });
	    	
	        builder.setNegativeButton(getResources().getString(R.string.s112),
	                new DialogInterface.OnClickListener() {
	                    public void onClick(DialogInterface dialog, int whichButton) {
	                    	openmain1();   
	                    }
	        });
	         
	        builder.show();
	    }
	    
	    
	    @SuppressWarnings("unused")
		private void showCh11() {
	        
	    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    	builder.setIcon(R.drawable.ic_launcher);
	    	builder.setTitle("يمن كول");

	    	String firstLine;
	    	firstLine = "قاعدة البيانات غير مكتملة هل تريد :";
	    	String message = String.valueOf(new StringBuilder(firstLine).append('\n').append(
	    			  "- استكمال إنشاء قاعدة البيانات عن طريق البرنامج").append('\n').append(
	    					  "- نسخ ملفات قاعدة البيانات يدويا لاحقا").append('\n').append(
	    							  "(ملاحظة قاعدة البيانات تختلف عن الاصدار الاول)"));
	    			  
	    	builder.setMessage(message);	  
	        builder.setPositiveButton("إنشاء",
	                new DialogInterface.OnClickListener() {
	                    public void onClick(DialogInterface dialog, int whichButton) {
	                    	
	                    	openunzip();
	                    	
	                         } 
	     
	        
	        });
	        
	        builder.setNegativeButton("يدوي",
	                new DialogInterface.OnClickListener() {
	                    public void onClick(DialogInterface dialog, int whichButton) {
	                    	openmain1();   
	                    }
	        });
	         
	        builder.show();
	    }
	    
	    
	    
	    /**
	     * Shows the found path datpath between s113 and s114. Neutral saves it through
	     * saveDataPath, and positive moves on to showCh3.
	     */
	    private void showCh2() {
	        
	    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    	builder.setIcon(R.drawable.ic_launcher);
	    	builder.setTitle(getResources().getString(R.string.title_activity_main));
	    	String firstLine;
	    	firstLine = getResources().getString(R.string.s113);
	    	String message = String.valueOf(new StringBuilder(firstLine).append('\n').append(
	    			  datpath).append('\n').append(getResources().getString(R.string.s114)));
	    			  
	    	builder.setMessage(message);	  
	       
	        builder.setNeutralButton(getResources().getString(R.string.s64),
	                new DialogInterface.OnClickListener() {
	                    public void onClick(DialogInterface dialog, int whichButton) {
				    
							saveDataPath();
				            
	                    }
	        });
	        
	        
	    	builder.setPositiveButton(getResources().getString(R.string.s65),
	                new DialogInterface.OnClickListener() {
	                    public void onClick(DialogInterface dialog, int whichButton) {
	                    	showCh3();
	                    	
	                         } 
	     
	        
	        });
	         
	        builder.show();
	    }
	    
	    /**
	     * Two-choice dialog: positive extracts through openunzip and negative continues through
	     * openmain1.
	     */
	    private void showCh3() {
	        
	    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    	builder.setIcon(R.drawable.ic_launcher);
	    	builder.setTitle(getResources().getString(R.string.title_activity_main));
	    	String firstLine;
	    	firstLine = "- تحديد مسار قاعدة البيانات يدويا";
	    	String message = String.valueOf(new StringBuilder(firstLine).append('\n').append(
	    			  "- إنشاء قاعدة البيانات عن طريق البرنامج").append('\n').append(
	    					  "(ملاحظة قاعدة البيانات تختلف عن الاصدار الاول)"));
	    			  
	    	builder.setMessage(message);	  
	    	builder.setPositiveButton("إنشاء",
	                new DialogInterface.OnClickListener() {
	                    public void onClick(DialogInterface dialog, int whichButton) {
	                    	
	                    	openunzip();
	                    	
	                         } 
	     
	        
	        });
	        
	        builder.setNegativeButton("يدوي",
	                new DialogInterface.OnClickListener() {
	                    public void onClick(DialogInterface dialog, int whichButton) {
	                    	openmain1();   
	                    }
	        });
	         
	        builder.show();
	    }
	    
	    
	    
	    /**
	     * Scans external storage on a background thread, then shows showCh2 if a directory was
	     * found and showCh1 if not.
	     */
	    class MyTask extends  AsyncTask<Void, Void, Void>{

	    	ProgressDialog pDialog;	

	    	@Override
	    	protected void onPreExecute() {
	    		// The progress dialog is created on the UI thread here and dismissed in
	    		// onPostExecute.
	    		pDialog = new ProgressDialog(activity_main.this);
				pDialog.setMessage(getResources().getString(R.string.s53));
				pDialog.show();
	    		super.onPreExecute();
	    	}

	    	@Override
	    	protected Void doInBackground(Void... arg0) {
	    		File sdcard = Environment.getExternalStorageDirectory();
	    		
	    		// walkdir0 returns nothing used here; its results are read afterwards from the
	    		// static fields activity_dir_se2.dirse and ndbse.
	    		new activity_dir_se2().walkdir0(sdcard);

	    		return null;
	    	}

	    	@Override
	    	protected void onPostExecute(Void result) {
	    		// Guarding on isShowing avoids dismissing a dialog that is already gone.
	    		if (pDialog != null && pDialog.isShowing()) {
					pDialog.dismiss();
				}
	    		
	    		String foundDir = activity_dir_se2.dirse;
	    		
	    		String ndbse = activity_dir_se2.ndbse;
	    		
	    		// An empty dirse means nothing was found, which leads back to showCh1.
	    		if (foundDir.length() > 0){
	    			
	    			datpath = foundDir;
	    			showCh2();
	  				
	  			} else {
				    		
	    				showCh1();
	    				
	    		}
	    		
	    		super.onPostExecute(result);
	    	}

	    } //MyTask Class
	    
	    
	    
	    
		  /**
		   * Writes datpath under "path_data1", the key onCreate reads on the next launch. commit
		   * writes synchronously before the confirmation dialog appears.
		   */
		  private void saveDataPath() {
		        
		        mDataString = datpath;        
		        
				// Save the database path in the default preferences
		        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);   
		        SharedPreferences.Editor editor = sharedPrefs.edit();
		        editor.putString("path_data1", mDataString);
		        editor.commit();
		        showDia1();
		    }
		  
		  /**
		   * Confirms the save, and its button finishes the activity, so the new path takes effect
		   * only when onCreate runs again.
		   */
		  private void showDia1() {
		        AlertDialog.Builder builder = new AlertDialog.Builder(this);
		        builder.setIcon(R.drawable.err);
		        builder.setTitle(getResources().getString(R.string.s85));
		        String message = getResources().getString(R.string.s86);

		        builder.setMessage(message);
		        builder.setPositiveButton(getResources().getString(R.string.s64),
		                new DialogInterface.OnClickListener() {
		                    public void onClick(DialogInterface dialog, int whichButton) {
		                        finish();
		                    }
		        });
		        builder.show();
		    }
		  
		/**
		 * The extra keys int11..int55 carry the flags int1..int5; the static field int11 itself is
		 * not sent.
		 */
		private void openunzip() {
			Intent main_unzip = new Intent(activity_main.this, activity_unzip.class);
			main_unzip.putExtra("int11", int1);
			main_unzip.putExtra("int22", int2);
			main_unzip.putExtra("int33", int3);
			main_unzip.putExtra("int44", int4);
			main_unzip.putExtra("int55", int5);
			startActivity(main_unzip);
			finish();
		}
		
		
		private void openhel() {
			Intent main_dir_se = new Intent(activity_main.this, activity_dir_se.class);
			startActivity(main_dir_se);
			finish();
		}
		
		
		/**
		 * Same routing as sleep, except that TGGG is not started when there is no user record.
		 */
		private void openmain1() {
			
			int okinch1 = 0;
			int okinch2 = 0;
			int okexpcon = 0;
			int luckser = 1;
			
			try {
				int vDeviceme = DATA_Adapter.validateUser();
				if (vDeviceme > 0) {
					// Data found.
					List<UserDataUs> data = DATA_Adapter.getAllDataUser();
					for (UserDataUs dt : data) {
						okexpcon = dt.getOKEXP();
				        okinch1 = dt.getOKCH1();
						okinch2 = dt.getOKCH2();
						luckser = dt.getANYINT1();
						
					}
				}else{
						okexpcon = 0;
						
				        okinch1 = 0;
						okinch2 = 0;
						luckser = 1;
				}
			
				if (okexpcon <= 0 & okinch1 <= 0 & okinch2 <= 0) {
		    		  Intent main_grid_new2 = new Intent(activity_main.this, activity_gridnew.class);
			    	  main_grid_new2.putExtra("typopen","2");
			    	  startActivity(main_grid_new2);  	   
			      }else{
			    	  if (luckser == 0){  
				    	Intent main_new = new Intent(activity_main.this, activity_main_new.class);
			    	    main_new.putExtra("typopenchat","1");
			    	    startActivity(main_new);
				    	}else{
				    	Intent main_grid_new2 = new Intent(activity_main.this, activity_gridnew.class);
				    	main_grid_new2.putExtra("typopen","2");
				    	startActivity(main_grid_new2);  	
				    	}
				}
			}catch(Exception e){}	
				finish();
		}
		
		
		/**
		 * Builds the import database through DataUpHelper_Imp.createDataBase. An SQLiteException
		 * is swallowed. An IOException becomes an Error, which the SQLiteException handler does
		 * not catch, so it propagates out of onCreate.
		 */
		private void crDatabase_imp() {
			 
		       
			try {

			DataUpHelper_Imp myDbHelper = new DataUpHelper_Imp(this);
			myDbHelper = new DataUpHelper_Imp(this);
			
			try {
				myDbHelper.createDataBase();

			} catch (IOException ioe) {

				// Error is not a subclass of SQLiteException, so the outer catch lets it pass.
				throw new Error("Unable to create database");

			}


			} catch (android.database.sqlite.SQLiteException e) {

						

			}

		}
	    
	    
}
