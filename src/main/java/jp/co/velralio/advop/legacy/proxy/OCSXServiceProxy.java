/*
 * Keeps one shared connection to a bound remote service (ServiceInterface obtained from the
 * binder) and relays the legacy UI's key, touch and lifecycle traffic through it. When the service
 * connects, it converts the binder, registers the ActivityInterfaceImpl callback, asks the
 * activity to render again and replays the last active flag. The send and query methods check that
 * the interface is present first; on absence or RemoteException they log and either do nothing or
 * return a fallback value. The inner Handler classes poll for the connection: while sif is null
 * they re-post themselves every 200 ms with msg.what counting down, and once connected they make
 * their call, mostly into the LCDActivity given by setCopyActivity.
 */
package jp.co.velralio.advop.legacy.proxy;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import jp.co.velralio.advop.legacy.ServiceInterface;
import jp.co.velralio.advop.legacy.act.LCDActivity;
import jp.co.velralio.advop.legacy.act.impl.ActivityInterfaceImpl;
import jp.co.velralio.advop.legacy.data.SoftKeyBoardKind;

public class OCSXServiceProxy implements ServiceConnection {
    /**
     * Created eagerly and the constructor is private, so every caller shares the same sif, aif,
     * act and isActive.
     */
    private static final OCSXServiceProxy instance = new OCSXServiceProxy();
    private final String LOG_TAG = "LegacyUI";

    /**
     * Null until onServiceConnected gets a non-null interface, and null again after
     * onServiceDisconnected; every remote call below tests it first.
     */
    private ServiceInterface sif = null;
    /**
     * Kept after registration so unBind can unregister the same callback object.
     */
    private ActivityInterfaceImpl aif = null;
    /**
     * Null until setCopyActivity runs. onServiceConnected checks it, but the DispHome,
     * FactoryMode, LatestLed and LatestSoftKeyBoard handlers call it directly, so it must be set
     * before their messages are handled.
     */
    private LCDActivity act = null;

    /**
     * Last value passed to sendIsLegacyUiActive, recorded even while unbound so onServiceConnected
     * can resend it.
     */
    private boolean isActive = false;

    private OCSXServiceProxy() {

    }

    public static OCSXServiceProxy getInstance() {
        return instance;
    }

    /**
     * Set the activity used by this proxy for rendering and UI updates.
     * @param act : LCDActivity instance
     */
    public void setCopyActivity(LCDActivity act) {
        this.act = act;
    }

    public boolean isActive() {
        return isActive;
    }

    /**
     * Runs when the binding completes; a null binder or a null converted interface leaves sif as
     * it was and only logs.
     */
    @Override
    public void onServiceConnected(ComponentName comname, IBinder binder) {
        if (binder != null) {
            sif = ServiceInterface.Stub.asInterface(binder);
            if (sif == null) {
                Log.e(LOG_TAG, "can't get ServiceInterface");
            } else {
                try {
                    aif = ActivityInterfaceImpl.getInstance();
                    if (aif != null) {
                        // Lets the service call back into the UI through the shared
                        // ActivityInterfaceImpl.
                        sif.registerCallback(aif);
                    } else {
                        Log.e(LOG_TAG, "can't get ServiceInterface:ActivityInterface is null");
                    }
                    if (act != null) {
                        // Redraws now that the service is reachable; skipped if no activity has
                        // been set yet.
                        act.surfaceView.requestRender();
                    }
                } catch (RemoteException e) {
                    Log.e(LOG_TAG, "registerCallback error!");
                    e.printStackTrace();
                }
                Log.i(LOG_TAG, "registerCallback");
                // Resends the stored active flag so the service learns a state that was set before
                // it connected. This still runs if registerCallback threw, because the catch does
                // not return.
                sendIsLegacyUiActive(isActive);
            }
        } else {
            Log.e(LOG_TAG, "binder is null");
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName comname) {
        // Only the interface is dropped; aif and isActive stay, so a later reconnect registers the
        // same callback again and replays the flag.
        sif = null;
    }

    /**
     * Unregisters the callback only when both the interface and the callback exist. It does not
     * release the ServiceConnection or clear sif.
     */
    public void unBind() {
        try {
            if (sif != null && aif != null) {
                sif.unregisterCallback(aif);
            }
        } catch (RemoteException e) {
            Log.e(LOG_TAG, "unregisterCallback error!");
            e.printStackTrace();
        }
    }

    /**
     * HW Key send to advop
     *
     * @param keyid:hardware key id
     * @param state:press or release
     */
    public void sendHardKeyEvent(int keyid, int state) {
        if (sif == null) {
            Log.e(LOG_TAG, "hardkey I/F null");
        } else {
            try {
                sif.onHardKeyEvent(keyid, state);
            } catch (RemoteException e) {
                Log.e(LOG_TAG, "sendHardKeyEvent error!");
                e.printStackTrace();
            }
        }
    }

    /**
     * DevicekeyEvent send to advop
     *
     * @param exkbBitflag
     * @param scanCode
     * @param state
     */
    public void sendExternalDeviceKeyEvent(final int exkbBitflag, final int scanCode,
            final int state) {
        if (sif == null) {
            Log.e(LOG_TAG, "ExternalDeviceKey I/F null");
        } else {
            try {
                sif.onExternalDeviceKeyEvent(exkbBitflag, scanCode, state);
            } catch (RemoteException e) {
                Log.e(LOG_TAG, "sendExternalDeviceKeyEvent error!");
                e.printStackTrace();
            }
        }
    }

    /**
     * Same forward-or-log pattern as the other send methods, for Android soft key events.
     */
    public void sendAndroidSoftKeyEvents(int keyid, int state) {
        if (sif == null) {
            Log.e(LOG_TAG, "sendAndroidSoftKeyEvents I/F null");
        } else {
            try {
                sif.onAndroidSoftKeyEvents(keyid, state);
            } catch (RemoteException e) {
                Log.e(LOG_TAG, "sendAndroidSoftKeyEvents error!");
                e.printStackTrace();
            }
        }
    }

    /**
     * Touch send to advop
     *
     * @param x : X
     * @param y : Y
     */
    public void sendTouchKeyEvent(int x, int y, int state) {
        if (sif == null) {
            Log.e(LOG_TAG, "touch I/F null");
        } else {
            try {
                sif.onTouchKeyEvent(x, y, state);
            } catch (RemoteException e) {
                Log.e(LOG_TAG, "sendTouchKeyEvent error!");
                e.printStackTrace();
            }
        }
    }

    public void sendIsLegacyUiActive(boolean isActive) {
        // Stored before the null check, so the value survives while unbound and is replayed on
        // connect.
        this.isActive = isActive;
        if (sif == null) {
            Log.e(LOG_TAG, "uiactive I/F null");
        } else {
            try {
                sif.setIsLegacyUiActive(isActive);
            } catch (RemoteException e) {
                Log.e(LOG_TAG, "sendIsLegacyUiActive error!");
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns false both when unbound and when the remote call throws; callers cannot tell these
     * apart from a real false.
     */
    public boolean isServiceInitialized() {
        boolean ret = false;
        if (sif != null) {
            try {
                ret = sif.isServiceInitialized();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.i(LOG_TAG, "srvinit I/F null");
        }
        return ret;
    }

    /**
     * Unlike the other queries, an unbound service yields true. A RemoteException still leaves the
     * result false.
     */
    public boolean isDispHome() {
        boolean ret = false;
        if (sif != null) {
            try {
                ret = sif.isDisplayHome();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.w(LOG_TAG, "isDispHome service I/F null");
            ret = true;
        }
        return ret;
    }

    /**
     * Asks the service to clear its during-home state; does nothing but warn when unbound.
     */
    public void set_duringHome() {
        if (sif != null) {
            try {
                sif.ClearDuringHome();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.w(LOG_TAG, "set_duringHome service I/F null");
        }
    }

    /**
     * Unbound or failed calls both report false.
     */
    public boolean isShutdownState() {
        boolean ret = false;
        if (sif != null) {
            try {
                ret = sif.isShutdownState();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.w(LOG_TAG, "isShutdownState service I/F null");
        }
        return ret;
    }

    /**
     * Three-way result: -1 when unbound, 1 when the service reports true, and 0 when it reports
     * false or the call throws, since ret then stays false.
     */
    public int isRestartByState() {
        boolean ret = false;
        if (sif != null) {
            try {
                ret = sif.isRestartByState();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.w(LOG_TAG, "isRestartByState service I/F null");
            return -1;
        }

        if (ret) {
            return 1;
        }
        return 0;
    }

    /**
     * True only when the remote call succeeds and returns true; unbound or failing calls give
     * false.
     */
    public boolean isDisplayWarn() {
        if (sif != null) {
            try {
                if (sif.isDisplayWarn()) {
                    return true;
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.w(LOG_TAG, "isDisplayWarn service I/F null");
        }
        return false;
    }

    /**
     * Same rule as isDisplayWarn: any absence or error gives false.
     */
    public boolean isForceTransitionMode() {
        if (sif != null) {
            try {
                if (sif.isForceTransitionMode()) {
                    return true;
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.w(LOG_TAG, "isForceTransitionMode service I/F null");
        }
        return false;
    }

    /**
     * Forwards the press to the service; when unbound the press is dropped with a warning.
     */
    public void sendUtoolAreaPressed() {
        if (sif != null) {
            try {
                sif.sendUtoolAreaPressed();
            } catch (RemoteException e) {
                Log.e(LOG_TAG, "sendUtoolAreaPressed error!");
                e.printStackTrace();
            }
        } else {
            Log.w(LOG_TAG, "sendUtoolAreaPressed service I/F null");
        }
    }

    /**
     * Every handler below uses msg.what as the remaining retry count. For example, sending what=3
     * while unbound re-posts 2, 1 and 0 at 200 ms intervals; if sif is still null when 0 arrives,
     * it logs and stops. That gives at most what+1 checks over what×200 ms. Each handler is an
     * inner class, so it reads the outer instance's sif.
     */
    public class SetOnPauseHelpServiceCallHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (sif == null) {
                if (msg.what <= 0) {
                    Log.w(LOG_TAG, "[HelpService OnPause CallHandler] ignored...");
                } else {
                    // A new empty message with a count one lower; no arguments are carried.
                    sendEmptyMessageDelayed(msg.what - 1, 200L);
                }
            } else {
                try {
                    Log.i(LOG_TAG, "[HelpService onPause CallHandler] CALL");
                    // Tells the service about the pause through the help-service call.
                    sif.issetOnPauseHelpServiceCall();
                } catch (RemoteException e) {
                    Log.e(LOG_TAG, "HelpService onPause CallHandler error!");
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Same countdown as the pause handler, then reports the resume through the help-service call.
     */
    public class SetOnResumeHelpServiceCallHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (sif == null) {
                if (msg.what <= 0) {
                    Log.w(LOG_TAG, "[HelpService onResume CallHandler] ignored...");
                } else {
                    sendEmptyMessageDelayed(msg.what - 1, 200L);
                }
            } else {
                try {
                    Log.i(LOG_TAG, "[HelpService onResume CallHandler] CALL");
                    sif.issetOnResumeHelpServiceCall();
                } catch (RemoteException e) {
                    Log.e(LOG_TAG, "HelpService onResume CallHandler error!");
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Same countdown; once connected, it calls issetOnPauseCall on the service.
     */
    public class SetOnPauseCallHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (sif == null) {
                if (msg.what <= 0) {
                    Log.w(LOG_TAG, "[SetOnPauseCall] ignored...");
                } else {
                    sendEmptyMessageDelayed(msg.what - 1, 200L);
                }
            } else {
                try {
                    Log.i(LOG_TAG, "[SetOnPauseCallHandler] CALL");
                    sif.issetOnPauseCall();
                } catch (RemoteException e) {
                    Log.e(LOG_TAG, "SetOnPauseCallHandler error!");
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Same countdown; once connected, it calls issetOnResumeCall on the service.
     */
    public class SetOnResumeCallHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (sif == null) {
                if (msg.what <= 0) {
                    Log.w(LOG_TAG, "[SetOnResumeCall] ignored...");
                } else {
                    sendEmptyMessageDelayed(msg.what - 1, 200L);
                }
            } else {
                try {
                    Log.i(LOG_TAG, "[SetOnResumeCallHandler] CALL");
                    sif.issetOnResumeCall();
                } catch (RemoteException e) {
                    Log.e(LOG_TAG, "SetOnResumeCallHandler error!");
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Makes no remote call; sif only signals readiness before the activity re-judges its renderer
     * with false.
     */
    public class DispHomeHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (sif == null) {
                if (msg.what <= 0) {
                    Log.w(LOG_TAG, "[DispHome] ignored...");
                } else {
                    sendEmptyMessageDelayed(msg.what - 1, 200L);
                }
            } else {
                Log.i(LOG_TAG, "DispHomeHandler judgeRenderer CALL");
                // act must be non-null here; it is not checked.
                act.judgeRenderer(false);
                Log.i(LOG_TAG, "[DispHome] set! " + msg.what);
            }
        }
    }

    /**
     * Reads the factory mode from the service once connected.
     */
    public class FactoryModeHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (sif == null) {
                if (msg.what <= 0) {
                    Log.w(LOG_TAG, "[FactoryMode] ignored...");
                } else {
                    sendEmptyMessageDelayed(msg.what - 1, 200L);
                }
            } else {
                try {
                    boolean mode = sif.isFactoryMode();
                    // The activity is only told when the mode is true; a false result leaves it
                    // unchanged.
                    if (mode) {
                        act.setFactoryMode(mode);
                    }
                    Log.i(LOG_TAG, "[FactoryMode] set! " + msg.what);
                } catch (RemoteException e) {
                    Log.e(LOG_TAG, "[FactoryMode] Err:" + e.toString());
                }
            }
        }
    }

    /**
     * The message carries the tap's x and y in arg1 and arg2 and, like the others, the retry count
     * in what.
     */
    public class RetryTapHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (sif == null) {
                if (msg.what <= 0) {
                    Log.w(LOG_TAG, "[RetryTap] ignored..." + msg.arg1 + "," + msg.arg2);
                } else {
                    // obtainMessage copies arg1 and arg2 into the re-posted message; the
                    // empty-message form used elsewhere would lose the coordinates.
                    Message message = obtainMessage(msg.what - 1, msg.arg1, msg.arg2);
                    sendMessageDelayed(message, 200L);
                }
            } else {
                try {
                    // State 1 and then 0 form one press-and-release at the same point. If the
                    // first call throws, the release is never sent.
                    sif.onTouchKeyEvent(msg.arg1, msg.arg2, 1); //Down
                    sif.onTouchKeyEvent(msg.arg1, msg.arg2, 0); //UP
                    Log.i(LOG_TAG, "[RetryTap] sent! " + msg.what + " " + msg.arg1 + ","
                            + msg.arg2);
                } catch (RemoteException e) {
                    Log.e(LOG_TAG, "[RetryTap] Err:" + e.toString());
                }
            }
        }
    }

    /**
     * Fetches the latest LED status array and passes it to the activity once connected.
     */
    public class LatestLedHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (sif == null) {
                if (msg.what <= 0) {
                    Log.w(LOG_TAG, "[LatestLed] ignored...");
                } else {
                    sendEmptyMessageDelayed(msg.what - 1, 200L);
                }
            } else {
                try {
                    int[] status = sif.getLatestLedstatus();
                    // A null array from the service leaves the LEDs as they are.
                    if (status != null) {
                        act.changeStatefulLed(status);
                    }
                    Log.i(LOG_TAG, "[LatestLed] set! " + msg.what);
                } catch (RemoteException e) {
                    Log.e(LOG_TAG, "[LatestLed] Err:" + e.toString());
                }
            }
        }
    }

    /**
     * Restores the last soft keyboard kind and up state from the service once connected.
     */
    public class LatestSoftKeyBoardHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (sif == null) {
                if (msg.what <= 0) {
                    Log.w(LOG_TAG, "[LatestSoftKey] ignored...");
                } else {
                    sendEmptyMessageDelayed(msg.what - 1, 200L);
                }
            } else {
                try {
                    // The int kind from the service is mapped through SoftKeyBoardKind.getEnum;
                    // the kind and the up state come from two separate remote calls.
                    SoftKeyBoardKind kind = SoftKeyBoardKind.getEnum(sif
                            .getLatestSoftKeyBoardKind());
                    boolean upshow = sif.getLatestUpState();
                    act.changeSoftKeyBoard(upshow, kind);
                    Log.i(LOG_TAG, "[LatestSoftKey] set! " + msg.what + kind);
                } catch (RemoteException e) {
                    Log.e(LOG_TAG, "[LatestSoftKey] Err:" + e.toString());
                }
            }
        }
    }
}
