/*
 * Shows an expandable list of three fixed groups of service labels and, when certain child rows
 * are tapped, pops a long toast with a value read from the TelephonyManager. onCreate builds the
 * group and child maps, hands them to a SimpleExpandableListAdapter, and then attaches one
 * child-click listener. That listener's nested switch is keyed by the same group and child
 * positions, so the order in which rows are added here decides which value each row shows. No
 * state is shared between clicks, and each handler fetches the telephony service afresh.
 */
package com.belnodex.yemen_call;

import android.app.ExpandableListActivity;
import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.SimpleExpandableListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class activity_tel2 extends ExpandableListActivity {
	
	
	
	/**
	 * Set once in onCreate and passed to setListAdapter.
	 */
	private ExpandableListAdapter mAdapter;
	TextView text1;
	ExpandableListView expand;

	int inte10=0;
	int inte20=0;
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_tel2);
        
        
         // Must come after setContentView, since findViewById searches the layout just inflated;
         // if main_tel2 has no tex1 view, text1 stays null.
         text1 = (TextView)findViewById(R.id.tex1);
         
      
 
        
    
        
		
     
        // Labels for the group at position 1; the last three slots are empty strings, so that
        // group still shows eight rows, only the first five with text.
        String[] serv1=new String[8];
        serv1[0]="اشحن رصيدك";
        serv1[1]="تحويل رصيد";
        serv1[2]="معرفة رصيدي";
        serv1[3]="اتصل بي";
        serv1[4]="سلفني";
        serv1[5]="";
        serv1[6]="";
        serv1[7]="";

        // Labels for the group at position 0, one for each toast case 0 to 5 in the click handler.
        String[] serv2=new String[6];
        serv2[0]="التنبية بوجود مكالمة";
        serv2[1]="اتبعني في كل الاحوال";
        serv2[2]="اتبعني عند عدم التغطية";
        serv2[3]="اتبعني عند عدم الاجابة";
        serv2[4]="اتبعني عند المشغول";
        serv2[5]="الكاشف الذكي"; 
        
        // Labels for the group at position 2, which has no case in the click handler, so tapping
        // these rows shows nothing.
        String[] serv3=new String[2];
        serv3[0]="الاستعلام عن الفاتورة";
        serv3[1]="السداد بكروت الشحن";

        
		// groupData and childData must stay index-aligned: childData.get(i) is the child list of
		// groupData.get(i), and the adapter reads them under the keys parent and child.
		List<Map<String, String>> groupData = new ArrayList<Map<String, String>>();
		List<List<Map<String, String>>> childData = new ArrayList<List<Map<String, String>>>();
		
		
		Map<String, String> curgroupMap = new HashMap<String, String>();
		// Adding the map before filling it works because the list holds the same map object that
		// put then changes.
		groupData.add(curgroupMap);
		curgroupMap.put("parent", "تفعيل أو إلغاء تفعيل خدمة");
		List<Map<String, String>> children = new ArrayList<Map<String, String>>();
		
		Map<String, String> curChildMap10 = new HashMap<String, String>();
		children.add(curChildMap10);
		curChildMap10.put("child", serv2[0]);
		Map<String, String> curChildMap20 = new HashMap<String, String>();
		children.add(curChildMap20);
		curChildMap20.put("child", serv2[1]);
		Map<String, String> curChildMap30 = new HashMap<String, String>();
		children.add(curChildMap30);
		curChildMap30.put("child", serv2[2]);
		
		Map<String, String> curChildMap40 = new HashMap<String, String>();
		children.add(curChildMap40);
		curChildMap40.put("child", serv2[3]);
		
		Map<String, String> curChildMap50 = new HashMap<String, String>();
		children.add(curChildMap50);
		curChildMap50.put("child", serv2[4]);
		
		Map<String, String> curChildMap60 = new HashMap<String, String>();
		children.add(curChildMap60);
		curChildMap60.put("child", serv2[5]);
		
		// Appended right after group 0's map, which keeps the two lists aligned.
		childData.add(children);
		
		
		
		// Group position 1, backed by serv1.
		Map<String, String> curgroupMap111 = new HashMap<String, String>();
		groupData.add(curgroupMap111);
		curgroupMap111.put("parent", "نظام الدفع مسبق");
		List<Map<String, String>> children111 = new ArrayList<Map<String, String>>();
		
		Map<String, String> curChildMap1011 = new HashMap<String, String>();
		children111.add(curChildMap1011);
		curChildMap1011.put("child", serv1[0]);
		Map<String, String> curChildMap2011 = new HashMap<String, String>();
		children111.add(curChildMap2011);
		curChildMap2011.put("child", serv1[1]);
		Map<String, String> curChildMap3011 = new HashMap<String, String>();
		children111.add(curChildMap3011);
		curChildMap3011.put("child", serv1[2]);
		
		Map<String, String> curChildMap4011 = new HashMap<String, String>();
		children111.add(curChildMap4011);
		curChildMap4011.put("child", serv1[3]);
		
		Map<String, String> curChildMap5011 = new HashMap<String, String>();
		children111.add(curChildMap5011);
		curChildMap5011.put("child", serv1[4]);
		
		Map<String, String> curChildMap6011 = new HashMap<String, String>();
		children111.add(curChildMap6011);
		curChildMap6011.put("child", serv1[5]);
		

        // Rows 5 to 7 carry the empty labels; clicks on children 3 to 7 of this group match no
        // case.
        Map<String, String> curChildMap7011 = new HashMap<String, String>();
		children111.add(curChildMap7011);
		curChildMap7011.put("child", serv1[6]);
		
		
        Map<String, String> curChildMap8011 = new HashMap<String, String>();
        children111.add(curChildMap8011);
		curChildMap8011.put("child", serv1[7]);
		
		
		childData.add(children111);
		

		// Group position 2, backed by serv3; it is added last to both lists, so the indexes still
		// match.
		Map<String, String> curgroupMap222 = new HashMap<String, String>();
		groupData.add(curgroupMap222);
		curgroupMap222.put("parent", "نظام الفوترة");
		List<Map<String, String>> children222 = new ArrayList<Map<String, String>>();
		
		Map<String, String> curChildMap10111 = new HashMap<String, String>();
		children222.add(curChildMap10111);
		curChildMap10111.put("child", serv3[0]);
		Map<String, String> curChildMap20111 = new HashMap<String, String>();
		children222.add(curChildMap20111);
		curChildMap20111.put("child", serv3[1]);
		childData.add(children222);	
		
		// Groups bind the parent key into text1 of the built-in one-line layout, and children bind
		// the child key into text1 of the built-in two-line layout.
		mAdapter = new SimpleExpandableListAdapter(
                this,
                groupData,
                android.R.layout.simple_expandable_list_item_1,
                new String[] { "parent" },
                new int[] { android.R.id.text1, android.R.id.text2 },
                childData,
                android.R.layout.simple_expandable_list_item_2,
                new String[] { "child" },
                new int[] { android.R.id.text1 }
                );
        // Supplies the list that getExpandableListView below displays and reports clicks for.
        setListAdapter(mAdapter);
        
        expand = getExpandableListView();
        // One listener serves every child; it ignores the row view and id and branches only on
        // positions, so reordering the rows above also changes which value each row shows.
        expand.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
        	 
            

			@Override
			public boolean onChildClick(ExpandableListView parent, View view,
					int groupPosition, int childPosition, long id) {
				     
				 // Example: tapping the fourth row of the first group gives groupPosition 0 and
				 // childPosition 3, which shows the device id.
				 switch (groupPosition) {
	
      				case 0:
                      
                      	switch (childPosition) {
  	                     case 0:
                       	 
                       	 // Each case looks up the telephony service again and shows one of its
                       	 // string values as a long toast.
                       	 Toast.makeText(getBaseContext(), ((TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName(),
            			          Toast.LENGTH_LONG).show();;
  	                  	 break;
                      	
                      	case 1:
                        	
                       	Toast.makeText(getBaseContext(), ((TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperator(),
     			          Toast.LENGTH_LONG).show();
                       		 
                       	break;
                      	case 2:
                      		Toast.makeText(getBaseContext(), ((TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE)).getNetworkCountryIso(),
          			          Toast.LENGTH_LONG).show();
                       	break;
                      	
                      	case 3:
                      		// getDeviceId and, further down, getSimSerialNumber need the
                      		// phone-state permission; if it is not granted they throw a
                      		// SecurityException inside this click.
                      		Toast.makeText(getBaseContext(), ((TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId(),
          			          Toast.LENGTH_LONG).show();
                      	break;
                      	
                      	case 4:
                      		Toast.makeText(getBaseContext(), ((TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator(),
          			          Toast.LENGTH_LONG).show();
                      	break;
                      	case 5:
                      		Toast.makeText(getBaseContext(), ((TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator(),
          			          Toast.LENGTH_LONG).show();
                      	break;
                  		}
                      	
                      	
                      	
                      // Without this break, a click in group 0 would fall through into the group 1
                      // switch and show a second toast.
                      break;      
			// Only children 0 to 2 of this group have cases.
			case 1:
				 switch (childPosition) {
				 
				 case 0:
                 Toast.makeText(getBaseContext(), ((TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator(),
		          Toast.LENGTH_LONG).show();
    		 
				 break;
				 case 1:
                 Toast.makeText(getBaseContext(), ((TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE)).getSimCountryIso(),
		          Toast.LENGTH_LONG).show();
    		 
				 break;
				 case 2:
                 Toast.makeText(getBaseContext(), ((TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE)).getSimSerialNumber(),
		          Toast.LENGTH_LONG).show();
    		 
				 break;
         			}
				 
              break;
			
				}
				// Reports the click as not handled, for every row.
				return false;
			}
  

            
        });
        
	}

	private void yem() {
	}
	
}
