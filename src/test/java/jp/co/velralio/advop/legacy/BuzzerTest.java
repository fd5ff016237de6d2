package jp.co.velralio.advop.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToneGenerator;
import org.robolectric.shadows.ShadowToneGenerator.Tone;

import jp.co.velralio.advop.legacy.jni.JNIReceiver;

/** The controller's buzzer requests (JNIReceiver.notifySettingBuzzer) become tones. */
@RunWith(RobolectricTestRunner.class)
public class BuzzerTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final JNIReceiver controller = new JNIReceiver();
	private int before;

	@Before
	public void boot() throws Exception {
		Host.boot();
		before = ShadowToneGenerator.getPlayedTones().size();
	}

	@Test
	public void requestsHeldUntilInitialSoundCompletedThenPlayAtOnce() {
		// a fresh process holds requests; the flag is a static that an earlier test may have set
		Notification.getInstance().notifyIsSoundBuzzer(false);
		controller.notifySettingBuzzer(107, 1, 3, 1, null);
		controller.notifySettingBuzzer(108, 1, 3, 2, null); // interrupt level replaces the held 107
		controller.notifySettingBuzzer(111, 1, 3, 1, null); // and is not replaced itself
		assertEquals("[]", played(false));

		initialSoundCompleted();
		assertEquals("[108]", played(false));
		initialSoundCompleted(); // again: nothing held, nothing played
		controller.notifySettingBuzzer(107, 1, 3, 1, null);
		controller.notifySettingBuzzer(105, 1, 3, 1, null); // 105 only stops
		controller.notifySettingBuzzer(112, 1, 9, 2, null); // interrupt level out of the volume map
		assertEquals("[107, 112]", played(false));
	}

	@Test
	public void pattern106PlaysItsOnOffPatternCntTimesAndAnInterruptPatternBlocksOthers() throws Exception {
		initialSoundCompleted();
		controller.notifySettingBuzzer(106, 2, 3, 1, new int[] {2, 1, 3});
		joinPatternThreads();
		assertEquals("[110 20, 110 30, 110 20, 110 30]", played(true));

		controller.notifySettingBuzzer(106, 1, 3, 2, new int[] {1, 100}); // 10 ms on, 1 s off
		controller.notifySettingBuzzer(106, 1, 3, 1, new int[] {7});
		joinPatternThreads();
		assertEquals("[110 10]", played(true));
	}

	@Test
	public void soundSettingsOfSettings2MuteOrSwapAndReloadOnChange() throws Exception {
		Host.installApp("jp.co.velralio.advop.settings2");
		initialSoundCompleted();
		soundSetting("108", "mute");

		controller.notifySettingBuzzer(107, 1, 3, 1, null);
		controller.notifySettingBuzzer(108, 1, 3, 1, null);
		controller.notifySettingBuzzer(121, 1, 3, 1, null); // no 121 setting: settings_ng plays 110
		soundSetting("108", "tone");
		controller.notifySettingBuzzer(108, 1, 3, 1, null);
		assertEquals("[107, 110, 108]", played(false));
	}

	/** settings2 writes its preference and tells of the change, as it does on the device. */
	private void soundSetting(String key, String value) throws Exception {
		app.createPackageContext("jp.co.velralio.advop.settings2", Context.CONTEXT_RESTRICTED)
				.getSharedPreferences("SoundSettingPreference", Context.MODE_MULTI_PROCESS)
				.edit().putString(key, value).commit();
		app.sendBroadcast(new Intent("jp.co.velralio.advop.settings2.NOTIFY_SOUND_CHANGE")
				.putExtra("KEY", Integer.parseInt(key)).putExtra("VALUE", value));
		Host.idle();
	}

	private void initialSoundCompleted() {
		app.sendBroadcast(new Intent("com.android.settings.NOTIFY_INITIAL_SOUND_COMPLETED"));
		Host.idle();
	}

	/** Tone types (and lengths in ms) played since the last look. */
	private String played(boolean withMillis) {
		List<Tone> tones = ShadowToneGenerator.getPlayedTones();
		List<String> out = new ArrayList<>();
		for (Tone tone : tones.subList(before, tones.size())) {
			out.add(tone.type() + (withMillis ? " " + tone.duration().toMillis() : ""));
		}
		before = tones.size();
		return out.toString();
	}

	private static void joinPatternThreads() throws InterruptedException {
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread instanceof BuzzerPatternThread) {
				thread.join(5000);
				assertFalse(thread.isAlive());
			}
		}
	}
}
