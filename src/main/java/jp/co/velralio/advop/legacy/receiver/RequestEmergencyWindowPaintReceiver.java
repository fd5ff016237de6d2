/*
 * Receives a broadcast carrying an integer MESSAGE extra and passes that value to the service
 * interface through setDrawingSCInfo. A broadcast without the extra is only logged.
 */
package jp.co.velralio.advop.legacy.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import jp.co.velralio.advop.legacy.impl.ServiceInterfaceImpl;

/**
 * 緊急画面描画要求の受信クラス
 *
 */
public class RequestEmergencyWindowPaintReceiver extends BroadcastReceiver {
    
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
        int status = 0;
        // The extra is checked for presence first, so a missing MESSAGE is logged as a parameter
        // error instead of being passed on as the default 0.
        if (intent.hasExtra("MESSAGE")) {
            status = intent.getIntExtra("MESSAGE", 0);
            ServiceInterfaceImpl iface = ServiceInterfaceImpl.getCreatedInstance();

            // If getCreatedInstance returns null, the value is dropped with no retry and no log
            // line.
            if (iface != null) {
                Log.i(LOG_TAG, "recv RequestEmergencyWindowPaint.");

                iface.setDrawingSCInfo(status);
            }
        }
        else {
            Log.i(LOG_TAG, "recv RequestEmergencyWindowPaint param error");
        }
    }
}
