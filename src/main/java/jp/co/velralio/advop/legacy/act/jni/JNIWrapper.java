/*
 * Exposes a native library to Java through a shared instance whose methods each forward to one
 * static native function. The library is loaded from a fixed absolute path when the class
 * initializes, so the first use of the class throws an error if that file cannot be loaded.
 */
package jp.co.velralio.advop.legacy.act.jni;

import android.util.Log;

public class JNIWrapper {

    private static final JNIWrapper instance = new JNIWrapper();

    static{
        System.load("/data/data/jp.co.velralio.advop.legacy/lib/libocsxproxy.so");
    }

    private JNIWrapper(){}

    public static JNIWrapper getInstance(){
        return instance;
    }

    native static void startProxyLibClient();
    native static void stopProxyLibClient();
    native static void draw();
    native static void drawWithoutLoadTex();
    native static void drawBlackWindow();


    // Java向けのインタフェースラッパー群
    public void start()
    {
        startProxyLibClient();
    }

    public void stop()
    {
        stopProxyLibClient();
    }

    public void onDraw(){
        draw();
    }

    public void onDrawWithOutLoadTex(){
        Log.i("LegacyUI", "onDrawWithOutLoadTex() in");
        drawWithoutLoadTex();
    }

    public void onDrawBlackWindow(){
        Log.i("LegacyUI", "onDrawBlackWindow() in");
        drawBlackWindow();
        Log.i("LegacyUI", "onDrawBlackWindow() out");
    }
}
