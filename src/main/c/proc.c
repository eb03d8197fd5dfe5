/* The native methods of ProcStatus and PerfStatus, read from /proc. */
#include <dirent.h>
#include <grp.h>
#include <pwd.h>
#include <signal.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <unistd.h>
#include "sysstat.h"
#include "com_lansabex_sys_stat_ProcStatus.h"
#include "com_lansabex_sys_stat_PerfStatus.h"

#define PSINFO "com/lansabex/sys/info/PSInfo"

/* The PS_ constant of PSInfo for a state letter of /proc/<pid>/stat. */
static long ps_state(char c)
{
	switch (c) {
	case 'R': return 2;
	case 'S': case 'D': return 1;
	case 'T': case 't': return 3;
	case 'Z': return 4;
	case 'I': return 6;
	default: return 5;
	}
}

static long count_fds(int pid)
{
	char path[64];
	long n = 0;
	struct dirent *e;
	DIR *d;

	snprintf(path, sizeof path, "/proc/%d/fd", pid);
	if (!(d = opendir(path)))
		return 0;
	while ((e = readdir(d)))
		n += e->d_name[0] != '.';
	closedir(d);
	return n;
}

/* A PSInfo for pid, or NULL when it has no process; btime and uptime are in seconds. */
static jobject ps_info(JNIEnv *env, int pid, long long btime, double uptime)
{
	char path[64], st[1024], cmd[65536], *p, *name, *args, state;
	static const char *const ids[] = { "Uid:", "Gid:" };
	long long f[25], id[2];
	double ticks = sysconf(_SC_CLK_TCK), life, pct;
	long uid, gid;
	int i, n;
	struct passwd *pw;
	struct group *gr;
	jobject o;

	snprintf(path, sizeof path, "/proc/%d/stat", pid);
	if (read_file(path, st, sizeof st) < 0 || !(p = strrchr(st, ')')))
		return NULL;
	*p = 0;
	state = p[2];
	name = strchr(st, '(') + 1;
	for (p += 3, i = 4; i < 25; i++)
		f[i] = strtoll(p, &p, 10);
	snprintf(path, sizeof path, "/proc/%d/status", pid);
	file_values(path, ids, id, 2);
	uid = id[0];
	gid = id[1];
	snprintf(path, sizeof path, "/proc/%d/cmdline", pid);
	n = read_file(path, cmd, sizeof cmd);
	args = cmd + (n > 0 ? strlen(cmd) + 1 : 0);
	for (p = args; p < cmd + n - 1; p++)
		if (!*p)
			*p = ' ';
	if (args > cmd + n)
		args = "";
	life = uptime - f[22] / ticks;
	pct = life > 0 ? 100 * (f[14] + f[15]) / ticks / life : 0;

	o = new_object(env, PSINFO);
	set_long(env, o, "processId", pid);
	set_long(env, o, "parentProcessId", f[4]);
	set_long(env, o, "userId", uid);
	set_string(env, o, "userName", (pw = getpwuid(uid)) ? pw->pw_name : "");
	set_long(env, o, "groupId", gid);
	set_string(env, o, "groupName", (gr = getgrgid(gid)) ? gr->gr_name : NULL);
	set_long(env, o, "realSize", f[24] * sysconf(_SC_PAGESIZE));
	set_long(env, o, "virtualSize", f[23]);
	set_long(env, o, "priority", f[18]);
	set_long(env, o, "userTime", f[14] * 1000 / ticks);
	set_long(env, o, "systemTime", f[15] * 1000 / ticks);
	set_long(env, o, "startTime", btime + f[22] / ticks);
	set_float(env, o, "pctcpu", pct);
	set_long(env, o, "cpu", pct);
	set_long(env, o, "state", ps_state(state));
	set_string(env, o, "command", n > 0 ? cmd : name);
	set_string(env, o, "arguments", args);
	set_long(env, o, "threadCount", f[20]);
	set_long(env, o, "handleCount", count_fds(pid));
	return o;
}

static double uptime(void)
{
	char buf[64];

	return read_file("/proc/uptime", buf, sizeof buf) < 0 ? 0 : atof(buf);
}

JNIEXPORT jobjectArray JNICALL Java_com_lansabex_sys_stat_ProcStatus_getProcStatusList(JNIEnv *env, jobject self)
{
	long long btime = file_value("/proc/stat", "btime ");
	double up = uptime();
	jobject list = new_list(env);
	struct dirent *e;
	DIR *d = opendir("/proc");

	while (d && (e = readdir(d)))
		if (e->d_name[0] >= '1' && e->d_name[0] <= '9') {
			(*env)->PushLocalFrame(env, 16);
			add_item(env, list, ps_info(env, atoi(e->d_name), btime, up));
			(*env)->PopLocalFrame(env, NULL);
		}
	if (d)
		closedir(d);
	return list_array(env, list, PSINFO);
}

JNIEXPORT jobject JNICALL Java_com_lansabex_sys_stat_ProcStatus_getProcStatus(JNIEnv *env, jobject self, jint pid)
{
	return ps_info(env, pid, file_value("/proc/stat", "btime "), uptime());
}

JNIEXPORT jint JNICALL Java_com_lansabex_sys_stat_ProcStatus_getPid(JNIEnv *env, jobject self)
{
	return getpid();
}

JNIEXPORT jint JNICALL Java_com_lansabex_sys_stat_ProcStatus_killProcess(JNIEnv *env, jobject self, jlong pid, jint sig)
{
	/* a pid that does not fit pid_t names no process, and must not be cut down to one */
	return pid == (pid_t) pid ? kill(pid, sig) : -1;
}

/* User, system and idle ticks of the previous reading. */
static long long last[3];

JNIEXPORT void JNICALL Java_com_lansabex_sys_stat_PerfStatus_refresh(JNIEnv *env, jobject self, jobject perf)
{
	char buf[1024], *p = buf + 3;
	static const char *const mem[] = { "MemTotal:", "MemAvailable:", "SwapTotal:", "SwapFree:" };
	long long c[7], now[3], d[3], m[4], t = 0;
	int i;

	read_file("/proc/stat", buf, sizeof buf);
	for (i = 0; i < 7; i++)
		c[i] = strtoll(p, &p, 10);
	now[0] = c[0] + c[1];
	now[1] = c[2] + c[5] + c[6];
	now[2] = c[3] + c[4];
	for (i = 0; i < 3; i++)
		t += d[i] = now[i] - last[i];
	if (t == 0)	/* no tick since the previous reading: give the shares since boot */
		for (i = 0; i < 3; i++)
			t += d[i] = now[i];
	memcpy(last, now, sizeof last);
	set_double(env, perf, "pctUser", 100.0 * d[0] / t);
	set_double(env, perf, "pctSys", 100.0 * d[1] / t);
	set_double(env, perf, "pctIdle", 100.0 * d[2] / t);
	file_values("/proc/meminfo", mem, m, 4);
	set_long(env, perf, "physicalTotal", m[0] * 1024);
	set_long(env, perf, "physicalAvailable", m[1] * 1024);
	set_long(env, perf, "vmTotal", m[2] * 1024);
	set_long(env, perf, "vmAvailable", m[3] * 1024);
	set_long(env, perf, "cpuCount", sysconf(_SC_NPROCESSORS_ONLN));
}

JNIEXPORT jobject JNICALL Java_com_lansabex_sys_stat_PerfStatus_getPerfInfo(JNIEnv *env, jobject self)
{
	jobject perf = new_object(env, "com/lansabex/sys/info/PerfInfo");

	Java_com_lansabex_sys_stat_PerfStatus_refresh(env, self, perf);
	return perf;
}
