/*
 * Stand-in for the maker's native image-processing library libadvirprocess.so (the native side of
 * com.gartelor.irutilslibrary.LibIRProcess): palette colour mapping of grey / YUYV / Y14 images,
 * flip, mirror and rotations, and noise reduction and enhancement as plain copies.
 * Colour output is 4 bytes a pixel: R, G, B, 0xFF.
 */
#include <jni.h>
#include <stdint.h>
#include <string.h>

#define CLS(name) Java_com_gartelor_irutilslibrary_LibIRProcess_##name

static int log_level;

/* palettes by id: 0 white hot, 1 black hot, 2 iron red, 3 rainbow, 4 red hot, 5 lava */
static const int STOPS[6][7][3] = {
    {{0, 0, 0}, {255, 255, 255}},
    {{255, 255, 255}, {0, 0, 0}},
    {{0, 0, 20}, {90, 0, 140}, {200, 30, 80}, {250, 140, 0}, {255, 255, 200}},
    {{0, 0, 128}, {0, 0, 255}, {0, 255, 255}, {0, 255, 0}, {255, 255, 0}, {255, 0, 0}, {255, 0, 255}},
    {{0, 0, 0}, {180, 0, 0}, {255, 120, 0}, {255, 255, 0}, {255, 255, 255}},
    {{0, 0, 0}, {0, 60, 90}, {120, 0, 60}, {240, 60, 0}, {255, 230, 120}},
};
static const int STOP_COUNT[6] = {2, 2, 5, 7, 5, 5};

static void palette_color(int id, int g, uint8_t *rgb) {
    if (id < 0 || id > 5) id = 0;
    int segs = STOP_COUNT[id] - 1;
    float pos = g / 255.0f * segs;
    int s = (int) pos;
    if (s >= segs) s = segs - 1;
    float f = pos - s;
    for (int c = 0; c < 3; c++) {
        float v = STOPS[id][s][c] + (STOPS[id][s + 1][c] - STOPS[id][s][c]) * f;
        rgb[c] = (uint8_t) (v + 0.5f);
    }
}

/* maps n grey values (taken every `step` bytes of src) to RGBA */
static jint map_gray(JNIEnv *env, jbyteArray src, jint pType, jbyteArray dst, int step) {
    jsize sl = (*env)->GetArrayLength(env, src), dl = (*env)->GetArrayLength(env, dst);
    int n = sl / step;
    if (n > dl / 4) n = dl / 4;
    jbyte *s = (*env)->GetByteArrayElements(env, src, NULL);
    jbyte *d = (*env)->GetByteArrayElements(env, dst, NULL);
    for (int i = 0; i < n; i++) {
        uint8_t rgb[3];
        palette_color(pType, (uint8_t) s[i * step], rgb);
        d[4 * i] = (jbyte) rgb[0];
        d[4 * i + 1] = (jbyte) rgb[1];
        d[4 * i + 2] = (jbyte) rgb[2];
        d[4 * i + 3] = (jbyte) 0xFF;
    }
    (*env)->ReleaseByteArrayElements(env, src, s, JNI_ABORT);
    (*env)->ReleaseByteArrayElements(env, dst, d, 0);
    return 0;
}

JNIEXPORT void JNICALL CLS(irprocess_1log_1register)(JNIEnv *env, jclass c, jint level) {
    log_level = level;
}

JNIEXPORT jstring JNICALL CLS(irproc_1version)(JNIEnv *env, jclass c) {
    return (*env)->NewStringUTF(env, "libadvirprocess_standin_1.0.0");
}

JNIEXPORT jint JNICALL CLS(gray_1map_1to_1argb_1valrirel)(JNIEnv *env, jclass c, jbyteArray g, jlong h, jint t, jbyteArray o) {
    return map_gray(env, g, t, o, 1);
}

JNIEXPORT jint JNICALL CLS(gray_1map_1to_1argb_1valrirel_1m2)(JNIEnv *env, jclass c, jbyteArray g, jlong h, jint t, jbyteArray o) {
    return map_gray(env, g, t, o, 1);
}

JNIEXPORT jint JNICALL CLS(yuyv_1map_1to_1argb_1valrirel)(JNIEnv *env, jclass c, jbyteArray y, jlong h, jint t, jbyteArray o) {
    return map_gray(env, y, t, o, 2);
}

JNIEXPORT jint JNICALL CLS(yuyv_1map_1to_1argb_1valrirel_1m2)(JNIEnv *env, jclass c, jbyteArray y, jlong h, jint t, jbyteArray o) {
    return map_gray(env, y, t, o, 2);
}

JNIEXPORT jint JNICALL CLS(yuyv_1map_1to_1argb_1custom_1valrirel)(JNIEnv *env, jclass c, jbyteArray y, jlong h, jobjectArray table, jbyteArray o) {
    jsize rows = (*env)->GetArrayLength(env, table);
    int pal[256][3];
    memset(pal, 0, sizeof pal);
    for (int i = 0; i < rows && i < 256; i++) {
        jintArray row = (jintArray) (*env)->GetObjectArrayElement(env, table, i);
        if (row == NULL) continue;
        jsize rl = (*env)->GetArrayLength(env, row);
        jint v[3] = {0, 0, 0};
        (*env)->GetIntArrayRegion(env, row, 0, rl < 3 ? rl : 3, v);
        pal[i][0] = v[0]; pal[i][1] = v[1]; pal[i][2] = v[2];
        (*env)->DeleteLocalRef(env, row);
    }
    jsize sl = (*env)->GetArrayLength(env, y), dl = (*env)->GetArrayLength(env, o);
    int n = sl / 2;
    if (n > dl / 4) n = dl / 4;
    jbyte *s = (*env)->GetByteArrayElements(env, y, NULL);
    jbyte *d = (*env)->GetByteArrayElements(env, o, NULL);
    for (int i = 0; i < n; i++) {
        int g = (uint8_t) s[2 * i];
        d[4 * i] = (jbyte) pal[g][0];
        d[4 * i + 1] = (jbyte) pal[g][1];
        d[4 * i + 2] = (jbyte) pal[g][2];
        d[4 * i + 3] = (jbyte) 0xFF;
    }
    (*env)->ReleaseByteArrayElements(env, y, s, JNI_ABORT);
    (*env)->ReleaseByteArrayElements(env, o, d, 0);
    return 0;
}

/* Y14 (16-bit little-endian) stretched over its range to grey, coloured, written as YUYV */
JNIEXPORT jint JNICALL CLS(y14_1map_1to_1yuyv_1valrirel)(JNIEnv *env, jclass c, jbyteArray y14, jlong h, jint t, jbyteArray o) {
    jsize sl = (*env)->GetArrayLength(env, y14), dl = (*env)->GetArrayLength(env, o);
    int n = sl / 2;
    if (n > dl / 2) n = dl / 2;
    jbyte *s = (*env)->GetByteArrayElements(env, y14, NULL);
    jbyte *d = (*env)->GetByteArrayElements(env, o, NULL);
    int lo = 65535, hi = 0;
    for (int i = 0; i < n; i++) {
        int v = (uint8_t) s[2 * i] | ((uint8_t) s[2 * i + 1] << 8);
        if (v < lo) lo = v;
        if (v > hi) hi = v;
    }
    int span = hi > lo ? hi - lo : 1;
    for (int i = 0; i + 1 < n; i += 2) {
        int yy[2], uu = 0, vv = 0;
        for (int k = 0; k < 2; k++) {
            int v = (uint8_t) s[2 * (i + k)] | ((uint8_t) s[2 * (i + k) + 1] << 8);
            uint8_t rgb[3];
            palette_color(t, (v - lo) * 255 / span, rgb);
            yy[k] = (int) (0.299f * rgb[0] + 0.587f * rgb[1] + 0.114f * rgb[2]);
            uu += (int) (-0.169f * rgb[0] - 0.331f * rgb[1] + 0.5f * rgb[2] + 128);
            vv += (int) (0.5f * rgb[0] - 0.419f * rgb[1] - 0.081f * rgb[2] + 128);
        }
        d[2 * i] = (jbyte) yy[0];
        d[2 * i + 1] = (jbyte) (uu / 2);
        d[2 * i + 2] = (jbyte) yy[1];
        d[2 * i + 3] = (jbyte) (vv / 2);
    }
    (*env)->ReleaseByteArrayElements(env, y14, s, JNI_ABORT);
    (*env)->ReleaseByteArrayElements(env, o, d, 0);
    return 0;
}

static int res_field(JNIEnv *env, jobject res, const char *name) {
    jclass rc = (*env)->GetObjectClass(env, res);
    jfieldID f = (*env)->GetFieldID(env, rc, name, "C");
    return f ? (*env)->GetCharField(env, res, f) : 0;
}

static jint copy_through(JNIEnv *env, jbyteArray in, jbyteArray out) {
    jsize n = (*env)->GetArrayLength(env, in), m = (*env)->GetArrayLength(env, out);
    jbyte *s = (*env)->GetByteArrayElements(env, in, NULL);
    (*env)->SetByteArrayRegion(env, out, 0, n < m ? n : m, s);
    (*env)->ReleaseByteArrayElements(env, in, s, JNI_ABORT);
    return 0;
}

JNIEXPORT jint JNICALL CLS(y14_1image_1spatial_1noise_1reduction)(JNIEnv *env, jclass c, jbyteArray in, jobject res, jbyteArray out) {
    return copy_through(env, in, out);
}

JNIEXPORT jint JNICALL CLS(y14_1image_1enhance)(JNIEnv *env, jclass c, jbyteArray in, jobject res, jobject param, jbyteArray out) {
    return copy_through(env, in, out);
}

/* bytes a pixel of an IRPROCSRCFMTType ordinal: Y14, RGB888, BGR888, ARGB8888 */
static int bpp_of(int type) {
    switch (type) {
        case 0: return 2;
        case 1: case 2: return 3;
        case 3: return 4;
        default: return 0;
    }
}

enum { OP_FLIP, OP_MIRROR, OP_R180, OP_LEFT90, OP_RIGHT90 };

static jint transform(JNIEnv *env, jbyteArray in, jobject res, jint type, jbyteArray out, int op) {
    int w = res_field(env, res, "width"), h = res_field(env, res, "height"), bpp = bpp_of(type);
    if (w < 1 || h < 1) return -1;
    if (bpp == 0) return -2;
    if ((*env)->GetArrayLength(env, in) < w * h * bpp || (*env)->GetArrayLength(env, out) < w * h * bpp) return -1;
    jbyte *s = (*env)->GetByteArrayElements(env, in, NULL);
    jbyte *d = (*env)->GetByteArrayElements(env, out, NULL);
    for (int y = 0; y < h; y++) {
        for (int x = 0; x < w; x++) {
            int di;
            switch (op) {
                case OP_FLIP: di = (h - 1 - y) * w + x; break;
                case OP_MIRROR: di = y * w + (w - 1 - x); break;
                case OP_R180: di = (h - 1 - y) * w + (w - 1 - x); break;
                case OP_RIGHT90: di = x * h + (h - 1 - y); break;   /* out is h wide */
                default: di = (w - 1 - x) * h + y; break;           /* left 90 */
            }
            memcpy(d + di * bpp, s + (y * w + x) * bpp, bpp);
        }
    }
    (*env)->ReleaseByteArrayElements(env, in, s, JNI_ABORT);
    (*env)->ReleaseByteArrayElements(env, out, d, 0);
    return 0;
}

JNIEXPORT jint JNICALL CLS(flip)(JNIEnv *env, jclass c, jbyteArray i, jobject r, jint t, jbyteArray o) {
    return transform(env, i, r, t, o, OP_FLIP);
}

JNIEXPORT jint JNICALL CLS(mirror)(JNIEnv *env, jclass c, jbyteArray i, jobject r, jint t, jbyteArray o) {
    return transform(env, i, r, t, o, OP_MIRROR);
}

JNIEXPORT jint JNICALL CLS(rotate_1180)(JNIEnv *env, jclass c, jbyteArray i, jobject r, jint t, jbyteArray o) {
    return transform(env, i, r, t, o, OP_R180);
}

JNIEXPORT jint JNICALL CLS(rotate_1left_190)(JNIEnv *env, jclass c, jbyteArray i, jobject r, jint t, jbyteArray o) {
    return transform(env, i, r, t, o, OP_LEFT90);
}

JNIEXPORT jint JNICALL CLS(rotate_1right_190)(JNIEnv *env, jclass c, jbyteArray i, jobject r, jint t, jbyteArray o) {
    return transform(env, i, r, t, o, OP_RIGHT90);
}
