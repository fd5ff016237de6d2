/*
 * When the ordered broadcast's result code is 0, starts ServiceMain, starts the service thread
 * lazily, and then tells native code that the disconnect confirmation arrived. Any non-zero result
 * code returns before any of these steps.
 */
package jp.co.velralio.advop.legacy.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import jp.co.velralio.advop.legacy.ServiceMain;
import jp.co.velralio.advop.legacy.ServiceThread;
import jp.co.velralio.advop.legacy.jni.JNIWrapper;

/**
 * TERM_CONFIRM, FINISHED_CONFIRM ブロードキャストを受信するレシーバ<BR>
 */
public class DisconnectConfirmReceiver extends BroadcastReceiver {
    private static final int FRAMEWORK_SUCCESS = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        int resultCode = getResultCode();
        if (resultCode != FRAMEWORK_SUCCESS) {
            return; // 戻り値が異常値
        }

        Intent start = new Intent(context, ServiceMain.class);
        context.startService(start);
        // The application context outlives this onReceive call, so it is the one handed to the
        // thread.
        ServiceThread.startThreadLazily(context.getApplicationContext());
        JNIWrapper.getInstance().setDisconnectConfirmResponse();
    }
}
