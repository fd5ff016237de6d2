/*
 * Acts as the final receiver of an ordered broadcast. When the result code is 0, it reads the
 * designer and service key-code byte arrays from the result extras. It then schedules a Handler
 * that passes them to setSpModeCode once the service interface exists. Other result codes are
 * ignored without a log.
 */
package jp.co.velralio.advop.legacy.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import jp.co.velralio.advop.legacy.impl.ServiceInterfaceImpl;

public class SpModeCodeReceiver extends BroadcastReceiver {
    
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
        int ret = getResultCode();

        // When this receiver is used from SpModeChangedReceiver, the initial code is 0, so a chain
        // where no receiver changes the code also reaches this branch.
        if(ret == 0) {
            Log.i(LOG_TAG, "recv SpModeCode");

            Bundle bun = getResultExtras(false);

            // With no result extras, as happens when no receiver in the chain set any, the request
            // is logged and dropped.
            if(bun != null) {
                byte[] keyset_d = bun.getByteArray("keycode_set_designer");
                byte[] keyset_s = bun.getByteArray("keycode_set_service");
                
                // Either array may be null if the extras lack that key; both are passed on as they
                // are.
                new SpModeCodeHandler(keyset_d, keyset_s).sendEmptyMessage(30);
            }
            else {
                Log.i(LOG_TAG, "[SpModeCode] data null");
            }
        }
    }
    
    private class SpModeCodeHandler extends Handler {
        private byte[] keysetDesigner;
        private byte[] keysetService;
        
        public SpModeCodeHandler(byte[] keyset_d, byte[] keyset_s) {
            super();
            keysetDesigner = keyset_d;
            keysetService = keyset_s;
        }
        
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            
            ServiceInterfaceImpl iface = ServiceInterfaceImpl.getCreatedInstance();

            // Same countdown as in SpModeChangedReceiver: what starts at 30 and drops by one per
            // 1000 ms retry, and the data is dropped at 0.
            if(iface == null) {
                if(msg.what <= 0) Log.w(LOG_TAG, "[SpModeCode] ignored...");
                else this.sendEmptyMessageDelayed(msg.what-1, 1000);
            }
            else {
                iface.setSpModeCode(keysetDesigner, keysetService);
                Log.w(LOG_TAG, "[SpModeCode] set! " + msg.what);
            }
        }
    }
}
