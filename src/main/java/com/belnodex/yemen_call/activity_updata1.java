/*
 * Shows a fixed list of six numbers with checkboxes and keeps a select-all checkbox in step with
 * them. When a connection is detected, a background thread loads entries from a remote XML
 * document into a second list. Clicking select-all copies its state to every row, and each row
 * click recounts the checked rows to tick or clear select-all. The Up button only shows a fixed
 * message.
 */
package com.belnodex.yemen_call;

import android.app.ListActivity;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class activity_updata1 extends ListActivity {
	/**
	 * Rows of the multiple-choice list; their number is what getCheckedItemCount is compared
	 * against.
	 */
	String num[] = { "777111111", "777222222", "777333333", "777444444",
			"777555555", "777666666" };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_updata1);
		
		Button UpButton = (Button) findViewById(R.id.b_up);
		UpButton.setOnClickListener(UpButtonOnClickListener); 

		if (DetectConnection.checkInternetConnection(this)) {
			// doRun does network I/O, which Android forbids on the main thread, so it runs on a
			// new thread; without a connection it is not started and listView1 gets no adapter.
			new Thread(new Runnable() {
				public void run() {
					doRun();
				}
			}).start();
		}

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_multiple_choice, num);
		getListView().setAdapter(adapter);
		// checkbox all
		View.OnClickListener listener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CheckBox chk = (CheckBox) v;
				int count = getListView().getCount();
				for (int i = 0; i < count; i++) {
					// Copies the select-all state to every row, so a single click either checks or
					// clears all of them.
					getListView().setItemChecked(i, chk.isChecked());
				}
			}

		};
		AdapterView.OnItemClickListener itemLisetener = new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				CheckBox chk = (CheckBox) findViewById(R.id.chkAll);
				int count = getCheckedItemCount();

				// check whether all selected items
				// are same as the number of items in the list
				if (getListView().getCount() == count) {
					chk.setChecked(true);
				} else {
					chk.setChecked(false);
				}
			}
		};

		// set click listener on the checkbox
		CheckBox chkAll = (CheckBox) findViewById(R.id.chkAll);
		chkAll.setOnClickListener(listener);

		getListView().setOnItemClickListener(itemLisetener);

	}
	private View.OnClickListener UpButtonOnClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			Toast.makeText(
					activity_updata1.this,
					"قريبا سوف يتم ربط  خدمة اضافة البيانات الحديثة من النت",
					Toast.LENGTH_LONG).show();

		}
	};

	/**
	 * Counts the positions marked true in the list's checked-position array; e.g. with 4 of 6 rows
	 * checked it returns 4, so the row listener clears chkAll.
	 */
	private int getCheckedItemCount() {
		int cnt = 0;
		SparseBooleanArray positions = getListView()
				.getCheckedItemPositions();
		int itemCount = getListView().getCount();

		for (int i = 0; i < itemCount; i++) {
			if (positions.get(i))
				cnt++;
		}

		return cnt;

	}

	/**
	 * Fills listView1 from the XML "word" elements, taking "value" into noo and "value4" into dt.
	 * Runs off the UI thread and sets the adapter on it.
	 * Any failure is caught and only printed, so the list just stays empty.
	 */
	private void doRun() {

		try {

			// Only "noo" and "dt" are put into each row map below, so "ch1" receives no value.
			String[] from = { "noo", "dt", "ch1" };
			int[] to = { R.id.noo, R.id.dt, R.id.ch1 };

			List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();

			URL url = new URL(
					"https://contacts-directory.example/about/up_name.xml");
			URLConnection connection;
			connection = url.openConnection();

			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// refuse DOCTYPE declarations so external entities are never resolved
			try {
				dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			} catch (ParserConfigurationException e) {
				// If the parser rejects the feature, entity references are at least left
				// unexpanded.
				dbf.setExpandEntityReferences(false);
			}
			DocumentBuilder db = dbf.newDocumentBuilder();
			// Parses straight from the response stream; any network or parse error jumps to the
			// catch below, and no adapter is set.
			Document doc = db.parse(connection.getInputStream());

			NodeList nl = doc.getElementsByTagName("word");
			for (int i = 0; i < nl.getLength(); i++) {

				HashMap<String, String> hm = new HashMap<String, String>();
				hm.put("noo", ((Element) nl.item(i)).getAttribute("value"));
				hm.put("dt", ((Element) nl.item(i)).getAttribute("value4"));
				aList.add(hm);

			}

			final SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), aList,
					R.layout.list_update1, from, to);

			// Views may only be touched on the UI thread, so the adapter built on the worker
			// thread is handed over through runOnUiThread.
			runOnUiThread(new Runnable() {
				public void run() {
					ListView listView = (ListView) findViewById(R.id.listView1);

					listView.setAdapter(adapter);
				}
			});

		} catch (Exception e) {
			e.printStackTrace();

		}
	}
}
