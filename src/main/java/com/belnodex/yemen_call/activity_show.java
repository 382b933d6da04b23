/*
 * Builds a screen whose RelativeLayout container is filled in code with stacked entry blocks. Each
 * block has a bordered background, three labelled action cells (call, save, edit) in a narrow left
 * column, and three text cells (number, name, address) filling the space to their right, arranged
 * as three rows. vewlist111 places every view by absolute left and top margins worked out from the
 * entry index and three dimension resources, so entries never overlap and need no relative
 * positioning rules. onCreate inflates the layout and looks up the container that vewlist111 adds
 * views to.
 */
package com.belnodex.yemen_call;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

public class activity_show extends Activity {

	/**
	 * Container for every view vewlist111 creates; it is assigned in onCreate, and if it were
	 * still null, addView would throw inside vewlist111's try block and the failure would show as
	 * a toast instead.
	 */
	RelativeLayout rlselist;
	int rowCount =0;
	/**
	 * Parallel arrays indexed by entry number: slot exdn of each array holds that entry's view of
	 * one kind. An exdn outside 0..99999 throws ArrayIndexOutOfBoundsException, which vewlist111
	 * catches and reports.
	 */
	final TextView[] numText = new TextView[100000];
	final TextView[] namText = new TextView[100000];
	final TextView[] addText = new TextView[100000];
	final TextView[] bcallText = new TextView[100000];
	final TextView[] bsavText = new TextView[100000];
	final TextView[] beditText = new TextView[100000];
	final ImageView[] imgback = new ImageView[100000];
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_show);
		
		// Must run before any call to vewlist111, which adds its views to this container.
		rlselist = (RelativeLayout) findViewById(R.id.rlsealistshow);
		
		Intent intent = getIntent();
		intent.getStringExtra("phoneNumber");
	}

	/**
	 * Adds one entry at slot exdn. With h = height_text1, p = pading_text1 and w = width_text1,
	 * the block pitch is 3h + 5p, and row r (0..2) sits at top inr + (r + 2)p + rh. For example,
	 * with h = 40, p = 5 and exdn = 2: inr = 2 * 145 = 290, the background starts at 295 with
	 * height 140, and rows start at 300, 345 and 390. The last row ends 5 above the background's
	 * bottom, and the next block starts 5 further down.
	 */
	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	private void vewlist111(String numm, String namm, String addd, int exdn) {
		try {
			// vertical offset of this entry's block
			int inr = exdn
					* (getResources().getDimensionPixelSize(
							R.dimen.height_text1)
							* 3 + getResources().getDimensionPixelSize(
							R.dimen.pading_text1)
							* 5);

			

			// The background is p narrower than the container on each side and h*3 + p*4 tall, so
			// it frames the three rows and leaves one padding below the last row.
			imgback[exdn] = new ImageView(this);

			RelativeLayout.LayoutParams params0 = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					getResources().getDimensionPixelSize(R.dimen.height_text1)
						* 3
						+ getResources().getDimensionPixelSize(
								R.dimen.pading_text1) * 4);
			params0.leftMargin = getResources().getDimensionPixelSize(
					R.dimen.pading_text1);
			params0.rightMargin = getResources().getDimensionPixelSize(
					R.dimen.pading_text1);
			params0.topMargin = getResources().getDimensionPixelSize(
					R.dimen.pading_text1)
					+ inr;

			imgback[exdn].setBackgroundResource(R.drawable.bac07);
			imgback[exdn].setBackgroundResource(R.drawable.textview_border);
			imgback[exdn].setLayoutParams(params0);
			// Added before the cells, so the cells are drawn on top of it; RelativeLayout draws
			// children in the order they were added.
			rlselist.addView(imgback[exdn]);
			
		//أزرار عملية الاتصال والحفظ والتعديل	

			bcallText[exdn] = new TextView(this);
			// Call cell: left column, row 0, w wide and h tall, with leftMargin p to line up with
			// the background's inner edge.
			RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
					getResources().getDimensionPixelSize(R.dimen.width_text1),
					getResources().getDimensionPixelSize(R.dimen.height_text1));
			params1.leftMargin = getResources().getDimensionPixelSize(
					R.dimen.pading_text1);
			params1.topMargin = (getResources().getDimensionPixelSize(
					R.dimen.pading_text1) * 2)
					+ inr;
			bcallText[exdn].setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.call22, 0, 0, 0);
			bcallText[exdn].setText("اتصال");
			bcallText[exdn].setTextSize(TypedValue.COMPLEX_UNIT_DIP,getResources().getDimensionPixelSize(R.dimen.textsize1));
			// Right gravity plus right padding p keeps the label clear of the cell edge, and the
			// icon stays at the left.
			bcallText[exdn].setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
			bcallText[exdn].setShadowLayer(1.0f, 1.0f, 1.0f, Color.parseColor("#cccccc"));
			bcallText[exdn].setPadding(0, 0, getResources().getDimensionPixelSize(R.dimen.pading_text1), 0);
			bcallText[exdn].setBackgroundColor(Color.parseColor("#BDE4AA"));
			bcallText[exdn].setLayoutParams(params1);
			rlselist.addView(bcallText[exdn]);

			// Number cell: row 0. Its leftMargin of 2p + w starts it one padding to the right of
			// the action column, and MATCH_PARENT with rightMargin p stretches it to the
			// background's right inset.
			numText[exdn] = new TextView(this);
			RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					getResources().getDimensionPixelSize(R.dimen.height_text1));
			params2.leftMargin = (getResources().getDimensionPixelSize(
					R.dimen.pading_text1) * 2)
					+ getResources().getDimensionPixelSize(R.dimen.width_text1);
			params2.topMargin = (getResources().getDimensionPixelSize(
					R.dimen.pading_text1) * 2)
					+ inr;
			params2.rightMargin = getResources().getDimensionPixelSize(
					R.dimen.pading_text1);
			numText[exdn].setBackgroundColor(Color.parseColor("#E2F4AD"));
			numText[exdn].setTextColor(Color.parseColor("#6D8A19"));
			numText[exdn].setTextSize(TypedValue.COMPLEX_UNIT_DIP,getResources().getDimensionPixelSize(R.dimen.textsize1));
			numText[exdn].setText(numm);
			numText[exdn].setGravity(Gravity.CENTER);
			numText[exdn].setLayoutParams(params2);
			rlselist.addView(numText[exdn]);

			// Save cell: left column, row 1 (top 3p + h + inr).
			bsavText[exdn] = new TextView(this);
			RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(
					getResources().getDimensionPixelSize(R.dimen.width_text1),
					getResources().getDimensionPixelSize(R.dimen.height_text1));
			params3.leftMargin = getResources().getDimensionPixelSize(
					R.dimen.pading_text1);
			params3.topMargin = (getResources().getDimensionPixelSize(
					R.dimen.pading_text1) * 3)
					+ getResources().getDimensionPixelSize(
							R.dimen.height_text1) + inr;
			bsavText[exdn].setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.sav22, 0, 0, 0);
			bsavText[exdn].setText("حفظ");
			bsavText[exdn].setTextSize(TypedValue.COMPLEX_UNIT_DIP,getResources().getDimensionPixelSize(R.dimen.textsize1));
			bsavText[exdn].setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
			bsavText[exdn].setShadowLayer(1.0f, 1.0f, 1.0f, Color.parseColor("#cccccc"));
			bsavText[exdn].setBackgroundColor(Color.parseColor("#C4D3F6"));
			bsavText[exdn].setPadding(0, 0, getResources().getDimensionPixelSize(R.dimen.pading_text1), 0);
			bsavText[exdn].setLayoutParams(params3);
			rlselist.addView(bsavText[exdn]);

			// Name cell: row 1, with the same horizontal placement as the number cell.
			namText[exdn] = new TextView(this);
			RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					getResources().getDimensionPixelSize(R.dimen.height_text1));
			params4.leftMargin = (getResources().getDimensionPixelSize(
					R.dimen.pading_text1) * 2)
					+ getResources().getDimensionPixelSize(R.dimen.width_text1);
			params4.topMargin = (getResources().getDimensionPixelSize(
					R.dimen.pading_text1) * 3)
					+ getResources().getDimensionPixelSize(
							R.dimen.height_text1) + inr;
			params4.rightMargin = getResources().getDimensionPixelSize(
					R.dimen.pading_text1);
			namText[exdn].setBackgroundColor(Color.parseColor("#E2F4AD"));
			namText[exdn].setTextColor(Color.parseColor("#6D8A19"));
			namText[exdn].setTextSize(TypedValue.COMPLEX_UNIT_DIP,getResources().getDimensionPixelSize(R.dimen.textsize1));
			namText[exdn].setText(namm);
			namText[exdn].setGravity(Gravity.CENTER);
			namText[exdn].setLayoutParams(params4);
			rlselist.addView(namText[exdn]);

			// Edit cell: left column, row 2 (top 4p + 2h + inr).
			beditText[exdn] = new TextView(this);
			RelativeLayout.LayoutParams params5 = new RelativeLayout.LayoutParams(
					getResources().getDimensionPixelSize(R.dimen.width_text1),
					getResources().getDimensionPixelSize(R.dimen.height_text1));
			params5.leftMargin = getResources().getDimensionPixelSize(
					R.dimen.pading_text1);
			params5.topMargin = (getResources().getDimensionPixelSize(
					R.dimen.pading_text1) * 4)
					+ (getResources().getDimensionPixelSize(
							R.dimen.height_text1) * 2) + inr;
			beditText[exdn].setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.edit22, 0, 0, 0);
			beditText[exdn].setText("تعديل");
			beditText[exdn].setTextSize(TypedValue.COMPLEX_UNIT_DIP,getResources().getDimensionPixelSize(R.dimen.textsize1));
			beditText[exdn].setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
			beditText[exdn].setShadowLayer(1.0f, 1.0f, 1.0f, Color.parseColor("#cccccc"));
			beditText[exdn].setPadding(0, 0, getResources().getDimensionPixelSize(R.dimen.pading_text1), 0);
			beditText[exdn].setBackgroundColor(Color.parseColor("#FFC8BE"));
			beditText[exdn].setLayoutParams(params5);
			rlselist.addView(beditText[exdn]);

			// Address cell: row 2, with the same horizontal placement as the number cell.
			addText[exdn] = new TextView(this);
			RelativeLayout.LayoutParams params6 = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					getResources().getDimensionPixelSize(R.dimen.height_text1));
			params6.leftMargin = (getResources().getDimensionPixelSize(
					R.dimen.pading_text1) * 2)
					+ getResources().getDimensionPixelSize(R.dimen.width_text1);
			params6.topMargin = (getResources().getDimensionPixelSize(
					R.dimen.pading_text1) * 4)
					+ (getResources().getDimensionPixelSize(
							R.dimen.height_text1) * 2) + inr;
			params6.rightMargin = getResources().getDimensionPixelSize(
					R.dimen.pading_text1);
			addText[exdn].setBackgroundColor(Color.parseColor("#E2F4AD"));
			addText[exdn].setTextColor(Color.parseColor("#6D8A19"));
			addText[exdn].setTextSize(TypedValue.COMPLEX_UNIT_DIP,getResources().getDimensionPixelSize(R.dimen.textsize1));
			addText[exdn].setText(addd);
			addText[exdn].setGravity(Gravity.CENTER);
			addText[exdn].setLayoutParams(params6);
			rlselist.addView(addText[exdn]);

			

			// Registering a listener also makes each action cell clickable.
			bcallText[exdn].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {


				}

			}) ;
			bsavText[exdn].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

				}
			});
			beditText[exdn].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

				}
			});
		} catch (Exception eex) {
			// Any failure shows its message as a long toast. Views already added for this entry
			// before the failure stay in the container.
			Toast.makeText(this, eex.getMessage(), Toast.LENGTH_LONG).show();
		}
	}
}
