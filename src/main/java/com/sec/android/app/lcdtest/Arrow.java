/*
 * Draws a rotatable arrow in a custom view. setDirection stores an angle in degrees and
 * invalidates the view. onDraw then rotates the canvas counter-clockwise by that angle about the
 * arrow's centre and draws a blue shaft with a red head pointing toward -y.
 */
package com.sec.android.app.lcdtest;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class Arrow extends View {

	/**
	 * Rotation angle in degrees; the arrow is drawn at 45 until setDirection is called.
	 */
	private float direction = 45;

	public Arrow(Context context) {
		super(context);
		initCompassView();
	}

	public Arrow(Context context, AttributeSet attrs) {
		super(context, attrs);
		initCompassView();
	}

	public Arrow(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initCompassView();
	}

	/**
	 * Changing the angle redraws the view, because invalidate() schedules a new onDraw.
	 */
	public void setDirection(float direction) {
		this.direction = direction;
		invalidate();
	}

	private void initCompassView() {
		Log.v("CompassView", "Entering InitCompassView");
		invalidate();

	}

	protected void onDraw(Canvas canvas) {
		Log.v("CompassView", "Entering onDraw");
		// For example, a 400x800 canvas gives w=100 and h=200, so the arrow is centred at (50,
		// 100) with its shaft running from y=40 to y=160 before rotation.
		int w = canvas.getWidth() / 4;
		int h = canvas.getHeight() / 4;

		Paint p = new Paint();
		p.setColor(Color.MAGENTA);

		draw_arrow(canvas, p, w, h);
	}

	private void draw_arrow(Canvas canvas, Paint p, int w, int h) {
		// Draw an arrow with -y as its orientation
		p.setColor(Color.BLUE);
		p.setStrokeWidth(3);
		// Calculate coordinates for center point
		float x = w * 0.5f;
		float y = h * 0.5f;

		// Rotate the origin of the canvas to point to new orientation
		canvas.rotate(-direction, w * 0.5f, h * 0.5f);

		canvas.drawLine(x, y - 0.3f * h, x, y + 0.3f * h, p);
		// Draw direction indicator
		p.setColor(Color.RED);
		// The head is a crossbar 0.2*w wide at y-0.2h, joined by the next two lines to the tip at
		// y-0.3h, the top of the shaft.
		canvas.drawLine(x - 0.1f * w, y - 0.2f * h, x + 0.1f * w, y - 0.2f * h,
				p);
		canvas.drawLine(x - 0.1f * w, y - 0.2f * h, x, y - 0.3f * h, p);
		canvas.drawLine(x + 0.1f * w, y - 0.2f * h, x, y - 0.3f * h, p);

	}

}
