/*
 * Runs a screen that lists five downloadable data sets as grid tiles and, on a tap, fetches,
 * resumes or replaces the chosen set. At start it reads launch extras and local version numbers.
 * Background tasks then fetch the server's address list, its version numbers and a settings text,
 * and the grid is built once the versions arrive. A tap checks free space and then takes one of
 * two paths. It either downloads one zip archive, which UnZipTask extracts, or, when the address
 * list selects split mode (xml2 == 1), downloads seven numbered parts one after another, which
 * UnZipTask2 reads as one zip stream and extracts into unzipLocation. The steps share state
 * through fields: the select methods set the set's names, addresses and part-size limits, SEDD
 * counts finished parts, and each finished extraction resets the tile's flag and redraws the grid.
 */
package com.belnodex.yemen_call;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.belnodex.chat.DATA_Adapter;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.SequenceInputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Random;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.util.EntityUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class activity_down2 extends Activity {
	// Progress Dialog
	private ProgressDialog pDialog;

	// Progress dialog type (0 - for Horizontal progress bar)
	public static final int progress_bar_type = 0;

	// File url to download
	private static String file_url;
	
	/**
	 * Address prefix of the split parts for the chosen set; startDownload appends the server part
	 * name from fileNamess to it.
	 */
	private String dataulPath;

	/**
	 * Text read by doFileRe, used as the archive address.
	 */
	String textpath;
	
	/**
	 * Position of the chosen set's word element in the second address list: 0 for 71, 1 for 73, 2
	 * for 77, 3 for 70 and 4 for the a set.
	 */
	int indxml;
	
	/**
	 * Shared by DownloadMapAsync and unzip(): the download bar is dismissed before unzip() stores
	 * a spinner here, and UnZipTask dismisses that spinner.
	 */
	private ProgressDialog mProgressDialog;
	private ProgressDialog mProgressDialog1;
	/**
	 * Spinner created by unzip33 and dismissed by UnZipTask2 when the join ends.
	 */
	private ProgressDialog mProgressDialog2;
	/**
	 * Spinner field shared by readulrdown101 and readulrdown102, dismissed by readulrdown11 or
	 * readulrdown12.
	 */
	private ProgressDialog mProgressDialog22;
	private ProgressDialog mProgressDialog23;
	/**
	 * Single-archive addresses of the five sets, read from the first address list; ulrdown6 holds
	 * the download mode, where 2 selects split parts.
	 */
	String ulrdown1, ulrdown2, ulrdown3, ulrdown4, ulrdown5, ulrdown6;
	/**
	 * Split-part address prefixes from the second list, in the same set order as ulrdown1 to
	 * ulrdown5.
	 */
	String ulrdown01, ulrdown02, ulrdown03, ulrdown04, ulrdown05, ulrdown06;
	/**
	 * dataname11 names the db file and the single zip (a<name>.db, a<name>.zip); datanamef names
	 * the folder under /Android/yemencontacts that holds the parts.
	 */
	String dataname11, datanamef;
	private static Random random = new Random(
			Calendar.getInstance().getTimeInMillis());
	private GridView gridView;
	private ArrayList<Integer> listFlag;
	private ArrayList<String> listCountry;
	private ArrayList<String> listInfo;

	private GridviewAdapter3 mAdapter;
	/**
	 * Tile status texts: tit0 when the server version is newer, tit1 to tit3 chosen by the launch
	 * flags; an izu extra of 2 sets tit1 to tit3 all to s93.
	 */
	String tit0, tit1, tit2, tit3;
	/**
	 * Index of the next split part to fetch and, as parts finish, the count done; 7 means all
	 * parts are present and joining starts.
	 */
	private int SEDD;
	private int zisefff;
	private static String textSource;
	/**
	 * Defaults kept when UrlSerGet2's response can't be split; ulrserverget2 is saved only when
	 * luckurl2 is not 1.
	 */
	String ulrserverget2 = "http://callserver.example/app/" ;
    String veryemencall2 = "16" ;
    String luckurl2 = "0" ;
	/**
	 * Per-set flags from the launch extras int10 to int50 (inte) and iint10 to iint50 (intei). The
	 * pairs map 10 to the a set, 20 to 77, 30 to 71, 40 to 73 and 50 to 70. Both at 1 shows s94
	 * and makes a tap download at once, and a finished extraction sets intei back to 0.
	 */
	int inte10 = 0 ;
	int inte20 = 0 ;
	int inte30 = 0 ;
	int inte40 = 0 ;
	int inte50 = 0 ;
	int intei10 = 0 ;
	int intei20 = 0 ;
	int intei30 = 0 ;
	int intei40 = 0 ;
	int intei50 = 0 ;
	
    /**
     * Local data copied by reup from activity_cr_xmlup; only indices 0 to 4 are filled, and upno11
     * holds the installed version of each set, compared with upno111 to upno115.
     */
    static String[] nomm11 = new String[6];
	static String[] naco11 = new String[6];
	static String[] upno11 = new String[6];
	static String[] deup11 = new String[6];
	/**
	 * 1 when the address list selects split-part mode (sixth entry equal to 2), else 0; it chooses
	 * between DownloadMapAsync and the part chain.
	 */
	int xml2 = 0;
	int typdown = 1;
	int inx = 0;
	/**
	 * Free megabytes on the storage root (freeSpaced) and in unzipLocation (freeSpacez), measured
	 * at each tap.
	 */
	long freeSpaced = 0;
	long freeSpacez = 0;
	long perc = 0;
	long perc2 = 0;
	long zepart = 0;
	/**
	 * Size limits in MB for split parts already on disk: a part 0 to 5 smaller than part11, or
	 * part 6 smaller than part17, is fetched again.
	 */
	long part11 = 0;
	long part17 = 0;
	/**
	 * Server versions of the five sets, in data-element order 0 to 4 of the version list.
	 */
	String upno111, upno112, upno113, upno114, upno115;
	/**
	 * Path of the single downloaded zip; set by DownloadMapAsync or startDownload2 before unzip()
	 * reads it.
	 */
	String zipFile;
	/**
	 * Default extraction folder; onCreate replaces it with the path_data1 preference when one is
	 * stored.
	 */
	String unzipLocation = Environment.getExternalStorageDirectory()
		+ "/com.belnodex.yemen_call/";
	/**
	 * Local names of the seven parts, a<name>.zip.001 to .007; UnZipTask2 reads them in this
	 * order.
	 */
	private String[] fileNames = new String[7];
	String selectedName = null;
	
	/**
	 * Index chosen in the showChd dialog, kept as text.
	 */
	String chosenAction;
	/**
	 * Second line of the progress dialog message; startDownload sets it before the part downloads.
	 */
	String progressNote = "";
	/**
	 * Address of a text document holding the archive address, set only for tiles in the s94 state.
	 */
	String textpathtx;
	
	/**
	 * Server file names of the seven parts for the chosen set, read from the value31 to value37
	 * attributes.
	 */
	private String[] fileNamess = new String[7];
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The no-title feature must be requested before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_down);
		TextView localTex1 = (TextView) findViewById(R.id.tex1);
		xml2 = 0;
		// Parts and single zips are written under this folder, so it is created before any
		// download.
		createDirzip("/Android/yemencontacts");
		SharedPreferences sharedPrefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		// A stored path_data1 replaces the default extraction folder; opensel reads the same key
		// with the same default.
		unzipLocation = sharedPrefs.getString("path_data1",
				unzipLocation);
		String tfr = sharedPrefs.getString("typ_font", "1");
		// typ_font 2 switches the header text to the bundled font asset; any other number keeps
		// the default, and non-numeric text throws.
		int TYPFF = Integer.valueOf(tfr);
		if (TYPFF == 2) {
			localTex1.setTypeface(Typeface.createFromAsset(getAssets(),
					"Aljazeera.ttf"));
		}
		inte10 = 0 ;
		inte20 = 0 ;
		inte30 = 0 ;
		inte40 = 0 ;
		inte50 = 0 ;
		intei10 = 0 ;
		intei20 = 0 ;
		intei30 = 0 ;
		intei40 = 0 ;
		intei50 = 0 ;
		
		String str110 = getIntent().getStringExtra("int10");
		String str220 = getIntent().getStringExtra("int20");
		String str330 = getIntent().getStringExtra("int30");
		String str440 = getIntent().getStringExtra("int40");
		String str550 = getIntent().getStringExtra("int50");
		// Integer.valueOf throws NumberFormatException for a missing or non-numeric extra, so the
		// launching screen must pass all ten flags as integer text.
		inte10 =	   Integer.valueOf(str110) ;
		inte20 =	   Integer.valueOf(str220) ;
		inte30 =	   Integer.valueOf(str330) ;
		inte40 =	   Integer.valueOf(str440) ;
		inte50 =	   Integer.valueOf(str550) ;
		
		String stri110 = getIntent().getStringExtra("iint10");
		String stri220 = getIntent().getStringExtra("iint20");
		String stri330 = getIntent().getStringExtra("iint30");
		String stri440 = getIntent().getStringExtra("iint40");
		String stri550 = getIntent().getStringExtra("iint50");
		intei10 =	   Integer.valueOf(stri110) ;
		intei20 =	   Integer.valueOf(stri220) ;
		intei30 =	   Integer.valueOf(stri330) ;
		intei40 =	   Integer.valueOf(stri440) ;
		intei50 =	   Integer.valueOf(stri550) ;
		tit0 = getResources().getString(R.string.s89);
		tit1 = getResources().getString(R.string.s90);
		tit2 = getResources().getString(R.string.s91);
		tit3 = getResources().getString(R.string.s92);
		
		// izu picks the status texts: 1 keeps s90 to s92, 2 uses s93 for all three, and other
		// values keep the defaults set just above.
		String izu0 = getIntent().getStringExtra("izu");
		int nt1 = Integer.valueOf(izu0);
		if (nt1 == 1) {
			tit1 = getResources().getString(R.string.s90);
			tit2 = getResources().getString(R.string.s91);
			tit3 = getResources().getString(R.string.s92);
		} else if (nt1 == 2) {
			tit1 = getResources().getString(R.string.s93);
			tit2 = getResources().getString(R.string.s93);
			tit3 = getResources().getString(R.string.s93);
		} 
		// reup must run before the grid is built, because prepareList compares server versions
		// with the upno11 values it loads.
		reup();
	
		/** Bottom buttons */

		Button SearchButton = (Button) findViewById(R.id.b_fin);
		SearchButton.setOnClickListener(SearchButtonOnClickListener);

		Button SeleButton = (Button) findViewById(R.id.b_sel);
		SeleButton.setOnClickListener(SeleButtonOnClickListener);

		// Without a connection the screen closes at once; the address list, the versions and the
		// settings are fetched only when online.
		if (DetectConnection.checkInternetConnection(activity_down2.this)) {
			new Taskreadulrdown().execute();
			new Taskreadupch().execute();
			UrlSerGet2();
		} else {
			Toast.makeText(activity_down2.this,
					getResources().getString(R.string.s58),
					Toast.LENGTH_LONG).show();
			finish();
		}
		gridView = (GridView) findViewById(R.id.grid_view);
		/** Item click on Grid View **/
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@SuppressLint({ "NewApi", "NewApi" })
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// Free space is measured anew at each tap, in whole megabytes: 3,221,225,472 free
				// bytes / 1048576 gives 3072.
				freeSpaced = 0;
				freeSpacez = 0;
				TextView textView = (TextView) arg1
						.findViewById(R.id.textView1);
				 // The label is read from the tapped tile's own view and must equal a listCountry
				 // text exactly; any other label does nothing.
				 selectedName = (String) textView.getText();
				 
				System.out.println(selectedName);
				File localFiled = new File(Environment.getExternalStorageDirectory() + "/");
				File localFilez = new File(unzipLocation);

				freeSpaced = localFiled.getFreeSpace() / 1048576;
				freeSpacez = localFilez.getFreeSpace() / 1048576;
				if (selectedName.equals("يمن موبايل")) {
					selectGroup77();
				} else if (selectedName.equals("الهاتف الثابت")) {
					selectGroupA();
				} else if (selectedName.equals("سبأ فون")) {
					selectGroup71();
				} else if (selectedName.equals("ام تي ان")) {
					selectGroup73();
				} else if (selectedName.equals("واي")) {
					selectGroup70();
				} 
			}
		});
	}

	/**
	 * Builds the three parallel lists the adapter shows: labels, status texts and icons, index for
	 * index. Each tile's status comes from its inte/intei pair and from its server version
	 * compared with the local one. Both flags at 1 gives s94. Otherwise a larger server version
	 * gives tit0; failing that, intei 0 gives tit1, inte 0 with intei 1 gives tit2, and any other
	 * pair gives tit3.
	 */
	public void prepareList() {
		listCountry = new ArrayList<String>();
		listCountry.add("يمن موبايل");
		listCountry.add("الهاتف الثابت");
		listCountry.add("سبأ فون");
		listCountry.add("ام تي ان");
		listCountry.add("واي");

		listInfo = new ArrayList<String>();
		// Tile 0 uses the inte20 pair and version index 2. Example: inte20 0 and intei20 1, with
		// server 5 against local 4, gives tit0; with server 4 it gives tit2.
		if( inte20 == 1 && intei20 == 1){
		listInfo.add(getResources().getString(R.string.s94));
		} else {
		if ( intei20 == 0  ) {
			// Both versions are parsed as integers, so an empty or non-numeric value throws
			// NumberFormatException.
			if (Integer.valueOf(upno113) > Integer
					.valueOf(upno11[2]) ) {
				listInfo.add(tit0);
			} else {
				listInfo.add(tit1);
			}
		} else if ( inte20 == 0 && intei20 == 1){
			if (Integer.valueOf(upno113) > Integer
					.valueOf(upno11[2]) ) {
				listInfo.add(tit0);
			} else {
				listInfo.add(tit2);
			}
		} else {
			if (Integer.valueOf(upno113) > Integer
					.valueOf(upno11[2]) ) {
				listInfo.add(tit0);
			} else {
				listInfo.add(tit3);
			}
		
		}
		}
		// Tile 1 uses the inte10 pair and compares upno115 with version index 4.
		if( inte10 == 1 && intei10 == 1){
			listInfo.add(getResources().getString(R.string.s94));
			} else {
				if ( intei10 == 0 ) {
					if (Integer.valueOf(upno115) > Integer
							.valueOf(upno11[4])) {
						listInfo.add(tit0);
					} else {
						listInfo.add(tit1);
					}
				} else if ( inte10 == 0 && intei10 == 1){
					if (Integer.valueOf(upno115) > Integer
							.valueOf(upno11[4])) {
						listInfo.add(tit0);
					} else {
						listInfo.add(tit2);
					}
				} else {
					if (Integer.valueOf(upno115) > Integer
							.valueOf(upno11[4])) {
						listInfo.add(tit0);
					} else {
						listInfo.add(tit3);
					}
				
				}
				}

		
			// Tile 2 uses the inte30 pair and compares upno111 with version index 0.
			if( inte30 == 1 && intei30 == 1){
				listInfo.add(getResources().getString(R.string.s94));
				} else {
						if ( intei30 == 0 ) {
							if (Integer.valueOf(upno111) > Integer
									.valueOf(upno11[0])) {
								listInfo.add(tit0);
							} else {
								listInfo.add(tit1);
							}
						} else if ( inte30 == 0 && intei30 == 1){
							if (Integer.valueOf(upno111) > Integer
									.valueOf(upno11[0])) {
								listInfo.add(tit0);
							} else {
								listInfo.add(tit2);
							}
						} else {
							if (Integer.valueOf(upno111) > Integer
									.valueOf(upno11[0])) {
								listInfo.add(tit0);
							} else {
								listInfo.add(tit3);
							}
						
						}
						}

		
		
		// Tile 3 uses the inte40 pair and compares upno112 with version index 1.
		if( inte40 == 1 && intei40 == 1){
			listInfo.add(getResources().getString(R.string.s94));
			} else {
				if ( intei40 == 0 ) {
					if (Integer.valueOf(upno112) > Integer
							.valueOf(upno11[1])) {
						listInfo.add(tit0);
					} else {
						listInfo.add(tit1);
					}
				} else if ( inte40 == 0 && intei40 == 1){
					if (Integer.valueOf(upno112) > Integer
							.valueOf(upno11[1])) {
						listInfo.add(tit0);
					} else {
						listInfo.add(tit2);
					}
				} else {
					if (Integer.valueOf(upno112) > Integer
							.valueOf(upno11[1])) {
						listInfo.add(tit0);
					} else {
						listInfo.add(tit3);
					}
				
				}
				}

		
		// Tile 4 uses the inte50 pair and compares upno114 with version index 3.
		if( inte50 == 1 && intei50 == 1){
			listInfo.add(getResources().getString(R.string.s94));
			} else {
				if ( intei50 == 0 ) {
					if (Integer.valueOf(upno114) > Integer
							.valueOf(upno11[3])) {
						listInfo.add(tit0);
					} else {
						listInfo.add(tit1);
					}
				} else if ( inte50 == 0 && intei50 == 1){
					if (Integer.valueOf(upno114) > Integer
							.valueOf(upno11[3])) {
						listInfo.add(tit0);
					} else {
						listInfo.add(tit2);
					}
				} else {
					if (Integer.valueOf(upno114) > Integer
							.valueOf(upno11[3])) {
						listInfo.add(tit0);
					} else {
						listInfo.add(tit3);
					}
				
				}
				}

		
		
		// Icons follow the same order as listCountry.
		listFlag = new ArrayList<Integer>();
		listFlag.add(R.drawable.yemmo);
		listFlag.add(R.drawable.aw);
		listFlag.add(R.drawable.saba);
		listFlag.add(R.drawable.mtn_g);
		listFlag.add(R.drawable.y);
	}

	/**
	 * Sets up the 70 set and starts its download or its dialogs. With both inte50 flags at 1 it
	 * needs 10 MB free on the storage root and 52 MB in unzipLocation, then fetches split parts
	 * (xml2 1) or the single archive. Otherwise, with no a70.db yet, it checks only the 52 MB and
	 * asks through showChd; with the db present it asks through showChd2 whether to replace it.
	 */
	private void selectGroup70() {
		
		dataname11="70" ;
		datanamef="f70" ;
		fileNames[0]="a70.zip.001" ;
		fileNames[1]="a70.zip.002" ;		
		fileNames[2]="a70.zip.003" ;
		fileNames[3]="a70.zip.004" ;
		fileNames[4]="a70.zip.005" ;
		fileNames[5]="a70.zip.006" ;
		fileNames[6]="a70.zip.007" ;
		file_url = ulrdown4;
		if( inte50 == 1 && intei50 == 1){
			textpathtx = "https://appfiles.example/tx70.txt" ;
		if (freeSpaced < 10) {
			showDia0() ;
		} else {
			if (freeSpacez < 52) {
				showDia2() ;
			} else {
				if(xml2 == 1){
					indxml = 3 ;
					dataulPath = ulrdown04 ;
					 // A part under 1 MB is fetched again. Because part17 is 0, the last part,
					 // once on disk, is kept at any size, since a whole-MB size is never below 0.
					 part11 = 1 ;
					 part17 = 0 ;
					checccn() ;
				}else {	
				DownloadMapAsync mew = new DownloadMapAsync();
				// Parameter we pass in execute() method is file_url which is
				// primary url of file
				// which we are downloading
				mew.execute(file_url);
			}
		}

	}
		}else {
			// The extracted db in unzipLocation shows whether the set is already installed.
			File localFile5 = new File(unzipLocation + "/a" + dataname11
					+ ".db");
			if (!localFile5.exists()) {
			if (freeSpacez < 52) {
				showDia2() ;
			} else {
				indxml = 3 ;
				dataulPath = ulrdown04 ;
				 part11 = 1 ;
				 part17 = 0 ;
				showChd() ;
			}
			}  else {
				indxml = 3 ;
				dataulPath = ulrdown04 ;
				 part11 = 1 ;
				 part17 = 0 ;
			showChd2() ;	
		} 

	}

	}
	/**
	 * Same flow as selectGroup70 for the 73 set: 118 MB free on the root and 618 MB in
	 * unzipLocation, single address ulrdown2, part prefix ulrdown02 and word index 1.
	 */
	private void selectGroup73() {
		
		dataname11="73" ;
		datanamef="f73" ;
		
		fileNames[0]="a73.zip.001" ;
		fileNames[1]="a73.zip.002" ;		
		fileNames[2]="a73.zip.003" ;
		fileNames[3]="a73.zip.004" ;
		fileNames[4]="a73.zip.005" ;
		fileNames[5]="a73.zip.006" ;
		fileNames[6]="a73.zip.007" ;

		file_url = ulrdown2;
		if( inte40 == 1 && intei40 == 1){
			textpathtx = "https://appfiles.example/tx73.txt" ;
		if (freeSpaced < 118) {
			showDia0() ;
		} else {
			if (freeSpacez < 618) {
				showDia2() ;
			} else {
				if(xml2 == 1){
					indxml = 1 ;
					dataulPath = ulrdown02 ;
					 // Example: a part 0 to 5 on disk at 12 MB is under 18 and fetched again,
					 // while part 6 at 17 MB is not under 17 and is kept.
					 part11 = 18 ;
					 part17 = 17 ;
					checccn() ;
				}else {	
				DownloadMapAsync mew = new DownloadMapAsync();
				// Parameter we pass in execute() method is file_url which is
				// primary url of file
				// which we are downloading
				mew.execute(file_url);

			}
		}
      
	    }
		} else {
			File localFile5 = new File(unzipLocation + "/a" + dataname11
					+ ".db");
			if (!localFile5.exists()) {
			if (freeSpacez < 618) {
				showDia2() ;
			} else {
				indxml = 1 ;
				dataulPath = ulrdown02 ;
				 part11 = 18 ;
				 part17 = 17 ;
				showChd() ;
			}
			} else {
				indxml = 1 ;
				dataulPath = ulrdown02 ;
				 part11 = 18 ;
				 part17 = 17 ;
				showChd2() ;
			}

		}
	}

	/**
	 * Same flow for the 71 set: 95 MB and 580 MB free, address ulrdown1, prefix ulrdown01, word
	 * index 0 and part limits of 16 and 5 MB.
	 */
	private void selectGroup71() {
		
		dataname11="71" ;
		datanamef="f71" ;
		fileNames[0]="a71.zip.001" ;
		fileNames[1]="a71.zip.002" ;		
		fileNames[2]="a71.zip.003" ;
		fileNames[3]="a71.zip.004" ;
		fileNames[4]="a71.zip.005" ;
		fileNames[5]="a71.zip.006" ;
		fileNames[6]="a71.zip.007" ;
		file_url = ulrdown1;
		if( inte30 == 1 && intei30 == 1){
			textpathtx = "https://appfiles.example/tx71.txt" ;
		if (freeSpaced < 95) {
			showDia0() ;
		} else {
			if (freeSpacez < 580) {
				showDia2() ;
			} else {
				if(xml2 == 1){
					indxml = 0 ;
					dataulPath = ulrdown01 ;
					 part11 = 16 ;
					 part17 = 5 ;
					checccn() ;
				}else {	
				DownloadMapAsync mew = new DownloadMapAsync();
				// Parameter we pass in execute() method is file_url which is
				// primary url of file
				// which we are downloading
				mew.execute(file_url);

			}
		}

	}
		}else {
			File localFile5 = new File(unzipLocation + "/a" + dataname11
					+ ".db");
			if (!localFile5.exists()) {
			if (freeSpacez < 580) {
				showDia2() ;
			} else {
				indxml = 0 ;
				dataulPath = ulrdown01 ;
				 part11 = 16 ;
				 part17 = 5 ;
				showChd() ;
			}
		}else {
			indxml = 0 ;
			dataulPath = ulrdown01 ;
			 part11 = 16 ;
			 part17 = 5 ;
		showChd2() ;
	}

	}

	}
	/**
	 * Same flow for the a set, whose files are aa.db, aa.zip and the faa part folder: 30 MB and
	 * 180 MB free, address ulrdown5, prefix ulrdown05 and word index 4.
	 */
	private void selectGroupA() {
		
		dataname11="a" ;
		datanamef="faa" ;
		fileNames[0]="aa.zip.001" ;
		fileNames[1]="aa.zip.002" ;		
		fileNames[2]="aa.zip.003" ;
		fileNames[3]="aa.zip.004" ;
		fileNames[4]="aa.zip.005" ;
		fileNames[5]="aa.zip.006" ;
		fileNames[6]="aa.zip.007" ;
		file_url = ulrdown5;
		if( inte10 == 1 && intei10 == 1){
			textpathtx = "https://appfiles.example/txaa.txt" ;
		if (freeSpaced < 30) {
			showDia0() ;
		} else {
			if (freeSpacez < 180) {
				showDia2() ;
			} else {
				if(xml2 == 1){
					indxml = 4 ;
					dataulPath = ulrdown05 ;
					 part11 = 5 ;
					 part17 = 0 ;
					checccn() ;
				}else {
				DownloadMapAsync mew = new DownloadMapAsync();
				// Parameter we pass in execute() method is file_url which is
				// primary url of file
				// which we are downloading
				mew.execute(file_url);
			}

		}
      }
		} else {
			File localFile5 = new File(unzipLocation + "/a" + dataname11
					+ ".db");
			if (!localFile5.exists()) {
			if (freeSpacez < 180) {
				showDia2() ;
			} else {
			indxml = 4 ;
			dataulPath = ulrdown05 ;
			 part11 = 5 ;
			 part17 = 0 ;
			showChd() ;
		}
			}else {
				indxml = 4 ;
				dataulPath = ulrdown05 ;
				 part11 = 5 ;
				 part17 = 0 ;
			showChd2() ;
		}

	}

	}


	/**
	 * Same flow for the 77 set: 125 MB and 645 MB free, address ulrdown3, prefix ulrdown03, word
	 * index 2 and part limits of 20 and 11 MB.
	 */
	private void selectGroup77() {
		dataname11="77" ;
		datanamef="f77" ;
		fileNames[0]="a77.zip.001" ;
		fileNames[1]="a77.zip.002" ;		
		fileNames[2]="a77.zip.003" ;
		fileNames[3]="a77.zip.004" ;
		fileNames[4]="a77.zip.005" ;
		fileNames[5]="a77.zip.006" ;
		fileNames[6]="a77.zip.007" ;
		file_url = ulrdown3;
		if( inte20 == 1 && intei20 == 1){
		textpathtx = "https://appfiles.example/tx77.txt" ;
		if (freeSpaced < 125) {
			showDia0() ;
		} else {
			if (freeSpacez < 645) {
				showDia2() ;
			} else {
				if(xml2 == 1){
					indxml = 2 ;
					dataulPath = ulrdown03 ;
					part11 = 20 ;
					 part17 = 11 ;
					checccn() ;
				}
				else {
				DownloadMapAsync mew = new DownloadMapAsync();
				// Parameter we pass in execute() method is file_url which is
				// primary url of file
				// which we are downloading
				mew.execute(file_url);
			}
		}

	}
		} else {
			File localFile5 = new File(unzipLocation + "/a" + dataname11
					+ ".db");
			if (!localFile5.exists()) {
			if (freeSpacez < 645) {
				showDia2() ;
			} else {
				indxml = 2 ;
				dataulPath = ulrdown03 ;
				part11 = 20 ;
				 part17 = 11 ;
				showChd() ;
			}
}else {
	indxml = 2 ;
	dataulPath = ulrdown03 ;
	part11 = 20 ;
	 part17 = 11 ;
showChd2() ;	
} 
	}

	}
	/**
	 * Warns that the storage root lacks space and names the root path; OK only closes the dialog.
	 */
	private void showDia0() {
		String pathdonn = Environment.getExternalStorageDirectory() + "/" ;
		AlertDialog.Builder localBuilder = new AlertDialog.Builder(this);
		localBuilder.setIcon(R.drawable.err);
		localBuilder.setTitle(getResources().getString(
				R.string.s95));
		String str3 = getResources().getString(
				R.string.s96) + '\n' + pathdonn;

		localBuilder.setMessage(str3);
		localBuilder.setPositiveButton(
				getResources().getString(R.string.s64),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int whichButton) {
					}
				});
		localBuilder.show();
	}
	/**
	 * Same warning for the extraction folder, naming unzipLocation instead.
	 */
	private void showDia2() {
		AlertDialog.Builder localBuilder = new AlertDialog.Builder(this);
		localBuilder.setIcon(R.drawable.err);
		localBuilder.setTitle(getResources().getString(
				R.string.s95));
		String str3 = getResources().getString(
				R.string.s96) + '\n' + unzipLocation;

		localBuilder.setMessage(str3);
		localBuilder.setPositiveButton(
				getResources().getString(R.string.s64),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int whichButton) {
					}
				});
		localBuilder.show();
	}
	/**
	 * Asks how to fetch a set that isn't installed yet, using the R.array.prid choices. Choice 0
	 * runs startDownload2, which reuses parts or a zip already on disk. Choice 1 deletes the db,
	 * the single zip and the files in the part folder, then downloads anew in the current mode.
	 * Any other index closes the dialog with no action.
	 */
	private void showChd() {
		
		   // The default must match the preselected item 0, because the item listener runs only
		   // when the user taps a choice.
		   chosenAction = String.valueOf(0) ;
			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			alert.setTitle(getResources().getString(R.string.s73));
			alert.setSingleChoiceItems(R.array.prid, 0,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int item) {
							chosenAction = Integer.valueOf(
									item).toString();
						}
					});
			alert.setPositiveButton(
					getResources().getString(R.string.s64),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int id) {
							if (chosenAction != null) {
								int nt1 = Integer.valueOf(chosenAction);
								if (nt1 == 0)
									startDownload2();
							else if (nt1 == 1) {
								// Removing the old zip and parts first makes startDownload fetch
								// every part, since it skips only parts it finds on disk.
								del1(unzipLocation + "/"+"a" + dataname11 + ".db");
								del1(Environment.getExternalStorageDirectory() + "/Android/yemencontacts/a" + dataname11 + ".zip");
								wipeDirectory(
								Environment.getExternalStorageDirectory() +  "/Android/yemencontacts/" + datanamef);
								 if(xml2 == 1){
											checccn() ;
								 }else {	
								 DownloadMapAsync mew = new DownloadMapAsync();
									// Parameter we pass in execute() method is file_url which is
									// primary url of file
									// which we are downloading
									mew.execute(file_url);
					} 
							}
						} else {
							Toast.makeText(getApplicationContext(), getResources().getString(R.string.s97),Toast.LENGTH_SHORT).show();
						}
					}
				});
		alert.show();
	}
	/**
	 * Asks whether to replace an installed set. Yes deletes its db, single zip and part files and
	 * downloads again according to xml2; no closes the dialog.
	 */
	private void showChd2() {
		AlertDialog.Builder localBuilder = new AlertDialog.Builder(this);
		localBuilder.setIcon(R.drawable.ref);
		localBuilder.setTitle(getResources().getString(R.string.s93));
		String str3 = getResources().getString(R.string.s92) + "\n" + getResources().getString(R.string.s98) + "  " + getResources().getString(R.string.s93);
		localBuilder.setMessage(str3);
		localBuilder.setPositiveButton(
				this.getResources().getString(R.string.s64),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int whichButton) {
						del1(unzipLocation + "/"+"a" + dataname11 + ".db");
						del1(Environment.getExternalStorageDirectory() + "/Android/yemencontacts/a" + dataname11 + ".zip");
						wipeDirectory(
						Environment.getExternalStorageDirectory() +  "/Android/yemencontacts/" + datanamef);
						 if(xml2 == 1){
									checccn() ;
						 }else {	
						 DownloadMapAsync mew = new DownloadMapAsync();
							// Parameter we pass in execute() method is file_url which is
							// primary url of file
							// which we are downloading
							mew.execute(file_url);
			} 
					}
				});
		localBuilder.setNegativeButton(
				getResources().getString(R.string.s49),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
		localBuilder.show();
	}
	
	/**
	 * Showing Dialog
	 * */
	@Override
	protected Dialog onCreateDialog(int id) {
		// Builds the shared horizontal bar for id 0. Activity.showDialog calls this only the first
		// time for an id and reuses the dialog afterwards, so progressNote is read when the bar is
		// first created.
		switch (id) {
		case progress_bar_type: // we set this to 0
			pDialog = new ProgressDialog(this);
			pDialog.setMessage(getResources().getString(
					R.string.s53) + '\n' + progressNote);
			pDialog.setIndeterminate(false);
			pDialog.setMax(100);
			pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			pDialog.setCancelable(true);
			pDialog.show();
			return pDialog;

		default:
			return null;
		}
	}

	/**
	 * Reads the text document at textpathtx, joins its lines with no separator and uses the result
	 * as the archive address for DownloadMapAsync. The read runs on the calling thread. A bad
	 * address or a read error shows the exception in a toast, and no download starts.
	 */
	private void doFileRe() {
		
		try {
     	 textSource = textpathtx ;
		  URL textUrl;
		     textUrl = new URL(textSource);
		 
		  BufferedReader bufferReader = new BufferedReader(new InputStreamReader(textUrl.openStream()));
		 
		  String StringBuffer = "";
		  String stringText = "";
		  while ((StringBuffer = bufferReader.readLine()) != null) {
		    stringText += StringBuffer;
		  }
		 
		  bufferReader.close();
		  textpath = stringText ;
		  file_url = textpath ;
          DownloadMapAsync mew = new DownloadMapAsync();
		// Parameter we pass in execute() method is file_url which is
		// primary url of file
		// which we are downloading
		mew.execute(file_url);
	 
		} catch (MalformedURLException e) {
			e.printStackTrace();
		     Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show();
		} catch (IOException e) {
			e.printStackTrace();
   		     Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show();
		}
		
	} 
	
/**
 * Streams the address in file_url into a<name>.zip under /Android/yemencontacts and moves the
 * shared bar as bytes arrive.
 */
class DownloadFileFromURL extends AsyncTask<String, String, String> {
		
		/**
		 * Before starting background thread
		 * Show Progress Bar Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showDialog(progress_bar_type);
		}
		
		/**
		 * Downloading file in background thread
		 * */
		@Override
		protected String doInBackground(String... f_url) {
	        try {
	        	URL url = new URL(file_url);
	        	// Open a connection to that URL.
	            HttpURLConnection conection= (HttpURLConnection) url.openConnection();
	            conection.setRequestMethod("GET");
                conection.setDoOutput(true);
                conection.connect();
	            InputStream input = conection.getInputStream();
    			String downdata101="/Android/yemencontacts/a" + dataname11+".zip" ;
    	        OutputStream output = new BufferedOutputStream(new FileOutputStream(Environment.getExternalStorageDirectory()+downdata101));
                int lenghtOfFile = conection.getContentLength();
              
                byte data[] = new byte[8192];
                long total = 0;
                int count;
                while ((count = input.read(data)) > -1) {
                    total += count;
                    // publishing the progress....
                    publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                    output.write(data, 0, count);
                    }
                output.flush();
	        	output.close();
	        	input.close();
	        } catch (Exception e) {
	        	Log.e("Error: ", e.getMessage());
	        }
			return null;
			
		}
		
		protected void onProgressUpdate(String... progress) {
		 // setting progress percentage
			pDialog.setProgress(Integer.parseInt(progress[0]));
		}
		
		/**
		 * After completing background task
		 * Dismiss the progress dialog
		 * **/
		@Override
		protected void onPostExecute(String file_url) {
			dismissDialog(progress_bar_type);
		}

	}

/**
 * Makes the folder under the storage root along with any missing parents. It returns false only
 * when the folder is missing and mkdirs fails, and true if it already exists.
 */
public static boolean createDirzip(String path) {
	boolean ret = true;

	File file = new File(Environment.getExternalStorageDirectory(), path);
	if (!file.exists()) {
		if (!file.mkdirs()) {
			Log.e("FILE", "InputFile not available");
			ret = false;
		}
	}
	return ret;
}

/**
 * Extracts the single zip in the background. It walks the archive's entries through unzipEntry,
 * which checks paths and makes folders, then hands zipFile and unzipLocation to UnzipUtil. Any
 * exception reports false.
 */
private class UnZipTask extends AsyncTask<String, Void, Boolean> {
	@Override
	protected Boolean doInBackground(String... params) {

		String filePath = params[0];
		String destinationPath = params[1];

		File archive = new File(filePath);
		try {
			ZipFile zipfile = new ZipFile(archive);
			for (Enumeration e = zipfile.entries(); e.hasMoreElements();) {
				ZipEntry entry = (ZipEntry) e.nextElement();
				unzipEntry(zipfile, entry, destinationPath);
			}
			// zipFile and unzipLocation are read from the fields here; these are the same values
			// unzip() passed as params.
			UnzipUtil d = new UnzipUtil(zipFile, unzipLocation);
			d.unzip();
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		// The spinner from unzip() is closed on both outcomes before the result is shown.
		mProgressDialog.dismiss();
		if (!result) {
			Toast.makeText(getApplicationContext(), getResources().getString(R.string.s62), Toast.LENGTH_SHORT).show();
			return;
		}
		// dataname11 is only assigned from these same string literals, which Java interns, so the
		// identity comparison matches the chosen set. Clearing intei moves the tile out of its s94
		// state, and clref redraws the grid.
		if (dataname11 == "a") {
        intei10 = 0 ;
		} else if (dataname11 == "77") {
			intei20 = 0 ;
		} else if (dataname11 == "71") {
			intei30 = 0 ;
		} else if (dataname11 == "73") {
			intei40 = 0 ;
		} else if (dataname11 == "70") {
			intei50 = 0 ;
		}
		clref() ;  
	}

	/**
	 * Rejects an entry whose resolved path leaves outputDir, creates folder entries, and makes the
	 * parent folder of a file entry.
	 */
	private void unzipEntry(ZipFile zipfile, ZipEntry entry, String outputDir)
			throws IOException {

		File outputFile = new File(outputDir, entry.getName());
		// A name such as ../x.db resolves outside outputDir; the IOException ends the whole task
		// with false.
		if (!isInsideDir(new File(outputDir), outputFile)) {
			throw new IOException("Entry outside target dir: " + entry.getName());
		}

		if (entry.isDirectory()) {
			createDir(outputFile);
			return;
		}

		if (!outputFile.getParentFile().exists()) {
			createDir(outputFile.getParentFile());
		}

		BufferedInputStream inputStream = new BufferedInputStream(
				zipfile.getInputStream(entry));
		BufferedOutputStream outputStream = new BufferedOutputStream(
				new FileOutputStream(outputFile));
		outputStream.flush();
		outputStream.close();
		inputStream.close();
	}

	/**
	 * Does nothing for an existing path; a failed mkdirs throws RuntimeException, which the task's
	 * catch also turns into false.
	 */
	private void createDir(File dir) {
		if (dir.exists()) {
			return;
		}
		if (!dir.mkdirs()) {
			throw new RuntimeException("Can not create dir " + dir);
		}
	}
}
 
/**
 * Compares canonical paths, so .. segments and symbolic links are resolved first, then walks up
 * the file's parents looking for the base. Example with base /s/d: sub/f.db resolves to
 * /s/d/sub/f.db, whose parent chain reaches /s/d, giving true. ../x resolves to /s/x, whose chain
 * /s, / never matches, giving false. The base itself counts as inside.
 */
private static boolean isInsideDir(File dir, File file) throws IOException {
	File base = dir.getCanonicalFile();
	for (File f = file.getCanonicalFile(); f != null; f = f.getParentFile()) {
		if (f.equals(base)) {
			return true;
		}
	}
	return false;
}

/**
 * Shows a non-cancelable spinner in mProgressDialog and starts UnZipTask; zipFile must already
 * point at the downloaded archive.
 */
public void unzip() throws IOException {

	mProgressDialog = new ProgressDialog(this);
	mProgressDialog.setMessage(getResources().getString(
			R.string.s53));
	mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	mProgressDialog.setCancelable(false);
	mProgressDialog.show();

	UnZipTask task = new UnZipTask();
	task.execute(zipFile, unzipLocation);
}


/**
 * Reads the first address list on the calling thread, which is why StrictMode is relaxed to permit
 * network access first. The first five word elements give the set addresses and the sixth gives
 * the mode; mode 2 sets xml2 and reads the second list too. Any failure, including fewer than six
 * word elements, is printed, and fields set before it keep their new values.
 */
@TargetApi(Build.VERSION_CODES.GINGERBREAD)
private void readulrdown() {
	try {
		if (android.os.Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}

		URL url = new URL(
				"https://appfiles.example/ulrdown.xml");
		URLConnection conn = url.openConnection();
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		DocumentBuilder builder = factory.newDocumentBuilder();
		Document document = builder.parse(conn.getInputStream());
		NodeList words = document.getElementsByTagName("word");

		ulrdown1 = ((Element) words.item(0)).getAttribute("value3");
		// Each % in an address becomes &, so a?x=1%y=2 becomes a?x=1&y=2.
		ulrdown1 = ulrdown1.replace("%", "&");
		ulrdown2 = ((Element) words.item(1)).getAttribute("value3");
		ulrdown2 = ulrdown2.replace("%", "&");
		ulrdown3 = ((Element) words.item(2)).getAttribute("value3");
		ulrdown3 = ulrdown3.replace("%", "&");
		ulrdown4 = ((Element) words.item(3)).getAttribute("value3");
		ulrdown4 = ulrdown4.replace("%", "&");
		ulrdown5 = ((Element) words.item(4)).getAttribute("value3");
		ulrdown5 = ulrdown5.replace("%", "&");
		ulrdown6 = ((Element) words.item(5)).getAttribute("value3");
		// Integer.valueOf throws for non-numeric text, and the catch then leaves xml2 unchanged.
		typdown = Integer.valueOf(ulrdown6);
		if (typdown == 2) {
			xml2 = 1;
			readulrdown2();
		} else {
			xml2 = 0;
		}
	} catch (Exception e) {
		e.printStackTrace();
	}
}

/**
 * Reads the second list on the calling thread: part-address prefixes for the five sets and a sixth
 * value kept as is. xml2 is set to 1 before the read, so it stays 1 even if the read fails. The
 * notice appears when the first prefix is empty; DOM getAttribute returns an empty string for a
 * missing attribute.
 */
@TargetApi(Build.VERSION_CODES.GINGERBREAD)
private void readulrdown2() {
	xml2 = 1;
	try {
		if (android.os.Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}

		URL url = new URL(
				"https://appfiles.example/ulrdown2.xml");
		URLConnection conn = url.openConnection();
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		DocumentBuilder builder = factory.newDocumentBuilder();
		Document document = builder.parse(conn.getInputStream());
		NodeList words = document.getElementsByTagName("word");

		ulrdown01 = ((Element) words.item(0)).getAttribute("value3");
		ulrdown01 = ulrdown01.replace("%", "&");
		ulrdown02 = ((Element) words.item(1)).getAttribute("value3");
		ulrdown02 = ulrdown02.replace("%", "&");
		ulrdown03 = ((Element) words.item(2)).getAttribute("value3");
		ulrdown03 = ulrdown03.replace("%", "&");
		ulrdown04 = ((Element) words.item(3)).getAttribute("value3");
		ulrdown04 = ulrdown04.replace("%", "&");
		ulrdown05 = ((Element) words.item(4)).getAttribute("value3");
		ulrdown05 = ulrdown05.replace("%", "&");
		ulrdown06 = ((Element) words.item(5)).getAttribute("value3");
		if (("".equals(ulrdown01) || ulrdown01.length() == 0)) {
			Toast.makeText(this,"لا يمكن تحميل قاعدة البيانات حاليا نظرا لبطئ النت",Toast.LENGTH_LONG).show();
		} 
	} catch (Exception e) {
		e.printStackTrace();
	}
}

 

/**
 * Starts the split-part chain. It resets SEDD to 0 so startDownload walks the parts from the
 * first, and it fetches the part names before any download. Without a connection only a toast
 * shows.
 */
private void checccn() {
	if (DetectConnection.checkInternetConnection(activity_down2.this)) {
		
 		SEDD = 0 ;
        new Taskreadulrdown3().execute();
		
  		} else {
		Toast.makeText(activity_down2.this,
				getResources().getString(R.string.s62),
				Toast.LENGTH_LONG).show();
	}
}


 
/**
 * Reads the seven server part names of the word element at indxml on the calling thread, then
 * starts startDownload. indxml must already be set by a select method. An index past the list
 * makes item() return null and the cast call throw, which the catch prints.
 */
@TargetApi(Build.VERSION_CODES.GINGERBREAD)
private void readulrdown3() {
 
 try {
		if (android.os.Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}

		URL url = new URL(
				"https://appfiles.example/ulrdown2.xml");
		URLConnection conn = url.openConnection();
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		DocumentBuilder builder = factory.newDocumentBuilder();
		Document document = builder.parse(conn.getInputStream());
		NodeList words = document.getElementsByTagName("word");
  
		fileNamess[0] = ((Element) words.item(indxml)).getAttribute("value31");
		fileNamess[0] = fileNamess[0].replace("%", "&");
		fileNamess[1] = ((Element) words.item(indxml)).getAttribute("value32");
		fileNamess[1] = fileNamess[1].replace("%", "&");
		fileNamess[2] = ((Element) words.item(indxml)).getAttribute("value33");
		fileNamess[2] = fileNamess[2].replace("%", "&");
		fileNamess[3] = ((Element) words.item(indxml)).getAttribute("value34");
		fileNamess[3] = fileNamess[3].replace("%", "&");
		fileNamess[4] = ((Element) words.item(indxml)).getAttribute("value35");
		fileNamess[4] = fileNamess[4].replace("%", "&");
		fileNamess[5] = ((Element) words.item(indxml)).getAttribute("value36");
		fileNamess[5] = fileNamess[5].replace("%", "&");
		fileNamess[6] = ((Element) words.item(indxml)).getAttribute("value37");
		fileNamess[6] = fileNamess[6].replace("%", "&");
		startDownload() ;
	} catch (Exception e) {
		e.printStackTrace();
	}
}

/**
 * Continues the part chain after startDownload skips a part. With all seven done it joins them;
 * otherwise it checks the connection and fetches the next part.
 */
private void startreturn() {
	if (SEDD >= 7) {
	  
		try {
			unzip33();
		} catch (IOException e) {
			e.printStackTrace();
		}
	 	
	} else {
		
		checccn2() ; 
   	}
}
 
/**
 * Fetches the next part only while online; when offline the chain stops with a toast.
 */
private void checccn2 () {
	try {

		if (DetectConnection.checkInternetConnection(activity_down2.this)) {
			startDownload() ;
		} else {
			Toast.makeText(activity_down2.this,
					getResources().getString(R.string.s62),
					Toast.LENGTH_LONG).show();
		 	}
	} catch (Exception e) {
		e.printStackTrace();
	}
}

 /**
  * Handles part SEDD. A missing part, or one below its size limit, is downloaded from dataulPath
  * plus its server name and saved under its local name. A part that is large enough is skipped by
  * raising SEDD and recursing through startreturn and checccn2, at most seven levels deep. At SEDD
  * 7 or more the parts are joined. Example for the 77 set: parts 0 and 1 at 20 MB are not under 20
  * and are skipped, and part 2 at 7 MB is fetched.
  */
 private void startDownload() {
 	perc = 0 ;
	perc2 = 0 ;
 	zepart = 0 ;
 	progressNote = getResources().getString(R.string.s99);
 	if (SEDD < 7) {
	 	File localFiled = new File( Environment.getExternalStorageDirectory() + "/Android/yemencontacts/"+ datanamef + "/" + fileNames[SEDD]);
		// length() is 0 for a missing file, and integer division rounds down, so 20,971,519 bytes
		// count as 19 MB.
		long   sizeInMb10 =  (localFiled.length())/1048576;
		boolean exists = localFiled.exists();
	 	if (exists) {
	 		if(SEDD < 6 && sizeInMb10 < part11){
	 	   new DownloadFileAsync().execute(dataulPath + fileNamess[SEDD], fileNames[SEDD] );
	 		} else if(SEDD == 6 && sizeInMb10 < part17){
		 		 new DownloadFileAsync().execute(dataulPath + fileNamess[SEDD], fileNames[SEDD] );
		 			} else {
			SEDD++; 
	   		startreturn() ;
	 		}
		}  else {
   		     new DownloadFileAsync().execute(dataulPath + fileNamess[SEDD], fileNames[SEDD] );
		 } 
         } else {
		try {
			unzip33();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
  
}


 /**
  * Resumes a set from what is on disk, counting the seven parts that exist at any size. All seven
  * go straight to joining. None means it looks for a single zip over 2 MB and extracts it, and
  * starts nothing when there is none. A partial count either resumes the part chain (xml2 1) or
  * downloads the single archive.
  */
 private void startDownload2() {
 	SEDD = 0; 
 	perc = 0 ;
	perc2 = 0 ;
 	for (int i = 0; i < fileNames.length; i++) {
	 	File localFiled = new File( Environment.getExternalStorageDirectory() + "/Android/yemencontacts/"+ datanamef + "/" + fileNames[i]);
 		boolean exists = localFiled.exists();
	 	if (exists) {
  			SEDD++;
		} 
	}
	if (SEDD == 7) {
		try {
			unzip33();
		} catch (IOException e) {
			e.printStackTrace();
		}
	} else if (SEDD == 0) {
   		File localFile0 = new File(  Environment.getExternalStorageDirectory() + "/Android/yemencontacts/a" + dataname11 + ".zip");
		 long  sizeInMb0 = (localFile0.length())/1048576;
		// A whole-MB size over 2 means at least 3 MB (3,145,728 bytes); a smaller zip is treated
		// as absent.
		if (localFile0.exists() && sizeInMb0 > 2 ) {
		String downdata1012="/Android/yemencontacts/a" + dataname11+".zip" ;
		 zipFile = Environment.getExternalStorageDirectory()+downdata1012 ;
		try {
			unzip() ;
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	} else if (xml2 == 1) {
		// some parts are on disk: the rest are downloaded, then all are joined
		checccn() ;
	} else {
		DownloadMapAsync mew = new DownloadMapAsync();
		mew.execute(file_url);
	}
}




 /**
  * Shows the join spinner in mProgressDialog2 and starts UnZipTask2 with the first part and the
  * part folder; the join itself reads the parts named in fileNames.
  */
 public void unzip33() throws IOException {
 		mProgressDialog2 = new ProgressDialog(this);
		mProgressDialog2.setMessage(getResources().getString(
				R.string.s53));
		mProgressDialog2.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mProgressDialog2.setCancelable(false);
		mProgressDialog2.show();
	
	UnZipTask2 task = new UnZipTask2();
	task.execute( Environment.getExternalStorageDirectory()+ "/Android/yemencontacts/" + datanamef  +"/" + fileNames[0] ,  Environment.getExternalStorageDirectory()+ "/Android/yemencontacts/" + datanamef  + "/");
	}

 

/**
 * Downloads one split part: the first argument is its address and the second its local file name
 * in the part folder. It opens the URL twice, once for the length and once for the data stream,
 * writes in chunks of up to 10 MB, and raises SEDD only after the file is fully written and
 * closed.
 */
class DownloadFileAsync extends AsyncTask<String, String, String> {
	String result = "";

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		showDialog(progress_bar_type);
	}

	@Override
	protected String doInBackground(String... aurl) {
		try {
			URL url = new URL(aurl[0]);
			URLConnection conexion = url.openConnection();
			conexion.connect();
			int lenghtOfFile = conexion.getContentLength();

			Log.d("ANDRO_ASYNC",getResources().getString(R.string.s95) + lenghtOfFile);
			InputStream input = new BufferedInputStream(url.openStream());
			// the part folder goes when wipeDirectory finds it empty
			new File(Environment.getExternalStorageDirectory() + "/Android/yemencontacts/" + datanamef).mkdirs();
			OutputStream output = new FileOutputStream(Environment.getExternalStorageDirectory() + "/Android/yemencontacts/" + datanamef + "/" + aurl[1]);
			long total = 0;
			int count;
			byte data[] = new byte[1048576*10];
			while ((count = input.read(data)) != -1) {
				total += count;
				// Progress is the share of the reported length, so 9 MB of an 18 MB part shows 50.
				// A reported length of 0 makes the division throw, which marks the part as failed.
				publishProgress("" + (int) ((total * 100) / lenghtOfFile));
				output.write(data, 0, count);
			}

			output.close();
			input.close();
			result = "true";
	       // SEDD is written on the background thread; AsyncTask runs onPostExecute after
	       // doInBackground returns, so the new value is seen there.
	       SEDD++;
		} catch (Exception e) {
			e.printStackTrace();
			result = "false";
		}

		return null;
	}

	protected void onProgressUpdate(String... progress) {
		Log.d("ANDRO_ASYNC", progress[0]);
		pDialog.setProgress(Integer.parseInt(progress[0]));
	}

	@Override
	protected void onPostExecute(String unused) {
		dismissDialog(progress_bar_type);
		// On success the count decides the next step: at 7 the parts are joined, otherwise the
		// next part is fetched through the connection check.
		if (result.equalsIgnoreCase("true")) {
			if (SEDD >= 7) {
		  		try {
					unzip33();
				} catch (IOException e) {
					e.printStackTrace();
				}
		 	} else {
		 		checccn2() ; 
		  	}
		} else {
			// a failed part stops the download; a new tap resumes it
			Toast.makeText(getApplicationContext(), getResources().getString(R.string.s62), Toast.LENGTH_LONG).show();
		}
	}
}


/**
 * Shows a spinner and reads the first address list through readulrdown11; in mode 2 that task goes
 * on to readulrdown102.
 */
public void readulrdown101() throws IOException {

	mProgressDialog22 = new ProgressDialog(this);
	mProgressDialog22.setMessage(getResources().getString(
			R.string.s53));
	mProgressDialog22.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	mProgressDialog22.setCancelable(false);
	mProgressDialog22.show();
	new readulrdown11().execute("https://appfiles.example/ulrdown.xml");

}

/**
 * Shows a spinner in the same field and reads the part prefixes through readulrdown12.
 */
public void readulrdown102() throws IOException {

	mProgressDialog22 = new ProgressDialog(this);
	mProgressDialog22.setMessage(getResources().getString(
			R.string.s53));
	mProgressDialog22.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	mProgressDialog22.setCancelable(false);
	mProgressDialog22.show();
	new readulrdown12().execute("https://appfiles.example/ulrdown2.xml");

}

/**
 * Shows its own spinner and reads the part names for indxml through readulrdown13, which then
 * starts the part chain.
 */
public void readulrdown103() throws IOException {

	mProgressDialog23 = new ProgressDialog(this);
	mProgressDialog23.setMessage(getResources().getString(
			R.string.s53));
	mProgressDialog23.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	mProgressDialog23.setCancelable(false);
	mProgressDialog23.show();
	new readulrdown13().execute("https://appfiles.example/ulrdown2.xml");

}

/**
 * The find button moves to activity_dir_se and closes this screen.
 */
private View.OnClickListener SearchButtonOnClickListener = new View.OnClickListener() {
	public void onClick(View v) {
		openhel();
	}
};
 

/**
 * The select button shows the stored data path and opens activity_file on top of this screen,
 * which stays open.
 */
private View.OnClickListener SeleButtonOnClickListener = new View.OnClickListener() {
	public void onClick(View v) {
 		opensel();
		
	}
};

 
private void openhel() {
	Intent main_dir_se = new Intent(activity_down2.this,
			activity_dir_se.class);
	startActivity(main_dir_se);
	finish();
}

private void opensel() {
	SharedPreferences sharedPrefs = PreferenceManager
			.getDefaultSharedPreferences(this);
	// Same key and default as in onCreate, so the toast shows the folder that extractions use.
	String pathData = sharedPrefs.getString("path_data1",
			Environment.getExternalStorageDirectory()
			+ "/com.belnodex.yemen_call/");
	Toast.makeText(this, pathData, Toast.LENGTH_LONG).show();
	Intent main_file = new Intent(activity_down2.this, activity_file.class);
	startActivity(main_file);
}
/**
 * Clears indices 0 to 4 of the four static arrays, loads local data through
 * activity_cr_xmlup.readxmlup, and copies its first five values into them. Index 5 is left
 * untouched.
 */
private void reup() {
	for (int u0 = 0; u0 <= 4; u0++) {
		nomm11[u0] = "";
		naco11[u0] = "";
		upno11[u0] = "";
		deup11[u0] = "";
	}

	new activity_cr_xmlup().readxmlup();
	for (int u1 = 0; u1 <= 4; u1++) {	
		nomm11[u1] = activity_cr_xmlup.nomm1[u1];
		naco11[u1] = activity_cr_xmlup.naco1[u1];
		upno11[u1] = activity_cr_xmlup.upno1[u1];
		deup11[u1] = activity_cr_xmlup.deup1[u1];
	}
}
/**
 * Reads the five server version numbers from the nouw attributes of the version list's data
 * elements on the calling thread. It then derives the mode from ulrdown6 and reads the second list
 * when the mode is 2. ulrdown6 must already be set, or Integer.valueOf throws and the catch prints
 * it.
 */
@TargetApi(Build.VERSION_CODES.GINGERBREAD)
private void readupch() {
	try {
		if (android.os.Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}

		URL url = new URL(
				"https://appfiles.example/ulrupch.xml");
		URLConnection conn = url.openConnection();
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		DocumentBuilder builder = factory.newDocumentBuilder();
		Document document = builder.parse(conn.getInputStream());
		NodeList udata = document.getElementsByTagName("data");
 
		upno111 = ((Element) udata.item(0)).getAttribute("nouw");
		upno112 = ((Element) udata.item(1)).getAttribute("nouw");
		upno113 = ((Element) udata.item(2)).getAttribute("nouw");
		upno114 = ((Element) udata.item(3)).getAttribute("nouw");
		upno115 = ((Element) udata.item(4)).getAttribute("nouw");
		typdown = Integer.valueOf(ulrdown6);
		if (typdown == 2) {
			xml2 = 1;
			readulrdown2();
		} else {
			xml2 = 0;
		}
	} catch (Exception e) {
		e.printStackTrace();
	}
}

 


/**
 * Fetches the first address list by POST in the background and parses the addresses and the mode;
 * the mode is applied on the UI thread, and split mode chains Taskreadulrdown2. Any exception is
 * kept in Error, and then only a toast shows.
 */
class Taskreadulrdown extends AsyncTask<String, Integer, Boolean> {
	private ProgressDialog Dialog = new ProgressDialog(activity_down2.this);
	private String Error = null;

	@Override
	protected void onPreExecute() {
		Dialog.setMessage(getResources().getString(R.string.s53));
		Dialog.show();
		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(Boolean result) {
		Dialog.dismiss();

		if (Error != null) {
			Toast.makeText(getApplicationContext(),
					getResources().getString(R.string.s62),
					Toast.LENGTH_LONG).show();
		} else {

			// The sixth entry must be integer text; it is parsed on the UI thread outside any try,
			// so other text throws here.
			typdown = Integer.valueOf(ulrdown6);
			if (typdown == 2) {
				xml2 = 1;
				new Taskreadulrdown2().execute();
			} else {
				xml2 = 0;
			}
		}
		super.onPostExecute(result);
	}

	@Override
	protected Boolean doInBackground(String... params) {

		try {
			DefaultHttpClient httpClient = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(
					"https://appfiles.example/ulrdown.xml");

			HttpResponse httpResponse = httpClient.execute(httpPost);
			HttpEntity httpEntity = httpResponse.getEntity();
			String line = EntityUtils.toString(httpEntity);

			DocumentBuilderFactory factory = DocumentBuilderFactory
					.newInstance();
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document document = null;
			InputSource is = new InputSource();
			is.setCharacterStream(new StringReader(line));
			document = builder.parse(is);
			NodeList words = document.getElementsByTagName("word");
			ulrdown1 = ((Element) words.item(0)).getAttribute("value3");
			ulrdown1 = ulrdown1.replace("%", "&");
			ulrdown2 = ((Element) words.item(1)).getAttribute("value3");
			ulrdown2 = ulrdown2.replace("%", "&");
			ulrdown3 = ((Element) words.item(2)).getAttribute("value3");
			ulrdown3 = ulrdown3.replace("%", "&");
			ulrdown4 = ((Element) words.item(3)).getAttribute("value3");
			ulrdown4 = ulrdown4.replace("%", "&");
			ulrdown5 = ((Element) words.item(4)).getAttribute("value3");
			ulrdown5 = ulrdown5.replace("%", "&");
			ulrdown6 = ((Element) words.item(5)).getAttribute("value3");

			// Holds the background thread three seconds after parsing, so the task and its spinner
			// last at least that long.
			Thread.sleep(3000);
		} catch (Exception e) {
			e.printStackTrace();
			Error = e.getMessage();

		}

		return null;
	}

}

/**
 * Fetches the five server version numbers and, on success, builds the grid. On failure the grid
 * stays empty, so there are no tiles to tap.
 */
class Taskreadupch extends AsyncTask<String, Integer, Boolean> {
	private ProgressDialog Dialog = new ProgressDialog(activity_down2.this);
	private String Error = null;

	@Override
	protected void onPreExecute() {
		Dialog.setMessage(getResources().getString(R.string.s53));
		Dialog.show();
		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(Boolean result) {
		Dialog.dismiss();

		if (Error != null) {
			Toast.makeText(getApplicationContext(),
					getResources().getString(R.string.s62),
					Toast.LENGTH_LONG).show();
		} else {
			// The tiles show once the versions are in; Taskreadulrdown, run before this task,
			// has read the download addresses and the mode.
			prepareList();
			mAdapter = new GridviewAdapter3(activity_down2.this, listCountry, listInfo, listFlag);
			gridView.setAdapter(mAdapter);
		}
		super.onPostExecute(result);
	}

	@Override
	protected Boolean doInBackground(String... params) {

		try {
			DefaultHttpClient httpClient = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(
					"https://appfiles.example/ulrupch.xml");

			HttpResponse httpResponse = httpClient.execute(httpPost);
			HttpEntity httpEntity = httpResponse.getEntity();
			String line = EntityUtils.toString(httpEntity);

			DocumentBuilderFactory factory = DocumentBuilderFactory
					.newInstance();
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document document = null;
			InputSource is = new InputSource();
			is.setCharacterStream(new StringReader(line));
			document = builder.parse(is);
			NodeList udata = document.getElementsByTagName("data");

			upno111 = ((Element) udata.item(0)).getAttribute("nouw");
			upno112 = ((Element) udata.item(1)).getAttribute("nouw");
			upno113 = ((Element) udata.item(2)).getAttribute("nouw");
			upno114 = ((Element) udata.item(3)).getAttribute("nouw");
			upno115 = ((Element) udata.item(4)).getAttribute("nouw");
			Thread.sleep(3000);
		} catch (Exception e) {
			e.printStackTrace();
			Error = e.getMessage();

		}

		return null;
	}

}


/**
 * Fetches the split-part prefixes of the five sets. xml2 is set before the request, so split mode
 * stays on even when the request fails.
 */
class Taskreadulrdown2 extends AsyncTask<String, Integer, Boolean> {
	private ProgressDialog Dialog = new ProgressDialog(activity_down2.this);
	private String Error = null;

	@Override
	protected void onPreExecute() {
		Dialog.setMessage(getResources().getString(R.string.s53));
		Dialog.show();
		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(Boolean result) {
		Dialog.dismiss();

		if (Error != null) {
			Toast.makeText(getApplicationContext(),
					getResources().getString(R.string.s62),
					Toast.LENGTH_LONG).show();
		} else {

			// A missing value3 on the first word yields an empty string, which brings up the fixed
			// notice.
			if (("".equals(ulrdown01) || ulrdown01.length() == 0)) {
				Toast.makeText(activity_down2.this,"لا يمكن تحميل قاعدة البيانات حاليا نظرا لبطئ النت",Toast.LENGTH_LONG).show();
			} 
		}
		super.onPostExecute(result);
	}

	@Override
	protected Boolean doInBackground(String... params) {
		xml2 = 1;
		try {
			DefaultHttpClient httpClient = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(
					"https://appfiles.example/ulrdown2.xml");

			HttpResponse httpResponse = httpClient.execute(httpPost);
			HttpEntity httpEntity = httpResponse.getEntity();
			String line = EntityUtils.toString(httpEntity);

			DocumentBuilderFactory factory = DocumentBuilderFactory
					.newInstance();
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document document = null;
			InputSource is = new InputSource();
			is.setCharacterStream(new StringReader(line));
			document = builder.parse(is);
			NodeList words = document.getElementsByTagName("word");
			ulrdown01 = ((Element) words.item(0)).getAttribute("value3");
			ulrdown01 = ulrdown01.replace("%", "&");
			ulrdown02 = ((Element) words.item(1)).getAttribute("value3");
			ulrdown02 = ulrdown02.replace("%", "&");
			ulrdown03 = ((Element) words.item(2)).getAttribute("value3");
			ulrdown03 = ulrdown03.replace("%", "&");
			ulrdown04 = ((Element) words.item(3)).getAttribute("value3");
			ulrdown04 = ulrdown04.replace("%", "&");
			ulrdown05 = ((Element) words.item(4)).getAttribute("value3");
			ulrdown05 = ulrdown05.replace("%", "&");
			ulrdown06 = ((Element) words.item(5)).getAttribute("value3");
			Thread.sleep(3000);
		} catch (Exception e) {
			e.printStackTrace();
			Error = e.getMessage();

		}

		return null;
	}

}

/**
 * Fetches the seven server part names of the chosen set, taken from the word element at indxml. On
 * success it starts the part chain at SEDD, which checccn has reset to 0.
 */
class Taskreadulrdown3 extends AsyncTask<String, Integer, Boolean> {
	private ProgressDialog Dialog = new ProgressDialog(activity_down2.this);
	private String Error = null;

	@Override
	protected void onPreExecute() {
		Dialog.setMessage(getResources().getString(R.string.s53));
		Dialog.show();
		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(Boolean result) {
		Dialog.dismiss();

		if (Error != null) {
			Toast.makeText(getApplicationContext(),
					getResources().getString(R.string.s62),
					Toast.LENGTH_LONG).show();
		} else {
  			startDownload();
	}
		super.onPostExecute(result);
	}

	@Override
	protected Boolean doInBackground(String... params) {

		try {
			DefaultHttpClient httpClient = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(
					"https://appfiles.example/ulrdown2.xml");

			HttpResponse httpResponse = httpClient.execute(httpPost);
			HttpEntity httpEntity = httpResponse.getEntity();
			String line = EntityUtils.toString(httpEntity);

			DocumentBuilderFactory factory = DocumentBuilderFactory
					.newInstance();
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document document = null;
			InputSource is = new InputSource();
			is.setCharacterStream(new StringReader(line));
			document = builder.parse(is);
			NodeList words = document.getElementsByTagName("word");
			fileNamess[0] = ((Element) words.item(indxml)).getAttribute("value31");
			fileNamess[0] = fileNamess[0].replace("%", "&");
			fileNamess[1] = ((Element) words.item(indxml)).getAttribute("value32");
			fileNamess[1] = fileNamess[1].replace("%", "&");
			fileNamess[2] = ((Element) words.item(indxml)).getAttribute("value33");
			fileNamess[2] = fileNamess[2].replace("%", "&");
			fileNamess[3] = ((Element) words.item(indxml)).getAttribute("value34");
			fileNamess[3] = fileNamess[3].replace("%", "&");
			fileNamess[4] = ((Element) words.item(indxml)).getAttribute("value35");
			fileNamess[4] = fileNamess[4].replace("%", "&");
			fileNamess[5] = ((Element) words.item(indxml)).getAttribute("value36");
			fileNamess[5] = fileNamess[5].replace("%", "&");
			fileNamess[6] = ((Element) words.item(indxml)).getAttribute("value37");
			fileNamess[6] = fileNamess[6].replace("%", "&");
			Thread.sleep(3000);
		} catch (Exception e) {
			e.printStackTrace();
			Error = e.getMessage();

		}

		return null;
	}

}

/**
 * Rebuilds the status list from the current flags and versions and gives the grid a fresh adapter.
 * mAdapter must already exist, which holds once Taskreadupch has built the grid.
 */
private void clref() {

	mAdapter.notifyDataSetChanged();
	prepareList();
	mAdapter = new GridviewAdapter3(this, listCountry, listInfo, listFlag);
	gridView = (GridView) findViewById(R.id.grid_view);

	gridView.invalidateViews();
	gridView.setAdapter(mAdapter);
 
}


/**
 * Deletes a path and everything under it. Children go first, because File.delete fails on a folder
 * that isn't empty; a missing path is ignored.
 */
public static void DeleteRecursive(String filename) {
	File file = new File(filename);
	if (file.exists()) {
		if (file.isDirectory()) {
			String[] files = file.list();
			for (int i = 0; i < files.length; i++) {
				DeleteRecursive(filename + "/" + files[i]);
			}
			file.delete();
		} else {
			file.delete();
		}
	}
}

/**
 * Deletes every file under the folder and empties and removes its subfolders. A folder with
 * content loses its files but stays; it is removed only when listFiles returns null or an empty
 * array.
 */
private static void wipeDirectory(String name) {
	File directoryFile = new File(name);
	File[] filenames = directoryFile.listFiles();
	if (filenames == null || filenames.length <= 0) {
		directoryFile.delete();
	} else {
		for (File tempFile : filenames) {
			if (tempFile.isDirectory()) {
				wipeDirectory(tempFile.toString());
				tempFile.delete();
			} else {
				File file = new File(tempFile.getAbsolutePath());
				file.delete();
			}
		}
	}
}

/**
 * Deletes one file if it exists; a failed delete is ignored.
 */
private void del1(String filenamess) {
	File localFile5 = new File(filenamess);
	if (localFile5.exists()) {
		File file = new File(filenamess);
		file.delete();
	}
}

/**
 * Joins and extracts the split parts in the background; any exception, including a missing part,
 * reports false.
 */
private class UnZipTask2 extends AsyncTask<String, Void, Boolean> {
	@Override
	protected Boolean doInBackground(String... params) {

		String filePath = params[0];
		String s = params[1];

		File archive = new File(filePath);
		try {
			CombineFiles2(fileNames);
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		// The join spinner closes first, then a toast shows s69 on success or s62 on failure.
		mProgressDialog2.dismiss();
		Toast.makeText(getApplicationContext(), getResources().getString(result ? R.string.s69 : R.string.s62), Toast.LENGTH_SHORT).show();
		if (!result) {
			return;
		}
		// As in UnZipTask, clearing the set's intei flag and calling clref refreshes its tile.
		if (dataname11 == "a") {
        intei10 = 0 ;
		} else if (dataname11 == "77") {
			intei20 = 0 ;
		} else if (dataname11 == "71") {
			intei30 = 0 ;
		} else if (dataname11 == "73") {
			intei40 = 0 ;
		} else if (dataname11 == "70") {
			intei50 = 0 ;
		}
		clref() ;
		}

	// Reads the split parts in order as one zip stream and extracts it.
	private void CombineFiles2(String[] files)
			throws FileNotFoundException, IOException {
		// All seven parts are opened before reading starts; a missing part throws
		// FileNotFoundException here, and nothing is extracted.
		Vector<FileInputStream> v = new Vector<FileInputStream>(files.length);
		for (int x = 0; x < files.length; x++) {
			v.add(new FileInputStream( Environment.getExternalStorageDirectory() + "/Android/yemencontacts/"+ datanamef + "/" + files[x]));

		}
		Enumeration<FileInputStream> e = v.elements();
		// SequenceInputStream reads each part to its end and then moves to the next, so the parts
		// must be given in their numbered order for the zip data to line up.
		SequenceInputStream sequenceInputStream = new SequenceInputStream(e);
		ZipInputStream is = new ZipInputStream(sequenceInputStream);
		try {

			while (true) {
				ZipEntry entry = is.getNextEntry();

				if (entry == null) {
					break;
				}
				String zipEntryName = entry.getName();
				// The target is built by plain concatenation, so unzipLocation needs a trailing
				// separator: /s/data/ with x.db gives /s/data/x.db.
				File file2 = new File(unzipLocation + zipEntryName);
				// Adding _ and taking the parent yields the folder itself when unzipLocation ends
				// in a separator: /s/data/ becomes /s/data/_ with parent /s/data. Without the
				// separator, /s/data becomes /s/data_ with parent /s.
				File targetDir = new File(unzipLocation + "_").getAbsoluteFile().getParentFile();
				if (!isInsideDir(targetDir, file2)) {
					throw new IOException("Entry outside target dir: " + zipEntryName);
				}
				// folder entries, and folders missing on disk (the data folder too), are made
				if (entry.isDirectory()) {
					createDir(file2);
					continue;
				}
				createDir(file2.getParentFile());
				OutputStream os = new BufferedOutputStream(
						new FileOutputStream(file2));
				try {
					final int BUF_SIZE = 1024;
					byte[] buffer = new byte[BUF_SIZE];
					while (true) {
						// ZipInputStream.read returns -1 at the end of the current entry, not of
						// the whole stream, so each pass of this loop copies exactly one entry.
						int readBytes = is.read(buffer, 0, BUF_SIZE);
						if (readBytes > -1)
							os.write(buffer, 0, readBytes);
						else
							break;
					}
					os.flush();
				} finally {
					os.close();
				}
			}
		} finally {
			// Closing the zip stream closes the sequence stream, which closes the parts it still
			// holds.
			is.close();
		}
	}

	/**
	 * A failed mkdirs throws RuntimeException, which doInBackground turns into false.
	 */
	private void createDir(File dir) {
		if (dir.exists()) {
			return;
		}
		if (!dir.mkdirs()) {
			throw new RuntimeException("Can not create dir " + dir);
		}
	}
}

/**
 * Background form of readulrdown: it reads the first list and, in mode 2, calls readulrdown102
 * from the worker thread.
 */
private class readulrdown11 extends AsyncTask<String, Integer, Double> {

    @Override
    protected Double doInBackground(String... params) {
        postData(params[0]);
        return null;
    }

    protected void onPostExecute(Double result) {
    	mProgressDialog22.dismiss();
    }

    protected void onProgressUpdate(Integer... progress) {

     }

    
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public void postData(String valueIWantToSend) {

    	try {
			if (android.os.Build.VERSION.SDK_INT > 9) {
				StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
						.permitAll().build();
				StrictMode.setThreadPolicy(policy);
			}

			URL url = new URL(
					"https://appfiles.example/ulrdown.xml");
			URLConnection conn = url.openConnection();
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document document = builder.parse(conn.getInputStream());
			NodeList words = document.getElementsByTagName("word");

			ulrdown1 = ((Element) words.item(0)).getAttribute("value3");
			ulrdown1 = ulrdown1.replace("%", "&");
			ulrdown2 = ((Element) words.item(1)).getAttribute("value3");
			ulrdown2 = ulrdown2.replace("%", "&");
			ulrdown3 = ((Element) words.item(2)).getAttribute("value3");
			ulrdown3 = ulrdown3.replace("%", "&");
			ulrdown4 = ((Element) words.item(3)).getAttribute("value3");
			ulrdown4 = ulrdown4.replace("%", "&");
			ulrdown5 = ((Element) words.item(4)).getAttribute("value3");
			ulrdown5 = ulrdown5.replace("%", "&");
			ulrdown6 = ((Element) words.item(5)).getAttribute("value3");
			typdown = Integer.valueOf(ulrdown6);
			if (typdown == 2) {
				xml2 = 1;
				try {
					readulrdown102();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else {
				xml2 = 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

    }
}
/**
 * Background form of readulrdown2 without the empty-prefix notice; it sets xml2 to 1 before
 * reading.
 */
private class readulrdown12 extends AsyncTask<String, Integer, Double> {

    @Override
    protected Double doInBackground(String... params) {
        postData(params[0]);
        return null;
    }

    protected void onPostExecute(Double result) {
    	mProgressDialog22.dismiss();
     }

    protected void onProgressUpdate(Integer... progress) {

     }

    
    @SuppressLint({ "NewApi", "NewApi", "NewApi" })
	public void postData(String valueIWantToSend) {
    	xml2 = 1;
		try {
			if (android.os.Build.VERSION.SDK_INT > 9) {
				StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
						.permitAll().build();
				StrictMode.setThreadPolicy(policy);
			}

			URL url = new URL(
					"https://appfiles.example/ulrdown2.xml");
			URLConnection conn = url.openConnection();
			DocumentBuilderFactory factory = DocumentBuilderFactory
					.newInstance();
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document document = builder.parse(conn.getInputStream());
			NodeList words = document.getElementsByTagName("word");

			ulrdown01 = ((Element) words.item(0)).getAttribute("value3");
			ulrdown01 = ulrdown01.replace("%", "&");
			ulrdown02 = ((Element) words.item(1)).getAttribute("value3");
			ulrdown02 = ulrdown02.replace("%", "&");
			ulrdown03 = ((Element) words.item(2)).getAttribute("value3");
			ulrdown03 = ulrdown03.replace("%", "&");
			ulrdown04 = ((Element) words.item(3)).getAttribute("value3");
			ulrdown04 = ulrdown04.replace("%", "&");
			ulrdown05 = ((Element) words.item(4)).getAttribute("value3");
			ulrdown05 = ulrdown05.replace("%", "&");
			ulrdown06 = ((Element) words.item(5)).getAttribute("value3");

		} catch (Exception e) {
			e.printStackTrace();
		}

    }
}



/**
 * Background form of readulrdown3: it reads the part names for indxml, and onPostExecute then
 * closes its spinner and starts startDownload.
 */
private class readulrdown13 extends AsyncTask<String, Integer, Double> {

    @Override
    protected Double doInBackground(String... params) {
        postData(params[0]);
        return null;
    }

    protected void onPostExecute(Double result) {
    	mProgressDialog23.dismiss();
    	startDownload();
     }

    protected void onProgressUpdate(Integer... progress) {

     }

    
    @SuppressLint({ "NewApi", "NewApi", "NewApi" })
	public void postData(String valueIWantToSend) {
		try {
			if (android.os.Build.VERSION.SDK_INT > 9) {
				StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
						.permitAll().build();
				StrictMode.setThreadPolicy(policy);
			}

			URL url = new URL(
					"https://appfiles.example/ulrdown2.xml");
			URLConnection conn = url.openConnection();
			DocumentBuilderFactory factory = DocumentBuilderFactory
					.newInstance();
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document document = builder.parse(conn.getInputStream());
			NodeList words = document.getElementsByTagName("word");
			fileNamess[0] = ((Element) words.item(indxml)).getAttribute("value31");
			fileNamess[0] = fileNamess[0].replace("%", "&");
			fileNamess[1] = ((Element) words.item(indxml)).getAttribute("value32");
			fileNamess[1] = fileNamess[1].replace("%", "&");
			fileNamess[2] = ((Element) words.item(indxml)).getAttribute("value33");
			fileNamess[2] = fileNamess[2].replace("%", "&");
			fileNamess[3] = ((Element) words.item(indxml)).getAttribute("value34");
			fileNamess[3] = fileNamess[3].replace("%", "&");
			fileNamess[4] = ((Element) words.item(indxml)).getAttribute("value35");
			fileNamess[4] = fileNamess[4].replace("%", "&");
			fileNamess[5] = ((Element) words.item(indxml)).getAttribute("value36");
			fileNamess[5] = fileNamess[5].replace("%", "&");
			fileNamess[6] = ((Element) words.item(indxml)).getAttribute("value37");
			fileNamess[6] = fileNamess[6].replace("%", "&");		
 		} catch (Exception e) {
			e.printStackTrace();
		}

    }
}
/**
 * Downloads the chosen set's single archive to a<name>.zip under /Android/yemencontacts with a
 * horizontal bar, then extracts it. zipFile is set at the start of the background work, so unzip()
 * reads this path later.
 */
class DownloadMapAsync extends AsyncTask<String, String, String> {
	String result = "";

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		mProgressDialog = new ProgressDialog(activity_down2.this);
		mProgressDialog.setMessage(getResources().getString(
				R.string.s53));
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		mProgressDialog.setCancelable(false);
		mProgressDialog.show();
	}

	@Override
	protected String doInBackground(String... aurl) {
		try {
			String downdata101="/Android/yemencontacts/a" + dataname11+".zip" ;
			zipFile = Environment.getExternalStorageDirectory()+downdata101 ;
			URL url = new URL(aurl[0]);
			URLConnection conexion = url.openConnection();
			conexion.connect();
			int lenghtOfFile = conexion.getContentLength();
			InputStream input = new BufferedInputStream(url.openStream());
			OutputStream output = new FileOutputStream(zipFile);

			long total = 0;
			int count;
			byte data[] = new byte[1024];
			while ((count = input.read(data)) != -1) {
				total += count;
				// Percent of the reported length; for example, 512 KB of 2 MB shows 25.
				publishProgress("" + (int) ((total * 100) / lenghtOfFile));
				output.write(data, 0, count);
			}

			output.close();
			input.close();

			result = "true";
		} catch (Exception e) {
			result = "false";
		}

		return null;
	}

	protected void onProgressUpdate(String... progress) {
		Log.d("ANDRO_ASYNC", progress[0]);
		mProgressDialog.setProgress(Integer.parseInt(progress[0]));
	}

	@Override
	protected void onPostExecute(String unused) {
		// The bar must be dismissed before unzip(), which stores its spinner in the same
		// mProgressDialog field for UnZipTask to close.
		mProgressDialog.dismiss();

		// A failed download ends silently here; only success leads to extraction.
		if (result.equalsIgnoreCase("true")) {
			try {
				unzip();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}
}

/**
 * Fetches a settings text in the background and applies it on the UI thread. luckurl2 decides
 * which value is written through DATA_Adapter.editUserData6, and when it isn't 1 the server
 * address is also saved through UrlServerGet. Any failure keeps the field defaults.
 */
private void UrlSerGet2() {

	class UrlSerGet2 extends AsyncTask<Void, Void, Void> {
		String Errorr = null ;

		@Override
		protected void onPreExecute() {
			
			super.onPreExecute();
		}
		@Override
		protected void onPostExecute(Void s) {
			super.onPostExecute(s);
		 
			try {
				if (Errorr == null) {
					// Spaces, *, % and _ are stripped so that only the number is parsed; text that
					// is still not numeric throws, and the catch ignores it.
					luckurl2 = luckurl2.replace(" ", "");
					luckurl2 = luckurl2.replace("  ", "");
					luckurl2 = luckurl2.replace("   ", "");
					luckurl2 = luckurl2.replace("*", "");
					luckurl2 = luckurl2.replace("%", "");
					luckurl2 = luckurl2.replace("_", "");
 					// A luckurl2 of 1 writes "1" when validateUser returns a positive value. Any
 					// other number writes "0" under the same test and then saves ulrserverget2.
 					if (Integer.valueOf(luckurl2) == 1) {
 					     int vDeviceme = DATA_Adapter.validateUser() ;
							if (vDeviceme > 0) {
								 DATA_Adapter.editUserData6("1") ;
 							}   
					} else { 
						   int vDeviceme2 = DATA_Adapter.validateUser() ;
								if (vDeviceme2 > 0) {
									 DATA_Adapter.editUserData6("0") ;
	 							}   
						    new UrlServerGet(getApplicationContext()) ;
							UrlServerGet.urlserversav(ulrserverget2, getApplicationContext());
	 				}
				}
			} catch (Exception e) {

			}
		}
 
		@Override
		protected Void doInBackground(Void... params) {
			try {
				DefaultHttpClient httpclient = new DefaultHttpClient(new BasicHttpParams());
				HttpPost httppost = new HttpPost(
						"https://appfiles.example/ulr_ycall_php.txt");

				httppost.setHeader("Content-type", "application/json");
				HttpResponse response = httpclient.execute(httppost);
				HttpEntity entity = response.getEntity();
				InputStream inputStream = entity.getContent();
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(inputStream, "UTF-8"), 8);
				StringBuilder sb = new StringBuilder();
				String line;
				while ((line = reader.readLine()) != null) {
					// Each line gets a newline back, so the markers are still found when the
					// response spans several lines.
					sb.append(line + "\n");
				}
				String result = sb.toString();
				
				// The response holds three values separated by the markers %_#, %_* and %_$
				ulrserverget2 = result.substring(0, result.indexOf("%_#"));
				ulrserverget2 = ulrserverget2.replace("%_#", "");
			 	ulrserverget2 = ulrserverget2.replace(" ", "");
				
				// Example: host %_#16%_*1%_$ gives ulrserverget2 host, veryemencall2 16 and
				// luckurl2 1 once markers and spaces are removed. A missing marker makes substring
				// throw; Errorr is then set, and only the values split before that point change.
				veryemencall2 = result.substring(result.indexOf("%_#"), result.indexOf("%_*"));
				veryemencall2 = veryemencall2.replace("%_#", "");
			 	veryemencall2 = veryemencall2.replace("%_*", "");
				veryemencall2 = veryemencall2.replace(" ", "");
				
				luckurl2 = result.substring(result.indexOf("%_*"), result.indexOf("%_$"));
				luckurl2 = luckurl2.replace("%_*", "");
			 	luckurl2 = luckurl2.replace(" ", "");
			 	result.toString();
			} catch (Exception e) {
				Errorr = e.getMessage();
			}
			return null;
		}
	}
	UrlSerGet2 ui = new UrlSerGet2();
	ui.execute(null, null, null);
    }

}
