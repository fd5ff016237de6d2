/*
 * Receives status callbacks as ints, booleans and int arrays and hands each one to one of two
 * singletons, fetched fresh on every call. Notification handles broadcasts, buzzer settings,
 * shutdown, wakeup and stored reboot and boot flags, while ServiceInterfaceImpl handles window
 * painting, LEDs, soft keyboard, display state and boot mode. Where an int stands for a kind, the
 * method first converts it through the matching enum's getEnum and usually drops the call when
 * that yields null. Where an int is a 1/0 flag, it becomes a boolean stored in a state-holder
 * singleton. The class keeps no state of its own, so its methods can be called in any order.
 */
package jp.co.velralio.advop.legacy.jni;

import android.util.Log;

import jp.co.velralio.advop.legacy.BackKeyStateHolder;
import jp.co.velralio.advop.legacy.CenteringLayerStateHolder;
import jp.co.velralio.advop.legacy.Notification;
import jp.co.velralio.advop.legacy.TalkBackStateHolder;
import jp.co.velralio.advop.legacy.data.AnnounceAplKind;
import jp.co.velralio.advop.legacy.data.ApliIDKind;
import jp.co.velralio.advop.legacy.data.LedControlType;
import jp.co.velralio.advop.legacy.data.LedKind;
import jp.co.velralio.advop.legacy.data.ShowState;
import jp.co.velralio.advop.legacy.data.SoftKeyBoardKind;
import jp.co.velralio.advop.legacy.data.StateInfoAplKind;
import jp.co.velralio.advop.legacy.impl.ServiceInterfaceImpl;

public class JNIReceiver {

    /**
     * Tag shared by every Log call in this class, so all of its messages can be filtered under one
     * name.
     */
    private final String LOG_TAG = "LegacyUI";


    /**
     * Nothing to set up: every method looks up its target singleton at call time, so any instance
     * behaves the same as any other.
     */
    public JNIReceiver() {

    }

    /**
     * Forwards to notifyPile without logging, unlike most methods here.
     */
    public void notifyWindowPaint() {
        ServiceInterfaceImpl.getInstance().notifyPile();
    }

    /**
     * All five buzzer values go through unchanged; the ptn array reference is passed on as
     * received, so this method neither checks nor measures it.
     */
    public void notifySettingBuzzer(int type, int cnt, int bz_level, int req_level, int[] ptn) {
        Notification.getInstance().notifySetBuzzer(type, cnt, bz_level, req_level, ptn);
    }

    /**
     * The status array is handed over as received, with no length check or logging here.
     */
    public void notifyChangeLed(int[] status_array) {
        ServiceInterfaceImpl.getInstance().notifyUpdateLed(status_array);
    }

    public void notifyChangeLCDStatus(int message) {
        Log.i(LOG_TAG, "send notifyChangeLCDStatus " + message);
        Notification.getInstance().sendBroadcastLcdState(message);
    }

    public void notifySystemPowermodeStatus(int message) {
        Log.i(LOG_TAG, "send notifySystemPowermodeStatus " + message);
        Notification.getInstance().sendBroadcastSystemPowermodeStatus(message);
    }

    public void notifySendKeycodeStatus(int x, int y, int flag) {
        Log.i(LOG_TAG, "send notifySendKeycodeStatus " + x + " " + y + " " + flag);
        Notification.getInstance().sendBroadcastSendKeycodeStatus(x, y, flag);
    }

    /**
     * The log text uses a lower-case "notify" prefix, so searching logs for the method name as
     * written will not match; the same holds for the next two methods.
     */
    public void NotifyDrawingShutdown() {
        Log.i(LOG_TAG, "send notifyDrawingShutdown ");
        Notification.getInstance().sendBroadcastDrawingShutdown();
    }

    public void NotifyGoToSleepReady() {
        Log.i(LOG_TAG, "send notifyGoToSleepReady ");
        Notification.getInstance().sendBroadcastGoToSleepReady();
    }

    public void NotifySendOCSReady() {
        Log.i(LOG_TAG, "send notifySendOCSReady ");
        Notification.getInstance().sendBroadcastSendOCSReady();
    }

    public void notifyBroadcastEmergencyWindowPaint(int message) {
        Log.i(LOG_TAG, "send notifyBroadcastEmergencyWindowPaint " + message);
        Notification.getInstance().sendBroadcastEmergencyWindowPaint(message);
    }

    public void notifyBroadcastHardkeyInfo(int key_code, int state) {
        Log.i(LOG_TAG, "send notifyBroadcastHardkeyInfo " + key_code + " " + state);
        Notification.getInstance().sendBroadcastHardkeyInfo(key_code, state);
    }

    public void notifySaveFontInformation() {
        Log.i(LOG_TAG, "notifySaveFontInfomation");
        Notification.getInstance().saveFontInformation();
    }

    public void notifySystemShutdown(int message) {
        Log.i(LOG_TAG, "send notifySystemShutdown " + message);
        Notification.getInstance().gotoShutdown(message);
    }

    public void notifySystemSleep(int message) {

        Log.i(LOG_TAG, "send notifySystemSleep " + message);
    }

    public void notifyWakeupActivity(int message) {

        Log.i(LOG_TAG, "notifyWakeupActivity " + message);
        Notification.getInstance().wakeup_copyAct(message);
    }

    /**
     * Both codes are converted before either is checked, and the LED kind is tested first, so when
     * both are unknown only the ledKind error is logged. For example, an unknown led_kind logs
     * "ledKind is null" and sends nothing, whatever ctl_kind is.
     */
    public void notifyBroadcastLedState(int led_kind, int ctl_kind) {
        Log.i(LOG_TAG, "notifyBroadcastLedState " + led_kind + " " + ctl_kind);
        LedKind lKind = LedKind.getEnum(led_kind);
        LedControlType led_ctltype = LedControlType.getEnum(ctl_kind);
        if (lKind == null) {
            Log.e(LOG_TAG, "notifyBroadcastLedState() ledKind is null !!");
        } else if (led_ctltype == null) {
            Log.e(LOG_TAG, "notifyBroadcastLedState() controlType is null !!");
        } else {
            Notification.getInstance().sendBroadcastLedState(lKind, led_ctltype);
        }
    }

    public void notifyBroadcastWakeupInfo(int wakeup_kind) {
        Log.i(LOG_TAG, "notifyBroadcastWakeupInfo " + wakeup_kind);
        Notification.getInstance().sendBroadcastWakeupInfo(wakeup_kind);
    }

    public void notifyBroadcastForceTransition() {
        Log.i(LOG_TAG, "notifyBroadcastForceTransition");
        Notification.getInstance().sendBroadcastForceTransition();
    }

    public void notifyBroadcastCancelForceTransition() {
        Log.i(LOG_TAG, "notifyBroadcastCancelForceTransition");
        Notification.getInstance().sendBroadcastCancelForceTransition();
    }

    public void notifyBroadcastSpModeAction(int sp_mode_kind) {
        Log.i(LOG_TAG, "notifyBroadcastSpModeAction " + sp_mode_kind);
        Notification.getInstance().sendBroadcastSpModeAction(sp_mode_kind);
    }

    public void notifyBroadcastDisplayHome(int type) {
        Log.i(LOG_TAG, "notifyBroadcastDisplayHome " + type);
        Notification.getInstance().sendBroadcastDisplayHome(type);
    }

    public void notifyBroadcastDisplayStop(int type) {
        Log.i(LOG_TAG, "notifyBroadcastDisplayStop " + type);
        Notification.getInstance().sendBroadcastDisplayStop(type);
    }

    public void notifyBroadcastDisplayUserTool(int type) {
        Log.i(LOG_TAG, "notifyBroadcastDisplayUserTool " + type);
        Notification.getInstance().sendBroadcastDisplayUserTool(type);
    }

    public void notifyBroadcastDisplaySp(int type) {
        Log.i(LOG_TAG, "notifyBroadcastDisplaySp " + type);
        Notification.getInstance().sendBroadcastDisplaySp(type);
    }

    public void notifyBroadcastSystemSuppress() {
        Log.i(LOG_TAG, "notifyBroadcastSystemSuppress");
        Notification.getInstance().sendBroadcastSystemSuppress();
    }

    public void notifyBroadcastHomeKey(boolean pressed) {
        Log.i(LOG_TAG, "notifyBroadcastHomeKey " + pressed);
        Notification.getInstance().sendBroadcastHomeKey(pressed);
    }

    /**
     * Unlike notifyBroadcastLedState, the LED number and control flag are passed on as raw ints
     * with no enum conversion or validation.
     */
    public void notifyBroadcastLedWrite(int led_no, int ctrl_flag) {
        Log.i(LOG_TAG, "notifyBroadcastLedWrite " + led_no + " " + ctrl_flag);
        Notification.getInstance().sendBroadcastLedWrite(led_no, ctrl_flag);
    }

    public void notifyBroadcastStopKeyAcceptAsk() {
        Log.i(LOG_TAG, "notifyBroadcastStopKeyAcceptAsk");
        Notification.getInstance().sendBroadcastStopKeyAcceptAsk();
    }

    public void notifyBroadcastOwnerAplChanged(int apl_id) {
        Log.i(LOG_TAG, "notifyBroadcastOwnerAplChanged");
        Notification.getInstance().sendBroadcastOwnerAplChanged(apl_id);
    }

    public void notifyBroadcastAddAplCounter(int apl_id) {
        Log.i(LOG_TAG, "notifyBroadcastAddAplCounter " + apl_id);
        Notification.getInstance().sendBroadcastAddAplCounter(apl_id);
    }

    /**
     * There is no separator before the number, so sc_no 3 logs as "notifyBroadcastConnectError3".
     */
    public void notifyBroadcastConnectError(int sc_no) {
        Log.i(LOG_TAG, "notifyBroadcastConnectError" + sc_no);
        Notification.getInstance().sendBroadcastConnectError(sc_no);
    }

    /**
     * If either code fails to convert, the call is dropped without an error log, unlike the LED
     * path. connectAplIndex is not converted and goes through as given.
     */
    public void notifyStatusInfo(int show_state, int appKind, int connectAplIndex) {
        Log.i(LOG_TAG, "notifyStatusInfo " + show_state + " " + appKind + " "
                + connectAplIndex);

        StateInfoAplKind stateInfoKind = StateInfoAplKind.getEnum(appKind);
        ShowState state = ShowState.getEnum(show_state);

        if (stateInfoKind != null && state != null) {
            Notification.getInstance().notifyStateInfoApl(state, stateInfoKind, connectAplIndex);
        }
    }

    /**
     * The log text says "notifyInfoApl" rather than this method's name. A failed conversion of
     * either code drops the call without further logging.
     */
    public void notifyAnnounceApl(int show_state, int kind) {
        Log.i(LOG_TAG, "notifyInfoApl " + show_state + " " + kind);

        AnnounceAplKind enumKind = AnnounceAplKind.getEnum(kind);
        ShowState state = ShowState.getEnum(show_state);

        if (enumKind != null && state != null)
            Notification.getInstance().notifyAnnounceApl(state, enumKind);
    }

    /**
     * Same conversion and silent drop as the two methods above, but the result goes to
     * ServiceInterfaceImpl rather than Notification.
     */
    public void notifySoftKeyBoard(int show_state, int kind) {
        Log.i(LOG_TAG, "notifySoftKeyBoard " + show_state + " " + kind);

        SoftKeyBoardKind enumKind = SoftKeyBoardKind.getEnum(kind);
        ShowState state = ShowState.getEnum(show_state);

        if (enumKind != null && state != null) {
            ServiceInterfaceImpl.getInstance().notifySoftKeyBoardKind(state, enumKind);
        }
    }

    public void notifyFactoryMode() {
        Log.i(LOG_TAG, "notifyFactoryMode");
        ServiceInterfaceImpl.getInstance().notifyFactoryMode();
    }

    public void notifyDisplayHomeState(int state) {
        ServiceInterfaceImpl.getInstance().notifyDisplayHome(state);
    }

    /**
     * Despite the name, this returns nothing; it only asks Notification to send the boot-mode
     * broadcast.
     */
    public void startGetBootMode() {
        Log.i(LOG_TAG, "getBootMode");
        Notification.getInstance().sendBroadcastBootMode();
    }

    public void notifyLcdTouchOff() {
        ServiceInterfaceImpl.getInstance().notifyLcdTouchOff();
    }

    /**
     * Both ints go through unconverted; their meaning is decided by ServiceInterfaceImpl.
     */
    public void notifyDisplayStatus(int currdisp,int bootRenderer) {
        ServiceInterfaceImpl.getInstance().notifyDisplayStatus(currdisp,bootRenderer);
    }

    /**
     * Three-value variant of notifyDisplayStatus, again passed through raw.
     */
    public void notifyDisplayStatusExCng(int currdisp, int set_bootRenderer, int set_duringHome) {
        ServiceInterfaceImpl.getInstance().notifyDisplayStatusExCng(currdisp, set_bootRenderer, set_duringHome);
    }

    /**
     * The flag is held by Notification; this class only reads it, and writeIsRebootForQboot below
     * sets it.
     */
    public boolean readIsRebootForQboot() {
        return Notification.getInstance().getIsRebootForQboot();
    }

    /**
     * Read-only here: this class offers no matching write for this flag.
     */
    public boolean readIsRebootForQbootMoniSrv() {
        return Notification.getInstance().getIsRebootForQbootMoniSrv();
    }

    public void writeIsRebootForQboot(boolean is_reboot) {
        Notification.getInstance().writeIsRebootForQboot(is_reboot);
    }

    public void notifyLuiBoot(int boot_mode) {
        ServiceInterfaceImpl.getInstance().notifyLuiBoot(boot_mode);
    }

    public void notifyFontHazard() {
        ServiceInterfaceImpl.getInstance().notifyFontHazard();
    }

    public void notifyBroadcastShutdownCancelled() {
        Log.i(LOG_TAG, "notifyBroadcastShutdownCancelled");
        Notification.getInstance().sendBroadcastShutdownCancelled();
    }

    public void notifyBroadcastSaveDebugLog() {
        Log.i(LOG_TAG, "notifyBroadcastSaveDebugLog");
        Notification.getInstance().sendBroadcastSaveDebugLog();
    }

    public boolean readIsBootUpFirstTime() {
        Log.i(LOG_TAG, "readIsBootUpFirstTime");
        return Notification.getInstance().getIsBootUpFirstTime();
    }

    public void notifyBroadcastMatchingLang(int lang_type) {
        Log.i(LOG_TAG, "notifyBroadcastMatchingLang " + lang_type);
        Notification.getInstance().sendBroadcastMatchingLang(lang_type);
    }

    /**
     * Only exactly 1 turns the status on; any other value, such as 0, 2 or -1, turns it off. No
     * broadcast follows, so other code learns of the change only by reading the holder.
     */
    public void notifyChangeTalkBackStatus(int message) {
        Log.i(LOG_TAG, "send notifyTalkBackStatus " + message);
        if (message == 1) {
            TalkBackStateHolder.getInstance().issetTalkBackStatus(true);
        } else {
            TalkBackStateHolder.getInstance().issetTalkBackStatus(false);
        }
    }

    /**
     * The same rule applies: only 1 means on. The holder is updated before the broadcast is sent.
     * The broadcast call takes no argument from here.
     */
    public void notifyBackKeyStatus(int message) {
        Log.i(LOG_TAG, "notifyBackKeyStatus state=" +  message);
        if (message == 1) {
            BackKeyStateHolder.getInstance().issetBackKeyStatus(true);
        } else {
            BackKeyStateHolder.getInstance().issetBackKeyStatus(false);
        }
        Notification.getInstance().sendBroadcastBackKeyStatus();
    }

    /**
     * Sends the back-key broadcast again without touching the stored state, for callers that only
     * need the current status re-announced.
     */
    public void callBackKeyStatus() {
        Notification.getInstance().sendBroadcastBackKeyStatus();
    }

    /**
     * Same 1-means-on rule as the other flags, but unlike the back-key status no broadcast is sent
     * after storing it.
     */
    public void notifyCenteringLayerStatus(int message) {
        Log.i(LOG_TAG, "notifyCenteringLayerStatus flag=" +  message);
        if (message == 1) {
            CenteringLayerStateHolder.getInstance().issetCenteringLayerStatus(true);
        } else {
            CenteringLayerStateHolder.getInstance().issetCenteringLayerStatus(false);
        }
    }


    /**
     * Forwards without logging; ShowHomeKey below is its counterpart.
     */
    public void HideHomeKey() {
        Notification.getInstance().sendBroadcastHideHomeKey();
    }

    public void ShowHomeKey() {
        Notification.getInstance().sendBroadcastShowHomeKey();
    }

    /**
     * Unlike the other enum conversions here, the result is forwarded without a null check. The
     * log shows both the raw int and the converted value, so a code that does not convert can be
     * spotted in the log.
     */
    public void notifyBroadcastHelpServiceInfo(int apl_kind) {
        ApliIDKind aplKind = ApliIDKind.getEnum(apl_kind);
        Log.i(LOG_TAG, "notifyBroadcastHelpServiceInfo apl_kind=" + apl_kind + " aplKind=" + aplKind);
        Notification.getInstance().sendBroadcastHelpServiceInfoRes(aplKind);
    }

    /**
     * Takes no arguments; it only logs and triggers the broadcast.
     */
    public void notifyBroadcastUnitBootShutDown() {
        Log.i(LOG_TAG, "notifyBroadcastUnitBootShutDown");
        Notification.getInstance().sendBroadcastUnitBootShutDown();
    }

    private Object bzLock = new Object();

}
