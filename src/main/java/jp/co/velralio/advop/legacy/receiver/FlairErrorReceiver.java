/*
 * Flags on the service that a FlairError report arrived, ignoring the intent's contents; when the
 * service has not been created, the broadcast is dropped.
 */
package jp.co.velralio.advop.legacy.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import jp.co.velralio.advop.legacy.impl.ServiceInterfaceImpl;

/**
 * FlairErrorカウント報告をブロードキャストを受信するレシーバ<BR>
 */
public class FlairErrorReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ServiceInterfaceImpl service = ServiceInterfaceImpl.getCreatedInstance();
        if (service != null) {
            service.setFlairErrorReceived();
        }
    }
}
