/*
 * Checks controller notices whose handling goes beyond a plain broadcast. For ordered requests,
 * answer() plays the other app: its receiver copies the fields code and result into its reply and
 * keeps the request in asked. Host.reachedController then reports what came back to the
 * controller. Other tests cover the sticky LCD state, reboots through the power manager, the panel
 * start on wakeup, boot flags read at init, and the behaviour when Notification has no context.
 * Each test starts from Host.boot(), and the no-context test boots again at its end.
 */
package jp.co.velralio.advop.legacy.jni;

import static jp.co.velralio.advop.legacy.jni.ControllerNoticesTest.L;
import static jp.co.velralio.advop.legacy.jni.ControllerNoticesTest.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.PowerManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;

import jp.co.velralio.advop.legacy.Host;
import jp.co.velralio.advop.legacy.LCDCallStateHolder;
import jp.co.velralio.advop.legacy.Notification;
import jp.co.velralio.advop.legacy.OwnerAplDispatcher;

/**
 * The controller's notices that wait for another app's answer (ordered), leave a sticky state,
 * ask for a reboot, start the panel or keep a preference.
 */
@RunWith(RobolectricTestRunner.class)
public class ControllerAnswersTest {
	private final JNIReceiver controller = new JNIReceiver();
	private Application app;
	/**
	 * Result code the answering receiver sets. It is 0 unless a test changes it, and with 1 no
	 * answer reaches the controller.
	 */
	private int code;
	/**
	 * Boolean the receiver puts in the result extras; false until a test sets it.
	 */
	private boolean result;
	/**
	 * Last request the receiver saw, kept for checking its extras.
	 */
	private Intent asked;

	@Before
	public void boot() throws Exception {
		Host.boot();
		app = RuntimeEnvironment.getApplication();
	}

	@Test
	public void powerModeAnswerGoesBackToController() {
		answer(L + "SYSTEM_POWERMODE_STATE", "POWERMODE_RESULT");
		result = true;
		// With code 0 the receiver's true comes back as the response, and the request carried the
		// state 2 as SYS_PWR_STATE.
		assertEquals(List.of("setSystemPowermodeStatusResponseJNI true"),
				Host.reachedController(() -> controller.notifySystemPowermodeStatus(2)));
		assertEquals(2, asked.getIntExtra("SYS_PWR_STATE", -1));
		code = 1;
		// Result code 1 means no response is sent at all.
		assertEquals(List.of(), Host.reachedController(() -> controller.notifySystemPowermodeStatus(2)));
	}

	@Test
	public void bootModeAnswerGoesBackAsOneOrZero() {
		answer("jp.co.velralio.advop.settings2.GET_BOOT_MODE", "BOOT_MODE");
		result = true;
		// The boolean result is passed on as 1 for true and 0 for false.
		assertEquals(List.of("setBootModeResponseJNI 1"), Host.reachedController(controller::startGetBootMode));
		result = false;
		assertEquals(List.of("setBootModeResponseJNI 0"), Host.reachedController(controller::startGetBootMode));
		code = 1;
		assertEquals(List.of(), Host.reachedController(controller::startGetBootMode));
	}

	@Test
	public void lcdStateIsStickyAndOneMarksTheLcdCall() throws Exception {
		// a device refuses a sticky broadcast from an app without this permission
		assertTrue(List.of(app.getPackageManager().getPackageInfo(Host.PACKAGE, PackageManager.GET_PERMISSIONS)
				.requestedPermissions).contains("android.permission.BROADCAST_STICKY"));
		LCDCallStateHolder.getInstance().issetLCDCallStatus(false);
		IntentFilter lcd = new IntentFilter(L + "LCD_STATE");
		controller.notifyChangeLCDStatus(0);
		// registerReceiver with a null receiver returns the current sticky intent, so this reads
		// the last LCD_STATE broadcast.
		assertEquals(0, app.registerReceiver(null, lcd).getIntExtra("LCD_STATE", -1));
		assertFalse(LCDCallStateHolder.getInstance().isgetLCDCallStatus());
		controller.notifyChangeLCDStatus(1);
		assertEquals(1, app.registerReceiver(null, lcd).getIntExtra("LCD_STATE", -1));
		// Only state 1 sets the LCD call status; 0 leaves it false.
		assertTrue(LCDCallStateHolder.getInstance().isgetLCDCallStatus());
	}

	@Test
	public void systemShutdownAsksPowerManagerToRebootOrShutDown() throws Exception {
		ShadowPowerManager power = shadowOf(app.getSystemService(PowerManager.class));
		controller.notifySystemShutdown(1);
		// The reboot happens off the test thread, so the helper polls for up to 100 x 20 ms = 2 s.
		awaitReboots(power, 1);
		controller.notifySystemShutdown(0);
		awaitReboots(power, 2);
		// Reasons come in call order: 1 gives reboot_refresh_stop and 0 gives
		// shutdown_refresh_stop.
		assertEquals(List.of("reboot_refresh_stop", "shutdown_refresh_stop"), power.getRebootReasons());
	}

	@Test
	public void wakeupStartsThePanelWithDisplayMode() {
		shadowOf(app).clearNextStartedActivities();
		controller.notifyWakeupActivity(2);
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(Host.PACKAGE + ".act.LCDActivity", started.getComponent().getClassName());
		assertEquals(2, started.getIntExtra("display_mode", -1));
		assertEquals("", started.getStringExtra("Function"));
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	@Test
	public void bootFlagsAreReadOnceAtInitAndQbootIsReset() throws Exception {
		// The flags return values read when Host.boot() runs, so writing them now changes nothing
		// until the next boot.
		assertFalse(controller.readIsBootUpFirstTime());
		controller.writeIsRebootForQboot(true);
		prefs("bootup_firsttime").edit().putBoolean("bootup_firsttime", true).commit();
		assertFalse(controller.readIsRebootForQboot());
		Host.boot();
		assertTrue(controller.readIsRebootForQboot());
		assertTrue(controller.readIsRebootForQbootMoniSrv());
		assertTrue(controller.readIsBootUpFirstTime());
		// Booting consumes the qboot preference and stores false, so the second boot reads both
		// qboot flags as false.
		assertFalse(prefs("qboot").getBoolean("qboot", true));
		Host.boot();
		assertFalse(controller.readIsRebootForQboot());
		assertFalse(controller.readIsRebootForQbootMoniSrv());
	}

	@Test
	public void monitorServiceQbootFlagWinsOverOwn() throws Exception {
		// Only the monitor service's preference file is set, so the app's own qboot flag stays
		// false while the monitor service flag reads true.
		Host.installApp("jp.co.velralio.advop.monitorservice").getSharedPreferences("moniserv_qboot", Context.MODE_PRIVATE)
				.edit().putBoolean("qboot", true).commit();
		Host.boot();
		assertFalse(controller.readIsRebootForQboot());
		assertTrue(controller.readIsRebootForQbootMoniSrv());
	}

	@Test
	public void withoutContextNothingIsSentButOwnerListenersHear() throws Exception {
		List<Integer> heard = new ArrayList<Integer>();
		OwnerAplDispatcher dispatcher = new OwnerAplDispatcher();
		dispatcher.addListener(heard::add);
		// With a null context and a dispatcher, owner changes still reach the listeners, but each
		// send, activity start and reboot is skipped and logged instead.
		Notification.getInstance().init(null, dispatcher);
		try {
			shadowOf(app).clearNextStartedActivities();
			int before = shadowOf(app).getBroadcastIntents().size();
			controller.notifyBroadcastOwnerAplChanged(5);
			controller.notifyChangeLCDStatus(1);
			controller.startGetBootMode();
			controller.notifyBroadcastLedState(41, 1);
			controller.notifyWakeupActivity(1);
			controller.notifySystemShutdown(1);
			// Shutdown handling runs on another thread, so the test waits up to 2 s for its log
			// before checking.
			for (int i = 0; i < 100 && logged("[shutdown invoker] no context") == 0; i++) {
				Thread.sleep(20);
			}
			Host.idle();
			assertEquals(List.of(5), heard);
			assertEquals(before, shadowOf(app).getBroadcastIntents().size());
			assertNull(shadowOf(app).getNextStartedActivity());
			assertEquals(1, logged("no context to sendBroadcast"));
			assertEquals(1, logged("no context to wakeup copy activity"));
			assertEquals(1, logged("[shutdown invoker] no context"));
			assertEquals(0, shadowOf(app.getSystemService(PowerManager.class)).getTimesRebooted());
		} finally {
			// Boots again so Notification has a context for later tests.
			Host.boot();
		}
	}

	/** The other app answers action with the test's code and its boolean result under key. */
	private void answer(String action, String key) {
		IntentFilter filter = new IntentFilter(action);
		// Priority 1 places this receiver ahead of priority 0 receivers of the same ordered
		// broadcast.
		filter.setPriority(1);
		app.registerReceiver(new BroadcastReceiver() {
			public void onReceive(Context context, Intent intent) {
				// The request must be sent ordered; otherwise the result code and extras would not
				// return to the sender.
				assertTrue(isOrderedBroadcast());
				asked = intent;
				getResultExtras(true).putBoolean(key, result);
				setResultCode(code);
			}
		}, filter);
	}

	private static void awaitReboots(ShadowPowerManager power, int times) throws InterruptedException {
		for (int i = 0; i < 100 && power.getTimesRebooted() < times; i++) {
			Thread.sleep(20);
		}
	}

	private SharedPreferences prefs(String name) {
		return app.getSharedPreferences(name, Context.MODE_PRIVATE);
	}
}
