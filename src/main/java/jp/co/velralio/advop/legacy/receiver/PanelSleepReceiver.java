package jp.co.velralio.advop.legacy.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import jp.co.velralio.advop.legacy.impl.ServiceInterfaceImpl;

/**
 * Service Send Panel(operation panel) Sleep Broadcast Message.
 *
 */
public class PanelSleepReceiver extends BroadcastReceiver {

	private static final String LOG_TAG = "LegacyUI";

	@Override
	/**
	 * recv Panel Sleep broadcast message.
	 */
	public void onReceive(Context context, Intent intent) {
		Log.i(LOG_TAG, "recv PanelSleep");
		// Only logs. The returned instance is discarded and nothing else happens.
		ServiceInterfaceImpl.getCreatedInstance();
	}

}
