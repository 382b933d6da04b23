/*
 * Shows a grid of four mobile networks and opens the screen of whichever one is tapped. onCreate
 * reads the registered operator code from TelephonyManager, maps it to operatorIndex and
 * operatorName, and shows the name in a toast. It then fills three parallel lists through
 * prepareList and hands them to the grid adapter. A tap reads the tapped cell's label. If that
 * network matches the detected operator, its launch method runs at once; otherwise a confirmation
 * dialog appears, whose continue button calls the same launch method. Each launch method records
 * the chosen network in the static fields int1 and int2 before starting that network's activity.
 */
package com.belnodex.yemen_call;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class activity_tel0 extends Activity {
	/**
	 * Static, so the value is shared by the whole process and outlives this instance. It starts as
	 * "0", and the launch methods set it to "1" for Yemen Mobile, "2" for Sabafon, "3" for MTN and
	 * "4" for Y. This numbering differs from operatorIndex.
	 */
	static String int1 = "0";
	static String int2 = "0";
	private GridView gridView;
	private GridviewAdapter2 mAdapter;
	/**
	 * Index i of each of these three lists describes grid cell i, so the lists must keep the same
	 * length and order.
	 */
	private ArrayList<String> listCountry;// country
	private ArrayList<String> listInfo;// describe
	private ArrayList<Integer> listFlag;// flag

	String selectedCountry = null;
	int networkOperatorCode = 0;
	/**
	 * 0 means unknown, 1 Sabafon, 2 MTN, 3 Yemen Mobile and 4 Y, as assigned from the operator
	 * code below.
	 */
	int operatorIndex = 0;
	String operatorName = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_tel0);

		// होम नेटवर्क
		TelephonyManager manager = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);
		String typcomp = manager.getNetworkOperator();

		// no network registered yields an empty operator string
		try {
			// Parsing to an int lets both code forms be compared as numbers: "42103" gives 42103
			// and "421003" gives 421003, and the checks below map both to Yemen Mobile. A null or
			// non-numeric string also lands in the catch.
			networkOperatorCode = Integer.parseInt(typcomp);
		} catch (NumberFormatException e) {
			networkOperatorCode = 0;
		}

		// map MCC+MNC to the operator
		if (networkOperatorCode == 42101 || networkOperatorCode == 421001) {
			operatorIndex = 1;
			operatorName = "sabafon";
		} else if (networkOperatorCode == 42102 || networkOperatorCode == 421002) {
			operatorIndex = 2;
			operatorName = "MTN";
		} else if (networkOperatorCode == 42103 || networkOperatorCode == 421003) {
			operatorIndex = 3;
			operatorName = "YemenMobile";
		} else if (networkOperatorCode == 42104 || networkOperatorCode == 421004) {
			operatorIndex = 4;
			operatorName = "Y";
		} else {
			// Any other code, including 0 from a failed parse, is treated as unknown, so a tap on
			// any network goes through the confirmation dialog.
			operatorIndex = 0;
			operatorName = "Unknown";
		}

		// Runs after the if chain, so operatorName is always set when the toast shows it.
		showOperatorToast();

		// list info
		prepareList();

		// prepareList must have run first, or the adapter would receive null lists.
		mAdapter = new GridviewAdapter2(activity_tel0.this, listCountry,
				listInfo, listFlag);
		gridView = (GridView) findViewById(R.id.grid_view);
		gridView.setAdapter(mAdapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The branch is chosen by the visible label text, so the strings compared below
				// must match the entries in listCountry exactly. A label that matches none of them
				// does nothing.
				selectedCountry = (String) ((TextView) view
						.findViewById(R.id.textView1)).getText();
				System.out.println(selectedCountry);

				if (selectedCountry.equals("يمن موبايل")) {

					// Yemen Mobile is operatorIndex 3, even though it is the first cell in the
					// grid.
					if (operatorIndex == 3) {
						launchYemenMobile();
					} else {
						showDi1();
					}

				} else if (selectedCountry.equals("سبأ فون")) {

					if (operatorIndex == 1) {
						launchSabafon();
					} else {
						showDi2();
					}

				} else if (selectedCountry.equals("ام تي ان")) {

					if (operatorIndex == 2) {
						launchMtn();
					} else {
						showDi3();
					}

				} else if (selectedCountry.equals("واي")) {

					if (operatorIndex == 4) {
						launchY();
					} else {
						showDi4();
					}

				}

			}
		});
	}

	// prepare Data in Grid View
	public void prepareList() {
		// Preparing the list Country
		listCountry = new ArrayList<String>();
		// This order fixes each network's grid position, and listInfo and listFlag must follow the
		// same order.
		listCountry.add("يمن موبايل");
		listCountry.add("سبأ فون");
		listCountry.add("ام تي ان");
		listCountry.add("واي");

		// Preparing the list describe
		listInfo = new ArrayList<String>();
		// Every cell gets the same description text.
		listInfo.add("خدمات المشتركين");
		listInfo.add("خدمات المشتركين");
		listInfo.add("خدمات المشتركين");
		listInfo.add("خدمات المشتركين");

		// Preparing the list flag
		listFlag = new ArrayList<Integer>();
		listFlag.add(R.drawable.yemmo);
		listFlag.add(R.drawable.saba);
		listFlag.add(R.drawable.mtn_g);
		listFlag.add(R.drawable.y);
	}

	private void launchYemenMobile() {

		// Both static codes are set before startActivity, so they already hold this network's
		// value when the new activity is created.
		int1 = "1";
		int2 = "1";

		Intent main_tel_m = new Intent(this, activity_tel_m.class);
		startActivity(main_tel_m);
	}

	private void launchSabafon() {

		int1 = "2";
		int2 = "2";

		Intent main_tel_s = new Intent(this, activity_tel_s.class);
		startActivity(main_tel_s);

	}

	private void launchMtn() {
		int1 = "3";
		int2 = "3";

		Intent main_tel_t = new Intent(this, activity_tel_t.class);
		startActivity(main_tel_t);

	}

	private void launchY() {
		int1 = "4";
		int2 = "4";
		Intent main_tel_y = new Intent(this, activity_tel_y.class);
		startActivity(main_tel_y);
	}

	// shows the detected network operator
	private void showOperatorToast() {
		Toast.makeText(this, operatorName, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Confirmation for Yemen Mobile when it is not the detected operator. The message says the
	 * network does not work on this phone or that the phone uses two SIMs, and asks whether to
	 * continue. The continue button launches Yemen Mobile, and the back button only cancels the
	 * dialog.
	 */
	private void showDi1() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(R.drawable.ic_launcher);
		builder.setTitle("يمن كول");
		String messageText = "هذه الشبكة لا تعمل على جوالك هذا أو أن جوالك يعمل بشريحتين هل تريد متابعه استخدام خدمات هذه الشبكة";
		messageText = String.valueOf(messageText);
		builder.setMessage(messageText);

		builder.setPositiveButton("متابعه",
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(android.content.DialogInterface dialog,
							int whichButton) {

						launchYemenMobile();

					}
				});

		builder.setNegativeButton("تراجع",
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(android.content.DialogInterface dialog,
							int whichButton) {
						// Cancelling closes the dialog without changing int1, int2 or the grid.
						dialog.cancel();
					}
				});
		builder.show();
	}

	/**
	 * Same confirmation as showDi1, but for Sabafon; continue calls launchSabafon.
	 */
	private void showDi2() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(R.drawable.ic_launcher);
		builder.setTitle("يمن كول");
		String messageText = "هذه الشبكة لا تعمل على جوالك هذا أو أن جوالك يعمل بشريحتين هل تريد متابعه استخدام خدمات هذه الشبكة";
		messageText = String.valueOf(messageText);
		builder.setMessage(messageText);

		builder.setPositiveButton("متابعه",
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(android.content.DialogInterface dialog,
							int whichButton) {

						launchSabafon();

					}
				});

		builder.setNegativeButton("تراجع",
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(android.content.DialogInterface dialog,
							int whichButton) {
						dialog.cancel();
					}
				});
		builder.show();
	}

	/**
	 * Same confirmation as showDi1, but for MTN; continue calls launchMtn.
	 */
	private void showDi3() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(R.drawable.ic_launcher);
		builder.setTitle("يمن كول");
		String messageText = "هذه الشبكة لا تعمل على جوالك هذا أو أن جوالك يعمل بشريحتين هل تريد متابعه استخدام خدمات هذه الشبكة";
		messageText = String.valueOf(messageText);
		builder.setMessage(messageText);

		builder.setPositiveButton("متابعه",
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(android.content.DialogInterface dialog,
							int whichButton) {

						launchMtn();

					}
				});

		builder.setNegativeButton("تراجع",
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(android.content.DialogInterface dialog,
							int whichButton) {
						dialog.cancel();
					}
				});
		builder.show();
	}

	/**
	 * Same confirmation as showDi1, but for Y; continue calls launchY.
	 */
	private void showDi4() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(R.drawable.ic_launcher);
		builder.setTitle("يمن كول");
		String messageText = "هذه الشبكة لا تعمل على جوالك هذا أو أن جوالك يعمل بشريحتين هل تريد متابعه استخدام خدمات هذه الشبكة";
		messageText = String.valueOf(messageText);
		builder.setMessage(messageText);

		builder.setPositiveButton("متابعه",
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(android.content.DialogInterface dialog,
							int whichButton) {

						launchY();

					}
				});

		builder.setNegativeButton("تراجع",
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(android.content.DialogInterface dialog,
							int whichButton) {
						dialog.cancel();
					}
				});
		builder.show();
	}

}
