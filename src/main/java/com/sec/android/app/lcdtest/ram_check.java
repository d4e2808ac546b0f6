/*
 * Asks the activity manager for system memory figures and shows total and available RAM in whole
 * megabytes.
 */
package com.sec.android.app.lcdtest;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

public class ram_check extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityManager.MemoryInfo mInfo = new ActivityManager.MemoryInfo();
		((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(mInfo);
		TextView txtram = new TextView(this);
		// Dividing by 1048576 bytes per megabyte is long division and drops the remainder, so 512
		// MB plus 5 bytes shows as 512 MB.
		txtram.setText("Total RAM: " + mInfo.totalMem / 1048576 + " MB\nAvailable RAM: " + mInfo.availMem / 1048576 + " MB");
		setContentView(txtram);
	}
}
