/*
 * Passes the integer suppress extra of a broadcast to setSuppressScEnabled on the service
 * interface. Without the extra it logs a parameter error, and without an interface it does
 * nothing.
 */
package jp.co.velralio.advop.legacy.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import jp.co.velralio.advop.legacy.impl.ServiceInterfaceImpl;

public class SuppressLoopBackScReceiver extends BroadcastReceiver {

    ///////////////////////////////////////
    //  public Method
    ///////////////////////////////////////
    /**
     * 受信実装
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // The presence check separates a missing extra from an explicit 0, which is forwarded like
        // any other value.
        if (intent.hasExtra("suppress")) {
            int flag = intent.getIntExtra("suppress", 0);
            ServiceInterfaceImpl iface = ServiceInterfaceImpl.getCreatedInstance();
            
            if (iface != null) {
                iface.setSuppressScEnabled(flag);
                
            }
            
        } else {
            Log.i("LegacyUI","rcv SupLoopBack param error");
        }
        
        
    }
}
