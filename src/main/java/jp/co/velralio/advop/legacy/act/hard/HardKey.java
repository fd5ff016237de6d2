/*
 * A Button that reports touches as ON/OFF ButtonState events to one OnClickButtonListener, keyed
 * by a number read from the layout's "number" attribute. onTouchEvent sends ON on down and OFF on
 * up or cancel, and records the last state sent. checkSendStatus lets outside code force an OFF
 * while the key is held, which makes the following ups and cancels silent, and clearSendStatus
 * resets both flags.
 */
package jp.co.velralio.advop.legacy.act.hard;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.Button;

import jp.co.velralio.advop.legacy.data.ButtonState;

/**
 * Hard Key Button class
 */
public class HardKey extends Button {
	
	/**
	 * -1 marks a key with no number; only the (Context, AttributeSet) constructor reads one.
	 */
	private int number = -1;
	private OnClickButtonListener listener = null;
	private final String LOG_TAG ="HardKeyButton";
	private ButtonState SendStatus = ButtonState.Off ;
	/**
	 * Set by checkSendStatus and cleared only by clearSendStatus; while it is set, every UP or
	 * CANCEL is skipped.
	 */
	private boolean ForceSendOff = false;
	
	public HardKey(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttribute(attrs);
	}

	public HardKey(Context context) {
		super(context);
	}
	
	public HardKey(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public int getNumber() {
		return number;
	}
	
	/**
	 * @param number the number to set
	 */
	public void setNumber(int number) {
		this.number = number;
	}

	public void setOnClickButtonListener(OnClickButtonListener listener) {
		this.listener = listener;
	}

	/**
	 * Reads the "number" attribute from the layout.
	 * @param attrs
	 */
	private void initAttribute(AttributeSet attrs) {
		Integer temp = null;

		try{
			// Integer.decode accepts hex and octal forms, so "0x0E" gives 14 and "010" gives 8; a
			// missing attribute or unparsable text throws, the exception is caught, and number
			// stays at -1.
			temp = Integer.decode(attrs.getAttributeValue(null, "number"));
		}catch(Exception e){
		}

		if (temp!=null){
			number = temp;
		}
		
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.Button#onTouchEvent(android.view.MotionEvent)
	 */
	public boolean onTouchEvent (MotionEvent event){
		int action = event.getAction();
		int num = getNumber();

		switch(action){
		case MotionEvent.ACTION_DOWN:
			super.onTouchEvent(event);
			if (listener != null ){
				listener.onClickButton(this, ButtonState.ON);
				SendStatus = ButtonState.ON;
				// Keys 0 to 9 are logged as "*"; any other number is logged as it is.
				if(num<0 || 9<num){
					Log.i(LOG_TAG,"HKey[0t"+num+"]["+ButtonState.ON+"] Status["+SendStatus+"]["+ForceSendOff+"]");
				}else{
					Log.i(LOG_TAG,"HKey[*]["+ButtonState.ON+"] Status["+SendStatus+"]["+ForceSendOff+"]");
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// A cancelled touch ends as UP does. After a forced OFF, the UP or CANCEL sends no
			// second OFF and is not passed to the base Button.
			if (ForceSendOff) {
				if(num<0 || 9<num){
					Log.i(LOG_TAG,"HKey[0t"+num+"] send skip.");
				}else{
					Log.i(LOG_TAG,"HKey[*] send skip.");
				}
			} else {
				super.onTouchEvent(event);
				if (listener != null ) {
					listener.onClickButton(this, ButtonState.Off);
					SendStatus = ButtonState.Off;
					if(num<0 || 9<num){
						Log.i(LOG_TAG,"HKey[0t"+num+"]["+ButtonState.Off+"] Status["+SendStatus+"]["+ForceSendOff+"]");
					}else{
						Log.i(LOG_TAG,"HKey[*]["+ButtonState.Off+"] Status["+SendStatus+"]["+ForceSendOff+"]");
					}
				}
			}
			break;
		}
		// Returning true for every action keeps this view receiving the rest of the gesture;
		// actions other than down, up and cancel are not passed to the base Button.
		return true;
	}
	
	/**
	 * ON送信済みの場合、OFFを強制送信し、以降のUPでの送信をスキップする
	 */
	public void checkSendStatus(){
		int num = getNumber();

		if (SendStatus == ButtonState.ON){
			if(listener != null){
				listener.onClickButton(this, ButtonState.Off);
				// SendStatus stays ON, so a repeat call before clearSendStatus sends OFF again.
				ForceSendOff = true;
				if(num<0 || 9<num){
					Log.i(LOG_TAG,"HKey[0t"+num+"] FORCE OFF.");
				}else{
					Log.i(LOG_TAG,"HKey[*] FORCE OFF");
				}
			}
		}
	}

	/**
	 * 送信状態と強制OFF状態をクリアする
	 */
	public void clearSendStatus(){
		int num = getNumber();

		SendStatus = ButtonState.Off;
		ForceSendOff = false;
		if(num<0 || 9<num){
			Log.i(LOG_TAG,"HKey[0t"+num+"] status clear.");
		}else{
			Log.i(LOG_TAG,"HKey[*] status clear");
		}
	}
}
