/*
 * Stand-in for the app's native library libp2plus.so (the native side of both NativeUtil classes).
 * The keys the real library hides are not supplied: each getter gives null.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_com_common_baselibrary_util_NativeUtil_getEncrptyKey(JNIEnv *env, jclass c) { return NULL; }
JNIEXPORT jstring JNICALL Java_com_common_baselibrary_util_NativeUtil_getEncrptyIV(JNIEnv *env, jclass c) { return NULL; }
JNIEXPORT jstring JNICALL Java_com_common_baselibrary_util_NativeUtil_getEncrptyTransformation(JNIEnv *env, jclass c) { return NULL; }
JNIEXPORT jstring JNICALL Java_com_common_rootbaselibrary_util_NativeUtil_getEncrptyKey(JNIEnv *env, jclass c) { return NULL; }
JNIEXPORT jstring JNICALL Java_com_common_rootbaselibrary_util_NativeUtil_getEncrptyIV(JNIEnv *env, jclass c) { return NULL; }
JNIEXPORT jstring JNICALL Java_com_common_rootbaselibrary_util_NativeUtil_getEncrptyTransformation(JNIEnv *env, jclass c) { return NULL; }
