/*
 * Robolectric tests of when the user-tool key opens, plus one test of OwnerAplDispatcher's
 * listener removal. bootInSdkApp gives Answer.ordered the extras for the launcher's priority-app
 * question and the auth app's certificate and login-status questions, boots the host, then reports
 * a soft keyboard and an owner app through JNIReceiver. Broadcasts and further JNIReceiver
 * notifications then change UtoolKeyDisplayableCondition, and assertPressOpens presses the area
 * through ServiceInterfaceImpl and reads whether the key came up. The @After step puts the
 * condition singleton's certificate and priority-app settings back, so they do not carry into the
 * next test.
 */
package jp.co.velralio.advop.legacy.utool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.velralio.advop.legacy.Answer;
import jp.co.velralio.advop.legacy.Host;
import jp.co.velralio.advop.legacy.OwnerAplDispatcher;
import jp.co.velralio.advop.legacy.OwnerAplListener;
import jp.co.velralio.advop.legacy.R;
import jp.co.velralio.advop.legacy.act.LCDActivity;
import jp.co.velralio.advop.legacy.impl.ServiceInterfaceImpl;
import jp.co.velralio.advop.legacy.jni.JNIReceiver;
import jp.co.velralio.advop.legacy.utool.UtoolKeyDisplayableCondition.EUKDC_PRIORITY_APL_INFO;
import jp.co.velralio.advop.legacy.utool.UtoolKeyDisplayableCondition.EUKDC_VALID;

@RunWith(RobolectricTestRunner.class)
public class UtoolKeyTest {
	/**
	 * The launcher package named in the priority-app extras; another package with the same type
	 * keeps the key closed.
	 */
	private static final String LAM = "jp.co.velralio.advop.legacyappmanager";

	/**
	 * Feeds controller notifications straight into the receiving code, without a native side.
	 */
	private final JNIReceiver controller = new JNIReceiver();

	@After
	public void backToDefaults() {
		UtoolKeyDisplayableCondition.getInstance().notifyExternalCertificateSetting(EUKDC_VALID.eINVALID);
		UtoolKeyDisplayableCondition.getInstance().notifyPriorityAplInfo(EUKDC_PRIORITY_APL_INFO.eNO_APL);
	}

	/** A listener removed from the owner-app dispatcher gets no more changes. */
	@Test
	public void removedOwnerAplListenerGetsNoMoreChanges() {
		OwnerAplDispatcher dispatcher = new OwnerAplDispatcher();
		List<Integer> got = new ArrayList<Integer>();
		// got::add records each owner-app value that the listener receives.
		OwnerAplListener listener = got::add;
		dispatcher.addListener(listener);
		dispatcher.dispatchOwnerAplChanged(12);
		// removeListener returns true here because the listener was registered.
		assertTrue(dispatcher.removeListener(listener));
		dispatcher.dispatchOwnerAplChanged(13);
		// Only 12, dispatched before removal, arrived.
		assertEquals(Arrays.asList(12), got);
	}

	/** The user-tool key opens on a tap once the auth app, the launcher and the SDK owner app allow it. */
	@Test
	public void tapInUserToolAreaOpensUserToolKey() throws Exception {
		bootInSdkApp();
		LCDActivity panel = Host.openPanel(null).get();
		View userTool = panel.findViewById(R.id.btnusertool);
		// After boot the key is hidden, although the conditions allow it.
		assertEquals(View.GONE, userTool.getVisibility());

		// Neither (954, 70) nor (1000, 100) opens the key; (1000, 70) does.
		tap(panel, 954, 70);
		tap(panel, 1000, 100);
		assertEquals(View.GONE, userTool.getVisibility());
		tap(panel, 1000, 70);
		assertEquals(View.VISIBLE, userTool.getVisibility());
		assertTrue(userTool.isEnabled());
	}

	/** The launcher's and the auth app's broadcasts change the condition: only SDK/J, valid, logged out opens. */
	@Test
	public void broadcastsDecideWhetherPressOpens() throws Exception {
		bootInSdkApp();
		// external_auth false keeps a press from opening the key.
		send(new Intent("jp.co.velralio.advop.auth.CER_SETTING_SYS").putExtra("external_auth", false));
		assertPressOpens(false);
		send(new Intent("jp.co.velralio.advop.auth.CER_SETTING_SYS").putExtra("external_auth", true));
		// A valid setting is not enough while another package is reported as the priority app.
		send(priority("jp.co.velralio.advop.other", 5));
		assertPressOpens(false);
		// The launcher package with type 4 still keeps the key closed; after type 5 and then 8 are
		// reported, a press opens it.
		send(priority(LAM, 4));
		assertPressOpens(false);
		send(priority(LAM, 5));
		send(priority(LAM, 8));
		assertPressOpens(true);
	}

	/** A login closes the open key; leaving the SDK app and coming back re-arms it for another press. */
	@Test
	public void loginClosesAndReturningToSdkAppReArms() throws Exception {
		bootInSdkApp();
		assertPressOpens(true);
		// The login broadcast leaves getLatestUpState false, so the open key is closed.
		send(new Intent("jp.co.velralio.advop.auth.NOTIFY_CTL_EXTERNAL_AUTH_LOGIN"));
		assertFalse(ServiceInterfaceImpl.getInstance().getLatestUpState());
		send(new Intent("jp.co.velralio.advop.auth.NOTIFY_CTL_EXTERNAL_AUTH_LOGOUT"));
		assertPressOpens(true);

		// bootInSdkApp reported owner app 11; 0 stops a press from opening, and 12 lets it open
		// again.
		controller.notifyBroadcastOwnerAplChanged(0);
		assertPressOpens(false);
		controller.notifyBroadcastOwnerAplChanged(12);
		assertPressOpens(true);
	}

	/** Boots with the launcher, auth app and controller answering as in an SDK/J app, key closed. */
	private void bootInSdkApp() throws Exception {
		// Reuses the CHANGE_PRIORITY_APP extras, so boot sees the same package and type that a
		// later broadcast would report.
		Answer.ordered("com.android.launcher.action.GET_PRIORITY_APP", priority(LAM, 5).getExtras());
		Answer.ordered("jp.co.velralio.advop.auth.CER_SETTING_ASK", flag("external_auth", true));
		Answer.ordered("jp.co.velralio.advop.auth.GET_CTL_EXTERNAL_AUTH_LOGIN_STATUS", flag("login_status", false));
		Host.boot();
		// Reports soft keyboard (0, 9) before the owner app, with the key closed.
		controller.notifySoftKeyBoard(0, 9);
		controller.notifyBroadcastOwnerAplChanged(11);
	}

	/** Presses the area as the panel does through the service, from a closed key. */
	private void assertPressOpens(boolean opens) throws Exception {
		ServiceInterfaceImpl service = ServiceInterfaceImpl.getInstance();
		// Reporting (0, 9) again before each press starts from a closed key, so the result
		// reflects only this press.
		controller.notifySoftKeyBoard(0, 9);
		service.sendUtoolAreaPressed();
		assertEquals(opens, service.getLatestUpState());
		// The press leaves the soft keyboard kind at 9.
		assertEquals(9, service.getLatestSoftKeyBoardKind());
	}

	private static Intent priority(String packageName, int type) {
		return new Intent("com.android.launcher.action.CHANGE_PRIORITY_APP")
				.putExtra("PACKAGE_NAME", packageName).putExtra("type", type);
	}

	/**
	 * Idling after the send runs the receivers before the next assertion.
	 */
	private static void send(Intent intent) {
		RuntimeEnvironment.getApplication().sendBroadcast(intent);
		Host.idle();
	}

	/**
	 * Delivers a DOWN and then an UP at the same point and time straight to the touch layer, then
	 * idles so work posted by the touch handling runs.
	 */
	private static void tap(LCDActivity panel, float x, float y) {
		View layer = panel.findViewById(R.id.touchlayer);
		long now = SystemClock.uptimeMillis();
		layer.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		layer.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
		Host.idle();
	}

	private static Bundle flag(String key, boolean value) {
		Bundle bundle = new Bundle();
		bundle.putBoolean(key, value);
		return bundle;
	}
}
