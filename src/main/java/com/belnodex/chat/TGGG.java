/*
 * Posts one fixed notification whenever the service is started and offers nothing to bind to.
 * onStart passes a title from resources and hard-coded message text to Notification11, which
 * builds the notification and hands it to the system NotificationManager. Tapping the notification
 * opens activity_main_new with the extra "typopenchat" set to "0". UrlSerGet2 defines and runs a
 * local AsyncTask whose doInBackground does no work, so all of its effect comes from onPostExecute
 * on the main thread.
 */
package com.belnodex.chat;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.widget.Toast;

import com.belnodex.yemen_call.R;
import com.belnodex.yemen_call.UrlServerGet;
import com.belnodex.yemen_call.activity_main_new;

public class TGGG extends Service {
	String uiii = "";

	static Context context;

	/**
	 * Returning null means clients cannot bind; the service is only used through start requests.
	 */
	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();

	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);

		// Notification11 catches its own exceptions, so this handler only sees failures from the
		// resource lookup for the title.
		try {

			Notification11(
					getResources().getString(R.string.title_activity_main),
					"سوف يتم اطلاق التحديثات الاخيرة قريبا لمتابعة أي جديد يرجى الدخول على موقع البرنامج",
					"support@mail.example", "3", "12", "اهلا بكم");
			return;
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), e.toString(),
					Toast.LENGTH_LONG).show();
		}
	}
	
	private void UrlSerGet2() {
		class UrlSerGet2 extends AsyncTask<Void, Void, Void> {

			String Errorr = null;


			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			/**
			 * Runs on the main thread after the empty doInBackground, which is why it can show a
			 * Toast and touch the application context directly.
			 */
			@Override
			protected void onPostExecute(Void result) {
				super.onPostExecute(result);

				try {
					// A non-null Errorr is shown with "1255" appended; otherwise the server base
					// URL is saved through UrlServerGet.
					if (Errorr != null) {
						Toast.makeText(getApplicationContext(), Errorr+"1255", Toast.LENGTH_LONG).show();
						
					}else
					{
						new UrlServerGet(getApplicationContext());
						UrlServerGet.urlserversav("https://appserver.example/call/", getApplicationContext());
					}
				} catch (Exception e) {
					Toast.makeText(getApplicationContext(), e.toString(),
							Toast.LENGTH_LONG).show();
				}
			}

			@Override
			protected Void doInBackground(Void... params) {
				return null;
			}
			
		}
		
		UrlSerGet2 task = new UrlSerGet2();
		task.execute(new Void[] { null, null, null});
	}
	// تصميم الاشعار---------------------------------------------
	protected void Notification11(String title, String message, String wbmid,
			String messagetyp, String grtyp, String addtit) {
		// Any failure while building or posting is swallowed, so a missing drawable or string
		// leaves no notification and raises no error.
		try {
			Bitmap btm = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.ic_launcher);

			// The addtit argument becomes the visible title, while title only appears in the
			// ticker text.
			NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
					this).setSmallIcon(R.drawable.notmess)
					.setContentTitle(addtit).setContentText(message);

			mBuilder.setTicker(getResources().getString(
					R.string.s61)
					+ ":" + title);

			mBuilder.setLargeIcon(btm);

			// Auto-cancel removes the notification once the user taps it.
			mBuilder.setAutoCancel(true);
			mBuilder.setDefaults(19);
			mBuilder.setWhen(System.currentTimeMillis());

			Intent resultIntent = new Intent(this,activity_main_new.class);
			resultIntent.putExtra("typopenchat", "0");

			// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
			// extras each time.
			PendingIntent resultPendingIntent = PendingIntent.getActivity(this,
					0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			mBuilder.setContentIntent(resultPendingIntent);
			NotificationManager mNotificationManager = (NotificationManager) getSystemService(android.content.Context.NOTIFICATION_SERVICE);
			// The fixed id 0 makes every call replace the previous notification instead of adding
			// another.
			mNotificationManager.notify(0, mBuilder.build());

		} catch (Exception e) {
		}
	}

	// .....................................تصميم الاشعار

}
