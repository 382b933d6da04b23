/*
 * Binds parallel lists to grid cells by position. Without infos each cell inflates grid_main; with
 * infos it inflates main_grid_u and also fills textView2. getCount follows the labels alone, so
 * the icon and info lists must be at least as long as the labels.
 */
package com.belnodex.yemen_call;

import java.util.ArrayList;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Grid of tiles: an icon with its label, and with GridviewAdapter2 an info line under it.
 * getItem gives the tile's label.
 */
public class GridviewAdapter extends BaseAdapter {
	private Activity activity;
	private ArrayList<String> listLabel;
	private ArrayList<String> listInfo;
	private ArrayList<Integer> listIcon;

	public GridviewAdapter(Activity activity, ArrayList<String> listLabel, ArrayList<Integer> listIcon) {
		this(activity, listLabel, null, listIcon);
	}

	/**
	 * Package-private: only code in this package passes an info list, and a null list selects the
	 * simpler layout.
	 */
	GridviewAdapter(Activity activity, ArrayList<String> listLabel, ArrayList<String> listInfo, ArrayList<Integer> listIcon) {
		this.activity = activity;
		this.listLabel = listLabel;
		this.listInfo = listInfo;
		this.listIcon = listIcon;
	}

	@Override
	public int getCount() {
		return listLabel.size();
	}

	@Override
	public String getItem(int position) {
		return listLabel.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is reused without inflating, which is sound because listInfo, and with
		// it the layout, never changes for one adapter.
		if (convertView == null)
			convertView = activity.getLayoutInflater().inflate(listInfo == null ? R.layout.grid_main : R.layout.main_grid_u, parent, false);
		((TextView) convertView.findViewById(R.id.textView1)).setText(listLabel.get(position));
		((ImageView) convertView.findViewById(R.id.imageView1)).setImageResource(listIcon.get(position));
		if (listInfo != null)
			((TextView) convertView.findViewById(R.id.textView2)).setText(listInfo.get(position));
		return convertView;
	}
}
