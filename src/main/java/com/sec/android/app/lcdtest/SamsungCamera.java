/*
 * Shows a live camera preview on a PreviewScreen surface. Surface callbacks record the holder and,
 * on size changes, call setViewFinder. That method opens the camera on demand, binds it to the
 * surface, sets the preview size and starts the preview, while a watchdog thread logs if startup
 * stalls. onPause and onStop stop the preview and release the camera; onResume clears the pausing
 * flag and restarts the preview at the first recorded size. mPausing and mPreviewing gate each
 * step, and the watchdog thread also reads mPreviewing.
 */
package com.sec.android.app.lcdtest;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Debug;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.io.IOException;

public class SamsungCamera extends Activity implements SurfaceHolder.Callback, View.OnClickListener
{
    private PreviewScreen mPreviewScreen;
    SurfaceHolder mSurfaceHolder = null;

    Camera mCameraDevice;
    boolean mPausing = false;
    boolean mPreviewing = false;

    int mViewFinderWidth, mViewFinderHeight;
    /**
     * Size from the first surfaceChanged that got past the checks; restartPreview reuses it once
     * the camera has been released and reopened.
     */
    int mOriginalViewFinderWidth, mOriginalViewFinderHeight;

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);

        requestWindowFeature(Window.FEATURE_PROGRESS);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.camera);

        mPreviewScreen = (PreviewScreen) findViewById(R.id.preview_screen);

        SurfaceHolder holder = mPreviewScreen.getHolder();
        holder.addCallback(this);
        // The push-buffer type lets the camera write frames directly into this surface.
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    public void surfaceChanged(SurfaceHolder holder, int frmt, int w, int h)
    {
        // isCreating() is true only while the surface is first being set up, so a preview starts
        // from here only for a new surface; a later resize just records the size.
        setViewFinder(w, h, holder.isCreating());
    }

    public void surfaceCreated(SurfaceHolder holder)
    {
        mSurfaceHolder = holder;
    }

    public void surfaceDestroyed(SurfaceHolder holder)
    {
        stopPreview();
        mSurfaceHolder = null;
    }

    private void setViewFinder(int w, int h, boolean showPreview)
    {
        if (mPausing) return;
        // A running preview at the same size needs no work; a different size falls through and the
        // preview is restarted.
        if (mPreviewing && w == mViewFinderWidth && h == mViewFinderHeight) {
            return;
        }

        // Opens the camera on first use; if no camera can be had, nothing further happens.
        if (!ensureCameraDevice()) return;

        if (mSurfaceHolder != null
        		&& !isFinishing()
        		&& !mPausing) {

            mViewFinderWidth = w;
            mViewFinderHeight = h;
            // Zero means no size has been recorded yet, so only the first accepted size becomes
            // the original.
            if (mOriginalViewFinderHeight == 0) {
            	mOriginalViewFinderWidth = w;
            	mOriginalViewFinderHeight = h;
            }

            if (showPreview) {
                // Any running preview is stopped so the surface and the new size apply to a fresh
                // start.
                if (mPreviewing) stopPreview();
	            try {
	                mCameraDevice.setPreviewDisplay(mSurfaceHolder);
	            } catch (IOException ioe){
	                Log.e("samsung camera", "setPreviewDisplay() failed", ioe);
	                return;
	            }
	            
	            Camera.Parameters p = mCameraDevice.getParameters();
	            p.setPreviewSize(w, h);
	            // A size the camera rejects throws IllegalArgumentException, which is ignored, so
	            // the preview starts with the camera's existing parameters.
	            try {
	            	mCameraDevice.setParameters(p);
	            } catch (IllegalArgumentException e) {
	            }
	            // Poor man's stall detector.
	            final long wallTimeStart = SystemClock.elapsedRealtime();
	            final long threadTimeStart = Debug.threadCpuTimeNanos();
	            final Object watchDogSync = new Object();
	            // The watchdog wakes every second or when notified, and exits as soon as
	            // mPreviewing is true; until then it logs at growing intervals.
	            final Thread watchDog = new Thread(new Runnable() {
					public void run() {
						int nextWarning = 1;
						while (true) {
							try {
								synchronized (watchDogSync) {
									watchDogSync.wait(1000);
								}
							} catch (InterruptedException iex) {
							}
							if (mPreviewing) {
								return;
							}
							// Whole seconds since the start; from 120 on, the message reports
							// whole minutes instead.
							int timeElapsed = (int)(SystemClock.elapsedRealtime() - wallTimeStart)/1000;
							if (timeElapsed >= nextWarning) {
								if (timeElapsed < 120) {
									Log.e("samsung camera", "preview hasn't started yet in " + timeElapsed + " seconds");
								} else {
									Log.e("samsung camera", "preview hasn't started yet in " + timeElapsed/60 + " minutes");
								}
								// nextWarning runs 1, 2, 4, 8, 15, 30, 60, then 120, 180 and so
								// on, adding 60 each time.
								if (nextWarning < 60) {
									nextWarning *= 2;
									if (nextWarning == 16) {
										nextWarning--;
									} // Keeps the later warnings at 30 and 60 seconds.
								} else {
									nextWarning += 60;
								}
							}
						}
					}
				});
	            watchDog.start();
	            
	            try {
	            	// startPreview blocks this thread; mPreviewing is set only if it returns
	            	// normally, and a failure is logged and leaves it false.
	            	mCameraDevice.startPreview();
	            	mPreviewing = true;
	            } catch (Throwable t) {
	                Log.e("samsung camera", "startPreview() failed", t);
	            }
	            
	            // Wakes the watchdog at once so it checks mPreviewing without waiting out its
	            // second.
	            synchronized (watchDogSync) {
	    			watchDogSync.notify();
	    		}
	            final long threadTimeEnd = Debug.threadCpuTimeNanos();
	    		final long wallTimeEnd = SystemClock.elapsedRealtime();
	    		// Warns only when the call took over 3000 ms of wall time, adding the thread's CPU
	    		// time converted from nanoseconds to milliseconds.
	    		if (wallTimeEnd - wallTimeStart > 3000) {
	    			Log.w("samsung camera", "startPreview() to " +(wallTimeEnd - wallTimeStart) + " ms. Thread time was" +
	    				(threadTimeEnd - threadTimeStart)/(1000*1000) + " ms.");
	    		}
            }
        }
    }

    private void closeCamera() {
        if (mCameraDevice != null) {
            mCameraDevice.release();
            mCameraDevice = null;
            mPreviewing = false;
        }
    }

    /**
     * Returns whether a camera is held, opening the default camera when none is.
     */
    private boolean ensureCameraDevice() {
        if (mCameraDevice == null)
        {
            mCameraDevice = Camera.open();
        }
        return mCameraDevice != null;
    }

    private void stopPreview()
    {
        if (mCameraDevice != null && mPreviewing) {
            mCameraDevice.stopPreview();
        }
        // Cleared unconditionally, so the next setViewFinder treats the preview as stopped.
        mPreviewing = false;
    }

    @Override
    public void onStart()
    {
        super.onStart();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        mPausing = false;
        restartPreview();
    }

    private void restartPreview()
    {
        PreviewScreen v = mPreviewScreen;
        // A view with zero width or height has not been laid out yet, so the preview is left for
        // surfaceChanged to start.
        if (v != null && v.getWidth() != 0 && v.getHeight() != 0) {
            v.setAspectRatio(PreviewScreen.DONT_CARE);
            // showPreview is true here, so the preview restarts even though the surface was not
            // recreated.
            setViewFinder(mOriginalViewFinderWidth, mOriginalViewFinderHeight, true);
        }
    }

    @Override
    public void onStop()
    {
        stopPreview();
        closeCamera();
        super.onStop();
    }

    @Override
    protected void onPause() {
        // Set first so that a surface callback arriving during the pause makes setViewFinder
        // return at once.
        mPausing = true;
        stopPreview(); //stop the drawing
        closeCamera();
        super.onPause();
    }

    public void onClick(View v) {
        v.getId();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // The camera key is only logged; every key counts as handled, because true is returned
        // whatever the superclass returns.
        switch(keyCode) {
        case KeyEvent.KEYCODE_CAMERA:
        	Log.e("KEYCODE", "This is camer_key");
			break;
		default:
			super.onKeyDown(keyCode, event);
        }
    	return true;
    }
}
