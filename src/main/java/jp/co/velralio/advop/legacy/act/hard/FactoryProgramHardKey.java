/*
 * A hard key that, on each touch-down, broadcasts a MOVE_HOME_AVAILABLE intent with move_home set
 * to false, then passes the event on to HardKey so that the normal ON/OFF reporting still runs
 * after the broadcast.
 */
package jp.co.velralio.advop.legacy.act.hard;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

/**
 * FactoryProgram Hard Key Button class
 */
public class FactoryProgramHardKey extends HardKey {
	public static boolean isFactoryMode;
	public FactoryProgramHardKey(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FactoryProgramHardKey(Context context) {
		super(context);
	}
	
	public FactoryProgramHardKey(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.Button#onTouchEvent(android.view.MotionEvent)
	 */
	public boolean onTouchEvent (MotionEvent event){
		int action = event.getAction();

		switch(action){
		case MotionEvent.ACTION_DOWN:
			Context context = getContext();
			boolean move_home = false;
			sendBroadcastStatInfoHomeAvailable(context, move_home);
			break;
		}
		
		// Delegating keeps HardKey's listener calls and send-state tracking, and the broadcast
		// above always goes out before the listener sees ON.
		return super.onTouchEvent(event);
	}

	private void sendBroadcastStatInfoHomeAvailable(Context context, boolean move_home) {
		// A null context sends nothing and logs nothing.
		if(context!=null){
			Intent intent = new Intent("jp.co.rioch.advop.stateinfo.MOVE_HOME_AVAILABLE");
			//setting option
			intent.addFlags(0x00800000);
			
			intent.putExtra("move_home", move_home);
			context.sendBroadcast(intent);
			
			Log.i("LegacyUIAct","sent StMoveHome " + move_home);
		}
	}
	
}
