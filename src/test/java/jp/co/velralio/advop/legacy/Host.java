package jp.co.velralio.advop.legacy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import jp.co.velralio.advop.legacy.act.LCDActivity;
import jp.co.velralio.advop.legacy.stub.Controller;

/**
 * The host's part of the device, no more: delivers what Android delivers, creates the service that
 * was asked for and hands its binder to a bind, launches the panel as the launcher does.
 */
public final class Host {
	public static final String PACKAGE = "jp.co.velralio.advop.legacy";
	/** What the monitor service answers for MACHINE_DESTINATION (a Destination value); tests may change it. */
	public static int destination = 2;
	private static ServiceController<ServiceMain> service;

	private Host() {}

	/** BOOT_COMPLETED through StartReceiver to a created ServiceMain whose ServiceThread has run. */
	public static ServiceMain boot() throws InterruptedException {
		Application app = RuntimeEnvironment.getApplication();
		if (service != null) {
			// the service of an earlier test's device ends as its process would
			service.destroy();
		}
		// the monitor service answers the machine destination, so that no retry outlives the test
		app.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				getResultExtras(true).putInt("RESOURCE_OBJECT", destination);
			}
		}, new IntentFilter("jp.co.velralio.advop.monitorservice.GET_RESOURCE_DETAIL"));
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(PACKAGE));
		idle();
		Intent started = shadowOf(app).getNextStartedService();
		service = Robolectric.buildService(ServiceMain.class, started).create().startCommand(0, 1);
		awaitServiceThread();
		Intent bind = new Intent(ServiceInterface.class.getName());
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
				new ComponentName(app, ServiceMain.class), service.get().onBind(bind));
		return service.get();
	}

	/** Opens LCDActivity as the launcher would (extras may be null) and lets its bind connect. */
	public static ActivityController<LCDActivity> openPanel(Intent extras) {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName(PACKAGE, LCDActivity.class.getName());
		if (extras != null) {
			launch.putExtras(extras);
		}
		ActivityController<LCDActivity> panel = Robolectric.buildActivity(LCDActivity.class, launch).setup();
		idle();
		return panel;
	}

	/** Waits until the service's setup thread has run, then delivers what it sent. */
	public static void awaitServiceThread() throws InterruptedException {
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getName().equals("ServiceThread")) {
				thread.join();
			}
		}
		idle();
	}

	/** Runs the action as another app or the controller makes it; returns what reached the controller. */
	public static List<String> reachedController(Runnable action) {
		int before = Controller.calls().size();
		action.run();
		idle();
		List<String> calls = Controller.calls();
		return calls.subList(before, calls.size());
	}

	/** Installs another app of the copier with a data folder, so that its preferences can be had. */
	public static Context installApp(String packageName) throws Exception {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		info.applicationInfo.dataDir = RuntimeEnvironment.getTempDirectory().createIfNotExists(packageName).toString();
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app.getPackageManager()).installPackage(info);
		return app.createPackageContext(packageName, 0);
	}

	/** Runs what is due on the main looper. */
	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
