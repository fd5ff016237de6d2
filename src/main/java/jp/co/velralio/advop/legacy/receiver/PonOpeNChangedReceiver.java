/*
 * Reports a PonOpeN change to ServiceInterfaceImpl as setPonOpeNChanged(0), but only when the
 * ready extra is true.
 */
package jp.co.velralio.advop.legacy.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import jp.co.velralio.advop.legacy.impl.ServiceInterfaceImpl;

/**
 * PonOpeN Changed Receiver.Recv PonOpeN Changed broadcast message.
 *
 */
public class PonOpeNChangedReceiver extends BroadcastReceiver {

	// Log
	private static final String LOG_TAG = "LegacyUI";

	@Override
	/**
	 * The PonOpeN has changed to low.
	 */
	public void onReceive(Context context, Intent reqIntent) {

		boolean ponopen = reqIntent.getBooleanExtra("ready", false);
		ServiceInterfaceImpl servIf = ServiceInterfaceImpl.getCreatedInstance();
		if (servIf != null) {
			// A missing ready extra reads as false and is logged as no change; nothing is sent
			// when the service object has not been created.
			if (ponopen) {
				Log.i(LOG_TAG, "recv PonOpeNChanged.H->L ");
				servIf.setPonOpeNChanged(0);

			} else {
				Log.i(LOG_TAG, "recv PonOpeNChanged.No Change ");
			}
		}
	}
}
