/*
 * Handles a controller reboot broadcast. When the ready extra is false or absent, it asks
 * Notification to broadcast that the home key should be shown; when ready is true, it only logs.
 */
package jp.co.velralio.advop.legacy.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import jp.co.velralio.advop.legacy.Notification;

/**
 * CONTROLLER_REBOOT ブロードキャストを受信するレシーバ<BR>
 */
public class ControllerRebootReceiver extends BroadcastReceiver {
    private static final String LOG_TAG = "LegacyUI";

    @Override
    public void onReceive(Context context, Intent intent) {

        boolean isCTLReboot = intent.getBooleanExtra("ready", false);
        Log.i(LOG_TAG, "recv CONTROLLER_REBOOT isCTLReboot=" + isCTLReboot);
        if (isCTLReboot==false){
            Notification.getInstance().sendBroadcastShowHomeKey();
        }
    }
}
