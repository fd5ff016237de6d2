/*
 * Forwards hard-key ON/OFF events to OCSXServiceProxy. A HardKey press is dropped while the
 * centering layer is active, and otherwise it also drives its 10-key popup; a ToggleHardKey press
 * is forwarded regardless of the centering layer.
 */
package jp.co.velralio.advop.legacy.act.hard;

import android.util.Log;
import android.widget.Button;

import jp.co.velralio.advop.legacy.CenteringLayerStateHolder;
import jp.co.velralio.advop.legacy.data.ButtonState;
import jp.co.velralio.advop.legacy.proxy.OCSXServiceProxy;

/**
 * Hard Key Button Click event listener class
 */
public class HardKeyOnClickLisntener implements OnClickButtonListener {

	@Override
	public void onClickButton(Button button, ButtonState onoff) {
		// The cast assumes that every Button passed here is a HardKey; ToggleHardKey callers reach
		// the other overload because their static type is more specific.
		HardKey	hardKey = (HardKey)button;
		int key = hardKey.getNumber();
		boolean centerlayer = CenteringLayerStateHolder.getInstance().isgetCenteringLayerStatus();
		Log.i("LegacyUI", "onClickButton() centerlayer ="+centerlayer);
		// Key -1, the default when no number attribute was read, is never sent or shown.
		if (!centerlayer && key >= 0){
			OCSXServiceProxy.getInstance().sendHardKeyEvent(key, onoff.getValue());
			PopupManager.getInstance().popup(hardKey, onoff);
		}
	}

	@Override
	public void onClickButton(ToggleHardKey button, ButtonState onoff) {
		int key = button.getNumber();
		if (key >= 0){
			OCSXServiceProxy.getInstance().sendHardKeyEvent(key, onoff.getValue());
		}
	}

}
