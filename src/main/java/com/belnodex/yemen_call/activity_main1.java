/*
 * Tab container with three tabs, each hosting its own activity through an Intent, with a banner ad
 * loaded when it starts.
 */
package com.belnodex.yemen_call;

import android.app.TabActivity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Window;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

@SuppressWarnings("deprecation")
public class activity_main1 extends TabActivity {

	
	protected AdView adView;

    @Override
	public void onCreate(Bundle savedInstanceState) {
    	
    	// Window features must be requested before setContentView adds content, or the platform
    	// throws.
    	requestWindowFeature(Window.FEATURE_NO_TITLE); 
    	super.onCreate(savedInstanceState);
	    setContentView(R.layout.main1);
        
        Resources ressources = getResources(); 
        TabHost tabhost = getTabHost();  
         
        // Tab for Home
        Intent intentPhone = new Intent().setClass(this, activity_grid.class);
        // The tags "A", "B" and "C" identify the tabs; the indicator texts are literal labels.
        TabSpec tabSpecPhone = tabhost
        .newTabSpec("A")
         .setIndicator("الرئيسية", ressources.getDrawable(R.drawable.home))
        .setContent(intentPhone);

       
        // Tab for Services Data
        Intent intentServies = new Intent().setClass(this, activity_any.class);
        TabSpec tabSpecServies = tabhost
          .newTabSpec("B")
          .setIndicator("الخدمات", ressources.getDrawable(R.drawable.stt3))
          .setContent(intentServies);
       

        // Tab for Help
        Intent intentHelp = new Intent().setClass(this, activity_hel.class);
        TabSpec tabSpecHelp = tabhost
          .newTabSpec("C")
          .setIndicator("حول", ressources.getDrawable(R.drawable.m_abo2))
          .setContent(intentHelp);

        // Adding all TabSpec to TabHost
        tabhost.addTab(tabSpecPhone); // Adding Home tab
        tabhost.addTab(tabSpecServies); // Adding Services tab
        tabhost.addTab(tabSpecHelp); // Adding Help tab 
              
        
        // Tabs are indexed in the order they were added, so index 0 is the activity_grid tab.
        tabhost.setCurrentTab(0);
        
        // Look up the AdView as a resource and load a request.
        adView = (AdView) this.findViewById(R.id.ad);
        // The AdView comes from the main1 layout with id ad; loading starts as soon as the screen
        // is created.
        adView.loadAd(new AdRequest());

        
    }
 
}
