/*
 * Reads the login state from the result extras of an ordered broadcast: login_status true gives
 * eLOGIN, and false or missing gives eLOGOUT. The state is passed to UtoolKeyDisplayableCondition;
 * a null result bundle only logs a warning.
 */
package jp.co.velralio.advop.legacy.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import jp.co.velralio.advop.legacy.utool.UtoolKeyDisplayableCondition;
import jp.co.velralio.advop.legacy.utool.UtoolKeyDisplayableCondition.EUKDC_LOGIN_STATE;

public class GetExternalLoginStateReceiver extends BroadcastReceiver {
    private static final String LOG_TAG = "LegacyUI";
    private static final String LOGIN_STATUS = "login_status";

    @Override
    public void onReceive(Context context, Intent intent) {

        Bundle b = getResultExtras(false);
        if (b == null) {
            Log.w(LOG_TAG, "recv GetExtLoginState. But bundle is null!");
            return;
        } else {
            // This eLOGIN start value is always replaced by one of the two branches below.
            EUKDC_LOGIN_STATE state = EUKDC_LOGIN_STATE.eLOGIN;
            if (b.getBoolean(LOGIN_STATUS)) {
                state = EUKDC_LOGIN_STATE.eLOGIN;
            } else {
                state = EUKDC_LOGIN_STATE.eLOGOUT;
            }
            Log.i(LOG_TAG, "recv GetExtLoginState. state:" + state);
            UtoolKeyDisplayableCondition.getInstance().notifyExternalLoginState(state);
        }
    }
}
