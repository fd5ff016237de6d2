/*
 * Inflates every soft key layout SoftKeyManager resolves, for each factory mode, LUI layout and
 * keyboard kind, and checks the start key group each layout holds. The loops set fields on the
 * shared SoftKeyManager singleton, so the finally block restores factory mode, LUI layout and
 * layout id for other tests.
 */
package jp.co.velralio.advop.legacy.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.velralio.advop.legacy.R;
import jp.co.velralio.advop.legacy.act.hard.FactoryProgramHardKey;
import jp.co.velralio.advop.legacy.act.hard.HardKey;
import jp.co.velralio.advop.legacy.act.hard.ToggleHardKey;
import jp.co.velralio.advop.legacy.data.SoftKeyBoardKind;

@RunWith(RobolectricTestRunner.class)
public class SoftKeyLayoutsTest {

	/** Every layout SoftKeyManager can hand to LCDActivity holds the start group it drives. */
	@Test
	public void everyVariableKeyLayoutHoldsTheStartGroup() {
		Context context = RuntimeEnvironment.getApplication();
		SoftKeyManager manager = SoftKeyManager.getInstance();
		try {
			for (boolean factory : new boolean[] {false, true}) {
				manager.setFactoryMode(factory);
				for (SoftKeyManager.LUI_LAYOUT lcd : SoftKeyManager.LUI_LAYOUT.values()) {
					manager.luiSoftKeyLayout = lcd;
					for (SoftKeyBoardKind kind : SoftKeyBoardKind.values()) {
						// A fresh parent for each layout, so findViewById finds only the views
						// inflated from this one.
						AbsoluteLayout parent = new AbsoluteLayout(context);
						View.inflate(context, manager.convertSoftKeyLayoutId(kind), parent);
						assertTrue(parent.findViewById(R.id.layout_variablekeylayer) instanceof AbsoluteLayout);
						HardKey start = (HardKey) parent.findViewById(R.id.btnstart);
						assertEquals(14, start.getNumber());
						assertTrue(start.getBackground() instanceof StateListDrawable);
						assertTrue(parent.findViewById(R.id.image_starteffect) instanceof ImageButton);
						assertTrue(parent.findViewById(R.id.image_startled_green) instanceof ImageButton);
						assertTrue(parent.findViewById(R.id.image_startled_red) instanceof ImageButton);
						View program = parent.findViewById(R.id.btnprogrambt);
						// instanceof binds tighter than ==, so a program key, when present, must
						// be a FactoryProgramHardKey exactly when factory mode is on.
						assertTrue(program == null || factory == program instanceof FactoryProgramHardKey);
						ToggleHardKey simple = (ToggleHardKey) parent.findViewById(R.id.btnsmple);
						// The simple key is optional; when it is present it must have number 89
						// and a non-null tag.
						assertTrue(simple == null || simple.getNumber() == 89 && simple.getTag() != null);
					}
				}
			}
		} finally {
			manager.setFactoryMode(false);
			manager.luiSoftKeyLayout = SoftKeyManager.LUI_LAYOUT.UNKNOWN;
			manager.softKeyLayoutId = R.layout.button_layout_variablekey_5;
		}
	}
}
