/*
 * When its broadcast arrives and the service interface exists, checks whether the legacy UI is
 * inactive and the latest soft keyboard kind is STATE. Only in that combination does it call
 * Notification.wakeup_copyAct(0).
 */
package jp.co.velralio.advop.legacy.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import jp.co.velralio.advop.legacy.Notification;
import jp.co.velralio.advop.legacy.data.SoftKeyBoardKind;
import jp.co.velralio.advop.legacy.impl.ServiceInterfaceImpl;

public class StateInfoShowReceiver extends BroadcastReceiver {
    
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
        Log.i(LOG_TAG, "recv state_show");

        ServiceInterfaceImpl iface = ServiceInterfaceImpl.getCreatedInstance();

        if (iface != null) {
            boolean isActive = false;
            boolean isState = false;

            isActive = iface.isLegacyUiActive();
            // getLatestSoftKeyBoardKind returns an int, so it is compared with the enum's getValue
            // rather than with the enum constant itself.
            if(iface.getLatestSoftKeyBoardKind() == SoftKeyBoardKind.STATE.getValue()) {
                isState = true;
            }

            Log.i(LOG_TAG, "[state_show]a:" + isActive + " d:" + isState);
            
            // An active UI or any other keyboard kind leads to no action. Both flags are logged
            // first, which shows which condition held it back.
            if(!isActive && isState) {
                Notification.getInstance().wakeup_copyAct(0);
            }
        }
    }
}
