/*
 * Builds a four-group expandable menu of phone services and turns a tapped child into a USSD or
 * phone dial string, placed through a CALL intent with a tel: URI, or, for one item, into an SMS.
 * onCreate fills the group and child lists and installs a child-click listener. That listener
 * writes serviceName, servicePrefix, argument, suffix and cancelCode into fields, then opens one
 * of the dialog methods. Those dialogs read the same fields only when a button is pressed, so the
 * values from the latest tap decide what is dialled. Before a string with "#" goes into a URI, the
 * code writes each "#" as %23 so it stays part of the number.
 */
package com.belnodex.yemen_call;

import android.app.AlertDialog;
import android.app.ExpandableListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.SimpleExpandableListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class activity_tel_y extends ExpandableListActivity {
	/**
	 * Built once in onCreate from groupData and childData and handed to setListAdapter.
	 */
	private ExpandableListAdapter mAdapter;
	/**
	 * Parts of the dial string shared between the click listener, which sets them, and the dialog
	 * buttons, which join them as servicePrefix + argument + suffix into dialString. showCh02
	 * reuses servicePrefix and argument for the SMS text.
	 */
	String argument,servicePrefix,dialString,suffix,cancelCode;
	/**
	 * Shown as the dialog title or message, so it must be set before the dialog method is called.
	 */
	String  serviceName= null;
	String  cardch = null;
	/**
	 * Code sent by showCh1's "cancel all" button. The first press rewrites this field in place to
	 * its %23 form. Later presses find no "#" and leave it unchanged.
	 */
	String  cancelAllCode = "#002#";
	ExpandableListView expand;
	TextView text1;
	int inte10 = 0;
	int inte20 = 0;
	
	
	/**
	 * Builds the menu data and installs the listener. The position of each group and child here
	 * must match the case numbers in onChildClick.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_tel_y);
		text1 = (TextView) findViewById(R.id.tex1);
		
		// Labels for group 1 (serv1) and group 0 (serv2). The order of the entries fixes the
		// childPosition that each label gets in the listener.
		String  serv1[]={"اشحن رصيدك","تحويل رصيد","معرفة رصيدي","اتصل بي"};
		String  serv2[]={"التنبية بوجود مكالمة","اتبعني في كل الاحوال","اتبعني عند عدم التغطية","اتبعني عند عدم الاجابة","اتبعني عند المشغول","كاشف سوبر كليب"};
		String  serv3[]={"الاستعلام عن الفاتورة","السداد بكروت الشحن"};


	
		// groupData holds one map per group under key "parent". childData entry i holds group i's
		// children, each a map under key "child". The order of the add calls fixes group positions
		// 0 to 3.
		List<Map<String, String>> groupData = new ArrayList<Map<String,String>>();
	    List<List<Map<String,String>>> childData  = new ArrayList<List<Map<String,String>>>();
	    
	
	    // Group 0 gets the six serv2 labels in order, which become childPosition 0 to 5 in the
	    // listener.
	    Map<String,String> curgroupMap1= new HashMap<String, String>();
		groupData.add(curgroupMap1);
		curgroupMap1.put("parent", "تفعيل أو إلغاء تفعيل خدمة");
        List<Map<String, String>> children = new ArrayList<Map<String,String>>(); 
        
        Map<String,String> curChildMap1 = new HashMap<String,String>();
        children.add(curChildMap1);
        curChildMap1.put("child", serv2[0]);
        
        Map<String,String> curChildMap2 = new HashMap<String,String>();
        children.add(curChildMap2);
        curChildMap2.put("child", serv2[1]);
        
        Map<String,String> curChildMap3 = new HashMap<String,String>();
        children.add(curChildMap3);
        curChildMap3.put("child", serv2[2]);
        
        Map<String,String> curChildMap4 = new HashMap<String,String>();
        children.add(curChildMap4);
        curChildMap4.put("child", serv2[3]);
        
        Map<String,String> curChildMap5 = new HashMap<String,String>();
        children.add(curChildMap5);
        curChildMap5.put("child", serv2[4]);
        
        Map<String,String> curChildMap6 = new HashMap<String,String>();
        children.add(curChildMap6);
        curChildMap6.put("child", serv2[5]);
        
        childData.add(children);

        // Group 1 gets the four serv1 labels, which become childPosition 0 to 3.
        Map<String,String> curgroupMap2= new HashMap<String, String>();
		groupData.add(curgroupMap2);
		curgroupMap2.put("parent", "نظام الدفع مسبق"); 
        List<Map<String, String>> children1 = new ArrayList<Map<String,String>>();

        
        Map<String,String> curChildMap7 = new HashMap<String,String>();
        children1.add(curChildMap7);
        curChildMap7.put("child", serv1[0]);

        Map<String,String> curChildMap8 = new HashMap<String,String>();
        children1.add(curChildMap8);
        curChildMap8.put("child", serv1[1]);

        Map<String,String> curChildMap9 = new HashMap<String,String>();
        children1.add(curChildMap9);
        curChildMap9.put("child", serv1[2]);
        
        Map<String,String> curChildMap10 = new HashMap<String,String>();
        children1.add(curChildMap10);
        curChildMap10.put("child", serv1[3]);

        
        childData.add(children1);
        
        // Group 2 has one child. The listener has no case for group 2, so tapping it dials
        // nothing.
        Map<String,String> curgroupMap3= new HashMap<String, String>();
		groupData.add(curgroupMap3);
		curgroupMap3.put("parent", "نظام الفوترة");
        List<Map<String, String>> children2 = new ArrayList<Map<String,String>>();
        
        Map<String,String> curChildMap11 = new HashMap<String,String>();
        children2.add(curChildMap11);
        curChildMap11.put("child", "قريبا");
        
        
        
        childData.add(children2);
        
        
        // Group 3 shows two numbers as labels. The listener dials 111 for child 0 and 700700111
        // for child 1.
        Map<String,String> curgroupMap4= new HashMap<String, String>();
		groupData.add(curgroupMap4);
		curgroupMap4.put("parent", "اتصل بخدمة العملاء");
        List<Map<String, String>> children3 = new ArrayList<Map<String,String>>();
        
        Map<String,String> curChildMap13 = new HashMap<String,String>();
        children3.add(curChildMap13);
        curChildMap13.put("child", "111");
        
        Map<String,String> curChildMap14 = new HashMap<String,String>();
        children3.add(curChildMap14);
        curChildMap14.put("child", "من خارج الشبكة :700700111");
        
        
        
        
        childData.add(children3);

	
	    // Binds key "parent" to text1 of each group row and key "child" to text1 of each child
	    // row.
	    mAdapter = new SimpleExpandableListAdapter(
	            this,
	            groupData,
	            android.R.layout.simple_expandable_list_item_1,
	            new String[] { "parent" },
	            new int[] { android.R.id.text1,android.R.id.text2, },
	            childData,
	            android.R.layout.simple_expandable_list_item_2,
	            new String[] { "child" },
	            new int[] { android.R.id.text1 }
	            );
	    setListAdapter(mAdapter);
	    
	    expand = getExpandableListView();
	    // Each branch sets the shared fields first and then opens the dialog that reads them.
	    // Swapping that order would make the dialog show or dial the previous tap's values.
	    expand.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition,
					long id) {

				switch(groupPosition){
				case 0:
					switch(childPosition){
					// No input is needed. showCh11 builds "*43" + "" + "#" and, after escaping,
					// dials "*43%23".
					case 0:
						serviceName ="التنبية بوجود مكالمة" ;
						servicePrefix = "*43" ;
						argument = "" ;
						suffix = "#" ;	
						cancelCode ="";
						showCh11();
						break;
					// With 777123456 entered, showCh1 dials "*21*777123456%23". Its cancel button
					// dials "##21#", escaped to "%23%2321%23".
					case 1:
						serviceName ="اتبعني في كل الاحوال" ;
						servicePrefix = "*21*"; 
						argument = "";
						suffix = "#" ;
						cancelCode = "##21#";
						showCh1();
						break;
					case 2:
						serviceName ="اتبعني عند عدم التغطية" ;
						servicePrefix = "*62*" ;
						argument = "" ;
						suffix = "#" ;	
						cancelCode = "##62#";
						showCh1();
						break;
					case 3:
						serviceName ="اتبعني عند عدم الاجابة" ;
						servicePrefix = "*61*" ;
						argument = "" ;
						suffix = "#" ;	
						cancelCode = "##61#";
						showCh1();
						break;
					case 4:
						serviceName ="اتبعني عند المشغول" ;
						servicePrefix = "*67*" ;
						argument = "" ;
						suffix = "#" ;	
						cancelCode = "##67#";
						showCh1();
						break;
					// The argument is fixed at "102", so showCh111 dials "*62*102%23". Its cancel
					// button uses its own local "##62#" rather than this field.
					case 5:
						serviceName ="كاشف سوبر كليب" ;
						servicePrefix = "*62*" ;
						argument = "102" ;
						suffix = "#" ;	
						cancelCode = "";
						showCh111();
						break;
					}
					break;
				case 1:
					switch(childPosition){
					case 0:
						serviceName ="اشحن رصيدك" ;
						showCh01();
						break;
					case 1:
						serviceName ="تحويل رصيد" ;
						showCh0();
						break;
					case 2:
						serviceName ="معرفة رصيدي" ;
						// The prefix already carries %23 and the suffix is empty, so showCh11
						// dials exactly "*222%23".
						servicePrefix ="*222%23";
						argument = "" ;
						suffix = "" ;		
						cancelCode="";
						showCh11();
						break;
				    // Sends an SMS through showCh02 and smsse instead of dialling.
				    case 3:
				    	 serviceName ="اتصل بي" ;
						 showCh02();
					break;
				    }
					break;
				    
				// calls() dials argument exactly as set here, with no escaping, which works
				// because these are plain digits.
				case 3:
					switch(childPosition){
					case 0:
						argument ="111";
						calls();
						break;
					case 1:
						argument ="700700111";
						calls();

				    }
					break;
				
				
				}
				// Returning false reports the click as not consumed to the ExpandableListView.
				return false;
			}
	
		
	
		});
	

	    
	}
	/**
	 * Transfer dialog with two inputs, a target number and an amount. For 777123456 and 500 it
	 * dials "*109*777123456*500%23". The number is also stored in the argument field.
	 */
	private void showCh0() {
		AlertDialog.Builder localBuilder = new AlertDialog.Builder(
				this);
		localBuilder.setIcon(R.drawable.call2);
		localBuilder.setTitle(serviceName);
		
		final EditText dialogC1_id = new EditText(this) ;
		final EditText dialogC2_id = new EditText(this) ;
		android.view.ViewGroup.LayoutParams dialogC2_idLayoutParams=new android.view.ViewGroup.LayoutParams(android.view.
			 ViewGroup.LayoutParams.FILL_PARENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		dialogC1_id.setLayoutParams(dialogC2_idLayoutParams); 
		dialogC2_id.setLayoutParams(dialogC2_idLayoutParams); 

	    dialogC1_id.setHint("الرقم  المحول إلية");
	    dialogC2_id.setHint("المبلغ");

	    LinearLayout layout = new LinearLayout(this);  
		layout.setOrientation(1);
		layout.addView(dialogC1_id);
		layout.addView(dialogC2_id);
		localBuilder.setView(layout);
		localBuilder.setPositiveButton(
				"نفذ العملية",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface paramAnonymousDialogInterface,
							int paramAnonymousInt) {
						// Both inputs must be non-empty. The equals test and the length test check
						// the same condition.
						if (!"".equals(dialogC1_id.getText().toString()) && dialogC1_id.getText().length() != 0
								&& !"".equals(dialogC2_id.getText().toString()) && dialogC2_id.getText().length() != 0) {
						
							argument = String.valueOf(dialogC1_id.getText().toString());
							String cach2 = String.valueOf(dialogC2_id.getText().toString());
							// "#" is written as %23 so it survives in the tel: URI
							String dialString = "*109*"+argument+"*"+cach2+"%23";
							// ACTION_CALL places the call directly rather than opening the dialer,
							// which needs the CALL_PHONE permission.
							Intent localIntent = new Intent("android.intent.action.CALL");
					
							localIntent.setData(Uri.parse("tel:" + dialString));
							startActivity(localIntent);
							Log.v("Call", dialString);
						}
						else {
							// AlertDialog closes after any button press, so after this toast the
							// user must tap the menu item again.
							Toast.makeText(getBaseContext(),"أحد البيانات المطلوبة فارغة", Toast.LENGTH_SHORT).show(); return;
										}
					}
				});
		localBuilder.setNeutralButton("تراجع",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface paramAnonymousDialogInterface,
							int paramAnonymousInt) {
						paramAnonymousDialogInterface.cancel();
					
					}
				});
		localBuilder.show();
	}
	
	/**
	 * Call-forwarding dialog with three actions. One activates forwarding to the typed number, one
	 * cancels this service through cancelCode, and one cancels all forwarding through
	 * cancelAllCode.
	 */
	private void showCh1() {
		AlertDialog.Builder localBuilder = new AlertDialog.Builder(
				this);
		localBuilder.setIcon(R.drawable.call2);
		localBuilder.setTitle(serviceName);
		localBuilder.setMessage("إلى رقم");
		final EditText dialogC2_id = new EditText(this) ;
		android.view.ViewGroup.LayoutParams dialogC2_idLayoutParams=new android.view.ViewGroup.LayoutParams(android.view.
			 ViewGroup.LayoutParams.FILL_PARENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		dialogC2_id.setLayoutParams(dialogC2_idLayoutParams); 

	    LinearLayout layout = new LinearLayout(this);  
		layout.setOrientation(1);
		layout.addView(dialogC2_id);
		localBuilder.setView(layout);
		localBuilder.setPositiveButton(
				"تفعيل",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface paramAnonymousDialogInterface,
							int paramAnonymousInt) {
						if (!"".equals(dialogC2_id.getText().toString()) && dialogC2_id.getText().length() != 0) {
							  // The escaped suffix is written back to the field. A second press
							  // finds no "#" and keeps "%23", so repeated presses build the same
							  // string.
							  suffix = suffix.replace("#", "%23");
							argument = String.valueOf(dialogC2_id.getText().toString());
							// For "*61*" and number 777123456 this gives "*61*777123456%23".
							dialString = servicePrefix+argument+suffix;
							Intent localIntent = new Intent("android.intent.action.CALL");
					
							localIntent.setData(Uri.parse("tel:" + dialString));
							startActivity(localIntent);
							Log.v("Call", dialString);
						}
						else {
							Toast.makeText(getBaseContext(),"أحد البيانات المطلوبة فارغة", Toast.LENGTH_SHORT).show(); return;
						}
					}
				});
		localBuilder.setNeutralButton("إلغاء",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface paramAnonymousDialogInterface,
							int paramAnonymousInt) {
						// Escapes the field in place. The next tap in the listener resets
						// cancelCode to its raw form.
						cancelCode = cancelCode.replace("#", "%23");
						Intent localIntent2 = new Intent("android.intent.action.CALL");
						localIntent2.setData(Uri.parse("tel:" +  cancelCode));
						startActivity(localIntent2);
						Log.v("Call", cancelCode);
										}
				});
		localBuilder.setNegativeButton("إلغاء جميع التحويل",
				 new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface paramAnonymousDialogInterface,
							int paramAnonymousInt) {
						// "#002#" becomes "%23002%23".
						cancelAllCode = cancelAllCode.replace("#", "%23");
						Intent localIntent3 = new Intent("android.intent.action.CALL");
						localIntent3.setData(Uri.parse("tel:" +  cancelAllCode));
						startActivity(localIntent3);
						Log.v("Call", cancelAllCode);
					 }
				});
		localBuilder.show();
	}
	/**
	 * Confirmation-only dialog with no input. It dials whatever servicePrefix, argument and suffix
	 * the listener left, so a prefix that contains "#" must already hold %23.
	 */
	private void showCh11() {
		AlertDialog.Builder localBuilder = new AlertDialog.Builder(
				this);
		localBuilder.setIcon(R.drawable.call2);
		localBuilder.setTitle("خدمة");
		localBuilder.setMessage(serviceName);
		localBuilder.setPositiveButton(
				"طلب الخدمة",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface paramAnonymousDialogInterface,
							int paramAnonymousInt) {
					    // Only suffix is escaped here, so a prefix must carry its "#" as %23 already.
					    suffix = suffix.replace("#", "%23");
							   dialString = servicePrefix+argument+suffix;
							Intent localIntent = new Intent("android.intent.action.CALL");
					
							localIntent.setData(Uri.parse("tel:" + dialString));
							startActivity(localIntent);
							Log.v("Call", dialString);
						}
		});
		localBuilder.setNeutralButton("تراجع",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface paramAnonymousDialogInterface,
							int paramAnonymousInt) {
						paramAnonymousDialogInterface.cancel();
					
					}
				});
		localBuilder.show();
	}
	/**
	 * Same activation path as showCh11. It differs only in its labels and in having a cancel
	 * button.
	 */
	private void showCh111() {
		AlertDialog.Builder localBuilder = new AlertDialog.Builder(
				this);
		localBuilder.setIcon(R.drawable.call2);
		localBuilder.setTitle("طلب خدمة");
		localBuilder.setMessage(serviceName);
		localBuilder.setPositiveButton(
				"تفعيل",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface paramAnonymousDialogInterface,
							int paramAnonymousInt) {
					    suffix = suffix.replace("#", "%23");
							   dialString = servicePrefix+argument+suffix;
							Intent localIntent = new Intent("android.intent.action.CALL");
					
							localIntent.setData(Uri.parse("tel:" + dialString));
							startActivity(localIntent);
							Log.v("Call", dialString);
						}
		});
		localBuilder.setNeutralButton("إلغاء",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface paramAnonymousDialogInterface,
							int paramAnonymousInt) {
						// A local variable that shadows the field, so this cancel leaves the field
						// unchanged and always sends "##62#" escaped to "%23%2362%23".
						String cancelCode = "##62#";
						cancelCode = cancelCode.replace("#", "%23");
						Intent localIntent2 = new Intent("android.intent.action.CALL");
						localIntent2.setData(Uri.parse("tel:" +  cancelCode));
						startActivity(localIntent2);
						Log.v("Call", cancelCode);
					}
				});
		localBuilder.show();
	}
	/**
	 * Recharge dialog that takes a card number. For 1234567890 it dials "*333*1234567890%23".
	 */
	private void showCh01() {
		AlertDialog.Builder localBuilder = new AlertDialog.Builder(
				this);
		localBuilder.setIcon(R.drawable.call2);
		localBuilder.setTitle(serviceName);
		localBuilder.setMessage("رقم كرت الشحن");
		final EditText dialogC2_id = new EditText(this) ;
		android.view.ViewGroup.LayoutParams dialogC2_idLayoutParams=new android.view.ViewGroup.LayoutParams(android.view.
			 ViewGroup.LayoutParams.FILL_PARENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		dialogC2_id.setLayoutParams(dialogC2_idLayoutParams); 

	    LinearLayout layout = new LinearLayout(this);  
		layout.setOrientation(1);
		layout.addView(dialogC2_id);
		localBuilder.setView(layout);
		localBuilder.setPositiveButton(
				"تنفيذ",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface paramAnonymousDialogInterface,
							int paramAnonymousInt) {
						// An empty card number only shows the toast. Nothing is dialled and the
						// fields stay unchanged.
						if (!"".equals(dialogC2_id.getText().toString()) && dialogC2_id.getText().length() != 0) {
							argument = String.valueOf(dialogC2_id.getText().toString());
							dialString = "*333*"+argument+"%23";
							Intent localIntent = new Intent("android.intent.action.CALL");
					
							localIntent.setData(Uri.parse("tel:" + dialString));
							startActivity(localIntent);
							Log.v("Call", dialString);
						}
						else {
							Toast.makeText(getBaseContext(),"أحد البيانات المطلوبة فارغة", Toast.LENGTH_SHORT).show(); return;
										}
					}
				});
		localBuilder.setNeutralButton("تراجع",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface paramAnonymousDialogInterface,
							int paramAnonymousInt) {
						paramAnonymousDialogInterface.cancel();
					
					}
				});
		localBuilder.show();
	}
	/**
	 * Dials argument without adding a prefix or suffix and without escaping. The only callers are
	 * the group 3 branches.
	 */
	private void calls() {
		dialString = argument;
		Intent localIntent = new Intent("android.intent.action.CALL");
		localIntent.setData(Uri.parse("tel:" + dialString));
		startActivity(localIntent);
		Log.v("Call", dialString);
	}
	/**
	 * Collects a phone number and an optional name, stores them in servicePrefix and argument, and
	 * lets smsse send them. Every dialling branch of the listener that reads servicePrefix sets it
	 * again first, so this overwrite does not leak into later calls.
	 */
	private void showCh02() {
		AlertDialog.Builder localBuilder = new AlertDialog.Builder(
				this);
		localBuilder.setIcon(R.drawable.call2);
		localBuilder.setTitle(serviceName);
		final EditText dialogC1_id = new EditText(this) ;
		final EditText dialogC3_id = new EditText(this) ;
		android.view.ViewGroup.LayoutParams dialogC2_idLayoutParams=new android.view.ViewGroup.LayoutParams(android.view.
			 ViewGroup.LayoutParams.FILL_PARENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		dialogC1_id.setLayoutParams(dialogC2_idLayoutParams); 
		dialogC3_id.setLayoutParams(dialogC2_idLayoutParams); 

	    dialogC1_id.setHint("الرقم المطلوب منة");
	    dialogC3_id.setHint("إسمك إذا اردت");

	    LinearLayout layout = new LinearLayout(this);  
		layout.setOrientation(1);
		layout.addView(dialogC1_id);
		layout.addView(dialogC3_id);
		localBuilder.setView(layout);
		localBuilder.setPositiveButton(
				"نفذ العملية",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface paramAnonymousDialogInterface,
							int paramAnonymousInt) {
						// Only the number is required; the name is optional, as its hint says.
						if (!"".equals(dialogC1_id.getText().toString()) && dialogC1_id.getText().length() != 0) {
						
							servicePrefix = String.valueOf(dialogC1_id.getText().toString());
							// An empty name is allowed, and the SMS text then ends with a single
							// space, for example "777123456 ".
							argument = String.valueOf(dialogC3_id.getText().toString());
							smsse();
						}
						else {
							Toast.makeText(getBaseContext(),"أحد البيانات المطلوبة فارغة", Toast.LENGTH_SHORT).show(); return;
										}
					}
				});
		localBuilder.setNeutralButton("تراجع",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface paramAnonymousDialogInterface,
							int paramAnonymousInt) {
						paramAnonymousDialogInterface.cancel();
					
					}
				});
		localBuilder.show();
	}
	
	// Sends the "call me" request as an SMS to the service number
	private void smsse() {
		// Sends "<number> <name>" to 107. For 777123456 and the name Ali the text is "777123456
		// Ali". The sent and delivery intents are null, so the success toast only means
		// sendTextMessage returned without throwing.
		String phoneNo = "107";
		String sms = servicePrefix+" "+argument;
		try {
			SmsManager smsManager = SmsManager.getDefault();
			smsManager.sendTextMessage(phoneNo, null, sms, null, null);
			Toast.makeText(getApplicationContext(), "تمت العملية بنجاح",
					Toast.LENGTH_LONG).show();
		} catch (Exception e) {
			// Any exception from getting the SmsManager or sending, such as a missing SEND_SMS
			// permission, ends up here. It shows the failure toast instead of crashing.
			Toast.makeText(getApplicationContext(),
					"لم تنجح العملية",
					Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
		
	}
	
	
}
