package jp.co.velralio.advop.legacy.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import jp.co.velralio.advop.legacy.ServiceMain;

/**
 * Exported receiver that another app reaches by its component name. The delivery itself takes
 * the app out of Android's stopped state; like StartReceiver, it then starts ServiceMain.
 */
public class ReleaseStoppedStateReceiver extends BroadcastReceiver {

    private static final String LOG_TAG = "LegacyUI";

    @Override
    public void onReceive(Context context, Intent argIntent) {
        Log.i(LOG_TAG, "recv release stopped state");
        context.startService(new Intent(context, ServiceMain.class));
    }
}
