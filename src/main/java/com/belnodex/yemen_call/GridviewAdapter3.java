/*
 * Adds nothing to GridviewAdapter2, passing all four lists up unchanged, so cells show the info
 * line.
 */
package com.belnodex.yemen_call;

import java.util.ArrayList;

import android.app.Activity;

/**
 * The download screen's tiles, as GridviewAdapter2.
 */
public class GridviewAdapter3 extends GridviewAdapter2 {

	public GridviewAdapter3(Activity activity, ArrayList<String> listLabel, ArrayList<String> listInfo, ArrayList<Integer> listIcon) {
		super(activity, listLabel, listInfo, listIcon);
	}
}
