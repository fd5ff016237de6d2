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

	/**
	 * The monitor service's MACHINE_DESTINATION answer (a Destination value), registered before a boot.
	 * Unanswered, ServiceThread's ask is retried every 100 ms and the retries can run on into the next
	 * test; two asks in flight to the one MachineDestinationReceiver make Robolectric finish its
	 * broadcast twice ("Broadcast already finished"). So this first lets such a left-over retry come
	 * and be answered, which ends it.
	 */
	public static Bundle destination(int value) throws InterruptedException {
		Bundle result = new Bundle();
		result.putInt("RESOURCE_OBJECT", value);
		ordered("jp.co.velralio.advop.monitorservice.GET_RESOURCE_DETAIL", result);
		for (int i = 0; i < 6; i++) {
			Thread.sleep(50);
			Host.idle();
		}
		return result;
	}
}
