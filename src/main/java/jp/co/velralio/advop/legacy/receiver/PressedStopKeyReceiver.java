/*
 * Turns the state extra of a stop-key broadcast into soft key events for the STOP key on the
 * created ServiceInterfaceImpl, catching any RemoteException from those calls.
 */
package jp.co.velralio.advop.legacy.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.util.Log;

import jp.co.velralio.advop.legacy.impl.ServiceInterfaceImpl;

/**
 * MonitorServiceからSTOPキーイベントを受け取る
 *
 */
public class PressedStopKeyReceiver extends BroadcastReceiver {

    private static final String LOG_TAG = "LegacyUI";

    @Override
    public void onReceive(Context context, Intent stopKeyIntent) {
        int action = stopKeyIntent.getIntExtra("state", -1);
        Log.e(LOG_TAG, "rcv Stop key:" + action);
        ServiceInterfaceImpl servIf = ServiceInterfaceImpl.getCreatedInstance();
        try {
            if (servIf != null) {
                final int KEY_PRESS_STOP = 98;
                // Mapping: state 0 sends (98, 1), state 1 sends (98, 0), and state 2 sends both in
                // that order; -1 for a missing extra, or any other value, sends nothing.
                if (action == 0) {
                    servIf.onAndroidSoftKeyEvent(KEY_PRESS_STOP, 1);
                } else if (action == 1) {
                    servIf.onAndroidSoftKeyEvent(KEY_PRESS_STOP, 0);
                } else if (action == 2) {
                    servIf.onAndroidSoftKeyEvent(KEY_PRESS_STOP, 1);
                    servIf.onAndroidSoftKeyEvent(KEY_PRESS_STOP, 0);
                }
            }
        } catch (RemoteException e) {
            Log.e(LOG_TAG, "can't send Stop key");
        }
    }

}
