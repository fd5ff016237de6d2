/*
 * Android service that, on creation, registers receivers, re-enables LCDActivity if it is
 * disabled, starts the background ServiceThread and a polling monitor, and then runs in the
 * foreground. Binding returns the ServiceInterfaceImpl instance, and unbinding returns true so
 * that later binds come through onRebind. On destroy it stops the thread and destroys the
 * interface instance, ignoring any exception that step throws.
 */
package jp.co.velralio.advop.legacy;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.util.Log;

import jp.co.velralio.advop.legacy.impl.ServiceInterfaceImpl;
import jp.co.velralio.advop.legacy.util.ReceiverRegister;

public class ServiceMain extends Service {
	private final String LOG_TAG = "LegacyUI";

	private static final String PACAGE_NAME = "jp.co.velralio.advop.legacy";

	@Override
	public void onCreate() {
		Log.i(LOG_TAG, "onCreate");

		// レシーバ登録
		ReceiverRegister.registReceiver(this.getApplicationContext());

		PackageManager mPackageManager = this.getPackageManager();
		ComponentName mComponentNameAct = new ComponentName(PACAGE_NAME,
				"jp.co.velralio.advop.legacy.act.LCDActivity");

		// Only a component explicitly set to disabled is switched on; the default or
		// already-enabled state is left as it is, and DONT_KILL_APP keeps this process alive while
		// the change applies.
		if (PackageManager.COMPONENT_ENABLED_STATE_DISABLED == mPackageManager
				.getComponentEnabledSetting(mComponentNameAct)) {
			mPackageManager.setComponentEnabledSetting(mComponentNameAct,
					PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
					PackageManager.DONT_KILL_APP);
		}
		super.onCreate();

		// The thread is started at most once per process; a repeated onCreate only logs that it is
		// already running.
		ServiceThread.startThreadLazily(this);
		// create polling thread and start
		new Notification.MonitorServicePolling().startPolling();

		android.app.Notification notl = new android.app.Notification();
		// Id 1 with an empty Notification moves the service into the foreground state, which makes
		// the system less likely to kill it.
		this.startForeground(1, notl);

		// LCDインスタンス破棄
		ServiceInterfaceImpl.destroyInstance();
	}

	@Override
	public void onRebind(Intent aIntent) {
		Log.i(LOG_TAG, "onRebind");
		super.onRebind(aIntent);
	}

	@Override
	@Deprecated
	public void onStart(Intent aIntent, int aStartId) {
		Log.i(LOG_TAG, "onStart");
		super.onStart(aIntent, aStartId);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.i(LOG_TAG, "onStartCommand");
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public IBinder onBind(Intent aIntent) {
		Log.i(LOG_TAG, "bind");
		return ServiceInterfaceImpl.getInstance();
	}

	@Override
	public boolean onUnbind(Intent aIntent) {
		Log.i(LOG_TAG, "unbind");
		// onRebindを有効にする為、trueを返す
		return true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.i(LOG_TAG, "onDestroy");

		// Interrupts the worker and clears the singleton, so a later onCreate starts a fresh
		// thread.
		ServiceThread.disposeThread();

		try {
			// LCDインスタンス破棄
			ServiceInterfaceImpl.destroyInstance();
		} catch (IllegalMonitorStateException e) {
		} catch (Exception e) {
		}
	}
}
