/*
 * On a network-disconnect confirmation, has the created ServiceInterfaceImpl drop its USB0
 * connection information, then answers the ordered broadcast with result 0 in the result extras.
 */
package jp.co.velralio.advop.legacy.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import jp.co.velralio.advop.legacy.impl.ServiceInterfaceImpl;

/**
 * Network Disconnect Confirm Receiver.Recieve NetworkDisconnectConfirm
 * broadcast message.
 *
 */
public class NetworkDisconnectConfirmReceiver extends BroadcastReceiver {

	private static final String LOG_TAG = "LegacyUI";

	@Override
	/**
	 * recv NetworkDisconnectConfirm broadcast message.
	 */
	public void onReceive(Context context, Intent intent) {
		ServiceInterfaceImpl servIf = ServiceInterfaceImpl.getCreatedInstance();
		if (servIf != null) {
			Log.i(LOG_TAG, "recv NetworkDisconnectConfirm.");
			// disconnectUSB0Info runs synchronously before the reply is written, so the sender
			// sees result 0 only after it returns; the result value is fixed at 0.
			servIf.disconnectUSB0Info();
			Log.i(LOG_TAG, "end  NetworkDisconnectConfirm.");
			int result = 0;
			Bundle bundle = getResultExtras(false);
			if (bundle == null) {
				bundle = new Bundle();
			}

			bundle.putInt("result", result);
			setResultExtras(bundle);

		}
	}

}
