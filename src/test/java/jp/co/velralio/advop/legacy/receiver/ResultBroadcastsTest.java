/*
 * Robolectric tests that send the broadcasts other apps use to ask questions or report results.
 * They check the extras handed back in the ordered broadcast's result, the holders that keep
 * reported states, and the calls recorded by the Controller stub. ask sends one ordered broadcast,
 * runs the main looper, and narrows calls to the controller calls made during that broadcast, so
 * each assertion after an ask sees only that broadcast's effect. Tests that call
 * ServiceInterfaceImpl.destroyInstance check that, with no service instance, receivers leave the
 * result extras as given and reach no controller call.
 */
package jp.co.velralio.advop.legacy.receiver;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.velralio.advop.legacy.Host;
import jp.co.velralio.advop.legacy.PanelStateResultHolder;
import jp.co.velralio.advop.legacy.PowerModeResultHolder;
import jp.co.velralio.advop.legacy.SharedPreferenceRegister;
import jp.co.velralio.advop.legacy.act.LCDActivity;
import jp.co.velralio.advop.legacy.impl.ServiceInterfaceImpl;
import jp.co.velralio.advop.legacy.stub.Controller;

/** Questions of other apps answered in result extras (GET_STRING: jni.ControllerJoinTest). */
@RunWith(RobolectricTestRunner.class)
public class ResultBroadcastsTest {
	/**
	 * Prefix of the monitor-service actions; each test appends the action's own suffix.
	 */
	private static final String MONITOR = "jp.co.velralio.advop.monitorservice.";
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Written by the final result receiver of each ordered broadcast and reset to null before each
	 * send, so an earlier ask's answer can never satisfy a later check.
	 */
	private Bundle answer;
	/**
	 * Only the part of Controller.calls() that the most recent ask added.
	 */
	private List<String> calls;

	@Before
	public void boot() throws Exception {
		// Runs before every test, so each test starts from a booted host.
		Host.boot();
	}

	/**
	 * Sends the ordered broadcast as the asking app does, with an "asked" extra in the initial
	 * result extras; returns the answer's extras and keeps what reached the controller in calls.
	 */
	private Bundle ask(Intent intent) {
		// The count before sending marks where this broadcast's calls begin; for example, 5 calls
		// before and 6 after leave a one-element slice.
		int before = Controller.calls().size();
		Bundle initial = new Bundle();
		// Finding this flag in the answer shows that receivers built their answer on the initial
		// extras, not on a bundle of their own.
		initial.putBoolean("asked", true);
		answer = null;
		// The anonymous receiver is the ordered broadcast's result receiver, so it runs after
		// every matching receiver; getResultExtras(false) reads the accumulated extras without
		// creating a bundle.
		app.sendOrderedBroadcast(intent, null, new BroadcastReceiver() {
			public void onReceive(Context context, Intent result) { answer = getResultExtras(false); }
		}, null, 0, null, initial);
		// Ordered delivery is queued on the main looper, so idling runs the receivers and the
		// result receiver before answer is read.
		Host.idle();
		calls = Controller.calls();
		calls = calls.subList(before, calls.size());
		// If the result receiver never ran, answer is still null and this check fails with a
		// NullPointerException.
		assertTrue(answer.getBoolean("asked"));
		return answer;
	}

	@Test
	public void controllerAnswers() {
		// The same question asked twice answers modified 0 and then 1, so the answering side keeps
		// state between asks.
		assertEquals(0, ask(new Intent(MONITOR + "OCS_STATE_ASK")).getInt("modified", -1));
		assertEquals(1, ask(new Intent(MONITOR + "OCS_STATE_ASK")).getInt("modified", -1));
		// The -1 default makes a missing "result" key fail the check rather than read as 0.
		assertEquals(0, ask(new Intent("jp.co.velralio.advop.legacy.USER_TOOL")).getInt("result", -1));
		assertEquals(asList("displayUserToolJNI"), calls);
		assertEquals(0, ask(new Intent("jp.co.velralio.advop.legacy.CLOSE_USER_TOOL")).getInt("result", -1));
		assertEquals(asList("closeUserToolJNI"), calls);
		assertEquals(0, ask(new Intent(MONITOR + "NETWORK_DISCONNECT_CONFIRM")).getInt("result", -1));
		assertEquals(asList("disconnectUSB0InfoJNI"), calls);
		ask(new Intent(MONITOR + "PREPARE_NETWORK_DISCONNECT"));
		assertEquals(asList("setNetworkDisconnectJNI"), calls);
		ask(new Intent("jp.co.velralio.advop.legacy.SEND_KEYCODE_SETTING").putExtra("SETTING", 2));
		assertEquals(asList("setSendKeycodeSettingJNI 2"), calls);
		assertTrue(ask(new Intent(MONITOR + "NOTIFY_BOOT_CONDITION").putExtra("bootmode", 1))
				.getBoolean("lui_received"));
		assertEquals(asList("setBootConditionJNI 1"), calls);
		// Without a bootmode extra, the receiver neither adds lui_received nor calls the
		// controller.
		assertFalse(ask(new Intent(MONITOR + "NOTIFY_BOOT_CONDITION")).containsKey("lui_received"));
		assertEquals(emptyList(), calls);
	}

	@Test
	public void unansweredWithoutService() {
		ServiceInterfaceImpl.destroyInstance();
		for (String action : asList(MONITOR + "OCS_STATE_ASK", "jp.co.velralio.advop.legacy.USER_TOOL",
				"jp.co.velralio.advop.legacy.CLOSE_USER_TOOL", MONITOR + "NETWORK_DISCONNECT_CONFIRM",
				MONITOR + "NOTIFY_BOOT_CONDITION")) {
			// A size of 1 means the extras hold only "asked"; bootmode is put on every intent, so
			// NOTIFY_BOOT_CONDITION lacks nothing it would need to answer.
			assertEquals(action, 1, ask(new Intent(action).putExtra("bootmode", 1)).size());
			assertEquals(action, emptyList(), calls);
		}
		// commit writes synchronously, so the file is empty before the broadcast is sent.
		app.getSharedPreferences("bootup_firsttime", 0).edit().clear().commit();
		ask(new Intent("jp.co.velralio.advop.legacy.MATCHING_LANGUAGE_RES"));
		// Without the service, the language response writes no first-boot flag, unlike in
		// bootUpFirstTimeWritten.
		assertFalse(app.getSharedPreferences("bootup_firsttime", 0).contains("bootup_firsttime"));
	}

	@Test
	public void panelAndPowerStatesKept() {
		// The answer carries result 0, and OP_PANEL is kept in the PowerModeResultHolder
		// singleton.
		assertEquals(0, ask(new Intent(MONITOR + "POWER_MODE_RESULT").putExtra("OP_PANEL", 3))
				.getInt("result", -1));
		assertEquals(3, PowerModeResultHolder.getInstance().getPowerModeResult_oppanel());

		Intent panelState = new Intent(MONITOR + "PANEL_STATE_RESULT");
		// putExtra changes and returns the same Intent, so panelState keeps the latest PANEL_STATE
		// and the last ask sends 0 again.
		ask(panelState.putExtra("PANEL_STATE", 1));
		assertEquals(1, PanelStateResultHolder.getInstance().getPanelStateResult());
		ask(panelState.putExtra("PANEL_STATE", 0));
		assertEquals(0, PanelStateResultHolder.getInstance().getPanelStateResult());
		// With no running task reported yet, the 0 report sends no CONTROLLER_STATE_REQUEST.
		assertNull(controllerStateRequest());
		ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
		top.baseActivity = new ComponentName(app, LCDActivity.class);
		// Makes LCDActivity the base of the only running task; the same PANEL_STATE 0 report then
		// sends a request with STATE 2.
		shadowOf(app.getSystemService(ActivityManager.class)).setTasks(asList(top));
		ask(panelState);
		assertEquals(2, controllerStateRequest().getIntExtra("STATE", -1));
	}

	/**
	 * Scans every broadcast sent so far and returns the last one with the CONTROLLER_STATE_REQUEST
	 * action, or null when there is none.
	 */
	private Intent controllerStateRequest() {
		Intent found = null;
		for (Intent sent : shadowOf(app).getBroadcastIntents()) {
			found = sent.getAction().equals(MONITOR + "CONTROLLER_STATE_REQUEST") ? sent : found;
		}
		return found;
	}

	@Test
	public void bootUpFirstTimeWritten() {
		app.getSharedPreferences("bootup_firsttime", 0).edit().clear().commit();
		ask(new Intent("jp.co.velralio.advop.legacy.MATCHING_LANGUAGE_RES"));
		assertTrue(app.getSharedPreferences("bootup_firsttime", 0).getBoolean("bootup_firsttime", false));
	}

	@Test
	public void soundSettingReloaded() throws Exception {
		// A context for the settings package, whose SoundSettingPreference file is written here
		// and read back after each change broadcast.
		Context settings = Host.installApp("jp.co.velralio.advop.settings2");
		// KEY 107 matches the preference key "107" written below.
		Intent changed = new Intent("jp.co.velralio.advop.settings2.NOTIFY_SOUND_CHANGE").putExtra("KEY", 107);
		for (String value : asList("beep", "off")) {
			settings.getSharedPreferences("SoundSettingPreference", 0).edit().putString("107", value).commit();
			app.sendBroadcast(changed);
			Host.idle();
			// Each change broadcast makes readSoundSetting(0) return the value just written, first
			// "beep" and then "off".
			assertEquals(value, SharedPreferenceRegister.getInstance().readSoundSetting(0));
		}
		// After the service is destroyed, the change broadcast is ignored, and the register keeps
		// "off", the last value it read.
		ServiceInterfaceImpl.destroyInstance();
		settings.getSharedPreferences("SoundSettingPreference", 0).edit().putString("107", "beep").commit();
		app.sendBroadcast(changed);
		Host.idle();
		assertEquals("off", SharedPreferenceRegister.getInstance().readSoundSetting(0));
	}
}
