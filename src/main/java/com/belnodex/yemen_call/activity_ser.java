/*
 * Lists seven fixed service names with their short numbers and calls the number of the tapped row.
 * populateServices pairs the nm and nn arrays by index into list rows. The click listener reads
 * the number back from the row's nn view into selectedNumber, and doRun then dials it.
 */
package com.belnodex.yemen_call;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class activity_ser extends Activity {

	String selectedNumber;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_ser);

		// activity_services
		populateServices();
	}

	private void populateServices() {
		try {
			List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();
			HashMap<String, String> hm;

			String[] nm = { "النجدة", "المطافي", "الاسعاف", "شرطة المرور",
					"الكهرباء", "المياه", "الاتصالات" };
			String[] nn = { "199", "179", "195", "194", "177", "171", "117" };

			// The bound of 7 matches the length of both arrays, so each index pairs one name with
			// one number.
			for (int i = 0; i < 7; i++) {
				hm = new HashMap<String, String>();
				hm.put("nm", nm[i]);
				hm.put("nn", nn[i]);
				aList.add(hm);
			}

			String[] from = { "nm", "nn" };

			int[] to = { R.id.nm, R.id.nn };

			SimpleAdapter adapter = new SimpleAdapter(this.getBaseContext(),
					aList, R.layout.list_ser, from, to);
			ListView listView = (ListView) findViewById(R.id.listView1);
			listView.setAdapter(adapter);

			// The number is taken from the row's displayed text rather than from aList.
			AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					selectedNumber = (String) ((TextView) view
							.findViewById(R.id.nn)).getText();
					doRun();
				}
			};
			listView.setOnItemClickListener(listener);
		} catch (Exception e) {
			Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
		}
	}


	/**
	 * Starts ACTION_CALL with a tel: URI, so the call is placed without a dialer step.
	 */
	private void doRun() {
		Intent localIntent2 = new Intent("android.intent.action.CALL");
		localIntent2.setData(Uri.parse("tel:" + selectedNumber));
		startActivity(localIntent2);
		Log.v("Call", selectedNumber);
	}

}
