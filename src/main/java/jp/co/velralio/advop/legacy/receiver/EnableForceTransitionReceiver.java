/*
 * Copies the enabled extra of a broadcast into the service's force-transition setting. A missing
 * extra reads as false and so disables the setting; when the service has not been created, the
 * value is only logged.
 */
package jp.co.velralio.advop.legacy.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import jp.co.velralio.advop.legacy.impl.ServiceInterfaceImpl;

/**
 * ENABLE_FORCE_TRANSITION ブロードキャストを受信するレシーバ<BR>
 */
public class EnableForceTransitionReceiver extends BroadcastReceiver {
    private static final String LOG_TAG = "LegacyUI";

    @Override
    public void onReceive(Context context, Intent intent) {

        boolean enable = intent.getBooleanExtra("enabled", false);
        Log.i(LOG_TAG, "recv EnableForceTransition " + enable);

        ServiceInterfaceImpl service = ServiceInterfaceImpl.getCreatedInstance();
        if (service != null) {
            service.setForceTransitionEnabled(enable);
        }
    }
}
