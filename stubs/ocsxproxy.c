/*
 * libocsxproxy.so stand-in: a plain stand-in for the copier controller's proxy library (a device).
 * It implements the native methods of jni/JNIWrapper and act/jni/JNIWrapper and holds no OCS logic
 * and draws nothing: it records each call with its arguments in stub.Controller (test code, which
 * also logs it), keeps the JNIReceiver it is handed, fills StringIdResponse and the texture buffers
 * from what it was given, and answers the state queries from Controller's static int fields.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>

#define CONTROLLER "jp/co/velralio/advop/legacy/stub/Controller"
#define TEXTURE_COLOUR 0xFF3A6EA5 /* opaque ARGB, as GwAppliService hands it to Bitmap.setPixels */

static jobject receiver;
static jint lang;

static jclass controller(JNIEnv *env) {
	jclass c = (*env)->FindClass(env, CONTROLLER);
	if (c == NULL) (*env)->ExceptionClear(env); /* Controller is not on this class path */
	return c;
}

static void record(JNIEnv *env, const char *format, ...) {
	char text[1024];
	va_list args;
	va_start(args, format);
	vsnprintf(text, sizeof text, format, args);
	va_end(args);
	jclass c = controller(env);
	if (c != NULL) (*env)->CallStaticVoidMethod(env, c,
		(*env)->GetStaticMethodID(env, c, "record", "(Ljava/lang/String;)V"), (*env)->NewStringUTF(env, text));
}

static jint held(JNIEnv *env, const char *field) {
	jclass c = controller(env);
	return c == NULL ? 0 : (*env)->GetStaticIntField(env, c, (*env)->GetStaticFieldID(env, c, field, "I"));
}

/* "[1,2,3]" into text, or "null" */
static const char *bytes(JNIEnv *env, jbyteArray array, char *text, size_t size) {
	if (array == NULL) return "null";
	jsize n = (*env)->GetArrayLength(env, array);
	jbyte *b = (*env)->GetByteArrayElements(env, array, NULL);
	size_t used = snprintf(text, size, "[");
	for (jsize i = 0; i < n && used < size; i++)
		used += snprintf(text + used, size - used, i ? ",%d" : "%d", b[i]);
	if (used < size) snprintf(text + used, size - used, "]");
	(*env)->ReleaseByteArrayElements(env, array, b, JNI_ABORT);
	return text;
}

#define NAME(name) Java_jp_co_velralio_advop_legacy_jni_JNIWrapper_##name
#define CALL(name) JNIEXPORT void JNICALL NAME(name)(JNIEnv *env, jclass c) { record(env, #name); }
#define CALL_I(name) JNIEXPORT void JNICALL NAME(name)(JNIEnv *env, jclass c, jint a) \
	{ record(env, #name " %d", a); }
#define CALL_II(name) JNIEXPORT void JNICALL NAME(name)(JNIEnv *env, jclass c, jint a, jint b) \
	{ record(env, #name " %d %d", a, b); }
#define CALL_III(name) JNIEXPORT void JNICALL NAME(name)(JNIEnv *env, jclass c, jint a, jint b, jint d) \
	{ record(env, #name " %d %d %d", a, b, d); }
#define CALL_Z(name) JNIEXPORT void JNICALL NAME(name)(JNIEnv *env, jclass c, jboolean a) \
	{ record(env, #name " %s", a ? "true" : "false"); }
#define ZERO(name) JNIEXPORT jint JNICALL NAME(name)(JNIEnv *env, jclass c) { record(env, #name); return 0; }
#define HELD(name, field) JNIEXPORT jint JNICALL NAME(name)(JNIEnv *env, jclass c) \
	{ record(env, #name); return held(env, field); }
#define CLIENT(name) JNIEXPORT void JNICALL Java_jp_co_velralio_advop_legacy_act_jni_JNIWrapper_##name \
	(JNIEnv *env, jclass c) { record(env, #name); }

JNIEXPORT jboolean JNICALL NAME(startProxyLibService)(JNIEnv *env, jclass c, jobject jniReceiver) {
	record(env, "startProxyLibService");
	if (receiver != NULL) (*env)->DeleteGlobalRef(env, receiver);
	receiver = jniReceiver == NULL ? NULL : (*env)->NewGlobalRef(env, jniReceiver);
	return JNI_TRUE;
}

JNIEXPORT void JNICALL NAME(stopProxyLibService)(JNIEnv *env, jclass c) {
	record(env, "stopProxyLibService");
	if (receiver != NULL) (*env)->DeleteGlobalRef(env, receiver);
	receiver = NULL;
}

JNIEXPORT void JNICALL NAME(setDefaultLang)(JNIEnv *env, jclass c, jint type) {
	record(env, "setDefaultLang %d", type);
	lang = type;
}

JNIEXPORT void JNICALL NAME(ocsLoadFont)(JNIEnv *env, jclass c, jstring path) {
	const char *p = path == NULL ? NULL : (*env)->GetStringUTFChars(env, path, NULL);
	record(env, "ocsLoadFont %s", p == NULL ? "null" : p);
	if (p != NULL) (*env)->ReleaseStringUTFChars(env, path, p);
}

/* The text is made from the id; the language is the one set by setDefaultLang; the code id is the id. */
JNIEXPORT void JNICALL NAME(getStringJNI)(JNIEnv *env, jclass c, jint id, jobject response) {
	record(env, "getStringJNI %d", id);
	char text[32];
	jsize n = snprintf(text, sizeof text, "STRING %d", id);
	jbyteArray data = (*env)->NewByteArray(env, n);
	(*env)->SetByteArrayRegion(env, data, 0, n, (const jbyte *) text);
	jclass r = (*env)->GetObjectClass(env, response);
	(*env)->SetObjectField(env, response, (*env)->GetFieldID(env, r, "stringData", "[B"), data);
	(*env)->SetIntField(env, response, (*env)->GetFieldID(env, r, "langId", "I"), lang);
	(*env)->SetIntField(env, response, (*env)->GetFieldID(env, r, "codeId", "I"), id);
}

JNIEXPORT void JNICALL NAME(setSpModeCodeJNI)(JNIEnv *env, jclass c, jbyteArray designer, jbyteArray service) {
	char d[512], s[512];
	record(env, "setSpModeCodeJNI %s %s", bytes(env, designer, d, sizeof d), bytes(env, service, s, sizeof s));
}

JNIEXPORT void JNICALL NAME(getLatestTexture)(JNIEnv *env, jclass c, jbyteArray data) {
	record(env, "getLatestTexture");
	jsize n = (*env)->GetArrayLength(env, data);
	jbyte *b = (*env)->GetByteArrayElements(env, data, NULL);
	for (jsize i = 0; i < n; i++) b[i] = (jbyte) 0x80;
	(*env)->ReleaseByteArrayElements(env, data, b, 0);
}

JNIEXPORT void JNICALL NAME(getLatestTexture32bit)(JNIEnv *env, jclass c, jintArray data) {
	record(env, "getLatestTexture32bit");
	jsize n = (*env)->GetArrayLength(env, data);
	jint *p = (*env)->GetIntArrayElements(env, data, NULL);
	for (jsize i = 0; i < n; i++) p[i] = (jint) TEXTURE_COLOUR;
	(*env)->ReleaseIntArrayElements(env, data, p, 0);
}

JNIEXPORT void JNICALL NAME(clearduringHomeJNI)(JNIEnv *env, jclass c) {
	record(env, "clearduringHomeJNI");
	jclass k = controller(env);
	if (k != NULL) (*env)->SetStaticIntField(env, k, (*env)->GetStaticFieldID(env, k, "dispHome", "I"), 0);
}

CALL_I(setCopyActStatus)
CALL_II(sendHardKeyEventJNI)
CALL_III(sendExternalDeviceKeyEventJNI)
CALL_Z(setIsNotifyKeyOfControllerJNI)
CALL_II(sendAndroidSoftKeyEventJNI)
CALL_III(sendTouchKeyEventJNI)
CALL_III(sendTouchKeyEventCodeJNI)
CALL_Z(setExitStateJNI)
CALL(setSleepReadyJNI)
CALL(setNetworkDisconnectJNI)
CALL_I(setPanelWakeupInfoJNI)
CALL(disconnectUSB0InfoJNI)
CALL(setSystemStateRequestedJNI)
CALL_I(setSendKeycodeSettingJNI)
CALL_I(setQuickBootInfoJNI)
CALL_I(setShutdownModeInfoJNI)
CALL_Z(setSystemPowermodeStatusResponseJNI)
CALL(setReConnectErrorOccurredJNI)
CALL_I(setPonOpeNChangedJNI)
CALL_I(setOverLaySystemJNI)
CALL_I(setOverLayAplJNI)
CALL_I(setDrawingSCInfoJNI)
CALL_I(setBootModeResponseJNI)
CALL_Z(setKeyRejectEnabledJNI)
CALL_Z(setKeyRejectEnabledStopKeyJNI)
CALL_Z(setForceTransitionEnabledJNI)
ZERO(displayUserToolJNI)
ZERO(closeUserToolJNI)
CALL(setDisconnectConfirmResponseJNI)
CALL(setOriginalScJNI)
CALL(setFlairErrorReceivedJNI)
CALL_I(setSuppressScEnabledJNI)
HELD(getDispHome, "dispHome")
HELD(getShutState, "shutState")
HELD(getRestartByState, "restartByState")
HELD(getDisplayWarn, "displayWarn")
HELD(getForceTransitionMode, "forceTransitionMode")
CALL_I(setBootConditionJNI)
CALL(askResumeGWAplisJNI)
ZERO(startOCS)
ZERO(restartOCS)

CLIENT(startProxyLibClient)
CLIENT(stopProxyLibClient)
CLIENT(draw)
CLIENT(drawWithoutLoadTex)
CLIENT(drawBlackWindow)
