package jp.co.velralio.advop.legacy;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jp.co.velralio.advop.legacy.act.ActivityInterface;
import jp.co.velralio.advop.legacy.impl.ServiceInterfaceImpl;

@RunWith(RobolectricTestRunner.class)
public class ServiceBinderTest {
	private int piles;

	@Test
	public void registeredCallbackGetsPile() throws Exception {
		ServiceInterface service = ServiceInterface.Stub.asInterface(
				Robolectric.buildService(ServiceMain.class).get().onBind(new Intent()));
		service.registerCallback(new ActivityInterface.Stub() {
			public void pile() { piles++; }
			public void changeLed(int[] statusArray) {}
			public void setLCD(int flag) {}
			public void notifySoftKeyBoardKind(boolean show, int kind) {}
			public void notifyFactoryMode() {}
			public void notifyDisplayHome(int state) {}
			public void notifyLcdTouchOff() {}
			public void notifyDisplayStatus(int visible, int startRenderer) {}
			public void notifyDisplayStatusExCng(int visible, int startRenderer, int duringHome) {}
		});
		ServiceInterfaceImpl.getInstance().notifyPile();
		assertEquals(1, piles);
	}
}
