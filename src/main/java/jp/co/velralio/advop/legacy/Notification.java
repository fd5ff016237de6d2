/*
 * Collects the app's outgoing notifications in one process-wide singleton, mostly fire-and-forget
 * broadcasts, plus a few ordered broadcasts whose replies go to dedicated receivers. It also plays
 * buzzer tones through ToneGenerator or a pattern thread, persists boot flags and font/table
 * version records in SharedPreferences, and starts activities or reboots. init must run first: it
 * stores the Context that nearly every method checks, and a null Context turns most methods into
 * silent no-ops. Buzzer requests that arrive before notifyIsSoundBuzzer(true) are parked in a
 * single holder under bzLock and replayed once sounding is allowed.
 */
package jp.co.velralio.advop.legacy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;

import jp.co.velralio.advop.legacy.data.AnnounceAplKind;
import jp.co.velralio.advop.legacy.data.ApliIDKind;
import jp.co.velralio.advop.legacy.data.LedControlType;
import jp.co.velralio.advop.legacy.data.LedKind;
import jp.co.velralio.advop.legacy.data.ShowState;
import jp.co.velralio.advop.legacy.data.StateInfoAplKind;
import jp.co.velralio.advop.legacy.font.CopyFileAssets;
import jp.co.velralio.advop.legacy.font.LoadFonts;
import jp.co.velralio.advop.legacy.jni.JNIWrapper;
import jp.co.velralio.advop.legacy.receiver.BootModeReceiver;
import jp.co.velralio.advop.legacy.receiver.GetExternalCertificateSettingReceiver;
import jp.co.velralio.advop.legacy.receiver.GetExternalLoginStateReceiver;
import jp.co.velralio.advop.legacy.receiver.GetPriorityAplInfoReceiver;
import jp.co.velralio.advop.legacy.receiver.MonitorServiceStateResultReceiver;
import jp.co.velralio.advop.legacy.receiver.SystemPowermodeStatusReceiver;

/*
  LegacyUIへのブロードキャスト通知はここにまとめる

 */

public class Notification {
    /**
     * Eagerly built singleton; the private constructor sets only the buzzer lock and defaults, so
     * the Context and dispatcher stay null until init is called.
     */
    private static final Notification instance = new Notification();

    /**
     * Current pattern-buzzer thread; setBuzzerAny refuses to replace it while it reports interrupt
     * mode, and setBuzzer drops the reference in that case.
     */
    private BuzzerPatternThread bzThread;
    /**
     * Holds at most one buzzer request while sounding is not yet allowed; guarded by bzLock and
     * cleared after it is replayed.
     */
    private BuzzerSettingHolder mBuzzerSettingHolder;

    /**
     * Generator for normal-level tones on the system stream at maximum volume, created lazily on
     * the first setBuzzer call.
     */
    private ToneGenerator toneGenerator;
    /**
     * Interrupt-level generators on the alarm stream: one built from volumeMap for levels 0 to 4,
     * the other at maximum volume for any out-of-range level; each is created once and then
     * reused.
     */
    private ToneGenerator intrGenerator;
    private ToneGenerator intrGeneratorMax;
    /**
     * True when toneGenerator is known to be silent; set false only after a normal-level
     * startTone, so stopTone is skipped when nothing is playing.
     */
    private boolean toneStopped;
    /**
     * Maps buzzer level 0..4 to a ToneGenerator volume percentage, for example level 3 gives 84;
     * any level outside 0..4 falls back to the maximum-volume generator.
     */
    static int[] volumeMap = {0, 42, 56, 84, 100};
    private Context context = null;
    private final String LOG_TAG = "LegacyUI";
    /**
     * Buzzer type that is routed to the pattern thread instead of a single ToneGenerator tone.
     */
    private static int TYPE_BUZZER_ANY = 106;
    /**
     * Request level that uses the alarm-stream generators and that a parked request keeps against
     * later, lower requests.
     */
    private static int REQUEST_LEVEL_INTR = 2;
    /**
     * Guards mIsSoundBuzzer and mBuzzerSettingHolder so that parking a request and replaying it
     * cannot interleave.
     */
    private Object bzLock;

    private boolean isRebootForQboot;
    private boolean isRebootForQbootMoniSrv;
    private boolean isBootUpFirstTime;
    private boolean mIsSoundBuzzer;
    /**
     * Set only by loadFontFromFile from the extraction result and cleared by prepareFontUpdate;
     * saveFontInformation and saveFontVersion do nothing while it is false.
     */
    private boolean isToSaveVersion;

    ConectStatus status = ConectStatus.disconnect;
    OwnerAplDispatcher apl_dispatcher;

    private Notification() {
        isToSaveVersion = false;
        apl_dispatcher = null;
        bzLock = new Object();
        mBuzzerSettingHolder = null;
        mIsSoundBuzzer = false;
    }

    public static Notification getInstance() {
        return instance;
    }

    /**
     * Stores the Context and dispatcher, then snapshots the three boot flags into fields so later
     * getters need no preference reads; with a null Context the flags keep their false defaults.
     */
    public void init(Context c, OwnerAplDispatcher apl_dis) {
        context = c;
        apl_dispatcher = apl_dis;
        if(context != null){
            // Both reads must happen before the local flag is cleared below, because the
            // monitor-service read falls back to readIsRebootForQboot and would otherwise see
            // false.
            isRebootForQboot = readIsRebootForQboot();
            isRebootForQbootMoniSrv = readIsRebootForQbootMoniSrv();
            isBootUpFirstTime = readIsBootUpFirstTime();
            // Makes the local flag one-shot: this process keeps true in isRebootForQboot, but the
            // next init reads false unless something writes true again.
            if (isRebootForQboot){
                writeIsRebootForQboot(false);
            }
            Log.i(LOG_TAG,"legacyUI serivce wakeup q:"+isRebootForQboot+" moni_q:"+isRebootForQbootMoniSrv+" boot_up:"+isBootUpFirstTime);
        }
    }

    public void notifyConnect(String msg) {
        Log.i(LOG_TAG, "legacyUI connected " + msg);
    }

    //フォント情報を保存
    public void saveFontInformation(){
        Log.i(LOG_TAG,"saveFont:"+isToSaveVersion);
        // Font files are synced only when the last loadFontFromFile reported an extraction;
        // saveFontVersion is called either way but checks the same flag itself.
        if(isToSaveVersion){
            final CopyFileAssets fileassets = new CopyFileAssets(context);
            fileassets.syncFontFiles("/data/data/" + context.getPackageName());
        }
        saveFontVersion();
        return;
    }
    /**
     * Runs PowerManager.reboot on its own thread, so the caller of gotoShutdown returns
     * immediately; the reason string is passed to reboot unchanged.
     */
    private class ShutdownInvoker extends Thread {
        private String shutdownType;

        public ShutdownInvoker(String type) {
            shutdownType = type;
        }

        public void run() {
            // Reads the outer Context at run time, so it logs a warning and does nothing if init
            // has not supplied one.
            if (context != null) {
                Log.i(LOG_TAG, "[shutdown invoker] start " + shutdownType);
                PowerManager pm = (PowerManager) context
                    .getSystemService(Context.POWER_SERVICE);
                pm.reboot(shutdownType);
                Log.i(LOG_TAG, "[shutdown invoker] end");
            } else {
                Log.w(LOG_TAG, "[shutdown invoker] no context");
            }
        }
    }
    /**
     * Only shutdownType 1 reboots; 0, 2, negative and every other value take the shutdown branch.
     */
    public void gotoShutdown(int shutdownType) {
        Log.i(LOG_TAG, "gotoShutdown shutdownType=" + shutdownType);

        if(shutdownType == 1){
            //reboot
            Log.i(LOG_TAG, "[G2]reboot(reboot_refresh_stop)");
            (new ShutdownInvoker("reboot_refresh_stop")).start();
        } else {
            //shutdown
            Log.i(LOG_TAG, "[G2]reboot(shutdown_refresh_stop)");
            (new ShutdownInvoker("shutdown_refresh_stop")).start();
        }
    }

    /**
     * Starts the LCD activity by explicit component name and passes flag through as display_mode;
     * without a Context it only logs.
     */
    public void wakeup_copyAct(int flag) {
        if (context != null) {
            Log.i(LOG_TAG, "wakeup_copyAct start");
            Intent intent = new Intent();
            intent.setClassName("jp.co.velralio.advop.legacy", "jp.co.velralio.advop.legacy.act.LCDActivity");

            intent.putExtra("Function", "");

            // FLAG_ACTIVITY_NEW_TASK is needed because the stored Context may not be an Activity;
            // SINGLE_TOP lets an already-top instance receive the intent instead of stacking a new
            // one.
            intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                            | Intent.FLAG_ACTIVITY_SINGLE_TOP
                            | Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("display_mode", flag);

            context.startActivity(intent);
            Log.i(LOG_TAG, "wakeup_copyAct end");
        } else {
            Log.w(LOG_TAG, "no context to wakeup copy activity");
        }
    }

    /**
     * Chooses the channel from the LED kind: the state LED and the two system-state colours go to
     * the monitor service as twin-LED writes, the three fax-related kinds go out as a sticky
     * broadcast, and any other kind sends nothing but is still logged.
     */
    public void sendBroadcastLedState(LedKind led_no, LedControlType ctl_type) {
        if (context != null) {
            if (led_no == LedKind.STATE) {
                Intent intent = new Intent("jp.co.velralio.advop.monitorservice.TWIN_LED_WRITE");
                intent.putExtra("REQUEST_APPLI_NAME", "jp.co.velralio.advop.legacy");
                intent.putExtra("LED_NO", 1);
                // The monitor-service flag is derived by the enum from both the LED kind and the
                // twin-LED number, 1 here and 0 for the red/yellow branch, so the number passed
                // must match LED_NO.
                intent.putExtra("CTRL_FLAG", ctl_type.getMonitorValue(led_no, 1));
                intent.addFlags(8388608);
                context.sendBroadcast(intent);

            } else if(led_no == LedKind.SYSTEM_STATE_R
                      || led_no == LedKind.SYSTEM_STATE_Y){
                Intent intent = new Intent("jp.co.velralio.advop.monitorservice.TWIN_LED_WRITE");
                intent.putExtra("REQUEST_APPLI_NAME", "jp.co.velralio.advop.legacy");
                intent.putExtra("LED_NO", 0);
                intent.putExtra("CTRL_FLAG", ctl_type.getMonitorValue(led_no, 0));
                intent.addFlags(8388608);
                context.sendBroadcast(intent);

            } else if(led_no == LedKind.COM
                      || led_no == LedKind.CONFIDENCE
                      || led_no == LedKind.RCVFILE) {
                // Sticky, so a receiver that registers later still gets the last LED state; raw
                // enum values are sent instead of monitor flags.
                Intent intent = new Intent("jp.co.velralio.advop.legacy.fax.STATE_CHANGED");
                intent.putExtra("led_no", led_no.getValue());
                intent.putExtra("ctl_type", ctl_type.getValue());
                intent.addFlags(8388608);
                context.sendStickyBroadcast(intent);
            }

            Log.i(LOG_TAG, "sendBroadcastLedState " + led_no.getValue() + " " + ctl_type.getValue());
        } else {
            Log.w(LOG_TAG, "no context to sendBroadcast");
        }
    }

    /**
     * Sends panel_wakeup as a boolean: only 1 maps to true, every other value to false.
     */
    public void sendBroadcastWakeupInfo(int wakeup) {
        if (context != null) {
            Intent intent = new Intent("jp.co.velralio.advop.legacy.PANEL_WAKEUP_INFO");
            intent.putExtra("panel_wakeup", wakeup == 1);
            intent.addFlags(8388608);
            context.sendBroadcast(intent);
        }
    }

    /**
     * Ordered broadcast so BootModeReceiver receives the final result after all receivers have
     * run.
     */
    public void sendBroadcastBootMode() {
        if (context != null) {
            Intent intent = new Intent("jp.co.velralio.advop.settings2.GET_BOOT_MODE");
            intent.addFlags(8388608);
            BootModeReceiver recv = new BootModeReceiver();
            context.sendOrderedBroadcast(intent, null, recv, null, 0, null, null);
        }
    }


    public void sendBroadcastForceTransition() {
        if (context != null) {
            Intent intent = new Intent("jp.co.velralio.advop.legacy.ADVOP_OWNER_FORCE_TRANSITION");
            intent.addFlags(8388608);
            context.sendBroadcast(intent);
        }
    }

    public void sendBroadcastCancelForceTransition() {
        if (context != null) {
            Intent intent = new Intent("jp.co.velralio.advop.legacy.ADVOP_CANCEL_OWNER_FORCE_TRANSITION");
            intent.addFlags(8388608);
            context.sendBroadcast(intent);
        }
    }

    public void sendBroadcastSpModeAction(int kind) {
        if (context != null) {
            Intent intent = new Intent("jp.co.velralio.advop.legacy.CHANGE_SP_MODE_ACTION");
            intent.addFlags(8388608);

            intent.putExtra("kind", kind);

            context.sendBroadcast(intent);
        }

    }

    /**
     * The four display notifications share one rule: 0 sends disp off and any other value,
     * negative included, sends disp on.
     */
    public void sendBroadcastDisplayHome(int displayed){
        if (context != null) {
            Intent intent = new Intent("jp.co.velralio.advop.legacy.DISP_HOME_INFO");
            intent.addFlags(8388608);

            if(displayed == 0){
                intent.putExtra("disp", "off");
            }
            else {
                intent.putExtra("disp", "on");
            }
            context.sendBroadcast(intent);
        }
    }

    public void sendBroadcastDisplayStop(int displayed){
        if (context != null) {
            Intent intent = new Intent("jp.co.velralio.advop.legacy.DISP_STOP_INFO");
            intent.addFlags(8388608);

            if(displayed == 0){
                intent.putExtra("disp", "off");
            }
            else {
                intent.putExtra("disp", "on");
            }
            context.sendBroadcast(intent);
        }
    }

    public void sendBroadcastDisplayUserTool(int displayed){
        if (context != null) {
            Intent intent = new Intent("jp.co.velralio.advop.legacy.DISP_USER_TOOL_INFO");
            intent.addFlags(8388608);

            if(displayed == 0){
                intent.putExtra("disp", "off");
            }
            else {
                intent.putExtra("disp", "on");
            }
            context.sendBroadcast(intent);
        }
    }

    public void sendBroadcastDisplaySp(int displayed){
        if (context != null) {
            Intent intent = new Intent("jp.co.velralio.advop.legacy.DISP_SP_INFO");
            intent.addFlags(8388608);

            if(displayed == 0){
                intent.putExtra("disp", "off");
            }
            else {
                intent.putExtra("disp", "on");
            }
            context.sendBroadcast(intent);
        }
    }

    public void sendBroadcastSystemSuppress(){
        if (context != null) {
            Intent intent = new Intent("jp.co.velralio.advop.legacy.SUPPRESS_INFO");
            intent.addFlags(8388608);

            context.sendBroadcast(intent);
        }
    }

    /**
     * Maps the key state to event down when pushed and up otherwise.
     */
    public void sendBroadcastHomeKey(boolean pushed){
        if (context != null) {
            Intent intent = new Intent("jp.co.velralio.advop.legacy.KEY_HOME_INFO");
            intent.addFlags(8388608);

            if(pushed){
                intent.putExtra("event", "down");
            }
            else {
                intent.putExtra("event", "up");
            }
            context.sendBroadcast(intent);
        }
    }

    /**
     * Passes the LED number and control flag straight through, unlike sendBroadcastLedState which
     * derives them from enums.
     */
    public void sendBroadcastLedWrite(int ledNo, int ctrlFlag) {
        if (context != null) {
            Intent intent = new Intent("jp.co.velralio.advop.monitorservice.LED_WRITE");
            intent.addFlags(8388608);

            intent.putExtra("REQUEST_APPLI_NAME", "jp.co.velralio.advop.legacy");
            intent.putExtra("LED_NO", ledNo);
            intent.putExtra("CTRL_FLAG", ctrlFlag);

            context.sendBroadcast(intent);
        }
    }
    public void sendBroadcastStopKeyAcceptAsk() {
        if (context != null) {
            Intent intent = new Intent("jp.co.velralio.advop.legacy.PRE_TOUCH_STOP_BUTTON");
            intent.addFlags(8388608);

            context.sendBroadcast(intent);
        }
    }

    /**
     * The dispatcher call sits outside the Context check, so it runs even without a Context and
     * requires init to have supplied a non-null dispatcher.
     */
    public void sendBroadcastOwnerAplChanged(int aplId) {
        if (context != null) {
            Intent intent = new Intent("jp.co.velralio.advop.legacy.OWNER_APL_CHANGED");
            intent.addFlags(8388608);
            intent.putExtra("app_no", aplId);

            context.sendBroadcast(intent);
        }
        apl_dispatcher.dispatchOwnerAplChanged(aplId);
    }

    /**
     * Only flag 1 updates the call-state holder, and it only ever sets true here; other flags
     * leave the holder as it was.
     */
    public void sendBroadcastLcdState(int flag) {
        if(context != null){
            //LCD状態を保持する
            if(flag == 1){
                LCDCallStateHolder.getInstance().issetLCDCallStatus(true);
            }
            Intent intent = new Intent("jp.co.velralio.advop.legacy.LCD_STATE");
            intent.addFlags(8388608);
            intent.putExtra("LCD_STATE", flag);

            // Sticky so a receiver registered later can read the current LCD state.
            context.sendStickyBroadcast(intent);
        }
    }

    public void sendBroadcastSystemPowermodeStatus(int status) {
        if (context != null) {
            Intent intent = new Intent("jp.co.velralio.advop.legacy.SYSTEM_POWERMODE_STATE");
            intent.addFlags(8388608);
            intent.putExtra("SYS_PWR_STATE", status);

            // The result receiver gets the outcome after the ordered broadcast has passed through
            // every receiver.
            SystemPowermodeStatusReceiver recv = new SystemPowermodeStatusReceiver();
            context.sendOrderedBroadcast(intent, null, recv, null, 0, null, null);
        }
    }

    public void sendBroadcastSendKeycodeStatus(int x, int y, int flag){
        if(context != null){
            Intent intent = new Intent("jp.co.velralio.advop.legacy.SENDKEYCODE_STATE");
            intent.addFlags(8388608);
            intent.putExtra("SENDKEYCODE_STATE_X",x);
            intent.putExtra("SENDKEYCODE_STATE_Y",y);
            intent.putExtra("SENDKEYCODE_STATE_FLAG", flag);
            context.sendBroadcast(intent);
        }
    }

    public void sendBroadcastDrawingShutdown(){
        if(context != null){
            Intent intent = new Intent("jp.co.velralio.advop.legacy.DRAWING_SHUTDOWN_WINDOW");
            intent.addFlags(8388608);
            context.sendBroadcast(intent);
        }
    }

    public void sendBroadcastGoToSleepReady() {
        if (context != null) {
            Intent intent = new Intent("jp.co.velralio.advop.legacy.NOTIFY_GOTOSLEEP_READY");
            intent.addFlags(8388608);
            context.sendBroadcast(intent);
        }
    }

    public void sendBroadcastSendOCSReady() {
        if (context != null) {
            Intent intent = new Intent("jp.co.velralio.advop.legacy.NOTIFY_SEND_OCSREADY");
            intent.addFlags(8388608);
            context.sendBroadcast(intent);
        }
    }

    /**
     * Logs before sending so each emergency paint request appears in the log with its message
     * number.
     */
    public void sendBroadcastEmergencyWindowPaint(int msg) {
        if (context != null) {
            Log.i(LOG_TAG, "sendBroadcastEmergencyWindowPaint " + msg);
            Intent intent = new Intent("jp.co.velralio.advop.legacy.NOTIFY_EMERGENCY_WINDOW_PAINT");
            intent.addFlags(8388608);
            intent.putExtra("MESSAGE", msg);
            context.sendBroadcast(intent);
        }
    }

    public void sendBroadcastHardkeyInfo(int key_code, int state) {
        Log.i(LOG_TAG, "sendBroadcastHardkeyInfo " + key_code + " " + state);
        if(context != null){
            Intent intent = new Intent("jp.co.velralio.advop.legacy.HARD_KEY_INFO");
            intent.addFlags(8388608);
            intent.putExtra("KEY_CODE", key_code);
            intent.putExtra("STATE", state);
            context.sendBroadcast(intent);
        }
    }

    public void sendBroadcastShutdownCancelled() {
        if (context != null) {
            Intent intent = new Intent("jp.co.velralio.advop.legacy.SHUTDOWN_CANCELLED");
            intent.addFlags(8388608);
            context.sendBroadcast(intent);
        }
    }

    /**
     * Identifies this package as the requester by its fixed package name, not
     * context.getPackageName().
     */
    public void sendBroadcastSaveDebugLog() {
        if (context != null) {
            Log.i(LOG_TAG, "send SaveDebugLog");
            Intent intent = new Intent("jp.co.velralio.advop.monitorservice.SAVE_DEBUG_LOG");
            intent.putExtra("APP_NAME", "jp.co.velralio.advop.legacy");
            context.sendBroadcast(intent);
        }
    }

    /**
     * Application id 4 counts at index 0; every other id, including unknown ones, counts at index
     * 1.
     */
    public void sendBroadcastAddAplCounter(int aplId){
        if(context != null){
            Intent intent = new Intent("jp.co.velralio.advop.counterservice.COUNT_UP");
            if(aplId == 4){
                intent.putExtra("index", 0);
            } else {
                intent.putExtra("index", 1);
            }
            intent.putExtra("packageName", context.getPackageName());
            context.sendBroadcast(intent);
        }
        return;
    }

    /**
     * Buzzer entry point; the whole decision runs under bzLock so it cannot race
     * notifyIsSoundBuzzer. Until sounding is allowed only the latest request is kept, except that
     * a parked interrupt-level request is never replaced. Example: a level-1 request is parked, a
     * level-2 request replaces it, then a later level-1 request is logged and dropped.
     */
    public void notifySetBuzzer(int type, int cnt, int bzLevel,
                                int req_level, int[] ptn){

        synchronized (bzLock) {
            if (!mIsSoundBuzzer) {
                Log.i(LOG_TAG, "Not INITIAL_SOUND_COMPLETED");
                if (mBuzzerSettingHolder == null) {
                    mBuzzerSettingHolder = new BuzzerSettingHolder(type,
                                                                   cnt, bzLevel,
                                                                   req_level, ptn);
                } else if (mBuzzerSettingHolder.getReqLevel() != REQUEST_LEVEL_INTR) {
                        // Overwrites the parked request in place; this also runs when the new
                        // request is interrupt-level, which is how an interrupt can take over a
                        // pending normal request.
                        mBuzzerSettingHolder.renewBuzzerSetting(type,
                                                                cnt, bzLevel, req_level, ptn);
                } else {
                    Log.i(LOG_TAG, "already set REQ_INTR : BuzzerSettingHolder");
                }
            } else {
                // Once sounding is allowed, requests play immediately, still holding bzLock so
                // they stay ordered against a replay.
                soundBuzzer(type, cnt, bzLevel, req_level, ptn);
            }
        }
    }

    /**
     * Sets the gate and, when it opens with a parked request, plays that request once and clears
     * the holder; setting false only closes the gate and leaves any holder alone.
     */
    public void notifyIsSoundBuzzer(boolean isSoundBuzzer) {
        synchronized (bzLock) {
            mIsSoundBuzzer = isSoundBuzzer;
            Log.i(LOG_TAG, "mIsSoundBuzzer:" + mIsSoundBuzzer);

            if (mIsSoundBuzzer && mBuzzerSettingHolder != null) {
                Log.i(LOG_TAG, "already setting buzzer");

                soundBuzzer(mBuzzerSettingHolder.getType(),
                            mBuzzerSettingHolder.getCnt(),
                            mBuzzerSettingHolder.getBzLevel(),
                            mBuzzerSettingHolder.getReqLevel(),
                            mBuzzerSettingHolder.getPtn());

                mBuzzerSettingHolder = null;
            }
        }
    }

    /**
     * Dispatch only; callers hold bzLock, so this and the two setters below run serialized through
     * the public entry points.
     */
    private void soundBuzzer(int type, int cnt, int bzLevel,
                             int req_level, int[] ptn) {
                if (type == TYPE_BUZZER_ANY) {
                    setBuzzerAny(type, cnt, bzLevel, req_level, ptn);
                } else {
                    setBuzzer(type, bzLevel, req_level);
                }
    }

    /**
     * Plays a single tone. Normal level uses the shared system-stream generator; interrupt level
     * uses an alarm-stream generator chosen by bzLevel.
     */
    private void setBuzzer(int type, int bzLevel, int req_level) {
        // On the very first call the generator is created and the sound-setting lookup below is
        // skipped, so the mute and 121 checks apply only from the second call.
        if (toneGenerator == null) {
            toneGenerator = new ToneGenerator(AudioManager.STREAM_SYSTEM, ToneGenerator.MAX_VOLUME);
        } else {
            // Settings are consulted only while a normal tone may still be playing, that is after
            // a previous normal startTone; otherwise the code goes straight to starting the new
            // tone.
            if (toneStopped == false) {
                // Sound setting
                String bz_vol = SharedPreferenceRegister.getInstance().getSoundSetting(type);
                Log.i(LOG_TAG, "bz_type= " + type + " bz_vol= " + bz_vol);
                // Type 121 is replaced by 110 when its sound setting reads settings_ng; the
                // replaced type is what is started below.
                if (type == 121 && bz_vol.equals("settings_ng") ) {
                    type = 110;
                    Log.i(LOG_TAG, "bz_vol change 121->110");
                }
                // A mute setting returns before stopTone, so the current tone keeps playing and
                // toneStopped stays false.
                if (bz_vol.equals("mute")) {
                    Log.i(LOG_TAG, "bz_vol= mute ret");
                    return;
                }
                toneGenerator.stopTone();
            }
        }
        // Marked stopped before deciding what to start, so an interrupt-level tone or type 105
        // leaves the shared generator recorded as silent.
        toneStopped = true;

        // Clears an interrupt-mode pattern thread reference so setBuzzerAny is no longer blocked
        // by it; nothing here stops that thread.
        if ((bzThread != null) && (bzThread.isIntrMode())) {
            Log.i(LOG_TAG, "setBuzzer: reqLevel is Intr.");
            bzThread = null;
        }

        // Type 105 only stops the current normal tone and starts nothing.
        if (type != 105) {
            if (req_level == REQUEST_LEVEL_INTR) {
                // Example: bzLevel 2 selects volume 56, but because intrGenerator is built only
                // once, later calls reuse whatever volume it was first given.
                if (0 <= bzLevel && bzLevel < volumeMap.length) {
                    if (intrGenerator == null) {
                        intrGenerator = new ToneGenerator(AudioManager.STREAM_ALARM, volumeMap[bzLevel]);
                    }
                    intrGenerator.startTone(type);

                } else {
                    if (intrGeneratorMax == null) {
                        intrGeneratorMax = new ToneGenerator(AudioManager.STREAM_ALARM, ToneGenerator.MAX_VOLUME);
                    }
                    intrGeneratorMax.startTone(type);
                }
            } else {
                // Only this path sets toneStopped false, so only normal tones are stopped by the
                // next setBuzzer or setBuzzerAny call.
                toneGenerator.startTone(type);
                toneStopped = false;
            }
        }
    }

    /**
     * Stops any normal tone, then starts a new pattern thread unless the current one is in
     * interrupt mode; an interrupt-mode thread blocks every new pattern until setBuzzer clears the
     * reference.
     */
    private void setBuzzerAny(int type, int cnt, int bzLevel, int req_level, int[] ptn) {
        if (toneGenerator != null) {
            if (toneStopped == false) {
                toneGenerator.stopTone();
            }
        }
        toneStopped = true;

        if (bzThread != null) {
            Log.i(LOG_TAG, "setBuzzerAny: bzThread != null");
            if (bzThread.isIntrMode()) {
                Log.i(LOG_TAG, "setBuzzerAny: reqLevel is Intr.");
                return;
            }
        }

        // A non-interrupt thread is replaced by reference only; the old thread object is not
        // stopped here.
        bzThread = new BuzzerPatternThread(type, cnt, bzLevel, req_level, ptn);
        bzThread.start();
    }

    /**
     * Tells the state-info app to show or hide a panel, with kind sent as its enum name and m_cls
     * as sys_error_id.
     */
    public void notifyStateInfoApl(ShowState show, StateInfoAplKind kind, int m_cls) {
        if (context != null) {
            // Closing the system-state panel or opening the system-error panel waits 300 ms on the
            // calling thread first, unless the native side reports a shutdown in progress.
            if (((show == ShowState.CLOSE) && (kind == StateInfoAplKind.SYS_STATE))
                || ((show == ShowState.OPEN) && (kind == StateInfoAplKind.SYS_ERROR))){
                if(JNIWrapper.getInstance().isShutdown() == false){
                    try {
                        Log.i(LOG_TAG,"(3|5)wait 300msec for notify stateInfoApl");
                        // This blocks whichever thread called in; an interruption just ends the
                        // wait early and the broadcast is still sent.
                        Thread.sleep(300);
                    } catch (Exception e) {
                        Log.i(LOG_TAG,"interrupted");
                    }
                }
            }
            Intent notifyAplIntent = new Intent("jp.co.rioch.advop.stateinfo.DISP_STATE_INFO");
            notifyAplIntent.putExtra("show", show.getBooleanValue());
            notifyAplIntent.putExtra("kind", kind.toString());
            notifyAplIntent.putExtra("sys_error_id",m_cls);
            notifyAplIntent.addFlags(8388608);

            context.sendBroadcast(notifyAplIntent);
            Log.i(LOG_TAG, "notify stateInfoApl");
        }
    }
    /**
     * Same show/kind payload as notifyStateInfoApl, sent to the announce app without any delay.
     */
    public void notifyAnnounceApl(ShowState show, AnnounceAplKind kind) {
        if (context != null) {
            Intent notifyAplIntent = new Intent("jp.co.rioch.advop.announce.DISP_ANNOUNCE");
            notifyAplIntent.putExtra("show", show.getBooleanValue());
            notifyAplIntent.putExtra("kind", kind.toString());
            notifyAplIntent.addFlags(8388608);
            context.sendBroadcast(notifyAplIntent);
            Log.i(LOG_TAG, "notify notifyInfoApl");
        }
    }
    /**
     * Returns false when there is no Context or the key was never written.
     */
    private boolean readIsRebootForQboot(){
        boolean is_flg = false;
       	if (context != null) {
            final SharedPreferences pref =
                context.getSharedPreferences("qboot", Context.MODE_PRIVATE);
            is_flg = pref.getBoolean("qboot", false);
            Log.i(LOG_TAG,"rd pref qboot:"+is_flg);
        } else {
            Log.w(LOG_TAG,"rd pref failed.");
        }
        return is_flg;
    }

    /**
     * Reads the monitor service's own qboot flag through a package context of that app. If that
     * preference lacks the key, if reading it throws, or if there is no Context, the result falls
     * back to this app's local flag.
     */
    private boolean readIsRebootForQbootMoniSrv(){
        boolean is_flg;
       	if (context != null) {
            try{
                // CONTEXT_IGNORE_SECURITY lets the package context be created without the usual
                // security checks; MODE_MULTI_PROCESS asks for a fresh view of a file written by
                // another process.
                Context c = context.createPackageContext("jp.co.velralio.advop.monitorservice",
                                                         Context.CONTEXT_IGNORE_SECURITY);
                final SharedPreferences pref
                    = c.getSharedPreferences("moniserv_qboot",
                                             Context.MODE_MULTI_PROCESS);
                is_flg = pref.getBoolean("qboot", readIsRebootForQboot());
                Log.i(LOG_TAG,"rd pref moni qboot:"+is_flg);
            } catch (Exception e){
                // Any failure here, such as the monitor package being absent, only degrades to the
                // local flag.
                e.printStackTrace();
                Log.e(LOG_TAG, "SharedPreferences MoniSrv failed " + e.getMessage());
                is_flg = readIsRebootForQboot();
            }
        } else {
            Log.w(LOG_TAG,"rd pref moni failed.");
            is_flg = readIsRebootForQboot();
        }
        return is_flg;
    }

    /**
     * Both getters return the snapshot taken in init, not the current stored value.
     */
    public boolean getIsRebootForQboot(){
        return isRebootForQboot;
    }
    public boolean getIsRebootForQbootMoniSrv(){
        return isRebootForQbootMoniSrv;
    }

    /**
     * commit writes synchronously, so the value is on disk when this returns; the in-memory
     * isRebootForQboot snapshot is left unchanged.
     */
    public void writeIsRebootForQboot(boolean is_flag) {
       	if (context != null) {
            final SharedPreferences pref =
                context.getSharedPreferences("qboot", Context.MODE_PRIVATE);
            final SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean("qboot", is_flag);
            editor.commit();
            Log.i(LOG_TAG,"wr pref qboot:"+is_flag);
        } else {
            Log.w(LOG_TAG,"wr pref failed.");
        }
        return;
    }

    /**
     * Persists the flag with commit and then updates the cached field, so the getter reflects the
     * write; without a Context neither changes.
     */
    public void writeIsBootUpFirstTime(boolean BootUpFirstTime) {
       	if (context != null) {
            final SharedPreferences pref =
                context.getSharedPreferences("bootup_firsttime", Context.MODE_PRIVATE);
            final SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean("bootup_firsttime", BootUpFirstTime);
            editor.commit();
            Log.i(LOG_TAG,"wr pref bootup:"+BootUpFirstTime+" bf: "+isBootUpFirstTime);
            isBootUpFirstTime = BootUpFirstTime;
        } else {
            Log.w(LOG_TAG,"wr pref bootup failed.");
        }
        return;
    }

    /**
     * Returns false when there is no Context or the key is absent.
     */
    private boolean readIsBootUpFirstTime(){
        boolean is_flg = false;
       	if (context != null) {
            final SharedPreferences pref =
                context.getSharedPreferences("bootup_firsttime", Context.MODE_PRIVATE);
            is_flg = pref.getBoolean("bootup_firsttime", false);
            Log.i(LOG_TAG,"rd pref bootup:"+is_flg);
        } else {
            Log.w(LOG_TAG,"rd pref bootup failed.");
        }
        return is_flg;
    }

    public boolean getIsBootUpFirstTime(){
        return isBootUpFirstTime;
    }
    public void sendBroadcastMatchingLang(int lang_no) {
        if (context != null) {
            Intent intent = new Intent("jp.co.velralio.advop.legacy.MATCHING_LANGUAGE_ASK");
            intent.addFlags(8388608);
            context.sendBroadcast(intent);
        }
    }
    /**
     * Sends the package name from the Context, which for this app matches the fixed name used
     * elsewhere.
     */
    public void sendBroadcastUnitBootShutDown() {
        if (context != null) {
            Log.i(LOG_TAG, "send UnitBootShutDown =" + context.getPackageName());
            Intent intent = new Intent("jp.co.velralio.advop.monitorservice.UNIT_BOOT_SHUTDOWN_REQUEST");
            intent.addFlags(8388608);
            intent.putExtra("APP_NAME",context.getPackageName());
            context.sendBroadcast(intent);
        }
    }
    /**
     * Has no Context check, so init must have supplied a non-null Context. The dialog activity
     * intent is wrapped inside a broadcast, so the app manager starts the activity rather than
     * this code.
     */
    public void displayUpdatePreparedDialog(){
        Intent mIntent = new Intent();
        mIntent.setClassName(context.getPackageName(),
                             context.getPackageName() + ".act.UpdatePreparedDialog");
        mIntent.setFlags(
                         Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                         | Intent.FLAG_ACTIVITY_SINGLE_TOP
                         | Intent.FLAG_ACTIVITY_NEW_TASK);

        Intent start_act_intent = new Intent();
        start_act_intent.setAction("jp.co.velralio.advop.legacyappmanager.ACTION_START_ACTIVITY");
        start_act_intent.putExtra("jp.co.velralio.advop.legacyappmanager.START_APP_INTENT",
                                  mIntent);
        context.sendBroadcast(start_act_intent);

        return;
    }

    //フォント、テーブル情報をリセットする
    public void prepareFontUpdate(){

        // Removing all four version keys means the stored version no longer matches, so the next
        // font load is expected to treat fonts as outdated; isToSaveVersion is reset so nothing is
        // saved until a new load sets it.
        SharedPreferences mSharedPreferences = context.getSharedPreferences("jp.co.velralio.advop.legacy",
                                                                            Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = mSharedPreferences.edit();

        mEditor.remove("versionCode");
        mEditor.remove("versionName");
        mEditor.remove("versionCodeOcsFont");
        mEditor.remove("versionNameOcsFont");
        mEditor.commit();

        isToSaveVersion = false;
    }

    //フォント情報をロードする
    public void loadFontFromFile(boolean is_updated){
        //フォントを読み込む。
       	final CopyFileAssets fileassets = new CopyFileAssets(context);
        // Copies or extracts font files into the app's data directory; is_updated is passed on to
        // decide how the copy behaves.
        fileassets.copyLocalFiles("/data/data/" + context.getPackageName(),is_updated);
        // Records whether fonts were actually extracted; this decides whether saveFontInformation
        // syncs files and whether saveFontVersion writes anything.
        isToSaveVersion = fileassets.isFontExtracted();
        final LoadFonts loadfonts = new LoadFonts();
        // Loads font data from the same directory after the copy, so the order copy, then load,
        // must be kept.
        loadfonts.loadfontdata("/data/data/" + context.getPackageName());
    }
    /**
     * Writes the app's own version and the font/table data version into the preferences cleared by
     * prepareFontUpdate.
     */
    public void saveFontVersion(){

        if(isToSaveVersion){

            long time_start = System.nanoTime();
            //lui
            try {
                // First block stores the app's own versionCode and versionName; a lookup failure
                // is logged and does not prevent the second block.
                PackageInfo mPackageInfo = context.getPackageManager().getPackageInfo("jp.co.velralio.advop.legacy",
                                                                                      PackageManager.GET_META_DATA);

                SharedPreferences mSharedPreferences = context.getSharedPreferences("jp.co.velralio.advop.legacy",
                                                                                    Context.MODE_PRIVATE);
                SharedPreferences.Editor mEditor = mSharedPreferences.edit();
                mEditor.putInt("versionCode", mPackageInfo.versionCode);
                mEditor.putString("versionName", mPackageInfo.versionName);
                mEditor.commit();

            } catch (PackageManager.NameNotFoundException e) {
                Log.e(LOG_TAG,"save font ver: package err");
            }
            // legacydata
            String dataPackage = "jp.co.velralio.advop.legacy";
            // The table/font version comes from the separate data package when the native layer
            // reports that its data library exists, otherwise from the app's own package again.
            if (JNIWrapper.getExistDataLib()) {
                dataPackage = "jp.co.velralio.advop.legacydata";
            }
            try {
                PackageInfo mPackageInfo = context.getPackageManager().getPackageInfo(dataPackage,
                                                                                      PackageManager.GET_META_DATA);

                SharedPreferences mSharedPreferences = context.getSharedPreferences("jp.co.velralio.advop.legacy",
                                                                                    Context.MODE_PRIVATE);
                SharedPreferences.Editor mEditor = mSharedPreferences.edit();
                mEditor.putInt("versionCodeOcsFont", mPackageInfo.versionCode);
                mEditor.putString("versionNameOcsFont", mPackageInfo.versionName);
                mEditor.commit();

            } catch (PackageManager.NameNotFoundException e) {
                Log.e(LOG_TAG,"save tbl ver: package err");
            }
            long time_end = System.nanoTime();
            // nanoTime difference divided by 1E06 gives milliseconds, for example 2,500,000 ns is
            // logged as 2.5ms.
            double duration = (time_end - time_start)/1E06;
            Log.i(LOG_TAG, "version saved."+duration+"ms");

        }
    }

    /**
     * This and the next two requests are ordered broadcasts whose dedicated receiver gets the
     * final result; none of them checks the Context, so init must have supplied one.
     */
    public void getPriorityAplInfo(){
        BroadcastReceiver recv = new GetPriorityAplInfoReceiver();

        Intent intent = new Intent();
        intent.setAction("com.android.launcher.action.GET_PRIORITY_APP");
        context.sendOrderedBroadcast(intent, null, recv,
                                     null, 0, null, null);
    }

    /**
     * The kind extra asks for the system certificate setting.
     */
    public void getExternalCertificateSetting(){
        BroadcastReceiver recv = new GetExternalCertificateSettingReceiver();

        Intent intent = new Intent();
        intent.setAction("jp.co.velralio.advop.auth.CER_SETTING_ASK");
        intent.putExtra("kind", "sys");
        context.sendOrderedBroadcast(intent, null, recv,
                                     null, 0, null, null);
    }

    public void getExternalLoginState(){
        BroadcastReceiver recv = new GetExternalLoginStateReceiver();

        Intent intent = new Intent();
        intent.setAction("jp.co.velralio.advop.auth.GET_CTL_EXTERNAL_AUTH_LOGIN_STATUS");
        context.sendOrderedBroadcast(intent, null, recv,
                                     null, 0, null, null);
    }

    public void sendBroadcastOnResumeCalled() {
        if (context != null) {
            Log.i(LOG_TAG, "send OnResume Called");
            Intent intent = new Intent("jp.co.velralio.advop.legacy.LUI_ONRESUME_CALLED");
            intent.addFlags(8388608);
            context.sendBroadcast(intent);
        }
    }

    public void sendBroadcastOnPauseCalled() {
        if (context != null) {
            Log.i(LOG_TAG, "send OnPause Called");
            Intent intent = new Intent("jp.co.velralio.advop.legacy.LUI_ONPAUSE_CALLED");
            intent.addFlags(8388608);
            context.sendBroadcast(intent);
        }
    }

    public void sendBroadcastOnResumeHelpServiceCalled() {
        if (context != null) {
            Log.i(LOG_TAG, "send OnResume HelpService Called");
            Intent intent = new Intent("jp.co.velralio.advop.helpservice.APP_START");
            intent.putExtra("package_name", "jp.co.velralio.advop.legacy");
            intent.addFlags(8388608);
            context.sendBroadcast(intent);
        }
    }

    public void sendBroadcastOnPauseHelpServiceCalled() {
        if (context != null) {
            Log.i(LOG_TAG, "send OnPause HelpService Called");
            Intent intent = new Intent("jp.co.velralio.advop.helpservice.APP_END");
            intent.putExtra("package_name", "jp.co.velralio.advop.legacy");
            intent.addFlags(8388608);
            context.sendBroadcast(intent);
        }
    }
    /**
     * Replies with the app id as its enum name and every help field empty.
     */
    public void sendBroadcastHelpServiceInfoRes(ApliIDKind aplKind) {
        if (context != null) {
            Log.i(LOG_TAG, "sendBroadcastHelpServiceInfoRes Call=" + aplKind.toString());
            Intent intent = new Intent("jp.co.velralio.advop.helpservice.HELP_INFO_RES");
            intent.putExtra("package_name", "jp.co.velralio.advop.legacy");
            intent.putExtra("app_id", aplKind.toString());
            // The casts pick the putExtra(String, String) overload, since a bare null matches
            // several overloads and would not compile.
            intent.putExtra("help_keyword", (String)null);
            intent.putExtra("error_id", (String)null);
            intent.putExtra("contents_url", (String)null);
            intent.addFlags(8388608);
            context.sendBroadcast(intent);
        }
    }
    /**
     * Reads the holder before the Context check and maps its boolean to ENABLE 1 or 0; TYPE is
     * always 0 here.
     */
    public void sendBroadcastBackKeyStatus(){
        boolean backKeyEnabled =  BackKeyStateHolder.getInstance().isgetBackKeyStatus();
        Log.i(LOG_TAG, "sendBroadcastBackKeyStatus call =" + backKeyEnabled);
        if(context != null){
            Intent back_b = new Intent("android.intent.action.CHANGE_ENABLE_BACK_BUTTON");
            if (backKeyEnabled){
                back_b.putExtra("ENABLE", 1);
            } else {
                back_b.putExtra("ENABLE", 0);
            }
            back_b.putExtra("PACKAGE", "jp.co.velralio.advop.legacy");
            back_b.putExtra("TYPE", 0);
            back_b.addFlags(8388608);

            context.sendBroadcast(back_b);
        }
    }

    /**
     * The hide and show home-button requests differ only in action and both identify this package.
     */
    public void sendBroadcastHideHomeKey(){
        if(context != null){
            Log.i(LOG_TAG, "sendBroadcastHideHomeKey");
            Intent intent = new Intent("android.intent.action.INVISIBLE_HOME_BUTTON");
            intent.addFlags(8388608);
            intent.putExtra("PACKAGE", "jp.co.velralio.advop.legacy");
            context.sendBroadcast(intent);
        }
    }

    public void sendBroadcastShowHomeKey(){
        if(context != null){
            Log.i(LOG_TAG, "sendBroadcastShowHomeKey");
            Intent intent = new Intent("android.intent.action.VISIBLE_HOME_BUTTON");
            intent.addFlags(8388608);
            intent.putExtra("PACKAGE", "jp.co.velralio.advop.legacy");
            context.sendBroadcast(intent);
        }
    }

    /**
     * Asks the monitor service to reboot with REBOOT_TYPE 2, rather than calling PowerManager
     * directly as gotoShutdown does.
     */
    public void sendBroadcastReboot() {
        if (context != null) {
            Log.i(LOG_TAG, "send Reboot Called");
            Intent intent = new Intent("jp.co.velralio.advop.monitorservice.REBOOT_INFO");
            intent.putExtra("APP_NAME", "jp.co.velralio.advop.legacy");
            intent.putExtra("REBOOT_TYPE", 2);
            intent.addFlags(8388608);
            context.sendBroadcast(intent);
        }
    }

    /**
     * Package-private so MonitorServicePolling can send it; the caller's receiver gets the ordered
     * broadcast's final result.
     */
    void sendMonitorServiceStateAsk(BroadcastReceiver recv){
        if(context != null){
            Log.i(LOG_TAG, "send MoniServStateAsk");
            Intent intent = new Intent("jp.co.velralio.advop.legacy.MONITOR_SERVICE_STATE_ASK");
            intent.addFlags(8388608);
            context.sendOrderedBroadcast(intent, null, recv,
                                         null, 0, null, null);
        }
    }

    /**
     * Sends STATE 2 as an ordered request; the anonymous final receiver only logs the action and
     * the result code.
     */
    public void sendBroadcastControllerStateRequest() {
        if (context != null) {
            Intent intent = new Intent("jp.co.velralio.advop.monitorservice.CONTROLLER_STATE_REQUEST");
            intent.putExtra("REQUEST_APPLI_NAME", context.getPackageName());
            intent.putExtra("STATE", 2);
            context.sendOrderedBroadcast(intent, null,
                                         new BroadcastReceiver() {
                                             @Override
                                             public void onReceive(Context recvContext, Intent recvIntent) {
                                                 Log.i(LOG_TAG, "Recv:Act="
                                                       + recvIntent.getAction() + ",resultCode="
                                                       + getResultCode());
                                             }
                                         },
                                         null, 0, null, null);
            Log.i(LOG_TAG, "send:" + intent.getAction());
        }
    }

    /**
     * Logs the screen number even when no Context is present, then broadcasts it as sc_no.
     */
    public void sendBroadcastConnectError(int sc_no) {
        Log.i(LOG_TAG, "send ConnectError Called=" + sc_no);
        if (context != null) {
            Intent intent = new Intent("jp.co.velralio.advop.legacy.NOTIFY_CONNECT_ERROR");
            intent.addFlags(8388608);
            intent.putExtra("sc_no", sc_no);
            context.sendBroadcast(intent);
        }
    }

    /**
     * Polls the monitor service state on the thread that constructs it, which must have a Looper.
     * startPolling schedules the first ask after 2 minutes; each handled message then sends one
     * ask and schedules the next 10 seconds later, until exit is called.
     */
    public static class MonitorServicePolling extends Handler {
        private final static String LOG_TAG = "LegacyUI";
        private final static int TIME_START_POLLING = 120000;
        private final static int TIME_POLLING_INTERVAL = 10000;
        private boolean mIsExit = false;
        /**
         * One receiver instance is reused for every ask and is given this handler, so answers can
         * be delivered back to it.
         */
        private final BroadcastReceiver mResultReceiver
            = new MonitorServiceStateResultReceiver(this);

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The flag is checked when a message arrives, so after exit the pending message still
            // arrives but neither sends nor reschedules, ending the loop.
            if (!mIsExit) {
                Notification.getInstance().sendMonitorServiceStateAsk(mResultReceiver);
                sendEmptyMessageDelayed(0, TIME_POLLING_INTERVAL);
            }
        }

        public void exit() {
            mIsExit = true;
        }

        /**
         * Calling this more than once queues more messages, and each keeps its own 10-second chain
         * going.
         */
        public void startPolling() {
            sendEmptyMessageDelayed(0, TIME_START_POLLING);
        }
    }

    /**
     * Connection state values; the status field starts at disconnect and nothing shown here
     * changes it.
     */
    enum ConectStatus {
        connect, disconnect
    }
}
