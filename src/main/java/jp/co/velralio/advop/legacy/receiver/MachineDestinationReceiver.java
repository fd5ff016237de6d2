/*
 * Obtains the machine destination from the monitor service by an ordered broadcast whose final
 * result comes back to this single receiver, and hands the destination to SoftKeyManager. When the
 * result code is not 0, or the result extras lack a usable RESOURCE_OBJECT, onReceive schedules
 * GetMachineDestinationTask. That task resends the request 100 ms later with this same instance as
 * the result receiver, so the loop repeats until a destination is found. The context of the latest
 * call is kept in a field.
 */
package jp.co.velralio.advop.legacy.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;

import jp.co.velralio.advop.legacy.act.SoftKeyManager;
import jp.co.velralio.advop.legacy.data.Destination;

/**
 * Machine_Destination情報を非同期で受け取る
 *
 */
public class MachineDestinationReceiver extends BroadcastReceiver {
    private final String LOG_TAG = "LegacyUI";
    Context context;
    /**
     * Counts failed attempts so that only every 100th failure is logged (counts 0, 100, 200 and so
     * on); it is never reset on success.
     */
    int count = 0;
    /**
     * Single shared instance, with a private constructor, so the retry loop always reports back to
     * the same receiver and the same counter.
     */
    private final static MachineDestinationReceiver instance = new MachineDestinationReceiver();

    private MachineDestinationReceiver() {
    }

    public static MachineDestinationReceiver getInstance() {
        return instance;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Destination dest = null;
        Bundle bundle = null;
        boolean isGet = false;
        this.context = context;
        // Result code 0 is treated as success; getResultExtras(false) returns null rather than
        // creating a bundle when the responder set none.
        int retCode = getResultCode();
        if (retCode == 0) {
            bundle = getResultExtras(false);
            if (bundle != null
                    && bundle.containsKey("RESOURCE_OBJECT")) {
                final int resource = bundle.getInt("RESOURCE_OBJECT",
                        -1);

                // The int is mapped through Destination.getEnum; a null result, for example from
                // the -1 default, counts as a failure and triggers a retry.
                dest = Destination.getEnum(resource);
                if (dest != null) {
                    SoftKeyManager.getInstance()
                            .setDestination(dest);
                    isGet = true;
                    Log.e(LOG_TAG, "dest: " + dest);
                }
            }
        }

        if (!isGet) {
            if (count % 100 == 0) {
                Log.e(LOG_TAG, "dest: (retry)" + retCode + "," + bundle + "," + dest);
            }
            GetMachineDestinationTask task = new GetMachineDestinationTask(context, instance);
            // Each retry uses a new Timer with a 100 ms delay, so the request is sent from that
            // timer's thread.
            new Timer().schedule(task, 100);
            count++;
        }
    }

    /**
     * Sends the GET_RESOURCE_DETAIL request for MACHINE_DESTINATION as an ordered broadcast whose
     * final result goes to the given receiver, which closes the retry loop; the initial code is 0
     * and there is no initial data or extras.
     */
    private class GetMachineDestinationTask extends TimerTask {
        Context context;
        MachineDestinationReceiver receiver;

        public GetMachineDestinationTask(Context context, MachineDestinationReceiver receiver) {
            this.context = context;
            this.receiver = receiver;
        }

        @Override
        public void run() {
            Intent request = new Intent(
                    "jp.co.velralio.advop.monitorservice.GET_RESOURCE_DETAIL");
            request.putExtra("RESOURCE_NAME", "MACHINE_DESTINATION");
            context.sendOrderedBroadcast(request, null,
                    receiver, null, 0, null, null);
        }
    }
}
