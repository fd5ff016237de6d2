/*
 * Eagerly created singleton holding the last panel state result, -1 until the first set. The
 * setter and getter lock a shared object and log the values they handle.
 */
package jp.co.velralio.advop.legacy;

import android.util.Log;

public class PanelStateResultHolder {

	private static final String LOG_TAG = "LegacyUI";
	private static final PanelStateResultHolder instance = new PanelStateResultHolder();

	Object PanelStateResultObject = new Object();
	/**
	 * -1 marks that setPanelStateResult has not been called yet.
	 */
	private int PanelStateResult = -1;
	
	private PanelStateResultHolder() {
	}

	public static PanelStateResultHolder getInstance() {
		return instance;
	}

	
	public void setPanelStateResult(int panel_state_result) {
		synchronized(PanelStateResultObject){
			Log.i(LOG_TAG, "PanelStateResult set=" + panel_state_result + " before=" + PanelStateResult);
			PanelStateResult = panel_state_result;
		}
	}

	public int getPanelStateResult() {
		synchronized(PanelStateResultObject){
			Log.i(LOG_TAG, "PanelStateResult get=" + PanelStateResult);
			return PanelStateResult;
		}
	}
}
