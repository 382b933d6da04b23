/*
 * Lists five operator contact databases in a grid and downloads and extracts the one the user taps
 * into the configured database folder. onCreate reads ten download-state flags from the intent and
 * fetches a URL manifest on a worker thread. A tap runs the matching do*Mu method, which either
 * downloads one whole archive (DownloadMapAsync, then unzip and UnZipTask) or fetches up to seven
 * split parts (checccn, readulrdown3, startDownload, DownloadFileAsync) and joins them (unzip33,
 * UnZipTask2). The shared fields dataname11, datanamef, fileNames, fileNamess, dataulPath, part11
 * and part17 must be set by do*Mu before either path starts, and SEDD must count seven ready parts
 * before the joined extraction runs.
 */
package com.belnodex.yemen_call;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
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
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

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
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class activity_down extends Activity {
    /**
     * Dialog id handed to showDialog and dismissDialog and matched in onCreateDialog; every part
     * download shares the one progress dialog it names.
     */
    public static final int progress_bar_type = 0;
    private static Random random = new Random(Calendar.getInstance().getTimeInMillis());
	/**
	 * Filled by readulrdown from the value3 attribute of the first six word elements; do*Mu hands
	 * one of them to DownloadMapAsync as a whole-archive URL.
	 */
	String ulrdown1;
	String ulrdown2;
	String ulrdown3;
	String ulrdown4;
	String ulrdown5;
	String ulrdown6;
	/**
	 * Filled by readulrdown2 from ulrdown2.xml; each do*Mu copies the one at the same row as its
	 * indxml into dataulPath, the prefix for every part URL.
	 */
	String ulrdown01;
	String ulrdown02;
	String ulrdown03;
	String ulrdown04;
	String ulrdown05;
	String ulrdown06;
	/**
	 * Path of the single archive; DownloadMapAsync or startDownload2 must set it before unzip
	 * reads it.
	 */
	String zipFile;
	/**
	 * Set by each do*Mu: dataname11 builds the a<name>.zip and a<name>.db file names, and
	 * datanamef names the folder holding the split parts.
	 */
	String dataname11;
	String datanamef;
    private ProgressDialog mProgressDialog;
    private ProgressDialog mProgressDialog1;
    private ProgressDialog mProgressDialog2;
    private ProgressDialog pDialog;
    /**
     * Number of parts that are present and large enough or freshly downloaded; when it reaches 7,
     * unzip33 joins the parts. checccn and startDownload2 reset it to 0.
     */
    private int SEDD;
	/**
	 * Index of the word element in ulrdown2.xml whose value31 to value37 attributes give the
	 * remote part names.
	 */
	int indxml;
	String textpathtx;
	String textpath;
	/**
	 * Free megabytes on the external storage root (freeSpaced) and on the database folder
	 * (freeSpacez), measured on each grid tap.
	 */
	long freeSpaced;
	long freeSpacez;
	long perc;
	long perc2;
	/**
	 * Minimum sizes in whole megabytes: part11 for parts one to six, part17 for the seventh; a
	 * smaller existing part is downloaded again.
	 */
	long zepart;
	long part11;
	long part17;
	/**
	 * Running sum of reported content lengths over all part downloads, used only for the log.
	 */
	private int zisefff;
	/**
	 * URL prefix that startDownload joins with each fileNamess entry to form a part URL.
	 */
	private String dataulPath;
	
	/**
	 * Download-state flags from the intent, two per operator; prepareList turns them into status
	 * labels and do*Mu uses them to choose a path.
	 */
	int inte10 = 0;
	int inte20 = 0;
	int inte30 = 0;
	int inte40 = 0;
	int inte50 = 0;
	int intei10 = 0;
	int intei20 = 0;
	int intei30 = 0;
	int intei40 = 0;
	int intei50 = 0;	
	/**
	 * Set to 1 once the split-part manifest is in use; do*Mu then takes the checccn path instead
	 * of DownloadMapAsync.
	 */
	int xml2;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features have to be requested before content is added, so this call comes before
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_down);
	    TextView tex1 = (TextView) findViewById(R.id.tex1);
		xml2=0;
		// Both download paths write under this folder, so it is created up front; a failure is
		// only logged.
		createDirzip("/Android/yemencontacts");
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// A stored path_data1 preference replaces the default folder set in the field initializer.
		unzipLocation = prefs.getString("path_data1", unzipLocation);
		String tfr=prefs.getString("typ_font", "1");
		// The stored value must be numeric or Integer.valueOf throws; only 2 switches the title
		// text to the bundled font.
		int TYPFF = Integer.valueOf(tfr);
		if (TYPFF==2) {
			Typeface font = Typeface.createFromAsset(getAssets(), "Aljazeera.ttf");
			tex1.setTypeface(font);
		}
		inte10 = 0;
		inte20 = 0;
		inte30 = 0;
		inte40 = 0;
		inte50 = 0;
		intei10 = 0;
		intei20 = 0;
		intei30 = 0;
		intei40 = 0;
		intei50 = 0;
		
		String text10=getIntent().getStringExtra("int10");
		String text20=getIntent().getStringExtra("int20");
		String text30=getIntent().getStringExtra("int30");
		String text40=getIntent().getStringExtra("int40");
		String text50=getIntent().getStringExtra("int50");

		// Precondition: all ten extras must be present and hold digits, since Integer.valueOf
		// rejects null and non-numeric text.
		inte10=Integer.valueOf(text10);
		inte20=Integer.valueOf(text20);
		inte30=Integer.valueOf(text30);
		inte40=Integer.valueOf(text40);
		inte50=Integer.valueOf(text50);

		String itext10=getIntent().getStringExtra("iint10");
		String itext20=getIntent().getStringExtra("iint20");
		String itext30=getIntent().getStringExtra("iint30");
		String itext40=getIntent().getStringExtra("iint40");
		String itext50=getIntent().getStringExtra("iint50");

		intei10=Integer.valueOf(itext10);
		intei20=Integer.valueOf(itext20);
		intei30=Integer.valueOf(itext30);
		intei40=Integer.valueOf(itext40);
		intei50=Integer.valueOf(itext50);

	// Without a connection the activity is asked to finish, but the rest of onCreate still builds
	// the grid.
	boolean checkInternet = DetectConnection.checkInternetConnection(this);
	if(checkInternet) {	
		// readulrdown2 sets xml2 to 1 before fetching, so the split-part path is taken even if the
		// manifest fetch fails. It reads the network, so it runs on its own thread.
		new Thread(new Runnable() { public void run() { readulrdown2(); } }).start();
	}
	else {
		Toast.makeText(this, "لا يوجد اتصال بالانترنت", Toast.LENGTH_LONG).show();
		finish();
	}
    // prepareList builds the three lists the adapter is given, so it must run first; their indexes
    // line up cell by cell.
    prepareList();
    mAdapter = new GridviewAdapter2(this, listCountry, listInfo, listFlag);
    gridView = (GridView) findViewById(R.id.grid_view);
    gridView.setAdapter(mAdapter);
    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @SuppressLint({ "NewApi", "NewApi" })
		@Override
        public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        	// Free space is measured afresh on every tap so the thresholds in do*Mu see current
        	// values.
        	freeSpaced = 0;
        	freeSpacez= 0;
            TextView tv = (TextView) view.findViewById(R.id.textView1);
            	selectedName = (String) tv.getText();
        		System.out.println(selectedName);
    			final File archD = new File(Environment.getExternalStorageDirectory() + "/");
    			final File archZ = new File(unzipLocation);
    			// Integer division gives whole megabytes: 700,000,000 free bytes / 1048576 = 667,
    			// which clears the 645 MB check in do1Mu.
    			freeSpaced = archD.getFreeSpace()/1048576;
    			freeSpacez = archZ.getFreeSpace()/1048576;
            // Dispatch is by the visible text of the tapped cell, so these strings must match the
            // names added in prepareList.
            if(selectedName.equals("يمن موبايل")) {
        		do1Mu();
        	}else if (selectedName.equals("الهاتف الثابت")) {
        		do2Mu();
        	} else if (selectedName.equals("سبأ فون")) {
        		do3Mu();
        	} else if (selectedName.equals("ام تي ان")) {
        		do4Mu();
        	} else if (selectedName.equals("واي")) {
        		do5Mu();
        	}
        }
    });
	}
	private GridView gridView;
	 private GridviewAdapter2 mAdapter;
	 private ArrayList<String> listCountry;
	 private ArrayList<Integer> listFlag;
	 private ArrayList<String> listInfo;
	 String selectedName=null;
	 // Prepare the names, states and icons shown in the grid

	 public void prepareList(){
	 // Names and flag pairs are paired by position: the first name reads inte20/intei20 and the
	 // second reads inte10/intei10, the same pairs do1Mu and do2Mu test.
	 listCountry = new ArrayList<String>();
	 listCountry.add("يمن موبايل");
	 listCountry.add("الهاتف الثابت");
	 listCountry.add("سبأ فون");
	 listCountry.add("ام تي ان");
	 listCountry.add("واي");
	 listInfo = new ArrayList<String>();

	 // Four labels by case: (1,1) gives the first label; intei 0 gives the second whatever inte
	 // is; (0,1) gives the third; anything else, such as (2,1) or (0,2), gives the fourth. The
	 // same table repeats for each operator below.
	 if(inte20==1 && intei20==1) {
			listInfo.add("غير محملة");
		} else {
			if(intei20==0) {
				listInfo.add("جاهزة");
			} else {
				if(inte20==0 && intei20==1) {
					listInfo.add("افتح الضغط");
				} else {
					listInfo.add("تم تحميلها");
				}
			}
		}
	 if(inte10==1 && intei10==1) {
		 listInfo.add("غير محملة");
		} else {
			if(intei10==0) {
				listInfo.add("جاهزة");
			} else {
				if(inte10==0 && intei10==1) {
					listInfo.add("افتح الضغط");
				} else {
					listInfo.add("تم تحميلها");
				}
			}
		}

	 if(inte30==1 && intei30==1) {
			listInfo.add("غير محملة");
		} else {
			if(intei30==0) {
				listInfo.add("جاهزة");
			} else {
				if(inte30==0 && intei30==1) {
					listInfo.add("افتح الضغط");
				} else {
					listInfo.add("تم تحميلها");
				}
			}
		}

	 if(inte40==1 && intei40==1) {
			listInfo.add("غير محملة");
		} else {
			if(intei40==0) {
				listInfo.add("جاهزة");
			} else {
				if(inte40==0 && intei40==1) {
					listInfo.add("افتح الضغط");
				} else {
					listInfo.add("تم تحميلها");
				}
			}
		}

	 if(inte50==1 && intei50==1) {
			listInfo.add("غير محملة");
		} else {
			if(intei50==0) {
				listInfo.add("جاهزة");
			} else {
				if(inte50==0 && intei50==1) {
					listInfo.add("افتح الضغط");
				} else {
					listInfo.add("تم تحميلها");
				}
			}
		}
	 // Icons follow the name order above, one per cell.
	 listFlag = new ArrayList<Integer>();
	 listFlag.add(R.drawable.yemmo);
	 listFlag.add(R.drawable.aw);
	 listFlag.add(R.drawable.saba);
	 listFlag.add(R.drawable.mtn_g);
	 listFlag.add(R.drawable.y); 
	 }
	 /**
	  * fileNamess holds the seven remote part names from the manifest and fileNames the local
	  * names .001 to .007; part i is fetched from fileNamess[i] and saved as fileNames[i].
	  */
	 private String[] fileNamess = new String[7];
	 private String[] fileNames = new String[7];
		/**
		 * Sets the names for the "70" database and picks a path: both flags at 1 means a fresh
		 * download, gated by 10 MB free on the storage root and 52 MB at the database folder.
		 */
		private void do5Mu() {
			dataname11 = "70";
			datanamef = "f70";
			fileNames[0] = "a70.zip.001";
			fileNames[1] = "a70.zip.002";
			fileNames[2] = "a70.zip.003";
			fileNames[3] = "a70.zip.004";
			fileNames[4] = "a70.zip.005";
			fileNames[5] = "a70.zip.006";
			fileNames[6] = "a70.zip.007";

			// Both flags at 1 means the database must be fetched. Otherwise an existing a<name>.db
			// means nothing to do, and a missing one means the parts on disk are extracted (the
			// missing parts downloaded first).
			if(inte50==1 && intei50==1) {
				
				// Read only by doFileRe, which resolves a download URL from this text file.
				textpathtx = "https://downloads.example/tx70.txt";
				file_url = ulrdown4;
				if (freeSpaced<10) {
					showDia0();
				} else if (freeSpacez<52) {
					showDia2();
				} else {
					// With the part manifest loaded, manifest row 3 and ulrdown04 are used;
					// otherwise the whole archive is fetched from file_url.
					if(xml2==1) {
						indxml=3;
						dataulPath=ulrdown04;
						// part17 of 0 means an existing seventh part is always kept, since a size
						// in whole megabytes is never below 0.
						part11=1;
						part17=0;
						checccn();
					}else {
						DownloadMapAsync mew = new DownloadMapAsync();
						mew.execute(file_url);
					}
				}
			} else {
			// An extracted a<name>.db in the database folder means this operator is already done.
			File arch0 = new File(unzipLocation + "/a"+ dataname11 + ".db");
			if (arch0.exists()) {
				Toast.makeText(this, "قاعدة البيانات هذه تم تحميلها",Toast.LENGTH_SHORT).show();
			} else {
				// Only the database folder's space is checked on this branch before startDownload2
				// looks at the parts on disk.
				if (freeSpacez<52) {
					showDia2();
				} else {
					indxml=3;
					dataulPath=ulrdown04;
					part11=1;
					part17=0;
					startDownload2();
				}
			}
		}
		}
		/**
		 * Same flow for the "73" database with larger limits: 118 MB on the root and 618 MB at the
		 * database folder; parts one to six must be at least 18 MB and the seventh at least 17 MB
		 * to be kept.
		 */
		private void do4Mu() {
			dataname11 = "73";
			datanamef = "f73";
			fileNames[0] = "a73.zip.001";
			fileNames[1] = "a73.zip.002";
			fileNames[2] = "a73.zip.003";
			fileNames[3] = "a73.zip.004";
			fileNames[4] = "a73.zip.005";
			fileNames[5] = "a73.zip.006";
			fileNames[6] = "a73.zip.007";

			if(inte40==1 && intei40==1) {
					textpathtx = "https://downloads.example/tx73.txt";
					file_url = ulrdown2;
		           if (freeSpaced<118) {
		        	   showDia0();
		           } else if (freeSpacez<618) {
		        	   showDia2();
		           } else {
		        		if(xml2==1) {
		        			// Row 1 of the manifest pairs with ulrdown02; indxml and dataulPath
		        			// must name the same row.
		        			indxml=1;
		        			dataulPath=ulrdown02;
		        			part11=18;
							part17=17;
		        			checccn();
		        		}else {
		        				DownloadMapAsync mew = new DownloadMapAsync();
		        				mew.execute(file_url);
		        		}
		            }
			} else {
				File arch0 = new File(unzipLocation + "/a" + dataname11 + ".db");
				if (arch0.exists()) {
					Toast.makeText(this,"قاعدة البيانات هذه تم تحميلها",Toast.LENGTH_SHORT).show();
				} else {
					if (freeSpacez<618) {
						showDia2();
					} else {
						indxml=1;
						dataulPath=ulrdown02;
						part11=18;
						part17=17;
						startDownload2();
					}
				}
			}
		}
		/**
		 * Same flow for the "71" database: 95 MB and 580 MB free required, manifest row 0 with
		 * ulrdown01, parts kept from 16 MB and the seventh from 5 MB.
		 */
		private void do3Mu() {
			dataname11 = "71";
			datanamef = "f71";
			fileNames[0] = "a71.zip.001";
			fileNames[1] = "a71.zip.002";
			fileNames[2] = "a71.zip.003";
			fileNames[3] = "a71.zip.004";
			fileNames[4] = "a71.zip.005";
			fileNames[5] = "a71.zip.006";
			fileNames[6] = "a71.zip.007";
			if(inte30==1 && intei30==1) {
				textpathtx = "https://downloads.example/tx71.txt";
				file_url = ulrdown1;
				if (freeSpaced<95) {
					showDia0();
				} else if (freeSpacez<580) {
					showDia2();
				} else {
					if(xml2==1) {
						indxml=0;
						dataulPath=ulrdown01;
						part11=16;
						part17=5;
						checccn();
					}else {
						DownloadMapAsync mew = new DownloadMapAsync();
						mew.execute(file_url);
					}
				}
			} else {
			File arch0 = new File(unzipLocation + "/a" + dataname11 + ".db");
			if (arch0.exists()) {
				Toast.makeText(this,"قاعدة البيانات هذه تم تحميلها",Toast.LENGTH_SHORT).show();
			} else {
				if (freeSpacez<580) {
					showDia2();
				} else {
					indxml=0;
					dataulPath=ulrdown01;
					part11=16;
					part17=5;
					startDownload2();
				}
			}
		}
		}

		/**
		 * Same flow with dataname11 "a", so the files are aa.zip and aa.db and the parts sit in
		 * folder faa; 30 MB and 180 MB free required, manifest row 4 with ulrdown05.
		 */
		private void do2Mu() {
			dataname11 = "a";
			datanamef = "faa";
			fileNames[0] = "aa.zip.001";
			fileNames[1] = "aa.zip.002";
			fileNames[2] = "aa.zip.003";
			fileNames[3] = "aa.zip.004";
			fileNames[4] = "aa.zip.005";
			fileNames[5] = "aa.zip.006";
			fileNames[6] = "aa.zip.007";
			if(inte10==1 && intei10==1) {
					textpathtx = "https://downloads.example/txaa.txt";
					file_url = ulrdown5;
					if (freeSpaced<30) {
						showDia0();
					} else if (freeSpacez<180) {
						showDia2();
					} else {
						if(xml2==1) {
							indxml=4;
							dataulPath=ulrdown05;
							part11=5;
							part17=0;
							checccn();
						}else {
							DownloadMapAsync mew = new DownloadMapAsync();
							mew.execute(file_url);
						}
					}
			} else {
				File arch0 = new File(unzipLocation + "/a" + dataname11 + ".db");
				if (arch0.exists()) {
					Toast.makeText(this,"قاعدة البيانات هذه تم تحميلها",Toast.LENGTH_SHORT).show();
				} else {
					if (freeSpacez<180) {
						showDia2();
					} else {
						indxml=4;
						dataulPath=ulrdown05;
						part11=5;
						part17=0;
						startDownload2();
					}
				}
			}
		}

		/**
		 * Same flow for the "77" database with the largest limits: 125 MB and 645 MB free,
		 * manifest row 2 with ulrdown03, parts kept from 20 MB and the seventh from 11 MB.
		 */
		private void do1Mu() {
			dataname11 = "77";
			datanamef = "f77";
			fileNames[0] = "a77.zip.001";
			fileNames[1] = "a77.zip.002";
			fileNames[2] = "a77.zip.003";
			fileNames[3] = "a77.zip.004";
			fileNames[4] = "a77.zip.005";
			fileNames[5] = "a77.zip.006";
			fileNames[6] = "a77.zip.007";
			
			if(inte20==1 && intei20==1) {
					textpathtx = "https://downloads.example/tx77.txt";
					file_url = ulrdown3;
					if (freeSpaced<125) {
						showDia0();
					} else if (freeSpacez<645) {
						showDia2();
					} else {
							if(xml2==1) {
								indxml=2;
								dataulPath=ulrdown03;
								part11=20;
								part17=11;
								checccn();
							} else {
								DownloadMapAsync mew = new DownloadMapAsync();
								mew.execute(file_url);
							}
					}
			} else {
			File arch0 = new File(unzipLocation + "/a" + dataname11 + ".db");
			if (arch0.exists()) {
				Toast.makeText(this,"قاعدة البيانات هذه تم تحميلها",Toast.LENGTH_SHORT).show();
			} else {
				if (freeSpacez<645) {
					showDia2();
				} else {
					indxml=2;
					dataulPath=ulrdown03;
					part11=20;
					part17=11;
					startDownload2();
				}
			}
		}
		}
	   /**
	    * Reports too little space on the external storage root, naming that path; the button only
	    * closes the dialog.
	    */
	   private void showDia0() {
	   	   String pathdonn=Environment.getExternalStorageDirectory() + "/";
	  	   AlertDialog.Builder builder = new AlertDialog.Builder(this);
	  	   builder.setIcon(R.drawable.err);
		   builder.setTitle("مساحة التخزين");
		   String message = "مساحة الذاكرة لديك منخفضة لا تكفي لتحميل قاعدة البيانات\n"+ pathdonn;
		   builder.setMessage(message);
		   builder.setPositiveButton("موافق", new DialogInterface.OnClickListener() {
		   public void onClick(DialogInterface dialog, int which) {
	           }
		   });
		   builder.show();
	   }
		/**
		 * Reports too little space where the database is extracted, naming unzipLocation so the
		 * user can pick another folder in the settings.
		 */
		private void showDia2() {
	   	   AlertDialog.Builder builder = new AlertDialog.Builder(this);
	  	   builder.setIcon(R.drawable.err);
		   builder.setTitle("مساحة التخزين");
		   String message = "مساحة الذاكرة الخالية الموجود عليها مسار قاعدة البيانات غير كافي\n"+ unzipLocation +  "\nمطلوب ذاكرة اخرى اكبر أو غير مسار قاعدة البيانات على ذاكرة  اخرى";
		   builder.setMessage(message);
		   builder.setPositiveButton("موافق", new DialogInterface.OnClickListener() {
		   public void onClick(DialogInterface dialog, int which) {
	           }
		   });
		   builder.show();
	   }
		@Override
		protected Dialog onCreateDialog(int id) {
		    switch (id) {
		    case progress_bar_type: // we set this to 0
		        pDialog = new ProgressDialog(this);
		        pDialog.setMessage("الرجاء الانتظار جاري تحميل قاعدة البيانات.");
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
 * Reads the text file at textpathtx, takes its content as the archive URL and starts
 * DownloadMapAsync with it.
 */
private void doFileRe() {

	try{
      URL textUrl;
      textSource = textpathtx;
      textUrl = new URL(textSource);
      BufferedReader bufferReader = new BufferedReader(new InputStreamReader(textUrl.openStream()));
      String StringBuffer = "";
      String stringText = "";
      while ((StringBuffer = bufferReader.readLine()) != null) {
            // Lines are joined with no separator, so a URL wrapped over several lines comes out as
            // one string.
            stringText += StringBuffer;
      }
      bufferReader.close();

      textpath = stringText;
      file_url = textpath;

		DownloadMapAsync mew = new DownloadMapAsync();
		// The text fetch above runs on whichever thread calls this method.
		mew.execute(file_url);
      
}catch(MalformedURLException e){
      e.printStackTrace();
      Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show();
}catch(IOException e){
      e.printStackTrace();
      Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show();
}
}
/**
 * Static, so every instance and task sees the last URL assigned by do*Mu or doFileRe.
 */
private static String file_url;
private static String textSource;
String unzipLocation=Environment.getExternalStorageDirectory() + "/com.belnodex.yemen_call/";
/**
 * Creates a folder under the external storage root; it returns false only when the folder is
 * missing and mkdirs fails.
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
 * Rejects an archive entry whose resolved path leaves baseDir. Both paths are made canonical
 * first, so an entry "../x.db" under /sd/data resolves to /sd/x.db and throws.
 */
private static void checkInsideDir(File baseDir, File target, String entryName) throws IOException {
    String base = baseDir.getCanonicalPath();
    String path = target.getCanonicalPath();
    // Comparing against base plus a separator keeps /sd/data2 from passing as inside /sd/data.
    String prefix = base.endsWith(File.separator) ? base : base + File.separator;
    if (!path.equals(base) && !path.startsWith(prefix)) {
        throw new IOException("Zip entry is outside the target dir: " + entryName);
    }
}

/**
 * Downloads one whole archive to a<name>.zip under /Android/yemencontacts and, on success, starts
 * unzip on the main thread.
 */
class DownloadMapAsync extends AsyncTask<String, String, String> {
	String result = "";
	@Override
	protected void onPreExecute() {
       super.onPreExecute();		
       mProgressDialog = new ProgressDialog(activity_down.this);
       mProgressDialog.setMessage(
    		   "الرجاء الانتظار جاري تحميل قاعدة البيانات..");
       mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
       mProgressDialog.setCancelable(false);
       mProgressDialog.show();
     }

	   @Override
	   protected String doInBackground(String... aurl) {
         int count;

           try {
                String downdata101="/Android/yemencontacts/a"+dataname11+".zip";
                zipFile= Environment.getExternalStorageDirectory() + downdata101;  
               URL url = new URL(aurl[0]);
               URLConnection conexion = url.openConnection();
               conexion.connect();
               // The length comes from this first connection while the bytes are read through a
               // second one opened by openStream.
               int lenghtOfFile = conexion.getContentLength(); 
               InputStream input = new BufferedInputStream(url.openStream());
               OutputStream output = new FileOutputStream(zipFile);
               byte data[] = new byte[1024];
               long total = 0;
               while ((count = input.read(data)) != -1) {
                   total += count;
                   // Percent of the reported length: 524,288 of 2,097,152 bytes gives 25.
                   publishProgress(""+(int)((total*100)/lenghtOfFile));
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
           // Runs on the main thread, so the dialog can be updated here.
           mProgressDialog.setProgress(Integer.parseInt(progress[0]));
      }		   
       @Override
       protected void onPostExecute(String unused) {
           mProgressDialog.dismiss();
           // Extraction is chained only after a successful download.
           if (result.equalsIgnoreCase("true")) {
               try {
                       unzip();  
               } catch (IOException e) {
                       e.printStackTrace();
               }
           }          
       } 
}


    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
	private void readulrdown() {
		try {

             // Set up the factory to create the appropriate type of builder
             if(Build.VERSION.SDK_INT > 9) {
            	    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            	    StrictMode.setThreadPolicy(policy);  
            	} 
            	URL url = new URL("https://downloads.example/ulrdown.xml");
            	URLConnection conn = url.openConnection();        
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                // Refuse DOCTYPE declarations where the parser supports it
                try {
                    // Parsers without this feature throw ParserConfigurationException, which is
                    // ignored so parsing goes on with default settings.
                    factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                } catch (ParserConfigurationException ignored) {
                }

                // Use the factory to get the document builder
                DocumentBuilder builder = factory.newDocumentBuilder();

                // Use the builder to parse the file
                Document doc = builder.parse(conn.getInputStream());

                // Do some stuff with the document - i.e. get the words
                NodeList words = doc.getElementsByTagName("word");
                
                Element word1 = (Element) words.item(0);
                ulrdown1 =  word1.getAttribute("value3");
                // Each '%' in the attribute is turned into '&' before the value is used as a URL.
                ulrdown1 = ulrdown1.replace("%", "&");
                Element word2 = (Element) words.item(1);
                ulrdown2 =  word2.getAttribute("value3");
                ulrdown2 = ulrdown2.replace("%", "&");
                Element word3 = (Element) words.item(2);
                ulrdown3 =  word3.getAttribute("value3");
                ulrdown3 = ulrdown3.replace("%", "&");
                Element word4 = (Element) words.item(3);
                ulrdown4 =  word4.getAttribute("value3");
                ulrdown4 = ulrdown4.replace("%", "&");
                Element word5 = (Element) words.item(4);
                ulrdown5 =  word5.getAttribute("value3");
                ulrdown5 = ulrdown5.replace("%", "&");
                Element word6 = (Element) words.item(5);
                // The sixth value is kept as is and only compared after trimming.
                ulrdown6 =  word6.getAttribute("value3");

                String sdv1=ulrdown6.trim();
                if("2".equals(sdv1)) {
                	xml2=1;
                	// The part manifest is read on this same thread right after the flag is set.
                	readulrdown2();
				}
                Toast.makeText(this, sdv1, Toast.LENGTH_LONG).show();
	        	}
            	catch(Exception e){
	        		// On any failure, such as fewer than six word elements (item returns null and
	        		// getAttribute then throws), the fields keep their earlier values.
	        		e.printStackTrace();
	        		}  
   } 
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
	private void readulrdown2() {
    	xml2=1;
		try {

             // Set up the factory to create the appropriate type of builder
             if(Build.VERSION.SDK_INT > 9) {
            	    // Same relaxation as in readulrdown; the manifest is read on its own thread.
            	    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            	    StrictMode.setThreadPolicy(policy);  
            	} 
            	URL url = new URL("https://downloads.example/ulrdown2.xml");
            	URLConnection conn = url.openConnection();        
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                // Refuse DOCTYPE declarations where the parser supports it
                try {
                    factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                } catch (ParserConfigurationException ignored) {
                }

                // Use the factory to get the document builder
                DocumentBuilder builder = factory.newDocumentBuilder();

                // Use the builder to parse the file
                Document doc = builder.parse(conn.getInputStream());

                // Do some stuff with the document - i.e. get the words
                NodeList words = doc.getElementsByTagName("word");
                
                Element word01 = (Element) words.item(0);
                // Rows must stay in the order do*Mu expects: row 0 pairs with ulrdown01 and indxml
                // 0, and so on through row 4.
                ulrdown01 =  word01.getAttribute("value3");
                ulrdown01 = ulrdown01.replace("%", "&");
                Element word02 = (Element) words.item(1);
                ulrdown02 =  word02.getAttribute("value3");
                ulrdown02 = ulrdown02.replace("%", "&");
                Element word03 = (Element) words.item(2);
                ulrdown03 =  word03.getAttribute("value3");
                ulrdown03 = ulrdown03.replace("%", "&");
                Element word04 = (Element) words.item(3);
                ulrdown04 =  word04.getAttribute("value3");
                ulrdown04 = ulrdown04.replace("%", "&");
                Element word05 = (Element) words.item(4);
                ulrdown05 =  word05.getAttribute("value3");
                ulrdown05 = ulrdown05.replace("%", "&");
                Element word06 = (Element) words.item(5);
                ulrdown06 =  word06.getAttribute("value3");


	        	}
            	catch(Exception e){
	        		// A failed read leaves the prefixes as they were, null if never set, and the
	        		// split-part path then builds part URLs from whatever dataulPath holds.
	        		e.printStackTrace();
	        		}  
   } 
	/**
	 * Entry to the split-part path: checks the connection and fetches the part names for the
	 * current indxml on a worker thread.
	 */
	private void checccn() {
		boolean checkInternet = DetectConnection.checkInternetConnection(this);
		if(checkInternet) {	
			// Zeroed before the worker starts so startDownload counts ready parts from scratch.
			SEDD=0;
			new Thread(new Runnable() { public void run() { readulrdown3(); } }).start();
		}
		else {
			Toast.makeText(this, "انقطع الاتصال بالانترنت", Toast.LENGTH_LONG).show();
		}
	}
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
	private void readulrdown3() {
    	try {

             // Set up the factory to create the appropriate type of builder
             if(Build.VERSION.SDK_INT > 9) {
            	    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            	    StrictMode.setThreadPolicy(policy);  
            	} 
            	URL url = new URL("https://downloads.example/ulrdown2.xml");
            	URLConnection conn = url.openConnection();        
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                // Refuse DOCTYPE declarations where the parser supports it
                try {
                    factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                } catch (ParserConfigurationException ignored) {
                }

                // Use the factory to get the document builder
                DocumentBuilder builder = factory.newDocumentBuilder();

                // Use the builder to parse the file
                Document doc = builder.parse(conn.getInputStream());

                // Do some stuff with the document - i.e. get the words
                NodeList words = doc.getElementsByTagName("word");

				// All seven names come from the same element: value31 gives part one, through
				// value37 for part seven.
				Element word0 = (Element) words.item(indxml);
				fileNamess[0] =  word0.getAttribute("value31");
				fileNamess[0] = fileNamess[0].replace("%", "&");
				Element word1 = (Element) words.item(indxml);
				fileNamess[1] =  word1.getAttribute("value32");
				fileNamess[1] = fileNamess[1].replace("%", "&");
				Element word2 = (Element) words.item(indxml);
				fileNamess[2] =  word2.getAttribute("value33");
				fileNamess[2] = fileNamess[2].replace("%", "&");
				Element word3 = (Element) words.item(indxml);
				fileNamess[3] =  word3.getAttribute("value34");
				fileNamess[3] = fileNamess[3].replace("%", "&");
				Element word4 = (Element) words.item(indxml);
				fileNamess[4] =  word4.getAttribute("value35");
				fileNamess[4] = fileNamess[4].replace("%", "&");
				Element word5 = (Element) words.item(indxml);
				fileNamess[5] =  word5.getAttribute("value36");
				fileNamess[5] = fileNamess[5].replace("%", "&");
				Element word6 = (Element) words.item(indxml);
				fileNamess[6] =  word6.getAttribute("value37");
				fileNamess[6] = fileNamess[6].replace("%", "&");
                // startDownload starts AsyncTasks and shows dialogs, which have to be done on the
                // main thread, so it is posted there.
                runOnUiThread(new Runnable() { public void run() { startDownload(); } });
	        	}
            	catch(Exception e){
	        		e.printStackTrace();
	        		}  
	}
	/**
	 * For each of the seven parts, keeps an existing file that is large enough and queues a
	 * download for any that is missing or too small.
	 */
	private void startDownload() {
		perc=0;
		perc2=0;
		zepart=0;
	      for(int i=0;i<fileNames.length;i++){
	    	  File archxx = new File(Environment.getExternalStorageDirectory() + "/Android/yemencontacts/" + datanamef + "/" + fileNames[i]);
	    	  // Whole megabytes by integer division, so a 17.9 MB file counts as 17.
	    	  long sizeInMb10 = archxx.length() / 1048576;
				boolean anio= archxx.exists();
		      	   if(anio) {
						// Example with part11 = 18 and part17 = 17: an existing .003 of 17 MB is
						// fetched again, while a 17 MB .007 is kept and counted.
						if (i<6 && sizeInMb10<part11) {
						  new DownloadFileAsync().execute(dataulPath + fileNamess[i],fileNames[i]);
						} else if (i==6 && sizeInMb10<part17) {
							new DownloadFileAsync().execute(dataulPath + fileNamess[i],fileNames[i]);
						} else {
							SEDD++;
						}
		      	   } else {
	    	          // A missing part is always downloaded, whatever the thresholds.
	    	          new DownloadFileAsync().execute(dataulPath + fileNamess[i],fileNames[i]);
		      	   }
	      }
	      	// Only when no download was queued can all seven be counted here; otherwise
	      	// DownloadFileAsync.onPostExecute makes the same check as each download finishes.
	      	if (SEDD==7) {  
					try {
						unzip33();
					} catch (IOException e) {
						e.printStackTrace();
					}
			}
          
	}

	/**
	 * Decides what to do with what is already on disk when the flags do not call for a fresh
	 * download.
	 */
	private void startDownload2() {
		SEDD = 0;
		perc= 0;
		perc2= 0;
		// Counts parts that exist, whatever their size; checccn repeats the count later with the
		// size limits.
		for (int i = 0; i < fileNames.length; i++) {
			File archxx = new File(Environment.getExternalStorageDirectory() + "/Android/yemencontacts/" + datanamef + "/" + fileNames[i]);
			boolean anio= archxx.exists();
		      	   if(anio) {
		      	      SEDD++;
		      	   }
		}
	      if (SEDD==7) {   
				try {
					unzip33();
				} catch (IOException e) {
					e.printStackTrace();
				}
	}else {
		// With no parts on disk, a single whole archive is tried instead; if that is absent too,
		// nothing happens.
		if (SEDD==0) {
			      	  File archxx0 = new File(Environment.getExternalStorageDirectory() + "/Android/yemencontacts/a" + dataname11 +".zip");
			    	  long sizeInMb0 = archxx0.length() / 1048576;
							boolean anio0= archxx0.exists();
							if (anio0) {
								// Whole megabytes, so the archive must be at least 3 MB for
								// extraction to start.
								if (sizeInMb0>2) {
									
								String downdata1012="/Android/yemencontacts/a"+dataname11+".zip";
								zipFile = Environment.getExternalStorageDirectory() + downdata1012;
								
								try {
									unzip();  
								} catch (IOException e) {
										e.printStackTrace();
								}
								} 
				      	   }
			} else {
				// Some parts are on disk: the missing ones are downloaded and the parts joined.
				checccn();
			}
		} 
}
/**
 * Downloads one split part into the datanamef folder and counts it in SEDD; the task that brings
 * SEDD to 7 starts the joined extraction.
 */
class DownloadFileAsync extends AsyncTask<String, String, String> {
       String result = "";
       @Override
       protected void onPreExecute() {
           super.onPreExecute();
           // Each queued task shows the shared dialog from onCreateDialog.
           showDialog(progress_bar_type);
       }
       @Override
       protected String doInBackground(String... aurl) {
           int count;

           try {
               URL url = new URL(aurl[0]);
               URLConnection conexion = url.openConnection();
               conexion.connect();
               int lenghtOfFile = conexion.getContentLength();
               // Content lengths add up across parts; the sum is only logged.
               zisefff=zisefff+lenghtOfFile;
               Log.d("ANDRO_ASYNC", "حجم التحميل: " + zisefff);
               InputStream input = new BufferedInputStream(url.openStream());                  
               // The part folder is missing on a fresh device.
               new File(Environment.getExternalStorageDirectory() + "/Android/yemencontacts/" + datanamef).mkdirs();
               OutputStream output = new FileOutputStream
            		   (Environment.getExternalStorageDirectory() +
            				   "/Android/yemencontacts/" + datanamef + "/" + aurl[1]);

               // A 10 MB buffer is allocated by every task that runs.
               byte data[] = new byte[1024*1024*10];

              long total = 0;
               while ((count = input.read(data)) != -1) {
                   total += count;
                   
                   // Progress is a percent of this part alone, so the bar restarts for each part.
                   publishProgress(""+(int)((total*100)/lenghtOfFile));
                   output.write(data, 0, count);
               }
               output.close();
               input.close();
               result = "true";
               // Counted only after the file is fully written and closed.
               SEDD++;
           } catch (Exception e) {
	             result = "false"; 
	             SEDD=SEDD+0;
           }
          return null;
       }
       protected void onProgressUpdate(String... progress) {
    	   perc2 = perc + perc2;
           Log.d("ANDRO_ASYNC",progress[0]);              
           pDialog.setProgress(Integer.parseInt(progress[0]));
      }		   
       @Override
       protected void onPostExecute(String unused) {
           // The shared dialog is closed as each part finishes.
           dismissDialog(progress_bar_type);       
           if (result.equalsIgnoreCase("true")) {
				// Example: five parts kept and two downloaded leaves SEDD at 6 after the first
				// download, which re-shows the dialog, and at 7 after the second, which starts
				// unzip33.
				if (SEDD == 7) {
					try {
							unzip33(); 
					} catch (IOException e) {
						e.printStackTrace();
					}
				} else {
						// Re-shown so the bar stays visible while downloads are still queued.
						showDialog(progress_bar_type);
				}
           } else {
				// A failed part leaves SEDD below 7, so no extraction starts and the user is asked
				// to try again.
				Toast.makeText(getApplicationContext(), "تعذر تحميل قاعدة البيانات، حاول مرة أخرى", Toast.LENGTH_LONG).show();
           }
       }
}

/**
 * Downloads the whole archive from the static file_url field into a<name>.zip with a GET request,
 * updating the shared progress dialog.
 */
class DownloadFileFromURL extends AsyncTask<String, String, String> {
	
	protected void onPreExecute() {
	   super.onPreExecute();
	   showDialog(progress_bar_type);
	 }

	protected String doInBackground(String... f_url) {
	  int count;
	  try {
	         URL url = new URL(file_url);
	         HttpURLConnection conection = (HttpURLConnection) url.openConnection();
	         
	         conection.setRequestMethod("GET");
	         conection.setDoOutput(true);
	         conection.connect();
	          
	         InputStream input = conection.getInputStream();
	         String downdata1012="/Android/yemencontacts/a"+dataname11+".zip";
	         OutputStream output = new BufferedOutputStream(new FileOutputStream(
	        		 Environment.getExternalStorageDirectory() + downdata1012));
	          
	         int lenghtOfFile = conection.getContentLength();
	         byte data[] = new byte[8192];
	         long total = 0;
	          
	         while ((count = input.read(data)) > -1) {
	              total += count;
	              publishProgress(""+(int)((total*100)/lenghtOfFile));
	              output.write(data, 0, count);
	         }
	          
	         output.flush();
	         output.close();
	         input.close();
	      } catch (Exception e) {
	         // Errors are only logged, and the dialog is closed in onPostExecute either way.
	         Log.e("Error: ", e.getMessage());
	      }
	      return null;
	  }
	  protected void onProgressUpdate(String... progress) {
	       pDialog.setProgress(Integer.parseInt(progress[0]));
	  }
	  protected void onPostExecute(String file_url) {
	       dismissDialog(progress_bar_type);
	  }
	}

    /**
     * Shows a spinner and extracts zipFile into unzipLocation on a background task; zipFile must
     * already be set.
     */
    public void unzip() throws IOException {
                mProgressDialog = new ProgressDialog(this);
                mProgressDialog.setMessage("الرجاء الانتظار...جاري فتح الضغط ... ");
                mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();
                new UnZipTask().execute(zipFile, unzipLocation);
    }
    /**
     * Walks every entry of the single archive through unzipEntry and then runs UnzipUtil with the
     * same archive and folder fields.
     */
    private class UnZipTask extends AsyncTask<String, Void, Boolean> {
        @SuppressWarnings("rawtypes")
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

                            UnzipUtil d = new UnzipUtil(zipFile,unzipLocation);
                            d.unzip();
                                
                        } catch (Exception e) {
                                // Any exception, including a path-check or mkdirs failure, ends
                                // the task with false; onPostExecute only closes the spinner.
                                return false;
                        }

                        return true;
        }
        @Override
        protected void onPostExecute(Boolean result) {
                mProgressDialog.dismiss();
        }
        /**
         * Checks that the entry stays inside outputDir, creates its folder or parent folders, then
         * opens the entry stream and an output file at that path and closes both.
         */
        private void unzipEntry(ZipFile zipfile, ZipEntry entry, String outputDir) throws IOException {

                // The "." is removed when checkInsideDir makes the path canonical, so the base is
                // outputDir itself.
                File baseDir = new File(outputDir, ".");
                if (entry.isDirectory()) {
                        File dirFile = new File(outputDir, entry.getName());
                        checkInsideDir(baseDir, dirFile, entry.getName());
                        createDir(dirFile);
                        return;
                }

                File outputFile = new File(outputDir, entry.getName());
                checkInsideDir(baseDir, outputFile, entry.getName());
                if (!outputFile.getParentFile().exists()) {
                        createDir(outputFile.getParentFile());
                }

                BufferedInputStream inputStream = new BufferedInputStream(zipfile.getInputStream(entry));
                BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(outputFile));

                outputStream.flush();
                outputStream.close();
                inputStream.close();                      
        }
        /**
         * Does nothing if the folder exists; a failed mkdirs throws, which ends the surrounding
         * task with false.
         */
        private void createDir(File dir) {
                if(dir.exists()) {
                        return;
                }
                if(!dir.mkdirs()) {
                        throw new RuntimeException("Can not create dir " + dir);
                }
        }
    }
    /**
     * Joins the seven split parts named in fileNames, read from the datanamef folder, and extracts
     * them into unzipLocation, then reports the outcome in a toast.
     */
    private class UnZipTask2 extends AsyncTask<String, Void, Boolean> {
        @Override
        protected Boolean doInBackground(String... params) {
                String filePath = params[0];
                String destinationPath = params[1];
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
                mProgressDialog2.dismiss();
				Toast.makeText(getApplicationContext(), result ? "تمت عملية التحميل و فتح الملفات بنجاح" : "تعذر فتح الملفات، حاول مرة أخرى", Toast.LENGTH_SHORT).show();
        }
        private void createDir(File dir) {
                if(dir.exists()) {
                        return;
                }
                if(!dir.mkdirs()) {
                        throw new RuntimeException("Can not create dir " + dir);
                }
        }
        // Joins the split archive parts into one stream and extracts every entry
        private void CombineFiles2(String[] files) throws FileNotFoundException, IOException { 
    	      // Streams are opened in array order, .001 first; a missing part throws
    	      // FileNotFoundException before any extraction.
    	      Vector<FileInputStream> v = new Vector<FileInputStream>(files.length);
    	      for(int x = 0; x < files.length; x++) {
    	         v.add(new FileInputStream(Environment.getExternalStorageDirectory() + "/Android/yemencontacts/" + datanamef + "/" + files[x]));
    	      }
    	      java.util.Enumeration<FileInputStream> e = v.elements();
    	      // SequenceInputStream reads each part to its end before the next, so the parts act
    	      // as one continuous zip stream.
    	      SequenceInputStream sequenceInputStream = new SequenceInputStream(e);
    	      ZipInputStream is = new ZipInputStream(sequenceInputStream);
    	      try {
    	          ZipEntry entry;
    	          while ((entry = is.getNextEntry()) != null) {
    	        	  
    	              final String zipEntryName = entry.getName();
    	              // The name is appended with no separator, so unzipLocation needs a trailing
    	              // slash to extract inside that folder.
    	              final File file2 = new File( unzipLocation + zipEntryName );
    	              // The base matches that concatenation: "/sd/data/" + "x" has parent
    	              // /sd/data, while "/sd/data" + "x" has parent /sd, where "/sd/data" + "a.db"
    	              // also lands.
    	              checkInsideDir(new File(unzipLocation + "x").getCanonicalFile().getParentFile(), file2, zipEntryName);
    	              // Folder entries, and folders missing on disk (the data folder too), are made.
    	              if (entry.isDirectory()) {
    	                  createDir(file2);
    	                  continue;
    	              }
    	              createDir(file2.getParentFile());
    	              OutputStream os = new BufferedOutputStream(new FileOutputStream(file2));
    	              try {
    	                  byte[] buffer = new byte[1024];
    	                  int readBytes;
    	                  // read returns -1 at the end of the current entry; getNextEntry then
    	                  // moves to the next one.
    	                  while ((readBytes = is.read(buffer, 0, buffer.length)) > -1) {
    	                      os.write(buffer, 0, readBytes);
    	                  }
    	                  os.flush();
    	              }
    	              finally {
    	                  os.close(); 
    	              }
    	          }
    	      }
    	      finally {
    	          // Closing the ZipInputStream closes the SequenceInputStream, which closes the
    	          // part files it has not yet finished.
    	          is.close();
    	      }
    	 }
}
	   /**
	    * Shows a spinner and starts UnZipTask2 to join and extract the parts; fileNames and
	    * datanamef must already describe the current operator.
	    */
	   public void unzip33() throws IOException {        
           mProgressDialog2 = new ProgressDialog(this);
           mProgressDialog2.setMessage("الرجاء الانتظار...جاري فتح الضغط ... ");
           mProgressDialog2.setProgressStyle(ProgressDialog.STYLE_SPINNER);
           mProgressDialog2.setCancelable(false);
           mProgressDialog2.show();
           new UnZipTask2().execute(Environment.getExternalStorageDirectory() + "/Android/yemencontacts/" + datanamef + "/"  + fileNames[0], Environment.getExternalStorageDirectory() + "/Android/yemencontacts/" + datanamef + "/");
	   }
	   }
