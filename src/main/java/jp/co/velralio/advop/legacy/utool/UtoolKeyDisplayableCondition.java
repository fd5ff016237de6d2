/*
 * Keeps one shared record of three conditions (external certificate setting, external login state
 * and priority launch app) and decides from them whether the user tool key may be shown. Each
 * notify method stores its condition and reruns the check. The check tells the registered
 * UtoolKeyManager only when the result changes. initialize must run first to register the manager;
 * until then results are tracked but not reported. initialize itself forces one report, so the
 * manager starts in step with this record.
 */
package jp.co.velralio.advop.legacy.utool;

import android.util.Log;

import jp.co.velralio.advop.legacy.Notification;

/**
 * ユーザーツールキー表示条件を保持する
 */
public final class UtoolKeyDisplayableCondition {

	//ユーザーツールキー表示可否クラスのインスタンス
	private static final UtoolKeyDisplayableCondition instance = new UtoolKeyDisplayableCondition();
	
	private String LOG_TAG = "LegacyUIAct";

	//utool key manager instance(通知先)
	private UtoolKeyManager utool_key_manager;
	
	//外部認証設定
	private EUKDC_VALID  external_certificate_setting; //valid,invalid

	//外部ログイン状態
	private EUKDC_LOGIN_STATE external_login_state; //ログイン、ログアウト

	//優先起動アプリ情報
	private EUKDC_PRIORITY_APL_INFO  priority_apl_info;

	//ユーザーツールキー表示状態
	private boolean is_utool_displayable;
	
	public static enum EUKDC_VALID {
		eVALID,   	//有効
		eINVALID 	//無効
	};
	
	public static enum EUKDC_LOGIN_STATE {
		eLOGIN,		//ログイン状態
		eLOGOUT	    //ログアウト状態
	};

	/**
	 * The key is displayable only with eSDK_J here, together with a valid setting and a logged-out
	 * state; every other value hides it.
	 */
	public static enum EUKDC_PRIORITY_APL_INFO {
		eNO_APL,           //無し
		eHOME,             //ホーム画面
		eAPLICATION,       //アプリ画面
		ePROGRAM,          //プログラム管理
		eSDK_C,            //SDK/C
		eSDK_J,            //SDK/J
		eBROWSER,          //ブラウザ
		eADDRESS_BOOK      //アドレス帳
	};

	/**
	 * コンストラクタ(singleton)
	 */
	private UtoolKeyDisplayableCondition(){
		// These starting values make the condition false, which matches the starting
		// is_utool_displayable.
		utool_key_manager = null;
		external_certificate_setting = EUKDC_VALID.eINVALID;
		external_login_state         = EUKDC_LOGIN_STATE.eLOGOUT;
		priority_apl_info            = EUKDC_PRIORITY_APL_INFO.eNO_APL;
		is_utool_displayable         = false;
	}

	/**
	 * クラスインスタンスの取得
	 *
	 * @return ユーザーツールキー表示可否クラスのインスタンス
	 */
	public static UtoolKeyDisplayableCondition getInstance() {
		return instance;
	}
	
	/**
	 * 初期化
	 */
	public void initialize(UtoolKeyManager utool_key_manager){
		
		this.utool_key_manager = utool_key_manager;

		// The three getter results are discarded; in this class the fields change only through the
		// notify methods below.
		Notification ntf = Notification.getInstance();
		//各条件のチェック
		ntf.getPriorityAplInfo();
		ntf.getExternalCertificateSetting();
		ntf.getExternalLoginState();
		
		// Forced so the manager hears the first result even when it equals the stored false. With
		// all defaults the result is false, false equals false, and
		// notifyUtoolKeyDisplayable(false) is still sent.
		checkUsertoolkeyDisplayable(true);
	}

	
	/**
	 * ユーザーツールキー表示可能判定
	 * @return utool_key_displayable
	 * 
	 */
	private boolean isUtoolKeyDisplayable(){

		// Example: eVALID, eLOGOUT and eSDK_J give true; changing only the login state to eLOGIN
		// gives false.
		return ( EUKDC_VALID.eVALID == external_certificate_setting &&
				EUKDC_LOGIN_STATE.eLOGOUT == external_login_state &&
				EUKDC_PRIORITY_APL_INFO.eSDK_J == priority_apl_info );
	}

	
	/**
	 * ユーザーツールキー表示可能状態変化チェック
	 *
	 * 1.ユーザーツールキーの表示可否を判定<br>
	 * 2.表示可否状態の変化をユーザーツールキー表示可否変化通知クラスへ通知<br>
	 * 
	 * 
	 * @param forced_notification 強制的に表示可否状態の変化有とするか(true：変化有  false：変化判定)
	 * 
	 */
	private synchronized void checkUsertoolkeyDisplayable(boolean forced_notification){

		//1.ユーザーツールキー表示可否判定
		boolean is_utool_key_displayable = isUtoolKeyDisplayable();

		//2.表示状態に変化が発生したかを判定(強制通知モードの場合は無条件）
		if ( forced_notification || is_utool_displayable != is_utool_key_displayable){

			// Stored whether or not a manager is set, so the next unforced check compares against
			// the latest result.
			is_utool_displayable = is_utool_key_displayable;

			//3.表示状態の変化通知
			if ( null != utool_key_manager ){
				//ユーザーツールキーの表示可否が変化した
				Log.i(LOG_TAG,  "Utool key displayable changed. : " + is_utool_displayable );
				utool_key_manager.notifyUtoolKeyDisplayable(is_utool_displayable);	
			}
		}
	}
	
	/**
	 * 外部ログイン状態の変化通知(通知モジュール⇒表示可否クラス)
	 * @param state	ログイン状態 
	 *
	 */	
	public void notifyExternalLoginState(EUKDC_LOGIN_STATE state){
		external_login_state = state;

		// Unforced, so the manager is told only if this login change flips the result.
		checkUsertoolkeyDisplayable(false);
		
		//ログイン状態になった場合はユーザーツールキーの表示状態を反映する
		if ( null != utool_key_manager && EUKDC_LOGIN_STATE.eLOGIN == external_login_state ){
			utool_key_manager.reflectUtoolKeyDisplayState();
		}	
	}
	
	/**
	 * 外部認証設定の変化通知(通知モジュール⇒表示可否クラス)
	 * @param setting	外部認証設定 
	 *
	 */
	public void notifyExternalCertificateSetting(EUKDC_VALID setting){
		
		external_certificate_setting = setting;
		
		checkUsertoolkeyDisplayable(false);
	}

	/**
	 * 優先起動アプリの変化通知(通知モジュール⇒表示可否クラス)
	 * @param apl_info	優先起動アプリ情報
	 *
	 */
	public void notifyPriorityAplInfo(EUKDC_PRIORITY_APL_INFO apl_info ){
		
		// Like the other notify methods, this stores the value before the check reads it; the
		// store itself is outside the synchronized check.
		priority_apl_info = apl_info;

		checkUsertoolkeyDisplayable(false);
	}
}
