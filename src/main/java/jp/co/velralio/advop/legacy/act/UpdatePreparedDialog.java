/*
 * Shows the error_dialog_2 layout as a full activity that the back key cannot dismiss. No other
 * input is intercepted.
 */
package jp.co.velralio.advop.legacy.act;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import jp.co.velralio.advop.legacy.R;

public class UpdatePreparedDialog extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.error_dialog_2);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key-down of BACK is consumed. Its key-up and all other keys go through normal
        // dispatch.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                // back is no operation
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }
}
