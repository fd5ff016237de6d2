/*
 * Turns an integer state extra into soft-key events on the service interface, always with key code
 * 100. State 0 sends 1, state 1 sends 0, and state 2 sends 1 then 0.
 */
package jp.co.velralio.advop.legacy.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.util.Log;

import jp.co.velralio.advop.legacy.impl.ServiceInterfaceImpl;

public class StateInfoKeyReceiver extends BroadcastReceiver {
    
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
        // A missing state reads as -1. That value, or any value other than 0, 1 or 2, sends
        // nothing.
        int state = intent.getIntExtra("state", -1);
        
        Log.e(LOG_TAG, "rcv StateInfo key:" + state);
        ServiceInterfaceImpl iface = ServiceInterfaceImpl.getCreatedInstance();
        final int keycode = 100;

        try {
            if(iface != null) {
                if(state == 0) iface.onAndroidSoftKeyEvent(keycode, 1);
                else if(state == 1) iface.onAndroidSoftKeyEvent(keycode, 0);
                else if(state == 2) {
                    // For state 2, the 1 event goes before the 0 event, the same 1-then-0 pair
                    // that StopKeyReceiver sends.
                    iface.onAndroidSoftKeyEvent(keycode, 1);
                    iface.onAndroidSoftKeyEvent(keycode, 0);
                }
            }
        } catch(RemoteException e) {
            // A RemoteException from either call ends the attempt. For state 2, a failure on the
            // first call skips the second.
            Log.e(LOG_TAG, "can't send Stateinfo key");
        }
    }
}
