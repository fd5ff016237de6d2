/*
 * Lazily created singleton holding the operating-panel power mode result, -1 until set.
 * getInstance is synchronized on the class, so concurrent first calls create one instance, and
 * value access locks a separate object.
 */
package jp.co.velralio.advop.legacy;

import android.util.Log;

public class PowerModeResultHolder {

	private static final String LOG_TAG = "LegacyUI";
	private static PowerModeResultHolder instance = null;

	Object PowerModeResultObject = new Object();
	private int ope_panel = -1;

	public static synchronized PowerModeResultHolder getInstance() {
		if (instance == null) {
			instance = new PowerModeResultHolder();
		}
		return instance;
	}

	
	public void setPowerModeResult_oppanel(int op_panel) {
		synchronized(PowerModeResultObject){
			Log.i(LOG_TAG, "PowerModeResult op_panel set =" + op_panel + " before=" + ope_panel);
			// The log line above records the old value before it is overwritten.
			ope_panel = op_panel;
		}
	}


	public int getPowerModeResult_oppanel() {
		synchronized(PowerModeResultObject){
			Log.i(LOG_TAG, "PowerModeResult get=" + ope_panel);
			return ope_panel;
		}
	}

}
