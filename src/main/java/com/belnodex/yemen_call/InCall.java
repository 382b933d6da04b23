/*
 * Reacts to phone-state broadcasts by showing caller details for a ringing call. When the
 * preferences enable it, the incoming number is normalised and a per-prefix SQLite caller database
 * under the data path is chosen. The number is looked up there and the name and address appear in
 * a custom toast that a timer keeps re-showing. Numbers not found fall back to the device contacts
 * and, when enabled, to a background HTTP lookup whose JSON reply drives another toast. A block
 * setting of 1 checks a block-list database and ends matching calls. Methods share state through
 * instance fields filled in by onReceive and GoToNum, so those two must run before any display,
 * lookup or block method.
 */
package com.belnodex.yemen_call;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.BaseColumns;
import android.provider.ContactsContract;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belnodex.chat.DATA_Adapter;
import com.belnodex.chat.NetworkUtil;
import com.belnodex.chat.UserDataUs;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InCall extends BroadcastReceiver {

	/**
	 * Set true by a touch on the shown toast so the running timer stops re-showing it; reset to
	 * false whenever a new toast is shown.
	 */
	private boolean isCanceled = false;
	/**
	 * Most recent re-show timer; the touch listeners cancel whatever timer is stored here at the
	 * moment of the touch.
	 */
	private CountDownTimer mCountDownTimer;
	/**
	 * Caller database opened by openDatabase from dbPath and closed by GoToNum after the toast is
	 * built.
	 */
	SQLiteDatabase db;
	/**
	 * App-private block-list database, opened and closed around each block check by GoToblockNum.
	 */
	SQLiteDatabase blockDb;
	/**
	 * Country-code database used only inside getCODcountry.
	 */
	private SQLiteDatabase codeDb;

	NotificationManager myNotificationManager;
	/**
	 * Reset to 0 for each broadcast; becomes 1 when a caller row is found and notifyOnCall is on,
	 * which triggers generateNotification.
	 */
	int notifyPending = 0;
	Context con;
	/**
	 * Copied from the last matching caller row and read by generateNotification.
	 */
	String lastNumber;
	String lastName;
	String lastAddress;

	/**
	 * Parsed ATB value of a block-list row; 0 or 1 ends the call.
	 */
	int blockType2;
	int blockMode = 0;
	String blockNumber;
	boolean notifyOnCall;
	boolean searchNetwork;

	/**
	 * Taken from the stored user data in shearchnet and prepended to numbers that have no 00
	 * prefix.
	 */
	String countryCode = null;
	/**
	 * Static, and replaced by the UrlServerGet value before each network lookup, so the
	 * replacement is seen by every instance afterwards.
	 */
	private static String SERVER_URL_YCALL = "http://lookup.example/api/";
	private static String SERVERGET_URL = "getNum_YCall.php";

	/**
	 * Default location of the caller databases; onReceive overrides it with the "path_data1"
	 * preference.
	 */
	String dataPath = Environment.getExternalStorageDirectory()
			+ "/com.belnodex.yemen_call/";

	int toastGravity;
	long toastDurationMillis;
	int toastTextSize;

	/**
	 * 1 to 5, chosen from the number prefix in GoToNum; it only selects the toast icon, and 2 is
	 * the default.
	 */
	int callerPrefixType;
	/**
	 * Table read by showCachedCallerToast; showCallerToast uses tableName instead.
	 */
	String callerTable;
	/**
	 * Raw incoming number with separators removed.
	 */
	String selectedValue;
	/**
	 * Number with any international prefix removed; GoToNum parses it.
	 */
	String selectedValue2;
	String dbPath;
	/**
	 * Database file names are dataPath/ + dbPrimaryPrefix + dbPrefix + ".db" for the primary file
	 * and dbFallbackBase + dbSuffix + ".db" for the fallback; for local number 771234567 these are
	 * a77.db and d77.db.
	 */
	String dbPrefix;
	String dbPrimaryPrefix = "a";
	String dbFallbackBase = "d";

	String dbSuffix = null;
	/**
	 * Lookup key: selectedValue2 without one leading zero, so 0771234567 becomes 771234567.
	 */
	String localNumber;
	/**
	 * selectedValue2 before the leading zero is removed; shown when no caller row is found.
	 */
	String originalNumber;
	String tableName = "PHONE";
	String fontColor;
	/**
	 * Preference string; GoToNum parses it and runs the block check only when it equals 1.
	 */
	String blockModeSetting = "0";
	/**
	 * Only 1 or 2 enable the caller lookup in onReceive.
	 */
	int callMode = 1;
	/**
	 * 2 switches the name text to a font loaded from the app assets.
	 */
	int fontType = 1;
	int unusedIntA;
	int unusedIntB;
	int unusedIntC = 0;
	/**
	 * 1 when selectedValue2 starts with 71; caller names are then cut at the first "--".
	 */
	int isNumber71;
	long parsedNumber = 0;
	String unusedStringA;
	String unusedStringB;
	String unusedStringC;
	String unusedStringD = null;
	String unusedStringE = "1";
	String unusedStringF;
	String unusedStringG;

/**
 * Entry point for each phone-state broadcast; loads all settings, then for a RINGING state routes
 * the number through one of three normalisation branches into GoToNum.
 */
@Override
	public void onReceive(Context context, Intent intent) {
		// Any failure here, such as a non-numeric preference string or a null incoming number,
		// ends in the catch and shows string s71.
		try {
			con = context;
			notifyPending = 0; 

// get the situation of user preferences	
		SharedPreferences preferences = PreferenceManager
					.getDefaultSharedPreferences(con);
			// Get the shared preferences values	

		dataPath = preferences.getString("path_data1", dataPath);
			// path data
			blockModeSetting = preferences.getString("blocknumber", "0");

			// Master switch; when false, nothing beyond reading the preferences happens.
			boolean active_call = preferences.getBoolean("perform_updates",
					false);
			// active call
			
			notifyOnCall = preferences.getBoolean("perform_updates0", false);
			searchNetwork = preferences.getBoolean("perform_updatesnet", false);
			
			// Passed unchanged as the Toast gravity value, default 16.
			String caption_call = preferences.getString("updates_interval0",
					"16");
			// Display location on Toaster



			String durationMillis = preferences.getString("updates_interval",
					"10000");
			// duration millis



			String txtSize2 = preferences.getString("updates_interval2", "14");
			// size text number

			fontColor = preferences.getString("fontcolor",Integer.toString(-3486976));
			// font color



			String callUs = preferences.getString("updates_interval4", "1");

			String typeFon = preferences.getString("typ_font", "1");
			// type font

			toastGravity = Integer.valueOf(caption_call);
			toastDurationMillis = Integer.valueOf(durationMillis);
			toastTextSize = Integer.valueOf(txtSize2);
			callMode = Integer.parseInt(callUs);
			fontType = Integer.valueOf(typeFon);

			if (active_call) {
				if (callMode == 1 || callMode == 2) {
					String extraState = intent.getStringExtra(TelephonyManager.EXTRA_STATE);

					// Only the RINGING state is handled; every other state is ignored.
					if (TelephonyManager.EXTRA_STATE_RINGING.equals(extraState)) {
						selectedValue = intent
								.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
						// A null EXTRA_INCOMING_NUMBER throws a NullPointerException here and goes
						// to the catch.
						selectedValue = selectedValue.replace("-", "")
								.replace("#", "").replace("*", "")
								.replace("(", "").replace(")", "")
								.replace(" ", "");

						// Numbers with the 967 international prefix lose it, for example
						// +967771234567 becomes 771234567.
						if (selectedValue.startsWith("00967") || selectedValue.startsWith("+967")) {
							// get value REST after number 00967
							if (selectedValue.startsWith("00967")) 
								selectedValue2 = selectedValue.substring(5,
										selectedValue.length());
							else if (selectedValue.startsWith("+967"))
								selectedValue2 = selectedValue.substring(4,
										selectedValue.length());

							GoToNum();
						} else if (selectedValue.startsWith("00")	|| (selectedValue.startsWith("+") && !(selectedValue.startsWith("00967") && selectedValue.startsWith("+967") && selectedValue	.startsWith("967")))) {
							getCODcountry(selectedValue);
							if (selectedValue.startsWith("00"))
								selectedValue2 = selectedValue.substring(2,
										selectedValue.length());
							else if (selectedValue.startsWith("+"))
								selectedValue2 = selectedValue.substring(1,
										selectedValue.length());

							GoToNum();
						} else {
							selectedValue2 = selectedValue.replace("-", "")
									.replace("+", "").replace("#", "")
									.replace("*", "").replace("(", "")
									.replace(")", "").replace(" ", "");
							GoToNum();
						}
					}
				}
			}
		} catch (Exception e) {
			Toast.makeText(con, con.getString(R.string.s71), Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Picks the caller database for the number's prefix, shows the matching toast and, when
	 * blocking is on, runs the block check.
	 */
	private void GoToNum() {
		try {
			// Any non-digit character makes parseLong throw, and the silent catch then skips both
			// the lookup and the block check.
			parsedNumber = Long.parseLong(selectedValue2);
			// Numbers of 100000 or less are ignored entirely, including for blocking.
			if (parsedNumber > 100000) {
				// get caller on from phone databases
				if (selectedValue2.startsWith("0"))
					localNumber = selectedValue2.substring(1,
							selectedValue2.length());
				else
					localNumber = selectedValue2;
								// remove ande replace characters
				localNumber = localNumber.replace("+", "").replace("-", "")
						.replace("#", "").replace("*", "").replace("(", "")
						.replace(")", "").replace(" ", "");

				// Tested on selectedValue2 before the leading zero is removed, so 0711234567
				// leaves isNumber71 at 0.
				if (selectedValue2.startsWith("71"))
					isNumber71 = 1;
				else
					isNumber71 = 0;

				originalNumber = selectedValue2;
				// Defaults used when no known prefix matches: table TT, files aa.db and dXX.db,
				// and icon type 2.
				callerTable = "TT";
				dbPrefix="a";
				dbSuffix="XX";
				callerPrefixType = 2;
				if (localNumber.startsWith("71")) {
					callerPrefixType = 3;
					callerTable = "T71";
					dbPrefix = "71";
					dbSuffix = dbPrefix;
				} else if (localNumber.startsWith("70")) {
					callerPrefixType = 5;
					callerTable = "T70";
					dbPrefix = "70";
					dbSuffix = dbPrefix;
				} else if (localNumber.startsWith("77")) {
					callerPrefixType = 1;
					callerTable = "T77";
					dbPrefix = "77";
					dbSuffix = dbPrefix;
				} else if (localNumber.startsWith("73")) {
					callerPrefixType = 4;
					callerTable = "T73";
					dbPrefix = "73";
					dbSuffix = dbPrefix;
				} else if (localNumber.startsWith("0")) {
					callerPrefixType = 2;
					callerTable = "TT";
					dbPrefix = "a";
					dbSuffix = "XX";
				}

				// use the primary database file if present, else the fallback file
dbPath = dataPath + "/" + dbPrimaryPrefix + dbPrefix + ".db";
File callerDb = new File(
							dataPath + "/" + dbPrimaryPrefix + dbPrefix + ".db");

				// The primary file is read by showCachedCallerToast with AP/AN/AD columns;
				// otherwise the fallback file goes to showCallerToast with the PHONE table. If
				// neither file exists, no caller toast is shown.
				if (callerDb.exists()) {
					openDatabase();
					showCachedCallerToast();
					// If openDatabase failed and left db null, this throws into the silent catch
					// and the block check below is skipped.
					db.close();
			} else {
					dbPath = dataPath + "/" + dbFallbackBase + dbSuffix + ".db";
					File serverDb = new File(dataPath + "/" + dbFallbackBase + dbSuffix + ".db");
					if (serverDb.exists()) {
						openDatabase();
						showCallerToast();
						db.close();
					}
	            }
	              
				// The block check runs after the toast and does not depend on whether a caller row
				// was found.
				blockMode = Integer.valueOf(blockModeSetting);

				if (blockMode == 1)
					GoToblockNum();

			} 
		} catch (Exception e) {
		}
	}
	// local caller id

	private void showCachedCallerToast() {
		// Builds the caller toast from the primary database: one toast per matching row in
		// callerTable, or a contacts-based toast when no row matches.
		try {
			LayoutInflater inflater = LayoutInflater.from(con);
			View layout = inflater
					.inflate(R.layout.toast_call_new, null);
			layout.setBackgroundResource(R.color.background);
			ImageView image1 = (ImageView) layout.findViewById(R.id.imageView1);
			if (callerPrefixType == 1)
				image1.setImageResource(R.drawable.tel12);
			else if (callerPrefixType == 2)
				image1.setImageResource(R.drawable.tel2);
			else if (callerPrefixType == 3)
				image1.setImageResource(R.drawable.tel3);
			else if (callerPrefixType == 4)
				image1.setImageResource(R.drawable.tel4);
			else if (callerPrefixType == 5)
				image1.setImageResource(R.drawable.tel5);

			TextView text1 = (TextView) layout.findViewById(R.id.textView1);
			text1.setTextSize(toastTextSize);
			// fontColor holds a decimal ARGB integer string; a bad value throws into the catch,
			// which shows string s79 instead.
			text1.setTextColor(Integer.parseInt(fontColor));

			TextView text1num = (TextView) layout
					.findViewById(R.id.textViewnump);
			text1num.setTextSize(toastTextSize);
			text1num.setTextColor(Color.WHITE);

			String bqPhones1 = "[" + callerTable + "]";
			String txt;
			int totalPhones1 = -1;
			String[] args11 = new String[] { localNumber };
			String[] cols1 = new String[] { "AP", "AN", "AD" };
			// localNumber is concatenated into the selection, so AP is compared with it as a
			// numeric literal, for example AP = 771234567.
			Cursor cursor11 = db.query(bqPhones1, cols1, "AP = " + args11[0],
					null, null, null, "AP");
			// A count of 0 takes the else branch, which falls back to the contacts name.
			totalPhones1 = cursor11.getCount();
			if (totalPhones1 != 0) {
				int idxC_ID = cursor11.getColumnIndex("AP");
				int idxName = cursor11.getColumnIndex("AN");
				int idxAddress = cursor11.getColumnIndex("AD");
				// Each matching row builds and shows its own toast; with duplicate rows, only the
				// last timer stays in mCountDownTimer.
				while (cursor11.moveToNext()) {
					cols1[0] = Long.toString(cursor11.getLong(idxC_ID));
					if (isNumber71 == 1) {
						// For 71 numbers a stored name such as NAME--EXTRA is shown as NAME.
						if (cursor11.getString(idxName).contains("--"))
							cols1[1] = cursor11.getString(idxName).substring(
									0,
									cursor11.getString(idxName).indexOf("--"));
						else
							cols1[1] = cursor11.getString(idxName);
					} else
						cols1[1] = cursor11.getString(idxName);
					cols1[2] = cursor11.getString(idxAddress);
					txt = cols1[1] + '\n' + cols1[2];
					lastNumber = localNumber;
					lastName = cols1[1];
					lastAddress = cols1[2];
					if (fontType == 2)
						text1.setTypeface(Typeface.createFromAsset(
								con.getAssets(), "Aljazeera.ttf"));
					text1.setText(txt);
					text1num.setText(localNumber);

					// A short toast disappears quickly, so the CountDownTimer below shows it again
					// about once a second until toastDurationMillis runs out.
					final Toast toast = new Toast(con.getApplicationContext());
					toast.setGravity(toastGravity | Gravity.FILL_HORIZONTAL,
							0, 0);
					toast.setDuration(Toast.LENGTH_SHORT);
					toast.setView(layout);
					toast.show();
					isCanceled = false;
					// A touch cancels both the toast and its timer; returning false leaves the
					// event unconsumed.
					layout.setOnTouchListener(new OnTouchListener() {
						public boolean onTouch(View v, MotionEvent event) {
							mCountDownTimer.cancel();
							toast.cancel();
							isCanceled = true;
							return false;
						}
					});

					mCountDownTimer = new CountDownTimer(toastDurationMillis,
							1000) {
						@Override
						public void onTick(long millisUntilFinished) {
							toast.show();
							if (isCanceled) {
								this.cancel();
							}
						}

						@Override
						public void onFinish() {
							toast.show();
						}
					}.start();
					if (notifyOnCall)
						notifyPending = 1;
				}
				// Checked after the loop, so a broadcast posts at most one notification from here.
				if (notifyPending > 0)
					generateNotification();
			} else {
				// May also start the network lookup, whose result arrives later as a separate
				// toast; this toast shows originalNumber with its leading zero.
				String name = getContactDisplayNameByNumber(localNumber);			
				txt = name + '\n' + "[" + con.getString(R.string.s79) + "]";
				text1.setText(txt);
				text1num.setText(originalNumber);
				final Toast toast = new Toast(
						con.getApplicationContext());
				toast.setGravity(toastGravity | Gravity.FILL_HORIZONTAL, 0, 0);
				toast.setDuration(Toast.LENGTH_SHORT);
				toast.setView(layout);
				toast.show();
				isCanceled = false;
				layout.setOnTouchListener(new OnTouchListener() {
					public boolean onTouch(View v, MotionEvent event) {
						mCountDownTimer.cancel();
						toast.cancel();
						isCanceled = true;
						return false;
					}
				});

				mCountDownTimer = new CountDownTimer(toastDurationMillis, 1000) {
					@Override
					public void onTick(long millisUntilFinished) {
						toast.show();
						if (isCanceled) {
							this.cancel();
						}
					}

					@Override
					public void onFinish() {
						toast.show();
					}
				}.start();

			}
		} catch (Exception e) {
			// Failures anywhere above show only string s79 at the top of the screen.
			Toast toast = Toast.makeText(con, con.getString(R.string.s79),
					Toast.LENGTH_LONG);
			toast.setGravity(Gravity.TOP, 0, 0);
			toast.setDuration(Toast.LENGTH_LONG);
			toast.show();
		}
	}

	/**
	 * Same flow as showCachedCallerToast, but for the fallback file: it reads the fixed PHONE
	 * table with CPHONE, CNAME and CADDRESS columns.
	 */
	private void showCallerToast() {

		try {
			LayoutInflater inflater = LayoutInflater.from(con);
			View layout = inflater
					.inflate(R.layout.toast_call_new, null);
			layout.setBackgroundResource(R.color.background);
			ImageView image1 = (ImageView) layout.findViewById(R.id.imageView1);
			if (callerPrefixType == 1)
				image1.setImageResource(R.drawable.tel12);
			else if (callerPrefixType == 2)
				image1.setImageResource(R.drawable.tel2);
			else if (callerPrefixType == 3)
				image1.setImageResource(R.drawable.tel3);
			else if (callerPrefixType == 4)
				image1.setImageResource(R.drawable.tel4);
			else if (callerPrefixType == 5)
				image1.setImageResource(R.drawable.tel5);

			TextView text1 = (TextView) layout.findViewById(R.id.textView1);
			text1.setTextSize(toastTextSize);
			text1.setTextColor(Integer.parseInt(fontColor));

			TextView text1num = (TextView) layout
					.findViewById(R.id.textViewnump);
			text1num.setTextSize(toastTextSize);
			text1num.setTextColor(Color.WHITE);

			String bqPhones1 = "[" + tableName + "]";
			String txt;
			int totalPhones1 = -1;
			String[] args11 = new String[] { localNumber };
			String[] cols1 = new String[] { "CPHONE", "CNAME", "CADDRESS" };
			// The number goes in as a numeric literal, as in the primary lookup.
			Cursor cursor11 = db.query(bqPhones1, cols1, "CPHONE = "
					+ args11[0], null, null, null, "CPHONE");
			totalPhones1 = cursor11.getCount();
			if (totalPhones1 != 0) {
				int idxC_ID = cursor11.getColumnIndex("CPHONE");
				int idxName = cursor11.getColumnIndex("CNAME");
				int idxAddress = cursor11.getColumnIndex("CADDRESS");
				while (cursor11.moveToNext()) {
					cols1[0] = Long.toString(cursor11.getLong(idxC_ID));
					if (isNumber71 == 1) {
						if (cursor11.getString(idxName).contains("--"))
							cols1[1] = cursor11.getString(idxName).substring(
									0,
									cursor11.getString(idxName).indexOf("--"));
						else
							cols1[1] = cursor11.getString(idxName);
					} else
						cols1[1] = cursor11.getString(idxName);
					cols1[2] = cursor11.getString(idxAddress);
					txt = cols1[1] + '\n' + cols1[2];
					lastNumber = localNumber;
					lastName = cols1[1];
					lastAddress = cols1[2];
					if (fontType == 2)
						text1.setTypeface(Typeface.createFromAsset(
								con.getAssets(), "Aljazeera.ttf"));
					text1.setText(txt);
					text1num.setText(localNumber);

					final Toast toast = new Toast(con.getApplicationContext());
					toast.setGravity(toastGravity | Gravity.FILL_HORIZONTAL,
							0, 0);
					toast.setDuration(Toast.LENGTH_SHORT);
					toast.setView(layout);
					toast.show();
					isCanceled = false;
					layout.setOnTouchListener(new OnTouchListener() {
						public boolean onTouch(View v, MotionEvent event) {
							mCountDownTimer.cancel();
							toast.cancel();
							isCanceled = true;
							return false;
						}
					});

					mCountDownTimer = new CountDownTimer(toastDurationMillis,
							1000) {
						@Override
						public void onTick(long millisUntilFinished) {
							toast.show();
							if (isCanceled) {
								this.cancel();
							}
						}

						@Override
						public void onFinish() {
							toast.show();
						}
					}.start();
					if (notifyOnCall)
						notifyPending = 1;
				}
				if (notifyPending > 0)
					generateNotification();
			} else {
				String name = getContactDisplayNameByNumber(localNumber);
			
				txt = name + '\n' + "[" + con.getString(R.string.s79) + "]";
				text1.setText(txt);
				text1num.setText(originalNumber);
				final Toast toast = new Toast(
						con.getApplicationContext());
				toast.setGravity(toastGravity | Gravity.FILL_HORIZONTAL, 0, 0);
				toast.setDuration(Toast.LENGTH_SHORT);
				toast.setView(layout);
				toast.show();
				isCanceled = false;
				layout.setOnTouchListener(new OnTouchListener() {
					public boolean onTouch(View v, MotionEvent event) {
						mCountDownTimer.cancel();
						toast.cancel();
						isCanceled = true;
						return false;
					}
				});

				mCountDownTimer = new CountDownTimer(toastDurationMillis, 1000) {
					@Override
					public void onTick(long millisUntilFinished) {
						toast.show();
						if (isCanceled) {
							this.cancel();
						}
					}

					@Override
					public void onFinish() {
						toast.show();
					}
				}.start();
			}
		} catch (Exception e) {
			Toast toast = Toast.makeText(con, con.getString(R.string.s79),
					Toast.LENGTH_LONG);
			toast.setGravity(Gravity.TOP, 0, 0);
			toast.setDuration(Toast.LENGTH_LONG);
			toast.show();
		}
	}

	
	
	/**
	 * Opens the file at dbPath; callers check that the file exists first, and a failure leaves db
	 * unchanged.
	 */
	private void openDatabase() {
		try {
			db = SQLiteDatabase.openDatabase(dbPath, null,
					SQLiteDatabase.CREATE_IF_NECESSARY);

		} catch (SQLiteException ex) {
		}
	}

	
//bloceked number
	
	private void queryBlockList() {
		// Looks localNumber up in TABLOCK of blockDb and ends the call for each row whose ATB
		// value is 0 or 1.
		try {
			String bqBphone = "TABLOCK";
			bqBphone = "[" + bqBphone + "]";
			String[] argsB1 = new String[] { localNumber };
			String[] colsB1 = new String[] { "APB", "ANB", "ATB" };
			Cursor cursorB1 = blockDb.query(bqBphone, colsB1, "APB = "
					+ argsB1[0], null, null, null, null);
			int resultsB1 = cursorB1.getCount();
			if (resultsB1 > 0) {
				int idxBC_ID1 = cursorB1.getColumnIndex("APB");
				int idxBName = cursorB1.getColumnIndex("ANB");
				int idxBType = cursorB1.getColumnIndex("ATB");
				while (cursorB1.moveToNext()) {
					colsB1[0] = Integer.toString(cursorB1.getInt(idxBC_ID1));
					colsB1[1] = cursorB1.getString(idxBName);
					colsB1[2] = cursorB1.getString(idxBType);
					// Used only as the label that blockinc prints.
					blockNumber = Integer.toString(cursorB1.getInt(idxBC_ID1));
					// A non-numeric ATB value throws and stops the loop through the silent catch.
					blockType2 = Integer
							.valueOf(cursorB1.getString(idxBType));
					if (blockType2 == 0 || blockType2 == 1)
						blockinc(String.valueOf(blockNumber));
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Opens the app-private database mess.db; on failure blockDb stays as it was.
	 */
	private void openBlockDatabase() {
		try {
			blockDb = SQLiteDatabase.openDatabase(
					con.getDatabasePath("mess.db").getPath(),
					null, SQLiteDatabase.CREATE_IF_NECESSARY);
		} catch (SQLiteException ex) {
		}
	}

	/**
	 * Posts a notification from lastName and lastNumber; tapping it opens activity_call_log2 with
	 * name and phone extras.
	 */
	private void generateNotification() {

		NotificationManager mNotificationManager = (NotificationManager) con
				.getSystemService(con.NOTIFICATION_SERVICE);
		int icon = R.drawable.incall;
		CharSequence tickerText = "Caller ID";
		long when = System.currentTimeMillis();
		Notification notification = new Notification(icon, tickerText, when);
		CharSequence contentText = lastName;
		CharSequence contentText2 = lastNumber;
		Intent notificationIntent = new Intent(con, activity_call_log2.class);
		notificationIntent.putExtra("name", contentText.toString());
		// Only the part before the first semicolon is passed as the phone extra.
		notificationIntent.putExtra("phone", lastNumber.split(";")[0]);
		// Using the current time as request code keeps each PendingIntent distinct.
		PendingIntent contentIntent = PendingIntent.getActivity(con, (int) when,
				notificationIntent, 0);
		notification.setLatestEventInfo(con, contentText,
				con.getString(R.string.s116) + ":" + contentText2,
				contentIntent);
		// The time-based id means each call adds a new notification instead of replacing the
		// previous one.
		mNotificationManager
				.notify((int) System.currentTimeMillis(), notification);
	}

	/**
	 * Open, query, close must run in this order because queryBlockList reads blockDb; any failure
	 * is ignored.
	 */
	private void GoToblockNum() {
		// look the caller up in the block list
		try {
			openBlockDatabase();
			queryBlockList();
			blockDb.close();
		} catch (Exception e) {
		}
	}

	/**
	 * Mutes the ring stream, silences the ringer, ends the call through TelecomManager, then
	 * unmutes.
	 */
	public void blockinc(String block_number) {
		AudioManager mobilemode = (AudioManager) con
				.getSystemService(Context.AUDIO_SERVICE);
		mobilemode.setStreamMute(AudioManager.STREAM_RING, true);
		TelecomManager telephonyService1 = (TelecomManager) con
				.getSystemService(Context.TELECOM_SERVICE);
		// Failures such as a SecurityException are swallowed, and the unmute below still runs
		// because it sits outside this try.
		try {
			// end the call through TelecomManager
			System.out.println("Call " + block_number);
			telephonyService1.silenceRinger();
			System.out.println(" in  " + block_number);
			telephonyService1.endCall();
		} catch (Exception e) {
		}
		mobilemode.setStreamMute(AudioManager.STREAM_RING, false);
	}

	/**
	 * Opens the app-private cod_i.db, which supplies the tcodc table for getCODcountry.
	 */
	private void openCodeDatabase() {
		try {
			codeDb = con.openOrCreateDatabase("cod_i.db",
					Context.MODE_PRIVATE, null);
			Log.v("size of dbc", codeDb.getMaximumSize() + "");
			new DataBaseHelper(con);
			new DataBaseHelper(con);
		} catch (SQLiteException ex) {
		}
	}

	/**
	 * Shows a toast naming the country whose code best matches the start of an international
	 * number.
	 */
	public void getCODcountry(String numberString) {
		try {
			openCodeDatabase();
			String nameSt = "";

			// skip the "00" or "+" international prefix
			int prefixLength = numberString.startsWith("+") ? 1 : 2;
			String digits = numberString.substring(prefixLength, numberString.length());
			// Throws when fewer than seven digits follow the prefix; the catch then skips the
			// toast.
			String numb7 = digits.substring(0, 7);
			String[] argsB1 = new String[] { numb7 };
			String[] colsB1 = new String[] { "F1", "F2" };
			// Returns codes that begin with the seven digits; only codes that are themselves a
			// prefix of the number are kept, and among those the last in F1 order wins.
			Cursor cursorB1 = codeDb.query("tcodc", colsB1, "F1" + " like ?",
					new String[] { argsB1[0] + "%" }, null, null, "F1");
			int resultsB1 = cursorB1.getCount();
			int idxCode = cursorB1.getColumnIndex("F1");
			int idxName = cursorB1.getColumnIndex("F2");
			if (resultsB1 > 0) {
				// Only a code that the number starts with is kept.
				while (cursorB1.moveToNext()) {
					if (digits.startsWith(Integer.toString(cursorB1.getInt(idxCode)))) {
						nameSt = cursorB1.getString(idxName);
					}
				}
			}
			if (nameSt.length() == 0) {
				// Shortens the search prefix one digit at a time and stops at the first length
				// that yields a matching code. For digits 441234567 the queries run on 441234,
				// 44123 and so on down to 4, and a code 44 is found once the prefix is 44 or
				// shorter. At length 0 every code is scanned.
				for (int i = 6; i >= 0; i--) {
					numb7 = numb7.substring(0, i);
					argsB1 = new String[] { numb7 };
					cursorB1 = codeDb.query("tcodc", colsB1, "F1" + " like ?",
							new String[] { argsB1[0] + "%" }, null, null, "F1");
					resultsB1 = cursorB1.getCount();
					if (resultsB1 > 0) {
						while (cursorB1.moveToNext()) {
							if (digits.startsWith(Integer.toString(cursorB1.getInt(idxCode)))) {
								nameSt = cursorB1.getString(idxName);
							}
						}
						if (nameSt.length() > 0) {
							break;
						}
					}
				}
			}

			// If no code matched, nameSt is empty and the toast shows the label alone.
			Toast toast = Toast.makeText(con, con.getString(R.string.s117)
					+ " "+":"+" "
					+ nameSt, Toast.LENGTH_LONG);
			toast.setGravity(Gravity.TOP, 0, 0);
			toast.setDuration(Toast.LENGTH_LONG);
			toast.show();

			codeDb.close();

		} catch (Exception e) {

		}
	}


	/**
	 * Returns the contact display name for the number, or string s71 when no contact matches.
	 */
	public String getContactDisplayNameByNumber(String number) {
		Uri uri = Uri.withAppendedPath(
				ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
				Uri.encode(number));
		String name = con.getString(R.string.s71);

		ContentResolver contentResolver = con.getContentResolver();
		Cursor contactLookup = contentResolver.query(uri, new String[] {
				BaseColumns._ID, ContactsContract.PhoneLookup.DISPLAY_NAME },
				null, null, null);
		try {
			if (contactLookup != null && contactLookup.getCount() > 0) {
				// Only the first matching contact is used.
				contactLookup.moveToNext();
				name = contactLookup
						.getString(contactLookup
								.getColumnIndex(ContactsContract.Data.DISPLAY_NAME));
			} else {
				// The network lookup runs asynchronously, so this method still returns the default
				// name straight away.
				if (searchNetwork) {
					int statussnetwifi = NetworkUtil
							.getConnectivityStatusInteger(con);
					if (statussnetwifi == 1)
						shearchnet(number);
				}
			}
		} finally {
			if (contactLookup != null) {
				contactLookup.close();
			}
		}

		return name;
	}

	/**
	 * Checks the stored user record, turns the number into a full international form and starts
	 * the background server lookup.
	 */
	private void shearchnet(String numbb) {
		try {
			int vDeviceme = 0, okexpc = 0, luckserv = 0;
			DATA_Adapter.init(con);
			vDeviceme = DATA_Adapter.validateUser();
			if (vDeviceme > 0) {
				countryCode = null;
				List<UserDataUs> data = DATA_Adapter.getAllDataUser();
				// With several stored rows, the values of the last row are used.
				for (UserDataUs dt : data) {
					countryCode = dt.getCODUSER();
					okexpc = dt.getOKEXP();
					luckserv = dt.getANYINT1();
				}
			} else
				return;
			// The lookup needs a country code, a nonzero OKEXP value and an ANYINT1 value other
			// than 1.
			if (countryCode != null && okexpc != 0 && luckserv != 1) {
				String numsearch = numbb;
				// + becomes 00 so that all international forms are handled alike.
				numsearch = numsearch.replace(" ", "").replace("  ", "")
						.replace("   ", "").replace("-", "").replace("_", "")
						.replace(")", "").replace("(", "").replace("+", "00");
				// With country code C: +441234 becomes 00441234 and then 441234, while 0771234567
				// becomes C771234567.
				if (numsearch.startsWith("00"))
					numsearch = numsearch.substring(2, numsearch.length());
				else if (numsearch.startsWith("0")) {
					numsearch = numsearch.substring(1, numsearch.length());
					numsearch = countryCode + numsearch;
				} else
					numsearch = countryCode + numsearch;
		
				UrlServerGet urlGCM = new UrlServerGet(con);
				// Overwrites the static server base URL before building the request.
				SERVER_URL_YCALL = urlGCM.urlservmysql;
				String vGCMget_SERVER_URL_YCALL = SERVER_URL_YCALL + SERVERGET_URL;
				LongOperation longOp = new LongOperation();
				// Parameters are the URL, the number, then two empty values that doInBackground
				// skips.
				longOp.execute(
						vGCMget_SERVER_URL_YCALL,
						numsearch, "", "");
			}
		} catch (Exception e) {

		}
	}

	/**
	 * Posts the number to the server on a background thread and, back on the main thread, turns an
	 * "update" JSON entry into a caller toast.
	 */
	public class LongOperation extends AsyncTask<String, Void, String> {

		/**
		 * Message of any request failure; when it is non-null, onPostExecute shows nothing.
		 */
		private String Error = null;
		/**
		 * Request body built by appending fields; each instance is executed once.
		 */
		String data = "";
		int sizeData = 0;

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected String doInBackground(String... params) {
			BufferedReader reader = null;
			// Send data
			try {

				// Defined URL where to send data
				URL url = new URL(params[0]);
				// Each non-empty parameter adds "&dataN=value" with the value appended as it is,
				// for example &data1=441234567.
				if (!params[1].equals("")) {
					data += "&"
							+ URLEncoder
									.encode("data1", "UTF-8")
							+ "="
							+ params[1].toString();
				}
				if (!params[2].equals(""))
					data += "&"
							+ URLEncoder
									.encode("data2", "UTF-8")
							+ "="
							+ params[2].toString();
				if (!params[3].equals(""))
					data += "&"
							+ URLEncoder
									.encode("data3", "UTF-8")
							+ "="
							+ params[3].toString();
				Log.i("GCM", data);
				// Send data
				URLConnection conn = url.openConnection();
				// Turning on output sends the body as a POST.
				conn.setDoOutput(true);
				OutputStreamWriter wr = new OutputStreamWriter(
						conn.getOutputStream());
				wr.write(data);
				wr.flush();

				// Get the server response
				reader = new BufferedReader(new InputStreamReader(
						conn.getInputStream()));
				StringBuilder sb = new StringBuilder();
				String line = null;

				// Read Server Response
				while ((line = reader.readLine()) != null) {
					// Append server response in string
					sb.append(line + "\n");
				}

				// Append Server Response To Content String
				String Content = sb.toString();

				return Content;
			} catch (Exception ex) {
				Error = ex.getMessage();
			} finally {
				// If the connection failed before reader was assigned, the NullPointerException
				// from close is caught here.
				try {
					reader.close();
				} catch (Exception ex) {
				}
			}

			// Reached only after a failure, which has already set Error.
			return "";
		}

		/**
		 * Expects a JSON object with an "Android" array; each entry with status "update" fills the
		 * shared layout and shows a toast.
		 */
		@Override
		protected void onPostExecute(String Content) {

			try {
				if (Error == null) {

					
					LayoutInflater inflater = LayoutInflater.from(con);
					View layout = inflater
							.inflate(R.layout.toast_call_new, null);
					layout.setBackgroundResource(R.color.background);
					ImageView image1 = (ImageView) layout.findViewById(R.id.imageView1);
					if (callerPrefixType == 1)
						image1.setImageResource(R.drawable.tel12);
					else if (callerPrefixType == 2)
						image1.setImageResource(R.drawable.tel2);
					else if (callerPrefixType == 3)
						image1.setImageResource(R.drawable.tel3);
					else if (callerPrefixType == 4)
						image1.setImageResource(R.drawable.tel4);
					else if (callerPrefixType == 5)
						image1.setImageResource(R.drawable.tel5);

					TextView text1 = (TextView) layout.findViewById(R.id.textView1);
					text1.setTextSize(toastTextSize);
					text1.setTextColor(Integer.parseInt(fontColor));

					TextView text1num = (TextView) layout
							.findViewById(R.id.textViewnump);
					text1num.setTextSize(toastTextSize);
					text1num.setTextColor(Color.WHITE);
					// Create JSONObject
					JSONObject jsonResponse = new JSONObject(Content);
					// Create JSONArray
					JSONArray jsonMainNode = jsonResponse
							.getJSONArray("Android");
					// Calculate length of JSONArray
					int lengthJsonArr = jsonMainNode.length();
					// All entries share one layout, so a later update entry overwrites the text of
					// an earlier toast.
					for (int i = 0; i < lengthJsonArr; i++) {
						// Create Object for JSOn
						JSONObject jsonChildNode = jsonMainNode
								.getJSONObject(i);
						// Get all data to String
						String Status = jsonChildNode.optString("status")
								.toString();
						
						Log.i("GCM", "---" + Status);

						// "install" entries and any other status are ignored.
						if (Status.equals("update")) {
							String mobilenumber = jsonChildNode
									.optString("numbmobile").toString();
							String namemob = jsonChildNode.optString("namemob")
									.toString();
							String addrimob = jsonChildNode.optString("addmob")
									.toString();
							String addrimobe = addrimob;
							// An address equal to "app", ignoring spaces, is shown as blank.
							if (addrimob.replace(" ", "").equals("app"))
								addrimobe =" ";

							String txt = namemob + '\n' + addrimobe;					
							text1.setText(txt);
						 	text1num.setText(mobilenumber);

							final Toast toast = new Toast(
									con.getApplicationContext());
							toast.setGravity(toastGravity | Gravity.FILL_HORIZONTAL, 0, 0);
							toast.setDuration(Toast.LENGTH_SHORT);
							toast.setView(layout);
							
							
							toast.show();
							isCanceled = false;
							layout.setOnTouchListener(new OnTouchListener() {
								public boolean onTouch(View v, MotionEvent event) {
									mCountDownTimer.cancel();
									toast.cancel();
									isCanceled = true;
									return false;
								}
							});

							mCountDownTimer = new CountDownTimer(toastDurationMillis, 1000) {
								@Override
								public void onTick(long millisUntilFinished) {
									toast.show();
									if (isCanceled) {
										this.cancel();
									}
								}

								@Override
								public void onFinish() {
									toast.show();
								}
							}.start();
							

							
							
							Log.i("GCM", "---" + mobilenumber);
						} else if (Status.equals("install")) {

							
						}

					}
				}
			} catch (JSONException e) {
				// Malformed JSON only prints the stack trace, and no toast is shown.
				e.printStackTrace();
			}
		}

	}

	
	
}
