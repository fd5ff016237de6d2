/*
 * Reads the certificate setting from the result extras of an ordered broadcast, not from the
 * intent. A true external_auth result gives eVALID, and false or absent gives eINVALID; the state
 * is passed to UtoolKeyDisplayableCondition. When no result bundle exists, it logs a warning and
 * sends no notification.
 */
package jp.co.velralio.advop.legacy.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import jp.co.velralio.advop.legacy.utool.UtoolKeyDisplayableCondition;
import jp.co.velralio.advop.legacy.utool.UtoolKeyDisplayableCondition.EUKDC_VALID;

public class GetExternalCertificateSettingReceiver extends BroadcastReceiver {
    private static final String LOG_TAG = "LegacyUI";
    private static final String EXTERNAL_AUTH = "external_auth";

    @Override
    public void onReceive(Context context, Intent intent) {

        // Passing false stops an empty bundle from being created, so null here means no result
        // extras were set.
        Bundle b = getResultExtras(false);
        if (b == null) {
            Log.w(LOG_TAG, "recv GetExtCertSetting. But bundle is null!");
            return;
        } else {
            EUKDC_VALID state = EUKDC_VALID.eINVALID;
            if (b.getBoolean(EXTERNAL_AUTH)) {
                state = EUKDC_VALID.eVALID;
            }
            Log.i(LOG_TAG, "recv GetExtCertSetting. state:" + state);
            UtoolKeyDisplayableCondition.getInstance().notifyExternalCertificateSetting(state);
        }
        
    }
}
