/*
 * Detects a tap inside a fixed rectangle of the touch surface and reports it through
 * OCSXServiceProxy. A single shared instance receives each MotionEvent. A press counts only if it
 * goes down inside the rectangle, stays inside through every move, and comes up inside, so
 * is_pressed carries state across the calls of one gesture.
 */
package jp.co.velralio.advop.legacy.act.hard;

import android.util.Log;
import android.view.MotionEvent;

import jp.co.velralio.advop.legacy.proxy.OCSXServiceProxy;

public class UtoolKeyPoint {

    private static final String LOG_TAG = "LegacyUIAct";

    private static final UtoolKeyPoint instance = new UtoolKeyPoint();
    private boolean is_pressed = false;

    private static final int UTOOL_STARTP_X = 954;
    private static final int UTOOL_STARTP_Y = 42;
    private static final int UTOOL_ENDP_X = 1024;
    private static final int UTOOL_ENDP_Y = 100;

    private UtoolKeyPoint() {
    }

    public static UtoolKeyPoint getInstance() {
        return instance;
    }

    public void receiveTouchEvent(MotionEvent event) {
        // The mask drops the pointer index bits, so only the action type is compared.
        switch(event.getAction() & MotionEvent.ACTION_MASK) {
        case MotionEvent.ACTION_DOWN:
            if(isUtoolArea(event.getX(), event.getY())) {
                is_pressed = true;
            }
            break;
        case MotionEvent.ACTION_UP:
            if(is_pressed && isUtoolArea(event.getX(), event.getY())) {
                Log.i(LOG_TAG, "Utool Area Pressed!!");
                OCSXServiceProxy.getInstance().sendUtoolAreaPressed();
            }
            is_pressed = false;
            break;
        case MotionEvent.ACTION_MOVE:
            if(!isUtoolArea(event.getX(), event.getY())) {
                is_pressed = false;
            }
        break;
        }
    }

    /**
     * Bounds are exclusive: (960, 50) is inside, while a point with x = 954 or y = 100 is not.
     */
    private boolean isUtoolArea(float x, float y) {
        return (UTOOL_STARTP_X < x && UTOOL_STARTP_Y < y &&
                UTOOL_ENDP_X > x && UTOOL_ENDP_Y > y);
    }
}
