/*
 * Shows a fixed list of names with phone numbers and dials the tapped entry at once. Arrays nm and
 * nn pair by index to build the rows, and the click handler reads the number back from the row's
 * view and passes it to doRun through the savedNumber field.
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

public class activity_rec extends Activity {
	String savedNumber;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_rec);
		     upd1();
	}

	private void upd1() {
		try {
			List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();
			// nm and nn must have equal length; the loop runs over nm, so a shorter nn would
			// throw, and the catch would report that as a toast.
			String[] nm = { "الإستعلامات ( دولي )", "الإستعلامات ( محلي )","الإتصالات الدولية","مطار صنعاء الدولي"," مطار عدن الدولي"," المؤسسة العامة للنقل البري","بلدية العاصمة","استعلامات صنعاء","استعلامات عدن","استعلامات لحج","استعلامات الضالع","استعلامات الحديده","استعلامات ابين","استعلامات إب","استعلامات تعز","استعلامات عتق - شبوه","استعلامات الغيضه - المهره","استعلامات سيؤن","استعلامات الشحر","استعلامات ذمار","استعلامات البيضاء","استعلامات المحويت","استعلامات حجه","استعلامات صعده" };
			String[] nn = { "155", "118", "01321800","01345812","02231060","01281318","01277038","01271115" ,"02282016" ,"02502001" ,"02532001" ,"03225073" ,"06612598" ,"04401102" ,"04229404" ,"05522200" ,"05612200" ,"05402221" ,"05332400" ,"06504473" ,"06504470" ,"07404444" ,"0772222" ,"07521006"};
			for (int i = 0; i < nm.length; i++) {
				HashMap<String, String> hm = new HashMap<String, String>();
				hm.put("nm", nm[i]);
				hm.put("nn", nn[i]);
				aList.add(hm);
			}

			String[] from = { "nm", "nn" };
			int[] to = { R.id.nm, R.id.nn };
			SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), aList,
					R.layout.list_rec, from, to);
			ListView listView = (ListView) findViewById(R.id.listView1);
			listView.setAdapter(adapter);

			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// Get the number from the clicked row
					savedNumber = (String) ((TextView) view.findViewById(R.id.nn))
							.getText();
					doRun();
				}

			});
		} catch (Exception e) {
			Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
		}

	}

	private void doRun() {
		// ACTION_CALL starts the call directly, without the dialer screen that ACTION_DIAL opens
		// first.
		Intent callIntent = new Intent(Intent.ACTION_CALL);
		callIntent.setData(Uri.parse("tel:" + savedNumber));
		startActivity(callIntent);
		Log.v("Call", savedNumber);
	}
}
