/*
 * Shows a screen titled with the app-wide top title, whose only content is a TextView holding the
 * about text, both read from MyApplication's shared instance.
 */
package com.dailypedia;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class DailyActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication myApplication = MyApplication.getInstance();
		setTitle(myApplication.getTop_title());
		TextView aboutText = new TextView(this);
		aboutText.setText(myApplication.getAbout_master());
		setContentView(aboutText);
	}
}
