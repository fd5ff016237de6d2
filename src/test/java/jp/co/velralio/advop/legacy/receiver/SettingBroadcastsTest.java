/*
 * Robolectric tests that broadcasts from other apps become controller calls, judged by the call
 * strings the Controller stub records. SETTINGS pairs each intent with the one call it should
 * make, or null for none. One test sends every row with the service present, another with
 * ServiceInterfaceImpl destroyed, where no row may reach the controller. KeyBroadcastsTest.send
 * returns the list compared with each expectation. Further tests cover the SP-mode key sets, taken
 * either from the change broadcast or from an ordered question and held until the service exists,
 * and UP_STATE_INFO, which starts LCDActivity only in some states.
 */
package jp.co.velralio.advop.legacy.receiver;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static jp.co.velralio.advop.legacy.receiver.KeyBroadcastsTest.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.velralio.advop.legacy.Host;
import jp.co.velralio.advop.legacy.act.LCDActivity;
import jp.co.velralio.advop.legacy.impl.ServiceInterfaceImpl;
import jp.co.velralio.advop.legacy.jni.JNIReceiver;
import jp.co.velralio.advop.legacy.stub.Controller;

/** Settings that the copier's other apps broadcast reach the controller. */
@RunWith(RobolectricTestRunner.class)
public class SettingBroadcastsTest {
	private static final String LEGACY = "jp.co.velralio.advop.legacy.";
	private static final String MONITOR = "jp.co.velralio.advop.monitorservice.";
	private static final String LOGIN = "jp.co.velralio.advop.auth.LOGIN";
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void boot() throws Exception {
		Host.boot();
		// Empties the started-activity queue, so getNextStartedActivity sees only what the test
		// itself starts.
		shadowOf(app).clearNextStartedActivities();
	}

	private static Intent intent(String action) {
		return new Intent(action);
	}

	/** Each broadcast with the one call it makes reach the controller (null: none). */
	private static final Object[][] SETTINGS = {
		{ intent(LEGACY + "ENABLE_KEY_REJECT").putExtra("enabled", true), "setKeyRejectEnabledJNI true" },
		{ intent(LEGACY + "ENABLE_KEY_REJECT"), "setKeyRejectEnabledJNI false" },
		{ intent(LEGACY + "ENABLE_KEY_REJECT_STOPKEY").putExtra("stop_enabled", true),
			"setKeyRejectEnabledStopKeyJNI true" },
		{ intent(LEGACY + "ENABLE_FORCE_TRANSITION").putExtra("enabled", true),
			"setForceTransitionEnabledJNI true" },
		{ intent(LEGACY + "COLD_BOOT_ONCE"), "setOriginalScJNI" },
		{ intent(LEGACY + "FLAIR_ERROR_OCCURRED"), "setFlairErrorReceivedJNI" },
		{ intent(LEGACY + "SUPPRESS_LOOP_BACK_SC").putExtra("suppress", 1), "setSuppressScEnabledJNI 1" },
		{ intent(LEGACY + "SUPPRESS_LOOP_BACK_SC"), null },
		{ intent(MONITOR + "ADVOP_SHUTDOWN_READY").putExtra("ANS", true), "setExitStateJNI true" },
		{ intent(MONITOR + "PANEL_WAKEUP_INFO").putExtra("STATE", 1), "setPanelWakeupInfoJNI 1" },
		{ intent(MONITOR + "PANEL_WAKEUP_INFO"), null },
		{ intent(MONITOR + "SYSTEM_STATE_REQUESTED"), "setSystemStateRequestedJNI" },
		{ intent(LEGACY + "RECONNECT_ERROR_OCCURRED"), "setReConnectErrorOccurredJNI" },
		{ intent(MONITOR + "NOTIFY_CONTROLLER_PANEL_READY").putExtra("ready", true), "setPonOpeNChangedJNI 0" },
		{ intent(MONITOR + "NOTIFY_CONTROLLER_PANEL_READY").putExtra("ready", false), null },
		{ intent(MONITOR + "OVERLAY_SYSTEM_REGISTER").putExtra("ID", LOGIN), "setOverLaySystemJNI 1" },
		{ intent(MONITOR + "OVERLAY_SYSTEM_REGISTER").putExtra("ID", "other"), "setOverLaySystemJNI 2" },
		{ intent(MONITOR + "OVERLAY_SYSTEM_REGISTER"), null },
		{ intent(MONITOR + "OVERLAY_SYSTEM_UNREGISTER").putExtra("ID", LOGIN), "setOverLaySystemJNI 0" },
		{ intent(MONITOR + "OVERLAY_SHOW").putExtra("ID", LOGIN), "setOverLayAplJNI 1" },
		{ intent(MONITOR + "OVERLAY_SHOW").putExtra("ID", "other"), "setOverLayAplJNI 2" },
		{ intent(MONITOR + "OVERLAY_DELETE").putExtra("ID", "other"), "setOverLayAplJNI 0" },
		{ intent(MONITOR + "OVERLAY_DELETE"), null },
		{ intent(MONITOR + "NOTIFY_SHUTDOWN_MODE").putExtra("MODE", 2), "setShutdownModeInfoJNI 2" },
		{ intent(MONITOR + "REQUEST_EMERGENCY_WINDOW_PAINT").putExtra("MESSAGE", 1), "setDrawingSCInfoJNI 1" },
		{ intent(MONITOR + "REQUEST_EMERGENCY_WINDOW_PAINT"), null },
		{ intent("jp.co.velralio.advop.helpservice.HELP_INFO_ASK").putExtra("package_name", Host.PACKAGE),
			"askResumeGWAplisJNI" },
		{ intent("jp.co.velralio.advop.helpservice.HELP_INFO_ASK").putExtra("package_name", "other"), null },
		{ intent("jp.co.velralio.advop.helpservice.HELP_INFO_ASK"), null },
	};

	@Test
	public void settingsReachController() {
		// Rows go out in table order to one booted host, so any state a row leaves behind is
		// present when the next row is sent.
		for (Object[] setting : SETTINGS) {
			Intent sent = (Intent) setting[0];
			// The message shows the extras as well as the intent, because several rows share an
			// action and differ only in extras.
			assertEquals(sent + " " + sent.getExtras(),
					setting[1] == null ? emptyList() : asList(setting[1]), send(sent));
		}
	}

	@Test
	public void nothingWithoutService() {
		// With the service instance gone, every row must produce no call, including rows that call
		// the controller when the service exists.
		ServiceInterfaceImpl.destroyInstance();
		for (Object[] setting : SETTINGS) {
			assertEquals(String.valueOf(setting[0]), emptyList(), send((Intent) setting[0]));
		}
		// UP_STATE_INFO is also checked here: it must neither call the controller nor start an
		// activity.
		assertEquals(emptyList(), send(new Intent(LEGACY + "UP_STATE_INFO")));
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void spModeKeySetsInTheChangeOrAsked() {
		// With setting 1, the key sets travel in the change itself and appear in the call as [1,2]
		// and [3].
		Intent changed = intent("jp.co.velralio.advop.auth.SP_MODE_INFO_CHANGED").putExtra("setting", 1)
				.putExtra("keycode_set_designer", new byte[] {1, 2}).putExtra("keycode_set_service", new byte[] {3});
		assertEquals(asList("setSpModeCodeJNI [1,2] [3]"), send(changed));
		// putExtra overwrites setting on the same intent; setting 0 makes no call.
		assertEquals(emptyList(), send(changed.putExtra("setting", 0)));
		// With setting absent, the key sets come from a GET_SP_MODE_INFO question instead; until a
		// receiver answers it, nothing reaches the controller.
		changed.removeExtra("setting");
		assertEquals(emptyList(), send(changed));

		// A one-element array, so the anonymous receiver reads a code the test changes later.
		final int[] answerCode = {0};
		// Plays the answering app: it sets the result code and puts both key sets in the result
		// extras; getResultExtras(true) creates the bundle when there is none.
		app.registerReceiver(new BroadcastReceiver() {
			public void onReceive(Context context, Intent intent) {
				setResultCode(answerCode[0]);
				getResultExtras(true).putByteArray("keycode_set_designer", new byte[] {4});
				getResultExtras(true).putByteArray("keycode_set_service", new byte[] {5, 6});
			}
		}, new IntentFilter("jp.co.velralio.advop.auth.GET_SP_MODE_INFO"));
		// The call carries the answered [4] and [5,6], not the key sets still on the intent.
		assertEquals(asList("setSpModeCodeJNI [4] [5,6]"), send(changed));
		answerCode[0] = 1;
		// A result code of 1 makes the answer ignored, so no call is made.
		assertEquals(emptyList(), send(changed));
	}

	@Test
	public void spModeKeySetsWaitForService() {
		// With no service instance, the change cannot reach the controller at once.
		ServiceInterfaceImpl.destroyInstance();
		int before = Controller.calls().size();
		send(intent("jp.co.velralio.advop.auth.SP_MODE_INFO_CHANGED").putExtra("setting", 1)
				.putExtra("keycode_set_designer", new byte[] {7}));
		// Recreating the service, then running main-looper tasks due within one simulated second,
		// delivers the held change.
		ServiceInterfaceImpl.getInstance();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		List<String> calls = Controller.calls();
		// Only the designer set was sent, so the service set shows as null.
		assertEquals(asList("setSpModeCodeJNI [7] null"), calls.subList(before, calls.size()));
	}

	@Test
	public void upStateInfoWakesPanelOnStateScreenWhileInactive() throws Exception {
		Intent upState = new Intent(LEGACY + "UP_STATE_INFO");
		// After the controller reports soft keyboard (1, 8), UP_STATE_INFO starts LCDActivity with
		// display_mode 0.
		new JNIReceiver().notifySoftKeyBoard(1, 8);
		send(upState);
		Intent woken = shadowOf(app).getNextStartedActivity();
		assertEquals(LCDActivity.class.getName(), woken.getComponent().getClassName());
		assertEquals(0, woken.getIntExtra("display_mode", -1));

		// While the legacy UI is marked active, the same broadcast starts nothing.
		ServiceInterfaceImpl.getCreatedInstance().setIsLegacyUiActive(true);
		send(upState);
		assertNull(shadowOf(app).getNextStartedActivity());
		ServiceInterfaceImpl.getCreatedInstance().setIsLegacyUiActive(false);
		// With the UI inactive again, reporting (1, 0) also keeps the broadcast from starting the
		// panel.
		new JNIReceiver().notifySoftKeyBoard(1, 0);
		send(upState);
		assertNull(shadowOf(app).getNextStartedActivity());
	}
}
