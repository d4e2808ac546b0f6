/*
 * Writes "1" to a controller's firmware-update node and shows PASS if opening, writing and closing
 * all succeed, or FAIL on any IOException. onCreate gets the path through getNode, so a subclass
 * only overrides that to target another node.
 */
package com.sec.android.app.lcdtest;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import java.io.FileWriter;
import java.io.IOException;

public class firmware_update extends Activity {
	// The touch controller's firmware-update node, a device; a run here points it at a plain file.
	static String NODE = "/sys/class/touch/tsp/firmware_update";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView txtresult = new TextView(this);
		// Try-with-resources closes the writer before the view is shown. A failure while closing
		// also reaches the catch, which replaces PASS with FAIL.
		try (FileWriter mWriter = new FileWriter(getNode())) {
			mWriter.write("1");
			txtresult.setText("Firmware Update PASS");
		} catch (IOException e) {
			txtresult.setText("Firmware Update FAIL");
		}
		setContentView(txtresult);
	}

	String getNode() {
		return NODE;
	}
}
