/*
 * Answers an inquiry broadcast by letting the created ServiceInterfaceImpl add its polling state
 * to the result extras; before that service object exists, the result is left exactly as it
 * arrived.
 */
package jp.co.velralio.advop.legacy.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import jp.co.velralio.advop.legacy.impl.ServiceInterfaceImpl;

/**
 * Monitor Receiver. recv Inquiry Broadcast Message.
 *
 */
public class MonitorReceiver extends BroadcastReceiver {

    @Override
    /**
     * recv Inquiry Broadcast message.
     */
    public void onReceive(Context context, Intent inquiryIntent) {
        ServiceInterfaceImpl servIf = ServiceInterfaceImpl.getCreatedInstance();

        if (servIf != null) {
            Bundle bundle = getResultExtras(false);
            if (bundle == null) {
                bundle = new Bundle();
            }

            // The bundle returned by setPollingState, not the one passed in, is what gets set as
            // the result.
            bundle = servIf.setPollingState(bundle);
            setResultExtras(bundle);

        }
    }

}
