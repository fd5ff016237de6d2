package jp.co.velralio.advop.legacy.widget;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * ウィジェットの起動、ウィジェットの有効/無効処理をするクラスです。<br>
 * ウィジェットの定期的な画面更新リクエストをブロードキャストで<br>
 * GwAppliServiceに送信します。
 */
public class GwAppli extends AppWidgetProvider {

    private final String TAG = "GwAppli";
    private static final String ACTION_START_MY_ALARM = "jp.co.velralio.advop.legacy.widget.ACTION_START_MY_ALARM";
    private final long interval = 5 * 1000; // 5sec
    /**
     * Static so the value lasts between broadcasts, each of which is handled by a new provider
     * instance. It goes back to false if the process restarts; onReceive sets it again while a
     * widget is still placed.
     */
    private static Boolean startflag = false;

    /**
     * ウィジェット有効時に呼び出されます。<br>
     * ウィジェットの起動／復帰などのイベントを検出し、<br>
     * 画面更新サービスを起動します。
     * @param context ウィジェットのアプリケーションコンテキスト
     */
    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);

        startflag = true;

        // ステート機能を持ったサービスを起動
        Intent intent  = new Intent(context, GwAppliService.class);
        context.startService(intent);

        Log.i(TAG, "onEnabled. startflag:" + startflag);
    }

    /**
     * アプリウィジェットの更新が必要な場合に呼び出されます。<br>
     * 本メソッド内ではウィジェットの表示更新リクエストの<br>
     * アラーム登録のみ行います。
     * @param context ウィジェットのアプリケーションコンテキスト
     * @param appWidgetManager ウィジェットの情報を保持するクラス
     * @param appWidgetIds ウィジェットのIDリスト
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

        // Only schedules the first alarm. Refresh requests begin when it fires.
        setAlarm(context);
        Log.i(TAG, "onUpdate");
    }

    /**
     * ウィジェットにBroadcastされたインテントを受け取った際に<br>
     * 呼び出されます。<br>
     * 
     * 本メソッドでは、画面の定期的な更新要求を処理するためのアラームが<br>
     * 発行された際に呼び出されます。<br>
     * 
     * ウィジェットの画面を更新させるために、サービスにIntentを発行して
     * 画面更新の要求を送信します。<br>
     * 更新のアラームが再発行された場合にも有効となります。<br>
     * 次回の更新までの間隔をAlarmManagerに登録します。
     * 
     * @param context ウィジェットのアプリケーションコンテキスト
     * @param intent ウィジェットにBroadcastされたインテント
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // super.onReceive dispatches onEnabled, onUpdate and onDisabled before this check, so
        // those run whatever the flag holds.
        super.onReceive(context, intent);

     // Receiveしたintentがサービス停止後にも受信されるため、
		// サービス起動を制御するために本フラグで状態を保持する
        if (startflag == false) {
            startflag = AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, GwAppli.class)).length > 0;
        }
        if (startflag == false) {
            return;
        }

        String action = intent.getAction();

        if (ACTION_START_MY_ALARM.equals(action)) {
        	// サービスに要求を送信して画面更新を行う
            Intent serviceIntent = new Intent(context, GwAppliService.class);
            // サービス起動のためにGwAppliServiceクラスを指定する
            context.startService(serviceIntent);
            // 次の更新のアラームを登録する
            setAlarm(context);
        }
        Log.i(TAG, "onReceive");
    }

    /**
     * アプリウィジェットが、ホーム画面上から削除されたときに<br>
     * 呼び出されます。
     * 画面更新サービスを停止します。<br>
     * @param context ウィジェットのアプリケーションコンテキスト
     */
    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);

        Intent intent  = new Intent(context, GwAppliService.class);
        context.stopService(intent);

        startflag = false;
        Log.i(TAG, "onDisable. startflag:" + startflag);
    }

    /**
     * アプリウィジェットの更新処理を要求するイベントを<br>
     * 発行するアラームのスケジュールを登録します。<br>
     * @param context ウィジェットのアプリケーションコンテキスト
     */
    private void setAlarm(Context context) {

        Intent bi = new Intent(context, GwAppli.class);
        bi.setAction(ACTION_START_MY_ALARM);
        // ウィジェットにBroadcastするインテントにアクションを設定
        // ウィジェット上のBroadcastレシーバー(本クラス)でこのアクションをもとに動作するため
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, bi, 0);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // 現在時刻から、次の更新時間を求める
        long now = System.currentTimeMillis() + 1;
        // Rounds up to the next 5-second wall-clock boundary. At 12000 ms, now becomes 12001 and
        // atTime is 12001 + 5000 - 2001 = 15000.
        long atTime = now + interval - (now % interval);
        
        // AlarmManagerクラスにIntentと実行時間の情報を登録する。
        am.set(AlarmManager.RTC, atTime, pi);
    }

}
