package jp.co.velralio.advop.legacy.act;

import java.util.TimerTask;

import jp.co.velralio.advop.legacy.data.ButtonState;
import jp.co.velralio.advop.legacy.proxy.OCSXServiceProxy;

/**
 * Shares one lock between setPoint and run, so a periodic ON send never overlaps the OFF send.
 */
class MonitorTimerTask extends TimerTask {
	private static final int TOUCH_OFF = ButtonState.Off.getValue();
	private int x=0, y=0, state=0;
	private Object lock = new Object();
	private boolean canceled = false;
	
	public boolean isCanceled() {
		return canceled;
	}
	
	public void setPoint(int x, int y, int state){
		synchronized(lock) {
			// OFF is sent immediately and ends the repeats. The state is not stored, and a pending
			// run still sends the last ON point.
			if(state==TOUCH_OFF) {
				OCSXServiceProxy.getInstance().sendTouchKeyEvent(x, y, state);
				cancel();
			} else {
				this.x=x;
				this.y=y;
				this.state=state;
			}
		}
	}
	@Override
	public void run() {
		synchronized(lock) {
			if(state != TOUCH_OFF)
				OCSXServiceProxy.getInstance().sendTouchKeyEvent(x, y, state);
		}
	}
}
