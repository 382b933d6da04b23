/*
 * Checks on start whether five pairs of database files exist and are large enough under a folder
 * read from default shared preferences, then either opens the unzip activity or simply closes.
 * onCreate loads the folder, resets five static string flags and calls Dirdata. Dirdata sets a
 * flag to "1" for each pair that fails. If any flag is set, openunzip passes all five flags on as
 * intent extras. The flags are static, so every instance of this activity in the process shares
 * them.
 */
package com.belnodex.yemen_call;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;

import java.io.File;

public class activity_up extends Activity {
	
	 /**
	  * Unlike the other flags, this one is not reset in onCreate; once Dirdata sets it to "1",
	  * nothing in this class clears it.
	  */
	 static String int11="0";
	 static String int1="0";
	 static String int2="0";
	 static String int3="0";
	 static String int4="0";
	 static String int5="0";
	 private String tydata0="1";
 	/**
 	 * Default folder on external storage; onCreate replaces it with the path_data1 preference when
 	 * that key is set.
 	 */
 	String pathdata0=Environment.getExternalStorageDirectory()+"/com.belnodex.yemen_call/";

	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_data_gr);
        
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        pathdata0 = sharedPrefs.getString("path_data1", pathdata0);       
        tydata0 = sharedPrefs.getString("typ_data1", tydata0);
        // The reset is needed because the fields are static: without it, flags from an earlier run
        // in the same process would still be "1" and force the unzip screen.
        int1="0";
		int2="0";
		int3="0";
		int4="0";
		int5="0";
		Dirdata();
	}
	
	private void openunzip() {
		 
	 	Intent main_unzip = new Intent(activity_up.this,activity_unzip.class);
	 	 // The extras are named int11 to int55 but carry int1 to int5; the static field int11 is
	 	 // not sent.
	 	 main_unzip.putExtra("int11", int1);
	 	 main_unzip.putExtra("int22", int2);
	 	 main_unzip.putExtra("int33", int3);
	 	 main_unzip.putExtra("int44", int4);
	 	 main_unzip.putExtra("int55", int5);
		 startActivity(main_unzip);
		 // Finishing here means Back from the unzip screen does not return to this activity.
		 finish();	
		
	}
	// Flags each database that is missing or too small; if any is flagged, the unzip screen is opened.
	private void Dirdata() {
		
		// Each primary file has a fallback in the second list, which is checked only when the
		// primary is missing.
		String data1=pathdata0+"/aa.db";
	     String data2=pathdata0+"/a77.db";
	     String data3=pathdata0+"/a71.db";
	     String data4=pathdata0+"/a73.db";
	     String data5=pathdata0+"/a70.db";
	     
	     
	     String data11=pathdata0+"/dXX.db";
	     String data22=pathdata0+"/d77.db";
	     String data33=pathdata0+"/d71.db";
	     String data44=pathdata0+"/d73.db";
	     String data55=pathdata0+"/d70.db";
	     
	    
	     
			
			 File fdata1 = new File(data1);
			 // Size is in whole MiB by integer division, so 1.9 MiB becomes 1 and counts as too
			 // small. File.length gives 0 for a missing file, so computing it before the exists
			 // check does not fail.
			 long kn1 = fdata1.length() / 1024 / 1024;
			if (!fdata1.exists()) {
				File fdata11 = new File(data11);
				long kn11 = fdata11.length() / 1024 / 1024;
				if (!fdata11.exists()) {
					
					int1="1";
				}else{
					// Only this first fallback needs at least 100 MiB; when it passes, int11 is
					// set and int1 is cleared.
					if(kn11<100){
						int1="1";
						
					}else{
						int11="1";
						int1="0";
					}
					
				}
			
			}else if(kn1<2){
				// A primary file that exists but is under 2 MiB is flagged without its fallback
				// ever being checked.
				int1="1";
			}
			 File fdata2 = new File(data2);
			 long kn2 = fdata2.length() / 1024 / 1024;
			 
			if (!fdata2.exists()) {
				File fdata22 = new File(data22);
				long kn22 = fdata22.length() / 1024 / 1024;
				if (!fdata22.exists()) {
					int2="1";
				}else if(kn22<2){
					int2="1";
				}
			}else if(kn2<2){
				int2="1";
			}
			 File fdata3 = new File(data3);
			 long kn3 = fdata3.length() / 1024 / 1024;
			if (!fdata3.exists()) {
				File fdata33 = new File(data33);
				long kn33 = fdata33.length() / 1024 / 1024;
				if (!fdata33.exists()) {
					int3="1";
				}else if(kn33<2){
					int3="1";
				}
			}else if(kn3<2){
				int3="1";
			}
			 File fdata4 = new File(data4);
			 long kn4 = fdata4.length() / 1024 / 1024;
			
			if (!fdata4.exists()) {
				File fdata44 = new File(data44);
				long kn44 = fdata44.length() / 1024 / 1024;
				if (!fdata44.exists()) {
					int4="1";
				}else if(kn44<2){
					int4="1";
				}
			}else if(kn4<2){
				int4="1";
			}
			 File fdata5 = new File(data5);
			 long kn5 = fdata5.length() / 1024 / 1024;
			
			if (!fdata5.exists()) {
				File fdata55 = new File(data55);
				long kn55 = fdata55.length() / 1024 / 1024;
				if (!fdata55.exists()) {
					int5="1";
				}else if(kn55<2){
					int5="1";
				}
			}else if(kn5<2){
				int5="1";
			}
			
			
			

			// Both branches call openunzip, so the result is the same whenever at least one flag
			// is "1"; only when no flag is set does noup close the screen.
			if((int1=="1")
			& (int2=="1")
			& (int3=="1")
			& (int4=="1")
			& (int5=="1")){
				
			
			openunzip();
			
			
			}else if((int1=="1")|(int2=="1")|(int3=="1")|(int4=="1")|(int5=="1")){
				
				
				openunzip();
					
						
					
			}else{        
				noup();
				
			}
		
	
	}
	/**
	 * Closes the activity without starting anything, used when all five files pass.
	 */
	private void noup() {
		finish();	
	}
}
