/*
 * Handles a broadcast by asking the instance from ServiceInterfaceImpl.getCreatedInstance() to
 * display the user tool, then returns the int it gives back in the result extras under
 * USER_TOOL_EXTRA_KEY_RESULT. When that instance is null, no result is set.
 */
package jp.co.velralio.advop.legacy.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import jp.co.velralio.advop.legacy.impl.ServiceInterfaceImpl;
import jp.co.velralio.advop.legacy.util.Constant;

/**
 * ユーザツール表示要求を受信し、表示結果を応答します.
 * 
 *
 */
public class UserToolReceiver extends BroadcastReceiver {

    /**
     * ログ識別タグ.
     */
    private static final String LOG_TAG = "LegacyUI";

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i(LOG_TAG, "recv usertool");
        ServiceInterfaceImpl instance = ServiceInterfaceImpl.getCreatedInstance();
        if (instance != null) {
            int result = instance.displayUserTool();
            // Passing false returns the existing extras without creating any, so keys already
            // present survive. A new Bundle is made only when there are none.
            Bundle res = getResultExtras(false);
            if (res == null) {
                res = new Bundle();
            }
            res.putInt(Constant.USER_TOOL_EXTRA_KEY_RESULT, result);
            this.setResultExtras(res);
        }
    }

}
