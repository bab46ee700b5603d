/*
 * Stand-in for the native library sqlcipher that solvotor.pro.di.DatabaseModule loads with
 * System.loadLibrary("sqlcipher") before it opens the database. SQLCipher's SQLite is Android-only
 * native code; on the JVM the database goes through the Java stand-in
 * stubs/lib/net/zetetic/database/sqlcipher/SupportOpenHelperFactory.java (framework SQLite), so
 * this library holds no code of its own: loading it succeeds and nothing else is asked of it.
 */
#include <jni.h>

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    return JNI_VERSION_1_6;
}
