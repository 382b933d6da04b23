package com.belnodex.yemen_call;

import java.util.ArrayList;

import android.app.Activity;

/**
 * Tiles with an icon, a label and an info line.
 */
public class GridviewAdapter2 extends GridviewAdapter {

	/**
	 * Passing an info list makes rows use main_grid_u and fill textView2.
	 */
	public GridviewAdapter2(Activity activity, ArrayList<String> listLabel, ArrayList<String> listInfo, ArrayList<Integer> listIcon) {
		super(activity, listLabel, listInfo, listIcon);
	}
}
