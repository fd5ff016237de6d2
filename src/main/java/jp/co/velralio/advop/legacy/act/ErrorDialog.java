/*
 * Shows the error_dialog layout as an activity that Back cannot close: the Back key-down is
 * consumed, while its key-up and every other key are dispatched normally.
 */
package jp.co.velralio.advop.legacy.act;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import jp.co.velralio.advop.legacy.R;

public class ErrorDialog extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.error_dialog);
	}
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if(event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK)
			return true;
		else
			return super.dispatchKeyEvent(event);
	}
}
