/*
 * Derives a login state from the broadcast action alone: the NOTIFY_CTL_EXTERNAL_AUTH_LOGIN action
 * gives eLOGIN, and any other action gives eLOGOUT. The state is passed to
 * UtoolKeyDisplayableCondition on every call, and no extras are read.
 */
package jp.co.velralio.advop.legacy.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import jp.co.velralio.advop.legacy.utool.UtoolKeyDisplayableCondition;
import jp.co.velralio.advop.legacy.utool.UtoolKeyDisplayableCondition.EUKDC_LOGIN_STATE;

public class ExternalLoginStateReceiver extends BroadcastReceiver {
    private static final String LOG_TAG = "LegacyUI";
    private static final String LOGIN_ACTION = "jp.co.velralio.advop.auth.NOTIFY_CTL_EXTERNAL_AUTH_LOGIN";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        EUKDC_LOGIN_STATE state = EUKDC_LOGIN_STATE.eLOGOUT;
        // A null action skips the comparison and keeps the eLOGOUT default; the log below then
        // prints null.
        if (action != null) {
            if(action.equals(LOGIN_ACTION)) {
                state = EUKDC_LOGIN_STATE.eLOGIN;
            }else{
                // LOGOUT状態
                state = EUKDC_LOGIN_STATE.eLOGOUT;
            }
        }
        Log.i(LOG_TAG, "recv ExtLoginState. str:" + action);

        UtoolKeyDisplayableCondition.getInstance().notifyExternalLoginState(state);
    }
}
