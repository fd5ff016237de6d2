/*
 * Turns its broadcast into a pair of hard-key events for key code 34 on the service interface,
 * sending 1 and then 0. It does nothing when no interface instance exists.
 */
package jp.co.velralio.advop.legacy.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.util.Log;

import jp.co.velralio.advop.legacy.impl.ServiceInterfaceImpl;

public class StopKeyReceiver extends BroadcastReceiver {
    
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
        Log.i(LOG_TAG, "recv Stop key");
        ServiceInterfaceImpl iface = ServiceInterfaceImpl.getCreatedInstance();
        final int keycode = 34;
        if(iface != null) {
            try {
                // The 1 call goes before the 0 call. If the first throws RemoteException, the
                // second is skipped and only an error is logged.
                iface.onHardKeyEvent(keycode, 1);
                iface.onHardKeyEvent(keycode, 0);
            } catch(RemoteException e) {
                Log.e(LOG_TAG, "can't send Stop key");
            }
        }
    }
}
