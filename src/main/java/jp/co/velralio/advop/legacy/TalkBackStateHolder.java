/*
 * Eager singleton holding one TalkBack on/off flag that starts as false; its setter and getter
 * synchronize on one shared lock object and log the previous, new or read value.
 */
package jp.co.velralio.advop.legacy;

import android.util.Log;

public class TalkBackStateHolder {
	private final static String LOG_TAG = "LegacyUI";
	Object TalkBackStateObject;
	private boolean TalkBackStateflg = false;

	private static final TalkBackStateHolder instance = new TalkBackStateHolder();

	/**
	 * コンストラクタ
	 */
	private TalkBackStateHolder() {
		// The lock is created in the constructor, so it exists before any caller can reach the
		// singleton.
		TalkBackStateObject = new Object();
	}

	/**
	 * オブジェクトを取得
	 */
	public static TalkBackStateHolder getInstance() {
		return instance;
	}

	public void issetTalkBackStatus(boolean flg) {
		synchronized (TalkBackStateObject) {
			Log.i(LOG_TAG, "TalkBackStatus set before =" + TalkBackStateflg + " set =" + flg);
			TalkBackStateflg = flg;
		}
	}

	public boolean isgetTalkBackStatus() {
		synchronized (TalkBackStateObject) {
			Log.i(LOG_TAG, "TalkBackStatus get =" + TalkBackStateflg);
			return TalkBackStateflg;
		}
	}
}
