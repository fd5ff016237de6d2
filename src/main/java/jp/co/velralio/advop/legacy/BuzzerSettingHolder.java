/*
 * Holds five buzzer parameters: type, repeat count, buzzer level, request level and on-off
 * pattern. They are set at construction and replaced together through renewBuzzerSetting.
 */
package jp.co.velralio.advop.legacy;

import android.util.Log;

public class BuzzerSettingHolder {
	
	private final String LOG_TAG = "LegacyUI";
	private int mType;
	private int mCnt;
	private int mBzLevel;
	private int mReqLevel;
	private int[] mPtn;
	
	public BuzzerSettingHolder(int type, int cnt, int bzLevel, int reqLevel , int[] ptn) {
		mType = type;
		mCnt = cnt;
		mBzLevel = bzLevel;
		mReqLevel = reqLevel;
		mPtn = ptn;
	}
	
	public void renewBuzzerSetting(int type, int cnt, int bzLevel, int reqLevel , int[] ptn) {
		mType = type;
		mCnt = cnt;
		mBzLevel = bzLevel;
		mReqLevel = reqLevel;
		// The pattern array is kept by reference, so later changes by the caller show through
		// getPtn.
		mPtn = ptn;
		// Every field but the pattern is logged.
		Log.i(LOG_TAG, "renewBz:" + "t=" + mType +  "," + "c=" + mCnt + "," + "bl=" + mBzLevel + "," + "rl=" + mReqLevel);
	}
	
	public int getType() {
		return mType;
	}

	public int getCnt(){
		return mCnt;
	}
	
	public int getBzLevel(){
		return mBzLevel;
	}
	
	public int getReqLevel(){
		return mReqLevel;
	}
	
	public int[] getPtn(){
		return mPtn;
	}
	
}
