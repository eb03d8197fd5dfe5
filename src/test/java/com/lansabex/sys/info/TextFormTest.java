/*
 * Checks the colon-separated toString forms of Group and Password, the comma-separated form of
 * PSInfo with its zero defaults, and PSInfo's formatted start time.
 */
package com.lansabex.sys.info;

import static org.junit.Assert.*;

import org.junit.Test;

public class TextFormTest {
	@Test
	public void groupPasswordAndProcessPrint() {
		Group group = new Group();
		group.setGroupName("staff");
		group.setGroupId(20);
		group.setGroupMembers(new String[] {"a", "b"});
		assertEquals("staff:20:{a,b}", group.toString());
		// A null member array must print as empty braces rather than fail.
		group.setGroupMembers(null);
		assertEquals("staff:20:{}", group.toString());

		Password pw = new Password();
		pw.setUserName("user");
		pw.setPassword("x");
		pw.setUserId(100);
		pw.setGroupId(100);
		// The gecos field is set but must not appear in the expected text.
		pw.setGecos("left out");
		pw.setHomeDir("/home/user");
		pw.setShell("/bin/sh");
		assertEquals("user:x:100:100:/home/user:/bin/sh", pw.toString());

		PSInfo ps = new PSInfo();
		ps.setProcessId(7);
		ps.setCommand("sleep");
		ps.setArguments("60");
		ps.setStartTime(1000000000L);
		assertEquals("UID:0, NAME:, PID:7, CMD:sleep, ARGS:60, PCPU:0.0, REAL:0, VIRTUAL:0, STATE:0, "
				+ "USERTIME:0, SYSTEMTIME:0, START:1000000000", ps.toString());
		// The start value is read as seconds since the epoch: 1000000000 seconds falls in 2001,
		// while the same number in milliseconds would still be in 1970.
		assertEquals("2001", ps.getStartTime("yyyy"));
	}
}
