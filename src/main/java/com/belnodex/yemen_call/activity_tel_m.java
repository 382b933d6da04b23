/*
 * A phone-service menu: taps on an expandable list pick a service, and each one ends by dialling a
 * service code through a tel: URI. onCreate builds two-level list data and binds it to the
 * activity's list. The child-click listener writes the dialog title and code fragments into the
 * shared fields NAM1 and SD, SD2, SD3, SD4. It then opens one of several AlertDialog helpers, or
 * calls calls() directly. Those helpers read the fields only when a button is pressed, so the
 * fields must be set before each helper is called. Every path dials with Intent.ACTION_CALL and
 * writes the dialled string to the verbose log.
 */
package com.belnodex.yemen_call;

import android.app.AlertDialog;
import android.app.ExpandableListActivity;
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
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The list and adapter come from ExpandableListActivity. The layout set in onCreate must therefore
 * hold an ExpandableListView with the id the activity expects.
 */
public class activity_tel_m extends ExpandableListActivity { 

    /**
     * Holds the adapter built once in onCreate; it is never rebuilt, so the menu is fixed for the
     * life of the activity.
     */
    private ExpandableListAdapter mAdapter;
    /**
     * Title or message of the next dialog, set by the click listener just before a show method
     * runs.
     */
    String NAM1 = null;
    String cardch = null;
    /**
     * Code fragments shared between the click listener and the dialogs: prefix SD, user or fixed
     * middle SD2, suffix SD3, alternate code SD4, and the last built string SD0.
     */
    String SD,SD0,SD2,SD3,SD4;
    /**
     * Code dialled by the negative button of showCh1; its '#' is replaced in place on first use,
     * so later uses already hold "%23".
     */
    String SD5 = "*730#";
    int inte10=0;
    int inte20=0;
    ExpandableListView expand;
    TextView text1;
    
	/**
	 * Builds four groups in a fixed order, then installs the click listener whose switch relies on
	 * that same order of groups and children.
	 */
	@Override
	  public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.main_tel_m);
	    
	    text1 = (TextView) findViewById(R.id.tex1);
	    
        // Child label order here must match the childPosition cases below, for example serv2[5] is
        // child 5 and goes to showCh111.
        String[] serv1 = new String[]{"اشحن رصيدك","تحويل رصيد","معرفة رصيدي","اتصل بي","سلفني"};
        String[] serv2 = new String[]{"التنبية بوجود مكالمة","اتبعني في كل الاحوال","اتبعني عند عدم التغطية","اتبعني عند عدم الاجابة","اتبعني عند المشغول","كاشف الذكي"};
        String[] ss = new String[]{"الاستعلام عن الفاتورة","السداد بكروت الشحن"};
               

    	
        // Each group is one map under key "parent"; childData holds one list per group, in the
        // same order, each child a map under key "child".
        List<Map<String, String>> groupData = new ArrayList<Map<String, String>>();
        List<List<Map<String, String>>> childData = new ArrayList<List<Map<String, String>>>();

        {
           // Group 0; its six children map to cases 0 to 5 in the listener's first inner switch.
           Map<String, String> curgroupMap = new HashMap<String, String>();
           groupData.add(curgroupMap);
           curgroupMap.put("parent", "تفعيل أو إلغاء تفعيل خدمة");

           List<Map<String, String>> children = new ArrayList<Map<String, String>>();
           Map<String, String> curChildMap = new HashMap<String, String>();
           children.add(curChildMap);
           curChildMap.put("child", serv2[0]);
           
           curChildMap = new HashMap<String, String>();
           children.add(curChildMap);
           curChildMap.put("child", serv2[1]);
           
           curChildMap = new HashMap<String, String>();
           children.add(curChildMap);
           curChildMap.put("child", serv2[2]);
           
           curChildMap = new HashMap<String, String>();
           children.add(curChildMap);
           curChildMap.put("child", serv2[3]);
           
           curChildMap = new HashMap<String, String>();
           children.add(curChildMap);
           curChildMap.put("child", serv2[4]);
           
           curChildMap = new HashMap<String, String>();
           children.add(curChildMap);
           curChildMap.put("child", serv2[5]);
           
           childData.add(children);
        }
        
        
        {
            // Group 1; children 0 to 4 map to the second inner switch.
            Map<String, String> curgroupMap = new HashMap<String, String>();
            groupData.add(curgroupMap);
            curgroupMap.put("parent", "نظام الدفع مسبق");

            List<Map<String, String>> children = new ArrayList<Map<String, String>>();
            Map<String, String> curChildMap = new HashMap<String, String>();
            children.add(curChildMap);
            curChildMap.put("child", serv1[0]);
            
            curChildMap = new HashMap<String, String>();
            children.add(curChildMap);
            curChildMap.put("child", serv1[1]);
            
            curChildMap = new HashMap<String, String>();
            children.add(curChildMap);
            curChildMap.put("child", serv1[2]);
            
            curChildMap = new HashMap<String, String>();
            children.add(curChildMap);
            curChildMap.put("child", serv1[3]);
            
            curChildMap = new HashMap<String, String>();
            children.add(curChildMap);
            curChildMap.put("child", serv1[4]);
            
            childData.add(children);
         }
        
        
        {
            // Group 2 has one child, so only childPosition 0 is handled for it.
            Map<String, String> curgroupMap = new HashMap<String, String>();
            groupData.add(curgroupMap);
            curgroupMap.put("parent", "نظام الفوترة");

            List<Map<String, String>> children = new ArrayList<Map<String, String>>();
            Map<String, String> curChildMap = new HashMap<String, String>();
            children.add(curChildMap);
            curChildMap.put("child", "تعبئة أو استعلام عن الفاتورة");

            childData.add(children);
         }
        
        {
            // Group 3 labels are the very numbers that calls() dials for children 0 and 1.
            Map<String, String> curgroupMap = new HashMap<String, String>();
            groupData.add(curgroupMap);
            curgroupMap.put("parent", "اتصل بخدمة العملاء");

            List<Map<String, String>> children = new ArrayList<Map<String, String>>();
            Map<String, String> curChildMap = new HashMap<String, String>();
            children.add(curChildMap);
            curChildMap.put("child", "183");
            
            curChildMap = new HashMap<String, String>();
            children.add(curChildMap);
            curChildMap.put("child", "184");

            childData.add(children);
         }
        
        
        

        // The group row shows the "parent" value in text1, and the child row shows the "child"
        // value in text1 of the two-line layout. text2 in the group mapping has no key paired with
        // it.
        mAdapter = new SimpleExpandableListAdapter(this, groupData,
                android.R.layout.simple_expandable_list_item_1,
                new String[] {"parent"},
                new int[] { android.R.id.text1, android.R.id.text2 },childData,
                android.R.layout.simple_expandable_list_item_2,new String[] {"child"},
                new int[] { android.R.id.text1 }
      );
        
        setListAdapter(mAdapter);
        
        expand = getExpandableListView();
        
        // Each branch sets the shared fields first and then opens a dialog or dials directly; the
        // dialog later reads those field values.
        expand.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
		    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
		            int childPosition, long id) {
		        	
		        	  // Indices not listed, such as a third child in group 3, match no case and do
		        	  // nothing.
		        	  switch (groupPosition){
		        	  case 0: //تفعيل إلغاء تفعيل خدمة 
		        		  switch (childPosition){
		        		  case 0: //التنبية بوجود مكالمة		        	    
		        		   NAM1 = "التنبية بوجود مكالمة";
		        		   SD = "*74";
		        		   SD2 = "";
		        		   SD3 = "#";
		        		   SD4 = "";
		        		   showCh11();
		        		   break;
		        		  // Cases 1 to 4 share one shape. SD plus the typed number plus "#" turns
		        		  // the service on, and SD4 is a fixed off code, both used by showCh1.
		        		  case 1://اتبعني في كل الاحوال
		        			  NAM1 = "اتبعني في كل الاحوال";
			        		   SD = "*72";
			        		   SD2 = "";
			        		   SD3 = "#";
			        		   SD4 = "*720#";
			        		   showCh1();
		        		   break;
		        		  case 2://اتبعني عند عدم التغطية
		        			  NAM1 = "اتبعني عند عدم التغطية";
			        		   SD = "*68";
			        		   SD2 = "";
			        		   SD3 = "#";
			        		   SD4 = "*680#";
			        		   showCh1();
			        	   break;
		        		  case 3://اتبعني عند عدم الاجابة
		        			  NAM1 = "اتبعني عند عدم الاجابة";
			        		   SD = "*92";
			        		   SD2 = "";
			        		   SD3 = "#";
			        		   SD4 = "*920#";
			        		   showCh1();
			        	   break;
		        		  case 4://اتبعني عند المشغول
		        			  NAM1 = "اتبعني عند المشغول";
			        		   SD = "*90";
			        		   SD2 = "";
			        		   SD3 = "#";
			        		   SD4 = "*900#";
			        		   showCh1();
			        	   break;
		        		  // SD3 is empty and SD4 has no '#', so showCh111 dials these fixed
		        		  // strings without escaping.
		        		  case 5://كاشف الذكي
		        			  NAM1 = "الكاشف الذكي";
			        		   SD = "*122";
			        		   SD2 = "";
			        		   SD3 = "";
			        		   SD4 = "*123";
			        		   showCh111();
			        	   break;
		        		  }
		        	   break;
		        	  
		        	  case 1: //نظام الدفع مسبق
			       		  switch (childPosition){
			        	  case 0: 
			        		  NAM1 = "اشحن رصيدك";
			        		  showCh01();
			        	  break;
			        	  case 1: 
			        		  NAM1 = "تحويل رصيد";
			        		  showCh0();
			        	  break; 
			        	  case 2: 
			        		   NAM1 = "معرفة رصيدي";
			        		   SD = "181";
			        		   SD2 = "";
			        		   SD3 = "";
			        		   SD4 = "";
			        		   showCh11();
			        	  break; 
			        	  // SD is set to "555*" here, but showCh010 hard-codes that prefix and
			        	  // does not read SD.
			        	  case 3: 
			        		  NAM1 = "اتصل بي";
			        		  SD = "555*";
	       		   		   SD2 = "";
	       		   		   SD3 = "";
	       		   		   SD4 = "";
	       		   		   showCh010();
			        		  break; 
			        	  case 4: 
			        		  NAM1 = "سلفني";
			        		  SD = "*100";
	       		   		   SD2 = "";
	       		   		   SD3 = "#";
	       		   		   SD4 = "";
	       		   		   showCh11();
			        	  break;
			        	  } 
			        	  break;
		        	  case 2: //نظام الفوترة
		        		  switch (childPosition){
		        	      case 0: //الاستعلام عن الفاتورة
		        	    	  	  NAM1 = "استعلام عن الفاتورة";
		        	    	  	  SD = "184";
      		   		  			  SD2 = "";
      		   		  			  SD3 = "";
      		   		  			  SD4 = "";
      		   		  			  showCh11();
		        	       break;
		        	      
		        		  }
		        		  break;
		        	  // Support numbers are dialled at once with no confirmation dialog.
		        	  case 3: //اتصل بخدمة العملاء
         		  switch (childPosition){
         	      case 0: //183
         	    	  	  SD2 = "183";
         	    	  	  calls();
                 break;
         	      case 1: //184
           	    	  	  SD2 = "184";
           	    	  	  calls();
                   break;
         	      		  }
         		  break;

	 			  }
	 	        	  
	
			// Returning false leaves the click unconsumed, so the list's default child-click
			// handling still runs.
			return false;
		  }
		});
              
	  }
	
	
	
	
//_________________________________ نظام الدفع مسبق _________________________________

	private void showCh0() {
		// Takes a target number, an amount and a PIN in three fields, then dials a code built from
		// all three.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(R.drawable.call2);
		builder.setTitle(NAM1);
		
	
		
		
		// The three fields share one LayoutParams instance that fills the width and wraps the
		// height.
		final EditText dialogC1_id = new EditText(this);
		final EditText dialogC2_id = new EditText(this);
		final EditText dialogC3_id = new EditText(this);
		android.view.ViewGroup.LayoutParams dialogC2_idLayoutParams= new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		dialogC1_id.setLayoutParams(dialogC2_idLayoutParams);	
		dialogC2_id.setLayoutParams(dialogC2_idLayoutParams);	
		dialogC3_id.setLayoutParams(dialogC2_idLayoutParams);	
		dialogC1_id.setHint("الرقم  المحول إلية");
		dialogC2_id.setHint("المبلغ");
		dialogC3_id.setHint("الرقم السري  1111");
		
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(dialogC1_id);
		layout.addView(dialogC2_id);
		layout.addView(dialogC3_id);
		builder.setView(layout);
		
		
		
		
	  builder.setPositiveButton("نفذ العملية",
	      new DialogInterface.OnClickListener() {
	        @Override
	        public void onClick(DialogInterface dialog, int whichButton) {
	        	
	        	// Initial value is overwritten below in both branches, so the default PIN rule
	        	// decides what is sent.
	        	String cach3 = String.valueOf(dialogC3_id.getText().toString());
	          // Number and amount are required; the PIN is optional. Both the equals check and the
	          // length check test for empty text.
	          if(!"".equals(dialogC1_id.getText().toString()) && dialogC1_id.getText().length()!= 0
	        	  && !"".equals(dialogC2_id.getText().toString()) && dialogC2_id.getText().length()!= 0){
	        		  // an empty PIN falls back to the default one
	        		  if(!"".equals(dialogC3_id.getText().toString()) && dialogC3_id.getText().length()!= 0){
	        			  	cach3 = String.valueOf(dialogC3_id.getText().toString());
	        		  }else
	        			 cach3 = "1111"; 
	        		  
              SD2 = String.valueOf(dialogC1_id.getText().toString());
              String cach2 = String.valueOf(dialogC2_id.getText().toString());
             
	          
              // A local SD0 that hides the field. Amount 100, number 12345 and an empty PIN give
              // "*888*100*12345*1111%23". '#' is written as %23 because a raw '#' would start the
              // URI fragment and be dropped from the number.
              String SD0 = "*888*"+cach2+"*"+SD2+"*"+cach3+"%23";    
              // ACTION_CALL places the call without the dialer's confirmation; Android allows this
              // only with the CALL_PHONE permission.
              Intent intent = new Intent(Intent.ACTION_CALL);
           	  intent.setData(Uri.parse ("tel:" + SD0));
           	  startActivity(intent);
	          }
	          else
	        Toast.makeText(getBaseContext(),"أحد البيانات المطلوبة فارغة",Toast.LENGTH_SHORT).show();  
	         
	         
	        }
	      });
	  // show() returns at once; the listeners run later on the UI thread and read the fields as
	  // they are at click time.
	  builder.setNeutralButton("تراجع", new DialogInterface.OnClickListener() {
		       
		        public void onClick(DialogInterface dialog, int whichButton) {
		       
		        dialog.cancel();
		        }
		       });
	  builder.show();
	  
	}
	
	
	/**
	 * Three actions use NAM1, SD, SD3, SD4 and SD5 as set by the caller. The positive button turns
	 * on with a typed number, the neutral button dials SD4, and the negative button dials SD5.
	 */
	private void showCh1() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(R.drawable.call2);
		builder.setTitle(NAM1);
		builder.setMessage("إلى رقم");
		
	
		
		
			
	
		final EditText dialogC2_id = new EditText(this);
		
		android.view.ViewGroup.LayoutParams dialogC2_idLayoutParams= new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		dialogC2_id.setLayoutParams(dialogC2_idLayoutParams);	
	
		
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(dialogC2_id);
		builder.setView(layout);
		
		
		
		
	  builder.setPositiveButton("تفعيل",
	      new DialogInterface.OnClickListener() {
	        @Override
	        public void onClick(DialogInterface dialog, int whichButton) {
	          
	          // Only the positive action needs the typed number; an empty field shows a toast and
	          // the dialog closes without dialling.
	          if(!"".equals(dialogC2_id.getText().toString()) && dialogC2_id.getText().length()!= 0){
	          
	          
	     		 // Escapes '#' for the tel: URI and stores it back into SD3; running it again
	     		 // leaves "%23" unchanged.
	     		 SD3 = SD3.replace("#", "%23");
	     		 SD2 = String.valueOf(dialogC2_id.getText().toString());
	     		 // With SD "*72" and number 12345 this gives "*7212345%23".
	     		 SD0 = SD+SD2+SD3;
	     		 
	              Intent intent = new Intent(Intent.ACTION_CALL);
	           	  intent.setData(Uri.parse ("tel:" + SD0));
	           	  startActivity(intent);  
	           	  
	           	  Log.v("Call", SD0);
	          }
	          else
	        Toast.makeText(getBaseContext(),"أحد البيانات المطلوبة فارغة",Toast.LENGTH_SHORT).show();  
	         
	         
	        }
	      });
	  // Dials SD4 and does not use the typed number; "*720#" becomes "*720%23". The escaped value
	  // is written back into the field.
	  builder.setNeutralButton("إلغاء", new DialogInterface.OnClickListener() {
		       
		        public void onClick(DialogInterface dialog, int whichButton) {
		       
		        	      SD4 = SD4.replace("#", "%23");
		        	      
		        	      Intent intent2 = new Intent(Intent.ACTION_CALL);
						      intent2.setData(Uri.parse ("tel:" + SD4));
						      startActivity(intent2); 
						      
						      Log.v("Call", SD4);
		        }
		       });
	  builder.setNegativeButton("إلغاء جميع التحويل", new DialogInterface.OnClickListener() {
		     
	        public void onClick(DialogInterface dialog, int whichButton) {
	       
	        	// Same in-place escaping as SD4, applied to the shared field SD5.
	        	SD5 = SD5.replace("#", "%23");
				Intent intent3 = new Intent(Intent.ACTION_CALL);
					      intent3.setData(Uri.parse ("tel:" + SD5));
					      startActivity(intent3); 
					      
					      Log.v("Call", SD5);
	       
	        }
	       });
	  
	  builder.show();
	  
	}
	
//__________________ تفعيل أو إلغاء تفعيل خدمة ______________________________________________	
	
	private void showCh11() {
		// One-button confirmation that dials SD, SD2 and SD3 joined in that order. Every caller
		// sets SD2 to "", so only SD and SD3 matter. For example "*100" and "#" give "*100%23",
		// while "181" and "" give "181".
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(R.drawable.call2);
		builder.setTitle("خدمة");
		builder.setMessage(NAM1);
		
	
		
		
		
		
		
	  builder.setPositiveButton("طلب الخدمة",
	      new DialogInterface.OnClickListener() {
	        @Override
	        public void onClick(DialogInterface dialog, int whichButton) {
	        	
	        	 // Replacing '#' in an empty SD3 is a no-op, so callers without a suffix dial SD
	        	 // unchanged.
	        	 SD3 = SD3.replace("#", "%23");
	               SD0 = SD+SD2+SD3;   
	               Intent intent = new Intent(Intent.ACTION_CALL);
	             	  intent.setData(Uri.parse ("tel:" + SD0));
	             	  startActivity(intent);  
	             	  
	             	  Log.v("Call", SD0);
	           }
	       
	      });
	  builder.setNeutralButton("تراجع", new DialogInterface.OnClickListener() {
		       
		        public void onClick(DialogInterface dialog, int whichButton) {
		       
		        dialog.cancel();
		        }
		       });
	  builder.show();	
	
	}
	
	
	
/**
 * Called only for group 0, child 5. The positive button dials SD+SD2+SD3, which is "*122" there,
 * and the neutral button dials SD4 as is, "*123".
 */
private void showCh111() {
	AlertDialog.Builder builder = new AlertDialog.Builder(this);
	builder.setIcon(R.drawable.call2);
	builder.setTitle("طلب خدمة");
	builder.setMessage(NAM1);
	
	
	
	
	
  builder.setPositiveButton("تفعيل",
      new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int whichButton) {
        	
               // No '#' escaping here; any '#' put into SD3 or SD4 would be cut off by URI
               // fragment parsing.
               SD0 = SD+SD2+SD3;   
               Intent intent = new Intent(Intent.ACTION_CALL);
             	  intent.setData(Uri.parse ("tel:" + SD0));
             	  startActivity(intent);  
             	  
             	  Log.v("Call", SD0);
           }
       
      });
  builder.setNeutralButton("إلغاء", new DialogInterface.OnClickListener() {
	       
	        public void onClick(DialogInterface dialog, int whichButton) {
	   		      Intent intent2 = new Intent(Intent.ACTION_CALL);
	   		      intent2.setData(Uri.parse ("tel:" + SD4));
	   			  startActivity(intent2); 
	   			  
	   			  Log.v("Call", SD4);
	        }
	       });
  builder.show();	

}


//__________________ اشحن رصيدك ______________________________________________

private void showCh01() {
	// Reads a recharge card number and dials it inside a fixed code; SD and SD3 from the caller
	// are not used.
	AlertDialog.Builder builder = new AlertDialog.Builder(this);
	builder.setIcon(R.drawable.call2);
	builder.setTitle(NAM1);
	builder.setMessage("رقم كرت الشحن");
	
	
	
	final EditText dialogC2_id = new EditText(this);
	android.view.ViewGroup.LayoutParams dialogC2_idLayoutParams= new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
	dialogC2_id.setLayoutParams(dialogC2_idLayoutParams);	
	
	LinearLayout layout = new LinearLayout(this);
	layout.setOrientation(LinearLayout.VERTICAL);
	layout.addView(dialogC2_id);
	builder.setView(layout);
        
	
	
	
  builder.setPositiveButton("تنفيذ",
      new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int whichButton) {
          
          if(!"".equals(dialogC2_id.getText().toString()) && dialogC2_id.getText().length()!= 0){
           
        	// A local SD5 that hides the field, so the field used by showCh1 is untouched.
        	String SD5 = "#";
            SD5 = SD5.replace("#", "%23");
        	SD2 = String.valueOf(dialogC2_id.getText().toString());
            // Card number 1234 gives "111*1234%23"; SD2 is overwritten with the typed card number.
            SD0 = "111*"+SD2+SD5;    
            Intent intent = new Intent(Intent.ACTION_CALL);
         	  intent.setData(Uri.parse ("tel:" + SD0));
         	  startActivity(intent);
         	  
         	  Log.v("Call", SD0);
          }
          else
        Toast.makeText(getBaseContext(),"ادخل رقم كرت الشحن",Toast.LENGTH_SHORT).show();  
         
         
        }
      });
  builder.setNeutralButton("تراجع", new DialogInterface.OnClickListener() {
	       
	        public void onClick(DialogInterface dialog, int whichButton) {
	       
	        dialog.cancel();
	        }
	       });
  builder.show();
  
}


//______________________اتصل بي_______________________________________________

private void showCh010() {
	// Reads a mobile number and dials "555*" followed by it, with no trailing '#'.
	AlertDialog.Builder builder = new AlertDialog.Builder(this);
	builder.setIcon(R.drawable.call2);
	builder.setTitle(NAM1);
	builder.setMessage("الطلب من جوال رقم");
	
	
	
	final EditText dialogC2_id = new EditText(this);
	android.view.ViewGroup.LayoutParams dialogC2_idLayoutParams= new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
	dialogC2_id.setLayoutParams(dialogC2_idLayoutParams);	
	
	LinearLayout layout = new LinearLayout(this);
	layout.setOrientation(LinearLayout.VERTICAL);
	layout.addView(dialogC2_id);
	builder.setView(layout);
        
	
	
builder.setPositiveButton("تفعيل",
      new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int whichButton) {
          
          // An empty entry shows a toast asking for the number and dials nothing.
          if(!"".equals(dialogC2_id.getText().toString()) && dialogC2_id.getText().length()!= 0){
           
        	  
        	SD2 = String.valueOf(dialogC2_id.getText().toString());
            // Number 12345 gives "555*12345".
            SD0 = "555*"+SD2;    
            Intent intent = new Intent(Intent.ACTION_CALL);
         	  intent.setData(Uri.parse ("tel:" + SD0));
         	  startActivity(intent); 
         	  
         	  Log.v("Call", SD0);
          }
          else
        Toast.makeText(getBaseContext(),"أدخل رقم الجوال",Toast.LENGTH_SHORT).show();  
         
         
        }
      });
  builder.setNeutralButton("تراجع", new DialogInterface.OnClickListener() {
	       
	        public void onClick(DialogInterface dialog, int whichButton) {
	       
	        dialog.cancel();
	        }
	       });
  builder.show();
  
}


//_________________ الاتصال بخدمة العملاء __________________________________________________


	private void calls() {
    
    // Dials whatever SD2 holds, so the caller must set SD2 first; the switch sets it to "183" or
    // "184".
    SD0 = SD2;    
    Intent intent = new Intent(Intent.ACTION_CALL);
 	  intent.setData(Uri.parse ("tel:" + SD0));
 	  startActivity(intent);	
 	  
 	 Log.v("Call", SD0);

}
	
	
	
	

}
