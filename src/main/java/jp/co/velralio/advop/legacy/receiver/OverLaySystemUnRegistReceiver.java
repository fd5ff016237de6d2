/*
 * Resets the system overlay state to 0 when an unregister broadcast arrives.
 */
package jp.co.velralio.advop.legacy.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import jp.co.velralio.advop.legacy.impl.ServiceInterfaceImpl;

/**
 * OverLaySystem Unregister Receiver.Recv SystemUnRegist broadcast message.
 *
 */
public class OverLaySystemUnRegistReceiver extends BroadcastReceiver {

	// Log
	private static final String LOG_TAG = "LegacyUI";

	@Override
	/**
	 * Unregister of an application.
	 */
	public void onReceive(Context context, Intent reqIntent) {

		String package_name = reqIntent.getStringExtra("ID");
		ServiceInterfaceImpl servIf = ServiceInterfaceImpl.getCreatedInstance();
		Log.i(LOG_TAG, "recv OverLaySystemUnRegister name:" + package_name);

		// The ID value is not compared, so any non-null ID resets the state, including one that
		// was registered with value 2; with no ID or no ServiceInterfaceImpl nothing changes.
		if (package_name != null && servIf != null) {
			Log.i(LOG_TAG, "recv OverLaySystemUnRegister UnSet Auth");
			servIf.setOverLaySystem(0);

		}
	}
}
