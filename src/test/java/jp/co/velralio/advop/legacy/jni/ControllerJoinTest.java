/*
 * Boots the host against the controller stub and checks three things: the order of the start calls
 * the service thread makes, the language code taken from the default locale, and the answer to a
 * GET_STRING ordered broadcast. The last test reads the bundle that the broadcast's final receiver
 * stores in answer once the main looper has been idled.
 */
package jp.co.velralio.advop.legacy.jni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import jp.co.velralio.advop.legacy.Host;
import jp.co.velralio.advop.legacy.stub.Controller;
import jp.co.velralio.advop.legacy.util.ReceiverRegister;

@RunWith(RobolectricTestRunner.class)
public class ControllerJoinTest {
	/**
	 * Set by the ordered broadcast's final receiver to the result extras the earlier receivers
	 * left, and null until the main looper runs that receiver.
	 */
	private Bundle answer;

	@Test
	public void serviceThreadStartsProxyAndOcs() throws Exception {
		Host.boot();
		assertFalse(JNIWrapper.getExistDataLib());
		List<String> calls = Controller.calls();
		// indexOf gives -1 for a missing call, so the chain 0 <= proxy < lang < ocs needs all
		// three calls present, in that order; "setDefaultLang 3" uses the same code the en_US row
		// maps to below.
		int proxy = calls.indexOf("startProxyLibService");
		int lang = calls.indexOf("setDefaultLang 3");
		int ocs = calls.indexOf("startOCS");
		assertTrue(calls.toString(), 0 <= proxy && proxy < lang && lang < ocs);
	}

	/** The default language sent at start: a locale with a country gets its language's code. */
	@Test
	public void defaultLanguageFollowsLocaleWithCountry() throws Exception {
		Host.boot();
		// Locale.setDefault is JVM-wide, so the device locale is saved here and restored in
		// finally; otherwise the last locale set would carry into later tests.
		Locale device = Locale.getDefault();
		String[] locales = {"ja_JP", "fr_FR", "pt_PT", "pt_BR", "zh_TW", "en_US"};
		// Codes match locales by index, so pt_PT gives 13 and pt_BR gives 27: the same language
		// maps to a different code when the country differs.
		int[] codes = {1, 4, 13, 27, 18, 3};
		try {
			for (int i = 0; i < locales.length; i++) {
				String[] parts = locales[i].split("_");
				// Splitting on "_" gives language then country, so "zh_TW" becomes new
				// Locale("zh", "TW").
				Locale.setDefault(new Locale(parts[0], parts[1]));
				// getLang is not called directly but through reflection as a static method, and
				// its boxed result is cast to int for the comparison.
				assertEquals(locales[i], codes[i], (int) ReflectionHelpers.callStaticMethod(JNIWrapper.class, "getLang"));
			}
		} finally {
			Locale.setDefault(device);
		}
	}

	@Test
	public void getStringAnswersWhatControllerFilled() {
		Context context = RuntimeEnvironment.getApplication();
		// Registering the receivers gives the GET_STRING action a handler to fill the result
		// extras.
		ReceiverRegister.register(context);
		// getResultExtras(false) returns the bundle the earlier receivers set without creating an
		// empty one, so answer stays null if nobody filled it.
		context.sendOrderedBroadcast(new Intent("jp.co.velralio.advop.legacy.GET_STRING").putExtra("string_id", 42),
				null, new BroadcastReceiver() {
					public void onReceive(Context c, Intent intent) { answer = getResultExtras(false); }
				}, null, 0, null, null);
		// One idle of the main looper delivers the broadcast to the registered receiver and then
		// to this final receiver.
		shadowOf(Looper.getMainLooper()).idle();
		// The result is a byte array turned back into a String, and code_id echoes the string_id
		// 42 that was sent.
		assertEquals("STRING 42", new String(answer.getByteArray("result")));
		assertEquals(3, answer.getInt("lang_id"));
		assertEquals(42, answer.getInt("code_id"));
	}
}
