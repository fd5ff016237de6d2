/*
 * Singleton holding an LCD call flag, false until first set, with setter and getter locking one
 * shared object. Each set logs the requested and prior values, and each get logs the value read.
 */
package jp.co.velralio.advop.legacy;

import android.util.Log;

public class LCDCallStateHolder {
	private static final String LOG_TAG = "LegacyUI";
	private static final LCDCallStateHolder instance = new LCDCallStateHolder();

	Object LCDCallStateObject = new Object();

	private boolean LCDCallStateflg = false;

	private LCDCallStateHolder() {
	}

	public static LCDCallStateHolder getInstance() {
		return instance;
	}

	public void issetLCDCallStatus(boolean flg) {
		synchronized(LCDCallStateObject){
			if (flg){
				Log.i(LOG_TAG, "LCDCallStatus set true");
			}else{
				Log.i(LOG_TAG, "LCDCallStatus set false");
			}

			// Checked before the assignment below, so the log reports the old value, not the new
			// one.
			if (LCDCallStateflg){
				Log.i(LOG_TAG, "LCDCallStatus before true");
			}else{
				Log.i(LOG_TAG, "LCDCallStatus before false");
			}

			LCDCallStateflg = flg;
		}
	}

	public boolean isgetLCDCallStatus() {
		synchronized(LCDCallStateObject){
			if (LCDCallStateflg){
				Log.i(LOG_TAG, "LCDCallStatus get true");
			}else{
				Log.i(LOG_TAG, "LCDCallStatus get false");
			}
			return LCDCallStateflg;
		}
	}
}
