/*
 * Shows a preference screen loaded from per_hel and turns three of its entries into actions.
 * mass_sys opens activity_mass; set_sys opens a web page in an external viewer, but only when
 * DetectConnection reports a connection; ab_sys opens activityaboutme. One options menu item leads
 * to SettPrefsActivity.
 */
package com.belnodex.yemen_call;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

public class activity_hel extends PreferenceActivity {
	String url = "https://downloads.example/home/download";
	/**
	 * A single view intent is built with the activity and reused; do2Menu attaches the parsed
	 * address before each start.
	 */
	Intent i = new Intent(Intent.ACTION_VIEW);
	Uri u = Uri.parse(url);
	PreferenceActivity prefActivity = null;

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.per_hel);
		prefActivity = this;

		// findPreference returns null when per_hel has no preference with this key, so every key
		// used here must exist in that XML.
		findPreference("mass_sys").setOnPreferenceClickListener(
				new Preference.OnPreferenceClickListener() {

					@Override
					public boolean onPreferenceClick(Preference preference) {

						do1Menu();

						// Returning false leaves the click not handled, so the preference's
						// default click handling still runs.
						return false;
					}
				});

		findPreference("set_sys").setOnPreferenceClickListener(
				new Preference.OnPreferenceClickListener() {

					@Override
					public boolean onPreferenceClick(Preference preference) {

						// Without a connection the user only sees the s58 message, and no viewer
						// is started.
						if (DetectConnection
								.checkInternetConnection(activity_hel.this)) {
							do2Menu();

						} else {
							Toast.makeText(
									activity_hel.this,
									getResources().getString(R.string.s58),
									Toast.LENGTH_LONG).show();

						}

						return false;
					}
				});

		findPreference("ab_sys").setOnPreferenceClickListener(
				new Preference.OnPreferenceClickListener() {

					@Override
					public boolean onPreferenceClick(Preference preference) {

						do3Menu();

						return false;
					}
				});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		super.onCreateOptionsMenu(menu);

		menu.add(0, 1, 0, getResources().getString(R.string.s8));

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		super.onOptionsItemSelected(item);

		boolean result = true;

		switch (item.getItemId()) {

		case 1:

			doOneMenu();

			break;

		default:
			result = false;
			break;
		}
		return result;
	}

	private void doOneMenu() {
		Intent per_set = new Intent(this, SettPrefsActivity.class);
		startActivity(per_set);
	}

	private void do1Menu() {
		Intent main_mass = new Intent(this, activity_mass.class);
		startActivity(main_mass);
	}

	private void do2Menu() {

		try {
			i.setData(u);
			startActivity(i);
		} catch (android.content.ActivityNotFoundException anfe) {
			Toast.makeText(this,
					getResources().getString(R.string.s62),
					Toast.LENGTH_LONG).show();

		}

	}

	private void do3Menu() {
		// for option open about me
		Intent aboutme = new Intent(this, activityaboutme.class);
		startActivity(aboutme);
	}

}
