/*
 * Hosts two tabs, a chat screen at index 0 and a grid screen at index 1, and picks which one opens
 * from the "typopenchat" extra. It then styles the tab bar, loads a banner ad, and wires two image
 * buttons: one opens activityaboutme, the other shows a menu dialog. While this activity is alive
 * it keeps NetworkUtil.openactivitychat at 1 and runs MyTimer2 in place of MyTimer. onDestroy
 * undoes both of these.
 */
package com.belnodex.yemen_call;

import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.belnodex.chat.MyTimer;
import com.belnodex.chat.MyTimer2;
import com.belnodex.chat.NetworkUtil;
import com.belnodex.chat.activity_chat;

public class activity_main_new  extends TabActivity {
	TabWidget tabs;

	protected AdView adView;

	/** Called when the activity is first created. */
	public void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must run before setContentView; once content is set, the platform
		// rejects it with an exception.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.main_new);
        
        // All setup sits in one try with an empty catch, so the first exception silently skips
        // every step after it.
        try {
         	Resources ressources = getResources(); 
         	TabHost tabhost = getTabHost();
         	
			Intent intent_chat=new Intent().setClass(this, activity_chat.class);
			TabHost.TabSpec tabSpec_chat = tabhost
			        .newTabSpec("A")
			        .setIndicator( getResources().getString(R.string.s108), ressources.getDrawable(R.drawable.home))
			        .setContent(intent_chat
			        		);
			
			
        	Intent intent_home=new Intent().setClass(this, activity_gridnew.class);
 	 		   // The grid screen gets "typopen" = "1" as a string extra.
 	 		   intent_home.putExtra("typopen", "1");
        	   TabHost.TabSpec tabSpec_home = tabhost
			        .newTabSpec("B")
			        .setIndicator(getResources().getString(R.string.s109), ressources.getDrawable(R.drawable.stt3))
			        .setContent(
			        		intent_home
			       );
 
        	 // The order of the addTab calls fixes the indexes: chat is 0 and grid is 1. The
        	 // setCurrentTab calls below rely on these indexes.
        	 tabhost.addTab(tabSpec_chat);
       	     tabhost.addTab(tabSpec_home);
       	    
       	    
        	    Intent i = getIntent();
    			String typopenchat = i.getStringExtra("typopenchat");
    			// "1" selects the grid tab and "0" selects chat; any other number, such as "5",
    			// also selects the grid. A missing or non-numeric extra makes Integer.valueOf
    			// throw, so styling, ads, buttons and services are skipped.
    			if(Integer.valueOf(typopenchat).intValue()==1)
    			{tabhost.setCurrentTab(1);}
    			else
    			if(Integer.valueOf(typopenchat).intValue()==0)
    			{tabhost.setCurrentTab(0);}
    			else
    				tabhost.setCurrentTab(1);
    			
    			

        	 tabs=(TabWidget)findViewById(android.R.id.tabs);
        	 tabs.setBackgroundResource(R.drawable.bar00);


        	 
 		    // The bound of 2 matches the two tabs added above. A third tab would stay unstyled
 		    // unless this bound changes.
 		    for (int ui = 0; ui < 2; ui++) {
		        TextView tvv1 = (TextView) tabhost.getTabWidget().getChildAt(ui).findViewById(android.R.id.title); 
		        tvv1.setTextColor(Color.parseColor("#FCFCFD"));  
		        tvv1.setShadowLayer(2, 2, 2, Color.parseColor("#000000"));  
		        tvv1.setTextSize(16);  
		        tabhost.getTabWidget().getChildAt(ui).setBackgroundResource (R.drawable.tab_selector);
		    }
         

            adView=(AdView)findViewById(R.id.adnew);
    	    AdRequest request = new AdRequest();	

    	    adView.loadAd(request);
    	    
 	        ImageView button1 = (ImageView)findViewById(R.id.b_mew);
			button1.setOnClickListener(new View.OnClickListener() 
			{public void onClick(View v) 
 					{showMe();}});
			
	        ImageView button2 = (ImageView)findViewById(R.id.b_helw);
			button2.setOnClickListener(new View.OnClickListener() 
			{public void onClick(View v) 
 					{showSett();
 					
 					 }});
			

		
       	 
		// The flag is set to 1 here and reset to 0 in onDestroy, so it tracks whether this
		// activity is alive.
		NetworkUtil.openactivitychat=1;
            
        	// MyTimer is stopped unconditionally, but MyTimer2 starts only if the connection check
        	// passes. Offline, neither service runs.
        	Intent service1 = new Intent(getBaseContext(), MyTimer.class);
        	 getBaseContext().stopService(service1);
        	 
    	if(DetectConnection.checkInternetConnection(activity_main_new.this))
         {    
        	Intent service2 = new Intent(getBaseContext(), MyTimer2.class);
        	getBaseContext().startService(service2);
         }
        } catch (Exception e) { }
 
    }
	
	
	private void showSett() {
		
       	AlertDialog.Builder  alert=new AlertDialog.Builder(this);
   	    
   	    // Item positions map to actions: 0 opens settings, 1 opens activity_cont, 2 opens
   	    // activity_block and 3 finishes this activity. Any other position does nothing.
   	    alert.setItems(R.array.menusettarray, new DialogInterface.OnClickListener() {
   				public void onClick(DialogInterface dialog, int item) {
   					int inditem=item;
  				
   					if(inditem==0)
   					{//setting
   						opensetting();
   						
   					}else
  					 if(inditem==1)
   			  	     {
   						doCouMenu();
   						}
   					else
   							if(inditem==2)
   					  	     {//block
   								openBlock();
   							}
   				    else
					if(inditem==3)
			  	     {
						activity_main_new.this.finish();
					
			  	     }
  
   				}
   			});
   	    // The window is taken from the dialog returned by show(), then moved to the top of the
   	    // screen.
   	    AlertDialog iconDialog = alert.show();
   	    
		Window window = iconDialog.getWindow();
		window.setGravity(Gravity.TOP);
		
   	 }
	
	private void doCouMenu() {

		Intent main_cont = new Intent(this, activity_cont.class);
		startActivity(main_cont);
    
	}
	
	private void openBlock() {
 		 Intent main_block = new Intent(this, activity_block.class);
		startActivity(main_block);}
		
	private void opensetting() {

		Intent per_set = new Intent(this, SettPrefsActivity.class);
		startActivity(per_set);
	
  	}
	
	
	private void showMe() {

 		Intent aboutme = new Intent(this, activityaboutme.class);
		startActivity(aboutme);
	     
			 }
    
    @Override
	protected void onDestroy()
	{
		try {
			// Runs in a try so that a failure here is only logged and super.onDestroy below still
			// runs.
			NetworkUtil.openactivitychat=0;

           	Intent service2 = new Intent(getBaseContext(), MyTimer2.class);
  	    	getBaseContext().stopService(service2);
		}
		catch (Exception e) {Log.e("UnRegister Receiver Error", "> " + e.getMessage());}
		super.onDestroy();
	}
 
}
