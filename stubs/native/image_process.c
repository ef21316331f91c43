/*
 * Stand-in for libimage_process.so, the native image-processing engine behind
 * com.taltetia.image_processor.ImageProcess (document-photo corner detection,
 * perspective correction, sharpness scoring). The real library is not available,
 * so this plain C JNI library lets the app start and run under Robolectric:
 *  - init / init2: report success.
 *  - detectCorner: the whole bitmap is the document. It returns the 7 float[]
 *    entries ImageProcessProxy reads: [0..3] inner corners TL,TR,BR,BL in pixels,
 *    [4] outer-box centre, [5] outer-box width/height, [6] {type 0 = complete, score 1}.
 *  - applyPerspectiveTransform: crops the bounding box of the 4 points (x0,y0..x3,y3,
 *    pixels), clamped to the bitmap, with Bitmap.createBitmap(src,x,y,w,h).
 *  - process: returns the bitmap. processV2: {photo, Integer 1 (success), Boolean false}.
 *  - sharpness / sharpness2: variance of the 4-neighbour Laplacian of the grey image
 *    read with Bitmap.getPixels.
 * Build: gcc -shared -fPIC -I$JAVA_HOME/include -I$JAVA_HOME/include/linux \
 *            -o libimage_process.so image_process.c
 */
#include <jni.h>
#include <stdlib.h>

#define FN(name) Java_com_taltetia_image_1processor_ImageProcess_##name
#define MINF(a, b) ((a) < (b) ? (a) : (b))
#define MAXF(a, b) ((a) > (b) ? (a) : (b))

/* Reads bitmap.getWidth()/getHeight(); returns 0 on failure (exception left pending). */
static int bitmap_size(JNIEnv *env, jobject bmp, jint *w, jint *h) {
    if (bmp == NULL) return 0;
    jclass cls = (*env)->GetObjectClass(env, bmp);
    jmethodID gw = (*env)->GetMethodID(env, cls, "getWidth", "()I");
    jmethodID gh = gw ? (*env)->GetMethodID(env, cls, "getHeight", "()I") : NULL;
    if (gh == NULL) return 0;
    *w = (*env)->CallIntMethod(env, bmp, gw);
    if ((*env)->ExceptionCheck(env)) return 0;
    *h = (*env)->CallIntMethod(env, bmp, gh);
    return !(*env)->ExceptionCheck(env);
}

JNIEXPORT jboolean JNICALL FN(init)(JNIEnv *env, jclass c, jobject assets) { return JNI_TRUE; }
JNIEXPORT jboolean JNICALL FN(init2)(JNIEnv *env, jclass c, jobject assets) { return JNI_TRUE; }

JNIEXPORT jobject JNICALL FN(process)(JNIEnv *env, jclass c, jobject bmp) { return bmp; }

JNIEXPORT jobjectArray JNICALL FN(processV2)(JNIEnv *env, jclass c, jobject source, jobject photo,
                                             jfloat threshold) {
    jclass objCls = (*env)->FindClass(env, "java/lang/Object");
    jclass intCls = (*env)->FindClass(env, "java/lang/Integer");
    jclass boolCls = (*env)->FindClass(env, "java/lang/Boolean");
    if (objCls == NULL || intCls == NULL || boolCls == NULL) return NULL;
    jmethodID intOf = (*env)->GetStaticMethodID(env, intCls, "valueOf", "(I)Ljava/lang/Integer;");
    jmethodID boolOf = (*env)->GetStaticMethodID(env, boolCls, "valueOf", "(Z)Ljava/lang/Boolean;");
    if (intOf == NULL || boolOf == NULL) return NULL;
    jobject flag = (*env)->CallStaticObjectMethod(env, intCls, intOf, (jint) 1);  /* 1 = success */
    if ((*env)->ExceptionCheck(env)) return NULL;
    jobject upload = (*env)->CallStaticObjectMethod(env, boolCls, boolOf, JNI_FALSE); /* no original */
    if ((*env)->ExceptionCheck(env)) return NULL;
    jobjectArray out = (*env)->NewObjectArray(env, 3, objCls, NULL);
    if (out == NULL) return NULL;
    (*env)->SetObjectArrayElement(env, out, 0, photo);                 /* result bitmap */
    (*env)->SetObjectArrayElement(env, out, 1, flag);
    (*env)->SetObjectArrayElement(env, out, 2, upload);
    return out;
}

JNIEXPORT jobjectArray JNICALL FN(detectCorner)(JNIEnv *env, jclass c, jobject bmp) {
    jint w, h;
    if (!bitmap_size(env, bmp, &w, &h)) return NULL;
    float W = (float) w, H = (float) h;
    float rows[7][2] = { {0, 0}, {W, 0}, {W, H}, {0, H}, {W / 2, H / 2}, {W, H}, {0, 1} };
    jclass faCls = (*env)->FindClass(env, "[F");
    if (faCls == NULL) return NULL;
    jobjectArray out = (*env)->NewObjectArray(env, 7, faCls, NULL);
    if (out == NULL) return NULL;
    for (int i = 0; i < 7; i++) {
        jfloatArray row = (*env)->NewFloatArray(env, 2);
        if (row == NULL) return NULL;
        (*env)->SetFloatArrayRegion(env, row, 0, 2, rows[i]);
        (*env)->SetObjectArrayElement(env, out, i, row);
        (*env)->DeleteLocalRef(env, row);
    }
    return out;
}

JNIEXPORT jobject JNICALL FN(applyPerspectiveTransform)(JNIEnv *env, jclass c, jobject bmp,
                                                        jfloatArray points) {
    jint w, h;
    if (!bitmap_size(env, bmp, &w, &h) || w <= 0 || h <= 0) return bmp;
    jsize n = points ? (*env)->GetArrayLength(env, points) / 2 : 0;
    if (n < 1) return bmp;
    jfloat *p = (*env)->GetFloatArrayElements(env, points, NULL);
    if (p == NULL) return NULL;
    float minX = p[0], maxX = p[0], minY = p[1], maxY = p[1];
    for (jsize i = 1; i < n; i++) {
        minX = MINF(minX, p[2 * i]); maxX = MAXF(maxX, p[2 * i]);
        minY = MINF(minY, p[2 * i + 1]); maxY = MAXF(maxY, p[2 * i + 1]);
    }
    (*env)->ReleaseFloatArrayElements(env, points, p, JNI_ABORT);
    /* clamp to [0, size] first, so truncation is floor and +0.999 rounds up */
    jint x0 = (jint) MAXF(minX, 0), y0 = (jint) MAXF(minY, 0);
    jint x1 = (jint) (MAXF(MINF(maxX, (float) w), 0) + 0.999f);
    jint y1 = (jint) (MAXF(MINF(maxY, (float) h), 0) + 0.999f);
    if (x0 > w - 1) x0 = w - 1;
    if (y0 > h - 1) y0 = h - 1;
    if (x1 <= x0) x1 = x0 + 1;                 /* at least one pixel, still inside the bitmap */
    if (y1 <= y0) y1 = y0 + 1;
    jclass cls = (*env)->FindClass(env, "android/graphics/Bitmap");
    if (cls == NULL) return NULL;
    jmethodID create = (*env)->GetStaticMethodID(env, cls, "createBitmap",
        "(Landroid/graphics/Bitmap;IIII)Landroid/graphics/Bitmap;");
    if (create == NULL) return NULL;
    return (*env)->CallStaticObjectMethod(env, cls, create, bmp, x0, y0, x1 - x0, y1 - y0);
}

/* Variance of the Laplacian (4-neighbour kernel) over the interior of the grey image. */
static jdouble laplacian_variance(JNIEnv *env, jobject bmp) {
    jint w, h;
    if (!bitmap_size(env, bmp, &w, &h)) return 0;
    if (w < 3 || h < 3) return 0;
    jmethodID getPixels = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, bmp),
                                              "getPixels", "([IIIIIII)V");
    if (getPixels == NULL) return 0;
    jintArray row = (*env)->NewIntArray(env, w);
    float *grey = malloc(sizeof(float) * (size_t) w * (size_t) h);
    jint *argb = malloc(sizeof(jint) * (size_t) w);
    double sum = 0, sumSq = 0;
    if (row == NULL || grey == NULL || argb == NULL) goto done;
    for (jint y = 0; y < h; y++) {             /* one row at a time keeps the Java array small */
        (*env)->CallVoidMethod(env, bmp, getPixels, row, 0, w, 0, y, w, 1);
        if ((*env)->ExceptionCheck(env)) goto done;
        (*env)->GetIntArrayRegion(env, row, 0, w, argb);
        for (jint x = 0; x < w; x++) {
            unsigned int px = (unsigned int) argb[x];
            grey[(size_t) y * w + x] = 0.299f * ((px >> 16) & 0xff) + 0.587f * ((px >> 8) & 0xff)
                                     + 0.114f * (px & 0xff);
        }
    }
    for (jint y = 1; y < h - 1; y++) {
        for (jint x = 1; x < w - 1; x++) {
            const float *g = grey + (size_t) y * w + x;
            double lap = (double) g[-1] + g[1] + g[-w] + g[w] - 4.0 * g[0];
            sum += lap;
            sumSq += lap * lap;
        }
    }
done:
    free(grey);
    free(argb);
    if (row != NULL) (*env)->DeleteLocalRef(env, row);
    if ((*env)->ExceptionCheck(env)) return 0;
    double count = (double) (w - 2) * (double) (h - 2), mean = sum / count;
    return sumSq / count - mean * mean;
}

JNIEXPORT jdouble JNICALL FN(sharpness)(JNIEnv *env, jclass c, jobject bmp) {
    return laplacian_variance(env, bmp);
}
JNIEXPORT jdouble JNICALL FN(sharpness2)(JNIEnv *env, jclass c, jobject bmp) {
    return laplacian_variance(env, bmp);
}
