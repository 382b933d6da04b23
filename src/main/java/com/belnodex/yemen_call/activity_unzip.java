/*
 * Lets the user pick one of five data groups from a grid and extracts that group's archive into
 * dataPath. onCreate reads five enable flags from the intent and builds the grid, then Dirzip
 * inspects external storage: for each group it looks for a single zip and, failing that, for seven
 * split parts, and records status strings per group; if any group lacks data it either starts a
 * download screen or extracts the obb. Tapping an enabled group checks free space, then either
 * runs UnZipTask2, which reads the seven parts as one zip stream, or dopro, whose worker thread
 * calls unzip on the single zip or obb while a handler feeds a progress dialog. On success the
 * group's enable flag is cleared and clref rebuilds the grid so the item shows its new state.
 */
package com.belnodex.yemen_call;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.SequenceInputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class activity_unzip extends Activity {



	/**
	 * dataName and dataFolder are set by the selectGroup methods before any extraction; dataName
	 * builds archive names such as "a77.zip", and Dirzip also sets dataFolder and fileBaseName
	 * while counting split parts.
	 */
	String dataName,dataFolder,fileBaseName;
	ProgressDialog progressBar;
	/**
	 * Set by Dirzip: status1 to status5 hold "1" when a group has neither a big enough zip nor a
	 * full set of parts, else "0"; status0 is "1" for a missing or small obb and "2" for a larger
	 * one.
	 */
	String status0,status1,status2,status3,status4,status5;
	/**
	 * "1" by default; Dirzip sets a group's value to "0" only when all seven split parts exist and
	 * their summed size passes the group's threshold, which makes the tap handler combine the
	 * parts instead of calling dopro.
	 */
	String combineReady0,combineReady1,combineReady2,combineReady3,combineReady4,combineReady5;
	int counter1=0,counter2=0,counter3=0,counter4=0,counter5=0;
	/**
	 * Parsed from the intent extras; 1 means the group can be tapped and its grid item shows
	 * string s94, and a finished extraction resets it to 0.
	 */
	int groupEnabled1=0,groupEnabled2=0,groupEnabled3=0,groupEnabled4=0,groupEnabled5=0;
	/**
	 * The intent strings kept unparsed so opendown can forward them as they came.
	 */
	String rawFlag1,rawFlag2,rawFlag3,rawFlag4,rawFlag5;
	/**
	 * Both in whole megabytes, truncated by integer division.
	 */
	long freeSpaceMb=0,partsSizeMb=0;
	/**
	 * Default output folder, ending in a separator because unzip joins it to entry names by plain
	 * concatenation; onCreate may replace it with a stored preference.
	 */
	String dataPath=Environment.getExternalStorageDirectory() + "/com.belnodex.yemen_call/";

	/**
	 * Counts the split parts that startche finds; startche only adds to it, so Dirzip sets it to 0
	 * before each call.
	 */
	private int partCount;
	/**
	 * Seven part names shared by startche, unzip33 and CombineFiles2; the .001 to .007 order is
	 * the order the parts are read back.
	 */
	private String[] fileNames = new String[7];

	/**
	 * Written by the worker thread in dopro and read by the posted UI runnables; it holds the last
	 * step doSomeTasks returned.
	 */
	private int progressBarStatus = 0;
	private Handler progressBarHandler = new Handler();
	/**
	 * Shared by doSomeTasks, which counts it up, and unzip, which overwrites it with a byte-based
	 * percentage.
	 */
	private long progressPercent = 0;
	// set when unzip fails, so the group is not marked done
	private boolean unzipFailed = false;
	// the file being written, deleted when unzip fails so that a later pass does not skip it half-written
	private File unzipPartial;
	/**
	 * Length of the archive being read, the divisor for the percentage in unzip.
	 */
	private long totalBytes=0;
	private ProgressDialog unzipDialog;
	// for grid view 
	//Grid View Object
	private GridView gridView;

	//ArrayList for Storing group names, info texts and icons
	private ArrayList<String> listCountry,listInfo; 
	private ArrayList<Integer> listFlag;

	//Grid view Adapter
	private GridviewAdapter2 mAdapter;

	//******************************** onCreate *******************************
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The window feature must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState); 
		setContentView(R.layout.main_unzip);
		//***************************** data path *****************************

		SharedPreferences sharedPrefs =
				PreferenceManager.getDefaultSharedPreferences(this);

		// A value stored under "path_data1" replaces the default output folder.
		dataPath = sharedPrefs.getString("path_data1", dataPath);

		//***************************** variable to zero *****************************
		counter1=0;
		counter2=0;
		counter3=0;
		counter4=0;
		counter5=0;
		status0="0";
		status1="0";
		status2="0";
		status3="0";
		status4="0";
		status5="0";
		// Each group starts as not ready for combining; Dirzip sets a group to "0" only when its
		// parts are complete.
		combineReady0="1";
		combineReady1="1";
		combineReady2="1";
		combineReady3="1";
		combineReady4="1";
		combineReady5="1";
		groupEnabled1=0;groupEnabled2=0;
		groupEnabled3=0;groupEnabled4=0;groupEnabled5=0;
		//***************************** get from intent *****************************
		String int11 = getIntent().getStringExtra("int11");
		String int22 = getIntent().getStringExtra("int22");
		String int33 = getIntent().getStringExtra("int33");
		String int44 = getIntent().getStringExtra("int44");
		String int55 = getIntent().getStringExtra("int55");

		// Each extra must be a decimal integer string; a missing or other value makes
		// Integer.valueOf throw and ends onCreate.
		groupEnabled1 = Integer.valueOf(int11);
		groupEnabled2 = Integer.valueOf(int22);
		groupEnabled3 = Integer.valueOf(int33);
		groupEnabled4 = Integer.valueOf(int44);
		groupEnabled5 = Integer.valueOf(int55);

		// Kept as strings so opendown can pass them on unchanged.
		rawFlag1=int11;
		rawFlag2=int22;
		rawFlag3=int33;
		rawFlag4=int44;
		rawFlag5=int55;
		//***************************** for grid view *****************************
		//Initializing the ArrayList
		prepareList();
		//Creating the adapter for the grid items
		mAdapter = new GridviewAdapter2(activity_unzip.this, listCountry,listInfo, listFlag);
		//Getting the Grid View
		gridView = (GridView) findViewById(R.id.grid_view);

		//Setting the adapter 
		gridView.setAdapter(mAdapter);
		//**************************************************************** 
		//**************************************************************** 
		//**************************************************************** 
		Dirzip();//check which data files are present
		//**************************************************************** 
		//**************************************************************** 
		//**************************************************************** 
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			@TargetApi(Build.VERSION_CODES.GINGERBREAD)
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				freeSpaceMb=0;
				// The grid item's label picks the group, so the labels compared below must match
				// those added in prepareList.
				final String selectedName = mAdapter.getItem(position);
				System.out.println(selectedName);
				// store data space
				File dataDir = new File(dataPath);
				// Free space of the output folder in MB; File.getFreeSpace reports 0 when the path
				// does not exist, so every group then shows the low-space dialog.
				freeSpaceMb = dataDir.getFreeSpace() / 1048576;

				if (selectedName.equals("يمن موبايل")){selectGroup77();
				}else if (selectedName.equals("الهاتف الثابت")){selectGroupA();
				}else if (selectedName.equals("سبأ فون")){selectGroup71();
				}else if (selectedName.equals("ام تي ان")){selectGroup73();
				}else if (selectedName.equals("واي")){selectGroup70();}

			}
		});

	}
	//**************************************************************** للقرائمة************
	public void prepareList() {
		listCountry = new ArrayList<String>();
		listCountry.add("يمن موبايل");
		listCountry.add("الهاتف الثابت");
		listCountry.add("سبأ فون");
		listCountry.add("ام تي ان");		
		listCountry.add("واي");

		listInfo = new ArrayList<String>();
		// Info texts follow the grid order, not the flag numbers: the first label is gated by
		// groupEnabled2 and the second by groupEnabled1, matching the group each selectGroup
		// method checks.
		if (groupEnabled2 == 1) {listInfo.add(getResources().getString(R.string.s94));
		}else {listInfo.add(getResources().getString(R.string.s90));}
		if (groupEnabled1 == 1) {listInfo.add(getResources().getString(R.string.s94));
		}else {listInfo.add(getResources().getString(R.string.s90));}
		if (groupEnabled3 == 1) {listInfo.add(getResources().getString(R.string.s94));
		}else {listInfo.add(getResources().getString(R.string.s90));}
		if (groupEnabled4 == 1) {listInfo.add(getResources().getString(R.string.s94));
		}else {listInfo.add(getResources().getString(R.string.s90));}		
		if (groupEnabled5 == 1) {listInfo.add(getResources().getString(R.string.s94));
		}else {listInfo.add(getResources().getString(R.string.s90));}


		listFlag = new ArrayList<Integer>();
		listFlag.add(R.drawable.yemmo);
		listFlag.add(R.drawable.aw);
		listFlag.add(R.drawable.saba);
		listFlag.add(R.drawable.mtn_g);
		listFlag.add(R.drawable.y);
	}

	// ***************************************************************** دوال
	private void selectGroup70(){
		if (groupEnabled5==1){
			dataName="70";
			dataFolder="f70";

			// Each group has its own free-space minimum in MB; below it only the warning dialog
			// appears and nothing is extracted.
			if (freeSpaceMb<42){
				showDia2();
			}else {
				// "0" means Dirzip found all seven parts, so they are combined; otherwise dopro
				// extracts the single zip, or the obb when status0 is "2".
				if (combineReady5=="0"){
					try { unzip33();
					} catch (IOException e) {
						e.printStackTrace();}
				}else {dopro();}
			}
		}
	}
	//*********************
	private void selectGroup73(){
		if (groupEnabled4==1){
			dataName="73";
			dataFolder="f73";

			if (freeSpaceMb<500){
				showDia2();
			}else {
				if (combineReady4=="0"){
					try { unzip33();
					} catch (IOException e) {
						e.printStackTrace();}
				}else {dopro();}
			}
		}
	}
	//*********************
	private void selectGroup71(){
		if (groupEnabled3==1){
			dataName="71";
			dataFolder="f71";
			if (freeSpaceMb<483){
				showDia2();
			}else {
				if (combineReady3=="0"){
					try { unzip33();
					} catch (IOException e) {
						e.printStackTrace();}
				}else {dopro();}
			}
		}
	}
	//*********************
	private void selectGroupA(){
		if (groupEnabled1==1){
			dataName="a";
			dataFolder="faa";
			if (freeSpaceMb<150){
				showDia2();
			}else {
				if (combineReady1=="0"){
					try { unzip33();
					} catch (IOException e) {
						e.printStackTrace();}
				}else {dopro();}
			}
		}
	}
	//*********************
	private void selectGroup77(){
		if (groupEnabled2==1){
			dataName="77";
			dataFolder="f77";
			if (freeSpaceMb<519){
				showDia2();
			}else {
				if (combineReady2=="0"){
					try { unzip33();
					} catch (IOException e) {
						e.printStackTrace();}
				}else {dopro();}
			}
		}
	}
	//******************************** count split parts *******************************
	private void startche(){
		partsSizeMb=0;
		fileNames[0]=fileBaseName+".zip.001";fileNames[1]=fileBaseName+".zip.002";
		fileNames[2]=fileBaseName+".zip.003";fileNames[3]=fileBaseName+".zip.004";
		fileNames[4]=fileBaseName+".zip.005";fileNames[5]=fileBaseName+".zip.006";
		fileNames[6]=fileBaseName+".zip.007";
		// File.length gives 0 for a missing part, so only existing parts add to the count and
		// size; for example seven parts of 4.9 MB each add 4 each, 28 in all.
		for (int i = 0; i < fileNames.length; i++) {
			File file = new File(Environment.getExternalStorageDirectory() + "/Android/yemencontacts/" + dataFolder+ "/" + fileNames[i]);
			long Size = file.length() / (1024 * 1024);
			boolean exists = file.exists();
			if (exists) {partCount++;
			partsSizeMb+=Size;}}
	}
	//******************************** View *******************************
	private void Dirzip() {
		String obb_file_path ="/Android/obb/com.belnodex.yemen_call/main.4.com.belnodex.yemen_call.obb";
		String File_path_name_docs2 = "/Android/yemencontacts/aa.zip";
		String File_path_name_doc77 = "/Android/yemencontacts/a77.zip";
		String File_path_name_doc71 = "/Android/yemencontacts/a71.zip";
		String File_path_name_doc73 = "/Android/yemencontacts/a73.zip";
		String File_path_name_doc70 = "/Android/yemencontacts/a70.zip";
		long  yobbSize;

		File filez ;
		//***
		filez = new File(Environment.getExternalStorageDirectory() + obb_file_path);
		// Truncated to whole MB, so a 2.9 MB obb counts as 2 and leaves status0 at "0", since
		// neither branch below takes exactly 2.
		yobbSize = filez.length() / (1024 * 1024);

		if (!filez.exists()){status0="1";
		}else {if (yobbSize <2 ){status0="1";
		}else if (yobbSize >2 ){status0="2";}}
		//***
		File file1 = new File(Environment.getExternalStorageDirectory() + File_path_name_docs2);
		long yemdatSize = file1.length() / (1024 * 1024);
		// Parts are only counted when the single zip is missing or under a size floor; a zip that
		// exists and is large enough leaves status at "0" and combineReady at "1".
		if (!(file1.exists())) {status1="1";dataFolder="faa";fileBaseName="aa";partCount=0;
		startche();
		if (partCount==7){
			// Seven parts summing to more than 26 MB mark the group as ready to combine; fewer
			// parts or a smaller total leave it needing data.
			if (partsSizeMb>26){combineReady1="0";status1="0";}else{status1="1";}
		}
		else if (partCount<7){status1="1";}}
		else if (yemdatSize < 20) {dataFolder="faa";fileBaseName="aa";partCount=0;status1="1";
		startche();
		if (partCount==7){
			if (partsSizeMb>26){combineReady1="0";status1="0";}else{status1="1";}
		}
		else if (partCount<7){status1="1";}}
		// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - 
		File file77 = new File(Environment.getExternalStorageDirectory() + File_path_name_doc77);
		long y77Size  = file77.length() / (1024 * 1024);
		if (!(file77.exists())) {dataFolder="f77";fileBaseName="a77";partCount=0;status2="1";
		startche();
		if (partCount==7){
			if (partsSizeMb>130){combineReady2="0";status2="0";}else{status2="1";}
		}
		else if (partCount<7){status2="1";}}
		else if (y77Size  < 60) {dataFolder="f77";fileBaseName="a77";partCount=0;status2="1";
		startche();
		if (partCount==7){
			if (partsSizeMb>130){combineReady2="0";status2="0";}else{status2="1";}
		}
		else if (partCount<7){status2="1";}}
		// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - 
		File file71 = new File(Environment.getExternalStorageDirectory() + File_path_name_doc71);
		long y71Size  = file71.length() / (1024 * 1024);
		if (!(file71.exists())) {dataFolder="f71";fileBaseName="a71";partCount=0;status3="1";
		startche();
		if (partCount==7){
			if (partsSizeMb>100){combineReady3="0";status3="0";}else{status3="1";}
		}
		else if (partCount<7){status3="1";}}
		else if (y71Size  < 80) {dataFolder="f71";fileBaseName="a71";partCount=0;status3="1";
		startche();
		if (partCount==7){
			if (partsSizeMb>100){combineReady3="0";status3="0";}else{status3="1";}
		}
		else if (partCount<7){status3="1";}}
		// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - 
		File file73 = new File(Environment.getExternalStorageDirectory() + File_path_name_doc73);
		long y73Size  = file73.length() / (1024 * 1024);
		if (!(file73.exists())) {dataFolder="f73";fileBaseName="a73";partCount=0;status4="1";
		startche();
		if (partCount==7){
			if (partsSizeMb>120){combineReady4="0";status4="0";}else{status4="1";}
		}
		else if (partCount<7){status4="1";}}
		else if (y73Size  < 100) {dataFolder="f73";fileBaseName="a73";partCount=0;status4="1";
		startche();
		if (partCount==7){
			if (partsSizeMb>120){combineReady4="0";status4="0";}else{status4="1";}
		}
		else if (partCount<7){status4="1";}}
		// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - 
		File file70 = new File(Environment.getExternalStorageDirectory() + File_path_name_doc70);
		long y70Size  = file70.length() / (1024 * 1024);
		if (!(file70.exists())) {dataFolder="f70";fileBaseName="a70";partCount=0;status5="1";
		startche();
		if (partCount==7){
			if (partsSizeMb>5){combineReady5="0";status5="0";}else{status5="1";}
		}
		else if (partCount<7){status5="1";}}
		else if (y70Size  < 6) {dataFolder="f70";fileBaseName="a70";partCount=0;status5="1";
		startche();
		if (partCount==7){
			if (partsSizeMb>5){combineReady5="0";status5="0";}else{status5="1";}
		}
		else if (partCount<7){status5="1";}}

		// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
		if ((status1=="1")&(status2=="1")&(status3=="1")&(status4=="1")&(status5=="1")){
			if (status0=="1"){opendown();}else if (status0=="2"){
				// dataName then matches no group, so the flag reset at the end of dopro clears
				// none.
				dataName="main.4.com.belnodex.yemen_call";dopro();
			}
		}else if ((status1=="1")||(status2=="1")||(status3=="1")||(status4=="1")||(status5=="1")){
			if (status0=="1"){opendown();}else if (status0=="2"){
				dataName="main.4.com.belnodex.yemen_call";dopro();
			}
		}


	}
	//******************************** View *******************************
	//******************************** View *******************************
	private void opendown0()
	{
	}
	//******************************** View *******************************
	private void opendown(){
		// Makes the data folder and opens the download screen only when DetectConnection reports a
		// connection, otherwise shows string s58; either way this activity then finishes.
		if (DetectConnection.checkInternetConnection(this)) {
			String yemencon = Environment.getExternalStorageDirectory()+ "/Android/yemencontacts/";
			new activity_cr_xmlup().crdir0(yemencon);
			final Intent main_down = new Intent(this , activity_down2.class );
			// Status values go under the int10 to int50 keys and the raw flags under iint10 to
			// iint50.
			main_down.putExtra("int10",status1);
			main_down.putExtra("int20",status2);
			main_down.putExtra("int30",status3);
			main_down.putExtra("int40",status4);
			main_down.putExtra("int50",status5);

			main_down.putExtra("iint10",rawFlag1);
			main_down.putExtra("iint20",rawFlag2);
			main_down.putExtra("iint30",rawFlag3);
			main_down.putExtra("iint40",rawFlag4);
			main_down.putExtra("iint50",rawFlag5);

			main_down.putExtra("izu","1");
			startActivity(main_down);
		} else {
			Toast toast=Toast.makeText(this, getResources().getString(R.string.s58), Toast.LENGTH_LONG);
			toast.show();
		}finish();

	}
	//******************************** View *******************************

	private void showDia1() {
		String pathdonn1 = Environment.getExternalStorageDirectory() + "/";
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setIcon(R.drawable.err);
		dialog.setTitle("مساحة التخزين");// Title Dialog
		String pathdonn2="مساحة الذاكرة لديك منخفضة لا تكفي لتحميل قاعدة البيانات";
		String Message = pathdonn2+"\n"+pathdonn1;
		dialog.setMessage(Message);
		dialog.setPositiveButton("موافق", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				finish();
			}
		});
		dialog.show();; }

	private void showDia2() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setIcon(R.drawable.err);
		dialog.setTitle( getResources().getString(R.string.s95));// Title Dialog
		String pathdonn2=getResources().getString(R.string.s96);
		// The message names the output folder whose free space was measured.
		String Message = pathdonn2+'\n'+dataPath;
		dialog.setMessage(Message);
		dialog.setPositiveButton(getResources().getString(R.string.s64), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {

			}
		});
		dialog.show();; }

	//!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!
	private void dopro(){ 
		// A new dialog for each run; the worker thread below updates and dismisses it.
		progressBar = new ProgressDialog(this);
		progressBar.setCancelable(true);
		progressBar.setMessage(getResources().getString(R.string.s53));
		progressBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressBar.setProgress(0);
		progressBar.setMax(100);
		progressBar.show();
		// Resetting these lets a second tap run the passes from the start.
		progressBarStatus = 0;
		progressPercent = 0;
		unzipFailed = false;
		new Thread(new Runnable() {
			public void run() {
				// Each pass of this loop runs the whole extraction again. Entries already on disk
				// are skipped in unzip, so later passes only write files that are still missing.
				// A failed pass ends the loop.
				while (progressBarStatus < 100 && !unzipFailed) {
					// Each pass first moves the progress to the next step, then extracts; the
					// steps reach 100 and end the loop only after unzip's byte-based percentage or
					// enough counting pushes progressPercent past 80.
					progressBarStatus = doSomeTasks();
					// يعمل على ملفات الزيب
					if (status0=="2"){doFileunzip2();}
					else{ doFileunzip(); }
					try { Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					// The handler was made on the main thread when the activity was built, so the
					// progress update runs there.
					progressBarHandler.post(new Runnable() {
						public void run() {
							progressBar.setProgress(progressBarStatus);}});}
				// Failure shows string s62 and leaves the group flags unchanged.
				if (unzipFailed) {
					progressBar.dismiss();
					progressBarHandler.post(new Runnable() {
						public void run() {
							Toast.makeText(getApplicationContext(), getResources().getString(R.string.s62), Toast.LENGTH_SHORT).show();}});
				} else if (progressBarStatus >= 100) {
					try { Thread.sleep(2000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}progressBar.dismiss();
					// mark the extracted group as done
					if (dataName=="a"){groupEnabled1=0;
					}else if (dataName=="77"){groupEnabled2=0;
					}else if (dataName=="71"){groupEnabled3=0;
					}else if (dataName=="73"){groupEnabled4=0;
					}else if (dataName=="70"){groupEnabled5=0;}
					// clref touches views, so it is posted to the main thread.
					progressBarHandler.post(new Runnable() {
						public void run() {
							clref();}});
				}
			}
		}).start();
	}
	//******************************** progress steps *******************************
	public int doSomeTasks() {
		// Counts progressPercent up from wherever it stands and returns at the next multiple of
		// ten up to 80; from 45 it counts to 50 and returns 50, and from 81 or above it runs past
		// 100 and returns 100.
		while (progressPercent <= 100) {
			progressPercent = progressPercent + 1;
			if (progressPercent == 10) {return 10;
			} else if (progressPercent == 20) {return 20;
			} else if (progressPercent == 30) {return 30;
			} else if (progressPercent == 40) {return 40;
			} else if (progressPercent == 50) {return 50;
			} else if (progressPercent == 60) {return 60;
			} else if (progressPercent == 70) {return 70;
			} else if (progressPercent == 80) {return 80;
			}
		}
		// Reached when progressPercent is already over 100, or after counting from 81 to 101.
		return 100;
	}
	//******************************** unzip *******************************
	private void  doFileunzip(){
		// Archive name is "a" plus dataName, so dataName "77" gives a77.zip and "a" gives aa.zip,
		// the same names Dirzip checks.
		String zipFile1 = "/Android/yemencontacts/a"+dataName+".zip";
		File yemo= new File(Environment.getExternalStorageDirectory() + zipFile1);
		String folderToUnzib = dataPath;// هذا الاوذيت دايركتوري
		String FilePath = Environment.getExternalStorageDirectory() + zipFile1;
		String FileName = yemo.getName();
		int FileNameLenth = FileName.length();
		int FilePathLenth = FilePath.length();
		int lenthFilePath = FilePathLenth - FileNameLenth;

		if (FileName != null) {
			filename thisFile = new filename(FileName);
			// Only a name ending in .zip is extracted.
			if (thisFile.getExt().equalsIgnoreCase("zip")) {
				// Compressed archive size, while unzip counts uncompressed bytes, so the
				// percentage can pass 100 for data that compresses well.
				totalBytes=yemo.length();
				unzip(FilePath,folderToUnzib);
			}
		}
	}
	private void  doFileunzip2(){
		String zipFile2 = "/Android/obb/com.belnodex.yemen_call/main.4.com.belnodex.yemen_call.obb";
		File yemo= new File(Environment.getExternalStorageDirectory() + zipFile2);
		String folderToUnzib = dataPath;// هذا الاوذيت دايركتوري
		String FilePath = Environment.getExternalStorageDirectory() + zipFile2;
		String FileName = yemo.getName();
		int FileNameLenth = FileName.length();
		int FilePathLenth = FilePath.length();
		int lenthFilePath = FilePathLenth - FileNameLenth;
		if (FileName != null) {
			filename thisFile = new filename(FileName);
			// Only a name ending in .obb is extracted.
			if (thisFile.getExt().equalsIgnoreCase("obb")) {
				totalBytes=yemo.length();
				unzip(FilePath,folderToUnzib);
			}
		}
	}
	/**
	 * Reads the archive as a zip stream and writes each entry under out; any IOException sets
	 * unzipFailed, which stops the loop in dopro.
	 */
	private void  unzip(String in, String out) {
		try {
			InputStream fileIn;
			fileIn = new FileInputStream(in);

			BufferedInputStream bin = new BufferedInputStream(fileIn);
			ZipInputStream in1 = new ZipInputStream(bin);		
			long Size = 0;

			int size;
			byte[] buffer = new byte[4096];
			ZipEntry ze1;
			while (true) {
				ze1 = in1.getNextEntry();
				if (ze1 == null) {
					break;
				}

				String fname = ze1.getName();
				// Entries whose resolved path would fall outside out are skipped without being
				// written.
				if (!entryStaysInside(out, fname)) {
					continue;
				}
				// Plain concatenation, so out must end with a separator for this path to match the
				// one checked above.
				String fname1 = out + fname;

				File file = new File(fname1);
				// entries that already exist are skipped
				if (!file.exists()) {

					if (ze1.isDirectory()) {
						file.mkdirs();
					} else {
						// the data folder, or the entry's folder, may be missing
						file.getParentFile().mkdirs();
						// Recorded before the stream opens so a read or write error can remove the
						// half-written file.
						unzipPartial = file;
						FileOutputStream fout = new FileOutputStream(file);
						BufferedOutputStream out1 = new BufferedOutputStream(
								fout, 4096);

						while (true) {
							// ZipInputStream.read returns -1 at the end of the current entry, not
							// of the archive.
							size = in1.read(buffer, 0, 4096);
							if (size == -1) {
								break;
							}

							Size += size;

							out1.write(buffer, 0, size);

							// Size adds up bytes of all entries written in this call; for example
							// 3 MB written from a 6 MB archive gives 50.
							progressPercent=Size * 100L / totalBytes;
						}

						out1.flush();
						out1.close();
						// Cleared once the file is complete, so a later error cannot delete a
						// finished file.
						unzipPartial = null;
					}
				}

			}
			// Reached only on success; getNextEntry returning null marks the end of the archive.
			in1.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			unzipFailed = true;
		} catch (IOException e) {
			e.printStackTrace();
			unzipFailed = true;
			if (unzipPartial != null) unzipPartial.delete();
		}
	}
	/**
	 * Resolves both paths canonically so "..", "." and symbolic links are followed before
	 * comparing.
	 */
	private static boolean entryStaysInside(String base, String entryName) throws IOException {
		File dir = new File(base).getCanonicalFile();
		String target = new File(dir, entryName).getCanonicalPath();
		// The separator is added so a sibling such as /sdcard/data2 does not pass as inside
		// /sdcard/data; with base /sdcard/data, entry "../data2/f" resolves to /sdcard/data2/f and
		// returns false.
		String prefix = dir.getPath().endsWith(File.separator) ? dir.getPath() : dir.getPath() + File.separator;
		return target.startsWith(prefix);
	}
	//******************************** Unzip combined *******************************
	public void  unzip33() throws IOException{
		// Names come from dataName, so "77" gives a77.zip.001 to a77.zip.007, the same names
		// startche counted through fileBaseName.
		fileNames[0]="a"+dataName+".zip.001";fileNames[1]="a"+dataName+".zip.002";
		fileNames[2]="a"+dataName+".zip.003";fileNames[3]="a"+dataName+".zip.004";
		fileNames[4]="a"+dataName+".zip.005";fileNames[5]="a"+dataName+".zip.006";
		fileNames[6]="a"+dataName+".zip.007";
		// A spinner that cannot be cancelled, shown until onPostExecute dismisses it.
		unzipDialog = new ProgressDialog(this);
		unzipDialog.setMessage(getResources().getString(R.string.s53));
		unzipDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		unzipDialog.setCancelable(false);
		unzipDialog.show();
		// start Unzip Task for separated Zip Files
		new UnZipTask2().execute(
				Environment.getExternalStorageDirectory()+"/Android/yemencontacts/"+ dataFolder+"/"+fileNames[0],
				Environment.getExternalStorageDirectory()+"/Android/obb/com.belnodex.yemen_call/" + dataFolder+"/");
	}

	//******************************** after extract  *******************************
	private void clref(){
		// Lists are rebuilt from the current group flags, so an extracted group now shows string
		// s90 and is no longer selectable.
		mAdapter.notifyDataSetChanged();
		// Initializing the ArrayList
		prepareList();
		// Creating the adapter for the grid items
		mAdapter = new GridviewAdapter2(activity_unzip.this, listCountry,
				listInfo, listFlag);
		// Getting the Grid View
		gridView = (GridView) findViewById(R.id.grid_view);
		gridView.invalidateViews();
		// Setting the adapter
		gridView.setAdapter(mAdapter);
	}
	//******************************** Class filename *******************************
	private class filename {
		String filename_Without_Ext = "";
		String ext = "";

		/**
		 * The name must contain a dot; the part after the last dot is the extension, so "a77.zip"
		 * gives "zip".
		 */
		filename(String file) {
			int dotposition;
			dotposition = file.lastIndexOf(".");
			filename_Without_Ext = file.substring(0, dotposition);
			ext = file.substring(dotposition + 1, file.length());
		}
		String getFilename_Without_Ext() {return filename_Without_Ext;}
		String getExt() {return ext;}
	}//filename
	//******************************** UnZipTask2 *******************************
	private class UnZipTask2 extends AsyncTask<String, Void, Boolean> {
		/**
		 * Any exception while combining, including a missing part or a folder that cannot be made,
		 * yields false.
		 */
		@Override protected Boolean doInBackground(String... params) {
			String filePath = params [0];
			String destinationPath = params [1];
			File archive = new File(filePath);
			try { CombineFiles2(fileNames);
			} catch (Exception e) {
				return false;
			}return true;
		}
		/**
		 * Runs on the main thread, so it can dismiss the dialog and rebuild the grid.
		 */
		@Override protected void onPostExecute(Boolean result) {
			unzipDialog.dismiss();
			Toast toast=Toast.makeText(getApplicationContext(), getResources().getString(result ? R.string.s69 : R.string.s62), Toast.LENGTH_SHORT);
			toast.show();
			// On failure the group stays enabled, so tapping it again retries the combine.
			if (!result) {return;}
			// mark the extracted group as done
			if (dataName=="a"){groupEnabled1=0;
			}else if (dataName=="77"){groupEnabled2=0;
			}else if (dataName=="71"){groupEnabled3=0;
			}else if (dataName=="73"){groupEnabled4=0;
			}else if (dataName=="70"){groupEnabled5=0;}
			clref();
		}
		//**************** fun combine ****
		// reads the split parts as one zip stream and extracts its entries
		private void CombineFiles2(String[] filesIn ) throws FileNotFoundException, IOException {
			// Every part is opened up front, so a missing part throws before anything is written.
			Vector<FileInputStream> streams = new Vector<FileInputStream>(filesIn.length);
			for( int z = 0; z < filesIn.length; z++)
			{ streams.add(new FileInputStream(Environment.getExternalStorageDirectory()+"/Android/yemencontacts/"+ dataFolder+"/"+filesIn[z]));}

			Enumeration<FileInputStream> e = streams.elements();
			// Reads the parts back to back in array order, so the seven pieces act as one zip
			// stream.
			SequenceInputStream sis = new SequenceInputStream(e);
			// Closing this stream in the finally below also closes the sequence and its part
			// streams.
			java.util.zip.ZipInputStream zis = new java.util.zip.ZipInputStream(sis);
			try {
				java.util.zip.ZipEntry ze = null;
				while ( (ze = zis.getNextEntry()) !=null)
				{ String zipEntryName = ze.getName();
				// The same containment check as unzip, here against dataPath.
				if (!entryStaysInside(dataPath, zipEntryName)) {
					continue;
				}
				// Unlike unzip, existing files are overwritten here. Entries are written under
				// dataPath; folder entries, and folders missing on disk (dataPath too), are made.
				File file2 = new File(dataPath+zipEntryName);
				if (ze.isDirectory()) {createDir(file2); continue;}
				createDir(file2.getParentFile());
				OutputStream out = new BufferedOutputStream(new FileOutputStream(file2));
				try { byte[] buf = new byte[1024];
				int len;
				while ( (len = zis.read(buf, 0, 1024)) >-1)
				{out.write(buf, 0, len);}out.flush();} finally {out.close();}
				}
			} finally {zis.close();}}//end combine
		/**
		 * Makes the folder and its parents when missing; a failed mkdirs throws, which
		 * doInBackground turns into false.
		 */
		private void createDir(File dir) {
			if (!dir.exists()) {
				if (!dir.mkdirs()) {
					throw new RuntimeException("Can not create dir " + dir);
				}}}}
}
