/*
 * Runs the legacy LCD screen: a rendering surface view under a touch layer, on-screen hard keys,
 * and a service proxy bound in onCreate that receives key, tap, LED and lifecycle traffic. The
 * lifecycle callbacks and judgeRenderer decide whether the surface renders. stopRenderer flips the
 * shared stopRendererState under stopObject, and two main-thread handlers show or hide the surface
 * to match it. Extras read from the current intent, plus flags set by onCreate, onNewIntent and
 * onUserLeaveHint, steer onResume; onResume clears those flags when it finishes. LED status arrays
 * drive the start button, blinking through a 500 ms timer, and soft keyboard changes re-inflate
 * one key layer and re-register its keys.
 */
package jp.co.velralio.advop.legacy.act;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.ImageButton;

import java.util.Timer;
import java.util.TimerTask;

import jp.co.velralio.advop.legacy.BackKeyStateHolder;
import jp.co.velralio.advop.legacy.CenteringLayerStateHolder;
import jp.co.velralio.advop.legacy.LCDCallStateHolder;
import jp.co.velralio.advop.legacy.PanelStateResultHolder;
import jp.co.velralio.advop.legacy.PowerModeResultHolder;
import jp.co.velralio.advop.legacy.R;
import jp.co.velralio.advop.legacy.ServiceInterface;
import jp.co.velralio.advop.legacy.TalkBackStateHolder;
import jp.co.velralio.advop.legacy.act.hard.HardKey;
import jp.co.velralio.advop.legacy.act.hard.HardKeyOnClickLisntener;
import jp.co.velralio.advop.legacy.act.hard.LEDState;
import jp.co.velralio.advop.legacy.act.hard.PopupManager;
import jp.co.velralio.advop.legacy.act.hard.ToggleHardKey;
import jp.co.velralio.advop.legacy.act.hard.TouchEventLayer;
import jp.co.velralio.advop.legacy.act.impl.ActivityInterfaceImpl;
import jp.co.velralio.advop.legacy.act.jni.JNIWrapper;
import jp.co.velralio.advop.legacy.data.Destination;
import jp.co.velralio.advop.legacy.data.SoftKeyBoardKind;
import jp.co.velralio.advop.legacy.proxy.OCSXServiceProxy;

public class LCDActivity extends Activity {
	/**
	 * Singleton collaborator; onCreate hands it this activity before any view work.
	 */
	ActivityInterfaceImpl impl = ActivityInterfaceImpl.getInstance();
	private static final int DEFAULT_LCD_WIDTH = 800;
	private static final int DEFAULT_LCD_HEIGHT = 480;
	private static final int WINDOW_WIDTH = 1024;
	private static final int WINDOW_HEIGHT = 600;
	/**
	 * Static, so it is shared by every instance. defaultWidth and defaultHeight are computed from
	 * it when each instance is constructed, and a later change does not update them. With scale
	 * 1.25 they become 1000 and 600. With 0.333 the width truncates from 266.4 to 266.
	 */
	public static float scale = 1.0f;
	int defaultWidth = (int) (LCDActivity.DEFAULT_LCD_WIDTH * scale);
	int defaultHeight = (int) (LCDActivity.DEFAULT_LCD_HEIGHT * scale);
	/**
	 * Looked up in onCreate and again in onStart. Many paths use it without a null check, so it
	 * must be set before onResume, onPause or onDestroy run.
	 */
	public LCDSurfaceView surfaceView = null;
	TouchEventLayer touchKeyLayer;
	/**
	 * Replaced in onPostResume and again in onPause. onPause first removes the pending focus
	 * runnable from the current instance, so the removal must happen before the field is
	 * overwritten.
	 */
	private Handler mHandler = null;

	private LedController ledController = null;

	private final String LOG_TAG = "LegacyUIAct";

	/** onNewIntent経由でIntentを受けっとったかどうか */
	private boolean isIntentReceived = false;
	/** onUserLeaveHint経由でユーザー操作を受け取ったかどうか */
	private boolean isUserLeaveHintReceived = false;

	/**
	 * A new Timer is created for each blink start. isBlink tells the LED setters and onDestroy
	 * that this timer has a task to cancel.
	 */
	private Timer blinkTimer;
	private SoftKeyManager softKeyManager = SoftKeyManager.getInstance();
	/**
	 * Destination last applied through setDestination. onResume compares it with the manager's
	 * current value and reapplies the labels when they differ.
	 */
	private Destination softKeyDest = null;

	/**
	 * True only between startBrinkTask scheduling a task and a later cancel. Every LED setter
	 * checks it first, so at most one blink timer is active at a time.
	 */
	boolean isBlink = false;

	/**
	 * Receives the blink ticks. Each message carries the blink kind (0, 1 or 2) in arg1.
	 */
	StartLedHandler ledHander;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Makes the first onResume after creation take the normal path, so a fresh launch never
		// moves the task to the back.
		isIntentReceived = true;

		ledHander = new StartLedHandler(this);

		int layoutId = R.layout.main;
		impl.setActivity(this);
		OCSXServiceProxy.getInstance().setCopyActivity(this);
		// ポップアップのActivity依存部分を初期化
		PopupManager.getInstance().setActivity(this);

		setContentView(layoutId);
		// Runs before startButtonAnimation and setLedOff below. With isStartButton false, those
		// calls skip their start-button view changes during creation.
		setStartButtonVisibility(false);

		surfaceView = (LCDSurfaceView) findViewById(R.id.view_lcd);
		touchKeyLayer = (TouchEventLayer) findViewById(R.id.touchlayer);
		// These lock objects are created before the handlers and timers that synchronize on them.
		// Calling stopRenderer, judgeRenderer or startTimer before this point would lock on null.
		stopObject = new Object();
		rendererObject = new Object();
		timerObject = new Object();
		// Created on the thread running onCreate, so its messages run there. It shows the surface
		// only when rendering is not stopped and the surface is still INVISIBLE, which makes
		// repeated messages harmless.
		itemVisibleHander = new Handler() {
			public void handleMessage(Message msg) {
				synchronized (stopObject) {
					int visiability = surfaceView.getVisibility();
					Log.i(LOG_TAG, "visible hander called:" + visiability);
					if (surfaceView != null && stopRendererState == false && visiability == View.INVISIBLE) {
						Log.i(LOG_TAG, "setVisibility(View.VISIBLE)=" + View.VISIBLE);
						surfaceView.setVisibility(View.VISIBLE);
					}
				}
			}
		};

		// Mirror of the visible handler: it hides the surface only while rendering is stopped and
		// the surface is VISIBLE. Holding stopObject keeps the check consistent with a concurrent
		// stopRenderer.
		itemUnvisibleHander = new Handler() {
			public void handleMessage(Message msg) {
				synchronized (stopObject) {
					int visiability = surfaceView.getVisibility();
					Log.i(LOG_TAG, "unvisible hander called:" + visiability);
					if (surfaceView != null && stopRendererState == true && visiability == View.VISIBLE) {
						Log.i(LOG_TAG, "setVisibility(View.INVISIBLE)=" + View.INVISIBLE);
						surfaceView.setVisibility(View.INVISIBLE);
					}
				}
			}
		};

		touchKeyLayer.registerClickableView(surfaceView);

		// Attaches one shared click listener to every HardKey and ToggleHardKey in the ten-key and
		// variable-key layers, and registers each with the touch layer.
		initRegisterHardkey();

		startButtonAnimation();
		setLedOff();

		ledController = new LedController();

		// サービスの初期化
		initService();

		// ソフトウェアキーボードの初期設定
		softKeyManager.initialize(this);
		// Also records softKeyDest, which onResume later compares against the manager's
		// destination.
		setDestination(SoftKeyManager.getInstance().getDestination());

		surfaceView.requestRender();
		Log.i(LOG_TAG, "[Lifecycle]" + "onCreate");

		// A missing extra yields 99. Only the value 1 switches the description to the TalkBack
		// error text and sets the holder. onResume reads the holder back, and onPause resets it to
		// false.
		int displayType = getIntent().getIntExtra("display_type", 99);
		Log.i(LOG_TAG, "[Lifecycle]" + "onCreate display_type =" + displayType);
		if(displayType == 1){
			String talkback = getString(R.string.talk_back_err);
			surfaceView.setContentDescription(talkback);
			TalkBackStateHolder.getInstance().issetTalkBackStatus(true);
		}
	}

	@Override
	protected void onStart() {

		// Looks the view up again so the field matches the current content view when the activity
		// restarts.
		surfaceView = (LCDSurfaceView) findViewById(R.id.view_lcd);

		Log.i(LOG_TAG, "[Lifecycle]" + "onStart ");
		super.onStart();
	}

	@Override
	protected void onResume() {
		// Order here is significant. Popups and back-key state come first, then layout mode and
		// TalkBack text. Next the one-shot intent extras are consumed, and the decision to stay in
		// front or move to the back is made. Then the skip state advances and the one-shot flags
		// are cleared. Only after that does rendering resume, before the proxy is told the UI is
		// active.
		super.onResume();

		// Set only when this resume sends the task to the back. In that case the proxy is not told
		// the UI is active.
		boolean isMoveTaskToBack = false;

		OCSXServiceProxy proxy = OCSXServiceProxy.getInstance();

		// Destination values are compared by identity. A change made while paused is reapplied
		// here, which also updates PopupManager.
		if (softKeyDest != SoftKeyManager.getInstance().getDestination()) {
			Log.i(LOG_TAG, "softkey dest recovery");
			setDestination(SoftKeyManager.getInstance().getDestination());
		}
		PopupManager.getInstance().makeAllPopupsInvisible();

		boolean backKeyEnabled = BackKeyStateHolder.getInstance().isgetBackKeyStatus();
		Log.i(LOG_TAG, "resume back_key =" + backKeyEnabled);

		// android标准功能（KeyEvent进行back按钮的有效化/无效化）
		Intent back_b = new Intent("android.intent.action.ADD_ENABLE_BACK_BUTTON");
		// The broadcast carries ENABLE 1 or 0 from the holder. onPause sends the matching REMOVE
		// broadcast with the same PACKAGE and TYPE extras.
		if(backKeyEnabled){
			back_b.putExtra("ENABLE", 1);
		}else{
			back_b.putExtra("ENABLE", 0);
		}

		back_b.putExtra("PACKAGE", "jp.co.velralio.advop.legacy");
		back_b.putExtra("TYPE", 0);
		back_b.addFlags(0x00800000);
		sendBroadcast(back_b);

		boolean centerlayer = CenteringLayerStateHolder.getInstance().isgetCenteringLayerStatus();
		Log.i(LOG_TAG, "onResume() centerlayer =" + centerlayer);
		// Centering mode moves the LCD rectangle to (110, 80) and hides the reset key, the ten-key
		// pad, its labels and the start button. The normal branch restores (8, 50) and shows them,
		// the start button only where the layout has one.
		// changeSoftKeyBoard repeats this block; both must change together.
		if(centerlayer){
			//layout display settings
			Resources res = getResources();
			int x = 110;
			int y = 80;

			AbsoluteLayout layoutViewLcd = (AbsoluteLayout)findViewById(R.id.myrectangle_view);
			AbsoluteLayout.LayoutParams lp = new AbsoluteLayout.LayoutParams(
					(int)res.getDimension(R.dimen.myrectangle_view_width),
					(int)res.getDimension(R.dimen.myrectangle_view_heigth), x, y);
			layoutViewLcd.setLayoutParams(lp);

			//layout display invisible
			//y - axis
			findViewById(R.id.btnreset).setVisibility(View.GONE);
			findViewById(R.id.lui_reset).setVisibility(View.GONE);

			//x - axis
			findViewById(R.id.btntenkey1).setVisibility(View.GONE);
			findViewById(R.id.numtenkey1).setVisibility(View.GONE);

			//x & y - axis
			findViewById(R.id.btntenkey2).setVisibility(View.GONE);
			findViewById(R.id.numtenkey2).setVisibility(View.GONE);
			findViewById(R.id.alphtenkey2).setVisibility(View.GONE);
			findViewById(R.id.btntenkey3).setVisibility(View.GONE);
			findViewById(R.id.numtenkey3).setVisibility(View.GONE);
			findViewById(R.id.alphtenkey3).setVisibility(View.GONE);
			findViewById(R.id.btntenkey4).setVisibility(View.GONE);
			findViewById(R.id.numtenkey4).setVisibility(View.GONE);
			findViewById(R.id.alphtenkey4).setVisibility(View.GONE);
			findViewById(R.id.btntenkey5).setVisibility(View.GONE);
			findViewById(R.id.numtenkey5).setVisibility(View.GONE);
			findViewById(R.id.alphtenkey5).setVisibility(View.GONE);
			findViewById(R.id.btntenkey6).setVisibility(View.GONE);
			findViewById(R.id.numtenkey6).setVisibility(View.GONE);
			findViewById(R.id.alphtenkey6).setVisibility(View.GONE);
			findViewById(R.id.btntenkey7).setVisibility(View.GONE);
			findViewById(R.id.numtenkey7).setVisibility(View.GONE);
			findViewById(R.id.alphtenkey7).setVisibility(View.GONE);
			findViewById(R.id.btntenkey8).setVisibility(View.GONE);
			findViewById(R.id.numtenkey8).setVisibility(View.GONE);
			findViewById(R.id.alphtenkey8).setVisibility(View.GONE);
			findViewById(R.id.btntenkey9).setVisibility(View.GONE);
			findViewById(R.id.numtenkey9).setVisibility(View.GONE);
			findViewById(R.id.alphtenkey9).setVisibility(View.GONE);
			findViewById(R.id.btntenkey0).setVisibility(View.GONE);
			findViewById(R.id.numtenkey0).setVisibility(View.GONE);
			findViewById(R.id.btntenkey_ast).setVisibility(View.GONE);
			findViewById(R.id.numtenkeyast).setVisibility(View.GONE);
			findViewById(R.id.btntenkey_sha).setVisibility(View.GONE);
			findViewById(R.id.numtenkeysha).setVisibility(View.GONE);
			findViewById(R.id.alphtenkeysha).setVisibility(View.GONE);
			findViewById(R.id.btntenkey_clr).setVisibility(View.GONE);
			findViewById(R.id.numtenkeyclr).setVisibility(View.GONE);
			findViewById(R.id.alphtenkeyclr).setVisibility(View.GONE);

			// In centering mode the start button is hidden whatever the soft key manager reports.
			setStartButtonVisibility(false);


			AbsoluteLayout myRectangleView = (AbsoluteLayout)findViewById(R.id.myrectangle_view);

			// The colour string has eight hex digits with a zero alpha byte, so the rectangle
			// background is transparent. The LCD layer below is painted #888888. The normal branch
			// swaps these: a black rectangle over a transparent layer.
			GradientDrawable drawable_bk = new GradientDrawable();
			drawable_bk.mutate();
			drawable_bk.setShape(GradientDrawable.RECTANGLE);
			drawable_bk.setCornerRadius(5);
			drawable_bk.setColor(Color.parseColor("#00000000"));
			myRectangleView.setBackground(drawable_bk);

			AbsoluteLayout layoutLCDLayer = (AbsoluteLayout)findViewById(R.id.layout_lcdlayer);

			GradientDrawable drawable1 = new GradientDrawable();
			drawable1.mutate();
			drawable1.setShape(GradientDrawable.RECTANGLE);
			drawable1.setCornerRadius(5);
			drawable1.setColor(Color.parseColor("#888888"));
			layoutLCDLayer.setBackground(drawable1);

		}else{
			//layout display settings
			Resources res = getResources();
			int x = 8;
			int y = 50;

			AbsoluteLayout layoutViewLcd = (AbsoluteLayout)findViewById(R.id.myrectangle_view);
			AbsoluteLayout.LayoutParams lp = new AbsoluteLayout.LayoutParams(
					(int)res.getDimension(R.dimen.myrectangle_view_width),
					(int)res.getDimension(R.dimen.myrectangle_view_heigth), x, y);
			layoutViewLcd.setLayoutParams(lp);

			//layout display visible
			//y - axis
			findViewById(R.id.btnreset).setVisibility(View.VISIBLE);
			findViewById(R.id.lui_reset).setVisibility(View.VISIBLE);

			//x - axis
			findViewById(R.id.btntenkey1).setVisibility(View.VISIBLE);
			findViewById(R.id.numtenkey1).setVisibility(View.VISIBLE);

			findViewById(R.id.btntenkey2).setVisibility(View.VISIBLE);
			findViewById(R.id.numtenkey2).setVisibility(View.VISIBLE);
			findViewById(R.id.btntenkey3).setVisibility(View.VISIBLE);
			findViewById(R.id.numtenkey3).setVisibility(View.VISIBLE);
			findViewById(R.id.btntenkey4).setVisibility(View.VISIBLE);
			findViewById(R.id.numtenkey4).setVisibility(View.VISIBLE);
			findViewById(R.id.btntenkey5).setVisibility(View.VISIBLE);
			findViewById(R.id.numtenkey5).setVisibility(View.VISIBLE);
			findViewById(R.id.btntenkey6).setVisibility(View.VISIBLE);
			findViewById(R.id.numtenkey6).setVisibility(View.VISIBLE);
			findViewById(R.id.btntenkey7).setVisibility(View.VISIBLE);
			findViewById(R.id.numtenkey7).setVisibility(View.VISIBLE);
			findViewById(R.id.btntenkey8).setVisibility(View.VISIBLE);
			findViewById(R.id.numtenkey8).setVisibility(View.VISIBLE);
			findViewById(R.id.btntenkey9).setVisibility(View.VISIBLE);
			findViewById(R.id.numtenkey9).setVisibility(View.VISIBLE);
			findViewById(R.id.btntenkey0).setVisibility(View.VISIBLE);
			findViewById(R.id.numtenkey0).setVisibility(View.VISIBLE);
			findViewById(R.id.btntenkey_ast).setVisibility(View.VISIBLE);
			findViewById(R.id.numtenkeyast).setVisibility(View.VISIBLE);
			findViewById(R.id.btntenkey_sha).setVisibility(View.VISIBLE);
			findViewById(R.id.numtenkeysha).setVisibility(View.VISIBLE);
			findViewById(R.id.btntenkey_clr).setVisibility(View.VISIBLE);
			findViewById(R.id.numtenkeyclr).setVisibility(View.VISIBLE);

			// Alphabetic labels are only ever set VISIBLE here. For a destination outside these
			// cases, labels hidden by an earlier centering pass stay GONE.
			switch (SoftKeyManager.getInstance().getDestination()) {
			case NA:
			case AS:
			case KO:
				findViewById(R.id.alphtenkey2).setVisibility(View.VISIBLE);
				findViewById(R.id.alphtenkey3).setVisibility(View.VISIBLE);
				findViewById(R.id.alphtenkey4).setVisibility(View.VISIBLE);
				findViewById(R.id.alphtenkey5).setVisibility(View.VISIBLE);
				findViewById(R.id.alphtenkey6).setVisibility(View.VISIBLE);
				findViewById(R.id.alphtenkey7).setVisibility(View.VISIBLE);
				findViewById(R.id.alphtenkey8).setVisibility(View.VISIBLE);
				findViewById(R.id.alphtenkey9).setVisibility(View.VISIBLE);
				break;
			case DOM:
				findViewById(R.id.alphtenkeyclr).setVisibility(View.VISIBLE);
				findViewById(R.id.alphtenkeysha).setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}

			// Passes a null kind, so the manager alone decides visibility. changeSoftKeyBoard
			// passes the kind it is switching to.
			setStartButtonVisibility(softKeyManager.getStartButtonEnable(null));


			AbsoluteLayout myRectangleView = (AbsoluteLayout)findViewById(R.id.myrectangle_view);

			GradientDrawable drawable_bk = new GradientDrawable();
			drawable_bk.mutate();
			drawable_bk.setShape(GradientDrawable.RECTANGLE);
			drawable_bk.setCornerRadius(5);
			drawable_bk.setColor(Color.parseColor("#000000"));
			myRectangleView.setBackground(drawable_bk);

			AbsoluteLayout layoutLCDLayer = (AbsoluteLayout)findViewById(R.id.layout_lcdlayer);

			GradientDrawable drawable1 = new GradientDrawable();
			drawable1.mutate();
			drawable1.setShape(GradientDrawable.RECTANGLE);
			drawable1.setCornerRadius(5);
			drawable1.setColor(Color.parseColor("#00000000"));
			layoutLCDLayer.setBackground(drawable1);
		}

		// change TalkBack ON or OFF
		boolean tkbk = TalkBackStateHolder.getInstance().isgetTalkBackStatus();
		Log.i(LOG_TAG, "resume tkbk set =" + tkbk);
		// Reapplies the description each resume from the holder. It is true only after an intent
		// with display_type 1 since the last onPause.
		if(tkbk){
			surfaceView.setContentDescription(getString(R.string.talk_back_err));
		}else{
			surfaceView.setContentDescription(getString(R.string.talk_outof));
		}

		// Consumes the tap extras. It returns true only when a tap inside bounds was forwarded,
		// and that result then forces the render path below.
		boolean fromWidget = sendTapFromIntent();
		// May set restartForce as a side effect when display_mode is 2. That must happen before
		// the restartForce check further down.
		boolean forceDisplay = checkForceDisplay();

		proxy.isDispHome();
		boolean shutdown = proxy.isShutdownState();
		int restartByState = proxy.isRestartByState();
		boolean isForceTransitionMode = proxy.isForceTransitionMode();

		// Case of Low_power mode and lcd off call, request the controller state
		boolean lcd_call = LCDCallStateHolder.getInstance().isgetLCDCallStatus();
		int panel_state = PanelStateResultHolder.getInstance().getPanelStateResult();
		int op_panel = PowerModeResultHolder.getInstance().getPowerModeResult_oppanel();
		Log.i(LOG_TAG, "panel_state =" + panel_state);

		// panel_stateが0の場合はコントローラ状態を要求する
		if (panel_state == 0){
			Intent in = new Intent("jp.co.velralio.advop.monitorservice.CONTROLLER_STATE_REQUEST");
			in.putExtra("REQUEST_APPLI_NAME", getPackageName());
			in.putExtra("STATE", 2);
			sendOrderedBroadcast(in, null, new BroadcastReceiver() {
				public void onReceive(Context context, Intent intent) {
					Log.i(LOG_TAG, "onReceive: Action=" + intent.getAction());
					Log.i(LOG_TAG, "resultCode=" + getResultCode());
				}
			}, null, 0, null, null);
		}

		// restartForce指定時、状態による再起動が未確定なら再起動扱いとする
		if (restartForce && restartByState < 0) {
			// restartForce is only ever set to true in this class, so after one display_mode 2
			// intent every later resume with a negative restartByState is treated as a restart.
			// For example, display_mode 2 with restartByState -1 becomes 1 and takes the normal
			// branch.
			restartByState = 1;
		}

		// Any one of these four conditions keeps the activity in front with nothing more to do.
		// Only a resume with none of them, such as returning from recents, reaches the checks
		// below.
		if (isIntentReceived || forceDisplay || shutdown || restartByState == 1) {
			// 通常時。なにもやることはない。
		} else {
			Log.i(LOG_TAG,"lcd_call =" + lcd_call + " op_panel =" + op_panel);
			// LCD-off call not flagged and op_panel equal to 1: request the controller state
			// instead of leaving the foreground.
			if(lcd_call==false && op_panel ==1){
				Log.i(LOG_TAG,"low_power&lcd off call");

				Intent in = new Intent("jp.co.velralio.advop.monitorservice.CONTROLLER_STATE_REQUEST");
				in.putExtra("REQUEST_APPLI_NAME", getPackageName());
				in.putExtra("STATE", 2);
				sendOrderedBroadcast(in, null, new BroadcastReceiver() {
					@Override
					public void onReceive(Context context, Intent intent) {
						Log.i(LOG_TAG, "onReceive: Action=" + intent.getAction());
						Log.i(LOG_TAG, "resultCode=" + getResultCode());
					}
				}, null, 0, null, null);
			}else{
				Log.i(LOG_TAG,"lcd_call =" + lcd_call + " check mSkipMoveTaskToBack =" + mSkipMoveTaskToBack);
				Log.i(LOG_TAG,"isUserLeaveHintReceived =" + isUserLeaveHintReceived);
				// Moves to the back only if no LCD call was flagged, no skip is pending, and the
				// user actually left through onUserLeaveHint.
				if(lcd_call==false && mSkipMoveTaskToBack == TASKBACK_SKIP_NONE && isUserLeaveHintReceived){
					// ユーザーがLCDから離れた場合はタスクをバックに移動する
					Log.i(LOG_TAG, "[Lifecycle]without intent! go back.");
					moveTaskToBack(true);
					isMoveTaskToBack = true;
				}
				// A pending skip replaces the move to back with a controller-state request.
				if(mSkipMoveTaskToBack == TASKBACK_SKIP){
					Intent in = new Intent("jp.co.velralio.advop.monitorservice.CONTROLLER_STATE_REQUEST");
					in.putExtra("REQUEST_APPLI_NAME", getPackageName());
					in.putExtra("STATE", 2);
					sendOrderedBroadcast(in, null, new BroadcastReceiver() {
						@Override
						public void onReceive(Context context, Intent intent) {
							Log.i(LOG_TAG, "onReceive: Action=" + intent.getAction());
							Log.i(LOG_TAG, "resultCode=" + getResultCode());
						}
					}, null, 0, null, null);
				}
			}
		}
		Log.i(LOG_TAG, "check mSkipMoveTaskToBack =" + mSkipMoveTaskToBack);
		// Three-step state machine. onNewIntent with SYSTEM_RESET and LCD_OFF sets PRE_ON. That
		// resume has isIntentReceived set, so it takes the normal branch and moves PRE_ON to SKIP.
		// The next resume without an intent sees SKIP, sends a state request instead of moving to
		// the back, and resets to SKIP_NONE.
		if(mSkipMoveTaskToBack == TASKBACK_PRE_ON){
			mSkipMoveTaskToBack = TASKBACK_SKIP;
		}else if(mSkipMoveTaskToBack == TASKBACK_SKIP){
			mSkipMoveTaskToBack = TASKBACK_SKIP_NONE;
		}

		LCDCallStateHolder.getInstance().issetLCDCallStatus(false);
		// Both flags are one-shot: they apply only to the resume that directly follows the event
		// that set them.
		isIntentReceived = false;
		isUserLeaveHintReceived = false;

		// Each call builds a fresh proxy inner handler and sends it message code 30.
		proxy.new LatestSoftKeyBoardHandler().sendEmptyMessage(30);
		proxy.new LatestLedHandler().sendEmptyMessage(30);
		proxy.new FactoryModeHandler().sendEmptyMessage(30);

		// Runs after the stay-or-leave decision. It sends the hard-key press and release for a
		// Function extra and then replaces the intent, so the extra is used once.
		changeAppFromIntent();

		if (surfaceView != null) {
			surfaceView.setInitWindow(false);
			surfaceView.onResume();
			Log.i(LOG_TAG, "[Lifecycle] glview onResume");
			// Any forced or pending-transition case shows the surface immediately. Otherwise
			// judgeRenderer(true) chooses from the proxy's home state, and on a home display it
			// may start the home-check timer.
			if(forceDisplay==false && fromWidget == false && shutdown == false && isForceTransitionMode == false){
				Log.i(LOG_TAG, "onResume judgeRenderer CALL ");
				judgeRenderer(true);
			}else{
				Log.i(LOG_TAG, "[Lifecycle] force display mode");
				stopRenderer(false);
				itemVisibleHander.sendEmptyMessage(0);
			}
		}
		//send hard key clear
		ClearHkeySendStatus();
		Log.i(LOG_TAG, "[Lifecycle]" + "onResume");


		if (!isMoveTaskToBack) {
			//monitor serviceにタスクがバックに移動していないことを知らせる
			proxy.sendIsLegacyUiActive(true);
		}

		Log.i(LOG_TAG, "set onResume CALL");
		//set onResume
		proxy.new SetOnResumeCallHandler().sendEmptyMessage(30);

		//set OnResume to HelpService
		Log.i(LOG_TAG, "HelpService onResume CALL");
		proxy.new SetOnResumeHelpServiceCallHandler().sendEmptyMessage(30);
	}
	//onResume完了後にキーボードフォーカスを有効にする
	@Override
	protected void onPostResume() {
		super.onPostResume();

		mHandler = new Handler();
		// Each onPostResume creates a new handler for this post. onPause removes the runnable
		// through the same field, so the field must not be replaced in between.
		mHandler.postDelayed(mFocuseRunnable, 2000);
	}

	/**
	 * Makes the surface focusable in both modes and requests focus. The null check covers a
	 * surface that was never found.
	 */
	private Runnable mFocuseRunnable = new Runnable() {
		public void run() {
			if (null != surfaceView) {
				surfaceView.setFocusable(true);
				surfaceView.setFocusableInTouchMode(true);
				surfaceView.requestFocus();
				Log.i(LOG_TAG, "onResume " + "isFocused =" + surfaceView.isFocused() + ", isFocusable =" + surfaceView.isFocusable());
			}
		}
	};

	@Override
	protected void onPause() {
		super.onPause();
		OCSXServiceProxy proxy = OCSXServiceProxy.getInstance();

		// android标准功能（KeyEvent进行back按钮的无效化)
		Log.i(LOG_TAG, "pause back_key enable call");
		// Counterpart of the ADD broadcast in onResume, with the same PACKAGE and TYPE extras.
		Intent back_b = new Intent("android.intent.action.REMOVE_ENABLE_BACK_BUTTON");
		back_b.putExtra("PACKAGE", "jp.co.velralio.advop.legacy");
		back_b.putExtra("TYPE", 0);
		back_b.addFlags(0x00800000);
		sendBroadcast(back_b);

		if (surfaceView != null) {
			boolean dispHome = proxy.isDispHome();
			boolean shutdown = proxy.isShutdownState();
			boolean warn = proxy.isDisplayWarn();
			// Cancels the home-check timer before rendering stops, so it cannot broadcast the home
			// launch after the activity has paused.
			stopTimer();
			// During shutdown rendering is left running, and the warn window flag is not set.
			if (shutdown == false) {
				Log.i(LOG_TAG, "onPause stopRenderer CALL ");
				stopRenderer(true);
				if (warn == true) {
					surfaceView.setInitWindow(true);
				}
			}
			if (dispHome && shutdown == false) {
				// Handled at once: the queued messages are dropped below.
				itemUnvisibleHander.dispatchMessage(itemUnvisibleHander.obtainMessage(0));
			}
			surfaceView.requestRender();
			Log.i(LOG_TAG, "[Lifecycle] glview onPause before sleep");
			// Blocks the calling thread for 30 ms between the render request and
			// surfaceView.onPause. With warn set the total wait is 60 ms.
			SystemClock.sleep(30);
			if (warn == true) {
				surfaceView.requestRender();
				Log.i(LOG_TAG, "[Lifecycle] glview onPause before sleep2");
				SystemClock.sleep(30);
			}
			surfaceView.onPause();
			// Drops any show or hide messages still queued, so none change visibility after the
			// surface has paused.
			itemVisibleHander.removeMessages(0);
			itemUnvisibleHander.removeMessages(0);
			Log.i(LOG_TAG, "[Lifecycle] glview onPause");
		}
		//check send status
		CheckHkeySendStatus();
		Log.i(LOG_TAG, "[Lifecycle]" + "onPause");
		//monitor serviceにタスクがバックに移動したことを知らせる
		proxy.sendIsLegacyUiActive(false);
		// Clears TalkBack state, so the next resume shows the normal description unless a new
		// display_type 1 intent arrives.
		TalkBackStateHolder.getInstance().issetTalkBackStatus(false);

		Log.i(LOG_TAG, "set onPause CALL");
		//set onPause
		proxy.new SetOnPauseCallHandler().sendEmptyMessage(30);

		//set OnPause to HelpService
		Log.i(LOG_TAG, "HelpService OnPause CALL");
		proxy.new SetOnPauseHelpServiceCallHandler().sendEmptyMessage(30);
		// A focus request still pending from onPostResume would run after the clear.
		mHandler.removeCallbacks(mFocuseRunnable);
		mHandler = new Handler();
		// A zero delay still posts the clear to the handler's queue rather than running it inline
		// inside onPause.
		mHandler.postDelayed(mFocuseClear, 0);
	}
	//onPause時にキーボードフォーカスを解除する
	private Runnable mFocuseClear = new Runnable() {
		public void run() {
			if (null != surfaceView) {
				surfaceView.setFocusable(false);
				surfaceView.setFocusableInTouchMode(false);
				surfaceView.clearFocus();
				Log.i(LOG_TAG, "onPause " + "isFocused =" + surfaceView.isFocused() + ", isFocusable =" + surfaceView.isFocusable());
			}
		}
	};

	@Override
	protected void onDestroy() {
		Log.i(LOG_TAG, "[Lifecycle]" + "onDestroy");
		OCSXServiceProxy proxy = OCSXServiceProxy.getInstance();
		// Release the proxy, cancel any touch still in progress, then unbind, end a start-LED
		// blink and stop the native side before the activity is torn down.
		proxy.unBind();
		surfaceView.forceTouchCancel();
		unbindService(proxy);
		// Cancels a running start-LED blink so no timer task keeps posting to ledHander after
		// destruction.
		if (true == isBlink) {
			blinkTimer.cancel();
			isBlink = false;
		}

		JNIWrapper.getInstance().stop();
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Makes the next onResume take the normal branch and skip the move-to-back checks.
		isIntentReceived = true;
		Log.i(LOG_TAG, "[Lifecycle]" + "onNewIntent");
		// Later helpers read extras through getIntent, so the new intent must replace the old one
		// before onResume runs.
		setIntent(intent);
		// === intent check
		boolean sys_reset = false;
		// Both extras must match exactly, and a missing extra counts as no match. Only a system
		// reset with the LCD off arms the skip state.
		if (intent.getStringExtra("INTENT_REASON") != null &&
				intent.getStringExtra("INTENT_REASON").equals("SYSTEM_RESET")) {
			sys_reset = true;
		}

		boolean lcdoff = false;
		if (intent.getStringExtra("INTENT_LCD_STATE") != null &&
				intent.getStringExtra("INTENT_LCD_STATE").equals("LCD_OFF")) {
			lcdoff = true;
		}
		Log.i(LOG_TAG, "sys_reset =" + sys_reset + " lcdoff =" +lcdoff);
		if((sys_reset == true) && (lcdoff == true)){
			mSkipMoveTaskToBack = TASKBACK_PRE_ON;
		}
		// === end intent check

		int displayType = intent.getIntExtra("display_type", 99);
		Log.i(LOG_TAG, "[Lifecycle]" + "onNewIntent display_type =" + displayType);
		if(displayType == 1){
			String talkback = getString(R.string.talk_back_err);
			surfaceView.setContentDescription(talkback);
			TalkBackStateHolder.getInstance().issetTalkBackStatus(true);
		}
	}

	@Override
	public void onUserLeaveHint() {
		super.onUserLeaveHint();

		isUserLeaveHintReceived = true;
		Log.i(LOG_TAG, "[Lifecycle]" + "onUserLeaveHint");
	}


	@Override
	public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
		return super.onKeyMultiple(keyCode, repeatCount, event);
	}

	/**
	 * Returning true consumes a long-pressed MENU here; every other key gets the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_MENU && event.isLongPress() == true) {
			// MENUのロングプレスはここで消費する
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return super.onKeyUp(keyCode, event);
	}

	/**
	 * Values of mSkipMoveTaskToBack: no skip, skip on this resume, and armed for the resume after
	 * next.
	 */
	private static final int TASKBACK_SKIP_NONE = 0;
	private static final int TASKBACK_SKIP = 1;
	private static final int TASKBACK_PRE_ON = 2;

	private int mSkipMoveTaskToBack = TASKBACK_SKIP_NONE;

	/**
	 * メタステートにあわせた外部キーボード用のビットフラグを生成
	 */
	private int createExkbBitflag(KeyEvent event){
		int exkbBitflag = 0;
		int metaState = event.getMetaState();
		exkbBitflag |= 0x80;
		if ((metaState & 0x10) != 0) { exkbBitflag |= 0x40; }
		if ((metaState & 0x20) != 0) { exkbBitflag |= 0x20; }
		if ((metaState & 0x01) != 0) { exkbBitflag |= 0x10; }
		if ((metaState & 0x1000) != 0) { exkbBitflag |= 0x08; }
		if ((metaState & 0x100000) != 0) { exkbBitflag |= 0x04; }
		if ((metaState & 0x200000) != 0) { exkbBitflag |= 0x02; }
		if ((metaState & 0x400000) != 0) { exkbBitflag |= 0x01; }
		return exkbBitflag;
	}

	/**
	 * Compared with the key event's source, not its device id, in dispatchKeyEvent.
	 */
	public final int INPUTDEVICE_EX_KEY = 1281;
	public final int KEYCODE_EX1_KEY = 188;
	public final int KEYCODE_EX2_KEY = 189;
	public final int KEYCODE_EX3_KEY = 190;

	/**
	 * Returns true (consumed) by default. Only unmatched keys, and BACK or MENU events that are
	 * neither down nor up, reach the default dispatch.
	 */
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean ret_val = true;
		int code = event.getKeyCode();
		int action  = event.getAction();
		int inpdev  = event.getSource();

		if(code == KeyEvent.KEYCODE_BACK || code == KeyEvent.KEYCODE_MENU){
			Log.i(LOG_TAG, "dispatchKeyEvent   code=" + code + " action=" + action + " inpdev=" + inpdev);
			// Down maps to 1 and up maps to 0 in the proxy call. The default dispatch is skipped,
			// so the activity's own back or menu handling does not run for these actions.
			if(action == KeyEvent.ACTION_DOWN) //push key
				OCSXServiceProxy.getInstance().sendAndroidSoftKeyEvents(code,1);
			else if(action == KeyEvent.ACTION_UP) //release
				OCSXServiceProxy.getInstance().sendAndroidSoftKeyEvents(code,0);
			else
				ret_val = super.dispatchKeyEvent(event);
		}else if(code == KeyEvent.KEYCODE_HOME || code == 98 || code == 100){
			// These codes are logged and consumed, because ret_val stays true.
			Log.i(LOG_TAG, "dispatchKeyEvent code=" + code + " action=" + action + " inpdev=" + inpdev);
		}else if( (inpdev == INPUTDEVICE_EX_KEY) && (code == KEYCODE_EX1_KEY || code == KEYCODE_EX2_KEY || code == KEYCODE_EX3_KEY) ){
			//Keyboard push
			Log.i(LOG_TAG, "dispatchKeyEvent() EX code=" + code + " action=" + action + " inpdev=" + inpdev);
		}else if((event.getSource() & 0x101) == 0x101){
			// 外部キーボードからのキー入力
			if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER || event.getKeyCode() == KeyEvent.KEYCODE_NUMPAD_ENTER) {
				// Enter down is swallowed without sending. On release, the extra send below uses
				// action 0, and the general send then uses the event's up action. A single Enter
				// press therefore reaches the proxy as two events on release.
				if(event.getAction() == KeyEvent.ACTION_DOWN)
					return true;
				else if(event.getAction() == KeyEvent.ACTION_UP){
					OCSXServiceProxy.getInstance().sendExternalDeviceKeyEvent(createExkbBitflag(event),	event.getScanCode(), 0);
				}	
			}

			// Auto-repeat events are dropped, so a held key sends only its first down and its up.
			if(event.getRepeatCount() == 0) {
				OCSXServiceProxy.getInstance().sendExternalDeviceKeyEvent(createExkbBitflag(event),	event.getScanCode(), event.getAction());
			}
			return true;

		}else{
			ret_val = super.dispatchKeyEvent(event);
		}

		return ret_val;
	}

	/**
	 * スタートボタンの状態をADVOP UIに従って変更
	 *
	 * @param ledState
	 *            スタートボタンの状態
	 */
	private void setStartButtonState(LEDState ledState) {

		if (LEDState.OFF == ledState) {
			this.setLedOff();
		} else if (LEDState.RED_ON == ledState) {
			this.setLedRedOn();
		} else if (LEDState.GRN_ON == ledState || LEDState.ON == ledState) {
			this.setLedGreenOn();
		} else if (LEDState.TWN_ON == ledState) {
			this.setLedTwinOn();
		} else if (LEDState.RED_BLINK == ledState) {
			this.setLedRedBrink();
		} else if (LEDState.GRN_BLINK == ledState) {
			this.setLedGreenBrink();
		} else if (LEDState.TWN_BLINK == ledState) {
			this.setLedTwinBrink();
		}
	}

	/**
	 * LED(ステートフル)の状態を変更
	 *
	 * @param statusArray
	 *            変更するLEDの状態
	 */
	public void changeStatefulLed(int[] statusArray) {
		if (statusArray != null) {
			// スタートボタンの状態を更新
			LEDState startButtonState = LEDState.getEnum(statusArray[1]);
			// 割り込みボタンの状態を更新
			LEDState warikomiButtonState = LEDState.getEnum(statusArray[2]);
			// カンタン操作ボタンの状態を更新
			LEDState simpleButtonState = LEDState.getEnum(statusArray[74]);

			// そのイベントをADVOP UIにcallback
			this.setStartButtonState(startButtonState);

			// Only OFF and ON change the toggle. Any other state, such as a blink, leaves the
			// current check state as it is.
			if (warikomiButtonState == LEDState.OFF) {
				this.changeWarikomiButtonChecked(false);
			} else {
				// 割り込みはピカピカできない。
				if (warikomiButtonState == LEDState.ON) {
					this.changeWarikomiButtonChecked(true);
				}
			}

			if (simpleButtonState == LEDState.OFF) {
				this.changeSimpleButtonChecked(false);
			} else {
				// カンタン操作ボタンはピカピカできない。。
				if (simpleButtonState == LEDState.ON) {
					this.changeSimpleButtonChecked(true);
				}
			}

		} else {
			Log.w(LOG_TAG, "LedStatus not opened.");
		}
	}

	/**
	 * カンタン操作ボタンのチェック状態を変更
	 *
	 * @param checked
	 *            true->ON/false->OFF
	 */
	public void changeSimpleButtonChecked(boolean checked) {
		// A null lookup means the current key layer has no such button, and the call does nothing.
		ToggleHardKey simpleKey = (ToggleHardKey) findViewById(R.id.btnsmple);
		if (simpleKey != null) {
			if (checked) {
				// ONにされる。
				simpleKey.setStateOn();
			} else {
				// OFFにされる。
				simpleKey.setStateOff();
			}
		}
	}

	/**
	 * 割り込みボタンのチェック状態を変更
	 *
	 * @param checked
	 *            true->ON/false->OFF
	 */
	public void changeWarikomiButtonChecked(boolean checked) {
		// Same null tolerance as the simple button.
		ToggleHardKey warikomiKey = (ToggleHardKey) findViewById(R.id.btnwarikomibt);
		if (warikomiKey != null) {
			if (checked) {
				// チェックされる。
				warikomiKey.setStateOn();
			} else {
				// チェックが外される
				warikomiKey.setStateOff();
			}
		}
	}

	/**
	 * ソフトウェアキーボードの表示を変更
	 *
	 * @param show
	 *            false->非表示/ true->表示
	 * @param kind
	 *            表示を切り替えるソフトウェアキーボードの種類
	 */
	public void changeSoftKeyBoard(boolean show, SoftKeyBoardKind kind) {

		if(kind != null){
			int softKeyLayoutId = softKeyManager.convertSoftKeyLayoutId(kind);
			boolean isStartButtonEnable = softKeyManager.getStartButtonEnable(kind);
			this.setStartButtonVisibility(isStartButtonEnable);

			allocateHardKeyLayer(softKeyLayoutId);


			// 「ユーザーツール」ボタンの表示
			boolean visible = softKeyManager.isUserToolButtonVisible(show, kind);
			// The show flag is used only here, to let the manager decide whether the user tool key
			// appears.
			setUserToolButtonVisible(visible);

			boolean centerlayer = CenteringLayerStateHolder.getInstance().isgetCenteringLayerStatus();
			Log.i(LOG_TAG, "changeSoftKeyBoard() centerlayer =" + centerlayer);
			if(centerlayer){
				//layout display settings
				Resources res = getResources();
				int x = 110;
				int y = 80;

				AbsoluteLayout layoutViewLcd = (AbsoluteLayout)findViewById(R.id.myrectangle_view);
				AbsoluteLayout.LayoutParams lp = new AbsoluteLayout.LayoutParams(
						(int)res.getDimension(R.dimen.myrectangle_view_width),
						(int)res.getDimension(R.dimen.myrectangle_view_heigth), x, y);
				layoutViewLcd.setLayoutParams(lp);

				//layout display invisible
				//y - axis
				findViewById(R.id.btnreset).setVisibility(View.GONE);
				findViewById(R.id.lui_reset).setVisibility(View.GONE);

				//x - axis
				findViewById(R.id.btntenkey1).setVisibility(View.GONE);
				findViewById(R.id.numtenkey1).setVisibility(View.GONE);

				//x & y - axis
				findViewById(R.id.btntenkey2).setVisibility(View.GONE);
				findViewById(R.id.numtenkey2).setVisibility(View.GONE);
				findViewById(R.id.alphtenkey2).setVisibility(View.GONE);
				findViewById(R.id.btntenkey3).setVisibility(View.GONE);
				findViewById(R.id.numtenkey3).setVisibility(View.GONE);
				findViewById(R.id.alphtenkey3).setVisibility(View.GONE);
				findViewById(R.id.btntenkey4).setVisibility(View.GONE);
				findViewById(R.id.numtenkey4).setVisibility(View.GONE);
				findViewById(R.id.alphtenkey4).setVisibility(View.GONE);
				findViewById(R.id.btntenkey5).setVisibility(View.GONE);
				findViewById(R.id.numtenkey5).setVisibility(View.GONE);
				findViewById(R.id.alphtenkey5).setVisibility(View.GONE);
				findViewById(R.id.btntenkey6).setVisibility(View.GONE);
				findViewById(R.id.numtenkey6).setVisibility(View.GONE);
				findViewById(R.id.alphtenkey6).setVisibility(View.GONE);
				findViewById(R.id.btntenkey7).setVisibility(View.GONE);
				findViewById(R.id.numtenkey7).setVisibility(View.GONE);
				findViewById(R.id.alphtenkey7).setVisibility(View.GONE);
				findViewById(R.id.btntenkey8).setVisibility(View.GONE);
				findViewById(R.id.numtenkey8).setVisibility(View.GONE);
				findViewById(R.id.alphtenkey8).setVisibility(View.GONE);
				findViewById(R.id.btntenkey9).setVisibility(View.GONE);
				findViewById(R.id.numtenkey9).setVisibility(View.GONE);
				findViewById(R.id.alphtenkey9).setVisibility(View.GONE);
				findViewById(R.id.btntenkey0).setVisibility(View.GONE);
				findViewById(R.id.numtenkey0).setVisibility(View.GONE);
				findViewById(R.id.btntenkey_ast).setVisibility(View.GONE);
				findViewById(R.id.numtenkeyast).setVisibility(View.GONE);
				findViewById(R.id.btntenkey_sha).setVisibility(View.GONE);
				findViewById(R.id.numtenkeysha).setVisibility(View.GONE);
				findViewById(R.id.alphtenkeysha).setVisibility(View.GONE);
				findViewById(R.id.btntenkey_clr).setVisibility(View.GONE);
				findViewById(R.id.numtenkeyclr).setVisibility(View.GONE);
				findViewById(R.id.alphtenkeyclr).setVisibility(View.GONE);

				setStartButtonVisibility(false);


				AbsoluteLayout myRectangleView = (AbsoluteLayout)findViewById(R.id.myrectangle_view);

				GradientDrawable drawable_bk = new GradientDrawable();
				drawable_bk.mutate();
				drawable_bk.setShape(GradientDrawable.RECTANGLE);
				drawable_bk.setCornerRadius(5);
				drawable_bk.setColor(Color.parseColor("#00000000"));
				myRectangleView.setBackground(drawable_bk);

				AbsoluteLayout layoutLCDLayer = (AbsoluteLayout)findViewById(R.id.layout_lcdlayer);

				GradientDrawable drawable1 = new GradientDrawable();
				drawable1.mutate();
				drawable1.setShape(GradientDrawable.RECTANGLE);
				drawable1.setCornerRadius(5);
				drawable1.setColor(Color.parseColor("#888888"));
				layoutLCDLayer.setBackground(drawable1);

			}else{
				//layout display settings
				Resources res = getResources();
				int x = 8;
				int y = 50;

				AbsoluteLayout layoutViewLcd = (AbsoluteLayout)findViewById(R.id.myrectangle_view);
				AbsoluteLayout.LayoutParams lp = new AbsoluteLayout.LayoutParams(
						(int)res.getDimension(R.dimen.myrectangle_view_width),
						(int)res.getDimension(R.dimen.myrectangle_view_heigth), x, y);
				layoutViewLcd.setLayoutParams(lp);

				//layout display visible
				//y - axis
				findViewById(R.id.btnreset).setVisibility(View.VISIBLE);
				findViewById(R.id.lui_reset).setVisibility(View.VISIBLE);

				//x - axis
				findViewById(R.id.btntenkey1).setVisibility(View.VISIBLE);
				findViewById(R.id.numtenkey1).setVisibility(View.VISIBLE);

				findViewById(R.id.btntenkey2).setVisibility(View.VISIBLE);
				findViewById(R.id.numtenkey2).setVisibility(View.VISIBLE);
				findViewById(R.id.btntenkey3).setVisibility(View.VISIBLE);
				findViewById(R.id.numtenkey3).setVisibility(View.VISIBLE);
				findViewById(R.id.btntenkey4).setVisibility(View.VISIBLE);
				findViewById(R.id.numtenkey4).setVisibility(View.VISIBLE);
				findViewById(R.id.btntenkey5).setVisibility(View.VISIBLE);
				findViewById(R.id.numtenkey5).setVisibility(View.VISIBLE);
				findViewById(R.id.btntenkey6).setVisibility(View.VISIBLE);
				findViewById(R.id.numtenkey6).setVisibility(View.VISIBLE);
				findViewById(R.id.btntenkey7).setVisibility(View.VISIBLE);
				findViewById(R.id.numtenkey7).setVisibility(View.VISIBLE);
				findViewById(R.id.btntenkey8).setVisibility(View.VISIBLE);
				findViewById(R.id.numtenkey8).setVisibility(View.VISIBLE);
				findViewById(R.id.btntenkey9).setVisibility(View.VISIBLE);
				findViewById(R.id.numtenkey9).setVisibility(View.VISIBLE);
				findViewById(R.id.btntenkey0).setVisibility(View.VISIBLE);
				findViewById(R.id.numtenkey0).setVisibility(View.VISIBLE);
				findViewById(R.id.btntenkey_ast).setVisibility(View.VISIBLE);
				findViewById(R.id.numtenkeyast).setVisibility(View.VISIBLE);
				findViewById(R.id.btntenkey_sha).setVisibility(View.VISIBLE);
				findViewById(R.id.numtenkeysha).setVisibility(View.VISIBLE);
				findViewById(R.id.btntenkey_clr).setVisibility(View.VISIBLE);
				findViewById(R.id.numtenkeyclr).setVisibility(View.VISIBLE);

				switch (SoftKeyManager.getInstance().getDestination()) {
				case NA:
				case AS:
				case KO:
					findViewById(R.id.alphtenkey2).setVisibility(View.VISIBLE);
					findViewById(R.id.alphtenkey3).setVisibility(View.VISIBLE);
					findViewById(R.id.alphtenkey4).setVisibility(View.VISIBLE);
					findViewById(R.id.alphtenkey5).setVisibility(View.VISIBLE);
					findViewById(R.id.alphtenkey6).setVisibility(View.VISIBLE);
					findViewById(R.id.alphtenkey7).setVisibility(View.VISIBLE);
					findViewById(R.id.alphtenkey8).setVisibility(View.VISIBLE);
					findViewById(R.id.alphtenkey9).setVisibility(View.VISIBLE);
					break;
				case DOM:
					findViewById(R.id.alphtenkeyclr).setVisibility(View.VISIBLE);
					findViewById(R.id.alphtenkeysha).setVisibility(View.VISIBLE);
					break;
				default:
					break;
				}

				// Unlike onResume, which asks the manager with a null kind, this uses the value
				// computed for the new kind.
				setStartButtonVisibility(isStartButtonEnable);


				AbsoluteLayout myRectangleView = (AbsoluteLayout)findViewById(R.id.myrectangle_view);

				GradientDrawable drawable_bk = new GradientDrawable();
				drawable_bk.mutate();
				drawable_bk.setShape(GradientDrawable.RECTANGLE);
				drawable_bk.setCornerRadius(5);
				drawable_bk.setColor(Color.parseColor("#000000"));
				myRectangleView.setBackground(drawable_bk);

				AbsoluteLayout layoutLCDLayer = (AbsoluteLayout)findViewById(R.id.layout_lcdlayer);

				GradientDrawable drawable1 = new GradientDrawable();
				drawable1.mutate();
				drawable1.setShape(GradientDrawable.RECTANGLE);
				drawable1.setCornerRadius(5);
				drawable1.setColor(Color.parseColor("#00000000"));
				layoutLCDLayer.setBackground(drawable1);
			}
		}
	}

	/**
	 * Serializes judgeRenderer and setRenderer. Both take stopObject inside through stopRenderer,
	 * so the lock order is rendererObject, then stopObject.
	 */
	Object rendererObject;

	/**
	 * Written only under stopObject. The visibility handlers read it under the same lock;
	 * HomeCheckTimerTask reads it under timerObject.
	 */
	public boolean stopRendererState = false;

	/**
	 * Milliseconds before a show message is handled when rendering resumes without the home
	 * handler.
	 */
	public final int HOME_DELAY = 300;

	/**
	 * Stopping disables touch reception and texture loading. Resuming re-enables both and requests
	 * one render. Visibility is left to the two handlers.
	 */
	public void stopRenderer(boolean stop) {
		synchronized (stopObject) {
			Log.i("LegacyUI", "stopRenderer " + stop);
			stopRendererState = stop;
			if (stop) {
				touchKeyLayer.setReceiveEventFlag(false);
				surfaceView.setLoadTex(false);
			} else {
				touchKeyLayer.setReceiveEventFlag(true);
				surfaceView.setLoadTex(true);
				surfaceView.requestRender();
			}
		}
	}

	/**
	 * When the proxy reports the home display, rendering stops and a hide is queued. With the flag
	 * set, the proxy's home handler is posted and the home-check timer starts. Otherwise rendering
	 * resumes, and the show is immediate with the flag or delayed 300 ms without it.
	 */
	public void judgeRenderer(boolean call_disphomehandler) {
		synchronized (rendererObject) {
			OCSXServiceProxy proxy = OCSXServiceProxy.getInstance();
			boolean dispHome = proxy.isDispHome();
			Log.i("LegacyUI", "judgeRenderer IN " + call_disphomehandler + " dispHome= " + dispHome);
			if (dispHome) {
				stopRenderer(true);
				itemUnvisibleHander.sendEmptyMessage(0);
				if (call_disphomehandler == true) {
					proxy.new DispHomeHandler().sendEmptyMessage(30);
					startTimer();
				}
			} else {
				stopRenderer(false);
				if (call_disphomehandler == true) {
					itemVisibleHander.sendEmptyMessage(0);
				} else {
					itemVisibleHander.sendEmptyMessageDelayed(0, HOME_DELAY);
				}
			}
			Log.i("LegacyUI", "judgeRenderer OUT ");
		}
	}

	/**
	 * Calls set_duringHome on the proxy and logs the home state before and after. Rendering then
	 * resumes, with the surface shown after 300 ms, whatever the arguments or home state.
	 */
	public void setRenderer(int visible, int startRenderer, int set_duringHome) {
		synchronized (rendererObject) {
			OCSXServiceProxy proxy = OCSXServiceProxy.getInstance();
			Log.i("LegacyUI", "setRenderer IN " + visible + "," + startRenderer + "," + set_duringHome);
			boolean predispHome = proxy.isDispHome();
			proxy.set_duringHome();
			boolean dispHome = proxy.isDispHome();
			Log.i("LegacyUI", "dispHome pre= " + predispHome + " set= " + dispHome);
			stopRenderer(false);
			itemVisibleHander.sendEmptyMessageDelayed(0, HOME_DELAY);
			Log.i("LegacyUI", "setRenderer OUT ");
		}
	}

	public Handler itemVisibleHander;
	public Handler itemUnvisibleHander;
	Object stopObject;

	private void setUserToolButtonVisible(boolean isVisible) {

		HardKey utKey = (HardKey) findViewById(R.id.btnusertool);
		if (utKey != null) {
			if (isVisible) {
				// Clears any pressed state left from before the key was hidden, before it becomes
				// visible and enabled again.
				utKey.setPressed(false);
				utKey.setVisibility(View.VISIBLE);
				utKey.setEnabled(true);
			} else {
				utKey.setVisibility(View.GONE);
				utKey.setEnabled(false);
			}
		}
	}

	/**
	 * Maps a Function name to an id and sends that hard key as a press (1) followed by a release
	 * (0). For example, "Copy" gives 27, then sendHardKeyEvent(27, 1) and sendHardKeyEvent(27, 0).
	 * An unknown name leaves -1 and sends nothing. Any non-null name replaces the intent with an
	 * empty one, so a later resume does not resend.
	 */
	private void changeAppFromIntent() {
			Intent intent = getIntent();
			if (intent != null) {
				String functionName = intent.getStringExtra("Function");
				if (functionName != null) {
					int apl_id = -1;

					if ( functionName.equals("Copy")) {
						apl_id = 27;
					} else if ( functionName.equals("FAX")) {
						apl_id = 28;
					}else if ( functionName.equals("Printer")) {
						apl_id = 29;
					}else if ( functionName.equals("Scanner")) {
						apl_id = 30;
					}else if ( functionName.equals("DocumntBox")) {
						apl_id = 31;
					}else if ( functionName.equals("UserTool")) {
						apl_id = 18;
					}else if ( functionName.equals("Simple")) {
						apl_id = 89;
					}else if ( functionName.equals("Status")) {
						apl_id = 94;
					}else if ( functionName.equals("Home")) {
						apl_id = 95;
					}else if ( functionName.equals("Power")) {
						apl_id = 38;
					}

					if ( apl_id > 0) {
						OCSXServiceProxy.getInstance().sendHardKeyEvent(apl_id, 1);
						OCSXServiceProxy.getInstance().sendHardKeyEvent(apl_id, 0);
					}

					Log.i(LOG_TAG, "Change Aplication Trying...: " + functionName);

					setIntent(new Intent());
				}
			}
	}

	/**
	 * Both bounds are inclusive: (1024, 600) is forwarded, but (1025, 0) and the -1 default are
	 * not. The extras are then reset to -1, so each intent forwards at most one tap. The message
	 * carries code 30 with x in arg1 and y in arg2.
	 */
	private boolean sendTapFromIntent() {
		Intent intent = getIntent();
		if (intent != null) {
			int tap_x = intent.getIntExtra("tap_x", -1);
			int tap_y = intent.getIntExtra("tap_y", -1);

			boolean hasTapResult = false;
			if (tap_x >= 0 && tap_x <= 1024 && tap_y >= 0 && tap_y <= 600) {
				OCSXServiceProxy.RetryTapHandler rthandler = OCSXServiceProxy.getInstance().new RetryTapHandler();
				Message msg = rthandler.obtainMessage(30, tap_x, tap_y);
				rthandler.sendMessage(msg);
				hasTapResult = true;
			}
			intent.putExtra("tap_x", -1);
			intent.putExtra("tap_y", -1);
			return hasTapResult;
		}
		return false;
	}

	boolean restartForce = false;

	/**
	 * display_mode 1 forces display, and 2 also sets restartForce. The extra is not cleared, so
	 * every resume forces display until the intent is replaced.
	 */
	private boolean checkForceDisplay() {
		Intent intent = getIntent();
		if (intent != null) {
			int displaymode = intent.getIntExtra("display_mode", -1);
			if (displaymode == 1) {
				return true;
			} else if (displaymode == 2) {
				restartForce = true;
				Log.i(LOG_TAG, "checkForceDisplay restartForce");
				return true;
			}
		}
		return false;
	}

	private void initService() {
		// The intent's action is the fully qualified name of ServiceInterface, and the proxy is
		// the connection. A failed bind is only logged, so later proxy calls run without a bound
		// service.
		final Intent serviceIntent = new Intent(ServiceInterface.class.getName());
		final boolean bindedFlag = bindService(serviceIntent, OCSXServiceProxy.getInstance(), Context.BIND_AUTO_CREATE);
		if (bindedFlag) {
			Log.i(LOG_TAG, "bind OK");
		} else {
			Log.e(LOG_TAG, "bind NG");
		}
	}

	/**
	 * Attaches the one shared listener to each key in the ten-key and variable-key layers and
	 * registers it with the touch layer. A child matching both type checks goes through both.
	 */
	private void initRegisterHardkey() {
		AbsoluteLayout layout_tenlayer = (AbsoluteLayout) findViewById(R.id.layout_tenkeylayer);
		AbsoluteLayout layout_variablekeylayer = (AbsoluteLayout) findViewById(R.id.layout_variablekeylayer);
		HardKeyOnClickLisntener listener = new HardKeyOnClickLisntener();

		for (int i = 0; i < layout_tenlayer.getChildCount(); i++) {
			View child = layout_tenlayer.getChildAt(i);
			if ( child instanceof HardKey) {
				HardKey keycontrolbutton = (HardKey)child;
				keycontrolbutton.setOnClickButtonListener(listener);
				touchKeyLayer.registerHardkey(keycontrolbutton);
			}
			if ( child instanceof ToggleHardKey) {
				ToggleHardKey toggleHardKey = (ToggleHardKey)child;
				toggleHardKey.setOnClickButtonListener(listener);
				touchKeyLayer.registerHardkey(toggleHardKey);
			}
		}

		for (int i = 0; i < layout_variablekeylayer.getChildCount(); i++) {
			View child = layout_variablekeylayer.getChildAt(i);
			if ( child instanceof HardKey) {
				HardKey keycontrolbutton = (HardKey)child;
				keycontrolbutton.setOnClickButtonListener(listener);
				touchKeyLayer.registerHardkey(keycontrolbutton);
			}
			if ( child instanceof ToggleHardKey) {
				ToggleHardKey toggleHardKey = (ToggleHardKey)child;
				toggleHardKey.setOnClickButtonListener(listener);
				touchKeyLayer.registerHardkey(toggleHardKey);
			}
		}
	}

	/**
	 * Same registration as initRegisterHardkey. allocateHardKeyLayer calls it after re-inflating
	 * keys, once the touch layer's old registrations have been dropped.
	 */
	private void setRegisterHardkey() {
		AbsoluteLayout layout_tenlayer = (AbsoluteLayout) findViewById(R.id.layout_tenkeylayer);
		AbsoluteLayout layout_variablekeylayer = (AbsoluteLayout) findViewById(R.id.layout_variablekeylayer);
		HardKeyOnClickLisntener listener = new HardKeyOnClickLisntener();

		for (int i = 0; i < layout_tenlayer.getChildCount(); i++) {
			View child = layout_tenlayer.getChildAt(i);
			if ( child instanceof HardKey) {
				HardKey keycontrolbutton = (HardKey)child;
				keycontrolbutton.setOnClickButtonListener(listener);
				touchKeyLayer.registerHardkey(keycontrolbutton);
			}
			if ( child instanceof ToggleHardKey) {
				ToggleHardKey toggleHardKey = (ToggleHardKey)child;
				toggleHardKey.setOnClickButtonListener(listener);
				touchKeyLayer.registerHardkey(toggleHardKey);
			}
		}

		for (int i = 0; i < layout_variablekeylayer.getChildCount(); i++) {
			View child = layout_variablekeylayer.getChildAt(i);
			if ( child instanceof HardKey) {
				HardKey keycontrolbutton = (HardKey)child;
				keycontrolbutton.setOnClickButtonListener(listener);
				touchKeyLayer.registerHardkey(keycontrolbutton);
			}
			if ( child instanceof ToggleHardKey) {
				ToggleHardKey toggleHardKey = (ToggleHardKey)child;
				toggleHardKey.setOnClickButtonListener(listener);
				touchKeyLayer.registerHardkey(toggleHardKey);
			}
		}
	}

	/**
	 * Detaches the changeable key container, empties it, inflates the new layout into it and
	 * re-adds it to the base layout. The LCD layer and touch layer are then brought to the front
	 * so they stay above the new keys. Old key registrations are dropped before the layers are
	 * scanned again.
	 */
	private synchronized void allocateHardKeyLayer(int resId) {
		View hardKeyLayer = findViewById(R.id.layout_changekey_parent);

		ViewGroup parent = (ViewGroup) hardKeyLayer.getParent();
		if (parent != null) {
			parent.removeView(hardKeyLayer);
		}
		((ViewGroup) hardKeyLayer).removeAllViews();

		// The inflated children go directly into the emptied container, which keeps its id for the
		// next swap.
		View.inflate(this, resId, (ViewGroup)hardKeyLayer);

		AbsoluteLayout absoute = (AbsoluteLayout) findViewById(R.id.layout_baselayout);
		absoute.addView(hardKeyLayer);

		AbsoluteLayout lcdLayer = (AbsoluteLayout) findViewById(R.id.layout_lcdlayer);
		lcdLayer.bringToFront();

		TouchEventLayer layer = (TouchEventLayer) findViewById(R.id.touchlayer);
		layer.bringToFront();
		touchKeyLayer.unregisterHardKey();
		setRegisterHardkey();
		startButtonAnimation();
	}

	/**
	 * スタートボタンのライトをすべてOFFにして、状態を変更する。
	 */
	private void setLedOff() {
		if (true == isBlink) {
			blinkTimer.cancel();
			isBlink = false;
		}
		this.setStartButtonState(false);
		this.setStartButtonLight(false);
		this.setStartButtonLedGreen(false);
		this.setStartButtonLedRed(false);
	}

	/**
	 * スタートボタンのレッドをONしてそのままにする。
	 */
	private void setLedRedOn() {
		if (true == isBlink) {
			blinkTimer.cancel();
			isBlink = false;
		}
		this.setStartButtonState(false);
		this.setStartButtonLight(false);
		this.setStartButtonLedGreen(false);
		this.setStartButtonLedRed(true);
	}

	/**
	 * スタートボタンのグリーンをONしてそのままにする。
	 */
	private void setLedGreenOn() {
		if (true == isBlink) {
			blinkTimer.cancel();
			isBlink = false;
		}
		this.setStartButtonState(true);
		this.setStartButtonLight(true);
		this.setStartButtonLedGreen(true);
		this.setStartButtonLedRed(false);
	}

	/**
	 * スタートボタンのレッドとグリーンをONしてそのままにする。
	 */
	private void setLedTwinOn() {
		if (true == isBlink) {
			blinkTimer.cancel();
			isBlink = false;
		}
		this.setStartButtonState(true);
		this.setStartButtonLight(false);
		this.setStartButtonLedGreen(true);
		this.setStartButtonLedRed(true);
	}

	/**
	 * スタートボタンのレッドをブリンクする。
	 */
	private void setLedRedBrink() {
		if (true == isBlink) {
			blinkTimer.cancel();
			isBlink = false;
		}
		this.setStartButtonState(false);
		this.setStartButtonLight(false);
		this.setStartButtonLedGreen(false);
		// Red visibility is not set here; the blink ticks sent to ledHander with kind 1 control
		// it.
		this.startBrinkTask(1);
	}

	/**
	 * スタートボタンのグリーンをブリンクする。
	 */
	private void setLedGreenBrink() {
		if (true == isBlink) {
			blinkTimer.cancel();
			isBlink = false;
		}
		this.setStartButtonState(false);
		this.setStartButtonLight(false);
		this.setStartButtonLedRed(false);
		// Kind 2 blinks green. Red is forced off first, and green is left to the tick handler.
		this.startBrinkTask(2);
	}

	/**
	 * スタートボタンのレッドとグリーンをブリンクする。
	 */
	private void setLedTwinBrink() {
		if (true == isBlink) {
			blinkTimer.cancel();
			isBlink = false;
		}
		this.setStartButtonState(false);
		this.setStartButtonLight(false);
		// Kind 0 blinks both LEDs, so neither is set here.
		this.startBrinkTask(0);
	}

	/**
	 * STARTボタンのブリンクタスクを紐づける
	 *
	 * @param kind
	 *            ブリンクする種類 1:ブリンク −レッド 2:ブリンク −グリーン 0:ブリンク− レッドとグリーン
	 */
	private void startBrinkTask(final int kind) {

		// 500ms周期でLEDハンドラにメッセージを送る
		if(isStartButton){
			TimerTask blinkTask = new TimerTask() {
							@Override
							public void run() {
								final Message message = ledHander.obtainMessage();
								message.arg1 = kind;
								message.sendToTarget();
							}
			};
			blinkTimer = new Timer();
			blinkTimer.schedule(blinkTask, 0, 500);
			isBlink = true;
		}
	}
	
	/**
	 * スタートボタンの表示をセットする
	 * @param isVisible
	 */
	public void setStartButtonVisibility(boolean isVisible){
			Button startKey = (Button)findViewById(R.id.btnstart);
			View startButtonText = findViewById(R.id.lui_start);
			if (isVisible) {
				startKey.setVisibility(View.VISIBLE);
				startKey.setEnabled(true);
				startButtonText.setVisibility(View.VISIBLE);
				startButtonText.setEnabled(true);
				isStartButton = true;
			} else {
				ImageButton greenLed = (ImageButton)findViewById(R.id.image_startled_green);
				ImageButton redLed = (ImageButton)findViewById(R.id.image_startled_red);
				ImageButton light = (ImageButton)findViewById(R.id.image_starteffect);
				startKey.setVisibility(View.GONE);
				startKey.setEnabled(false);
				greenLed.setVisibility(View.GONE);
				greenLed.setEnabled(false);
				redLed.setVisibility(View.GONE);
				redLed.setEnabled(false);
				light.setVisibility(View.GONE);
				light.setEnabled(false);
				startButtonText.setVisibility(View.GONE);
				startButtonText.setEnabled(false);
				isStartButton = false;
			}
	}

	/**
	 * スタートボタンが表示されているかどうか
	 */
	boolean isStartButton = false;

	/**
	 * スタートボタンの背景を有効/無効の状態に切り替える
	 */
	private void setStartButtonState(boolean isEnable) {
		if(isStartButton){
			Button startKey = (Button)findViewById(R.id.btnstart);
			if (isEnable) {
				// 有効の場合
				startKey.setBackgroundResource(R.drawable.xml_bt_legacystart);
			} else {
				// 無効の場合
				startKey.setBackgroundResource(R.drawable.xml_bt_legacystart_gray);
			}
		}
	}

	/**
	 * スタートボタンのグリーンを変化する
	 *
	 * @param visiable
	 *            true->表示/ false->非表示
	 */
	public void setStartButtonLedGreen(boolean visiable) {
		if(isStartButton){
			ImageButton greenLed = (ImageButton)findViewById(R.id.image_startled_green);
			if(visiable){
				greenLed.setVisibility(View.VISIBLE);
			}else{
				greenLed.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * スタートボタンのレッドを変化する
	 *
	 * @param visiable
	 *            true->表示/ false->非表示
	 */
	public void setStartButtonLedRed(boolean visiable) {
		if(isStartButton){
			ImageButton redLed = (ImageButton)findViewById(R.id.image_startled_red);
			if(visiable){
				redLed.setVisibility(View.VISIBLE);
			}else{
				redLed.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * スタートボタンの光の点滅表示を切り替える
	 *
	 * @param isVisiable
	 *            true->点滅表示/ false->非表示
	 */
	private void setStartButtonLight(boolean isVisiable) {
		if(isStartButton){
			ImageButton light = (ImageButton)findViewById(R.id.image_starteffect);
			if(isVisiable){
				AlphaAnimation start_animation;
				// Fades from opaque to clear over 1000 ms and reverses forever, so one full pulse
				// takes 2000 ms. Hiding the light also detaches the animation.
				start_animation = new AlphaAnimation(1.0f, 0.0f);
				start_animation.setRepeatCount(Animation.INFINITE);
				start_animation.setRepeatMode(Animation.REVERSE);
				start_animation.setDuration(1000);
				light.setVisibility(View.VISIBLE);
				light.setAnimation(start_animation);
			}else{
				light.setVisibility(View.INVISIBLE);
				light.setAnimation(null);
			}
		}
	}

	/**
	 * Start Animationをする。
	 */
	private void startButtonAnimation() {
		if(isStartButton){
			View c2sAnimation = findViewById(R.id.btnstart);
			// Posted so it runs after the button has a background. The background must be a
			// StateListDrawable, or the cast fails. setVisible(true, true) restarts its animation.
			c2sAnimation.post(new Runnable() {
				@Override
				public void run() {
					View c2sAnimation = findViewById(R.id.btnstart);
					StateListDrawable c2sButton = (StateListDrawable) c2sAnimation.getBackground();
					c2sButton.setVisible(true, true);
				}
			});
		}
	}


	/**
	 * 相手先に合わせてソフトウェアキーボードの表記を切り替える
	 *
	 * @param dest
	 *            切り替え後の相手先
	 */

	private void setDestination(Destination dest) {

		softKeyDest = dest;
		switch (dest) {
		case NA:
		case AS:
		case KO:
			findViewById(R.id.alphtenkey2).setVisibility(View.VISIBLE);
			findViewById(R.id.alphtenkey3).setVisibility(View.VISIBLE);
			findViewById(R.id.alphtenkey4).setVisibility(View.VISIBLE);
			findViewById(R.id.alphtenkey5).setVisibility(View.VISIBLE);
			findViewById(R.id.alphtenkey6).setVisibility(View.VISIBLE);
			findViewById(R.id.alphtenkey7).setVisibility(View.VISIBLE);
			findViewById(R.id.alphtenkey8).setVisibility(View.VISIBLE);
			findViewById(R.id.alphtenkey9).setVisibility(View.VISIBLE);
			break;
		case DOM:
			findViewById(R.id.alphtenkeyclr).setVisibility(View.VISIBLE);
			findViewById(R.id.alphtenkeysha).setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
		PopupManager.getInstance().setDestination(dest);
	}

	/**
	 * SystemMode Factoryモードを設定する
	 */
	public void setFactoryMode(boolean mode) {

		softKeyManager.setFactoryMode(mode);
		// The manager is updated first, so the key layout id it returns reflects the new factory
		// mode.
		this.allocateHardKeyLayer(softKeyManager.getSoftKeyId());
	}

	/**
	 * Polls the home state every 10 ms after a 10 ms delay. Each run compares count before
	 * incrementing it, so with countMax 500 the home launch goes out on run 501, about 10 + 500 ×
	 * 10 = 5010 ms after scheduling. Shutdown, force transition, or the home display or stopped
	 * rendering ending all cancel it early.
	 */
	class HomeCheckTimerTask extends TimerTask {
		int count = 0;
		int countMax = -1;
		Context context = null;

		public HomeCheckTimerTask(Context context, int countMax) {
			count = 0;
			this.countMax = countMax;
			this.context = context;
		}

		public void setCountMax(int pCountMax) {
			countMax = pCountMax;
		}

		public void run() {
			synchronized (timerObject) {
				// stopTimer sets countMax to -1, so a run that starts after that cancels
				// immediately.
				if (countMax > 0) {
					boolean dispHome;
					boolean shutdown;
					boolean isForceTransitionMode;
					OCSXServiceProxy proxy = OCSXServiceProxy.getInstance();
					dispHome = proxy.isDispHome();
					shutdown = proxy.isShutdownState();
					isForceTransitionMode = proxy.isForceTransitionMode();

					// DISPHOMEを受信しているかつまた描画を止めている最中かを動作の判定とする。
					if (dispHome && stopRendererState) {
						if (shutdown) {
							cancel();
						} else if (isForceTransitionMode) {
							cancel();
						} else if (count >= countMax) {
							
							Log.i(LOG_TAG, "gwhome timeout");
							// The home intent is not started directly. It travels as an extra in a
							// broadcast, and the receiving component starts it.
							Intent intent = new Intent(Intent.ACTION_MAIN);
							intent.addCategory(Intent.CATEGORY_HOME);
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

							Intent start_act_intent = new Intent();
							start_act_intent.setAction("jp.co.velralio.advop.legacyappmanager.ACTION_START_ACTIVITY");
							start_act_intent.putExtra("jp.co.velralio.advop.legacyappmanager.START_APP_INTENT", intent);
							context.sendBroadcast(start_act_intent);

							// cancel stops only this task; the Timer object stays in
							// homeCheckTimer until stopTimer clears it.
							cancel();
						}
					} else {
						cancel();
					}
					count++;
				} else {
					cancel();
				}
			}
		}
	}

	public void startTimer() {
		synchronized (timerObject) {
			// Does nothing while homeCheckTimer is set, even after its task has cancelled itself.
			// A new check runs only after stopTimer, called from onPause, clears the field.
			if (homeCheckTimer == null) {
				homeCheckTimer = new Timer();
				homeCheckTimerTask = new HomeCheckTimerTask(this, 500);
				homeCheckTimer.schedule(homeCheckTimerTask, 10, 10);
			}
		}
	}

	public void stopTimer() {
		synchronized (timerObject) {
			if (homeCheckTimerTask != null) {
				homeCheckTimerTask.setCountMax(-1);
				// countMax is reset before cancel, under the same lock the task's run holds, so a
				// run already queued sees -1 and cancels itself.
				homeCheckTimerTask.cancel();
				homeCheckTimerTask = null;
			}
			if (homeCheckTimer != null) {
				homeCheckTimer.cancel();
				homeCheckTimer = null;
			}
		}
	}

	Object timerObject;
	Timer homeCheckTimer = null;
	HomeCheckTimerTask homeCheckTimerTask = null;
	boolean isForeground = false;


	/**
	 * Walks only the ten-key layer and asks each HardKey to check its send status. Keys in the
	 * variable-key layer are not visited.
	 */
	private void CheckHkeySendStatus() {
		AbsoluteLayout layout_tenlayer = (AbsoluteLayout) findViewById(R.id.layout_tenkeylayer);
		for (int i = 0; i < layout_tenlayer.getChildCount(); i++) {
			View child = layout_tenlayer.getChildAt(i);
			if ( child instanceof HardKey) {
				HardKey keycontrolbutton = (HardKey)child;
				keycontrolbutton.checkSendStatus();
			}

		}
	}

	/**
	 * Resets the send status of each HardKey in the ten-key layer when the activity resumes.
	 */
	private void ClearHkeySendStatus() {
		AbsoluteLayout layout_tenlayer = (AbsoluteLayout) findViewById(R.id.layout_tenkeylayer);
		for (int i = 0; i < layout_tenlayer.getChildCount(); i++) {
			View child = layout_tenlayer.getChildAt(i);
			if ( child instanceof HardKey) {
				HardKey keycontrolbutton = (HardKey)child;
				keycontrolbutton.clearSendStatus();
			}

		}
	}
}
