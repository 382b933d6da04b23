/*
 * Decides which of five database files and five zip archives must be fetched, then hands those
 * decisions to activity_down2. onCreate reads the data path from default preferences, resets every
 * flag to "0", calls activity_cr_xmlup.crdir0 on the archive folder and runs Dirdata. Dirdata
 * chains into checkZipFiles and then opendown, so the whole check and launch happens during
 * creation. Each flag is "1" when its file is missing or too small and "0" otherwise.
 * checkZipFiles and startche share datanamef, fileNamespa, SEDD2 and zepart: the caller sets the
 * first two and zeroes SEDD2, and startche fills the other two.
 */
package com.belnodex.yemen_call;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.widget.Toast;

import java.io.File;

public class activity_up_z extends Activity {
	
	private String tydata0 = "1";
	/**
	 * Static, so the five data flags are shared by every instance; onCreate resets them to "0"
	 * before Dirdata sets any to "1".
	 */
	static String dataNeeded1 = "0";
	static String dataNeeded2 = "0";
	static String dataNeeded3 = "0";
	static String dataNeeded4 = "0";
	static String dataNeeded5 = "0";

	/**
	 * Set to "1" only in Dirdata, when aa.db is absent but dXX.db holds at least 100 MB; onCreate
	 * does not reset it.
	 */
	static String dataFileComplete = "0";
    String datanamef;
	/**
	 * Zip flags sent as "int10" to "int50"; each is left at "0" when its single archive is present
	 * and at or above its size floor.
	 */
	String zipNeeded1;
	String zipNeeded2;
	String zipNeeded3;
	String zipNeeded4;
	String zipNeeded5;
	String fileNamespa;
	/**
	 * Number of the seven split parts that startche found; callers zero it before each call so
	 * that a full set reads exactly 7.
	 */
	private int SEDD2;

	/**
	 * Sum of the parts' sizes in whole megabytes, with each part truncated separately: seven parts
	 * of 3.9 MB give 21, not 27.
	 */
	long zepart = 0;
	private String[] fileNamesp = new String[7];

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_data_gr);
		SharedPreferences sharedPrefs = PreferenceManager
				.getDefaultSharedPreferences(this);

		pathdata0 = sharedPrefs.getString("path_data1", pathdata0);
		tydata0 = sharedPrefs.getString("typ_data1", tydata0);

		// Zip flags start at "0" so that an archive which passes its size check in checkZipFiles,
		// and so skips the part scan, stays not needed.
		zipNeeded1 = "0";
		zipNeeded2 = "0";
		zipNeeded3 = "0";
		zipNeeded4 = "0";
		zipNeeded5 = "0";

		dataNeeded1 = "0";
		dataNeeded2 = "0";
		dataNeeded3 = "0";
		dataNeeded4 = "0";
		dataNeeded5 = "0";

		String archiveDir = Environment.getExternalStorageDirectory()
				+ "/Android/yemencontacts/";

		activity_cr_xmlup d1 = new activity_cr_xmlup();
		d1.crdir0(archiveDir);
		Dirdata();

	}
	
    /**
     * Initialized at construction, before onCreate runs, so it serves as the default when the
     * preference "path_data1" is unset.
     */
    String pathdata0 = Environment.getExternalStorageDirectory() + "/com.belnodex.yemen_call/";
    
    /**
     * For each of the five databases the main file is tried first, and only when it is missing is
     * the matching "d" file checked; an existing main file is judged by its own size alone.
     */
    private void Dirdata()
	{
		String data1 = pathdata0 + "/aa.db";
		String data2 = pathdata0 + "/a77.db";
		String data3 = pathdata0 + "/a71.db";
		String data4 = pathdata0 + "/a73.db";
		String data5 = pathdata0 + "/a70.db";
		String data11 = pathdata0 + "/dXX.db";
		String data22 = pathdata0 + "/d77.db";
		String data33 = pathdata0 + "/d71.db";
		String data44 = pathdata0 + "/d73.db";
		String data55 = pathdata0 + "/d70.db";
		long sizeInMb11;
		long sizeInMb22;
		long sizeInMb33;
		long sizeInMb44;
		long sizeInMb55;

		File p = new File(data1);
		// File.length returns 0 for a missing file, so the size can be taken before the exists
		// check; dividing by 1048576 truncates to whole megabytes, e.g. 2,000,000 bytes gives 1,
		// which fails a "< 2" test.
		long sizeInMb = p.length() / 1048576;

		if (!p.exists()) {
			File p11 = new File(data11);
			sizeInMb11 = p11.length() / 1048576;
			if (!p11.exists()) {
				dataNeeded1 = "1";
			} else {
				// Only this first fallback uses a 100 MB floor, and meeting it also sets
				// dataFileComplete; the other four fallbacks use 2 MB.
				if (sizeInMb11 < 100) {
					dataNeeded1 = "1";
				} else {
					dataFileComplete = "1";
					dataNeeded1 = "0";
				}
			}
		} else {
			// An existing main file under 2 MB counts as needed; at 2 MB or more the flag keeps
			// its reset value "0".
			if (sizeInMb < 2) {
				dataNeeded1 = "1";
			}
		}

		File p2 = new File(data2);
		long sizeInMb20 = p2.length() / 1048576;

		if (!p2.exists()) {
			File p22 = new File(data22);
			sizeInMb22 = p22.length() / 1048576;
			if (!p22.exists()) {
				dataNeeded2 = "1";
			} else {
				if (sizeInMb22 < 2) {
					dataNeeded2 = "1";
				}
			}
		} else {

			if (sizeInMb20 < 2) {
				dataNeeded2 = "1";
			}
		}

		File p3 = new File(data3);
		long sizeInMb30 = p3.length() / 1048576;

		if (!p3.exists()) {
			File p33 = new File(data33);
			sizeInMb33 = p33.length() / 1048576;
			if (!p33.exists()) {
				dataNeeded3 = "1";
			} else {
				if (sizeInMb33 < 2) {
					dataNeeded3 = "1";
				}
			}

		} else {

			if (sizeInMb30 < 2) {
				dataNeeded3 = "1";
			}
		}

		File p4 = new File(data4);
		long sizeInMb40 = p4.length() / 1048576;

		if (!p4.exists()) {
			File p44 = new File(data44);
			sizeInMb44 = p44.length() / 1048576;
			if (!p44.exists()) {
				dataNeeded4 = "1";
			} else {
				if (sizeInMb44 < 2) {
					dataNeeded4 = "1";
				}
			}

		} else {

			if (sizeInMb40 < 2) {
				dataNeeded4 = "1";
			}
		}

		File p5 = new File(data5);
		long sizeInMb50 = p5.length() / 1048576;

		if (!p5.exists()) {
			File p55 = new File(data55);
			sizeInMb55 = p55.length() / 1048576;
			if (!p55.exists()) {
				dataNeeded5 = "1";
			} else {
				if (sizeInMb55 < 2) {
					dataNeeded5 = "1";
				}
			}

		} else {

			if (sizeInMb50 < 2) {
				dataNeeded5 = "1";
			}
		}
		
		// Runs only after all five data flags are settled, and itself ends by calling opendown,
		// which reads both sets of flags.
		checkZipFiles();

		if ((dataNeeded1 == "1") & (dataNeeded2 == "1") & (dataNeeded3 == "1")
				& (dataNeeded4 == "1") & (dataNeeded5 == "1")) {
		}

	}
    /**
     * Builds the seven part names fileNamespa.zip.001 to .007 and looks for each under the
     * datanamef subfolder of the archive folder. For each part that exists it adds 1 to SEDD2 and
     * its truncated megabyte size to zepart. It resets zepart but not SEDD2, so the caller must
     * zero SEDD2 first.
     */
    private void startche()
	{ 

		zepart = 0;
		fileNamesp[0] = fileNamespa + ".zip.001";
		fileNamesp[1] = fileNamespa + ".zip.002";
		fileNamesp[2] = fileNamespa + ".zip.003";
		fileNamesp[3] = fileNamespa + ".zip.004";
		fileNamesp[4] = fileNamespa + ".zip.005";
		fileNamesp[5] = fileNamespa + ".zip.006";
		fileNamesp[6] = fileNamespa + ".zip.007";


		for (int y = 0; y < fileNamesp.length; y++) {


			String partPath = Environment.getExternalStorageDirectory()
					+ "/Android/yemencontacts/" + datanamef + "/"
					+ fileNamesp[y];

			File p = new File(partPath);
			long sizeInMb10 = p.length() / 1048576;
			
			boolean exists = p.exists();

			if (exists) {
				SEDD2++;
				zepart += sizeInMb10;
			}
		}
		
	}
    /**
     * For each archive, a zip that exists at or above its floor (20, 60, 80, 100 and 6 MB in turn)
     * is accepted without looking at parts. Otherwise the split parts are scanned, and the flag
     * becomes "0" only if all seven exist and their total exceeds that archive's threshold (26,
     * 130, 100, 120 and 5 MB).
     */
    private void checkZipFiles()  {
		
		String zipdata1 = "/Android/yemencontacts/aa.zip";
		String zipdata2 = "/Android/yemencontacts/a77.zip";
		String zipdata3 = "/Android/yemencontacts/a71.zip";
		String zipdata4 = "/Android/yemencontacts/a73.zip";
		String zipdata5 = "/Android/yemencontacts/a70.zip";

		File p = new File(Environment.getExternalStorageDirectory()
				+ zipdata1);
		long sizeInMb = p.length() / 1048576;

		if (!p.exists()) {

			zipNeeded1 = "1";
			datanamef = "faa";
			fileNamespa = "aa";
			SEDD2=0;
			startche();
			// Example: seven parts of 4 MB each give zepart 28, which is above 26, so the archive
			// is not needed; with only six parts present, SEDD2 ends at 6 and the flag is "1".
			if (SEDD2==7)
			{
				if (zepart>26)
						{
							zipNeeded1 = "0";
						}
				else
					{
				  zipNeeded1 = "1";
					}
			}
			else
			{ zipNeeded1 = "1";
			
			}

		}

		else {

			if (sizeInMb < 20) {
				datanamef = "faa";
				fileNamespa = "aa";
				SEDD2=0;
				zipNeeded1 = "1";
				startche();
				if (SEDD2==7)
				{
					if (zepart>26)
							{
								zipNeeded1 = "0";
							}
					else
						{
					  zipNeeded1 = "1";
						}
				}
				else
				{ zipNeeded1 = "1";
				
				}

			}
		}

		File p2 = new File(Environment.getExternalStorageDirectory()
				+ zipdata2);
		long sizeInMb2 = p2.length() / 1048576;

		if (!p2.exists()) {

			datanamef = "f77";
			fileNamespa = "a77";
			SEDD2=0;
			zipNeeded2 = "1";
			startche();
			if (SEDD2==7)
			{
				if (zepart>130)
						{
							zipNeeded2 = "0";
						}
				else
					{
				  zipNeeded2 = "1";
					}
			}
			else
			{ zipNeeded2 = "1";
			
			}

		}

		else {
			if (sizeInMb2 < 60) {

				datanamef = "f77";
				fileNamespa = "a77";
				SEDD2=0;
				zipNeeded2 = "1";
				startche();
				if (SEDD2==7)
				{
					if (zepart>130)
							{
								zipNeeded2 = "0";
							}
					else
						{
					  zipNeeded2 = "1";
						}
				}
				else
				{ zipNeeded2 = "1";
				
				}

				
			}

		}

		File p3 = new File(Environment.getExternalStorageDirectory()
				+ zipdata3);
		long sizeInMb3 = p3.length() / 1048576;

		if (!p3.exists()) {

			datanamef = "f71";
			fileNamespa = "a71";
			SEDD2=0;
			zipNeeded3 = "1";
			startche();
			if (SEDD2==7)
			{
				if (zepart>100)
						{
							zipNeeded3 = "0";
						}
				else
					{
				  zipNeeded3 = "1";
					}
			}
			else
			{ zipNeeded3 = "1";
			
			}

		}

		else {
			if (sizeInMb3 < 80){
				datanamef = "f71";
				fileNamespa = "a71";
				SEDD2=0;
				zipNeeded3 = "1";
				startche();
				if (SEDD2==7)
				{
					if (zepart>100)
							{
						zipNeeded3= "0";
							}
					else
						{
					  zipNeeded3 = "1";
						}
				}
				else
				{ zipNeeded3 = "1";
				
				}

			}

		}
		File p4 = new File(Environment.getExternalStorageDirectory()
				+ zipdata4);
		long sizeInMb4 = p4.length() / 1048576;

		if (!p4.exists()) {

			datanamef = "f73";
			fileNamespa = "a73";
			SEDD2=0;
			zipNeeded4 = "1";
			startche();
			if (SEDD2==7)
			{
				if (zepart>120)
						{
					zipNeeded4 = "0";
						}
				else
					{
				  zipNeeded4 = "1";
					}
			}
			else
			{ zipNeeded4 = "1";
			
			}

		}

		else {
            if (sizeInMb4 < 100){
				datanamef = "f73";
				fileNamespa = "a73";
				SEDD2=0;
				zipNeeded4 = "1";
				startche();
				if (SEDD2==7)
				{
					if (zepart>120)
							{
						zipNeeded4 = "0";
							}
					else
						{
					  zipNeeded4 = "1";
						}
				}
				else
				{ zipNeeded4 = "1";
				
				}
				
			}

		}

		File p5 = new File(Environment.getExternalStorageDirectory()
				+ zipdata5);
		long sizeInMb5 = p5.length() / 1048576;

		if (!p5.exists()) {

			datanamef = "f70";
			fileNamespa = "a70";
			SEDD2=0;
			zipNeeded5 = "1";
			startche();
			if (SEDD2==7)
			{
				if (zepart>5)
						{
					zipNeeded5 = "0";
						}
				else
					{
				  zipNeeded5 = "1";
					}
			}
			else
			{ zipNeeded5 = "1";
			
			}

		}

		else {

			if (sizeInMb5 < 6)
			{
				datanamef = "f70";
				fileNamespa = "a70";
				SEDD2=0;
				zipNeeded5 = "1";
				startche();
				if (SEDD2==7)
				{
					if (zepart>5)
							{
						zipNeeded5 = "0";
							}
					else
						{
					  zipNeeded5 = "1";
						}
				}
				else
				{ zipNeeded5 = "1";
				
				}
			}

		}
		
		if ((zipNeeded1 == "1") & (zipNeeded2 == "1")
				& (zipNeeded3 == "1") & (zipNeeded4 == "1")
				& (zipNeeded5 == "1")) {
			
		}
		
		
		opendown();

	}
    /**
     * When a connection is detected, passes the zip flags as "int10" to "int50", the data flags as
     * "iint10" to "iint50" and "izu" as "2" to activity_down2; without a connection it only shows
     * the s58 message.
     */
    private void opendown()
	{
		if (DetectConnection.checkInternetConnection(this)) {
		Intent main_down = new Intent(this,
				activity_down2.class);
		
		main_down.putExtra("int10", zipNeeded1);
		main_down.putExtra("int20", zipNeeded2);
		main_down.putExtra("int30", zipNeeded3);
		main_down.putExtra("int40", zipNeeded4);
		main_down.putExtra("int50", zipNeeded5);

		main_down.putExtra("iint10", dataNeeded1);
		main_down.putExtra("iint20", dataNeeded2);
		main_down.putExtra("iint30", dataNeeded3);
		main_down.putExtra("iint40", dataNeeded4);
		main_down.putExtra("iint50", dataNeeded5);
		
		main_down.putExtra("izu", "2");
		startActivity(main_down);
		} else {
			Toast.makeText(this,
					getResources().getString(R.string.s58),
					Toast.LENGTH_LONG).show();
		}
		// Runs in both branches, so this activity closes whether or not the download screen was
		// started.
		finish();
	}

	/**
	 * Closes the activity without running any checks or starting another screen.
	 */
	private void noup()
	{
		finish();
	}
}
