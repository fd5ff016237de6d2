/*
 * Passes the STATE extra of a panel wake-up broadcast to ServiceInterfaceImpl.setPanelWakeupInfo;
 * without that extra it only logs a parameter error.
 */
package jp.co.velralio.advop.legacy.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import jp.co.velralio.advop.legacy.impl.ServiceInterfaceImpl;

/**
 * Panel Wake-up Request Receiver.Recieve Panel Wake-up Request
 * broadcast message.
 *
 */
public class PanelWakeupInfoReceiver extends BroadcastReceiver {

    private static final String LOG_TAG = "LegacyUI";

    @Override
    /**
     * recv Panel Wake-up Request broadcast message.
     */
    public void onReceive(Context context, Intent msgIntent) {
        // hasExtra is checked first because getIntExtra would otherwise hide a missing value
        // behind the default 0; a STATE that is present is still dropped if the service object has
        // not been created.
        if (msgIntent.hasExtra("STATE")) {
            int state = msgIntent.getIntExtra("STATE", 0);
            ServiceInterfaceImpl servIf = ServiceInterfaceImpl.getCreatedInstance();

            if (servIf != null) {
                Log.i(LOG_TAG, "recv PanelWakeupInfo.");
                servIf.setPanelWakeupInfo(state);
            }
        } else {
            Log.i(LOG_TAG, "recv PanelWakeupInfo param error");
        }

    }

}
