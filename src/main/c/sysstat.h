/* Helpers shared by the native methods of libsysstat (util.c). */
#ifndef SYSSTAT_H
#define SYSSTAT_H

#include <jni.h>

int jpath(JNIEnv *env, jstring s, char *buf);
void throw_io(JNIEnv *env, const char *path);
int read_file(const char *path, char *buf, int size);
void file_values(const char *path, const char *const keys[], long long v[], int n);
long long file_value(const char *path, const char *key);

jobject new_object(JNIEnv *env, const char *cls);
jfieldID field(JNIEnv *env, jobject o, const char *name, const char *sig);
void set_int(JNIEnv *env, jobject o, const char *name, jint v);
void set_long(JNIEnv *env, jobject o, const char *name, jlong v);
void set_float(JNIEnv *env, jobject o, const char *name, jfloat v);
void set_double(JNIEnv *env, jobject o, const char *name, jdouble v);
void set_string(JNIEnv *env, jobject o, const char *name, const char *v);

jobject new_list(JNIEnv *env);
void add_item(JNIEnv *env, jobject list, jobject o);
jobjectArray list_array(JNIEnv *env, jobject list, const char *cls);

#endif
