/*
 * Registers a stub screen callback that records each call it gets as a string, then drives
 * JNIReceiver's panel notices and compares the recorded calls once the host has been idled.
 * Unrecognised soft keyboard codes must record nothing. Codes 1 and 2 turn the talk back and
 * centering layer states on and off.
 */
package jp.co.velralio.advop.legacy.jni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jp.co.velralio.advop.legacy.CenteringLayerStateHolder;
import jp.co.velralio.advop.legacy.Host;
import jp.co.velralio.advop.legacy.TalkBackStateHolder;
import jp.co.velralio.advop.legacy.act.ActivityInterface;
import jp.co.velralio.advop.legacy.impl.ServiceInterfaceImpl;

/** The controller's notices for the panel: they reach the screen's registered callback. */
@RunWith(RobolectricTestRunner.class)
public class ControllerScreenNoticesTest {
	private final JNIReceiver controller = new JNIReceiver();
	/**
	 * Holds the screen calls as "name args" strings; expect clears it so only the current notice
	 * is compared.
	 */
	private final List<String> screen = new ArrayList<String>();

	@Before
	public void bootAndRegisterScreen() throws Exception {
		Host.boot();
		// Registered after boot on the service's singleton, so the notices below find this
		// callback.
		ServiceInterfaceImpl.getInstance().registerCallback(new ActivityInterface.Stub() {
			public void pile() { screen.add("pile"); }
			public void changeLed(int[] status) { screen.add("changeLed " + Arrays.toString(status)); }
			public void setLCD(int flag) { screen.add("setLCD " + flag); }
			public void notifySoftKeyBoardKind(boolean show, int kind) { screen.add("softKeyBoard " + show + " " + kind); }
			public void notifyFactoryMode() { screen.add("factoryMode"); }
			public void notifyDisplayHome(int state) { screen.add("displayHome " + state); }
			public void notifyLcdTouchOff() { screen.add("lcdTouchOff"); }
			public void notifyDisplayStatus(int visible, int start) { screen.add("displayStatus " + visible + " " + start); }
			public void notifyDisplayStatusExCng(int visible, int start, int home) {
				screen.add("displayStatusExCng " + visible + " " + start + " " + home);
			}
		});
	}

	@Test
	public void noticesReachTheScreen() {
		// The window paint notice arrives as the callback's pile call.
		expect(controller::notifyWindowPaint, "pile");
		expect(() -> controller.notifyChangeLed(new int[] {1, 2}), "changeLed [1, 2]");
		// Show code 1 becomes true, with kind 3 passed through.
		expect(() -> controller.notifySoftKeyBoard(1, 3), "softKeyBoard true 3");
		expect(controller::notifyFactoryMode, "factoryMode");
		expect(() -> controller.notifyDisplayHomeState(1), "displayHome 1");
		expect(controller::notifyLcdTouchOff, "lcdTouchOff");
		expect(() -> controller.notifyDisplayStatus(1, 0), "displayStatus 1 0");
		expect(() -> controller.notifyDisplayStatusExCng(0, 1, 1), "displayStatusExCng 0 1 1");
		// The factory mode notice also leaves the service's factory mode flag set.
		assertTrue(ServiceInterfaceImpl.getInstance().isFactoryMode());
	}

	@Test
	public void unknownSoftKeyBoardCodesAreDropped() {
		// expect with no calls asserts an empty list: show code 2 and kind 13 each produce no
		// callback.
		expect(() -> controller.notifySoftKeyBoard(2, 3));
		expect(() -> controller.notifySoftKeyBoard(0, 13));
	}

	@Test
	public void onlyOneTurnsTalkBackAndCenteringOn() {
		// Code 1 sets both holders true and code 2 sets them false; the holders are singletons
		// read right after the call.
		controller.notifyChangeTalkBackStatus(1);
		controller.notifyCenteringLayerStatus(1);
		assertTrue(TalkBackStateHolder.getInstance().isgetTalkBackStatus());
		assertTrue(CenteringLayerStateHolder.getInstance().isgetCenteringLayerStatus());
		controller.notifyChangeTalkBackStatus(2);
		controller.notifyCenteringLayerStatus(2);
		assertFalse(TalkBackStateHolder.getInstance().isgetTalkBackStatus());
		assertFalse(CenteringLayerStateHolder.getInstance().isgetCenteringLayerStatus());
	}

	private void expect(Runnable notice, String... calls) {
		screen.clear();
		notice.run();
		// Callbacks may be posted rather than called directly, so the host is idled before
		// comparing.
		Host.idle();
		assertEquals(Arrays.asList(calls), screen);
	}
}
