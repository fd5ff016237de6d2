/*
 * Opens LCDActivity through PanelTest's helpers, sends the controller's notices by calling
 * JNIReceiver, and checks what the panel shows or sends back. Each test works on the static
 * `panel` that PanelTest.open sets, and the @After closes it through a new PanelTest so that the
 * next test starts with no open panel. Some notices take effect on the calling thread, while
 * others take effect only after Host.idle runs the main looper, which is why that call follows
 * most of them. The blink and home-check tests wait in real time with Thread.sleep, because their
 * timers do not run on the looper's clock.
 */
package jp.co.velralio.advop.legacy.act;

import static jp.co.velralio.advop.legacy.act.PanelTest.broadcasts;
import static jp.co.velralio.advop.legacy.act.PanelTest.open;
import static jp.co.velralio.advop.legacy.act.PanelTest.panel;
import static jp.co.velralio.advop.legacy.act.PanelTest.press;
import static jp.co.velralio.advop.legacy.act.PanelTest.sent;
import static jp.co.velralio.advop.legacy.act.PanelTest.touch;
import static jp.co.velralio.advop.legacy.act.PanelTest.visibility;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsoluteLayout;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.velralio.advop.legacy.Host;
import jp.co.velralio.advop.legacy.R;
import jp.co.velralio.advop.legacy.act.hard.FactoryProgramHardKey;
import jp.co.velralio.advop.legacy.act.hard.ToggleHardKey;
import jp.co.velralio.advop.legacy.data.ButtonState;
import jp.co.velralio.advop.legacy.jni.JNIReceiver;
import jp.co.velralio.advop.legacy.stub.Controller;

/** The controller's notices, made through JNIReceiver as the controller makes them, drive the open panel. */
@RunWith(RobolectricTestRunner.class)
public class ControllerDrivesPanelTest {
	/**
	 * Calls on this instance take the same path into Java as the controller's own notices.
	 */
	private final JNIReceiver controller = new JNIReceiver();

	@After
	public void close() {
		new PanelTest().close();
	}

	/** The LED array: [1] start button, [2] interrupt, [74] simple. */
	private void led(int start, int interrupt, int simple) {
		// 75 entries, so that index 74 exists; every other LED stays 0.
		int[] leds = new int[75];
		leds[1] = start;
		leds[2] = interrupt;
		leds[74] = simple;
		controller.notifyChangeLed(leds);
		Host.idle();
	}

	private static String startLeds() {
		// The numbers are View visibilities: 0 visible, 4 invisible, 8 gone.
		return "red " + visibility(R.id.image_startled_red) + " green " + visibility(R.id.image_startled_green)
				+ " light " + visibility(R.id.image_starteffect);
	}

	private static ButtonState toggle(int id) {
		// The cast requires that the id is a ToggleHardKey in the current layout.
		return ((ToggleHardKey) panel.get().findViewById(id)).getState();
	}

	@Test
	public void ledArrayDrivesStartButtonAndToggles() throws Exception {
		open();
		// start RED_ON, GRN_ON, TWN_ON, OFF; the toggles: ON checks, OFF unchecks, BLINK and NO_CARE leave
		int[][] leds = {{3, 1, 1}, {4, 2, 0}, {5, 0, 255}, {0, 255, 1}};
		String[] shown = {"red 0 green 4 light 4 ON ON", "red 4 green 0 light 0 ON Off",
				"red 0 green 0 light 4 Off Off", "red 4 green 4 light 4 Off ON"};
		// The rows run in order on one panel, so a value that leaves a toggle shows the state left
		// by the row before.
		for (int i = 0; i < leds.length; i++) {
			led(leds[i][0], leds[i][1], leds[i][2]);
			assertEquals(shown[i], startLeds() + " " + toggle(R.id.btnwarikomibt) + " " + toggle(R.id.btnsmple));
		}
	}

	@Test
	public void blinksFollowTheTimerUntilTheNextState() throws Exception {
		open();
		// the timer (java.util.Timer, real time) flips the blinking LEDs every 500 ms: the twin
		// blink in opposite phases, the red blink with green off, the green blink with red off
		String[][] blinks = {{"8", "red 0 green 4 light 4", "red 4 green 0 light 4"},
				{"6", "red 0 green 4 light 4", "red 4 green 4 light 4"},
				{"7", "red 4 green 0 light 4", "red 4 green 4 light 4"}};
		for (String[] blink : blinks) {
			led(Integer.parseInt(blink[0]), 0, 0);
			// Samples at about 250 ms and 750 ms fall in different 500 ms halves, so they catch
			// both phases; comparing them as sets does not depend on which phase comes first.
			Thread.sleep(250);
			Host.idle();
			String first = startLeds();
			Thread.sleep(500);
			Host.idle();
			assertEquals(new HashSet<String>(Arrays.asList(blink[1], blink[2])),
					new HashSet<String>(Arrays.asList(first, startLeds())));
		}
		// Start LED 0 ends the blink; 600 ms, longer than one flip, later all three images are
		// still invisible.
		led(0, 0, 0);
		Thread.sleep(600);
		Host.idle();
		assertEquals("red 4 green 4 light 4", startLeds());

		// a blink still going when the panel is destroyed ends with it
		led(8, 0, 0);
		// The handler is kept before closing so that it can be checked after the activity is gone.
		StartLedHandler leds = panel.get().ledHander;
		new PanelTest().close();
		Host.idle();
		Thread.sleep(600);
		// Message 0 is no longer queued on the blink handler after the panel is destroyed.
		assertFalse(leds.hasMessages(0));
	}

	@Test
	public void softKeyBoardKindSwapsVariableKeysAndUserTool() throws Exception {
		LCDActivity activity = open();
		SoftKeyManager manager = SoftKeyManager.getInstance();
		// SoftKeyManager is a singleton, so its layout is saved here for the finally to restore
		// for later tests.
		SoftKeyManager.LUI_LAYOUT lcd = manager.luiSoftKeyLayout;
		try {
			// Kind 0 gives a layout with a start-pre key and a visible user-tool key; kind 12
			// gives one with the interrupt key, and the user-tool key gone and disabled.
			controller.notifySoftKeyBoard(1, 0);
			Host.idle();
			assertNotNull(activity.findViewById(R.id.btnstartpre));
			assertFalse(activity.findViewById(R.id.btnprogrambt) instanceof FactoryProgramHardKey);
			assertEquals(View.VISIBLE, visibility(R.id.btnusertool));
			// Pressing start-pre sends key 15 down and then up.
			press(R.id.btnstartpre, () -> {});
			assertEquals(Arrays.asList("sendHardKeyEventJNI 15 1", "sendHardKeyEventJNI 15 0"), sent());

			controller.notifySoftKeyBoard(1, 12);
			Host.idle();
			assertNull(activity.findViewById(R.id.btnstartpre));
			assertNotNull(activity.findViewById(R.id.btnwarikomibt));
			assertEquals(View.GONE, visibility(R.id.btnusertool));
			assertFalse(activity.findViewById(R.id.btnusertool).isEnabled());

			// Three notices are sent before one idle; the checks see the layout left after all of
			// them.
			controller.notifySoftKeyBoard(0, 6);
			controller.notifySoftKeyBoard(2, 0);
			controller.notifySoftKeyBoard(1, 13);
			Host.idle();
			assertNull(activity.findViewById(R.id.btnwarikomibt));
			assertEquals(View.VISIBLE, visibility(R.id.btnusertool));
			assertEquals(View.VISIBLE, visibility(R.id.btnstart));

			// Factory mode is set before the next layout, which then has a FactoryProgramHardKey
			// as its program key.
			controller.notifyFactoryMode();
			controller.notifySoftKeyBoard(1, 1);
			Host.idle();
			assertTrue(activity.findViewById(R.id.btnprogrambt) instanceof FactoryProgramHardKey);

			// the low-function printer shows no start button
			manager.luiSoftKeyLayout = SoftKeyManager.LUI_LAYOUT.WVGA_LP_ALL_KEY;
			controller.notifySoftKeyBoard(1, 1);
			Host.idle();
			assertEquals(View.GONE, visibility(R.id.btnstart));
			assertFalse(activity.findViewById(R.id.btnstart).isEnabled());
			// The start button stays gone after pause and resume as well.
			panel.pause().resume();
			assertEquals(View.GONE, visibility(R.id.btnstart));
		} finally {
			// Puts back factory mode off, the saved layout, and button_layout_variablekey_5 as the
			// layout id.
			manager.setFactoryMode(false);
			manager.luiSoftKeyLayout = lcd;
			manager.softKeyLayoutId = R.layout.button_layout_variablekey_5;
		}
	}

	@Test
	public void displayNoticesStopRenderingAndShowTheLcdAfter300Ms() throws Exception {
		LCDActivity activity = open();
		// State 1 stops rendering at once, with no idle needed, and touches while stopped send
		// nothing to the controller; state 2 starts rendering again.
		controller.notifyDisplayHomeState(1);
		assertTrue(activity.stopRendererState);
		assertFalse(activity.surfaceView.isLoadTex());
		touch(MotionEvent.ACTION_DOWN, 100, 100);
		touch(MotionEvent.ACTION_UP, 100, 100);
		assertEquals(Arrays.asList(), sent());
		controller.notifyDisplayHomeState(2);
		assertFalse(activity.stopRendererState);
		assertTrue(activity.surfaceView.isLoadTex());

		// Visibility 0 hides the LCD view after idle and stops rendering; visibility 1 resumes
		// rendering at once, but the view shows only after 300 ms of looper time: at 299 ms it is
		// still invisible, one more millisecond shows it.
		controller.notifyDisplayStatus(0, 0);
		Host.idle();
		assertEquals(View.INVISIBLE, visibility(R.id.view_lcd));
		assertTrue(activity.stopRendererState);
		controller.notifyDisplayStatus(1, 1);
		assertFalse(activity.stopRendererState);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(299));
		assertEquals(View.INVISIBLE, visibility(R.id.view_lcd));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		assertEquals(View.VISIBLE, visibility(R.id.view_lcd));

		controller.notifyDisplayStatus(0, 0);
		// This call discards the earlier calls, so the next sent() holds only those of the Ex
		// variant.
		sent();
		// The Ex variant with 1 as its last value also sends clearduringHomeJNI and resumes
		// rendering even with visibility 0; the LCD view shows again 300 ms later.
		controller.notifyDisplayStatusExCng(0, 0, 1);
		assertTrue(sent().contains("clearduringHomeJNI"));
		assertFalse(activity.stopRendererState);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		assertEquals(View.VISIBLE, visibility(R.id.view_lcd));
	}

	@Test
	public void stoppedDisplayAsksForHomeAfterAboutFiveSeconds() throws Exception {
		LCDActivity activity = open();
		panel.pause().resume();
		Host.idle();
		controller.notifyDisplayStatus(0, 0);
		// A stop starts homeCheckTimer and a restart clears it.
		assertNotNull(activity.homeCheckTimer);
		controller.notifyDisplayStatus(1, 1);
		assertNull(activity.homeCheckTimer);

		Controller.dispHome = 1;
		controller.notifyDisplayStatus(0, 0);
		// Marks the broadcasts so far; one second in, no home request has been sent yet.
		broadcasts();
		Thread.sleep(1000);
		String home = "jp.co.velralio.advop.legacyappmanager.ACTION_START_ACTIVITY";
		assertFalse(broadcasts().contains(home));
		Intent asked = null;
		// Polls for up to 15 s (150 times 100 ms), keeping the newest matching broadcast; if none
		// arrives, `asked` stays null and the next line throws a NullPointerException.
		for (int wait = 0; asked == null && wait < 150; wait++) {
			Thread.sleep(100);
			for (Intent intent : shadowOf(RuntimeEnvironment.<Application>getApplication()).getBroadcastIntents()) {
				asked = home.equals(intent.getAction()) ? intent : asked;
			}
		}
		// The request carries the intent to start, which must have the HOME category.
		Intent start = asked.getParcelableExtra("jp.co.velralio.advop.legacyappmanager.START_APP_INTENT");
		assertTrue(start.hasCategory(Intent.CATEGORY_HOME));
	}

	@Test
	public void lcdTouchOffReleasesAndCenteringLayerMovesLcdOnResume() throws Exception {
		LCDActivity activity = open();
		touch(MotionEvent.ACTION_DOWN, 100, 100);
		// A touch-off during a press makes the up reach the controller as a release at 800,480,
		// and no release at 90,48 is sent.
		controller.notifyLcdTouchOff();
		touch(MotionEvent.ACTION_UP, 100, 100);
		List<String> released = sent();
		assertEquals("sendTouchKeyEventJNI 800 480 0", released.get(released.size() - 1));
		assertFalse(released.contains("sendTouchKeyEventJNI 90 48 0"));

		// The ten-key is still visible right after the notice; the centering layer takes effect on
		// the next resume, which moves the LCD to 110,80 and hides the reset, ten-key, clear and
		// start keys.
		controller.notifyCenteringLayerStatus(1);
		assertEquals(View.VISIBLE, visibility(R.id.btntenkey1));
		panel.pause().resume();
		Host.idle();
		AbsoluteLayout.LayoutParams lcd = (AbsoluteLayout.LayoutParams)
				activity.findViewById(R.id.myrectangle_view).getLayoutParams();
		assertEquals(Arrays.asList(110, 80), Arrays.asList(lcd.x, lcd.y));
		for (int id : new int[] {R.id.btnreset, R.id.btntenkey1, R.id.btntenkey_clr, R.id.btnstart}) {
			assertEquals(View.GONE, visibility(id));
		}
		// 0 followed by another resume puts the LCD back at 8,50 and shows the ten-key again.
		controller.notifyCenteringLayerStatus(0);
		panel.pause().resume();
		Host.idle();
		lcd = (AbsoluteLayout.LayoutParams) activity.findViewById(R.id.myrectangle_view).getLayoutParams();
		assertEquals(Arrays.asList(8, 50), Arrays.asList(lcd.x, lcd.y));
		assertEquals(View.VISIBLE, visibility(R.id.btntenkey1));
	}
}
