package jp.co.velralio.advop.legacy.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.velralio.advop.legacy.Host;
import jp.co.velralio.advop.legacy.R;
import jp.co.velralio.advop.legacy.act.LCDActivity;
import jp.co.velralio.advop.legacy.act.SoftKeyManager;
import jp.co.velralio.advop.legacy.act.hard.PopupManager;
import jp.co.velralio.advop.legacy.data.Destination;

@RunWith(RobolectricTestRunner.class)
public class MachineDestinationTest {
	private static final String ASK = "jp.co.velralio.advop.monitorservice.GET_RESOURCE_DETAIL";

	/** The next test's device starts with the default destination and popups without labels. */
	@After
	public void backToDefault() throws Exception {
		SoftKeyManager.getInstance().setDestination(Destination.EU);
		Host.destination = Destination.EU.getValue();
		for (String flag : new String[] {"withAlphabet", "withClrEnter"}) {
			Field field = PopupManager.class.getDeclaredField(flag);
			field.setAccessible(true);
			field.setBoolean(PopupManager.getInstance(), false);
		}
	}

	/** The monitor service's answer NA puts the letters on the ten keys and their popups. */
	@Test
	public void answeredDestinationShowsLettersOnKeysAndPopups() throws Exception {
		assertLabels(Destination.NA, R.id.alphtenkey2, R.id.alphtenkeyclr, R.id.btntenkey2, R.id.alp10Kpop2);
	}

	/** DOM shows the clear/enter labels, not the letters. */
	@Test
	public void domesticShowsClearAndEnterLabels() throws Exception {
		assertLabels(Destination.DOM, R.id.alphtenkeyclr, R.id.alphtenkey2, R.id.btntenkey_clr, R.id.alp10KpopC);
	}

	/** An unknown value is not taken: the ask is repeated every 100 ms until a known one comes. */
	@Test
	public void unknownDestinationKeepsAsking() throws Exception {
		Host.destination = 0x07;
		Host.boot();
		int asks = asks();
		retry();
		assertTrue(asks() > asks);
		assertEquals(Destination.EU, SoftKeyManager.getInstance().getDestination());

		Host.destination = Destination.KO.getValue();
		retry();
		assertEquals(Destination.KO, SoftKeyManager.getInstance().getDestination());
		asks = asks();
		retry();
		assertEquals(asks, asks());
	}

	/** Boots with the answer, opens the panel and presses the key: its popup shows the label too. */
	private static void assertLabels(Destination answer, int shown, int hidden, int key, int popup) throws Exception {
		Host.destination = answer.getValue();
		Host.boot();
		assertEquals(answer, SoftKeyManager.getInstance().getDestination());
		LCDActivity panel = Host.openPanel(null).get();
		assertEquals(View.VISIBLE, panel.findViewById(shown).getVisibility());
		assertEquals(View.INVISIBLE, panel.findViewById(hidden).getVisibility());
		long now = SystemClock.uptimeMillis();
		panel.findViewById(key).onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertEquals(View.VISIBLE, panel.findViewById(popup).getVisibility());
	}

	/** Lets the 100 ms retry timer run and its ask be answered. */
	private static void retry() throws InterruptedException {
		for (int i = 0; i < 5; i++) {
			Thread.sleep(60);
			Host.idle();
		}
	}

	private static int asks() {
		Application app = RuntimeEnvironment.getApplication();
		int count = 0;
		for (Intent sent : shadowOf(app).getBroadcastIntents()) {
			count += ASK.equals(sent.getAction()) ? 1 : 0;
		}
		return count;
	}
}
