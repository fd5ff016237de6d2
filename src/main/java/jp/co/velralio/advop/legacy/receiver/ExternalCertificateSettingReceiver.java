/*
 * Maps the external_auth extra of a broadcast to a validity state, eVALID when true and eINVALID
 * when false or absent. It passes that state to the shared UtoolKeyDisplayableCondition instance
 * on every call, without needing the service instance.
 */
package jp.co.velralio.advop.legacy.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import jp.co.velralio.advop.legacy.utool.UtoolKeyDisplayableCondition;
import jp.co.velralio.advop.legacy.utool.UtoolKeyDisplayableCondition.EUKDC_VALID;

public class ExternalCertificateSettingReceiver extends BroadcastReceiver {
    private static final String LOG_TAG = "LegacyUI";
    private static final String EXTERNAL_AUTH = "external_auth";

    @Override
    public void onReceive(Context context, Intent intent) {
        EUKDC_VALID state = EUKDC_VALID.eINVALID;
        if (intent.getBooleanExtra(EXTERNAL_AUTH, false)) {
            state = EUKDC_VALID.eVALID;
        }
        Log.i(LOG_TAG, "recv ExtCertSetting. state:" + state);

        UtoolKeyDisplayableCondition.getInstance().notifyExternalCertificateSetting(state);
    }
}
