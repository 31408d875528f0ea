/*
 * Stand-in for the maker's native common utilities libcommon_utils.so (the native side of
 * com.gartelor.commonlibrary.util.CommonUtils): version, a verify code (CRC-16/CCITT of the bytes),
 * init, and the two exception tests (each throws a RuntimeException).
 */
#include <jni.h>
#include <stdint.h>

#define CLS(name) Java_com_gartelor_commonlibrary_util_CommonUtils_##name

JNIEXPORT jstring JNICALL CLS(commonUtilsVersion)(JNIEnv *env, jclass c) {
    return (*env)->NewStringUTF(env, "libcommon_utils_standin_1.0.0");
}

JNIEXPORT jshort JNICALL CLS(nativeGetVerifyCode)(JNIEnv *env, jclass c, jbyteArray data, jint len) {
    jsize n = (*env)->GetArrayLength(env, data);
    if (len < n) n = len;
    jbyte *b = (*env)->GetByteArrayElements(env, data, NULL);
    uint16_t crc = 0xFFFF;
    for (int i = 0; i < n; i++) {
        crc ^= (uint16_t) ((uint8_t) b[i]) << 8;
        for (int k = 0; k < 8; k++) crc = (crc & 0x8000) ? (uint16_t) ((crc << 1) ^ 0x1021) : (uint16_t) (crc << 1);
    }
    (*env)->ReleaseByteArrayElements(env, data, b, JNI_ABORT);
    return (jshort) crc;
}

static void throw_runtime(JNIEnv *env, const char *msg) {
    jclass ex = (*env)->FindClass(env, "java/lang/RuntimeException");
    if (ex) (*env)->ThrowNew(env, ex, msg);
}

JNIEXPORT void JNICALL CLS(javaThrowExceptionTest)(JNIEnv *env, jclass c) {
    throw_runtime(env, "java exception test");
}

JNIEXPORT void JNICALL CLS(nativeThrowExceptionTest)(JNIEnv *env, jclass c) {
    throw_runtime(env, "native exception test");
}

JNIEXPORT jboolean JNICALL CLS(nativeInit)(JNIEnv *env, jclass c, jobject context) {
    return JNI_TRUE;
}
