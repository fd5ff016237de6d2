/*
 * Draws the LCD surface on the GL thread by passing each frame to one of the native JNIWrapper
 * draw calls. Two things decide which call runs: the initWindow and loadTex flags, which
 * LCDSurfaceView sets, and the force transition mode reported by OCSXServiceProxy. A surface
 * change resets the viewport and a pixel projection, and each newly created surface starts the
 * native side.
 */
package jp.co.velralio.advop.legacy.act;

import android.opengl.GLSurfaceView;
import android.util.Log;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import jp.co.velralio.advop.legacy.act.jni.JNIWrapper;
import jp.co.velralio.advop.legacy.proxy.OCSXServiceProxy;

public class LCDRenderer implements GLSurfaceView.Renderer {
	
	int width;
	int height;
	GLSurfaceView view = null;
	
	boolean loadTex = true;
	boolean initWindow = false;
	public boolean isLoadTex() {
		Log.i("LegacyUI", "isLoadTex() loadTex=" + loadTex);
		return loadTex;
	}

	public void setLoadTex(boolean loadTex) {
		Log.i("LegacyUI", "setLoadTex() loadTex=" + loadTex);
		this.loadTex = loadTex;
	}

	public boolean isInitWindow() {
		return initWindow;
	}

	public void setInitWindow(boolean initWindow) {
		Log.i("LegacyUI", "setInitWindow() initWindow=" + initWindow);
		this.initWindow = initWindow;
	}

	JNIWrapper jni = JNIWrapper.getInstance();

	public LCDRenderer(int width, int height, GLSurfaceView v) {
		Log.i("LegacyUI", "LCDRenderer() w=" + width + " h= " + height + " v= " + v);
		this.width = width;
		this.height = height;
		view = v;
		loadTex = true;
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		OCSXServiceProxy ocsxProxy = OCSXServiceProxy.getInstance();
		boolean isTransMode = ocsxProxy.isForceTransitionMode();
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();

    	// The checks run in priority order, and initWindow wins over everything. Otherwise,
    	// loadTex true gives onDraw, and with loadTex false the force transition mode still gives
    	// onDraw; for example, initWindow false, loadTex false and transition true calls onDraw.
    	// The frame skips texture loading only when all three are false.
    	if (initWindow) {
			Log.i("LegacyUI", "onDrawBlackWindow() call");
    		this.jni.onDrawBlackWindow();
    		
    	} else if (loadTex) {
			Log.i("LegacyUI", "onDraw() call");
			this.jni.onDraw();
		} else if (isTransMode) {
			Log.i("LegacyUI", "force onDraw() call");
			this.jni.onDraw();
		} else {
			Log.i("LegacyUI", "onDrawWithOutLoadTex() call");
			this.jni.onDrawWithOutLoadTex();
		}
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		this.width = width;
		this.height = height;
		gl.glViewport(0, 0, width, height);
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		// Top and bottom are swapped so that y grows downward from the top-left corner, matching
		// the pixel coordinates of touch events.
		gl.glOrthof(0.0f, width, height, 0.0f, -1.0f, 1.0f);
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		Log.i("LegacyUI", "start on Renderer");
		this.jni.start();
	}

}
