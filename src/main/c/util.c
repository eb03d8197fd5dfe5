/* Helpers shared by the native methods: paths, errors, /proc files, fields and lists. */
#include <errno.h>
#include <fcntl.h>
#include <limits.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <unistd.h>
#include "sysstat.h"

/* Copies a Java string into buf (PATH_MAX bytes); -1 with errno set when it does not fit. */
int jpath(JNIEnv *env, jstring s, char *buf)
{
	jsize n = (*env)->GetStringUTFLength(env, s);

	buf[0] = 0;
	if (n >= PATH_MAX) {
		errno = ENAMETOOLONG;
		return -1;
	}
	(*env)->GetStringUTFRegion(env, s, 0, (*env)->GetStringLength(env, s), buf);
	buf[n] = 0;
	return 0;
}

/* Throws java.io.IOException "path: error text" for the current errno. */
void throw_io(JNIEnv *env, const char *path)
{
	char msg[PATH_MAX + 256];

	snprintf(msg, sizeof msg, "%s: %s", path, strerror(errno));
	(*env)->ThrowNew(env, (*env)->FindClass(env, "java/io/IOException"), msg);
}

/* Reads up to size - 1 bytes of a file into buf and ends them with 0; the count, or -1. */
int read_file(const char *path, char *buf, int size)
{
	int fd = open(path, O_RDONLY), n = 0, r = 0;

	if (fd < 0)
		return -1;
	while (n < size - 1 && (r = read(fd, buf + n, size - 1 - n)) > 0)
		n += r;
	close(fd);
	buf[n] = 0;
	return r < 0 ? -1 : n;
}

/* In one read of the file, v[i] is the number after keys[i] on the first line that starts
   with it, or -1. */
void file_values(const char *path, const char *const keys[], long long v[], int n)
{
	char line[512];
	int i, left = n;
	FILE *f = fopen(path, "r");

	for (i = 0; i < n; i++)
		v[i] = -1;
	while (f && left && fgets(line, sizeof line, f))
		for (i = 0; i < n; i++)
			if (v[i] == -1 && !strncmp(line, keys[i], strlen(keys[i]))) {
				v[i] = strtoll(line + strlen(keys[i]), NULL, 10);
				left--;
			}
	if (f)
		fclose(f);
}

long long file_value(const char *path, const char *key)
{
	long long v;

	file_values(path, &key, &v, 1);
	return v;
}

jobject new_object(JNIEnv *env, const char *cls)
{
	jclass c = (*env)->FindClass(env, cls);

	return (*env)->NewObject(env, c, (*env)->GetMethodID(env, c, "<init>", "()V"));
}

jfieldID field(JNIEnv *env, jobject o, const char *name, const char *sig)
{
	jclass c = (*env)->GetObjectClass(env, o);
	jfieldID f = (*env)->GetFieldID(env, c, name, sig);

	(*env)->DeleteLocalRef(env, c);
	return f;
}

void set_int(JNIEnv *env, jobject o, const char *name, jint v)
{
	(*env)->SetIntField(env, o, field(env, o, name, "I"), v);
}

void set_long(JNIEnv *env, jobject o, const char *name, jlong v)
{
	(*env)->SetLongField(env, o, field(env, o, name, "J"), v);
}

void set_float(JNIEnv *env, jobject o, const char *name, jfloat v)
{
	(*env)->SetFloatField(env, o, field(env, o, name, "F"), v);
}

void set_double(JNIEnv *env, jobject o, const char *name, jdouble v)
{
	(*env)->SetDoubleField(env, o, field(env, o, name, "D"), v);
}

/* Sets a String field; a NULL v leaves it null. */
void set_string(JNIEnv *env, jobject o, const char *name, const char *v)
{
	jstring s = v ? (*env)->NewStringUTF(env, v) : NULL;

	(*env)->SetObjectField(env, o, field(env, o, name, "Ljava/lang/String;"), s);
	(*env)->DeleteLocalRef(env, s);
}

/* The lists are gathered in a java.util.ArrayList, then turned into an array of cls. */
jobject new_list(JNIEnv *env)
{
	return new_object(env, "java/util/ArrayList");
}

/* Adds o to the list; a NULL o is left out. */
void add_item(JNIEnv *env, jobject list, jobject o)
{
	jclass c = (*env)->GetObjectClass(env, list);

	if (o)
		(*env)->CallBooleanMethod(env, list, (*env)->GetMethodID(env, c, "add", "(Ljava/lang/Object;)Z"), o);
	(*env)->DeleteLocalRef(env, c);
}

jobjectArray list_array(JNIEnv *env, jobject list, const char *cls)
{
	jclass c = (*env)->GetObjectClass(env, list);
	jobjectArray a = (*env)->NewObjectArray(env, 0, (*env)->FindClass(env, cls), NULL);

	return (*env)->CallObjectMethod(env, list,
		(*env)->GetMethodID(env, c, "toArray", "([Ljava/lang/Object;)[Ljava/lang/Object;"), a);
}
