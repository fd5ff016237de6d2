/*
 * Logs its broadcast and calls notifyIsSoundBuzzer(true) on the Notification singleton, without
 * reading anything from the intent.
 */
package jp.co.velralio.advop.legacy.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import jp.co.velralio.advop.legacy.Notification;

public class SoundCompletedReceiver extends BroadcastReceiver {
    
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
        Log.i(LOG_TAG, "recv NOTIFY_INITIAL_SOUND_COMPLETED");

        // No null check guards this call, unlike the receivers that go through
        // ServiceInterfaceImpl, so it relies on Notification.getInstance returning an object.
        Notification nf = Notification.getInstance();

        nf.notifyIsSoundBuzzer(true);
    }
}
