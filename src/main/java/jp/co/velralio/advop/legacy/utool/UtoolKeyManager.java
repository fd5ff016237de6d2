/*
 * Tracks whether the user tool key is shown, as a four-state machine driven by three inputs. Those
 * inputs are displayability reports from UtoolKeyDisplayableCondition, key presses passed on by
 * UtoolPointTouch, and foreground app changes through the OwnerAplListener callback. The key is
 * opened only by a press while display is allowed and an SDK app (type 11 to 13) is in front.
 * Opening and closing go through ServiceInterfaceImpl as a soft keyboard show state. owner_apl and
 * utool_disp_state are shared by all entry points, and no method here is synchronized.
 */
package jp.co.velralio.advop.legacy.utool;

import android.util.Log;

import jp.co.velralio.advop.legacy.OwnerAplListener;
import jp.co.velralio.advop.legacy.data.ShowState;
import jp.co.velralio.advop.legacy.data.SoftKeyBoardKind;
import jp.co.velralio.advop.legacy.impl.ServiceInterfaceImpl;

/**
 * ユーザーツールキー制御クラス
 */
public class UtoolKeyManager implements OwnerAplListener{

	//ユーザーツールキーの表示状態
	private static enum EUKM_UTOOL_DISP_STATE
	{
		/**
		 * UNDISPLAYABLE means display is not allowed. SDK_NOT_DISPLAYED means it is allowed but no
		 * SDK app is in front. SDK_DISPLAYED means it is allowed with an SDK app in front, waiting
		 * for a press. UTOOL_DISPLAYED means that press has opened the key.
		 */
		eUKM_UTOOL_UNDISPLAYABLE,//非表示&表示不可
		eUKM_SDK_NOT_DISPLAYED,  //SDK画面表示中＋非表示
		eUKM_SDK_DISPLAYED,      //SDK画面表示中＋表示
		eUKM_UTOOL_DISPLAYED     //ユーザーツールキー表示中
	}
	
	private String LOG_TAG = "LegacyUIAct";

	//フォアグランドアプリ
	private int owner_apl = 0;

	//ユーザーツールキーの表示状態
	private EUKM_UTOOL_DISP_STATE utool_disp_state;
	
	//SDKアプリ種別の範囲
	private static final int OWNER_APL_SDK_MIN = 11;
	/**
	 * Inclusive bounds; 0, the starting owner_apl, lies outside them.
	 */
	private static final int OWNER_APL_SDK_MAX = 13;

	/**
	 * コンストラクタ(public)
	 */
	public UtoolKeyManager(){
		// Stays not allowed until the first displayability report arrives.
		utool_disp_state = EUKM_UTOOL_DISP_STATE.eUKM_UTOOL_UNDISPLAYABLE;
	}

	/**
	 * SDKアプリ画面表示中判定
	 * @return is_owner_apl_sdk
	 * 
	 */
	private boolean isOwnerAplSDK(){

		// Example: 11, 12 and 13 give true; 10 and 14 give false.
		return ( OWNER_APL_SDK_MIN <= owner_apl && OWNER_APL_SDK_MAX >= owner_apl );
	}

	
	/**
	 * ユーザーツールキーの表示状態切り替え
	 * 
	 */
	private void changeUtoolKeyDisplayable(boolean is_displayable){
		ServiceInterfaceImpl sif = ServiceInterfaceImpl.getInstance();
		// Reuses the last reported keyboard kind, so only the open or close state changes.
		int kind = sif.getLatestSoftKeyBoardKind();
		ServiceInterfaceImpl.getInstance().notifySoftKeyBoardKind( 
				is_displayable ? ShowState.OPEN : ShowState.CLOSE , SoftKeyBoardKind.getEnum(kind));
	}

	/**
	 * 該当プロセスのユーザーツールキー表示状態反映
	 * 
	 */
	public void reflectUtoolKeyDisplayState(){

		// Sends OPEN only in eUKM_UTOOL_DISPLAYED; every other state sends CLOSE.
		changeUtoolKeyDisplayable( 
				( EUKM_UTOOL_DISP_STATE.eUKM_UTOOL_DISPLAYED == utool_disp_state ) );
	}
	
	
	/**
	 * ユーザーツールキーの表示可否状態変化通知
	 * <br>
	 * OFF=>  ON:SDKフォアグランド時のみ表示<br>        
	 * ON =>  OFF:非表示になる<br>
	 * 
	 * @param isDisplayable 表示可能状態
	 * 
	 */
	public void notifyUtoolKeyDisplayable(boolean isDisplayable){
		
		// Becoming displayable never opens the key by itself. Inside an SDK app it arms
		// eUKM_SDK_DISPLAYED. Outside one it waits in eUKM_SDK_NOT_DISPLAYED until
		// receiveOwnerAplChanged sees an SDK app. Becoming undisplayable closes an open key.
		if ( isDisplayable ){
			if ( isOwnerAplSDK() )
				utool_disp_state = EUKM_UTOOL_DISP_STATE.eUKM_SDK_DISPLAYED;
			else
				utool_disp_state = EUKM_UTOOL_DISP_STATE.eUKM_SDK_NOT_DISPLAYED;
		}else{
			// Read before the state is overwritten, because afterwards it is always
			// eUKM_UTOOL_UNDISPLAYABLE. CLOSE is sent only if the key was open.
			boolean was_displayed = ( EUKM_UTOOL_DISP_STATE.eUKM_UTOOL_DISPLAYED == utool_disp_state );
			utool_disp_state = EUKM_UTOOL_DISP_STATE.eUKM_UTOOL_UNDISPLAYABLE;
			if ( was_displayed )
				changeUtoolKeyDisplayable(false);
		}		
	}

	/**
	 * ユーザーツールキーが押下された
	 * <br>
	 */
	public void notifyUtoolKeyPointPressed(){

		// Only eUKM_SDK_DISPLAYED reacts. A second press while the key is displayed does nothing,
		// and presses in the other states are dropped.
		switch ( utool_disp_state ){

			case eUKM_UTOOL_UNDISPLAYABLE:
				break;
				
			case eUKM_SDK_NOT_DISPLAYED:
				break;

			case eUKM_SDK_DISPLAYED:
				//ユーザツールキーの非表示=>表示状態遷移
				utool_disp_state = EUKM_UTOOL_DISP_STATE.eUKM_UTOOL_DISPLAYED;
				// The state is set first, so a later reflectUtoolKeyDisplayState sends OPEN again.
				changeUtoolKeyDisplayable(true);					
				Log.i(LOG_TAG,  "utool key displayed.");
				break;

			case eUKM_UTOOL_DISPLAYED:
				break;
				
			default:
				Log.e(LOG_TAG,  "[notifyUtoolKeyPointPressed]illegal state!! state:" + utool_disp_state );
				break;
		}
		
	}
	
	
	/**
	 * フォアグランドアプリの変化通知
	 * 
	 * <br>フォアグランドアプリの変化が有った場合呼び出される。<br>
	 * 
	 * 
	 * @param owner_apl フォアグランドの変化後のアプリケ−ション種別
	 *  11～13=SDKアプリ<br>
	 *  
	 */
	@Override
	public void receiveOwnerAplChanged( int owner_apl ){

		// Stored in every state, including eUKM_UTOOL_UNDISPLAYABLE, so a later
		// notifyUtoolKeyDisplayable(true) knows whether an SDK app is in front.
		this.owner_apl = owner_apl;

		//表示状態判定
		switch ( utool_disp_state ){
		
			case eUKM_UTOOL_UNDISPLAYABLE:
				break;
				
			// Entering an SDK app arms the key but does not open it; a press is still needed.
			case eUKM_SDK_NOT_DISPLAYED:
				if ( isOwnerAplSDK() )
					utool_disp_state = EUKM_UTOOL_DISP_STATE.eUKM_SDK_DISPLAYED;
				break;
				
			case eUKM_SDK_DISPLAYED:
				if ( !isOwnerAplSDK() )
					utool_disp_state = EUKM_UTOOL_DISP_STATE.eUKM_SDK_NOT_DISPLAYED;
				break;

			// Moving between SDK types, for example from 11 to 13, keeps the state. Moving to a
			// non-SDK app drops it to eUKM_SDK_NOT_DISPLAYED, so coming back to an SDK app needs
			// another press.
			case eUKM_UTOOL_DISPLAYED:
				if ( !isOwnerAplSDK() )
					utool_disp_state = EUKM_UTOOL_DISP_STATE.eUKM_SDK_NOT_DISPLAYED;
				break;
		
		}
	}
}
