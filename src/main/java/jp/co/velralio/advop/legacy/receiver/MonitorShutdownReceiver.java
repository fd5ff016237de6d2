/*
 * Passes the boolean ANS extra of a shutdown reply, false when it is absent, to
 * ServiceInterfaceImpl.setExitState; the reply is dropped if that service object has not been
 * created.
 */
package jp.co.velralio.advop.legacy.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import jp.co.velralio.advop.legacy.impl.ServiceInterfaceImpl;

public class MonitorShutdownReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean isDone = intent.getBooleanExtra("ANS", false);
        ServiceInterfaceImpl servIf = ServiceInterfaceImpl.getCreatedInstance();
        if (servIf != null) {
            servIf.setExitState(isDone);
        }
    }

}
