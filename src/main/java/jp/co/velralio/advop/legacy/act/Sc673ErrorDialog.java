/*
 * Shows a full-screen error activity that Back cannot close, with a button that asks Notification
 * to broadcast a reboot. While the activity exists, a main-looper handler relaunches it through
 * show every 10 s. Each resume broadcasts requests to disable the back and home buttons and to
 * hide the lower and upper banners. The static show launches nothing when the monitor service
 * package is absent or reports version 1.
 */
package jp.co.velralio.advop.legacy.act;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import jp.co.velralio.advop.legacy.Notification;
import jp.co.velralio.advop.legacy.R;

public class Sc673ErrorDialog extends Activity {
	
	private static final String LOG_TAG = "LegacyUI";
	private static final int ACTIVITY_WAKE_INTERVAL = 10000;
	/**
	 * Kept in a field so onDestroy can remove the pending relaunch runnable.
	 */
	private Handler wakeHandler;
	
	private static final String MONITOR_SERVICE_PACKAGE_NAME = "jp.co.velralio.advop.monitorservice";
	/**
	 * getMonitorServiceVersion returns this same value when the package is not found, so a missing
	 * service and version 1 are treated alike.
	 */
	private static final int MONITOR_SERVICE_UNSUPPORTED_VERSION = 1;
	
	private static final String CONTROL_LOWER_BANNER_ACTION_NAME = "jp.co.velralio.advop.banner.CONTROL_LOWER_BANNER";
	
	private static final String HIDE_UPPER_BANNER_ACTION_NAME = "jp.co.velralio.advop.banner.HIDE_UPPER_BANNER";
	private static final String DISABLE_BACK_BUTTON_ACTION_NAME = "android.intent.action.DISABLE_BACK_BUTTON";
	private static final String DISABLE_HOME_BUTTON_ACTION_NAME = "android.intent.action.DISABLE_HOME_BUTTON";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.error_dialog_3);
		
		final Context context = getApplicationContext();
		final Handler h = wakeHandler = new Handler(Looper.getMainLooper());
		// This reposts itself, so show() runs every ACTIVITY_WAKE_INTERVAL ms (10000 = 10 s),
		// until onDestroy. SINGLE_TOP reuses the running instance instead of stacking new ones.
		h.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				show(context);
				h.postDelayed(this, ACTIVITY_WAKE_INTERVAL);
			}
		}, ACTIVITY_WAKE_INTERVAL);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// These run on every return to the foreground, including when a relaunch brings the dialog
		// back to the front, so the buttons and banners are requested hidden again each time.
		sendHideBackButton();
		sendHideHomeButton();
		sendHideLowerBanner();
		sendHideUpperBanner();
		
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// A recreated screen starts its own loop.
		wakeHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
	
	private void sendHideUpperBanner()
	{
		Intent intent = new Intent(HIDE_UPPER_BANNER_ACTION_NAME);
		intent.putExtra("jp.co.velralio.advop.banner.IS_UPPER_BANNER_HIDDEN", true);
		intent.putExtra("package_name",  "jp.co.velralio.advop.legacy");
		sendBroadcast(intent);
	}
    
	private void sendHideLowerBanner()
	{
		Intent intent = new Intent(CONTROL_LOWER_BANNER_ACTION_NAME);
		intent.putExtra("control_stat", 1);
		intent.putExtra("package", "jp.co.velralio.advop.legacy");
		sendBroadcast(intent);
	}

	private void sendHideHomeButton()
	{
		Intent intent = new Intent(DISABLE_HOME_BUTTON_ACTION_NAME);
		// An ordered broadcast with no permission, result receiver or scheduler, an initial code
		// of 0, and no initial data or extras.
		sendOrderedBroadcast(intent, null, null, null, 0, null, null);	
	}
	
	private void sendHideBackButton()
	{
		Intent intent = new Intent(DISABLE_BACK_BUTTON_ACTION_NAME);
		sendOrderedBroadcast(intent, null, null, null, 0, null, null);	
	}

	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		
		// Only the Back key-down is consumed, so Back cannot close the dialog, while its key-up
		// and all other keys take the default path.
		if(event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK)
			return true;
		else
			return super.dispatchKeyEvent(event);
	}

	public void onButtonClick(View view) {
		// Disabling the button first means further taps on it send no more reboot requests.
		view.setEnabled(false);
		Notification.getInstance().sendBroadcastReboot();
	}
	
	public static void show(Context context) {
		if(getMonitorServiceVersion(context) == MONITOR_SERVICE_UNSUPPORTED_VERSION) {
			Log.i(LOG_TAG, "SC67301 disabled.");
		}
		else {
			Intent intent = new Intent();
			intent.setClass(context, Sc673ErrorDialog.class);
			// NEW_TASK is needed because callers such as the wake loop pass a non-activity
			// context, and EXCLUDE_FROM_RECENTS keeps the dialog out of the recent-apps list.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
			try {
				context.startActivity(intent);
			} catch (ActivityNotFoundException e) {
				Log.w(LOG_TAG, "activity not found");
			}
		}
	}
	
	private static int getMonitorServiceVersion(Context context) {

		int version = MONITOR_SERVICE_UNSUPPORTED_VERSION;
		try {
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(MONITOR_SERVICE_PACKAGE_NAME, PackageManager.GET_META_DATA);
			// For example, an installed version 2 lets show launch the dialog, while version 1
			// only logs.
			version = packageInfo.versionCode;

		} catch (PackageManager.NameNotFoundException e) {
			Log.w(LOG_TAG, "MonitorService not exist.");
		}

		return version;
	}
	
}
