/*
 * Shows the main_hel layout; it holds no state and sets no handlers.
 */
package com.belnodex.yemen_call;

import android.app.Activity;
import android.os.Bundle;

public class activity_sett extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_hel);

	}
}
