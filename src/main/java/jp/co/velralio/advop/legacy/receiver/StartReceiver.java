/*
 * Logs the broadcast, then starts ServiceMain through an explicit intent. The received intent's
 * action and extras are not checked, so any broadcast routed here starts the service.
 */
package jp.co.velralio.advop.legacy.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import jp.co.velralio.advop.legacy.ServiceMain;

public class StartReceiver extends BroadcastReceiver {
    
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
    public void onReceive(Context context, Intent argIntent) {
        Log.i(LOG_TAG, "recv BOOT_COMPLETED");
        // Calling startService on a running service only delivers another start command, so
        // repeated broadcasts do not create extra instances.
        Intent serviceIntent = new Intent(context, ServiceMain.class);
        context.startService(serviceIntent);
    }
}
