/*
 * Sends ALARM_REGIST_INTENT to the registered receivers and checks that it schedules a repeating
 * alarm with a 30000 ms interval. Firing that alarm must start ServiceMain. Each main looper idle
 * delivers the pending broadcast or alarm intent.
 */
package jp.co.velralio.advop.legacy.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import jp.co.velralio.advop.legacy.ServiceMain;
import jp.co.velralio.advop.legacy.util.ReceiverRegister;

@RunWith(RobolectricTestRunner.class)
public class AlarmRegistReceiverTest {

	@Test
	public void registeredAlarmRestartsService() {
		Application app = RuntimeEnvironment.getApplication();
		ReceiverRegister.register(app);
		app.sendBroadcast(new Intent("jp.co.velralio.advop.legacy.ALARM_REGIST_INTENT"));
		shadowOf(Looper.getMainLooper()).idle();

		ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
		// peekNextScheduledAlarm returns the alarm without removing it, so it can still be fired.
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		assertEquals(30000L, alarm.getIntervalMs());
		// Firing sends the alarm's pending intent, which the next idle delivers.
		alarms.fireAlarm(alarm);
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(ServiceMain.class.getName(),
				shadowOf(app).getNextStartedService().getComponent().getClassName());
	}
}
