/*
 * Shows the settings screen built from R.xml.per_set and wires five preference clicks to actions.
 * Three of them open data-download or update screens, one of these only after a single-choice
 * dialog. One opens a file browser for the data folder, and one opens a color picker. onCreate
 * reads the data path and font color from default shared preferences into pathdata0 and colorpic,
 * which the path summary and the color picker then use. The color picker writes each choice back
 * under the same "fontcolor" key and into colorpic, so the two stay equal.
 */
package com.belnodex.yemen_call;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.widget.Toast;

public class SettPrefsActivity extends PreferenceActivity {
	private ColorPickerDialog dialog;
	/**
	 * Font color kept as a decimal int string so that Integer.parseInt in showColorPicker can read
	 * it back.
	 */
	String colorpic;
	Context context;
	 /**
	  * Index of the item chosen in the update dialog, held as a string; showCh1 resets it to "0"
	  * before each show.
	  */
	 String selectedChoice = null;
	PreferenceActivity activityRef = null;
	/**
	 * Fallback only; onCreate replaces it with the stored path.
	 */
	String pathdata0= Environment.getExternalStorageDirectory() + "/com.belnodex.yemen_call/";
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Kept for the color listener, an anonymous class that needs a Context to reach shared
		// preferences.
		context = this;
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.per_set);
       // load local data
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		// The stored path is read from key "path_data1", as openFileBrowser does.
		pathdata0= sharedPrefs.getString("path_data1", Environment.getExternalStorageDirectory() + "/com.belnodex.yemen_call/");
		// The default is a signed int written in decimal: 0xffA7FF5F has its top bit set, so
		// Integer.toString gives "-5767329", and parseInt later turns that back into the same int.
		colorpic=sharedPrefs.getString("fontcolor", Integer.toString(0xffA7FF5F));
		// Set summary as data_path current data
	    findPreference("path_data").setSummary(pathdata0);
	     // set the activity
		activityRef = this;
		
        findPreference("down_data")
                .setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
					@Override
					public boolean onPreferenceClick(Preference preference) {
						openUpdateActivity();
						// Returning false leaves the click unconsumed, so the preference's own
						// click handling still runs; every listener below does the same.
						return false;
					}
                });
      
        findPreference("update_data")
        .setOnPreferenceClickListener(new Preference.OnPreferenceClickListener(){
			@Override
			public boolean onPreferenceClick(Preference preference) {
				openUpdateZActivity();
				return false;
			}
        });
        
        findPreference("update_data2")
        .setOnPreferenceClickListener(new Preference.OnPreferenceClickListener(){
			@Override
			public boolean onPreferenceClick(Preference preference) {
				openUpdateChoiceDialog();
				return false;
			}
        });
        
        findPreference("path_data")
                .setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
					@Override
					public boolean onPreferenceClick(Preference preference) {
						// This re-applies the path loaded in onCreate, so a path chosen later in
						// the file browser shows here only after the activity is created again.
						findPreference("path_data").setSummary(pathdata0);
					    openFileBrowser(); 
						return false;
					}
                });
        findPreference("colofont")
                .setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
					@Override
					public boolean onPreferenceClick(Preference preference) {
						showColorPicker();
						return false;
					}
                });
        }
    /**
     * Reads the path fresh from preferences rather than from pathdata0, shows it in a toast, then
     * starts activity_file as a separate screen and returns at once.
     */
    private void openFileBrowser(){	
		// get data_path current 
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		String path = sharedPrefs.getString("path_data1", Environment.getExternalStorageDirectory() + "/com.belnodex.yemen_call/");
		// show the current path
		Toast.makeText(this, path, Toast.LENGTH_LONG).show();
		Intent main_file = new Intent(this, activity_file.class);
		startActivity(main_file);
    }
    
    private void showColorPicker() {
			// The dialog opens at the stored color; the listener saves each chosen color with
			// commit, which writes synchronously, then updates colorpic so the next opening starts
			// from that color.
			dialog = new ColorPickerDialog(context, Integer.parseInt(colorpic), getResources().getString(R.string.s119), new ColorPickerDialog.OnColorChangedListener() {
				@Override
				public void colorChanged(int color) {
					String colorValue = Integer.toString(color);
					SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
				    SharedPreferences.Editor editor = sharedPrefs.edit();
				    editor.putString("fontcolor", colorValue);
				    editor.commit();
				    colorpic = colorValue;
				}
			});
			dialog.show();
	}
    
    private void openUpdateActivity(){
		Intent main_data_gr = new Intent(this, activity_up.class);
		startActivity(main_data_gr);
    }
    
    private void openUpdateZActivity(){
		
		 Intent main_data_gr = new Intent(this, activity_up_z.class);
		 startActivity(main_data_gr);
    }
    private void openUpdateChoiceDialog(){
    	
         showCh1();
    }


      /**
       * Single-choice dialog over R.array.pris with item 0 preselected; setting selectedChoice to
       * "0" first means pressing the positive button without touching the list picks item 0.
       */
      private void showCh1() {
    	 selectedChoice = "0";
         AlertDialog.Builder alert = new AlertDialog.Builder(this);
         alert.setTitle(this.getResources().getString(R.string.s36));
         alert.setSingleChoiceItems(R.array.pris , 0, new DialogInterface.OnClickListener() { 
                        	 public void onClick(DialogInterface dialog, int item) {
                        		 selectedChoice = Integer.valueOf(item).toString();
                        	 }
                         });
         alert.setPositiveButton(this.getResources().getString(R.string.s64), new DialogInterface.OnClickListener() {
                        	 public void onClick(DialogInterface dialog, int id) {
                        		 if(selectedChoice != null){
                        			 int choice = Integer.valueOf(selectedChoice);
                                     // Index 0 opens activity_update1 and index 1 opens
                                     // activity_update_m; any other index closes the dialog with
                                     // no action.
                                     if(choice == 0){
                                       openUpdate1Activity();	
                                     }
                                     else if(choice == 1){
                                
                                       	openUpdateMActivity();	
                                       	
                                     }
                                   }
                                   else{
                                      Toast.makeText(getApplicationContext(), SettPrefsActivity.this.getResources().getString(R.string.s97),
                                           Toast.LENGTH_SHORT).show();
                                   }
                        	 }

						
                         });
                         alert.setNegativeButton(this.getResources().getString(R.string.s49), new DialogInterface.OnClickListener() {
                                   public void onClick(DialogInterface dialog, int id) {
                           		    dialog.cancel();
                                   }
                         });
                         alert.show();
                         
    }
    
    private void openUpdate1Activity(){
   	   Intent main_updata1 = new Intent(this, activity_update1.class);
	   startActivity(main_updata1);
    }
    private void openUpdateMActivity(){
   	   Intent main_updata1 = new Intent(this, activity_update_m.class);
	   startActivity(main_updata1);
    }
    
    }
