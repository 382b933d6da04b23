/*
 * Registers the user with a remote server, then opens the chat. onCreate reads the "typedata"
 * extra, closes the screen if there is no connection, and takes the first Google account name as
 * email. A click with non-empty input runs FetchServerUrlTask, which downloads a text config and
 * splits it into server URL, version and update flag. When the flag is not 1, the URL is saved and
 * AddUserTask posts the registration; a reply digit of 1 or 2 writes the user locally and calls
 * openChat. Fields such as serverUrl, updateFlag and resultCode are written on background threads
 * and read afterwards in onPostExecute.
 */
package com.belnodex.chat;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.belnodex.yemen_call.DetectConnection;
import com.belnodex.yemen_call.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;

public class activity_reg_ch1 extends Activity {

	/**
	 * Static, so the fetched URL assigned in FetchServerUrlTask lasts for the process and is the
	 * base that AddUserTask posts to.
	 */
	private static String SERVER_URL_YCALL  = "https://app-server.example/api/";
	private static final String SERVERADDUSERCH1_URL = "AddUserCh1_YCall.php";

	String serverUrl                = "https://app-server.example/api/";
	String versionValue             = "16";
	/**
	 * Default "0"; the fetch overwrites it, and only a cleaned value of 1 blocks registration.
	 */
	String updateFlag             = "0";

	String email                    = null;
	String imei                     = null;
	String dataType                 = "0";
	int  resultCode                 = 0;
	/**
	 * Reset in onCreate and sent as "timeday"; it also fills the time fields of the new local user
	 * row.
	 */
	long startTime                  = System.currentTimeMillis();

	EditText usernameEdit;
	Button regButton;



	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.main_logo_ch1);

		// Picks the local write after registration: 0 inserts a new user row and 1 edits the
		// existing one.
		dataType = getIntent().getStringExtra("typedata");

		startTime = System.currentTimeMillis();


		DATA_Adapter.init(this);
		if (!DetectConnection.checkInternetConnection(this)) {

			Toast.makeText(this,getResources().getString(R.string.s58), Toast.LENGTH_LONG).show();

			// finish() does not end onCreate, so the rest of setup still runs before the activity
			// closes.
			finish();
		}
		getAccount();
		usernameEdit   = (EditText)findViewById(R.id.eitd1ch1);
		usernameEdit.requestFocus();
		regButton      = (Button) findViewById(R.id.buttlogoch1);

		regButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// Empty input shows the s59 toast and nothing is sent.
				if(  ("".equals(usernameEdit.getText())) || (usernameEdit.getText().length()==0) )
				{

					Toast errorCh1 = Toast.makeText(getApplicationContext(),
							getResources().getString(R.string.s59), Toast.LENGTH_SHORT);
					errorCh1.show();

				} else

				{
					if (DetectConnection.checkInternetConnection(activity_reg_ch1.this)) {

						fetchServerUrl();
					} else {
						Toast toss0 = Toast.makeText(getApplicationContext(),
								getResources().getString(R.string.s58), Toast.LENGTH_SHORT);
						toss0.show();
					}

				}
			}
		});

	}

	private void fetchServerUrl(){

		class FetchServerUrlTask extends AsyncTask<Void,Void,Void> {
			ProgressDialog progress;
			String error = null;
			@Override
			protected void onPreExecute() {
				super.onPreExecute();

				// The dialog is indeterminate and cancelable, and onPostExecute dismisses it.
				progress = ProgressDialog.show(activity_reg_ch1.this,null, getResources().getString(R.string.s53),true, true);

			}



			@Override
			protected void onPostExecute(Void s) {
				super.onPostExecute(s);

				progress.dismiss();
				try {
					if (error == null) {

							// When no Google account was found, "no" is sent as the email.
							if (email == null) {
								email = "no";
							}
							TelephonyManager tManager = (TelephonyManager) getBaseContext()
									.getSystemService(Context.TELEPHONY_SERVICE);
							// A SecurityException here lands in the outer catch, which shows an
							// error toast and skips registration.
							imei = tManager.getDeviceId();

						// Spaces and symbol characters are stripped before parsing; for example, "
						// 0 " becomes "0" and registration goes ahead. An empty or non-numeric
						// result throws and shows the error toast.
						updateFlag =updateFlag.replace(" ", "");
						updateFlag = updateFlag.replace("  ", "");
						updateFlag = updateFlag.replace("   ", "");
						updateFlag = updateFlag.replace("*", "");
						updateFlag = updateFlag.replace("%", "");
						updateFlag = updateFlag.replace("_", "");

						if (Integer.valueOf(updateFlag) != 1) {

							saveServerUrl(serverUrl);
							SERVER_URL_YCALL  = serverUrl;

							addUser(usernameEdit.getText().toString(),imei);
						} else {
							if (!(Integer.valueOf(dataType).intValue() == 0)) {
								if ((Integer.valueOf(dataType).intValue() == 1)) {

								}
							}
							// With the flag equal to 1 nothing is sent and only this toast
							// appears.
							Toast.makeText(getApplicationContext(),"Update YemenCall",Toast.LENGTH_LONG).show();

						}
					} else {
						Toast.makeText(getApplicationContext(), getResources().getString(R.string.s58), Toast.LENGTH_LONG).show();
					}
				} catch (Exception e) {
					Toast.makeText(getApplicationContext(), "Error: " + e, Toast.LENGTH_LONG).show();
				}
			}

			@Override
			protected Void doInBackground(Void... params) {
				hideKeyboard(getBaseContext(), usernameEdit);
				try{

					DefaultHttpClient httpclient = new DefaultHttpClient(new BasicHttpParams());
					// Posts to a fixed config file and reads the whole body, adding "\n" after
					// each line.
					HttpPost httppost = new HttpPost("https://config.example/ulr_ycall_php.txt");
					httppost.setHeader("Content-type", "application/json");
					HttpResponse response = httpclient.execute(httppost);
					HttpEntity entity = response.getEntity();

					InputStream inputStream = entity.getContent();

					BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"), 8);

					StringBuilder sb = new StringBuilder();

					String line = null;
					while ((line = reader.readLine()) != null) {
						sb.append(line + "\n");
					}
					String result = sb.toString();

					// The response holds the server URL, the version and the update flag, separated by "%_#", "%_*" and "%_$"
					serverUrl =result.substring(0, result.indexOf("%_#"));
					serverUrl =serverUrl.replace("%_#", "");
					serverUrl =serverUrl.replace(" ", "");


					versionValue =result.substring(result.indexOf("%_#"), result.indexOf("%_*"));
					versionValue =versionValue.replace("%_#", "");
					versionValue =versionValue.replace("%_*", "");
					versionValue =versionValue.replace(" ", "");

					updateFlag =result.substring(result.indexOf("%_*"), result.indexOf("%_$"));
					updateFlag =updateFlag.replace("%_*", "");
					updateFlag =updateFlag.replace(" ", "");
					result.toString();



				}catch(Exception e) {
					// A non-null error makes onPostExecute show the connection toast instead of
					// registering.
					error = e.getMessage();
				}		return null;

			}
		}



		FetchServerUrlTask task = new FetchServerUrlTask();
		task.execute(new Void[]{null, null, null});


	}
	/*REGISTER NEW USER*/
	private void addUser(final String userName,final String imeiValue ) {
		class AddUserTask extends AsyncTask<Void,Void,Void>{
			ProgressDialog progress;
			String error = null;

			String result="";
			RequestHandler requestHandler = new RequestHandler();
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				progress = ProgressDialog.show(activity_reg_ch1.this,getResources().getString(R.string.s57),  getResources().getString(R.string.s53),true, true);
			}

			@Override
			protected void onPostExecute(Void s) {
				super.onPostExecute(s);
				try {
					progress.dismiss();

					if (error != null) {

						Toast toss0 = Toast.makeText(getApplicationContext(),
								getResources().getString(R.string.s58), Toast.LENGTH_LONG);
						toss0.show();
					} else {
						// Only reply codes 1 and 2 lead to a local write; 5 (empty reply) or any
						// other value does nothing visible.
						if (resultCode == 1 || resultCode==2) {


							if ((Integer.valueOf(dataType).intValue() == 0)) {
								// Every time field of the new row is set to startTime.
								UserDataUs userDataus = new UserDataUs(
										userName, "0", "967", email, imei, 0, 0,startTime, 1,0,startTime, "",startTime, 0,Long.toString(startTime),"0");

								DATA_Adapter.addUserNewData(userDataus);

							} else if ((Integer.valueOf(dataType).intValue() == 1)) {
								DATA_Adapter.editUserData2(userName,
										email, imei, "1");

							}

							// The chat opens only after the local write has succeeded.
							openChat();
						}
					}
				} catch (Exception e) {

				}
			}

			@Override
			protected Void doInBackground(Void... params) {

				try{

					HashMap<String, String> data = new HashMap<String, String>();

					data.put("numuser",  "0");
					data.put("nameuser",userName);
					data.put("imei", imeiValue);
					data.put("emailuser", email);
					data.put("timeday",Long.toString(startTime));

					// Spaces are removed so the base joins cleanly with the endpoint file name.
					SERVER_URL_YCALL  = SERVER_URL_YCALL.replace(" ", "");
					SERVER_URL_YCALL  = SERVER_URL_YCALL.replace("  ", "");
					SERVER_URL_YCALL  = SERVER_URL_YCALL.replace("   ", "");
					result = requestHandler.sendPostRequest(SERVER_URL_YCALL+SERVERADDUSERCH1_URL,data);

					result =result.replace(" ", "");
					result =result.replace("  ", "");
					result =result.replace("   ", "");

					if (result.length()>0) {
						// The first '1' anywhere in the reply wins, then the first '2'. For
						// example, "ok1" gives 1 and "2" gives 2, while "30" leaves resultCode at
						// its previous value, initially 0.
						if (result.contains("1")) {

							String resultData = result.substring(result.indexOf("1"), result.indexOf("1")+1);

							resultCode=Integer.valueOf(resultData);

						} else if (result.contains("2")) {

							String resultData = result.substring(result.indexOf("2"), result.indexOf("2")+1);

							resultCode=Integer.valueOf(resultData);
						}

					} else {
						// An empty reply gives 5, which onPostExecute ignores.
						resultCode=5;

					}


				}catch(Exception e) {
					error = e.getMessage();
				}		return null;

			}
		}

		AddUserTask task = new AddUserTask();
		task.execute(new Void[]{null, null, null});
	}

	private void getAccount() {
		try {
			// With no Google accounts, names[0] throws, the catch swallows it and email stays
			// null.
			final   Account[] accounts = AccountManager.get(this).getAccountsByType("com.google");
			final   int size = accounts.length;
			final  String[] names = new String[size];

			for (int i = 0; i < size; i++) {

				names[i] = accounts[i].name;
			}
			email =names[0];
		} catch (Exception e) {

		}
	}
	private void openChat() {

		// Passes the typed name and the device id on to the chat screen.
		Intent intent = new Intent( this,  activity_ch1.class );
		intent.putExtra("namech", usernameEdit.getText().toString());
		intent.putExtra("imeiuser", imei);

		startActivity( intent );

		// MyTimer2 read the user row when the main screen started it; start it again now that
		// the row exists.
		if (NetworkUtil.openactivitychat == 1) {
			Intent service2 = new Intent(getBaseContext(), MyTimer2.class);
			getBaseContext().startService(service2);
		}

		// Closing this activity keeps Back from returning to registration.
		finish();

	}

	private void saveServerUrl(String  urlYServer){
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		SharedPreferences.Editor editor2 = sharedPref.edit();
		// Stored under "urlservermysql"; commit writes synchronously and reports success as a
		// boolean that is ignored here.
		editor2.putString("urlservermysql",urlYServer);
		editor2.commit();
	}

	public static void hideKeyboard(Context ctx, EditText editText) {
		// Hides the soft keyboard attached to the given field's window.
		InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}
}
