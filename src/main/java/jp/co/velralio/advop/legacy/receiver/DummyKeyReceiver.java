/*
 * Turns a dummy key broadcast into a touch press and release at (800, 600) on the service. It acts
 * only when the region extra is 1 and the service both exists and reports the legacy UI as active.
 * Any other region, including the -1 used for a missing intent or extra, sends nothing.
 */
package jp.co.velralio.advop.legacy.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.util.Log;

import jp.co.velralio.advop.legacy.impl.ServiceInterfaceImpl;

/**
 * Dummy KEY DOWN, DUMMY KEY UP ブロードキャストを受信するレシーバ<BR>
 */
public class DummyKeyReceiver extends BroadcastReceiver {
    private static final String LOG_TAG = "LegacyUI";
    private static final String REGION_KEY = "region";

    @Override
    public void onReceive(Context context, Intent intent) {
        int region = getRegion(intent);
        Log.i(LOG_TAG, "recv Dummy key r:" + region);
        ServiceInterfaceImpl service = ServiceInterfaceImpl.getCreatedInstance();
        // The null test comes first, so isLegacyUiActive is never called on a missing service; the
        // region is already logged even when the broadcast is ignored.
        if (service == null || !service.isLegacyUiActive()) {
            return;
        }
        switch (region) {
        case 1:
            try {
                service.onTouchKeyEvent(800, 600, 1);
                service.onTouchKeyEvent(800, 600, 0);
            } catch (RemoteException e) {
                Log.e(LOG_TAG, "can't send Dummy key");
            }
            break;
        default:
            break;
        }
    }

    /**
     * Returns the region extra, or -1 when the intent is null or lacks the extra.
     */
    private int getRegion(Intent intent) {
        int region = -1;
        if (intent != null) {
            region = intent.getIntExtra(REGION_KEY, -1);
        }
        return region;
    }
}
