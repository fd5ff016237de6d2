/*
 * Turns the result extras of an ordered broadcast into a priority application info value for
 * UtoolKeyDisplayableCondition. It reads PACKAGE_NAME and type. For the LAM package name, type is
 * used as an index into the EUKDC_PRIORITY_APL_INFO constants; for any other package, the first
 * constant is sent. A missing bundle, a missing package name or an out-of-range type logs a
 * warning and sends nothing.
 */
package jp.co.velralio.advop.legacy.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import jp.co.velralio.advop.legacy.utool.UtoolKeyDisplayableCondition;
import jp.co.velralio.advop.legacy.utool.UtoolKeyDisplayableCondition.EUKDC_PRIORITY_APL_INFO;

/**
 * コスモサービスからのレスポンスを受け取るレシーバー<BR>
 */
public class GetPriorityAplInfoReceiver extends BroadcastReceiver {
    private static final String LOG_TAG = "LegacyUI";
    private static final String KEY_SHORTCUT_TYPE = "type"; // 返却結果の種別を示す
    private static final String KEY_PACKAGE_NAME = "PACKAGE_NAME"; // 返却結果に埋め込むパッケージ名キー
    private static final String PACKAGE_NAME_LAM = "jp.co.velralio.advop.legacyappmanager"; // LAMのパッケージ名

    @Override
    public void onReceive(Context context, Intent intent) {

        // values() lists the constants in declaration order, so type 0 picks the first constant, 1
        // the second, and so on; reordering the enum changes what each type selects.
        final EUKDC_PRIORITY_APL_INFO[] apl_info = EUKDC_PRIORITY_APL_INFO.values();

        String package_name;
        int shortcut_type;

        // LAM以外のパッケージ名の場合に通知するDefault値
        final EUKDC_PRIORITY_APL_INFO default_info = apl_info[0];

        // bundle データにパッケージ名を詰めるように。
        Bundle b = getResultExtras(false);
        if (b == null) {
            Log.w(LOG_TAG, "recv GetPriorityAplInfo. But bundle is null!");
            return;
        }

        package_name = b.getString(KEY_PACKAGE_NAME);
        if (package_name == null) {
            Log.w(LOG_TAG, "recv GetPriorityAplInfo. But package_name is null!");
            return;
        }
        // getInt returns 0 for a missing key, so an absent type selects apl_info[0], the same
        // constant as the default.
        shortcut_type = b.getInt(KEY_SHORTCUT_TYPE);

        Log.i(LOG_TAG, "recv GetPriorityAplInfo.  name:" + package_name + " shortcut_type:" + shortcut_type);

        // コスモのパッケージ名はLAMのみ
        if (package_name.equals(PACKAGE_NAME_LAM)) {
            // For example, with three constants, type 2 sends apl_info[2], while 3 or -1 returns
            // without notifying.
            if (shortcut_type < 0 || shortcut_type >= apl_info.length) {
                Log.w(LOG_TAG, "recv GetPriorityAplInfo. But shortcut_type is out of range!");
                return;
            }
            UtoolKeyDisplayableCondition.getInstance().notifyPriorityAplInfo(apl_info[shortcut_type]);
        } else {
            // LAM以外はDefault
            UtoolKeyDisplayableCondition.getInstance().notifyPriorityAplInfo(default_info);
        }
    }
}
