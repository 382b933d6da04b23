/*
 * Shows a three-item grid menu whose cells come from two parallel lists, labels and icons, filled
 * by prepareList. A click takes the label at the clicked position from the adapter and compares it
 * with the same literal strings to start activity_tel0, activity_cod or activity_block. Grid
 * spacing is derived from the screen height. The summary text switches to a bundled font when the
 * "typ_font" preference is "2".
 */
package com.belnodex.yemen_call;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;

public class activity_any  extends Activity {
	
	private ArrayList<String> listCountry;
	private ArrayList<Integer> listFlag;
	private GridView gridView;
	private GridviewAdapter mAdapter;
    @Override
		public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    setContentView(R.layout.main_any);
	    
        Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        // Integer math runs left to right. For a height of 800, 800*31/100 = 248, doubled to 496,
        // and (800-496)/3 = 101 pixels. That value is used below as both the row spacing and the
        // top padding.
        int YK = height*31/100*2;
        int YXH = (height-(YK))/3;
        
          TextView summary = (TextView) findViewById(R.id.txtSummary);
        
  	      SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
  		  String tfr= sharedPrefs.getString("typ_font", "1");
  			    // Integer.valueOf throws on a stored value that is not a number; any number other
  			    // than 2 keeps the default typeface.
  			    switch (Integer.valueOf(tfr)) {
  				case 2:
  					Typeface tf = Typeface.createFromAsset( this.getAssets(), "Aljazeera.ttf");
  					summary.setTypeface(tf);
  					break;
  			    }
    
        prepareList();
        mAdapter = new GridviewAdapter(this, listCountry, listFlag);
        gridView = (GridView) findViewById(R.id.gridView1);

    	    
    	    
    	    
    	    
    	    gridView.setVerticalSpacing(YXH);
    	    gridView.setPadding(0,YXH,0,0);
    	    gridView.setAdapter(mAdapter);
    	    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
    	      
    	        
    	    	public void onItemClick(AdapterView<?> parent,
    	                final View view, int position, long id) {
    	    		
    	    	    // Dispatch depends on the label text, so these strings must match prepareList
    	    	    // exactly; a renamed label does nothing on click.
    	    	    final String s = mAdapter.getItem(position);       
    	    		System.out.println(s);
    	    		if(s.equals("دليل الخدمات")){
    	    			
   	    			 doOneMenu(); }
    	    		else if(s.equals("أرقام تهمك")){
    	    		 doTwoMenu(); }
    	    		else if(s.equals("الارقام المحجوبة")){
    	    			 doFiveMenu();	}
        		}

		       });
 }
    
	   /**
	    * The two lists are paired by index, so an entry added to one needs its counterpart at the
	    * same position in the other.
	    */
	   public void prepareList() {
	        listCountry = new ArrayList<String>();
	        listCountry.add("دليل الخدمات");
	        listCountry.add("أرقام تهمك");
	        listCountry.add("الارقام المحجوبة");
	        
	        listFlag = new ArrayList<Integer>();
	        listFlag.add(R.drawable.tel00);
	        listFlag.add(R.drawable.codd);
	        listFlag.add(R.drawable.blockerc);
	    }
	   
	    private void doFiveMenu(){	
	    	 Intent main_block = new Intent(this, activity_block.class);
	         startActivity(main_block);         
	    }	
	    
	    private void doTwoMenu(){	
	    	 Intent main_cod = new Intent(this, activity_cod.class);
	         startActivity(main_cod);         
	    }	
	    private void doOneMenu(){		
	    	 Intent main_tel0 = new Intent(this, activity_tel0.class);
	         startActivity(main_tel0);         
	     }	
}
