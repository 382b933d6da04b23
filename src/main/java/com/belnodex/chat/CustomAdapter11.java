/*
 * Builds the rows of a chat or channel list from six parallel string arrays, with a name, a time,
 * a message text and a fourth text per row. getView inflates each row fresh and fills its views
 * from the arrays. In rows after index 2 it may turn a trailing link into a clickable span. Its
 * click handlers act by position: row 0 reads the stored user data and opens one of two
 * activities, and rows after 2 may show a dialog and update a stored message through DATA_Adapter.
 */
package com.belnodex.chat;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnodex.yemen_call.R;

import java.util.List;

public class CustomAdapter11 extends BaseAdapter {
	/**
	 * The array fields are static, so every instance shares them and each new adapter replaces
	 * them; getCount uses result's length, so the other arrays must be at least that long.
	 */
	static String[] result;
	static String[] result3;
static String[] result4;
static String[] result5;
static String[] result6;
	String[] result2;
	Context context;
/**
 * Holds the position bound by the latest getView call and starts at -1; the list fills rows in any
 * order, so this is not always the last index.
 */
static int contlist=-1;
static String wbyou="";
	private static LayoutInflater inflater = null;

	/**
	 * The activity is kept as the context used for inflating rows, starting activities and
	 * building dialogs.
	 */
	public CustomAdapter11(activity_chat mainActivity, String[] prgmNameList,
			String[] prgmNameList2,String[] prgmNameList3,
			String[] prgmNameList4,String[] prgmNameList5,String[] prgmNameList6) {
		result = prgmNameList;
		result2 = prgmNameList2;
		result3 = prgmNameList3;
		result4 = prgmNameList4;
		result5 = prgmNameList5;
		result6 = prgmNameList6;
		context = mainActivity;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	/**
	 * Holder only groups a row's four TextViews within one getView call; it is never attached to
	 * the row with setTag.
	 */
	public class Holder {
		TextView nameView;
		TextView timeView;
		TextView numberView;
		TextView textView;
	}

	@Override
	public int getCount() {
		return result.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than array data, so callers must index the arrays
		// themselves.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Ignores convertView and inflates a new row each time, so scrolling costs one inflation per
	 * bound row.
	 */
	@SuppressLint({ "ViewHolder", "InflateParams" })
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder = new Holder();
		View rowView;
		rowView = inflater.inflate(R.layout.list_coun, null);
		
		holder.nameView = (TextView) rowView.findViewById(R.id.usnamec1);
		holder.timeView = (TextView) rowView.findViewById(R.id.timec1);
		holder.numberView = (TextView) rowView.findViewById(R.id.numr1);
		holder.textView = (TextView) rowView.findViewById(R.id.texc11);

		// Any exception here, such as an index past a shorter array, stops the filling, and the
		// partly filled row is still returned.
		try {
			holder.nameView.setText(result[position]);
			holder.timeView.setText(result2[position]);
			// Rows 0 to 2 keep the layout's name colour and plain text; only later rows are
			// recoloured and checked for a link.
			if (position>2) {
				holder.nameView.setTextColor(Color.parseColor("#6D8A19"));
				// type 2: the text ends with a link that is made clickable
				if (Integer.valueOf(result5[position].substring(0,1))==2)
				{
					String url1_str =result3[position].substring(0, result3[position].indexOf("https://"));
					String url_str = result3[position].substring(result3[position].indexOf("https://"), result3[position].length());
				SpannableString text = new SpannableString(result3[position]);
				// The span starts where the prefix ends and runs to the end, e.g. a 20-character
				// text with the marker at index 6 gets a link over indices 6 to 20.
				text.setSpan(new URLSpan(url_str),url1_str.length(),result3[position].length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				holder.numberView.setText(text);
				// Without LinkMovementMethod the URLSpan would be drawn but taps would not open
				// it.
				holder.numberView.setMovementMethod(LinkMovementMethod.getInstance());
				}else{
					holder.numberView.setText(result3[position]);
				}
			}else{
holder.numberView.setText(result3[position]);
			}
			
			
			holder.textView.setText(result4[position]);
			contlist=position;
			
			// The row, name, time and number views get identical handlers, so a tap on any of them
			// has the same effect.
			rowView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The first row is the entry point to the chat: it checks the stored user
					// before choosing an activity.
					if (position==0) {
						String namch1 = null;
						int vDeviceme=DATA_Adapter
								.validateUser();
						if (vDeviceme > 0) {
							int okinch1=0;
							// Each pass overwrites both values, so with several stored users the
							// last one's flag and name decide; an empty list leaves the flag at 0.
							List<UserDataUs> data=DATA_Adapter.getAllDataUser();
							for (UserDataUs dt : data) {
								okinch1=dt.getOKCH1();
								namch1=dt.getNAUSER();
								
							}if (okinch1==1) {
								
								// The flag 1 path passes the user's name and result5 of row 0 as
								// extras.
								Intent i2 = new Intent(context, activity_ch1.class);
								i2.putExtra("namech", namch1);
								i2.putExtra("imeiuser", result5[position]);
								context.startActivity(i2);
								
							} else {
								// Typedata "1" marks that a user exists but the flag is not 1; "0"
								// below marks that validateUser found none.
								String typdata="1";
								Intent i2 = new Intent(context, activity_reg_ch1.class);
					i2.putExtra("typedata",typdata);
								context.startActivity(i2);
							}} else {
								String typdata="0";

								Intent i2 = new Intent(context, activity_reg_ch1.class);
					i2.putExtra("typedata",typdata);
								context.startActivity(i2);
							}
						
					}else {
						// Rows 1 and 2 do nothing on tap.
						if (position==1) {
							
						}else{
							if(position>2)
							{
								
								// The first character of result5 is parsed as a type: 1 opens a
								// dialog with the row's name as title and result3 as text, and
								// other types do nothing here.
								if (Integer.valueOf(result5[position].substring(0,1))==1) {
									showChnote(result[position],result3[position]);
								}else{
									if (Integer.valueOf(result5[position].substring(0,1))==2) {
									
									}else{
								
									}
								}
								// The rest of result5 after the first character is parsed
								// separately, e.g. "21" gives type 2 and rest 1. Integer.valueOf
								// throws if the rest is empty or not a number, and this runs at
								// tap time, outside getView's try.
								if (Integer.valueOf(result5[position].substring(1,result5[position].length()))==1) {
									
									// Rows whose rest is 1 have the message keyed by result6
									// updated with "3" and "3" on every tap.
									DATA_Adapter.editMessCh22(result6[position], "3", "3");
								
								}else{
									
								}
								
							}
						
						}
					}	
				}
			});
			
			holder.nameView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (position==0) {
						String namch1 = null;
						int vDeviceme=DATA_Adapter
								.validateUser();
						if (vDeviceme > 0) {
							int okinch1=0;
							List<UserDataUs> data=DATA_Adapter.getAllDataUser();
							for (UserDataUs dt : data) {
								okinch1=dt.getOKCH1();
								namch1=dt.getNAUSER();
								
							}if (okinch1==1) {
								
								Intent i2 = new Intent(context, activity_ch1.class);
								i2.putExtra("namech", namch1);
								i2.putExtra("imeiuser", result5[position]);
								context.startActivity(i2);
								
							} else {
								String typdata="1";
								Intent i2 = new Intent(context, activity_reg_ch1.class);
					i2.putExtra("typedata",typdata);
								context.startActivity(i2);
							}} else {
								String typdata="0";

								Intent i2 = new Intent(context, activity_reg_ch1.class);
					i2.putExtra("typedata",typdata);
								context.startActivity(i2);
							}
						
					}else {
						if (position==1) {
							
						}else{
							if(position>2)
							{
								
								if (Integer.valueOf(result5[position].substring(0,1))==1) {
									showChnote(result[position],result3[position]);
								}else{
									if (Integer.valueOf(result5[position].substring(0,1))==2) {
									
									}else{
								
									}
								}
								if (Integer.valueOf(result5[position].substring(1,result5[position].length()))==1) {
									
									DATA_Adapter.editMessCh22(result6[position], "3", "3");
								
								}else{
									
								}
								
							}
						
						}
					}	
				}
			});
			holder.timeView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (position==0) {
						String namch1 = null;
						int vDeviceme=DATA_Adapter
								.validateUser();
						if (vDeviceme > 0) {
							int okinch1=0;
							List<UserDataUs> data=DATA_Adapter.getAllDataUser();
							for (UserDataUs dt : data) {
								okinch1=dt.getOKCH1();
								namch1=dt.getNAUSER();
								
							}if (okinch1==1) {
								
								Intent i2 = new Intent(context, activity_ch1.class);
								i2.putExtra("namech", namch1);
								i2.putExtra("imeiuser", result5[position]);
								context.startActivity(i2);
								
							} else {
								String typdata="1";
								Intent i2 = new Intent(context, activity_reg_ch1.class);
					i2.putExtra("typedata",typdata);
								context.startActivity(i2);
							}} else {
								String typdata="0";

								Intent i2 = new Intent(context, activity_reg_ch1.class);
					i2.putExtra("typedata",typdata);
								context.startActivity(i2);
							}
						
					}else {
						if (position==1) {
							
						}else{
							if(position>2)
							{
								
								if (Integer.valueOf(result5[position].substring(0,1))==1) {
									showChnote(result[position],result3[position]);
								}else{
									if (Integer.valueOf(result5[position].substring(0,1))==2) {
									
									}else{
								
									}
								}
								if (Integer.valueOf(result5[position].substring(1,result5[position].length()))==1) {
									
									DATA_Adapter.editMessCh22(result6[position], "3", "3");
								
								}else{
									
								}
								
							}
						
						}
					}	
				}
			});
			holder.numberView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (position==0) {
						String namch1 = null;
						int vDeviceme=DATA_Adapter
								.validateUser();
						if (vDeviceme > 0) {
							int okinch1=0;
							List<UserDataUs> data=DATA_Adapter.getAllDataUser();
							for (UserDataUs dt : data) {
								okinch1=dt.getOKCH1();
								namch1=dt.getNAUSER();
								
							}if (okinch1==1) {
								
								Intent i2 = new Intent(context, activity_ch1.class);
								i2.putExtra("namech", namch1);
								i2.putExtra("imeiuser", result5[position]);
								context.startActivity(i2);
								
							} else {
								String typdata="1";
								Intent i2 = new Intent(context, activity_reg_ch1.class);
					i2.putExtra("typedata",typdata);
								context.startActivity(i2);
							}} else {
								String typdata="0";

								Intent i2 = new Intent(context, activity_reg_ch1.class);
					i2.putExtra("typedata",typdata);
								context.startActivity(i2);
							}
						
					}else {
						if (position==1) {
							
						}else{
							if(position>2)
							{
								
								if (Integer.valueOf(result5[position].substring(0,1))==1) {
									showChnote(result[position],result3[position]);
								}else{
									if (Integer.valueOf(result5[position].substring(0,1))==2) {
									
									}else{
								
									}
								}
								if (Integer.valueOf(result5[position].substring(1,result5[position].length()))==1) {
									
									DATA_Adapter.editMessCh22(result6[position], "3", "3");
								
								}else{
									
								}
								
							}
						
						}
					}	
				}
			});
			// Setting a listener makes the view clickable, so taps on the text view are handled
			// here and do nothing instead of reaching the row's handler.
			holder.textView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

				}
			});
		} catch (Exception e) {

		}

		return rowView;
	}
	/**
	 * Shows a one-button dialog titled with the row name; the neutral button, labelled with string
	 * s65, only cancels it.
	 */
	private void showChnote(String titee,String datamess) {
		AlertDialog.Builder localBuilder = new AlertDialog.Builder(this.context);
		localBuilder.setIcon(R.drawable.ic_launcher);
		localBuilder.setTitle(titee);
		// The two leading newlines push the message down from the title.
		localBuilder.setMessage("\n\n"+datamess);

		// An empty vertical layout is set as the dialog's custom view below the message.
		LinearLayout localLinearLayout = new LinearLayout(this.context);
		localLinearLayout.setOrientation(LinearLayout.VERTICAL);

		localBuilder.setView(localLinearLayout);

		localBuilder.setNeutralButton(this.context.getResources().getString(R.string.s65), new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface paramAnonymousDialogInterface, int paramAnonymousInt) {

				paramAnonymousDialogInterface.cancel();

			}
		});
		localBuilder.show();

	}}
