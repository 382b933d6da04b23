/*
 * Runs a started-only background service that, once the stored user has a chat channel enabled,
 * polls a chat server on a repeating CountDownTimer and saves new messages locally. onStart copies
 * the user record from DATA_Adapter into fields, and againStar drives timer ticks that call
 * readMessWeb. readMessWeb posts to the server through a LongOperation task, whose onPostExecute
 * parses the JSON reply, filters each message by channel, stores it, broadcasts an alert and
 * records the highest message number. statusr is the on/off switch that onStart sets and onDestroy
 * clears. If a request cannot be launched, UrlSerGet2 fetches the server address and lock flag
 * again.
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
import java.util.List;
import java.util.TimeZone;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.json.JSONArray;
import org.json.JSONObject;

public class MyTimer2 extends Service {
    private static String TAG = "com.belnodex.chat";
    /**
     * Base address of the server. readMessWeb overwrites it from the urlservermysql preference on
     * each call, and UrlSerGet2 may set it from the fetched text; being static, it is shared by
     * every instance.
     */
    private static   String SERVER_URL_YCALL001  = "https://chat-server.example/api/";

    /**
     * ulrserverget2, veryemencall2 and luckurl2 are filled by UrlSerGet2's parsing, and luckurl2
     * decides whether the service stops. emailme, imeime and mobileme come from the stored user
     * row; imeime is sent as data2.
     */
    String emailme, ulrserverget2 = "https://chat-server.example/api/", veryemencall2 = "16", luckurl2 = "0", imeime = null, mobileme = null;
    /**
     * okch1 and okch2 enable channels 1 and 2, and luckserv must be 0 for polling to start.
     */
    int okch1 = 0, okch2 = 0,luckserv = 1;
    /**
     * Message number sent as data1. It is set only in onStart, so polls within one start keep
     * sending the same value even after updatelastnumMess saves a higher one.
     */
    String idmess = "1";
    /**
     * statusr above 0 lets timer ticks fetch. pollCycles counts finished timer runs and stays 0
     * during the first run, which is what enables the first-poll trimming of channel 1.
     */
    int statusr = 0, pollCycles = 0;
    long timelastupdate;
    /**
     * Kept so a restart or onDestroy can cancel the running timer.
     */
    CountDownTimer pollTimer;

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
        // Runs on every startService call, so each network-up broadcast re-reads the user and
        // restarts polling with a fresh cycle.
        super.onStart(intent, startId);
        try {
            // init has to come before any other DATA_Adapter call below.
            DATA_Adapter.init(this);
            // Resetting to 0 makes the next reply count as a first poll again, so channel 1
            // trimming applies after every start.
            pollCycles = 0;
            Log.d(TAG, "MyTimer2 started");
            // This is the value sent when no user row exists.
            idmess = "0";
            // get user info
            int vDeviceme = DATA_Adapter.validateUser();
            if (vDeviceme > 0) {
                List<UserDataUs> data = DATA_Adapter.getAllDataUser();
                // If several user rows exist, the values of the last one win.
                for (UserDataUs dt : data) {
                    emailme=dt.getEMIUSER();
                    imeime=dt.getIMEIUSER();
                    mobileme= dt.getNUUSER();
                    okch1=dt.getOKCH1();
                    okch2=dt.getOKCH2();
                    luckserv=dt.getANYINT1();
                    idmess=dt.getANYST11();
                }//for

                // Polling starts only when a channel is enabled and luckserv is 0. Otherwise
                // statusr keeps its value and no timer is created.
                if((okch1 ==1)||(okch2 ==1)) {
                    if(luckserv == 0) {
                        statusr = 1;
                        AcStar();
                    }
                }
            }else {
                statusr = 0;
            }
        } catch (Exception e) {
            // A failure here, for example inside DATA_Adapter, is only logged, and polling stays
            // unstarted if it happens before AcStar.
            e.printStackTrace();
        }

    }

    /**
     * Used by onStart and by onFinish to begin a new timer run.
     */
    public void AcStar(){
        againStar();
    }


    public void  againStar(){
        // one polling cycle at a time: a new start replaces the running one
        if (pollTimer != null) pollTimer.cancel();
        // onTick runs at the start of the 11-second run and then at 10-second steps; onFinish then
        // starts a fresh run, so polling continues until the timer is cancelled.
        pollTimer = new CountDownTimer(11000, 10000) {
            @Override
            public void onTick(long millisUntilFinished) {


                // A tick issues no fetch once statusr is 0.
                if(statusr >0 ) {
                    //read messages from server
                    if (DetectConnection.checkInternetConnection(MyTimer2.this.getBaseContext())) {
                        readMessWeb();
                    }
                }

            }

            @Override
            public void onFinish() {
                // pollCycles grows only here, so it becomes 1 when the first run ends.
                pollCycles=pollCycles+1;
                // restart the polling cycle
                AcStar();
            }
        }.start();

    }

    public void readMessWeb(){
        try {


            // Connectivity is checked again because readMessWeb is public and may be called
            // outside a tick. The request is asynchronous, and its reply is handled in
            // LongOperation.onPostExecute.
            if (DetectConnection.checkInternetConnection(MyTimer2.this.getBaseContext())){
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                // The preference wins over the static field, so a URL set by UrlSerGet2 is used
                // only if it is also stored under urlservermysql.
                SERVER_URL_YCALL001 = preferences.getString("urlservermysql", "https://chat-server.example/api/");
                String serverURL = SERVER_URL_YCALL001 + "getMessCh1_YCall.php";

                LongOperation serverRequest = new LongOperation();
                // The arguments after the URL map in order to data1 through data7: the message
                // number, the device value and then fixed values. The last one is empty and is
                // left out of the body.
                serverRequest.execute(serverURL, idmess, imeime, "1", "2", "all",
                        "not","");

            }
        }
        catch (Exception e) {
            // on failure, fetch the server address again
            e.printStackTrace();
            // Only exceptions thrown while launching the request land here; failures inside the
            // task are handled by LongOperation itself.
            UrlSerGet2();
        }
    }

    /**
     * Each request needs a new instance, since an AsyncTask runs only once and the body builds up
     * in the data field.
     */
    public class LongOperation extends AsyncTask<String, Void, String> {
        // Read data through HTTP
        String data = "";
        int sizeData = 0;
        /**
         * Set when doInBackground fails; onPostExecute then ignores the reply.
         */
        private String Error = null;

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... params) {

            BufferedReader reader = null;

            String Content = "";
            // A null parameter, such as imeime when no user row was read, throws
            // NullPointerException at its equals check, and the catch turns that into Error.
            try {

                // Define the URL to be called
                URL url = new URL(params[0]);
                // Build the form body from the non-empty parameters
                if (!params[1].equals(""))
                    data += "&" + URLEncoder.encode("data1", "UTF-8")
                            + "=" + params[1].toString();
                // Keys go through URLEncoder and values are appended as they are. For
                // readMessWeb's call the body becomes
                // &data1=<idmess>&data2=<imeime>&data3=1&data4=2&data5=all&data6=not.
                if (!params[2].equals(""))
                    data += "&" + URLEncoder.encode("data2", "UTF-8")
                            + "=" + params[2].toString();
                if (!params[3].equals(""))
                    data += "&" + URLEncoder.encode("data3", "UTF-8")
                            + "=" + params[3].toString();
                if (!params[4].equals(""))
                    data += "&" + URLEncoder.encode("data4", "UTF-8")
                            + "=" + params[4].toString();
                if (!params[5].equals(""))
                    data += "&" + URLEncoder.encode("data5", "UTF-8")
                            + "=" + params[5].toString();
                if (!params[6].equals(""))
                    data += "&" + URLEncoder.encode("data6", "UTF-8")
                            + "=" + params[6].toString();
                if (!params[7].equals(""))
                    data += "&" + URLEncoder.encode("data7", "UTF-8")
                            + "=" + params[7].toString();


                Log.i("GCM", data);
                // Sending data
                URLConnection conn = url.openConnection();
                // setDoOutput makes the connection send a request body, which turns an HTTP
                // request into a POST.
                conn.setDoOutput(true);
                OutputStreamWriter wr = new OutputStreamWriter(
                        conn.getOutputStream());

                // Write data
                wr.write(data);
                wr.flush();

                // Get server response
                reader = new BufferedReader(new InputStreamReader(
                        conn.getInputStream()));
                StringBuilder sb = new StringBuilder();
                String line = null;

                // Read Server Response
                while ((line = reader.readLine()) != null) {
                    sb.append(line + "\n");
                }

                Content = sb.toString();
            } catch (Exception ex) {


                // Only the message is kept, and Content stays empty.
                Error = ex.getMessage();
            } finally {
                try {

                    // If the connection failed before reader was created, close throws, and the
                    // empty catch swallows that.
                    reader.close();
                } catch (Exception ex) {
                }
            }


            return Content;

        }

        @Override
        protected void onPostExecute(String Content) {

            // onPostExecute runs on the main thread, so the DATA_Adapter writes and broadcasts
            // below happen there.
            if (Error != null) {

            } else {
                try {
                    // The reply must be a JSON object with an Android array. If the array is
                    // missing, optJSONArray gives null, length() throws, and the outer catch drops
                    // the whole reply.
                    JSONObject jsonResponse = new JSONObject(Content);
                    JSONArray jsonMainNode = jsonResponse
                            .optJSONArray("Android");
                    int lengthJsonArr = jsonMainNode.length();

                    for (int i = 0; i < lengthJsonArr; i++) {
                        try {

                        // Get JSON object
                        JSONObject jsonChildNode = jsonMainNode
                                .getJSONObject(i);
                        String Status = jsonChildNode.optString("status")
                                .toString();
                        Log.i("GCM", "---" + Status);
                        String idd = "", emailfrr = "", messtypee = "", messrecc = "", namefrr = "", messdataa = "", messstatt = "",
                                sendtimestampp = "", messdataaurl = "", recetimelongg = "";
                        // Only entries whose status is update are stored; install and any other
                        // status are read and skipped.
                        if (Status.equals("update")) {

                            idd = jsonChildNode
                                    .optString("id").toString();
                            emailfrr = jsonChildNode
                                    .optString("userfrom").toString();
                            namefrr = jsonChildNode
                                    .optString("nameuser").toString();
                            String userto = jsonChildNode
                                    .optString("userto").toString();
                            messtypee = jsonChildNode
                                    .optString("messtype").toString();
                            messrecc = jsonChildNode
                                    .optString("messrec").toString();
                            messstatt = jsonChildNode
                                    .optString("messstat").toString();
                            messdataa = jsonChildNode
                                    .optString("messdata").toString();
                            messdataaurl = jsonChildNode
                                    .optString("mediaurl").toString();
                            sendtimestampp = jsonChildNode
                                    .optString("sendtimelong").toString();
                            recetimelongg = jsonChildNode
                                    .optString("recetimelong").toString();
                            // messrec picks the channel: 3 is the timed one, while 1 and 2 depend
                            // on okch1 and okch2. For channel 3 with no receive time, the lifetime
                            // becomes 48*3600*1000 = 172800000 ms.
                            if ((Integer.valueOf(messrecc) == 3) && (("".equals(recetimelongg) || (recetimelongg.length() == 0)) ||
                                    "null".equals(recetimelongg) || (recetimelongg == null))) {

                                // default lifetime of 48 hours
                                recetimelongg = Long.toString(48*3600*1000);
                            } else if (((Integer.valueOf(messrecc) < 3)) && (("".equals(recetimelongg) || (recetimelongg.length() == 0)) ||
                                    "null".equals(recetimelongg) || (recetimelongg == null))) {

                                // For channels 1 and 2, an empty receive time falls back to the
                                // send time.
                                recetimelongg = sendtimestampp;
                            }
                            // The typlang resource is parsed as an integer and compared with
                            // messstat, so only channel-3 messages matching it are kept.
                            String typlangug=getResources().getString(R.string.typlang);
                            // A message already stored under this id skips every insert and alert,
                            // which keeps repeated polls from duplicating rows.
                            if (DATA_Adapter.validateMess(idd, "1") > 0) {
                                // message already stored
                            }
                            else {
                                long timenow3= System.currentTimeMillis();
                                if ((Integer.valueOf(messrecc) == 3) && ((Integer.valueOf(messstatt) == Integer.valueOf(typlangug)))) {
                                    // keep only messages that have not expired yet
                                    if ((Long.parseLong(getGMT(sendtimestampp))>=(timenow3-Long.parseLong(recetimelongg)))) {
                                        // Channel-3 rows store the adjusted send time twice,
                                        // together with the lifetime itself rather than an
                                        // adjusted time.
                                        DATA_Adapter.addNewMessCh1(new UserDataMess(Integer.valueOf(idd),
                                                Integer.valueOf(messrecc), 1,getGMT(sendtimestampp), namefrr,
                                                messdataa, emailfrr,1,Integer.valueOf(messtypee),messdataaurl,
                                                getGMT(sendtimestampp),recetimelongg));
                                    }

                                }else if (Integer.valueOf(messrecc) == 2) {

                                    if (okch2 ==1) {
                                        // Channel-2 rows store the current time and an
                                        // offset-adjusted receive time, and they alert through the
                                        // MAIN2 broadcast.
                                        DATA_Adapter.addNewMessCh1(new UserDataMess(Integer.valueOf(idd),
                                                Integer.valueOf(messrecc), 1,getGMT(sendtimestampp), namefrr,
                                                messdataa, emailfrr,2,Integer.valueOf(messtypee),messdataaurl,
                                                Long.toString(timenow3),getGMT(recetimelongg)));
                                        sendAlertToPebble2(namefrr, messdataa,emailfrr,messrecc,getGMT(sendtimestampp));

                                    }
                                }else if (Integer.valueOf(messrecc) == 1) {

                                    if (okch1 ==1) {
                                        // on the first poll with a long list, keep only the newest messages
                                        if((pollCycles==0) && (lengthJsonArr>20)){

                                            // Keeps indices above length minus 20. With 25
                                            // entries, i runs from 6 to 24, which is 19 messages;
                                            // earlier ones are skipped without an alert.
                                            if(i>(lengthJsonArr-20)){
                                                DATA_Adapter.addNewMessCh1(new UserDataMess(Integer.valueOf(idd),
                                                        Integer.valueOf(messrecc), 1,getGMT(sendtimestampp), namefrr,
                                                        messdataa, emailfrr,2,Integer.valueOf(messtypee),messdataaurl,Long.toString(timenow3),getGMT(recetimelongg)));
                                                sendAlertToPebble(namefrr, messdataa,emailfrr,messrecc,getGMT(sendtimestampp));
                                            }
                                        }else{
                                            DATA_Adapter.addNewMessCh1(new UserDataMess(Integer.valueOf(idd),
                                                    Integer.valueOf(messrecc), 1,getGMT(sendtimestampp), namefrr,
                                                    messdataa, emailfrr,2,Integer.valueOf(messtypee),messdataaurl,Long.toString(timenow3),getGMT(recetimelongg)));
                                            sendAlertToPebble(namefrr, messdataa, emailfrr,messrecc,getGMT(sendtimestampp));
                                        }

                                    }
                                }

                                if (Integer.valueOf(messrecc) != 3) {
                                    if (Integer.valueOf(messrecc) == 2) {
                                    } else if (Integer.valueOf(messrecc) == 1) {

                                    }

                                }
                                // This runs for every new id, even one that the filters above did
                                // not store.
                                updatelastnumMess();
                            }
                            Log.i("GCM", "---" + idd);
                        }else if (Status.equals("install")) {

                        }
                        } catch (RuntimeException e) {
                            // a message with a missing or non-numeric field is passed over
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

    private void sendAlertToPebble(String name, String messagee,String userfrom,String messrec,String timelong) {
        // Broadcasts a channel-1 message with action android.intent.action.MAIN, and setPackage
        // limits delivery to receivers inside this app.
        Intent i = new Intent("android.intent.action.MAIN").putExtra("name", name);
        i.setPackage(getPackageName());
        i.putExtra("message", messagee);
        i.putExtra("emfr", userfrom);
        i.putExtra("typmes", messrec);
        i.putExtra("timelong", timelong);

        sendBroadcast(i);
    }

    private void sendAlertToPebble2(String name, String messagee,String userfrom,String messrec,String timelong) {
        // Uses the same extras as sendAlertToPebble but the action MAIN2, so receivers can tell
        // channel 2 apart.
        Intent i = new Intent("android.intent.action.MAIN2").putExtra("name", name);
        i.setPackage(getPackageName());
        i.putExtra("message", messagee);
        i.putExtra("emfr", userfrom);
        i.putExtra("typmes", messrec);
        i.putExtra("timelong", timelong);

        sendBroadcast(i);
    }

    // Adds the raw offset of the default time zone to the given time
    public static  String getGMT(String strip){
        // For a zone at +3 h the raw offset is 10800000, so "1000" becomes "10801000".
        // getRawOffset leaves daylight saving out, and non-numeric input throws
        // NumberFormatException.
        TimeZone tz2 = TimeZone.getDefault();
        String timzoo2=String.valueOf(tz2.getRawOffset());
        return Long.toString(Long.parseLong(strip) + Long.parseLong(timzoo2));
    }

    // Issues the notification to inform the user
// that server has sent a message.
    @SuppressWarnings("deprecation")
    protected void Notification11(String title, String message,String wbmid,String messagetyp,String grtyp) {
        try {
            // Builds a notification with title as its heading and messagetyp as its text, and
            // tapping it opens activity_main_new with typopenchat set to 0. Any failure is
            // swallowed.
            Bitmap btm = BitmapFactory.decodeResource(this.getResources(),R.drawable.ic_launcher);
            final NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.drawable.notmess)
                    .setContentTitle(title)
                    .setContentText(messagetyp);
            mBuilder.setTicker(getResources().getString(R.string.s61)+":"+title);
            mBuilder.setLargeIcon(btm);

            mBuilder.setAutoCancel(true);
            mBuilder.setDefaults(19);
            mBuilder.setWhen(System.currentTimeMillis());



            // The user-interface Activity.
            Intent resultIntent = new Intent(this, activity_main_new.class);

            // CLEAR_TOP together with SINGLE_TOP reuses an existing activity_main_new instead of
            // stacking another one.
            resultIntent .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_SINGLE_TOP);
            resultIntent.putExtra("typopenchat", "0");

            // FLAG_UPDATE_CURRENT replaces the extras of an earlier matching PendingIntent.
            PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 0,
                    resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            mBuilder.setContentIntent(resultPendingIntent);

            NotificationManager mNotificationManager =
                    (NotificationManager)  this.getSystemService(Context.NOTIFICATION_SERVICE);
            // id allows you to update the notification later on.
            mNotificationManager.notify(0, mBuilder.build());


        } catch (Exception e) {
        }
    }

    private void UrlSerGet2(){
        // Fetches a text file describing the server and then, depending on its lock flag, either
        // stops this service or saves the new URL.
        class UrlSerGet2 extends AsyncTask<Void, Void, Void>{
            String Errorr=null;


            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected void onPostExecute(Void s) {
                super.onPostExecute(s);
                try{


                    // Errorr is set when the fetch or the parsing fails, and in that case nothing
                    // is changed.
                    if(Errorr==null){
                        // Spaces, *, % and _ are stripped so the flag parses as an integer; a
                        // non-numeric flag throws, and the empty catch ignores it.
                        luckurl2 = luckurl2.replace(" ", "").replace("  ", "").replace("   ", "").replace("*", "").replace("%","").replace("_","");
                        if(Integer.valueOf(luckurl2)==1){
                            // With flag 1, the value is recorded through editUserData6 and this
                            // service is stopped, and onDestroy then halts polling.
                            DATA_Adapter.editUserData6("1");
                            Intent service2 = new Intent(getApplicationContext(), MyTimer2.class );
                            MyTimer2.this.stopService(service2);

                        }else{
                            // Otherwise 0 is recorded and the fetched URL is saved through
                            // UrlServerGet.
                            DATA_Adapter.editUserData6("0");
                            UrlServerGet serURL= new UrlServerGet(getApplicationContext());
                            serURL.urlserversav(ulrserverget2,getApplicationContext());
                            // This value lasts only until readMessWeb reloads the preference.
                            SERVER_URL_YCALL001 = ulrserverget2;
                        }
                    }
                }catch(Exception ex){

                }
            }

            @Override
            protected Void doInBackground(Void... params) {
                try{

                    DefaultHttpClient httpclient = new DefaultHttpClient(new BasicHttpParams());
                    HttpPost httppost = new HttpPost("https://config-host.example/server_url.txt");
                    httppost.setHeader("Content-type", "application/json");

                    InputStream inputStream = null;
                    String result = null;




                    HttpResponse response = httpclient.execute(httppost);
                    HttpEntity entity = response.getEntity();

                    inputStream = entity.getContent();

                    BufferedReader reader = new BufferedReader(
                            new InputStreamReader(inputStream, "UTF-8"), 8);
                    StringBuilder sb = new StringBuilder();

                    String line = null;
                    while ((line = reader.readLine()) != null) {
                        sb.append(line + "\n");
                    }
                    result = sb.toString();

                    // the text holds the server url, a version and a lock flag, separated by "%_#", "%_*" and "%_$"
                    ulrserverget2 =result.substring(0, result.indexOf("%_#"));
                    ulrserverget2= ulrserverget2.replace("%_#", "").replace(" ", "");
                    veryemencall2 =result.substring(result.indexOf("%_#"), result.indexOf("%_*"));
                    veryemencall2= veryemencall2.replace("%_#", "").replace("%_*", "").replace(" ", "");
                    luckurl2 =result.substring(result.indexOf("%_*"), result.indexOf("%_$"));
                    luckurl2= luckurl2.replace("%_*", "").replace(" ", "");
                    result.toString();



                }catch(Exception ex){
                    Errorr=ex.getMessage();
                }


                return null;
            }
        }
        UrlSerGet2 ui = new UrlSerGet2();
        // The task runs asynchronously, so readMessWeb returns before the new address is known.
        ui.execute(null, null, null);
    }

    // Stores the highest local message number when it is newer than the saved one
    public void updatelastnumMess(){
        // For example, stored NOMESS values 4, 9 and 7 give 9; if the last user row's ANYST11 is
        // 5, editUserData5("9") saves it. A non-numeric ANYST11 throws and is only logged.
        try {
            int vDeviceme101 = DATA_Adapter.validateMess2("1");
            // With no stored rows for "1", nothing is written.
            if (vDeviceme101 > 0){
                String nomesss = "0",nomesss2 = "0";
                List<UserDataMess> data0 = DATA_Adapter.getAllDataMess2("1");
                for (UserDataMess dt0 : data0) {
                    nomesss= Integer.toString(Math.max(Integer.valueOf(nomesss), dt0.getNOMESS()));
                }//for
                int vDeviceme10c = DATA_Adapter.validateUser();
                if (vDeviceme10c > 0) {
                    List<UserDataUs> data02 = DATA_Adapter.getAllDataUser();
                    for (UserDataUs dt02 : data02) {
                        nomesss2= dt02.getANYST11();
                    }//for

                    if(Integer.valueOf(nomesss)>Integer.valueOf(nomesss2)){
                        DATA_Adapter.editUserData5(nomesss);
                    }

                }//if
            }//if

        }
        catch (Exception e)
        {
            e.printStackTrace();

        }
    }

    @Override
    public void onDestroy() {
        // Clearing statusr and cancelling the timer ends polling, but a LongOperation already
        // running still finishes and stores its reply.
        super.onDestroy();
        Log.d(TAG, "MyTimer2 destroyed");
        statusr = 0;
        if (pollTimer != null) pollTimer.cancel();
    }

}
