/*
 * Hosts the two search screens as tabs, each running its own activity from an explicit intent. The
 * tabs are added number search first, then name search, and the first tab is selected at start.
 */
package com.belnodex.yemen_call;

import android.app.TabActivity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.TabHost;

public class activity_s extends TabActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_search_m);
		Resources ressources = getResources();
		TabHost tabhost = getTabHost();

		TabHost.TabSpec tabSpecS1 = null;
		TabHost.TabSpec tabSpecS2 = null;
 
		Intent intentS1 = new Intent().setClass(this, activity_search.class);
		tabSpecS1 = tabhost.newTabSpec("A")
				.setIndicator("بحث بالرقم",
							ressources.getDrawable(R.drawable.ic_action_search))
					.setContent(intentS1);
			 

		Intent intentS2 = new Intent().setClass(this, activity_search2.class);
		tabSpecS2 = tabhost.newTabSpec("B")
				.setIndicator("بحث بالاسم",
							ressources.getDrawable(R.drawable.ic_action_search))
				.setContent(intentS2);

		tabhost.addTab(tabSpecS1); // search by number tab
		tabhost.addTab(tabSpecS2); // search by name tab

		// Index 0 is the number-search tab because it was added first.
		tabhost.setCurrentTab(0);

	}
}
