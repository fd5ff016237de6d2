/*
 * Boots the device through Host, then checks three effects of the start: the controller stub
 * recorded startOCS, the next started activity is ErrorDialog, and a launch notice naming this
 * package was broadcast to the counter service.
 */
package jp.co.velralio.advop.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.velralio.advop.legacy.stub.Controller;

@RunWith(RobolectricTestRunner.class)
public class BootTest {
	@Test
	public void bootStartsControllerAndTellsCounterService() throws Exception {
		Host.boot();
		Application app = RuntimeEnvironment.getApplication();

		assertTrue(Controller.calls().contains("startOCS"));
		assertEquals(Host.PACKAGE + ".act.ErrorDialog",
				shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		// Every broadcast sent so far is checked, and the OR keeps a match once found, so neither
		// order nor other broadcasts affect the result.
		boolean launched = false;
		for (Intent sent : shadowOf(app).getBroadcastIntents()) {
			launched |= sent.getAction().equals("jp.co.velralio.advop.counterservice.NOTIFY_LAUNCH")
					&& Host.PACKAGE.equals(sent.getStringExtra("packageName"));
		}
		assertTrue(launched);
	}
}
