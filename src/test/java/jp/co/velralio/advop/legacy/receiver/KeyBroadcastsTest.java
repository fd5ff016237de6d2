/*
 * Sends broadcasts as other apps do and checks the list of controller calls each one causes. Stop
 * and energy save become hard key presses; touches pass only for region 1 while the UI is active.
 * Soft keys depend on code and state, and announce and state screen requests become key codes.
 * Once the service instance is destroyed, nothing reaches the controller. Intents are reused, and
 * putExtra replaces a key's value, so each send differs only by the extra just changed.
 */
package jp.co.velralio.advop.legacy.receiver;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.velralio.advop.legacy.Host;
import jp.co.velralio.advop.legacy.impl.ServiceInterfaceImpl;

/** Keys that the copier's other apps broadcast reach the controller. */
@RunWith(RobolectricTestRunner.class)
public class KeyBroadcastsTest {
	private static final String LEGACY = "jp.co.velralio.advop.legacy.";

	@Before
	public void boot() throws Exception {
		Host.boot();
	}

	/** Sends the broadcast as another app does; returns what it made reach the controller. */
	static List<String> send(Intent intent) {
		// Returns the controller calls recorded while the broadcast is sent and delivered.
		return Host.reachedController(() -> RuntimeEnvironment.getApplication().sendBroadcast(intent));
	}

	@Test
	public void hardKeys() {
		// The stop button becomes key 34 pressed (1) and then released (0).
		assertEquals(asList("sendHardKeyEventJNI 34 1", "sendHardKeyEventJNI 34 0"),
				send(new Intent(LEGACY + "TOUCH_STOP_BUTTON")));
		Intent energySave = new Intent(LEGACY + "TOUCH_ENERGY_SAVE_BUTTON");
		// Energy save turns on controller key notification by default, presses and releases 38,
		// then restarts OCS.
		assertEquals(asList("setIsNotifyKeyOfControllerJNI true", "sendHardKeyEventJNI 38 1",
				"sendHardKeyEventJNI 38 0", "restartOCS"), send(energySave));
		// notify_controller false changes only the first call, which is the one checked.
		assertEquals("setIsNotifyKeyOfControllerJNI false",
				send(energySave.putExtra("notify_controller", false)).get(0));
		Intent tenKey = new Intent("jp.co.velralio.advop.tenkey.TEN_KEY_INFO").putExtra("keycode", 5);
		// Ten key state 1 sends a press and 0 sends a release; state 2 sends nothing.
		assertEquals(asList("sendHardKeyEventJNI 5 1"), send(tenKey.putExtra("state", 1)));
		assertEquals(asList("sendHardKeyEventJNI 5 0"), send(tenKey.putExtra("state", 0)));
		assertEquals(emptyList(), send(tenKey.putExtra("state", 2)));
	}

	@Test
	public void touchesOnlyRegionOneWhileUiActive() throws Exception {
		List<String> touch = asList("sendTouchKeyEventJNI 800 600 1", "sendTouchKeyEventJNI 800 600 0");
		Intent keyTouch = new Intent(LEGACY + "KEY_TOUCH").putExtra("region", 1);
		// Region 1 sends nothing while the UI is inactive, but SEND_FAKE_KEY sends the touch at
		// 800, 600 anyway.
		assertEquals(emptyList(), send(keyTouch));
		assertEquals(touch, send(new Intent(LEGACY + "SEND_FAKE_KEY")));
		ServiceInterfaceImpl.getCreatedInstance().setIsLegacyUiActive(true);
		assertEquals(touch, send(keyTouch));
		// With the UI active, only region 1 is sent; region 2 gives nothing.
		assertEquals(emptyList(), send(keyTouch.putExtra("region", 2)));
	}

	@Test
	public void softKeysByState() {
		Intent swKey = new Intent("com.android.SEND_KEY_EVENT").putExtra("code", 3);
		// Soft key action 0 maps to pressed (1) and action 1 to released (0); code 4 is not passed
		// on.
		assertEquals(asList("sendAndroidSoftKeyEventJNI 3 1"), send(swKey.putExtra("action", 0)));
		assertEquals(asList("sendAndroidSoftKeyEventJNI 3 0"), send(swKey.putExtra("action", 1)));
		assertEquals(emptyList(), send(swKey.putExtra("code", 4)));
		Intent stop = new Intent("jp.co.velralio.advop.banner.PRESSED_STOP_BUTTON");
		// The stop banner needs a state: 0 presses 98, 1 releases it, 2 sends both, and without a
		// state nothing is sent.
		assertEquals(emptyList(), send(stop));
		assertEquals(asList("sendAndroidSoftKeyEventJNI 98 1"), send(stop.putExtra("state", 0)));
		assertEquals(asList("sendAndroidSoftKeyEventJNI 98 0"), send(stop.putExtra("state", 1)));
		assertEquals(asList("sendAndroidSoftKeyEventJNI 98 1", "sendAndroidSoftKeyEventJNI 98 0"),
				send(stop.putExtra("state", 2)));
		Intent stateInfo = new Intent("jp.co.velralio.advop.banner.PRESSED_STATEINFO_BUTTON");
		// The state info banner with state 2 presses and releases 100, while state 3 sends
		// nothing.
		assertEquals(asList("sendAndroidSoftKeyEventJNI 100 1", "sendAndroidSoftKeyEventJNI 100 0"),
				send(stateInfo.putExtra("state", 2)));
		assertEquals(emptyList(), send(stateInfo.putExtra("state", 3)));
	}

	@Test
	public void ecoAnnounceAndStateScreens() {
		Intent announce = new Intent(LEGACY + "ANNOUNCE").putExtra("show", true);
		// The eco announce becomes code 33308 under owner 0; weekly_clear sends nothing.
		assertEquals(asList("sendTouchKeyEventCodeJNI 0 33308 1", "sendTouchKeyEventCodeJNI 0 33308 0"),
				send(announce.putExtra("kind", "eco")));
		assertEquals(emptyList(), send(announce.putExtra("kind", "weekly_clear")));
		// Each kind and show pair has its own code, but job_state hidden and job_history hidden
		// share 53249.
		assertEquals(asList(55584, 55583, 53250, 53249, 53249, 55327, 55333), asList(
				stateCode("sys_state", true), stateCode("sys_state", false),
				stateCode("job_state", true), stateCode("job_state", false),
				stateCode("job_history", false), stateCode("supply_info", false),
				stateCode("door_open", true)));
		// door_open only sends when shown, and an unknown kind sends nothing.
		assertEquals(emptyList(), send(stateInfo("door_open", false)));
		assertEquals(emptyList(), send(stateInfo("no_such_kind", true)));
	}

	private static Intent stateInfo(String kind, boolean show) {
		return new Intent(LEGACY + "CHANGE_STATE_INFO").putExtra("kind", kind).putExtra("show", show);
	}

	/** The key code a state screen request sends with owner 15, pressed then released. */
	private static int stateCode(String kind, boolean show) {
		List<String> calls = send(stateInfo(kind, show));
		// The third token of the first call is the code, so "sendTouchKeyEventCodeJNI 15 55584 1"
		// yields "55584".
		String code = calls.get(0).split(" ")[2];
		assertEquals(asList("sendTouchKeyEventCodeJNI 15 " + code + " 1",
				"sendTouchKeyEventCodeJNI 15 " + code + " 0"), calls);
		return Integer.parseInt(code);
	}

	@Test
	public void nothingWithoutService() {
		// With the instance destroyed, every action below reaches nothing, even with extras that
		// would otherwise send.
		ServiceInterfaceImpl.destroyInstance();
		for (String action : asList(LEGACY + "TOUCH_STOP_BUTTON", LEGACY + "TOUCH_ENERGY_SAVE_BUTTON",
				LEGACY + "SEND_FAKE_KEY", "jp.co.velralio.advop.tenkey.TEN_KEY_INFO")) {
			// state 1 is added so the ten key would send a press if the service existed.
			assertEquals(action, emptyList(), send(new Intent(action).putExtra("state", 1)));
		}
		assertEquals(emptyList(), send(new Intent("com.android.SEND_KEY_EVENT").putExtra("code", 3)
				.putExtra("action", 0)));
		assertEquals(emptyList(), send(new Intent(LEGACY + "ANNOUNCE").putExtra("kind", "eco")));
		assertEquals(emptyList(), send(stateInfo("sys_state", true)));
	}
}
