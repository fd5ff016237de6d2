/*
 * Answers an ordered broadcast that asks for a string. It first starts ServiceMain and the service
 * thread, then looks the integer string_id up through JNIWrapper. The string bytes, language id
 * and code id go back in the result extras under result, lang_id and code_id.
 */
package jp.co.velralio.advop.legacy.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import jp.co.velralio.advop.legacy.ServiceMain;
import jp.co.velralio.advop.legacy.ServiceThread;
import jp.co.velralio.advop.legacy.data.StringIdResponse;
import jp.co.velralio.advop.legacy.jni.JNIWrapper;

public class StringIdReceiver extends BroadcastReceiver {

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
    public void onReceive(Context context, Intent argIntent) {
        Intent serviceIntent = new Intent(context, ServiceMain.class);
        context.startService(serviceIntent);    
        
        // Given the application context, so the thread holds a context that outlives this
        // onReceive call.
        ServiceThread.startThreadLazily(context.getApplicationContext());
        
        // A missing string_id is looked up as -1. The response is used without a null check, so
        // getString must return an object.
        int string_id = argIntent.getIntExtra("string_id", -1);
        
        Log.i(LOG_TAG, "recv GET_STRING id:"+ string_id);
        
        StringIdResponse resp = JNIWrapper.getInstance().getString(string_id);

        byte[] term = resp.getStringData();
        int lang_id = resp.getLangId();
        int code_id = resp.getCodeId();
        
        Bundle results = getResultExtras(false);
        // Result extras set by earlier receivers are kept and extended; a new Bundle is made only
        // when none exist.
        if(results == null) results = new Bundle();

        results.putByteArray("result", term);
        results.putInt("lang_id", lang_id);
        results.putInt("code_id", code_id);
        setResultExtras(results);
    }
}
