/*
 * Records a system overlay registration through setOverLaySystem, a separate setter from the one
 * the application overlay receivers use: 1 if the ID extra is the login authentication identifier,
 * otherwise 2.
 */
package jp.co.velralio.advop.legacy.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import jp.co.velralio.advop.legacy.impl.ServiceInterfaceImpl;

/**
 * OverLaySystem Registration Receiver.Recv SystemRegist broadcast message.
 *
 */
public class OverLaySystemRegistReceiver extends BroadcastReceiver {

	// Log
	private static final String LOG_TAG = "LegacyUI";

	@Override
	/**
	 * Registration of an application.
	 */
	public void onReceive(Context context, Intent reqIntent) {

		String package_name = reqIntent.getStringExtra("ID");
		ServiceInterfaceImpl servIf = ServiceInterfaceImpl.getCreatedInstance();
		Log.i(LOG_TAG, "recv OverLaySystemRegister name:" + package_name);

		// An absent ID or a not-yet-created ServiceInterfaceImpl means no call at all; the
		// comparison is exact and case-sensitive, so any other spelling yields 2.
		if (package_name != null && servIf != null) {
			if (package_name.equals("jp.co.velralio.advop.auth.LOGIN")) {
				// Determine Authentication
				Log.i(LOG_TAG, "recv OverLaySystemRegister Set Auth");
				servIf.setOverLaySystem(1);

			} else {
				// Determine Non-Authentication
				Log.i(LOG_TAG, "recv OverLaySystemRegister Non Auth");
				servIf.setOverLaySystem(2);
			}
		}
	}
}
