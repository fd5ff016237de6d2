/*
 * Copies the enabled extra into the service's key-reject setting through setKeyRejectEnabled. A
 * missing extra reads as false and so turns the setting off; with no created service, the value is
 * logged and dropped.
 */
package jp.co.velralio.advop.legacy.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import jp.co.velralio.advop.legacy.impl.ServiceInterfaceImpl;

/**
 * ENABLE_KEY_REJECTブロードキャストを受信するレシーバ<BR>
 */
public class EnableKeyRejectReceiver extends BroadcastReceiver {
    private static final String LOG_TAG = "LegacyUI";

    @Override
    public void onReceive(Context context, Intent intent) {

        boolean enable = intent.getBooleanExtra("enabled", false);
        Log.i(LOG_TAG, "recv EnableKeyReject " + enable);

        ServiceInterfaceImpl service = ServiceInterfaceImpl.getCreatedInstance();
        if (service != null) {
            service.setKeyRejectEnabled(enable);
        }
    }
}
