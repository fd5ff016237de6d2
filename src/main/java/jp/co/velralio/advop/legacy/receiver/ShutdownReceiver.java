/*
 * Only logs that its broadcast was received. onReceive touches neither the context nor the intent,
 * and it calls no other code apart from the log.
 */
package jp.co.velralio.advop.legacy.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class ShutdownReceiver extends BroadcastReceiver {

    ///////////////////////////////////////
    //  Private Constant
    ///////////////////////////////////////
    /** ログ用タグ */
    private static final String LOG_TAG = "LegacyUI";

    /** パッケージ名 */
    private static final String PACAGE_NAME = "jp.co.velralio.advop.legacy";    
    
    ///////////////////////////////////////
    //  public Method
    ///////////////////////////////////////
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i(LOG_TAG, "recv shutdown");
    }
}
