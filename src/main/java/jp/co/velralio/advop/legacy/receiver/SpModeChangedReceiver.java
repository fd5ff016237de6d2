/*
 * Handles a mode-change broadcast in one of two ways. If the setting extra equals 1, the intent's
 * two key-code byte arrays go to a Handler that retries until the service interface exists and
 * then calls setSpModeCode. If the extra is absent, it sends an ordered broadcast whose final
 * result goes to a new SpModeCodeReceiver. That receiver reads the same two arrays from the result
 * extras and follows the same retry path.
 */
package jp.co.velralio.advop.legacy.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import jp.co.velralio.advop.legacy.impl.ServiceInterfaceImpl;

public class SpModeChangedReceiver extends BroadcastReceiver {
    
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
        Log.i(LOG_TAG, "recv SpModeChanged");

        if(intent.hasExtra("setting")) {
            int setting = intent.getIntExtra("setting", 0);
            Log.i(LOG_TAG, "SpModeChanged setting=" + setting);

            // Any setting other than 1 is only logged; nothing is stored.
            if(setting == 1) {
                byte[] keyset_d = intent.getByteArrayExtra("keycode_set_designer");
                byte[] keyset_s = intent.getByteArrayExtra("keycode_set_service");
                
                // The message code 30 acts as a retry budget, counted down by one for each second
                // that passes without an interface.
                new SpModeCodeHandlers(keyset_d, keyset_s).sendEmptyMessage(30);
            }
        }
        else {
            Log.i(LOG_TAG, "SpModeChanged call GET_SP_MODE_INFO");

            Intent request = new Intent("jp.co.velralio.advop.auth.GET_SP_MODE_INFO");
            request.addFlags(2<<22);
            SpModeCodeReceiver sub = new SpModeCodeReceiver();
            // Passing sub as the result receiver makes SpModeCodeReceiver run once, after every
            // receiver of the ordered broadcast. It starts from result code 0 with no initial data
            // or extras.
            context.sendOrderedBroadcast(
                request, null, sub, null, 
                0, null, null);
        }
    }
    
    /**
     * Built with the no-argument Handler constructor, so it binds to the looper of the thread
     * running onReceive, normally the main thread, and every retry is posted back there.
     */
    private class SpModeCodeHandlers extends Handler {
        private byte[] keysetDesigner;
        private byte[] keysetService;
        
        public SpModeCodeHandlers(byte[] keyset_d, byte[] keyset_s) {
            super();
            keysetDesigner = keyset_d;
            keysetService = keyset_s;
        }
        
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            
            ServiceInterfaceImpl iface = ServiceInterfaceImpl.getCreatedInstance();

            // Retry trace: starting at 30, a null interface posts what=29 after 1000 ms, then 28,
            // and so on. If the interface is still null when what reaches 0, the arrays are
            // dropped with a warning, which gives at most 31 checks over about 30 seconds.
            if(iface == null) {
                if(msg.what <= 0) Log.w(LOG_TAG, "[SpModeChanged] ignored...");
                else this.sendEmptyMessageDelayed(msg.what-1, 1000);
            }
            else {
                iface.setSpModeCode(keysetDesigner, keysetService);

                Log.w(LOG_TAG, "[SpModeChanged] set! " + msg.what);
            }
        }
    }
}
