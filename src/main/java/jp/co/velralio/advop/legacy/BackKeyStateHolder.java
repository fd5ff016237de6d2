/*
 * Keeps one process-wide back-key flag, false at start, in a single eagerly created instance. The
 * setter and getter lock the same object, so a value written on one thread is seen by readers on
 * another.
 */
package jp.co.velralio.advop.legacy;

import android.util.Log;

public class BackKeyStateHolder {
	private static final String LOG_TAG = "LegacyUI";
	private static final BackKeyStateHolder instance = new BackKeyStateHolder();

	Object BackKeyStateObject = new Object();

	private boolean BackKeyStateflg = false;

	private BackKeyStateHolder() {
	}

	public static BackKeyStateHolder getInstance() {
		return instance;
	}

	public void issetBackKeyStatus(boolean flg) {
		synchronized(BackKeyStateObject){
			// Logs the old value before the assignment replaces it.
			Log.i(LOG_TAG, "BackKeyStatus set before =" + BackKeyStateflg +  " set =" + flg);
			BackKeyStateflg = flg;
		}
	}

	public boolean isgetBackKeyStatus() {
		synchronized(BackKeyStateObject){
			return BackKeyStateflg;
		}
	}
}
