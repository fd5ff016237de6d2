/*
 * Blinks the start-button LEDs on the given activity, one phase per message, with arg1 choosing
 * which LEDs change.
 */
package jp.co.velralio.advop.legacy.act;

import android.os.Handler;
import android.os.Message;

public class StartLedHandler extends Handler {
    LCDActivity act;
    boolean blinkStatus = false;

    public StartLedHandler(LCDActivity _activity) {
        super();
        act = _activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        int state = msg.arg1;

        // State 0 alternates red and green against each other; state 1 blinks red only and state 2
        // green only.
        switch (state) {
        case 0:
            act.setStartButtonLedRed(blinkStatus);
            act.setStartButtonLedGreen(!blinkStatus);
            break;
        case 1:
            act.setStartButtonLedRed(blinkStatus);
            break;
        case 2:
            act.setStartButtonLedGreen(blinkStatus);
            break;
        default:
            break;
        }
        // Toggled after every message, unknown states included, so the sender must keep posting
        // messages for the LEDs to keep blinking.
        blinkStatus = !blinkStatus;
    }
}
