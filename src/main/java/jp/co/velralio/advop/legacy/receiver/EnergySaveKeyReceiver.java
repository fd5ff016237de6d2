/*
 * Simulates an energy-save hard key on the service. It first records whether the controller should
 * be notified, taken from the notify_controller extra with a default of true, and then sends hard
 * key 38 as a 1-then-0 pair. Nothing happens when the service has not been created.
 */
package jp.co.velralio.advop.legacy.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.util.Log;

import jp.co.velralio.advop.legacy.impl.ServiceInterfaceImpl;

/**
 * ESKEY DOWN, ESKEY UP ブロードキャストを受信するレシーバ<BR>
 */
public class EnergySaveKeyReceiver extends BroadcastReceiver {
    private static final String LOG_TAG = "LegacyUI";

    @Override
    public void onReceive(Context context, Intent intent) {

        Log.i(LOG_TAG, "recv EnergySave key");
        ServiceInterfaceImpl service = ServiceInterfaceImpl.getCreatedInstance();
        if (service != null) {
            int keyId = 38;
            boolean isNotifyController = intent.getBooleanExtra("notify_controller", true);
            Log.i(LOG_TAG, "notify EnergySavekey CTL:" + isNotifyController);

            try {
                // The flag is set before either key event is sent; a RemoteException from a key
                // call skips the calls after it and is only logged.
                service.setIsNotifyKeyOfController(isNotifyController);
                service.onHardKeyEvent(keyId, 1);
                service.onHardKeyEvent(keyId, 0);
            } catch (RemoteException e) {
                Log.e(LOG_TAG, "can't send EnergySave key");
            }
        }
    }
}
