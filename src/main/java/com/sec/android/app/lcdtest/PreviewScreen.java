/*
 * A surface view that first measures normally and then trims one side to match a requested
 * width-to-height ratio. setAspectRatio stores the ratio and requests layout, so the next measure
 * pass applies it.
 */
package com.sec.android.app.lcdtest;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class PreviewScreen extends SurfaceView {
	/**
	 * A ratio of zero switches the trimming off and keeps the plain measured size.
	 */
	public static final float DONT_CARE = 0.0f;
	private float mAspectRatio = DONT_CARE;

	public PreviewScreen(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAspectRatio(float aspectRatio) {
		mAspectRatio = aspectRatio;
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (mAspectRatio != DONT_CARE) {
			int width = getMeasuredWidth();
			int height = getMeasuredHeight();
			// Whichever side is too long for the ratio is cut. At ratio 1.5 and 600x300, 600 >
			// 450, so width becomes 450. At 400x300, 400 <= 450, so height becomes (int) 266.67 =
			// 266.
			if (width > height * mAspectRatio) {
				width = (int) (height * mAspectRatio);
			} else {
				height = (int) (width / mAspectRatio);
			}
			setMeasuredDimension(width, height);
		}
	}
}
