/*
 * Copies the stop_enabled extra into the service's stop-key reject setting through
 * setKeyRejectEnabledStopKey. Its extra key differs from the enabled key used by the plain
 * key-reject broadcast; a missing value reads as false, and with no created service the value is
 * only logged.
 */
package jp.co.velralio.advop.legacy.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import jp.co.velralio.advop.legacy.impl.ServiceInterfaceImpl;

/**
 * ENABLE_KEY_REJECT_STOPKEYブロードキャストを受信するレシーバ<BR>
 */
public class EnableKeyRejectStopKeyReceiver extends BroadcastReceiver {
    private static final String LOG_TAG = "LegacyUI";

    @Override
    public void onReceive(Context context, Intent intent) {

        boolean stopkey_enabled = intent.getBooleanExtra("stop_enabled", false);
        Log.i(LOG_TAG, "recv EnableKeyStopKeyReject " + stopkey_enabled);
        
        ServiceInterfaceImpl service = ServiceInterfaceImpl.getCreatedInstance();
        if (service != null) {
            service.setKeyRejectEnabledStopKey(stopkey_enabled);
        }
    }
}
