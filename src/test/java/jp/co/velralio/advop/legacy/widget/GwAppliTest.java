/*
 * Robolectric tests of the home-screen widget: the GwAppli provider, the GwAppliService it starts,
 * the five-second alarm that starts that service again, and the switching of the components
 * through ReceiverRegister. placeWidget binds a widget id and replaces AppWidgetManager's binder
 * service with a proxy that copies updates and applies them to the shadow's views on the main
 * thread. It then sends the enabled and update broadcasts and creates the service. The service's
 * updateViewRequestThread runs in real time, so awaitCaptures polls the Controller stub's
 * getLatestTexture32bit calls with sleeps and looper idling. The @After step destroys any service
 * still held and joins that thread.
 */
package jp.co.velralio.advop.legacy.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViews;

import com.android.internal.appwidget.IAppWidgetService;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.ReflectionHelpers;

import jp.co.velralio.advop.legacy.Host;
import jp.co.velralio.advop.legacy.R;
import jp.co.velralio.advop.legacy.act.LCDActivity;
import jp.co.velralio.advop.legacy.jni.JNIReceiver;
import jp.co.velralio.advop.legacy.stub.Controller;
import jp.co.velralio.advop.legacy.util.ReceiverRegister;

@RunWith(RobolectricTestRunner.class)
public class GwAppliTest {
	/**
	 * Used both to bind the widget and in EXTRA_APPWIDGET_IDS, so the provider's updates reach the
	 * bound view.
	 */
	private static final int WIDGET_ID = 7;
	/**
	 * The action the alarm's PendingIntent carries; it is checked on the rescheduled alarm and
	 * sent directly in the restart test.
	 */
	private static final String ALARM = "jp.co.velralio.advop.legacy.widget.ACTION_START_MY_ALARM";
	private ServiceController<GwAppliService> widgetService;

	@After
	public void removeWidgetService() throws InterruptedException {
		if (widgetService != null) {
			// The thread is read by reflection before destroy, then joined for up to five seconds,
			// so its last work ends before the next test.
			Thread refresh = ReflectionHelpers.getField(widgetService.get(), "updateViewRequestThread");
			widgetService.destroy();
			widgetService = null;
			refresh.join(5000);
			// Runs whatever the thread posted to the main looper before it ended.
			Host.idle();
		}
	}

	@Test
	public void placedWidgetShowsControllerScreenAndTapOpensPanel() throws Exception {
		Host.boot();
		Application app = RuntimeEnvironment.getApplication();
		// The manifest's entry for the provider must point its appwidget-provider metadata at
		// R.xml.widgetgwappli.
		assertEquals(R.xml.widgetgwappli, app.getPackageManager().getReceiverInfo(provider(),
				PackageManager.GET_META_DATA).metaData.getInt(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER));
		int before = Controller.calls().size();
		placeWidget();
		awaitCaptures(before, 1);
		widgetService.startCommand(0, 2); // each alarm starts the service again; the image stays
		Host.idle();

		// The root of the widget's views is an ImageView showing the captured screen.
		ImageView screen = (ImageView) shadowOf(AppWidgetManager.getInstance(app)).getViewFor(WIDGET_ID);
		Bitmap shown = ((BitmapDrawable) screen.getDrawable()).getBitmap();
		// A 530 by 294 bitmap; (265, 147) below is its centre pixel.
		assertEquals(530, shown.getWidth());
		assertEquals(294, shown.getHeight());
		assertEquals(0xFF3A6EA5 & 0xF8FCF8, shown.getPixel(265, 147) & 0xF8FCF8); // RGB_565 keeps 5, 6, 5 bits

		app.sendBroadcast(new Intent("com.android.launcher")); // a draw keeps the tap
		// The launcher broadcast leads to a second capture, which redraws the view.
		awaitCaptures(before, 2);
		screen = (ImageView) shadowOf(AppWidgetManager.getInstance(app)).getViewFor(WIDGET_ID);
		// Drains earlier started activities, so the next read returns only the one the click
		// starts.
		while (shadowOf(app).getNextStartedActivity() != null) { }
		// The view is read again after the redraw, because full updates recreate it; its click
		// handler starts LCDActivity.
		screen.performClick();
		Host.idle();
		Intent tap = shadowOf(app).getNextStartedActivity();
		assertEquals(LCDActivity.class.getName(), tap.getComponent().getClassName());
		int beforeTap = Controller.calls().size();
		// Opening the panel with the tap's intent sends the controller a touch key event with 800,
		// 480 and 1.
		Host.openPanel(tap);
		List<String> sent = Controller.calls().subList(beforeTap, Controller.calls().size());
		assertTrue(sent.toString(), sent.contains("sendTouchKeyEventJNI 800 480 1"));
	}

	@Test
	public void alarmEveryFiveSecondsRestartsServiceUntilDisabled() {
		Application app = RuntimeEnvironment.getApplication();
		ShadowApplication shadowApp = shadowOf(app);
		ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
		// APPWIDGET_ENABLED starts the service.
		sendToProvider(new Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED));
		assertEquals(GwAppliService.class.getName(), shadowApp.getNextStartedService().getComponent().getClassName());
		// Taken before the update, so the alarm must fall after this moment.
		long now = System.currentTimeMillis();
		sendToProvider(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE));
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		// The trigger time is a multiple of 5000 ms and lies within about five seconds; for
		// example, an update at 1,002,300 ms gives 1,005,000.
		assertEquals(0, alarm.getTriggerAtMs() % 5000);
		assertTrue(alarm.getTriggerAtMs() > now && alarm.getTriggerAtMs() <= System.currentTimeMillis() + 5001);
		// The update schedules the alarm but starts no service itself.
		assertNull(shadowApp.getNextStartedService());

		// Firing the alarm sends its PendingIntent; the provider starts the service again and
		// schedules the next alarm.
		alarms.fireAlarm(alarm);
		Host.idle();
		assertEquals(GwAppliService.class.getName(), shadowApp.getNextStartedService().getComponent().getClassName());
		alarm = alarms.peekNextScheduledAlarm();
		assertEquals(ALARM, shadowOf(alarm.operation).getSavedIntent().getAction());

		// APPWIDGET_DISABLED stops the service; the alarm still held then neither starts it nor
		// schedules another.
		sendToProvider(new Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED));
		assertEquals(GwAppliService.class.getName(), shadowApp.getNextStoppedService().getComponent().getClassName());
		alarms.fireAlarm(alarm);
		Host.idle();
		assertNull(shadowApp.getNextStartedService());
		assertNull(alarms.peekNextScheduledAlarm());
	}

	/** After the process restarts with the widget still placed, the next alarm goes on refreshing it. */
	@Test
	public void alarmAfterProcessRestartKeepsRefreshingPlacedWidget() {
		Application app = RuntimeEnvironment.getApplication();
		// The widget is bound, but startflag is false, as a static boolean is in a fresh process.
		shadowOf(AppWidgetManager.getInstance(app)).bindAppWidgetId(WIDGET_ID, provider());
		ReflectionHelpers.setStaticField(GwAppli.class, "startflag", false);
		// Drains earlier starts, so the next read shows only what the alarm causes.
		while (shadowOf(app).getNextStartedService() != null) { }
		sendToProvider(new Intent(ALARM));
		assertEquals(GwAppliService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
	}

	/** The provider and its service are switched on and off as components. */
	@Test
	public void widgetComponentsAreSwitchedOnAndOff() {
		Application app = RuntimeEnvironment.getApplication();
		PackageManager packages = app.getPackageManager();
		// Disabled first, so the enabled state read next can only come from registWidget.
		packages.setComponentEnabledSetting(provider(), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);
		ReceiverRegister.registWidget(app);
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, packages.getComponentEnabledSetting(provider()));
		ReceiverRegister.unregistWidget(app);
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, packages.getComponentEnabledSetting(provider()));
	}

	@Test
	public void launcherPausesAndResumesRefreshAndOwnerChangeAsksForOne() throws Exception {
		Host.boot();
		Application app = RuntimeEnvironment.getApplication();
		int before = Controller.calls().size();
		GwAppliService service = placeWidget();
		awaitCaptures(before, 2); // draws 1 s and 3 s after the start, then every 30 s

		before = Controller.calls().size();
		app.sendBroadcast(new Intent("com.android.launcher"));
		// A launcher broadcast leads to one capture, and so does an owner-app change.
		awaitCaptures(before, 1);
		before = Controller.calls().size();
		new JNIReceiver().notifyBroadcastOwnerAplChanged(1);
		awaitCaptures(before, 1);

		// ACTION_HOME_HIDE pauses the refresh; the short real-time sleep gives the refresh thread
		// time to act on it before the next requests.
		app.sendBroadcast(new Intent("com.android.launcher").putExtra("ACTION_HOME", "ACTION_HOME_HIDE"));
		Host.idle();
		Thread.sleep(100);
		before = Controller.calls().size();
		app.sendBroadcast(new Intent("com.android.launcher"));
		new JNIReceiver().notifyBroadcastOwnerAplChanged(1);
		Host.idle();
		// During 1.5 s of real time, neither the launcher broadcast nor the owner change may
		// capture while paused.
		Thread.sleep(1500);
		assertEquals(0, captures(before));
		// ACTION_HOME_DISPLAY resumes the refresh, and exactly one capture follows.
		app.sendBroadcast(new Intent("com.android.launcher").putExtra("ACTION_HOME", "ACTION_HOME_DISPLAY"));
		awaitCaptures(before, 1);

		Thread refresh = ReflectionHelpers.getField(service, "updateViewRequestThread");
		// The service has two receivers registered, and destroying it removes both.
		assertEquals(2, serviceReceivers());
		// Calling the @After method directly destroys the service and clears widgetService, so the
		// framework's later call does nothing.
		removeWidgetService();
		assertFalse(refresh.isAlive());
		assertEquals(0, serviceReceivers());
	}

	/**
	 * Counts registered receivers whose class name starts with GwAppliService's, which includes
	 * its nested and anonymous classes such as GwAppliService$1.
	 */
	private static int serviceReceivers() {
		int count = 0;
		for (ShadowApplication.Wrapper registered : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
			count += registered.getBroadcastReceiver().getClass().getName().startsWith(GwAppliService.class.getName()) ? 1 : 0;
		}
		return count;
	}

	private static ComponentName provider() {
		return new ComponentName(RuntimeEnvironment.getApplication(), GwAppli.class);
	}

	/** The system's broadcast to the provider, as AppWidgetService sends it (explicit). */
	private static void sendToProvider(Intent intent) {
		// An explicit component, plus the bound id in EXTRA_APPWIDGET_IDS, as the provider would
		// receive them from the system.
		RuntimeEnvironment.getApplication().sendBroadcast(intent.setComponent(provider())
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {WIDGET_ID}));
		Host.idle();
	}

	/**
	 * The launcher places the widget, the system sends APPWIDGET_ENABLED and APPWIDGET_UPDATE and
	 * the host creates the service that was asked for. Robolectric's AppWidgetManager has no system
	 * service behind updateAppWidget(ComponentName, ...) and partiallyUpdateAppWidget: here the host's
	 * part hands those views (as the binder copies them) to the placed widgets on the main thread, a
	 * full update replacing the widget's views and a partial one applied onto them, if it has any.
	 */
	private GwAppliService placeWidget() {
		Application app = RuntimeEnvironment.getApplication();
		AppWidgetManager widgets = AppWidgetManager.getInstance(app);
		shadowOf(widgets).bindAppWidgetId(WIDGET_ID, provider());
		// Full updates recreate the views instead of reapplying onto them, so getViewFor returns a
		// new view after each one.
		shadowOf(widgets).setAlwaysRecreateViewsDuringUpdate(true);
		// The proxy answers only the full and partial update calls; every other call returns null
		// and has no effect.
		ReflectionHelpers.setField(widgets, "mService", Proxy.newProxyInstance(IAppWidgetService.class.getClassLoader(),
				new Class<?>[] {IAppWidgetService.class}, (proxy, method, args) -> {
					// In both calls the RemoteViews is the last argument; the full update passes
					// the provider's ComponentName first, and the partial update passes the id
					// array second.
					boolean full = method.getName().equals("updateAppWidgetProvider");
					if (full || method.getName().equals("partiallyUpdateAppWidgetIds")) {
						// Writing the views to a Parcel and reading them back copies them as the
						// binder does, so later changes the service makes to its RemoteViews do
						// not reach the placed widget.
						Parcel parcel = Parcel.obtain();
						((RemoteViews) args[args.length - 1]).writeToParcel(parcel, 0);
						parcel.setDataPosition(0);
						RemoteViews views = RemoteViews.CREATOR.createFromParcel(parcel);
						// Updates come from the refresh thread, so they are applied on the main
						// thread, where the host's views live.
						new Handler(Looper.getMainLooper()).post(() -> {
							if (full) {
								widgets.updateAppWidget(widgets.getAppWidgetIds((ComponentName) args[0]), views);
							} else {
								for (int id : (int[]) args[1]) {
									View placed = shadowOf(widgets).getViewFor(id);
									// An id with no view yet gets a full update; otherwise the
									// partial actions are applied onto the existing view.
									if (placed == null) {
										widgets.updateAppWidget(id, views);
									} else {
										views.reapply(app, placed);
									}
								}
							}
						});
					}
					return null;
				}));
		// Drains earlier started services, so the intent used to build the service is the one this
		// placement started.
		while (shadowOf(app).getNextStartedService() != null) { }
		sendToProvider(new Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED));
		sendToProvider(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE));
		// The service is built from the intent the provider started, then created and started with
		// startId 1.
		widgetService = Robolectric.buildService(GwAppliService.class, shadowOf(app).getNextStartedService())
				.create().startCommand(0, 1);
		Host.idle();
		return widgetService.get();
	}

	/**
	 * Both WAITING and TIMED_WAITING count, since the thread may wait with or without a timeout.
	 */
	private static boolean waiting(Thread thread) {
		return thread.getState() == Thread.State.WAITING || thread.getState() == Thread.State.TIMED_WAITING;
	}

	/**
	 * Counts getLatestTexture32bit calls made after index before.
	 */
	private static int captures(int before) {
		List<String> calls = Controller.calls();
		return Collections.frequency(calls.subList(before, calls.size()), "getLatestTexture32bit");
	}

	/**
	 * Waits (real time: the refresh thread's own waits) for the captures and for the thread to wait
	 * again with its views handed on, then lets the host apply them.
	 */
	private void awaitCaptures(int before, int count) throws InterruptedException {
		Thread refresh = ReflectionHelpers.getField(widgetService.get(), "updateViewRequestThread");
		// Up to 100 rounds of 50 ms, about five seconds, ending early once the count is reached
		// and the thread waits; each round idles so posted view updates run.
		for (int i = 0; i < 100 && (captures(before) < count || !waiting(refresh)); i++) {
			Host.idle();
			Thread.sleep(50);
		}
		Host.idle();
		// The count must be exact, so extra captures fail as well as missing ones.
		assertEquals(count, captures(before));
	}
}
