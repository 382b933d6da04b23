/*
 * Shows an about screen without a title bar, clears textView4 and turns textView5 into a tappable
 * link; tapping imageView1 fills textView4 with a fixed name.
 */
package com.belnodex.yemen_call;

import android.app.Activity;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

public class activityaboutme extends Activity {
	TextView userme;

	public void onCreate(Bundle icicle) {
		// Must come before setContentView, because window features cannot be requested once
		// content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(icicle);
		setContentView(R.layout.aboutme);
		userme = (TextView) findViewById(R.id.textView4);
		userme.setText("");

		SpannableString ss = new SpannableString(
				"https://contacts-directory.example/about");
		// The span covers characters 0 to 40, which is the whole text; an end past the text length
		// would make setSpan throw.
		ss.setSpan(new URLSpan("https://contacts-directory.example/about"), 0,
				40, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		TextView t5 = (TextView) findViewById(R.id.textView5);
		t5.setText(ss);
		// Without LinkMovementMethod the URLSpan is drawn, but taps on it do nothing.
		t5.setMovementMethod(LinkMovementMethod.getInstance());

		ImageView image = (ImageView) findViewById(R.id.imageView1);
		image.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// runs if image was clicked; change text
				userme.setText("خالد حسن السعدي");
			}
		});
	}
}
