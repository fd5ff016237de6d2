/*
 * Tracks one touch at a time. The first push sends an ON at once and starts a Timer that resends
 * the latest point through MonitorTimerTask, move only updates that point, and release sends the
 * OFF and stops the timer. The synchronized methods keep calls from different threads in order.
 */
package jp.co.velralio.advop.legacy.act;

import java.util.Timer;

import jp.co.velralio.advop.legacy.data.ButtonState;
import jp.co.velralio.advop.legacy.proxy.OCSXServiceProxy;

public class LCDTouchStateMonitor {
	
	private MonitorTimerTask monitorTimerTask;
	private Timer monitorTimer;
	private int interval;
	private static final int TOUCH_ON = ButtonState.ON.getValue();
	private static final int TOUCH_OFF = ButtonState.Off.getValue();
	private Object lock = new Object(); 

	public LCDTouchStateMonitor(int interval) {
		
		this.interval = interval;
	}
		
	public synchronized void push(int x, int y) {
		if(monitorTimerTask==null) {
			OCSXServiceProxy.getInstance().sendTouchKeyEvent(x, y, TOUCH_ON);
			synchronized(lock) {
				monitorTimerTask = new MonitorTimerTask();
				monitorTimerTask.setPoint(x, y, TOUCH_ON);
				monitorTimer = new Timer();
				// The first repeat comes one interval after the immediate ON and then every
				// interval ms; a non-positive interval makes Timer throw.
				monitorTimer.schedule(monitorTimerTask, interval, interval);
			}
		} else {
			monitorTimerTask.setPoint(x, y, TOUCH_ON);
		}
	}
	
	public synchronized void release(int x, int y)
	{
		if(monitorTimerTask!=null) {
			monitorTimerTask.setPoint(x, y, TOUCH_OFF);
			monitorTimer.cancel();
			monitorTimerTask = null;
			// Clearing both lets the next push start a new task and timer, since a cancelled Timer
			// cannot be scheduled again.
			monitorTimer = null;
		}
	}
	
	public synchronized void move(int x, int y) {
		if(monitorTimerTask!=null) {
			monitorTimerTask.setPoint(x, y, TOUCH_ON);
		}
	}
}
