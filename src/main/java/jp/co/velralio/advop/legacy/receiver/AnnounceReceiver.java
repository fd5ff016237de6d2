/*
 * Reacts to an announce broadcast by reading its kind string and show flag and mapping kind
 * through AnnounceAplKind.getEnum. Only for the ECO kind, and only when the service exists, it
 * sends the service a touch key code as a 1-then-0 pair. The show flag is logged but does not
 * change what is sent.
 */
package jp.co.velralio.advop.legacy.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.util.Log;

import jp.co.velralio.advop.legacy.data.AnnounceAplKind;
import jp.co.velralio.advop.legacy.impl.ServiceInterfaceImpl;

/**
 * AnnounceReceiverブロードキャストを受信するレシーバ<BR>
 */
public class AnnounceReceiver extends BroadcastReceiver {
    private static final String LOG_TAG = "LegacyUI";

    @Override
    public void onReceive(Context context, Intent intent) {
        // The key code sent as both the ON and the OFF event of the ECO pair.
        int keycode_conf = 33308;

        String kind = intent.getStringExtra("kind");
        boolean show = intent.getBooleanExtra("show", false);

        AnnounceAplKind aplKind = AnnounceAplKind.getEnum(kind);
        Log.i(LOG_TAG, "recv announce " + kind + " " + show);

        // アプリが起動していなくてもNotifyは実施する。
        if (aplKind == AnnounceAplKind.ECO) {
            /*
             * for ECO
             */
            ServiceInterfaceImpl service = ServiceInterfaceImpl.getCreatedInstance();
            if (service != null) {
                try {
                    // The events are sent as 1 then 0; a RemoteException on the first call skips
                    // the second and is only logged.
                    service.onTouchKeyEventCode(0, keycode_conf, 1); // ECOのON
                    service.onTouchKeyEventCode(0, keycode_conf, 0); // ECOのOFF
                } catch (RemoteException e) {
                    Log.e(LOG_TAG, "can't send announce " + kind);
                }
            }
        }
    }
}
