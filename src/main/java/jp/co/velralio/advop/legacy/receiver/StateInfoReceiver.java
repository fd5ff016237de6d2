/*
 * Maps a string kind extra to a touch key code and sends it to the service interface as a pair of
 * events with owner KEY_OWNER, first 1 then 0. convValue2Keyid picks the base code from
 * StateInfoAplKind, and onReceive adjusts it by the boolean show extra. The system-state kind
 * switches to its tab code when shown, while the job state, job history and supply kinds switch to
 * close codes when hidden. Every other kind is sent only when shown, and an unknown kind produces
 * keycode_error, so nothing is sent.
 */
package jp.co.velralio.advop.legacy.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.util.Log;

import jp.co.velralio.advop.legacy.data.StateInfoAplKind;
import jp.co.velralio.advop.legacy.impl.ServiceInterfaceImpl;

public class StateInfoReceiver extends BroadcastReceiver {

    ///////////////////////////////////////
    //  Private Constant
    ///////////////////////////////////////
    /** ログ用タグ */
    private static final String LOG_TAG = "LegacyUI";
    
    /**
     * Sentinel returned by convValue2Keyid for an unrecognised kind; onReceive returns as soon as
     * it sees this value.
     */
    private static final int keycode_error = 1;
    
    private static final int keycode_sysstate = 55583;
    private static final int keycode_sysstatetab = 55584;
    private static final int keycode_syserror = 55585;
    
    private static final int keycode_jobstate = 53250;
    private static final int keycode_jobhistory = 53251;
    private static final int keycode_jobstate_close = 53249;
    /**
     * Both close codes hold the same value, so hiding job state and hiding job history send the
     * same key.
     */
    private static final int keycode_jobhistory_close = 53249;
    private static final int keycode_plottererror = 53552;
    private static final int keycode_scannererror = 53553;

    private static final int keycode_supply = 64285;
    
    /**
     * Sent instead of keycode_supply when the supply kind arrives with show set to false.
     */
    private static final int keycode_supply_close = 55327;
    
    private static final int keycode_tonersupply = 55329;
    private static final int keycode_staplesupply = 55330;
    private static final int keycode_punchwaste = 55331;
    private static final int keycode_paperwaste = 55332;
    private static final int keycode_dooropen = 55333;
    private static final int keycode_docclear = 55334;
    private static final int keycode_staplewaste = 55335;
    private static final int keycode_ringwaste = 55336;
    private static final int keycode_ringpunch = 55337;
    private static final int keycode_pastewaste = 55338;
    private static final int keycode_cutwaste = 55339;
    private static final int keycode_usedtoner = 55340;
    
    /**
     * Code for the NOP kind, sent like any other key when show is true.
     */
    private static final int keycode_nop = 0xFFFF; 
    
    /** タッチキーイベント送信時のキーオーナー */
    private static final int   KEY_OWNER = 0x0f;

    ///////////////////////////////////////
    //  public Method
    ///////////////////////////////////////
    /**
     * 受信実装
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        String kind = intent.getStringExtra("kind");
        int keyid = convValue2Keyid(kind);
        boolean show = intent.getBooleanExtra("show", false);
        
        Log.i(LOG_TAG, "recv state " + kind + " " + show);
        
        // Returning here first means the adjustments below only ever see kinds that
        // StateInfoAplKind recognised.
        if(keyid == keycode_error) return;
        
        // Example: the SYS_STATE kind with show true sends 55584 instead of 55583. With show
        // false, the base 55583 is still sent, because this branch has no hidden case.
        if(kind.equals(StateInfoAplKind.SYS_STATE.toString())) {
            if(show) keyid = keycode_sysstatetab;
        }
        else if(kind.equals(StateInfoAplKind.JOB_STATE.toString())) {
            if(!show) keyid = keycode_jobstate_close;
        }
        else if(kind.equals(StateInfoAplKind.JOB_HISTORY.toString())) {
            if(!show) keyid = keycode_jobhistory_close;
        }
        else if(kind.equals(StateInfoAplKind.SUPPLY_INFO.toString())) {
            if(!show) keyid = keycode_supply_close;
        }
        else {
            // Every other kind, such as SYS_ERROR or TONER_SUPPLY, has no close code, so a hidden
            // request for it sends nothing.
            if(!show) return;
        }

        ServiceInterfaceImpl iface = ServiceInterfaceImpl.getCreatedInstance();

        if(iface != null) {
            try {
                // Both events use the same key code, 1 before 0; a RemoteException on the first
                // call skips the second.
                iface.onTouchKeyEventCode(KEY_OWNER, keyid, 1);
                iface.onTouchKeyEventCode(KEY_OWNER, keyid, 0);
            } catch(RemoteException e) {
                Log.e(LOG_TAG, "can't send state " + kind);
            }
        }
    }
    
    /**
     * Looks the string up with StateInfoAplKind.getEnum and returns the matching constant. If
     * getEnum returns null, it returns keycode_error and logs an error. An enum constant missing
     * from the switch also yields keycode_error, but without the log.
     */
    private int convValue2Keyid(String value) {
        StateInfoAplKind state = StateInfoAplKind.getEnum(value);
        int result = keycode_error;

        if(state != null) {
            switch(state) {
                case SYS_STATE : result = keycode_sysstate; break;
                case JOB_STATE : result = keycode_jobstate; break;
                case JOB_HISTORY : result = keycode_jobhistory; break;
                case SUPPLY_INFO : result = keycode_supply; break;
                case SYS_ERROR: result = keycode_syserror; break;
                case PLOTTER_ERROR: result = keycode_plottererror; break;
                case SCANNER_ERROR: result = keycode_scannererror; break;
                case TONER_SUPPLY: result = keycode_tonersupply; break;
                case STAPLE_SUPPLY: result = keycode_staplesupply; break;
                case PUNCH_WASTE: result = keycode_punchwaste; break;
                case PAPER_WASTE: result = keycode_paperwaste; break;
                case DOOR_OPEN: result = keycode_dooropen; break;
                case DOC_CLEAR: result = keycode_docclear; break;
                case STAPLE_WATSE: result = keycode_staplewaste; break;
                case RING_WATSE: result = keycode_ringwaste; break;
                case RING_PUNCH: result = keycode_ringpunch; break;
                case PASTE_WASTE: result = keycode_pastewaste; break;
                case CUT_WASTE: result = keycode_cutwaste; break;
                case USED_TONER: result = keycode_usedtoner; break;
                case NOP: result = keycode_nop; break;
            }
        }
        else Log.e(LOG_TAG, "illegal value");
        
        return result;
    }
}
