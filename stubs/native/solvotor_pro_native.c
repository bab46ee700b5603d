/*
 * Stand-in for the native library solvotor_pro_native that solvotor.pro.utils.security.Keys loads.
 * The real library is not part of the project's sources. This one answers Keys.getEncKey() and
 * Keys.getJwtSecret() with the values of the JVM system properties "stubs.enc_key" and
 * "stubs.jwt_secret", the same settings that the panel stand-in (stubs/server) reads, so both ends
 * of the panel protocol share one key and secret. It holds no key of its own.
 */
#include <jni.h>

static jstring property(JNIEnv *env, const char *name) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty",
                                              "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    jstring key = (*env)->NewStringUTF(env, name);
    jstring empty = (*env)->NewStringUTF(env, "");
    return (jstring) (*env)->CallStaticObjectMethod(env, system, get, key, empty);
}

JNIEXPORT jstring JNICALL Java_solvotor_pro_utils_security_Keys_getEncKey(JNIEnv *env, jclass cls) {
    return property(env, "stubs.enc_key");
}

JNIEXPORT jstring JNICALL Java_solvotor_pro_utils_security_Keys_getJwtSecret(JNIEnv *env, jclass cls) {
    return property(env, "stubs.jwt_secret");
}
