/*
 * Ends the whole process when the system reports that one particular data package has been added;
 * every other broadcast or package is only logged.
 */
package jp.co.velralio.advop.legacy.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * LUIDataAppのインストールを知らせるBroadcastdを受け取る
 *
 */
public class LUIDataInstalledReceiver extends BroadcastReceiver {

    private static final String LOG_TAG = "LegacyUI";

    @Override
    /**
     * LUIDataAppインストール時に呼び出される
     */
    public void onReceive(Context context, Intent intent) {
        Log.i(LOG_TAG, "recv LUIDataInstalled.");

        if (intent.getAction().equals("android.intent.action.PACKAGE_ADDED")) {
            Log.i(LOG_TAG, "recv LUIDataInstalled. _PACKAGE_ADDED");

            final String pkgName = intent.getDataString();
            // getDataString returns the package as a URI of the form "package:<name>", so the
            // comparison includes the scheme prefix; System.exit stops the process, so no code
            // after it runs.
            if (pkgName.equals("package:jp.co.velralio.advop.legacydata")) {
                System.exit(0);
            }
        }
    }

}
