/*
 * Opens each of three dialog activities through Robolectric's full create, start and resume setup.
 * For each one it checks the title string shown in textView1, and that a back key press does not
 * finish the activity.
 */
package jp.co.velralio.advop.legacy.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jp.co.velralio.advop.legacy.R;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

	@Test
	public void errorDialogKeepsBack() {
		assertOpensAndKeepsBack(ErrorDialog.class, R.string.ErrorDialog_Title);
	}

	@Test
	public void updatePreparedDialogKeepsBack() {
		assertOpensAndKeepsBack(UpdatePreparedDialog.class, R.string.ErrorDialog2_Title);
	}

	@Test
	public void sc673ErrorDialogKeepsBack() {
		assertOpensAndKeepsBack(Sc673ErrorDialog.class, R.string.ErrorDialog3_Title);
	}

	private void assertOpensAndKeepsBack(Class<? extends Activity> dialog, int title) {
		Activity activity = Robolectric.buildActivity(dialog).setup().get();
		assertEquals(activity.getString(title),
				((TextView) activity.findViewById(R.id.textView1)).getText().toString());
		// Both the down and the up event are sent, so the dialog passes only if neither of them
		// starts finishing it.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(activity.isFinishing());
	}
}
