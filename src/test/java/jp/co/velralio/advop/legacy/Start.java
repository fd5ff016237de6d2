/*
 * Runs the whole start once and prints its results instead of asserting them: the app's log lines
 * except those of the Controller stub's tag, every call that reached the controller, and the path
 * and size of a PNG of the panel. The picture is made by walking the view tree from the window's
 * root and filling each shown view's rectangle, with children painted after their parent.
 */
package jp.co.velralio.advop.legacy;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import jp.co.velralio.advop.legacy.stub.Controller;

/**
 * The start (README): the copier boots, the service starts the controller, the launcher opens the
 * panel. Run alone with `mvn -B -q test -Dtest=Start`; the plain test run does not pick it up.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		Host.boot();
		View root = Host.openPanel(null).get().getWindow().getDecorView().getRootView();

		System.out.println("=== app log ===");
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			// Lines with the controller's tag are left out here; its calls are printed from
			// Controller.calls() below.
			if (!item.tag.equals(Controller.TAG)) {
				System.out.println(item.tag + ": " + item.msg);
			}
		}
		System.out.println("=== what reached the controller ===");
		for (String call : Controller.calls()) {
			System.out.println(call);
		}
		// A new ARGB_8888 bitmap starts out transparent, so pixels that no view fills stay
		// transparent in the PNG.
		Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		paint(root, picture);
		// Relative to the working directory.
		File file = new File("target/panel.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("=== panel picture: " + file.getAbsolutePath() + " ("
				+ root.getWidth() + "x" + root.getHeight() + ") ===");
	}

	/**
	 * LEGACY graphics neither translates nor fills on a canvas, so each shown view is filled at its
	 * place in the window with the colour of its current background or image.
	 */
	private static void paint(View view, Bitmap picture) {
		// A view that is invisible or gone is skipped together with all its children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		int[] at = new int[2];
		// Window coordinates put a nested view at its absolute place without adding up the offsets
		// of its parents.
		view.getLocationInWindow(at);
		for (Drawable drawable : new Drawable[] {view.getBackground(),
				view instanceof ImageView ? ((ImageView) view).getDrawable() : null}) {
			Integer colour = colour(drawable);
			// Clipped to the picture's right and bottom edges: a view 200 wide at x 700 in an 800
			// wide picture fills 100 columns; a view starting past the edge gets a width of zero
			// or less and is skipped.
			int width = Math.min(view.getWidth(), picture.getWidth() - at[0]);
			int height = Math.min(view.getHeight(), picture.getHeight() - at[1]);
			// A colour whose top (alpha) byte is 0 is fully transparent and is not filled, so it
			// cannot wipe out what a parent already filled.
			if (colour != null && colour >>> 24 != 0 && width > 0 && height > 0) {
				int[] fill = new int[width * height];
				Arrays.fill(fill, colour);
				picture.setPixels(fill, 0, width, at[0], at[1], width, height);
			}
		}
		// Children come after their parent, so they paint over it.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				paint(((ViewGroup) view).getChildAt(i), picture);
			}
		}
	}

	private static Integer colour(Drawable drawable) {
		if (drawable instanceof ColorDrawable) {
			return ((ColorDrawable) drawable).getColor();
		} else if (drawable instanceof GradientDrawable && ((GradientDrawable) drawable).getColor() != null) {
			return ((GradientDrawable) drawable).getColor().getDefaultColor();
		} else if (drawable instanceof BitmapDrawable) {
			Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
			// A bitmap counts as the colour of its centre pixel.
			return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
		} else if (drawable instanceof DrawableContainer) {
			// A container, such as a state list, answers with the drawable it currently shows.
			return colour(drawable.getCurrent());
		}
		return null;
	}
}
