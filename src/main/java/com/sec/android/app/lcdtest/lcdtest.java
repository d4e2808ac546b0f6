/*
 * Fills the screen with red, green, blue, white and black in turn. Each lifted touch advances to
 * the next colour, and the lift on black closes the screen.
 */
package com.sec.android.app.lcdtest;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

public class lcdtest extends Activity {
	private static final int[] COLORS = { Color.RED, Color.GREEN, Color.BLUE, Color.WHITE, Color.BLACK };
	private View mView;
	private int mIndex = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mView = new View(this);
		mView.setBackgroundColor(COLORS[mIndex]);
		setContentView(mView);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// The index is bumped before the check, so the fifth lift makes it 5, equal to the
			// length, and finishes instead of indexing past the array.
			if (++mIndex == COLORS.length) {
				finish();
			} else {
				mView.setBackgroundColor(COLORS[mIndex]);
			}
		}
		return true;
	}
}
