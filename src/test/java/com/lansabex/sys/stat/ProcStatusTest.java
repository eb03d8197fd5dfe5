/*
 * Compares ProcStatus's entry for the running JVM with what ProcessHandle reports, then uses a
 * sleep child to check arguments, kill return codes and the absence of an entry after the child
 * exits.
 */
package com.lansabex.sys.stat;

import static org.junit.Assert.*;

import com.lansabex.sys.MainOutput;
import com.lansabex.sys.info.PSInfo;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import org.junit.Test;

public class ProcStatusTest {
	private final ProcStatus status = new ProcStatus();

	@Test
	public void ownEntryIsListed() throws Exception {
		ProcessHandle me = ProcessHandle.current();
		int pid = status.getPid();
		assertEquals(me.pid(), pid);
		PSInfo ps = status.getProcStatus(pid);
		assertEquals(pid, ps.getProcessId());
		assertEquals(me.parent().get().pid(), ps.getParentProcessId());
		assertTrue(ps.getCommand(), ps.getCommand().endsWith("java"));
		assertEquals(System.getProperty("user.name"), ps.getUserName());
		// the state is the first thread's, which the java launcher leaves waiting for main
		assertEquals(PSInfo.PS_SLEEP, ps.getState());
		String f = "yyyyMMddHHmmss";
		// The start time is formatted and parsed with the same pattern, which keeps whole seconds,
		// so the comparison allows 2000 ms.
		long start = new SimpleDateFormat(f).parse(ps.getStartTime(f)).getTime();
		assertEquals(me.info().startInstant().get().toEpochMilli(), start, 2000);
		// More than two handles are expected because standard input, output and error are open.
		assertTrue(ps.getThreadCount() > 1 && ps.getHandleCount() > 2 && ps.getRealSize() > 0);
		assertTrue(Arrays.stream(status.getProcStatusList()).anyMatch(p -> p.getProcessId() == pid));
	}

	@Test
	public void killEndsChildAndGoneProcessIsNull() throws Exception {
		Process child = new ProcessBuilder("sleep", "60").start();
		PSInfo ps = status.getProcStatus((int) child.pid());
		assertEquals("sleep", ps.getCommand());
		assertEquals("60", ps.getArguments());
		// Adding 2^32 keeps the low 32 bits equal to the child's pid, so -1 shows the long pid is
		// not narrowed, which would have signalled the child.
		assertEquals(-1, status.killProcess(child.pid() + (1L << 32), 15));
		assertEquals(0, status.killProcess(child.pid(), 15));
		// Java reports a process ended by signal 15 as 128 + 15 = 143.
		assertEquals(143, child.waitFor());
		// Once waitFor has reaped the child, it has no entry and signalling it again fails.
		assertNull(status.getProcStatus((int) child.pid()));
		assertEquals(-1, status.killProcess(child.pid(), 15));
		assertEquals("Process : null\n", MainOutput.of(ProcStatus.class, "" + child.pid()));
	}
}
