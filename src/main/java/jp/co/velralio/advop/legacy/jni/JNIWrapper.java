/*
 * Bridges the Java UI to a native proxy library through JNI, using one lazily created shared
 * instance. createInstance loads the library from one of two fixed paths chosen by existDataLib.
 * It then starts the proxy service with a JNIReceiver, sends a language code and starts OCS, while
 * getInstance polls until that instance is published. Most public methods pass their arguments to
 * a static native method, but only while the static isStartProxyLibService flag is set; otherwise
 * they do nothing and return 0, false or an unfilled response. setExistDataLib has to run before
 * createInstance to affect which library and startup branch are used.
 */
package jp.co.velralio.advop.legacy.jni;

import android.util.Log;

import java.util.Locale;

import jp.co.velralio.advop.legacy.Notification;
import jp.co.velralio.advop.legacy.data.StringIdResponse;
import jp.co.velralio.advop.legacy.util.KernelWrapper;

/**
 * JNI Wrapper class
 */
public class JNIWrapper {
	/**
	 * Poll interval for getInstance, and the amount added to the logged wait time on each pass.
	 */
	private static final long TIME_WAIT_CREATE_INSTANCE = 100; 		// 100[ms]

	/**
	 * Volatile so that a thread looping in getInstance sees the reference written by the thread
	 * running createInstance.
	 */
	private volatile static JNIWrapper instance = null;

	/**
	 * Defaults to true, so the library under the app data directory is loaded unless
	 * setExistDataLib(false) is called first.
	 */
	private static boolean existDataLib = true;
	/**
	 * Set only by createInstance; it gates every forwarding method, getLang and
	 * isForceTransitionMode.
	 */
	private static boolean isStartProxyLibService = false;

	/**
	 * Set by start after startOCS is called and cleared by stop; it does not depend on startOCS's
	 * return value.
	 */
	private boolean initFlag = false;

	/**
	 * Cached copy of the last value given to setBootCondition, kept even when the native call is
	 * skipped.
	 */
	public int BootCondition_lfg=0;
	/**
	 * constructor
	 */
	private JNIWrapper() {}

	/**
	 * DataLibの有無設定
	 * @param flg true ある　false ない
	 */
	public static void setExistDataLib(boolean flg) {
		existDataLib = flg;
		Log.i("LegacyUI", "ExistDataLib:" + flg);
	}

	/**
	 * DataLibの有無取得
	 * @return true ある　false ない
	 */
	public static boolean getExistDataLib() {
		return existDataLib;
	}

	/**
	 * load libocsxproxy.so
	 */
	private static void loadProxyLib()
	{
		// System.load needs an absolute path and throws UnsatisfiedLinkError if the library cannot
		// be loaded, which stops createInstance before any native call.
		if ( existDataLib ) {
			// DataLibがある場合、こちらからload
			System.load("/data/data/jp.co.velralio.advop.legacy/lib/libocsxproxy.so");
		} else {
			// DataLibがない場合、システムのproxylibをload
			System.load("/system/lib/libocsxproxy.so");
		}
	}

	/**
	 * create JNIWrapper instance
	 *
	 * @return JNIWrapper
	 */
	public static JNIWrapper createInstance() {
		// The null check and creation are not synchronized, so concurrent first calls could each
		// run the startup sequence.
		if (instance == null) {
			Log.i("LegacyUI", "Exec createInstance");
			// The library has to be loaded before startProxyLibService, because every native
			// method in this class is resolved against it.
			loadProxyLib();
			// Both branches start the service, send the language and start OCS; they differ in how
			// the service result is handled and in when the instance is published.
			if ( existDataLib ) {
				// DataLibがある場合
				boolean result = startProxyLibService(new JNIReceiver());
				// Only a successful start sets the flag; on failure the instance is still created,
				// but every forwarding method, including start, becomes a no-op.
				if(true == result)
				{
					// The flag must be set before getLang runs, because getLang returns 3 without
					// reading the locale while the flag is false.
					isStartProxyLibService = true;
					setDefaultLang( getLang() );
				}
				else
				{
					Log.e("LegacyUI", "[ERROR]startProxyLibService");
				}
				// The instance is started before it is assigned, so a getInstance caller never
				// receives it before start has run.
				JNIWrapper tmpInstance = new JNIWrapper();
				tmpInstance.start();
				instance = tmpInstance;
			}
			else
			{
				Log.i("LegacyUI", "steal system ocs");
				// DataLibがない場合、システムのproxylibを使用する
				startProxyLibService(new JNIReceiver());
				// In this branch the flag is set whatever startProxyLibService returns.
				isStartProxyLibService = true;
				setDefaultLang( getLang() );
				KernelWrapper kernelWrapper = new KernelWrapper();
				instance = new JNIWrapper();
				// The stand-alone flag from KernelWrapper goes to Notification before OCS is started.
				Notification.getInstance().loadFontFromFile(kernelWrapper.readStandAlone());
				instance.start();
			}
		}
		return instance;
	}

	/**
	 * return JNIWrapper instance
	 *
	 * @return instance
	 */
	public static JNIWrapper getInstance() {
		// createInstanceが終わるまで待つ
		int waitTime = 0;
		// Returns only after createInstance has assigned instance, so a call made without any
		// createInstance call never returns.
		while( instance == null ) {
			Log.i("LegacyUI", "WAIT JNIWrapper create Instance, TIME:"
					 								+ waitTime + "[msec]");
			// Nothing notifies the new object's monitor, so the wait behaves as a 100 ms timed
			// sleep.
			new JNIWrapper().sleep(TIME_WAIT_CREATE_INSTANCE);
			waitTime += TIME_WAIT_CREATE_INSTANCE;
		}
		return instance;
	}

	private synchronized void sleep(long msec) {
		try {
			// An interrupt ends this one wait early and is logged, and the caller's polling loop
			// continues.
			this.wait(msec);
		} catch( InterruptedException e) {
			Log.w("LegacyUI", "sleep exec InterruptedException");
		}
	}

	public boolean isInitialize() {
		return initFlag;
	}
	/**
	 * set status of copy activity
	 *
	 * @param status true: active, false: inactive
	 */
	public void setCopyActDisplayStatus(boolean status) {
		if( isStartProxyLibService )
		{
			// A true status is sent to the native side as 2 and a false status as 1.
			if (status) {
				setCopyActStatus(2);
			} else {
				setCopyActStatus(1);
			}
		}
	}

	/**
	 *  start OCS
	 */
	public void start() {
		if( isStartProxyLibService )
		{
			startOCS();
			// initFlag becomes true even if startOCS reports an error, since its return value is
			// ignored.
			initFlag = true;
			Log.i("LegacyUI", "main finished.");
		}
	}

	public void restart()
	{
		if( isStartProxyLibService )
		{
			restartOCS();
		}
	}

	public void stop()
	{
		if( isStartProxyLibService )
		{
			// The service flag stays set after stopping, so later forwarding calls still reach the
			// native methods.
			stopProxyLibService();
			initFlag = false;
		}
	}

	public void loadFont( String path ) {
		if( isStartProxyLibService )
		{
			ocsLoadFont(path);
		}
	}

	/**
	 * ハードキー入力を、JNI経由でOCSに送信する
	 */	
	public void sendHardKeyEvent( int type1, int type2 ) {
		if( isStartProxyLibService )
		{
			sendHardKeyEventJNI( type1, type2 );
		}
	}

	/**
	 * 外部デバイスのキー入力を、JNI経由でOCSに送信する
	 */
	public void sendExternalDeviceKeyEvent( int type1, int type2, int type3 ) {
		if( isStartProxyLibService )
		{
			sendExternalDeviceKeyEventJNI( type1, type2, type3 );
		}
	}

	/**
	 * ファームにハードキー情報を通知させるかどうかを設定する
	 */
	public void setIsNotifyKeyOfController( boolean type ) {
		if( isStartProxyLibService )
		{
			setIsNotifyKeyOfControllerJNI(type);
		}
	}

	/**
	 * SoftKeyのキー入力を、JNI経由でOCSに送信する
	 */	
	public void sendAndroidSoftKeyEvent( int type1, int type2 ) {
		if( isStartProxyLibService )
		{
			sendAndroidSoftKeyEventJNI( type1, type2 );
		}
	}

	/**
	 * TouchPanelの入力を、JNI経由でOCSに送信する
	 */	
	public void sendTouchKeyEvent( int type1, int type2, int type3 ) {
		if( isStartProxyLibService )
		{
			sendTouchKeyEventJNI( type1, type2, type3 );
		}
	}

	/**
	 * OCSに対して文字列ＩＤを渡して、文字列を貰う
	 */
	public StringIdResponse getString( int type1 ) {
		// The response object is created here and handed to the native call to be filled; when the
		// service is not running it is returned unfilled.
		StringIdResponse result = new StringIdResponse();
		if( isStartProxyLibService )
		{
			getStringJNI( type1, result );
		}
		return result;
	}

	/**
	 * TouchPanelの入力を、JNI経由でOCSに送信する
	 */	
	public void sendTouchKeyEventCode( int type1, int type2, int type3 ) {
		if( isStartProxyLibService )
		{
			sendTouchKeyEventCodeJNI( type1, type2, type3 );
		}
	}

	/**
	 * 終了状態を設定する
	 */
	public void setExitState( boolean state ) {
		if( isStartProxyLibService )
		{
			setExitStateJNI(state);
		}
	}

	/**
	 * スリープ準備完了を設定する
	 */
	public void setSleepReady()
	{
		if( isStartProxyLibService )
		{
			setSleepReadyJNI();
		}
	}

	/**
	 * ネットワーク断を設定する
	 */
	public void setNetworkDisconnect( )
	{
		if( isStartProxyLibService )
		{
			setNetworkDisconnectJNI();
		}
	}

	/**
	 * タッチパネルのデバイス状態を設定する
	 */
	public void setPanelWakeupInfo( int wake )
	{
		if( isStartProxyLibService )
		{
			setPanelWakeupInfoJNI(wake);
		}
	}

	/**
	 * USB0のデバイス切断通知
	 */
	public void disconnectUSB0Info()
	{
		if( isStartProxyLibService )
		{
			disconnectUSB0InfoJNI();
		}
	}

	/**
	 * 設定状態の要求
	 */
	public void setSystemStateRequested()
	{
		if( isStartProxyLibService )
		{
			setSystemStateRequestedJNI();
		}
	}

	/**
	 * TouchPanelのキー設定を転送する。
	 */
	public void setSendKeycodeSetting( int type1 ) {
		if( isStartProxyLibService )
		{
			setSendKeycodeSettingJNI(type1);
		}
	}

	/**
	 * Quick Boot設定状態を転送する。
	 */
	public void setQuickBootInfo(int is_quick_boot)
	{
		if( isStartProxyLibService )
		{
			setQuickBootInfoJNI(is_quick_boot);
		}
	}

	public void setShutdownModeInfo(int shutdown_mode)
	{
		if( isStartProxyLibService )
		{
			setShutdownModeInfoJNI(shutdown_mode);
		}
	}

	public void setSystemPowermodeStatusResponse(boolean result)
	{
		if( isStartProxyLibService )
		{
			setSystemPowermodeStatusResponseJNI(result);
		}
	}

	public void setReConnectErrorOccurred()
	{
		if( isStartProxyLibService )
		{
			setReConnectErrorOccurredJNI();
		}
	}

	/**
	 * PonOpeNステータス通知
	 */
	public void setPonOpeNChanged( int type1 ) {
		if( isStartProxyLibService )
		{
			setPonOpeNChangedJNI(type1);
		}
	}

	/**
	 * OVRY通知(システムから)
	 */
	public void setOverLaySystem( int type1 ) {
		if( isStartProxyLibService )
		{
			setOverLaySystemJNI(type1);
		}
	}

	/**
	 * OVRY通知(アプリから)
	 */
	public void setOverLayApl( int type1 ) {
		if( isStartProxyLibService )
		{
			setOverLayAplJNI(type1);
		}
	}

	public void setDrawingSCInfo( int type1 ) {
		if( isStartProxyLibService )
		{
			setDrawingSCInfoJNI(type1);
		}
	}

	/**
	 * 起動モード設定
	 */
	public void setBootModeResponse(int type1)
	{
		if( isStartProxyLibService )
		{
			setBootModeResponseJNI(type1);
		}
	}

	/**
	 * SPモード移行時のスペシャルキーをセットする
	 */
	public void setSpModeCode( byte[] type1, byte[] type2 ) {
		if( isStartProxyLibService )
		{
			setSpModeCodeJNI(type1, type2);
		}
	}

	/**
	 * ハードキー拒否状態を設定する
	 */
	public void setKeyRejectEnabled( boolean type1 ) {
		if( isStartProxyLibService )
		{
			setKeyRejectEnabledJNI(type1);
		}
	}

	/**
	 * ハードキー拒否状態（ＳＴＯＰキーのみ）を設定する
	 */
	public void setKeyRejectEnabledStopKey( boolean type1 ) {
		if( isStartProxyLibService )
		{
			setKeyRejectEnabledStopKeyJNI(type1);
		}
	}

	/**
	 *強制状態遷移カウントの設定を行う
	 */
	public void setForceTransitionEnabled(boolean force_trans) {
		if( isStartProxyLibService )
		{
			setForceTransitionEnabledJNI(force_trans);
		}
	}

	/**
	 *UserToolを表示する
	 */
	public int displayUserTool() {
		// 0 is returned when the service is not running, which cannot be told apart from a native
		// result of 0.
		int result = 0;
		if( isStartProxyLibService )
		{
			result = displayUserToolJNI();
		}
		return result;
	}

	/**
	 *UserToolを非表示にする
	 */
	public int closeUserTool() {
		int result = 0;
		if( isStartProxyLibService )
		{
			result = closeUserToolJNI();
		}
		return result;
	}

	public void setDisconnectConfirmResponse()
	{
		if( isStartProxyLibService )
		{
			setDisconnectConfirmResponseJNI();
		}
	}
	
	public void setOriginalSc()
	{
		if( isStartProxyLibService )
		{
			setOriginalScJNI();
		}
	}

	/**
	 * ファームから FLAIR異常終了の通知
	 */
	public void setFlairErrorReceived() {
		if( isStartProxyLibService )
		{
			setFlairErrorReceivedJNI();
		}
	}

	/**
	 * ファームから SYSTEM_SUPPRESS_SC_REQUESTの受信
	 */
	public void setSuppressScEnabled( int suppressSc ) {
		if( isStartProxyLibService )
		{
			setSuppressScEnabledJNI(suppressSc);
		}
	}

	/**
	 * OCSから画面キャプチャデータを取得する。(8bit)
	 */
	public void getTexture(byte[] addr) {
		// The caller supplies the destination array; when the service is not running it is left
		// untouched.
		if( isStartProxyLibService )
		{
			getLatestTexture(addr);
		}
	}

	/**
	 * OCSから画面キャプチャデータを取得する。(32bit)
	 */
	public void getTexture(int[] addr)
	{
		if( isStartProxyLibService )
		{
			getLatestTexture32bit(addr);
		}
	}

	public boolean isDispHome()
	{
		boolean result = false;
		if( isStartProxyLibService )
		{
			// Only a native value of exactly 1 counts as true; any other value, such as 0 or 2,
			// gives false.
			result = (getDispHome() == 1);
		}
		return result;
	}

	public void set_duringHome()
	{
		if( isStartProxyLibService )
		{
			clearduringHomeJNI();
		}
	}

	public boolean isShutdown()
	{
		boolean result = false;
		if( isStartProxyLibService )
		{
			result = (getShutState() == 1);
		}
		return result;
	}

	public boolean isRestartByState()
	{
		boolean result = false;
		if( isStartProxyLibService )
		{
			result = (getRestartByState() == 1);
		}
		return result;
	}

	public boolean isDisplayWarn()
	{
		boolean result = false;
		if( isStartProxyLibService )
		{
			result = (getDisplayWarn() == 1);
		}
		return result;
	}

	public boolean isForceTransitionMode()
	{
		boolean result = false;
		// Also returns false whenever existDataLib is false, even if the service is running.
		if( isStartProxyLibService && existDataLib )//DataLibなし機種ではDataLib依存機能は使用しない
		{
			if(getForceTransitionMode()==1)
			{
				result = true;
			}
		}
		return result;
	}

	public void setBootCondition(int lfg){
		if( isStartProxyLibService )
		{
			// The native call depends on the service flag, but the cached value below is updated
			// in every case.
			setBootConditionJNI(lfg);
		}
		Log.i("LegacyUI", "BootCondition_lfg =" +lfg+ " before =" +BootCondition_lfg );
		BootCondition_lfg = lfg;
	}

	public  int getBootCondition()
	{
		return BootCondition_lfg;
	}

	/**
	 * Reads only the cached BootCondition_lfg; a value of -1 gives true and anything else gives
	 * false.
	 */
	public boolean checkBootConditionStandalone(){
		boolean result=false;
		if (BootCondition_lfg==-1) {
			Log.i("LegacyUI", "checkBootConditionStandalone !!!");
			result = true;
		} else {
			Log.i("LegacyUI", "checkBootConditionStandalone non ");
		}
		return result;
	}

	private static int getLang() {
		 // 3 is both the default for unmatched locales and the value returned while the service
		 // flag is false, so an unknown locale is reported the same as English.
		 int ret = 3;
		 if( isStartProxyLibService )
		 {
			String localname = Locale.getDefault().toString();
			Log.i("LegacyUI", "getLang " + localname);
			// Matching is against Locale.toString(), which uses underscores. The country is kept
			// only for zh_CN, zh_TW and pt_BR; otherwise the language alone is matched, so "ja_JP"
			// gives 1 as "ja" does.
			if( !"zh_CN".equals(localname) && !"zh_TW".equals(localname) && !"pt_BR".equals(localname) ) {
				// For example, ko_KR becomes "ko" and gives 24, while pt_BR is kept whole and
				// gives 27 rather than the 13 used for "pt".
				localname = Locale.getDefault().getLanguage();
			}
			if( "ja".equals(localname) ) {
				ret = 1;
			} else if( "en-gb".equals(localname) || "en".equals(localname) ) {
				ret = 3;
			} else if( "fr".equals(localname) ) {
				ret = 4;
			} else if( "de".equals(localname) ) {
				ret = 5;
			} else if( "it".equals(localname) ) {
				ret = 6;
			} else if( "es".equals(localname) ) {
				ret = 7;
			} else if( "nl".equals(localname) ) {
				ret = 8;
			} else if( "nb".equals(localname) ) {
				ret = 9;
			} else if( "da".equals(localname) ) {
				ret = 10;
			} else if( "sv".equals(localname) ) {
				ret = 11;
			} else if( "pl".equals(localname) ) {
				ret = 12;
			} else if( "pt".equals(localname) ) {
				ret = 13;
			} else if( "hu".equals(localname) ) {
				ret = 14;
			} else if( "cs".equals(localname) ) {
				ret = 15;
			} else if( "fi".equals(localname) ) {
				ret = 16;
			} else if( "zh_CN".equals(localname) ) {
				ret = 17;
			} else if( "zh_TW".equals(localname) ) {
				ret = 18;
			} else if( "th".equals(localname) ) {
				// Thai is mapped to the same code as English instead of a code of its own.
				ret = 3;
			} else if( "ru".equals(localname) ) {
				ret = 20;
			} else if( "iw".equals(localname) || "ar".equals(localname)) {
				ret = 3;
			} else if( "el".equals(localname) ) {
				ret = 23;
			} else if( "ko".equals(localname) ) {
				ret = 24;
			} else if( "ca".equals(localname) ) {
				ret = 25;
			} else if( "tr".equals(localname) ) {
				ret = 26;
					//Brazil
			} else if( "pt_BR".equals(localname) ) {
				ret = 27;
			}
		 }
		 return ret;
	}

	/**
	 * These four callbacks pass straight to Notification and do not check the service flag.
	 */
	public void issetOnResumeCalled(){
		Notification.getInstance().sendBroadcastOnResumeCalled();
	}
	public void issetOnPauseCalled(){
		Notification.getInstance().sendBroadcastOnPauseCalled();
	}
	public void issetOnResumeHelpServiceCalled(){
		Notification.getInstance().sendBroadcastOnResumeHelpServiceCalled();
	}
	public void issetOnPauseHelpServiceCall(){
		Notification.getInstance().sendBroadcastOnPauseHelpServiceCalled();
	}

	/**
	 * Like the other forwarders, this does nothing when the proxy service did not start.
	 */
	public void askResumeGWAplis(){
		if( isStartProxyLibService )
		{
			askResumeGWAplisJNI();
		}
    }
	/**
	 *
	 * JNI Method prototype
	 *
	 */

	//	(ocsxproxy)
	static native boolean startProxyLibService(JNIReceiver receiver);
	/**
	 * These static natives are bound when loadProxyLib runs, so calling any of them earlier throws
	 * UnsatisfiedLinkError.
	 */
	static native void stopProxyLibService();


	//	 (ocsxproxy)
	static native void setDefaultLang( int type );
	static native void setCopyActStatus(int type);
	static native void ocsLoadFont( String path );
	static native void sendHardKeyEventJNI( int type1, int type2 );
	static native void sendExternalDeviceKeyEventJNI( int type1, int type2, int type3 );
	static native void setIsNotifyKeyOfControllerJNI( boolean type );
	static native void sendAndroidSoftKeyEventJNI( int type1, int type2 );
	static native void sendTouchKeyEventJNI( int type1, int type2, int type3 );
	static native void sendTouchKeyEventCodeJNI( int type1, int type2, int type3 );
	static native void getStringJNI( int type1, StringIdResponse response );
	static native void setExitStateJNI(boolean state);
	static native void setSleepReadyJNI();
	static native void setNetworkDisconnectJNI( );
	static native void setPanelWakeupInfoJNI( int wake );
	static native void disconnectUSB0InfoJNI();
	static native void setSystemStateRequestedJNI();
	static native void setSendKeycodeSettingJNI( int type1 );
	static native void setQuickBootInfoJNI( int is_quick_boot );
	static native void setShutdownModeInfoJNI( int shutdown_mode );
	static native void setSystemPowermodeStatusResponseJNI(boolean result);
	static native void setReConnectErrorOccurredJNI();
	static native void setPonOpeNChangedJNI( int type1 );
	static native void setOverLaySystemJNI( int type1 );
	static native void setOverLayAplJNI( int type1 );
	static native void setDrawingSCInfoJNI(int type1);
	static native void setBootModeResponseJNI(int bootmode);
	static native void setSpModeCodeJNI( byte[] type1, byte[] type2 );
	static native void setKeyRejectEnabledJNI( boolean type1 );
	static native void setKeyRejectEnabledStopKeyJNI( boolean type1 );
	static native void setForceTransitionEnabledJNI(boolean force_trans);
	static native int displayUserToolJNI();
	static native int closeUserToolJNI();
	static native void setDisconnectConfirmResponseJNI();
	static native void setOriginalScJNI();
	static native void setFlairErrorReceivedJNI();
	static native void setSuppressScEnabledJNI( int suppressSc );
	static native void getLatestTexture(byte[] data);
	static native void getLatestTexture32bit(int[] data);
	static native int getDispHome();
	static native int getShutState();
	static native int getRestartByState();
	static native void clearduringHomeJNI();
	static native int getDisplayWarn();
	static native int getForceTransitionMode();
	static native void setBootConditionJNI(int lfg);
	static native void askResumeGWAplisJNI();
    /**
     * start and restart ignore these int results.
     */
    static native int startOCS();
    static native int restartOCS();
}
