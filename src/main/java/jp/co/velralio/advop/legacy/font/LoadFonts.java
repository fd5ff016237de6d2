/*
 * Hands a font file path to the JNIWrapper singleton's loadFont, adding no logic.
 */
package jp.co.velralio.advop.legacy.font;

import jp.co.velralio.advop.legacy.jni.JNIWrapper;

public class LoadFonts {

	// Execute font loading.
	public void loadfontdata(String filepath) {
		
		// The path is passed on unchanged and unchecked.
		JNIWrapper.getInstance().loadFont(filepath);
	}
}
