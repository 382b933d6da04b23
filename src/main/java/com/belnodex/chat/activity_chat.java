/*
 * Builds the chat list screen from locally stored data. onCreate initialises DATA_Adapter and
 * reads the stored user row into userName, userOkCh1 and userOkCh2. loadGrid then fills six
 * parallel string arrays: three fixed rows first, then one row per stored message of type "3" with
 * flag "0". showGrid hands those arrays to CustomAdapter11 on the list view. The user fields must
 * be set before loadGrid runs, because the fixed rows read them, and any exception ends as a toast
 * instead of a filled list.
 */
package com.belnodex.chat;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.Window;
import android.widget.ListView;
import android.widget.Toast;

import com.belnodex.yemen_call.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class activity_chat extends Activity {

	
    /**
     * Static, so it is shared across instances; showGrid reassigns it each time it builds the
     * list.
     */
    public static ListView lv1;
    
    
    /**
     * The six arrays start with length zero and are replaced in loadGrid with arrays of size
     * count+3. The same index in each array describes one list row.
     */
    int initialSize=0;
	String titles[]                       = new String[initialSize];
    String dates[]                        = new String[initialSize];
    String bodies[]                       = new String[initialSize];
    String subtitles[]                    = new String[initialSize];
    String extras[]                       = new String[initialSize];
    String codes[]                        = new String[initialSize];
    String imeiuser                        = null;
    String userName                    = "" ;
    int userOkCh1                      = 0;
    int userOkCh2                      = 0;
    

    @Override
    public void onCreate(Bundle savedInstanceState) {

        requestWindowFeature(Window.FEATURE_NO_TITLE);



        super.onCreate(savedInstanceState);

        setContentView(R.layout.main_chat);
        try {


            DATA_Adapter.init(this);
            userName =getResources().getString(R.string.s120);
            // Only a positive result leads to reading user rows; otherwise the name stays null and
            // both flags stay zero.
            int resultCode = DATA_Adapter.validateUser();
            if (resultCode > 0) {
                userName =null;
                userOkCh1 = 0;
                userOkCh2 = 0;
                List<UserDataUs> data = DATA_Adapter.getAllDataUser();

                // Each pass overwrites the fields, so with several rows the last one wins; an
                // empty list leaves userName null.
                for (UserDataUs dt : data) {
                    userOkCh1 =dt.getOKCH1();
                    userOkCh2 =dt.getOKCH2();
                    userName = dt.getNAUSER();

                }
            } else {
                userName =null;
                userOkCh1 = 0;
                userOkCh2 = 0;
            }

            loadGrid();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getBaseContext(),"Error: "+e,Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Formats epoch milliseconds as year/month/day in the device's default time zone; for example,
     * 0 gives "1970/01/01" under UTC.
     */
    public static String formatDate(long date) {

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
        return formatter.format(new Date(date));

    }

    private void loadGrid() {
        try {

            // Without the phone-state permission getDeviceId throws SecurityException, and
            // extras[0] then carries null.
            TelephonyManager tManager = (TelephonyManager) getBaseContext()
                    .getSystemService(Context.TELEPHONY_SERVICE);
            try {
                imeiuser = tManager.getDeviceId();
            } catch (SecurityException e) {
                // without the device id the list still shows; registration tells the user
                imeiuser = null;
            }


            String lastMess2=" ";
            String lastMess=" ";
            // Both dates default to now, so a row with no stored messages shows today's date.
            long dateTime = System.currentTimeMillis();
            long dateTime2 = System.currentTimeMillis();
            long dateTimeUse;
            int resultCodeMess = DATA_Adapter.validateMess3("1");
            if (resultCodeMess > 0) {

                List<UserDataMess> datamess = DATA_Adapter.getAllDataMess1("1");

                // After the loop the last message in the list supplies the text and date. A
                // non-numeric date string makes parseLong throw, and the outer catch then leaves
                // the list unshown.
                for (UserDataMess dtmess : datamess) {
                    dateTimeUse = Long.parseLong (dtmess.getDTMESS2());
                    lastMess = dtmess.getDATAMESS();
                    dateTime = dateTimeUse;
                }
                // Only the first 30 characters are shown; a 45-character message keeps characters
                // 0 to 29.
                if (lastMess.length() > 30) {

                    lastMess =   lastMess.substring(0, 30);
                }

            } else {

                lastMess = " ";
            }
            int resultCodeMess2 = DATA_Adapter.validateMess3("2");
            if (resultCodeMess2 > 0) {

                List<UserDataMess> datamess2 = DATA_Adapter.getAllDataMess1("2");

                for (UserDataMess dtmess2 : datamess2) {
                    dateTimeUse = Long.parseLong (dtmess2.getDTMESS2());
                    lastMess2 = dtmess2.getDATAMESS();
                    dateTime2 = dateTimeUse;
                }
                if (lastMess2.length() > 30) {

                    lastMess2 =   lastMess2.substring(0, 30);
                }

            } else {

                lastMess2 = " ";
            }

            String   timeYCall =  formatDate(System.currentTimeMillis());
            // This count sets the array length, so it must equal the number of rows
            // getAllDataMess3 returns. More rows would overrun the arrays into the catch, and
            // fewer would leave trailing null entries.
            int resultCodeCompany = DATA_Adapter.validateMess4("3","0");

            // three fixed rows followed by the stored notes
            titles                       = new String[resultCodeCompany+3];
            dates                        = new String[resultCodeCompany+3];
            bodies                       = new String[resultCodeCompany+3];
            subtitles                    = new String[resultCodeCompany+3];
            extras                       = new String[resultCodeCompany+3];
            codes                        = new String[resultCodeCompany+3];


            titles[0] = getResources().getString(R.string.s60);
            dates[0]   = formatDate(dateTime);
            // The stored name is shown only when a user row was read and its first flag is
            // nonzero.
            if (userName!=null && userOkCh1!=0) {
                bodies[0]  =userName;
            } else {
                bodies[0]  = getResources().getString(R.string.s120);
            }
            subtitles[0]  = lastMess;
            extras[0]     = imeiuser;
            codes[0]      = "0";


            titles[1]  =getResources().getString(R.string.s121);
            dates[1]   = formatDate(dateTime2);
            // Row 1's body text switches on the second flag read from the user row.
            if (userOkCh2==0) {
                bodies[1] = getResources().getString(R.string.s122);
            } else {
                bodies[1]  ="رقم الجوال";
            }

            subtitles[1]  = lastMess2;
            extras[1]     = "967700000000";
            codes[1]      = "0";

            titles[2]  = getResources().getString(R.string.title_activity_main);
            dates[2]   =timeYCall;
            bodies[2]  =getResources().getString(R.string.s61);
            subtitles[2]  = " " ;
            extras[2]     = "contact@example.com";
            codes[2]      = "0";

            // i starts at the last fixed index, so the first pre-increment writes row 3.
            int i=2;
            if (resultCodeCompany>0) {
                List<UserDataMess> datacompany = DATA_Adapter.getAllDataMess3("3","0");

                for (UserDataMess dtco : datacompany) {
                    i++;
                    titles[i]  = dtco.getTETMESS();
                    dates[i]   = formatDate(Long.parseLong (dtco.getDTMESS2()));
                    String dataMess =dtco.getDATAMESS();
                    String antmess =dtco.getANTMESS();
                    // Note bodies are cut to 40 characters, which is longer than the 30 used for
                    // the fixed rows.
                    if (dataMess.length() > 40) {

                        dataMess =   dataMess.substring(0, 40);

                    }

                    String annme=  String.valueOf(dtco.getANNMESS());
                    // The length test runs first and short-circuits, so annme is parsed only when
                    // antmess has more than 4 characters. For example, annme "215" with antmess
                    // "hello!" gives "text\nhello!", while a non-digit first character throws into
                    // the catch.
                    if (antmess.length() > 4 && Integer.valueOf(annme.substring(0, 1)) == 2) {
                        bodies[i]  =dataMess+"\n"+antmess ;
                    } else {
                        bodies[i]  =dataMess ;

                    }
                    subtitles[i]  = " ";
                    // For note rows, extras holds the getANNMESS value as text and codes holds the
                    // message number.
                    extras[i]     = annme;
                    codes[i]      = String.valueOf(dtco.getNOMESS());
                }
            }
            showGrid();
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Error"+e.toString(),
                    Toast.LENGTH_SHORT).show();

        }

    }

    private void showGrid() {
        try {
            // The arrays are passed as they stand, so the adapter sees whatever loadGrid last
            // assigned.
            lv1 = (ListView) findViewById(R.id.chat_list_view);
            lv1.setAdapter(new CustomAdapter11(this, titles, dates,
                    bodies, subtitles, extras,codes));

        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Error"+e.toString(),
                    Toast.LENGTH_SHORT).show();

        }
    }

}
