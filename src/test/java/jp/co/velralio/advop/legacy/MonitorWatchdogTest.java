/*
 * Drives ServiceMain's monitor-service watchdog on the main looper's clock. A receiver registered
 * by `answer` plays the monitor service, `after` moves time on, and `sent` reports only the
 * broadcasts made since the last look. As the tests show, the first ask goes out 120 s after boot
 * and then every 10 s. A missing answer, an answer without a count, or a count lower than the one
 * before leads to SAVE_DEBUG_LOG and ends the polling; with monitor version 2 the SC673 screen
 * also opens. The last test drives the SC673 screen itself.
 */
package jp.co.velralio.advop.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.widget.Button;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.velralio.advop.legacy.act.Sc673ErrorDialog;

/** ServiceMain's monitor-service watchdog and the SC673 screen it brings up. */
@RunWith(RobolectricTestRunner.class)
public class MonitorWatchdogTest {
	private static final String ASK = Host.PACKAGE + ".MONITOR_SERVICE_STATE_ASK";
	private static final String MONITOR = "jp.co.velralio.advop.monitorservice";
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Index into the app's broadcast list up to which `sent()` has already reported; boot sets it
	 * past the boot's own broadcasts, so no test's first `sent()` includes them.
	 */
	private int sent;

	@Before
	public void boot() throws Exception {
		Host.boot();
		shadowOf(app).clearNextStartedActivities(); // boot's ErrorDialog (no data library here)
		sent = shadowOf(app).getBroadcastIntents().size();
	}

	@Test
	public void silentMonitorServiceGetsDebugLogAndSc673AndPollingStops() {
		installMonitorService(2);
		BroadcastReceiver monitor = answer(1, 2);
		// 119 s and then 1 s more pins the first ask at exactly 120 s after boot.
		after(119);
		assertEquals("[]", sent());
		after(1);
		assertEquals("[" + ASK + "]", sent());
		// The answer 2 follows 1: a rising count is not taken as a restart, so polling goes on.
		after(10);
		assertEquals("[" + ASK + "]", sent());

		app.unregisterReceiver(monitor); // the monitor service is gone: the ask gets no answer
		// The third ask, 10 s later, gets no answer; the same step ends with the debug-log request
		// and the SC673 screen, since monitor version 2 is installed.
		after(10);
		assertEquals("[" + ASK + ", " + MONITOR + ".SAVE_DEBUG_LOG]", sent());
		assertEquals(Sc673ErrorDialog.class.getName(),
				shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		// A whole minute with nothing sent shows the polling ended with the kill.
		after(60);
		assertEquals("[]", sent());
	}

	@Test
	public void restartedCountIsKillAndMonitorVersion1ShowsNoScreen() {
		installMonitorService(1);
		// 5 and then 1: the second count is lower, which is read as a restart of the monitor
		// service.
		answer(5, 1);
		after(130);
		// Asks at 120 s and 130 s, then the debug-log request in the same step; with version 1 no
		// activity is started.
		assertEquals("[" + ASK + ", " + ASK + ", " + MONITOR + ".SAVE_DEBUG_LOG]", sent());
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void answerWithoutCountIsKill() {
		// The single answer carries no "modified" extra at all, and that alone leads to the kill
		// at the first ask.
		answer(-1);
		after(120);
		assertEquals("[" + ASK + ", " + MONITOR + ".SAVE_DEBUG_LOG]", sent());
	}

	@Test
	public void sc673HidesBarsRebootsOnceAndComesBackEvery10s() {
		installMonitorService(2);
		// Built directly, without the watchdog; creating it sends the four broadcasts below, in
		// this order.
		Sc673ErrorDialog dialog = Robolectric.buildActivity(Sc673ErrorDialog.class).setup().get();
		assertEquals("[android.intent.action.DISABLE_BACK_BUTTON, android.intent.action.DISABLE_HOME_BUTTON, "
				+ "jp.co.velralio.advop.banner.CONTROL_LOWER_BANNER, jp.co.velralio.advop.banner.HIDE_UPPER_BANNER]",
				sent());
		// `last` reads the newest intent with that action, so these are the extras of the
		// broadcasts the screen just sent.
		assertEquals(1, last("jp.co.velralio.advop.banner.CONTROL_LOWER_BANNER").getIntExtra("control_stat", 0));
		assertEquals(true, last("jp.co.velralio.advop.banner.HIDE_UPPER_BANNER")
				.getBooleanExtra("jp.co.velralio.advop.banner.IS_UPPER_BANNER_HIDDEN", false));

		Button button = dialog.findViewById(R.id.button1);
		// One tap asks the monitor service for a reboot of type 2 in this app's name and disables
		// the button.
		button.performClick();
		assertFalse(button.isEnabled()); // a disabled button takes no more taps
		assertEquals("[" + MONITOR + ".REBOOT_INFO]", sent());
		assertEquals(Host.PACKAGE, last(MONITOR + ".REBOOT_INFO").getStringExtra("APP_NAME"));
		assertEquals(2, last(MONITOR + ".REBOOT_INFO").getIntExtra("REBOOT_TYPE", 0));

		shadowOf(app).clearNextStartedActivities();
		// With the activity queue cleared, the screen is started again after each 10 s.
		after(10);
		assertEquals(Sc673ErrorDialog.class.getName(),
				shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		after(10);
		assertEquals(Sc673ErrorDialog.class.getName(),
				shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	private void installMonitorService(int version) {
		PackageInfo info = new PackageInfo();
		info.packageName = MONITOR;
		info.versionCode = version;
		shadowOf(app.getPackageManager()).installPackage(info);
	}

	/** Plays the monitor service: answers each ask with the next count (-1: no count at all). */
	private BroadcastReceiver answer(final int... counts) {
		// `asked` indexes `counts`, so a test must pass at least as many counts as asks it lets
		// through; priority 100 puts this receiver ahead of receivers of ASK at the default
		// priority.
		BroadcastReceiver monitor = new BroadcastReceiver() {
			private int asked;

			@Override
			public void onReceive(Context context, Intent intent) {
				Bundle result = new Bundle();
				// -1 leaves the bundle empty, standing for an answer that carries no count.
				if (counts[asked] != -1) {
					result.putInt("modified", counts[asked]);
				}
				asked++;
				setResultExtras(result);
			}
		};
		IntentFilter filter = new IntentFilter(ASK);
		filter.setPriority(100);
		app.registerReceiver(monitor, filter);
		return monitor;
	}

	private void after(int seconds) {
		// idleFor moves the looper's clock on and runs each message due within that span, so the
		// watchdog's delays fire without real waiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	/** Actions of what the app sent since the last look. */
	private String sent() {
		List<Intent> all = shadowOf(app).getBroadcastIntents();
		List<String> actions = new ArrayList<>();
		// Only the slice past the mark is reported, then the mark moves to the end, so each call
		// sees just what is new.
		for (Intent intent : all.subList(sent, all.size())) {
			actions.add(intent.getAction());
		}
		sent = all.size();
		return actions.toString();
	}

	private Intent last(String action) {
		Intent found = null;
		for (Intent intent : shadowOf(app).getBroadcastIntents()) {
			// The loop keeps overwriting, so the result is the newest intent with that action, or
			// null when none was sent.
			found = action.equals(intent.getAction()) ? intent : found;
		}
		return found;
	}
}
