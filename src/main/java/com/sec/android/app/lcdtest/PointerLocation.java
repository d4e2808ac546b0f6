/*
 * Shows the coordinates of the latest touch on a full-screen text view. Presses and drags update
 * it, and any other action leaves the last position shown.
 */
package com.sec.android.app.lcdtest;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.TextView;

public class PointerLocation extends Activity {
	private TextView mText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mText = new TextView(this);
		setContentView(mText);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
			// The float coordinates are truncated, not rounded, so a touch at 100.7 shows as 100.
			mText.setText("X: " + (int) event.getX() + " Y: " + (int) event.getY());
		}
		return true;
	}
}
