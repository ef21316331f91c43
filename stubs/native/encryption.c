/*
 * Stand-in for libencryption.so, the native security library behind com.taltetia.security.Security
 * (loaded with System.loadLibrary("encryption")). The real library is not available. This plain C JNI
 * library speaks a protocol of the stand-in's own, not the maker's scheme:
 *  - init: reports success.
 *  - obscure(data, 1, i): the Base64 of the data's UTF-8 bytes (java.util.Base64), which the server
 *    stand-in decodes; obscure(data, 2, i): "" (the stand-in sends nothing obscured, so the response
 *    converters parse the raw text, their own fallback).
 *  - sign, signV2, verify, iv: "" (what the app gives without the library; the stand-in checks no signature).
 * Build: gcc -shared -fPIC -I$JAVA_HOME/include -I$JAVA_HOME/include/linux -o libencryption.so encryption.c
 */
#include <jni.h>

#define FN(name) Java_com_taltetia_security_Security_##name

static jstring empty(JNIEnv *env) { return (*env)->NewStringUTF(env, ""); }

JNIEXPORT jboolean JNICALL FN(init)(JNIEnv *env, jobject self, jobject context) { return JNI_TRUE; }

JNIEXPORT jstring JNICALL FN(iv)(JNIEnv *env, jobject self) { return empty(env); }

JNIEXPORT jstring JNICALL FN(sign)(JNIEnv *env, jobject self, jstring method, jlong timestamp, jstring data) {
    return empty(env);
}

JNIEXPORT jstring JNICALL FN(signV2)(JNIEnv *env, jobject self, jstring method, jlong timestamp, jstring data,
                                     jint type) {
    return empty(env);
}

JNIEXPORT jstring JNICALL FN(verify)(JNIEnv *env, jobject self, jstring data, jstring sign) { return empty(env); }

/* Base64.getEncoder().encodeToString(data.getBytes(StandardCharsets.UTF_8)); NULL with an exception pending on failure. */
static jstring base64(JNIEnv *env, jstring data) {
    jclass charsets = (*env)->FindClass(env, "java/nio/charset/StandardCharsets");
    if (charsets == NULL) return NULL;
    jfieldID utf8f = (*env)->GetStaticFieldID(env, charsets, "UTF_8", "Ljava/nio/charset/Charset;");
    if (utf8f == NULL) return NULL;
    jobject utf8 = (*env)->GetStaticObjectField(env, charsets, utf8f);
    jclass string = (*env)->GetObjectClass(env, data);
    jmethodID getBytes = (*env)->GetMethodID(env, string, "getBytes", "(Ljava/nio/charset/Charset;)[B");
    if (getBytes == NULL) return NULL;
    jobject bytes = (*env)->CallObjectMethod(env, data, getBytes, utf8);
    if ((*env)->ExceptionCheck(env)) return NULL;
    jclass b64 = (*env)->FindClass(env, "java/util/Base64");
    if (b64 == NULL) return NULL;
    jmethodID getEncoder = (*env)->GetStaticMethodID(env, b64, "getEncoder", "()Ljava/util/Base64$Encoder;");
    if (getEncoder == NULL) return NULL;
    jobject encoder = (*env)->CallStaticObjectMethod(env, b64, getEncoder);
    if ((*env)->ExceptionCheck(env)) return NULL;
    jclass enc = (*env)->GetObjectClass(env, encoder);
    jmethodID encode = (*env)->GetMethodID(env, enc, "encodeToString", "([B)Ljava/lang/String;");
    if (encode == NULL) return NULL;
    return (jstring) (*env)->CallObjectMethod(env, encoder, encode, bytes);
}

JNIEXPORT jstring JNICALL FN(obscure)(JNIEnv *env, jobject self, jstring data, jint type, jint index) {
    if (type != 1 || data == NULL) return empty(env);
    return base64(env, data);
}
