/*
 * Forwards a ten-key broadcast to the service as a hard key event, passing the keycode and state
 * extras through unchanged. Only states 1 (on) and 0 (off) are sent; any other state, including
 * the -1 used when the extra is missing, is logged as unknown. Nothing happens when the service
 * has not been created.
 */
package jp.co.velralio.advop.legacy.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.util.Log;

import jp.co.velralio.advop.legacy.impl.ServiceInterfaceImpl;

/**
 * TEN_KEY_INFO ブロードキャストを受信するレシーバ<BR>
 */
public class KeyInfoReceiver extends BroadcastReceiver {
    private static final String LOG_TAG = "LegacyUI";
    private static final String KEY_CODE = "keycode";
    private static final String KEY_STATE = "state";

    private static final int KEY_STATE_ON = 1;
    private static final int KEY_STATE_OFF = 0;

    @Override
    public void onReceive(Context context, Intent intent) {

        ServiceInterfaceImpl service = ServiceInterfaceImpl.getCreatedInstance();
        try {
            if (service != null) {
                // A missing keycode is passed on as -1 whenever the state is valid; keycode is not
                // range-checked here.
                int keycode = intent.getIntExtra(KEY_CODE, -1);
                int keystate = intent.getIntExtra(KEY_STATE, -1);
                Log.i(LOG_TAG, "rcv TEN_KEY_INFO st:" + keystate);
                if (keystate == KEY_STATE_ON || keystate == KEY_STATE_OFF) {
                    // The RemoteException catch wraps the whole body, so a failed send is only
                    // logged.
                    service.onHardKeyEvent(keycode, keystate);
                } else {
                    Log.e(LOG_TAG, "unknown tenkey state:" + keystate);
                }
            }
        } catch (RemoteException e) {
            Log.e(LOG_TAG, "can't send ten key");
        }
    }
}
