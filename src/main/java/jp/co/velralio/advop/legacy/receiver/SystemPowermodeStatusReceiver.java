/*
 * Serves as the result receiver of an ordered broadcast. When the result code is 0, it reads the
 * boolean POWERMODE_RESULT from the result extras and reports it through
 * JNIWrapper.setSystemPowermodeStatusResponse.
 */
package jp.co.velralio.advop.legacy.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import jp.co.velralio.advop.legacy.jni.JNIWrapper;

/**
 * 電源モード状態の受信クラス
 *
 */
public class SystemPowermodeStatusReceiver extends BroadcastReceiver {
    
    ///////////////////////////////////////
    //  Private Constant
    ///////////////////////////////////////
    /** ログ用タグ */
    private final String LOG_TAG = "LegacyUI";

    ///////////////////////////////////////
    //  public Method
    ///////////////////////////////////////
    /**
     * 受信実装
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e(LOG_TAG, "rcv resSysPowStat");
        boolean resBoolean = false;
        int ret = 0;
        Bundle resultBundle;

        ret = getResultCode();
        // A non-zero result code leads to no call to JNIWrapper at all.
        if (ret == 0) {
            resultBundle = getResultExtras(false);
            // With no result extras, the response is still sent, as false, after an error log. So
            // result code 0 always produces exactly one call to setSystemPowermodeStatusResponse.
            if (resultBundle != null) {
                resBoolean = resultBundle.getBoolean("POWERMODE_RESULT", false);
            } else {
                Log.e(LOG_TAG, "can't receive SystemPowermodeStatus resultBundle is null");
            }
            
            JNIWrapper.getInstance().setSystemPowermodeStatusResponse(resBoolean);
        }
    }
}
