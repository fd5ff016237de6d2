/*
 * Plays a buzzer on-off pattern on its own thread. The constructor picks the audio stream and
 * volume from the request level. run repeats the pattern cnt times and then releases the tone
 * generator.
 */
package jp.co.velralio.advop.legacy;

import android.media.AudioManager;
import android.media.ToneGenerator;

/**
 *　buzzer用スレッド
 *
 */
public class BuzzerPatternThread extends Thread{
	
	private ToneGenerator toneGenerator;
	/** 動作機会数 */
	private int cnt;
	/** 割り込み要求中か否か */
	private volatile boolean isIntr;
	/** ON・OFFパターン */
	private int[] ptn;
	
	/**
	 * コンストラクタ
	 */
	public BuzzerPatternThread(int bzType, int cnt, int buzzerLevel, int reqLevel, int[] ptn) {
		this.cnt = cnt;
		this.ptn = ptn;
		// Request level 2 selects the alarm stream and marks the thread as interrupting; isIntr
		// drops back to false when run ends.
		isIntr = (reqLevel == 2);
		
		if(isIntr) {
			// A level outside volumeMap falls back to full volume; for example, level -1 uses
			// MAX_VOLUME.
			if(buzzerLevel >= 0 && buzzerLevel < Notification.volumeMap.length) {
				toneGenerator = new ToneGenerator(AudioManager.STREAM_ALARM, Notification.volumeMap[buzzerLevel]);
			}
			else {
				toneGenerator = new ToneGenerator(AudioManager.STREAM_ALARM, ToneGenerator.MAX_VOLUME);
			}
		}else {
			toneGenerator = new ToneGenerator( AudioManager.STREAM_SYSTEM, ToneGenerator.MAX_VOLUME);
		}
		
	}
	
	/**
	 * 割り込み要求中か否かを返す
	 * @return 割り込み要求中か否か
	 */
	public boolean isIntrMode() {
		return isIntr;
		
	}
	
	@Override
	public void run() {
		int toneType = 110;
		try {
			int msec = 10;

			// 偶数番目は鳴動時間、奇数番目は休止時間(10ms単位)
			for( int roop=0; roop < cnt; roop++ ) {
				for( int i = 0; i < ptn.length; i++ ) {
					// Even indices sound and sleep, odd indices only sleep; ptn {50,30} gives a
					// 500 ms tone, then 300 ms of silence.
					if( (i % 2) == 0 ) {
						toneGenerator.startTone(toneType, msec * ptn[i]);
						Thread.sleep(msec * ptn[i]);
					}
					else {
						Thread.sleep(msec * ptn[i]);
					}
				}
			}
		}
		catch(InterruptedException e) { }
		isIntr = false;
		toneGenerator.release();
	}
}
