/*
 * Shows one chat channel's message list and sends and receives its messages. onCreate loads stored
 * messages into adapter2 through showMessage0. The send button stores each message with
 * DATA_Adapter, appends it as a row and posts it in the background with sendNewMess, whose
 * onPostExecute uses the shared fields incolis2 and howdodid to mark that row delivered. A
 * receiver registered in onResume and removed in onPause appends incoming messages. The top menu
 * renames the channel or removes the user from it, and onDestroy saves the highest message number
 * and prunes stored messages.
 */
package com.belnodex.chat;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.belnodex.yemen_call.DetectConnection;
import com.belnodex.yemen_call.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

public class activity_ch1 extends Activity{
	/**
	 * Base URL for every request; onCreate and DeleUserCh1 overwrite it from the "urlservermysql"
	 * preference. Because it is static, the last value read carries over to later instances.
	 */
	private static String SERVER_URL_YCALL="https://chat-server.example/chat/";
	/**
	 * Last text sent or received, with a tab appended; the send handler and the broadcast receiver
	 * both write it.
	 */
	String messagesend2="";
	private DiscussArrayAdapter2 adapter2;
	private ListView chatListView;
	ImageButton buttsend;
	EditText datamessedit;
	ImageView imageview2;
	String imeiuserme,timmess1s2;
	/**
	 * List position of the most recently sent row, which onPostExecute reads to mark it delivered.
	 * A second send before the first reply arrives moves it to the newer row.
	 */
	int incolis2;
	TextView titll;
	private BroadcastReceiver mReceiver;
	ImageView setti;
	
	/**
	 * Digit parsed from the server reply in doInBackground; onPostExecute marks the row delivered
	 * only when it is 1.
	 */
	int howdodid=0;
	/**
	 * Day of month of each stored message, indexed in load order, so showMessage0 can detect day
	 * changes; sized for 10000 messages.
	 */
	int[] datesw0=new int[10000];
	/**
	 * Channel name sent with each message; it comes from the "namech" extra and is replaced after
	 * a rename in showCh01.
	 */
	String namech1="0";
	@Override 
    public void onCreate(Bundle savedInstanceState) { 
         // Everything below runs inside one try, so any failure leaves the screen partly set up
         // with no message.
         try {
        	 super.onCreate(savedInstanceState); 
        	 // Must come before setContentView or the window feature is rejected.
        	 requestWindowFeature(Window.FEATURE_NO_TITLE);
        	 setContentView(R.layout.chat_ch1); 	
        	 Intent i = getIntent();
        	 namech1 = i.getStringExtra("namech");
        	 imeiuserme=i.getStringExtra("imeiuser");
        	 SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
        	 SERVER_URL_YCALL = prefs.getString("urlservermysql", "https://chat-server.example/chat/");
        	 titll=(TextView) findViewById(R.id.tex11w2);
        	 titll.setText("#"+getResources().getString(R.string.title_activity_main)+"_"+getResources().getString(R.string.s60)+"@");
        	 
        	 
        	 datamessedit=(EditText) findViewById(R.id.chat_text_edit2);
        	 imageview2=(ImageView) findViewById(R.id.pagedown_button2);
        	 imageview2.setVisibility(View.INVISIBLE);
        	 chatListView = (ListView) findViewById(R.id.chat_list_view2);
        	 // adapter2 positions match chatListView positions; sendNewMess relies on this when it
        	 // finds the sent row.
        	 adapter2 = new DiscussArrayAdapter2(getApplicationContext(), R.layout.grid_mess); 	 
        	 chatListView.setAdapter(adapter2);
        	 //send messages
        	 buttsend=(ImageButton) findViewById(R.id.chat_send_button2);
        	 buttsend.setOnClickListener(new View.OnClickListener() {
             	public void onClick(View v)
             	{	
             		// The length check rejects an empty box with toast s59 before any connection
             		// check.
             		if(!"".equals(datamessedit.getText()) && 0!=datamessedit.getText().length())
             		{
             			// Without a connection nothing is stored, shown or posted; only toast s58
             			// appears.
             			if(DetectConnection.checkInternetConnection(activity_ch1.this))
	             		{ 	
	             			messagesend2=datamessedit.getText().toString();
	             			// The tab is appended here and in the receiver, so stored, shown and
	             			// posted text all carry it.
	             			messagesend2=messagesend2+"\t";
	    	 				
	    	 				String typmessage="1";
	    					String typrece="1",typstat="1";
	    	 				long cuur=System.currentTimeMillis();
							    	 				
	    	 				timmess1s2=Long.toString(cuur);
	    			 		// The count is read before showMessage1 adds the row, so it equals the
	    			 		// new row's index; with 7 rows the new message lands at position 7.
	    			 		incolis2=chatListView.getCount();
	    					
	    					// The message is stored locally first with the send millis as its time
	    					// fields. It stays stored even if the later post fails.
	    					UserDataMess userdatam= new UserDataMess(0,1,0,Long.toString(cuur),namech1,messagesend2,imeiuserme,1,1,"u",Long.toString(cuur),Long.toString(cuur));
	    					DATA_Adapter.addNewMessCh1(userdatam);
	    					showMessage1(messagesend2,imeiuserme,Long.toString(cuur));
	    					
	    					// Posted to recipient "all"; the same millis string later identifies
	    					// the stored message in editMessCh1.
	    					sendNewMess(imeiuserme,namech1,"all", typmessage, typrece, typstat, messagesend2,Long.toString(cuur));
	    					
	    					datamessedit.setText("");
	    				}
	             		else
	             		{
	    	             	Toast.makeText(getApplicationContext(),getResources().getString(R.string.s58),Toast.LENGTH_LONG).show(); 
	    				}
             		}
             		else
             		{
             			Toast toss0= Toast.makeText(getApplicationContext(),getResources().getString(R.string.s59),Toast.LENGTH_SHORT); 
                 		toss0.show();
             		}
             		           		
             		
             	}
         });
        	  // Runs after the adapter is attached so the stored rows appear immediately.
        	  showMessage0();
        	  
        	 //---obtain reference---
      		            
            setti=(ImageView) findViewById(R.id.b_helw2);
            
            setti.setOnClickListener(new View.OnClickListener() {
          	  
                public void onClick(View arg0) {
                	              	
                	showSett();
                }
            });  
               
         } catch (Exception e) { 
     	}
         
    }
	private void showSett() {
		// Prepare the AlertDialog
		AlertDialog.Builder alert = new AlertDialog.Builder(activity_ch1.this); 
		// Item 0 opens the rename dialog; item 1 opens the leave dialog, and only when a
		// connection exists.
		alert.setItems(R.array.mynamech, new DialogInterface.OnClickListener() { 
		public void onClick(DialogInterface dialog, int item) {
			int inditem=item;
			if(inditem==0)
			{
				showCh01();
				
			}
			else if(inditem==1)
			{	
				if(DetectConnection.checkInternetConnection(activity_ch1.this))
         		{
					showCh02();
					
	    		}
				else
				{
	 				Toast.makeText(getApplicationContext(),getResources().getString(R.string.s58),Toast.LENGTH_LONG).show(); 
				}
	    		
			}
      }});
		AlertDialog iconDialog = alert.show();
		iconDialog.getWindow().setGravity(Gravity.TOP);
		
	}
	private void sendNewMess(final String userfrom0,final String nameme0,final String userto0,final String tymess0,final String messrec0,final String messstat0,final String messagesend0,final String timey0)
	{
		
	 class sendNewMess extends AsyncTask<Void, Void, Void>{
	    
	     /**
	      * Stays null unless doInBackground throws.
	      */
	     private String Error = null;
	     RequestHandler rh = new RequestHandler();	        
	        @Override
	        protected void onPreExecute() {
	            super.onPreExecute();
	          
	        }
	 
	        @Override
	        protected void onPostExecute(Void s) {
	            super.onPostExecute(s);
	          
	            try {
	            	// A row counts as delivered only when the request raised no exception and the
	            	// reply digit was 1; a reply of 0 leaves it unmarked.
	            	if(null==Error && 1==howdodid)
	            	{
	    				// The stored message is found by its send time timey0 and its status is
	    				// set to "2".
	    				DATA_Adapter.editMessCh1("2",timey0,"0");
	    					
	    					
	    				int visibleRow=0;
	    				
						// find the visible row of the sent message to mark it as delivered
	    					if(chatListView.getFirstVisiblePosition()<=incolis2 && chatListView.getLastVisiblePosition()>=incolis2)
	    					{
	    						visibleRow = incolis2 - chatListView.getFirstVisiblePosition();
	    					}
	    					else
	    					{
	    						// off screen: the row shows comment6 when it is drawn again
	    						visibleRow=-1;
	    					}
	    					
		    					// Setting the model field makes the tick reappear when the row is
		    					// redrawn after scrolling.
		    					adapter2.getItem(incolis2).comment6 =2;
		    					if(visibleRow>=0)
		    					{
		    					ImageView img4=(ImageView) chatListView.getChildAt(visibleRow).findViewById(R.id.recc);
		    					img4.setBackgroundResource(0);
		    					img4.setImageResource(R.drawable.success);
		    					}
		    					
	            	}
	            } catch (Exception e) {
				} 
	        }
	 
	        @Override
	        protected Void doInBackground(Void... params) {
	            try{
	                
	            	// Reset before each request, so a reply from an earlier send cannot mark this
	            	// one.
	            	howdodid=0;
	            	HashMap<String, String> data = new HashMap<String,String>();
                	data.put("userfrom", userfrom0);
                    data.put("nameuser", nameme0); 
                    data.put("userto",userto0);
                    data.put("messtype", tymess0);
                    data.put("messrec", messrec0);
                    data.put("messstat", messstat0);
                    data.put("messdata", messagesend0);
                    data.put("mediaurl", "url");
                    // Send and receive times are both the device millis shifted by getGMT.
                    data.put("sendtimelong", getGMT(timey0));
                    data.put("recetimelong",getGMT(timey0));
                                       
                    String result = rh.sendPostRequest(SERVER_URL_YCALL+"sendMessCh1_YCall.php",data);
                    result=result.replace(" ", "").replace("  ", "").replace("   ", "");
                    
                    if(result.length()>0)
                    {
                    	// Any '1' anywhere in the reply wins; otherwise any '0'. For example,
                    	// "ok1" gives 1, "0" gives 0, and a reply with neither digit leaves 0.
                    	if(result.contains("1"))
                    	{
                    		
                    		String inty=result.substring(result.indexOf("1"),result.indexOf("1")+1);
                			howdodid=Integer.valueOf(inty);
                    	}
                    	else if(result.contains("0"))
                    	{
                    		
                    		String inty=result.substring(result.indexOf("0"),result.indexOf("0")+1);
                			howdodid=Integer.valueOf(inty);
                    	}
                    }
                    else
                    {
                    	howdodid=0;
                    }
                    
	            }catch(Exception e){
	            	
	                Error = e.getMessage(); 
	            }
	            return null;
	        }
	    }
	    
	   sendNewMess ui = new sendNewMess();
	   ui.execute(null,null,null);
	} 
	
	/**
	 * Subtracts the default zone's raw offset in milliseconds, which excludes daylight saving,
	 * from a millis string. With "1000000" and an offset of 3600000, it returns "-2600000". Input
	 * that cannot be parsed returns null.
	 */
	public static String getGMT( String timlong) {
		String getGMT = null;
		try {

			String timzoo2;
			TimeZone tz = TimeZone.getDefault();
			timzoo2 = String.valueOf(tz.getRawOffset());

			getGMT = Long.toString((Long.parseLong(timlong))
					-(Long.parseLong(timzoo2)));

		} catch (Exception ex) {
		}

		return getGMT;
	}
	private void showMessage1(String messd,String imei,String timee) {
		int typpm=1;
		try {
			
			 // The displayed time is the current device clock; timee is kept in the row only as
			 // its timestamp.
			 DateFormat localDate = new SimpleDateFormat("hh:mm aa");
		      String nowTime = localDate.format(Calendar.getInstance().getTime());
			
			// The first argument is false for the user's own rows and true for received rows,
			// matching showMessage0's choice by getFRMESS.
			adapter2.add(new OneComment(false, messd, nowTime,typpm,"","0",1,imei,"",timee,""));
			
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(getBaseContext(), "Error: " + e, Toast.LENGTH_LONG).show();
		} 
	}
	private void showMessage2(String messdataa,String emailfrr,String sendtimestampp,String namefr) { 
		try {
			
        	
        	
			 DateFormat localDate2 = new SimpleDateFormat("hh:mm aa");
		      String nowTime2 = localDate2.format(Calendar.getInstance().getTime());
		      // The shown time comes from the sender's timestamp. A null or non-numeric value
		      // throws and ends in the error toast.
		      String messTime=formatTime(Long.parseLong(sendtimestampp));
			adapter2.add(new OneComment(true, messdataa, messTime, 1,namefr,"1",1,emailfrr,"",sendtimestampp,""));
			
		} catch (Exception e) { 
			e.printStackTrace();
           Toast.makeText(getBaseContext(), "Error: " + e, Toast.LENGTH_LONG).show();
		}
	}
	
	private void showMessage0() 
	{
		try {
			String messTime;
			UserDataMess dt;
		      int conn=-1;
			// Loads stored messages of channel "1" in the order DATA_Adapter returns them; no sort
			// is applied.
			List<UserDataMess> data = DATA_Adapter.getAllDataMess1("1");
		    for (Iterator<UserDataMess> it = data.iterator(); it.hasNext();) 
		    {
		    	 conn=conn+1;
		    	dt = it.next();
				     messTime = formatTime(Long.parseLong(dt.getDTMESS2()));
				     // Keeps only the day of month, so two messages on the same day number in
				     // different months count as the same day.
				     datesw0[conn]=Integer.valueOf(formatDay(Long.parseLong(dt.getDTMESS2())));
				      
					 // insert a date separator when the day changes
					 if(conn>0 && (datesw0[conn]!=datesw0[conn-1]))
					 {
						 if(dt.getFRMESS()==0)
					     {
							 // Separator row of type 101 that shows the dd-MMMM-yyyy date between
							 // dashes.
							 adapter2.add(new OneComment(false, "---------"+formatDate(Long.parseLong(dt.getDTMESS2()))+"---------", "0",101,"0","2",1,"0","0","0","0"));
							 // Sent rows keep their stored status from getSTATMESS, while received
							 // rows always get 1.
							 adapter2.add(new OneComment(false, dt.getDATAMESS(), messTime, 1,"","0",dt.getSTATMESS(),dt.getURLMESS(),"",dt.getDTMESS2(),""));
						     
					     }
					     else if(dt.getFRMESS()==1)
					     {
					    	 adapter2.add(new OneComment(true, "---------"+formatDate(Long.parseLong(dt.getDTMESS2()))+"---------", "0", 101,"0","2",1,"0","0","0","0"));
					    	 adapter2.add(new OneComment(true, dt.getDATAMESS(), messTime,1,dt.getTETMESS(),"1",1,dt.getURLMESS(),"",dt.getDTMESS2(),""));
					     }
						 
					 }
					 else
					 {
						 if(dt.getFRMESS()==0)
					     {
							 adapter2.add(new OneComment(false, dt.getDATAMESS(), messTime,1,"","0",dt.getSTATMESS(),dt.getURLMESS(),"",dt.getDTMESS2(),""));
							 
					     }
					     else if(dt.getFRMESS()==1)
					     {
					    	 adapter2.add(new OneComment(true, dt.getDATAMESS(), messTime,1,dt.getTETMESS(),"1",1,dt.getURLMESS(),"",dt.getDTMESS2(),""));
					    	 
					     }
						 
						
					 }
				  
				    
		    }
			
			
		} catch (Exception e) { 
			e.printStackTrace();
           Toast.makeText(getBaseContext(), "Error: " + e, Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * The formatters below use the device's default zone and locale.
	 */
	public static String formatTime(long time) {
		 SimpleDateFormat format = new SimpleDateFormat("hh:mm aa");
	        return format.format(new Date(time));
	    }
	 public static String formatDay(long date) {
		 SimpleDateFormat format = new SimpleDateFormat("dd");
	        return format.format(new Date(date));
	    }
	 public static String formatDate(long date) {
		 SimpleDateFormat format = new SimpleDateFormat("dd-MMMM-yyyy");
	        return format.format(new Date(date));
	    }
	/**
	 * Dialog with one text field for a new channel name.
	 */
	private void showCh01() {
		AlertDialog.Builder localBuilder = new AlertDialog.Builder(activity_ch1.this);
		  localBuilder.setIcon(R.drawable.ic_launcher);
		  localBuilder.setTitle(getResources().getString(R.string.s55));
		  
		  final EditText dialogC2_id = new EditText(this);
		  ViewGroup.LayoutParams dialogC2_idLayoutParams=	new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		  dialogC2_id.setLayoutParams(dialogC2_idLayoutParams);
		  dialogC2_id.setHint(getResources().getString(R.string.s54));
		  LinearLayout layout = new LinearLayout(this);
		  layout.setOrientation(LinearLayout.VERTICAL);
		  layout.addView(dialogC2_id);
		  localBuilder.setView(layout);
		  
		  
		  localBuilder.setPositiveButton(getResources().getString(R.string.s56), new DialogInterface.OnClickListener()
		  {
		    public void onClick(DialogInterface dialog, int whichButton)
		    {
		    	if(!"".equals(dialogC2_id.getText()) && 0!=dialogC2_id.getText().length())
		    	{	
		    		
		    		// Names shorter than 3 characters are refused with toast s104 and nothing
		    		// changes.
		    		if(dialogC2_id.getText().length()<3)
		    		{
		    			Toast toss0= Toast.makeText(getApplicationContext(),getResources().getString(R.string.s104),Toast.LENGTH_SHORT); 
		         		toss0.show();
		    		}
		    		else
		    		{
		    			// The name is saved first, then namech1 is updated so that later sends
		    			// carry the new name.
		    			chatynam(dialogC2_id.getText().toString());
		    			namech1=dialogC2_id.getText().toString();
		    		}
		    		
		    	}
		    	else
		    	{
		    		Toast toss0= Toast.makeText(getApplicationContext(),getResources().getString(R.string.s59),Toast.LENGTH_SHORT); 
		     		toss0.show();
		    	}
		    	
		      
		      
		    
		    }
		  });
		  localBuilder.setNeutralButton(getResources().getString(R.string.s49), new DialogInterface.OnClickListener()
		  {
		    public void onClick(DialogInterface dialog, int whichButton)
		    {
		    	dialog.cancel();
		    
		    }
		  });
		  localBuilder.show();
		
	}
	/**
	 * Confirmation dialog for leaving the channel; its view is an empty layout under message s63.
	 */
	private void showCh02() {
		AlertDialog.Builder localBuilder = new AlertDialog.Builder(activity_ch1.this);
		  localBuilder.setIcon(R.drawable.ic_launcher);
		  localBuilder.setTitle(getResources().getString(R.string.s60));
		  localBuilder.setMessage(getResources().getString(R.string.s63));
		  
		  LinearLayout layout = new LinearLayout(this);
		  layout.setOrientation(LinearLayout.VERTICAL);
		  localBuilder.setView(layout);
		  
		  localBuilder.setPositiveButton(getResources().getString(R.string.s64), new DialogInterface.OnClickListener()
		  {
		    public void onClick(DialogInterface dialog, int whichButton)
		    {  
		    	// Proceeds only when DATA_Adapter reports at least one user record.
		    	int vDeviceme=DATA_Adapter.validateUser();
		    	if(vDeviceme>0)
		    	{
		    		DeleUserCh1();
		    	}
		    	
		      
		      
		    
		    }
		  });
		  localBuilder.setNeutralButton(getResources().getString(R.string.s49), new DialogInterface.OnClickListener()
		  {
		    public void onClick(DialogInterface dialog, int whichButton)
		    {
		    	dialog.cancel();
		    
		    }
		  });
		  localBuilder.show();
		
	}
	/**
	 * Saves the channel name; any failure is swallowed, while showCh01 still updates namech1.
	 */
	private void chatynam(final String chnam)
	{
		try {
			 DATA_Adapter.editUserData3(chnam);
						
		
		} catch (Exception e) {
		}
		
	}
	private void DeleUserCh1()
	{
		
	 // Posts the device id to the delete endpoint, then clears the local user flag and closes the
	 // activity.
	 class DeleUserCh1 extends AsyncTask<Void, Void, Void>{
	        ProgressDialog loading;
	        String Errorr = null;
	     RequestHandler rh = new RequestHandler();
	        
	        @Override
	        protected void onPreExecute() {
	            super.onPreExecute();
	            // Cancelable progress dialog that stays up until onPostExecute.
	            loading = ProgressDialog.show(activity_ch1.this,null,getResources().getString(R.string.s53),true,true);
	          
	        }
	 
	        @Override
	        protected void onPostExecute(Void s) {
	            super.onPostExecute(s);
	            loading.dismiss();
	            // On success the user flag is set to "0" and the activity finishes. On failure
	            // only the dialog closes.
	            if(null==Errorr)
	            {
	            	DATA_Adapter.editUserData7("0");
	    			finish();
	            }
	        }
	 
	        @Override
	        protected Void doInBackground(Void... params) {
	            try{
	            	
	            		// getDeviceId requires the phone-state permission; a SecurityException
	            		// lands in the catch, sets Errorr, and keeps the activity open.
	            		TelephonyManager	tManager = (TelephonyManager) getBaseContext().getSystemService(Context.TELEPHONY_SERVICE);
		    			String imeidel = tManager.getDeviceId();
		    			
		    			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity_ch1.this.getApplicationContext());
		    			 SERVER_URL_YCALL = prefs.getString("urlservermysql", "https://chat-server.example/chat/");
		    			HashMap<String, String> data = new HashMap<String,String>();
	                	data.put("data1", "1");
	                    data.put("data2", imeidel); 
	                    // The reply body is ignored; only an exception counts as failure.
	                    rh.sendPostRequest(SERVER_URL_YCALL+"deletUserCh1_YCall.php",data);
	            }catch(Exception e){
	            	
	                Errorr = e.getMessage(); 
	            }
	            return null;
	        }
	    }
	    
	   DeleUserCh1 ui = new DeleUserCh1();
	   ui.execute(null,null,null);
		
	}
	/**
	 * The receiver is created and registered on every resume and removed in onPause, so incoming
	 * messages show only while this screen is in front.
	 */
	protected void onResume() {
	try {
		  IntentFilter intentFilter = new IntentFilter("android.intent.action.MAIN");

          mReceiver = new BroadcastReceiver() {
              @Override
              public void onReceive(Context context, Intent intent) {

                  // The sender must supply the extras message, name, emfr and timelong; a missing
                  // extras bundle throws inside onReceive.
                  String newMessage = intent.getExtras().getString("message");
                  String newName = intent.getExtras().getString("name");
                  String newWBMID = intent.getExtras().getString("emfr");
                  int newtymess=intent.getExtras().getInt("typmes");
                  String timlong=intent.getExtras().getString("timelong");
                                    messagesend2=newMessage+"\t";
                 
                  showMessage2(messagesend2,newWBMID,timlong,newName);
     	    	
                  Log.i("activity_ch1" ,newWBMID);
              }
          };
          // From API 33 on, a runtime receiver needs an export flag; NOT_EXPORTED limits it to
          // this app's own broadcasts. Older versions instead require senders to hold the
          // package's CHAT permission.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
              registerReceiver(mReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
          } else {
              registerReceiver(mReceiver, intentFilter, getPackageName() + ".permission.CHAT", null);
          }
      } catch (Exception e) { 
      }
      super.onResume();  
	}

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(mReceiver);
    }
	@Override 
    protected void onDestroy() 
    { 
   	 try { 
   		// The highest-number step runs only when validateMess2 finds messages for channel "1".
   		int vDeviceme101=DATA_Adapter.validateMess2("1");
   		if(vDeviceme101>0)
   		{
   			String nomesss="0";
   			List<UserDataMess> data0 = DATA_Adapter.getAllDataMess2("1");
		    for (Iterator<UserDataMess> it = data0.iterator(); it.hasNext();) 
		    {
		    	UserDataMess dt0 = it.next();
		    	// Running maximum of getNOMESS, kept as a string; the values 4, 9 and 7 leave "9".
		    	nomesss=Integer.toString(Math.max(Integer.valueOf(nomesss), dt0.getNOMESS()));
		    	
		    }
		    String nomesss2="0";
		    int vDeviceme10c=DATA_Adapter.validateUser();
	    	if(vDeviceme10c>0)
	    	{
	    		List<UserDataUs> data02 = DATA_Adapter.getAllDataUser();
			    for (Iterator<UserDataUs> it = data02.iterator(); it.hasNext();) 
			    {
			    	UserDataUs dt02 = it.next();
			    	// With several user records, the last one's getANYST11 is used.
			    	nomesss2=dt02.getANYST11();
			    	
			    }
	    		// The stored value is replaced only when it grows, never lowered.
	    		if((Integer.valueOf(nomesss))>(Integer.valueOf(nomesss2)))
	    		{
	    			DATA_Adapter.editUserData5(nomesss);
	    		}
	    	}
   			
   			
   		}
   		int vDeviceme001=DATA_Adapter.validateMess3("1");
   		
   		// keep only the newest messages of the channel
   		if(vDeviceme001>0)
   		{
   			String longtimemess="0";
   			
   			int conn1=0;
   			
   			// With 12 stored messages, cutRow is 7 and the seventh message's DTMESS2 is passed to
   			// deleNotData1. With 5 or fewer, nothing is deleted.
   			long cutRow=vDeviceme001-5;
   			if(cutRow>0)
   			{
   				 List<UserDataMess> data = DATA_Adapter.getAllDataMess1("1");
   			    for (Iterator<UserDataMess> it = data.iterator(); it.hasNext();) 
   			    {
   			    	UserDataMess dt = it.next();
   			    	conn1=conn1+1;
   			    	if(conn1==cutRow)
   			    	{
   			    	longtimemess = dt.getDTMESS2();
   			    	}
   			    }
   			    DATA_Adapter.deleNotData1(longtimemess,"1");
   				
   			}
   			
   		}
   		
   		 
   		 
   	 } 
   	 catch (Exception e) { 
   	  // Any failure in the cleanup is only logged, and super.onDestroy still runs.
   	  Log.e("UnRegister Receiver Error", "> " + e.getMessage()); 
   	 } 
   	 super.onDestroy(); 
   	}
}
