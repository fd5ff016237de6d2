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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.velralio.advop.legacy.Host;
import jp.co.velralio.advop.legacy.stub.Controller;
import jp.co.velralio.advop.legacy.util.ReceiverRegister;

@RunWith(RobolectricTestRunner.class)
public class ControllerJoinTest {
	private Bundle answer;

	@Test
	public void serviceThreadStartsProxyAndOcs() throws Exception {
		Host.boot();
		assertFalse(JNIWrapper.getExistDataLib());
		List<String> calls = Controller.calls();
		int proxy = calls.indexOf("startProxyLibService");
		int lang = calls.indexOf("setDefaultLang 3");
		int ocs = calls.indexOf("startOCS");
		assertTrue(calls.toString(), 0 <= proxy && proxy < lang && lang < ocs);
	}

	@Test
	public void getStringAnswersWhatControllerFilled() {
		Context context = RuntimeEnvironment.getApplication();
		ReceiverRegister.register(context);
		context.sendOrderedBroadcast(new Intent("jp.co.velralio.advop.legacy.GET_STRING").putExtra("string_id", 42),
				null, new BroadcastReceiver() {
					public void onReceive(Context c, Intent intent) { answer = getResultExtras(false); }
				}, null, 0, null, null);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("STRING 42", new String(answer.getByteArray("result")));
		assertEquals(3, answer.getInt("lang_id"));
		assertEquals(42, answer.getInt("code_id"));
	}
}
