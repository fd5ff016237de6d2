/*
 * For the sender of an ordered broadcast, asks the service interface to close the user tool and
 * returns the int it reports under result in the result extras.
 */
package jp.co.velralio.advop.legacy.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import jp.co.velralio.advop.legacy.impl.ServiceInterfaceImpl;

public class UserToolCloseReceiver extends BroadcastReceiver {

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
        int result = 0;
        Log.i(LOG_TAG, "recv usertool close");

        ServiceInterfaceImpl iface = ServiceInterfaceImpl.getCreatedInstance();
        
        // With no interface instance, nothing is written, so the sender sees the result extras
        // unchanged rather than a 0.
        if(iface != null) {
            result = iface.closeUserTool();
        
            Bundle results = getResultExtras(false);
            // Earlier extras are kept, and a new Bundle is made only when none exist;
            // setResultExtras then publishes it as the broadcast result.
            if(results == null) results = new Bundle();
            
            results.putInt("result", result);
            setResultExtras(results);
        }
    }
}
