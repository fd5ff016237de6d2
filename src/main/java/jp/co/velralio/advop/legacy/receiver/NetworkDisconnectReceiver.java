/*
 * Prepares for a network disconnect by calling setNetworkDisconnect on the created
 * ServiceInterfaceImpl, then returns the existing result extras, or an empty bundle, without
 * adding any values.
 */
package jp.co.velralio.advop.legacy.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import jp.co.velralio.advop.legacy.impl.ServiceInterfaceImpl;

/**
 * Network Disconnect Receiver.recv PrepareNetworkDisconnect.
 *
 */
public class NetworkDisconnectReceiver extends BroadcastReceiver {

    private static final String LOG_TAG = "LegacyUI";

    @Override
    /**
     * recv PrepareNetworkDisconnect broadcast message.
     */
    public void onReceive(Context context, Intent intent) {
        ServiceInterfaceImpl servIf = ServiceInterfaceImpl.getCreatedInstance();
        if (servIf != null) {
            Log.i(LOG_TAG, "recv PrepareNetworkDisconnect.");
            Bundle bundle = getResultExtras(false);
            if (bundle == null) {
                bundle = new Bundle();
            }
            // If ServiceInterfaceImpl has not been created, neither this call nor setResultExtras
            // happens, so the result extras stay as the sender or an earlier receiver left them.
            servIf.setNetworkDisconnect();
            setResultExtras(bundle);

        }
    }

}
