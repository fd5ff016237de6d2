/*
 * Checks ServiceMain's binder as a client sees it: calls through ServiceInterface reach the
 * Controller stub as recorded call strings, queries answer from the stub's static fields, and
 * registered callbacks receive notices. Most tests boot through Host and bind by the interface's
 * action, so the binder arrives through a ServiceConnection; the first test calls onBind on a
 * built but not created service instead. Controller's fields and UtoolKeyDisplayableCondition live
 * in statics, so the @After puts them back before later tests run.
 */
package jp.co.velralio.advop.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.velralio.advop.legacy.act.ActivityInterface;
import jp.co.velralio.advop.legacy.impl.ServiceInterfaceImpl;
import jp.co.velralio.advop.legacy.jni.JNIReceiver;
import jp.co.velralio.advop.legacy.jni.JNIWrapper;
import jp.co.velralio.advop.legacy.stub.Controller;
import jp.co.velralio.advop.legacy.utool.UtoolKeyDisplayableCondition;

@RunWith(RobolectricTestRunner.class)
public class ServiceBinderTest {
	/**
	 * Set by the connection callback in `bind`; it stays null until Host.idle delivers the
	 * connection.
	 */
	private IBinder bound;

	/** A client's callback that counts piles. */
	private static class Panel extends ActivityInterface.Stub {
		int piles;
		public void pile() { piles++; }
		public void changeLed(int[] statusArray) {}
		public void setLCD(int flag) {}
		public void notifySoftKeyBoardKind(boolean show, int kind) {}
		public void notifyFactoryMode() {}
		public void notifyDisplayHome(int state) {}
		public void notifyLcdTouchOff() {}
		public void notifyDisplayStatus(int visible, int startRenderer) {}
		public void notifyDisplayStatusExCng(int visible, int startRenderer, int duringHome) {}
	}

	@After
	public void restoreSharedState() {
		// The queries test sets these fields to 1 and 2; reset to 0 so later tests start with
		// every query false.
		Controller.dispHome = Controller.shutState = Controller.restartByState = 0;
		Controller.displayWarn = Controller.forceTransitionMode = 0;
		// userToolAreaPressOpensUserToolKey makes the certificate setting valid and the priority
		// SDK/J; both go back to invalid and no app.
		UtoolKeyDisplayableCondition.getInstance().notifyExternalCertificateSetting(
				UtoolKeyDisplayableCondition.EUKDC_VALID.eINVALID);
		UtoolKeyDisplayableCondition.getInstance().notifyPriorityAplInfo(
				UtoolKeyDisplayableCondition.EUKDC_PRIORITY_APL_INFO.eNO_APL);
	}

	@Test
	public void registeredCallbackGetsPile() throws Exception {
		// No Host.boot here: onBind is called on a service that is built but not created, and
		// registering through the returned binder is enough for ServiceInterfaceImpl's instance to
		// reach the callback.
		ServiceInterface service = ServiceInterface.Stub.asInterface(
				Robolectric.buildService(ServiceMain.class).get().onBind(new Intent()));
		Panel panel = new Panel();
		service.registerCallback(panel);
		ServiceInterfaceImpl.getInstance().notifyPile();
		assertEquals(1, panel.piles);
	}

	/** Binds as any client does, by the interface's action. */
	private ServiceInterface bind() throws Exception {
		Host.boot();
		Application app = RuntimeEnvironment.getApplication();
		// The bind uses an implicit intent: Host.boot registered the ServiceMain binder for an
		// intent with the same action, and ImplicitServiceIntentShadow refuses such intents only
		// for a target SDK of 21 or more.
		app.bindService(new Intent("jp.co.velralio.advop.legacy.ServiceInterface"), new ServiceConnection() {
			public void onServiceConnected(ComponentName name, IBinder service) { bound = service; }
			public void onServiceDisconnected(ComponentName name) {}
		}, Context.BIND_AUTO_CREATE);
		// Runs onServiceConnected, which fills `bound`.
		Host.idle();
		return ServiceInterface.Stub.asInterface(bound);
	}

	private static List<String> callsSince(int before) {
		List<String> calls = Controller.calls();
		// Copies the new tail, so later calls cannot change the list under comparison.
		return new ArrayList<String>(calls.subList(before, calls.size()));
	}

	@Test
	public void boundInterfaceCallsReachController() throws Exception {
		ServiceInterface service = bind();
		// The binder handed over is the ServiceInterfaceImpl itself, so asInterface returns it as
		// a local object with no proxy.
		assertTrue(bound instanceof ServiceInterfaceImpl);
		assertTrue(service.isServiceInitialized());
		int before = Controller.calls().size();
		service.onHardKeyEvent(34, 1);
		service.onTouchKeyEvent(800, 600, 1);
		service.onTouchKeyEventCode(3, 12, 0);
		service.onExternalDeviceKeyEvent(2, 30, 1);
		service.onAndroidSoftKeyEvents(4, 0);
		// true reaches the controller as status 2 and false as status 1.
		service.setIsLegacyUiActive(true);
		service.setIsLegacyUiActive(false);
		service.ClearDuringHome();
		assertEquals(Arrays.asList("sendHardKeyEventJNI 34 1", "sendTouchKeyEventJNI 800 600 1",
				"sendTouchKeyEventCodeJNI 3 12 0", "sendExternalDeviceKeyEventJNI 2 30 1",
				"sendAndroidSoftKeyEventJNI 4 0", "setCopyActStatus 2", "setCopyActStatus 1",
				"clearduringHomeJNI"), callsSince(before));
	}

	@Test
	public void powerAndEcoReleaseRestartOcs() throws Exception {
		ServiceInterface service = bind();
		int before = Controller.calls().size();
		// Key 38 and key 93 with action 0 send the key and then restartOCS; key 38 with action 1
		// and key 34 with action 0 only send the key.
		service.onHardKeyEvent(38, 1);
		service.onHardKeyEvent(38, 0);
		service.onHardKeyEvent(93, 0);
		service.onHardKeyEvent(34, 0);
		assertEquals(Arrays.asList("sendHardKeyEventJNI 38 1", "sendHardKeyEventJNI 38 0", "restartOCS",
				"sendHardKeyEventJNI 93 0", "restartOCS", "sendHardKeyEventJNI 34 0"), callsSince(before));
	}

	@Test
	public void secondRegistrationReplacesFirstAndUnregisterDrops() throws Exception {
		ServiceInterface service = bind();
		Panel first = new Panel();
		Panel second = new Panel();
		service.registerCallback(first);
		service.registerCallback(second);
		// notifyPile returns true when it reached a callback; only the second registration gets
		// the notice, so one callback slot is held.
		assertTrue(ServiceInterfaceImpl.getInstance().notifyPile());
		assertEquals(0, first.piles);
		assertEquals(1, second.piles);

		// the replaced client's unregister leaves the current one
		service.unregisterCallback(first);
		// Still true: the slot still holds `second`.
		assertTrue(ServiceInterfaceImpl.getInstance().notifyPile());
		assertEquals(2, second.piles);

		service.unregisterCallback(second);
		// Once the current client unregisters, the slot is empty and notifyPile returns false
		// without calling anyone.
		assertFalse(ServiceInterfaceImpl.getInstance().notifyPile());
		assertEquals(2, second.piles);

		service.registerCallback(first);
		// destroy drops the registration just made, so `first` is never called.
		ServiceInterfaceImpl.getInstance().destroy();
		assertFalse(ServiceInterfaceImpl.getInstance().notifyPile());
		assertEquals(0, first.piles);
	}

	@Test
	public void queriesAnswerWhatControllerHolds() throws Exception {
		ServiceInterface service = bind();
		assertFalse(service.isDisplayHome() || service.isShutdownState() || service.isRestartByState()
				|| service.isDisplayWarn() || service.isForceTransitionMode());
		// 1 reads as true for each query.
		Controller.dispHome = Controller.shutState = Controller.restartByState = 1;
		Controller.displayWarn = Controller.forceTransitionMode = 1;
		assertTrue(service.isDisplayHome() && service.isShutdownState() && service.isRestartByState()
				&& service.isDisplayWarn());
		// without the data library (as here) force transition is never reported
		assertFalse(service.isForceTransitionMode());
		// setExistDataLib is a static switch; the finally puts it back even when the assertion
		// fails.
		JNIWrapper.setExistDataLib(true);
		try {
			assertTrue(service.isForceTransitionMode());
		} finally {
			JNIWrapper.setExistDataLib(false);
		}
		// Only 1 counts as display-home; 2 reads as false.
		Controller.dispHome = 2;
		assertFalse(service.isDisplayHome());
	}

	@Test
	public void resumeAndPauseCallsReachMonitorAndHelpService() throws Exception {
		ServiceInterface service = bind();
		Application app = RuntimeEnvironment.getApplication();
		// The index is taken before the four calls, so only their broadcasts are compared.
		int before = shadowOf(app).getBroadcastIntents().size();
		service.issetOnResumeCall();
		service.issetOnPauseCall();
		service.issetOnResumeHelpServiceCall();
		service.issetOnPauseHelpServiceCall();
		List<String> sent = new ArrayList<String>();
		List<Intent> intents = shadowOf(app).getBroadcastIntents();
		for (Intent intent : intents.subList(before, intents.size())) {
			// The LUI_* pair carries no package_name and prints null; the help-service pair
			// carries this package.
			sent.add(intent.getAction() + " " + intent.getStringExtra("package_name"));
		}
		assertEquals(Arrays.asList("jp.co.velralio.advop.legacy.LUI_ONRESUME_CALLED null",
				"jp.co.velralio.advop.legacy.LUI_ONPAUSE_CALLED null",
				"jp.co.velralio.advop.helpservice.APP_START " + Host.PACKAGE,
				"jp.co.velralio.advop.helpservice.APP_END " + Host.PACKAGE), sent);
	}

	@Test
	public void userToolAreaPressOpensUserToolKey() throws Exception {
		ServiceInterface service = bind();
		// the user-tool key may show: certificate setting valid, logged out, SDK/J priority, SDK owner app
		UtoolKeyDisplayableCondition condition = UtoolKeyDisplayableCondition.getInstance();
		condition.notifyExternalLoginState(UtoolKeyDisplayableCondition.EUKDC_LOGIN_STATE.eLOGOUT);
		condition.notifyExternalCertificateSetting(UtoolKeyDisplayableCondition.EUKDC_VALID.eVALID);
		condition.notifyPriorityAplInfo(UtoolKeyDisplayableCondition.EUKDC_PRIORITY_APL_INFO.eSDK_J);
		// The controller side reports the owner app through JNIReceiver, which completes the
		// conditions listed above.
		new JNIReceiver().notifyBroadcastOwnerAplChanged(11);
		assertFalse(service.getLatestUpState());

		// Under these conditions the press turns the latest up state from false to true.
		service.sendUtoolAreaPressed();
		assertTrue(service.getLatestUpState());
	}
}
