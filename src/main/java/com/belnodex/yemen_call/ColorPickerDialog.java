/*
 * Builds its list in onCreate from two resource arrays read by the same position: each value is
 * parsed into an ARGB int, each row's text is drawn in the colour at its position, the row whose
 * colour equals initialColor starts checked, and a tap reports that row's colour and then
 * dismisses.
 */
package com.belnodex.yemen_call;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Colour list for the caller-ID text: the names of R.array.colorArray, each drawn in its colour
 * from R.array.colorValues on black. A tap hands the colour (ARGB int) to colorChanged and closes
 * the dialog.
 */
public class ColorPickerDialog extends Dialog {

	public interface OnColorChangedListener {
		void colorChanged(int color);
	}

	private final int initialColor;
	private final OnColorChangedListener listener;

	public ColorPickerDialog(Context context, int initialColor, String title,
			OnColorChangedListener listener) {
		super(context);
		this.initialColor = initialColor;
		this.listener = listener;
		setTitle(title);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getView indexes colors by the adapter position over names, so values must have at least
		// as many entries as names or drawing a row throws.
		String[] names = getContext().getResources().getStringArray(R.array.colorArray);
		String[] values = getContext().getResources().getStringArray(R.array.colorValues);
		// values are decimal ARGB ints ("-65536") or "#AARRGGBB"
		final int[] colors = new int[values.length];
		// A value in neither form makes parseInt throw during onCreate; "#FFFF0000" and "-65536"
		// give the same int.
		for (int i = 0; i < values.length; i++)
			colors[i] = values[i].startsWith("#") ? Color.parseColor(values[i])
					: Integer.parseInt(values[i].trim());

		ListView list = new ListView(getContext());
		list.setBackgroundColor(Color.BLACK);
		list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		list.setAdapter(new ArrayAdapter<String>(getContext(),
				android.R.layout.simple_list_item_single_choice, names) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				TextView row = (TextView) super.getView(position, convertView, parent);
				row.setTextColor(colors[position]);
				return row;
			}
		});
		// In single-choice mode each setItemChecked clears the previous check, so with duplicate
		// colours the last match stays checked, and with no match no row is checked.
		for (int i = 0; i < colors.length; i++)
			if (colors[i] == initialColor)
				list.setItemChecked(i, true);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The listener is called without a null check.
				listener.colorChanged(colors[position]);
				dismiss();
			}
		});
		setContentView(list);
	}
}
