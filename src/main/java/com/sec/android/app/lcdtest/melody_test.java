/*
 * Plays the default ringtone on a loop from creation until the screen is destroyed.
 */
package com.sec.android.app.lcdtest;

import android.app.Activity;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Bundle;

public class melody_test extends Activity {
	MediaPlayer mPlayer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mPlayer = MediaPlayer.create(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
		mPlayer.setLooping(true);
		mPlayer.start();
	}

	public void onDestroy() {
		super.onDestroy();
		// Releasing stops the looped playback and frees the player, which otherwise would not stop
		// on its own.
		mPlayer.release();
	}
}
