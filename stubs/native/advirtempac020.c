/*
 * Stand-in for the maker's native AC020 temperature library libadvirtempac020.so (the native side
 * of com.gartelor.irutilslibrary.LibIRTempAC020). The factory calibration and the correction need
 * the maker's calibration tables, which can't be had: calibration reports failure (-1), the
 * correction gives back the measured temperature, the NUC lookup finds the table entry nearest the
 * target and the remap copies the raw values.
 */
#include <jni.h>
#include <stdint.h>

#define CLS(name) Java_com_gartelor_irutilslibrary_LibIRTempAC020_##name

static int log_level;

JNIEXPORT jstring JNICALL CLS(get_1irtemp_1ac020_1version)(JNIEnv *env, jclass c) {
    return (*env)->NewStringUTF(env, "libadvirtempac020_standin_1.0.0");
}

JNIEXPORT void JNICALL CLS(irtemp_1ac020_1log_1register)(JNIEnv *env, jclass c, jint level) {
    log_level = level;
}

JNIEXPORT jint JNICALL CLS(multi_1point_1ktbt_1nuc_1t_1calibration)(JNIEnv *env, jclass c, jbyteArray a, jshortArray b,
        jshortArray d, jshortArray e, jshortArray f, jshortArray g, jshortArray h, jobject p, jobjectArray x, jobjectArray y,
        jint w, jint hh) {
    return -1;
}

JNIEXPORT jint JNICALL CLS(multi_1point_1only_1nuc_1t_1calibration)(JNIEnv *env, jclass c, jbyteArray a, jshortArray b,
        jshortArray d, jobjectArray x, jobjectArray y) {
    return -1;
}

JNIEXPORT jfloat JNICALL CLS(temp_1correction_1with_1new_1method)(JNIEnv *env, jclass c, jfloat t, jbyteArray table,
        jfloat ems, jfloat refl, jfloat amb, jfloat dist, jfloat hum) {
    return t;
}

JNIEXPORT jint JNICALL CLS(reverse_1calc_1NUC_1with_1nuc_1t_1table_1advance)(JNIEnv *env, jclass c, jshortArray table,
        jfloat target, jshortArray out) {
    jsize n = (*env)->GetArrayLength(env, table);
    if (n == 0 || (*env)->GetArrayLength(env, out) < 1) return -1;
    jshort *t = (*env)->GetShortArrayElements(env, table, NULL);
    int best = 0;
    float bestDiff = -1;
    for (int i = 0; i < n; i++) {
        float diff = t[i] - target;
        if (diff < 0) diff = -diff;
        if (bestDiff < 0 || diff < bestDiff) {
            bestDiff = diff;
            best = i;
        }
    }
    (*env)->ReleaseShortArrayElements(env, table, t, JNI_ABORT);
    jshort v = (jshort) best;
    (*env)->SetShortArrayRegion(env, out, 0, 1, &v);
    return 0;
}

JNIEXPORT jint JNICALL CLS(remap_1temp_1method)(JNIEnv *env, jclass c, jshortArray raw, jint width, jintArray out) {
    jsize n = (*env)->GetArrayLength(env, raw), m = (*env)->GetArrayLength(env, out);
    if (m < n) n = m;
    jshort *r = (*env)->GetShortArrayElements(env, raw, NULL);
    jint *o = (*env)->GetIntArrayElements(env, out, NULL);
    for (int i = 0; i < n; i++) o[i] = (uint16_t) r[i];
    (*env)->ReleaseShortArrayElements(env, raw, r, JNI_ABORT);
    (*env)->ReleaseIntArrayElements(env, out, o, 0);
    return 0;
}
