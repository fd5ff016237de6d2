/*
 * Shows and hides per-key popup views on one LCDActivity as hard keys are pressed and released.
 * setActivity must come first: with no activity, setDestination still sets its flags but restyles
 * nothing, and popup does nothing. setDestination chooses whether alphabet labels or clear/enter
 * labels go with a popup. popup maps a key number to its views and sets their visibility from ON
 * or Off. makeAllPopupsInvisible hides every view that popup can show.
 */
package jp.co.velralio.advop.legacy.act.hard;

import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import jp.co.velralio.advop.legacy.R;
import jp.co.velralio.advop.legacy.act.LCDActivity;
import jp.co.velralio.advop.legacy.data.ButtonState;
import jp.co.velralio.advop.legacy.data.Destination;

/**
 * Manager of the 10-key popup at pushing the hardkey
 */
public class PopupManager {
	// Singleton Instance
	private static final PopupManager instance = new PopupManager();
	private final String LOG_TAG ="LegacyUI";

	/**
	 * The single activity whose views every method looks up; setActivity replaces it.
	 */
	private LCDActivity act = null;

	/**
	 * Set for the NA, AS and KO destinations; it lets keys 2 to 9 show alp10Kpop2 to alp10Kpop9.
	 */
	private boolean withAlphabet = false;
	/**
	 * Set for DOM; it lets keys 11 and 33 show their alp labels.
	 */
	private boolean withClrEnter = false;
	
	private PopupManager(){
	}

	/**
	 * The size is in raw pixels, so 48 means 48 screen pixels; the call does nothing when no
	 * activity is set.
	 */
	private void findViewAndSetParamById(int id , int textSize , int gravity){
		if(act!=null){
			TextView tv = ((TextView)act.findViewById(id));
			tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			tv.setGravity(gravity);
		}
	}

	/**
	 *
	 * @return instance
	 */
	public static PopupManager getInstance(){
		// Created eagerly, so every caller shares the same activity and destination flags.
		return instance;
	}

	/**
	 * Activityをセットする
	 * @param act: LCD上でHardkeyのpopupを表示させるActvitiy
	 */
	public void setActivity(LCDActivity act){
		this.act = act;
	}

	public void setDestination(Destination dest){
		// The flags are only ever set to true here and never cleared, so a later call with another
		// destination keeps the earlier one's labels; destinations not listed leave everything
		// unchanged.
		switch(dest){
		// The number labels of keys 2 to 9 get 48 px text at the top-left; keys 0 and 1, which
		// have no alphabet label, keep their layout style.
		case NA:
			withAlphabet = true;
			findViewAndSetParamById(R.id.num10Kpop2, 48, Gravity.TOP | Gravity.LEFT);
			findViewAndSetParamById(R.id.num10Kpop3, 48, Gravity.TOP | Gravity.LEFT);
			findViewAndSetParamById(R.id.num10Kpop4, 48, Gravity.TOP | Gravity.LEFT);
			findViewAndSetParamById(R.id.num10Kpop5, 48, Gravity.TOP | Gravity.LEFT);
			findViewAndSetParamById(R.id.num10Kpop6, 48, Gravity.TOP | Gravity.LEFT);
			findViewAndSetParamById(R.id.num10Kpop7, 48, Gravity.TOP | Gravity.LEFT);
			findViewAndSetParamById(R.id.num10Kpop8, 48, Gravity.TOP | Gravity.LEFT);
			findViewAndSetParamById(R.id.num10Kpop9, 48, Gravity.TOP | Gravity.LEFT);
			break;
		case AS:
			withAlphabet = true;
			findViewAndSetParamById(R.id.num10Kpop2, 48, Gravity.TOP | Gravity.LEFT);
			findViewAndSetParamById(R.id.num10Kpop3, 48, Gravity.TOP | Gravity.LEFT);
			findViewAndSetParamById(R.id.num10Kpop4, 48, Gravity.TOP | Gravity.LEFT);
			findViewAndSetParamById(R.id.num10Kpop5, 48, Gravity.TOP | Gravity.LEFT);
			findViewAndSetParamById(R.id.num10Kpop6, 48, Gravity.TOP | Gravity.LEFT);
			findViewAndSetParamById(R.id.num10Kpop7, 48, Gravity.TOP | Gravity.LEFT);
			findViewAndSetParamById(R.id.num10Kpop8, 48, Gravity.TOP | Gravity.LEFT);
			findViewAndSetParamById(R.id.num10Kpop9, 48, Gravity.TOP | Gravity.LEFT);
			break;
		case KO:
			withAlphabet = true;
			findViewAndSetParamById(R.id.num10Kpop2, 48, Gravity.TOP | Gravity.LEFT);
			findViewAndSetParamById(R.id.num10Kpop3, 48, Gravity.TOP | Gravity.LEFT);
			findViewAndSetParamById(R.id.num10Kpop4, 48, Gravity.TOP | Gravity.LEFT);
			findViewAndSetParamById(R.id.num10Kpop5, 48, Gravity.TOP | Gravity.LEFT);
			findViewAndSetParamById(R.id.num10Kpop6, 48, Gravity.TOP | Gravity.LEFT);
			findViewAndSetParamById(R.id.num10Kpop7, 48, Gravity.TOP | Gravity.LEFT);
			findViewAndSetParamById(R.id.num10Kpop8, 48, Gravity.TOP | Gravity.LEFT);
			findViewAndSetParamById(R.id.num10Kpop9, 48, Gravity.TOP | Gravity.LEFT);
			break;
		case DOM:
			// Only the labels of keys 33 (C) and 11 (S) are restyled, matching the two keys whose
			// popups have a clear/enter label.
			withClrEnter = true;
			findViewAndSetParamById(R.id.num10KpopC, 48, Gravity.TOP | Gravity.LEFT);
			findViewAndSetParamById(R.id.num10KpopS, 48, Gravity.TOP | Gravity.LEFT);
			break;
		}
	}
	/**
	 * 10-keyのポップアップ表示制御
	 * @param onoff
	 */
	public void popup(HardKey hardKey, ButtonState onoff){


		if (act!=null){
			// Everything starts INVISIBLE, so any state other than ON shows nothing.
			int view = View.INVISIBLE;
			int keyNumber = hardKey.getNumber();
			int alphView = View.INVISIBLE;
			int clrEtrView = View.INVISIBLE;


			switch (onoff){
			case ON:
				view = View.VISIBLE;
				// On press the number views always show, and the extra label shows only if
				// setDestination enabled it: key 5 after NA shows btn10Kpop5, num10Kpop5 and
				// alp10Kpop5, but after DOM only the first two.
				alphView = withAlphabet?View.VISIBLE:View.INVISIBLE;
				clrEtrView = withClrEnter?View.VISIBLE:View.INVISIBLE;
				break;
			case Off:
				// A release hides the key's views whatever the flags are, so no label is left
				// showing after a key goes up.
				view = View.INVISIBLE;
				alphView = View.INVISIBLE;
				clrEtrView = View.INVISIBLE;
				break;
			}

			// Keys 0 to 9 map to their digit views, 10 to the A views, 11 to S and 33 to C; any
			// other number, including -1, changes no view.
			switch (keyNumber){
			case 0:
				act.findViewById(R.id.btn10Kpop0).setVisibility(view);
				act.findViewById(R.id.num10Kpop0).setVisibility(view);
				break;
			case 1:
				act.findViewById(R.id.btn10Kpop1).setVisibility(view);
				act.findViewById(R.id.num10Kpop1).setVisibility(view);
				break;
			case 2:
				act.findViewById(R.id.btn10Kpop2).setVisibility(view);
				act.findViewById(R.id.num10Kpop2).setVisibility(view);
				act.findViewById(R.id.alp10Kpop2).setVisibility(alphView);
				break;
			case 3:
				act.findViewById(R.id.btn10Kpop3).setVisibility(view);
				act.findViewById(R.id.num10Kpop3).setVisibility(view);
				act.findViewById(R.id.alp10Kpop3).setVisibility(alphView);
				break;
			case 4:
				act.findViewById(R.id.btn10Kpop4).setVisibility(view);
				act.findViewById(R.id.num10Kpop4).setVisibility(view);
				act.findViewById(R.id.alp10Kpop4).setVisibility(alphView);
				break;
			case 5:
				act.findViewById(R.id.btn10Kpop5).setVisibility(view);
				act.findViewById(R.id.num10Kpop5).setVisibility(view);
				act.findViewById(R.id.alp10Kpop5).setVisibility(alphView);
				break;
			case 6:
				act.findViewById(R.id.btn10Kpop6).setVisibility(view);
				act.findViewById(R.id.num10Kpop6).setVisibility(view);
				act.findViewById(R.id.alp10Kpop6).setVisibility(alphView);
				break;
			case 7:
				act.findViewById(R.id.btn10Kpop7).setVisibility(view);
				act.findViewById(R.id.num10Kpop7).setVisibility(view);
				act.findViewById(R.id.alp10Kpop7).setVisibility(alphView);
				break;
			case 8:
				act.findViewById(R.id.btn10Kpop8).setVisibility(view);
				act.findViewById(R.id.num10Kpop8).setVisibility(view);
				act.findViewById(R.id.alp10Kpop8).setVisibility(alphView);
				break;
			case 9:
				act.findViewById(R.id.btn10Kpop9).setVisibility(view);
				act.findViewById(R.id.num10Kpop9).setVisibility(view);
				act.findViewById(R.id.alp10Kpop9).setVisibility(alphView);
				break;
			// Key 10 has no extra label, so neither flag affects it.
			case 10:
				act.findViewById(R.id.btn10KpopA).setVisibility(view);
				act.findViewById(R.id.num10KpopA).setVisibility(view);
				break;
			case 11:
				act.findViewById(R.id.btn10KpopS).setVisibility(view);
				act.findViewById(R.id.num10KpopS).setVisibility(view);
				act.findViewById(R.id.alp10KpopS).setVisibility(clrEtrView);
				break;
			case 33:
				act.findViewById(R.id.btn10KpopC).setVisibility(view);
				act.findViewById(R.id.num10KpopC).setVisibility(view);
				act.findViewById(R.id.alp10KpopC).setVisibility(clrEtrView);
				break;
			}
		}
	}


	/**
	 * 全ポップアップをInvisibleにする
	 */
	public void makeAllPopupsInvisible(){
		// Unlike the other methods, this one logs a missing activity.
		if (act == null){
			Log.e(LOG_TAG, "makeAllPopupsInvisible() act is null.");
		}else{
			// Hides every view that popup can show, including the alphabet and clear/enter labels,
			// whatever the current flags are.
			act.findViewById(R.id.btn10Kpop0).setVisibility(View.INVISIBLE);
			act.findViewById(R.id.num10Kpop0).setVisibility(View.INVISIBLE);
			act.findViewById(R.id.btn10Kpop1).setVisibility(View.INVISIBLE);
			act.findViewById(R.id.num10Kpop1).setVisibility(View.INVISIBLE);
			act.findViewById(R.id.btn10Kpop2).setVisibility(View.INVISIBLE);
			act.findViewById(R.id.num10Kpop2).setVisibility(View.INVISIBLE);
			act.findViewById(R.id.alp10Kpop2).setVisibility(View.INVISIBLE);
			act.findViewById(R.id.btn10Kpop3).setVisibility(View.INVISIBLE);
			act.findViewById(R.id.num10Kpop3).setVisibility(View.INVISIBLE);
			act.findViewById(R.id.alp10Kpop3).setVisibility(View.INVISIBLE);
			act.findViewById(R.id.btn10Kpop4).setVisibility(View.INVISIBLE);
			act.findViewById(R.id.num10Kpop4).setVisibility(View.INVISIBLE);
			act.findViewById(R.id.alp10Kpop4).setVisibility(View.INVISIBLE);
			act.findViewById(R.id.btn10Kpop5).setVisibility(View.INVISIBLE);
			act.findViewById(R.id.num10Kpop5).setVisibility(View.INVISIBLE);
			act.findViewById(R.id.alp10Kpop5).setVisibility(View.INVISIBLE);
			act.findViewById(R.id.btn10Kpop6).setVisibility(View.INVISIBLE);
			act.findViewById(R.id.num10Kpop6).setVisibility(View.INVISIBLE);
			act.findViewById(R.id.alp10Kpop6).setVisibility(View.INVISIBLE);
			act.findViewById(R.id.btn10Kpop7).setVisibility(View.INVISIBLE);
			act.findViewById(R.id.num10Kpop7).setVisibility(View.INVISIBLE);
			act.findViewById(R.id.alp10Kpop7).setVisibility(View.INVISIBLE);
			act.findViewById(R.id.btn10Kpop8).setVisibility(View.INVISIBLE);
			act.findViewById(R.id.num10Kpop8).setVisibility(View.INVISIBLE);
			act.findViewById(R.id.alp10Kpop8).setVisibility(View.INVISIBLE);
			act.findViewById(R.id.btn10Kpop9).setVisibility(View.INVISIBLE);
			act.findViewById(R.id.num10Kpop9).setVisibility(View.INVISIBLE);
			act.findViewById(R.id.alp10Kpop9).setVisibility(View.INVISIBLE);
			act.findViewById(R.id.btn10KpopA).setVisibility(View.INVISIBLE);
			act.findViewById(R.id.num10KpopA).setVisibility(View.INVISIBLE);
			act.findViewById(R.id.btn10KpopS).setVisibility(View.INVISIBLE);
			act.findViewById(R.id.num10KpopS).setVisibility(View.INVISIBLE);
			act.findViewById(R.id.alp10KpopS).setVisibility(View.INVISIBLE);
			act.findViewById(R.id.btn10KpopC).setVisibility(View.INVISIBLE);
			act.findViewById(R.id.num10KpopC).setVisibility(View.INVISIBLE);
			act.findViewById(R.id.alp10KpopC).setVisibility(View.INVISIBLE);
		}
	}
}
