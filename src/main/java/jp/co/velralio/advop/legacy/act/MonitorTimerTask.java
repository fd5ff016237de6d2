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
			// OFF is sent immediately and ends the repeats. The state is stored too, so a run that
			// was already waiting for the lock sends nothing after it.
			if(state==TOUCH_OFF) {
				OCSXServiceProxy.getInstance().sendTouchKeyEvent(x, y, state);
				this.state=state;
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
