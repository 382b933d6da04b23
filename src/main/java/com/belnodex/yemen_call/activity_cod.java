/*
 * Shows a grid menu of four labelled images that open other screens. prepareList fills parallel
 * lists of labels and drawables for GridviewAdapter, and onCreate sizes the grid spacing from the
 * screen height. A tap finds the clicked label and compares it with the same string resources to
 * choose which activity to start.
 */
package com.belnodex.yemen_call;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;

public class activity_cod extends Activity {
	private ArrayList<String> listCountry;
	private ArrayList<Integer> listFlag;
	private com.belnodex.yemen_call.GridviewAdapter mAdapter;
	private GridView gridView;

	 /** Called when the activity is first created. */
	 @Override
	 public void onCreate(Bundle savedInstanceState) {
	      super.onCreate(savedInstanceState);
	      setContentView(R.layout.main_cod);
	        Display display = getWindowManager().getDefaultDisplay();
	        int YW = display.getWidth();
	        int YH = display.getHeight();
			// The gap is a third of the height left after taking 31% twice: a height of 1000 gives
			// (1000 − 620) / 3 = 126 in integer math.
			int YXH = (YH-(YH*31/100*2))/3;
            TextView txtSummary = (TextView) findViewById(R.id.txtSummary);
            String  tfr = PreferenceManager.getDefaultSharedPreferences(this).getString("typ_font", "1");
                  if (Integer.valueOf(tfr) == 2) {
            txtSummary.setTypeface(Typeface.createFromAsset(getAssets(),"Aljazeera.ttf"));
                  }
	      prepareList();
	      mAdapter = new com.belnodex.yemen_call.GridviewAdapter(this, listCountry, listFlag);
	      gridView = (GridView) findViewById(R.id.gridView1);
			gridView.setVerticalSpacing(YXH);
			// The same gap is used as the top padding and the row spacing.
			gridView.setPadding(0, YXH, 0, 0);
	      gridView.setAdapter(mAdapter);
			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view,
										int position, long id) {
					String value = mAdapter.getItem(position);
					System.out.println(value);
					// Labels are matched by text, so these checks must use the same resources as
					// prepareList; a label that matches none of them does nothing.
					if (value.equals(getResources().getString(R.string.codc))) { doOneMenu();
					} else if (value.equals(getResources().getString(R.string.s80))) {
						doTwoMenu();
					} else if (value.equals(getResources().getString(R.string.s23))) {
						doThreeMenu(); }
					else if (value.equals(getResources().getString(R.string.s24))) {
						doFourMenu(); }
				}
			});
		}

		/**
		 * The two lists must stay in the same order, because the adapter pairs each label with the
		 * drawable at the same index.
		 */
		public void prepareList() {
			listCountry = new ArrayList<String>();
			listCountry.add(getResources().getString(R.string.codc));
			listCountry.add(getResources().getString(R.string.s80));
			listCountry.add(getResources().getString(R.string.s23));
			listCountry.add(getResources().getString(R.string.s24));
			listFlag = new ArrayList<Integer>();
			listFlag.add(R.drawable.cod_c2);
			listFlag.add(R.drawable.cod_v2);
			listFlag.add(R.drawable.info2);
			listFlag.add(R.drawable.act);
			
		}
		 private void doFourMenu() {
		 	 Intent main_ser = new Intent(this, activity_ser.class);
		 	 startActivity(main_ser);      
		  }
		  private void doThreeMenu() {
		 	 Intent main_rec = new Intent(this, activity_rec.class);
		 	 startActivity(main_rec);      
		  }
		  
		  private void doTwoMenu() {
		 	 Intent main_cod1 = new Intent(this, activity_cod1.class);
		 	 startActivity(main_cod1);      
		  }
		  private void doOneMenu() {
			  Intent main_cod2 = new Intent(this, activity_cod2.class);
		 	  startActivity(main_cod2);      
		  }
}
