/*
 * Reads the result of an ordered broadcast and reports a boot mode to native code through
 * JNIWrapper.setBootModeResponse. A non-zero result code or a null result bundle returns early, so
 * no response is sent. Otherwise a BOOT_MODE boolean of true gives STANDBY_MODE (1), and false or
 * a missing key gives SHUTDOWN_MODE (0).
 */
package jp.co.velralio.advop.legacy.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import jp.co.velralio.advop.legacy.jni.JNIWrapper;

/**
 * BOOT_MODE ブロードキャストを受信するレシーバ<BR>
 */
public class BootModeReceiver extends BroadcastReceiver {
    private static final int FRAMEWORK_SUCCESS = 0;
    private static final int SHUTDOWN_MODE = 0;
    private static final int STANDBY_MODE = 1;
    private static final String BOOT_MODE = "BOOT_MODE";

    @Override
    public void onReceive(Context context, Intent intent) {
        int boot_mode = SHUTDOWN_MODE;
        // getResultCode and getResultExtras read the values left by the sender or by earlier
        // receivers of this ordered broadcast.
        int resultCode = getResultCode();
        if (resultCode != FRAMEWORK_SUCCESS) {
            return; // 戻り値が異常値
        }
        Bundle extras = getResultExtras(false);
        if (extras == null) {
            return; // Extra領域にデータなし
        }
        if (extras.containsKey(BOOT_MODE)) {
            boolean bootState = extras.getBoolean(BOOT_MODE);
            boot_mode = bootState ? STANDBY_MODE : SHUTDOWN_MODE;
        }
        JNIWrapper jni = JNIWrapper.getInstance();
        jni.setBootModeResponse(boot_mode);
    }
}
