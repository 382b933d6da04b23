/*
 * Adapts a list of OneComment messages to chat rows. It keeps its own list next to ArrayAdapter's
 * storage and chooses one of three layouts per item: a date separator, a message with a sender
 * name, or a message without one. A status icon on message rows comes from comment6.
 */
package com.belnodex.chat;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnodex.yemen_call.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DiscussArrayAdapter2 extends ArrayAdapter<OneComment> {

/**
 * These view fields are reassigned on every getView call, so they only ever point at the latest
 * row's views; recordImage is static and shared by all instances.
 */
private TextView userNameText;
private ImageView icon;
private ProgressBar progress;
private TextView messText;
private TextView timeText;
File image;
File image2;
static int couind=-1;
static int hvv=0;
private static ImageView recordImage;
/**
 * getCount and getItem read this list, and only add() appends to it as well as to the parent's
 * storage, so other ArrayAdapter mutators would leave the two out of step.
 */
private List<OneComment> comments = new ArrayList<OneComment>();
private SparseBooleanArray mSelect;

private RelativeLayout wrapper;

@Override
public void add(OneComment object) {
comments.add(object);
super.add(object);
}

public DiscussArrayAdapter2(Context context, int textViewResourceId) {
super(context, textViewResourceId);

}

public int getCount() {
return this.comments.size();
}

/**
 * Items whose text starts with "-" are reported as disabled, so the list does not treat them as
 * selectable.
 */
public boolean isEnabled(int position) {
return !comments.get(position).comment.startsWith("-");
}

public OneComment getItem(int index) {
return this.comments.get(index);
}

/**
 * Inflates a new row per call without reusing convertView, choosing the layout from comment3 and
 * comment5.
 */
public View getView(int position, View convertView, ViewGroup parent) {

View row = null;

try {

OneComment coment = getItem(position);

// 101 marks a date separator row
if (coment.comment3==101) {
	LayoutInflater inflater = (LayoutInflater) this.getContext()
.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
row = inflater.inflate(R.layout.grid_mess_, parent, false);

wrapper = (RelativeLayout) row.findViewById(R.id.wrapper);

messText = (TextView) row.findViewById(R.id.datt1);
messText.setText(coment.comment);

}else{
	// comment5 "1" selects the layout with a sender name from comment4; any other value, including
	// null, uses grid_mess2 without a name.
	if ("1".equals(coment.comment5)) {
			LayoutInflater inflater = (LayoutInflater) this.getContext()
.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
row = inflater.inflate(R.layout.grid_mess, parent, false);

		wrapper = (RelativeLayout) row.findViewById(R.id.wrapper);

messText = (TextView) row.findViewById(R.id.mess1);
messText.setText(coment.comment);

timeText = (TextView) row.findViewById(R.id.time1);
		timeText.setText(coment.comment2);
		
		userNameText=(TextView) row.findViewById(R.id.usname1);
		userNameText.setText(coment.comment4);
		
		recordImage=(ImageView) row.findViewById(R.id.recc);
		// In this layout comment6 1 shows the rec background, and any other value clears the
		// background and shows the success image.
		if (coment.comment6==1) {
			
			recordImage.setBackgroundResource(R.drawable.rec);
		}else{
			recordImage.setBackgroundResource(0);
			recordImage.setImageResource(R.drawable.success);
		}

		}else{
		LayoutInflater inflater = (LayoutInflater) this.getContext()
		.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		row = inflater.inflate(R.layout.grid_mess2, parent, false);

 		wrapper = (RelativeLayout) row.findViewById(R.id.wrapper);

		messText = (TextView) row.findViewById(R.id.mess1);
		messText.setText(coment.comment);

		timeText = (TextView) row.findViewById(R.id.time1);
		timeText.setText(coment.comment2);
		
		recordImage=(ImageView) row.findViewById(R.id.recc);
		if (coment.comment6==1) {
			
			recordImage.setBackgroundResource(R.drawable.rec);
		}else{
		// Here only comment6 2 shows success; other values leave the icon as inflated.
		if (coment.comment6==2) {
			recordImage.setBackgroundResource(0);
			recordImage.setImageResource(R.drawable.success);
		}else{
			
		}
		
		}

	}
	}
	// Stores the position of the latest row built, which the list may bind in any order.
	couind=position;
} catch (Exception e) {
	// On failure the stack trace is printed and null is returned for the row.
	e.printStackTrace();
	return null;
}
	

return row;
}


}
