/* The native methods of VolumeStatus (statvfs) and NetIFStatus (/proc/net/dev, getifaddrs). */
#include <arpa/inet.h>
#include <ifaddrs.h>
#include <limits.h>
#include <mntent.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/statvfs.h>
#include "sysstat.h"
#include "com_lansabex_sys_stat_VolumeStatus.h"
#include "com_lansabex_sys_stat_NetIFStatus.h"

#define VOLUMEINFO "com/lansabex/sys/info/VolumeInfo"
#define NETIFINFO "com/lansabex/sys/info/NetIFInfo"

/* A VolumeInfo named name, or NULL when statvfs fails or, with need_blocks, finds no blocks. */
static jobject volume(JNIEnv *env, const char *name, int need_blocks)
{
	struct statvfs v;
	jobject o;

	if (statvfs(name, &v) || (need_blocks && v.f_blocks == 0))
		return NULL;
	o = new_object(env, VOLUMEINFO);
	set_string(env, o, "volumeName", name);
	set_long(env, o, "blockSize", v.f_frsize);
	set_long(env, o, "totalBlocks", v.f_blocks);
	set_long(env, o, "freeBlocks", v.f_bavail);
	set_long(env, o, "usedBlocks", v.f_blocks - v.f_bfree);
	set_long(env, o, "totalNumberOfBytes", (jlong) v.f_blocks * v.f_frsize);
	set_long(env, o, "totalNumberOfFreeBytes", (jlong) v.f_bavail * v.f_frsize);
	return o;
}

JNIEXPORT jobjectArray JNICALL Java_com_lansabex_sys_stat_VolumeStatus_getVolumeStatusList(JNIEnv *env, jobject self)
{
	jobject list = new_list(env);
	struct mntent *m;
	FILE *f = setmntent("/proc/self/mounts", "r");

	while (f && (m = getmntent(f))) {
		(*env)->PushLocalFrame(env, 16);
		add_item(env, list, volume(env, m->mnt_dir, 1));
		(*env)->PopLocalFrame(env, NULL);
	}
	if (f)
		endmntent(f);
	return list_array(env, list, VOLUMEINFO);
}

JNIEXPORT jobject JNICALL Java_com_lansabex_sys_stat_VolumeStatus_getVolumeStatus(JNIEnv *env, jobject self, jstring name)
{
	char n[PATH_MAX];

	return jpath(env, name, n) ? NULL : volume(env, n, 0);
}

/* The IPv4 address of interface name among ifs, written into buf, or NULL when it has none. */
static const char *ipv4(struct ifaddrs *ifs, const char *name, char *buf)
{
	for (; ifs; ifs = ifs->ifa_next)
		if (ifs->ifa_addr && ifs->ifa_addr->sa_family == AF_INET && !strcmp(ifs->ifa_name, name))
			return inet_ntop(AF_INET, &((struct sockaddr_in *) ifs->ifa_addr)->sin_addr, buf, INET_ADDRSTRLEN);
	return NULL;
}

/* Reads /proc/net/dev: adds each interface to list, or, when want is given, returns that one. */
static jobject scan_interfaces(JNIEnv *env, const char *want, jobject list)
{
	char line[512], addr[INET_ADDRSTRLEN], *p, *name;
	long long c[10];
	int i;
	struct ifaddrs *ifs = NULL;
	jobject o, found = NULL;
	FILE *f = fopen("/proc/net/dev", "r");

	getifaddrs(&ifs);
	while (f && !found && fgets(line, sizeof line, f)) {
		if (!(p = strchr(line, ':')))
			continue;
		*p++ = 0;
		name = line + strspn(line, " ");
		if (want && strcmp(name, want))
			continue;
		for (i = 0; i < 10; i++)
			c[i] = strtoll(p, &p, 10);
		(*env)->PushLocalFrame(env, 16);
		o = new_object(env, NETIFINFO);
		set_string(env, o, "interfaceName", name);
		set_string(env, o, "address", ipv4(ifs, name, addr));
		set_long(env, o, "bytesReceived", c[0]);
		set_long(env, o, "packetsReceived", c[1]);
		set_long(env, o, "bytesSent", c[8]);
		set_long(env, o, "packetsSent", c[9]);
		if (want)
			found = (*env)->PopLocalFrame(env, o);
		else {
			add_item(env, list, o);
			(*env)->PopLocalFrame(env, NULL);
		}
	}
	if (f)
		fclose(f);
	freeifaddrs(ifs);
	return found;
}

JNIEXPORT jobjectArray JNICALL Java_com_lansabex_sys_stat_NetIFStatus_getNetIFStatusList(JNIEnv *env, jobject self)
{
	jobject list = new_list(env);

	scan_interfaces(env, NULL, list);
	return list_array(env, list, NETIFINFO);
}

JNIEXPORT jobject JNICALL Java_com_lansabex_sys_stat_NetIFStatus_getNetIFStatus(JNIEnv *env, jobject self, jstring name)
{
	char n[PATH_MAX];

	return jpath(env, name, n) ? NULL : scan_interfaces(env, n, NULL);
}
