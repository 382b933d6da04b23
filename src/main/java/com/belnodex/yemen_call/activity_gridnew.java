/*
 * Builds a home grid whose six labels come from string resources, so the grid follows the active
 * language. The "typopen" intent extra decides whether the header bars, the about and settings
 * buttons, and the banner ad are shown; the value 1 removes them. The row gap comes from the
 * display height left over after a fixed allowance. The tapped label picks a doXMenu method, and
 * the settings button opens a list dialog whose row index picks the action.
 */
package com.belnodex.yemen_call;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.util.ArrayList;

public class activity_gridnew extends Activity {
	private ArrayList<String> listCountry;
	private ArrayList<Integer> listFlag;
	private GridviewAdapter mAdapter;
	private GridView gridView;

	RelativeLayout Ltittl0;
	protected AdView adView;
	LinearLayout adLayout;
	LinearLayout Ltittl1, Ltittl2;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_grid_new2);

		try {
			Ltittl0 = (RelativeLayout) findViewById(R.id.L101w22);
			Ltittl1 = (LinearLayout) findViewById(R.id.Lttt1);
			Ltittl2 = (LinearLayout) findViewById(R.id.Lttt2);

			// A missing or non-numeric extra makes Integer.valueOf throw. The catch below swallows
			// it, so the header keeps the visibility set in the layout, the buttons get no
			// listeners and no ad is requested.
			String typopengrid = getIntent().getStringExtra("typopen");

			if (Integer.valueOf(typopengrid) == 1) {
				Ltittl0.setVisibility(View.INVISIBLE);
				Ltittl1.setVisibility(View.INVISIBLE);
				Ltittl2.setVisibility(View.INVISIBLE);
				// GONE also gives up the space the bars took, so they leave no empty gap above the
				// grid.
				Ltittl0.setVisibility(android.view.View.GONE);
				Ltittl1.setVisibility(android.view.View.GONE);
				Ltittl2.setVisibility(android.view.View.GONE);
			} else {
				Ltittl0.setVisibility(View.VISIBLE);
				Ltittl1.setVisibility(View.VISIBLE);
				Ltittl2.setVisibility(View.VISIBLE);
				final ImageView button1 = (ImageView) findViewById(R.id.b_mew22);

				button1.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {

						showMe();

					}
				});

				final ImageView button2 = (ImageView) findViewById(R.id.b_helw22);

				button2.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						showSett();

					}
				});

				// The ad is requested only in this branch, so an activity opened with typopen 1
				// never loads one.
				adView = (AdView) findViewById(R.id.adnew22);
				adView.loadAd(new AdRequest());
			}

		} catch (Exception e) {
			e.printStackTrace();

		}

		Resources r = getResources();
		DisplayMetrics dm = r.getDisplayMetrics();

		Display display = getWindowManager().getDefaultDisplay();
		int XXW = display.getWidth();
		int YXH = display.getHeight();
		float mh = (69 * (dm.densityDpi / 160f)) * 7;
		int bw = (int) mh;
		// Uses the same 7 x 69dp allowance but splits the remainder into three gaps. At 240 dpi on
		// a 1280-pixel display this gives (1280 - 724) / 3 = 185. A negative result is clamped to
		// 0.
		YXH = (YXH - bw) / 3;
		if (YXH < 0) {
			YXH = 0;
		}

		prepareList();
		mAdapter = new GridviewAdapter(this, listCountry, listFlag);
		gridView = (GridView) findViewById(R.id.gridViewnew2);

		gridView.setVerticalSpacing(YXH);
		gridView.setPadding(0, YXH, 0, 0);

		gridView.setAdapter(mAdapter);

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				String s = mAdapter.getItem(position);

				System.out.println(s);

				// Each label is compared with the same string resource that prepareList used, so
				// the two stay in step in any language. A label with no match does nothing.
				if (s.equals(getResources().getString(R.string.c42))) {
					doOneMenu();
				} else if (s.equals(getResources().getString(R.string.s9))) {
					doThreeMenu();
				} else if (s.equals(getResources().getString(R.string.s29))) {

					doSexMenu();

				} else if (s
						.equals(getResources().getString(R.string.s52))) {
					doOneMenu2();

				} else if (s
						.equals(getResources().getString(R.string.s22))) {
					doTwoMenu2();

				} else if (s.equals(getResources().getString(R.string.s8))) {
					doFiveMenu();

				}

			}
		});

	}

	private void showSett() {

		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		// Rows are handled by index 0 to 3 of R.array.menusettarray: settings, activity_cont,
		// activity_block, then closing this screen. The array's order must match these indexes.
		alert.setItems(R.array.menusettarray, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int item) {
				// Item 3 closes this screen.
				if (item == 0) {
					doFiveMenu();
				} else if (item == 1) {
					doCouMenu();

				} else if (item == 2) {
					openBlock();

				} else if (item == 3) {
					finish();
				}

			}
		});

		alert.show();

	}

	private void doCouMenu() {
		Intent main_cont = new Intent(this, activity_cont.class);
		startActivity(main_cont);

	}

	private void openBlock() {
		Intent main_block = new Intent(this, activity_block.class);
		startActivity(main_block);
	}

	private void showMe() {

		Intent aboutme = new Intent(this, activityaboutme.class);
		startActivity(aboutme);
	}

	public void prepareList() {

		// The i-th label and the i-th drawable are added in the same order. Changing one list
		// means changing the other at the same index.
		listCountry = new ArrayList<String>();

		listCountry.add(getResources().getString(R.string.c42));
		listCountry.add(getResources().getString(R.string.s9));
		listCountry.add(getResources().getString(R.string.s29));
		listCountry.add(getResources().getString(R.string.s52));
		listCountry.add(getResources().getString(R.string.s22));
		listCountry.add(getResources().getString(R.string.s8));

		listFlag = new ArrayList<Integer>();

		listFlag.add(R.drawable.search1);
		listFlag.add(R.drawable.editt);
		listFlag.add(R.drawable.call_log2);
		listFlag.add(R.drawable.tel00);
		listFlag.add(R.drawable.codd);
		listFlag.add(R.drawable.sett2);

	}

	private void doOneMenu() {
		Intent main_search = new Intent(this, activity_s.class);
		startActivity(main_search);
	}

	private void doThreeMenu() {
		Intent main_et = new Intent(this, activity_et.class);
		startActivity(main_et);
	}

	private void doSexMenu() {

		Intent main_call_log = new Intent(this, activity_call_log.class);
		startActivity(main_call_log);

	}

	private void doOneMenu2() {
		Intent main_tel0 = new Intent(this, activity_tel0.class);
		startActivity(main_tel0);

	}

	private void doTwoMenu2() {
		Intent main_cod = new Intent(this, activity_cod.class);
		startActivity(main_cod);

	}



	private void doFiveMenu() {

		Intent per_set = new Intent(this, SettPrefsActivity.class);
		startActivity(per_set);

	}

}
