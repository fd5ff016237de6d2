/*
 * Singleton that caches sound-setting strings for a fixed table of thirteen numeric keys, loading
 * each one from another package's SoundSettingPreference store. A slot holding the string "null"
 * counts as not yet loaded: getSoundSetting loads it on first use, setSoundSetting reloads it, and
 * readSoundSetting reads by table index. init must run first, since it sets the context and the
 * lock object that loading and reading synchronize on.
 */
package jp.co.velralio.advop.legacy;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.util.Log;

public class SharedPreferenceRegister {
	private final static String LOG_TAG = "LegacyUI";
	/**
	 * Static, so every caller shares the context that the last init supplied.
	 */
	private static Context context = null;
	Object SoundSettingObject;

	private static final SharedPreferenceRegister instance = new SharedPreferenceRegister();

	class SoundSetting {
		public String str;
		public int num;

		public SoundSetting() {
		}

		public SoundSetting(String str, int num) {
			this.str = str;
			this.num = num;
		}
	}

	/**
	 * Keys run from 107 to 121 with gaps (109 and 113 are absent); the "null" text marks a slot
	 * that has not been loaded yet.
	 */
	SoundSetting[] soundsetting = { 
				new SoundSetting("null", 107),
				new SoundSetting("null", 108),
				new SoundSetting("null", 110),
				new SoundSetting("null", 111),
				new SoundSetting("null", 112),
				new SoundSetting("null", 114),
				new SoundSetting("null", 115),
				new SoundSetting("null", 116),
				new SoundSetting("null", 117),
				new SoundSetting("null", 118),
				new SoundSetting("null", 119),
				new SoundSetting("null", 120),
				new SoundSetting("null", 121)
				};

	/**
	 * コンストラクタ
	 */
	private SharedPreferenceRegister() {

	}

	/**
	 * オブジェクトを取得
	 */
	public static SharedPreferenceRegister getInstance() {
		return instance;
	}

	/**
	 * 初期化
	 */
	public void init(Context appContext, OwnerAplDispatcher apl_dis) {
		context = appContext;
		SoundSettingObject = new Object();
	}

	private void registSoundSetting(int key) {
		synchronized (SoundSettingObject) {
			// 99 is a not-found marker that lies outside the 13-entry table; if a key appeared
			// twice, the last match would win.
			int bz_index = 99;
			for (int i = 0; i < soundsetting.length; i++) {
				if (key == soundsetting[i].num) {
					bz_index = i;
					Log.i(LOG_TAG,"before soundsetting[" + bz_index + "].str= " + soundsetting[bz_index].str + " soundsetting[" + bz_index + "].num= " + soundsetting[bz_index].num);
				}
			}
			if (bz_index == 99) {
				Log.i(LOG_TAG, "SharedPreferenceRegister key non=" + key);
			} else {

				SharedPreferences pref;

				try {
					// Reads the other package's preferences through its package context, and
					// MODE_MULTI_PROCESS lets changes written by that process be picked up; if the
					// package is missing, the slot keeps "null".
					pref = context.createPackageContext(
							"jp.co.velralio.advop.settings2",
							Context.CONTEXT_RESTRICTED)
							.getSharedPreferences("SoundSettingPreference",
									Context.MODE_MULTI_PROCESS);
				} catch (PackageManager.NameNotFoundException e) {
					Log.e(LOG_TAG,
							"SoundSetting getContext failed " + e.getMessage());
					return;
				}

				if ( key == 121) {
					// キー121のデフォルトは"settings_ng"
					soundsetting[bz_index].str = pref.getString(Integer.toString(key), "settings_ng");
					Log.i(LOG_TAG,"key 121set after soundsetting[" + bz_index + "].str= " + soundsetting[bz_index].str + " soundsetting[" + bz_index + "].num= " + soundsetting[bz_index].num);
				} else {
					// それ以外のデフォルトは"tone"
					soundsetting[bz_index].str = pref.getString(Integer.toString(key), "tone");
					Log.i(LOG_TAG,"after soundsetting[" + bz_index + "].str= " + soundsetting[bz_index].str + " soundsetting[" + bz_index + "].num= " + soundsetting[bz_index].num);
				}
			}
		}
	}

	/**
	 * An unknown key returns "null". For example, a first call with 110 matches index 2, loads
	 * that slot, and then reads index 2; later calls read the cached value without loading again.
	 */
	public String getSoundSetting(int key) {
		String ret = "null";
		for (int i = 0; i < soundsetting.length; i++) {
			if (key == soundsetting[i].num) {
				if(!soundsetting[i].str.equals("null")){
					ret = readSoundSetting(i);
				}else{
					registSoundSetting(key);
					ret = readSoundSetting(i);
				}
			}
		}
		return ret;
	}

	/**
	 * The parameter is a table index, not a key; an index at or beyond the table length returns
	 * "null".
	 */
	public String readSoundSetting(int key) {
		String ret = "null";
		synchronized (SoundSettingObject) {
			if (key < soundsetting.length) {
				ret = soundsetting[key].str;
			}
		}
		return ret;
	}

	/**
	 * Reloads the slot from preferences even if it is already cached, so later reads see the
	 * current stored value.
	 */
	public void setSoundSetting(int key){
		registSoundSetting(key);
	}
}
