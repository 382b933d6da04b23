package com.belnodex.yemen_call;

/**
 * "Add and edit" from the home grids: the activity_et2 screen started without extras, so the
 * number field starts empty, on layout main_et.
 */
public class activity_et extends activity_et2 {

	/**
	 * Only the layout differs; everything else comes from activity_et2.
	 */
	@Override
	protected int getLayout() {
		return R.layout.main_et;
	}
}
