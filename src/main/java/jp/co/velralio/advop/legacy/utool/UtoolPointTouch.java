/*
 * Singleton that forwards user tool key presses to the UtoolKeyManager given through
 * setUtoolManager. Presses that arrive before a manager is set are logged and dropped.
 */
package jp.co.velralio.advop.legacy.utool;

import android.util.Log;

/**
 * ユーザーツールキーのポイント押下を表示可否クラスに通知する
 */
public class UtoolPointTouch {

	/**
	 * クラスインスタンス
	 * 
	 */
	private static final UtoolPointTouch instance = new UtoolPointTouch();
	
	
	//ユーザーツールキー制御クラスのインスタンス
	private UtoolKeyManager utool_manager = null;

	private String LOG_TAG = "LegacyUI";

	/**
	 * コンストラクタ(singleton)
	 */
	private UtoolPointTouch(){
	}

	/**
	 * クラスインスタンス取得
	 *
	 * @return ユーザーツールキーポイント押下クラスのインスタンス
	 */
	public static UtoolPointTouch getInstance() {
		return instance;
	}
	
	
	/**
	 * ユーザーツールキー制御クラスの設定
	 * 
	 */
	public void setUtoolManager( UtoolKeyManager utk_mng ){
		// Replaces any earlier manager; passing null makes later presses log a warning again.
		utool_manager = utk_mng;
	}

	/**
	 * ユーザーツールキーのポイント押下を通知する。
	 *
	 */
	public void receiveUtoolPointTouchEvent(){
		
		if ( null != utool_manager )
			utool_manager.notifyUtoolKeyPointPressed();
		else
			Log.w(LOG_TAG,  "UtoolPointTouch received,but instance is not ready...");
	}
}
