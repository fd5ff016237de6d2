/*
 * Reads the integer MODE extra from a broadcast, logs it, and hands it to the service interface's
 * setShutdownModeInfo when getCreatedInstance returns an instance.
 */
package jp.co.velralio.advop.legacy.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import jp.co.velralio.advop.legacy.impl.ServiceInterfaceImpl;

public class ShutdownModeInfoReceiver extends BroadcastReceiver {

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
        // -1 is the fallback when MODE is absent. It is logged and forwarded unchanged, so the
        // receiving side sees -1 for a missing mode.
        int shutdown_mode = argIntent.getIntExtra("MODE", -1);
        ServiceInterfaceImpl iface = ServiceInterfaceImpl.getCreatedInstance();
        
        if(iface != null){
            Log.i(LOG_TAG, "rcv ShutdownModeInfo:" + shutdown_mode);
            
            iface.setShutdownModeInfo(shutdown_mode);
        }
    }
}
