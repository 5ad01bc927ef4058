/*
 * Checks on launch whether the active network is Wi-Fi. If it is, the activity shows a warning
 * layout whose button closes it. If not, it opens a fixed web address through an ACTION_VIEW
 * intent and finishes at once. An exception during either path is logged and also ends the
 * activity.
 */
package com.valsaro.pr.mytmobile;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

public class MyTMobileActivity extends Activity implements View.OnClickListener {
	
	private static final String TARGET_URL = "http://portal.example/myaccount/home.do?src=mtmo";


	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {		
		
		super.onCreate(savedInstanceState);
				
		try {
			// Returning here skips finish(), so the warning stays up until onClick closes it.
			if (MyUtility.isWiFiEnabled(this)) {
				if (MyUtility.d) Log.d(MyUtility.APPNAME,"WiFi is enabled!");
				setContentView(R.layout.wifiwarning);
				Button btnClose = (Button)findViewById(R.id.button1);
				btnClose.setOnClickListener(this);
				// keep the warning on screen until the user closes it
				return;
			} else {
				Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(TARGET_URL));
				startActivity(intent);
				
			}
		} catch (Exception e) {
			// Failures such as no app able to handle the intent end up here and then fall through
			// to finish().
			Log.e(MyUtility.APPNAME, e.getMessage());
		}
		// Reached after the intent is sent or after an exception.
		finish();		
		
	}

	@Override
	public void onClick(View v) {
		finish();
	}
	
}
