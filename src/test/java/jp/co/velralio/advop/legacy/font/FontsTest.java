/*
 * Checks the font handling driven by the controller's notices. This covers the asset copy and font
 * load on LUI boot, the saving of version information and the copy it then skips, and the signer
 * check on a data package. It also covers the font hazard path and the stop under the standalone
 * boot condition. Progress is read from exact log messages under the LegacyUI tag counted by
 * logged(), from Controller.calls(), from shared preferences named after the package, and from
 * recorded broadcasts. Logs and broadcasts build up within a test, so each check takes a count
 * first and compares against it.
 */
package jp.co.velralio.advop.legacy.font;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;

import jp.co.velralio.advop.legacy.Host;
import jp.co.velralio.advop.legacy.jni.JNIReceiver;
import jp.co.velralio.advop.legacy.jni.JNIWrapper;
import jp.co.velralio.advop.legacy.receiver.LUIDataInstalledReceiver;
import jp.co.velralio.advop.legacy.stub.Controller;

@RunWith(RobolectricTestRunner.class)
public class FontsTest {
	/**
	 * The app's data directory: fonts are copied under its resource folder, and the same path is
	 * passed to ocsLoadFont.
	 */
	private static final String BASE = "/data/data/" + Host.PACKAGE;
	private static final String START_ACTIVITY = "jp.co.velralio.advop.legacyappmanager.ACTION_START_ACTIVITY";
	private final JNIReceiver controller = new JNIReceiver();

	@After
	public void notStandalone() {
		// Resets the boot condition, which the standalone test sets to -1 through a broadcast, so
		// other tests copy normally.
		JNIWrapper.getInstance().setBootCondition(0);
	}

	/** LUI boot copies the font folders from the assets, loads them, and saving stores the versions. */
	@Test
	public void luiBootCopiesAndLoadsFontsThenSavedVersionsSkipTheCopy() throws Exception {
		Host.boot();
		// Counts are taken before the notice, so only the copies it starts are compared.
		int copies = logged("[start]copyBitmapFont.");
		int before = Controller.calls().size();
		controller.notifyLuiBoot(0);
		assertEquals(copies + 1, logged("[start]copyBitmapFont."));
		assertEquals(copies + 1, logged("[start]copyFiexdFont."));
		assertEquals(copies + 1, logged("[start]copyProportionalFont."));
		// Both error messages must be absent across the whole test log, not only since the
		// baseline.
		assertEquals(0, logged("copyFiles catch exception!!") + logged("No File!!"));
		for (String dir : new String[] {"bitmap-fonts", "font_tbl_com", "pro_info_tbl"}) {
			assertTrue(new File(BASE + "/resource/" + dir + "/DejaVuSansMono-Oblique.ttf").isFile());
		}
		// Exactly one controller call comes from the boot: the font load with the data directory.
		assertEquals(Arrays.asList("ocsLoadFont " + BASE), Controller.calls().subList(before, Controller.calls().size()));

		controller.notifySaveFontInformation();
		SharedPreferences prefs = prefs();
		assertEquals(1, prefs.getInt("versionCode", -1));
		assertEquals("1.0", prefs.getString("versionName", null));
		assertEquals(1, prefs.getInt("versionCodeOcsFont", -1));
		assertEquals("1.0", prefs.getString("versionNameOcsFont", null));

		before = Controller.calls().size();
		controller.notifyLuiBoot(0);
		// With versions saved, a second LUI boot copies nothing but still loads the fonts.
		assertEquals(copies + 1, logged("[start]copyBitmapFont."));
		assertEquals(copies + 1, logged("[start]copyFiexdFont."));
		assertEquals(Arrays.asList("ocsLoadFont " + BASE), Controller.calls().subList(before, Controller.calls().size()));
	}

	/** With the data library, a data package signed otherwise than this app is not copied from. */
	@Test
	public void dataPackageOfAnotherSignerIsNotCopiedFrom() throws Exception {
		Host.boot();
		controller.notifyLuiBoot(0);
		controller.notifySaveFontInformation();
		Host.installApp("jp.co.velralio.advop.legacydata");
		ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		// Signatures 0a and 0b give the two packages different signers, and the data versionCode 2
		// is above the versionCode 1 saved just before.
		packages.getInternalMutablePackageInfo(Host.PACKAGE).signatures = new Signature[] {new Signature("0a")};
		PackageInfo data = packages.getInternalMutablePackageInfo("jp.co.velralio.advop.legacydata");
		data.signatures = new Signature[] {new Signature("0b")};
		data.versionCode = 2;
		int copies = logged("[start]copyFiexdFont.");
		// The static flag is reset in finally so other tests run without the data library.
		JNIWrapper.setExistDataLib(true);
		try {
			controller.notifyLuiBoot(0);
		} finally {
			JNIWrapper.setExistDataLib(false);
		}
		assertEquals(copies, logged("[start]copyFiexdFont."));
	}

	/** A font hazard drops the stored versions and asks the app manager for UpdatePreparedDialog, once. */
	@Test
	public void fontHazardPreparesUpdateOnce() throws Exception {
		Host.boot();
		controller.notifyLuiBoot(0);
		controller.notifySaveFontInformation();
		controller.notifyFontHazard();
		assertFalse(prefs().contains("versionCode"));
		assertFalse(prefs().contains("versionCodeOcsFont"));
		// The request is a broadcast to the app manager that carries the dialog's intent as a
		// parcelable extra.
		List<Intent> asks = sent(START_ACTIVITY);
		assertEquals(1, asks.size());
		Intent dialog = asks.get(0).getParcelableExtra("jp.co.velralio.advop.legacyappmanager.START_APP_INTENT");
		assertEquals(Host.PACKAGE + ".act.UpdatePreparedDialog", dialog.getComponent().getClassName());
		// A non-null resolve shows that the manifest declares the dialog.
		assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(dialog, 0));

		controller.notifyFontHazard();
		// Broadcast records are not cleared, so a count still at 1 means the second hazard sent
		// nothing.
		assertEquals(1, sent(START_ACTIVITY).size());
	}

	/** The monitor service's standalone boot condition (-1) stops a copy before its next file. */
	@Test
	public void standaloneBootConditionStopsCopy() throws Exception {
		Host.boot();
		Application app = RuntimeEnvironment.getApplication();
		app.sendBroadcast(new Intent("jp.co.velralio.advop.monitorservice.NOTIFY_BOOT_CONDITION").putExtra("bootmode", -1));
		Host.idle();
		int stops = logged("[STM]stop copyFiles");
		controller.notifyLuiBoot(0);
		// Three more stop messages: one each for the bitmap, fixed and proportional font copies.
		assertEquals(stops + 3, logged("[STM]stop copyFiles"));

		app.sendBroadcast(new Intent("jp.co.velralio.advop.monitorservice.NOTIFY_BOOT_CONDITION").putExtra("bootmode", 0));
		Host.idle();
		controller.notifyLuiBoot(0);
		// After bootmode 0 the stop count stays the same and the copy completes.
		assertEquals(stops + 3, logged("[STM]stop copyFiles"));
		assertTrue(new File(BASE + "/resource/bitmap-fonts/DejaVuSansMono-Oblique.ttf").isFile());
	}

	/** legacydata's PACKAGE_ADDED reaches LUIDataInstalledReceiver (not delivered: it exits the process); others are ignored. */
	@Test
	public void packageAddedReachesDataInstalledReceiver() throws Exception {
		Host.boot();
		Application app = RuntimeEnvironment.getApplication();
		Intent legacyData = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:jp.co.velralio.advop.legacydata"));
		boolean found = false;
		// Matching receivers are only looked up here; the legacydata intent itself is never sent.
		for (android.content.BroadcastReceiver receiver : shadowOf(app).getReceiversForIntent(legacyData)) {
			found |= receiver instanceof LUIDataInstalledReceiver;
		}
		assertTrue(found);
		int received = logged("recv LUIDataInstalled. _PACKAGE_ADDED");
		// Another package's PACKAGE_ADDED is delivered and logged once.
		app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:jp.co.velralio.advop.other")));
		Host.idle();
		assertEquals(received + 1, logged("recv LUIDataInstalled. _PACKAGE_ADDED"));
	}

	private static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences(Host.PACKAGE, 0);
	}

	private static List<Intent> sent(String action) {
		List<Intent> found = new java.util.ArrayList<Intent>();
		for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
			if (action.equals(intent.getAction())) {
				found.add(intent);
			}
		}
		return found;
	}

	private static int logged(String message) {
		int count = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("LegacyUI")) {
			// Counts exact message matches only, so messages that merely contain the text are not
			// counted.
			count += message.equals(item.msg) ? 1 : 0;
		}
		return count;
	}
}
