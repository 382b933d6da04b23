/*
 * Runs as a started Android service that, on each start, expires old local notes and then either
 * pulls new chat messages from a PHP backend or refreshes the backend address from a remote
 * configuration file. onStart loads the stored user record through DATA_Adapter into instance
 * fields (identity, check flags, lock flag, last message id) that the later methods read. When a
 * check flag is set and the lock flag is 0, a daily sync runs DeleMess2 and then AcStar, which
 * reaches readMessWeb and the LongOperation task that stores messages and notifies. When the lock
 * flag is 1, or DeleMess2 records an error, UrlSerGet2 fetches the configuration instead.
 */
package com.belnodex.chat;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.belnodex.yemen_call.DetectConnection;
import com.belnodex.yemen_call.R;
import com.belnodex.yemen_call.UrlServerGet;
import com.belnodex.yemen_call.activity_main_new;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Network work runs in AsyncTask background threads, while database writes, preference saves and
 * notifications happen in onPostExecute on the main thread.
 */
public class MyTimer extends Service {
	/**
	 * Millisecond time of the last sync, parsed from the user record's ANYST1 only when a check
	 * flag is 1; it starts at 0, which makes the daily check in onStart pass.
	 */
	long timelastupdate;
	/**
	 * Base URL of the backend; static, so every instance shares it, and it is reloaded from the
	 * "urlservermysql" preference before each request and replaced by UrlSerGet2 when a new
	 * address arrives.
	 */
	private static String SERVER_URL_YCALL001 = "https://appserver.example/api/";
	/**
	 * Address, version and lock flag are parsed from the configuration text in
	 * UrlSerGet2.doInBackground and consumed in its onPostExecute.
	 */
	String ulrserverget2 = "https://appserver.example/api/";
	String veryemencall2 = "16";
	String luckurl2 = "0";
	/**
	 * Gate for AcStar and the againStar countdown: set to 1 once onStart chooses the sync path,
	 * and to 0 when no user exists or the service is destroyed.
	 */
	int statusr = 0;
	String emailme = null, imeime = null, mobileme = null;
	/**
	 * Defaults apply when no user record is loaded; luckserv 1 selects the configuration refresh,
	 * and 0 allows message sync.
	 */
	int okch1 = 0, okch2 = 0, luckserv = 1;
	/**
	 * Last message id, sent as data1 to the fetch endpoint and used by DeleMess2 to work out which
	 * old messages the server should drop.
	 */
	String idmess = "1";

	@Override
	public IBinder onBind(Intent arg0) {
		// Binding is not supported; the service is only started.
		return null;
	}

	@Override

	public void onCreate() {
		super.onCreate();

	}

	@Override
	public void onStart(Intent intent, int startId) {

		super.onStart(intent, startId);
		try {
			// DATA_Adapter needs this context before any other call, including the ones in
			// deletNote, so initialisation comes first.
			DATA_Adapter.init(MyTimer.this);
			// Reset so that, without a user record, requests never carry an id left over from an
			// earlier start.
			idmess = "0";
			// Notes are expired before the user check, so this runs even when no user record
			// exists.
			deletNote();
			int vDeviceme = DATA_Adapter.validateUser();
			if (vDeviceme > 0) {
				long timenow = System.currentTimeMillis();

				List<UserDataUs> data = DATA_Adapter.getAllDataUser();

				// If several records come back, the last one wins, because each pass overwrites
				// the same fields.
				for (UserDataUs dt : data) {
					emailme = dt.getEMIUSER();
					imeime = dt.getIMEIUSER();
					mobileme = dt.getNUUSER();
					okch1 = dt.getOKCH1();
					okch2 = dt.getOKCH2();
					luckserv = dt.getANYINT1();
					idmess = dt.getANYST11();
					if (okch1 == 1 || okch2 == 1) {
						// A non-numeric stored time throws here, and the outer catch ends this
						// start.
						timelastupdate = Long.parseLong(dt.getANYST1());
					}
				}
				// Sync needs a check flag and an unlocked server. With timelastupdate 0, the test
				// 0 + 86400000 <= now is true, so a fresh install syncs on its first start.
				if ((okch1 == 1 || okch2 == 1) && luckserv == 0) {
					statusr = 1;

					// Sync at most once a day
					if ((timelastupdate + 86400000L) <= timenow) {
						if (DetectConnection
								.checkInternetConnection(MyTimer.this
										.getBaseContext())) {
							// Server-side cleanup runs only with a connection; AcStar checks
							// connectivity on its own.
							DeleMess2();
						}
						AcStar();
					}
				} else if (luckserv == 1) {
					// A locked server (luckserv 1) skips syncing and refreshes the backend
					// address; luckserv 0 with both flags at 0 does nothing.
					UrlSerGet2();
				}
			} else {
				statusr = 0;
			}
		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	/**
	 * Starts one fetch through readMessWeb, but only while statusr is positive and the device is
	 * online.
	 */
	public void AcStar() {
		if (statusr > 0) {
			if (DetectConnection.checkInternetConnection(MyTimer.this
					.getBaseContext())) {
				readMessWeb();
			}
		}

	}

	public void againStar() {
		// Counts down 361000 ms with a 360000 ms tick interval, fetching on each tick while
		// statusr is positive and the device is online, then calls AcStar for one more fetch when
		// it finishes.
		new CountDownTimer(361000, 360000) {

			public void onTick(long millisUntilFinished) {

				if (statusr > 0) {
					if (DetectConnection.checkInternetConnection(MyTimer.this
							.getBaseContext())) {
						readMessWeb();
					}
				}

			}

			public void onFinish() {
				AcStar();
			}
		}.start();

	}

	public void readMessWeb() {
		try {

			if (DetectConnection.checkInternetConnection(getApplicationContext())) {

				SharedPreferences prefsm = PreferenceManager
						.getDefaultSharedPreferences(getApplicationContext());

				// The backend address can change through UrlSerGet2, so it is re-read from
				// preferences on each call, falling back to the built-in default.
				SERVER_URL_YCALL001 = prefsm.getString("urlservermysql",
						"https://appserver.example/api/");
				String SERVER_URL_003 = SERVER_URL_YCALL001 + "getMessCh1_YCall.php";

				LongOperation serverRequest = new LongOperation();

				// LongOperation reads eight arguments: the URL, then data1 to data7. Here data1 is
				// the last message id and data2 the imeime value, and the empty data7 is left out
				// of the request body.
				serverRequest.execute(SERVER_URL_003, idmess, imeime, "1",
						"2", "all", "not", "");

			}
		} catch (Exception e) {
			e.printStackTrace();

		}

	}

	private void DeleMess2() {
		// Runs the server-side cleanup off the main thread; a non-null exception message recorded
		// in doInBackground makes onPostExecute fall back to UrlSerGet2 to refresh the backend
		// address.
		class DeleMess2 extends AsyncTask<Void, Void, Void> {

			String Errorr = null;
			RequestHandler rh = new RequestHandler();

			@Override
			protected void onPreExecute() {
				super.onPreExecute();

			}

			@Override
			protected void onPostExecute(Void result) {
				super.onPostExecute(result);

				if (Errorr != null) {

					UrlSerGet2();

				}

			}

			@Override
			protected Void doInBackground(Void... params) {
				try {

					SharedPreferences prefsm = PreferenceManager
							.getDefaultSharedPreferences(getApplicationContext());

					SERVER_URL_YCALL001 = prefsm.getString("urlservermysql",
							"https://appserver.example/api/");
					String SERVER_URL_003 = SERVER_URL_YCALL001 + "deletMessCh1_YCall.php";

					// Ask the server to delete all but the last 100 messages
					if (Integer.valueOf(idmess).intValue() > 100) {
						// Example: idmess "250" gives maxid 150, posted as data1=1 and data2=150.
						// An id of 100 or less sends nothing, and a non-numeric id throws
						// NumberFormatException into the catch below.
						long maxid = Long.parseLong(idmess) - 100;

						HashMap<String, String> data = new HashMap<String, String>();
						data.put("data1", "1");
						data.put("data2", Long.toString(maxid));

						rh.sendPostRequest(SERVER_URL_003, data);

					} else {
						return null;
					}
				} catch (Exception e) {
					Errorr = e.getMessage();
				}
				return null;
			}
		}

		DeleMess2 ui = new DeleMess2();
		ui.execute(null, null, null);
	}

	/**
	 * Shifts a millisecond timestamp string by the default time zone's raw offset, which excludes
	 * daylight saving. Example: "1000" in a zone with raw offset +3 h (10800000) returns
	 * "10801000"; non-numeric input throws NumberFormatException.
	 */
	public static String getGMT(String timlong) {

		TimeZone tz = TimeZone.getDefault();
		String timzoo2 = String.valueOf(tz.getRawOffset());
		long timall = Long.parseLong(timlong) + Long.parseLong(timzoo2);

		return Long.toString(timall);
	}

	/**
	 * Shows a message notification titled namefr with text mess; tapping it opens
	 * activity_main_new with the extra typopenchat "0". Any failure here is swallowed, so the
	 * caller's message storage is not interrupted.
	 */
	protected void Notification11(String namefr, String mess, String number,
			String typm, String gtyp) {

		try {
			Bitmap btm = BitmapFactory.decodeResource(getResources(),
					R.drawable.ic_launcher);

			NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
					this)
					.setSmallIcon(R.drawable.notmess)
					.setContentTitle(namefr)
					.setContentText(mess);
			mBuilder.setTicker(getResources().getString(R.string.s61) + " "
					+ ":" + " " + namefr);
			mBuilder.setLargeIcon(btm);
			mBuilder.setAutoCancel(true);
			mBuilder.setDefaults(19);
			mBuilder.setWhen(System.currentTimeMillis());

			Intent resultIntent = new Intent(this, activity_main_new.class);
			// CLEAR_TOP with SINGLE_TOP reuses an existing activity_main_new instance instead of
			// stacking a new one.
			resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			resultIntent.putExtra("typopenchat", "0");

			// FLAG_UPDATE_CURRENT puts these extras into any matching PendingIntent that already
			// exists.
			PendingIntent resultPendingIntent = PendingIntent.getActivity(this,
					0, resultIntent,
					PendingIntent.FLAG_UPDATE_CURRENT);
			mBuilder.setContentIntent(resultPendingIntent);
			NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

			// With the fixed id 0, each new message replaces the previous notification instead of
			// adding another.
			mNotificationManager.notify(0, mBuilder.build());
		} catch (Exception ex) {
		}

	}

	private void UrlSerGet2() {
		// Fetches the remote configuration text and, on success, stores the lock flag and then
		// either stops MyTimer2 or saves the new backend address.
		class UrlSerGet2 extends AsyncTask<Void, Void, Void> {

			String Errorr = null;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();

			}

			@Override
			protected void onPostExecute(Void result) {
				super.onPostExecute(result);
				try {
					if (Errorr == null) {
						// Marker characters and spaces are stripped so only the flag digits remain
						// for parsing; a non-numeric leftover throws, and the catch leaves all
						// stored state unchanged.
						luckurl2 = luckurl2.replace(" ", "");
						luckurl2 = luckurl2.replace("  ", "");
						luckurl2 = luckurl2.replace("   ", "");
						luckurl2 = luckurl2.replace("*", "");
						luckurl2 = luckurl2.replace("%", "");
						luckurl2 = luckurl2.replace("_", "");

						// Flag 1 records "1" via editUserData6 and stops MyTimer2. Any other
						// number records "0" and saves ulrserverget2 as the backend address for
						// this and later requests.
						if (Integer.valueOf(luckurl2).intValue() == 1) {
							DATA_Adapter.editUserData6("1");
							Intent service2 = new Intent(
									getApplicationContext(), MyTimer2.class);
							stopService(service2);
						} else {

							DATA_Adapter.editUserData6("0");
							UrlServerGet gget = new UrlServerGet(
									getApplicationContext());
							gget.urlserversav(ulrserverget2,
									getApplicationContext());
							SERVER_URL_YCALL001 = ulrserverget2;
						}
					}

				} catch (Exception e) {
				}
			}

			@Override
			protected Void doInBackground(Void... params) {
				try {
					DefaultHttpClient httpclient = new DefaultHttpClient(
							new BasicHttpParams());
					HttpPost httppost = new HttpPost(
							"https://config.example/site/ulr_ycall_php.txt");

					httppost.setHeader("Content-type", "application/json");

					HttpResponse response = httpclient.execute(httppost);
					HttpEntity entity = response.getEntity();

					InputStream inputStream = entity.getContent();
					BufferedReader reader = new BufferedReader(
							new InputStreamReader(inputStream, "UTF-8"), 8);
					StringBuilder sb = new StringBuilder();
					String line = null;
					while ((line = reader.readLine()) != null) {
						sb.append(line + "\n");
					}
					reader.close();
					httpclient.getConnectionManager().shutdown();

					String result = sb.toString();

					// Format: <server url>%_#<version>%_*<lock flag>%_$
					ulrserverget2 = result.substring(0, result.indexOf("%_#"));
					ulrserverget2 = ulrserverget2.replace("%_#", "");
					ulrserverget2 = ulrserverget2.replace(" ", "");

					veryemencall2 = result.substring(result.indexOf("%_#"),
							result.indexOf("%_*"));
					veryemencall2 = veryemencall2.replace("%_#", "");
					veryemencall2 = veryemencall2.replace("%_*", "");
					veryemencall2 = veryemencall2.replace(" ", "");

					luckurl2 = result.substring(result.indexOf("%_*"),
							result.indexOf("%_$"));
					luckurl2 = luckurl2.replace("%_*", "");
					luckurl2 = luckurl2.replace(" ", "");
				} catch (Exception e) {

					Errorr = e.getMessage();
				}

				return null;
			}
		}

		UrlSerGet2 ui = new UrlSerGet2();
		ui.execute(null, null, null);
	}

	/**
	 * Posts form fields to a backend script, then on the main thread parses the JSON reply into
	 * locally stored messages. An AsyncTask instance runs only once, so the body in data is built
	 * fresh for each request.
	 */
	public class LongOperation extends AsyncTask<String, Void, String> {
		/**
		 * Set when the request fails; a non-null value makes onPostExecute ignore the returned
		 * content.
		 */
		private String Error = null;
		String data = "";

		int sizeData = 0;

		protected void onPreExecute() {

		}

		@Override
		protected String doInBackground(String... params) {

			BufferedReader reader = null;

			String Content = "";
			try {

				URL url = new URL(params[0]);

				// Each non-empty value adds "&dataN=value", where only the key is URL-encoded and
				// the value goes in as given. Example: ("5", "abc", "1", "2", "all", "not", "")
				// builds "&data1=5&data2=abc&data3=1&data4=2&data5=all&data6=not". Fewer than
				// eight arguments throws, and the exception is recorded in Error.
				if (!params[1].equals("")) {
					data += "&" + URLEncoder.encode("data1", "UTF-8") + "="
							+ params[1].toString();
				}
				if (!params[2].equals("")) {
					data += "&" + URLEncoder.encode("data2", "UTF-8") + "="
							+ params[2].toString();
				}
				if (!params[3].equals("")) {
					data += "&" + URLEncoder.encode("data3", "UTF-8") + "="
							+ params[3].toString();
				}
				if (!params[4].equals("")) {
					data += "&" + URLEncoder.encode("data4", "UTF-8") + "="
							+ params[4].toString();
				}
				if (!params[5].equals("")) {
					data += "&" + URLEncoder.encode("data5", "UTF-8") + "="
							+ params[5].toString();
				}
				if (!params[6].equals("")) {
					data += "&" + URLEncoder.encode("data6", "UTF-8") + "="
							+ params[6].toString();
				}
				if (!params[7].equals("")) {
					data += "&" + URLEncoder.encode("data7", "UTF-8") + "="
							+ params[7].toString();
				}

				Log.i("GCM", data);
				URLConnection conn = url.openConnection();
				// Enabling output and writing the body sends the request as a POST; reading the
				// input stream then waits for the reply.
				conn.setDoOutput(true);
				OutputStreamWriter wr = new OutputStreamWriter(
						conn.getOutputStream());
				wr.write(data);
				wr.flush();

				reader = new BufferedReader(new InputStreamReader(
						conn.getInputStream()));
				StringBuilder sb = new StringBuilder();
				String line = null;
				// Read Server Response
				while ((line = reader.readLine()) != null) {
					// Append server response in string
					sb.append(line + "\n");
				}

				Content = sb.toString();
			} catch (Exception ex) {
				// On failure, Content stays empty or holds whatever was read so far, and Error
				// blocks parsing in onPostExecute.
				Error = ex.getMessage();
			} finally {
				try {

					reader.close();
				}

				catch (Exception ex) {
				}
			}
			return Content;
		}

		@Override
		protected void onPostExecute(String Content) {
			String Stat = "";

			try {
				if (Error == null) {
					JSONObject jsonResponse;
					JSONArray jsonMainNode;

					// The reply must be an object with an "Android" array. Without it,
					// optJSONArray returns null and the length call throws into the outer catch,
					// dropping the whole reply.
					jsonResponse = new JSONObject(Content);
					jsonMainNode = jsonResponse.optJSONArray("Android");
					int lengthJsonArr = jsonMainNode.length();
					for (int i = 0; i < lengthJsonArr; i++) {
						try {
						JSONObject jsonChildNode;
						jsonChildNode = jsonMainNode.getJSONObject(i);
						Stat = jsonChildNode.optString("status")
								.toString();
						Log.i("GCM", "---" + Stat);
						// Only "update" records carry messages; "install" and other statuses are
						// logged but change nothing.
						if (Stat.equals("update")) {

							String idd = jsonChildNode.optString("id")
									.toString();
							String emailfrr = jsonChildNode.optString(
									"userfrom").toString();
							String namefrr = jsonChildNode.optString(
									"nameuser").toString();
							String emailtoo = jsonChildNode.optString(
									"userto").toString();
							String messtypee = jsonChildNode.optString(
									"messtype").toString();
							String messrecc = jsonChildNode.optString(
									"messrec").toString();
							String messstatt = jsonChildNode.optString(
									"messstat").toString();
							String messdataa = jsonChildNode.optString(
									"messdata").toString();
							String messdataaurl = jsonChildNode
									.optString("mediaurl").toString();
							String sendtimestampp = jsonChildNode
									.optString("sendtimelong")
									.toString();
							String recetimelongg = jsonChildNode
									.optString("recetimelong")
									.toString();
							// Lifetime of the message; notes without one default to 2 days
							String ceklongtime = "";
							// optString gives an empty string for a missing key. A type-3 record
							// without a receive time gets the default lifetime. A lower type
							// without one uses its send time for both the receive time and
							// ceklongtime. Otherwise the receive time is used as given.
							if (Integer.valueOf(messrecc).intValue() == 3
									&& ("".equals(recetimelongg)
											|| recetimelongg.length() == 0
											|| "null"
													.equals(recetimelongg) || recetimelongg == null)) {
								ceklongtime = "172800000";
							} else {
								if (Integer.valueOf(messrecc)
										.intValue() < 3
										&& ("".equals(recetimelongg)
												|| recetimelongg
														.length() == 0
												|| "null"
														.equals(recetimelongg) || recetimelongg == null)) {
									recetimelongg = sendtimestampp;
									ceklongtime = sendtimestampp;
								} else {
									ceklongtime = recetimelongg;
								}
							}

							String typlangug = getResources()
									.getString(R.string.typlang);

							// A record whose id is already stored locally is skipped, so fetching
							// the same id again does not duplicate it.
							if (DATA_Adapter.validateMess(idd, "1") > 0) {

							} else {

								long timenow3 = System
										.currentTimeMillis();
								// Type-3 records are kept only when messstat equals the integer in
								// R.string.typlang and they are still within their lifetime.
								// Example: a ceklongtime of 172800000 keeps a record whose shifted
								// send time is at least now minus 172800000.
								if (Integer.valueOf(messrecc)
										.intValue() == 3
										&& Integer.valueOf(messstatt) == Integer
												.valueOf(typlangug)) {

									if (Long.parseLong(getGMT(sendtimestampp)) >= (timenow3 - Long
											.parseLong(ceklongtime))) {

										DATA_Adapter
												.addNewMessCh1(new UserDataMess(
														Integer.valueOf(
																idd)
																.intValue(),
														Integer.valueOf(
																messrecc)
																.intValue(),
														1,
														getGMT(sendtimestampp),
														namefrr,
														messdataa,
														emailfrr,
														1, Integer
																.valueOf(
																		messtypee)
																.intValue(),
														messdataaurl,
														getGMT(sendtimestampp),
														ceklongtime));
										// Each stored type-3 record triggers a notification; since
										// the id is fixed, the last one stored is the one that
										// stays visible.
										Notification11(
												getResources()
														.getString(
																R.string.title_activity_main),
												messdataa, emailfrr,
												messrecc, messtypee);

									}
								} else {
									// Type-2 records are kept only when okch2 is 1. The age check
									// uses the raw send time, while the stored times are shifted
									// with getGMT and the receive time is set to now.
									if (Integer.valueOf(messrecc)
											.intValue() == 2) {
										// Only keep messages from the last 7 days
										if (okch2 == 1 && (timenow3 - Long
												.parseLong(sendtimestampp)) <= 604800000) {
											DATA_Adapter
													.addNewMessCh1(new UserDataMess(
															Integer.valueOf(
																	idd)
																	.intValue(),
															Integer.valueOf(
																	messrecc)
																	.intValue(),
															1,
															getGMT(sendtimestampp),
															namefrr,
															messdataa,
															emailfrr,
															2, Integer
																	.valueOf(
																			messtypee)
																	.intValue(),
															messdataaurl,
															Long.toString(timenow3),
															getGMT(ceklongtime)));
										}

									} else {

										// Type-1 records are not stored.
										if (Integer.valueOf(messrecc)
												.intValue() == 1) {

										}
									}
								}

							}
							// The current time is recorded after every update record, whether or
							// not it was stored.
							DATA_Adapter.editUserData4(Long
									.toString(System
											.currentTimeMillis()));

							Log.i("GCM", "---" + idd);

						} else {
							if (Stat.equals("install")) {

							}

						}
						} catch (RuntimeException e) {
							// a message with a missing or non-numeric field is passed over
							e.printStackTrace();
						}
					}

				}

			} catch (Exception e) {

				e.printStackTrace();
			}

		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clearing statusr stops any running againStar countdown, and its final AcStar call, from
		// fetching.
		statusr = 0;

	}

	/**
	 * Marks expired notes in local storage: each record matching ("3", "0") whose shifted time is
	 * older than its own lifetime gets editMessCh22(id, "3", "3").
	 */
	public void deletNote() {
		try {
			int vMess4 = DATA_Adapter.validateMess4("3", "0");
			if (vMess4 > 0) {
				long timenow3 = System.currentTimeMillis();

				List<UserDataMess> data = DATA_Adapter.getAllDataMess3("3", "0");
				for (UserDataMess dt : data) {
					String typnotee = String.valueOf(dt.getANNMESS());
					// The note type comes from ANNMESS with its first digit dropped. Example: 12
					// becomes "12", then "2", which is checked; 13 gives 3 and is left alone. A
					// single-digit value leaves an empty string, which throws, and the catch ends
					// the whole pass.
					int notee = Integer.valueOf(typnotee.substring(1,
							typnotee.length())).intValue();

					// Mark expired notes
					if (notee <= 2) {
						// Example: with a lifetime of 172800000, a note expires once getGMT of its
						// stored time falls below now minus 172800000.
						if (Long.parseLong(getGMT(dt.getDTMESS2())) < (timenow3 - Long
								.parseLong(dt.getANYSTRMESS1()))) {
							String kid = String.valueOf(dt.getNOMESS());
							DATA_Adapter.editMessCh22(kid, "3", "3");
						}
					}

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
