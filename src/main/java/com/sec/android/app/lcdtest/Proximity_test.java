/*
 * Tests the proximity sensor. While the activity is resumed, a listener shows each reading in a
 * text view. When a reading truncates to 1, it turns the background blue and vibrates for ten
 * seconds; any other reading cancels the vibration and restores white. The listener is registered
 * in onResume and unregistered in onStop, which also cancels any running vibration, as onDestroy
 * does too.
 */
package com.sec.android.app.lcdtest;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

public class Proximity_test extends Activity {
	private SensorManager mSensorManager;
	/**
	 * Inner listener; it runs on sensor callbacks and updates txtproximity and mBackView, so
	 * onCreate must set those views before it is registered.
	 */
	private handlersensor mListener;
	private TextView txtproximity;
	private View mBackView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		mListener = new handlersensor();

		setContentView(R.layout.proximity_test);

		mBackView = findViewById(R.id.backview);

		txtproximity = (TextView) findViewById(R.id.proximity_str);

		txtproximity.setText("Close to activiate!!");
		Log.d("test", "create");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registered at the fastest rate each time the activity resumes, so readings arrive as
		// often as the sensor delivers them.
		Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
		mSensorManager.registerListener(mListener, sensor,
				SensorManager.SENSOR_DELAY_FASTEST);
	}

	@Override
	protected void onStop() {
		// Unregistering first stops new readings from restarting the vibration that is cancelled
		// next.
		mSensorManager.unregisterListener(mListener);
		Vibrator mVibe = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		mVibe.cancel();

		super.onStop();
	}

	public void onDestroy() {
		super.onDestroy();
		Vibrator mVibe = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

		mVibe.cancel();
	}

	private class handlersensor implements SensorEventListener {

		@Override
		public void onAccuracyChanged(Sensor arg0, int arg1) {

		}

		@Override
		public void onSensorChanged(SensorEvent event) {
			txtproximity.setText("PROXIMITY x: " + event.values[0]);
			Log.d("test", "event listen!!!");

			// The float reading is cast to int, so 1.0 and 1.7 both take this branch, while 0.0
			// and 5.0 take the else branch.
			if ((int) (event.values[0]) == 1) {
				mBackView.setBackgroundColor(Color.BLUE);
				Vibrator mVibe = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
				// Vibrates for 10000 ms unless a reading other than 1 or the activity stopping
				// cancels it sooner.
				mVibe.vibrate(10000);
				Log.d("test", "111111111111111111");

			} else {
				Vibrator mVibe = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
				mVibe.cancel();
				mBackView.setBackgroundColor(Color.WHITE);
				Log.d("test", "000000000000000000000000");
			}
		}
	};

}
