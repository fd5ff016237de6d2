/*
 * Implements the binder service that an activity-side client binds to. Incoming key, touch and
 * lifecycle calls are forwarded to the native layer through the JNIWrapper singleton, and
 * native-side events flow back out to the registered ActivityInterface. The class is a lazily
 * created singleton; key-reject flags set before it exists are held in static fields and applied
 * when it is created. Outbound notifications either broadcast straight over the RemoteCallbackList
 * on the caller's thread, or post a message to one of three Handler subclasses that broadcast the
 * last cached LED, soft keyboard or factory-mode value. Each read or replacement of callbacklist
 * runs inside UpdateUseLock: register, unregister and destroy take the exclusive update side, and
 * broadcasts take the shared use side.
 */
package jp.co.velralio.advop.legacy.impl;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.util.Log;

import jp.co.velralio.advop.legacy.Notification;
import jp.co.velralio.advop.legacy.ServiceInterface;
import jp.co.velralio.advop.legacy.act.ActivityInterface;
import jp.co.velralio.advop.legacy.data.ShowState;
import jp.co.velralio.advop.legacy.data.SoftKeyBoardKind;
import jp.co.velralio.advop.legacy.jni.JNIWrapper;
import jp.co.velralio.advop.legacy.utool.UtoolPointTouch;

public class ServiceInterfaceImpl extends ServiceInterface.Stub {
	private static final String LOG_TAG = "LegacyUI";
	/**
	 * Shared singleton, set by getInstance and cleared by destroyInstance.
	 */
	private static ServiceInterfaceImpl instance;
	/**
	 * Holds at most one client, because registerCallback replaces the whole list on each
	 * registration; it is null when no client is registered, and registerLock guards reads and
	 * replacement.
	 */
	private RemoteCallbackList<ActivityInterface> callbacklist = null;
	/**
	 * The three handlers are built on the first registerCallback with the no-argument Handler
	 * constructor, so they bind to that thread's Looper and their handleMessage runs there.
	 */
	private LEDCallBackHandler callbacker;
	private SoftKeyBoardHandler softKeyBoardHandler;
	private NotifyFactoryModeHandler notifyFactoryModeHandler;
	/**
	 * Last array given to notifyUpdateLed, kept by reference; it is null until the first call.
	 */
	private int[] preLedstatus;
	private int pollingValue = 0;
	/**
	 * Cached soft keyboard state; both stay null until notifySoftKeyBoardKind runs, and the
	 * getters map null to -1 and false.
	 */
	private SoftKeyBoardKind preSoftKeyBoardKind = null;
	private ShowState preUpState = null;
	/**
	 * This file only ever sets this to true, in notifyFactoryMode.
	 */
	private boolean factoryMode = false;
	private boolean isLuiActive = false; // default is false.
	private UpdateUseLock registerLock = new UpdateUseLock();
	/**
	 * Key-reject values reserved while no instance exists; getInstance reads them when it builds
	 * the object.
	 */
	private static boolean isKeyRejected = false;
	private static boolean isKeyRejectedStopKey = false;
	private boolean isFontHazardNotified = false;

	private ServiceInterfaceImpl() {

	}

	/**
	 * Synchronized on the class, the same monitor the reserve methods lock, so no reservation can
	 * land between the null check and publishing the new instance.
	 */
	public static synchronized ServiceInterfaceImpl getInstance() {
		if (instance == null) {
			ServiceInterfaceImpl sii = new ServiceInterfaceImpl();
			sii.pollingValue = 0;
			// apply key reject settings reserved before the instance existed
			if(isKeyRejected){
				// Only a reserved true is forwarded; a reserved false sends nothing. Both calls
				// reach the native layer before the instance becomes visible.
				sii.setKeyRejectEnabled(isKeyRejected);
			}
			if(isKeyRejectedStopKey){
				sii.setKeyRejectEnabledStopKey(isKeyRejectedStopKey);
			}
			// Published only after the reserved flags are applied.
			instance = sii;
		}
		return instance;
	}

	/**
	 * Takes no lock and never creates an instance, so it returns null before getInstance or after
	 * destroyInstance.
	 */
	public static ServiceInterfaceImpl getCreatedInstance() {
		return instance;
	}

	/**
	 * Only drops the static reference; it does not call destroy(), so the old object's callback
	 * list and handlers stay as they are.
	 */
	public static synchronized void destroyInstance() {
		if (instance != null) {
			instance = null;
		}
	}

	/**
	 * Before creation the value is stored for getInstance; afterwards it is applied at once and
	 * the static field is left unchanged. Example: reserveKeyRejectEnabled(true) with no instance
	 * sets isKeyRejected, and the later getInstance calls setKeyRejectEnabled(true).
	 */
	public static void reserveKeyRejectEnabled(boolean enabled) {
		synchronized (ServiceInterfaceImpl.class) {
			if (instance == null) {
				isKeyRejected = enabled;
			} else {
				instance.setKeyRejectEnabled(enabled);
			}
		}
	}

	public static void reserveKeyRejectEnabledStopKey(boolean stop_enabled) {
		synchronized (ServiceInterfaceImpl.class) {
			if (instance == null) {
				isKeyRejectedStopKey = stop_enabled;
			} else {
				instance.setKeyRejectEnabledStopKey(stop_enabled);
			}
		}
	}

	@Override
	public void registerCallback(ActivityInterface service)
			throws RemoteException {
		if (service != null) {
			// Exclusive side of the lock: it waits until no broadcast holds the use side, so none
			// can see the list while it is being swapped.
			registerLock.beginUpdate();
			try {
				Log.i(LOG_TAG, "regist actI/F");
				if (callbacklist != null) {
					synchronized (this.callbacklist) {
						int n = callbacklist.beginBroadcast();
						for (int i = 0; i < n; i++) {
							ActivityInterface aif = this.callbacklist
									.getBroadcastItem(i);
							callbacklist.unregister(aif);
							/* 触らないでください。 */
							callbacklist = null;
						}
					}
				}
				// A fresh list holding only the new client, so a second registration displaces the
				// first.
				callbacklist = new RemoteCallbackList<ActivityInterface>();
				callbacklist.register(service);

				// Handlers are created once and reused across registrations; until then
				// notifyUpdateLed, notifySoftKeyBoardKind and notifyFactoryMode return without
				// posting.
				if (callbacker == null) {
					callbacker = new LEDCallBackHandler();
				}
				if (softKeyBoardHandler == null) {
					softKeyBoardHandler = new SoftKeyBoardHandler();
				}
				if (notifyFactoryModeHandler == null) {
					notifyFactoryModeHandler = new NotifyFactoryModeHandler();
				}
			} finally {
				// Released in finally; a missed endUpdate would leave updating true and block
				// every later beginUse forever.
				registerLock.endUpdate();
			}
		} else {
			// A null client is only logged; the current list is kept.
			Log.e(LOG_TAG, "can't regist actI/F");
		}
	}

	@Override
	public void unregisterCallback(ActivityInterface service)
			throws RemoteException {
		if (service != null) {
			// Same exclusive update side as registerCallback, so unregistering cannot overlap a
			// broadcast.
			registerLock.beginUpdate();
			try {
				Log.i(LOG_TAG, "Unregister Callback");
				if (callbacklist != null) {
					synchronized (this.callbacklist) {
						// Only the registered client drops the list; an older, replaced one leaves it.
						if (callbacklist.unregister(service)) {
							// 触らないでください
							callbacklist = null;
						}
					}
				}
			} finally {
				registerLock.endUpdate();
			}
		} else {
			Log.e(LOG_TAG, "Unregister Callback FAILED");
		}
	}

	@Override
	public void onHardKeyEvent(int keyid, int state) throws RemoteException {
		// Every event is forwarded first; the restart below is extra and only fires when state is
		// 0.
		JNIWrapper.getInstance().sendHardKeyEvent(keyid, state);
		if (state == 0) {
			// power key
			if (keyid == 38) {
				Log.i(LOG_TAG, "HardKeyView.BTN_POWER " + keyid);
				JNIWrapper.getInstance().restart();
			}
			// eco key
			if (keyid == 93) {
				Log.i(LOG_TAG, "HardKeyView.BTN_ECO " + keyid);
				JNIWrapper.getInstance().restart();
			}

		}
	}

	@Override
	public void onExternalDeviceKeyEvent(int exkbBitflag, int scanCode,
			int state) throws RemoteException {
		JNIWrapper.getInstance().sendExternalDeviceKeyEvent(exkbBitflag,
				scanCode, state);
	}

	@Override
	public void onAndroidSoftKeyEvents(int keyid, int state)
			throws RemoteException {
		JNIWrapper.getInstance().sendAndroidSoftKeyEvent(keyid, state);
	}

	/****************************************************************
	 * コントローラにAndroidKey、HardKeyを転送するかを設定します。
	 * true : コントローラに送る。
	 * false : LegacyUIだけで処理し、コントローラに送らない。
	 *****************************************************************/
	public void setIsNotifyKeyOfController(boolean isNotifyController)
			throws RemoteException {
		// Only forwards the flag; no local state is kept.
		JNIWrapper.getInstance().setIsNotifyKeyOfController(isNotifyController);
	}

	public void onAndroidSoftKeyEvent(int keyid, int state)
			throws RemoteException {
		// Makes the same JNIWrapper call as onAndroidSoftKeyEvents.
		JNIWrapper.getInstance().sendAndroidSoftKeyEvent(keyid, state);

	}

	@Override
	public void onTouchKeyEvent(int x, int y, int state) throws RemoteException {
		JNIWrapper.getInstance().sendTouchKeyEvent(x, y, state);
	}

	@Override
	public int[] getLatestLedstatus() throws RemoteException {
		// Returns the cached reference, which is null before the first notifyUpdateLed.
		return preLedstatus;
	}

	@Override
	public int getLatestSoftKeyBoardKind() {
		return ((preSoftKeyBoardKind != null) ? preSoftKeyBoardKind.getValue()
				: -1);
	}

	@Override
	public boolean getLatestUpState() {
		return ((preUpState != null) ? preUpState.getBooleanValue() : false);
	}

	@Override
	public void onTouchKeyEventCode(int owner, int code, int state) throws RemoteException {
		JNIWrapper.getInstance().sendTouchKeyEventCode(owner, code, state);
	}

	@Override
	public boolean isFactoryMode() {
		return factoryMode;
	}

	/************************************
	 * 登録されたActivityInterfaceへpileを通知します *
	 ************************************/
	public boolean notifyPile() {
		// The result is set per item, so with several items the last null or successful item
		// decides it. With the single registered client it is true only when pile() returned
		// normally, and false when there is no list, the list is empty or the call threw.
		boolean notifyResult = false;
		// Shared use side: broadcasts may run together, but not while an update holds the lock.
		registerLock.beginUse();
		try {
			if (callbacklist != null) {
				// Synchronizing on the list keeps beginBroadcast and finishBroadcast pairs from
				// overlapping, since RemoteCallbackList allows only one broadcast at a time.
				synchronized (this.callbacklist) {
					int n = callbacklist.beginBroadcast();
					for (int i = 0; i < n; i++) {
						try {
							ActivityInterface aif = callbacklist
									.getBroadcastItem(i);
							if (aif == null) {
								notifyResult = false;
							} else {
								aif.pile();
								notifyResult = true;
							}
						} catch (RemoteException e) {
							Log.w(LOG_TAG,
									"[service impl]pile receiveMessage error!!");
							e.printStackTrace();
						}
					}
					// Each beginBroadcast must be matched by finishBroadcast before the next
					// broadcast can begin.
					callbacklist.finishBroadcast();
				}
			}
		} finally {
			registerLock.endUse();
		}
		return notifyResult;
	}

	/**
	 * Broadcasts directly on the caller's thread; a RemoteException from one client is logged and
	 * the loop goes on.
	 */
	public void notifyDisplayHome(int state) {
		registerLock.beginUse();
		try {
			if (callbacklist != null) {
				synchronized (this.callbacklist) {
					int n = callbacklist.beginBroadcast();
					for (int i = 0; i < n; i++) {
						try {
							ActivityInterface aif = callbacklist
									.getBroadcastItem(i);
							if (aif != null) {
								aif.notifyDisplayHome(state);
							}
						} catch (RemoteException e) {
							Log.w(LOG_TAG,
									"[service impl]disphome receiveMessage error!!");
							e.printStackTrace();
						}
					}
					callbacklist.finishBroadcast();
				}
			}
		} finally {
			registerLock.endUse();
		}
	}

	/**
	 * Same direct broadcast pattern as notifyDisplayHome, with no argument.
	 */
	public void notifyLcdTouchOff() {
		registerLock.beginUse();
		try {
			if (callbacklist != null) {
				synchronized (this.callbacklist) {
					int n = callbacklist.beginBroadcast();
					for (int i = 0; i < n; i++) {
						try {
							ActivityInterface aif = callbacklist
									.getBroadcastItem(i);
							if (aif != null) {
								aif.notifyLcdTouchOff();
							}
						} catch (RemoteException e) {
							Log.w(LOG_TAG,
									"[service impl]touchoff receiveMessage error!!");
							e.printStackTrace();
						}
					}
					callbacklist.finishBroadcast();
				}
			}
		} finally {
			registerLock.endUse();
		}
	}

	/************************************
	 * LEDパラメータを送ります。 *
	 ************************************/
	public void notifyUpdateLed(int[] statusArray) {
		// Cached before any check, so getLatestLedstatus returns it even when no client is
		// registered.
		preLedstatus = statusArray;
		registerLock.beginUse();
		try {
			if (callbacklist == null) {
				Log.e(LOG_TAG, "notifyUpdateLed() callbacklist is null.");
				return;
			}
			if (callbacker == null) {
				Log.e(LOG_TAG, "notifyUpdateLed() callbacker is null.");
				return;
			}
			// The message carries no data; LEDCallBackHandler reads preLedstatus when it handles
			// it. If two updates are queued before it runs, both deliveries send the newer array.
			callbacker.obtainMessage().sendToTarget();
		} finally {
			registerLock.endUse();
		}
	}

	/************************************
	 * ソフトキーボードの種類と表示状態を送ります。 *
	 ************************************/
	public void notifySoftKeyBoardKind(ShowState show,
			SoftKeyBoardKind kind) {
		// Cached even when kind is null, so a null kind resets getLatestSoftKeyBoardKind to -1 and
		// sends nothing.
		preSoftKeyBoardKind = kind;
		preUpState = show;
		registerLock.beginUse();
		try {
			if (callbacklist == null || kind == null) {
				return;
			}
			if (softKeyBoardHandler == null) {
				Log.e(LOG_TAG,
						"notifySoftKeyBoardKind() softKeyBoradbacker is null. creating instance.");
				return;
			}
			softKeyBoardHandler.obtainMessage().sendToTarget();
		} finally {
			registerLock.endUse();
		}
	}

	/******************
	 * コールバック登録を解除します *
	 ******************/
	public void destroy() {
		// Exclusive update side; RemoteCallbackList.kill unregisters every client and the list
		// cannot be reused, so only a later registerCallback builds a new one. The handlers are
		// kept.
		registerLock.beginUpdate();
		try {
			if (callbacklist != null) {
				synchronized (this.callbacklist) {
					callbacklist.kill();
					// 触らないでください。
					callbacklist = null;
				}
			}
		} finally {
			registerLock.endUpdate();
		}
	}

	@Override
	public boolean isServiceInitialized() throws RemoteException {
		return JNIWrapper.getInstance().isInitialize();
	}

	@Override
	public void setIsLegacyUiActive(boolean isActive) throws RemoteException {
		// Kept locally for isLegacyUiActive and also sent to the native side.
		isLuiActive = isActive;
		JNIWrapper.getInstance().setCopyActDisplayStatus(isActive);
	}

	public boolean isLegacyUiActive() {
		return isLuiActive;
	}

	/**
	 * From here to setSuppressScEnabled, each method only passes its arguments to JNIWrapper and
	 * keeps no local state.
	 */
	public void setExitState(boolean isDone) {
		JNIWrapper.getInstance().setExitState(isDone);
	}

	public void setSleepReady() {
		JNIWrapper.getInstance().setSleepReady();
	}

	public void setNetworkDisconnect() {
		JNIWrapper.getInstance().setNetworkDisconnect();
	}

	public void setPanelWakeupInfo(int state) {
		JNIWrapper.getInstance().setPanelWakeupInfo(state);
	}

	public void disconnectUSB0Info() {
		JNIWrapper.getInstance().disconnectUSB0Info();
	}

	public void setSystemStateRequested() {
		JNIWrapper.getInstance().setSystemStateRequested();
	}

	public void setSendKeycodeSetting(int setting) {
		JNIWrapper.getInstance().setSendKeycodeSetting(setting);
	}

	public void setQuickBootInfo(int is_quick_boot) {
		JNIWrapper.getInstance().setQuickBootInfo(is_quick_boot);
	}

	public void setShutdownModeInfo(int shutdown_mode) {
		JNIWrapper.getInstance().setShutdownModeInfo(shutdown_mode);
	}

	public void setDrawingSCInfo(int state) {
		JNIWrapper.getInstance().setDrawingSCInfo(state);
	}

	public void setReConnectErrorOccurred() {
		JNIWrapper.getInstance().setReConnectErrorOccurred();
	}

	public void setPonOpeNChanged(int ponope_n) {
		JNIWrapper.getInstance().setPonOpeNChanged(ponope_n);
	}

	public void setOverLaySystem(int ovlay) {
		JNIWrapper.getInstance().setOverLaySystem(ovlay);
	}

	public void setOverLayApl(int ovlay) {
		JNIWrapper.getInstance().setOverLayApl(ovlay);
	}

	public void setSpModeCode(byte[] designer, byte[] service) {
		JNIWrapper.getInstance().setSpModeCode(designer, service);
	}

	/**
	 * getInstance and the reserve methods also reach the native layer through this method.
	 */
	public void setKeyRejectEnabled(boolean enabled) {
		JNIWrapper.getInstance().setKeyRejectEnabled(enabled);
	}

	public void setKeyRejectEnabledStopKey(boolean stop_enabled) {
		JNIWrapper.getInstance().setKeyRejectEnabledStopKey(stop_enabled);
	}

	public void setForceTransitionEnabled(boolean enabled) {
		JNIWrapper.getInstance().setForceTransitionEnabled(enabled);
	}

	/**
	 * Returns the native result unchanged.
	 */
	public int displayUserTool() {
		return JNIWrapper.getInstance().displayUserTool();
	}

	public int closeUserTool() {
		return JNIWrapper.getInstance().closeUserTool();
	}

	public void setOriginalSc() {
		JNIWrapper.getInstance().setOriginalSc();
	}

	/******************************************************
	 * notify Flair Error.
	 ******************************************************/
	public void setFlairErrorReceived() {
		JNIWrapper.getInstance().setFlairErrorReceived();
	}

	public void setSuppressScEnabled(int flag) {
		JNIWrapper.getInstance().setSuppressScEnabled(flag);
	}

	@Override
	public boolean isDisplayHome() {
		return JNIWrapper.getInstance().isDispHome();
	}

	@Override
	public void ClearDuringHome() {
		JNIWrapper.getInstance().set_duringHome();
	}

	/**
	 * handleMessage runs on the handler's Looper thread and takes the use side of registerLock
	 * there; the early return still releases it through finally.
	 */
	class NotifyFactoryModeHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			registerLock.beginUse();
			try {
				if (callbacklist == null) {
					Log.i(LOG_TAG, "[service impl]unregistered! factory");
					return;
				}

				synchronized (callbacklist) {
					int n = callbacklist.beginBroadcast();
					for (int i = 0; i < n; i++) {
						try {
							ActivityInterface aif = callbacklist
									.getBroadcastItem(i);
							if (aif == null) {
								continue;
							} else {
								aif.notifyFactoryMode();
							}
						} catch (RemoteException e) {
							Log.i(LOG_TAG,
									"[service impl]factory receiveMessage error!!");
							e.printStackTrace();
						}
					}
					callbacklist.finishBroadcast();
					// n is 0 when the list is registered but empty, for example after its client's
					// binder has died.
					if (n == 0) {
						Log.i(LOG_TAG, "[service impl]can't send factory");
					}
				}
			} finally {
				registerLock.endUse();
			}
		}
	}

	/**
	 * Sends preLedstatus as it is when the message is handled, not when it was posted.
	 */
	class LEDCallBackHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			registerLock.beginUse();
			try {
				if (callbacklist == null) {
					Log.i(LOG_TAG, "[service impl]unregistered! led");
					return;
				}

				synchronized (callbacklist) {
					int n = callbacklist.beginBroadcast();
					for (int i = 0; i < n; i++) {
						try {
							ActivityInterface aif = callbacklist
									.getBroadcastItem(i);
							if (aif == null) {
								continue;
							} else {
								aif.changeLed(preLedstatus);
							}
						} catch (RemoteException e) {
							Log.i(LOG_TAG,
									"[service impl]led receiveMessage error!!");
							e.printStackTrace();
						}
					}
					callbacklist.finishBroadcast();
					if (n == 0) {
						Log.i(LOG_TAG, "[service impl]can't send led");
					}
				}
			} finally {
				registerLock.endUse();
			}
		}
	}

	class SoftKeyBoardHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Checked before taking the lock; the broadcast below reads both cached fields when
			// the message is handled.
			if (preSoftKeyBoardKind != null) {
				registerLock.beginUse();
				try {
					if (callbacklist == null) {
						Log.i(LOG_TAG, "[service impl]unregistered! skb");
						return;
					}

					synchronized (callbacklist) {
						int n = callbacklist.beginBroadcast();
						for (int i = 0; i < n; i++) {
							try {
								ActivityInterface aif = callbacklist
										.getBroadcastItem(i);
								if (aif == null) {
									continue;
								} else {
									aif.notifySoftKeyBoardKind(preUpState
											.getBooleanValue(),
											preSoftKeyBoardKind.getValue());
								}
							} catch (RemoteException e) {
								Log.i(LOG_TAG,
										"[service impl]skb receiveMessage error!!");
								e.printStackTrace();
							}
						}
						callbacklist.finishBroadcast();
						if (n == 0) {
							Log.i(LOG_TAG, "[service impl]can't send skb");
						}
					}
				} finally {
					registerLock.endUse();
				}
			}
		}
	}

	/************************************************************
	 * UI-Service and activity accessor thread lock
	 ************************************************************/
	class UpdateUseLock {
		/**
		 * Readers-writer counters that favour writers: beginUpdate counts itself in
		 * waitingUpdaters before it waits, so new beginUse calls block while current users drain.
		 * The lock is not reentrant: a thread in a use section that calls beginUpdate waits on
		 * itself forever.
		 */
		int usingUsers = 0;
		int waitingUpdaters = 0;
		boolean updating = false;

		public synchronized void beginUse() {
			while (updating || waitingUpdaters > 0) {
				try {
					// Interrupts are swallowed, and the loop checks the condition again, so the
					// wait ends only when the condition clears.
					wait();
				} catch (InterruptedException ex) {
				}
			}
			usingUsers++;
		}

		public synchronized void endUse() {
			usingUsers--;
			// notifyAll wakes updaters waiting for usingUsers to reach 0, and users waiting for
			// the update to end.
			notifyAll();
		}

		/**
		 * Example: with two users active, an updater raises waitingUpdaters to 1 and waits; a
		 * third beginUse now blocks. When both users call endUse, the updater sets updating true
		 * and waitingUpdaters back to 0.
		 */
		public synchronized void beginUpdate() {
			waitingUpdaters++;
			while (updating || usingUsers > 0) {
				try {
					wait();
				} catch (InterruptedException ex) {
				}
			}
			waitingUpdaters--;
			updating = true;
		}

		public synchronized void endUpdate() {
			// Wakes blocked users and any other waiting updater; whichever gets the monitor first
			// checks its condition again.
			updating = false;
			notifyAll();
		}
	}

	@Override
	public void issetOnResumeCall() throws RemoteException {
		// The four lifecycle calls from here only forward to JNIWrapper.
		JNIWrapper.getInstance().issetOnResumeCalled();
	}

	@Override
	public void issetOnPauseCall() throws RemoteException {
		JNIWrapper.getInstance().issetOnPauseCalled();
	}

	@Override
	public void issetOnResumeHelpServiceCall() throws RemoteException {
		JNIWrapper.getInstance().issetOnResumeHelpServiceCalled();
	}

	@Override
	public void issetOnPauseHelpServiceCall() throws RemoteException {
		JNIWrapper.getInstance().issetOnPauseHelpServiceCall();
	}

	@Override
	public boolean isShutdownState() {
		return JNIWrapper.getInstance().isShutdown();
	}

	public void askResumeGWApli() {
		JNIWrapper.getInstance().askResumeGWAplis();
	}

	public void setBootCondition(int bootmode) {
		JNIWrapper.getInstance().setBootCondition(bootmode);
	}

	@Override
	public boolean isRestartByState() {
		return JNIWrapper.getInstance().isRestartByState();
	}

	@Override
	public boolean isDisplayWarn() {
		return JNIWrapper.getInstance().isDisplayWarn();
	}

	@Override
	public boolean isForceTransitionMode() {
		return JNIWrapper.getInstance().isForceTransitionMode();
	}

	@Override
	public void sendUtoolAreaPressed() {
		// Passes the press to the UtoolPointTouch singleton rather than the native layer.
		UtoolPointTouch.getInstance().receiveUtoolPointTouchEvent();
	}

	public void notifyFactoryMode() {
		// Set before the lock, so isFactoryMode reports true even when no client is registered or
		// no handler exists yet.
		factoryMode = true;
		registerLock.beginUse();
		try {
			if (notifyFactoryModeHandler == null) {
				return;
			}
			notifyFactoryModeHandler.obtainMessage().sendToTarget();
		} finally {
			registerLock.endUse();
		}
	}

	/**
	 * Puts the current modified sequence into the bundle and advances it,
	 * restarting at 1 after Integer.MAX_VALUE.
	 */
	public Bundle setPollingState(Bundle receiveResult) {
		// Example: the first call puts 0 and moves the counter to 1; a call that puts
		// Integer.MAX_VALUE resets it to 1, so 0 is only put on the very first call. The same
		// Bundle is filled and returned.
		receiveResult.putInt("modified", pollingValue);
		if (pollingValue == Integer.MAX_VALUE) {
			pollingValue = 1;
		} else {
			pollingValue++;
		}
		return receiveResult;
	}

	/**
	 * Notify load font to LegacyUI
	 */
	public void notifyLuiBoot(int mode) {
		Log.i(LOG_TAG, "[service impl] load fonts m:" + mode);
		// Only mode 1 loads all fonts; any other value passes false.
		boolean loadAll = (mode == 1);
		Notification.getInstance().loadFontFromFile(loadAll);
	}

	/**
	 * Prepares the font update only on the first call.
	 */
	public synchronized void notifyFontHazard() {
		// The method is synchronized and the flag is set before the Notification calls, so the
		// preparation runs at most once per instance, even if those calls throw.
		if(isFontHazardNotified == false){
			isFontHazardNotified =  true;
			Notification.getInstance().prepareFontUpdate();
			Notification.getInstance().displayUpdatePreparedDialog();
			Log.i(LOG_TAG, "[service impl]ready for upd");
		}
	}

	/**
	 * Broadcasts directly on the caller's thread, like notifyDisplayHome; a client's
	 * RemoteException is logged and skipped.
	 */
	public void notifyDisplayStatus(int visible, int startRenderer) {
		registerLock.beginUse();
		try {
			if (callbacklist != null) {
				synchronized (this.callbacklist) {
					int n = callbacklist.beginBroadcast();
					for (int i = 0; i < n; i++) {
						try {
							ActivityInterface aif = callbacklist.getBroadcastItem(i);
							aif.notifyDisplayStatus(visible,startRenderer);
						} catch (RemoteException e) {
							Log.w(LOG_TAG,"[service impl]notifyDisplayStatus receiveMessage error!!");
							e.printStackTrace();
						}
					}
					callbacklist.finishBroadcast();
				}
			}
		} finally {
			registerLock.endUse();
		}
	}

	/**
	 * Same direct broadcast as notifyDisplayStatus, with the extra set_duringHome value passed
	 * through.
	 */
	public void notifyDisplayStatusExCng(int visible, int startRenderer, int set_duringHome) {
		registerLock.beginUse();
		try {
			if (callbacklist != null) {
				synchronized (this.callbacklist) {
					int n = callbacklist.beginBroadcast();
					for (int i = 0; i < n; i++) {
						try {
							ActivityInterface aif = callbacklist.getBroadcastItem(i);
							aif.notifyDisplayStatusExCng(visible,startRenderer, set_duringHome);
						} catch (RemoteException e) {
							Log.w(LOG_TAG,"[service impl]notifyDisplayStatusExCng receiveMessage error!!");
							e.printStackTrace();
						}
					}
					callbacklist.finishBroadcast();
				}
			}
		} finally {
			registerLock.endUse();
		}
	}
}
