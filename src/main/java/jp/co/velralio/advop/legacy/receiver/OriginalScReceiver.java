package jp.co.velralio.advop.legacy.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import jp.co.velralio.advop.legacy.impl.ServiceInterfaceImpl;

/**
 * Screen Transition Request Receiver.Recieve Screen Transition Request
 * broadcast message.
 *
 */
public class OriginalScReceiver extends BroadcastReceiver {

	@Override
	/**
	 * recv Screen Transition Request broadcast message.
	 */
	public void onReceive(Context context, Intent reqIntent) {
		ServiceInterfaceImpl servIf = ServiceInterfaceImpl.getCreatedInstance();

		// The request is dropped if ServiceInterfaceImpl is not created yet. No intent extras are
		// read.
		if (servIf != null) {
			servIf.setOriginalSc();
		}
	}

}
