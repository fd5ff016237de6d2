package jp.co.velralio.advop.legacy;

import jp.co.velralio.advop.legacy.act.ActivityInterface;

interface ServiceInterface {
	void registerCallback(ActivityInterface service);
	void unregisterCallback(ActivityInterface service);
	void onHardKeyEvent(int keyid, int state);
	void onExternalDeviceKeyEvent(int exkbBitflag, int scanCode, int state);
	void onAndroidSoftKeyEvents(int keyid, int state);
	void onTouchKeyEvent(int x, int y, int state);
	int[] getLatestLedstatus();
	int getLatestSoftKeyBoardKind();
	boolean getLatestUpState();
	void onTouchKeyEventCode(int owner, int code, int state);
	boolean isFactoryMode();
	boolean isServiceInitialized();
	void setIsLegacyUiActive(boolean isActive);
	boolean isDisplayHome();
	void ClearDuringHome();
	void issetOnResumeCall();
	void issetOnPauseCall();
	void issetOnResumeHelpServiceCall();
	void issetOnPauseHelpServiceCall();
	boolean isShutdownState();
	boolean isRestartByState();
	boolean isDisplayWarn();
	boolean isForceTransitionMode();
	void sendUtoolAreaPressed();
}
