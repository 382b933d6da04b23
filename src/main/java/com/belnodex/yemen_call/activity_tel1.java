/*
 * Shows a list of eleven service names and, when one is tapped, builds a service code string and
 * places a call to it with ACTION_CALL. onCreate fills the list from two label arrays and keeps
 * the code tables as local arrays that the click listener reads by list position. The click
 * handler stores the tapped label and position in fields, picks a code from the matching table,
 * and then either calls doRun to dial it directly or opens one of four dialogs that collect input
 * and append it. The dialogs read dialNumber, secondaryDialNumber, DERT and selectedName, so the
 * click handler must set these fields first.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

public class activity_tel1 extends Activity {
	private ListView mainListView ;  
	String typcom, typcom1;
	private ArrayAdapter<String> 
	listAdapter ;
	/**
	 * Holds the text from a dialog's first input field. It is overwritten each time a dialog's
	 * confirm button is pressed.
	 */
	String cardch = null; 
	String cardch2 ="0"; 
	String cardch3 ="1111"; 

	
	// transfer cancelation code
	String cancelTransferCode;
	
	String selectedName; 
	
	  /**
	   * The code chosen for the tapped item. showCh and showCh1 append the typed input to it in
	   * place. Each list tap reassigns it from the tables, so an appended value never carries over
	   * to the next tap.
	   */
	  String dialNumber;
	  /**
	   * The second code dialled by the neutral buttons of showCh1 and showCh11. It is set only for
	   * positions 5 to 10.
	   */
	  String secondaryDialNumber;
	  // position of the selected service in the list
	  int DERT;
	   
	  int DERT2=0;


	@Override

	public void onCreate(Bundle savedInstanceState) {

	super.onCreate(savedInstanceState);

	setContentView(R.layout.main_tel1);
	
	typcom="42103"; 
	// Removes every space from typcom. The first replace already removes all single spaces, and
	// "42103" has none, so typcom1 ends up equal to typcom.
	typcom1=typcom.replace(" ", "").replace("  ", "").replace("   ", "").replace("    ", "").replace("     ", "").replace("      ", "");
	
	String TYPEC = String.valueOf(typcom1);
	
	
	  mainListView = (ListView) findViewById( R.id.listView1 );
	  ArrayList<String> planetList = new ArrayList<String>();  
	  listAdapter = new ArrayAdapter<String>(this, R.layout.list_tel, planetList);  
		



		cancelTransferCode = "*730";
		String[] serv1 = {"اشحن رصيدك", "تحويل رصيد", "معرفة رصيدي", "اتصل بي", "سلفني"};
		String[] serv2 = {"التنبية بوجود مكالمة", "اتبعني في كل الاحوال", "اتبعني عند عدم التغطية", "اتبعني عند عدم الاجابة", "اتبعني عند المشغول", "الكاشف الذكي"};
		String[] yems1 = {"111", "*888*", "181", "555*", "*100"};
		String[] ss = {"اشحن رصيدك", "تحويل رصيد", "*121#", "اتصل بي", "سلفني"};
		String[] ss1 = {"اشحن رصيدك", "تحويل رصيد", "معرفة رصيدي", "اتصل بي", "سلفني"} ;
		String[] ss2 = {  "*33*"+cardch+"#", "*109*"+cardch+"*"+cardch2+"#",   "*222#", "اتصل بي", "سلفني"};
		// The five leading "0" entries pad this table so that list positions 5 to 10 index it
		// directly. For example, position 7 gives "*68" here and "*680" in yems22.
		String[] yems2 = {"0", "0", "0", "0", "0", "*74", "*72", "*68", "*92", "*90", "*122"};
		
		String[] yems22 = {"0", "0", "0", "0", "0",  "*740", "*720", "*680", "*920", "*900", "*123"};
		

		String[] ss3 = { "0", "0", "0", "0", "0","*43#",  "*21*"+cardch+"#",  "*62"+cardch+"#", "*61"+cardch+"#", "*67"+cardch+"#", "*62*102#"};
		String[] ss4 = { "0", "0", "0", "0", "0","##43#", "##21#", "##62#", "##61#", "##67#", "##62#"};

		
	    // Adding serv1 and then serv2 fixes the positions: 0 to 4 are the first group and 5 to 10
	    // the second. The click handler and both code tables index by these positions.
	    for (int i=0; i<(serv1.length);i++)
	    listAdapter.add( serv1[i] );  


	    for (int r=0; r<(serv2.length);r++)
		    listAdapter.add( serv2[r] );  


	  mainListView.setAdapter( listAdapter );
	


	  // Runs on each tap and writes selectedName, DERT and the dial fields before any dialog
	  // method reads them.
	  mainListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position,
					long id) {
				selectedName = parent.getItemAtPosition(position).toString();
				DERT=position;
				
				// This is a reference comparison against the literal. It holds because typcom was
				// assigned that same interned literal in onCreate.
				if(typcom =="42103"){
			       	 // Positions 0 and 3 need one typed value appended, position 1 needs three,
			       	 // and positions 2 and 4 dial the code unchanged. For example, position 2
			       	 // dials "181".
			       	 if(DERT==0 || (DERT==3)){
			       		dialNumber = yems1[DERT];
			       		 showCh();}
			       	 else if (DERT ==1){
			       		dialNumber = yems1[DERT];
			       		 showCh0();}
			       	 else if(DERT == 2 ||DERT == 4) {
			       		dialNumber = yems1[DERT];
			       		doRun();} 	 
			       	 		
			       		 else if(DERT == 5 || DERT == 10) {
			       			dialNumber = yems2[DERT];
			       			secondaryDialNumber = yems22[DERT];
			       			showCh11();}	 
			       			 
			       		 else if(DERT >=6 && DERT <=9 )  {
				         		dialNumber = yems2[DERT];
				         		secondaryDialNumber = yems22[DERT];
				         		showCh1();}	 

	}
		

			}
			} );

	}
	// end on create
	

	private void doRun() 
	{
        // ACTION_CALL places the call immediately instead of opening the dialer, and it requires
        // the CALL_PHONE permission.
        Intent callIntent2 = new Intent(Intent.ACTION_CALL);
        callIntent2.setData(Uri.parse("tel:"+ dialNumber));
        startActivity(callIntent2);
       
	    Log.v("Call", dialNumber);
	    
	}

	 
	@SuppressWarnings("deprecation")
	private void showCh()
	 {	
		AlertDialog.Builder builder= new AlertDialog.Builder(this);
	    builder.setIcon(R.drawable.call2);
	    builder.setTitle(selectedName);
	    

	    if(typcom =="42103"){
	   	 // Only positions 0 and 3 open this dialog, so exactly one of these two messages is shown.
	   	 if(DERT==0){
	   		builder.setMessage("رقم كرت الخدش");
	   	 }else if (DERT ==3){
	   		builder.setMessage("رقم الجوال");
	   	 }
	   		
		       	 	
	  }
	    
	    final EditText dialogC2_id = new EditText(this);
	    ViewGroup.LayoutParams dialogC2_idLayoutParams = new ViewGroup.LayoutParams(
	            ViewGroup.LayoutParams.FILL_PARENT,
	            ViewGroup.LayoutParams.WRAP_CONTENT);
	    dialogC2_id.setLayoutParams(dialogC2_idLayoutParams);
	    
	   	 
	    LinearLayout layout = new LinearLayout(this); 
	    layout.setOrientation(LinearLayout.VERTICAL); 
	    layout.addView(dialogC2_id); 
	    builder.setView(layout);  

		builder.setPositiveButton("نفذ العملية", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				
				 cardch = String.valueOf(dialogC2_id.getText().toString());

 				if(typcom =="42103"){
			       	
			       		// Appends the typed value directly with no separator. For example,
			       		// position 0 with input 1234 gives "111" + "1234", which is "1111234".
			       		dialNumber =(String.valueOf(dialNumber)+String.valueOf(cardch));
			       	
			       	
			    		}
				 
				 Intent callIntent = new Intent(Intent.ACTION_CALL);
				callIntent.setData(Uri.parse("tel:"+ dialNumber));
				startActivity(callIntent);
				
				 Log.v("Call", dialNumber);
	}});

		builder.setNeutralButton("إلغاء", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.cancel();
			}
		});

		builder.show();
	}

	@SuppressWarnings("deprecation")
	private void showCh0()
	 {	
		AlertDialog.Builder builder= new AlertDialog.Builder(this);
	    builder.setIcon(R.drawable.call2);
	    builder.setTitle(selectedName);
	    
	    // The three fields feed the positive button in order: the target number, the amount, and
	    // the secret number.
	    final EditText dialogC1_id = new EditText(this);
	    final EditText dialogC2_id = new EditText(this);
	    final EditText dialogC3_id = new EditText(this);
	    
	    ViewGroup.LayoutParams dialogC2_idLayoutParams = new ViewGroup.LayoutParams(
	            ViewGroup.LayoutParams.FILL_PARENT,
	            ViewGroup.LayoutParams.WRAP_CONTENT);
	    
	    dialogC1_id.setLayoutParams(dialogC2_idLayoutParams);
	    dialogC2_id.setLayoutParams(dialogC2_idLayoutParams);
	    dialogC3_id.setLayoutParams(dialogC2_idLayoutParams);
	   
	    
	    dialogC1_id.setHint("الرقم  المحول إلية");
	    dialogC2_id.setHint("المبلغ");
	    dialogC3_id.setHint("الرقم السري");
	    
	    LinearLayout layout = new LinearLayout(this); 
	    layout.setOrientation(LinearLayout.VERTICAL); 
	    layout.addView(dialogC1_id); 
	    layout.addView(dialogC2_id); 
	    layout.addView(dialogC3_id); 
	    
	    builder.setView(layout);  

		builder.setPositiveButton("نفذ العملية", new DialogInterface.OnClickListener() {
			@SuppressWarnings("deprecation")
			public void onClick(DialogInterface dialog, int whichButton) {
				
				 cardch = String.valueOf(dialogC1_id.getText().toString());
				 cardch2 = String.valueOf(dialogC2_id.getText().toString());
				 cardch3 = String.valueOf(dialogC3_id.getText().toString());

				 
 				if(typcom =="42103")
				 {
			       	

					 // For position 1 with number 777, amount 500 and secret 99, this builds
					 // "*888*500*777*99%23". The %23 is the encoded '#', so Uri.parse does not
					 // treat it as the start of a fragment.
					 String SD0 = (String.valueOf(dialNumber)+ String.valueOf(cardch2) +  "*" + String.valueOf(cardch) +  "*" + String.valueOf(cardch3)+ "%23");
						 
						 Intent callIntent = new Intent(Intent.ACTION_CALL);
						callIntent.setData(Uri.parse("tel:"+ SD0));
						startActivity(callIntent);
						
						// the secret number is masked in the log
						Log.v("Call", String.valueOf(dialNumber)+ String.valueOf(cardch2) +  "*" + String.valueOf(cardch) +  "*" + "****" + "%23");
						
			       	
				 }
				 
	}});

		builder.setNeutralButton("إلغاء", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.cancel();
			}
		});

		builder.show();
	}

	@SuppressWarnings("deprecation")
	private void showCh1()
	 {	
		AlertDialog.Builder builder= new AlertDialog.Builder(this);
	    builder.setIcon(R.drawable.call2);
	    builder.setTitle(selectedName);
	    builder.setMessage("إلى رقم");
		 
	    final EditText dialogC2_id = new EditText(this);
	    ViewGroup.LayoutParams dialogC2_idLayoutParams = new ViewGroup.LayoutParams(
	            ViewGroup.LayoutParams.FILL_PARENT,
	            ViewGroup.LayoutParams.WRAP_CONTENT);
	    dialogC2_id.setLayoutParams(dialogC2_idLayoutParams);
		 
	    LinearLayout layout = new LinearLayout(this); 
	    layout.setOrientation(LinearLayout.VERTICAL); 
	    layout.addView(dialogC2_id); 
	    builder.setView(layout);  

		builder.setPositiveButton("تفعيل", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				
				 cardch = String.valueOf(dialogC2_id.getText().toString());

 				if(typcom =="42103"){
			       	
			       		 // Always true here, because showCh1 is only opened for positions 6 to 9.
			       		 // For example, position 7 with input 777 dials "*68777".
			       		 if(DERT>=6 && DERT <=9 )  {
			       			dialNumber = (String.valueOf(dialNumber)+ String.valueOf(cardch));	
			       			
			       		 }
			       	
 				 }
				 
				 Intent callIntent = new Intent(Intent.ACTION_CALL);
		
					callIntent.setData(Uri.parse("tel:"+ dialNumber));
				
				
				startActivity(callIntent);
				
				 Log.v("Call", dialNumber);
	}});

		builder.setNeutralButton("إلغاء", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				
		        // This button dials secondaryDialNumber instead of only closing the dialog, for
		        // example "*680" for position 7.
		        Intent callIntent2 = new Intent(Intent.ACTION_CALL);
		        callIntent2.setData(Uri.parse("tel:"+ secondaryDialNumber));
		        startActivity(callIntent2);
		       
			    Log.v("Call", secondaryDialNumber);
			    
			}
		});
		
		
		builder.setNegativeButton("إلغاء جميع التحويل", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				
		        Intent callIntent2 = new Intent(Intent.ACTION_CALL);
		        // Dials the fixed "*730" code set in onCreate, whichever item opened the dialog.
		        callIntent2.setData(Uri.parse("tel:"+ cancelTransferCode));
		        startActivity(callIntent2);
		       
			    Log.v("Call", cancelTransferCode);
			    
			}
		});

		builder.show();
	}
	
	

	@SuppressWarnings("deprecation")
	private void showCh11()
	 {	
		AlertDialog.Builder builder= new AlertDialog.Builder(this);
	    builder.setIcon(R.drawable.call2);
	    builder.setTitle("طلب خدمة");
	    builder.setMessage(selectedName);
	   

	
	    // Positions 5 and 10 take no input, so confirming dials dialNumber exactly as taken from
	    // yems2, for example "*74" for position 5.
	    builder.setPositiveButton("تفعيل", new DialogInterface.OnClickListener() {
			@SuppressWarnings("deprecation")
			public void onClick(DialogInterface dialog, int whichButton) {
				 
				 Intent callIntent = new Intent(Intent.ACTION_CALL);
		
					callIntent.setData(Uri.parse("tel:"+ dialNumber));
				
				
				startActivity(callIntent);
				
				 Log.v("Call", dialNumber);
	}});

		builder.setNeutralButton("إلغاء", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				
		        Intent callIntent2 = new Intent(Intent.ACTION_CALL);
		        // As in showCh1, the neutral button dials the matching yems22 code, for example
		        // "*740" for position 5 or "*123" for position 10.
		        callIntent2.setData(Uri.parse("tel:"+ secondaryDialNumber));
		        startActivity(callIntent2);
		       
			    Log.v("Call", secondaryDialNumber);
			    
			}
		});

		builder.show();
	}
	

	
}//end main
