/*
 * Shows a two-level list of phone-service actions and turns a tapped row into a call to a short
 * service code or a phone number. onCreate builds the list rows from the GROUPS and CHILDREN
 * arrays and attaches a child-click listener. That listener fills the shared fields serviceName,
 * dialPrefix, dialNumber, dialSuffix and cancelCode, then opens one of the showCh dialogs or calls
 * calls() directly. Each dialog button reads those fields only when it is pressed, joins them with
 * any typed input, writes # as %23 and starts an ACTION_CALL intent with a tel: URI. So the fields
 * must be set before the matching dialog is shown.
 */
package com.belnodex.yemen_call;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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

/**
 * Keeps no state across restarts: every field below is rebuilt from code or set again by the next
 * row tap.
 */
public class activity_tel_s extends Activity 
{
		/**
		 * Shown as the title or message of the next dialog; set by onChildClick before each dialog
		 * opens.
		 */
		String serviceName = null;
		/**
		 * Together with dialNumber and dialSuffix, this forms the dial string as prefix + number +
		 * suffix; some dialogs replace the number part with typed text.
		 */
		String dialPrefix;
		String dialNumber;
		String dialSuffix;
		/**
		 * Used only by the neutral button of showCh1, which dials it to undo the forwarding rule
		 * of the row that opened the dialog; rows that do not open showCh1 set it to "".
		 */
		String cancelCode;
		/**
		 * Holds the last string dialled by showCh1, showCh11, showCh111, showCh01, showCh010 and
		 * calls(); showCh0 builds its own local string instead.
		 */
		String dialString;
		String cardch = null;
		/**
		 * Dialled by the negative button of showCh1; the field is rewritten with %23 on first use,
		 * and later presses leave it unchanged because the text then holds no #.
		 */
		String cancelAllCode = "##002#";
		
		int pos1,pos2;
	  	// List of Groups
		 private String[] GROUPS = {
			"تفعيل أو إلغاء تفعيل خدمة", 
			"نظام الدفع مسبق",
			"نظام الفوترة",
			"اتصل بخدمة العملاء"
			
		};
	       // Child Data For Every Group 
		private String[][][] CHILDREN = {
				{
					{ "التنبية بوجود مكالمة", "تعمل على تنبيهك بورود مكالمة أخرى أثناء المكالمة الحاليه"},
					{ "كل المكالمات", "تحويل  كل المكالمات إلى"},
					{ "عدم التغطية", "تحويل المكالمات عند عدم التغطية"},
					{ "عدم الاجابه", "تحويل المكالمات عند عدم الاجابة"},
					{ "عند المشغول", "تحويل المكالمات عند المشغول"},
					{ "الكاشف المحترف", "تفعيل الكاشف المحترف"}
				},{
					{ "اشحن رصيدك", ""},
			       	{ "تحويل رصيد", "تحويل رصيد إلى تلفون اخر"},
			        { "معرفة الرصيد", ""},
			        { "اتصل بي", "خدمة اتصل بي عند عدم توفر رصيد"},
			        { "خدمة سلفني", "عند نفاذ الرصيد اخذ سلفة تخصم عند التعبئة"}
			    },{
			    	{ "الاستعلام عن الفاتورة", "معرفة فترة الصلاحية و الاستهلاك"}
			    },{
					{ "داخل الشبكة", "الاتصال برقم :211"},
				    { "من أي شبكة اخرى", "الاتصال برقم :711111211"}
				}			
			};
        
        /**
         * Map keys for the adapter rows: KEY1 holds a row's title and KEY2 its subtitle. GROUPS[i]
         * is the title of group i, and CHILDREN[i][j] is a {title, subtitle} pair for child j of
         * that group.
         */
        private static final String KEY1 = "GROUP";
        private static final String KEY2 = "CHILD";
        
        /**
         * Builds the list data, binds it to the ExpandableListView and installs the click
         * listeners; nothing is dialled until a child row is tapped.
         */
        @Override
        public void onCreate(Bundle savedInstanceState)
        {
             super.onCreate(savedInstanceState);
             setContentView(R.layout.main_tel_s);
             // groupData holds one map per group, and childData holds one list of maps per group
             // in the same order; the adapter pairs them by index.
             List<Map<String, String>> groupData = new ArrayList<Map<String, String>>();
             List<List<Map<String, String>>> childData = new ArrayList<List<Map<String, String>>>();
          
             // Loop 1 - Groups
             for (int i = 0; i < GROUPS.length; i++)
             {
                  Map<String, String> curGroupMap = new HashMap<String, String>();
                  // The map is added before it is filled; this works because the list holds the
                  // same map object that is filled on the next lines.
                  groupData.add(curGroupMap);
                  curGroupMap.put(KEY1, GROUPS[i]);
                  // Groups get an empty subtitle, so only their title text shows.
                  curGroupMap.put(KEY2, "");
                  List<Map<String, String>> children = new ArrayList<Map<String, String>>();
                  // A group with no matching CHILDREN entry still gets an empty child list, so
                  // GROUPS may be longer than CHILDREN without an index error.
                  if(CHILDREN.length > i)
                  {
                	  for (int j = 0; j < CHILDREN[i].length; j++)
                	  {
	                      Map<String, String> curChildMap = new HashMap<String, String>();
	                      children.add(curChildMap);
	                      curChildMap.put(KEY1, CHILDREN[i][j][0]);
	                      curChildMap.put(KEY2, CHILDREN[i][j][1]);
                	  }
                  }
                  // One list is added per group even when it is empty, so childData.size() always
                  // equals groupData.size(), as the adapter requires.
                  childData.add(children);
             }
          
             // Set up our adapter  
             ExpandableListAdapter adapter = new SimpleExpandableListAdapter(this, groupData,  
                                                                            android.R.layout.simple_expandable_list_item_1,
                                                                            new String[] {KEY1,KEY2}, new int[] { android.R.id.text1,android.R.id.text2 },  
                                                                            childData,  
                                                                            android.R.layout.simple_expandable_list_item_2,  
                                                                            new String[] {KEY1,KEY2},  new int[] { android.R.id.text1, android.R.id.text2 }
                                                                            );  
          
             ExpandableListView elv = (ExpandableListView)findViewById(R.id.ExpandableListView);
             elv.setAdapter(adapter); 
             // Returning false lets the view do its default expand or collapse on a group tap.
             elv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() 
                {
					@Override
					public boolean onGroupClick(ExpandableListView parent, View v,int groupPosition, long id) 
					{
						return false;
					}
                });
             
             // Picks the action by (groupPosition, childPosition), which must match the order of
             // rows in CHILDREN; reordering that array without updating these branches would dial
             // the wrong code. Each branch sets the fields its dialog reads, then opens that
             // dialog.
             elv.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
				
				@Override
				public boolean onChildClick(ExpandableListView parent, View v,int groupPosition, int childPosition, long id) 
				{
					// The single & evaluates both comparisons but gives the same result as && for
					// these booleans.
					if(childPosition == 0 & groupPosition == 0 )
					{
						serviceName = "التنبية بوجود مكالمة";
				        // dialNumber carries the trailing #, so showCh11 dials "*43" + "%23" + ""
				        // = "*43%23".
				        dialPrefix = "*43";
				        dialNumber = "#";
				        dialSuffix = "";
				        cancelCode = "";				        
				        showCh11();
					}
					else if(childPosition == 1 & groupPosition == 0 ) 
					{
						serviceName = "اتبعني في كل الاحوال";
						// The number is left empty here; showCh1 fills it from user input and adds
						// the suffix, e.g. "**21*" + "123" + "%23" = "**21*123%23".
						dialPrefix = "**21*";
						dialNumber = "";
				        dialSuffix = "#";
				        cancelCode = "##21#";
				        showCh1();
					}
					else if(childPosition == 2 & groupPosition == 0) 
					{
						serviceName = "اتبعني عند عدم التغطية";
						dialPrefix = "**62*";
						dialNumber = "";
				        dialSuffix = "#";
				        cancelCode = "##62#";
						showCh1();
					}
					else if(childPosition == 3 & groupPosition == 0) 
					{
						serviceName = "اتبعني عند عدم الاجابة";
						dialPrefix = "**61*";
						dialNumber = "";
				        dialSuffix = "#";
				        cancelCode = "##61#";
						showCh1();
					}	
					else if(childPosition == 4 & groupPosition == 0) 
					{
						serviceName = "اتبعني عند المشغول";
						dialPrefix = "**67*";
						dialNumber = "";
				        dialSuffix = "#";
				        cancelCode = "##67#";
						showCh1();
					}
					else if(childPosition == 5 & groupPosition == 0) 
					{
						serviceName = "الكاشف المحترف";
						// showCh111 dials dialPrefix alone, so "700" is the whole string dialled.
						dialPrefix = "700";
						dialNumber = "";
				        dialSuffix = "";
				        cancelCode = "";
						showCh111();
					}
					else if(childPosition == 0 & groupPosition == 1) 
					{
						serviceName = "اشحن رصيدك";
						// showCh01 builds its string from the card number it asks for and does not
						// read dialPrefix.
						showCh01();
					}
					else if(childPosition == 1 & groupPosition == 1) 
					{
						serviceName = "تحويل رصيد";
						// showCh0 reads only its three text fields and serviceName.
						showCh0();
					}
					else if(childPosition == 2 & groupPosition == 1) 
					{
						serviceName = "معرفة الرصيد";
						// Gives "*121%23" after showCh11 encodes the # in dialNumber.
						dialPrefix = "*121";
						dialNumber = "#";
				        dialSuffix = "";
				        cancelCode = "";
						showCh11();
					}
					else if(childPosition == 3 & groupPosition == 1) 
					{
						serviceName = "اتصل بي";
						dialPrefix = "*505*";
						dialNumber = "";
				        dialSuffix = "#";
				        cancelCode = "";
						// showCh010 writes "*505*" itself instead of reading dialPrefix, so
						// changing dialPrefix here has no effect.
						showCh010();
					}
					
					else if(childPosition == 4 & groupPosition == 1) 
					{
						serviceName = "سلفني";
					}		

					else if(childPosition == 0 & groupPosition == 2) 
					{
						serviceName = "الاستعلام عن الفاتورة";
						dialPrefix = "214";
						dialNumber = "";
				        dialSuffix = "";
				        cancelCode = "";
						showCh111();
					}					
					else if(childPosition == 0 & groupPosition == 3) 
					{
						// These rows skip any dialog and place the call at once, e.g. "tel:211".
						dialNumber = "211";
				        calls();
					}
					else if(childPosition == 1 & groupPosition == 3) 
					{
						dialNumber = "711111211";
				        calls();
					}					
					// Returning false reports the click as not consumed, so default handling still
					// runs.
					return false;
				}
			});
        }	
        
    	/**
    	 * Asks for a target number, an amount and a PIN, then dials "*123*" + PIN + "*" + number +
    	 * "*" + amount + "%23".
    	 */
    	private void showCh0() 
    	{

    		AlertDialog.Builder localBuilder = new AlertDialog.Builder(this);
    		localBuilder.setIcon(R.drawable.call2);
    		localBuilder.setTitle(serviceName);
    		
    		// Read in order: C1 is the target number, C2 the amount, C3 the PIN.
    		final EditText dialogC1_id  = new EditText(this);
    		final EditText dialogC2_id  = new EditText(this);
    		final EditText dialogC3_id  = new EditText(this);
    		
            android.view.ViewGroup.LayoutParams dialogC2_idLayoutParams = new android.view.ViewGroup.LayoutParams(
                    android.view.ViewGroup.LayoutParams.FILL_PARENT,
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT
                );
    		
            dialogC1_id.setLayoutParams(dialogC2_idLayoutParams);
            dialogC2_id.setLayoutParams(dialogC2_idLayoutParams);
            dialogC3_id.setLayoutParams(dialogC2_idLayoutParams);
    		
    		dialogC1_id.setHint("الرقم  المحول إلية");
    		dialogC2_id.setHint("المبلغ");
    		dialogC3_id.setHint("الرقم السري 1234");
    		
    		LinearLayout layout = new LinearLayout(this);
    		// 1 is LinearLayout.VERTICAL, which stacks the three fields.
    		layout.setOrientation(1);
    		
    		layout.addView(dialogC1_id);
    		layout.addView(dialogC2_id);
    		layout.addView(dialogC3_id);
    		
    		localBuilder.setView(layout);
    		localBuilder.setPositiveButton("نفذ العملية", new DialogInterface.OnClickListener()
    	      {
    	        public void onClick(DialogInterface paramAnonymousDialogInterface, int paramAnonymousInt)
    	        {
    	            String pint = dialogC3_id.getText().toString();
    	            // An empty number or amount shows a toast and dials nothing; the standard
    	            // AlertDialog button still closes the dialog, so the user must tap the row
    	            // again.
    	            if( "".equals(dialogC1_id.getText().toString()) || 
    	            	dialogC1_id.getText().length() == 0          || 
    	            	"".equals(dialogC2_id.getText().toString())   || 
    	            	dialogC2_id.getText().length() == 0
    	            )
    	            	Toast.makeText(getBaseContext(), "أحد البيانات المطلوبة فارغة", Toast.LENGTH_SHORT).show();
                	else {
	             		  
	          		  // Empty PIN falls back to the default PIN
	          		  if("".equals(dialogC3_id.getText().toString()) || dialogC3_id.getText().length() == 0 )
	          		  		pint = "1234";
	          		  else
	          			  pint = dialogC3_id.getText().toString();
	          		  
	                	  // The typed number is also stored in the shared dialNumber field, which
	                	  // later branches overwrite anyway.
	                	  dialNumber = dialogC1_id.getText().toString();
	                      String cach2 = dialogC2_id.getText().toString();
	                      // Example: PIN "1234", number "700", amount "50" gives
	                      // "*123*1234*700*50%23"; the final # is written as %23 so the tel: URI
	                      // does not treat it as a fragment.
	                      String dialString = ("*123*"+pint+"*"+dialNumber+"*"+cach2+"%23");
	                        
	                      // ACTION_CALL places the call without opening the dialer and needs the
	                      // CALL_PHONE permission; without it startActivity throws a
	                      // SecurityException.
	                      Intent localIntent = new Intent("android.intent.action.CALL");
	                      localIntent.setData(Uri.parse("tel:" + dialString));
	                      startActivity(localIntent);
	                      // The logged text shows asterisks where the PIN would be, so the PIN
	                      // itself is not written to the log.
	                      Log.v("Call", "*123*****"+"*"+dialNumber+"*"+cach2+"%23");
    	              }
    	        }
    	      });
    	      localBuilder.setNeutralButton("تراجع", new DialogInterface.OnClickListener()
    	      {
    	        public void onClick(DialogInterface paramAnonymousDialogInterface, int paramAnonymousInt)
    	        {
    	            paramAnonymousDialogInterface.cancel();
    	        }
    	      });
    	      localBuilder.show();
    	}	
    	

    	/**
    	 * Asks for one number and offers three actions: enable forwarding to that number, undo
    	 * this row's forwarding with cancelCode, or undo all forwarding with cancelAllCode.
    	 */
    	private void showCh1() 
    	{
    		AlertDialog.Builder localBuilder = new AlertDialog.Builder(this);
    		localBuilder.setIcon(R.drawable.call2);
    		localBuilder.setTitle(serviceName);    		
    		localBuilder.setMessage("إلى رقم");

    		final EditText dialogC2_id  = new EditText(this);
            android.view.ViewGroup.LayoutParams dialogC2_idLayoutParams = new android.view.ViewGroup.LayoutParams(
                    android.view.ViewGroup.LayoutParams.FILL_PARENT,
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT
                );
            dialogC2_id.setLayoutParams(dialogC2_idLayoutParams);

    		LinearLayout layout = new LinearLayout(this);
    		layout.setOrientation(1);
    		
    		layout.addView(dialogC2_id);
    		localBuilder.setView(layout);
    		localBuilder.setPositiveButton("تفعيل", new DialogInterface.OnClickListener()
    	      {
    	        public void onClick(DialogInterface paramAnonymousDialogInterface, int paramAnonymousInt)
    	        {
    	            if( "".equals(dialogC2_id.getText().toString()) || 
    	            	dialogC2_id.getText().length() == 0	
    	            )
    	            	Toast.makeText(getBaseContext(), "أدخل الرقم", Toast.LENGTH_SHORT).show();
    	            else
    	            {
		              // The field is rewritten in place; repeating this is harmless because "%23"
		              // holds no #.
		              dialSuffix = dialSuffix.replace("#", "%23");

	                  dialNumber = dialogC2_id.getText().toString();
	                    // String.valueOf turns a null field into "null"; every branch that opens
	                    // this dialog sets all three fields first.
	                    dialString = String.valueOf(dialPrefix) + String.valueOf(dialNumber) + String.valueOf(dialSuffix);
	                    
	                    Intent localIntent = new Intent("android.intent.action.CALL");
	                    localIntent.setData(Uri.parse("tel:" + dialString));
	                    startActivity(localIntent);
	                    Log.v("Call", dialString);    	                
    	            }
    	        }
    	      });
    	      // This button does not read the typed number, so it works even when the field is
    	      // empty.
    	      localBuilder.setNeutralButton("إلغاء", new DialogInterface.OnClickListener()
    	      {
    	        public void onClick(DialogInterface paramAnonymousDialogInterface, int paramAnonymousInt)
    	        {
    	              // The cancelCode set by onChildClick erases only the forwarding of the row
    	              // that opened the dialog, for example "##67#" for on-busy.
    	              cancelCode = cancelCode.replace("#", "%23");
    	              Intent localIntent2 = new Intent("android.intent.action.CALL");
    	              localIntent2.setData(Uri.parse("tel:" + cancelCode));
    	              startActivity(localIntent2);
    	              Log.v("Call", cancelCode);      	              
    	        }
    	      });

    	      // Dials cancelAllCode no matter which forwarding row opened the dialog.
    	      localBuilder.setNegativeButton("إلغاء جميع التحويل", new DialogInterface.OnClickListener()
    	      {
    	        public void onClick(DialogInterface paramAnonymousDialogInterface, int paramAnonymousInt)
    	        {
    	              cancelAllCode = cancelAllCode.replace("#", "%23");
    	              Intent localIntent3 = new Intent("android.intent.action.CALL");
    	              localIntent3.setData(Uri.parse("tel:" + cancelAllCode));
    	              startActivity(localIntent3);
    	              Log.v("Call", cancelAllCode);
    	        }
    	      });

    	      localBuilder.show();
    	}	    	
    	
    	/**
    	 * Dials dialNumber unchanged; the caller must set it, and it must contain no #, because
    	 * nothing here encodes one.
    	 */
    	private void calls() 
    	{
			// dialString is overwritten here, so the last string from any earlier dialog is lost.
			dialString = dialNumber;
			
      	  	Intent localIntent = new Intent("android.intent.action.CALL");
      	  	localIntent.setData(Uri.parse("tel:" + dialString ));
      	  	startActivity(localIntent);
      	  	Log.v("Call", dialString);
		}	        
        
        /**
         * Confirms a fixed code with no input and dials prefix + number + suffix, with # in the
         * number and suffix encoded.
         */
        private void showCh11() 
    	{
    		AlertDialog.Builder localBuilder = new AlertDialog.Builder(this);
    		localBuilder.setIcon(R.drawable.call2);
    		localBuilder.setTitle("خدمة");
    		localBuilder.setMessage(serviceName);
    		localBuilder.setPositiveButton("طلب الخدمة", new DialogInterface.OnClickListener()
    	      {
    	        public void onClick(DialogInterface paramAnonymousDialogInterface, int paramAnonymousInt)
    	        {
	              // dialNumber is the part that carries the # for the rows using this dialog, e.g.
	              // "#" becomes "%23"; the prefix is not encoded.
	              dialNumber = dialNumber.replace("#", "%23");
	              dialSuffix = dialSuffix.replace("#", "%23");
	                
	                dialString = String.valueOf(dialPrefix) + String.valueOf(dialNumber) + String.valueOf(dialSuffix);
	                
	                Intent localIntent = new Intent("android.intent.action.CALL");
	                localIntent.setData(Uri.parse("tel:" + dialString));
	                startActivity(localIntent);
	                Log.v("Call", dialString);    	              
    	        }
    	      });
    	      localBuilder.setNeutralButton("تراجع", new DialogInterface.OnClickListener()
    	      {
    	        public void onClick(DialogInterface paramAnonymousDialogInterface, int paramAnonymousInt)
    	        {
    	            paramAnonymousDialogInterface.cancel();
    	        }
    	      });
    	      localBuilder.show();
    	}	  
        
        /**
         * Confirms and dials dialPrefix alone; dialNumber and dialSuffix are not used.
         */
        private void showCh111() 
    	{
    		AlertDialog.Builder localBuilder = new AlertDialog.Builder(this);
    		localBuilder.setIcon(R.drawable.call2);
    		localBuilder.setTitle("طلب خدمة");
    		localBuilder.setMessage(serviceName);
    		localBuilder.setPositiveButton("تنفيذ", new DialogInterface.OnClickListener()
    	      {
    	        public void onClick(DialogInterface paramAnonymousDialogInterface, int paramAnonymousInt)
    	        {
	                dialString = String.valueOf(dialPrefix);
	                Intent localIntent = new Intent("android.intent.action.CALL");
	                localIntent.setData(Uri.parse("tel:" + dialString));
	                startActivity(localIntent);
	                Log.v("Call", dialString);    	              
    	        }
    	      });
    	      localBuilder.setNeutralButton("تراجع", new DialogInterface.OnClickListener()
    	      {
    	        public void onClick(DialogInterface paramAnonymousDialogInterface, int paramAnonymousInt)
    	        {
    	            paramAnonymousDialogInterface.cancel();
    	        }
    	      });
    	      localBuilder.show();
    	}	            
        
    	/**
    	 * Asks for a recharge card number and dials "*101*" + card + "%23", e.g. card "5555" gives
    	 * "*101*5555%23".
    	 */
    	private void showCh01() 
    	{
    		AlertDialog.Builder localBuilder = new AlertDialog.Builder(this);
    		localBuilder.setIcon(R.drawable.call2);
    		localBuilder.setTitle(serviceName);
    		localBuilder.setMessage("رقم كرت الشحن");
    		
    		final EditText dialogC2_id  = new EditText(this);
            android.view.ViewGroup.LayoutParams dialogC2_idLayoutParams = new android.view.ViewGroup.LayoutParams(
                    android.view.ViewGroup.LayoutParams.FILL_PARENT,
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT
                );

            dialogC2_id.setLayoutParams(dialogC2_idLayoutParams);
    		LinearLayout layout = new LinearLayout(this);
    		layout.setOrientation(1);
    		
    		layout.addView(dialogC2_id);
    		localBuilder.setView(layout);
    		localBuilder.setPositiveButton("تنفيذ", new DialogInterface.OnClickListener()
    	      {
    	        public void onClick(DialogInterface paramAnonymousDialogInterface, int paramAnonymousInt)
    	        {
    	            // An empty card number shows a toast and dials nothing.
    	            if( "".equals(dialogC2_id.getText().toString()) || 
    	            	dialogC2_id.getText().length() == 0	
    	            )
    	            	Toast.makeText(getBaseContext(), "ادخل رقم كرت الشحن", Toast.LENGTH_SHORT).show();
    	            else
    	            {
		              dialNumber = dialogC2_id.getText().toString();
	                 dialString = ("*101*"+dialNumber+"%23");
	                 
	                 Intent localIntent = new Intent("android.intent.action.CALL");
	                 localIntent.setData(Uri.parse("tel:" + dialString));
	                 startActivity(localIntent);
	                 Log.v("Call", dialString);   	                
    	            }
    	        }
    	      });
    	      localBuilder.setNeutralButton("تراجع", new DialogInterface.OnClickListener()
    	      {
    	        public void onClick(DialogInterface paramAnonymousDialogInterface, int paramAnonymousInt)
    	        {
    	            paramAnonymousDialogInterface.cancel();
    	        }
    	      });
    	      localBuilder.show();
    	}	    	
    	
    	/**
    	 * Asks for a phone number and dials "*505*" + number + "%23", e.g. "700" gives
    	 * "*505*700%23".
    	 */
    	private void showCh010() 
    	{
    		AlertDialog.Builder localBuilder = new AlertDialog.Builder(this);
    		localBuilder.setIcon(R.drawable.call2);
    		localBuilder.setTitle(serviceName);
    		localBuilder.setMessage("الطلب من جوال رقم");
    		
    		final EditText dialogC2_id  = new EditText(this);
            android.view.ViewGroup.LayoutParams dialogC2_idLayoutParams = new android.view.ViewGroup.LayoutParams(
                    android.view.ViewGroup.LayoutParams.FILL_PARENT,
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT
                );
            dialogC2_id.setLayoutParams(dialogC2_idLayoutParams);
    		LinearLayout layout = new LinearLayout(this);
    		layout.setOrientation(1);
    		
    		layout.addView(dialogC2_id);
    		localBuilder.setView(layout);
    		localBuilder.setPositiveButton("تنفيذ", new DialogInterface.OnClickListener()
    	      {
    	        public void onClick(DialogInterface paramAnonymousDialogInterface, int paramAnonymousInt)
    	        {
    	            // An empty number shows a toast instead of dialling.
    	            if( "".equals(dialogC2_id.getText().toString()) || 
    	            	dialogC2_id.getText().length() == 0	
    	            )
    	            	Toast.makeText(getBaseContext(), "أحد البيانات المطلوبة فارغة", Toast.LENGTH_SHORT).show();
    	            else
    	            {
		                dialNumber = dialogC2_id.getText().toString();
		                dialString = ("*505*"+dialNumber+"%23");
		                 
		                Intent localIntent = new Intent("android.intent.action.CALL");
		                localIntent.setData(Uri.parse("tel:" + dialString));
		                startActivity(localIntent);
		                Log.v("Call", dialString);		                
    	             }
    	        }
    	      });
    	      localBuilder.setNeutralButton("تراجع", new DialogInterface.OnClickListener()
    	      {
    	        public void onClick(DialogInterface paramAnonymousDialogInterface, int paramAnonymousInt)
    	        {
    	            paramAnonymousDialogInterface.cancel();
    	        }
    	      });
    	      localBuilder.show();
    	}	    	
}
