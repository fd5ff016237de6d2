/*
 * Checks the receivers that start or restart ServiceMain. After onDestroy, a TERM_CONFIRM ordered
 * broadcast does nothing, while FINISHED_CONFIRM restarts the service and a new service thread.
 * Boot completed and the release stopped state receiver each start the service. A controller
 * reboot notice without "ready" shows the home key, and another package being added only logs and
 * sends one broadcast. Counts taken before each send limit the assertions to new calls, logs and
 * broadcasts.
 */
package jp.co.velralio.advop.legacy.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import jp.co.velralio.advop.legacy.Host;
import jp.co.velralio.advop.legacy.ServiceMain;
import jp.co.velralio.advop.legacy.impl.ServiceInterfaceImpl;
import jp.co.velralio.advop.legacy.stub.Controller;

@RunWith(RobolectricTestRunner.class)
public class KeepAliveTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * getNextStartedService removes the intent it returns, so each call checks one more start.
	 */
	private void assertStartedServiceMain() {
		assertEquals(ServiceMain.class.getName(),
				shadowOf(app).getNextStartedService().getComponent().getClassName());
	}

	/**
	 * Relies on the LegacyUI log only growing, so the entries from index before onward are the new
	 * messages.
	 */
	private List<String> logSince(int before) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("LegacyUI")) {
			messages.add(item.msg);
		}
		return messages.subList(before, messages.size());
	}

	@Test
	public void disconnectConfirmRestartsDestroyedService() throws Exception {
		ServiceMain service = Host.boot();
		service.onDestroy();
		// onDestroy clears the created instance, so the confirm receiver has no live service.
		assertNull(ServiceInterfaceImpl.getCreatedInstance());

		int calls = Controller.calls().size();
		int log = ShadowLog.getLogsForTag("LegacyUI").size();
		// The fifth argument is the initial result code; TERM_CONFIRM with code 1 starts nothing
		// and makes no controller calls.
		app.sendOrderedBroadcast(new Intent(Host.PACKAGE + ".TERM_CONFIRM"), null, null, null, 1, null, null);
		Host.idle();
		assertNull(shadowOf(app).getNextStartedService());
		assertEquals(calls, Controller.calls().size());

		// FINISHED_CONFIRM with code 0 is the case that restarts the service.
		app.sendOrderedBroadcast(new Intent(Host.PACKAGE + ".FINISHED_CONFIRM"), null, null, null, 0, null, null);
		Host.idle();
		assertStartedServiceMain();
		// onDestroy disposed the thread, so the receiver starts a new one
		assertTrue(logSince(log).contains("### ServiceThread start!"));
		// Only calls made after the count taken above are searched for the confirm response.
		assertTrue(Controller.calls().subList(calls, Controller.calls().size())
				.contains("setDisconnectConfirmResponseJNI"));
		// Waits for the new service thread so it does not run into the next test.
		Host.awaitServiceThread();
	}

	@Test
	public void bootAndReleaseStoppedStateStartService() {
		// setPackage limits delivery to this app; the second broadcast targets the receiver class
		// explicitly.
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(Host.PACKAGE));
		Host.idle();
		assertStartedServiceMain();
		app.sendBroadcast(new Intent().setClassName(Host.PACKAGE, ReleaseStoppedStateReceiver.class.getName()));
		Host.idle();
		assertStartedServiceMain();
	}

	@Test
	public void controllerRebootShowsHomeKeyUnlessReady() throws Exception {
		Host.boot();
		String reboot = "jp.co.velralio.advop.monitorservice.NOTIFY_CONTROLLER_REBOOT_INFO";
		int before = shadowOf(app).getBroadcastIntents().size();
		// With ready true the home key is not shown, and without the extra it is; the list must
		// hold exactly one package.
		app.sendBroadcast(new Intent(reboot).putExtra("ready", true));
		Host.idle();
		app.sendBroadcast(new Intent(reboot));
		Host.idle();
		List<String> shown = new ArrayList<String>();
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		for (Intent intent : sent.subList(before, sent.size())) {
			if (intent.getAction().equals("android.intent.action.VISIBLE_HOME_BUTTON")) {
				shown.add(intent.getStringExtra("PACKAGE"));
			}
		}
		assertEquals(List.of(Host.PACKAGE), shown);
	}

	@Test
	public void anotherPackageAddedChangesNothing() throws Exception {
		Host.boot();
		int calls = Controller.calls().size();
		int log = ShadowLog.getLogsForTag("LegacyUI").size();
		int sent = shadowOf(app).getBroadcastIntents().size();
		// never for jp.co.velralio.advop.legacydata: that ends the process (System.exit)
		app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:jp.co.velralio.advop.other")));
		Host.idle();
		// The receiver logs the added package but makes no controller call and starts no service,
		// and the single new broadcast is the one sent here.
		assertTrue(logSince(log).contains("recv LUIDataInstalled. _PACKAGE_ADDED"));
		assertEquals(calls, Controller.calls().size());
		assertEquals(sent + 1, shadowOf(app).getBroadcastIntents().size());
		assertNull(shadowOf(app).getNextStartedService());
	}
}
