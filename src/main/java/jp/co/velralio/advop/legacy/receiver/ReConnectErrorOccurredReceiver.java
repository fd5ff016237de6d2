/*
 * Forwards a reconnect-error broadcast to ServiceInterfaceImpl.setReConnectErrorOccurred and
 * ignores it while that object has not been created; the intent's content is not read and no
 * result is set.
 */
package jp.co.velralio.advop.legacy.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import jp.co.velralio.advop.legacy.impl.ServiceInterfaceImpl;

/**
 * ReConnect Error Occurred Receiver.Recieve ReConnectErrorOccurred
 * broadcast message.
 *
 */
public class ReConnectErrorOccurredReceiver extends BroadcastReceiver {

    private static final String LOG_TAG = "LegacyUI";

    @Override
    /**
     * recv ReConnectErrorOccurred broadcast message.
     */
    public void onReceive(Context context, Intent msgIntent) {
        ServiceInterfaceImpl servIf = ServiceInterfaceImpl.getCreatedInstance();

        if (servIf != null) {
            Log.i(LOG_TAG, "recv ReConnectErrorOccurred.");
            // The call takes no argument, so repeated broadcasts produce repeated identical calls.
            servIf.setReConnectErrorOccurred();
        }

    }

}
