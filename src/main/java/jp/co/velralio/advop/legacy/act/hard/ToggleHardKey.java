/*
 * A Button that reports each press as ON and each release or cancel as Off to its
 * OnClickButtonListener through the ToggleHardKey overload. Its displayed on/off state changes
 * only when outside code calls setStateOn or setStateOff; touches never change that state
 * themselves.
 */
package jp.co.velralio.advop.legacy.act.hard;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.Button;

import jp.co.velralio.advop.legacy.R;
import jp.co.velralio.advop.legacy.data.ButtonState;

public class ToggleHardKey extends Button{

	/**
	 * Stays -1 unless the layout gives a "number" attribute, which is parsed with Integer.decode
	 * as in HardKey.
	 */
	private int number = -1;
	private OnClickButtonListener listener = null;
	private ButtonState state = ButtonState.Off;

	public ToggleHardKey(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttribute(attrs);
	}

	/**
	 * @return ボタン番号
	 */
	public int getNumber() {
		return number;
	}

	/**
	 * @param number ボタン番号
	 */
	public void setNumber(int number) {
		this.number = number;
	}

	/**
	 * @param listener the listener to set
	 */
	public void setOnClickButtonListener(OnClickButtonListener listener) {
		this.listener = listener;
	}

	/**
	 * Reads the "number" attribute from the layout.
	 * @param attrs
	 */
	private void initAttribute(AttributeSet attrs) {
		Integer temp = null;

		try {
			temp = Integer.decode(attrs.getAttributeValue(null, "number"));
		} catch (Exception e) {}

		if (temp != null){
			number = temp;
		}

	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.Button#onTouchEvent(android.view.MotionEvent)
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The base Button sees every action before the listener is called; true is always
		// returned, so the rest of the gesture keeps arriving.
		super.onTouchEvent(event);
		int action = event.getAction();
		switch (action){
		case MotionEvent.ACTION_DOWN:
			// getTag() is dereferenced here, so the view needs a tag set before it is touched.
			Log.v("ToggleHardKey", "Button "+this.getTag().toString()+" ON");

			if (listener != null) {
				listener.onClickButton(this, ButtonState.ON);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			Log.v("ToggleHardKey", "Button "+this.getTag().toString()+"OFF");

			if (listener != null) {
				listener.onClickButton(this, ButtonState.Off);
			}
			break;
		}
		return true;
	}

	public void setStateOn(){
		// Only keys 89 and 17 swap their background; any other number just records the state.
		if (number == 89){
			this.setBackgroundResource(R.drawable.leg_bt_legacykantan_w);
		}else if (number == 17){
			this.setBackgroundResource(R.drawable.leg_bt_legacywarikomi_w);
		}
		state = ButtonState.ON;
	}

	public void setStateOff(){
		if (number == 89){
			this.setBackgroundResource(R.drawable.leg_bt_legacykantan_n);
		}else if (number == 17){
			this.setBackgroundResource(R.drawable.leg_bt_legacywarikomi_n);
		}
		state = ButtonState.Off;
	}

	public ButtonState getState(){
		return state;
	}
}
