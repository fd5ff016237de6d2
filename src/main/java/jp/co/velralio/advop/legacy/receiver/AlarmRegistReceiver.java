/*
 * Re-arms a repeating alarm each time its broadcast arrives. It builds a broadcast PendingIntent
 * for Constant.ALARMREGIST_ACTION_NAME, cancels any alarm already tied to it, and schedules a new
 * one on the elapsed-realtime clock.
 */
package jp.co.velralio.advop.legacy.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;

import jp.co.velralio.advop.legacy.util.Constant;

/**
 * ALARM_REGIST_INTENT ブロードキャストを受信するレシーバ<BR>
 */
public class AlarmRegistReceiver extends BroadcastReceiver {
    private static final String LOG_TAG = "LegacyUI";

    @Override
    public void onReceive(Context context, Intent intent) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Used both as the first delay and as the repeat interval, in milliseconds: 30000 ms is 30
        // seconds.
        long trigger_ms = 30000L;

        Intent alarmIntent = new Intent(Constant.ALARMREGIST_ACTION_NAME);
        // The same action and request code 0 make this PendingIntent match the one from earlier
        // calls, so cancel below removes the old alarm.
        PendingIntent pi = PendingIntent.getBroadcast(context.getApplicationContext(), 0, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // 既存のアラームを解除してから周期アラームを再登録する
        am.cancel(pi);
        // ELAPSED_REALTIME does not wake the device; the first fire is 30 s from now, and after
        // that every 30 s.
        am.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + trigger_ms, trigger_ms, pi);
        Log.i(LOG_TAG, "recv Alarm TimeSet.");
    }
}
