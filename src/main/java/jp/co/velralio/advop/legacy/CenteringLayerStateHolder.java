/*
 * Singleton holding a centering-layer flag, false until set. Both accessors lock the same object,
 * and unlike the back-key holder, the getter also logs each read.
 */
package jp.co.velralio.advop.legacy;

import android.util.Log;

public class CenteringLayerStateHolder {
	private static final String LOG_TAG = "LegacyUI";
	private static final CenteringLayerStateHolder instance = new CenteringLayerStateHolder();

	Object CenteringLayerStateObject = new Object();

	private boolean CenteringLayerStateflg = false;

	private CenteringLayerStateHolder() {
	}

	public static CenteringLayerStateHolder getInstance() {
		return instance;
	}

	public void issetCenteringLayerStatus(boolean flg) {
		synchronized(CenteringLayerStateObject){
			// This runs before the assignment, so the log shows the previous value next to the new
			// one.
			Log.i(LOG_TAG, "CenteringLayer set before =" + CenteringLayerStateflg + " set =" + flg);
			CenteringLayerStateflg = flg;
		}
	}

	public boolean isgetCenteringLayerStatus() {
		synchronized(CenteringLayerStateObject){
			Log.i(LOG_TAG, "CenteringLayerStatus get =" + CenteringLayerStateflg);
			return CenteringLayerStateflg;
		}
	}
}
