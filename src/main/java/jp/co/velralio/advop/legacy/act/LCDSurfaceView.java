/*
 * Hosts the LCD as a GLSurfaceView that renders through an LCDRenderer only on request, and turns
 * touch events into calls on an LCDTouchStateMonitor, which repeats the held point every 70 ms.
 * The texture and window flags pass through to the renderer, and forceTouchCancel ends any touch
 * still held.
 */
package jp.co.velralio.advop.legacy.act;

import android.content.Context;
import android.content.res.Resources;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import jp.co.velralio.advop.legacy.R;

public class LCDSurfaceView extends GLSurfaceView {
	
	private static final int DEFAULT_WIDTH = R.integer.default_lcd_witdh;
	private static final int DEFAULT_HEIGHT = R.integer.default_lcd_height;
	private static final int TOUCH_STATE_INTERVAL = 70;
	
	LCDRenderer renderer = null;
	private LCDTouchStateMonitor stateMonitor;
	
	public LCDSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event){
		int action=event.getAction();
		
		int touch_x = (int) event.getX();
		int touch_y = (int) event.getY();
		
		switch(action){
			case MotionEvent.ACTION_DOWN:
				stateMonitor.push(touch_x, touch_y);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				stateMonitor.release(touch_x, touch_y);
				break;
			case MotionEvent.ACTION_MOVE:
				stateMonitor.move(touch_x, touch_y);
				break;
		}
		// Every event is reported as handled, while actions other than down, up, cancel and move,
		// such as extra pointers, are ignored.
		return true;
	}
	
	public boolean isLoadTex() {
		Log.i("LegacyUI", "isLoadTex() renderer=" + renderer);
		if(renderer!=null) {
			return renderer.isLoadTex();
		}
		// With no renderer, the answer matches the renderer's own initial loadTex of true.
		return true;
	}

	public void setLoadTex(boolean loadTex) {
		if(renderer!=null) {
			renderer.setLoadTex(loadTex);
		}
	}

	public void setInitWindow(boolean initWindow) {
		if(renderer!=null) {
			renderer.setInitWindow(initWindow);
		}
	}

	public void forceTouchCancel() {
		Resources resource = getContext().getResources();
		// Releases at the default LCD width and height read from resources, which sends an OFF
		// only when a touch is being tracked.
		stateMonitor.release(resource.getInteger(R.integer.default_lcd_witdh), resource.getInteger(R.integer.default_lcd_height));
	}

 	private void init() {
		Log.i("LegacyUI", "init() in");
		renderer = new LCDRenderer(DEFAULT_WIDTH, DEFAULT_HEIGHT, this);
		setRenderer(renderer);
		// GLSurfaceView allows setRenderMode only after setRenderer, and in this mode frames are
		// drawn on request instead of continuously.
		setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
		stateMonitor = new LCDTouchStateMonitor(TOUCH_STATE_INTERVAL);
	}
}
