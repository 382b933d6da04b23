/*
 * Shows a fixed 20-row list built from three parallel arrays, and each row's values fill the nm,
 * cd and inf views of the list_cod1 layout through a SimpleAdapter. Tapping a row stores its
 * position as a decimal string in selectedCode, then doRun starts activity_map1 with that string.
 * onCreate must set the main_cod1 layout before populateList runs, because the list view is looked
 * up in that layout.
 */
package com.belnodex.yemen_call;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class activity_cod1 extends Activity {
	/**
	 * Holds the tapped row index as text, for example "7" for the eighth row, and is null until
	 * the first tap.
	 */
	String selectedCode;
	int selectedPosition;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_cod1); //setting the application UI
		populateList();
	} 

	/**
	 * Any exception while building rows or wiring the list is shown as a long toast, so the
	 * activity keeps running.
	 */
	private void populateList() {
		try {  	
			List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();
			// nmn, cdc and ifi are parallel arrays: index i of each belongs to the same row, so
			// all three need at least 20 entries to match the loop bound.
			String[] nmn = {"صنعاء", "عدن", "لحج", "الضالع", "الحديدة", "تعز", "إب", "حضرموت", "شبوة", "المهرة", "ذمار", "مأرب", "البيضاء", "الجوف", "أبين", "حجة", "عمران", "المحويت", "صعدة", "ريمة"};
			String[] cdc = {"1", "2", "2", "2", "3", "4", "4", "5", "5", "5", "6", "6", "6", "6", "2", "7", "7", "7", "7", "3"};
			String[] ifi = {"271115", "282016", "502001", "532001", "225073", "229404", "401102", "402221/332400", "522200", "612200", "504473", "6302299", "504470", "642004", "612598", "72222", "602222", "404444", "521006", "لا يوجد استعلامات"};
			for(int i=0;i<20;i++) {
				HashMap<String, String> hm = new HashMap<String,String>();
				hm.put("nm", nmn[i]);
				// Prefixes a zero to each code, so "4" is shown as "04".
				hm.put("cd", "0"+cdc[i]);
				hm.put("inf", ifi[i]);
				aList.add(hm);
			}		
			//Keys used in hashmap
			String[] from = { "nm", "cd", "inf" };
			//Ids of views in the list item layout
			int[] to = { R.id.nm, R.id.cd, R.id.inf };
			//Instantiating an adapter
			SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), aList, R.layout.list_cod1, from, to);
			//Getting a reference to listview of the main_cod1 layout
			ListView listView = (ListView) findViewById( R.id.listView1);
			//Setting the adapter to the listView
			listView.setAdapter(adapter);
		
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
					
					selectedPosition = position;
					
					// Each branch sets selectedCode to the decimal form of the position, so
					// position 12 gives "12". A position above 19 would keep the previous value.
					if(selectedPosition == 0){
						selectedCode = "0";
					}else if(selectedPosition == 1){
						selectedCode = "1";
					}else if(selectedPosition == 2){
						selectedCode = "2";
					}else if(selectedPosition == 3){
						selectedCode = "3";
					}else if(selectedPosition == 4){
						selectedCode = "4";
					}else if(selectedPosition == 5){
						selectedCode = "5";
					}else if(selectedPosition == 6){
						selectedCode = "6";
					}else if(selectedPosition == 7){
						selectedCode = "7";
					}else if(selectedPosition == 8){
						selectedCode = "8";
					}else if(selectedPosition == 9){
						selectedCode = "9";
					}else if(selectedPosition == 10){
						selectedCode = "10";
					}else if(selectedPosition == 11){
						selectedCode = "11";
					}else if(selectedPosition == 12){
						selectedCode = "12";
					}else if(selectedPosition == 13){
						selectedCode = "13";
					}else if(selectedPosition == 14){
						selectedCode = "14";
					}else if(selectedPosition == 15){
						selectedCode = "15";
					}else if(selectedPosition == 16){
						selectedCode = "16";
					}else if(selectedPosition == 17){
						selectedCode = "17";
					}else if(selectedPosition == 18){
						selectedCode = "18";
					}else if(selectedPosition == 19){
						selectedCode = "19";
					}
					// This call comes after the branch chain because doRun reads selectedCode.
					doRun();
				}
				
			});
			
		} catch (Exception e) {
			Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
		}
	}
	
	private void doRun(){
		Intent main_map1 = new Intent(activity_cod1.this, activity_map1.class);
		// The receiving activity gets the row index string under the key "cod11".
		main_map1.putExtra("cod11", selectedCode);
		startActivity(main_map1);
	}

}
