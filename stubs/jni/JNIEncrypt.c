/*
 * Stand-in for the native library JNIEncrypt, which the first commit loads but does not hold.
 * Each native method of the app forwards to a static method of the Java class
 * jniencrypt.JNIEncrypt (stubs/java), which does the work. Built with gcc against the JDK's
 * JNI headers by build/android.py, under the library's load names.
 */
#include <jni.h>
#include <stdarg.h>

static jclass engine(JNIEnv *env) {
    return (*env)->FindClass(env, "jniencrypt/JNIEncrypt");
}

static jobject call(JNIEnv *env, const char *name, const char *sig, ...) {
    jclass c = engine(env);
    if (c == NULL) return NULL;
    jmethodID m = (*env)->GetStaticMethodID(env, c, name, sig);
    if (m == NULL) return NULL;
    va_list args;
    va_start(args, sig);
    jobject result = (*env)->CallStaticObjectMethodV(env, c, m, args);
    va_end(args);
    return result;
}

JNIEXPORT jstring JNICALL Java_ir_almelix_mpapp_api_MajorAPIClient_EngineBU(JNIEnv *env, jobject self) {
    return call(env, "engineBU", "()Ljava/lang/String;");
}

JNIEXPORT jstring JNICALL Java_ir_almelix_mpapp_dataproviders_OnlineDAO_EngineAK(JNIEnv *env, jobject self) {
    return call(env, "engineAK", "()Ljava/lang/String;");
}

JNIEXPORT jstring JNICALL Java_ir_almelix_mpapp_libraries_NativeStringParser_AESEncode(
        JNIEnv *env, jobject self, jobject retrofit, jobject activity, jstring text) {
    return call(env, "aesEncode", "(Ljava/lang/Object;Ljava/lang/Object;Ljava/lang/String;)Ljava/lang/String;",
                retrofit, activity, text);
}

JNIEXPORT jstring JNICALL Java_ir_almelix_mpapp_libraries_NativeStringParser_AESDecode(
        JNIEnv *env, jobject self, jobject retrofit, jobject activity, jstring text) {
    return call(env, "aesDecode", "(Ljava/lang/Object;Ljava/lang/Object;Ljava/lang/String;)Ljava/lang/String;",
                retrofit, activity, text);
}

JNIEXPORT jint JNICALL Java_ir_almelix_mpapp_activities_PostActivity_GetPositionById(
        JNIEnv *env, jobject self, jobject retrofit) {
    jclass c = engine(env);
    if (c == NULL) return -1;
    jmethodID m = (*env)->GetStaticMethodID(env, c, "getPositionById", "(Ljava/lang/Object;)I");
    if (m == NULL) return -1;
    return (*env)->CallStaticIntMethod(env, c, m, retrofit);
}
