/*
 * Switches the app's broadcast handling on and off at runtime in two ways: by toggling the enabled
 * state of manifest components named by suffix in two string arrays, and by registering or
 * unregistering a fixed table of receiver instances, each paired with one intent action. The
 * static block fills that table once when the class loads, and the same instances are reused on
 * every register and unregister call. registReceiver and unregistReceiver handle the first array
 * and then the table through the application context, so the two calls pair up on one context; the
 * widget pair touches only the second array and never the table.
 */
package jp.co.velralio.advop.legacy.util;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.ArrayList;

import jp.co.velralio.advop.legacy.receiver.AndroidStandardSWKeyReceiver;
import jp.co.velralio.advop.legacy.receiver.AnnounceReceiver;
import jp.co.velralio.advop.legacy.receiver.BootConditionReceiver;
import jp.co.velralio.advop.legacy.receiver.ControllerRebootReceiver;
import jp.co.velralio.advop.legacy.receiver.DummyKeyReceiver;
import jp.co.velralio.advop.legacy.receiver.EnableForceTransitionReceiver;
import jp.co.velralio.advop.legacy.receiver.EnableKeyRejectReceiver;
import jp.co.velralio.advop.legacy.receiver.EnableKeyRejectStopKeyReceiver;
import jp.co.velralio.advop.legacy.receiver.EnergySaveKeyReceiver;
import jp.co.velralio.advop.legacy.receiver.ExternalCertificateSettingReceiver;
import jp.co.velralio.advop.legacy.receiver.ExternalLoginStateReceiver;
import jp.co.velralio.advop.legacy.receiver.FakeKeyReceiver;
import jp.co.velralio.advop.legacy.receiver.FlairErrorReceiver;
import jp.co.velralio.advop.legacy.receiver.HelpServiceInfoAskReceiver;
import jp.co.velralio.advop.legacy.receiver.KeyInfoReceiver;
import jp.co.velralio.advop.legacy.receiver.LUIDataInstalledReceiver;
import jp.co.velralio.advop.legacy.receiver.MatchingLanguageResReceiver;
import jp.co.velralio.advop.legacy.receiver.MonitorReceiver;
import jp.co.velralio.advop.legacy.receiver.MonitorShutdownReceiver;
import jp.co.velralio.advop.legacy.receiver.NetworkDisconnectConfirmReceiver;
import jp.co.velralio.advop.legacy.receiver.NetworkDisconnectReceiver;
import jp.co.velralio.advop.legacy.receiver.OriginalScReceiver;
import jp.co.velralio.advop.legacy.receiver.OverLayAplRegistReceiver;
import jp.co.velralio.advop.legacy.receiver.OverLayAplUnRegistReceiver;
import jp.co.velralio.advop.legacy.receiver.OverLaySystemRegistReceiver;
import jp.co.velralio.advop.legacy.receiver.OverLaySystemUnRegistReceiver;
import jp.co.velralio.advop.legacy.receiver.PanelSleepReceiver;
import jp.co.velralio.advop.legacy.receiver.PanelStateResultReceiver;
import jp.co.velralio.advop.legacy.receiver.PanelWakeupInfoReceiver;
import jp.co.velralio.advop.legacy.receiver.PonOpeNChangedReceiver;
import jp.co.velralio.advop.legacy.receiver.PowerModeResultReceiver;
import jp.co.velralio.advop.legacy.receiver.PressedStopKeyReceiver;
import jp.co.velralio.advop.legacy.receiver.PriorityAplInfoReceiver;
import jp.co.velralio.advop.legacy.receiver.ReConnectErrorOccurredReceiver;
import jp.co.velralio.advop.legacy.receiver.RequestEmergencyWindowPaintReceiver;
import jp.co.velralio.advop.legacy.receiver.SendKeycodeSettingReceiver;
import jp.co.velralio.advop.legacy.receiver.ServiceBootReceiver;
import jp.co.velralio.advop.legacy.receiver.ShutdownModeInfoReceiver;
import jp.co.velralio.advop.legacy.receiver.ShutdownReceiver;
import jp.co.velralio.advop.legacy.receiver.SoundCompletedReceiver;
import jp.co.velralio.advop.legacy.receiver.SoundSettingChangeReceiver;
import jp.co.velralio.advop.legacy.receiver.SpModeChangedReceiver;
import jp.co.velralio.advop.legacy.receiver.StateInfoKeyReceiver;
import jp.co.velralio.advop.legacy.receiver.StateInfoReceiver;
import jp.co.velralio.advop.legacy.receiver.StateInfoShowReceiver;
import jp.co.velralio.advop.legacy.receiver.StopKeyReceiver;
import jp.co.velralio.advop.legacy.receiver.StringIdReceiver;
import jp.co.velralio.advop.legacy.receiver.SuppressLoopBackScReceiver;
import jp.co.velralio.advop.legacy.receiver.SystemStateRequestedReceiver;
import jp.co.velralio.advop.legacy.receiver.UserToolCloseReceiver;
import jp.co.velralio.advop.legacy.receiver.UserToolReceiver;

/**
 * Utility class for register or unregister receivers.
 * The receivers listed here are registered at runtime
 * instead of being declared in AndroidManifest.xml
 *
 */
public class ReceiverRegister {
    private static final String LOG_TAG = "LegacyUI";

    /**
     * Class-name suffixes appended to the package name to form ComponentNames; for a package p the
     * first entry becomes p.receiver.StartReceiver. Not every entry is a receiver, since an
     * activity suffix is listed too, and a component disabled through this list cannot be started
     * or receive broadcasts until it is enabled again.
     */
    private static String[] recivers = new String[] {
    ".receiver.StartReceiver",
    ".receiver.ReleaseStoppedStateReceiver",
    ".act.ErrorDialog",
    };

    /**
     * Suffixes of the widget components toggled by registWidget and unregistWidget, turned into
     * class names the same way as the array above.
     */
    private static String[] widgets = new String[]{
    ".widget.GwAppli",
    ".widget.GwAppliService",
    };

    /**
     * Pairs one receiver instance with the single action its IntentFilter will match; both fields
     * are set once in the constructor and only read by register and unregister.
     */
    private static class ReceiverInfo {
        public BroadcastReceiver receiver;
        public String action;

        public ReceiverInfo(BroadcastReceiver rec, String act) {
            receiver = rec;
            action = act;
        }
    }

    /**
     * Filled only by the static block below and not changed afterwards, so each receiver is
     * created once per class load and the very same objects are registered and unregistered on
     * every call.
     */
    private static final ArrayList<ReceiverInfo> sReceiverInfo = new ArrayList<ReceiverInfo>();

    /// add receivers to sReceiverInfo
    static {
        Log.i(LOG_TAG, "DynamicReceiver: init");
        // Entries are registered and unregistered in list order; because each receiver object is
        // built here, any state it keeps lasts as long as the class stays loaded, across repeated
        // register and unregister cycles.
        sReceiverInfo.add(new ReceiverInfo(new StringIdReceiver(), "jp.co.velralio.advop.legacy.GET_STRING"));
        sReceiverInfo.add(new ReceiverInfo(new MonitorReceiver(), "jp.co.velralio.advop.monitorservice.OCS_STATE_ASK"));
        sReceiverInfo.add(new ReceiverInfo(new StateInfoReceiver(), "jp.co.velralio.advop.legacy.CHANGE_STATE_INFO"));
        sReceiverInfo.add(new ReceiverInfo(new MonitorShutdownReceiver(), "jp.co.velralio.advop.monitorservice.ADVOP_SHUTDOWN_READY"));
        sReceiverInfo.add(new ReceiverInfo(new AnnounceReceiver(), "jp.co.velralio.advop.legacy.ANNOUNCE"));
        sReceiverInfo.add(new ReceiverInfo(new EnergySaveKeyReceiver(), "jp.co.velralio.advop.legacy.TOUCH_ENERGY_SAVE_BUTTON"));
        sReceiverInfo.add(new ReceiverInfo(new UserToolReceiver(), "jp.co.velralio.advop.legacy.USER_TOOL"));
        sReceiverInfo.add(new ReceiverInfo(new UserToolCloseReceiver(), "jp.co.velralio.advop.legacy.CLOSE_USER_TOOL"));
        sReceiverInfo.add(new ReceiverInfo(new PanelSleepReceiver(), "jp.co.velralio.advop.monitorservice.ADVOP_PANEL_SLEEP_READY"));
        sReceiverInfo.add(new ReceiverInfo(new SpModeChangedReceiver(), "jp.co.velralio.advop.auth.SP_MODE_INFO_CHANGED"));
        sReceiverInfo.add(new ReceiverInfo(new EnableKeyRejectReceiver(), "jp.co.velralio.advop.legacy.ENABLE_KEY_REJECT"));
        sReceiverInfo.add(new ReceiverInfo(new EnableKeyRejectStopKeyReceiver(), "jp.co.velralio.advop.legacy.ENABLE_KEY_REJECT_STOPKEY"));
        sReceiverInfo.add(new ReceiverInfo(new EnableForceTransitionReceiver(), "jp.co.velralio.advop.legacy.ENABLE_FORCE_TRANSITION"));
        sReceiverInfo.add(new ReceiverInfo(new OriginalScReceiver(), "jp.co.velralio.advop.legacy.COLD_BOOT_ONCE"));
        sReceiverInfo.add(new ReceiverInfo(new StopKeyReceiver(), "jp.co.velralio.advop.legacy.TOUCH_STOP_BUTTON"));
        sReceiverInfo.add(new ReceiverInfo(new FlairErrorReceiver(), "jp.co.velralio.advop.legacy.FLAIR_ERROR_OCCURRED"));
        sReceiverInfo.add(new ReceiverInfo(new SuppressLoopBackScReceiver(), "jp.co.velralio.advop.legacy.SUPPRESS_LOOP_BACK_SC"));
        sReceiverInfo.add(new ReceiverInfo(new DummyKeyReceiver(), "jp.co.velralio.advop.legacy.KEY_TOUCH"));
        sReceiverInfo.add(new ReceiverInfo(new FakeKeyReceiver(), "jp.co.velralio.advop.legacy.SEND_FAKE_KEY"));
        sReceiverInfo.add(new ReceiverInfo(new StateInfoShowReceiver(), "jp.co.velralio.advop.legacy.UP_STATE_INFO"));
        sReceiverInfo.add(new ReceiverInfo(new ShutdownReceiver(), "jp.co.velralio.advop.legacy.Shutdown"));
        sReceiverInfo.add(new ReceiverInfo(new NetworkDisconnectReceiver(), "jp.co.velralio.advop.monitorservice.PREPARE_NETWORK_DISCONNECT"));
        sReceiverInfo.add(new ReceiverInfo(new NetworkDisconnectConfirmReceiver(), "jp.co.velralio.advop.monitorservice.NETWORK_DISCONNECT_CONFIRM"));
        sReceiverInfo.add(new ReceiverInfo(new PanelWakeupInfoReceiver(), "jp.co.velralio.advop.monitorservice.PANEL_WAKEUP_INFO"));
        sReceiverInfo.add(new ReceiverInfo(new SystemStateRequestedReceiver(), "jp.co.velralio.advop.monitorservice.SYSTEM_STATE_REQUESTED"));
        sReceiverInfo.add(new ReceiverInfo(new SendKeycodeSettingReceiver(), "jp.co.velralio.advop.legacy.SEND_KEYCODE_SETTING"));
        sReceiverInfo.add(new ReceiverInfo(new ReConnectErrorOccurredReceiver(), "jp.co.velralio.advop.legacy.RECONNECT_ERROR_OCCURRED"));
        sReceiverInfo.add(new ReceiverInfo(new PonOpeNChangedReceiver(), "jp.co.velralio.advop.monitorservice.NOTIFY_CONTROLLER_PANEL_READY"));
        sReceiverInfo.add(new ReceiverInfo(new StateInfoKeyReceiver(), "jp.co.velralio.advop.banner.PRESSED_STATEINFO_BUTTON"));
        sReceiverInfo.add(new ReceiverInfo(new PressedStopKeyReceiver(), "jp.co.velralio.advop.banner.PRESSED_STOP_BUTTON"));
        sReceiverInfo.add(new ReceiverInfo(new ShutdownModeInfoReceiver(), "jp.co.velralio.advop.monitorservice.NOTIFY_SHUTDOWN_MODE"));
        sReceiverInfo.add(new ReceiverInfo(new AndroidStandardSWKeyReceiver(), "com.android.SEND_KEY_EVENT"));
        sReceiverInfo.add(new ReceiverInfo(new RequestEmergencyWindowPaintReceiver(), "jp.co.velralio.advop.monitorservice.REQUEST_EMERGENCY_WINDOW_PAINT"));
        sReceiverInfo.add(new ReceiverInfo(new KeyInfoReceiver(), "jp.co.velralio.advop.tenkey.TEN_KEY_INFO"));
        sReceiverInfo.add(new ReceiverInfo(new PriorityAplInfoReceiver(), "com.android.launcher.action.CHANGE_PRIORITY_APP"));
        sReceiverInfo.add(new ReceiverInfo(new ExternalCertificateSettingReceiver(), "jp.co.velralio.advop.auth.CER_SETTING_SYS"));
        // ExternalLoginStateReceiver appears twice with a separate instance each, so login and
        // logout get their own registration and filter instead of one receiver holding both
        // actions.
        sReceiverInfo.add(new ReceiverInfo(new ExternalLoginStateReceiver(), "jp.co.velralio.advop.auth.NOTIFY_CTL_EXTERNAL_AUTH_LOGIN"));
        sReceiverInfo.add(new ReceiverInfo(new ExternalLoginStateReceiver(), "jp.co.velralio.advop.auth.NOTIFY_CTL_EXTERNAL_AUTH_LOGOUT"));
        sReceiverInfo.add(new ReceiverInfo(new BootConditionReceiver(), "jp.co.velralio.advop.monitorservice.NOTIFY_BOOT_CONDITION"));
        sReceiverInfo.add(new ReceiverInfo(new SoundSettingChangeReceiver(), "jp.co.velralio.advop.settings2.NOTIFY_SOUND_CHANGE"));
        sReceiverInfo.add(new ReceiverInfo(new ServiceBootReceiver(), "jp.co.velralio.advop.monitorservice.RUN_SERVICES"));
        sReceiverInfo.add(new ReceiverInfo(new PanelStateResultReceiver(), "jp.co.velralio.advop.monitorservice.PANEL_STATE_RESULT"));
        sReceiverInfo.add(new ReceiverInfo(new SoundCompletedReceiver(), "com.android.settings.NOTIFY_INITIAL_SOUND_COMPLETED"));
        sReceiverInfo.add(new ReceiverInfo(new OverLaySystemRegistReceiver(), "jp.co.velralio.advop.monitorservice.OVERLAY_SYSTEM_REGISTER"));
        sReceiverInfo.add(new ReceiverInfo(new OverLaySystemUnRegistReceiver(), "jp.co.velralio.advop.monitorservice.OVERLAY_SYSTEM_UNREGISTER"));
        sReceiverInfo.add(new ReceiverInfo(new OverLayAplRegistReceiver(), "jp.co.velralio.advop.monitorservice.OVERLAY_SHOW"));
        sReceiverInfo.add(new ReceiverInfo(new OverLayAplUnRegistReceiver(), "jp.co.velralio.advop.monitorservice.OVERLAY_DELETE"));
        sReceiverInfo.add(new ReceiverInfo(new PowerModeResultReceiver(), "jp.co.velralio.advop.monitorservice.POWER_MODE_RESULT"));
        sReceiverInfo.add(new ReceiverInfo(new MatchingLanguageResReceiver(), "jp.co.velralio.advop.legacy.MATCHING_LANGUAGE_RES"));
        sReceiverInfo.add(new ReceiverInfo(new HelpServiceInfoAskReceiver(), "jp.co.velralio.advop.helpservice.HELP_INFO_ASK"));
        sReceiverInfo.add(new ReceiverInfo(new ControllerRebootReceiver(), "jp.co.velralio.advop.monitorservice.NOTIFY_CONTROLLER_REBOOT_INFO"));
        // The only entry using a platform action rather than an app-defined string; register gives
        // this one extra data-scheme handling.
        sReceiverInfo.add(new ReceiverInfo(new LUIDataInstalledReceiver(), Intent.ACTION_PACKAGE_ADDED));
    }

    /**
     * Disable the listed manifest components and unregister all dynamic receivers
     * @param context : this context
     */
    public static void unregistReceiver( Context context ){
        // Only components whose setting is explicitly ENABLED are disabled; one still in
        // COMPONENT_ENABLED_STATE_DEFAULT keeps its manifest state and is left untouched.
        PackageManager mPackageManager = context.getPackageManager();
        String packagename = context.getPackageName();

        // Each suffix is appended directly to the package name, so it has to begin with a dot for
        // the result to be a valid class name.
        for(String reciver: recivers) {
            ComponentName mComponentNameAct = new ComponentName(packagename, packagename + reciver );
            if(mPackageManager.getComponentEnabledSetting(mComponentNameAct) == PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                // DONT_KILL_APP keeps this app's process running while the component state
                // changes, so the dynamic unregister step that follows still runs.
                mPackageManager.setComponentEnabledSetting(mComponentNameAct,PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                        PackageManager.DONT_KILL_APP);
            }
        }

        // unregister Receiver
        unregister( context.getApplicationContext() );
    }

    /**
     * Re-enables the listed manifest components, then registers the whole receiver table on the
     * application context, the same context unregistReceiver later uses to remove them.
     */
    public static void registReceiver( Context context ){
        PackageManager mPackageManager = context.getPackageManager();
        String packagename = context.getPackageName();

        for(String reciver: recivers) {
            ComponentName mComponentNameAct = new ComponentName(packagename, packagename + reciver );
            // Mirror of the unregister path: only an explicitly DISABLED component is re-enabled,
            // so components in the default state stay as the manifest declares them.
            if(mPackageManager.getComponentEnabledSetting(mComponentNameAct) == PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
                mPackageManager.setComponentEnabledSetting(mComponentNameAct,PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                        PackageManager.DONT_KILL_APP);
            }
        }

        // register Receiver
        register( context.getApplicationContext() );
    }

    /**
     * Disables widget components explicitly set to ENABLED; unlike unregistReceiver it leaves
     * every dynamic receiver registered.
     */
    public static void unregistWidget( Context context ){
        PackageManager mPackageManager = context.getPackageManager();
        String packagename = context.getPackageName();

        for(String widget: widgets) {
            // Built the same way as in the receiver methods, package name plus suffix.
            ComponentName mComponentNameAct = new ComponentName(packagename, packagename + widget );
            if(mPackageManager.getComponentEnabledSetting(mComponentNameAct) == PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                mPackageManager.setComponentEnabledSetting(mComponentNameAct,PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                        PackageManager.DONT_KILL_APP);
            }
        }
    }

    /**
     * Enables widget components explicitly set to DISABLED; a widget still in its default state is
     * not changed.
     */
    public static void registWidget( Context context ){
        PackageManager mPackageManager = context.getPackageManager();
        String packagename = context.getPackageName();

        for(String widget: widgets) {
            ComponentName mComponentNameAct = new ComponentName(packagename, packagename + widget );
            if(mPackageManager.getComponentEnabledSetting(mComponentNameAct) == PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
                mPackageManager.setComponentEnabledSetting(mComponentNameAct,PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                        PackageManager.DONT_KILL_APP);
            }
        }
    }

    /**
     * register all dynamic receivers
     * @param context : context
     */
    public static void register( Context context ){

        // The logged size equals the number of registerReceiver calls the loop below makes.
        Log.i(LOG_TAG, "DynamicReceiver: register" + sReceiverInfo.size() );

        for( ReceiverInfo info: sReceiverInfo ){
            Log.i(LOG_TAG, "DynamicReceiver: " + info.action );
            // A fresh filter per entry holding exactly one action, so each receiver is delivered
            // only its own broadcast.
            IntentFilter intentFilter=new IntentFilter();
            intentFilter.addAction(info.action);
            // ACTION_PACKAGE_ADDED broadcasts carry a package: data URI, and a filter with no data
            // scheme does not match an intent that has data; the other actions carry no data, so
            // their filters get no scheme.
            if( info.action == Intent.ACTION_PACKAGE_ADDED ){
                intentFilter.addDataScheme("package");
            }
            // No handler is passed, so onReceive for these receivers runs on the main thread of
            // the process that owns the given context.
            context.registerReceiver(info.receiver, intentFilter);
        }

    }

    /**
     * unregister all dynamic receivers
     * @param context : context
     */
    public static void unregister( Context context ){

        Log.i(LOG_TAG, "DynamicReceiver: unregister");

        for( ReceiverInfo info: sReceiverInfo ){
            // unregisterReceiver throws IllegalArgumentException for a receiver not currently
            // registered on this context, so every entry must first have gone through register
            // with the same context; such an exception ends the loop and leaves the later entries
            // registered.
            context.unregisterReceiver( info.receiver );
        }
    }
}
