/*
 * Drives the panel activity inside Robolectric and checks what its touch, key and lifecycle
 * handling sends to the controller stub and as broadcasts. Each test calls open(), which boots the
 * host, opens the panel and sets the shared static controller and mark; every later helper works
 * on that static controller. Controller calls are read as deltas through sent() and broadcasts
 * through broadcasts(), and touches go through the activity's dispatchTouchEvent at window
 * coordinates. close() runs after every test: it resets the stub's home flag and the centering
 * layer status and tears the panel down, so the next test starts from the same state.
 */
package jp.co.velralio.advop.legacy.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import jp.co.velralio.advop.legacy.Host;
import jp.co.velralio.advop.legacy.R;
import jp.co.velralio.advop.legacy.impl.ServiceInterfaceImpl;
import jp.co.velralio.advop.legacy.jni.JNIReceiver;
import jp.co.velralio.advop.legacy.stub.Controller;

/** The panel opened as the launcher opens it, bound to the booted service; input reaches the controller. */
@RunWith(RobolectricTestRunner.class)
public class PanelTest {
	/**
	 * Shared by all helpers. It is null between tests, and a test that destroys the panel itself
	 * sets it to null so close() skips it.
	 */
	static ActivityController<LCDActivity> panel;
	/**
	 * Index into Controller.calls() up to which calls have already been returned by sent().
	 */
	static int mark;

	/** Boots, opens the panel and lets its bind connect; the controller record is marked. */
	static LCDActivity open() throws Exception {
		Host.boot();
		panel = Host.openPanel(null);
		// Advancing the main looper by 300 ms lets the bind connect. Clearing broadcasts and
		// calling sent() afterwards means later checks see only what the test itself causes.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		shadowOf(RuntimeEnvironment.<Application>getApplication()).clearBroadcastIntents();
		sent();
		return panel.get();
	}

	@After
	public void close() {
		// Resets state the tests change: home display back to 0, and centering layer status back
		// to 0, which one test sets to 1.
		Controller.dispHome = 0;
		new JNIReceiver().notifyCenteringLayerStatus(0);
		if (panel != null) {
			panel.pause().stop().destroy();
			panel = null;
		}
	}

	/** What reached the controller since the last call. */
	static List<String> sent() {
		List<String> calls = Controller.calls();
		// Copied rather than a subList view, so calls appended later do not change the returned
		// list. For example, with mark 3 and 5 calls it returns calls 3 and 4 and moves mark to 5.
		List<String> since = new ArrayList<String>(calls.subList(mark, calls.size()));
		mark = calls.size();
		return since;
	}

	/** Actions the app broadcast since the last call. */
	static List<String> broadcasts() {
		List<String> actions = new ArrayList<String>();
		for (Intent intent : shadowOf(RuntimeEnvironment.<Application>getApplication()).getBroadcastIntents()) {
			actions.add(intent.getAction());
		}
		// Cleared after reading, so each call returns only the actions broadcast since the
		// previous one.
		shadowOf(RuntimeEnvironment.<Application>getApplication()).clearBroadcastIntents();
		return actions;
	}

	/** A touch at window coordinates, dispatched as the window delivers it. */
	static void touch(int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		// Down time and event time are both now, and the last argument is a meta state of 0.
		panel.get().dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	/** Presses the middle of a view, runs what the press shows, and releases. */
	static void press(int id, Runnable whileHeld) {
		press(id, whileHeld, MotionEvent.ACTION_UP);
	}

	/** Presses the middle of a view, runs what the press shows, and ends the touch with the given action. */
	static void press(int id, Runnable whileHeld, int end) {
		View view = panel.get().findViewById(id);
		int[] at = new int[2];
		view.getLocationInWindow(at);
		// The centre is the view's window position plus half its size: a 100x40 view at (20, 300)
		// is touched at (70, 320), and the end event uses the same point.
		touch(MotionEvent.ACTION_DOWN, at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2);
		// Runs between the down and the end event, so assertions can observe state that lasts only
		// while the key is held, such as a popup.
		whileHeld.run();
		touch(end, at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2);
	}

	static int visibility(int id) {
		return panel.get().findViewById(id).getVisibility();
	}

	@Test
	public void panelSendsLcdTouchesAndKeysToController() throws Exception {
		open();
		for (int id : new int[] {R.id.view_lcd, R.id.btnreset, R.id.btnusertool, R.id.btntenkey0, R.id.btntenkey9,
				R.id.btntenkey_clr, R.id.btnstart, R.id.btnwarikomibt, R.id.btnsmple}) {
			assertEquals(View.VISIBLE, visibility(id));
		}
		assertTrue(ServiceInterfaceImpl.getInstance().notifyPile());

		// the LCD is at (10, 52) in the window; held, its point repeats every 70 ms (a java.util.Timer, real time)
		touch(MotionEvent.ACTION_DOWN, 100, 100);
		// The down at (100, 100) minus the LCD origin (10, 52) is sent as 90 48, with 1 for
		// pressed.
		assertEquals(Arrays.asList("sendTouchKeyEventJNI 90 48 1"), sent());
		// Real sleeps are used instead of looper idling because the repeat timer runs on its own
		// thread; 250 ms covers several 70 ms periods.
		Thread.sleep(250);
		touch(MotionEvent.ACTION_MOVE, 120, 110);
		Thread.sleep(250);
		touch(MotionEvent.ACTION_UP, 120, 110);
		// The held list must start with the first point, contain the moved point (120 - 10, 110 -
		// 52) = (110, 58), and end with that point's release, sent as 0.
		List<String> held = sent();
		assertTrue(held.toString(), held.indexOf("sendTouchKeyEventJNI 90 48 1") == 0
				&& held.contains("sendTouchKeyEventJNI 110 58 1"));
		assertEquals("sendTouchKeyEventJNI 110 58 0", held.get(held.size() - 1));
		// outside every registered view
		touch(MotionEvent.ACTION_DOWN, 4, 4);
		touch(MotionEvent.ACTION_UP, 4, 4);
		// A point outside every view is still sent, with the coordinates 800 600, first down and
		// then up.
		assertEquals(Arrays.asList("sendTouchKeyEventJNI 800 600 1", "sendTouchKeyEventJNI 800 600 0"), sent());

		// The tenkey's popup and its number image are visible while the key is held and hidden
		// after release.
		press(R.id.btntenkey2, () -> {
			assertEquals(View.VISIBLE, visibility(R.id.btn10Kpop2));
			assertEquals(View.VISIBLE, visibility(R.id.num10Kpop2));
		});
		assertEquals(View.INVISIBLE, visibility(R.id.btn10Kpop2));
		press(R.id.btnwarikomibt, () -> {});
		press(R.id.btnstart, () -> {});
		// Each key sends its number with 1 on press and 0 on release, in the order the keys were
		// pressed.
		assertEquals(Arrays.asList("sendHardKeyEventJNI 2 1", "sendHardKeyEventJNI 2 0", "sendHardKeyEventJNI 17 1",
				"sendHardKeyEventJNI 17 0", "sendHardKeyEventJNI 14 1", "sendHardKeyEventJNI 14 0"), sent());
	}

	@Test
	public void keysShowTheirPopupsAndTheCenteringLayerSilencesThem() throws Exception {
		open();
		press(R.id.btntenkey_clr, () -> assertEquals(View.VISIBLE, visibility(R.id.btn10KpopC)));
		press(R.id.btntenkey_sha, () -> assertEquals(View.VISIBLE, visibility(R.id.btn10KpopS)));
		press(R.id.btntenkey_ast, () -> assertEquals(View.VISIBLE, visibility(R.id.btn10KpopA)));
		press(R.id.btnreset, () -> {});
		press(R.id.btnsmple, () -> {});
		assertEquals(Arrays.asList("sendHardKeyEventJNI 33 1", "sendHardKeyEventJNI 33 0", "sendHardKeyEventJNI 11 1",
				"sendHardKeyEventJNI 11 0", "sendHardKeyEventJNI 10 1", "sendHardKeyEventJNI 10 0",
				"sendHardKeyEventJNI 12 1", "sendHardKeyEventJNI 12 0", "sendHardKeyEventJNI 89 1",
				"sendHardKeyEventJNI 89 0"), sent());

		// With status 1, the tenkey 5 popup stays hidden and the tenkey sends nothing, while key
		// 17 still reaches the controller.
		new JNIReceiver().notifyCenteringLayerStatus(1);
		press(R.id.btntenkey5, () -> assertEquals(View.INVISIBLE, visibility(R.id.btn10Kpop5)));
		press(R.id.btnwarikomibt, () -> {});
		assertEquals(Arrays.asList("sendHardKeyEventJNI 17 1", "sendHardKeyEventJNI 17 0"), sent());
	}

	/** A touch that is cancelled releases its key; a repeat already waiting when the finger lifts sends nothing after OFF. */
	@Test
	public void cancelledTouchesReleaseKeysAndNoRepeatFollowsOff() throws Exception {
		open();
		for (int id : new int[] {R.id.btntenkey2, R.id.btnsmple}) {
			// Ending with ACTION_CANCEL instead of ACTION_UP must still send the release and clear
			// the view's pressed state.
			press(id, () -> {}, MotionEvent.ACTION_CANCEL);
			assertFalse(panel.get().findViewById(id).isPressed());
		}
		assertEquals(Arrays.asList("sendHardKeyEventJNI 2 1", "sendHardKeyEventJNI 2 0", "sendHardKeyEventJNI 89 1",
				"sendHardKeyEventJNI 89 0"), sent());

		// This repeat task has its point set to pressed and then to released before it runs. It
		// must send the released point, not another press.
		MonitorTimerTask repeat = new MonitorTimerTask();
		repeat.setPoint(90, 48, 1);
		repeat.setPoint(90, 48, 0);
		repeat.run();
		assertEquals(Arrays.asList("sendTouchKeyEventJNI 90 48 0"), sent());
	}

	@Test
	public void backMenuAndExternalKeyboardKeys() throws Exception {
		LCDActivity activity = open();
		// Back down is consumed, since dispatch returns true. Back and menu reach the controller
		// as soft key events carrying the Android key codes 4 and 82.
		assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
		// Home down sends nothing; the expected list holds no event for it.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME));
		// shift with caps lock: 0x80 | 0x10 | 0x04; the repeat is dropped; Enter goes only on release
		int shiftCaps = KeyEvent.META_SHIFT_ON | KeyEvent.META_CAPS_LOCK_ON;
		activity.dispatchKeyEvent(keyboard(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A, 0, shiftCaps, 30));
		// Repeat count 1 marks an auto-repeat, which is not sent.
		activity.dispatchKeyEvent(keyboard(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A, 1, shiftCaps, 30));
		activity.dispatchKeyEvent(keyboard(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A, 0, KeyEvent.META_CTRL_ON, 30));
		activity.dispatchKeyEvent(keyboard(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER, 0, 0, 28));
		activity.dispatchKeyEvent(keyboard(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER, 0, 0, 28));
		// For the external keyboard, the second value is the scan code and the third is 0 on press
		// and 1 on release, the reverse of the other send calls. The release of A carries a
		// different meta state, so it is sent with 136.
		assertEquals(Arrays.asList("sendAndroidSoftKeyEventJNI 4 1", "sendAndroidSoftKeyEventJNI 4 0",
				"sendAndroidSoftKeyEventJNI 82 1", "sendAndroidSoftKeyEventJNI 82 0",
				"sendExternalDeviceKeyEventJNI 148 30 0", "sendExternalDeviceKeyEventJNI 136 30 1",
				"sendExternalDeviceKeyEventJNI 128 28 0", "sendExternalDeviceKeyEventJNI 128 28 1"), sent());
	}

	/**
	 * Builds an event from device 1 with the given scan code, the keyboard source, no flags, and
	 * down and event time both set to now.
	 */
	private static KeyEvent keyboard(int action, int code, int repeat, int meta, int scanCode) {
		long now = SystemClock.uptimeMillis();
		return new KeyEvent(now, now, action, code, repeat, meta, 1, scanCode, 0, InputDevice.SOURCE_KEYBOARD);
	}

	/** Extras reach a running panel as Android delivers a new intent: pause, onNewIntent, resume. */
	static void deliver(Intent intent) {
		// Host.idle() then runs whatever the resume posted, so its effects are visible to the next
		// assertion.
		panel.pause().newIntent(intent).resume();
		Host.idle();
	}

	@Test
	public void launchExtrasActOnTheNextResumeOnly() throws Exception {
		LCDActivity activity = open();
		// Function FAX with tap_x and tap_y sends key 28 press and release plus a touch at that
		// point. The test checks only that these are contained and that the press comes before the
		// release, not the full list.
		deliver(new Intent().putExtra("Function", "FAX").putExtra("tap_x", 1024).putExtra("tap_y", 600));
		List<String> fax = sent();
		assertTrue(fax.toString(), fax.containsAll(Arrays.asList("sendHardKeyEventJNI 28 1", "sendHardKeyEventJNI 28 0",
				"sendTouchKeyEventJNI 1024 600 1", "sendTouchKeyEventJNI 1024 600 0")));
		assertTrue(fax.indexOf("sendHardKeyEventJNI 28 1") < fax.indexOf("sendHardKeyEventJNI 28 0"));
		// A plain resume afterwards must not send key 28 again, so the extras act only once.
		panel.pause().resume();
		Host.idle();
		assertFalse(sent().toString().contains("sendHardKeyEventJNI 28"));
		// The mixed-case value Fax does not send key 28.
		deliver(new Intent().putExtra("Function", "Fax").putExtra("tap_x", 1025).putExtra("tap_y", 0));
		assertFalse(sent().toString().contains("sendHardKeyEventJNI 28"));

		// the controller shows home: a plain resume stops rendering and hides the LCD, display_mode 1 shows it
		Controller.dispHome = 1;
		panel.pause().resume();
		Host.idle();
		// stopRendererState and surfaceView are read directly as fields of the activity.
		assertTrue(activity.stopRendererState);
		assertEquals(View.INVISIBLE, visibility(R.id.view_lcd));
		deliver(new Intent().putExtra("display_mode", 1).putExtra("display_type", 1));
		assertFalse(activity.stopRendererState);
		assertEquals(View.VISIBLE, visibility(R.id.view_lcd));
		assertEquals(activity.getString(R.string.talk_back_err), activity.surfaceView.getContentDescription());
	}

	@Test
	public void resumeAndPauseTellControllerAndServices() throws Exception {
		LCDActivity activity = open();
		panel.pause();
		Host.idle();
		// Pause reports status 1 to the controller along with the back-button, pause and app-end
		// broadcasts; resume reports 2 with the matching actions.
		assertTrue(sent().contains("setCopyActStatus 1"));
		assertTrue(broadcasts().containsAll(Arrays.asList("android.intent.action.REMOVE_ENABLE_BACK_BUTTON",
				"jp.co.velralio.advop.legacy.LUI_ONPAUSE_CALLED", "jp.co.velralio.advop.helpservice.APP_END")));
		panel.resume();
		Host.idle();
		assertTrue(sent().contains("setCopyActStatus 2"));
		assertTrue(broadcasts().containsAll(Arrays.asList("android.intent.action.ADD_ENABLE_BACK_BUTTON",
				"jp.co.velralio.advop.legacy.LUI_ONRESUME_CALLED", "jp.co.velralio.advop.helpservice.APP_START")));

		// the user left: the next plain resume moves the task back and does not tell the controller
		panel.userLeaving().pause().resume();
		Host.idle();
		// The Robolectric shadow records the activity's move of its task to the back.
		assertTrue(shadowOf(activity).isTaskMovedToBack());
		assertFalse(sent().contains("setCopyActStatus 2"));

		// a system reset with the LCD off keeps the panel in front on the resume after it
		deliver(new Intent().putExtra("INTENT_REASON", "SYSTEM_RESET").putExtra("INTENT_LCD_STATE", "LCD_OFF"));
		panel.userLeaving().pause().resume();
		Host.idle();
		// After the reset intent, the same userLeaving, pause and resume sequence reports status 2
		// again and broadcasts a controller state request.
		assertTrue(sent().contains("setCopyActStatus 2"));
		assertTrue(broadcasts().contains("jp.co.velralio.advop.monitorservice.CONTROLLER_STATE_REQUEST"));

		// The panel is destroyed here and then set to null so close() skips it, which lets the
		// test check that teardown stops the proxy client and that notifyPile() turns false.
		panel.pause().stop().destroy();
		panel = null;
		assertTrue(sent().contains("stopProxyLibClient"));
		assertFalse(ServiceInterfaceImpl.getInstance().notifyPile());
	}
}
