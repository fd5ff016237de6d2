/*
 * Turns a standard soft-key broadcast into a call on the running service. It reads the action,
 * code and flags extras, each -1 when absent. Only when the service instance exists and code is 3
 * does it forward the key, with the state inverted: action 0 becomes 1 and action 1 becomes 0.
 */
package jp.co.velralio.advop.legacy.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.util.Log;

import jp.co.velralio.advop.legacy.impl.ServiceInterfaceImpl;

/**
 * BROADCAST_INTENT_ANDROID_KEYCODE_STANDARD_SW ブロードキャストを受信するレシーバ<BR>
 */
public class AndroidStandardSWKeyReceiver extends BroadcastReceiver {
    private static final String LOG_TAG = "LegacyUI";

    @Override
    public void onReceive(Context context, Intent intent) {

        int action = intent.getIntExtra("action", -1);
        int code = intent.getIntExtra("code", -1);
        int flags = intent.getIntExtra("flags", -1);

        // When the service has not been created this is null, and the broadcast is dropped without
        // any log.
        ServiceInterfaceImpl service = ServiceInterfaceImpl.getCreatedInstance();

        if (service != null) {
            Log.e(LOG_TAG, "rcv StandardSWKey action:" + action + " code:" + code  + " flags:" + flags);

            try {                
                // For code 3, any action other than 0 or 1 sends nothing; flags is only logged.
                if(code == 3){
                    // StopKeyボタン
                    if(action == 0){
                        service.onAndroidSoftKeyEvent(code, 1);
                    }else if(action == 1){
                        service.onAndroidSoftKeyEvent(code, 0);
                    }
                }else{
                    Log.e(LOG_TAG, "unknown key");
                }
            } catch (RemoteException e) {
                Log.e(LOG_TAG, "can't send Stop key");
            }
        }
    }
}
