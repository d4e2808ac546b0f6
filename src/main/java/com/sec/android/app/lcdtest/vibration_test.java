/*
 * Vibrates without end from creation until destruction, which cancels it.
 */
package com.sec.android.app.lcdtest;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;

public class vibration_test extends Activity {
	private Vibrator mVibe;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mVibe = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		// The pattern waits 0 ms and then vibrates for 1000 ms. Repeat index 0 restarts it from
		// the beginning each time, so it never stops on its own.
		mVibe.vibrate(new long[] { 0, 1000 }, 0);
	}

	public void onDestroy() {
		super.onDestroy();
		mVibe.cancel();
	}
}
