/* The native methods of FileInfo and FileStatus: status, links, modes, owners, times and copies. */
#include <errno.h>
#include <fcntl.h>
#include <limits.h>
#include <sys/stat.h>
#include <unistd.h>
#include "sysstat.h"
#include "com_lansabex_sys_info_FileInfo.h"
#include "com_lansabex_sys_stat_FileStatus.h"

static int stat_path(JNIEnv *env, jstring jp, struct stat *st)
{
	char p[PATH_MAX];

	return jpath(env, jp, p) ? -1 : stat(p, st);
}

static void read_status(JNIEnv *env, jobject self, jstring jp, int (*statf)(const char *, struct stat *))
{
	char p[PATH_MAX];
	struct stat st;

	if (jpath(env, jp, p) || statf(p, &st)) {
		throw_io(env, p);
		return;
	}
	set_int(env, self, "dev", st.st_dev);
	set_int(env, self, "ino", st.st_ino);
	set_int(env, self, "mode", st.st_mode);
	set_int(env, self, "nlink", st.st_nlink);
	set_int(env, self, "uid", st.st_uid);
	set_int(env, self, "gid", st.st_gid);
	set_int(env, self, "rdev", st.st_rdev);
	set_int(env, self, "size", st.st_size);
	set_int(env, self, "atime", st.st_atime);
	set_int(env, self, "mtime", st.st_mtime);
	set_int(env, self, "ctime", st.st_ctime);
	set_long(env, self, "blksize", st.st_blksize);
	set_long(env, self, "blocks", st.st_blocks);
}

JNIEXPORT void JNICALL Java_com_lansabex_sys_info_FileInfo_readStatus(JNIEnv *env, jobject self, jstring path)
{
	read_status(env, self, path, stat);
}

JNIEXPORT void JNICALL Java_com_lansabex_sys_info_FileInfo_lreadStatus(JNIEnv *env, jobject self, jstring path)
{
	read_status(env, self, path, lstat);
}

/* Whether the mode field holds the file type type. */
static jboolean is_type(JNIEnv *env, jobject self, int type)
{
	return ((*env)->GetIntField(env, self, field(env, self, "mode", "I")) & S_IFMT) == type;
}

#define IS_TYPE(method, type) \
	JNIEXPORT jboolean JNICALL Java_com_lansabex_sys_info_FileInfo_##method(JNIEnv *env, jobject self) \
	{ \
		return is_type(env, self, type); \
	}

IS_TYPE(isReg, S_IFREG)
IS_TYPE(isDir, S_IFDIR)
IS_TYPE(isChr, S_IFCHR)
IS_TYPE(isBlk, S_IFBLK)
IS_TYPE(isFifo, S_IFIFO)
IS_TYPE(isLnk, S_IFLNK)
IS_TYPE(isSock, S_IFSOCK)

JNIEXPORT jint JNICALL Java_com_lansabex_sys_stat_FileStatus__1createSymLink(JNIEnv *env, jobject self, jstring target, jstring linkFile)
{
	char t[PATH_MAX], l[PATH_MAX];

	return jpath(env, target, t) || jpath(env, linkFile, l) ? -1 : symlink(t, l);
}

JNIEXPORT jint JNICALL Java_com_lansabex_sys_stat_FileStatus__1createHardLink(JNIEnv *env, jobject self, jstring target, jstring linkFile)
{
	char t[PATH_MAX], l[PATH_MAX];

	return jpath(env, target, t) || jpath(env, linkFile, l) ? -1 : link(t, l);
}

JNIEXPORT jint JNICALL Java_com_lansabex_sys_stat_FileStatus__1getMode(JNIEnv *env, jobject self, jstring path)
{
	struct stat st;

	return stat_path(env, path, &st) ? -1 : (jint) (st.st_mode & 07777);
}

JNIEXPORT jint JNICALL Java_com_lansabex_sys_stat_FileStatus__1setMode(JNIEnv *env, jobject self, jstring path, jint mode)
{
	char p[PATH_MAX];

	return jpath(env, path, p) ? -1 : chmod(p, mode);
}

JNIEXPORT jint JNICALL Java_com_lansabex_sys_stat_FileStatus__1changeOwnerGroup(JNIEnv *env, jobject self, jstring path, jint uid, jint gid)
{
	char p[PATH_MAX];

	return jpath(env, path, p) ? -1 : chown(p, uid, gid);
}

JNIEXPORT jint JNICALL Java_com_lansabex_sys_stat_FileStatus__1getLastModifiedTime(JNIEnv *env, jobject self, jstring path)
{
	struct stat st;

	return stat_path(env, path, &st) ? -1 : (jint) st.st_mtime;
}

JNIEXPORT jint JNICALL Java_com_lansabex_sys_stat_FileStatus__1getLastAccessTime(JNIEnv *env, jobject self, jstring path)
{
	struct stat st;

	return stat_path(env, path, &st) ? -1 : (jint) st.st_atime;
}

JNIEXPORT jint JNICALL Java_com_lansabex_sys_stat_FileStatus__1getLastChangeTime(JNIEnv *env, jobject self, jstring path)
{
	struct stat st;

	return stat_path(env, path, &st) ? -1 : (jint) st.st_ctime;
}

/* Sets the access (which 0) or modification (which 1) time to t seconds and keeps the other. */
static jint set_time(JNIEnv *env, jstring path, jint t, int which)
{
	char p[PATH_MAX];
	struct timespec ts[2] = { { 0, UTIME_OMIT }, { 0, UTIME_OMIT } };

	ts[which].tv_sec = t;
	ts[which].tv_nsec = 0;
	return jpath(env, path, p) ? -1 : utimensat(AT_FDCWD, p, ts, 0);
}

JNIEXPORT jint JNICALL Java_com_lansabex_sys_stat_FileStatus__1setLastModifiedTime(JNIEnv *env, jobject self, jstring path, jint t)
{
	return set_time(env, path, t, 1);
}

JNIEXPORT jint JNICALL Java_com_lansabex_sys_stat_FileStatus__1setLastAccessTime(JNIEnv *env, jobject self, jstring path, jint t)
{
	return set_time(env, path, t, 0);
}

JNIEXPORT jint JNICALL Java_com_lansabex_sys_stat_FileStatus__1truncateFile(JNIEnv *env, jobject self, jstring path, jint offset)
{
	char p[PATH_MAX];

	return jpath(env, path, p) ? -1 : truncate(p, offset);
}

JNIEXPORT jstring JNICALL Java_com_lansabex_sys_stat_FileStatus__1readLink(JNIEnv *env, jobject self, jstring path)
{
	char p[PATH_MAX], t[PATH_MAX];
	ssize_t n;

	if (jpath(env, path, p) || (n = readlink(p, t, sizeof t - 1)) < 0)
		return NULL;
	t[n] = 0;
	return (*env)->NewStringUTF(env, t);
}

/* Copies source to target, created or truncated, and gives target exactly the mode perm. */
JNIEXPORT void JNICALL Java_com_lansabex_sys_stat_FileStatus__1copyFile(JNIEnv *env, jobject self, jstring source, jstring target, jshort perm)
{
	char s[PATH_MAX], t[PATH_MAX], buf[8192], *bad = NULL;
	int in, out = -1;
	ssize_t n = 0;

	if (jpath(env, source, s) || (in = open(s, O_RDONLY)) < 0) {
		throw_io(env, s);
		return;
	}
	if (jpath(env, target, t) || (out = open(t, O_WRONLY | O_CREAT | O_TRUNC, 0600)) < 0
	    || fchmod(out, (unsigned short) perm))
		bad = t;
	else {
		while ((n = read(in, buf, sizeof buf)) > 0 && write(out, buf, n) == n)
			;
		if (n)
			bad = n < 0 ? s : t;
	}
	if (bad)
		throw_io(env, bad);
	if (out >= 0)
		close(out);
	close(in);
}
