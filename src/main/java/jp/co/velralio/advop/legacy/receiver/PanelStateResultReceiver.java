/*
 * Stores each reported panel state in PanelStateResultHolder. When the state is 0 and the most
 * recent task belongs to this app's package, it also asks Notification to send a controller state
 * request. The ordered-broadcast result extras are passed back with no values added.
 */
package jp.co.velralio.advop.legacy.receiver;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.util.List;

import jp.co.velralio.advop.legacy.Notification;
import jp.co.velralio.advop.legacy.PanelStateResultHolder;

/**
 * Panel State Result Broadcast message Receiver.
 *
 */
public class PanelStateResultReceiver extends BroadcastReceiver {

	private static final String LOG_TAG = "LegacyUI";

	@Override
	/**
	 * recv PanelStateResult broadcast message.
	 *
	 * @see jp.co.velralio.advop.legacy.PanelStateResultHolder
	 */
	public void onReceive(Context context, Intent panelStateResIntent) {

		// Both extras default to 0, so a broadcast without PANEL_STATE is treated as state 0 and
		// can still trigger the controller check.
		int stateResult = panelStateResIntent.getIntExtra("PANEL_STATE", 0);
		int stateResultId = panelStateResIntent.getIntExtra("ID", 0);
		Log.i(LOG_TAG, "recv PanelStateResult id=" + stateResultId
				+ "panel_state=" + stateResult);

		// The holder is updated for every state value, and before the activity check runs.
		PanelStateResultHolder.getInstance().setPanelStateResult(stateResult);

		// ステータスが通常モードに移行した時に、ControllerStateをチェック
		if (stateResult == 0
				&& isLegacyUIActive(context)) {
			Notification listener = Notification.getInstance();
			listener.sendBroadcastControllerStateRequest();
		}

		Bundle bundle = getResultExtras(false);
		if (bundle == null) {
			bundle = new Bundle();
		}

		setResultExtras(bundle);
	}

	/**
	 * Looks only at the most recent running task (getRunningTasks(1)) and returns true when its
	 * base activity belongs to this package; a null list gives false.
	 */
	private boolean isLegacyUIActive(Context context) {
		boolean isActive = false;
		final ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		final List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
		if (taskInfo != null) {
			for (ActivityManager.RunningTaskInfo task : taskInfo) {
				if (task.baseActivity.getPackageName().equals(
						"jp.co.velralio.advop.legacy")) {
					Log.i(LOG_TAG, "LegacyUI Active");
					isActive = true;
					break;
				}
			}
		} else {
			Log.i(LOG_TAG, "getRunningTask is null");
		}
		return isActive;
	}
}
