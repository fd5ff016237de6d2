/*
 * Handles a help information request that names a package. Only when the package_name extra equals
 * jp.co.velralio.advop.legacy and the service exists does it call askResumeGWApli. A null name
 * logs and returns, any other name is only logged, and with no service nothing is done.
 */
package jp.co.velralio.advop.legacy.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import jp.co.velralio.advop.legacy.impl.ServiceInterfaceImpl;

/**
 * HELP_INFO_ASK ブロードキャストを受信するレシーバ<BR>
 */
public class HelpServiceInfoAskReceiver extends BroadcastReceiver {
    private static final String LOG_TAG = "LegacyUI";

    @Override
    public void onReceive(Context context, Intent intent) {

        String package_name = intent.getStringExtra("package_name");
        // The service is fetched before the null check on the name but is used only after it.
        ServiceInterfaceImpl service = ServiceInterfaceImpl.getCreatedInstance();
        Log.i(LOG_TAG, "recv HELP_INFO_ASK " + package_name);

        // パッケージネームが"jp.co.velralio.advop.legacy"時のみService作成
        if (package_name == null) {
            Log.i(LOG_TAG, "recv HELP_INFO_ASK param null");
            return;
        } 

        if (service != null) {
            if (package_name.equals("jp.co.velralio.advop.legacy")){
                // ヘルプとのServiceを作る
                service.askResumeGWApli();
            } else {
                Log.i(LOG_TAG, "recv HELP_INFO_ASK param lui other=" + package_name);
            }
        }

    }
}
