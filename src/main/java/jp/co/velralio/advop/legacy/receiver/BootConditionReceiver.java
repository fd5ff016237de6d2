/*
 * Passes the bootmode extra to the service, then marks the ordered broadcast's result extras with
 * lui_received=true so that the sender and any later receivers can see it. A missing extra only
 * logs. When the service is not created nothing is done and the result extras are left untouched.
 */
package jp.co.velralio.advop.legacy.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import jp.co.velralio.advop.legacy.impl.ServiceInterfaceImpl;

/**
 * IS_BOOT_CONDITION ブロードキャストを受信するレシーバ<BR>
 */
public class BootConditionReceiver extends BroadcastReceiver {
    private static final String LOG_TAG = "LegacyUI";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle;
        if(intent.hasExtra("bootmode")){
            int bootmode = intent.getIntExtra("bootmode", 0);

            ServiceInterfaceImpl service = ServiceInterfaceImpl.getCreatedInstance();
            if (service != null) {
                Log.i(LOG_TAG, "recv NotifyBootCondition.");
                // With false, getResultExtras returns null rather than creating a bundle, so a new
                // one is made below; keys put by earlier receivers are kept.
                bundle = this.getResultExtras(false);

                if (bundle == null) {
                    bundle = new Bundle();
                }

                // The service is updated before the flag is written, so lui_received is set only
                // after setBootCondition has returned.
                service.setBootCondition(bootmode);

                bundle.putBoolean("lui_received", true);
                this.setResultExtras(bundle);
            }
        }else{
            Log.i(LOG_TAG, "recv NotifyBootCondition param error");
        }
    }
}
