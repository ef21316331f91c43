/*
 * Stand-in for libencryption.so, the native security library behind com.taltetia.security.Security
 * (loaded with System.loadLibrary("encryption")). The real library is not available. This plain C JNI
 * library speaks a protocol of the stand-in's own, not the maker's scheme, and holds only what the app calls:
 *  - init: reports success.
 *  - obscure(data, 1, i): the Base64 of the data's UTF-8 bytes (java.util.Base64), which the server
 *    stand-in decodes; obscure(data, 2, i): the reverse, the UTF-8 text of Base64 data. Text that is not
 *    Base64 (the stand-in sends its answers plain) throws IllegalArgumentException, and the response
 *    converters parse the raw text, their own fallback.
 *  - sign, signV2, verify and iv are not here: SecurityHelper swallows signV2's UnsatisfiedLinkError and
 *    gives "" as without the library (the stand-in checks no signature); nothing calls the others.
 * Build: gcc -shared -fPIC -I$JAVA_HOME/include -I$JAVA_HOME/include/linux -o libencryption.so encryption.c
 */
#include <jni.h>

#define FN(name) Java_com_taltetia_security_Security_##name

JNIEXPORT jboolean JNICALL FN(init)(JNIEnv *env, jobject self, jobject context) { return JNI_TRUE; }

static jobject utf8(JNIEnv *env) {
    jclass charsets = (*env)->FindClass(env, "java/nio/charset/StandardCharsets");
    if (charsets == NULL) return NULL;
    jfieldID f = (*env)->GetStaticFieldID(env, charsets, "UTF_8", "Ljava/nio/charset/Charset;");
    return f == NULL ? NULL : (*env)->GetStaticObjectField(env, charsets, f);
}

/* Base64.getEncoder().encodeToString(data.getBytes(UTF_8)), or for type 2
 * new String(Base64.getDecoder().decode(data), UTF_8); NULL with an exception pending on failure. */
JNIEXPORT jstring JNICALL FN(obscure)(JNIEnv *env, jobject self, jstring data, jint type, jint index) {
    jobject charset = utf8(env);
    jclass b64 = (*env)->FindClass(env, "java/util/Base64");
    jclass string = (*env)->FindClass(env, "java/lang/String");
    if (charset == NULL || b64 == NULL || string == NULL) return NULL;
    if (type == 2) {
        jmethodID getDecoder = (*env)->GetStaticMethodID(env, b64, "getDecoder", "()Ljava/util/Base64$Decoder;");
        jobject decoder = (*env)->CallStaticObjectMethod(env, b64, getDecoder);
        jmethodID decode = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, decoder), "decode", "(Ljava/lang/String;)[B");
        jobject bytes = (*env)->CallObjectMethod(env, decoder, decode, data);
        if ((*env)->ExceptionCheck(env)) return NULL;
        jmethodID init = (*env)->GetMethodID(env, string, "<init>", "([BLjava/nio/charset/Charset;)V");
        return (jstring) (*env)->NewObject(env, string, init, bytes, charset);
    }
    jmethodID getBytes = (*env)->GetMethodID(env, string, "getBytes", "(Ljava/nio/charset/Charset;)[B");
    jobject bytes = (*env)->CallObjectMethod(env, data, getBytes, charset);
    if ((*env)->ExceptionCheck(env)) return NULL;
    jmethodID getEncoder = (*env)->GetStaticMethodID(env, b64, "getEncoder", "()Ljava/util/Base64$Encoder;");
    jobject encoder = (*env)->CallStaticObjectMethod(env, b64, getEncoder);
    jmethodID encode = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, encoder), "encodeToString", "([B)Ljava/lang/String;");
    return (jstring) (*env)->CallObjectMethod(env, encoder, encode, bytes);
}
