/*
 * Decides from each reply to a monitor-service state request whether that service has ended. When
 * it has, it saves a debug log through Notification, shows the Sc673 error dialog and calls exit
 * on the polling handler passed to the constructor. The previous reply value is kept in prevValue,
 * so successive replies must reach the same instance for the change check to work.
 */
package jp.co.velralio.advop.legacy.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import jp.co.velralio.advop.legacy.Notification;
import jp.co.velralio.advop.legacy.act.Sc673ErrorDialog;

/**
 * MonitorServiseState Result Receiver.
 * MonitorServiceStateRequestの返信を受信する
 *
 */
public class MonitorServiceStateResultReceiver extends BroadcastReceiver {

    private static final String LOG_TAG = "LegacyUI";
    private static final String EXTRA_MODIFIED = "modified";

    /**
     * Last "modified" value seen; -1 means there was no earlier reply, so a first reply of 1 is
     * not treated as a kill.
     */
    private int prevValue = -1;

    private final Notification.MonitorServicePolling mHandler;

    public MonitorServiceStateResultReceiver(final Notification.MonitorServicePolling handler) {
        this.mHandler = handler;
    }

    @Override
    /**
     * recv MonitorServiceState Result broadcast message.
     */
    public void onReceive(Context context, Intent stateResIntent) {
        Bundle bundle = getResultExtras(false);
        boolean isMoniServKilled = false;
        if (bundle == null) {
            Log.i(LOG_TAG, "MoniServPolling: no response");
            isMoniServKilled = true; // broadcast Intentの無応答なので終了を認識
        } else {
            int value = bundle.getInt(EXTRA_MODIFIED, -1);
            Log.i(LOG_TAG, "MoniServPolling: " + prevValue + "->" + value);
            // Worked cases: no bundle or a missing key (-1) means killed; a first reply of 1 (prev
            // -1) is accepted; a later 1 after any earlier value, such as 0 then 1, means killed;
            // 0 never does.
            if (value == -1) {
                isMoniServKilled = true;
            } else if (prevValue != -1 && value == 1) {
                isMoniServKilled = true;
            }
            prevValue = value;
        }

        if (isMoniServKilled) {
            Log.i(LOG_TAG, "MoniServPolling: detect killed");
            // Order: the debug-log save is requested before the dialog is shown and before the
            // handler's exit is called.
            Notification.getInstance().sendBroadcastSaveDebugLog();
            Sc673ErrorDialog.show(context.getApplicationContext());
            mHandler.exit();
        }
    }

}
