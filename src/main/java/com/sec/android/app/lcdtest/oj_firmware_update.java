/*
 * Runs the parent's firmware write against its own node. This field hides the parent's, so getNode
 * must be overridden for it to be used.
 */
package com.sec.android.app.lcdtest;

public class oj_firmware_update extends firmware_update {
	// The optical joystick controller's firmware-update node, a device; a run here points it at a plain file.
	static String NODE = "/sys/class/touch/oj/firmware_update";

	@Override
	String getNode() {
		return NODE;
	}
}
