/*
 * Turns a priority application broadcast into a call to
 * UtoolKeyDisplayableCondition.notifyPriorityAplInfo with one EUKDC_PRIORITY_APL_INFO constant.
 * For the app-manager package, the type extra selects the constant by ordinal. Any other package
 * name always gets the first constant, and a missing package name is ignored.
 */
package jp.co.velralio.advop.legacy.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import jp.co.velralio.advop.legacy.utool.UtoolKeyDisplayableCondition;

/**
 * Priority Apl Info Receiver.Recv PriorityAplInfo broadcast message.
 *
 */
public class PriorityAplInfoReceiver extends BroadcastReceiver {

    private static final String LOG_TAG = "LegacyUI";

    private static final String PACKAGE_NAME_LAM = "jp.co.velralio.advop.legacyappmanager";
    private static final String KEY_SHORTCUT_TYPE = "type";
    private static final String KEY_PACKAGE_NAME = "PACKAGE_NAME";

    @Override
    /**
     * recv PriorityAplInfo broadcast message.
     *
     * @see jp.co.velralio.advop.legacy.utool.UtoolKeyDisplayableCondition#
     *      notifyPriorityAplInfo(
     *      jp.co.velralio.advop.legacy.utool.UtoolKeyDisplayableCondition
     *      .EUKDC_PRIORITY_APL_INFO)
     */
    public void onReceive(Context context, Intent priorityAplInfoIntent) {

        // values() returns the constants in declaration order, so the type extra can be used
        // directly as an index into this array.
        UtoolKeyDisplayableCondition.EUKDC_PRIORITY_APL_INFO[] EUKDC_info =
                UtoolKeyDisplayableCondition.EUKDC_PRIORITY_APL_INFO.values();
        String package_name = priorityAplInfoIntent.getStringExtra(KEY_PACKAGE_NAME);
        int shortcut_type = priorityAplInfoIntent.getIntExtra(KEY_SHORTCUT_TYPE, -1);

        Log.i(LOG_TAG, "recv PriorityAplInfo.  name:" + package_name + " shortcut_type:"
                + shortcut_type);
        if (package_name != null) {
            // アプリ連携(PackageName=LegacyAppMngr)
            if (package_name.equals(PACKAGE_NAME_LAM)) {
                // A missing type (-1), or an index at or past the number of constants, is rejected
                // with a log; for example, with three constants, types 0 to 2 pass and 3 returns
                // early.
                if (shortcut_type < 0 || shortcut_type >= EUKDC_info.length) {
                    Log.i(LOG_TAG, "recv PriorityAplInfo param error");
                    return;
                }
                UtoolKeyDisplayableCondition.getInstance().notifyPriorityAplInfo(
                        EUKDC_info[shortcut_type]);
            } else {
                // shortcutなし(PackageName=other)
                UtoolKeyDisplayableCondition.getInstance().notifyPriorityAplInfo(EUKDC_info[0]);
            }
        }
    }

}
