/*
 * Stand-in for libTdxAndroidCore.so, the app's C++ engine, which can't be had.
 * It implements exactly the natives that tdxAndroidCore and tdxSimpleGesture declare:
 * it keeps the core object and handler, makes the user dir <tdxRootDir>/user/,
 * reports a first run while TdxPad.bj is missing there (and writes it), calls back
 * core.GetRootView(0) on create, returns text unchanged from nativeJT2FT and false
 * from the gesture natives. Native view peers, drawing and archives are the engine's
 * and are not rebuilt: nativeHandleOnMessage is ignored and nothing is unzipped.
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>
#include <sys/stat.h>

static jobject g_core;
static jobject g_handler;
static char g_userPath[4096];
static int g_started;

#define CORE(ret, name) JNIEXPORT ret JNICALL Java_com_syvitix_AndroidCore_tdxAndroidCore_##name
#define GESTURE(name) JNIEXPORT jboolean JNICALL Java_com_syvitix_AndroidCore_tdxSimpleGesture_##name

CORE(jstring, nativeGetCoreInfo)(JNIEnv *env, jobject self) { return (*env)->NewStringUTF(env, "stand-in core"); }
CORE(jstring, nativeGetCoreBuildTime)(JNIEnv *env, jobject self) { return (*env)->NewStringUTF(env, __DATE__); }
CORE(jstring, nativeGetInternetIp)(JNIEnv *env, jobject self) { return (*env)->NewStringUTF(env, "127.0.0.1"); }
CORE(jint, nativeJsTpReq)(JNIEnv *env, jobject self, jstring a, jstring b, jstring c, jstring d, jint e) { return -1; }
CORE(jint, nativeJsWebReqWebId)(JNIEnv *env, jobject self, jint a, jstring b, jstring c, jstring d, jstring e, jstring f, jint g) { return -1; }
CORE(void, nativeSetProperty)(JNIEnv *env, jobject self, jint v, jfloat f) {}
CORE(jstring, nativeJT2FT)(JNIEnv *env, jobject self, jstring s) { return s; }
CORE(jstring, nativeGetUserPath)(JNIEnv *env, jobject self) { return (*env)->NewStringUTF(env, g_userPath); }
CORE(void, naitveSetAppInfo)(JNIEnv *env, jobject self, jint id, jstring v) {}

CORE(void, nativeHandleOnCreate)(JNIEnv *env, jobject self, jobject ctx, jobject core, jobject handler,
        jstring resPkg, jstring pkg, jstring rootDir, jstring sdPath, jboolean resDir, jboolean debug)
{
    if (g_core) (*env)->DeleteGlobalRef(env, g_core);
    if (g_handler) (*env)->DeleteGlobalRef(env, g_handler);
    g_core = (*env)->NewGlobalRef(env, core);
    g_handler = (*env)->NewGlobalRef(env, handler);
    const char *root = (*env)->GetStringUTFChars(env, rootDir, NULL);
    snprintf(g_userPath, sizeof g_userPath, "%s/user/", root);
    (*env)->ReleaseStringUTFChars(env, rootDir, root);
    mkdir(g_userPath, 0700);
    jclass cls = (*env)->GetObjectClass(env, core);
    jmethodID m = (*env)->GetMethodID(env, cls, "GetRootView", "(I)Lcom/syvitix/AndroidCore/RootView;");
    if (m) (*env)->CallObjectMethod(env, core, m, 0);
}

CORE(jboolean, nativeHandleOnDestroy)(JNIEnv *env, jobject self) { return JNI_TRUE; }
CORE(void, nativeHandleOnMessage)(JNIEnv *env, jobject self, jint what, jint a1, jint a2, jobject obj) {}

CORE(jboolean, nativeJniFirstRun)(JNIEnv *env, jobject self)
{
    char marker[4200];
    struct stat st;
    snprintf(marker, sizeof marker, "%sTdxPad.bj", g_userPath);
    if (stat(marker, &st) == 0) return JNI_FALSE;
    FILE *f = fopen(marker, "w");
    if (f) { fputs("1", f); fclose(f); }
    return JNI_TRUE;
}

CORE(void, tdxAndroidCoreInitalize)(JNIEnv *env, jobject self) { g_started = 0; }
CORE(void, tdxAndroidCoreFinalize)(JNIEnv *env, jobject self)
{
    if (g_core) (*env)->DeleteGlobalRef(env, g_core);
    if (g_handler) (*env)->DeleteGlobalRef(env, g_handler);
    g_core = g_handler = NULL;
}
CORE(void, nativeAndroidCorePause)(JNIEnv *env, jobject self) { g_started = 0; }
CORE(void, nativeAndroidCoreStart)(JNIEnv *env, jobject self, jint mode) { g_started = 1; }
CORE(jint, nativeUnzipFile)(JNIEnv *env, jobject self, jstring src, jstring dst) { return 0; }
CORE(void, nativeSetOemVersionInfo)(JNIEnv *env, jobject self, jint a, jint b, jint c) {}
CORE(void, nativeSetDevSpInfo)(JNIEnv *env, jobject self, jint h, jint w, jfloat hr, jfloat vr, jint ls, jint sm, jint dpi) {}

GESTURE(nativeOnDoubleTouch)(JNIEnv *env, jobject self, jfloat x, jfloat y, jint p) { return JNI_FALSE; }
GESTURE(nativeOnFling)(JNIEnv *env, jobject self, jfloat a, jfloat b, jfloat c, jfloat d, jfloat e, jfloat f, jint p) { return JNI_FALSE; }
GESTURE(nativeOnLongPress)(JNIEnv *env, jobject self, jfloat x, jfloat y, jint p) { return JNI_FALSE; }
GESTURE(nativeOnScroll)(JNIEnv *env, jobject self, jfloat a, jfloat b, jfloat c, jfloat d, jfloat e, jfloat f, jint p) { return JNI_FALSE; }
GESTURE(nativeOnDown)(JNIEnv *env, jobject self, jfloat x, jfloat y, jint p) { return JNI_FALSE; }
GESTURE(nativeOnSingleTapConfirmed)(JNIEnv *env, jobject self, jfloat x, jfloat y, jint p) { return JNI_FALSE; }
GESTURE(nativeOnTouchUp)(JNIEnv *env, jobject self, jfloat x, jfloat y, jint p) { return JNI_FALSE; }
