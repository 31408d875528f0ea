/*
 * Stand-in for the maker's native super-resolution library libmnnmodel.so (the native side of
 * com.gartelor.mnnmodellibrary.MImageUtils). The MNN models can't be had: run 2 scales the image
 * (2 bytes a pixel) up by nearest neighbour to the size of the output buffer, using the image size
 * given to run 1 (else a 4:3 landscape image); the other calls succeed.
 */
#include <jni.h>
#include <math.h>
#include <string.h>

#define CLS(name) Java_com_gartelor_mnnmodellibrary_MImageUtils_##name

static int dims[4];
static int rotate_dir;

JNIEXPORT jint JNICALL CLS(native_1init_1mnn_1model_1module)(JNIEnv *env, jclass c, jobject ctx) {
    return 0;
}

JNIEXPORT jint JNICALL CLS(native_1mnn_1run_11)(JNIEnv *env, jclass c, jint id, jint w, jint h, jint ch, jint t) {
    dims[0] = w; dims[1] = h; dims[2] = ch; dims[3] = t;
    return 0;
}

JNIEXPORT jint JNICALL CLS(native_1mnn_1run_12)(JNIEnv *env, jclass c, jint id, jbyteArray in, jbyteArray out) {
    if (in == NULL || out == NULL) return -1;
    int inPx = (*env)->GetArrayLength(env, in) / 2, outPx = (*env)->GetArrayLength(env, out) / 2;
    if (inPx <= 0 || outPx < inPx) return -1;
    int k = (int) (sqrt((double) outPx / inPx) + 0.5);
    if (k < 1) k = 1;
    int w = 0;
    for (int i = 0; i < 4 && !w; i++)
        for (int j = 0; j < 4; j++)
            if (i != j && dims[i] > 0 && dims[j] > 0 && dims[i] * dims[j] == inPx) {
                w = dims[i] > dims[j] ? dims[i] : dims[j];
                break;
            }
    if (!w) w = (int) (sqrt(inPx * 4.0 / 3.0) + 0.5);
    int h = inPx / w;
    jbyte *s = (*env)->GetByteArrayElements(env, in, NULL);
    jbyte *d = (*env)->GetByteArrayElements(env, out, NULL);
    int ow = w * k;
    for (int y = 0; y < h * k; y++)
        for (int x = 0; x < ow; x++) {
            int o = y * ow + x;
            if (o >= outPx) break;
            memcpy(d + 2 * o, s + 2 * ((y / k) * w + x / k), 2);
        }
    (*env)->ReleaseByteArrayElements(env, in, s, JNI_ABORT);
    (*env)->ReleaseByteArrayElements(env, out, d, 0);
    return 0;
}

JNIEXPORT jint JNICALL CLS(native_1mnn_1run_13)(JNIEnv *env, jclass c, jint id) {
    return 0;
}

JNIEXPORT jint JNICALL CLS(native_1mnn_1rotate)(JNIEnv *env, jclass c, jint dir) {
    rotate_dir = dir;
    return 0;
}
