/*
 * Starts the ServiceMain service each time its broadcast arrives, then logs the event; the
 * received intent's contents are not read.
 */
package jp.co.velralio.advop.legacy.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import jp.co.velralio.advop.legacy.ServiceMain;

/**
 * Alarmbootが来た時の受信クラス
 *
 */
public class ServiceBootReceiver extends BroadcastReceiver {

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

        // The explicit intent names ServiceMain by class, so only that component is started. For a
        // running service, startService delivers another start command rather than a second
        // instance.
        Intent serviceIntent = new Intent(context, ServiceMain.class);
        context.startService(serviceIntent);

        Log.i(LOG_TAG, "recv Alarm TimeUp.");
        
    }
}
