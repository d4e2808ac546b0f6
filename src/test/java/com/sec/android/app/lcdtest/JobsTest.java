/*
 * Robolectric tests that drive each screen through its lifecycle and check what it shows, plays,
 * vibrates or writes. Shadows of system services stand in for the hardware. Helpers read the view
 * each screen passed to setContentView, which is child 0 of the content frame, and the shared
 * shadow vibrator. The secret-code test checks both that the manifest registers each code and
 * which activity the receiver starts.
 */
package com.sec.android.app.lcdtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class JobsTest {
	private final Application mApp = RuntimeEnvironment.getApplication();

	private static View content(Activity activity) {
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	/**
	 * Throws ClassCastException if the screen's root view is not a TextView.
	 */
	private static String text(Activity activity) {
		return ((TextView) content(activity)).getText().toString();
	}

	private ShadowVibrator vibrator() {
		return shadowOf((Vibrator) mApp.getSystemService(Context.VIBRATOR_SERVICE));
	}

	@Test
	public void secretCodesOpenTheirScreens() {
		// Pairs flattened into one array: an even index holds a code and the next holds the
		// expected component with this package stripped. Two codes lead to melody_test, and one
		// leads to another app's activity.
		String[] codes = { "0*", ".lcdtest", "0842", ".vibration_test", "0673", ".melody_test", "0289", ".melody_test",
				"2663", ".firmware_update", "2664", ".PointerLocation", "2665", ".oj_firmware_update",
				"0588", ".Proximity_test", "3264", ".ram_check", "7780", "com.android.settings/.MasterClear" };
		for (int i = 0; i < codes.length; i += 2) {
			Intent intent = new Intent("android.provider.Telephony.SECRET_CODE", Uri.parse("android_secret_code://" + codes[i]));
			// Exactly one manifest receiver must match, which catches both a missing and a
			// duplicated registration for the code.
			assertEquals(codes[i], 1, mApp.getPackageManager().queryBroadcastReceivers(intent, 0).size());
			// Addressing the receiver class directly makes it run, so the activity it starts can
			// be observed.
			mApp.sendBroadcast(intent.setClass(mApp, TestingBroadcastReceiver.class));
			// Idling the main looper delivers the broadcast, so onReceive has run before the
			// started activity is read.
			shadowOf(Looper.getMainLooper()).idle();
			Intent started = shadowOf(mApp).getNextStartedActivity();
			// Stripping the package prefix turns "com.sec.android.app.lcdtest/.lcdtest" into
			// ".lcdtest". The settings component has no such prefix and keeps its full name.
			assertEquals(codes[i + 1], started.getComponent().flattenToShortString().replace("com.sec.android.app.lcdtest/", ""));
			// Flags must be exactly NEW_TASK, because the start comes from a receiver rather than
			// from an activity.
			assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags());
		}
		Intent other = new Intent("android.provider.Telephony.SECRET_CODE", Uri.parse("android_secret_code://1234"));
		// A code absent from the manifest must match no receiver.
		assertTrue(mApp.getPackageManager().queryBroadcastReceivers(other, 0).isEmpty());
	}

	@Test
	public void proximityTurnsBlueAndVibratesWhenNear() {
		SensorManager manager = (SensorManager) mApp.getSystemService(Context.SENSOR_SERVICE);
		Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
		shadowOf(manager).addSensor(sensor);
		View back = Robolectric.setupActivity(Proximity_test.class).findViewById(R.id.backview);
		// A reading of 1 must count as near, giving a blue background and vibration. The later
		// reading of 5 must count as far, giving white and no vibration.
		shadowOf(manager).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(new float[] { 1 }).build());
		assertEquals(Color.BLUE, ((ColorDrawable) back.getBackground()).getColor());
		assertTrue(vibrator().isVibrating());
		shadowOf(manager).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(new float[] { 5 }).build());
		assertEquals(Color.WHITE, ((ColorDrawable) back.getBackground()).getColor());
		assertFalse(vibrator().isVibrating());
	}

	@Test
	public void cameraPreviewsOnItsSurfaceUntilPaused() {
		// setup runs create, start and resume, so the camera screen is already open before any
		// surface exists.
		ActivityController<SamsungCamera> controller = Robolectric.buildActivity(SamsungCamera.class).setup();
		ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(controller.get().findViewById(R.id.preview_screen))).getFakeSurfaceHolder();
		// The callbacks are fired by hand so the screen sees its surface created.
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		holder.emitSurfaceChanged(0, 320, 240);
		// Robolectric's holder is never creating, so the size takes effect at the next resume.
		Camera camera = controller.pause().resume().get().mCameraDevice;
		assertTrue(shadowOf(camera).isPreviewing());
		assertEquals(holder, shadowOf(camera).getPreviewDisplay());
		// The preview size must match the 320x240 that emitSurfaceChanged reported.
		assertEquals(camera.new Size(320, 240), camera.getParameters().getPreviewSize());
		controller.pause();
		// Pausing must release the camera.
		assertTrue(shadowOf(camera).isReleased());
	}

	/**
	 * Native graphics mode makes Canvas drawing produce real pixels that getPixel can read.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void arrowHeadPointsUpAndTurns() {
		Arrow arrow = new Arrow(mApp);
		Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
		arrow.setDirection(0);
		arrow.draw(new Canvas(bitmap));
		// A red pixel at y 30 for direction 0 and at y 70 for 180, in the same column, shows the
		// head flipped. The bitmap is not cleared between draws, so after the second draw only the
		// newly expected pixel is checked.
		assertEquals(Color.RED, bitmap.getPixel(45, 30));
		arrow.setDirection(180);
		arrow.draw(new Canvas(bitmap));
		assertEquals(Color.RED, bitmap.getPixel(45, 70));
	}

	@Test
	public void lcdtestShowsColoursInTurnAndClosesAfterBlack() {
		lcdtest activity = Robolectric.setupActivity(lcdtest.class);
		for (int color : new int[] { Color.RED, Color.GREEN, Color.BLUE, Color.WHITE, Color.BLACK }) {
			assertEquals(color, ((ColorDrawable) content(activity).getBackground()).getColor());
			// isFinishing is checked between press and lift, because the press alone must neither
			// advance nor close the screen.
			activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
			assertFalse(activity.isFinishing());
			activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
		}
		assertTrue(activity.isFinishing());
	}

	@Test
	public void vibrationTestVibratesUntilDestroyed() {
		ActivityController<vibration_test> controller = Robolectric.buildActivity(vibration_test.class).setup();
		assertTrue(vibrator().isVibrating());
		// Repeat 0 means the pattern loops, so vibration continues until destroy cancels it.
		assertEquals(0, vibrator().getRepeat());
		controller.pause().stop().destroy();
		assertFalse(vibrator().isVibrating());
	}

	@Test
	public void melodyTestLoopsTheRingtoneUntilDestroyed() {
		Uri ringtone = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
		// Registering media info for the ringtone URI lets the shadow player prepare it. The info
		// gives a duration of 3000 ms and a preparation delay of 0.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(mApp, ringtone), new ShadowMediaPlayer.MediaInfo(3000, 0));
		ActivityController<melody_test> controller = Robolectric.buildActivity(melody_test.class).setup();
		MediaPlayer player = controller.get().mPlayer;
		assertTrue(player.isPlaying() && player.isLooping());
		controller.pause().stop().destroy();
		// END is the shadow player's state after release.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
	}

	@Test
	public void pointerLocationShowsTheLatestTouch() {
		PointerLocation activity = Robolectric.setupActivity(PointerLocation.class);
		// The values 100.7 and 200.2 check that fractions are cut off, not rounded.
		activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100.7f, 200.2f, 0));
		assertEquals("X: 100 Y: 200", text(activity));
		activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 150, 300, 0));
		assertEquals("X: 150 Y: 300", text(activity));
	}

	@Test
	public void ramCheckShowsMegabytes() {
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		info.totalMem = 2048L * 1048576;
		// The extra 5 bytes check that the megabyte count is truncated.
		info.availMem = 512L * 1048576 + 5;
		shadowOf((ActivityManager) mApp.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
		assertEquals("Total RAM: 2048 MB\nAvailable RAM: 512 MB", text(Robolectric.setupActivity(ram_check.class)));
	}

	@Test
	public void firmwareScreensWriteTheirOwnNodes() throws Exception {
		File tsp = File.createTempFile("tsp", null);
		File oj = File.createTempFile("ojnode", null);
		firmware_update.NODE = tsp.getPath();
		// A path under a plain file cannot be opened, so in each round exactly one screen must
		// fail. This shows each screen writes to its own node.
		oj_firmware_update.NODE = oj + "/missing";
		assertEquals("Firmware Update PASS", text(Robolectric.setupActivity(firmware_update.class)));
		assertEquals("Firmware Update FAIL", text(Robolectric.setupActivity(oj_firmware_update.class)));
		firmware_update.NODE = tsp + "/missing";
		oj_firmware_update.NODE = oj.getPath();
		assertEquals("Firmware Update FAIL", text(Robolectric.setupActivity(firmware_update.class)));
		assertEquals("Firmware Update PASS", text(Robolectric.setupActivity(oj_firmware_update.class)));
		// Both files must hold exactly "1", because each was written once by a successful run.
		assertEquals("1", Files.readString(tsp.toPath()));
		assertEquals("1", Files.readString(oj.toPath()));
	}
}
