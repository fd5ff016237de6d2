/*
 * Handles the matching-language reply only once ServiceInterfaceImpl has been created: it records
 * through Notification that boot-up is the first time, and it passes the ordered-broadcast result
 * extras on without adding anything.
 */
package jp.co.velralio.advop.legacy.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import jp.co.velralio.advop.legacy.Notification;
import jp.co.velralio.advop.legacy.impl.ServiceInterfaceImpl;

/**
 * Service Send Matching Language Broadcast Message.
 *
 */
public class MatchingLanguageResReceiver extends BroadcastReceiver {

    private static final String LOG_TAG = "LegacyUI";

    @Override
    /**
     * recv Matching Language broadcast message.
     */
    public void onReceive(Context context, Intent matchingLangResIntent) {
        ServiceInterfaceImpl servIf = ServiceInterfaceImpl.getCreatedInstance();
        if (servIf != null) {
            Log.i(LOG_TAG, "recv MatchingLanguageRes");

            // A missing result bundle is replaced by an empty one, so setResultExtras in this
            // branch always receives a non-null bundle.
            Bundle bundle = getResultExtras(false);
            if (bundle == null) {
                bundle = new Bundle();
            }

            final Notification notify = Notification.getInstance();
            notify.writeIsBootUpFirstTime(true);

            setResultExtras(bundle);
        }
    }

}
