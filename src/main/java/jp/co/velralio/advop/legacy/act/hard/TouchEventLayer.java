/*
 * A TouchEventLayer takes every touch, shifts its y by the offset_y resource and routes it to one
 * registered view, with one target kept per pointer id 0 and 1. A down chooses the target by
 * hit-testing hard keys before clickable views. Later moves, ups and cancels go to that same
 * target, with coordinates made local to it. A down that hits nothing is sent as a touch-key press
 * and release through OCSXServiceProxy.
 */
package jp.co.velralio.advop.legacy.act.hard;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import jp.co.velralio.advop.legacy.R;
import jp.co.velralio.advop.legacy.proxy.OCSXServiceProxy;

/**
 * Layer of TouchEvent
 */
public class TouchEventLayer	extends TextView{
	
	private ArrayList<View>	clickableViewRegistory	=	new ArrayList<View>();
	private ArrayList<View>	hardkeyRegistory		=	new ArrayList<View>();
	private Rect	scrRect			=	new Rect();
	private Point	toLocalOffset	=	new Point();
	private View[] targetView = new View[2];
	private String	LOG_TAG =	"LegacyUIAct";

	/**
	 * Flag of receive event.
	 */
	private boolean receiveEventFlag = true;
	
	public boolean isReceiveEventFlag() {
		return receiveEventFlag;
	}

	/**
	 * @param receiveEventFlag
	 */
	public void setReceiveEventFlag(boolean receiveEventFlag) {
		this.receiveEventFlag = receiveEventFlag;
	}

	public TouchEventLayer(Context context) {
		super(context);
	}
	public TouchEventLayer(Context context, AttributeSet attrs) {
		super(context,attrs);
	}
	
	public TouchEventLayer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public void registerClickableView(View v){
		if (v != null){
			clickableViewRegistory.add(v);
		}
		
	}
	public void registerHardkey(View v){
		if (v != null){
			hardkeyRegistory.add(v);
		}
		
	}
	
	public void unregisterHardKey(){
		hardkeyRegistory.clear();
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event){
		// With the flag off the event is consumed and dropped, so no registered view sees it.
		if (receiveEventFlag) {
			// The raw event goes to UtoolKeyPoint before any of the changes below.
			UtoolKeyPoint.getInstance().receiveTouchEvent(event);

			int action = event.getAction() & MotionEvent.ACTION_MASK;
			// This is the pointer index of the action, not its id; getPointerId turns it into the
			// id that indexes targetView.
			int id  = (event.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;
			int pid = event.getPointerId(id);
			float px = event.getX(id);
			float py = event.getY(id);
			
			py +=	getResources().getInteger(R.integer.offset_y);
			
			event.setLocation(px,	py);

			switch(action){
			// A second finger's down or up is rewritten as a plain DOWN or UP, so the target view
			// handles it like a single-finger touch.
			case MotionEvent.ACTION_POINTER_DOWN:
				action	=	MotionEvent.ACTION_DOWN;
				event.setAction(action);
				break;
			case MotionEvent.ACTION_POINTER_UP:
				action	=	MotionEvent.ACTION_UP;
				event.setAction(action);
				break;
			}
			// Only ids 0 and 1 fit targetView; any other pointer is logged and ignored.
			if (pid > 1){
				// 未定義エラー
				Log.e(LOG_TAG, "error point!! pid = "+ pid);
			}else{
				switch(action){
				case MotionEvent.ACTION_DOWN:
					targetView[pid] = getHitViewFromRegistory(action,px,py);
					if(targetView[pid] != null){
						sendOnTouchEventToTargetView(targetView[pid], event);
					}else{
						// 登録済みのViewに当たらない場合はタッチキーイベントを送る
						OCSXServiceProxy proxy = OCSXServiceProxy.getInstance();
						if (proxy != null){
							proxy.sendTouchKeyEvent(800,600,1);
							proxy.sendTouchKeyEvent(800,600,0);
						}
					}
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					// If the down found no target, nothing is sent; the slot is cleared so that
					// the next down chooses again.
					sendOnTouchEventToTargetView(targetView[pid], event);
					targetView[pid]=null;
					break;
				default:
					sendOnTouchEventToTargetView(targetView[pid], event);
					break;
				}
			}
		}else{
			return true;
		}
		
		return true;
	}
	private View sendOnTouchEventToTargetView(View targetView, MotionEvent event) {
		if (targetView	!= null){
			// The offset is the view's global origin, so subtracting it makes the point local: a
			// touch at x 250 on a view whose left edge is at 200 arrives at x 50.
			targetView.getGlobalVisibleRect(scrRect, toLocalOffset);
			event.offsetLocation(-toLocalOffset.x,-toLocalOffset.y);
			targetView.onTouchEvent(event);
		}
		return targetView;
	}

	private View getHitViewFromRegistory(int action, float x, float y) {
		if (hardkeyRegistory != null){
			for (View v: hardkeyRegistory){
				if (is_hit(action,x,y,v)){
					return v;
				}
			}
		}
		if (clickableViewRegistory != null){
			for (View v: clickableViewRegistory){
				if (is_hit(action,x,y,v)){
					return v;
				}
			}
		}
		return null;
	}
	
	private boolean is_hit(int action,float x,float y,View v){
		boolean ret = false;
		if (v != null){
			// A disabled view never hits on a down, so it cannot become a target.
			if (v.isEnabled()==false && action == MotionEvent.ACTION_DOWN){
				Log.w(LOG_TAG, "buttonEnable");
			}else{
				if (v.getGlobalVisibleRect(scrRect, toLocalOffset)){
					int margine = 0;
					if (v instanceof HardKey){
						HardKey hk = (HardKey)v;
						// Key 14's negative margin shrinks its box: with left 100 and right 200, x
						// must lie strictly between 127 and 173.
						if (hk.getNumber()==14){
							margine = -27;
						}
					}
					if (	(scrRect.left	-	margine	< x ) &&	( x < scrRect.right + margine)		&&
							(scrRect.top	-	margine	< y ) &&	( y < scrRect.bottom + margine )){
						ret = true;	
					}
				}
			}
		}
		return ret;
	}
}
