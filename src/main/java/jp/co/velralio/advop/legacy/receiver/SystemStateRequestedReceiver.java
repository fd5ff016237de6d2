/*
 * Signals the service interface through setSystemStateRequested each time its broadcast arrives.
 * Nothing is read from the intent, and the signal is dropped silently when getCreatedInstance
 * returns null.
 */
package jp.co.velralio.advop.legacy.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import jp.co.velralio.advop.legacy.impl.ServiceInterfaceImpl;

public class SystemStateRequestedReceiver extends BroadcastReceiver {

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
        ServiceInterfaceImpl iface = ServiceInterfaceImpl.getCreatedInstance();
        
        // The log call sits inside the null check, so a dropped request leaves no log line.
        if(iface != null) {
            Log.i(LOG_TAG, "recv SystemStateRequested.");
            
            iface.setSystemStateRequested();
        }
    }
}
