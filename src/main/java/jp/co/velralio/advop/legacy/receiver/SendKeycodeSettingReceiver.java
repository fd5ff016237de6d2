/*
 * Forwards the integer SETTING extra of a broadcast to the service interface's
 * setSendKeycodeSetting, and does nothing when getCreatedInstance returns null.
 */
package jp.co.velralio.advop.legacy.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import jp.co.velralio.advop.legacy.impl.ServiceInterfaceImpl;

public class SendKeycodeSettingReceiver extends BroadcastReceiver {
    
    ///////////////////////////////////////
    //  Private Constant
    ///////////////////////////////////////
    /** ログ用タグ */
    private static final String LOG_TAG = "LegacyUI";

    ///////////////////////////////////////
    //  public Method
    ///////////////////////////////////////
    /**
     * 受信実装
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing SETTING extra reads as 0 and is forwarded like any other value, so it cannot
        // be told apart from an explicit 0.
        int setting = intent.getIntExtra("SETTING", 0);

        ServiceInterfaceImpl iface = ServiceInterfaceImpl.getCreatedInstance();

        if (iface != null) {
            Log.i(LOG_TAG, "recv SendKeycodeSetting.");

            Bundle results = getResultExtras(false);
            if(results == null) results = new Bundle();

            //setSendKeycodeSetting
            iface.setSendKeycodeSetting(setting);
        }
    }
}
