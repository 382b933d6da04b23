/*
 * Shows a two-tab screen in which each tab runs its own activity. Tag "A" runs activity_tel1 under
 * the prepaid label, and tag "B" runs activity_tel2 under the billing label.
 */
package com.belnodex.yemen_call;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

public class activity_tel extends TabActivity{
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_tel);
		getResources();
		TabHost tabhost = getTabHost();
		// prepaid tab
		Intent intentS1= new Intent().setClass(this, activity_tel1.class);
		TabHost.TabSpec tabSpecS1 = tabhost.newTabSpec("A").setIndicator("الدفع المسبق")
				.setContent(intentS1);
		//فاتورة الاتصالات
		Intent intentS2= new Intent().setClass(this, activity_tel2.class);
		TabHost.TabSpec tabSpecS2 = tabhost.newTabSpec("B").setIndicator("الفوترة")
				.setContent(intentS2);
		// add both tabs to TabHost
		tabhost.addTab(tabSpecS1);
		tabhost.addTab(tabSpecS2);
		// Tab indices follow addTab order, so 0 opens the prepaid tab.
		tabhost.setCurrentTab(0);
	}
}
