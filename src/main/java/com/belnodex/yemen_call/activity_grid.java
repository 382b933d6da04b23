/*
 * Shows a home screen of six labelled icons in a grid and sends each tap to another screen of the
 * app. onCreate sizes the grid from the display, applies the stored font choice to the summary
 * text, fills the label and icon lists through prepareList, and matches the tapped label to a
 * doXMenu method. The options menu reaches the same methods by item id. Before the data-update
 * entry opens a screen, a single-choice dialog asks which kind of update to open; updateChoice
 * holds the pick until the positive button reads it.
 */
package com.belnodex.yemen_call;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class activity_grid extends Activity {
	/**
	 * Holds the dialog's selected row index as a string; showCh1 resets it to "0" every time the
	 * dialog opens.
	 */
	String updateChoice = null;
	private ArrayList<String> listCountry;
	private ArrayList<Integer> listFlag;
	private GridviewAdapter mAdapter;
	private GridView gridView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Has to come before setContentView, because window features cannot be requested once
		// content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_grid);

	
		Resources r = getResources();
		DisplayMetrics dm = r.getDisplayMetrics();

		Display display = getWindowManager().getDefaultDisplay();
		int XXW = display.getWidth();
		int YXH = display.getHeight();
		// Pixel height set aside for seven rows of 69dp: at densityDpi 240 this is 69 * 1.5 * 7 =
		// 724.5, which the cast truncates to 724.
		float mh = (69 * (dm.densityDpi / 160f)) * 7;
		int bw = (int) mh;
		// The leftover height is split into four gaps, used as both the row spacing and the top
		// padding. A 1280-pixel display at 240 dpi gives (1280 - 724) / 4 = 139. A screen shorter
		// than the allowance would give a negative gap, so the gap is clamped to 0.
		YXH = (YXH - bw) / 4;
		if (YXH < 0) {
			YXH = 0;
		}

		TextView localTex1 = (TextView) findViewById(R.id.txtSummary);
		// بداية قراءة بيانات عامة
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(this);

		// The preference is stored as a string with default "1" and must parse as an integer. Only
		// the value 2 switches the summary text to the bundled asset font.
		String tfr = prefs.getString("typ_font", "1");
		int typefr = Integer.valueOf(tfr);
		if (typefr == 2) {

			Typeface fontck = Typeface.createFromAsset(getAssets(),
					"Aljazeera.ttf");
			localTex1.setTypeface(fontck);

		}

		prepareList();
		mAdapter = new GridviewAdapter(this, listCountry, listFlag);
		gridView = (GridView) findViewById(R.id.gridView1);

		gridView.setVerticalSpacing(YXH);
		gridView.setPadding(0, YXH, 0, 0);

		gridView.setAdapter(mAdapter);
	

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Dispatch goes by label text, so each string compared below must match its entry
				// in prepareList exactly. A label with no match does nothing.
				String s = mAdapter.getItem(position);

				System.out.println(s);

				if (s.equals("البحث")) {
					doOneMenu();
				} else if (s.equals("إضافة و تعديل")) {
					doThreeMenu();
				} else if (s.equals("تحديث اسمائي")) {
					doFourMenu();
				}

				else if (s.equals("سجل المكالمات")) {

					doSexMenu();
				} else if (s.equals("تحديث البيانات")) {
					doSevenMenu();
				} else if (s.equals("إعدادات")) {
					doFiveMenu();

				}

			}
		});

	}

	public void prepareList() {

		// Labels and drawables are appended in the same order, so index i of listCountry goes with
		// index i of listFlag. Reorder the two lists together.
		listCountry = new ArrayList<String>();
	
		listCountry.add("البحث");
		listCountry.add("إضافة و تعديل");
		listCountry.add("تحديث اسمائي");
		listCountry.add("سجل المكالمات");
		listCountry.add("تحديث البيانات");
		listCountry.add("إعدادات");

		listFlag = new ArrayList<Integer>();

	
		listFlag.add(R.drawable.search1);
		listFlag.add(R.drawable.editt);
		listFlag.add(R.drawable.sav22);
		listFlag.add(R.drawable.call_log2);
		listFlag.add(R.drawable.upd);
		listFlag.add(R.drawable.sett2);

	}

	public boolean onCreateOptionsMenu(Menu menu) {

		super.onCreateOptionsMenu(menu);

	
		// The ids given here are the keys that onOptionsItemSelected switches on to reach the same
		// actions as the grid.
		menu.add(0, 1, 0, "البحث").setIcon(R.drawable.search11);
		menu.add(0, 2, 0, "اضافة و تعديل").setIcon(R.drawable.edit11);
		menu.add(0, 3, 0, "تحديث اسمائي").setIcon(R.drawable.edit11);

		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		super.onOptionsItemSelected(item);

		boolean result = true;

		switch (item.getItemId()) {

		case 1:
			doOneMenu();

			break;

		case 2:
			doThreeMenu();

			break;
		case 3:
			doFourMenu();

			break;
		case 4:
			doFiveMenu();
			break;
		case 5:
			doSexMenu();
			break;
		case 6:
			doSevenMenu();
			break;
		default:
			// An unknown id returns false, so the framework treats the selection as not handled.
			result = false;
			break;
		}
		return result;
	}

	private void doOneMenu() {
		Intent main_search = new Intent(this, activity_s.class);
		startActivity(main_search);
	}

	private void doTwoMenu() {
	}

	private void doThreeMenu() {
		Intent main_et = new Intent(this, activity_et.class);
		startActivity(main_et);
	}

	private void doFourMenu() {
		// The toast is shown before activity_cont is started, so it is visible while that screen
		// opens.
		Toast.makeText(this, "يرجى الانتظار", Toast.LENGTH_SHORT).show();
		Intent main_cont = new Intent(this, activity_cont.class);
		startActivity(main_cont);
	}

	private void doFiveMenu() {

		Intent per_set = new Intent(this, SettPrefsActivity.class);
		startActivity(per_set);

	}

	private void doSexMenu() {

		Intent main_call_log = new Intent(this, activity_call_log.class);
		startActivity(main_call_log);

	}

	private void doEitMenu() {

	}

	private void doSevenMenu() {
		// this is used for update data

		showCh1();

	}

	
	private void showCh1() {

		// Reset to match the row checked by default (index 0). Pressing the positive button
		// without touching the list therefore opens the first update type.
		updateChoice = "0";
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle("فتح التحديثات المرسلة من:");
		alert.setSingleChoiceItems(R.array.pris, 0,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int item) {
						// Stores the tapped row index as text; for example, tapping the second row
						// stores "1".
						updateChoice = ((Integer) item).toString();

					}

				});
		
		alert.setPositiveButton("فتح",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						if (updateChoice != null) {
							// Index 0 starts activity_update1 and index 1 starts
							// activity_update_m. Any other index closes the dialog without
							// starting anything.
							int nt1 = Integer.valueOf(updateChoice);
							if (nt1 == 0) {
								doUpdateMenu();
							} else if (nt1 == 1) {
								doUpdateMassMenu();
							}

						} else {
							Toast.makeText(getApplicationContext(),
									"حدد نوع التحديثات المراد اختيارها",
									Toast.LENGTH_SHORT).show();
						}

					}

				}).setNegativeButton("تراجع",
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int id) {

						dialog.cancel();

					}
				});
		alert.show();
	}

	private void doUpdateMenu() {

		Intent main_updata1 = new Intent(this, activity_update1.class);
		startActivity(main_updata1);

	}

	private void doUpdateMassMenu() {

		Intent main_updata1 = new Intent(this, activity_update_m.class);
		startActivity(main_updata1);

	}

}
