/*
 * Holds the string and int constants the legacy UI code shares: broadcast action names, intent
 * extra keys and values, package and activity names, preference keys, library paths and log tags.
 * It has no state and no methods. Every member is a public static final compile-time constant, so
 * its value is inlined into the classes that use it, and changing one needs those classes rebuilt.
 * UserToolReceiver, for one, writes its display result under USER_TOOL_EXTRA_KEY_RESULT. Many keys
 * share one literal, for example result, state, kind, enabled, ID and APP_NAME, and nine
 * ANDROID_SOFT_KIND constants all hold other_apli. Such constants cannot be told apart by value,
 * and no two of them can be case labels in one switch.
 */
package jp.co.velralio.advop.legacy.util;

/**
 * 定数値を扱うクラス.
 * 
 *
 */
public class Constant {

    /**
     * コントローラ状態要求のアクション名.
     */
    public static final String ACTION_CONTROLLER_STATE_REQUEST =
            "jp.co.velralio.advop.monitorservice.CONTROLLER_STATE_REQUEST";
    
    /**
     * intent でアクティヴィティを開始する際に使用するアクションの文字列.
     */
    public static final String START_APP_INTENT =
            "jp.co.velralio.advop.legacyappmanager.START_APP_INTENT";
    
    /**
     * Action:アクティビティの起動要求.
     */
    public static final String ACTION_START_ACTIVITY = 
            "jp.co.velralio.advop.legacyappmanager.ACTION_START_ACTIVITY";
    
    /**
     * ACTION_CONTROLLER_STATE_REQUESTでControllerStateがOpeOnだった場合,
     * レスポンス内に含まれるStateのキー文字列.
     */
    public static final String CONTROLLER_STATE_REQUEST_KEY_STATE =
            "STATE";
    
    /**
     * 表示モードを保持するEXTRAキー.
     */
    public static final String ACTIVITY_EXTRA_DISPLAY_MODE =
            "display_mode";
    
    /**
     * タップ位置のX座標を保持するEXTRAキー.
     */
    public static final String ACTIVITY_EXTRA_KEY_TAP_X =
    		"tap_x";
    
    /**
     * タップ位置のY座標を保持するEXTRAキー.
     */
    public static final String ACTIVITY_EXTRA_KEY_TAP_Y =
    		"tap_y";
    
    /**
     * ACTION_CONTROLLER_STATE_REQUESTでのStateの値(OpeOn要求).
     */
    public static final int CONTROLLER_STATE_REQUEST_KEY_STATE_VAL_OPE_ON_REQUEST =
            2;
    
    /**
     * ACTION_CONTROLLER_STATE_REQUESTでControllerStateがOpeOnだった場合,
     * レスポンス内に含まれる要求アプリケーション名のキー文字列.
     */
    public static final String CONTROLLER_STATE_REQUEST_KEY_REQUEST_APPLI_NAME =
            "REQUEST_APPLI_NAME";

    /**
     * 不正要求.
     */
    public static final String ANDROID_SOFT_KIND_NONE = "other_apli";
    
    /**
     * ユーザーツール.
     */
    public static final String ANDROID_SOFT_KIND_SETTING = "machinefeatures";
    
    /**
     * プリンタ.
     */
    public static final String ANDROID_SOFT_KIND_PRINTER = "classicprinter";
    
    /**
     * コピー.
     */
    public static final String ANDROID_SOFT_KIND_COPY = "classiccopy";
    
    /**
     * スキャナ.
     */
    public static final String ANDROID_SOFT_KIND_SCANER = "classicscanner";

    /**
     * FAX.
     */
    public static final String ANDROID_SOFT_KIND_FAX = "classicfax";
    
    /**
     * 文書サーバ.
     */
    public static final String ANDROID_SOFT_KIND_DOCUBOX = "documentserver";

    /**
     * ブラウザ.
     */
    public static final String ANDROID_SOFT_KIND_BROUSER = "other_apli";
    
    /**
     * エラー.
     */
    public static final String ANDROID_SOFT_KIND_ERROR = "other_apli";
    
    /**
     * ホーム.
     */
    public static final String ANDROID_SOFT_KIND_HOME = "other_apli";

    /**
     * 状態確認.
     */
    public static final String ANDROID_SOFT_KIND_STATE = "other_apli";
    
    /**
     * 全JOBSTOP.
     */
    public static final String ANDROID_SOFT_KIND_ALLJOBSTOP = "other_apli";
    
    /**
     * SDK.
     */
    public static final String ANDROID_SOFT_KIND_SDK = "other_apli";
    
    /**
     * サービス管理.
     */
    public static final String ANDROID_SOFT_KIND_SP = "other_apli";

    /**
     * その他Legacyアプリ.
     */
    public static final String ANDROID_SOFT_KIND_OTHER_APLI = "other_apli";

    /**
     * Legacyカウンタアプリ起動通知のアクション名.
     */
    public static final String LEGACY_UI_APLCOUNTER_NOTIFY_LANCH_ACTION_NAME = 
            "jp.co.velralio.advop.counterservice.NOTIFY_LAUNCH";
    
    /**
     * Legacyカウンタ通知のインテントエクストラキー.
     * パッケージ名
     */
    public static final String LEGACY_UI_APLCOUNTER_PACKAGE_NAME =
            "packageName";
    
    /**
     * Legacyカウンタのカウントアップ通知のアクション名.
     */
    public static final String LEGACY_UI_APLCOUNTER_COUNTUP_ACTION_NAME =
            "jp.co.velralio.advop.counterservice.COUNT_UP";
    
    /**
     * 起動モード通知のインテントエクストラキー.
     */
    public static final String NOTIFY_BOOT_CONDITION_STATE =
            "bootmode";

    /**
     * 起動モード通知を受信したことを示す結果キー.
     */
    public static final String BOOT_CONDITION_RESULT = "lui_received";
    
    
    /**
     * Android上で起動されるLegacyUIのアクティビティ名.
     */
    public static final String LEGACY_UI_ACTIVITY_NAME = "jp.co.velralio.advop.legacy.act.LCDActivity";
    
    /**
     *  SP モード状態変更通知の intent key setting.
     */
    public static final String SP_MODE_INFO_CHANGED_SETTING = "setting";

    /**
     * 文字列IDのキー.
     */
    public static final String STRING_ID_EXTRA_KEY_STRING_ID = "string_id";

    /**
     * システムエラーIDのキー.
     */
    public static final String STATE_INFO_APL_EXTRA_KEY_MCLS = "sys_error_id";

    /**
     * 停止ボタン状態のキー.
     */
    public static final String STOP_BUTTON_KEY_STATE = "state";

    /**
     * 状態確認ボタン状態のキー.
     */
    public static final String STATE_INFO_BUTTON_KEY_STATE = "state";

    /**
     * SC描画メッセージのキー.
     */
    public static final String DRAW_SC_STATE = "MESSAGE";

    /**
     * SC抑止フラグのキー.
     */
    public static final String SUPPRESS_SC_FLAG = "suppress";
    
    /**
     * APLアナウンス三対応.
     */
    public static final String GET_PRIORITY_APL = "com.android.launcher.action.GET_PRIORITY_APP";
    /**
     * Package for the announce app. The action on the next line starts with this package name, and
     * both sit under a different top-level package prefix from the monitorservice and legacy names
     * used elsewhere in this class.
     */
    public static final String ANNOUNCE_APL_PACKAGE_NAME = "jp.co.rioch.advop.announce";
    /**
     * A full dotted name built on the package above, so it cannot collide with the state info
     * action DISP_STATE_INFO, which has its own package prefix.
     */
    public static final String ANNOUNCE_APL_PACKAGE_BROADCAST_ACTION = "jp.co.rioch.advop.announce.DISP_ANNOUNCE";
    /**
     * Same literal as STATE_INFO_APL_EXTRA_KEY_KIND, so an intent filled through either constant
     * carries an identical extra name. The two constants can be swapped without changing what a
     * receiver reads.
     */
    public static final String ANNOUNCE_APL_EXTRA_KEY_KIND = "kind";
    /**
     * Same literal as STATE_INFO_APL_EXTRA_KEY_SHOW. This class fixes only the key name, so the
     * type of the value put under it is set by the code that builds the intent.
     */
    public static final String ANNOUNCE_APL_EXTRA_KEY_SHOW = "show";
    /**
     * Holds a value rather than a key name: eco or weekly_clear goes under
     * ANNOUNCE_APL_EXTRA_KEY_KIND. The two values differ, so a receiver can tell them apart with
     * equals.
     */
    public static final String ANNOUNCE_APL_EXTRA_KIND_ECO = "eco";
    public static final String ANNOUNCE_APL_EXTRA_KIND_WEEKLY_CLEAR = "weekly_clear";
    
    /**
     * Its literal, modified, is used by no other constant in this class, unlike result, state or
     * kind.
     */
    public static final String MONITOR_APL_EXTRA_KEY = "modified";
    /**
     * Its value, ponope_value, is a short extra key. It is not the full PONOPE_N_CHANGED action
     * string held by LEGACY_UI_PONOPE_N_CHANGED_ACTION_NAME further down.
     */
    public static final String PONOPE_N_CHANGED_VAL = "ponope_value";
    /**
     * MONITOR_APL_PACKAGE_BROADCAST_ACTION on the next line begins with this package name followed
     * by OCS_STATE_ASK. ACTION_CONTROLLER_STATE_REQUEST, ALARMREGIST_ACTION_NAME and the other
     * monitorservice actions in this class begin the same way.
     */
    public static final String MONITOR_APL_PACKAGE_NAME = "jp.co.velralio.advop.monitorservice";
    public static final String MONITOR_APL_PACKAGE_BROADCAST_ACTION = "jp.co.velralio.advop.monitorservice.OCS_STATE_ASK";
    
    /**
     * State_Info.APLアナウンス三対応.
     */
    public static final String STATE_INFO_APL_PACKAGE_NAME = "jp.co.rioch.advop.stateinfo";
    /**
     * Action for the state info app, prefixed with STATE_INFO_APL_PACKAGE_NAME. The kind and show
     * keys below repeat the announce keys, so the extra names alone do not tell the two kinds of
     * request apart.
     */
    public static final String STATE_INFO_APL_PACKAGE_BROADCAST_ACTION = "jp.co.rioch.advop.stateinfo.DISP_STATE_INFO";
    public static final String STATE_INFO_APL_EXTRA_KEY_KIND = "kind";
    public static final String STATE_INFO_APL_EXTRA_KEY_SHOW = "show";
    /**
     * Values for STATE_INFO_APL_EXTRA_KEY_KIND from here to PAPER_WASTE. There are twenty literals
     * and all are distinct, so equals on a received kind picks at most one of them. None equals
     * sys_error_id, the STATE_INFO_APL_EXTRA_KEY_MCLS key declared earlier.
     */
    public static final String STATE_INFO_APL_KIND_SCANNER_ERROR = "scanner_error";
    public static final String STATE_INFO_APL_KIND_PLOTTER_ERROR = "plotter_error";
    public static final String STATE_INFO_APL_KIND_DOOR_OPEN = "door_open";
    public static final String STATE_INFO_APL_KIND_PASTE_WASTE = "paste_waste";
    public static final String STATE_INFO_APL_KIND_DOC_CLEAR = "doc_clear";
    public static final String STATE_INFO_APL_KIND_NOP = "nop";
    public static final String STATE_INFO_APL_KIND_SUPPLY_INFO = "supply_info";
    public static final String STATE_INFO_APL_KIND_USED_TONER = "used_toner";
    /**
     * job_history and job_state share the job_ prefix, so, as with the sys_ pair, only a
     * whole-string equals separates them.
     */
    public static final String STATE_INFO_APL_KIND_JOB_HISTORY = "job_history";
    public static final String STATE_INFO_APL_KIND_RING_PUNCH = "ring_punch";
    public static final String STATE_INFO_APL_KIND_RING_WATSE = "ring_waste";
    public static final String STATE_INFO_APL_KIND_STAPLE_SUPPLY = "staple_supply";
    public static final String STATE_INFO_APL_KIND_STAPLE_WATSE = "staple_waste";
    public static final String STATE_INFO_APL_KIND_CUT_WASTE = "cut_waste";
    public static final String STATE_INFO_APL_KIND_PUNCH_WASTE = "punch_waste";
    public static final String STATE_INFO_APL_KIND_TONER_SUPPLY = "toner_supply";
    /**
     * A prefix test on sys_ matches both SYS_STATE and SYS_ERROR, while equals separates sys_state
     * from sys_error.
     */
    public static final String STATE_INFO_APL_KIND_SYS_STATE = "sys_state";
    public static final String STATE_INFO_APL_KIND_SYS_ERROR = "sys_error";
    public static final String STATE_INFO_APL_KIND_JOB_STATE = "job_state";
    /**
     * Last of the twenty kinds. Nothing in this class enumerates them, so adding a kind means a
     * new distinct literal here plus matching handling wherever the kind extra is read.
     */
    public static final String STATE_INFO_APL_KIND_PAPER_WASTE = "paper_waste";

    /**
     * 画面遷移強制実行有効無効通知のアクション名.
     */
    public static final String LEGACY_UI_FORCE_TRANSITION_ACTION_NAME =
            "jp.co.velralio.advop.legacy.ADVOP_OWNER_FORCE_TRANSITION";

    /**
     * 画面遷移強制実行取り消し通知のアクション名.
     */
    public static final String LEGACY_UI_CANCEL_FORCE_TRANSITION_ACTION_NAME =
            "jp.co.velralio.advop.legacy.ADVOP_CANCEL_OWNER_FORCE_TRANSITION";
    
    /**
     * 画面遷移強制実行有効無効通知のインテントエクストラキー(Boolean型).
     * 画面遷移可能時(true) or 画面遷移不可時(false)
     */
    public static final String FORCE_TRANSITION_EXTRA_KEY_ENABLED =
            "enabled";

    /**
     * オーナーアプリ変更通知のアクション名.
     */
    public static final String LEGACY_UI_OWNER_APL_CHANGED_ACTION_NAME =
            "jp.co.velralio.advop.legacy.OWNER_APL_CHANGED";
    
    /**
     * キーコード設定通知のアクション名.
     */
    public static final String LEGACY_UI_SEND_KEYCODE_SETTING_ACTION_NAME =
           "jp.co.velralio.advop.legacy.SEND_KEYCODE_SETTING";

    /**
     * キーコード設定通知の設定値のキー.
     */
    public static final String SEND_KEYCODE_SETTING_VAL = "SETTING";

    /**
     * キーコード送信状態通知のアクション名.
     */
    public static final String LEGACY_UI_SENDKEYCODE_STATE_ACTION_NAME =
            "jp.co.velralio.advop.legacy.SENDKEYCODE_STATE";
    /**
     * 言語未設定時のリクエストのアクション名.
     */
    public static final String LEGACY_UI_MATCHING_LANGUAGE_ASK_ACTION_NAME =
            "jp.co.velralio.advop.legacy.MATCHING_LANGUAGE_ASK";
    
    /**
     * コントローラへの通知有無のキー.
     */
    public static final String KEY_NOTIFY_CONTROLLER =
            "notify_controller";
    
    /**
     * 結果文字列のキー.
     */
    public static final String STRING_ID_EXTRA_KEY_STRING = "result";

    /**
     * 現在言語のキー.
     */
    public static final String STRING_ID_EXTRA_KEY_LANG_ID = "lang_id";

    /**
     * コードIDのキー.
     */
    public static final String STRING_ID_EXTRA_KEY_CODE_ID = "code_id";

    /**
     * 認証ログインのオーバーレイ名.
     */
    public static final String OVERLAY_SYSTEM_VALUE_PACKAGE_NAME_AUTH =
            "jp.co.velralio.advop.auth.LOGIN";

    /**
     * オーバーレイIDのキー.
     */
    public static final String OVERLAY_ID = "ID";



    /**
     * Settings2のパッケージ名.
     */
    public static final String SETTINGS2_PACKAGE_NAME = "jp.co.velralio.advop.settings2";
    
    /**
     * LegacyUIのパッケージ名.
     */
    public static final String LEGACY_UI_PACKAGE_NAME = "jp.co.velralio.advop.legacy";
    
    /**
     * 起動モードの取得要求のアクション名.
     */
    public static final String LEGACY_UI_BOOT_MODE_ACTION_NAME =
            "jp.co.velralio.advop.settings2.GET_BOOT_MODE";

    /**
     * ONPAUSECALLED通知のアクション名.
     */
    public static final String LEGACY_UI_ONPAUSE_CALLED_ACTION_NAME =
            "jp.co.velralio.advop.legacy.LUI_ONPAUSE_CALLED";

    /**
     * ONPAUSECALLED通知のアクション名<Helpservice宛>.
     */
    public static final String LEGACY_UI_ONPAUSE_CALLED_HELPSERVICE_CALLED_ACTION_NAME =
            "jp.co.velralio.advop.helpservice.APP_END";

    /**
     * ONRESUMECALLED通知のアクション名<Helpservice宛>.
     */
    public static final String LEGACY_UI_ONRESUME_HELPSERVICE_CALLED_ACTION_NAME =
            "jp.co.velralio.advop.helpservice.APP_START";

    /**
     * ONRESUMECALLED通知のアクション名.
     */
    public static final String LEGACY_UI_ONRESUME_CALLED_ACTION_NAME =
            "jp.co.velralio.advop.legacy.LUI_ONRESUME_CALLED";

    /**
     * ヘルプ情報のパッケージ名のキー.
     */
    public static final String HELP_INFO_PACKAGE_NAME = "package_name";

    /**
     * ヘルプ情報応答のアクション名.
     */
    public static final String LEGACY_UI_HELP_INFO_RES_ACTION_NAME =
            "jp.co.velralio.advop.helpservice.HELP_INFO_RES";

    /**
     * シャットダウン画面描画のアクション名.
     */
    public static final String LEGACY_UI_DRAWING_SHUTDOWN_WINDOW_ACTION_NAME =
            "jp.co.velralio.advop.legacy.DRAWING_SHUTDOWN_WINDOW";

    /**
     * 接続エラー通知のアクション名.
     */
    public static final String LEGACY_UI_CONNECT_ERROR_ACTION_NAME =
            "jp.co.velralio.advop.legacy.NOTIFY_CONNECT_ERROR";

    /**
     * モニタサービス状態問い合わせのアクション名.
     */
    public static final String MONI_SERV_STATE_ASK_ACTION_NAME =
            "jp.co.velralio.advop.legacy.MONITOR_SERVICE_STATE_ASK";

    /**
     * USBマスストレージ切断した時にブロードキャストで送られてくる.
     */
    public static final String MESSAGE_DISCONNECTED_USB = "disconnect usb";

    /**
     * USBマスストレージを接続した時にブロードキャストで送られてくる.
     */
    public static final String MESSAGE_CONNECTED_USB = "connect usb";

    /**
     * USB0接続結果のキー.
     */
    public static final String USB0_CONNECT_RESULT = "result";


    /**
     * シャットダウン中断通知のアクション名.
     */
    public static final String LEGACY_UI_SHUTDOWN_CANCELLED_ACTION_NAME =
            "jp.co.velralio.advop.legacy.SHUTDOWN_CANCELLED";


    /**
     * LegacyUIデータのパッケージ名.
     */
    public static final String LEGACY_UI_DATA_PACKAGE_NAME = "jp.co.velralio.advop.legacydata";

    /**
     * HOMEボタン情報通知のアクション名.
     */
    public static final String LEGACY_UI_HOME_KEY_ACTION_NAME =
            "jp.co.velralio.advop.legacy.KEY_HOME_INFO";

    /**
     * Typed short. Assigning it to an int widens without a cast, but storing an int code in a
     * short variable to compare with it needs an explicit narrowing cast.
     */
    public static final short HARDKEY_CODE_UP=18;
    /**
     * This action and SUPPRESS_INFO below sit under the legacy package prefix. Nothing here links
     * either one to HARDKEY_CODE_UP or SUPPRESS_SC_FLAG, which share only part of their names.
     */
    public static final String LEGACY_UI_HARD_KEY_INFO_ACTION_NAME =
            "jp.co.velralio.advop.legacy.HARD_KEY_INFO";
    public static final String LEGACY_UI_SUPPRESS_INFO_ACTION_NAME =
            "jp.co.velralio.advop.legacy.SUPPRESS_INFO";

    /**
     * HOMEボタン通知のパッケージ名のキー.
     */
    public static final String LEGACY_UI_HOME_BUTTON_PACKAGE_NAME = "PACKAGE";

    /**
     * HOMEボタン表示通知のアクション名.
     */
    public static final String LEGACY_UI_VISIBLE_HOME_BUTTON_ACTION_NAME =
            "android.intent.action.VISIBLE_HOME_BUTTON";

    /**
     * HOMEボタン非表示通知のアクション名.
     */
    public static final String LEGACY_UI_INVISIBLE_HOME_BUTTON_ACTION_NAME =
            "android.intent.action.INVISIBLE_HOME_BUTTON";

    /**
     * BACKボタン有効状態変更通知のアクション名.
     */
    public static final String LEGACY_UI_BACKKEY_STATUS_CANGE_DISPLAY_ACTION_NAME =
            "android.intent.action.CHANGE_ENABLE_BACK_BUTTON";

    /**
     * BACKボタン有効解除通知のアクション名(onPause時).
     */
    public static final String LEGACY_UI_BACKKEY_STATUS_PAUSE_CALLED_ACTION_NAME =
            "android.intent.action.REMOVE_ENABLE_BACK_BUTTON";

    /**
     * BACKボタン有効追加通知のアクション名(onResume時).
     */
    public static final String LEGACY_UI_BACKKEY_STATUS_RESUME_CALLED_ACTION_NAME =
            "android.intent.action.ADD_ENABLE_BACK_BUTTON";

    /**
     * 音設定プリファレンスのファイル名.
     */
    public static final String SOUND_SETTING_PREFERENCE_NAME = "SoundSettingPreference";
    
    /**
     * 音量変更Intentのキー.
     * Intent内の変更された音量種別を指すキー.
     */
    public static final String SOUND_VOLUME_CHANGE_KEY = "KEY";

    /**
     * 音量変更Intentのキー.
     * Intent内の変更された音量値を指すキー.
     */
    public static final String SOUND_VOLUME_CHANGE_VALUE = "VALUE";

    /**
     * 音量結果値.
     * 消音を意味する値。
     */
    public static final String SOUND_VOLUME_RESULT_MUTE = "mute";

    /**
     * 音量結果値.
     * 設定値が存在しないことを意味する文字列.
     */
    public static final String SOUND_VOLUME_RESULT_NULL = "null";

    /**
     * 音量結果値.
     * 設定値が保存できないことを意味する文字列.
     */
    public static final String SOUND_VOLUME_RESULT_SETTINGS_NG = "settings_ng";

    /**
     * サービス実行要求のアクション名.
     */
    public static final String ALARMREGIST_ACTION_NAME = "jp.co.velralio.advop.monitorservice.RUN_SERVICES";

    /**
     * PREFERENCES : 起動時1回目実行の成功を指すキー.
     */
    public static final String PREF_BOOTUP_FIRST_TIME      = "bootup_firsttime";

    /**
     * PREFERENCES : OCSが直前に再起動したことを表すキー(OCS用).
     */
    public static final String PREF_REBOOT_FOR_QBOOT       = "qboot";

    /**
     * PREFERENCES : OCSが直前に再起動したことを表すキー(Monitor Service用).
     */
    public static final String PREF_REBOOT_FOR_QBOOT_MONI  = "moniserv_qboot";

    
    /**
     * Action:状態情報.MOVE_HOME_AVAILABLE.
     */
    public static final String STATE_INFO_MOVE_HOME_AVAILABLE_ACTION_NAME = "jp.co.rioch.advop.stateinfo.MOVE_HOME_AVAILABLE";
    
    /**
     * Extra:状態情報.MOVE_HOME_AVAILABLE(Moni).
     */
    public static final String STATE_INFO_MOVE_HOME_AVAIL = "move_home";

    /**
     * 表示要求のアクション名.
     */
    public static final String LEGACY_UI_DISP_USER_TOOL_ACTION_NAME =
    		"jp.co.velralio.advop.legacy.DISP_USER_TOOL_INFO";
    /**
     * Sibling of LEGACY_UI_DISP_USER_TOOL_ACTION_NAME. The four DISP actions differ only in the
     * word between DISP_ and _INFO: USER_TOOL, HOME, SP or STOP.
     */
    public static final String LEGACY_UI_DISP_HOME_ACTION_NAME =
    		"jp.co.velralio.advop.legacy.DISP_HOME_INFO";
    public static final String LEGACY_UI_DISP_SP_ACTION_NAME =
    		"jp.co.velralio.advop.legacy.DISP_SP_INFO";
    /**
     * In this class, only the user tool display has a result key defined, on the next lines.
     * UserToolReceiver stores its int result there, and that key's literal, result, is shared with
     * USB0_CONNECT_RESULT, STRING_ID_EXTRA_KEY_STRING and POWER_MODE_RESULT_RESULT.
     */
    public static final String LEGACY_UI_DISP_STOP_ACTION_NAME =
    		"jp.co.velralio.advop.legacy.DISP_STOP_INFO";
    /**
     * ユーザツール表示結果のキー.
     */
    public static final String USER_TOOL_EXTRA_KEY_RESULT = "result";

    /**
     * Lives under the legacy.fax namespace, unlike the other legacy actions, so a receiver
     * filtering on the "jp.co.velralio.advop.legacy." prefix plus a fixed suffix will not see it.
     */
    public static final String LEGACY_UI_FAX_LED_ACTION_NAME =
    		"jp.co.velralio.advop.legacy.fax.STATE_CHANGED";

    /**
     * サービス管理明示/表示アクション.
     */
    public static final String LEGACY_UI_SP_ACT_ACTION_NAME = "jp.co.velralio.advop.legacy.CHANGE_SP_MODE_ACTION";

    /**
     * SPモード情報取得のアクション名.
     */
    public static final String LEGACY_UI_SP_INFO_ACTION_NAME = "jp.co.velralio.advop.auth.GET_SP_MODE_INFO";

    /**
     * 電源モード変更.
     */
    public static final String POWER_MODE_RESULT_OP_PANEL = "OP_PANEL";
    /**
     * Int values paired with the OP_PANEL key above: STANBY 0, LOW_POWER 1 and SLEEP 2. The same
     * numbers reappear as PANEL_STATE_RESULT_PANEL_ON, OFF and SLEEP. A bare 2 means sleep in both
     * sets, but 0 and 1 mean different states, so the key being read decides which set applies.
     */
    public static final int POWER_MODE_RESULT_OP_PANEL_STANBY = 0;
    public static final int POWER_MODE_RESULT_OP_PANEL_LOW_POWER = 1;
    public static final int POWER_MODE_RESULT_OP_PANEL_SLEEP = 2;
    /**
     * -1 lies outside 0 to 2. Passed as the default to getIntExtra, it makes a missing OP_PANEL
     * extra distinguishable from every real mode.
     */
    public static final int POWER_MODE_RESULT_OP_PANEL_DEF = -1;
    /**
     * The literal result again, shared with USER_TOOL_EXTRA_KEY_RESULT and others. A Bundle given
     * a power result and a user tool result under these two constants keeps only the value put
     * last.
     */
    public static final String POWER_MODE_RESULT_RESULT = "result";

    /**
     * システム電源モード状態のアクション名.
     */
    public static final String LEGACY_UI_SYSTEM_POWERMODE_STATE_ACTION_NAME =
            "jp.co.velralio.advop.legacy.SYSTEM_POWERMODE_STATE";

    /**
     * 外部認証設定.
     */
    public static final String GET_EXTERNAL_CERT_SETTING = "jp.co.velralio.advop.auth.CER_SETTING_ASK";
    /**
     * 外部認証ログイン状態.
     */
    public static final String GET_EXTERNAL_LOGIN_STATE = "jp.co.velralio.advop.auth.GET_CTL_EXTERNAL_AUTH_LOGIN_STATUS";
    /**
     * LCD状態のアクション名.
     */
    public static final String LEGACY_UI_LCD_STATE_ACTION_NAME =
            "jp.co.velralio.advop.legacy.LCD_STATE";
    /**
     * 要求アプリ名.
     */
    public static final String PANEL_STATE_RESULT_RESPONCE_APPLI_NAME_LIST = "RESPONCE_APPLI_NAME_LIST";
    /**
     * 受渡文字列
     */
    public static final String PANEL_STATE_RESULT        = "PANEL_STATE";
    /**
     * Same literal, ID, as OVERLAY_ID. The PANEL_STATE key above is distinct from STATE, the
     * literal used by PANELWAKEUP_INFO_STATE and CONTROLLER_STATE_REQUEST_KEY_STATE.
     */
    public static final String PANEL_STATE_RESULT_ID     = "ID";
    /**
     * 受渡値
     */
    public static final int PANEL_STATE_RESULT_PANEL_ON       = 0;
    /**
     * OFF is 1 here, while 1 in the power mode set means LOW_POWER, so keep the two sets apart
     * when converting between them.
     */
    public static final int PANEL_STATE_RESULT_PANEL_OFF      = 1;
    public static final int PANEL_STATE_RESULT_PANEL_SLEEP    = 2;
    /**
     * -1 is outside the 0 to 2 range of the three panel states, so used as a getIntExtra default
     * it marks a missing PANEL_STATE value.
     */
    public static final int PANEL_STATE_RESULT_PANEL_DEF      = -1;

    /**
     * パネルウェイクアップ.
     */
    public static final String PANELWAKEUP_INFO_STATE                   = "STATE";

    /**
     * パネルウェイクアップ通知のアクション名.
     */
    public static final String LEGACY_UI_WAKEUP_INFO_ACTION_NAME =
            "jp.co.velralio.advop.legacy.PANEL_WAKEUP_INFO";

    /**
     * 終了方法.
     */
    public static final String SHUTDOWN_INFO_STATE   = "MODE";

    /**
     * PONOPE変更通知のアクション名.
     */
    public static final String LEGACY_UI_PONOPE_N_CHANGED_ACTION_NAME = "jp.co.velralio.advop.monitorservice.PONOPE_N_CHANGED";

	/**
	 * Uses the NOTIFY_ pattern also seen in NOTIFY_CONNECT_ERROR, NOTIFY_SEND_OCSREADY and
	 * NOTIFY_EMERGENCY_WINDOW_PAINT, all under the legacy package prefix.
	 */
	public static final String LEGACY_UI_GO_TO_SLEEP_READY_ACTION_NAME =
			"jp.co.velralio.advop.legacy.NOTIFY_GOTOSLEEP_READY";

    public static final String LEGACY_UI_SEND_OCSREADY_ACTION_NAME = "jp.co.velralio.advop.legacy.NOTIFY_SEND_OCSREADY";
    public static final String LEGACY_UI_EMERGENCY_WINDOW_PAINT_ACTION_NAME = "jp.co.velralio.advop.legacy.NOTIFY_EMERGENCY_WINDOW_PAINT";
    /**
     * Despite the LEGACY_UI_ prefix in its name, this action and the next one live under the
     * monitorservice package. Only the value, never the constant name, shows which namespace an
     * action uses; LEGACY_UI_PONOPE_N_CHANGED_ACTION_NAME and LEGACY_UI_BOOT_MODE_ACTION_NAME are
     * other such cases.
     */
    public static final String LEGACY_UI_LED_WRITE_ACTION_NAME = "jp.co.velralio.advop.monitorservice.LED_WRITE";
    /**
     * Differs from LED_WRITE only by the TWIN_ part, and intent filters match actions exactly, so
     * a filter naming one action will not match the other.
     */
    public static final String LEGACY_UI_STATE_LED_ACTION_NAME = "jp.co.velralio.advop.monitorservice.TWIN_LED_WRITE";

    /**
     * 停止ボタン受付中の画面遷移
     */
    public static final String LEGACY_UI_STOP_ACCEPT_ASK_ACTION_NAME = "jp.co.velralio.advop.legacy.PRE_TOUCH_STOP_BUTTON";

    /**
     * リソース文字列取得用
     */
    public static final String RESOURCE_ACTION_NAME = "jp.co.velralio.advop.monitorservice.GET_RESOURCE_DETAIL";

    /**
     * リソース種類.
     */
    public static final String RESOURCE_EXTRA_KEY_RESOURCE_NAME = "RESOURCE_NAME";

    /**
     * リソースオブジェクト.
     */
    public static final String RESOURCE_EXTRA_KEY_RESOURCE_OBJECT = "RESOURCE_OBJECT";

    /**
     * リソース仕向地.
     */
    public static final String RESOURCE_EXTRA_KEY_RESOURCE_DESTINATION_VALUE = "MACHINE_DESTINATION";

    /**
     * 受信Intentのキー受付拒否有効無効のExtraキー
     */
    public static final String KEY_REJECT_EXTRA_KEY_ENABLED = "enabled";

    /**
     * 受信IntentのSTOPキー受付有効無効のExtraキー
     */
    public static final String KEY_REJECT_STOPKEY_EXTRA_KEY_STOP_ENABLED = "stop_enabled";

    /**
     * ユニットブートシャットダウン要求基因となったアプリケーション名.
     */
    public static final String LEGACY_UI_UNIT_BOOT_SHUT_DOWN_APP_NAME = "APP_NAME";

    /**
     * ユニットブートシャットダウン要求.
     */
    public static final String LEGACY_UI_UNIT_BOOT_SHUT_DOWN_ACTION_NAME =
            "jp.co.velralio.advop.monitorservice.UNIT_BOOT_SHUTDOWN_REQUEST";

    /**
     * 再起動・シャットダウン情報通知のAPP_NAME
     */
    public static final String MONI_SERV_REBOOT_INFO_APP_NAME = "APP_NAME";

    /**
     * 再起動・シャットダウン情報通知のREBOOT_TYPE
     */
    public static final String MONI_SERV_REBOOT_INFO_REBOOT_TYPE = "REBOOT_TYPE";

    /**
     * 2 : 再起動.
     */
    public static final int MONI_SERV_REBOOT_INFO_REBOOT_TYPE_VALUE = 2;

    /**
     * デバッグログ保存のアクション名.
     */
    public static final String MONI_SERV_SAVE_DEBUG_LOG_ACTION_NAME =
            "jp.co.velralio.advop.monitorservice.SAVE_DEBUG_LOG";

    /**
     * 再起動・シャットダウン情報通知のアクション名.
     */
    public static final String MONI_SERV_REBOOT_INFO_ACTION_NAME =
            "jp.co.velralio.advop.monitorservice.REBOOT_INFO";

    /**
     * OCSファイルのパス.
     */
    public static final String LEGACY_UI_SERVICE_SYSTEM_LIBRARY_NAME =
            "/system/lib/libocsxproxy.so";
    /**
     * Same file name as LEGACY_UI_SERVICE_SYSTEM_LIBRARY_NAME, but under the app data directory
     * whose package segment matches LEGACY_UI_PACKAGE_NAME. Both are absolute paths, the form
     * System.load accepts, not the bare library name System.loadLibrary takes.
     */
    public static final String LEGACY_UI_SERVICE_LIBRARY_NAME =
            "/data/data/jp.co.velralio.advop.legacy/lib/libocsxproxy.so";

    /**
     * ログ文字列(レガシーUIサービス用).
     */
    public static final String LEGACY_UI_SERVICE_LOG_TAG = "LegacyUI";

    /**
     * ログ文字列(レガシーUIアクティビティ用).
     */
    public static final String LEGACY_UI_CLIENT_LOG_TAG = "LegacyUIAct";

    /**
     * フォントのバージョン情報のプリファレンスキー.
     */
    public static final String FONT_PREFS_VERSION_CODE = "versionCode";
    /**
     * Key for the version name. It is a separate preference entry from versionCode, so updating
     * one does not change the other.
     */
    public static final String FONT_PREFS_VERSION_NAME = "versionName";
    /**
     * The OcsFont pair uses its own keys, so two font version codes and names can sit side by side
     * in one preferences file without overwriting each other.
     */
    public static final String FONT_PREFS_OCS_VERSION_CODE = "versionCodeOcsFont";
    /**
     * Both OcsFont keys extend the plain names, so a prefix test on versionCode also matches
     * FONT_PREFS_OCS_VERSION_CODE. Look the keys up by exact name.
     */
    public static final String FONT_PREFS_OCS_VERSION_NAME = "versionNameOcsFont";
}
