/*
 * Started service that keeps the home screen widget showing a reduced copy of the machine screen.
 * onCreate registers two receivers and starts a worker thread. Only that thread calls
 * updateWidget, which fills texturePixels through JNIWrapper, builds and scales a bitmap, and
 * pushes it to every placed GwAppli widget. The receivers steer the thread: a home broadcast with
 * no extra asks for an immediate draw, the display and hide extras resume or pause it, and an
 * owner app change starts a short burst of draws. Flags and counters shared with the thread are
 * read and written only under the thread's own monitor.
 */
package jp.co.velralio.advop.legacy.widget;

import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import jp.co.velralio.advop.legacy.R;
import jp.co.velralio.advop.legacy.act.LCDActivity;
import jp.co.velralio.advop.legacy.jni.JNIWrapper;

/**
 * ウィジェットの画面更新のサービスを行うクラスです。<br>
 * GwAppliクラスからウィジェットの更新リクエストを<br>
 * ブロードキャストで受け取った場合にウィジェットの画面更新をします。<br>
 * 独自スレッドで動作し、リクエスト回数が連続的に発行された場合にも<br>
 * マージを行います。
 */
public class GwAppliService extends Service {

    private static String TAG = GwAppliService.class.getSimpleName();
    /**
     * The widget image is 530x294, the copied screen area 800x444 and the JNI texture 800x480.
     * Going from 800 to 530 and from 444 to 294 both scale by about 0.66, so the aspect ratio is
     * kept.
     */
    private static final int WIDGET_WIDTH = 530; //pix
	private static final int WIDGET_HEIGHT = 294;//pix
    private static final int WINDOW_WIDTH = 800; //pix
	private static final int WINDOW_HEIGHT = 444;//pix
    private static final int TEXTURE_WIDTH = 800; //pix
	private static final int TEXTURE_HEIGHT = 480;//pix
    private static final String EXTRA_TAP_X = "tap_x";
    private static final String EXTRA_TAP_Y = "tap_y";
    private static final String EXTRA_ACTION_HOME = "ACTION_HOME";
    private static final String INTENT_ACTION_HOME_DISPLAY = "ACTION_HOME_DISPLAY";
    private static final String INTENT_ACTION_HOME_HIDE = "ACTION_HOME_HIDE";
    private static final String INTENT_ACTION_OWNER_APL_CHANGE = "jp.co.velralio.advop.legacy.OWNER_APL_CHANGED";
    private static final String INTENT_HOME = "com.android.launcher";
    /**
     * Sized for the whole texture, 800*480 = 384000 ints, and reused for every capture; only the
     * worker thread writes it.
     */
    int texturePixels[] = new int[TEXTURE_WIDTH * TEXTURE_HEIGHT]; //1 pixel/1 int
    private UpdateWidgetRequestThread updateViewRequestThread = null;
    private BroadcastReceiver homeBroadcastReceiver = new HomeBroadcastReceiver();
    private BroadcastReceiver ownerAplChangeBroadcastReceiver = new OwnerAppliChangedBroadcastReceiver();
    private boolean debug = false;

    /**
     * 初期化処理
     */
    @Override
    public void onCreate() {
        putInfoLog("onCreate");
        super.onCreate();
        // ブロードキャストレシーバの登録
        IntentFilter intentFilter = new IntentFilter();
        // Filters on an action equal to the launcher package name; HomeBroadcastReceiver checks
        // the same action again.
        intentFilter.addAction(INTENT_HOME);
        registerReceiver(homeBroadcastReceiver, intentFilter);

        IntentFilter ownerAplChangeFilter = new IntentFilter();
        ownerAplChangeFilter.addAction(INTENT_ACTION_OWNER_APL_CHANGE);
        registerReceiver(ownerAplChangeBroadcastReceiver, ownerAplChangeFilter);

        // The thread lives as long as the service and starts in its burst countdown. It draws
        // about 1 s and 3 s after creation, then settles into 30 s steps.
        updateViewRequestThread = new UpdateWidgetRequestThread();
        updateViewRequestThread.start();
    }

    /**
     * 終了処理
     */
    @Override
    public void onDestroy() {
        putInfoLog("onDestroy");
        super.onDestroy();
        // ブロードキャストレシーバの登録解除
        unregisterReceiver(homeBroadcastReceiver);
        unregisterReceiver(ownerAplChangeBroadcastReceiver);

        // stopThread only sets the flag and wakes the thread. The thread is not joined, so a
        // capture in progress can finish after onDestroy returns.
        updateViewRequestThread.stopThread();
        updateViewRequestThread = null;
    }

	@Override
	public void onStart(Intent intent, int startId) {
    	putDebugLog("onStart");
		super.onStart(intent, startId);

        // Runs on every start command, not only the first, so each alarm-driven start from GwAppli
        // applies the tap intent again.
        setOnclickListener();
	}

    /**
     * ウィジェットの画面更新メソッド
     */
    private void updateWidget() {
    	//JNIを使用して画面のキャプチャを取得
    	JNIWrapper.getInstance().getTexture(texturePixels);
    	//JNIで取得した配列から画像を生成
        Bitmap bitmap = Bitmap.createBitmap(WINDOW_WIDTH, WINDOW_HEIGHT,
        		Bitmap.Config.RGB_565);
        if(bitmap != null){
        	// The stride is the texture width, 800, and only the first 444 of the 480 texture rows
        	// are copied. The result is stored in the RGB_565 bitmap format.
        	bitmap.setPixels(texturePixels, 0, TEXTURE_WIDTH, 0, 0, TEXTURE_WIDTH, WINDOW_HEIGHT);
        	//画像サイズをウィジェットに合わせて縮小
            Bitmap rescaledBitmap = Bitmap.createScaledBitmap(bitmap, WIDGET_WIDTH, WIDGET_HEIGHT, false);
            // The full-size bitmap is freed as soon as the scaled copy exists, so at most two
            // captured bitmaps are alive at once.
            bitmap.recycle();
            //縮小で成功した場合にのみウィジェットの画面を更新する
            if(rescaledBitmap != null){
                updateWidgetImageView(this, rescaledBitmap);
                rescaledBitmap.recycle();
            }else{
            	putWarningLog("rescaledBitmap is null");
            }
        }else{
        	putWarningLog("bitmap is null");
        }
    }

    /**
     * ウィジェットの画像を更新
     * @param context アプリケーションコンテキスト
     * @param bitmap 表示画像のBitmap
     */
    private void updateWidgetImageView(Context context, Bitmap bitmap){
    	putDebugLog("updateWidgetImageView");
        // ウィジェットのリソースレイアウトを取得
        RemoteViews updateView = new RemoteViews(context.getPackageName(), R.layout.widget_main);
        // ウィジェットのImageViewにセット
        updateView.setImageViewBitmap(R.id.image_machinescreen, bitmap);
        // ウィジェットの更新
        AppWidgetManager awm = AppWidgetManager.getInstance(this);
        if(awm != null){
        	ComponentName cn = new ComponentName(context, GwAppli.class);
        	// Applies the image to every placed instance of the widget. The update is partial, so
        	// the tap intent that setOnclickListener set stays.
        	awm.partiallyUpdateAppWidget(awm.getAppWidgetIds(cn), updateView);
        }else{
        	putWarningLog("appWidgetManager is null");
        }

    }

    /**
     * ウィジェットを構成するイメージビュー部分へ<br>
     * タップ時にLCDActivityを起動する<br>
     * ためのインテントの設定をするメソッドです。
     */
    private void setOnclickListener() {
        RemoteViews remoteView = new RemoteViews(getPackageName(), R.layout.widget_main);
        Intent intent = new Intent(this, LCDActivity.class);
        // The extras carry 800 and 480, the window width and the texture height, as fixed tap
        // values.
        intent.putExtra(EXTRA_TAP_X, WINDOW_WIDTH);
        intent.putExtra(EXTRA_TAP_Y, TEXTURE_HEIGHT);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code and flags are both 0, so each call matches the same PendingIntent for this
        // activity intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, 0);
        if(pendingIntent != null){
        	remoteView.setOnClickPendingIntent(R.id.image_machinescreen, pendingIntent);
        }else{
        	putWarningLog("pendingIntent is null");
        }
        AppWidgetManager widgetManager = AppWidgetManager.getInstance(this);
        if(widgetManager != null){
            // Partial, so the last captured image stays until the next draw.
            widgetManager.partiallyUpdateAppWidget(widgetManager.getAppWidgetIds(new ComponentName(this, GwAppli.class)), remoteView);
        }else{
        	putWarningLog("appWidgetManager is null");
        }
    }

    /**
     * 画面制御のリクエストを行う
     */
    class UpdateWidgetRequestThread extends Thread{
        /**
         * Burst state: count starts at UPDATE_COUNT and each request resets it there.
         * update_interval is recomputed for each step by getUpdateInterval.
         */
        private int update_interval = 1000; //interval change timer(msec)
        private static final int UPDATE_COUNT = 2; //number of displays to a through intervals
        private static final long TIMER_MODE_UPDATE_INTERVAL = 30 * 1000; //msec
        /**
         * Stays true in this class, so after a burst the thread draws every 30 s.
         */
        private boolean isTimerMode = true;
        private boolean isThreadStopped = false;
        private boolean isThreadPaused = false;
        private int count = UPDATE_COUNT;
        private boolean isUpdateRequested = false;
        private boolean isImmediatelyUpdate = false;

        void stopThread(){
        	putInfoLog("UpdataWidgetRequestThread#stop");
            synchronized (this){
                isThreadStopped = true;
                this.notify();
            }
        }

        void pauseThread(){
        	putInfoLog("UpdataWidgetRequestThread#pause");

            synchronized (this){
                isThreadPaused = true;
                this.notify();
            }
        }

        void restartThread(){
        	putInfoLog("UpdataWidgetRequestThread#restart");
            synchronized (this){
                isThreadPaused = false;
                this.notify();
                // Set after notify but still inside the lock. The woken thread sees them only once
                // this block ends, and then starts a fresh 1 s, 2 s burst.
                count = UPDATE_COUNT;
                isUpdateRequested = true;
            }
        }

        void requestUpdate(){
        	putInfoLog("UpdataWidgetRequestThread#requestUpdate");
            synchronized (this){
                // While paused the request is dropped; restartThread starts its own burst on
                // resume.
                if(isThreadPaused){
                	putDebugLog("UpdataWidgetRequestThread#requestUpdate isThreadPaused:" + isThreadPaused);
                    return;
                }
                count = UPDATE_COUNT;
                this.notify();
                isUpdateRequested = true;
            }
        }

        void requestUpdateImmediately(){
        	putInfoLog("UpdataWidgetRequestThread#requestUpdateImmediately");
            synchronized (this){
                if(isThreadPaused){
                	putDebugLog("UpdataWidgetRequestThread#requestUpdateImmediately isThreadPaused:" + isThreadPaused);
                    return;
                }
                this.notify();
                // isImmediatelyUpdate is not part of the skip condition in run, so the woken wait
                // falls through to a draw at once.
                isImmediatelyUpdate = true;
            }
        }

        /**
		 * 画面更新処理を独自スレッドで実行する。
		 * isImmediatelyUpdateがtrueの場合は即時更新を行う。
		 * isImmediatelyUpdateがfalseの場合には待機後に定期更新を行う。
         */
        public void run(){
        	putInfoLog("start UpdateWidgetRequestThread");
            while(true){
                synchronized (this){
                    if(this.isThreadStopped){
                        break;
                    }

                    // A single wait. restartThread or stopThread wakes it, and the code below runs
                    // next whichever one it was.
                    if(this.isThreadPaused){
                        try {
                        	putDebugLog(getClass().getSimpleName() + " wait start");
                            wait();
                            putDebugLog(getClass().getSimpleName() + " wait end");
                        } catch (InterruptedException e) {
                        }
                    }

                    if(!isImmediatelyUpdate){
	                    if(this.count > 0){
	                        update_interval = getUpdateInterval();
	                        count--;
	                        // Cleared before waiting, so a requestUpdate that arrives during the
	                        // wait is seen afterwards and restarts the countdown instead of
	                        // drawing.
	                        isUpdateRequested = false;
	                        try {
	                        	putDebugLog(getClass().getSimpleName() + " wait start");
	                            wait(update_interval);
	                            putDebugLog(getClass().getSimpleName() + " wait end");
	                        } catch (InterruptedException e) {
	                        }
	                    }
	                    else if(this.isTimerMode){
	                           try {
	                        	   putDebugLog(getClass().getSimpleName() + " wait start");
	                               wait(TIMER_MODE_UPDATE_INTERVAL);
	                               putDebugLog(getClass().getSimpleName() + " wait end");
	                           } catch (InterruptedException e) {
	                           }
	                    }
	                    else{
	                        try {
	                        	putDebugLog(getClass().getSimpleName() + " wait start");
	                            wait();
	                            putDebugLog(getClass().getSimpleName() + " wait end");
	                        } catch (InterruptedException e) {
	                        }
	                    }

	                    // Example: a request 0.5 s into the 1 s wait sets count back to 2 and sets
	                    // isUpdateRequested. This skips the draw, and the next pass waits 1 s
	                    // again. A pause or stop also skips the draw and is handled at the top of
	                    // the loop.
	                    if(isUpdateRequested || isThreadPaused || isThreadStopped){
	                    	putDebugLog(getClass().getSimpleName() + " isUpdate:" + isUpdateRequested + " isThreadPaused:" + isThreadPaused + " isThreadStopped:" + isThreadStopped);
	                        continue;
	                    }
                    }
                    // Reached after an immediate request or after a wait with nothing new; either
                    // way one draw follows.
                    isImmediatelyUpdate = false;
                }
                // Called outside the lock, so receivers can post requests while a capture and
                // widget update are running.
                updateWidget();
            }

            putInfoLog("end UpdateWidgetRequestThread");
        }

        private int getUpdateInterval(){
        	// Read before count is decremented. With UPDATE_COUNT at 2, the first step waits 1000
        	// ms and the second 2000 ms, so a burst draws about 1 s and 3 s after the request.
        	return count == UPDATE_COUNT ? 1000 : 2000;
        }
    }

    /**
     * ホームアプリケーションのフォアグランド化／ホーム画面が
     *  非表示になったことを通知する。
     * (com.android.launcher)
     * による更新処理のリクエストを受け取る<br>
     * ホームアプリからのリクエストで受け取るパラメータの値によって<br>
     * 処理を切り替え<br>
     * 表示更新を行う。
     *    ACTION_HOME = ACTION_HOME_DISPLAY    ホーム画面が表示された<Br>
     *    
     *    ACTION_HOME = ACTION_HOME_HIDE       ホーム画面が非表示になった<Br>
     *    
     *    ACTION_HOME = extra に該当パラメータなし          ホーム画面アプリからのリクエスト
     *
     *
     */

    class HomeBroadcastReceiver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {

            // Checks the action again even though the filter already matches it.
            if(intent.getAction() == null ||
            		!intent.getAction().equals(INTENT_HOME))
                return;

    		putDebugLog("onReceive INTENT_HOME");

            //ACTION_HOMEの params を取得してnullのときは即時更新, ACTION_HOME_DISPLAYのときスレッド再開, ACTION_HOME_HIDEのときはスレッド一時停止
            String actionHome = intent.getStringExtra(EXTRA_ACTION_HOME);

            // No extra means an immediate draw; an extra with any other value is only logged.
            if(actionHome == null){
				// updateViewRequestThread is set to null in onDestroy, so every branch checks it.
				if ( null != updateViewRequestThread )
					updateViewRequestThread.requestUpdateImmediately();
            }else if(actionHome.equals(INTENT_ACTION_HOME_DISPLAY)){
                //reopen
				if ( null != updateViewRequestThread )
					updateViewRequestThread.restartThread();
            }else if(actionHome.equals(INTENT_ACTION_HOME_HIDE)){
                //pause
				if ( null != updateViewRequestThread )
					updateViewRequestThread.pauseThread();
            }else{
            	putDebugLog("INTENT_HOME OTHER:" + actionHome);
            }
		}
    }

    /**
     * フォアグランドオーナーアプリが変化した際に表示を更新する
     *
     */
    class OwnerAppliChangedBroadcastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			if (intent.getAction() == null ||
				!intent.getAction().equals(INTENT_ACTION_OWNER_APL_CHANGE))
				return;

			putDebugLog("onReceive INTENT_ACTION_OWNER_APL_CHANGE");

			// A change of foreground app restarts the burst, giving draws about 1 s and 3 s later.
			if ( null != updateViewRequestThread )
				updateViewRequestThread.requestUpdate();
		}
    }

    /**
     * ログ出力
     * @param str ログテキスト文字列
     */
    private void putDebugLog(String str){
    	// debug starts false and nothing in this class changes it, so these logs and the toast
    	// stay off.
    	if(debug){
    		Log.i(TAG, str);
    	}
    }

    /**
     * ログ出力
     * @param str ログテキスト文字列
     */
    private void putInfoLog(String str){
    	Log.i(TAG, str);
    }

    /**
     * ログ出力
     * @param str ログテキスト文字列
     */
    private void putWarningLog(String str){
    	Log.w(TAG, str);
    }

    /**
     * トースト表示
     * @param str トースト文字列
     */
    private void debugToastShow(String str){
        if(debug){
        	Toast toast = Toast.makeText(this, str, Toast.LENGTH_SHORT);
            toast.show();
        }
    }

	@Override
	public IBinder onBind(Intent intent) {
		// Returns null, so the service can only be started, not bound.
		return null;
	}
}
