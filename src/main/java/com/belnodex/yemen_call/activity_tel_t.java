/*
 * Presents a two-level list of phone-service entries and turns a tapped entry into a dialled
 * service code, a plain call or an SMS. onCreate builds the list rows from GROUPS and CHILDREN.
 * The child-click listener fills the shared string fields (NAM1, SD, SD2, SD3, SD4) and then opens
 * one of several dialogs. Those dialogs read the fields only when a button is pressed, join them
 * with any typed input into a code, encode '#' as "%23" and start an ACTION_CALL intent with a
 * tel: URI. The fields must therefore be set before the dialog method runs, and the most recent
 * click decides their values.
 */
package com.belnodex.yemen_call;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.SimpleExpandableListAdapter;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class activity_tel_t extends Activity {
	 /**
	  * KEY1 and KEY2 are the map keys shared by group rows and child rows; the adapter binds them
	  * in that order to text1 and text2.
	  */
	 private static final String KEY1 = "GROUP";
	 private static final String KEY2 = "CHILD";
	 /**
	  * Fields shared by the click listener and the dialog handlers. SD is a code prefix, SD2 a
	  * middle part or a number, SD3 a suffix, SD4 the per-entry erase code used by showCh1, and
	  * SD5 the erase-all code. SD0 receives most composed strings and NAM1 holds the dialog title
	  * or message.
	  */
	 String NAM1 =null,cardch=null;String SD0;String SD2;String SD3;String SD;String SD4;String SD5="##002#";
	 int pos1; int pos2;
	/**
	 * Index i of GROUPS pairs with CHILDREN[i]. The click listener uses hard-coded positions, so
	 * reordering either array changes which action a row runs.
	 */
	private String[] GROUPS = { 
			"تفعيل أو إلغاء تفعيل خدمة",
			"نظام الدفع مسبق",
			"نظام الفوترة",
			"اتصل بخدمة العملاء"
	};
	 /**
	  * Each child is a {title, subtitle} pair; an empty subtitle leaves the second line blank.
	  */
	 private String[][][] CHILDREN = {
	            // first group's children
	            {{"التنبية بوجود مكالمة","تعمل على تنبيهك بورود مكالمة أخرى أثناء المكالمة الحاليه"},
	             {"كل المكالمات","تحويل  كل المكالمات إلى"},
	             {"عدم التغطية","تحويل المكالمات عند عدم التغطية"},
	             {"عدم الاجابه","تحويل المكالمات عند عدم الاجابة"},
	             {"عند المشغول","تحويل المكالمات عند المشغول"},
	             {"الكاشف","تفعيل الكاشف عند عدم التغطية"}
	             },
	            // second group's children
	            {{"اشحن رصيدك", ""},
	            {"تحويل رصيد","تحويل رصيد إلى تلفون اخر"},
	            {"معرفة الرصيد",""},
	            {"اتصل بي","خدمة اتصل بي عند عدم توفر رصيد"}
	             },
	            // third group's children
	            {{"الاستعلام عن الفاتورة","معرفة فترة الصلاحية و الاستهلاك"}
	             },
	            // fourth group's children
	            {{"داخل الشبكة","الاتصال برقم :111"},
	             {"من أي شبكة اخرى","الاتصال برقم :733333111"}
	             }
	    };
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_tel_t);
		// groupData holds one map per group and childData one list per group, both at the same
		// index.
		List<Map<String, String>> groupData = new ArrayList<Map<String, String>>();
        List<List<Map<String, String>>> childData = new ArrayList<List<Map<String, String>>>();
        for (int i = 0; i < GROUPS.length; i++) {
            Map<String, String> curGroupMap = new HashMap<String, String>();
            groupData.add(curGroupMap);
            curGroupMap.put(KEY1, GROUPS[i]);
            curGroupMap.put(KEY2, "");
            List<Map<String, String>> children = new ArrayList<Map<String, String>>();
            // if the group has some children put them
            if (CHILDREN.length > i){
            for (int j = 0; j < CHILDREN[i].length; j++) {
                Map<String, String> curChildMap = new HashMap<String, String>();
                children.add(curChildMap);
                curChildMap.put(KEY1, CHILDREN[i][j][0]);
                curChildMap.put(KEY2, CHILDREN[i][j][1]);
            }
            }
            // The list is added even when it is empty, so that childData stays index-aligned with
            // groupData.
            childData.add(children);
        }
        // Group rows use the built-in one-line layout and children use the two-line layout. Both
        // map KEY1 and KEY2 to text1 and text2.
        ExpandableListAdapter adapter = new SimpleExpandableListAdapter(
                this,
                groupData,
                android.R.layout.simple_expandable_list_item_1,
                new String[] { KEY1, KEY2 },
                new int[] { android.R.id.text1,
                            android.R.id.text2 },
                childData,
                android.R.layout.simple_expandable_list_item_2,
                new String[] { KEY1, KEY2 },
                new int[] { android.R.id.text1,
                            android.R.id.text2 }
        );
        ExpandableListView listView = (ExpandableListView)findViewById(R.id.ExpandableListView);
        listView.setAdapter(adapter);
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			
			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {
				
				// Returning false lets the list expand or collapse the group in the usual way.
				return false;
			}
		});
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				// Dispatches on the (group, child) pair. '&' on booleans evaluates both sides and
				// gives the same result as '&&' here. For example, group 0 child 4 sets
				// SD="**67*", SD3="#" and SD4="##67#", and showCh1 then dials SD + typed number +
				// "%23".
				if (childPosition==0 & groupPosition==0) {
					// Here the '#' sits in SD2 and SD3 is empty, because showCh11 encodes both;
					// the result is "*43%23".
					NAM1="التنبية بوجود مكالمة";SD="*43";SD2="#";SD3="";SD4="";showCh11();
				}else if (childPosition==1 & groupPosition==0) {
					NAM1="اتبعني في كل الاحوال";SD="**21*";SD2="";SD3="#";SD4="##21#";showCh1();
				}else if (childPosition==2 & groupPosition==0) {
					NAM1="اتبعني عند عدم التغطية";SD="**62*";SD2="";SD3="#";SD4="##62#";showCh1();
				}else if (childPosition==3 & groupPosition==0) {
					NAM1="اتبعني عند عدم الاجابة";SD="**61*";SD2="";SD3="#";SD4="##61#";showCh1();
				}else if (childPosition==4 & groupPosition==0) {
					NAM1="اتبعني عند المشغول";SD="**67*";SD2="";SD3="#";SD4="##67#";showCh1();
				}else if (childPosition==5 & groupPosition==0) {
					// showCh111 appends a final "%23", so these values dial "**62*779%23".
					NAM1="الكاشف";SD="**62";SD2="*";SD3="779";SD4="";showCh111();
				}else if (childPosition==0 & groupPosition==1) {
					// Balance transfer, recharge and call-me entries set only NAM1, because their
					// dialogs build the whole code from typed input.
					NAM1="اشحن رصيدك";showCh01();
				}else if (childPosition==1 & groupPosition==1) {
					NAM1="تحويل رصيد";showCh0();
				}else if (childPosition==2 & groupPosition==1) {
					NAM1="معرفة الرصيد";SD="*444";SD2="#";SD3="";SD4="";showCh11();
				}else if (childPosition==3 & groupPosition==1) {
					NAM1="اتصل بي";showCh02();
				}else if (childPosition==0 & groupPosition==2) {
					// the bill inquiry entry has no action
				}else if (childPosition==0 & groupPosition==3) {
					// calls() dials SD2 unchanged, so these plain numbers need no encoding.
					SD2="111";calls();
				}else if (childPosition==1 & groupPosition==3) {
					SD2="733333111";calls();
				}
				// Reports the child click as not consumed.
				return false;
			}
		});	
	}
	
	
	/**
	 * Shows the balance-transfer dialog with number, amount and PIN fields, the PIN prefilled with
	 * "111". Confirming requires a number and an amount, then dials "*130*number*amount*pin%23".
	 * Cancelling just closes the dialog.
	 */
	private void showCh0() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setIcon(R.drawable.call2);
		alert.setTitle(NAM1);
		final EditText dialogC1_id = new EditText(this);
		final EditText dialogC2_id = new EditText(this);
		final EditText dialogC3_id = new EditText(this);
		ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		dialogC1_id.setLayoutParams(p);dialogC2_id.setLayoutParams(p);dialogC3_id.setLayoutParams(p);
		dialogC1_id.setHint("الرقم  المحول إلية");
		dialogC2_id.setHint("المبلغ");
		dialogC3_id.setHint("الرقم السري");
		dialogC3_id.setText("111");
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(dialogC1_id);
		layout.addView(dialogC2_id);
		layout.addView(dialogC3_id);
		alert.setView(layout);	
		alert.setPositiveButton("نفذ العملية", new DialogInterface.OnClickListener() {
           
			public void onClick(DialogInterface dialog, int whichButton) {
				String cach2,cach4=null;
				// The PIN is read before the check, so a non-empty PIN is used exactly as typed.
				cach4=String.valueOf(dialogC3_id.getText().toString());
				// The equals-empty test and the length test reject the same empty text; both are
				// applied to each required field.
				if (!"".equals(dialogC1_id.getText().toString())& dialogC1_id.getText().length()!=0 &
						!"".equals(dialogC2_id.getText().toString())& dialogC2_id.getText().length()!=0 
						) {
					// an empty PIN falls back to the default one
					if ("".equals(dialogC3_id.getText().toString()) || dialogC3_id.getText().length()==0) {cach4="111";}
					SD2=String.valueOf(dialogC1_id.getText().toString());cach2=String.valueOf(dialogC2_id.getText().toString());
					// This local SD0 shadows the field, so the field keeps its earlier value and
					// only SD2 changes. For example, number 777, amount 500 and PIN 111 give
					// "*130*777*500*111%23".
					String SD0="*130*"+SD2+"*"+cach2+"*"+cach4+"%23";
					Intent callIntent = new Intent(Intent.ACTION_CALL); 
					// '#' must be sent as "%23" because in a URI a bare '#' starts the fragment
					// and would be cut from the number.
					callIntent.setData(Uri.parse("tel:"+SD0)); 
					startActivity(callIntent);
					Log.v("Call",SD0);
				}else{Toast.makeText(activity_tel_t.this.getBaseContext(), 
						"أحد البيانات المطلوبة فارغة",Toast.LENGTH_SHORT).show();}
          }});
		alert.setNeutralButton("تراجع", new DialogInterface.OnClickListener() {
			
			public void onClick(DialogInterface dialog, int whichButton) {
			   dialog.cancel();
		  }});
		 alert.show();
	}
	/**
	 * Shows the call-forward dialog with one number field. Confirm dials SD + number + SD3. The
	 * neutral button dials the entry's erase code SD4, and the negative button dials the erase-all
	 * code SD5.
	 */
	private void showCh1() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setIcon(R.drawable.call2);
		alert.setTitle(NAM1);
		alert.setMessage("إلى رقم");
		final EditText dialogC2_id = new EditText(this);
		ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		dialogC2_id.setLayoutParams(p);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(dialogC2_id);
		alert.setView(layout);
		
		alert.setPositiveButton("تفعيل", new DialogInterface.OnClickListener() {
           
			public void onClick(DialogInterface dialog, int whichButton) {
				if (!"".equals(dialogC2_id.getText().toString())& dialogC2_id.getText().length()!=0) {
					// replace is idempotent. Once '#' becomes "%23" no '#' remains, so pressing
					// again leaves SD3 unchanged.
					SD3=SD3.replace("#", "%23");
					SD2=String.valueOf(dialogC2_id.getText().toString());
					// For example, SD "**21*" and input 771234567 give "**21*771234567%23".
					SD0=SD+SD2+SD3;
					Intent callIntent = new Intent(Intent.ACTION_CALL); 
					callIntent.setData(Uri.parse("tel:"+SD0)); 
					startActivity(callIntent);
					Log.v("Call",SD0);
			}else{Toast.makeText(activity_tel_t.this.getBaseContext(), 
					"أحد البيانات المطلوبة فارغة",Toast.LENGTH_SHORT).show();}
		  }});
		alert.setNeutralButton("إلغاء", new DialogInterface.OnClickListener() {
			
			public void onClick(DialogInterface dialog, int whichButton) {
				// Each entry that opens this dialog sets SD4 to its own erase code, for example
				// "##67#", which is dialled as "%23%2367%23".
				SD4=SD4.replace("#", "%23");
				Intent callIntent2 = new Intent(Intent.ACTION_CALL); 
				callIntent2.setData(Uri.parse("tel:"+SD4)); 
				startActivity(callIntent2);
				Log.v("Call",SD4);
		}});
		alert.setNegativeButton("إلغاء جميع التحويل", new DialogInterface.OnClickListener() {
			
			public void onClick(DialogInterface dialog, int whichButton) {
				// SD5 is set only at its declaration, so after the first press it stays
				// "%23%23002%23" and later replaces find nothing to change.
				SD5=SD5.replace("#", "%23");
				Intent callIntent3 = new Intent(Intent.ACTION_CALL); 
				callIntent3.setData(Uri.parse("tel:"+SD5)); 
				startActivity(callIntent3);
				Log.v("Call",SD5);
		}});
		alert.show();
	}
	/**
	 * Shows a confirm-only dialog with no input, used by the call-waiting and balance entries. It
	 * dials SD, SD2 and SD3 as the listener set them.
	 */
	private void showCh11() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setIcon(R.drawable.call2);
		alert.setTitle("خدمة");
		alert.setMessage(NAM1);	
		alert.setPositiveButton("طلب الخدمة", new DialogInterface.OnClickListener() {
		    
			public void onClick(DialogInterface dialog, int whichButton) {
					// Both parts are encoded because these entries put the '#' in SD2, as in
					// "*444" + "#" giving "*444%23".
					SD2=SD2.replace("#", "%23");SD3=SD3.replace("#", "%23");
					SD0=SD+SD2+SD3;
					Intent callIntent = new Intent(Intent.ACTION_CALL); 
					callIntent.setData(Uri.parse("tel:"+SD0)); 
					startActivity(callIntent);
					Log.v("Call",SD0);
		  }});
		alert.setNeutralButton("تراجع", new DialogInterface.OnClickListener() {
			
			public void onClick(DialogInterface dialog, int whichButton) {
			   dialog.cancel();
	  }});
		alert.show();
	}
	/**
	 * Shows a confirm-only dialog for the entry that sets SD, SD2 and SD3 without any '#'. The
	 * closing "%23" is added here.
	 */
	private void showCh111() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setIcon(R.drawable.call2);
		alert.setTitle("طلب خدمة");
		alert.setMessage(NAM1);
		alert.setPositiveButton("تنفيذ", new DialogInterface.OnClickListener() {
		    
			public void onClick(DialogInterface dialog, int whichButton) {
					SD3=SD3.replace("#", "%23");
					// The trailing "%23" is always appended, so SD3 needs no '#' of its own.
					SD0=SD+SD2+SD3+"%23";
					Intent callIntent = new Intent(Intent.ACTION_CALL); 
					callIntent.setData(Uri.parse("tel:"+SD0)); 
					startActivity(callIntent);
					Log.v("Call",SD0);
		  }});
		alert.setNeutralButton("تراجع", new DialogInterface.OnClickListener() {
			
			public void onClick(DialogInterface dialog, int whichButton) {
			   dialog.cancel();
	  }});
		alert.show();
	}
	
	/**
	 * Asks for a recharge card number and dials "*333*" + card + "%23". An empty field shows a
	 * toast and dials nothing.
	 */
	private void showCh01() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setIcon(R.drawable.call2);
		alert.setTitle(NAM1);
		alert.setMessage("رقم كرت الشحن");
		final EditText dialogC2_id = new EditText(this);
		ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		dialogC2_id.setLayoutParams(p);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(dialogC2_id);
		alert.setView(layout);
		
		alert.setPositiveButton("تنفيذ", new DialogInterface.OnClickListener() {
           
			public void onClick(DialogInterface dialog, int whichButton) {
				if (!"".equals(dialogC2_id.getText().toString())& dialogC2_id.getText().length()!=0) {
					// The card number overwrites the shared SD2; every other entry that reads SD2
					// sets it again before its dialog runs.
					SD2=String.valueOf(dialogC2_id.getText().toString());
					SD0="*333*"+SD2+"%23";
					Intent callIntent = new Intent(Intent.ACTION_CALL); 
					callIntent.setData(Uri.parse("tel:"+SD0)); 
					startActivity(callIntent);
					Log.v("Call",SD0);
			}else{
				Toast.makeText(activity_tel_t.this.getBaseContext(), 
					"أحد البيانات المطلوبة فارغة",Toast.LENGTH_SHORT).show();}
		  }});
		alert.setNeutralButton("تراجع", new DialogInterface.OnClickListener() {
			
			public void onClick(DialogInterface dialog, int whichButton) {
			   dialog.cancel();
		  }});
		 alert.show();
	}
	@SuppressWarnings("unused")
	private void showCh010() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setIcon(R.drawable.call2);
		alert.setTitle(NAM1);
		alert.setMessage("الطلب من جوال رقم");
		final EditText dialogC2_id = new EditText(this);
		ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		dialogC2_id.setLayoutParams(p);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(dialogC2_id);
		alert.setView(layout);
		
		alert.setPositiveButton("تنفيذ", new DialogInterface.OnClickListener() {
           
			public void onClick(DialogInterface dialog, int whichButton) {
				if (!"".equals(dialogC2_id.getText().toString())& dialogC2_id.getText().length()!=0) {
					SD2=String.valueOf(dialogC2_id.getText().toString());
					SD0="*505*"+SD2+"%23";
					Intent callIntent = new Intent(Intent.ACTION_CALL); 
					callIntent.setData(Uri.parse("tel:"+SD0)); 
					startActivity(callIntent);
					Log.v("Call",SD0);
			}else{Toast.makeText(activity_tel_t.this.getBaseContext(), 
					"أحد البيانات المطلوبة فارغة",Toast.LENGTH_SHORT).show();}
		  }});
		alert.setNeutralButton("تراجع", new DialogInterface.OnClickListener() {
			
			public void onClick(DialogInterface dialog, int whichButton) {
			   dialog.cancel();
		  }});
		 alert.show();
	}
	/**
	 * Copies SD2 into SD0 and dials it directly with no dialog or encoding; callers must set SD2
	 * first.
	 */
	private void calls() {
		SD0=SD2;
		Intent callIntent = new Intent(Intent.ACTION_CALL); 
		callIntent.setData(Uri.parse("tel:"+SD0)); 
		startActivity(callIntent);
		Log.v("Call",SD0);
	}
	
	/**
	 * Asks for a phone number and, when it is not empty, hands it to smsse through SD.
	 */
	private void showCh02() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setIcon(R.drawable.call2);
		alert.setTitle(NAM1);
		final EditText dialogC1_id = new EditText(this);
		ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		dialogC1_id.setLayoutParams(p);
		dialogC1_id.setHint("الرقم المطلوب منة");
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(dialogC1_id);
		alert.setView(layout);
		
		alert.setPositiveButton("نفذ العملية", new DialogInterface.OnClickListener() {
           
			public void onClick(DialogInterface dialog, int whichButton) {
				if (!"".equals(dialogC1_id.getText().toString())& dialogC1_id.getText().length()!=0) {
					// The shared SD is reused to carry the number. Every code-building entry
					// resets SD before use, so the prefix is not lost for them.
					SD=String.valueOf(dialogC1_id.getText().toString());
					smsse();}else
					{Toast.makeText(activity_tel_t.this.getBaseContext(), 
							"أحد البيانات المطلوبة فارغة",Toast.LENGTH_SHORT).show();}
		  }});
		alert.setNeutralButton("تراجع", new DialogInterface.OnClickListener() {
			
			public void onClick(DialogInterface dialog, int whichButton) {
			   dialog.cancel();
		  }});
		 alert.show();
	}
	private void smsse() {
		// Sends the typed number followed by "*" as an SMS to 2255; input 771234567 gives the body
		// "771234567*".
		String phoneNo = "2255";
        String sms=SD+"*";
        try {
            SmsManager smsManager = SmsManager.getDefault();
            // No sent or delivery intents are passed, so no report comes back. The success toast
            // only means the call returned without throwing.
            smsManager.sendTextMessage(phoneNo, null, sms, null, null);
            Toast.makeText(getApplicationContext(), "تمت العملية بنجاح"				          
                    , Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            // Any exception from getting the manager or sending shows the failure toast, and the
            // stack trace is printed.
            Toast.makeText(getApplicationContext(), "لم تنجح العملية",
                    Toast.LENGTH_LONG).show();
            e.printStackTrace();}
		
	}
}
