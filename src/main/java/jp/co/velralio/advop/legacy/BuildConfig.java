package jp.co.velralio.advop.legacy;

/**
 * デバッグ/リリース版の切り替えはこのファイルで行う。<br>
 */
public final class BuildConfig {
	public static final boolean DEBUG = false; 
	// ※publicにする場合は、DEBUGをfalseにすること。※
}
