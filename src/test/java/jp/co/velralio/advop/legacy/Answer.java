package jp.co.velralio.advop.legacy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import org.robolectric.RuntimeEnvironment;

/** Answers the app's ordered asks as the copier's other apps would: with their result extras. */
public final class Answer {
	private Answer() {}

	/** Each later ask with this action gets these result extras (the bundle itself: a test may change it). */
	public static void ordered(String action, final Bundle result) {
		IntentFilter filter = new IntentFilter(action);
		filter.setPriority(100);
		RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				setResultExtras(result);
			}
		}, filter);
	}
}
