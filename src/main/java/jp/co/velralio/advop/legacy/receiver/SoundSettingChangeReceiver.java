/*
 * Reads an integer KEY and a string VALUE from a broadcast and logs both. When the service
 * interface exists, it stores the setting through SharedPreferenceRegister.setSoundSetting using
 * only the key.
 */
package jp.co.velralio.advop.legacy.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import jp.co.velralio.advop.legacy.SharedPreferenceRegister;
import jp.co.velralio.advop.legacy.impl.ServiceInterfaceImpl;

public class SoundSettingChangeReceiver extends BroadcastReceiver {
    
    ///////////////////////////////////////
    //  Private Constant
    ///////////////////////////////////////
    /** ログ用タグ */
    private static final String LOG_TAG = "LegacyUI";

    ///////////////////////////////////////
    //  public Method
    ///////////////////////////////////////
    /**
     * 受信実装
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // KEY defaults to -1 when absent and VALUE may be null; both appear in the log, but only
        // the key is passed on.
        int key = intent.getIntExtra("KEY", -1);
        String value = intent.getStringExtra("VALUE");
        
        Log.i(LOG_TAG, "recv Sound Pref Change key=" + key + " value=" + value);

        // The interface instance serves only as a gate: it must be non-null before the preference
        // is written, but no method is called on it.
        ServiceInterfaceImpl iface = ServiceInterfaceImpl.getCreatedInstance();

        if (iface != null) {
            //setSoundSetting
            SharedPreferenceRegister.getInstance().setSoundSetting(key);
        }
    }
}
