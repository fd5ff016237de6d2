/*
 * Sends one touch press and release at (800, 600) to the service for each broadcast received. It
 * reads no extras and makes no active-UI check; when the service has not been created, nothing is
 * sent.
 */
package jp.co.velralio.advop.legacy.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.util.Log;

import jp.co.velralio.advop.legacy.impl.ServiceInterfaceImpl;

/**
 * Fake KEY DOWN, Fake KEY UP ブロードキャストを受信するレシーバ<BR>
 */
public class FakeKeyReceiver extends BroadcastReceiver {
    private static final String LOG_TAG = "LegacyUI";

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i(LOG_TAG, "recv Req Fake key.");
        ServiceInterfaceImpl service = ServiceInterfaceImpl.getCreatedInstance();
        if (service != null) {
            try {
                // Sent as 1 then 0; a RemoteException on the first call skips the second.
                service.onTouchKeyEvent(800, 600, 1);
                service.onTouchKeyEvent(800, 600, 0);
            } catch (RemoteException e) {
                Log.e(LOG_TAG, "can't send Fake key");
            }
        }
    }
}
