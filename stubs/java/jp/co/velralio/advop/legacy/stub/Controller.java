package jp.co.velralio.advop.legacy.stub;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * The Java side of the controller stand-in (stubs/ocsxproxy.c, a device, no OCS logic): the record
 * of every call that reached the controller, in order, and the values its state queries answer.
 * Built with the tests only; the native side writes the record and reads the fields through JNI.
 */
public final class Controller {
	/** Each recorded call is also logged under this tag. */
	public static final String TAG = "ocsxproxy";

	private static final List<String> calls = new ArrayList<String>();

	/** Answered by getDispHome, getShutState, getRestartByState, getDisplayWarn, getForceTransitionMode. */
	public static volatile int dispHome, shutState, restartByState, displayWarn, forceTransitionMode;

	private Controller() {}

	/** Called by the native side: the method name and its arguments, e.g. "sendHardKeyEventJNI 34 1". */
	static synchronized void record(String call) {
		calls.add(call);
		Log.i(TAG, call);
	}

	/** A copy of the record, oldest call first. */
	public static synchronized List<String> calls() {
		return new ArrayList<String>(calls);
	}
}
