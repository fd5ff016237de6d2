/*
 * Process-wide single Runnable that does one round of start-up work on its own thread and then
 * returns. It links the Notification and SharedPreferenceRegister singletons to dispatchers,
 * connects one UtoolKeyManager to the key-display, point-touch and dispatcher paths, and checks
 * that the data package and its native library are present. It passes that check to the JNI layer
 * before creating the native instance. It also asks the monitor service for the machine
 * destination and announces the launch to the counter service. startThreadLazily and disposeThread
 * manage the single instance.
 */
package jp.co.velralio.advop.legacy;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.io.File;
import java.util.List;

import jp.co.velralio.advop.legacy.jni.JNIWrapper;
import jp.co.velralio.advop.legacy.receiver.MachineDestinationReceiver;
import jp.co.velralio.advop.legacy.utool.UtoolKeyDisplayableCondition;
import jp.co.velralio.advop.legacy.utool.UtoolKeyManager;
import jp.co.velralio.advop.legacy.utool.UtoolPointTouch;

public class ServiceThread implements Runnable {

	private static final String LOG_TAG = "LegacyUI";

	/**
	 * Non-null while a thread has been started; it is set under lock in startThreadLazily and
	 * cleared by disposeThread.
	 */
	private static ServiceThread instance = null;
	private static Object lock = new Object();

	/**
	 * Must be set before start, because run reads it for package checks, broadcasts and the
	 * application context it gives to the singletons.
	 */
	Context context = null;
	private Thread thread;

	private final String model_dependency_file = "/data/data/jp.co.velralio.advop.legacydata/lib/libLegacyUIData.so";
	
	/**
	 * コンストラクタ
	 */
	private ServiceThread() {

	}

	/**
	 * スレッド起動
	 * 
	 * @param context
	 */
	public static void startThreadLazily(Context context) {

		synchronized (lock) {
			if (instance == null) {
				Log.i(LOG_TAG, "### ServiceThread start!");
				instance = new ServiceThread();
				instance.setContext(context);
				instance.start();
			} else {
				Log.i(LOG_TAG, "### ServiceThread already running.");
			}
		}

	}

	/**
	 * スレッド終了
	 */
	public static void disposeThread() {
		// Does nothing when no thread was started; otherwise the next startThreadLazily creates a
		// new instance.
		if (instance != null) {
			instance.stop();
			// インスタンス破棄
			instance = null;
		}
	}

	public void setContext(Context context) {
		this.context = context;
	}

	/**
	 * スレッド起動
	 */
	public void start() {
		this.thread = new Thread(this);
		this.thread.setName("ServiceThread");
		this.thread.start();
	}

	/**
	 * Data.soの存在チェック
	 * 
	 * @return データパッケージがインストールされ、Data.soが読み込み可能なファイルであればtrue
	 */
	private boolean load_model_dependency_files() {
		// Becomes true only if the data package appears among the installed applications and the
		// library path is a readable regular file; the file check is skipped when the package is
		// missing.
		boolean result = false;

		PackageManager mPackageManager = context.getPackageManager();
		List<ApplicationInfo> mList = mPackageManager
				.getInstalledApplications(0);

		for (ApplicationInfo ai : mList) {
			if (ai.packageName.equals("jp.co.velralio.advop.legacydata")) {
				result = true;
				break;
			}
		}
		Log.i(LOG_TAG, "load_model_dependency_files result:" + result);

		if (result != false) {
			// Data.soの存在を確認
			File dataLibFile = new File(model_dependency_file);
			result = dataLibFile.canRead() && dataLibFile.isFile();
		}

		return result;
	}

	/**
	 * ServiceThreadメイン処理。
	 */
	public void run() {
		// オブジェクトを生成
		Log.i(LOG_TAG, "[ServiceThread] create instances...");

		Notification status = Notification.getInstance();
		OwnerAplDispatcher apl_dispatcher = new OwnerAplDispatcher();
		status.init(context.getApplicationContext(), apl_dispatcher);

		SharedPreferenceRegister pref = SharedPreferenceRegister.getInstance();
		OwnerAplDispatcher pref_apl_dispatcher = new OwnerAplDispatcher();
		pref.init(context.getApplicationContext(), pref_apl_dispatcher);

		UtoolKeyManager utkey_mng = new UtoolKeyManager();
		UtoolKeyDisplayableCondition.getInstance().initialize(utkey_mng);
		UtoolPointTouch.getInstance().setUtoolManager(utkey_mng);
		apl_dispatcher.addListener(utkey_mng);

		// オブジェクト設定
		Log.i(LOG_TAG, "[ServiceThread] loading...");

		// When false, the error dialog is opened from a non-activity context, so
		// FLAG_ACTIVITY_NEW_TASK is needed, and start-up continues anyway.
		boolean result = load_model_dependency_files();
		if (result == false) {
			// データライブラリが存在しない場合にはエラーダイアログを表示する
			Intent mIntent = new Intent();

			mIntent.setClassName(context.getPackageName(), context
					.getPackageName() + ".act.ErrorDialog");
			mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_SINGLE_TOP
					| Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
			try {
				context.startActivity(mIntent);
			} catch (ActivityNotFoundException e) {
				Log.w(LOG_TAG, "activity not found");
			}
			Log.i(LOG_TAG, "ErrDlg:NoDataLib");
		}
		// The JNI layer learns whether the data library exists before createInstance runs.
		JNIWrapper.setExistDataLib(result);

		getMachineDestination();

		Log.i(LOG_TAG, "[ServiceThread] start");
		JNIWrapper.createInstance();

		// Counterサービス起動通知
		NotifyCounterService();
	}

	/**
	 * MACHINE_DESTINATIONリソース値を取得するためにMonitorServiceへIntentを発行
	 */
	private void getMachineDestination() {
		// The reply arrives asynchronously in the MachineDestinationReceiver singleton, which is
		// passed as the final receiver of the ordered broadcast with result code 0 and no initial
		// data or extras.
		Intent intent = new Intent(
				"jp.co.velralio.advop.monitorservice.GET_RESOURCE_DETAIL");
		intent.putExtra("RESOURCE_NAME", "MACHINE_DESTINATION");

		MachineDestinationReceiver resultReceiver = MachineDestinationReceiver
				.getInstance();

		context.sendOrderedBroadcast(intent, null, resultReceiver, null, 0,
				null, null);
		Log.i(LOG_TAG, "getMachineDestination");

	}

	private void NotifyCounterService() {
		// Counterサービス起動通知
		Intent intent_count = new Intent(
				"jp.co.velralio.advop.counterservice.NOTIFY_LAUNCH");
		intent_count.putExtra("packageName", "jp.co.velralio.advop.legacy");
		context.sendBroadcast(intent_count);

		Log.i(LOG_TAG, "Notify CounterService Start");
	}

	/**
	 * スレッド終了
	 */
	public void stop() {
		// Requires start to have set the thread field; it only sets that thread's interrupt flag.
		this.thread.interrupt();
	}
}
