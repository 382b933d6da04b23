/*
 * Lets the user find a database file on external storage and store the folder that holds it as a
 * preference. The search button runs MyTask, which walks the whole storage tree off the UI thread
 * with activity_dir_se2.walkdir0. When it finishes, it shows the folder recorded in the static
 * dirse and reveals the select button. The select button saves the shown text under "path_data1"
 * in the default shared preferences, which onCreate reads back into pathdata2. If nothing is
 * shown, it warns instead. The third button opens a download page when DetectConnection reports a
 * connection.
 */
package com.belnodex.yemen_call;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.Random;

public class activity_dir_se extends Activity {
	
	private ProgressDialog mProgressDialog;	
	private static Random random = new Random(	  Calendar.getInstance().getTimeInMillis());
	TextView dirsearch; 
	/**
	 * Default folder, used only when no path has been saved under "path_data1".
	 */
	String pathdata2=Environment.getExternalStorageDirectory()+"/com.belnodex.yemen_call/";
	private String mDataString;
	private String typeDataString;
	private String tydata2="1";
	File storageRoot = Environment.getExternalStorageDirectory(); 
	String storageRootPath = ""+Environment.getExternalStorageDirectory();
    
    
    	@Override
    	public void onCreate(Bundle savedInstanceState) {
    		super.onCreate(savedInstanceState);
    		setContentView(R.layout.main_dir_se);
    		
    		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
    		    		    		    		
    		// Replaced by the stored path once saveSelectedPath has run; otherwise the default
    		// above is kept.
    		pathdata2= prefs.getString("path_data1",pathdata2);    		
    		 
    		dirsearch = (TextView)findViewById(R.id.textv1);					
    		dirsearch.setText("");
    			        		        		    					
    		Button bt = (Button) findViewById(R.id.button1);
			bt.setOnClickListener(SearchButtonOnClickListener);	
						
			Button bts = (Button) findViewById(R.id.button2);
			// Stays hidden until a search finds a match; MyTask.onPostExecute makes it visible.
			bts.setVisibility(View.INVISIBLE);
			bts.setOnClickListener(SeleButtonOnClickListener);
						
			Button b3 = (Button) findViewById(R.id.button3);
			b3.setOnClickListener(UlrButtonOnClickListener);			
    					        		    		
    	}
           
        
        /**
         * Depth-first search that returns the first file whose name equals fileName exactly, or
         * null. A subfolder's contents are searched before that folder's later siblings, in
         * listFiles order. folder must be a listable directory, because the loop iterates
         * listFiles() directly.
         */
        public File findFile(File folder, String fileName)
        {
     	    File[] listOfFiles = folder.listFiles();
     	    for (File file : listOfFiles)
     	    {
     	        if (file.isDirectory())
     	        {
     	            // The loop variable is reused to hold the subtree's result; a non-null result
     	            // ends the whole search at once.
     	            file = findFile(file, fileName);
     	            if (file != null){
     	        	return file;
     	        	
     	        	}
     	        } else if (fileName.equals(file.getName())){
     	    	return file;
     	    } 

     	    }
     	    return null;}

    	/**
    	 * Treats "aa.db" under the storage root as a folder and shows the names of the files
    	 * inside it. Each setText overwrites the last, so the final file listed is the one left on
    	 * screen. Any exception, including a failed listing, is shown as a long toast.
    	 */
    	private void showDbFileInRoot() {
    		try {
    			File sdCard = Environment.getExternalStorageDirectory();
    			File dir = new File(sdCard, "aa.db");
    			for (File f : dir.listFiles()) {
    				if (f.isFile()) {
    					dirsearch.setText(f.getName());
    				}
    			}
    		} catch (Exception e) {    			
    			Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
    		}
    	}
     	    
     /**
      * Recursively scans dir for files named "aa.db" and shows the full path of the last one found
      * in traversal order, since each match overwrites the text. Folders whose listFiles returns
      * null, such as unreadable ones, are skipped. It runs on the calling thread and touches the
      * TextView directly.
      */
     public void walkdir2(File dir) {      
    	    
         String dbPattern = "aa.db";      
                   
           File listFile[] = dir.listFiles();
               
           if (listFile != null) {       
               for (int i = 0; i < listFile.length; i++) {     
                  if (listFile[i].isDirectory()) {       
                	  walkdir2(listFile[i]);     
                	  }     
                  else {           
                      if (listFile[i].getName().equals(dbPattern)) {           
                          	dirsearch.setText(dir+"/"+listFile[i].getName());
                            }    
               }
                
             }
           }

     }

    
    /**
     * Shows a non-cancellable spinner, then starts SeDirTask; the task's onPostExecute dismisses
     * it.
     */
    public void searchdir() throws IOException {

    	mProgressDialog = new ProgressDialog(this);        
    	mProgressDialog.setMessage( getResources().getString(R.string.s53));
    	mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    	mProgressDialog.setCancelable(false);
    	mProgressDialog.show();
    	new SeDirTask().execute(storageRootPath);
    	    	  	  
    	  }
    
    /**
     * doInBackground returns false if the walk throws and true otherwise. onPostExecute dismisses
     * the dialog whatever the result.
     */
    private  class SeDirTask extends AsyncTask<String, Void, Boolean> {               
    	              @Override
    	protected Boolean doInBackground(String... strings) {
    	try { 
    		
    		walkdir3(storageRoot);   		 
    		
    		        	}
    	
    		         catch (Exception e)
    	{
                    return false;
    	}
    	return true;
    	  }
    	              @Override
    	protected void onPostExecute(Boolean result) { mProgressDialog.dismiss();
    	           }
	    	/**
	    	 * Same matching rule as walkdir2, starting from the storageRoot field rather than the
	    	 * string passed to execute.
	    	 */
	    	public void walkdir3(File dir) {          
	            
	        	String dbPattern = "aa.db";      
	            File listFile[] = dir.listFiles();
	                
	           if (listFile != null) {       
	                for (int i = 0; i < listFile.length; i++) {     
			                  if (listFile[i].isDirectory()) {       
			                	  walkdir3(listFile[i]);     
			                	  }     
			                  else {           
			                 
			                      if (listFile[i].getName().equals(dbPattern)) {           
			                          	dirsearch.setText(dir+"/"+listFile[i].getName());
			                            }    
			               }
			                
			             }
			           }
		     }
			
    	  }
    
     /**
      * Shows its own progress dialog in onPreExecute, scans storage for "aa.db" in walkdir1 on the
      * background thread, and dismisses the dialog in onPostExecute.
      */
     public class ShowRecs extends AsyncTask<String,Void,Void>
     {
          private String Content;
          private String Error = null;
          private ProgressDialog Dialog = new ProgressDialog(activity_dir_se.this);
    
          @Override
          protected void onPreExecute()
          {
               Dialog.setMessage( getResources().getString(R.string.s53));           
               Dialog.show();
          }
         
          @Override
          protected Void doInBackground(String... urls)
          {            
    		 walkdir1(storageRoot); 
    		 
    		 return null;}
               
         /**
          * Same traversal as walkdir2: null listings are skipped, and the last match in traversal
          * order is the one left in the TextView.
          */
         protected Void walkdir1(File dir) {
        	
        	 String dbPattern = "aa.db";      
                       
               File listFile[] = dir.listFiles();
                   
               if (listFile != null) {       
                   for (int i = 0; i < listFile.length; i++) {     
                      if (listFile[i].isDirectory()) {       
                    	  walkdir1(listFile[i]);     
                    	  }     
                      else {           
                          if (listFile[i].getName().equals(dbPattern)) {           
                              	dirsearch.setText(dir+"/"+listFile[i].getName());
                                }    
                   }
                    
                 }
               }
               return null;
        	 }                        
 
          @Override
          protected  void onPostExecute(Void unused)
               {
         
               Dialog.dismiss();
          
            }
    }
    
    /**
     * Starts a ShowRecs task, passing the file's path as its only argument.
     */
    private void getDatabaseRecs(File file) {
    	new ShowRecs().execute(file.toString());}

     /**
      * Opens the fixed download URL with ACTION_VIEW. If no installed app can handle it, it shows
      * the s62 message instead of crashing.
      */
     private void do2Menu() {
    		try {        			
    			String url = "https://app-downloads.example/download";
    		    Intent i = new Intent(Intent.ACTION_VIEW);
    		    Uri u = Uri.parse(url);
    		    i.setData(u);
    		    startActivity(i);
    		    }
    			
    			catch (ActivityNotFoundException activityNotFound) 
    		    {
    		        Toast.makeText(this, getResources().getString(R.string.s62) , Toast.LENGTH_LONG).show();
    		    }
       			
      		}
                      
      private View.OnClickListener SearchButtonOnClickListener = new View.OnClickListener(){
      			      			
      			@Override        			
      			public void onClick(View v) {
       			      				
      				// Cleared first, so an earlier result does not stay on screen during the new
      				// search.
      				dirsearch.setText("");                 				
      					new MyTask().execute();    			
      			}          
      		};       	
      	
      	private View.OnClickListener UlrButtonOnClickListener = new View.OnClickListener(){
      					      			
      		@Override        			
      		public void onClick(View v) {
      					      				
      			      	// Only when checkInternetConnection returns true is the browser opened;
      			      	// otherwise the s58 message is toasted.
      			      	boolean checkInternet = DetectConnection.checkInternetConnection(activity_dir_se.this);
      					if (checkInternet) {
      						do2Menu();
      						}
      					else {  						      						 
      						
      				        Toast.makeText(activity_dir_se.this, getResources().getString(R.string.s58), Toast.LENGTH_LONG) .show(); 
      					}
      					
      		    			}          
      		  };  
  		
      	private View.OnClickListener SeleButtonOnClickListener = new View.OnClickListener(){
          			      			
          			@Override        			
          			public void onClick(View v) {
               			      				
          				// getText returns a CharSequence, and "".equals matches only a String. The
          				// length check catches every empty text either way.
          				if ("".equals(dirsearch.getText())||dirsearch.getText().length() == 0) {
          					showDia2();
                			}          				               				                 				
          				else {
          					saveSelectedPath();                 				
          					}
          			}          
          		};       	
         	
    // Save the selected path to the shared preferences and confirm it
   private void saveSelectedPath() {
    	// The saved value is the folder exactly as shown, for example "<storage root>/app/" with
    	// its trailing slash, as produced by walkdir0.
    	mDataString = dirsearch.getText().toString();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor prefsEditor = prefs.edit();
        prefsEditor.putString("path_data1", mDataString);
        // commit writes synchronously, so the path is stored before the confirmation dialog
        // appears.
        prefsEditor.commit();
        showDia1();
       }
    
    	/**
    	 * Confirmation dialog after saving; its positive button only closes it.
    	 */
    	private void showDia1() {
    		AlertDialog.Builder alert = new AlertDialog.Builder(this);
    		alert.setIcon(R.drawable.err);        
            alert.setTitle(getResources().getString(R.string.s85));
            String ms=getResources().getString(R.string.s86);
            alert.setMessage(ms); 
    		alert.setPositiveButton(getResources().getString(R.string.s64), new DialogInterface.OnClickListener() {        		
    				@Override
    				public void onClick(DialogInterface dialog, int whichButton) {      			            		            
    			         }   });            
    		  alert.show();
    		}
    	
    	/**
    	 * Warning shown when select is pressed with no path on screen; its positive button only
    	 * closes it.
    	 */
    	private void showDia2() {
    		AlertDialog.Builder alert = new AlertDialog.Builder(this);
    		alert.setIcon(R.drawable.err);
            alert.setTitle(getResources().getString(R.string.s87));
            String ms=getResources().getString(R.string.s59);
            alert.setMessage(ms);            
    		alert.setPositiveButton(getResources().getString(R.string.s65), new DialogInterface.OnClickListener() {        		
    				@Override
    				public void onClick(DialogInterface dialog, int whichButton) {      			            		            
    			         }   });            
    		  alert.show();
    		}    	    	
    	
      @Override        
       protected void onPause() {                
      super.onPause();        
      } 
       
    /**
     * Walks the whole storage tree synchronously on the calling thread, looking for "dXX.db". It
     * updates only activity_dir_se2.dirse and changes nothing on screen.
     */
    private void do2serch() {
      		try {        			
      			new activity_dir_se2().walkdir00(Environment.getExternalStorageDirectory());
                   }      			
      			catch (ActivityNotFoundException activityNotFound) 
      		    {
      		        Toast.makeText(this, getResources().getString(R.string.s88), Toast.LENGTH_LONG).show();
      		    }
         			
        		}
          // Searches the storage for the database while a progress dialog is shown
          class MyTask extends AsyncTask<Void, Void, Void> {
        	  ProgressDialog pDialog;
      	  
        	  @Override
    	    protected void onPreExecute() {
    	    	// Created here, on the UI thread, rather than in doInBackground, because dialogs
    	    	// must be shown from the UI thread.
    	    	pDialog = new ProgressDialog(activity_dir_se.this);    	        
      	    	pDialog.setMessage( getResources().getString(R.string.s53));
    	        pDialog.show();
    	        super.onPreExecute();
    	    }

    	    @Override
    	    protected Void doInBackground(Void... params) {
    	    	  
    	    	  // walkdir0 reports through the static dirse and ndbse fields; its return value
    	    	  // is just its pattern string.
    	    	  new activity_dir_se2().walkdir0(Environment.getExternalStorageDirectory());
    	    	  
					return null;				    		
      	 		 } 

    	    @Override
    	    protected void onPostExecute(Void result) {
    	        // Dismisses only a dialog that is still showing.
    	        if (pDialog != null && pDialog.isShowing())
    	        {
    	            pDialog.dismiss();
    	        }	        	        	        
    	        
    	        // dirse is static and is not reset before a walk. It holds the folder of the last
    	        // match from this or an earlier search, or "" if nothing has ever matched.
    	        String ps=activity_dir_se2.dirse;
    	        // For a match at <storage root>/app/aa.db, this shows "<storage root>/app/" and
    	        // reveals the select button. Otherwise the s84 message replaces the text.
    	        if (ps.length()>0){
    	        	
    	        	dirsearch.setText(ps);
    	        	Button bts = (Button) findViewById(R.id.button2);
    				bts.setVisibility(View.VISIBLE);    	        	
    	        	}
    	        else
    	        	{dirsearch.setText(getResources().getString(R.string.s84));}
    	                
    	        super.onPostExecute(result);
    	    }
    	}  
   
}
