/*
 * Maps secret-code broadcasts to test screens. When the action is the telephony SECRET_CODE
 * action, the host of the intent's data URI is compared against fixed codes. The matching activity
 * is set on a MAIN intent, and that intent is then started in a new task.
 */
package com.sec.android.app.lcdtest;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class TestingBroadcastReceiver extends BroadcastReceiver
{

	@Override
	public void onReceive(Context context, Intent intent)
	{
		String action = intent.getAction();

		if (action.equals("android.provider.Telephony.SECRET_CODE"))
		{
			Intent start_activity = new Intent("android.intent.action.MAIN");

			// The code is the host part of the data URI, so a URI whose host is 0842 selects
			// vibration_test.
			String secretCode = intent.getData().getHost();

			Log.e("intent", "put in ");
			
			if (secretCode.equals("0*"))
			{
				start_activity.setClass(context, lcdtest.class);
			}
			else if (secretCode.equals("0842"))
			{
				start_activity.setClass(context, vibration_test.class);
			}

			else if (secretCode.equals("0673"))
			{
				// Both 0673 and 0289 open melody_test.
				start_activity.setClass(context, melody_test.class);
			}

			else if (secretCode.equals("0289"))
			{
				start_activity.setClass(context, melody_test.class);
			}
			else if (secretCode.equals("2663"))
			{
				start_activity.setClass(context, firmware_update.class);
				Log.d("intent", "Firmware Update");
			}
			else if (secretCode.equals("2664"))
			{
				start_activity.setClass(context, PointerLocation.class);
			}
			else if (secretCode.equals("2665"))
			{
				start_activity.setClass(context, oj_firmware_update.class);
				Log.d("intent", "OJ Firmware Update");
			}
			else if (secretCode.equals("0588"))
			{
				start_activity.setClass(context, Proximity_test.class);
			}
			else if (secretCode.equals("3264"))
			{
				start_activity.setClass(context, ram_check.class);	
			}
			else if (secretCode.equals("7780"))
	        {
	        	// This code targets a settings activity by package and class name rather than a
	        	// class in this app.
	        	start_activity.setClassName("com.android.settings", "com.android.settings.MasterClear");
	        	Log.e("intent", "masterclear intent");
	        }
			// NEW_TASK is needed because a receiver's context is not an activity. With an
			// unmatched code, no component is set and the bare MAIN intent is still started.
			start_activity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(start_activity);
		}
	}
}
