/*
 * Calls JNIReceiver's notice methods directly, as the controller does, and checks the broadcasts
 * each one sends through Robolectric's shadow application. expect takes the broadcast count, runs
 * the notice, idles the host, and searches only the new broadcasts for exactly one intent with the
 * action and the listed key/value extras. expectNothing requires that no broadcast was sent and,
 * when it is given a message, that the LegacyUI log gained that exact line once. Several notices
 * turn codes into extras (1 gives true and 2 gives false, 0 gives "off"), and unrecognised codes
 * send nothing and may log instead.
 */
package jp.co.velralio.advop.legacy.jni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import jp.co.velralio.advop.legacy.Host;
import jp.co.velralio.advop.legacy.stub.Controller;

/** The controller's notices that end in a plain or sticky broadcast to the copier's other apps. */
@RunWith(RobolectricTestRunner.class)
public class ControllerNoticesTest {
	/**
	 * Action prefixes for the legacy app and the monitor service; logged is also package-visible
	 * for reuse.
	 */
	static final String L = "jp.co.velralio.advop.legacy.";
	static final String M = "jp.co.velralio.advop.monitorservice.";
	/**
	 * JUnit builds a new test instance per test method, so each test gets its own JNIReceiver.
	 */
	private final JNIReceiver controller = new JNIReceiver();
	private Application app;

	@Before
	public void boot() throws Exception {
		// Runs before each test so the service exists when a notice arrives.
		Host.boot();
		app = RuntimeEnvironment.getApplication();
	}

	@Test
	public void noticesBroadcastTheirActionAndExtras() {
		// Extras are given as key, value pairs; here x 10, y 20 and flag 1 are copied straight
		// into the intent.
		expect(() -> controller.notifySendKeycodeStatus(10, 20, 1), L + "SENDKEYCODE_STATE",
				"SENDKEYCODE_STATE_X", 10, "SENDKEYCODE_STATE_Y", 20, "SENDKEYCODE_STATE_FLAG", 1);
		expect(controller::NotifyDrawingShutdown, L + "DRAWING_SHUTDOWN_WINDOW");
		expect(controller::NotifyGoToSleepReady, L + "NOTIFY_GOTOSLEEP_READY");
		expect(controller::NotifySendOCSReady, L + "NOTIFY_SEND_OCSREADY");
		expect(() -> controller.notifyBroadcastEmergencyWindowPaint(2), L + "NOTIFY_EMERGENCY_WINDOW_PAINT", "MESSAGE", 2);
		expect(() -> controller.notifyBroadcastHardkeyInfo(34, 1), L + "HARD_KEY_INFO", "KEY_CODE", 34, "STATE", 1);
		// Wakeup code 1 maps to panel_wakeup true and 2 maps to false.
		expect(() -> controller.notifyBroadcastWakeupInfo(1), L + "PANEL_WAKEUP_INFO", "panel_wakeup", true);
		expect(() -> controller.notifyBroadcastWakeupInfo(2), L + "PANEL_WAKEUP_INFO", "panel_wakeup", false);
		expect(controller::notifyBroadcastForceTransition, L + "ADVOP_OWNER_FORCE_TRANSITION");
		expect(controller::notifyBroadcastCancelForceTransition, L + "ADVOP_CANCEL_OWNER_FORCE_TRANSITION");
		expect(() -> controller.notifyBroadcastSpModeAction(3), L + "CHANGE_SP_MODE_ACTION", "kind", 3);
		// Display home 0 gives "off" and 2 gives "on"; the stop and SP notices map 1 to "on".
		expect(() -> controller.notifyBroadcastDisplayHome(0), L + "DISP_HOME_INFO", "disp", "off");
		expect(() -> controller.notifyBroadcastDisplayHome(2), L + "DISP_HOME_INFO", "disp", "on");
		expect(() -> controller.notifyBroadcastDisplayStop(1), L + "DISP_STOP_INFO", "disp", "on");
		expect(() -> controller.notifyBroadcastDisplayUserTool(0), L + "DISP_USER_TOOL_INFO", "disp", "off");
		expect(() -> controller.notifyBroadcastDisplaySp(1), L + "DISP_SP_INFO", "disp", "on");
		expect(controller::notifyBroadcastSystemSuppress, L + "SUPPRESS_INFO");
		expect(() -> controller.notifyBroadcastHomeKey(true), L + "KEY_HOME_INFO", "event", "down");
		expect(() -> controller.notifyBroadcastHomeKey(false), L + "KEY_HOME_INFO", "event", "up");
		expect(() -> controller.notifyBroadcastLedWrite(5, 2), M + "LED_WRITE",
				"REQUEST_APPLI_NAME", Host.PACKAGE, "LED_NO", 5, "CTRL_FLAG", 2);
		expect(controller::notifyBroadcastStopKeyAcceptAsk, L + "PRE_TOUCH_STOP_BUTTON");
		expect(() -> controller.notifyBroadcastOwnerAplChanged(3), L + "OWNER_APL_CHANGED", "app_no", 3);
		// Counter code 4 gives index 0 and adds packageName; code 2 gives index 1, and only the
		// index is checked there.
		expect(() -> controller.notifyBroadcastAddAplCounter(4), "jp.co.velralio.advop.counterservice.COUNT_UP",
				"index", 0, "packageName", Host.PACKAGE);
		expect(() -> controller.notifyBroadcastAddAplCounter(2), "jp.co.velralio.advop.counterservice.COUNT_UP",
				"index", 1);
		expect(() -> controller.notifyBroadcastConnectError(673), L + "NOTIFY_CONNECT_ERROR", "sc_no", 673);
		expect(controller::notifyBroadcastShutdownCancelled, L + "SHUTDOWN_CANCELLED");
		expect(controller::notifyBroadcastSaveDebugLog, M + "SAVE_DEBUG_LOG", "APP_NAME", Host.PACKAGE);
		// Only the action is checked; the language code 2 is not checked against any extra.
		expect(() -> controller.notifyBroadcastMatchingLang(2), L + "MATCHING_LANGUAGE_ASK");
		expect(controller::HideHomeKey, "android.intent.action.INVISIBLE_HOME_BUTTON", "PACKAGE", Host.PACKAGE);
		expect(controller::ShowHomeKey, "android.intent.action.VISIBLE_HOME_BUTTON", "PACKAGE", Host.PACKAGE);
		expect(() -> controller.notifyBroadcastHelpServiceInfo(0), "jp.co.velralio.advop.helpservice.HELP_INFO_RES",
				"package_name", Host.PACKAGE, "app_id", "classiccopy");
		expect(controller::notifyBroadcastUnitBootShutDown, M + "UNIT_BOOT_SHUTDOWN_REQUEST", "APP_NAME", Host.PACKAGE);
		// Announce (0, 1) gives show false with kind "weekly_clear"; status info (1, 1, 9) gives
		// show true, kind "job_state" and error id 9.
		expect(() -> controller.notifyAnnounceApl(0, 1), "jp.co.rioch.advop.announce.DISP_ANNOUNCE",
				"show", false, "kind", "weekly_clear");
		expect(() -> controller.notifyStatusInfo(1, 1, 9), "jp.co.rioch.advop.stateinfo.DISP_STATE_INFO",
				"show", true, "kind", "job_state", "sys_error_id", 9);
	}

	@Test
	public void backKeyNoticeKeepsItsStateForTheRepeat() {
		// notifyBackKeyStatus(1) sends ENABLE 1 and callBackKeyStatus then resends 1; after
		// notifyBackKeyStatus(2) sends ENABLE 0, the repeat sends 0. The repeat therefore reuses
		// the last state the controller gave.
		String back = "android.intent.action.CHANGE_ENABLE_BACK_BUTTON";
		expect(() -> controller.notifyBackKeyStatus(1), back, "ENABLE", 1, "PACKAGE", Host.PACKAGE, "TYPE", 0);
		expect(controller::callBackKeyStatus, back, "ENABLE", 1);
		expect(() -> controller.notifyBackKeyStatus(2), back, "ENABLE", 0);
		expect(controller::callBackKeyStatus, back, "ENABLE", 0);
	}

	@Test
	public void ledStateGoesToTwinLedOrStickyFax() {
		String twin = M + "TWIN_LED_WRITE";
		// TWN_BLINK (8): STATE takes the pattern table on LED 1, red and yellow share LED 0
		expect(() -> controller.notifyBroadcastLedState(41, 8), twin, "REQUEST_APPLI_NAME", Host.PACKAGE,
				"LED_NO", 1, "CTRL_FLAG", 8);
		// LED 83 with type 6 goes to LED 0 with CTRL_FLAG 4, and LED 84 with type 8 goes to LED 0
		// with CTRL_FLAG 6.
		expect(() -> controller.notifyBroadcastLedState(83, 6), twin, "LED_NO", 0, "CTRL_FLAG", 4);
		expect(() -> controller.notifyBroadcastLedState(84, 8), twin, "LED_NO", 0, "CTRL_FLAG", 6);
		String fax = L + "fax.STATE_CHANGED";
		// LED 29 is not a twin LED, so it goes out as the fax STATE_CHANGED broadcast carrying its
		// raw number and type.
		expect(() -> controller.notifyBroadcastLedState(29, 2), fax, "led_no", 29, "ctl_type", 2);
		// registerReceiver with a null receiver returns the current sticky intent for the filter,
		// which shows the fax notice was sent sticky.
		Intent sticky = app.registerReceiver(null, new IntentFilter(fax));
		assertEquals(2, sticky.getIntExtra("ctl_type", -1));
	}

	@Test
	public void unknownCodesAreDropped() {
		// These log lines are matched exactly, so changing their text breaks this test.
		expectNothing(() -> controller.notifyBroadcastLedState(40, 1), "notifyBroadcastLedState() ledKind is null !!");
		expectNothing(() -> controller.notifyBroadcastLedState(41, 10), "notifyBroadcastLedState() controlType is null !!");
		// A null message skips the log check, so these cases only assert that nothing was
		// broadcast.
		expectNothing(() -> controller.notifyStatusInfo(2, 1, 0), null);
		expectNothing(() -> controller.notifyStatusInfo(1, 20, 0), null);
		expectNothing(() -> controller.notifyAnnounceApl(2, 0), null);
		expectNothing(() -> controller.notifyAnnounceApl(1, 2), null);
		// Sleep code 3 sends nothing and only logs.
		expectNothing(() -> controller.notifySystemSleep(3), "send notifySystemSleep 3");
	}

	@Test
	public void closingSystemStateWaitsUnlessShuttingDown() {
		String info = "jp.co.rioch.advop.stateinfo.DISP_STATE_INFO";
		// logged compares with equals, so this is the literal log text and not a pattern.
		String wait = "(3|5)wait 300msec for notify stateInfoApl";
		// Closing the system state screen, (0, 0, 0), blocks for at least 300 ms as measured by
		// nanoTime and logs the wait line once.
		long start = System.nanoTime();
		expect(() -> controller.notifyStatusInfo(0, 0, 0), info, "show", false, "kind", "sys_state");
		assertTrue(System.nanoTime() - start >= 300_000_000L);
		assertEquals(1, logged(wait));
		// shutState is a static field on the stub, so it is reset in finally; while it is 1 the
		// wait is skipped and the count stays at 1.
		Controller.shutState = 1;
		try {
			expect(() -> controller.notifyStatusInfo(1, 4, 7), info, "show", true, "kind", "sys_error", "sys_error_id", 7);
		} finally {
			Controller.shutState = 0;
		}
		assertEquals(1, logged(wait));
	}

	private List<Intent> sentDuring(Runnable notice) {
		// The shadow's broadcast list grows for the whole test, so only entries after this size
		// belong to the notice.
		int before = shadowOf(app).getBroadcastIntents().size();
		notice.run();
		// Idling runs work the notice posted, so broadcasts sent asynchronously are counted too.
		Host.idle();
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		// subList is a view of the shadow's list and is read right away by the caller.
		return sent.subList(before, sent.size());
	}

	/** Runs the notice; it must broadcast action once, with these extras (key, value, ...). */
	private Intent expect(Runnable notice, String action, Object... extras) {
		Intent found = null;
		for (Intent intent : sentDuring(notice)) {
			if (action.equals(intent.getAction())) {
				// A second match fails here, so each action must be sent exactly once per notice.
				assertNull(action + " twice", found);
				found = intent;
			}
		}
		assertNotNull(action, found);
		for (int i = 0; i < extras.length; i += 2) {
			// Bundle.get returns boxed values, so an Integer extra equals the expected Integer;
			// the same number stored as another type would not match.
			assertEquals(action + " " + extras[i], extras[i + 1], found.getExtras().get((String) extras[i]));
		}
		return found;
	}

	private void expectNothing(Runnable notice, String log) {
		// The count is taken first so that log lines from earlier notices are not counted.
		int before = log == null ? 0 : logged(log);
		// List.of() equals any empty list, so this asserts that no broadcast at all was sent.
		assertEquals(List.of(), sentDuring(notice));
		if (log != null) {
			assertEquals(log, before + 1, logged(log));
		}
	}

	static int logged(String message) {
		int count = 0;
		// Only the LegacyUI tag is searched, and messages must match in full.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("LegacyUI")) {
			count += message.equals(item.msg) ? 1 : 0;
		}
		return count;
	}
}
