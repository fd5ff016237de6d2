package jp.co.velralio.advop.legacy.act.hard;

import android.widget.Button;

import jp.co.velralio.advop.legacy.data.ButtonState;

/**
 * Hard Key Button Click event listener interface
 */
public interface OnClickButtonListener {
	/**
	 * Integer forms of ON/OFF. The callbacks themselves take ButtonState.
	 */
	int BTN_OFF = 0;
	int BTN_ON	= 1;

	void onClickButton(Button button, ButtonState onoff);
	/**
	 * The overload is picked by the static type at the call site. ToggleHardKey passes itself and
	 * reaches this one.
	 */
	void onClickButton(ToggleHardKey button, ButtonState onoff);
}
