/*
 * Saves the OP_PANEL value of a power-mode reply in PowerModeResultHolder, 0 when the extra is
 * absent, and answers the ordered broadcast with result 0 in the result extras.
 */
package jp.co.velralio.advop.legacy.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import jp.co.velralio.advop.legacy.PowerModeResultHolder;

/**
 * Power Mode Change Request Receiver.Recv Power Mode Change Request broadcast
 * message.
 *
 */
public class PowerModeResultReceiver extends BroadcastReceiver {

	private static final String LOG_TAG = "LegacyUI";

	@Override
	/**
	 * recv Power Mode Change broadcast message.
	 *
	 * @see jp.co.velralio.advop.legacy.PowerModeResultHolder
	 */
	public void onReceive(Context context, Intent powerModeResIntent) {

		int oppanel = powerModeResIntent.getIntExtra("OP_PANEL", 0);
		Log.i(LOG_TAG, "recv PowerModeResult op_panel=" + oppanel);

		// This receiver does not depend on ServiceInterfaceImpl, so the value is stored even
		// before that object exists.
		PowerModeResultHolder.getInstance().setPowerModeResult_oppanel(oppanel);
		int result = 0;
		Bundle bundle = getResultExtras(false);
		if (bundle == null) {
			bundle = new Bundle();
		}

		bundle.putInt("result", result);
		setResultExtras(bundle);
	}
}
